/*
 * Defines the intent extra keys for launch parameters, a callback function name and page refresh.
 */
package com.teltavia.x5webviewcomponent.config

object WebActivityIntentParams {
    /** 启动web的参数  */
    const val EXTRA_PARAMS = "par"

    /** 回调函数  */
    const val EXTRA_CALLBACK_FUNCTION = "callBackFun"

    /** 刷新页面  */
    const val EXTRA_REFRESH_PAGE = "EXTRA_REFRESH_PAGE"
}
