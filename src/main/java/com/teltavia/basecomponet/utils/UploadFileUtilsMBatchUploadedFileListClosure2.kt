package com.teltavia.basecomponet.utils

/**
 * Supplies a new empty ArrayList on each call.
 */
internal object UploadFileUtilsMBatchUploadedFileListClosure2 : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        return ArrayList()
    }
}
