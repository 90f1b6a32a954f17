// Stand-in for AndroidUtilCode's ScreenUtils: screen sizes from the WindowManager, full screen and
// orientation of an activity.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Width of the whole screen in px. */
    public static int getScreenWidth() {
        return realSize().x;
    }

    /** Height of the whole screen in px. */
    public static int getScreenHeight() {
        return realSize().y;
    }

    /** Width of the area available to the app in px. */
    public static int getAppScreenWidth() {
        Point point = new Point();
        windowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setNonFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private static Point realSize() {
        Point point = new Point();
        windowManager().getDefaultDisplay().getRealSize(point);
        return point;
    }

    private static WindowManager windowManager() {
        return (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
    }
}
