package com.teltavia.usercomponent.bean;

/**
 * One comment of "my comments" (my/comments.html): sent by the user or received, with the
 * comment it answers and the title of the article it is under.
 */
public class CommentItem {
    public int replyId;
    public String userName;
    public String headerImg;
    public String content;
    public String imageUrl;
    public String commentTime;
    public String ipLocal;
    public String sourceTitle;
    public String listSuffix;
    public String passiveReplyName;
    public String passiveReplyContent;
    public String passiveReplyImageUrl;
    /** "99": the answered comment was removed */
    public String passiveRelpsyStatus;

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getIpLocal() {
        return ipLocal;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }
}
