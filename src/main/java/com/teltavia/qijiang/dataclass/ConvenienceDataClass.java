/*
 * Response model for convenience-service entries. data.dataList holds ConvenienceInfo items with
 * name, link, type and icon URLs, and sessionId sits at the top level.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ConvenienceDataClass extends DataClass {

    public static class ConvenienceInfo implements Serializable {

        /**
         * Builds an entry locally from a name and one icon URL, which is stored as iconMaxUrl;
         * every other field stays null.
         */
        public ConvenienceInfo(String name,String icon50_50Url){
            this.name = name;
            this.iconMaxUrl = icon50_50Url;
        }

        private static final long serialVersionUID = 1L;
        @Expose
        public String name;   //名称

        @Expose
        public String linkUrl;   //板块内容地址，

        @Expose
        public String typeName;   //类型名称

        @Expose
        public String typeSortNo; //分类排序号

        /**
         * Also set by the two-argument constructor.
         */
        @Expose
        public String iconMaxUrl;  // icon大图请求地址

        @Expose
        public String iconMinUrl;  // icon小图请求地址
    }

    public static class ConvenienceDataInfo implements Serializable{

        private static final long serialVersionUID = 1L;
        @Expose
        public List<ConvenienceInfo> dataList;
    }

    @Expose
    public ConvenienceDataInfo data;

    @Expose
    public String sessionId;

}
