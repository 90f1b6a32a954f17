/*
 * Envelope of a code, a message and a GoodsListInfo whose shopList holds the GoodsDetail entries
 * of one category page; the search answer uses the same GoodsDetail type.
 */
package com.teltavia.qijiang.mall.vo;

import com.teltavia.qijiang.mall.vo.index.GoodsDetail;

import java.util.List;

/**
 * Answer of one page of a mall category: its goods.
 */
public class MoreGoodsInfo {
    private int code;
    private String message;
    private GoodsListInfo data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public GoodsListInfo getData() {
        return data;
    }

    public static class GoodsListInfo {
        private List<GoodsDetail> shopList;

        public List<GoodsDetail> getShopList() {
            return shopList;
        }
    }
}
