/*
 * Plain holder of share fields: all strings, with getters and setters and no checks. Any field may
 * be null until it is set, and each keeps whatever text the caller stores.
 */
package com.alrilia.umengsharecomponent.entity;

/**
 * What the legacy share sheet shares and logs: link, title, image and description, the source it
 * belongs to, and its collect state ("0" not collected).
 */
public class ShareNewsBean {

    private String url;
    private String shareTitle;
    private String shareImg;
    private String shareDes;
    /**
     * A string, not a boolean, so the state must be compared as text, for example equals with "0".
     */
    private String collectState;
    /**
     * Paired with sourceType, but the two are set independently, so one can be null while the
     * other is set.
     */
    private String sourceId;
    private String sourceType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareDes() {
        return shareDes;
    }

    public void setShareDes(String shareDes) {
        this.shareDes = shareDes;
    }

    public String getCollectState() {
        return collectState;
    }

    public void setCollectState(String collectState) {
        this.collectState = collectState;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
