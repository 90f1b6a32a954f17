/*
 * Receives the outcome of taking a photo as one picture path string.
 */
package com.teltavia.basecomponet.permission

/**
 * 从相机和相册获取照片
 */

interface PicUtilsCallBack {
    fun takePhotoCallBack(picturePath: String)
}
