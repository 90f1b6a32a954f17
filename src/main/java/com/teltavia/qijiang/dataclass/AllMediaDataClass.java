/*
 * Response model for the home-page media list: Gson fills data.dataList with DataListAllMediaInfo
 * entries, and sessionId sits beside data at the top level. Every entry field is a String and
 * needs @Expose to be read by DataClass.getDataClassFromStr.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页传递的参数
 */

public class AllMediaDataClass extends DataClass {

    public static class DataListAllMediaInfo implements Serializable{
        @Expose
        public String id;
        @Expose
        public String name;
        @Expose
        public String type;
        @Expose
        public String linkUrl;
        @Expose
        public String sortNo;
        @Expose
        public String columnsId;  //栏目Id
        @Expose
        public String topColumnsIndex; //排序
        @Expose
        public String maxImageUrl;  // 大图url
        @Expose
        public String minImageUrl;  // 小图url
        @Expose
        public String appId;  // app  id
    }

    /**
     * Matches the JSON nesting data → dataList; dataList stays null when that key is absent, so
     * check before iterating.
     */
    public static class DataAllMedia implements Serializable{
        @Expose
        public ArrayList<DataListAllMediaInfo> dataList;
    }

    @Expose
    public DataAllMedia data;
    @Expose
    public String sessionId;
}
