/*
 * Tracks WebViews in a process-wide stack of weak references, so the stack alone never keeps a
 * WebView alive. The newest entry is the current one.
 */
package com.teltavia.x5webviewcomponent.config

import com.tencent.smtt.sdk.WebView
import java.lang.ref.WeakReference
import java.util.Stack

/**
 * 以弱引用保存WebView的栈。
 */
object XHLWebViewManager {

    private val mWebViewStack = Stack<WeakReference<WebView>>()

    fun addWebView(webView: WebView) {
        mWebViewStack.push(WeakReference(webView))
    }

    fun removeWebView() {
        if (mWebViewStack.isNotEmpty()) {
            mWebViewStack.pop()
        }
    }

    fun getWebView(): WebView? {
        // Returns null both when the stack is empty and when the top WebView has been collected.
        return if (mWebViewStack.isEmpty()) null else mWebViewStack.peek().get()
    }

    fun callOnAllWebViews(operation: (WebView) -> Unit) {
        mWebViewStack.forEach {
            // Collected entries are skipped here but stay in the stack until popped.
            it.get()?.let(operation)
        }
    }

}
