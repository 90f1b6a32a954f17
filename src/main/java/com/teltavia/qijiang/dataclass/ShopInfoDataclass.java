/*
 * Models the shop list reply: data.dataList holds ShopInfoDataInfo items, each with a shop's
 * names, address, cover, texts, counts and detail and share addresses, all as strings. The item
 * class is Serializable, so one shop can be handed on by itself. It declares no serialVersionUID,
 * so Java derives one from the class shape, and any field change alters it.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * shopInfo.html 的返回：商家列表
 */
public class ShopInfoDataclass extends DataClass {

    @Expose
    public ShopInfoData data;

    public static class ShopInfoData {
        @Expose
        public List<ShopInfoDataInfo> dataList;
    }

    /**
     * 一个商家；sortNo、distance、collectCount、replyCount 也是列表翻页的游标
     */
    public static class ShopInfoDataInfo implements Serializable {
        @Expose
        public String id;
        @Expose
        public String name;
        @Expose
        public String title;
        @Expose
        public String address;
        @Expose
        public String coverImg;
        @Expose
        public String listSuffix;
        @Expose
        public String synopsis;
        @Expose
        public String description;
        @Expose
        public String topType;
        @Expose
        public String sortNo;
        @Expose
        public String distance;
        @Expose
        public String collectCount;
        @Expose
        public String replyCount;
        @Expose
        public String url;
        @Expose
        public String shareUrl;
        @Expose
        public String detailViewType;
        @Expose
        public String sourceType;
        @Expose
        public String commentType;

        /**
         * The only accessor; every other field is public and read directly.
         */
        public String getDescription() {
            return description;
        }
    }
}
