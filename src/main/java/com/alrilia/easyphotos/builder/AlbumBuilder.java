package com.alrilia.easyphotos.builder;

import android.app.Activity;

import com.alrilia.easyphotos.callback.SelectCallback;
import com.alrilia.easyphotos.engine.ImageEngine;
import com.alrilia.easyphotos.ui.EasyPhotosActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 相册参数，start 后由 EasyPhotosActivity 读取
 */
public class AlbumBuilder {
    public static final String TYPE_VIDEO = "video";

    public final Activity activity;
    public final boolean isShowCamera;
    public final ImageEngine imageEngine;
    public String fileProviderAuthority;
    public int count = 1;
    public boolean isVideo = false;
    public List<String> filterTypes = Arrays.asList();
    /**
     * 可选视频的最长时长，秒；0 表示不限
     */
    public int videoMaxSecond = 0;
    public boolean showPuzzleMenu = true;
    public boolean showCleanMenu = true;
    public SelectCallback callback;

    public AlbumBuilder(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        this.activity = activity;
        this.isShowCamera = isShowCamera;
        this.imageEngine = imageEngine;
    }

    /**
     * 拍照输出文件通过此 authority 的 FileProvider 交给相机
     */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    /**
     * 最多可选数量
     */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * 相册中是否列出视频
     */
    public AlbumBuilder setVideo(boolean isVideo) {
        this.isVideo = isVideo;
        return this;
    }

    /**
     * 只列出这些类型，如 "video"
     */
    public AlbumBuilder filter(String... types) {
        this.filterTypes = Arrays.asList(types);
        return this;
    }

    public AlbumBuilder setVideoMaxSecond(int maxSecond) {
        this.videoMaxSecond = maxSecond;
        return this;
    }

    /**
     * 拼图入口开关；本相册没有拼图，只记录该值
     */
    public AlbumBuilder setPuzzleMenu(boolean show) {
        this.showPuzzleMenu = show;
        return this;
    }

    /**
     * 清空选择入口开关；本相册没有该菜单，只记录该值
     */
    public AlbumBuilder setCleanMenu(boolean show) {
        this.showCleanMenu = show;
        return this;
    }

    public boolean includeImages() {
        return filterTypes.isEmpty() || !(filterTypes.size() == 1 && filterTypes.contains(TYPE_VIDEO));
    }

    public boolean includeVideos() {
        return isVideo && (filterTypes.isEmpty() || filterTypes.contains(TYPE_VIDEO));
    }

    /**
     * 打开相册，选择完成或取消后回调 callback
     */
    public void start(SelectCallback callback) {
        this.callback = callback;
        EasyPhotosActivity.start(this);
    }
}
