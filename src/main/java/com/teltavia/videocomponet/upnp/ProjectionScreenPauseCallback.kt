/*
 * Handles the result of a pause command on the renderer. On success it switches the play/pause
 * button to the play icon on the UI thread, and on failure it shows a short toast.
 */
package com.teltavia.videocomponet.upnp

import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.videocomponet.R
import com.teltavia.videocomponet.upnp.control.callback.ControlCallback
import com.teltavia.videocomponet.upnp.entity.IResponse

class ProjectionScreenPauseCallback(private val activity: UpnpProjectionScreenActivity) :
    ControlCallback<Any> {
    override fun success(response: IResponse<Any>?) {
        activity.runOnUiThread {
            activity.ivPlayOrPause?.loadUrl(R.drawable.icon_upnp_play)
        }
    }

    override fun fail(response: IResponse<Any>?) {
        ToastUtils.showShort("暂停失败")
    }
}
