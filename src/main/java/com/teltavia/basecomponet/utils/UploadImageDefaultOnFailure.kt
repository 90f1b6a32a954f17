/*
 * Stateless singleton whose call returns Unit and changes nothing.
 */
package com.teltavia.basecomponet.utils

/**
 * Default failure callback that does nothing.
 */
internal object UploadImageDefaultOnFailure : () -> Unit {
    override fun invoke() = Unit
}
