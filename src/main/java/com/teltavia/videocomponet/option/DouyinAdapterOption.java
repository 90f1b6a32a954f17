/*
 * Holds display and gesture settings for a vertical video list adapter. Chained setters each
 * return the same instance, and matching getters read the values back. By default horizontal,
 * vertical and seek-bar scrolling are allowed, descriptions are limited to three lines and the
 * bundled item layout is used. The small-video, vertical full-screen and default head-click
 * options start off. The three Drawable setters are marked deprecated but still store their
 * values.
 */
package com.teltavia.videocomponet.option;

import android.graphics.drawable.Drawable;

import com.teltavia.videocomponet.R;

/**
 * 本类是对斗音adapter的一些属性进行设置，建造者模式
 */
public class DouyinAdapterOption {
    // 下面这三个Drawable都已经废弃
    private Drawable setIndicatorDrawable;
    private Drawable bottomShowProgressDrawable;
    private Drawable bottomProgressDrawable;



    //是否能水平滚动
    private boolean isCanHorizonScroll = true;
    //是否能垂直滚动
    private boolean isCanVerticalScroll = true;
    //是否执行头像的默认点击
    private boolean isHeadCallDefaultClick = false;
    //是否能拖拽进度条
    private boolean isCanSeekbarScroll = true;

    /**
     * Maximum number of description lines; setDesMaxLine keeps it at 1 or more.
     */
    private int maxDesLine = 3;

    private boolean isSmallVideo = false;

    //是否是竖屏下的 视频全屏播放
    private boolean isScrollVerticalVideo = false;

    // 自定义adapter布局资源id
    private int itemLayoutRes = R.layout.video_douyin_list_rc_item;

    //下面三个drawable已经弃用
    @Deprecated
    public DouyinAdapterOption setIndicatorDrawable(Drawable setIndicatorDrawable) {
        this.setIndicatorDrawable = setIndicatorDrawable;
        return this;
    }

    @Deprecated
    public DouyinAdapterOption setBottomShowProgressDrawable(Drawable bottomShowProgressDrawable) {
        this.bottomShowProgressDrawable = bottomShowProgressDrawable;
        return this;
    }

    @Deprecated
    public DouyinAdapterOption setBottomProgressDrawable(Drawable bottomProgressDrawable) {
        this.bottomProgressDrawable = bottomProgressDrawable;
        return this;
    }

    public Drawable getSetIndicatorDrawable() {
        return setIndicatorDrawable;
    }

    public Drawable getBottomShowProgressDrawable() {
        return bottomShowProgressDrawable;
    }

    public Drawable getBottomProgressDrawable() {
        return bottomProgressDrawable;
    }

    /**
     * Returns this so calls can be chained, for example new
     * DouyinAdapterOption().setHorizonScroll(false).setDesMaxLine(2).
     */
    public DouyinAdapterOption setHorizonScroll(boolean canHorizonScroll) {
        isCanHorizonScroll = canHorizonScroll;
        return this;
    }

    public DouyinAdapterOption setIsSmallVideo(boolean isSmallVideo) {
        this.isSmallVideo = isSmallVideo;
        return this;
    }

    public DouyinAdapterOption setIsHeadCallDefaultClick(boolean isHeadCallDefaultClick) {
        this.isHeadCallDefaultClick = isHeadCallDefaultClick;
        return this;
    }

    public DouyinAdapterOption setVerticalScroll(boolean canVerticalScroll) {
        isCanVerticalScroll = canVerticalScroll;
        return this;
    }

    public DouyinAdapterOption setSeekbarScroll(boolean canSeekbarScroll) {
        isCanSeekbarScroll = canSeekbarScroll;
        return this;
    }

    public DouyinAdapterOption setDesMaxLine(int maxDesLine) {
        // Values of zero or below become 1: setDesMaxLine(0) and setDesMaxLine(-5) both store 1,
        // while setDesMaxLine(4) stores 4.
        if (maxDesLine > 0) {
            this.maxDesLine = maxDesLine;
        } else {
            this.maxDesLine = 1;
        }
        return this;
    }

    /**
     * 设置竖屏的情况下支持视频全屏播放
     *
     * @param scrollVerticalVideo
     * @return
     */
    public DouyinAdapterOption setScrollVerticalVideo(boolean scrollVerticalVideo) {
        isScrollVerticalVideo = scrollVerticalVideo;
        return this;
    }

    public boolean isCanHorizonScroll() {
        return isCanHorizonScroll;
    }

    public boolean isCanVerticalScroll() {
        return isCanVerticalScroll;
    }

    public boolean isScrollVerticalVideo() {
        return isScrollVerticalVideo;
    }

    public boolean isHeadCallDefaultClick() {
        return isHeadCallDefaultClick;
    }

    public boolean isCanSeekbarScroll() {
        return isCanSeekbarScroll;
    }

    public boolean isSmallVideo() {
        return isSmallVideo;
    }

    public int getMaxDesLine() {
        return maxDesLine;
    }

    /**
     * Returns R.layout.video_douyin_list_rc_item unless setCustomDYItemLayout has replaced it.
     */
    public int getItemLayoutRes() {
        return itemLayoutRes;
    }

    /**
     * 添加自定义布局
     *
     * @param layoutRes
     * @return
     */
    public DouyinAdapterOption setCustomDYItemLayout(int layoutRes) {
        // Stored as given, with no check, and it replaces the default layout id from then on.
        itemLayoutRes = layoutRes;
        return this;
    }
}
