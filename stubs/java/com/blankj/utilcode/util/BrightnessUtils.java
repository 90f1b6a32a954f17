// Stand-in for AndroidUtilCode's BrightnessUtils: the system screen brightness setting.
package com.blankj.utilcode.util;

import android.provider.Settings;

public final class BrightnessUtils {

    private BrightnessUtils() {
    }

    public static int getBrightness() {
        try {
            return Settings.System.getInt(Utils.getApp().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return 0;
        }
    }
}
