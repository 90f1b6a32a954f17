// Stand-in for AndroidUtilCode's LogUtils: logs its arguments to android.util.Log, tagged with the
// calling class unless a tag is given.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, null, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, null, contents);
    }

    public static void w(Object... contents) {
        log(Log.WARN, null, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, null, contents);
    }

    public static void dTag(String tag, Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void iTag(String tag, Object... contents) {
        log(Log.INFO, tag, contents);
    }

    private static void log(int priority, String tag, Object... contents) {
        if (tag == null || tag.trim().isEmpty()) {
            tag = callerTag();
        }
        // Prints the arguments joined by newlines, without the borders and thread and call-site
        // header AndroidUtilCode adds by default.
        StringBuilder sb = new StringBuilder();
        if (contents == null) {
            sb.append("null");
        } else {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) sb.append('\n');
                Object content = contents[i];
                sb.append(content instanceof Throwable ? Log.getStackTraceString((Throwable) content) : String.valueOf(content));
            }
        }
        Log.println(priority, tag, sb.toString());
    }

    private static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (!name.equals(LogUtils.class.getName())) {
                name = name.substring(name.lastIndexOf('.') + 1);
                int inner = name.indexOf('$');
                return inner > 0 ? name.substring(0, inner) : name;
            }
        }
        return "LogUtils";
    }
}
