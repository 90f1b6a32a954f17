package com.teltavia.x5webviewcomponent

import com.tencent.smtt.sdk.WebView
import com.teltavia.basecomponet.entity.PlatformAuthEntity
import com.teltavia.x5webviewcomponent.config.XHLWebViewManager
import com.teltavia.x5webviewcomponent.extension.callJSFunction

class WeixinSessionTokenCallback(private val callback: String) : (PlatformAuthEntity) -> Unit {
    override fun invoke(authEntity: PlatformAuthEntity) {
        val unionId = authEntity.unionId
        // No call is made when no webView is registered; the callback gets the unionId.
        XHLWebViewManager.getWebView()?.apply {
            callJSFunction(this, callback, unionId)
        }
    }
}
