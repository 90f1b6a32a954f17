package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the UMeng share SDK's image item (com.umeng.socialize.media.UMImage): an image
 * given by URL or by file.
 */
public class UMImage extends BaseMediaObject {
    private final String url;
    private final File file;

    public UMImage(Context context, String url) {
        this.url = url;
        this.file = null;
    }

    public UMImage(Context context, File file) {
        this.url = null;
        this.file = file;
    }
}
