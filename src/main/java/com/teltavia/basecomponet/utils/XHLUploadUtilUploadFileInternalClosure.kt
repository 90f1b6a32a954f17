package com.teltavia.basecomponet.utils

/**
 * No-op callback placeholder.
 */
internal object XHLUploadUtilUploadFileInternalClosure : () -> Unit {
    override fun invoke() = Unit
}
