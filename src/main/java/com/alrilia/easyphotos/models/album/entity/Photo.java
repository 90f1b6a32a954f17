package com.alrilia.easyphotos.models.album.entity;

import android.net.Uri;

/**
 * 相册中的一张图片或一个视频
 */
public class Photo {
    public String name;
    public Uri uri;
    public String path;
    /**
     * 修改时间，毫秒
     */
    public long time;
    public int width;
    public int height;
    public long size;
    /**
     * 视频时长，毫秒；图片为 0
     */
    public long duration;
    /**
     * mime type，如 image/jpeg、video/mp4
     */
    public String type;

    public Photo(String name, Uri uri, String path, long time, int width, int height, long size, long duration, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.duration = duration;
        this.type = type;
    }
}
