/*
 * Reads the preset columns JSON from an assets file on the IO dispatcher and hands it back through
 * the caller's ObjectRef. It then copies the same text into a private app file as a cache.
 */
package com.teltavia.basecomponet.utils

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun XHLColumnInitializer.loadPresetColumns(json: Ref.ObjectRef<String>) {
    withContext(Dispatchers.IO) { // 切换到 IO 线程
        runCatching {
            // 读取本地栏目资源并缓存
            ActivityUtils.getTopActivity()
                .resources
                .assets
                .open(mColumnsAssetsFileName)
                .bufferedReader()
                .use {
                    // The function returns nothing, so the text reaches the caller only through
                    // json.element.
                    json.element = it.readText()
                }

            // runCatching swallows every failure. A failed read skips this write and leaves json
            // unchanged.
            ActivityUtils.getTopActivity()
                .openFileOutput(mColumnsCacheFileName, Context.MODE_PRIVATE)
                .bufferedWriter()
                .use { writer ->
                    writer.write(json.element)
                }
        }
    }
}
