/*
 * Drives page JavaScript from an X5 WebView: it calls functions through javascript: URLs, checks
 * asynchronously whether a name is a function, and sets font size natively on Samsung ROMs or
 * through the page's changeFontSize otherwise; the JvmName twins let Java pass the WebView as an
 * argument.
 */
package com.teltavia.x5webviewcomponent.extension

import com.blankj.utilcode.util.RomUtils
import com.tencent.smtt.sdk.WebView
import org.json.JSONObject

/**
 * String params go in as JS string literals; "%" is written as \u0025 because a javascript: URL is
 * percent-decoded before it runs.
 */
fun WebView.callJSFunction(functionName: String, vararg params: Any) {
    // With no params this yields "", so the URL becomes e.g. "javascript:f()"; non-strings go in
    // through toString().
    val parameters =
        params.takeIf { it.isNotEmpty() }?.joinToString(separator = ",") {
            if (it is String) JSONObject.quote(it).replace("%", "\\u0025") else it.toString()
        }
            .orEmpty()
    loadUrl("javascript:$functionName($parameters)")
}

@JvmName("callJSFunctionOn")
fun callJSFunction(webView: WebView, functionName: String, vararg params: Any) = webView.callJSFunction(functionName, *params)

fun WebView.checkJSFunctionExist(functionName: String, callback: (Boolean) -> Unit) {
    evaluateJavascript("javascript:typeof $functionName == 'function'") {
        // The callback gets the result as JSON text, so only the literal "true" counts.
        val isFunction = if (it.isNullOrEmpty()) false else it == true.toString()
        callback.invoke(isFunction)
    }
}

@JvmName("checkJSFunctionExistOn")
fun checkJSFunctionExist(webView: WebView, functionName: String, callback: (Boolean) -> Unit) = webView.checkJSFunctionExist(functionName, callback)

fun WebView.setWebFontSize(fontSizeCode: Int) {
    if (RomUtils.isSamsung()) {
        val webSetting = settings
        webSetting.setDefaultFontSize(
            when (fontSizeCode) {
                // Code 1 maps to 14 and 3 to 20; any other code, 2 included, gets 17.
                1 -> 14
                3 -> 20
                else -> 17//默认是17
            }
        )
    } else {
        callJSFunction("changeFontSize", fontSizeCode)
    }
}
