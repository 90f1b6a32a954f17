/*
 * Turns plain text into a SpannableString whose web addresses carry URL spans, with null read as
 * empty text.
 */
package com.teltavia.qijiang.disclose.utils;

import android.text.SpannableString;
import android.text.util.Linkify;

/**
 * A post's text with its web addresses made into links.
 */
public class UrlUtils {

    public static SpannableString formatUrlString(String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        return spannable;
    }
}
