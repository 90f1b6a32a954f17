/*
 * Cancel handler for a confirm dialog: invoking it runs the entity's callbackCancel JavaScript
 * function in the given WebView.
 */
package com.teltavia.x5webviewcomponent

import com.tencent.smtt.sdk.WebView
import com.teltavia.x5webviewcomponent.entity.AppConfirmEntity
import com.teltavia.x5webviewcomponent.extension.callJSFunction

internal class AppConfirmCancelAction(private val data: AppConfirmEntity, private val webView: WebView) : () -> Unit {
    override fun invoke() {
        // A null or empty callbackCancel means no JavaScript call is made.
        data.callbackCancel?.takeIf {
            it.isNotEmpty()
        }?.let {
            webView.callJSFunction(it)
        }
    }
}
