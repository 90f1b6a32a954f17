/*
 * Envelope of a code, a message and a list of ExchangeInfo, one per redeemed goods on the page.
 * Each entry carries the points spent and the surplus, the time they were spent, how the goods is
 * received and shipped, the shop status of the goods, and the pages and share text to open from
 * it. Every field can only be read.
 */
package com.teltavia.qijiang.mall.vo;

import java.util.List;

/**
 * Answer of one page of the user's exchange records.
 */
public class ExchangeRecords {
    private int code;
    private String message;
    /**
     * A list rather than a single object; it is returned as it was filled, with no empty list put
     * in its place when it is absent.
     */
    private List<ExchangeInfo> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ExchangeInfo> getData() {
        return data;
    }

    /**
     * Shares its name with ExchangeGoodsInfo.ExchangeInfo but not its fields; only the outer class
     * tells the two apart.
     */
    public static class ExchangeInfo {
        private String id;
        private String goodsId;
        private String goodsName;
        /**
         * Both point counts of a record, consumePoint and surplusPoint, are kept as text.
         */
        private String consumePoint;
        private String surplusPoint;
        private String consumeTime;
        /** 0 not yet received */
        private String receiveStatus;
        /** 1 collect in person, 2 by post */
        private String receiveWays;
        /**
         * expressWay is an int while receiveWays and receiveStatus are text, so they are compared
         * in different ways.
         */
        private int expressWay;
        private String expressCompany;
        private String expressNumber;
        /** 3 no longer on sale */
        private String shopGoodsStatus;
        /**
         * successUrl and detailsUrl are page addresses separate from shareUrl; the share fields
         * form one set with the title, image and content.
         */
        private String successUrl;
        private String detailsUrl;
        private String shareUrl;
        private String shareTitle;
        private String shareImg;
        private String shareContent;

        public String getId() {
            return id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getConsumePoint() {
            return consumePoint;
        }

        public String getSurplusPoint() {
            return surplusPoint;
        }

        public String getConsumeTime() {
            return consumeTime;
        }

        public String getReceiveStatus() {
            return receiveStatus;
        }

        public String getReceiveWays() {
            return receiveWays;
        }

        public int getExpressWay() {
            return expressWay;
        }

        public String getExpressCompany() {
            return expressCompany;
        }

        public String getExpressNumber() {
            return expressNumber;
        }

        public String getShopGoodsStatus() {
            return shopGoodsStatus;
        }

        public String getSuccessUrl() {
            return successUrl;
        }

        public String getDetailsUrl() {
            return detailsUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getShareContent() {
            return shareContent;
        }
    }
}
