/*
 * Response model for one activity-area entry. DataClass supplies code and message, and data holds
 * a single ActIndexDataInfo. When parsed through DataClass.getDataClassFromStr, only @Expose
 * fields are read.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 活动下的专区
 */
public class ActIndexDataClass extends DataClass {

    /**
     * Every field is a String, including times, sortNo and the status codes, so callers parse
     * numbers themselves.
     */
    public static class ActIndexDataInfo implements Serializable{

        @Expose
        public String id;
        @Expose
        public String title;
        @Expose
        public String sourceType;
        @Expose
        public String linkUrl;
        @Expose
        public String imageUrl;
        @Expose
        public String url;
        @Expose
        public String synopsis;
        @Expose
        public String shareUrl;
        @Expose
        public String detailViewType;
        @Expose
        public String startTime; //开始时间
        /**
         * Kept as a String beside startTime; nothing here converts between the two.
         */
        @Expose
        public String startTimestamp; //开始时间
        @Expose
        public String endTime;//结束时间
        @Expose
        public String sortNo;
        @Expose
        public String recommendImageUrl;// 推荐图片URL
        @Expose
        public String showType; // 显示类型：1为专区、2为活动
        @Expose
        public String showTypeStr;//专区、活动
        @Expose
        public String overdue;//1：正常进行， 2：已过期 3:未开始


    }

    /**
     * A single object, not a dataList wrapper as in several sibling responses.
     */
    @Expose
    public ActIndexDataInfo data;
}
