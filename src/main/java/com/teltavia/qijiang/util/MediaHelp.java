/*
 * Keeps one lazily created MediaPlayer in a static field, with an isPause flag. pause acts only on
 * a playing player and sets the flag, and resume restarts only after such a pause. release frees
 * the player and clears both, so the next getInstance makes a new player.
 */
package com.teltavia.qijiang.util;

import android.media.MediaPlayer;

/**
 * The one media player that the inline video players of the lists share, so that only one video
 * plays at a time.
 */
public class MediaHelp {

    private static MediaPlayer mPlayer;

    private static boolean isPause = false;

    public static MediaPlayer getInstance() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        return mPlayer;
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        isPause = false;
    }

    public static void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        if (mPlayer != null && isPause) {
            mPlayer.start();
            isPause = false;
        }
    }
}
