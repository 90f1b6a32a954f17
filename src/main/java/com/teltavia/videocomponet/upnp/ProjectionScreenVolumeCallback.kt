/*
 * Logs the response of a volume command on success; failures are ignored and nothing in the UI
 * changes.
 */
package com.teltavia.videocomponet.upnp

import android.util.Log

import com.teltavia.videocomponet.upnp.control.callback.ControlCallback
import com.teltavia.videocomponet.upnp.entity.IResponse

class ProjectionScreenVolumeCallback : ControlCallback<Any> {
    override fun success(response: IResponse<Any>?) {
        Log.e("upnp_dev_voice", "$response")
    }

    override fun fail(response: IResponse<Any>?) {
    }
}
