/*
 * Extends the shared DataClass reply with one nested data object whose only exposed string is
 * previewUrl; data stays null when the reply has no data member, so check it before reading.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Answer of m/news/saveContent.html: where the saved content can be previewed.
 */
public class SaveContentDataClass extends DataClass {

    public static class DataInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        @Expose
        public String previewUrl;
    }

    @Expose
    public DataInfo data;
}
