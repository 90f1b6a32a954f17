/*
 * Passed as a (Throwable) -> Unit; the page function gets one string, the throwable's class name
 * and message, and can tell it from the literal success only by its content.
 */
package com.teltavia.x5webviewcomponent

import com.tencent.smtt.sdk.WebView
import com.teltavia.basecomponet.entity.ShareDataEntity
import com.teltavia.x5webviewcomponent.extension.callJSFunction

/**
 * Failure path of a platform share: passes the throwable's toString() to the same shareCallback as
 * success.
 */
class ShareToPlatformErrorAction(private val webView: WebView, private val shareData: ShareDataEntity) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callJSFunction(webView, shareData.shareCallback.toString(), it.toString())
    }
}
