package com.teltavia.basecomponet.service.onekeylogincomponentservice

import com.teltavia.basecomponet.interfacer.CommonInterface

/**
 * Contract for one-key login, kept behind an interface so callers need not link the login module.
 */
interface OneKeyLoginComponentService {
    /*定向跳转一键登录*/
    fun toOneKeyLogin()

    /**
     * 根据到不同的跳转一键登录
     * @param code code=1002跳转到登录注册，
     * code =1003跳转到一键登录
     * isNeedLocalLogin=true -》一键登录失败，跳转登录注册，=false-》一键登录失败，不跳转登录注册
     * callback 流程控制方法：
     *   1) 成功拉起一键登陆页面，callback.callback("onSuccess")
     *   2) 本地判断流程无法拉起一键，附带原因描述 callback.callback("reason", "$func 无法拉起一键登陆：$reason")
     *   3) 成功获取登陆Token后，将在内部管理，此处的"onGetToken"意味着一键登陆流程已经结束 callback.callback("onGetToken", "OpenLogin 获取Token成功：$TOKEN")
     *   4) 获取登陆Token失败时，callback.callback("onGetTokenFailed", "OneKeyLogin 获取Token失败：${it.msg}")
     */
    fun toOneKeyLoginWithCallBack(code:Int? = 1003,isNeedLocalLogin:Boolean? = true, callback: CommonInterface<*>)
}
