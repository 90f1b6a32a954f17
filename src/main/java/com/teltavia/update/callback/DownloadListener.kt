/*
 * Receives a download's progress, cancel, pause and finish, which may carry a null file.
 */
package com.teltavia.update.callback

import java.io.File

interface DownloadListener {
    fun onProgress(progress: Float)
    fun onCancel()
    fun onPause()
    fun onFinished(file: File?)

}
