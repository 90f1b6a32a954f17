/*
 * The arguments are fixed at construction, so the task can be queued and run later, and every run
 * performs the same write with the same three values.
 */
package com.teltavia.x5webviewcomponent

import com.teltavia.basecomponet.utils.base64StrToFilePic

/**
 * Runnable that writes a base64 image to parentPath/picName, so it can run off the calling thread.
 */
class ShareImageRunnable(
    private val finalBase64Str: String,
    private val parentPath: String,
    private val picName: String
) : Runnable {
    override fun run() {
        finalBase64Str.base64StrToFilePic(parentPath, picName)
    }
}
