/*
 * Shows a grid of TV channels fetched from the server and plays the chosen one in an embedded
 * video player. Once the view exists, the grid is wired and the list requested; on success the
 * first channel is selected through the same item-click path a tap uses, which highlights it and
 * loads its URL without starting playback. Tapping the play label or a channel starts playback and
 * hides the cover, play label and channel name. One option builder is built on first use and
 * reused for each later channel; its callback restores the labels when a stream ends, retries
 * failed streams up to three times and returns to portrait after full screen. Players are released
 * when the fragment is hidden or its view destroyed.
 */
package com.teltavia.qijiang.fragement;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.adapter.TvRcAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.BaseResponseClass;
import com.teltavia.qijiang.dataclass.RadioTvClass;
import com.teltavia.qijiang.http.HttpCallBack;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.Constants;
import com.teltavia.qijiang.util.DividerGridItemDecoration;
import com.teltavia.qijiang.view.video.LandLayoutVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvFragment extends BaseFragement implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener{
    private TextView play_tv;
    private ImageView coverImg;
    private LandLayoutVideo detailPlayer;
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private TextView channel_tv;
    private RecyclerView tv_rc;
    private TvRcAdapter mAdapter;
    /**
     * Index of the highlighted channel; it is unfocused before a new one is focused, so only one
     * item shows focus.
     */
    private int lastFocusIndex=0;
    /**
     * Replaced by each non-empty server list; while it stays empty the play label does nothing.
     */
    private List<RadioTvClass> list = new ArrayList<>();
    /**
     * Retries left after a play error; each delayed restart lowers it, and a successful prepare
     * resets it to 3.
     */
    private int repeatRequestLimitCount = 3;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tv_fragment_layout,null);
    return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        play_tv = (TextView) getView().findViewById(R.id.play_tv);
        coverImg = (ImageView) getView().findViewById(R.id.cover_img);
        channel_tv = (TextView) getView().findViewById(R.id.channel_tv);
        detailPlayer = (LandLayoutVideo)getView().findViewById(R.id.live_video);
        // The activity is switched to landscape before the player enters window full screen.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入全屏模式
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
                detailPlayer.startWindowFullscreen(requireContext(),true,true);

            }
        });
        // Leaving full screen runs the same back handling that the host can call for the back key.
        detailPlayer.setBackFromFullScreenListener(view1 -> {
            onBackProcess();
        });
        detailPlayer.hideTotalTimeTv(true).hideCurrentTimeTv(true).hideSeekbar(true);
        play_tv.setOnClickListener(this);
        tv_rc = (RecyclerView) getView().findViewById(R.id.tv_rc);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(),3);
        tv_rc.setLayoutManager(gridLayoutManager);
        tv_rc.addItemDecoration(new DividerGridItemDecoration(mContext));
        mAdapter = new TvRcAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(this);
        tv_rc.setAdapter(mAdapter);
        getVideoList();

    }
    private void getVideoList() {
        Map<String ,String > param = new HashMap<>();
        param.put("appId", Configs.appId);
        param.put("type", "2");
        HttpHelper.getInstance().post(null, Net.URL + "info/getRadioOrTelevisionList.html", param, new HttpCallBack<BaseResponseClass<RadioTvClass>>() {

            @Override
            public void onSuccess(BaseResponseClass<RadioTvClass> response) {
                // A null response or null data leaves the grid and the list as they were.
                if (response != null && response.getData() != null) {

                    // An empty list also leaves the previous data and adapter untouched.
                    if (response.getData().getDataList().size()>0){

                        list = response.getData().getDataList();
                        mAdapter.setNewData(list);
                        // Simulates a tap on channel 0 with a null view, so onItemClick highlights
                        // it and loads its URL while autoPlay stays false.
                        mAdapter.setOnItemClick(null,0);
                    }


                }
            }

            @Override
            public void onFailure(String s) {
                // Failure is left to the base callback; the list request is not repeated.
                super.onFailure(s);

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.play_tv:
                // Playback starts only after a channel list has arrived.
                if (list.size()!=0){
                    playVideo();
                }

                break;
        }
    }

    private void playVideo() {
        // Starts whatever URL was last built into the player, then hides the overlay views.
        detailPlayer.startPlayLogic();
        coverImg.setVisibility(View.GONE);
        play_tv.setVisibility(View.GONE);
        channel_tv.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null == adapter) {
            return;
        }
        List<RadioTvClass> listData = adapter.getData();
        // A position past the end of the adapter data is ignored.
        if (null == listData || listData.size() <= position) {
            return;
        }
        // Example: focus on 0 and a tap on 2 clears item 0, focuses item 2, redraws both rows and
        // sets lastFocusIndex to 2.
        listData.get(lastFocusIndex).setFocus(false);
        RadioTvClass radioTvClass = listData.get(position);
        radioTvClass.setFocus(true);
        adapter.notifyItemChanged(lastFocusIndex);
        adapter.notifyItemChanged(position);
        lastFocusIndex = position;

        channel_tv.setText(radioTvClass.getName());
        initVideoPlayer();
        // autoPlay is true only for real taps, which pass a view; the programmatic first selection
        // passes null.
        setVideoUrl(listData.get(position).getUrl(),listData.get(position).getName(),view != null );
    }

    private void setVideoUrl(String url,String name,boolean autoPlay) {
        // A null or empty URL only shows a toast and leaves the current playback running.
        if (!TextUtils.isEmpty(url)) {
            // The current player and every player managed by GSYVideoManager are released before
            // the new URL is applied, so the previous stream stops first.
            detailPlayer.release();
            GSYVideoManager.releaseAllVideos();
            // The full option set and callback are built on the first call only; later calls
            // change just the URL and title.
            if (gsyVideoOptionBuilder == null) {
                gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                gsyVideoOptionBuilder
                        .setIsTouchWiget(true)
                        .setRotateViewAuto(false)
                        .setLockLand(false)
                        .setShowFullAnimation(false)
                        .setNeedLockFull(false)
                        .setSeekRatio(1)
                        .setBottomProgressBarDrawable(null)
                        .setUrl(url)
                        .setCacheWithPlay(false)
                        .setVideoTitle(name)
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onAutoComplete(String url, Object... objects) {
                                super.onAutoComplete(url, objects);
                                // When a stream ends, the play label and channel name reappear so
                                // the user can start again.
                                play_tv.setVisibility(View.VISIBLE);
                                channel_tv.setVisibility(View.VISIBLE);
                            }
                            @Override
                            public void onPlayError(String url, Object... objects) {
                                super.onPlayError(url, objects);
                                if (objects != null) {
                                    for (Object object : objects) {
                                        if (object instanceof StandardGSYVideoPlayer) {
                                            // Each retry rebuilds the same URL into the failing
                                            // player and restarts it a second later; the count
                                            // drops only when that delayed start runs. Example:
                                            // three failures without a prepare bring it from 3 to
                                            // 0, after which errors are only logged.
                                            if (repeatRequestLimitCount > 0) {
                                                gsyVideoOptionBuilder.setUrl(url).build((StandardGSYVideoPlayer) object);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ((StandardGSYVideoPlayer) object).startPlayLogic();
                                                        repeatRequestLimitCount--;
                                                    }
                                                }, 1000);
                                            } else {
                                                Log.i("zp","已经请求了三次了");
                                            }
                                            // Only the first player found among the callback
                                            // arguments is retried.
                                            break;
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                // A successful prepare restores the full retry budget and hides
                                // the overlays.
                                repeatRequestLimitCount = 3;
                                play_tv.setVisibility(View.GONE);
                                channel_tv.setVisibility(View.GONE);

                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //退出full

                                // 2 = playing, 3 = buffering
                                if(detailPlayer.getCurrentState()==3||detailPlayer.getCurrentState()==2) {
                                    play_tv.setVisibility(View.GONE); //隐藏播放按钮
                                    channel_tv.setVisibility(View.GONE);
                                }else {
                                    play_tv.setVisibility(View.VISIBLE); //显示播放按钮
                                    channel_tv.setVisibility(View.VISIBLE);
                                }

                            }
                        })
                        .build(detailPlayer);
            } else {

                // The builder from the first call keeps its settings and callback; only the URL
                // and title change before it is applied again.
                gsyVideoOptionBuilder.setUrl(url)
                        .setVideoTitle(name);
                gsyVideoOptionBuilder.build(detailPlayer);
            }
            // Without autoPlay the URL is loaded but waits for the play label.
            if (autoPlay){
                playVideo();
            }

        } else {
            Toast.makeText(requireContext(), "视频地址有误", 1000).show();
        }


    }
    @Override
    public void onPause() {
        super.onPause();
        // When Constants.needInterceptOnPause is set, the player keeps running through onPause.
        if(detailPlayer != null && !Constants.needInterceptOnPause) {
            detailPlayer.onVideoPause();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming invisible releases every video managed by GSYVideoManager, not only this
        // fragment's player.
        if (!isVisibleToUser&&detailPlayer!=null) {
            GSYVideoManager.releaseAllVideos();
        }
    }
    //返回按键处理
    public boolean onBackProcess() {
        // Returns true when a window full-screen player was closed, so the caller can consume the
        // back press; otherwise false.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
//释放播放器
        GSYVideoManager.releaseAllVideos();
    }



    private void initVideoPlayer() {


    }
}
