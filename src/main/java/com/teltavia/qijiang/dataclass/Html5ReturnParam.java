/*
 * Plain holder of what a page passes when it asks the app to open an item. All fields are public
 * Strings, even the isShowTop, isShowBottom and isShowMore flags, so an absent key leaves null,
 * not false.
 */
package com.teltavia.qijiang.dataclass;

/**
 * An item that a web page asks the app to open (JS redirectUrl): what it is, how its detail page
 * shows, and what sharing it uses. Titles and synopsis come Base64-encoded.
 */
public class Html5ReturnParam {
    public String id;
    public String sourceId;
    public String sourceType;
    public String detailViewType;
    public String contextType;
    public String commentType;
    public String title;
    public String shareTitle;
    public String synopsis;
    public String url;
    public String shareUrl;
    public String shareImgUrl;
    public String isShowTop;
    public String isShowBottom;
    public String isShowMore;

    public String getSourceId() {
        return sourceId;
    }

    public String getDetailViewType() {
        return detailViewType;
    }

    public String getContextType() {
        return contextType;
    }

    /**
     * Returns title still encoded; decode it before showing.
     */
    public String getTitle() {
        return title;
    }
}
