package com.teltavia.qijiang.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a picture into an ImageView with Glide, showing the placeholder while it loads and when
 * it fails. "drawable://&lt;id&gt;" addresses name a drawable of the app.
 */
public class GlideUtils {

    private static final String DRAWABLE = "drawable://";

    public static void loadImageView(Context context, String url, int placeholder, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        Object model = url;
        if (url != null && url.startsWith(DRAWABLE)) {
            try {
                model = Integer.parseInt(url.substring(DRAWABLE.length()));
            } catch (NumberFormatException e) {
                model = placeholder;
            }
        }
        Glide.with(context).load(model).apply(options).into(imageView);
    }
}
