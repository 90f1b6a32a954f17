/*
 * Envelope of a code, a message and one MallIndexInfo that carries the whole index answer, read
 * through getters only.
 */
package com.teltavia.qijiang.mall.vo.index;

/**
 * Answer of the mall index: the banner, the shop sections and the user's points.
 */
public class ResponseIndex {
    private int code;
    private String message;
    private MallIndexInfo data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MallIndexInfo getData() {
        return data;
    }
}
