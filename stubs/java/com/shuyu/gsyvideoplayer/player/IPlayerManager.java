package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for GSYVideoPlayer's engine interface (com.shuyu.gsyvideoplayer.player.IPlayerManager):
 * makes the media player for a source and releases it.
 */
public interface IPlayerManager {
    IMediaPlayer getMediaPlayer();

    void initVideoPlayer(Context context, String url, List<VideoOptionModel> optionModelList);

    void setSpeed(float speed);

    void release();
}
