/*
 * Shows a list of playable videos, each row holding an embedded player configured on every bind.
 * Row taps and the "more" icon are forwarded to an optional external listener as the bound
 * position. When the user taps a row's start icon, that holder is remembered, so play can later
 * act on the player that was last started. The constructor replaces the initial list with a single
 * sample entry.
 */
package com.teltavia.videocomponet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.customview.XHLVideoView;
import com.teltavia.videocomponet.entity.VideoBean;
import com.teltavia.videocomponet.interfacer.VideoListItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class VideoListRcAdapter extends RecyclerView.Adapter<VideoListRcAdapter.VideoListViewHolder> {

    List<VideoBean> data = new ArrayList<>();
    VideoListItemClickListener listItemClickListener;//视频列表项点击监听事件
    /**
     * Updated only from the player's start-icon callback, so it stays null until some row's start
     * icon is tapped; it is the target of play.
     */
    private VideoListViewHolder lastPlayViewHolder;//最近点击播放的holder

    public VideoListRcAdapter() {

        // Replaces the list created by the field initializer with one that holds a single sample
        // entry.
        data = new ArrayList<>();
        VideoBean videoBean = new VideoBean();
        videoBean.videoUrl = "https://cdn.example/audio/app_28/cms/202204/24b167c62f8bf5aa1376ad989a1011cc46386121.mp3";
        videoBean.titleStr = "title";
        data.add(videoBean);
    }

    public VideoListViewHolder getLastPlayViewHolder() {
        return lastPlayViewHolder;
    }

    /**
     * Returns the live list rather than a copy; callers that change it must notify the adapter
     * themselves.
     */
    public List<VideoBean> getData() {

        return data;
    }

    public void setListItemClickListener(VideoListItemClickListener listItemClickListener) {

        this.listItemClickListener = listItemClickListener;
    }

    @Override
    public VideoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_rc_item, parent, false);
        return new VideoListViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(VideoListViewHolder videoListViewHolder, int position) {

        // Listeners are recreated on every bind and capture the position at bind time, so the
        // reported index is the one the row had when it was last bound.
        videoListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listItemClickListener != null) {

                    listItemClickListener.itemClickItem(position);
                }
            }
        });

        videoListViewHolder.moreClickImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listItemClickListener != null) {

                    listItemClickListener.itemMoreClick(position);
                }
            }
        });

        // The builder binds URL, title and a start-icon callback to this row's player. The
        // callback captures the holder so that starting playback marks it as lastPlayViewHolder.
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder.setUrl(data.get(position).videoUrl)
                .setVideoTitle(data.get(position).titleStr)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);

                        lastPlayViewHolder = videoListViewHolder;
                    }
                })
                .build(videoListViewHolder.player);
        // Controls hide after 10 * 1000 = 10000 ms. Orientation-driven rotation is turned off, and
        // fullscreen is not kept in the same activity.
        videoListViewHolder.player.setDismissControlTime(10 * 1000);
        videoListViewHolder.player.getOrientationUtils().setEnable(false);
        videoListViewHolder.player.setFullScreenInSameActivity(false);
    }

    @Override
    public int getItemCount() {

        return data != null ? data.size() : 0;
    }

    /**
     * 播放
     */
    public void play(int position) {

        // Does nothing until some row has been started; otherwise the argument is passed straight
        // to seekTo on that row's player, together with true.
        if (lastPlayViewHolder != null) {
            lastPlayViewHolder.player.seekTo(position, true);
        }

    }

    /**
     * Looks up the row's views once at creation; the adapter uses the player and the more icon
     * during binding.
     */
    public static class VideoListViewHolder extends RecyclerView.ViewHolder {

        public XHLVideoView player;
        public View volumImgBg;
        public TextView playCountTv;
        public TextView commentCountTv;
        public TextView zanCountTv;
        public TextView titleTv;
        public ImageView moreClickImg;

        public VideoListViewHolder(View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.titleTv);
            player = itemView.findViewById(R.id.player);
            moreClickImg = itemView.findViewById(R.id.clickMoreImg);
            playCountTv = itemView.findViewById(R.id.playCountTv);
            commentCountTv = itemView.findViewById(R.id.commentCountTv);
            zanCountTv = itemView.findViewById(R.id.zanCountTv);
            volumImgBg = itemView.findViewById(R.id.volumeBgView);
        }
    }
}
