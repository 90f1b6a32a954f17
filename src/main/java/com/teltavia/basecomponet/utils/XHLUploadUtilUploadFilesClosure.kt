package com.teltavia.basecomponet.utils

/**
 * No-op callback placeholder.
 */
internal object XHLUploadUtilUploadFilesClosure : () -> Unit {
    override fun invoke() = Unit
}
