/*
 * Wraps onComplete so each call then saves the app version code.
 */
package com.teltavia.basecomponet.utils

private inline fun XHLColumnInitializer.onCompleteCallback(
    crossinline onComplete: (json : String) -> Unit): (String) -> Unit = {
    onComplete(it)
    // 初始化完毕，保存版本信息
    XHLSPUtils.saveAppVersionCode()
}
