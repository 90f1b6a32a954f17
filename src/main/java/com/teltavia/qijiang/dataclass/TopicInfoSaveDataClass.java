/*
 * Wraps the save reply; data carries the new id and the point count, both as strings, and stays
 * null when the reply omits it.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

/**
 * The answer of topicInfoSave.html: the new subject and the points it earned.
 */
public class TopicInfoSaveDataClass extends DataClass {

    @Expose
    public TopicInfoSaveInfo data;

    public static class TopicInfoSaveInfo {
        @Expose
        public String id;
        @Expose
        public String point;
    }
}
