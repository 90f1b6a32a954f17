// Stand-in for AndroidUtilCode's RomUtils: the phone maker from Build.MANUFACTURER / Build.BRAND.
package com.blankj.utilcode.util;

import android.os.Build;

import java.util.Locale;

public final class RomUtils {

    private RomUtils() {
    }

    public static boolean isSamsung() {
        return is("samsung");
    }

    public static boolean isZte() {
        return is("zte");
    }

    private static boolean is(String maker) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        return manufacturer.contains(maker) || brand.contains(maker);
    }
}
