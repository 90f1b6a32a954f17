/*
 * Shows the result of a subscription request as a short toast: the HTTP response message on
 * success, the failure text otherwise.
 */
package com.teltavia.qijiang.view.home3

import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import retrofit2.Response

class SubscriptionCallback : HttpCallBack<CustomResponse<Any>>() {

    override fun onSuccess(msg: Response<CustomResponse<Any>>?) {
        ToastUtils.showShort(msg?.message())
    }

    override fun onFailed(msg: String?) {
        ToastUtils.showShort(msg)
    }
}
