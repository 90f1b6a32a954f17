/*
 * Callback contract reporting a failed share with its throwable, or a successful share.
 */
package com.teltavia.basecomponet.interfacer

/**
 * js 回调
 */
interface JsUMengCallBack {
    fun shareError(throwable: Throwable)

    fun shareSuccess()
}
