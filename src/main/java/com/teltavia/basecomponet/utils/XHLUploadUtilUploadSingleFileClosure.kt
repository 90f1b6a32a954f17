package com.teltavia.basecomponet.utils

/**
 * No-op callback placeholder.
 */
internal object XHLUploadUtilUploadSingleFileClosure : () -> Unit {
    override fun invoke() = Unit
}
