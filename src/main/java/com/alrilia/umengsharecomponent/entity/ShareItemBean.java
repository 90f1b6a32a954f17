/*
 * Pairs a display name and an icon resource id with a target share platform, plus an optional
 * second icon id for the focused state. Values are set by the constructors and can be changed
 * through the setters.
 */
package com.alrilia.umengsharecomponent.entity;

import com.alrilia.umengsharecomponent.option.Options;

public class ShareItemBean {

    private String name;
    private int imgRes;
    private int focusImgRes;
    private Options.SharePlatform platform;

    public Options.SharePlatform getPlatform() {
        return platform;
    }

    public void setPlatform(Options.SharePlatform platform) {
        this.platform = platform;
    }

    public int getFocusImgRes() {
        return focusImgRes;
    }

    public void setFocusImgRes(int focusImgRes) {
        this.focusImgRes = focusImgRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    /**
     * This constructor leaves focusImgRes at its default of 0, meaning no focused icon id is
     * given.
     */
    public ShareItemBean(String name, int imgRes, Options.SharePlatform platform) {
        this.name = name;
        this.imgRes = imgRes;
        this.platform = platform;
    }

    /**
     * This constructor also takes the resource id of the icon shown in the focused state.
     */
    public ShareItemBean(String name, int imgRes, int focusImgRes, Options.SharePlatform platform) {
        this.name = name;
        this.imgRes = imgRes;
        this.focusImgRes = focusImgRes;
        this.platform = platform;
    }
}
