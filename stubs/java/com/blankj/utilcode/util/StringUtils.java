// Stand-in for AndroidUtilCode's StringUtils: string resources of the Application.
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static String getString(int id) {
        return Utils.getApp().getString(id);
    }
}
