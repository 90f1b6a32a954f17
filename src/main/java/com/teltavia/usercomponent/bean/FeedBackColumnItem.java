/*
 * Adds getters for the inherited title, creation time and reply content, which are fields declared
 * by the parent feedback item class.
 */
package com.teltavia.usercomponent.bean;

/**
 * One feedback of the user's list (listFeedBack.html); the fields are the app's feedback item's.
 */
public class FeedBackColumnItem extends com.teltavia.qijiang.bean.response.FeedBackColumnItem {

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
