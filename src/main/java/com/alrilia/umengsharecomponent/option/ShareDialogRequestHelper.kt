/*
 * Keeps a process-wide registry of coroutine scopes keyed by host name. Share code can then run
 * work in a host's scope without holding a strong reference to it. A host calls addScope before
 * requestWithScope can find its scope, and removeScope drops the entry.
 */
package com.alrilia.umengsharecomponent.option

import com.blankj.utilcode.util.LogUtils

import java.lang.ref.WeakReference
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope

/**
 * 分享模块Scope
 */
object ShareDialogRequestHelper {

    /**
     * Created by the first addScope; the other methods check isInitialized, so calling them
     * earlier does not throw.
     */
    private lateinit var mScopeRefMap: HashMap<String, WeakReference<CoroutineScope>>

    /**
     * 添加[scope]
     */
    fun addScope(hostName:String, scope: CoroutineScope) {
        if (!::mScopeRefMap.isInitialized) {
            mScopeRefMap = HashMap()
        }
        // Adding again under the same host name replaces the earlier scope.
        mScopeRefMap[hostName] = WeakReference(scope)
    }

    /**
     * 移除名为[hostName]的[CoroutineScope]
     */
    fun removeScope(hostName: String) {
        if (::mScopeRefMap.isInitialized) {
            mScopeRefMap.remove(hostName)
        }
    }

    /**
     * 获取名为[hostName]的[CoroutineScope]，如果成功会执行[operation]，失败则不会执行但是会打印warn级别的log信息
     */
    fun requestWithScope(hostName: String, operation: CoroutineScope.() -> Unit) {
        // A missing key and an already collected scope both give null and lead to the warning log.
        val scope = if (::mScopeRefMap.isInitialized) mScopeRefMap[hostName]?.get() else null
        if (scope==null){
            LogUtils.w("获取名为$hostName".plus("的CoroutineScope失败，没有在宿主(Activity或Fragment)中调用addScope方法添加Scope对象"))
        }else{
            scope.operation()
        }
    }
}
