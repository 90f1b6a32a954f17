/*
 * Error callback for batch uploads that runs the given onFailure and then shows a short failure
 * toast.
 */
package com.teltavia.basecomponet.utils

import com.blankj.utilcode.util.ToastUtils

internal class BatchUploadErrorHandler(
    private val onFailure: () -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The error text is ignored. onFailure runs before the toast is shown.
        onFailure()
        ToastUtils.showShort("上传失败")
    }
}
