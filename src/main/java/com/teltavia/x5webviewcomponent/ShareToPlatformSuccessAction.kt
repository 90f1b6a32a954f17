/*
 * A no-argument function object, so the share call passes no result; the callback name is read
 * from shareData when invoke runs, not at construction.
 */
package com.teltavia.x5webviewcomponent

import com.tencent.smtt.sdk.WebView
import com.teltavia.basecomponet.entity.ShareDataEntity
import com.teltavia.x5webviewcomponent.extension.callJSFunction

/**
 * Success path of a platform share: reports the fixed string "success" to the page's
 * shareCallback.
 */
class ShareToPlatformSuccessAction(private val webView: WebView, private val shareData: ShareDataEntity) : () -> Unit {
    override fun invoke() {
        callJSFunction(webView, shareData.shareCallback.toString(), "success")
    }
}
