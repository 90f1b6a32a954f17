/*
 * Single callback delivering progress as a Double plus three integer position values.
 */
package com.teltavia.videocomponet.interfacer

interface XHLVideoProgressListener {
    fun onProgress(progress: Double, secProgress: Int, currentPosition: Int, duration: Int)
}
