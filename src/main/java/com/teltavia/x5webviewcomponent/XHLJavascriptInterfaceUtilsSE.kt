/*
 * Serves as the JavaScript bridge object for an X5 WebView page, with each `@JavascriptInterface`
 * method callable from the page's scripts. `getUserInfo` returns JSON built from a
 * `LoginDataEntity` whose fields are all empty. `redirectUrl` parses the page's JSON into a
 * `RedirectUrlEntity`, maps it into a `NewsEntity` plus a `WebViewIntentParam`, and hands both to
 * `WebComponentService` to open a new web screen. `standardEditionEnabled` answers the page by
 * calling the named JavaScript callback with `true` on the held WebView.
 */
package com.teltavia.x5webviewcomponent

import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.GsonUtils
import com.tencent.smtt.sdk.WebView
import com.teltavia.basecomponet.config.WebViewIntentParam
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.extension.base64Decode
import com.teltavia.basecomponet.extension.toIntOrDefault
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService
import com.teltavia.x5webviewcomponent.entity.LoginDataEntity
import com.teltavia.x5webviewcomponent.entity.RedirectUrlEntity
import com.teltavia.x5webviewcomponent.extension.callJSFunction
import com.xiaojinzi.component.impl.service.ServiceManager
import java.lang.ref.WeakReference

/**
 *  Description:精简版本的JavaScriptInterface，只有页面跳转的方法用来跳精编版的webview
 */
class XHLJavascriptInterfaceUtilsSE(webView: WebView) {

    /**
     * A weak reference lets the WebView be collected while the bridge still exists; once it is
     * gone, `get()` yields null and callbacks are skipped.
     */
    private val mWebRef = WeakReference(webView)

    /**
     * 获取预售用户信息
     */
    @JavascriptInterface
    fun getUserInfo(): String {
        // All five fields are empty strings, so the page always receives a JSON object of empty
        // values.
        val data = LoginDataEntity("", "", "", "", "")
        return GsonUtils.toJson(data)
    }

    /**
     * 页面跳转方法 内容模块通用配置+组件化跳转类型
     * @param json 跳转的内容模块参数
     */
    @JavascriptInterface
    fun redirectUrl(json: String) {

        // Every field read below is nullable and is passed through `orEmpty()` before use, so a
        // key missing from the JSON becomes an empty string rather than null.
        val redirectUrlEntity: RedirectUrlEntity = GsonUtils.fromJson(json, RedirectUrlEntity::class.java)
        val newsEntity = NewsEntity().apply {
            id = redirectUrlEntity.id.orEmpty()
            informationId = redirectUrlEntity.sourceId.orEmpty()
            // Numeric fields arrive from the page as strings and are converted here.
            sourceType = redirectUrlEntity.sourceType.orEmpty().toIntOrDefault()
            detailViewType = redirectUrlEntity.detailViewType.orEmpty().toIntOrDefault()
            // `type` copies the already converted `detailViewType`, so both carry the same number.
            type = detailViewType
            commentType = redirectUrlEntity.commentType.orEmpty().toIntOrDefault()
            shareUrl = redirectUrlEntity.shareUrl.orEmpty()
            images = redirectUrlEntity.shareImgUrl.orEmpty()
            // The page sends `title`, `shareTitle` and `synopsis` Base64-encoded, and they are
            // decoded here; `shareImgUrl` is stored in `images`.
            title = redirectUrlEntity.title.orEmpty().base64Decode()
            // `url` is the only field copied without `orEmpty()`, so it keeps whatever value the
            // parsed entity holds.
            url = redirectUrlEntity.url
            shareTitle = redirectUrlEntity.shareTitle.orEmpty().base64Decode()
            synopsis = redirectUrlEntity.synopsis.orEmpty().base64Decode()
        }

        val webIntentParam = WebViewIntentParam.of {
            // Only the exact string "0" hides a bar; for example, `isShowTop` null becomes "" and
            // `"" == "0"` is false, so the top bar stays visible.
            hideTopBar = redirectUrlEntity.isShowTop.orEmpty() == "0"
            hideBottomBar = redirectUrlEntity.isShowBottom.orEmpty() == "0"
            hideTopShareButton = redirectUrlEntity.isShowMore.orEmpty() == "0"

            // Every screen opened through this bridge has `standardEditionEnabled` set to true.
            standardEditionEnabled = true
        }

        // If no `WebComponentService` is registered, `get` yields null and the safe call skips
        // navigation without any error.
        val webComponentService = ServiceManager.get(WebComponentService::class.java)
        webComponentService?.openWebActivity(newsEntity, webIntentParam)
    }

    /**
     * 预售支持精编版的WebView做兼容
     */
    @JavascriptInterface
    fun standardEditionEnabled(callback: String) {
        // `callback` is the JavaScript function name supplied by the page, which is invoked with
        // `true`.
        mWebRef.get()?.callJSFunction(callback, true)
    }

    /**
     * app获取token
     * @param getTokenFun 回调函数
     */
    @JavascriptInterface
    fun getSessionToken(getTokenFun: String) {
    }

    /*****************************************
     *****************需要支持跳转的js方法*****************
     ****************************************/

    /**
     * app获取userId
     * @param callBackFunction 回调函数
     * @param isLogin (1，文件准备页相关判断是否登陆；2，立即认证相关判断是否登陆；3，判断是否登陆去精编版)
     */
    @JavascriptInterface
    fun appSessionToken(callBackFunction: String, isLogin: Int) {

    }

    /**
     * app检查登录
     * @param callBackFunction 回调函数
     * @param loginType (0，暂不用；1，静默认证前判断需要登陆；2，设置页面判断是否登陆；3，判断是否登陆展示订单)
     */
    @JavascriptInterface
    fun appForceToken(callBackFunction: String, loginType: Int) {

    }

    /**
     * 登录
     */
    @JavascriptInterface
    fun redirectLogin() {

    }

    /**
     * 底部栏配置
     * @param jsonParam 具体参数配置
     */
    @JavascriptInterface
    fun bottomBarConfig(jsonParam: String) {
    }

    /**
     * 头部栏配置
     * @param json 具体参数配置
     */
    @JavascriptInterface
    fun topBarConfig(json: String) {
    }

    /**
     * 分享配置
     * @param jsonParam 具体参数配置
     */
    @JavascriptInterface
    fun shareConfig(jsonParam: String) {
    }
}
