/*
 * Acts as a coroutine exception handler tied to one comment dialog. When a coroutine running with
 * this element fails, it logs the error, unlocks the dialog and tells the user. The context key
 * comes from the constructor rather than being fixed, so only lookups with that same key find this
 * element.
 */
package com.teltavia.newscomponet.comment

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CommentSaveExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val dialog: BottomCommentDialogFragment
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key ) {
        /**
         * Logs the error, re-enables the dialog so the user can retry the comment, then shows a
         * short save-failed toast.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogUtils.e(exception)
            dialog.enableOperation()
            ToastUtils.showShort(com.teltavia.x5webviewcomponent.R.string.web_failed_comment_saving)
        }
    }
