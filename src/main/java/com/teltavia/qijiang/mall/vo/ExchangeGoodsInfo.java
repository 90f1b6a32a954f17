/*
 * Envelope of a code, a message and one ExchangeInfo for the redeem screen. The goods fields of
 * ExchangeInfo can only be read. The receiver fields (address id, receiver, cellphone, full
 * address, postcode) have setters, so the screen can replace the default address with one the user
 * picks.
 */
package com.teltavia.qijiang.mall.vo;

/**
 * Answer of the redeem screen: the goods, its ways of delivery and the user's default address.
 */
public class ExchangeGoodsInfo {
    private int code;
    private String message;
    private ExchangeInfo data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ExchangeInfo getData() {
        return data;
    }

    /**
     * Points are carried as text in consumePoint, not as a number, so any arithmetic on them needs
     * parsing first.
     */
    public static class ExchangeInfo {
        private String goodsId;
        private String goodsName;
        private String goodsImageUrl;
        private String consumePoint;
        /** 1 post free of charge, else the receiver pays the freight */
        private int expressWay;
        /** 1 collect in person, 2 by post */
        private String receiveWaysStr;
        /**
         * receiveAddr has no setter, unlike the address fields after it, so it keeps whatever
         * value the object was filled with.
         */
        private String receiveAddr;
        /**
         * The next five fields are the only settable ones and together describe one chosen
         * address; setting some of them without the others leaves parts of two addresses side by
         * side.
         */
        private String addressId;
        private String recivier;
        private String cellphone;
        private String fullAddress;
        private String postcode;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImageUrl() {
            return goodsImageUrl;
        }

        public String getConsumePoint() {
            return consumePoint;
        }

        public int getExpressWay() {
            return expressWay;
        }

        public String getReceiveWaysStr() {
            return receiveWaysStr;
        }

        public String getReceiveAddr() {
            return receiveAddr;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getRecivier() {
            return recivier;
        }

        public void setRecivier(String recivier) {
            this.recivier = recivier;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }
    }
}
