/*
 * Carries invite-code data on top of BaseEntity: the user's own code, a count of invited users, a
 * flag named canSaveCode, an invite flow URL, and a share title, description and URL. The fields
 * are public and also have getters and setters, and both read and write the same fields, so either
 * way of access gives the same value.
 */
package com.teltavia.usercomponent.bean;

import com.teltavia.basecomponet.entity.BaseEntity;

public class InviteCodeResponseBean extends BaseEntity {

    public String  inviteFlowUrl;
    public String  shareTitle;
    public String  shareDescription;
    public String  shareUrl;
    public boolean canSaveCode;
    public String  myCode;
    /**
     * Defaults to 0 and canSaveCode defaults to false when never set, while every String field
     * defaults to null.
     */
    public int invitedUserCount;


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
