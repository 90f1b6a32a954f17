package com.alrilia.easyphotos.callback;

import com.alrilia.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * 相册选择结果回调
 */
public abstract class SelectCallback {

    /**
     * @param photos     选中的图片（或视频），按选择顺序
     * @param paths      与 photos 一一对应的文件路径
     * @param isOriginal 是否选择了原图
     */
    public abstract void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal);

    /**
     * 未选择就离开了相册
     */
    public abstract void onCancel();
}
