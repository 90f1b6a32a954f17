package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.util.Locale;

/**
 * Stand-in for GSYVideoPlayer's player with controls (com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer).
 * The inflated layout's widgets are found by id name: start (play/pause; selected while playing),
 * progress (SeekBar), current and total (times), fullscreen, back, title, thumb (RelativeLayout
 * holding the cover), layout_top and layout_bottom (control bars), loading, bottom_progressbar
 * and surface_container (taps: one shows or hides the controls, two play/pause). Any of them may
 * be missing. Full screen puts a copy of the player, made with its (Context, Boolean)
 * constructor, over the activity's content and hands it the shared player.
 */
public abstract class GSYVideoPlayer extends GSYVideoView {
    private static final String FULL_WINDOW_TAG = "gsy_full_window_player";
    private static final int PROGRESS_PERIOD_MS = 300;

    protected View mStartButton;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected View mLoadingProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ViewGroup mTextureViewContainer;

    protected int mDismissControlTime = 2500;
    protected boolean mIsTouchWiget = true;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mTouchingProgressBar;
    protected OnClickListener mBackFromFullScreenListener;
    /** In a full-screen copy: the player it was made from. */
    protected GSYVideoPlayer mSmallPlayer;
    private boolean mHidStatusBar;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                int position = getCurrentPositionWhenPlaying();
                int duration = (int) getDuration();
                int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
                setProgressAndTime(progress, 0, position, duration);
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    mHandler.postDelayed(this, PROGRESS_PERIOD_MS);
                }
            }
        }
    };

    private final Runnable mDismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                hideAllWidget();
            }
        }
    };

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Hides the control bars and buttons, as after a while without touching. */
    protected abstract void hideAllWidget();

    protected abstract void changeUiToPrepareingClear();

    @SuppressWarnings("unchecked")
    private <T extends View> T widget(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = widget("start");
        mProgressBar = widget("progress");
        mCurrentTimeTextView = widget("current");
        mTotalTimeTextView = widget("total");
        mFullscreenButton = widget("fullscreen");
        mBackButton = widget("back");
        mTitleTextView = widget("title");
        mThumbImageViewLayout = widget("thumb");
        mTopContainer = widget("layout_top");
        mBottomContainer = widget("layout_bottom");
        mLoadingProgressBar = widget("loading");
        mBottomProgressBar = widget("bottom_progressbar");
        mTextureViewContainer = widget("surface_container");

        if (mStartButton != null) {
            mStartButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStartIcon();
                }
            });
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIfCurrentIsFullscreen) {
                        leaveFullscreen(v);
                    } else {
                        startWindowFullscreen(getContext(), true, true);
                    }
                }
            });
        }
        if (mBackButton != null) {
            mBackButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIfCurrentIsFullscreen) {
                        leaveFullscreen(v);
                    }
                }
            });
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mTouchingProgressBar = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mTouchingProgressBar = false;
                    if (mVideoAllCallBack != null) {
                        if (mIfCurrentIsFullscreen) {
                            mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, GSYVideoPlayer.this);
                        } else {
                            mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, GSYVideoPlayer.this);
                        }
                    }
                    long duration = getDuration();
                    if (duration > 0) {
                        seekTo(seekBar.getProgress() * duration / 100);
                    }
                }
            });
        }
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                clickBlank();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
        View touchTarget = mTextureViewContainer != null ? mTextureViewContainer : this;
        touchTarget.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        if (mTitleTextView != null && mTitle != null) {
            mTitleTextView.setText(mTitle);
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean set = super.setUp(url, cacheWithPlay, title);
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        return set;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        mHandler.removeCallbacks(mProgressTask);
        mHandler.removeCallbacks(mDismissControlTask);
        if (state == CURRENT_STATE_PLAYING) {
            mHandler.post(mProgressTask);
            mHandler.postDelayed(mDismissControlTask, mDismissControlTime);
        } else if (state == CURRENT_STATE_NORMAL) {
            setProgressAndTime(0, 0, 0, 0);
        }
    }

    @Override
    public void startPlayLogic() {
        prepareVideo();
    }

    /** The start button: play, pause or resume, by state. */
    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
                if (isShowNetConfirm()) {
                    showWifiDialog();
                    return;
                }
                if (mVideoAllCallBack != null) {
                    if (mCurrentState == CURRENT_STATE_ERROR) {
                        mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
                    }
                }
                prepareVideo();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                onVideoPause();
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                    }
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                    }
                }
                onVideoResume(false);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
                }
                prepareVideo();
                break;
            default:
                break;
        }
    }

    /** A tap on the picture: shows the controls, or hides them while playing. */
    protected void clickBlank() {
        if (mVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, this);
            }
        }
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        mHandler.removeCallbacks(mDismissControlTask);
        if (shown && mCurrentState == CURRENT_STATE_PLAYING) {
            hideAllWidget();
        } else {
            setStateAndUi(mCurrentState);
        }
    }

    /** A double tap: pause or play, as the start button. */
    protected void touchDoubleUp() {
        clickStartIcon();
    }

    /** Whether starting should first ask about playing a network source without Wi-Fi. */
    protected boolean isShowNetConfirm() {
        return mNeedShowWifiTip && mOriginUrl != null && !mOriginUrl.startsWith("file")
                && !mOriginUrl.startsWith("android.resource") && !NetworkUtils.isWifiConnected(getContext());
    }

    protected void showWifiDialog() {
        new AlertDialog.Builder(getActivityContext())
                .setMessage("当前不是WiFi网络，继续播放将使用移动数据")
                .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startPlayLogic();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (mProgressBar != null && !mTouchingProgressBar) {
            mProgressBar.setProgress(progress);
            mProgressBar.setSecondaryProgress(secProgress);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(progress);
            mBottomProgressBar.setSecondaryProgress(secProgress);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(time(currentTime));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(time(totalTime));
        }
    }

    private static String time(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        int hours = seconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Shows the cover view in the thumb layout. */
    protected void resolveThumbImage(View thumbImageView) {
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(thumbImageView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setThumbImageView(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageView = view;
        resolveThumbImage(view);
    }

    /**
     * The flag is only stored and copied to the full-screen player. Taps still work, and no drag
     * ever changes position, volume or brightness. In GSYVideoPlayer this flag turns those
     * touch-drag gestures on and off.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    /** Sets the seek bar's progress and thumb drawables. */
    public void setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        if (mProgressBar != null) {
            if (drawable != null) {
                mProgressBar.setProgressDrawable(drawable);
            }
            if (thumb != null) {
                mProgressBar.setThumb(thumb);
            }
        }
    }

    /** Sets the thin bottom progress bar's drawable. */
    public void setBottomProgressBarDrawable(Drawable drawable) {
        if (mBottomProgressBar != null && drawable != null) {
            mBottomProgressBar.setProgressDrawable(drawable);
        }
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    /** What the full-screen copy's back and shrink buttons do instead of leaving full screen. */
    public void setBackFromFullScreenListener(OnClickListener listener) {
        mBackFromFullScreenListener = listener;
    }

    private void leaveFullscreen(View v) {
        if (mBackFromFullScreenListener != null) {
            mBackFromFullScreenListener.onClick(v);
        } else {
            backFromFullWindow(getContext());
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static ViewGroup contentOf(Context context) {
        Activity activity = activityOf(context);
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /** The full-screen copy of this player, while it is shown. */
    public GSYVideoPlayer getFullWindowPlayer() {
        ViewGroup content = contentOf(getContext());
        View full = content == null ? null : content.findViewWithTag(FULL_WINDOW_TAG);
        return full instanceof GSYVideoPlayer && ((GSYVideoPlayer) full).mSmallPlayer == this ? (GSYVideoPlayer) full : null;
    }

    /**
     * Shows a full-screen copy of this player over the activity's content, hiding the status bar
     * when statusBar is set and the action bar when actionBar is set, and hands it the playing.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // No orientation change is requested here, and rotate-auto and lock-land are never
        // consulted. GSYVideoPlayer's full screen sets up its own orientation helper and can turn
        // the activity to landscape.
        Activity activity = activityOf(context);
        ViewGroup content = contentOf(context);
        if (activity == null || content == null) {
            return null;
        }
        View old = content.findViewWithTag(FULL_WINDOW_TAG);
        if (old != null) {
            content.removeView(old);
        }
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor for full screen", e);
        }
        full.setTag(FULL_WINDOW_TAG);
        full.mIfCurrentIsFullscreen = true;
        full.mSmallPlayer = this;
        copyStateTo(full);
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.mHidStatusBar = true;
        }
        if (actionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        content.addView(full, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (isCurrentMediaListener()) {
            getGSYVideoManager().moveListener(full);
        }
        mHandler.removeCallbacks(mProgressTask);
        mHandler.removeCallbacks(mDismissControlTask);
        full.setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    private void copyStateTo(GSYVideoPlayer to) {
        to.mUrl = mUrl;
        to.mOriginUrl = mOriginUrl;
        to.mTitle = mTitle;
        to.mCache = mCache;
        to.mSpeed = mSpeed;
        to.mSeekOnStart = mSeekOnStart;
        to.mCurrentPosition = mCurrentPosition;
        to.mPauseBeforePrepared = mPauseBeforePrepared;
        to.mBackUpPlayingBufferState = mBackUpPlayingBufferState;
        to.mVideoAllCallBack = mVideoAllCallBack;
        to.mPlayTag = mPlayTag;
        to.mPlayPosition = mPlayPosition;
        to.mDismissControlTime = mDismissControlTime;
        to.mIsTouchWiget = mIsTouchWiget;
        to.mNeedShowWifiTip = mNeedShowWifiTip;
        to.mBackFromFullScreenListener = mBackFromFullScreenListener;
        to.mCurrentState = mCurrentState;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(mTitle);
        }
    }

    /** Closes the full-screen player of the context's activity; false when none is shown. */
    public static boolean backFromFullWindow(Context context) {
        ViewGroup content = contentOf(context);
        View view = content == null ? null : content.findViewWithTag(FULL_WINDOW_TAG);
        if (!(view instanceof GSYVideoPlayer)) {
            return false;
        }
        GSYVideoPlayer full = (GSYVideoPlayer) view;
        GSYVideoPlayer small = full.mSmallPlayer;
        full.mHandler.removeCallbacksAndMessages(null);
        content.removeView(full);
        Activity activity = activityOf(context);
        if (full.mHidStatusBar && activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The action bar is shown again even when startWindowFullscreen did not hide it (actionBar
        // false). GSYVideoPlayer shows it again only when it was hidden on entering full screen.
        if (activity != null && activity.getActionBar() != null) {
            activity.getActionBar().show();
        }
        if (small != null) {
            int state = full.mCurrentState;
            long position = full.mCurrentPosition;
            boolean owned = full.isCurrentMediaListener();
            full.copyStateTo(small);
            small.mCurrentPosition = position;
            if (owned) {
                small.getGSYVideoManager().moveListener(small);
            }
            small.setStateAndUi(state);
            if (small.mVideoAllCallBack != null) {
                small.mVideoAllCallBack.onQuitFullscreen(small.mOriginUrl, small.mTitle, small);
            }
        }
        return true;
    }
}
