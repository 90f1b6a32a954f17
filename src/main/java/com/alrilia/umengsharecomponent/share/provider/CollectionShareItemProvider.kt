/*
 * Toggles whether the shared item is collected for the logged-in user through a server request,
 * and updates its icon and the shared data only after the reply. onSwitch sends users without a
 * login to the login page, blocks overlapping requests with requestingOn, and posts type 1
 * (collect) when the current state is false or 0 (cancel) when it is true. On success the stored
 * state, the icon and shareData.otherParams.collected flip together. Whatever the result, the web
 * page's cq_callBack_collect is called with a success code and the attempted action.
 */
package com.alrilia.umengsharecomponent.share.provider

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.alrilia.umengsharecomponent.R
import com.alrilia.umengsharecomponent.request.ShareApi
import com.alrilia.umengsharecomponent.share.base.SwitchShareItemProvider
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.entity.ShareDialogEntity
import com.teltavia.basecomponet.extension.paramMap
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService
import com.teltavia.basecomponet.utils.UserUtils
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import retrofit2.Response

/**
 * 收藏/取消收藏（带切换状态的分享item实现）
 */
class CollectionShareItemProvider(
    shareData: ShareDialogEntity,
    state: Boolean,
) : SwitchShareItemProvider(
    shareData,
    state,
    if (state) R.drawable.share_soucang_yes else R.drawable.share_soucang_no,
    R.string.add_to_collection
) {
    /**
     * Set before the request and cleared in both onSuccess and onFailed, so taps made while a
     * request is pending are ignored.
     */
    private var requestingOn = false    //是否正在发起收藏请求

    override fun getItemType(): ShareItemType {
        return ShareItemType.Collection
    }

    /**
     * Writes to otherParams only when it is not null; onSuccess calls it with the new state.
     */
    override fun changeSourceState(state: Boolean) {
        shareData.otherParams?.apply {
            collected = state
        }
    }

    override fun onSwitch(state: Boolean) {
        //判断登录状态，如果未登录，跳转登录页面
        if (!UserUtils.isLogin()) {
            // Returns before the guard is set, so a tap after logging in still sends the request.
            Router.with(ActivityUtils.getTopActivity()).host("user").path("user.loginactivity").forward()
            return
        }
        //防重复点击
        if (requestingOn) return
        requestingOn = true

        val api: ShareApi = RetrofitUtil.createRequest(ShareApi::class.java)
        api.collect(
            paramMap(
                //1收藏，0取消收藏
                "type" to if (!state) 1 else 0,
                "title" to (shareData.shareParams?.shareTitle ?: ""),
                "sourceId" to (shareData.otherParams?.sourceId ?: ""),
                "sourceType" to (shareData.otherParams?.sourceType ?: ""),
                "contextType" to shareData.otherParams?.contextType
            )
        ).request(object : HttpCallBack<CustomResponse<Boolean>>() {
            override fun onSuccess(response: Response<CustomResponse<Boolean>>) {
                requestingOn = false

                // A missing body and a null data field both count as failure, giving code 0.
                val result = response.body()?.let {
                    it.data ?: false
                } ?: false

                //1成功，0失败
                val code = if (result) 1 else 0
                if (code != 0) {  //收藏/取消收藏成功
                    //收藏/取消收藏成功，更改按钮状态
                    if (!state) {
                        //收藏
                        ToastUtils.showShort("收藏成功")
                    } else {
                        //取消收藏
                        ToastUtils.showShort("取消收藏")
                    }
                    // Example: state false and data true give code 1, stateStored true, the filled
                    // icon, collected true, and JS receives (1, 1).
                    stateStored = !state
                    iconResource = if (stateStored) R.drawable.share_soucang_yes
                    else R.drawable.share_soucang_no

                    //回调，告诉调用者收藏状态已改变
                    changeSourceState(stateStored)
                }
                //无论成功/失败，都通知js
                ServiceManager.get(WebComponentService::class.java)?.callJSFunction(
                    functionName = "cq_callBack_collect",
                    params = *arrayOf(code, if (!state) 1 else 0)
                )
            }

            // Network or server errors leave the state and icon untouched; JS still receives code
            // 0 with the attempted action.
            override fun onFailed(failedMsg: String) {
                requestingOn = false

                LogUtils.e("收藏/取消收藏失败，" + failedMsg)
                //无论成功/失败，都通知js
                ServiceManager.get(WebComponentService::class.java)?.callJSFunction(
                    functionName = "cq_callBack_collect",
                    params = *arrayOf(0, if (!state) 1 else 0)
                )
            }
        }, ActivityUtils.getTopActivity())
    }

    /**
     * Kept false because the state, icon and collected flag change only in onSuccess, after the
     * server confirms.
     */
    override fun switchInstantly(): Boolean {
        return false    //等收藏请求后修改状态/图标
    }

}
