/*
 * Static null checks plus conversion between millisecond counts and HH:MM:SS strings; getIntTime
 * reverses getStringTime.
 */
package com.teltavia.videocomponet.upnp.util;

import java.util.Formatter;
import java.util.Locale;

public class Utils {

    public static boolean isNotNull(Object data) {
        return !isNull(data);
    }

    public static boolean isNull(Object data) {
        return data == null;
    }

    /**
     * Integer division carries remainders down: 3723000 ms gives 1 h, 2 min, 3 s, so "01:02:03".
     * Hours are not capped, so 90000000 ms gives "25:00:00".
     */
    public static String getStringTime(int cms) {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;

        int hour = (cms) / hh;
        int minute = (cms - hour * hh) / mi;
        int second = (cms - hour * hh - minute * mi) / ss;

        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        Object[] timeArgs = {hour, minute, second};

        return mFormatter.format("%02d:%02d:%02d", timeArgs).toString();
    }

    /**
     * Null input or fewer than three colon parts returns 0, parts past the third are ignored, and
     * a non-numeric part throws NumberFormatException; "01:02:03" gives 3723000.
     */
    public static int getIntTime(String time) {
        if (isNull(time)) return 0;
        String[] strings = time.split(":");
        if (strings.length < 3) return 0;

        return (Integer.valueOf(strings[0]) * 3600 + Integer.valueOf(strings[1]) * 60 + Integer.valueOf(strings[2])) * 1000;
    }
}
