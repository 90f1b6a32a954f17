// Stand-in for AndroidUtilCode's ResourceUtils: drawable resources of the Application.
package com.blankj.utilcode.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(Utils.getApp(), id);
    }
}
