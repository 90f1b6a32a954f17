/*
 * Response to publishing a moment, with a success flag and a point string.
 */
package com.teltavia.qijiang.find.dataclass;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

import java.io.Serializable;

public class SendMomentsParamsDataClass extends DataClass {
    @Expose
    public DataInfo data;

    public static class DataInfo implements Serializable{
        @Expose
        public boolean isSuccess;
        @Expose
        public String point;
    }
}
