/*
 * Configures a WebViewIntentParam for embedding. The top share button and the bottom bar are
 * always hidden, while top-bar visibility and the title come from the constructor arguments.
 */
package com.teltavia.x5webviewcomponent.fragment

import com.teltavia.basecomponet.config.WebViewIntentParam

internal class X5FragmentParamInit(private val topBarDisable: Boolean, private val title: String) :
    (WebViewIntentParam) -> Unit {

    override fun invoke(wevViewIntentParam: WebViewIntentParam) {
        // 隐藏 webview 的顶部分享按钮
        wevViewIntentParam.hideTopShareButton = true
        // 隐藏 webview 的底部点赞评论分享按钮
        wevViewIntentParam.hideBottomBar = true
        // Passing topBarDisable as true hides the whole top bar.
        wevViewIntentParam.hideTopBar = topBarDisable
        wevViewIntentParam.titleTop = title
    }
}
