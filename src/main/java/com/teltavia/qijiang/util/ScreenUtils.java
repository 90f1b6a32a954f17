/*
 * Reads screen sizes in pixels from the resources' DisplayMetrics, and the status bar height from
 * the framework's dimen resource.
 */
package com.teltavia.qijiang.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes of the screen in pixels.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Height of the status bar; 0 when the system does not say.
     */
    public static int getStatusHeight(Context context) {
        // Looked up by name at run time; getIdentifier gives 0 when the platform has no resource
        // of that name.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
