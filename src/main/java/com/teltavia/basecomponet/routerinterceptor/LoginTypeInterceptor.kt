/*
 * Router interceptor that, when Configs enables one-key login, hands off to
 * OneKeyLoginComponentService instead of continuing the route; otherwise the request proceeds
 * unchanged.
 */
package com.teltavia.basecomponet.routerinterceptor

import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.service.onekeylogincomponentservice.OneKeyLoginComponentService
import com.xiaojinzi.component.impl.RouterInterceptor
import com.xiaojinzi.component.impl.service.ServiceManager

class LoginTypeInterceptor : RouterInterceptor {
    override fun intercept(chain: RouterInterceptor.Chain) {

        if (Configs.isIsToOneLoginActivity()) {
            //先判断一键登录组件是否存在
            ServiceManager.get(OneKeyLoginComponentService::class.java)?.let {
                it.toOneKeyLogin()
            } ?: kotlin.run {
                ToastUtils.showLong("请先依赖小明的一键登录组件")
            }

        } else {
            chain.proceed(chain.request())
        }
    }
}
