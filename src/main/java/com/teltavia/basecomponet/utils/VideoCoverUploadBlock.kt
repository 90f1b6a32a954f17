/*
 * Runs the first half of a video cover upload. The frame work happens in the caller's coroutine
 * context, and the saved image path goes into an AtomicReference. LocalCoverUploadBlock then
 * uploads that image on Dispatchers.Main. Errors thrown anywhere inside runCatching, including the
 * cast in LocalCoverUploadBlock, end in onFailure on the main thread.
 */
package com.teltavia.basecomponet.utils

import android.media.MediaMetadataRetriever
import com.blankj.utilcode.util.Utils
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body that grabs one frame of the video, writes it under the external cache "temp" path
 * and then hands the result to the main thread.
 */
internal class VideoCoverUploadBlock(
    val util: XHLUploadUtil,
    val videoPath: String,
    val onComplete: (List<String>) -> Unit,
    val onFailure: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // runCatching swallows any failure here (bad path, null frame, missing external cache
        // dir), so an exception never reaches the caller's scope.
        scope.runCatching {
            val retriever = MediaMetadataRetriever()
            // A missing or unreadable file throws here, which ends in onFailure.
            retriever.setDataSource(videoPath)
            val coverPath = AtomicReference<String?>()
            // frameAtTime can be null for unreadable video; the call below then throws and is
            // absorbed by runCatching.
            val bitMap = retriever.frameAtTime
            // The result of bitmapToNativePath is stored as the path that LocalCoverUploadBlock
            // later uploads.
            coverPath.set(bitMap.bitmapToNativePath(Utils.getApp().externalCacheDir!!.absolutePath + File.separator + "temp"))

            // 切换到主线程处理生成的封面
            withContext(
                Dispatchers.Main,
                LocalCoverUploadBlock(coverPath, util, onComplete, onFailure)
            )
        }.onFailure {
            withContext(Dispatchers.Main) { this@VideoCoverUploadBlock.onFailure.invoke() }
        }
    }

}
