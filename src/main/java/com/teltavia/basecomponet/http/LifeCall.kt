package com.teltavia.basecomponet.http

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.content.ContextWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response

/**
 * Retrofit 请求的包装（由 LifeCallAdapterFactory 生成）：传入的 context 所在页面销毁时取消请求
 */
class LifeCall<T>(private val call: Call<T>) {

    private var showRemoteErrorMsg = true

    /**
     * 服务端返回错误时是否提示其 message
     */
    fun setShowRemoteErrorMsg(show: Boolean) {
        showRemoteErrorMsg = show
    }

    /**
     * 异步请求，结果按 RetrofitUtil.post 的规则回调（code 不为 0 走 onFailed）；
     * 回调的类型参数不与 T 比较（调用方常写成 Any 或可空的数据类型）
     */
    @JvmOverloads
    fun request(callBack: HttpCallBack<*>?, context: Context? = null) {
        bindLifecycle(context)
        RetrofitUtil.post(call, callBack, showRemoteErrorMsg)
    }

    /**
     * 在 IO 线程执行请求，返回原始 Response；网络异常或已取消时返回 null
     */
    suspend fun asyncRequest(context: Context? = null): Response<T>? {
        bindLifecycle(context)
        return withContext(Dispatchers.IO) {
            try {
                call.execute()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    private fun bindLifecycle(context: Context?) {
        var ctx = context
        while (ctx !is Activity && ctx is ContextWrapper) {
            ctx = ctx.baseContext
        }
        (ctx as? LifecycleOwner)?.lifecycle?.addObserver(CancelObserver())
    }

    private inner class CancelObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            call.cancel()
        }
    }
}
