/*
 * Maps the subject detail reply to five public strings under data; splitting "a.jpg,b.jpg" on
 * commas yields two picture addresses, while an empty imageUrls splits to one empty entry.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

/**
 * The answer of topicInfoDetail.html: a subject's name, text, types and pictures (both
 * comma-separated).
 */
public class TopicInfoDetailDataClass extends DataClass {

    @Expose
    public TopicInfoDetailInfo data;

    public static class TopicInfoDetailInfo {
        @Expose
        public String id;
        @Expose
        public String name;
        @Expose
        public String content;
        @Expose
        public String types;
        @Expose
        public String imageUrls;
    }
}
