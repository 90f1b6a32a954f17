/*
 * Plain data with getters only. Each field stays null until it is filled, and nothing ties value
 * to the operation.
 */
package com.teltavia.qijiang.webview.model;

/**
 * A web page's storage request (JS appStorage): operate is "set", "get" or "delete" on key, with
 * value for "set".
 */
public class Html5SaveDataParam {
    private String operate;
    private String key;
    private String value;

    public String getOperate() {
        return operate;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
