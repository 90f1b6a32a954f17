/*
 * Router interceptor that lets a route continue only for a logged-in user with a bound phone. A
 * logged-out user is sent to the user login page for a result. On RESULT_OK it proceeds if a phone
 * is now bound, or else goes on to the phone-binding page. The binding page is also opened for a
 * result and proceeds on RESULT_OK. Before resuming after either page, continueProcess builds a
 * request whose zoneparams entry, if present, holds the current user id.
 */
package com.teltavia.basecomponet.routerinterceptor

import android.app.Activity
import android.content.Context
import com.teltavia.basecomponet.utils.UserUtils
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterInterceptor
import com.xiaojinzi.component.impl.RouterRequest
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.CallbackAdapter

class LoginInterceptor : RouterInterceptor {

    override fun intercept(chain: RouterInterceptor.Chain) {


        // A logged-in user proceeds straight away only when a phone is bound; otherwise toBindPage
        // takes over.
        if (UserUtils.isLogin()) {
            if (UserUtils.isBindPhone()) {
                chain.proceed(chain.request())
            } else {
                toBindPage(chain)
            }
        } else {

            // Defaults to true when the caller's bundle lacks the key, and is passed on to the
            // login page under that same key.
            var isNeedThirdLogin =
                if (chain.request().bundle.containsKey("loginactivity_is_need_third_login_params"))
                    chain.request().bundle.getBoolean("loginactivity_is_need_third_login_params")
                else true

            Router.with(chain.request().getRawOrTopActivity()!! as Context)
                .host("user")
                .path("user.loginactivity")
                .putBoolean("loginactivity_is_need_third_login_params", isNeedThirdLogin)
                .requestCodeRandom()
                .forwardForResultCodeMatch(object : CallbackAdapter() {
                    override fun onSuccess(result: RouterResult) {
                        super.onSuccess(result)
                        if (UserUtils.isBindPhone()) {
                            var request = continueProcess(chain)
                            chain.proceed(request)

                        } else {
                            toBindPage(chain)
                        }


                    }

                }, Activity.RESULT_OK)
        }

    }

    /**
     * 复制当前请求，并把其中的 zoneparams 参数替换为当前用户的 id
     */
    private fun continueProcess(chain: RouterInterceptor.Chain): RouterRequest {
        var request = chain.request().toBuilder().build()
        // Only an existing zoneparams key is overwritten, so a request without one gains no user
        // id.
        request.bundle.keySet().forEach { it ->
            when (it) {
                "zoneparams" -> {
                    request.bundle.putString(it, UserUtils.getUserInfo().userId)
                }
            }
        }
        return request
    }

    fun toBindPage(chain: RouterInterceptor.Chain) {
        // A route that already targets the binding page proceeds directly instead of opening the
        // binding page again.
        if (chain.request().uri.encodedPath?.contains("user.bindphoneaccountactivity") == true) {
            chain.proceed(chain.request())
        } else {
            Router.with(chain.request().getRawOrTopActivity()!! as Context)
                .host("user")
                .path("user.bindphoneaccountactivity")
                .requestCodeRandom()
                .forwardForResultCodeMatch(object : CallbackAdapter() {
                    override fun onSuccess(result: RouterResult) {
                        super.onSuccess(result)
                        var request = continueProcess(chain)
                        chain.proceed(request)

                    }
                }, Activity.RESULT_OK)
        }
    }
}
