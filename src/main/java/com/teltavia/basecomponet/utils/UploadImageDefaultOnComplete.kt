/*
 * Single shared instance; the URL list passed in is never read.
 */
package com.teltavia.basecomponet.utils

/**
 * Default success callback that ignores the list.
 */
internal object UploadImageDefaultOnComplete : (List<String>) -> Unit {
    override fun invoke(p1: List<String>) = Unit
}
