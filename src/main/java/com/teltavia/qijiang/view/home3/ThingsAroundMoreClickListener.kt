/*
 * One shared click handler that turns a tap on any view into an event on the default EventBus,
 * leaving the subscribers of that event to act on it.
 */
package com.teltavia.qijiang.view.home3

import android.view.View
import com.teltavia.qijiang.bean.JumpInto
import org.greenrobot.eventbus.EventBus

/**
 * This object is stateless and shared. Every click posts JumpInto("video") to the default
 * EventBus.
 */
object ThingsAroundMoreClickListener : View.OnClickListener {

    override fun onClick(view: View?) {
        EventBus.getDefault().post(JumpInto("video"))
    }
}
