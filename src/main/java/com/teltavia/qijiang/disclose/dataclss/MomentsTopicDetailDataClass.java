/*
 * Gson response model for the details of a single topic, extending DataClass, with the payload
 * under data. Its fields mostly match a list entry in MomentsTopicDataClass, adding
 * configCommonTypeId, and all are @Expose strings.
 */
package com.teltavia.qijiang.disclose.dataclss;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

import java.io.Serializable;

/**
 * @function: 话题详情数据
 */
public class MomentsTopicDetailDataClass extends DataClass {

    @Expose
    public MomentsTopicDetailDataInfo data;

    /**
     * Serializable, so a parsed detail can be put into a Bundle or Intent extra; any field missing
     * from the response stays null.
     */
    public static class MomentsTopicDetailDataInfo implements Serializable {
        @Expose
        public String id;
        @Expose
        public String configCommonTypeId;
        @Expose
        public String createTime;
        @Expose
        public String description;
        @Expose
        public String icon;
        @Expose
        public String imgCount;
        @Expose
        public String imgUrlMax;
        @Expose
        public String imgUrlMin;
        @Expose
        public String lableName;
        @Expose
        public String listImgUrl;
        @Expose
        public String listViewType;
        @Expose
        public String momentsInfoCount;
        @Expose
        public String name;
        @Expose
        public String sortNo;
    }

}
