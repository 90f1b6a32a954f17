/*
 * Coroutine body that finishes a cover upload: it reads the image path another step stored in the
 * shared AtomicReference and passes it, with both callbacks, to XHLUploadUtil.uploadSingleFile,
 * which reports the uploaded URL list or a failure.
 */
package com.teltavia.basecomponet.utils

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/** 本地上传封面 */
internal class LocalCoverUploadBlock(
    private val localImagePath: AtomicReference<String?>,
    private val util: XHLUploadUtil,
    private val onComplete: (List<String>) -> Unit,
    private val onFailure: () -> Unit,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The path is read when the coroutine runs, not when this object is built. If it is still
        // null then, the cast throws.
        util.uploadSingleFile(localImagePath.get() as String, onComplete, onFailure)
    }
}
