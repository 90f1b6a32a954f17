/*
 * Coroutine context element registered under whatever key the constructor receives; uncaught
 * coroutine failures routed to it are logged through LogUtils.
 */
package com.teltavia.qijiang.fragement

import com.blankj.utilcode.util.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutine exception handler for the save-comment request that logs the throwable and does not
 * rethrow it.
 */
class SaveCommentExceptionLogger(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The context argument is not used; only the throwable is recorded.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtils.e(exception)
    }
}
