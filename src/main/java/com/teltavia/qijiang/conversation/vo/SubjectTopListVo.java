/*
 * A Serializable bean with getters and setters only. Its fields are those of SubjectContentVo
 * without synopsis, url, detailViewType and commentType. No serialVersionUID is declared, so the
 * one Java computes changes whenever a field changes.
 */
package com.teltavia.qijiang.conversation.vo;

import java.io.Serializable;

/**
 * A subject (话题) as the subject lists give it: title, pictures, reply count and times.
 */
public class SubjectTopListVo implements Serializable {

    private int id;
    private String name;
    private String title;
    private String listImageUrl;
    private String topImageUrl;
    private String recommendImageUrl;
    /**
     * An int here, so a missing count reads as 0. SubjectContentVo keeps the same count as text
     * and takes it through its setReplyCount(int) overload.
     */
    private int replyCount;
    private String createTime;
    private String createTimeStr;
    private String sourceType;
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

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

}
