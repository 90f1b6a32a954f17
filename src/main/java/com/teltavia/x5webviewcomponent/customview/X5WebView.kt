/*
 * Sets up a TBS WebView whose behavior comes entirely from manuallyInit. It has to be called once
 * after construction and before the first load, because the constructor applies no settings,
 * clients or bridge. Navigation stays in the view for http and https and goes to an external app
 * otherwise. Title, fullscreen video and file chooser events go to whatever UI host
 * XHLWebUiManager returns when the event arrives, and each event is dropped when there is no host.
 */
package com.teltavia.x5webviewcomponent.customview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.teltavia.x5webviewcomponent.XHLJavascriptInterfaceUtils
import com.teltavia.x5webviewcomponent.XHLJavascriptInterfaceUtilsSE
import com.teltavia.x5webviewcomponent.config.XHLWebUiManager
import com.teltavia.x5webviewcomponent.entity.OpenFileChooserEntity

/**
 * The page view of the web screen. manuallyInit sets up the page settings, hands title, fullscreen
 * video and file chooser events to the current UI host, and attaches the JS bridge under the name
 * the pages call.
 */
class X5WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    /**
     * The standard edition gets the reduced bridge, which only opens pages.
     */
    fun manuallyInit(standardEditionEnabled: Boolean) {
        // JavaScript must be on for pages to reach the bridge added below, and DOM storage and
        // database let pages keep local data. Wide viewport with overview mode lays the page out
        // at its declared width and scales it to fit, with zoom turned off.
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            javaScriptCanOpenWindowsAutomatically = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
        // Both clients are property initializers, so they already exist when manuallyInit runs
        // even though they are declared after it.
        webViewClient = mWebViewClient
        webChromeClient = mWebChromeClient
        // Either bridge is registered under the same JS_OBJECT_NAME, so pages use one name
        // whichever edition is on.
        if (standardEditionEnabled) {
            addJavascriptInterface(XHLJavascriptInterfaceUtilsSE(this), JS_OBJECT_NAME)
        } else {
            addJavascriptInterface(XHLJavascriptInterfaceUtils(this), JS_OBJECT_NAME)
        }
    }

    private val mWebViewClient = object : WebViewClient() {
        // Web pages load in place; other schemes (tel:, mailto:, app links) go to the app that
        // handles them.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning false lets the view load web URLs itself.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false
            }
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                // When no app handles the scheme, the error is only logged and true is still
                // returned, so the view neither loads the URL nor shows an error page.
                e.printStackTrace()
            }
            return true
        }
    }

    private val mWebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A null title is passed on as an empty string.
            XHLWebUiManager.getUiHost()?.topBar?.onTitleReceived(title ?: "")
        }

        override fun onShowCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
            // With no UI host the custom view is not shown and the callback is never called.
            XHLWebUiManager.getUiHost()?.webContent?.onShowFullscreenVideoView(view, callback)
        }

        override fun onHideCustomView() {
            XHLWebUiManager.getUiHost()?.webContent?.onHideFullscreenVideoView()
        }

        override fun openFileChooser(callback: ValueCallback<Uri?>, acceptType: String?, capture: String?) {
            // This older chooser answers with a single Uri, so it goes into the entity's callback
            // field rather than callbackForAndroid5.
            XHLWebUiManager.getUiHost()?.webContent
                ?.onOpenFileChooser(OpenFileChooserEntity(callback = callback, requestCode = FILE_CHOOSER_REQUEST_CODE))
        }

        override fun onShowFileChooser(
            webView: WebView?,
            callback: ValueCallback<Array<Uri>>,
            params: FileChooserParams?
        ): Boolean {
            // With no host, returning false tells the view the chooser was not handled. Returning
            // true leaves the callback for the host to answer.
            val webContent = XHLWebUiManager.getUiHost()?.webContent ?: return false
            webContent.onOpenFileChooser(OpenFileChooserEntity(callbackForAndroid5 = callback, requestCode = FILE_CHOOSER_REQUEST_CODE))
            return true
        }
    }

    companion object {
        /** The name the pages call the native bridge by. */
        const val JS_OBJECT_NAME = "AppJsObj"

        /**
         * Both chooser paths put this same code in the entity they hand to the host.
         */
        const val FILE_CHOOSER_REQUEST_CODE = 0x5F1
    }
}
