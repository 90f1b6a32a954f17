/*
 * Plays one video full screen and always leaves through back(), which returns the player's current
 * position so the caller can resume there. The three player callbacks and the back key all lead to
 * back(). onDestroy then closes the player view and releases the MediaPlayer made in onCreate.
 */
package com.teltavia.qijiang.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.teltavia.qijiang.bean.response.VideoBean;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;
import com.teltavia.qijiang.util.VideoSuperPlayer;

/**
 * 全屏播放视频：plays the list's video ("video", or a post's "videoFind") in landscape from
 * "position" and hands the reached position back under the same key.
 */
public class FullVideoActivity extends BaseActivity {

    private VideoSuperPlayer mSuperVideoPlayer;
    private MediaPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mSuperVideoPlayer = new VideoSuperPlayer(this);
        setContentView(mSuperVideoPlayer);
        String url = null;
        // A VideoBean under "video" wins; "videoFind" is read only when "video" is absent or of
        // another type.
        if (getIntent().getSerializableExtra("video") instanceof VideoBean) {
            url = ((VideoBean) getIntent().getSerializableExtra("video")).getUrl();
        } else if (getIntent().getSerializableExtra("videoFind") instanceof MomentsParamsDataLisInfo) {
            url = ((MomentsParamsDataLisInfo) getIntent().getSerializableExtra("videoFind")).videoUrl;
        }
        mSuperVideoPlayer.setVideoPlayCallback(new VideoSuperPlayer.VideoPlayCallbackImpl() {
            @Override
            public void onCloseVideo() {
                back();
            }

            @Override
            public void onSwitchPageType() {
                back();
            }

            @Override
            public void onPlayFinish() {
                back();
            }
        });
        // Without a URL nothing is loaded and no MediaPlayer is made, though leaving still returns
        // the player's position.
        if (url != null) {
            mPlayer = new MediaPlayer();
            // Playback starts at "position", or 0 when the caller sent none.
            mSuperVideoPlayer.loadAndPlay(mPlayer, url, getIntent().getIntExtra("position", 0), false);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; back() sets the result and finishes instead.
        back();
    }

    private void back() {
        Intent intent = new Intent();
        intent.putExtra("position", mSuperVideoPlayer.getCurrentPosition());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        mSuperVideoPlayer.close();
        // mPlayer exists only when a URL was found, hence the null check.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }
}
