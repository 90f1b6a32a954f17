/*
 * Seek-bar listener that acts only when the user releases the thumb, turning the bar position into
 * a seek command on the renderer.
 */
package com.teltavia.videocomponet.upnp

import android.util.Log
import android.widget.SeekBar

import com.teltavia.videocomponet.upnp.control.callback.ControlCallback
import com.teltavia.videocomponet.upnp.entity.IResponse

class ProjectionScreenSeekBarListener(private val activity: UpnpProjectionScreenActivity) :
    SeekBar.OnSeekBarChangeListener {

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.progress?.let { progress ->
            val time = progress * activity.videoTime / 100
            activity.mClingPlayControl?.seek(time.toInt(), object : ControlCallback<Any> {
                override fun success(response: IResponse<Any>?) {
                    // The time label changes only after the renderer confirms the seek, and it is
                    // set on the UI thread.
                    activity.runOnUiThread { activity.tvPlayTime?.text = activity.getTimeFormat(time) }
                    Log.e(Config.TAG, "seek success--------->progress:$progress")
                }

                override fun fail(response: IResponse<Any>?) {
                    Log.e(Config.TAG, "seek fail")
                }
            })

        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }
}
