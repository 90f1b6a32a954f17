/*
 * Stateless singleton; any number of calls has no effect.
 */
package com.teltavia.basecomponet.utils

/**
 * Default failure callback that does nothing.
 */
internal object UploadCropImageDefaultOnFailure : () -> Unit {
    override fun invoke() = Unit
}
