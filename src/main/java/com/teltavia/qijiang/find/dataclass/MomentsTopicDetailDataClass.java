/*
 * Response carrying one topic's details: name, description, share texts, per-platform share URLs,
 * images, label, counts and expiry, all as strings.
 */
package com.teltavia.qijiang.find.dataclass;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

import java.io.Serializable;

public class MomentsTopicDetailDataClass extends DataClass {

    @Expose
    public MomentsTopicDetailDataInfo data;

    /**
     * Every field is an exposed string, so numeric values such as imgCount or sortNo need parsing
     * before use.
     */
    public static class MomentsTopicDetailDataInfo implements Serializable {
        /**
         * id
         */
        @Expose
        public String id;
        /**
         * 标题
         */
        @Expose
        public String name;

        /**
         * 概要
         */
        @Expose
        public String description;

        /**
         * 创建时间
         */
        @Expose
        public String createTime;

        /**
         * 升序排列
         */
        @Expose
        public String sortNo;

        /**
         * 分享标题
         */
        @Expose
        public String shareTitle;

        /**
         * 分享概要
         */
        @Expose
        public String shareDescription;

        /**
         * The annotation applies to shareUrlWx; the comment placed between them does not change
         * that.
         */
        @Expose
        /**
         * 微信
         */
        public String shareUrlWx;

        /**
         * 微信朋友圈
         */
        @Expose
        public String shareUrlWxMoments;

        /**
         * 微博
         */
        @Expose
        public String shareUrlWeibo;

        /**
         * QQ
         */
        @Expose
        public String shareUrlQQ;

        /**
         * QQ空间
         */
        @Expose
        public String shareUrlQzone;

        /**
         * 分享图片
         */
        @Expose
        public String shareImgUrl;

        /**
         * Category code with no description of its own; it is kept as a string.
         */
        @Expose
        public String categoryCode;

        /**
         * 配置数据类
         */
        @Expose
        public String configCommonTypeId;

        /**
         * 标签名称
         */
        @Expose
        public String lableName;

        /**
         * 图标链接
         */
        @Expose
        public String icon;

        /**
         * 最大图片
         */
        @Expose
        public String imgUrlMax;

        /**
         * 最小图片
         */
        @Expose
        public String imgUrlMin;

        /**
         * 图片数量
         */
        @Expose
        public String imgCount;

        /**
         * 图片地址
         */
        @Expose
        public String listImgUrl;

        /**
         * 视图类型
         */
        @Expose
        public String listViewType;

        /**
         * 话题参与数量
         */
        @Expose
        public String momentsInfoCount;

        /**
         * 是否过期
         */
        @Expose
        public String isExpire;

    }

}
