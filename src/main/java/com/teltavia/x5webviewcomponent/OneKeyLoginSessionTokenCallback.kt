/*
 * Router callback whose only override is onSuccess, which calls the adapter's onSuccess and then
 * invokes the captured SessionTokenAction once per successful result; error and cancel are left to
 * the adapter.
 */
package com.teltavia.x5webviewcomponent

import android.content.Intent
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.RouterResult

/**
 * 捕获的变量:
 * - notifyLoginData: SessionTokenAction 外部聚合对象
 *
 * 所在类:
 * - XHLJavascriptInterfaceUtils
 *
 * 功能描述:
 * 获取会话令牌的回调处理类
 *
 * 这个回调类处理路由跳转的结果，包含以下功能：
 * 1. 监听路由跳转的成功回调
 * 2. 成功后推送登录信息给JavaScript
 */
internal class OneKeyLoginSessionTokenCallback(private val notifyLoginData: SessionTokenAction) :
    BiCallback.BiCallbackAdapter<Intent>() {
    override fun onSuccess(result: RouterResult, intent: Intent) {
        super.onSuccess(result, intent)
        notifyLoginData.invoke()
    }
}
