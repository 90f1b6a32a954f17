/*
 * Reports download progress for one image URL as bytes read against the expected length, plus a
 * done flag and any GlideException.
 */
package com.teltavia.qijiang.interfacer.GlideInterface;

import com.bumptech.glide.load.engine.GlideException;

public interface OnProgressListener {
    /**
     * 获取图片下载进度
     *
     * @param bytesRead
     * @param expectedLength
     */
    void onProgress(String imgUrl, long bytesRead, long expectedLength, boolean isDone, GlideException e);
}
