/*
 * Holds the hotline reply: data.dataList lists entries, each a name and one phone string; absent
 * parts read as null.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 便民热线列表：名称和号码（号码可有多个，逗号分隔）
 */
public class HotlineDataClass extends DataClass {

    @Expose
    public HotlineData data;

    public static class HotlineData {
        @Expose
        public List<HotlineInfo> dataList;
    }

    public static class HotlineInfo implements Serializable {
        @Expose
        public String name;
        /**
         * Several numbers share this one String, such as "a,b", and must be split to use them one
         * by one.
         */
        @Expose
        public String phone;
    }
}
