/*
 * Stateless singleton of type () -> Unit whose invocation returns Unit at once.
 */
package com.teltavia.basecomponet.utils

/**
 * No-op callback placeholder.
 */
internal object UploadFileInternalDefaultOnFailure : () -> Unit {
    override fun invoke() = Unit
}
