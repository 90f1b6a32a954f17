/*
 * Collects the session id, token and user profile fields into a LoginDataEntity and passes it as
 * JSON to a named JavaScript callback.
 */
package com.teltavia.x5webviewcomponent

import com.blankj.utilcode.util.GsonUtils
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.extension.runOnUiThread
import com.teltavia.basecomponet.utils.UserUtils
import com.teltavia.x5webviewcomponent.entity.LoginDataEntity
import com.teltavia.x5webviewcomponent.extension.callJSFunction

internal class AppSessionTokenTask(private val utils: XHLJavascriptInterfaceUtils, private val callBackFunction: String) : () -> Unit {
    override fun invoke() {
        val userInfo = UserUtils.getUserInfo()
        val loginData = LoginDataEntity(Configs.getSessionId(),
                Configs.getToken(),
                userInfo.nickname,
                userInfo.imgUrl,
                userInfo.telephone)
        // The data is gathered on the calling thread, and only the WebView call is posted to the
        // UI thread. The call is skipped if mWebRef.get() yields null.
        runOnUiThread {
            utils.mWebRef.get()?.callJSFunction(callBackFunction, GsonUtils.toJson(loginData))
        }
    }
}
