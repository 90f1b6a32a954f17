/*
 * Delivers a JSON column configuration, preferring JSON from the server and falling back to a copy
 * cached in app-private storage. getInstance hands out one shared instance, whose work runs in a
 * main-thread coroutine scope. startColumnProcessing either writes non-empty server columns to the
 * cache file and passes them on, or reads the cache back and passes that on. At creation the
 * instance attaches to the top FragmentActivity, and cancels its pending jobs when that activity
 * is destroyed.
 */
package com.teltavia.basecomponet.utils

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.support.v4.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.teltavia.basecomponet.entity.AppInfoDataClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class XHLColumnInitializer private constructor(internal var mColumnsAssetsFileName: String, internal var mColumnsCacheFileName: String) {

    companion object {
        private lateinit var instance: XHLColumnInitializer

        @JvmStatic
        fun getInstance(): XHLColumnInitializer = getInstance("preset_columns.json", "cache_columns.json")

        // 只有首次调用时传入的文件名生效
        @JvmStatic
        fun getInstance(columnsAssetsFileName: String = "preset_columns.json", columnsCacheFileName: String = "cache_columns.json"): XHLColumnInitializer {
            if (!::instance.isInitialized) {
                instance = XHLColumnInitializer(columnsAssetsFileName, columnsCacheFileName)
            }
            return instance
        }

        /**
         * True only when the installed version code is above the stored one; for example,
         * installed 12 over stored 11 gives true, while equal codes give false.
         */
        @JvmStatic
        fun appUpdate() = (AppUtils.getAppVersionCode() > XHLSPUtils.getAppVersionCode())
    }

    /**
     * Main-dispatcher scope, created lazily on the first launch.
     */
    private val mScope: CoroutineScope by lazy { MainScope() }

    internal lateinit var mObserver: XHLLifecycleObserver

    /**
     * Registers only when the top activity is a FragmentActivity; otherwise mObserver stays
     * uninitialized, which is why removeObserver checks it.
     */
    init {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity
        if (activity != null) {
            mObserver = XHLLifecycleObserver()
            activity.lifecycle.addObserver(mObserver)
        }
    }

    fun loadPresetColumns() {
        // Returns early unless the version code has grown since it was last stored.
        if (!appUpdate()) return
        val presetColumnsJsonString = Ref.ObjectRef<String>().apply { element = "" }
        mScope.launch {
            // 从assets目录读取预设json并写入缓存
            loadPresetColumns(presetColumnsJsonString)
        }
    }

    fun startColumnProcessing(jsonFromServer: String, onComplete: (String) -> Unit) {
        val onCompleteCallback: (String) -> Unit = { onComplete(it) }
        mScope.launch {
            try {
                // Empty input, unparsable JSON, null columns (thrown and caught below) or an empty
                // list all fall back to the cache; only a non-empty list replaces it.
                when {
                    jsonFromServer.isEmpty() -> loadCacheColumns(onCompleteCallback)
                    (GsonUtils.fromJson(jsonFromServer, AppInfoDataClass::class.java).data.columns ?: throw RuntimeException()).isEmpty() -> loadCacheColumns(onCompleteCallback)
                    else -> updateCacheColumns(jsonFromServer, onCompleteCallback)
                }
            } catch (e: Exception) {
                loadCacheColumns(onCompleteCallback)
            }
        }
    }

    private suspend fun loadCacheColumns(callback: (String) -> Unit) {
        // The callback runs on an IO thread, and it receives an empty string if the file is
        // missing or unreadable.
        withContext(Dispatchers.IO) {
            var cacheJsonString = ""
            runCatching {
                cacheJsonString = ActivityUtils.getTopActivity().openFileInput(mColumnsCacheFileName).bufferedReader().use { it.readText() }
            }
            callback(cacheJsonString)
        }
    }

    private suspend fun updateCacheColumns(jsonFromServer: String, callback: (String) -> Unit) {
        withContext(Dispatchers.IO) {
            // If the write throws, runCatching swallows the error and the callback is never
            // invoked.
            runCatching {
                ActivityUtils.getTopActivity().openFileOutput(mColumnsCacheFileName, Context.MODE_PRIVATE).bufferedWriter().use { it.write(jsonFromServer) }
                // 此时回调的json为从服务端取得的数据
                callback(jsonFromServer)
            }
        }
    }

    inner class XHLLifecycleObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Cancels only child jobs, so the singleton's scope stays usable for later launches.
            mScope.coroutineContext.cancelChildren()
            removeObserver()
        }
    }

    private fun removeObserver() {
        // Looks up whichever activity is on top at this moment.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity
        if (activity != null && ::mObserver.isInitialized) {
            activity.lifecycle.removeObserver(mObserver)
        }
    }
}
