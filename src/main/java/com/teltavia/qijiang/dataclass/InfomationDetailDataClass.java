/*
 * News-detail response: data holds counts, collected and praised flags, and per-platform share
 * URLs with a share title, description and image, with sessionId beside data.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

//{"data":{"replyCount":0,"isCollected":false,"isPraised":true,"shareTitle":"","shareDescription":"", "viewCount": 10}}

public class InfomationDetailDataClass extends DataClass {

    public static class InfomationDetailInfo implements Serializable{
        private static final long serialVersionUID = 1L;

        @Expose
        public String replyCount; //评论总数

        @Expose
        public String viewCount; //资讯详情  浏览量

        /**
         * JSON booleans map here, and a missing key leaves false. The counts beside them stay
         * strings even when the JSON sends numbers such as 0 or 10.
         */
        @Expose
        public boolean isCollected; // 是否已经收藏

        @Expose
        public boolean isPraised; // 是否已经点赞

        /**
         * One share link per target: Weibo, WeChat chat, WeChat Moments, QQ and Qzone.
         */
        @Expose
        public String shareUrlWeibo;

        @Expose
        public String shareUrlWx;

        @Expose
        public String shareUrlWxMoments;

        @Expose
        public String shareUrlQQ;

        @Expose
        public String shareUrlQzone;

        @Expose
        public String shareTitle;

        @Expose
        public String shareDescription;

        @Expose
        public String shareImgUrl;

        @Expose
        public String praiseCount;

    }

    @Expose
    public InfomationDetailInfo data;

    @Expose
    public String sessionId;

}
