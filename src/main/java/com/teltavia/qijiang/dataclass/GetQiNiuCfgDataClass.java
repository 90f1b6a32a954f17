/*
 * Upload configuration response with a domain and a token in data.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GetQiNiuCfgDataClass extends DataClass {

    /**
     * A non-static inner class, so each instance references an enclosing response object.
     */
    public class DataInfo implements Serializable {

        @Expose
        public String domain;

        @Expose
        public String token;
    }

    @Expose
    public DataInfo data;

}
