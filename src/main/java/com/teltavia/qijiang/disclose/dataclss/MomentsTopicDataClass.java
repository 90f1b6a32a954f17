/*
 * Gson response model for a list of topics, extending the shared DataClass. The payload nests as
 * data.dataList, a list of topic entries in which even count-like and order-like values are kept
 * as strings. Only fields marked @Expose take part when Gson is set to require that annotation.
 */
package com.teltavia.qijiang.disclose.dataclss;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @function:发朋友圈选区话题
 */
public class MomentsTopicDataClass extends DataClass {

    @Expose
    public DataInfo data;

    public static class DataInfo implements Serializable {
        @Expose
        public ArrayList<MomentsTopicDataListInfo> dataList;
    }

    public static class MomentsTopicDataListInfo implements Serializable {
        @Expose
        public String id;
        @Expose
        public String name;
        @Expose
        public String imgCount;
        @Expose
        public String description;
        @Expose
        public String createTime;
        @Expose
        public String momentsInfoCount;
        @Expose
        public String lableName;
        @Expose
        public String listImgUrl;
        @Expose
        public String icon;
        @Expose
        public String sortNo;
        @Expose
        public String imgUrlMin;
        @Expose
        public String imgUrlMax;
        @Expose
        public String listViewType;

        public boolean isLastTopic=false;//用来标记最后一个话题
    }

}
