package com.teltavia.basecomponet.utils

/**
 * Default failure callback that does nothing.
 */
internal object XHLUploadUtilPickVideoClosure2 : () -> Unit {
    override fun invoke() = Unit
}
