/*
 * Crops each bitmap Glide loads with this transformation to a circle using Glide's own circleCrop,
 * reusing bitmaps from the pool. The fixed ID bytes, equals and hashCode together give every
 * instance one identity, so Glide's caches share results between instances.
 */
package com.teltavia.qijiang.disclose.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Cuts pictures loaded by Glide to a circle (avatars).
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * Fed into the disk cache key so circle-cropped results are stored apart from other
     * transformations' results.
     */
    private static final byte[] ID = "com.teltavia.qijiang.disclose.utils.GlideCircleTransform".getBytes(Charset.forName("UTF-8"));

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    /**
     * All instances are equal, which matches hashCode and the constant cache key; changing only
     * one of the three would split or mix cached results.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return GlideCircleTransform.class.hashCode();
    }
}
