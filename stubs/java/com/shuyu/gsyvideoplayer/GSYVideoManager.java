package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for GSYVideoPlayer's single shared player (com.shuyu.gsyvideoplayer.GSYVideoManager).
 * One media player at a time, owned by one view (its listener): preparing for a new view tells
 * the old one it lost the player. The engine comes from PlayerFactory and decodes nothing.
 */
public class GSYVideoManager implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener {
    private static GSYVideoManager instance;

    private IPlayerManager player;
    /**
     * The owner is held by a plain strong reference, unlike GSYVideoPlayer, which keeps it in a
     * WeakReference. A view set here therefore stays reachable until another owner replaces it or
     * releaseAllVideos clears it.
     */
    private GSYMediaPlayerListener listener;
    private List<VideoOptionModel> optionModelList;
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** Stops the player and returns its owner to the normal state. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYMediaPlayerListener owner = manager.listener;
        manager.listener = null;
        manager.releaseMediaPlayer();
        if (owner != null) {
            owner.onCompletion();
        }
    }

    public static void onPause() {
        GSYMediaPlayerListener owner = instance().listener;
        if (owner != null) {
            owner.onVideoPause();
        }
    }

    public static void onResume() {
        GSYMediaPlayerListener owner = instance().listener;
        if (owner != null) {
            owner.onVideoResume();
        }
    }

    /** Closes the full-screen player of the context's activity; false when none is shown. */
    public static boolean backFromWindowFull(Context context) {
        return GSYVideoPlayer.backFromFullWindow(context);
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        IMediaPlayer mp = getMediaPlayer();
        if (mp != null) {
            mp.setVolume(needMute ? 0f : 1f, needMute ? 0f : 1f);
        }
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    /** Gives the player to a new owner; the previous owner, if another, is told it lost it. */
    public void setListener(GSYMediaPlayerListener newListener) {
        GSYMediaPlayerListener old = listener;
        listener = newListener;
        if (old != null && old != newListener) {
            old.onCompletion();
        }
    }

    /** Hands the player over without telling the previous owner (full screen and back). */
    public void moveListener(GSYMediaPlayerListener newListener) {
        listener = newListener;
    }

    public IPlayerManager getPlayer() {
        return player;
    }

    private IMediaPlayer getMediaPlayer() {
        return player == null ? null : player.getMediaPlayer();
    }

    /**
     * Release, creation, option setup and prepareAsync all run at once on the calling thread.
     * GSYVideoPlayer instead posts preparing and releasing as messages to a background handler
     * thread.
     */
    public void prepare(Context context, String url, float speed) {
        releaseMediaPlayer();
        player = PlayerFactory.getPlayManager();
        player.initVideoPlayer(context, url, optionModelList);
        IMediaPlayer mp = player.getMediaPlayer();
        mp.setOnPreparedListener(this);
        mp.setOnCompletionListener(this);
        mp.setOnErrorListener(this);
        mp.setOnInfoListener(this);
        if (needMute) {
            mp.setVolume(0f, 0f);
        }
        if (speed != 1f) {
            player.setSpeed(speed);
        }
        mp.prepareAsync();
    }

    public void releaseMediaPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void start() {
        IMediaPlayer mp = getMediaPlayer();
        if (mp != null) {
            mp.start();
        }
    }

    public void pause() {
        IMediaPlayer mp = getMediaPlayer();
        if (mp != null) {
            mp.pause();
        }
    }

    public void seekTo(long position) {
        IMediaPlayer mp = getMediaPlayer();
        if (mp != null) {
            mp.seekTo(position);
        }
    }

    public boolean isPlaying() {
        IMediaPlayer mp = getMediaPlayer();
        return mp != null && mp.isPlaying();
    }

    public long getCurrentPosition() {
        IMediaPlayer mp = getMediaPlayer();
        return mp == null ? 0 : mp.getCurrentPosition();
    }

    public long getDuration() {
        IMediaPlayer mp = getMediaPlayer();
        return mp == null ? 0 : mp.getDuration();
    }

    public void setSpeedPlaying(float speed) {
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (listener != null && mp == getMediaPlayer()) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (listener != null && mp == getMediaPlayer()) {
            listener.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (listener != null && mp == getMediaPlayer()) {
            listener.onError(what, extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (listener != null && mp == getMediaPlayer()) {
            listener.onInfo(what, extra);
        }
        return false;
    }
}
