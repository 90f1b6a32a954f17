package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's player-to-view link (com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener):
 * what GSYVideoManager tells the view that currently owns the player.
 */
public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    /** The player was taken away or released. */
    void onCompletion();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoPause();

    void onVideoResume();
}
