/*
 * Holds the top bar settings, for now only the title, and is Serializable, so it can be stored in
 * a Bundle or an Intent extra.
 */
package com.teltavia.basecomponet.customview.topbar;

import java.io.Serializable;

/**
 * 顶部栏配置，由CommonTopBar.setTopBarConfig应用
 */
public class TopBarConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 标题文字，为null时不修改当前标题
     */
    private String showTitle;

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }
}
