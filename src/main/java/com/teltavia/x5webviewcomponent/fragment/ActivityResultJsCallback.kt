/*
 * Given a JS callback name, calls that function in the X5Fragment's web view. The argument is the
 * Intent's "par" string extra, or an empty string when the extra is absent.
 */
package com.teltavia.x5webviewcomponent.fragment

import android.content.Intent
import com.tencent.smtt.sdk.WebView
import com.teltavia.x5webviewcomponent.extension.callJSFunction

internal class ActivityResultJsCallback(private val dataResult: Intent, private val fragment: X5Fragment) :
    (String) -> Unit {

    override fun invoke(callbackFunction: String) {
        (fragment.mWebView as WebView).callJSFunction(
            callbackFunction,
            dataResult.getStringExtra("par") ?: ""
        )
    }
}
