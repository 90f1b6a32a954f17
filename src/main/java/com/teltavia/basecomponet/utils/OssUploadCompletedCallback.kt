/*
 * Handles the end of one upload to OSS and reports it to the listener on the top activity's UI
 * thread. A success deletes the local file at filePath and hands back the CDN address built from
 * the config's fileCdnUrl and the request's object key. A failure, when a listener is set, deletes
 * the file and hands back both exception messages. The shared progress dialog is closed only when
 * isSingle is set.
 */
package com.teltavia.basecomponet.utils

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.teltavia.basecomponet.entity.AliOssConfigsEntity
import com.teltavia.basecomponet.interfacer.FileUpLoadListener

import java.io.File

class OssUploadCompletedCallback(
    private val filePath: String,
    private val bean: AliOssConfigsEntity,
    private val listener: FileUpLoadListener?,
    private val isSingle: Boolean
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
        UploadFileUtils.deleteFile(File(filePath))
        try {
            // Example: fileCdnUrl a/b with object key v/1.mp4 gives a/b/v/1.mp4; a trailing slash
            // on fileCdnUrl would make a double slash.
            val videoUrl = "${bean.fileCdnUrl}/${request.objectKey}"
            LogUtils.dTag("fileUpLoadLog", "视频上传成功videoUrl:------------>$videoUrl")
            if (listener != null) {
                // Without isSingle the dialog is left open here.
                if (isSingle) {
                    UploadFileUtils.dismissMyProgressDialog()
                }
                // With no listener nothing is posted, and the dialog also stays open.
                ActivityUtils.getTopActivity().runOnUiThread(object : Runnable {
                    override fun run() {
                        listener.onSuccess(videoUrl)
                    }

                })
            }
        } catch (e: Exception) {
            // Any exception while building the address or posting the success is reported as a
            // failure instead, and a single upload's dialog is still closed.
            if (isSingle) {
                UploadFileUtils.dismissMyProgressDialog()
            }
            e.printStackTrace()
            ActivityUtils.getTopActivity().runOnUiThread(object : Runnable {
                override fun run() {
                    listener?.onFailure(e.message)
                }
            })
        }
    }

    /**
     * Without a listener this does nothing, so the local file is kept and the dialog is left as it
     * was.
     */
    override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
        if (listener != null) {
            LogUtils.dTag("fileUpLoadLog", "视频上传失败")
            if (isSingle) {
                UploadFileUtils.dismissMyProgressDialog()
            }
            UploadFileUtils.deleteFile(File(filePath))
            ActivityUtils.getTopActivity().runOnUiThread(object : Runnable {
                override fun run() {
                    // Either exception may be null, so the text can read like "timeout null".
                    listener.onFailure("${clientExcepion?.message} ${serviceException?.message}")
                }
            })
        }
    }
}
