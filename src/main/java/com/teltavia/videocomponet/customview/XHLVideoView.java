/*
 * A custom video player view that wraps the GSY standard player with configurable portrait and
 * landscape layouts, network-confirm dialogs, lifecycle-driven pause and resume, audio-focus
 * callbacks and an optional push-to-TV button. Settings come from XML attributes or setters and
 * are applied through an XHLVideoOptionBuilder, which is created lazily and re-applied whenever
 * the view tree is rebuilt. Fullscreen is shown either in the same activity through
 * OrientationUtils or in a separate FullVideoActivity. Pause requests can arrive from an Activity
 * lifecycle observer, from EventBus events carrying fragment lifecycle events, or from media
 * buffering info. UI state changes are forwarded to the builder's optional UI-change callback
 * after the superclass has updated its own widgets.
 */
package com.teltavia.videocomponet.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.teltavia.basecomponet.utils.KtExtKt;
import com.teltavia.basecomponet.utils.XHLSPUtils;
import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.VideoComponentConfigs;
import com.teltavia.videocomponet.activity.FullVideoActivity;
import com.teltavia.videocomponet.builder.XHLVideoOptionBuilder;
import com.teltavia.videocomponet.interfacer.MyAudioFocusListener;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class XHLVideoView extends StandardGSYVideoPlayer implements LifecycleObserver {
    private String TAG = "zp";
    private boolean isAllowDoubleClick = true;
    private XHLVideoOptionBuilder builder;
    /**
     * When true, an ON_PAUSE event received over EventBus pauses and resets playback.
     */
    private boolean isNeedOnPauseWhenFragmentPreCreate = true;
    private boolean currentFragmentIsShowing = false;
    private OrientationUtils orientationUtils;
    private MyAudioFocusListener focusListener;
    /**
     * A value of zero means unset, and getLayoutId then falls back to the default layouts.
     */
    private int layoutId, landLayoutId;
    /**
     * Chooses between rotating inside the current activity and launching FullVideoActivity when
     * the fullscreen button is pressed.
     */
    private boolean isFullScreenInSameActivity = true;
    /**
     * Only the XML attribute sets this, so only the AttributeSet constructor can register the view
     * as a lifecycle observer.
     */
    private boolean isAddLifecycle = false;
    private boolean isPortraitInOtherFullActivity = false;
    /**
     * 1 skips the lifecycle resume handling
     * 2 skips the lifecycle pause handling
     * 3 skips both
     */
    private int cancelLifeCycleMethod = -1;
    private boolean isOpenPushToTV = false;
    /**
     * Kept separately from the superclass title so the push-to-TV route can send it.
     */
    private String title;

    public XHLVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        // The fullscreen flag is set after clearing the superclass views so that init inflates the
        // landscape layout through getLayoutId.
        removeAllViews();
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
        initView();
        // A fullscreen instance starts with isLand 1 and screen type 0; backToPortrait uses screen
        // type 0 to decide whether to restore portrait.
        getOrientationUtils().setIsLand(mIfCurrentIsFullscreen ? 1 : 0);
        getOrientationUtils().setScreenType(mIfCurrentIsFullscreen ? 0 : 1);
        EventBus.getDefault().register(this);
    }

    public XHLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init runs again, so the layout ids from XML are used when the
        // view tree is rebuilt.
        initAttr(context, attrs);
        removeAllViews();
        init(context);
        initView();
        EventBus.getDefault().register(this);
    }


    public XHLVideoView(Context context) {
        super(context);
        // This constructor skips initAttr and the extra init, so it keeps the superclass-built
        // tree and the default layout ids.
        initView();
        EventBus.getDefault().register(this);
    }

    public void setFocusListener(MyAudioFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public OrientationUtils getOrientationUtils() {
        if (orientationUtils == null) {
            // Creating it lazily requires getContext() to be an Activity; any other context fails
            // the cast.
            orientationUtils = new OrientationUtils((Activity) getContext(), this);
            // Disabled so that orientation changes only through resolveByClick and not from device
            // rotation.
            orientationUtils.setEnable(false);
        }
        return orientationUtils;
    }

    public void setOrientationUtils(OrientationUtils orientationUtils) {
        this.orientationUtils = orientationUtils;
    }

    public void setNeedOnPauseWhenFragmentPreCreate(boolean needOnPauseWhenFragmentPreCreate) {
        isNeedOnPauseWhenFragmentPreCreate = needOnPauseWhenFragmentPreCreate;

    }

    public void setBuilder(XHLVideoOptionBuilder builder) {
        this.builder = builder;
        // Applies the options immediately, so a null builder throws here.
        builder.build(this);
    }

    public XHLVideoOptionBuilder getBuilder() {
        if (builder == null) {
            // Because of this, getBuilder never returns null.
            builder = new XHLVideoOptionBuilder();
        }
        return builder;
    }

    public boolean isPlaying() {
        // Buffering that begins during playback also counts as playing.
        return getCurrentState() == CURRENT_STATE_PLAYING || getCurrentState() == CURRENT_STATE_PLAYING_BUFFERING_START;
    }

    public void setPortraitInOtherFullActivity(boolean portraitInOtherFullActivity) {
        isPortraitInOtherFullActivity = portraitInOtherFullActivity;
    }

    public void setFullScreenInSameActivity(boolean fullScreenInSameActivity) {
        isFullScreenInSameActivity = fullScreenInSameActivity;
    }

    public void setCustomLayoutRes(int resId) {
        layoutId = resId;
        // Rebuilding the tree drops the old listeners, so initView must run again to reattach
        // them.
        removeAllViews();
        init(getContext());
        initView();
    }

    @Deprecated
    public void setLandCustomLayoutRes(int resId) {
        // This only stores the id; it takes effect the next time a fullscreen instance inflates
        // its layout.
        landLayoutId = resId;
    }

    private void initView() {
        // The option list is global to GSYVideoManager, so this runs for every view that is built.
        initOptionList();
        getBuilder().build(this);
        if (getFullscreenButton() != null) {
            getFullscreenButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFullScreenInSameActivity) {
                        // resolveByClick toggles orientation, so the isLand value read next is the
                        // state after the toggle: 0 means the click returned the view to portrait.
                        getOrientationUtils().resolveByClick();
                        if (getOrientationUtils().getIsLand() == 0) {
                            backToPortrait();

                        } else {
                            try {
                                if (mContext instanceof Activity) {
                                    ((Activity) mContext).setRequestedOrientation(
                                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                }
                                // If opening the fullscreen window throws, the catch below calls
                                // resolveByClick again to undo the orientation toggle.
                                startWindowFullscreen(mContext, true, true);
                            } catch (Exception e) {
                                Toast.makeText(mContext, "全屏播放失败", 1000).show();
                                getOrientationUtils().resolveByClick();
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // The full-screen activity gets the source URL, position, state and title
                        // so it can resume the video; its result comes back under request code
                        // 2000 to the host activity.
                        Intent intent = new Intent(getContext(), FullVideoActivity.class);
                        intent.putExtra("videoUrl", mOriginUrl);
                        intent.putExtra("currentPosition", getCurrentPositionWhenPlaying());
                        intent.putExtra("currentState", getCurrentState());
                        intent.putExtra("title", getBuilder().getTitle());
                        // isLand is the inverse of the portrait flag: by default the other
                        // activity opens in landscape.
                        intent.putExtra("isLand", !isPortraitInOtherFullActivity);
                        ((Activity) getContext()).startActivityForResult(intent, 2000);
                    }
                }
            });
        }
        setBackFromFullScreenListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back presses are ignored here when fullscreen runs in a separate activity.
                if (!isFullScreenInSameActivity) {
                    return;
                }
                backToPortrait();

            }
        });
        // Called after inflation so the push-to-TV icon is looked up in the new view tree.
        setTVvisiable(isOpenPushToTV);
        if (isAddLifecycle) {
            // The observer is attached to the activity that owns the context, which gives onPause,
            // onResume and doViewRecycle their lifecycle events.
            Activity implActivity = KtExtKt.getImplActivity(getContext());
            if (implActivity instanceof LifecycleOwner) {
                LifecycleOwner owner = (LifecycleOwner) implActivity;
                owner.getLifecycle().addObserver(this);
            }
        }


    }

    private void initOptionList() {
        List<VideoOptionModel> optionModelList = new ArrayList<>();
        // The option is created with value 1 and is used only when the manager has no list yet.
        VideoOptionModel vc = new VideoOptionModel(1, "dns_cache_clear", 1);
        optionModelList.add(vc);
        if(GSYVideoManager.instance().getOptionModelList()!=null) {
            int index = -1;
            // Looks for an existing entry of the same name so that the option is not added twice.
            for (int i = 0; i < GSYVideoManager.instance().getOptionModelList().size(); i++) {
                if ("dns_cache_clear".equals(GSYVideoManager.instance().getOptionModelList().get(i).getName())) {
                    index = i;
                    break;
                }
            }
            // Example: an existing list [A, B] without the option becomes [A, B, dns_cache_clear];
            // if the option sits at index 1, its value is set to 1 in place instead.
            if (index == -1) {
                List<VideoOptionModel> existingList = GSYVideoManager.instance().getOptionModelList();
                existingList.add(vc);
                GSYVideoManager.instance().setOptionModelList(existingList);
            } else {
                GSYVideoManager.instance().getOptionModelList().get(index).setValueInt(1);
            }
        }else {
            GSYVideoManager.instance().setOptionModelList(optionModelList);
        }
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XHLVideoView);
        // The default layouts apply when the attributes are absent.
        layoutId = array.getResourceId(R.styleable.XHLVideoView_custom_layout, R.layout.default_video_layout);
        landLayoutId = array.getResourceId(R.styleable.XHLVideoView_custom_land_layout, R.layout.default_video_land_layout);
        isFullScreenInSameActivity = array.getBoolean(R.styleable.XHLVideoView_is_full_screen_in_same_activity, isFullScreenInSameActivity);
        isAllowDoubleClick = array.getBoolean(R.styleable.XHLVideoView_is_allow_double_click, isAllowDoubleClick);
        isNeedOnPauseWhenFragmentPreCreate = array.getBoolean(R.styleable.XHLVideoView_is_need_on_pause_when_fragment_pre_create, isNeedOnPauseWhenFragmentPreCreate);
        isAddLifecycle = array.getBoolean(R.styleable.XHLVideoView_is_add_lifecycle, isAddLifecycle);
        cancelLifeCycleMethod = array.getInt(R.styleable.XHLVideoView_cancel_lifecycle_method, cancelLifeCycleMethod);
        isOpenPushToTV = array.getBoolean(R.styleable.XHLVideoView_is_open_push_to_tv, false);
        // This runs against the tree the superclass built; the call in initView is the one that
        // applies to the rebuilt tree.
        setTVvisiable(isOpenPushToTV);
        // The TypedArray must be recycled after all attributes are read.
        array.recycle();
    }

    @Override
    public int getLayoutId() {
        if (layoutId == 0) {
            layoutId = R.layout.default_video_layout;
        }
        if (landLayoutId == 0) {
            landLayoutId = R.layout.default_video_land_layout;
        }
        // Example: with no custom ids, a fullscreen instance returns default_video_land_layout and
        // a normal one returns default_video_layout.
        return mIfCurrentIsFullscreen ? landLayoutId : layoutId;

    }

    public void setVideoUrl(String videoUrl, boolean cache, String title) {
        this.title = title;
        setUp(videoUrl.startsWith("http") || videoUrl.startsWith("file") ? videoUrl : "file://" + videoUrl, cache, title);
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            // A pause during preparation is recorded so playback stays paused once preparation
            // finishes.
            mPauseBeforePrepared = true;
        }

        if (this.mCurrentState == CURRENT_STATE_PLAYING || this.mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            try {

                if (getGSYVideoManager() != null && getGSYVideoManager().isPlaying()) {
                    setStateAndUi(CURRENT_STATE_PAUSE);

                    // The position is captured before pausing so that a later resume can continue
                    // from it.
                    this.mCurrentPosition = getGSYVideoManager().getCurrentPosition();
                    if (getGSYVideoManager() != null) {
                        getGSYVideoManager().pause();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The pause UI is shown whenever the state was playing, even if the manager reported
            // it was not playing or pausing threw.
            changeUiToPauseShow();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Values 2 and 3 of cancelLifeCycleMethod turn off lifecycle-driven pausing.
        if (cancelLifeCycleMethod == 2 || cancelLifeCycleMethod == 3) {
            return;
        }
        onVideoPause();
        // After pausing, the UI is reset to its normal, not paused, look.
        changeUiToNormal();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (cancelLifeCycleMethod == 1 || cancelLifeCycleMethod == 3) {
            return;
        }
        onVideoResume();

    }

    public void startPlay() {
        // With an empty URL, isShowNetConfirm returns false and startPlayLogic then does not start
        // anything.
        if (isShowNetConfirm()) {
            showWifiDialog();
        } else {
            startPlayLogic();
        }
    }

    @Override
    public void startPlayLogic() {
        // Playback starts only for a non-empty URL; the log line below is written either way.
        if (ObjectUtils.isNotEmpty(getUrl())) {
            super.startPlayLogic();
        }
        LogUtils.e("xhlvideo view is playing : " + getUrl());

    }

    @Override
    protected boolean isShowNetConfirm() {
        // An empty URL never prompts, since there is nothing to play.
        if (ObjectUtils.isEmpty(getUrl())) {
            return false;
        }
        boolean defaultShowWifiDialogState;

        // Dialog type 0 uses the library's own network check, type 1 prompts until the user
        // confirms once, and any other type never prompts here.
        if (VideoComponentConfigs.Companion.getVideoWifiDialogType() == 0) {
            return super.isShowNetConfirm();
        } else if (VideoComponentConfigs.Companion.getVideoWifiDialogType() == 1) {
            // Inside this branch the type is 1, so the stored flag defaults to false until the
            // confirm button saves true.
            defaultShowWifiDialogState = XHLSPUtils.getInstance().getBoolean("has_show_wifi_dialog", (VideoComponentConfigs.Companion.getVideoWifiDialogType() == 2));

            return super.isShowNetConfirm() && !defaultShowWifiDialogState;
        } else {
            return false;
        }

    }

    @Override
    protected void showWifiDialog() {
        boolean defaultShowWifiDialogState = XHLSPUtils.getInstance().getBoolean("has_show_wifi_dialog", (VideoComponentConfigs.Companion.getVideoWifiDialogType() == 2));
        // For type 2, with no network and the flag true (its default for that type), playback
        // starts without showing the dialog.
        if (!NetworkUtils.isAvailable(mContext) && defaultShowWifiDialogState && VideoComponentConfigs.Companion.getVideoWifiDialogType() == 2) {
            startPlayLogic();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (VideoComponentConfigs.Companion.getVideoWifiDialogType() == 1) {
                    // Only type 1 remembers the confirmation, which suppresses the prompt on later
                    // starts.
                    XHLSPUtils.getInstance().put("has_show_wifi_dialog", true);
                }
                startPlayLogic();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling returns the player to its normal idle state instead of starting it.
                setStateAndUi(CURRENT_STATE_NORMAL);
            }
        });
        builder.create().show();
    }

    public XHLVideoView isNeedMute(boolean isNeedMute) {
        // Mute is set on the shared manager, so it affects every player using it.
        GSYVideoManager.instance().setNeedMute(isNeedMute);
        return this;
    }


    public void onRelease() {
        release();
    }

    public void seekTo(long curr, boolean needShowTimeSeekAfterSeek) {
        // The position is stored for the next start; playback starts now only when the flag is
        // true.
        setSeekOnStart(curr);
        if (needShowTimeSeekAfterSeek) {
            startPlay();

        }
    }

    public boolean backToPortrait() {
        // The null check avoids creating OrientationUtils just to go back; screen type 0 marks a
        // landscape state.
        if (orientationUtils != null && getOrientationUtils().getScreenType() == 0) {
            getOrientationUtils().backToProtVideo();
            getOrientationUtils().setScreenType(1);
        }
        // Returns the manager's result for leaving a window fullscreen, whether or not the
        // orientation was restored.
        return GSYVideoManager.backFromWindowFull(mContext);
    }

    public SeekBar getProgressBar() {
        return mProgressBar;
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        if (getBuilder() != null) {
            if (getBuilder().getXHLVideoProgressListener() != null) {
                // Example: at 30000 of 120000 the listener gets 25.0; because the division is in
                // doubles, a zero total gives NaN or Infinity, not an exception.
                getBuilder().getXHLVideoProgressListener().onProgress(currentTime * 1.0 / totalTime * 100, secProgress, currentTime, totalTime);
            }
        }
    }

    public void setUiFailed() {
        changeUiToError();
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        if(getBuilder()!=null){
            if(getBuilder().getUiChangeInterface()!=null){
                // Each UI-change override below follows this pattern: the superclass updates its
                // widgets first, then the optional callback from the builder runs.
                getBuilder().getUiChangeInterface().hideAllWidget();
            }
        }
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        if(getBuilder()!=null){
            if(getBuilder().getUiChangeInterface()!=null){
                getBuilder().getUiChangeInterface().changeUiToNormal();
            }
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        if(getBuilder()!=null){
            if(getBuilder().getUiChangeInterface()!=null){
                getBuilder().getUiChangeInterface().changeUiToPreparingShow();
            }
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if(getBuilder()!=null){
            if(getBuilder().getUiChangeInterface()!=null){
                getBuilder().getUiChangeInterface().changeUiToPlayingShow();
            }
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if(getBuilder()!=null){
            if(getBuilder().getUiChangeInterface()!=null){
                getBuilder().getUiChangeInterface().changeUiToPauseShow();
            }
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        if(getBuilder()!=null){
            if(getBuilder().getUiChangeInterface()!=null){
                getBuilder().getUiChangeInterface().changeUiToPlayingBufferingShow();
            }
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        if(getBuilder()!=null){
            if(getBuilder().getUiChangeInterface()!=null){
                getBuilder().getUiChangeInterface().changeUiToCompleteShow();
            }
        }
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        if(getBuilder()!=null){
            if(getBuilder().getUiChangeInterface()!=null){
                getBuilder().getUiChangeInterface().changeUiToError();
            }
        }
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        if(getBuilder()!=null){
            if(getBuilder().getUiChangeInterface()!=null){
                getBuilder().getUiChangeInterface().changeUiToPrepareingClear();
            }
        }
    }

    @Override
    public void setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        // With only one drawable given, it is applied straight to the progress bar and the
        // superclass is skipped; the superclass is called only when both are present.
        if ((drawable == null || thumb == null)) {
            if (drawable != null) {
                getProgressBar().setProgressDrawable(drawable);
            }
            if (thumb != null) {
                getProgressBar().setThumb(thumb);
            }
            return;
        }
        super.setBottomShowProgressBarDrawable(drawable, thumb);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructors already register, so the check prevents a duplicate EventBus
        // registration when the view is attached again after a detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events reaching a view that is off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called on the owner's ON_DESTROY only when the lifecycle observer was added; it releases the
     * player.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void doViewRecycle() {
        EventBus.getDefault().unregister(this);
        release();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fragmentStatusChanged(Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (isNeedOnPauseWhenFragmentPreCreate) {
                onVideoPause();
                // Resetting after the pause returns the player to its initial state instead of
                // leaving it paused.
                onVideoReset();
            }
        }
    }

    public int reqeustAudioFocus() {
        if (mAudioManager != null) {
            // Requests transient focus on the music stream and returns AudioManager's result code;
            // 0, the failed code, is returned when no audio manager exists.
            return mAudioManager.requestAudioFocus(getAudioFocusListener(), AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        return 0;
    }

    public int abandonAudio() {
        if (mAudioManager != null) {
            // Uses the same listener as the request so that the matching focus request is
            // abandoned.
            return mAudioManager.abandonAudioFocus(getAudioFocusListener());
        }
        return 0;
    }

    public AudioManager.OnAudioFocusChangeListener getAudioFocusListener() {
        return onAudioFocusChangeListener;
    }

    @Override
    protected void onGankAudio() {
        super.onGankAudio();
        if (focusListener != null) {
            // Gaining focus maps to onFocus, while both permanent and transient loss below map to
            // onBlur.
            focusListener.onFocus();
        }
    }

    @Override
    protected void onLossAudio() {
        super.onLossAudio();
        if (focusListener != null) {
            focusListener.onBlur();
        }
    }

    @Override
    protected void onLossTransientAudio() {
        super.onLossTransientAudio();
        if (focusListener != null) {
            focusListener.onBlur();
        }
    }

    @Override
    protected void resolveThumbImage(View thumbImageView) {
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            RelativeLayout.LayoutParams params;
            // The thumbnail always fills the width with wrap-content height and is centred;
            // existing params must be RelativeLayout.LayoutParams for the cast to succeed.
            if (thumbImageView.getLayoutParams() == null) {
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params = (RelativeLayout.LayoutParams) thumbImageView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mThumbImageViewLayout.addView(thumbImageView, params);
        }
    }

    @Override
    protected void touchDoubleUp() {
        // When double-click is turned off, double taps are ignored and do not toggle playback.
        if (isAllowDoubleClick) {
            super.touchDoubleUp();
        }
    }

    @Override
    public Handler getHandler() {
        // Before the view is attached the superclass returns null, so a new Handler on the calling
        // thread's looper is returned, and each such call gives a new one.
        return super.getHandler() == null ? new Handler() : super.getHandler();
    }

    @Override
    protected void prepareVideo() {
        super.prepareVideo();
        // Posted so the info listener is installed after the superclass has finished preparing the
        // media player.
        getHandler().post(new Runnable() {
            @Override
            public void run() {

                // This replaces the media player's info listener, so it still forwards every event
                // to GSYVideoManager to keep its handling intact.
                getGSYVideoManager().getPlayer().getMediaPlayer().setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                        if (getGSYVideoManager() instanceof GSYVideoManager) {
                            ((GSYVideoManager) getGSYVideoManager()).onInfo(mp, what, extra);
                        }
                        // buffering started
                        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                            // Buffering start goes through onResume, so cancelLifeCycleMethod 1 or
                            // 3 also blocks this resume.
                            onResume();
                        }
                        // Returning false leaves the event marked as not handled by this listener.
                        return false;
                    }
                });
            }
        });
    }


    public void setTVvisiable(boolean isOpenPushToTV) {
        // This only ever shows the icon; passing false leaves it as it is.
        if (!isOpenPushToTV)
            return;
        ImageView ivPushToTV = findViewById(R.id.ivPushToTV);
        if (ivPushToTV == null) {
            return;
        }
        ivPushToTV.setVisibility(VISIBLE);
        ivPushToTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes to the UPnP device search screen with the current position, source URL
                // and stored title, expecting a result.
                Router.with(mContext).host("video").path("UpnpSearchDriverActivity").putLong("UpnpSearchDriverActivityPlayTime", getCurrentPositionWhenPlaying())
                        .putString("UpnpSearchDriverActivityVideoUrl", mOriginUrl).putString("UpnpSearchDriverActivityVideoName", title).requestCodeRandom()
                        .forwardForIntent(new BiCallback<Intent>() {
                            @Override
                            public void onSuccess(RouterResult result, Intent data) {
                                // On success the player seeks to the returned progress, or to 0
                                // when the extra is absent.
                                seekTo(data.getIntExtra("palyProgress", 0));
                                Log.e("pushtv", "UPNP_SEARCH_DRIVER_ACTIVITY的onSuccess");
                            }

                            @Override
                            public void onCancel(RouterRequest request) {
                                Log.e("pushtv", "UPNP_SEARCH_DRIVER_ACTIVITY的onCancel");
                            }

                            @Override
                            public void onError(RouterErrorResult result) {
                            }
                        });
            }
        });
    }
}
