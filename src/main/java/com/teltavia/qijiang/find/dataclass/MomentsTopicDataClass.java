/*
 * Response carrying a list of topics. Each topic holds its name, description, icon, sort number,
 * expiry, image URLs and counts, all as strings. isLastTopic is the only field without @Expose.
 */
package com.teltavia.qijiang.find.dataclass;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

import java.io.Serializable;
import java.util.ArrayList;

public class MomentsTopicDataClass extends DataClass {

    @Expose
    public DataInfo data;

    /**
     * Wraps the list so the JSON shape is data.dataList.
     */
    public static class DataInfo implements Serializable {
        @Expose
        public ArrayList<MomentsTopicDataListInfo> dataList;
    }

    public static class MomentsTopicDataListInfo implements Serializable {
        /**
         * id
         */
        @Expose
        public String id;
        /**
         * 话题内容
         */
        @Expose
        public String name;
        /**
         * 话题描述
         */
        @Expose
        public String description;
        /**
         * 话题图标地址
         */
        @Expose
        public String icon;
        /**
         * 话题排序号，升序排列
         */
        @Expose
        public String sortNo;
        /**
         *可见性
         */
        @Expose
        public String isExpire;
        /**
         *创建时间
         */
        @Expose
        public String createTime;

        /**
         *最大图片地址
         */
        @Expose
        public String imgUrlMax;
        /**
         *最小图片地址
         */
        @Expose
        public String imgUrlMin;
        /**
         *图片数量
         */
        @Expose
        public String imgCount;
        /**
         *列表图片地址
         */
        @Expose
        public String listImgUrl;
        /**
         *列表视图类型
         */
        @Expose
        public String listViewType;

        /**
         *话题参与数量
         */
        @Expose
        public String momentsInfoCount;

        /**
         *话题标签名称
         */
        @Expose
        public String lableName;

       /**最后一个话题*/
        public boolean isLastTopic;
    }

}
