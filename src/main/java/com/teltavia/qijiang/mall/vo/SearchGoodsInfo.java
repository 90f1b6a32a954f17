/*
 * Envelope of a code, a message and a SearchData whose dataList holds the GoodsDetail entries of
 * one search page; it matches MoreGoodsInfo except for the wrapper and list names.
 */
package com.teltavia.qijiang.mall.vo;

import com.teltavia.qijiang.mall.vo.index.GoodsDetail;

import java.util.List;

/**
 * Answer of one page of a goods search.
 */
public class SearchGoodsInfo {
    private int code;
    private String message;
    private SearchData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public SearchData getData() {
        return data;
    }

    public static class SearchData {
        private List<GoodsDetail> dataList;

        public List<GoodsDetail> getDataList() {
            return dataList;
        }
    }
}
