package com.teltavia.basecomponet.utils

/**
 * Default failure callback that does nothing.
 */
internal object XHLUploadUtilUploadCropImageClosure2 : () -> Unit {
    override fun invoke() = Unit
}
