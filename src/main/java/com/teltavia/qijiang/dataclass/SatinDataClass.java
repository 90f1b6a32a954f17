/*
 * Models the joke list reply, where data.dataList holds SatinInfo items whose fields are all
 * strings, counts included. Only @Expose fields take part when Gson is built to honour that
 * annotation. The setters for isPraised and the two counts let a screen change one item's vote
 * state in place without parsing the list again.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 段子列表（jokeInfo）的返回数据。
 */
public class SatinDataClass extends DataClass {

    @Expose
    public DataInfo data;

    public static class DataInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        @Expose
        public ArrayList<SatinInfo> dataList;
    }

    /**
     * 一条段子；isPraised "0" means praised, "1" despised.
     */
    public static class SatinInfo implements Serializable {

        /**
         * Fixed at 1 so serialized items stay readable while the field layout is unchanged; change
         * it only when the serialized form must break.
         */
        private static final long serialVersionUID = 1L;

        @Expose
        public String id;
        @Expose
        public String title;
        @Expose
        public String synopsis;
        @Expose
        public String content;
        /**
         * Counts arrive as text, so a caller parses one, e.g. "12" to 12, adds one and writes "13"
         * back through setPraiseCount.
         */
        @Expose
        public String praiseCount;
        @Expose
        public String despiseCount;
        @Expose
        public String replyCount;
        @Expose
        public String onlineTime;
        @Expose
        public String isPraised;
        @Expose
        public String url;
        @Expose
        public String shareUrl;
        @Expose
        public String detailViewType;
        @Expose
        public String sourceType;
        @Expose
        public String commentType;

        public String getIsPraised() {
            return isPraised;
        }

        public void setIsPraised(String isPraised) {
            this.isPraised = isPraised;
        }

        public void setPraiseCount(String praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setDespiseCount(String despiseCount) {
            this.despiseCount = despiseCount;
        }
    }
}
