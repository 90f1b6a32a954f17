package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's standard player (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer):
 * shows and hides the control widgets for each state. Its own layout is the app's
 * "video_layout_standard" layout when there is one; subclasses give theirs through getLayoutId.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void show(boolean bars, int start, boolean loading, boolean thumb, boolean bottomProgress) {
        setViewShowState(mTopContainer, bars ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, bars ? VISIBLE : INVISIBLE);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading ? VISIBLE : INVISIBLE);
        setViewShowState(mThumbImageViewLayout, thumb ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomProgressBar, bottomProgress ? VISIBLE : INVISIBLE);
        if (mStartButton != null) {
            mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }

    @Override
    protected void changeUiToNormal() {
        show(true, VISIBLE, false, true, false);
    }

    @Override
    protected void changeUiToPreparingShow() {
        show(true, INVISIBLE, true, true, false);
    }

    @Override
    protected void changeUiToPlayingShow() {
        show(true, VISIBLE, false, false, false);
    }

    @Override
    protected void changeUiToPauseShow() {
        show(true, VISIBLE, false, false, false);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        show(true, INVISIBLE, true, false, false);
    }

    @Override
    protected void changeUiToCompleteShow() {
        show(true, VISIBLE, false, true, false);
    }

    @Override
    protected void changeUiToError() {
        show(true, VISIBLE, false, true, false);
    }

    @Override
    protected void changeUiToPrepareingClear() {
        show(false, INVISIBLE, true, true, false);
    }

    @Override
    protected void hideAllWidget() {
        show(false, INVISIBLE, mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START,
                mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE, true);
    }
}
