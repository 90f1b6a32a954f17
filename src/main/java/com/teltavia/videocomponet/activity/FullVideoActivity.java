/*
 * Plays one video full screen and hands its playback state back to the screen that opened it. The
 * URL, start offset, prior player state, title and orientation flag arrive as intent extras. They
 * are applied to the player through `GSYVideoOptionBuilder`, and playback starts only if the
 * caller was playing. The back button, the fullscreen button and the system back key all go
 * through `back()`, which stores the current state and position in the result intent, pauses the
 * player and finishes. `onDestroy` releases the player.
 */
package com.teltavia.videocomponet.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.customview.XHLVideoView;

/**
 * 用于全屏播放视频的activity。
 */

public class FullVideoActivity extends BaseActivity {
    /**
     * This is a result-intent key; the incoming extras use other keys, such as "currentState".
     */
    public static final String VIDEO_CURRENT_STATE = "videoCurrentState";
    public static final String VIDEO_PLAY_DURING_TIME = "videoPlayDuringTime";
    /**
     * This is sent as the result code in `setResult`, so the caller matches it in
     * `onActivityResult` instead of checking `RESULT_OK`.
     */
    public static final int BACK_FROM_FULL_SCREEN_ACTIVITY = 2000;
    private XHLVideoView player;
    private String videoUrl="";
    private int currentPosition =0;
    /**
     * A value of -1 means no state was passed, so the check at the end of `onCreate` fails and
     * playback does not start automatically.
     */
    private int currentState=-1;
    private String videoTitle="";
    private boolean isLand=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarVisibility(this,false);
        setContentView(R.layout.full_screen_video_activity_layout);

        videoUrl=getIntent().getStringExtra("videoUrl");
        currentPosition=getIntent().getIntExtra("currentPosition",0);
        currentState=getIntent().getIntExtra("currentState",-1);
        videoTitle=getIntent().getStringExtra("title");
        isLand=getIntent().getBooleanExtra("isLand",true);
        // Missing or empty titles become "" so the builder always gets a non-null title.
        if (TextUtils.isEmpty(videoTitle)){
            videoTitle="";
        }
        player=findViewById(R.id.XHLVideoView);
        // The mute icon is hidden only if this layout contains one.
        if (findViewById(R.id.muteImg)!=null){
            findViewById(R.id.muteImg).setVisibility(View.GONE);
        }
        player.setFullScreenInSameActivity(false);
        // With orientation handling switched off, the player does not rotate the screen itself.
        // Portrait is forced only when `isLand` is false.
        player.getOrientationUtils().setEnable(false);
        if (!isLand){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The back and fullscreen buttons both call `back()`, so leaving full screen either way
        // returns state and position to the caller.
        if (player.getBackButton()!=null){
            player.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }
        if (player.getFullscreenButton()!=null){
            player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }
        // `setSeekOnStart` makes the player begin at the caller's position instead of at zero once
        // playback starts.
        new GSYVideoOptionBuilder()
                .setVideoTitle(videoTitle)
                .setUrl(videoUrl)
                .setSeekOnStart(currentPosition)
                .build(player);
        // 2: 进入前处于播放状态
        if (currentState==XHLVideoView.CURRENT_STATE_PLAYING){
            player.startPlayLogic();
        }
    }
    /**
     * State and position are read before `onPause()`, so a video that was playing is reported as
     * playing. The caller can then resume it; pausing first would report the paused state.
     */
    private void back(){
        Intent intent=new Intent();
        intent.putExtra(VIDEO_CURRENT_STATE,player.getCurrentState());
        intent.putExtra(VIDEO_PLAY_DURING_TIME,player.getCurrentPositionWhenPlaying());
        if (player.isInPlayingState()){
            player.onPause();
        }
        setResult(BACK_FROM_FULL_SCREEN_ACTIVITY,intent);
        finish();
    }
    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        // Releasing here frees this activity's player after `back()` has already copied out its
        // state.
        player.release();
        super.onDestroy();
    }
}
