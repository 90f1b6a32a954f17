/*
 * Handles the answer to the OSS config request in the file upload flow. On a good answer it stores
 * the config in UploadFileUtils. In single mode it then shows the progress dialog, takes the
 * suffix from destPath and starts doUpload, while batch mode only reports success. On failure it
 * closes the dialog in single mode, deletes the file at destPath and tells the listener.
 */
package com.teltavia.basecomponet.utils

import com.blankj.utilcode.util.LogUtils
import com.teltavia.basecomponet.entity.AliOssConfigsEntity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.interfacer.FileUpLoadListener

import java.io.File

import retrofit2.Response

class AliOssConfigCallback(
    private val isSingle: Boolean,
    private val destPath: String,
    private val listener: FileUpLoadListener?
) : HttpCallBack<CustomResponse<AliOssConfigsEntity>>() {

    override fun onSuccess(response: Response<CustomResponse<AliOssConfigsEntity>>) {

        val body = response.body()
        // A missing body or any nonzero code counts as failure; the upload file is then deleted.
        if (body == null || body.code != 0) {
            // With no listener, an error body is ignored entirely: no dialog is dismissed and the
            // file is kept, unlike in onFailed.
            if (listener != null) {
                if (isSingle) {
                    UploadFileUtils.dismissMyProgressDialog()
                }
                UploadFileUtils.deleteFile(File(destPath))
                // response.message() is the HTTP status text, not any message carried in the body.
                listener.onFailure(response.message())
            }
        } else {
            //获取到getAliConfig的时候给阿里上传的相关配置项进行给值，后面进行上传
            UploadFileUtils.mAliOssConfigsEntity = body.data
            if (isSingle) {
                UploadFileUtils.showMyProgressDialog()
                UploadFileUtils.setDialogTitle("文件上传中，请耐心等待哟~")
                UploadFileUtils.setDialogProgress(0)
                // The suffix is whatever follows the last dot: "a/b.clip.mp4" gives ".mp4"; a path
                // without a dot yields the whole path.
                val split0 = destPath.split(".").toTypedArray()
                UploadFileUtils.suffix = "." + split0[split0.size - 1]
                // The run block works on the stored config, so a null data field means no upload
                // starts.
                UploadFileUtils.mAliOssConfigsEntity?.run {
                    UploadFileUtils.doUpload(this, UploadFileUtils.suffix, destPath, listener, isSingle)
                }
            } else {
                // Batch mode only fetches the config here and reports success with an empty URL.
                listener?.onSuccess("")
            }
        }
    }

    /**
     * Like the error-body path, this dismisses the progress dialog in single mode.
     */
    override fun onFailed(failedMsg: String) {
        LogUtils.dTag("fileUpLoadLog", "视频上传失败")
        if (isSingle) {
            UploadFileUtils.dismissMyProgressDialog()
        }
        UploadFileUtils.deleteFile(File(destPath))
        listener?.onFailure(failedMsg)
    }
}
