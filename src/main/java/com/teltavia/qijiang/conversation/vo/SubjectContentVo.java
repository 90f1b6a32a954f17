/*
 * A Serializable bean of text fields plus an int id, with getters and setters and no other logic.
 * replyCount is held as text, and a second setter takes an int, so a count given as a number or as
 * a string lands in the same field. No serialVersionUID is declared, so Java derives one from the
 * class's shape, and adding or renaming a field makes copies serialized earlier unreadable.
 */
package com.teltavia.qijiang.conversation.vo;

import java.io.Serializable;

/**
 * One entry of a subject's content list, also made from a SubjectTopListVo to open its detail.
 */
public class SubjectContentVo implements Serializable {

    /**
     * An int, so an id that was never set reads as 0, not null.
     */
    private int id;
    private String name;
    private String title;
    private String synopsis;
    private String url;
    private String listImageUrl;
    private String topImageUrl;
    private String recommendImageUrl;
    /**
     * Text, unlike the int replyCount of SubjectTopListVo. getReplyCount returns it as a string,
     * or null if it was never set.
     */
    private String replyCount;
    private String createTime;
    /**
     * Kept apart from createTime. Neither is parsed or checked here.
     */
    private String createTimeStr;
    private String sourceType;
    /**
     * sourceType, detailViewType and commentType are raw text; nothing here limits them to known
     * values.
     */
    private String detailViewType;
    private String commentType;
    private String shareUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getListImageUrl() {
        return listImageUrl;
    }

    public void setListImageUrl(String listImageUrl) {
        this.listImageUrl = listImageUrl;
    }

    public String getTopImageUrl() {
        return topImageUrl;
    }

    public void setTopImageUrl(String topImageUrl) {
        this.topImageUrl = topImageUrl;
    }

    public String getRecommendImageUrl() {
        return recommendImageUrl;
    }

    public void setRecommendImageUrl(String recommendImageUrl) {
        this.recommendImageUrl = recommendImageUrl;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getDetailViewType() {
        return detailViewType;
    }

    public void setDetailViewType(String detailViewType) {
        this.detailViewType = detailViewType;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Example: setReplyCount(12) stores "12", and a later setReplyCount(String) overwrites it.
     */
    public void setReplyCount(int replyCount) {
        this.replyCount = String.valueOf(replyCount);
    }

}
