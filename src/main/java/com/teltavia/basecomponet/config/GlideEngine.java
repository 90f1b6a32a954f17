/*
 * Plugs Glide into the photo picker's ImageEngine interface through one shared instance. Each
 * method starts a Glide request bound to the given Context: images and animated GIFs load with a
 * cross-fade, GIFs can load as a still bitmap, and getCacheBitmap loads a bitmap synchronously.
 */
package com.teltavia.basecomponet.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.alrilia.easyphotos.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Creates the engine lazily. The null check is repeated inside the lock so that two threads
     * both passing the first check still build only one instance.
     */
    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, String photoPath, ImageView imageView) {
        Glide.with(context)
                .load(photoPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, String gifPath, ImageView imageView) {
        // asBitmap makes Glide decode a GIF as a single still frame instead of an animation.
        Glide.with(context)
                .asBitmap()
                .load(gifPath)
                .into(imageView);
    }

    @Override
    public void loadGif(Context context, String gifPath, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(gifPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, String imagePath, int maxWidth, int maxHeight) throws Exception {
        // get() blocks until the bitmap is decoded at up to the given size, so this must be called
        // off the main thread. Load failures come back as the thrown exception.
        return Glide.with(context)
                .asBitmap()
                .load(imagePath)
                .submit(maxWidth, maxHeight)
                .get();
    }
}
