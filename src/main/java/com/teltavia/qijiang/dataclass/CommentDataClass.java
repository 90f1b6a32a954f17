/*
 * Comment-posting response: data holds the success flag, the review flag isCheck, points and
 * status, with sessionId beside it.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CommentDataClass extends DataClass {

    public static class DataInfo implements Serializable {

        /**
         * A fixed serialVersionUID keeps Java-serialized instances readable while the fields stay
         * compatible.
         */
        private static final long serialVersionUID = 1L;
        @Expose
        public boolean isSuccess;

        @Expose
        public String isCheck;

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
