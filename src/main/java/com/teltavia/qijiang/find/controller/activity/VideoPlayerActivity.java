/*
 * Plays one video whose URL and cover image arrive as intent extras, and scales the cover to the
 * player's width without distorting it. onCreate runs initControl, which reads the extras, sets up
 * the player, loads the cover through Glide and builds a dialog from an inflated layout; only
 * after that is the back button's listener attached. Playback is released on back and on every
 * pause, so leaving the screen stops the video. A successful result for request 1017 sets a flag
 * and seeks MediaHelp to the returned position, and the next onResume consumes that flag and
 * updates the shared preference flags.
 */
package com.teltavia.qijiang.find.controller.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.umeng.socialize.UMShareAPI;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.util.MediaHelp;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.view.MyJZVideoPlayerStandard;

public class VideoPlayerActivity extends BaseActivity implements View.OnClickListener{

    @ID("jiecao_Player")
    MyJZVideoPlayerStandard jiecao_Player;
    @ID("im_back")
    ImageView im_back;
    private String file;
    private String picUrl;
    /**
     * Reset to -1 on every key press in onKeyDown.
     */
    private int indexPostion = -1;//视频item位置
    private DialogView mDialogVideoNoteView;
    private View mViewVideoNote;
    private int videoImgDirection;// videoImgDirection视频图片的方向，0横的，1竖的

    private TextView tvstartplayvideo;
    private TextView tvstopplayvideo;
    /**
     * Set only by a successful 1017 result and cleared on the following onResume, so the
     * preference handling there runs once per return.
     */
    private boolean isJumpFromFullActivityFlag = false;//是否是从全屏页面跳转回来的


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        initControl();
        im_back.setOnClickListener(this);
    }

    private void initControl() {
        // Missing extras leave both URLs null and the direction at its default of 0.
        file = getIntent().getStringExtra("fileurl");//视频地址
        picUrl = getIntent().getStringExtra("picurl");//视频封面图片
        videoImgDirection = getIntent().getIntExtra("videoImgDirection", 0);//视频图片的方向，0横屏，1竖屏

        // Called on the player class rather than on this instance, before setUp.
        JZVideoPlayer.setVideoImageDisplayType(1);

        jiecao_Player.setUp(file
                , 0, "");
        RequestOptions options = new RequestOptions()
                .fitCenter();
        // The listener only resizes the thumbnail view; both callbacks return false, so Glide
        // still displays the loaded image or runs its own failure handling.
        Glide.with(mContext).load(picUrl).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // With no thumbnail view there is nothing to resize.
                if (jiecao_Player.thumbImageView == null) {
                    return false;
                }
                //重新设置ImageView的父布局大小，从新设置比例，只适配宽度，不变形
                if (jiecao_Player.thumbImageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    jiecao_Player.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                ViewGroup.LayoutParams thumbImageViewLayoutParams = jiecao_Player.thumbImageView.getLayoutParams();
                // 适应宽度按照此方法
                float widthRatio = jiecao_Player.thumbImageView.getWidth() - jiecao_Player.thumbImageView.getPaddingLeft() -
                        jiecao_Player.thumbImageView.getPaddingRight();
                widthRatio /= resource.getIntrinsicWidth();
                float heightRatio = resource.getIntrinsicHeight();
                heightRatio *= widthRatio;
                thumbImageViewLayoutParams.height = Math.round(heightRatio) +
                        jiecao_Player.thumbImageView.getPaddingTop() + jiecao_Player.thumbImageView.getPaddingBottom();
                jiecao_Player.thumbImageView.setLayoutParams(thumbImageViewLayoutParams);
                return false;
            }
        }).into(jiecao_Player.thumbImageView);

        /**
         * 显示视频笔记的布局
         */
        mViewVideoNote = LayoutInflater.from(mContext).inflate(R.layout.item_video_netnote, null);
        tvstartplayvideo = (TextView) mViewVideoNote.findViewById(R.id.tvstartplayvideo);
        tvstopplayvideo = (TextView) mViewVideoNote.findViewById(R.id.tvstopplayvideo);
        tvstartplayvideo.setOnClickListener(this);
        tvstopplayvideo.setOnClickListener(this);
        mDialogVideoNoteView = new DialogView(mContext, mViewVideoNote);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only im_back has a case in this switch.
            case R.id.im_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so this block runs once after each 1017 result.
        if (isJumpFromFullActivityFlag) {
            isJumpFromFullActivityFlag = false;
            if (((boolean) SPreferencesmyy.getData(mContext, "videopause", false)) || ((boolean) SPreferencesmyy.getData(mContext, "screenOffStopVideo", false))) {
                SPreferencesmyy.getData(mContext, "videopause", true);
                // When either preference flag was set, screenOffStopVideo is reset to false here.
                SPreferencesmyy.setData(mContext, "screenOffStopVideo", false);
            } else {
                SPreferencesmyy.getData(mContext, "videopause", false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Releasing before super finishes the activity keeps playback from continuing after the
        // screen closes.
        JZVideoPlayer.releaseAllVideos();
        super.onBackPressed();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key clears the saved item position before the default key handling runs.
        this.indexPostion = -1;
        return super.onKeyDown(keyCode, event);
    }

    protected void onPause() {
        super.onPause();
        // Because the player is released on every pause, it starts fresh on return; only a 1017
        // result restores a position, through MediaHelp.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before resultCode is checked, so the share SDK receives every result,
        // including cancelled ones.
        UMShareAPI.get(mContext).onActivityResult(requestCode,resultCode,data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1017://视频
                    isJumpFromFullActivityFlag = true;
                    // Defaults to 0, so a result without this extra seeks to the start.
                    int playerPosition = data.getIntExtra("position", 0);//视频位置
                    MediaHelp.getInstance().seekTo(playerPosition);
                    break;
            }

        }
    }
}
