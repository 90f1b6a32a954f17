/*
 * Drives a MediaPlayer that the caller passes in. loadAndPlay resets it, points it at a url and
 * prepares it asynchronously, and the prepared callback seeks and starts it. The isPrepared flag,
 * set only in that callback, gates pause, start, stop and position reads, so no call reaches the
 * player before preparation or after stop. The SurfaceView callback attaches the player when the
 * surface appears after loading. close drops the player and the listener without releasing
 * anything.
 */
package com.teltavia.qijiang.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teltavia.qijiang.R;

/**
 * The inline video player of the lists and the video detail page: draws the shared player of
 * MediaHelp on its surface, with play/pause, full screen and close buttons along the bottom.
 */
public class VideoSuperPlayer extends RelativeLayout {

    /**
     * What the player's owner hears: the close button, the full-screen button and the end of the
     * video.
     */
    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();
    }

    /**
     * Borrowed from the caller; null before loadAndPlay and after close.
     */
    private MediaPlayer mPlayer;
    private SurfaceView mSurfaceView;
    private ImageView mPlayPause;
    private VideoPlayCallbackImpl mCallback;
    /**
     * Start position in milliseconds, applied once the player is prepared.
     */
    private int mSeekTime = 0;
    /**
     * True only between onPrepared and the next stopPlay, close or loadAndPlay.
     */
    private boolean isPrepared = false;

    public VideoSuperPlayer(Context context) {
        super(context);
        initView(context);
    }

    public VideoSuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mSurfaceView = new SurfaceView(context);
        // Added first so that the control bar added next is drawn over the video.
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bar, barParams);
        mPlayPause = new ImageView(context);
        mPlayPause.setImageResource(R.drawable.icon_news_list_pause);
        mPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null && mPlayer.isPlaying()) {
                    pausePlay();
                } else {
                    // Before preparation finishes this does nothing, because startPlayVideo checks
                    // isPrepared.
                    startPlayVideo();
                }
            }
        });
        bar.addView(mPlayPause);
        View space = new View(context);
        // Zero width with weight 1 takes all the spare width, pushing the two buttons after it to
        // the right edge.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        ImageView fullScreen = new ImageView(context);
        fullScreen.setImageResource(R.drawable.icon_more_white);
        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onSwitchPageType();
                }
            }
        });
        bar.addView(fullScreen);
        ImageView closeView = new ImageView(context);
        closeView.setImageResource(R.drawable.icon_three_point);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onCloseVideo();
                }
            }
        });
        bar.addView(closeView);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mPlayer != null) {
                    // Covers a surface created after loadAndPlay ran, when there was no valid
                    // surface to attach.
                    mPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        mCallback = callback;
    }

    /**
     * Plays url on the given player from seekTime (ms). isLocal is kept for callers that tell a
     * file from a stream; both are opened the same way.
     */
    public void loadAndPlay(MediaPlayer player, String url, int seekTime, boolean isLocal) {
        mPlayer = player;
        mSeekTime = seekTime;
        isPrepared = false;
        try {
            // Reset returns a reused player to its idle state so that a new data source can be
            // set.
            mPlayer.reset();
            mPlayer.setDataSource(url);
            // Without a valid surface yet, attaching is left to surfaceCreated.
            if (mSurfaceView.getHolder().getSurface() != null && mSurfaceView.getHolder().getSurface().isValid()) {
                mPlayer.setDisplay(mSurfaceView.getHolder());
            }
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                    if (mSeekTime > 0) {
                        // Example: seekTime 15000 resumes 15 seconds in; 0 or less starts from the
                        // beginning.
                        mp.seekTo(mSeekTime);
                    }
                    mp.start();
                    mPlayPause.setImageResource(R.drawable.icon_news_list_pause);
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mCallback != null) {
                        mCallback.onPlayFinish();
                    }
                }
            });
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // On failure isPrepared stays false, so the play controls do nothing until another
            // loadAndPlay.
            Toast.makeText(getContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void pausePlay() {
        if (mPlayer != null && isPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            mPlayPause.setImageResource(R.drawable.icon_news_list_play);
        }
    }

    public void startPlayVideo() {
        if (mPlayer != null && isPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            mPlayPause.setImageResource(R.drawable.icon_news_list_pause);
        }
    }

    public void stopPlay() {
        if (mPlayer != null && isPrepared) {
            // A stopped MediaPlayer must be prepared again before it can start, so the flag is
            // cleared and only loadAndPlay brings playback back.
            mPlayer.stop();
            isPrepared = false;
        }
    }

    public int getCurrentPosition() {
        if (mPlayer != null && isPrepared) {
            return mPlayer.getCurrentPosition();
        }
        // Returns 0 while nothing is prepared, so a position saved from here and passed back as
        // seekTime starts from the beginning.
        return 0;
    }

    /**
     * Lets go of the player; the owner releases it through MediaHelp.
     */
    public void close() {
        // With mCallback cleared the buttons no longer reach the owner, and with mPlayer null the
        // play button does nothing.
        isPrepared = false;
        mPlayer = null;
        mCallback = null;
    }
}
