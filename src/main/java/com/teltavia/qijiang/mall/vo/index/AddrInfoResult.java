/*
 * Envelope of a code, a message and the list of the user's AddrInfo entries, each of which carries
 * its own isDefault mark.
 */
package com.teltavia.qijiang.mall.vo.index;

import com.teltavia.qijiang.mall.vo.AddrInfo;

import java.util.List;

/**
 * Answer of the address list: the user's delivery addresses.
 */
public class AddrInfoResult {
    private int code;
    private String message;
    private List<AddrInfo> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<AddrInfo> getData() {
        return data;
    }
}
