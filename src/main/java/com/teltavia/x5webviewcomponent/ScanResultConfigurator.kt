/*
 * Stateless configurator that prepares WebView launch parameters for a scan result page.
 */
package com.teltavia.x5webviewcomponent

import com.teltavia.basecomponet.config.WebViewIntentParam

/**
 * 捕获的变量:
 * 无（静态单例对象）
 *
 * 所在类:
 * - XHLJavascriptInterfaceUtils
 *
 * 功能描述:
 * 扫描结果配置器，用于配置扫描结果的显示参数
 *
 * 配置包括：
 * - hideTopShareButton：隐藏顶部分享按钮
 * - hideBottomBar：隐藏底部工具栏
 * - titleTop：设置页面标题
 */
internal object ScanResultConfigurator : (WebViewIntentParam) -> Unit {
    override fun invoke(param: WebViewIntentParam) {
        param.apply {
            // Only these three fields are overwritten and every other field of param is left as it
            // was, so earlier settings survive.
            hideTopShareButton = true
            hideBottomBar = true
            titleTop = "扫描结果"
        }
    }
}
