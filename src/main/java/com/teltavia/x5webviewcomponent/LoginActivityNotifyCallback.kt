/*
 * Router callback for the login screen: on success it runs the stored AppSessionTokenTask after
 * the adapter's own onSuccess, while error and cancel keep the adapter's defaults.
 */
package com.teltavia.x5webviewcomponent

import android.content.Intent
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.RouterResult

class LoginActivityNotifyCallback internal constructor(private val notifyLoginData: AppSessionTokenTask) : BiCallback.BiCallbackAdapter<Intent>() {
    override fun onSuccess(result: RouterResult, intent: Intent) {
        super.onSuccess(result, intent)
        notifyLoginData()
    }
}
