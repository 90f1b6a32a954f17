/*
 * Connects the permission layer to the video picker. When access is granted it opens an EasyPhotos
 * album on the top activity and passes the chosen paths, with the stored onComplete and onFailure,
 * to XHLUploadUtil.uploadVideoWithCover. onComplete receives two strings from that upload step.
 * maxSeconds and both callbacks are fixed at construction.
 */
package com.teltavia.basecomponet.utils

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.alrilia.easyphotos.EasyPhotos
import com.alrilia.easyphotos.models.album.entity.Photo
import com.teltavia.basecomponet.config.GlideEngine
import com.teltavia.basecomponet.permission.PermissionCallBack

/**
 * Permission callback that starts video picking once access is granted.
 */
class PickVideoPermissionCallback(
    private val util: XHLUploadUtil,
    private val maxSeconds: Int,
    private val onComplete: (String, String) -> Unit,
    private val onFailure: () -> Unit,
) : PermissionCallBack {
    /**
     * Keeps the PermissionCallBack default behaviour unchanged.
     */
    override fun callBackShowDialog() {
        super.callBackShowDialog()
    }

    /**
     * The album allows only one video, limited to maxSeconds. The file provider authority is the
     * app package name plus ".fileProvider".
     */
    override fun callBackSuccess() {
        // The top activity is looked up when permission is granted, not when this object is built,
        // so the album opens over whatever screen is in front at that moment.
        EasyPhotos.createAlbum(ActivityUtils.getTopActivity(), false, GlideEngine.getInstance())
            .setVideo(true)
            .filter("video")
            .setCount(1)
            .setVideoMaxSecond(maxSeconds)
            .setFileProviderAuthority(AppUtils.getAppPackageName() + ".fileProvider")
            .start(object : XHLUploadUtil.SimpleSelectCallback() {
                override fun onResult(
                    photos: ArrayList<Photo>,
                    paths: ArrayList<String>,
                    isOriginal: Boolean
                ) {
                    // Paths are passed on exactly as the picker returns them, so the upload gets
                    // the video and its cover handling.
                    util.uploadVideoWithCover(paths, onComplete, onFailure)
                }
            })
    }

    /**
     * A permission error calls neither onComplete nor onFailure, so the caller is never told.
     */
    override fun callBackError() {
    }
}
