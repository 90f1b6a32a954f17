/*
 * Handles the result of a stop command on the renderer. On success it queries the final position,
 * stores the elapsed percent as the activity result and finishes the screen; on failure it shows a
 * retry toast.
 */
package com.teltavia.videocomponet.upnp

import android.app.Activity
import android.content.Intent
import android.util.Log

import com.blankj.utilcode.util.ToastUtils
import com.teltavia.videocomponet.upnp.control.callback.ControlCallback
import com.teltavia.videocomponet.upnp.control.callback.ControlReceiveCallback
import com.teltavia.videocomponet.upnp.entity.IResponse

import org.fourthline.cling.support.model.PositionInfo

class ProjectionScreenStopCallback(private val activity: UpnpProjectionScreenActivity) :
    ControlCallback<Any> {
    override fun success(response: IResponse<Any>?) {

        // The result is set in receive but finish happens in success, so receive must run first
        // for the extra to reach the caller; a failed query leaves the screen open.
        activity.mClingPlayControl?.getPositionInfo(object : ControlReceiveCallback {
            override fun success(response: IResponse<*>?) {
                Log.e("upnp_dev", "getPositionInfo------->success:  $response")
                activity.finish()
            }

            override fun fail(response: IResponse<*>?) {
                Log.e("upnp_dev", "getPositionInfo------->fail:  $response")

            }

            override fun receive(response: IResponse<*>?) {
                val info = response?.response as PositionInfo
                val intent = Intent()
                // The extra key is spelled palyProgress, and callers must read that exact key.
                intent.putExtra("palyProgress", info.elapsedPercent)
                activity.setResult(Activity.RESULT_OK, intent)
                Log.e("upnp_dev", "getPositionInfo------->receive:  ${info.toString()}")

            }
        })

    }

    override fun fail(response: IResponse<Any>?) {
        Log.e("upnp_dev", "getPositionInfo------->fail:  $response")
        ToastUtils.showShort("退出投屏失败，请重试。")
    }

}
