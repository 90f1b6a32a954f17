package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's orientation helper (com.shuyu.gsyvideoplayer.utils.OrientationUtils).
 * A click turns the activity to landscape (isLand 1, screen type SCREEN_ORIENTATION_LANDSCAPE) or
 * back to portrait (isLand 0, SCREEN_ORIENTATION_PORTRAIT). There is no sensor-driven rotation;
 * setEnable only records whether it is wanted.
 */
public class OrientationUtils {
    private final Activity activity;
    private boolean enable = true;
    private int isLand;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * The player argument is ignored and no orientation event listener is created or enabled.
     * GSYVideoPlayer's OrientationUtils starts one here so that it can follow the device sensor.
     */
    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
    }

    public void resolveByClick() {
        if (isLand == 0) {
            screenType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            isLand = 1;
        } else {
            screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            isLand = 0;
        }
        activity.setRequestedOrientation(screenType);
    }

    /** Turns back to portrait; returns 0 when it already was. */
    public int backToProtVideo() {
        if (isLand == 0) {
            return 0;
        }
        isLand = 0;
        screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        activity.setRequestedOrientation(screenType);
        return 1;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getIsLand() {
        return isLand;
    }

    public void setIsLand(int isLand) {
        this.isLand = isLand;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }
}
