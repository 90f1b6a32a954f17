/*
 * Logs the outcome of a seek command under Config.TAG; neither success nor failure changes any UI
 * or state.
 */
package com.teltavia.videocomponet.upnp

import android.util.Log

import com.teltavia.videocomponet.upnp.control.callback.ControlCallback
import com.teltavia.videocomponet.upnp.entity.IResponse

class ProjectionScreenResumeSeekCallback : ControlCallback<Any> {
    override fun success(response: IResponse<Any>?) {
        Log.e(Config.TAG, "seek success")
    }

    override fun fail(response: IResponse<Any>?) {
        Log.e(Config.TAG, "seek fail")
    }
}
