/*
 * Listener for an image load's progress, given as a percent together with a flag, any
 * GlideException and the target View.
 */
package com.teltavia.qijiang.interfacer.GlideInterface;

import android.view.View;

import com.bumptech.glide.load.engine.GlideException;

public interface OnGlideImageViewListener {
    /**
     * 图片下载需回调执行的动作
     *
     * @param percent
     * @param isDigName
     */
    void onProgress(int percent, boolean isDigName, GlideException e, View view);
}
