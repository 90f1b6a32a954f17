/*
 * One shared stateless instance; calling it has no side effects.
 */
package com.teltavia.basecomponet.utils

/**
 * No-op callback placeholder.
 */
internal object UploadSingleFileDefaultOnFailure : () -> Unit {
    override fun invoke() = Unit
}
