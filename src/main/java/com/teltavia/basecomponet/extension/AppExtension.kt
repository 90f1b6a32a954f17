/*
 * Opens a login screen through the component Router and hands the result Intent to the callback
 * only when the screen finishes with RESULT_OK. Configs picks the screen: the one-key login route,
 * or the user login route, which also gets a flag saying whether third-party login is needed.
 */
package com.teltavia.basecomponet.extension

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.teltavia.basecomponet.config.Configs
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult

/**
 *
 * @Description app层通用的扩展。为了防止不同的扩展函数名字相同，以文件名来区别每一个文件
 */

/**
 * 跳转到登录页（如果开启了一键登录，跳转后界面是一键登录界面，否则是填手机号登录界面）
 */
fun Context.toLogin(callback: (Intent) -> Unit = {}) {
    // The config is read on every call, so the route follows its current value.
    if (Configs.isIsToOneLoginActivity()) {
        Router.with(this)
                .host("onekeylogin")
                .path("onekeylogin.onekeyloginactivity")
                .requestCodeRandom()
                .forwardForIntentAndResultCodeMatch(object : BiCallback.BiCallbackAdapter<Intent>() {
                    override fun onSuccess(result: RouterResult, intent: Intent) {
                        super.onSuccess(result, intent)
                        // The default callback does nothing, so callers that only need the screen
                        // shown can leave it out.
                        callback.invoke(intent)
                    }
                }, Activity.RESULT_OK)
    } else {
        Router.with(this)
                .host("user")
                .path("user.loginactivity")
                .putBoolean("loginactivity_is_need_third_login_params", Configs.isIsNeedThirdLogin())
                .requestCodeRandom()
                .forwardForIntentAndResultCodeMatch(object : BiCallback.BiCallbackAdapter<Intent>() {
                    override fun onSuccess(result: RouterResult, intent: Intent) {
                        super.onSuccess(result, intent)
                        callback.invoke(intent)
                    }
                }, Activity.RESULT_OK)
    }

}
