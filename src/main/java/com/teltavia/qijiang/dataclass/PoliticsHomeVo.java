/*
 * Holds one politics question from the list replies. Counts and the two type codes are ints here,
 * unlike the String fields of the same names in NewListInfo, so they read 0 when absent. Every
 * field is public; setters exist only for id, title, videoUrl and the two counts.
 */
package com.teltavia.qijiang.dataclass;

import java.io.Serializable;

/**
 * 一条问政（wz/myList.html、wz/list.html 的 dataList 项）
 */
public class PoliticsHomeVo implements Serializable {
    /**
     * long holds ids past 2147483647, which an int field could not.
     */
    public long id;
    public String title;
    public String content;
    public String status;
    public String askStatus;
    public String labelStr;
    public String videoUrl;
    public String images;
    public String synopsis;
    public String shareTitle;
    public String shareImgUrl;
    /**
     * 0 doubles as not sent; nothing separates a real zero count from an absent one.
     */
    public int viewCount;
    public int replyCount;
    public String createTime;
    public String url;
    public String shareUrl;
    public int detailViewType;
    public int sourceType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public String getAskStatus() {
        return askStatus;
    }

    public String getLabelStr() {
        return labelStr;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * Changes only this object; nothing here sends the new count anywhere.
     */
    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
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

    public String getUrl() {
        return url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getDetailViewType() {
        return detailViewType;
    }

    public int getSourceType() {
        return sourceType;
    }
}
