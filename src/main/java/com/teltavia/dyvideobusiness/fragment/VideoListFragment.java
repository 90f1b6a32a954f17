/*
 * Base video list: it builds the RecyclerView and the VideoListRcAdapter once. When
 * FullVideoActivity returns and its player was still playing, it resumes inline playback at the
 * reported position. Subclasses supply the item click, more-click, refresh and load-more handlers.
 */
package com.teltavia.dyvideobusiness.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.activity.FullVideoActivity;
import com.teltavia.videocomponet.adapter.VideoListRcAdapter;

/**
 * 视频列表
 */
public abstract class VideoListFragment extends Fragment {

    RecyclerView mainRc;
    /**
     * Looked up in onCreateView, but no refresh or load-more listener is attached here.
     */
    SmartRefreshLayout refreshLayout;

    VideoListRcAdapter mAdapter;

    /**
     * 全屏容器
     */
    FrameLayout videoFullContainer;

    /**
     * 小屏播放时，播放控制类
     */
    GSYVideoHelper smallVideoHelper;

    /**
     * 视频是否在全屏方式播放
     */
    boolean isPlayFullSreenInCurerntActivity = false;

    /**
     * Cached root view. onCreateView inflates only while this is null, and afterwards it returns
     * the same view, RecyclerView and adapter.
     */
    private View rootView;

    /**
     * log标签
     */
    private String TAG = "zp";

    private VideoListRcAdapter.VideoListViewHolder videoListViewHolder = null;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(
                    R.layout.video_list_fragment_layout, container, false);
            mainRc = (RecyclerView) rootView.findViewById(R.id.videoListRc);
            mainRc.setLayoutManager(new LinearLayoutManager(getContext()));

            mAdapter = new VideoListRcAdapter();
            refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.videoListSwp);
            mainRc.setAdapter(mAdapter);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results whose code is FullVideoActivity.BACK_FROM_FULL_SCREEN_ACTIVITY and
        // whose data is not null. A missing state defaults to -1, which is not the playing state,
        // so nothing resumes.
        if (resultCode == FullVideoActivity.BACK_FROM_FULL_SCREEN_ACTIVITY && data != null) {
            int currentState = data.getIntExtra("videoCurrentState", -1);
            // 播放位置
            int position = data.getIntExtra("videoPlayDuringTime", 0);
            // 2：播放中
            if (currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                // The value passed to play comes from the "videoPlayDuringTime" extra, which
                // defaults to 0.
                mAdapter.play(position);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * 当前item点击
     */
    public abstract void onItemClick(int position);

    /**
     * 当前item的更多操作
     */
    public abstract void onItemMoreClick(int position);

    /**
     * 刷新
     */
    public abstract void onRefresh();

    /**
     * 加载更多
     */
    public abstract void onLoadMore();

}
