/*
 * Reply bean for the invite-code screen: data carries the user's code, the invited-user count,
 * share texts and addresses, and a flag for whether the code can be saved. It extends DataClass
 * rather than the shared AllBackData base, so any status fields come from that parent, and it
 * declares its own sessionId. Public fields and bean-style getters and setters give two equivalent
 * ways to reach the same values.
 */
package com.teltavia.qijiang.bean.response;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

import java.io.Serializable;

/**
 * description:邀请码界面返回的报文
 */

public class InviteCodeResponseParm extends DataClass {

    @Expose
    public DataEntity data;
    @Expose
    public String sessionId;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }


    /**
     * Static and Serializable, so the payload can be created and serialized on its own, without
     * the outer reply.
     */
    public static class DataEntity implements Serializable {
        @Expose
        public String inviteFlowUrl;
        @Expose
        public String shareTitle;
        @Expose
        public String shareDescription;
        /**
         * If the reply omits them, canSaveCode keeps Java's default false and invitedUserCount
         * keeps 0, which reads the same as a real false or zero.
         */
        @Expose
        public boolean canSaveCode;
        @Expose
        public String myCode;
        @Expose
        public int invitedUserCount;
        @Expose
        public String shareUrl;

        public String getInviteFlowUrl() {
            return inviteFlowUrl;
        }

        public void setInviteFlowUrl(String inviteFlowUrl) {
            this.inviteFlowUrl = inviteFlowUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareDescription() {
            return shareDescription;
        }

        public void setShareDescription(String shareDescription) {
            this.shareDescription = shareDescription;
        }

        public boolean isCanSaveCode() {
            return canSaveCode;
        }

        public void setCanSaveCode(boolean canSaveCode) {
            this.canSaveCode = canSaveCode;
        }

        public String getMyCode() {
            return myCode;
        }

        public void setMyCode(String myCode) {
            this.myCode = myCode;
        }

        public int getInvitedUserCount() {
            return invitedUserCount;
        }

        public void setInvitedUserCount(int invitedUserCount) {
            this.invitedUserCount = invitedUserCount;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
