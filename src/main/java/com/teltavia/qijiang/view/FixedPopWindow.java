/*
 * Overrides both drop-down entry points, so the one-argument form also goes through the height
 * adjustment.
 */
package com.teltavia.qijiang.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow whose drop-down stays under its anchor on Android 7 and later, where a
 * full-height window would otherwise cover the anchor.
 */
public class FixedPopWindow extends PopupWindow {

    public FixedPopWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // -1 is MATCH_PARENT. The height becomes the screen height below the anchor: a 1920 screen
        // with an anchor bottom of 300 gives 1620. setHeight keeps that value, so later shows skip
        // this branch.
        if (Build.VERSION.SDK_INT >= 24 && getHeight() == -1) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }
}
