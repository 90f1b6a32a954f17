/*
 * Envelope of a code, a message and a single text in data, which holds the address of the mall
 * rules page.
 */
package com.teltavia.qijiang.mall.vo;

/**
 * Answer of the mall rules: the address of the rules page.
 */
public class MallInfoResult {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
