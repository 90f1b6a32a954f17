/*
 * Plays one video: onCreate reads the "fileurl" and "prvpic" intent extras, passes the video URL
 * to the MyJZVideoPlayerStandard view and has Glide load the preview image into that player's
 * thumbImageView. When the image arrives, the thumbnail height is recomputed from the image's
 * aspect ratio so FIT_XY does not distort it. The back icon and the system back key first offer
 * the press to the player library and close the activity only if it was not consumed, and
 * onDestroy releases all players.
 */
package com.teltavia.qijiang.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.view.MyJZVideoPlayerStandard;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class VideoPlayer extends AppCompatActivity {
    private String file;
    private String prvpic;
    private ImageView iv_back_activity_video_player;
    private MyJZVideoPlayerStandard jiecao_Player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        iv_back_activity_video_player = (ImageView) this.findViewById(R.id.im_back);
        file = this.getIntent().getStringExtra("fileurl");
        prvpic = this.getIntent().getStringExtra("prvpic");
        jiecao_Player = (MyJZVideoPlayerStandard) this.findViewById(R.id.jiecao_Player);
        jiecao_Player.setUp(file
                , 0, "");
        JZVideoPlayer.setVideoImageDisplayType(1);

        RequestOptions options = new RequestOptions()
                .fitCenter();
        Glide.with(this)
                .load(prvpic)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // With no thumbnail view there is nothing to resize, so Glide proceeds as
                        // usual.
                        if (jiecao_Player.thumbImageView == null) {
                            return false;
                        }
                        if (jiecao_Player.thumbImageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            jiecao_Player.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        // 按图片宽高比调整封面高度
                        ViewGroup.LayoutParams vl = jiecao_Player.thumbImageView.getLayoutParams();
                        // Scale is the thumbnail's inner width over the image's natural width; a
                        // 1080-px view with no padding and a 640x360 image gives 1.6875, so height
                        // = round(1.6875 × 360) = 608 plus top and bottom padding.
                        float val = (jiecao_Player.thumbImageView.getWidth()
                                - jiecao_Player.thumbImageView.getPaddingLeft()
                                - jiecao_Player.thumbImageView.getPaddingRight()) / (float) resource.getIntrinsicWidth();
                        vl.height = Math.round(val * (float) resource.getIntrinsicHeight())
                                + jiecao_Player.thumbImageView.getPaddingTop()
                                + jiecao_Player.thumbImageView.getPaddingBottom();
                        jiecao_Player.thumbImageView.setLayoutParams(vl);
                        return false;
                    }
                })
                .into(jiecao_Player.thumbImageView);
        iv_back_activity_video_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // A true result means the player consumed the press and the activity stays open;
               // this icon asks JCVideoPlayer, while onBackPressed asks JZVideoPlayer.
               if (JCVideoPlayer.backPress()){
                    return;
                }
                VideoPlayer.this.finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()){
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all player instances once the activity is gone.
        JZVideoPlayer.releaseAllVideos();
    }
}
