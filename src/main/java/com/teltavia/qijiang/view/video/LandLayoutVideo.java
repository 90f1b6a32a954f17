/*
 * A StandardGSYVideoPlayer whose total time label, current time label and seek bar can each be
 * shown or hidden; each setter returns the player, so calls can be chained.
 */
package com.teltavia.qijiang.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The standard GSY player of the news rows, the radio and the TV page, whose time labels and
 * seek bar can be hidden for live streams.
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hiding uses GONE, so the view also gives up its space in the layout; false makes it VISIBLE
     * again.
     */
    public LandLayoutVideo hideTotalTimeTv(boolean hide) {
        setViewShowState(mTotalTimeTextView, hide ? View.GONE : View.VISIBLE);
        return this;
    }

    public LandLayoutVideo hideCurrentTimeTv(boolean hide) {
        setViewShowState(mCurrentTimeTextView, hide ? View.GONE : View.VISIBLE);
        return this;
    }

    public LandLayoutVideo hideSeekbar(boolean hide) {
        setViewShowState(mProgressBar, hide ? View.GONE : View.VISIBLE);
        return this;
    }
}
