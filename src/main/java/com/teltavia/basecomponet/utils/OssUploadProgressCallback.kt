/*
 * Forwards OSS upload progress for a put request to a FileUpLoadListener. For single-file uploads
 * it also mirrors the progress as a whole-number percentage into the shared progress dialog, and
 * it logs each update.
 */
package com.teltavia.basecomponet.utils

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.LogUtils
import com.teltavia.basecomponet.interfacer.FileUpLoadListener

internal class OssUploadProgressCallback<T>(private val listener: FileUpLoadListener?, private val isSingle: Boolean) :
    OSSProgressCallback<PutObjectRequest> {
    /**
     * Progress is only reported when a listener exists; the dialog is only updated for single-file
     * uploads.
     */
    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
        if (listener != null) {
            if (isSingle) {
                // Percentage of bytes sent, multiplied before dividing so Long math keeps
                // precision: 512 of 2048 bytes gives 25.
                UploadFileUtils.setDialogProgress((100 * currentSize / totalSize).toInt())
            }
            // totalSize must be above zero, because Long division by zero throws
            // ArithmeticException here and in the dialog update above.
            LogUtils.dTag(
                "fileUpLoadLog", "videoUpLoadProgress------------------------"
                        + 100 * currentSize / totalSize + "%"
            )
            listener.onProgress(currentSize, totalSize)
        }
    }

}
