/*
 * Coroutine exception handler for comment saving, registered under a key the caller supplies. When
 * a coroutine in its context fails, it logs the exception, re-enables the dialog's operations
 * through enableOperation, and shows the failed-saving toast.
 */
package com.teltavia.x5webviewcomponent.fragment

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltavia.x5webviewcomponent.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CommentSaveExceptionHandler(key: CoroutineContext.Key<*>, private val dialog: BottomCommentDialogFragment) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtils.e(exception)
        dialog.enableOperation()
        ToastUtils.showShort(R.string.web_failed_comment_saving)
    }
}
