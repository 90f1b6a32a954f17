/*
 * Response carrying a token and a domain string.
 */
package com.teltavia.qijiang.find.dataclass;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

import java.io.Serializable;

public class GetQiNiuCfgDataClass extends DataClass {
    @Expose
    public DataInfo data;

    /**
     * A non-static inner class, so each instance belongs to an outer instance.
     */
    public class DataInfo implements Serializable{
        @Expose
        public String token;
        @Expose
        public String domain;
    }
}
