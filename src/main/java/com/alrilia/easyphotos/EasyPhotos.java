package com.alrilia.easyphotos;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.alrilia.easyphotos.builder.AlbumBuilder;
import com.alrilia.easyphotos.engine.ImageEngine;

/**
 * 图片选择器入口：EasyPhotos.createAlbum(...).setCount(n)...start(callback)
 */
public class EasyPhotos {

    /**
     * @param isShowCamera 相册第一格是否为拍照
     * @param imageEngine  缩略图加载引擎
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera, imageEngine);
    }

    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(fragment.getActivity(), isShowCamera, imageEngine);
    }
}
