/*
 * Single shared instance; invoking it returns at once without side effects.
 */
package com.teltavia.basecomponet.utils

/**
 * No-op callback placeholder.
 */
internal object UploadFilesDefaultOnFailure : () -> Unit {
    override fun invoke() = Unit
}
