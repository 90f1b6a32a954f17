package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;

/**
 * Stand-in for GSYVideoPlayer's ExoPlayer engine (tv.danmaku.ijk.media.exo2.Exo2PlayerManager).
 * Neither engine decodes anything here, so it runs the same silent player as the ijkplayer one.
 */
public class Exo2PlayerManager extends IjkPlayerManager {
}
