/*
 * A serializable banner entry that can only be read: the goods id, the banner image, the detail
 * page address, and the share address, title, image and content. Unlike GoodsDetail it carries no
 * name, point cost or sort number.
 */
package com.teltavia.qijiang.mall.vo.index;

import java.io.Serializable;

/**
 * A goods shown in the mall index banner, with its detail page and share text.
 */
public class RecommendGoods implements Serializable {
    private String goodsId;
    private String imageUrl;
    private String url;
    private String shareUrl;
    private String shareTitle;
    private String shareImg;
    private String shareContent;

    public String getGoodsId() {
        return goodsId;
    }

    public String getImageUrl() {
        return imageUrl;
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
