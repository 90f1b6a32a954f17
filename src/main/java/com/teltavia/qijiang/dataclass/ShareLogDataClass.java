/*
 * Extends DataClass with a data object whose only exposed field, point, is a string; data stays
 * null when the reply carries none.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Answer of shareLog.html: the points a share earned, if any.
 */
public class ShareLogDataClass extends DataClass {

    public static class DataInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        @Expose
        public String point;
    }

    @Expose
    public DataInfo data;
}
