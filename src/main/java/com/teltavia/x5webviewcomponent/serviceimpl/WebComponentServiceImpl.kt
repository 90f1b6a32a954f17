/*
 * Implements WebComponentService in three ways: it builds JSON launch parameters for the web
 * screen, starts X5WebActivity through several overloads, and forwards page commands to web views
 * that XHLWebViewManager holds. Both parameter builders fill a WebViewIntentParam and serialize it
 * with Gson, so callers receive a JSON string, not the object. loadUrl and callJSFunction act only
 * on the web view that getWebView returns, and they do nothing when it is null. setWebFontSize
 * instead reaches every web view that the manager visits.
 */
package com.teltavia.x5webviewcomponent.serviceimpl

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.teltavia.basecomponet.config.WebViewIntentParam
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService
import com.teltavia.x5webviewcomponent.activity.X5WebActivity
import com.teltavia.x5webviewcomponent.config.XHLWebViewManager
import com.teltavia.x5webviewcomponent.extension.callJSFunction
import com.teltavia.x5webviewcomponent.extension.setWebFontSize

class WebComponentServiceImpl : WebComponentService {

    /**
     * Copies each flag into a new WebViewIntentParam, putting showTitleStr in titleTop and
     * isBackMain in backToMain, then returns the result as JSON.
     */
    override fun getWebParam(
        isHideTop: Boolean,
        isHideTopMore: Boolean,
        isHideBottom: Boolean,
        isHideBottomZan: Boolean,
        isHideBottomComment: Boolean,
        isHideBottomCollect: Boolean,
        isBackMain: Boolean,
        showTitleStr: String
    ): String {
        val param = WebViewIntentParam()
        param.titleTop = showTitleStr//标题
        param.isHideTop = isHideTop
        param.isHideTopMore = isHideTopMore
        param.isHideBottom = isHideBottom
        param.isHideBottomZan = isHideBottomZan
        param.isHideBottomComment = isHideBottomComment
        param.isHideBottomCollect = isHideBottomCollect
        param.backToMain = isBackMain
        return GsonUtils.toJson(param)
    }

    /**
     * Sets exactly the same fields as getWebParam, so both methods return identical JSON for
     * identical arguments.
     */
    override fun getAskPoliticsWebParam(
        isHideTop: Boolean,
        isHideTopMore: Boolean,
        isHideBottom: Boolean,
        isHideBottomZan: Boolean,
        isHideBottomComment: Boolean,
        isHideBottomCollect: Boolean,
        isBackMain: Boolean,
        showTitleStr: String
    ): String {
        val param = WebViewIntentParam()
        param.titleTop = showTitleStr//标题
        param.isHideTop = isHideTop
        param.isHideTopMore = isHideTopMore
        param.isHideBottom = isHideBottom
        param.isHideBottomZan = isHideBottomZan
        param.isHideBottomComment = isHideBottomComment
        param.isHideBottomCollect = isHideBottomCollect
        param.backToMain = isBackMain
        return GsonUtils.toJson(param)
    }

    /**
     * Each openWebActivity overload only delegates to the matching X5WebActivity starter, and the
     * Context overload hands the caller's context on.
     */
    override fun openWebActivity(url: String, title: String) {
        X5WebActivity.startSimple(url, title)
    }

    override fun openWebActivity(url: String, title: String, backToMain: Boolean) {
        X5WebActivity.startSimple(url, title, backToMain)
    }

    override fun openWebActivity(newsEntity: NewsEntity, param: WebViewIntentParam) {
        X5WebActivity.start(newsEntity, param)
    }

    override fun openWebActivity(context: Context, newsEntity: NewsEntity, param: WebViewIntentParam) {
        X5WebActivity.start(context, newsEntity, param)
    }

    /**
     * Uses the separate startByPush entry of X5WebActivity, not start.
     */
    override fun openWebActivityByPush(newsEntity: NewsEntity, param: WebViewIntentParam) {
        X5WebActivity.startByPush(newsEntity, param)
    }

    override fun loadUrl(url: String) {
        // URLs that begin with "javascript:" are ignored here, so this method runs no script; any
        // other URL loads in the current web view, if one exists.
        if (!url.startsWith("javascript:")) {
            XHLWebViewManager.getWebView()?.loadUrl(url)
        }
    }

    override fun callJSFunction(functionName: String, vararg params: Any) {
        // The spread operator passes the varargs on unchanged; nothing runs when getWebView
        // returns null.
        XHLWebViewManager.getWebView()?.callJSFunction(functionName, *params)
    }

    override fun setWebFontSize(fontSizeCode: Int) {
        // Applies the size code to every web view the manager hands to this lambda, not just the
        // current one.
        XHLWebViewManager.callOnAllWebViews { webView ->
            webView.setWebFontSize(fontSizeCode)
        }
    }
}
