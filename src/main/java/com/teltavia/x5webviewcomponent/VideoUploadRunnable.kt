/*
 * Runnable that opens the shared video picker and answers the page function named in callback.
 * When timeInMillis is 0, the page gets one JSON object built from ChooseVideoCallbackEntity. Any
 * other value gives two string arguments, video URL then cover URL. The limit is read from the
 * AtomicReference only when run starts.
 */
package com.teltavia.x5webviewcomponent

import com.tencent.smtt.sdk.WebView
import com.teltavia.basecomponet.utils.toJsonStr
import com.teltavia.basecomponet.utils.XHLUploadUtil
import com.teltavia.x5webviewcomponent.entity.ChooseVideoCallbackEntity
import com.teltavia.x5webviewcomponent.extension.callJSFunction
import java.util.concurrent.atomic.AtomicReference

/**
 * timeInMillis only picks the callback format; the picker's limit comes from timeInSec.
 */
class VideoUploadRunnable(private val timeInSec: AtomicReference<Int?>, private val timeInMillis: Int, private val webView: WebView, private val callback: String) : Runnable {
    override fun run() {
        // A null timeInSec is passed to the picker as 0.
        XHLUploadUtil.getInstance().pickVideo(timeInSec.get() ?: 0, { videoUrl, coverUrl ->
            if (timeInMillis == 0) {
                // The entity takes the cover first and the video second, the reverse of the
                // two-argument call below.
                val entity = ChooseVideoCallbackEntity(coverUrl, videoUrl)
                callJSFunction(webView, callback, entity.toJsonStr())
            } else {
                // Example: timeInMillis 15000 reaches this branch, and the page gets videoUrl and
                // then coverUrl as separate arguments.
                callJSFunction(webView, callback, videoUrl, coverUrl)
            }
        }, {
            // On failure the same two formats are kept, with an empty entity or two empty strings.
            if (timeInMillis == 0) {
                val entity = ChooseVideoCallbackEntity()
                callJSFunction(webView, callback, entity.toJsonStr())
            } else {
                callJSFunction(webView, callback, "", "")
            }
        })
    }
}
