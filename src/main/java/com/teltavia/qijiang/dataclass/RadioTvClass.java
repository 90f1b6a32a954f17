/*
 * A TV channel entry whose name, icon and stream address are read-only, with focus as the one
 * mutable flag, switched by setFocus to mark the highlighted entry.
 */
package com.teltavia.qijiang.dataclass;

/**
 * 一个电视频道：名称、图标、直播流地址，focus 为列表里当前选中的一项
 */
public class RadioTvClass {
    private String id;
    private String name;
    private String icon;
    private String url;
    /**
     * Defaults to false, and nothing here keeps only one entry focused, so a caller that moves the
     * focus must clear the old entry itself.
     */
    private boolean focus;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
