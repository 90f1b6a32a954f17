/*
 * Like-action response: data holds a success flag, points and status; sessionId is a top-level
 * sibling.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class DoPraiseDataClass extends DataClass {

    public static class DataInfo implements Serializable{

        /**
         * Same shape as CommentDataClass.DataInfo, but without isCheck.
         */
        private static final long serialVersionUID = 1L;
        @Expose
        public boolean isSuccess;

        @Expose
        public String point;

        @Expose
        public String status;
    }

    @Expose
    public DataInfo data;

    @Expose
    public String sessionId;

}
