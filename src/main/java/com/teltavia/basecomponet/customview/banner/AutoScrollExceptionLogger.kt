/*
 * Coroutines look a handler up by CoroutineExceptionHandler's key, so this one only takes effect
 * when constructed with that key; the key is not fixed here.
 */
package com.teltavia.basecomponet.customview.banner

import com.blankj.utilcode.util.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Handler only logs uncaught coroutine failures, so a failed auto-scroll job stops quietly instead
 * of crashing.
 */
class AutoScrollExceptionLogger(key : CoroutineContext.Key<*> ) : AbstractCoroutineContextElement(key),CoroutineExceptionHandler{


    /**
     * The context argument is ignored; only the throwable is logged.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtils.e(exception)
    }


}
