/*
 * Adapts FileUpLoadListener to two Kotlin lambdas for single-file uploads. A successful URL
 * becomes a one-item list for onComplete, and any failure calls onFailure and shows a short toast.
 */
package com.teltavia.basecomponet.utils

import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.interfacer.FileUpLoadListener

class SingleFileUploadListener(
    private val onComplete: (List<String>) -> Unit,
    private val onFailure: () -> Unit,
) : FileUpLoadListener {
    override fun onSuccess(videoUrl: String) {
        // The single URL is wrapped in a one-item list so callers share the multi-file success
        // type.
        onComplete(listOf(videoUrl))
    }

    override fun onFailure(errorMsg: String?) {
        // errorMsg is dropped, so only the toast tells the user what happened.
        onFailure()
        // onFailure() runs first, so if it throws, no toast appears.
        ToastUtils.showShort("上传失败")
    }

    /**
     * Progress updates are ignored.
     */
    override fun onProgress(currentSize: Long, totalSize: Long) {
    }

}
