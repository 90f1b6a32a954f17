/*
 * Moves the progress dialog through video compression, then hands the compressed file at destPath
 * on to upload. On start it opens the dialog at 0 with a compressing title, and compression
 * progress fills only the first half of the bar. On success it retitles the dialog and calls
 * getAliConfig to upload. On failure it closes the dialog, deletes the file and tells the
 * listener.
 */
package com.teltavia.basecomponet.utils

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.teltavia.basecomponet.interfacer.FileUpLoadListener
import com.teltavia.basecomponet.utils.videozip.VideoCompress

import java.io.File

import kotlin.math.roundToInt

class VideoCompressUploadListener(private val destPath: String, private val listener: FileUpLoadListener?) :
    VideoCompress.CompressListener {
    override fun onStart() {
        LogUtils.dTag("fileUpLoadLog", "videoZipOnStart------------------------")
        // Only this setup is posted to the top activity's UI thread; the other callbacks touch the
        // dialog on whatever thread calls them.
        ActivityUtils.getTopActivity().runOnUiThread {
            UploadFileUtils.showMyProgressDialog()
            UploadFileUtils.setDialogTitle("视频压缩中，请耐心等待哟~")
            //将进度设置为0
            UploadFileUtils.setDialogProgress(0)
        }
    }

    override fun onSuccess() {
        UploadFileUtils.setDialogTitle("视频上传中，请耐心等待哟~")
        LogUtils.dTag("fileUpLoadLog", "videoZiponSuccess------------------------")
        LogUtils.dTag("fileUpLoadLog", "视频压缩成功，开始上传")
        // The upload and its result reporting go on from getAliConfig with the same destPath and
        // listener.
        UploadFileUtils.getAliConfig(destPath, listener)
    }

    /**
     * A compression failure is reported to the listener's onFailure, as an upload failure is.
     */
    override fun onFail() {
        LogUtils.dTag("fileUpLoadLog", "videoZipOnFail------------------------")
        UploadFileUtils.dismissMyProgressDialog()
        //将压缩后的视频删除
        UploadFileUtils.deleteFile(File(destPath))
        listener?.onFailure("视频压缩失败")
    }

    override fun onProgress(percent: Float) {
        // Example: percent 73.4 halves to 36.7 and rounds to 37, so a finished compression shows
        // 50.
        LogUtils.dTag("fileUpLoadLog", "videoZipProgress------------------------${Math.round(percent)}")
        //将压缩的进度控制在0-50%之间
        UploadFileUtils.setDialogProgress((percent / 2).roundToInt())
    }
}
