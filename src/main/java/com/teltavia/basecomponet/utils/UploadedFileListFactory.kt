/*
 * A fresh list per call means callers never share one mutable list.
 */
package com.teltavia.basecomponet.utils

/**
 * Supplies a new empty ArrayList on each call.
 */
internal object UploadedFileListFactory : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        return ArrayList()
    }
}
