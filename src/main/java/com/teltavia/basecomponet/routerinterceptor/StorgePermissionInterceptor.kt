/*
 * Router interceptor that asks PermissionUtils for storage permission and resumes the chain with
 * the current request only from the success callback.
 */
package com.teltavia.basecomponet.routerinterceptor

import com.teltavia.basecomponet.permission.PermissionCallBack
import com.teltavia.basecomponet.permission.PermissionUtils
import com.xiaojinzi.component.impl.RouterInterceptor

class StorgePermissionInterceptor : RouterInterceptor {
    override fun intercept(chain: RouterInterceptor.Chain) {
        PermissionUtils.getStoragePermission(object : PermissionCallBack {
            override fun callBackSuccess() {
                // The chain proceeds here only, and with the request unchanged.
                chain.proceed(chain.request())
            }
        })
    }
}
