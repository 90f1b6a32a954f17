/*
 * A serializable goods entry that can only be read, shared by the category and search answers. It
 * carries the name, list image, point cost, sort number, detail page address, and share title,
 * image and content.
 */
package com.teltavia.qijiang.mall.vo.index;

import java.io.Serializable;

/**
 * A goods of the mall lists: name, picture, points it costs, sort cursor, detail page and share text.
 */
public class GoodsDetail implements Serializable {
    private String goodsId;
    private String goodsName;
    private String listImg;
    private String consumePoint;
    /**
     * sortNo is text, so ordering by it as a string would place "10" before "9".
     */
    private String sortNo;
    private String url;
    private String shareUrl;
    private String shareTitle;
    private String shareImg;
    private String shareContent;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getListImg() {
        return listImg;
    }

    public String getConsumePoint() {
        return consumePoint;
    }

    public String getSortNo() {
        return sortNo;
    }

    public String getUrl() {
        return url;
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
