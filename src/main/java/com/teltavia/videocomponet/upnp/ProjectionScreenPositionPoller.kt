/*
 * Runnable that asks the renderer for its position once and, from the reply, updates the
 * activity's seek bar and elapsed-time label on the UI thread. It keeps polling by calling
 * runHandlerListener to schedule the next run, stopping only when the reported percent reaches
 * exactly 100.
 */
package com.teltavia.videocomponet.upnp

import com.teltavia.videocomponet.upnp.control.callback.ControlReceiveCallback
import com.teltavia.videocomponet.upnp.entity.IResponse

import org.fourthline.cling.support.model.PositionInfo

internal class ProjectionScreenPositionPoller(private val activity: UpnpProjectionScreenActivity) : Runnable {
    override fun run() {
        activity.mClingPlayControl?.getPositionInfo(object : ControlReceiveCallback {
            override fun receive(response: IResponse<*>?) {
                activity.runOnUiThread {
                    val info = response?.response as PositionInfo
                    activity.seekBar?.progress = info.elapsedPercent
                    // relTime is colon-separated, e.g. "00:03:25"; when the hour field is "00" it
                    // is dropped, giving "03:25", otherwise the full string is shown unchanged.
                    val relTime = info.relTime.split(":")
                    // 时长
                    activity.tvPlayTime?.text =
                        if (relTime[0] == "00") relTime.mapIndexed { index, s ->
                            var t = ""
                            if (index != 0)
                                t += if (index == relTime.size - 1) s else "$s:"
                            t
                        }.joinToString(separator = "").toString() else info.relTime

                    // Reaching 100 percent ends polling, and any other value schedules another
                    // query.
                    if (info.elapsedPercent != 100)
                        activity.runHandlerListener()
                }
            }

            override fun success(response: IResponse<*>?) {

            }

            override fun fail(response: IResponse<*>?) {
                // A failed query is retried, but not once the screen is destroyed.
                activity.runOnUiThread {
                    if (!activity.isDestroyed)
                        activity.runHandlerListener()
                }
            }
        })
    }

}
