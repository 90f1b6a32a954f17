/*
 * Turns scroll gestures on the player into volume, brightness or seek callbacks, and forwards
 * touch-downs and confirmed single taps, all to the registered VideoGestureListener. onDown clears
 * the scroll mode. The first scroll event after that picks a mode and is not forwarded. Later
 * scroll events go to the callback for that mode until the next touch-down.
 */
package com.teltavia.videocomponet.upnp.listener

import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import com.blankj.utilcode.util.ScreenUtils

class GenseePlayOnGestureListener : GestureDetector.SimpleOnGestureListener()  {

    private var videoGestureListener: VideoGestureListener? = null

    fun setGenseePlayerListener(videoGestureListener: VideoGestureListener) {
        this.videoGestureListener = videoGestureListener
    }

    override fun onDown(e: MotionEvent?): Boolean {
        // Clearing the mode here makes each new touch choose its mode again.
        mScrollMode = NONE
        videoGestureListener?.onDown(e)
        // GestureDetector sends later scroll events for this touch only when onDown returns true.
        return true
    }

    /**
     * Pixels by which one scroll step's horizontal distance must exceed its vertical distance to
     * choose seeking.
     */
    private val offsetX = 50

    private var NONE = 0
    private val VOLUME = 1
    private val BRIGHTNESS = 2
    private val FF_REW = 3
    private var mScrollMode = NONE


    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // If the touch starts in the middle half without a strong horizontal step, the mode stays
        // NONE and the next event tries again.
        if (mScrollMode == NONE) {
            Log.i("robin_touch_listener", "NONE: ")
            // Mostly horizontal scroll seeks; otherwise the left quarter of the screen adjusts brightness and the right quarter volume
            mScrollMode = if (Math.abs(distanceX) - Math.abs(distanceY) > offsetX) {
                FF_REW
            } else {
                if (e1!!.x < ScreenUtils.getScreenWidth() / 4) {
                    BRIGHTNESS
                } else if (e1.x > ScreenUtils.getScreenWidth() * 3 / 4) {
                    VOLUME
                } else {
                    NONE
                }
            }
        } else if (mScrollMode == VOLUME) {
            videoGestureListener?.onVolumeGesture(e1, e2, distanceX, distanceY)
            Log.d("robin_touch_listener", "VOLUME: ")
        } else if (mScrollMode == BRIGHTNESS) {
            videoGestureListener?.onBrightnessGesture(e1, e2, distanceX, distanceY)
            Log.d("robin_touch_listener", "BRIGHTNESS: ")
        } else if (mScrollMode == FF_REW) {
            videoGestureListener?.onVideoSpeedGesture(e1, e2, distanceX, distanceY)
            Log.d("robin_touch_listener", "FF_REW: ")
        }

        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        Log.d("robin_touch_listener", "介个啥时候触发？ ")
        videoGestureListener?.onSingleTapGesture(e)

        return super.onSingleTapConfirmed(e)
    }

}
