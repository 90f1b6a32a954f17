/*
 * Response model for typed dictionary entries: data wraps dataList, whose DataListUpdateProblem
 * items each carry an id, type code and name, code, name and sort key.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class BasicDataByTypeDataClass extends DataClass {

    @Expose
    public DataUpdateProblem data;

    public static class DataUpdateProblem implements Serializable {

        @Expose
        public ArrayList<DataListUpdateProblem> dataList;
    }

    public static class DataListUpdateProblem implements Serializable {
        @Expose
        public String id; //	ID

        @Expose
        public String typeCode; //类型编码

        @Expose
        public String name; //名称
        @Expose
        public String code; //编码
        /**
         * sortKey is a String, so ordering by it compares text rather than numbers unless it is
         * parsed first.
         */
        @Expose
        public String sortKey; //排序
        @Expose
        public String typeName; //类型名称
    }
}
