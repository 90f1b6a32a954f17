package com.teltavia.qijiang.bean.response;

/**
 * 活动列表（actList.html）的一项
 */
public class ActListItem {
    public String id;
    public String title;
    public String synopsis;
    public String imageUrl;
    public String recommendImageUrl;
    public String url;
    public String shareUrl;
    public String sourceType;
    public String detailViewType;
    public String showTypeStr;
    public String startTime;
    public String endTime;
    public boolean overdue; //是否已过期
    public String sortNo;
    public String startTimestamp;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRecommendImageUrl() {
        return recommendImageUrl;
    }

    public String getShowTypeStr() {
        return showTypeStr;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
