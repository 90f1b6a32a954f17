/*
 * Router interceptor that puts isFullScreen true into the bundle of each request it sees, then
 * proceeds with that same request.
 */
package com.teltavia.basecomponet.routerinterceptor

import com.xiaojinzi.component.impl.RouterInterceptor

class FullScreenInterceptor : RouterInterceptor {
    override fun intercept(chain: RouterInterceptor.Chain) {
        val request = chain.request()
        request.bundle.putBoolean("isFullScreen", true)
        chain.proceed(request)
    }
}
