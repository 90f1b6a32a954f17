package com.teltavia.videocomponet.entity;

import android.graphics.Bitmap;

/**
 * One frame offered as a video cover, and whether it is the chosen one.
 */
public class CoverImgBean {

    private Bitmap currentBitmap;
    private boolean selected;

    public CoverImgBean(Bitmap currentBitmap) {
        this.currentBitmap = currentBitmap;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
