/*
 * Plays a single video without a fullscreen toggle. onCreate reads the play URL, cover URL and
 * direction from the intent. If there is nothing to play, it closes at once. Otherwise it inflates
 * the layout, binds the player to the activity lifecycle, and passes a thumbnail and the URL to
 * the option builder.
 */
package com.teltavia.videocomponet.activity

import android.os.Bundle
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.videocomponet.R
import com.teltavia.videocomponet.builder.XHLVideoOptionBuilder
import com.teltavia.videocomponet.customview.XHLVideoView
import android.view.View
import kotlinx.android.synthetic.main.normal_player_activity_layout.*

/**
 * 普通用途的视频播放
 */
class NormalPlayActivity : BaseActivity() {

    private var videoUrl: String = ""
    private var videoImgUrl: String = ""
    private var videoDeraction: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        videoUrl = intent.getStringExtra("playUrl") ?: ""
        if (videoUrl.isNotBlank() && !videoUrl.startsWith("http")) {
            videoUrl = "file://$videoUrl"
        }

        // This check runs before setContentView, so finishing here never touches the player view.
        if (videoUrl.isBlank()) {
            ToastUtils.showLong("无法播放该视频")
            finish()
            return
        }

        videoImgUrl = intent.getStringExtra("coverUrl") ?: ""
        videoDeraction = intent.getIntExtra("videoDirection", 2)
        setContentView(R.layout.normal_player_activity_layout)
        player.setCustomLayoutRes(R.layout.video_layout_normal_player)
        lifecycle.addObserver(player)

        val imageView = ImageView(this)
        //通过 Glide 等图片加载库进行缩略图的加载
        Glide.with(this).load(videoImgUrl).into(imageView)

        player.backButton.setOnClickListener {
            finish()
        }
        player.fullscreenButton.visibility = View.GONE
        // Leaving fullscreen closes the whole screen rather than returning to an inline player.
        player.setBackFromFullScreenListener {
            finish()
        }
        XHLVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setUrl(videoUrl)
            .build(player)
    }

}
