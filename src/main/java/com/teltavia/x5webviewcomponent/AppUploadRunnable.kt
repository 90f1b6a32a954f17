/*
 * Runnable that starts an XHLUploadUtil image pick with num and reports the outcome to a
 * JavaScript callback in the WebView.
 */
package com.teltavia.x5webviewcomponent

import com.tencent.smtt.sdk.WebView
import com.teltavia.basecomponet.extension.ifNotEmpty
import com.teltavia.basecomponet.utils.XHLUploadUtil
import com.teltavia.x5webviewcomponent.extension.callJSFunction

internal class AppUploadRunnable(private val num: Int, private val callback: String, private val webView: WebView) :
    Runnable {
    override fun run() {
        // The remaining pick options keep their defaults
        XHLUploadUtil.getInstance().pickImage(
            num,
            onComplete = { images ->
                callback.ifNotEmpty {
                    // Picked results are joined with commas, so [a.jpg, b.jpg] becomes
                    // "a.jpg,b.jpg". A failure sends an empty string, and an empty callback name
                    // goes through ifNotEmpty in both cases.
                    webView.callJSFunction(it, images.joinToString(","))
                }
            },
            onFailure = {
                callback.ifNotEmpty {
                    webView.callJSFunction(it, "")
                }
            })
    }
}
