/*
 * Invite-code response: data holds the share title, description and link, the invite flow image
 * link, the user's own code, the invited-user count and a flag for whether a code can be saved,
 * with sessionId beside it. The fields are public, and the getters and setters on data and on
 * DataEntity do nothing beyond reading or assigning them.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class InviteCodeResponseParm extends DataClass  {

	@Expose
	public DataEntity data;
	@Expose
	public String sessionId;

    public DataEntity getData() {
        return this.data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }
    /**
     * Static nested and Serializable, so an entity can be built alone and passed wherever a
     * Serializable is required; its fields are strings, an int and a boolean.
     */
    public static class DataEntity implements Serializable{

		@Expose
        public String shareTitle;			//分享标题
		@Expose
        public String inviteFlowUrl;		//邀请流程图分享
		@Expose
        public String shareDescription;	//分享描述
		@Expose
        public String myCode;				//分享码
		@Expose
        public String shareUrl;			//分享链接
        /**
         * Until set, Java defaults apply: 0 here and false for canSaveCode below.
         */
        @Expose
        public int invitedUserCount;		//邀请用户数
        @Expose
        public boolean canSaveCode;		//输入状态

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

		/**
		 * The is-prefix follows the boolean getter convention for canSaveCode.
		 */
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
