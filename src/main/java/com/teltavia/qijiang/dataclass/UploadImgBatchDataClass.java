/*
 * Wraps the batch upload reply. Both address fields are comma-separated strings, so splitting
 * "a,b" gives two addresses, and serialVersionUID 1 keeps serialized copies readable while the
 * fields stay unchanged.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Answer of a batch picture upload: the addresses of the stored pictures and of their
 * thumbnails, comma-separated.
 */
public class UploadImgBatchDataClass extends DataClass {

    public static class DataInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        @Expose
        public String maxUrls;

        @Expose
        public String minUrls;
    }

    @Expose
    public DataInfo data;
}
