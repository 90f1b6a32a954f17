/*
 * Response whose data wraps a single redirect url.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 获取浪潮跳转链接
 */
public class InspurUrlDataClass extends DataClass {
    /**
     * Matches the JSON object data → url; url is null when absent.
     */
    public static class InspurUrlInfo implements Serializable{
        @Expose
        public String url;
    }

    @Expose
    public InspurUrlInfo data;
}
