/*
 * The three scroll callbacks share the arguments of GestureDetector's onScroll: the down event,
 * the current event, and the distance moved since the previous scroll; the other callbacks get a
 * single event.
 */
package com.teltavia.videocomponet.upnp.listener;

import android.view.MotionEvent;

/**
 * The touch gestures of the cast remote control: brightness on the left edge, volume on the right,
 * horizontal drags for the play time.
 */
public interface VideoGestureListener {
    void onDown(MotionEvent e);

    void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onVideoSpeedGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onVideoSpeedEnd(MotionEvent e);

    void onSingleTapGesture(MotionEvent e);

    void onDoubleTapGesture(MotionEvent e);
}
