/*
 * Sends the current login data to the page. It reads the session id and token from Configs and the
 * nickname, avatar URL and phone from UserUtils. It serialises them with Gson as a LoginDataEntity
 * and passes the JSON to the captured JS function.
 */
package com.teltavia.x5webviewcomponent

import com.blankj.utilcode.util.GsonUtils
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.utils.UserUtils
import com.teltavia.x5webviewcomponent.entity.LoginDataEntity
import com.teltavia.x5webviewcomponent.extension.callJSFunction

/**
 * 捕获的变量:
 * - utils: XHLJavascriptInterfaceUtils 外部聚合对象
 * - getTokenFun: String JS回调函数名
 *
 * 所在类:
 * - XHLJavascriptInterfaceUtils
 *
 * 功能描述:
 * 获取会话令牌的核心逻辑函数
 *
 * 这个Lambda函数将用户登录数据推送给JavaScript，包含以下功能：
 * 1. 构造LoginDataEntity对象封存登录数据
 * 2. 将会话令牌、令牌、昵称、头像、电话等信息封存
 * 3. 调用JavaScript回调函数传递数据
 */
internal class SessionTokenAction(val utils: XHLJavascriptInterfaceUtils, private val getTokenFun: String) :
    () -> Unit {
    override fun invoke() {
        // Values are read at invoke time, so the page gets the login state as it is now, not as it
        // was when the action was built.
        val user = UserUtils.getUserInfo()
        val entity = LoginDataEntity(
            Configs.getSessionId(),
            Configs.getToken(),
            user.nickname,
            user.imgUrl,
            user.telephone
        )
        // User data is read even when the WebView is gone; only the JS call is skipped.
        utils.mWebRef.get()?.callJSFunction(getTokenFun, GsonUtils.toJson(entity))
    }

}
