/*
 * Builds Universal-Image-Loader DisplayImageOptions through one private builder; the public
 * getters differ only in the rounding radius they pass, and 0 means no rounded displayer.
 */
package com.teltavia.qijiang.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Universal-Image-Loader display options of the lists: cached in memory and on disk, with a
 * plain grey placeholder while loading, when empty and on failure.
 */
public class Options {

    private static DisplayImageOptions build(int roundPixels) {
        // A new drawable is made on each build, so every options object gets its own placeholder
        // instance.
        ColorDrawable placeholder = new ColorDrawable(Color.parseColor("#E5E5E5"));
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, which halves bitmap
        // memory; considerExifParams applies the EXIF orientation.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
        if (roundPixels > 0) {
            builder.displayer(new RoundedBitmapDisplayer(roundPixels));
        }
        return builder.build();
    }

    public static DisplayImageOptions getListOptions() {
        return build(0);
    }

    /** pictures of 4:3 */
    public static DisplayImageOptions getListOptions4X3() {
        return build(0);
    }

    /** wide pictures of 7:3 */
    public static DisplayImageOptions getListOptions7X3() {
        return build(0);
    }

    /** round avatars */
    public static DisplayImageOptions getListOptionsHeadPic() {
        // A radius larger than half the bitmap's shorter side makes the rounded corners meet, so
        // square avatars up to 2000 px come out as circles.
        return build(1000);
    }
}
