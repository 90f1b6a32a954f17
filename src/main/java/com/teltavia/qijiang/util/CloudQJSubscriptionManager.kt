/*
 * Toggles a column's subscription on the server for the logged-in user and announces a successful
 * change over EventBus. A single flag shared by all calls blocks a second toggle until the current
 * request's success or failure callback clears it.
 */
package com.teltavia.qijiang.util

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.qijiang.R
import com.teltavia.qijiang.activity.firstpage.LoginActivity
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.dataclass.CloudQJColumnDataClass
import com.teltavia.qijiang.extension.paramMap
import com.teltavia.qijiang.net.CloudQJApi
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

/**
 * 专栏订阅管理
 */
object CloudQJSubscriptionManager {

    /**
     * Posted on the default EventBus only when the server replies with code 0. The type field
     * tells listeners which way the column was toggled, because columnInfo is passed through with
     * its followStatus unchanged.
     */
    data class CloudQJSubscriptionEvent(var columnInfo: CloudQJColumnDataClass.Column, var type: SubscriptionType)

    sealed class SubscriptionType {
        object Subscribe : SubscriptionType()
        object Unsubscribe : SubscriptionType()
    }

    /**
     * True while a toggle request is in flight. It is set just before the call and cleared in both
     * onSuccess and onFailed, so at most one request runs at a time.
     */
    private var mRequestGoingOn = false

    fun subscribeColumn(context: Context, columnInfo: CloudQJColumnDataClass.Column) {

        val token = Configs.getUserToken()

        // Without a token the user is sent to the login screen and no request is made.
        if (token.isEmpty()) {
            ActivityUtils.startActivity(LoginActivity::class.java)
            return
        }

        if (mRequestGoingOn) {
            ToastUtils.showShort("正在努力进行订阅")
            return
        }

        // A followStatus of 0 means not subscribed, so the call subscribes with type 1. Any other
        // value, for example 1, unsubscribes with type 0.
        val subscribe = columnInfo.followStatus == 0

        val type = if (subscribe) 1 else 0

        mRequestGoingOn = true

        RetrofitUtil.createRequest(CloudQJApi::class.java).subscribeColumn(
                paramMap(
                        "appId" to Configs.appId,
                        "token" to Configs.getUserToken(),
                        "columnsId" to columnInfo.id,
                        "type" to type
                )
        ).let { call ->
            call.request(object : HttpCallBack<CustomResponse<String>>() {
                override fun onSuccess(response: Response<CustomResponse<String>>?) {
                    // If the body is missing or the code is not 0, no toast is shown and no event
                    // is posted, but the flag is still cleared below.
                    response?.body()?.takeIf { it.code == 0 }?.let {
                        ToastUtils.showShort(if (subscribe) R.string.cloud_qijiang_subscribe_succeed else R.string.cloud_qijiang_unsubscribe_succeed)
                        EventBus.getDefault().post(CloudQJSubscriptionEvent(columnInfo, if (subscribe) SubscriptionType.Subscribe else SubscriptionType.Unsubscribe))
                    }
                    mRequestGoingOn = false
                }

                override fun onFailed(failedMsg: String?) {
                    LogUtils.e(failedMsg)
                    ToastUtils.showShort("订阅失败")
                    mRequestGoingOn = false
                }
            }, context)
        }
    }
}
