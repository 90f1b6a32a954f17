package com.teltavia.qijiang.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 直播、广播用的播放器：可以隐藏总时长、当前时间和进度条（直播流没有进度）
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandLayoutVideo hideTotalTimeTv(boolean hide) {
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public LandLayoutVideo hideCurrentTimeTv(boolean hide) {
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public LandLayoutVideo hideSeekbar(boolean hide) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
        return this;
    }
}
