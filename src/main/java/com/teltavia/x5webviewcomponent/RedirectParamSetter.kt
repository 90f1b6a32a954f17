/*
 * Copies a RedirectUrlEntity's visibility flags onto a WebViewIntentParam. Each element is hidden
 * only when its flag equals the string "0".
 */
package com.teltavia.x5webviewcomponent

import com.teltavia.basecomponet.config.WebViewIntentParam
import com.teltavia.x5webviewcomponent.entity.RedirectUrlEntity

/**
 * 捕获的变量:
 * - redirectUrlEntity: RedirectUrlEntity 重定向实体
 *
 * 所在类:
 * - XHLJavascriptInterfaceUtils
 *
 * 功能描述:
 * 重定向参数设置器，用于配置WebView Intent参数
 *
 * 这个设置器负责：
 * 1. 根据重定向实体配置WebView参数
 * 2. 设置顶部栏显示/隐藏
 * 3. 设置底部栏显示/隐藏
 * 4. 设置分享按钮显示/隐藏
 *
 * 参数映射：
 * - isShowTop == "0" -> hideTopBar = true
 * - isShowBottom == "0" -> hideBottomBar = true
 * - isShowMore == "0" -> hideTopShareButton = true
 */
internal class RedirectParamSetter(private val redirectUrlEntity: RedirectUrlEntity) :
    (WebViewIntentParam) -> Unit {
    override fun invoke(
        param: WebViewIntentParam
    ) {
        param.apply {
            // Any other value sets the hide flag to false. For example, isShowTop "1",
            // isShowBottom "0" and isShowMore "2" give hideTopBar false, hideBottomBar true and
            // hideTopShareButton false.
            hideTopBar = redirectUrlEntity.isShowTop == "0"
            hideBottomBar = redirectUrlEntity.isShowBottom == "0"
            hideTopShareButton = redirectUrlEntity.isShowMore == "0"
        }
    }
}
