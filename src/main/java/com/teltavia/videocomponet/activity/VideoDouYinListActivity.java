/*
 * Abstract base screen for a vertical, page-by-page video feed. A custom layout manager reports
 * page changes, and `onPageSelected` auto-plays the player in the visible item, records
 * `currentIndex` and shows or hides the top-right button based on the item's status. Button clicks
 * from the adapter and toolbar are forwarded to abstract methods, always with `currentIndex`.
 * Subclasses supply data loading and can refresh the visible item through `setCurrentItemData`.
 * Playback is paused, resumed and released globally to follow the activity lifecycle.
 */
package com.teltavia.videocomponet.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.adapter.DouyinAdapter;
import com.teltavia.videocomponet.customview.MyManager;
import com.teltavia.videocomponet.customview.XHLVideoView;
import com.teltavia.videocomponet.interfacer.VideoDouYinListActivityFunctionListener;
import com.teltavia.videocomponet.utils.statusbarutils.StatusBarUtil;

/**
 * 视频抖音列表页面。数据源的获取依赖具体服务。
 */

public abstract class VideoDouYinListActivity extends BaseActivity implements View.OnClickListener,OnRefreshLoadMoreListener, MyManager.OnViewPagerListener {
    /**
     * 视频列表.
     */
    protected RecyclerView mainRc;
    /**
     * 自定义的垂直排列 {@link LinearLayoutManager} 参见{@link #initView()}.
     */
    protected MyManager mLayoutManager;
    /**
     * 下拉刷新和加载更多控件。
     */
    protected XHLSmartRefreshLayout mMainSwp;
    /**
     * The adapter is created with the `RecyclerView` itself and also owns the data list read in
     * `onPageSelected`.
     */
    protected DouyinAdapter adapter;
    /**
     * Starts at 0 and changes only in `onPageSelected`, after a player view is found in the
     * visible item. Every click callback reports this value.
     */
    int currentIndex = 0;
    private String TAG = "VideoDouYinListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If dark status bar text cannot be set, the bar is tinted black at alpha 0x55 (85 of 255,
        // about one third opaque).
        if(! StatusBarUtil.setStatusBarDarkTheme(this,false)){
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        setContentView(R.layout.video_dou_yin_list_activity_layout);
        // This must run after `setContentView`, because `initView` looks up views from that
        // layout.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // `GSYVideoManager` is global, so resuming and pausing it here ties the shared player to
        // this activity's visibility.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * 初始化View.
     */
    private void initView() {
        mainRc = findViewById(R.id.videoRc);
        mMainSwp = findViewById(R.id.mainSwp);
        mMainSwp.setOnRefreshLoadMoreListener(this);
        mLayoutManager = new MyManager(this, LinearLayoutManager.VERTICAL);
        mainRc.setLayoutManager(mLayoutManager);
        // Without this listener, `onPageSelected` never fires, so videos never auto-play and
        // `currentIndex` stays 0.
        mLayoutManager.setOnViewPagerListener(this);

        mainRc.setLayoutManager(mLayoutManager);
        adapter = new DouyinAdapter(mainRc);
        // Every callback ignores the `position` from the adapter and passes `currentIndex`.
        // Subclasses therefore get the last page selected, not the row that raised the event.
        adapter.setListener(new VideoDouYinListActivityFunctionListener() {
            @Override
            public void onThumbsUpClick(int position, View view) {
                VideoDouYinListActivity.this.onThumbsUpClick(currentIndex, view);
            }

            @Override
            public void doCommentClick(int position) {
                VideoDouYinListActivity.this.doCommentClick(currentIndex);
            }

            @Override
            public void doShareClick(int position) {
                VideoDouYinListActivity.this.doShareClick(currentIndex);
            }

            @Override
            public void doHeadClick(int position) {
                VideoDouYinListActivity.this.doHeadClick(currentIndex);
            }
        });
        findViewById(R.id.backImg).setOnClickListener(this);
        findViewById(R.id.rightImg).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back icon calls `backClick()`. The top-right icon shares the current item through
        // `topShareClick(currentIndex)`.
        if (view.getId() == R.id.backImg) {
            backClick();
        } else if (view.getId() == R.id.rightImg) {
            topShareClick(currentIndex);
        }
    }

    public abstract void backClick();

    public abstract void topShareClick(int currentPosition);

    public abstract void onThumbsUpClick(int currentPosition, View view);

    /**
     * Does nothing here. This activity is the refresh listener, so data loads only if a subclass
     * overrides this method or `onLoadMore`.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing all players on destroy stops the shared video manager from keeping playback
        // alive after this screen closes.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {

    }

    /**
     * 滑动页面停止时触发自动播放功能.
     */
    @Override
    public void onPageSelected(int currentIndex, boolean isBottom) {
        // The selected page is assumed to be the first attached child of the list. If it has no
        // view with the id `player`, nothing changes, including `currentIndex`.
        if (mainRc != null && mainRc.getChildAt(0) != null && mainRc.getChildAt(0).findViewById(R.id.player) != null) {
            final XHLVideoView geckoVideoPlayer = mainRc.getChildAt(0).findViewById(R.id.player);
            if (geckoVideoPlayer != null) {
                // An empty URL shows a toast instead of starting playback, but the index is still
                // updated below.
                if (!TextUtils.isEmpty(geckoVideoPlayer.getUrl())) {
                    geckoVideoPlayer.startPlayLogic();
                } else {
                    ToastUtils.showLong("播放地址为空");
                }
                this.currentIndex = currentIndex;
            }
            // The bounds check protects against an index past the list's end. In that case, and
            // when the status is null, the button is shown. For example, status "0" shows it,
            // while "-1" or "1" hides it.
            if (adapter.getDataList() != null && adapter.getDataList().size() > currentIndex) {
                if (adapter.getDataList().get(currentIndex).getStatus() != null) {
                    //状态为 -1 或 1 时隐藏“三个点”按钮。
                    if (adapter.getDataList().get(currentIndex).getStatus().equals("-1") || adapter.getDataList().get(currentIndex).getStatus().equals("1")) {
                        findViewById(R.id.rightImg).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.rightImg).setVisibility(View.VISIBLE);
                    }
                } else {
                    findViewById(R.id.rightImg).setVisibility(View.VISIBLE);
                }
            } else {
                findViewById(R.id.rightImg).setVisibility(View.VISIBLE);
            }

        }

    }
    /**
     * Updates only the item on screen. If `currentPosition` differs from the layout manager's
     * position, for example data for page 3 arriving while page 4 is shown, the call is ignored.
     */
    protected void setCurrentItemData(NewsEntity newsEntity, int currentPosition) {
        if (currentPosition != mLayoutManager.getCurrentPosition()) {
            return;
        }
        // The item's root view is expected to be a `ConstraintLayout`, and it is taken as the
        // first child, the same as in `onPageSelected`.
        ConstraintLayout viewInterface = (ConstraintLayout) mainRc.getChildAt(0);
        if (viewInterface != null) {
           
            ImageView headImg = viewInterface.findViewById(R.id.headImg);
            ImageView thumbsUpImg=viewInterface.findViewById(R.id.img1);
            TextView zanCountTv=viewInterface.findViewById(R.id.zanCountTv);
            TextView commentCountTv=viewInterface.findViewById(R.id.commentCountTv);
            TextView nameTv=viewInterface.findViewById(R.id.nameTv);
            TextView descriptionTv=viewInterface.findViewById(R.id.newsDescriptionTv);
            // A null entity leaves every view in the item unchanged.
            if (newsEntity != null) {
                // Appending "" passes a `CharSequence`, so a numeric count is shown as text
                // instead of being treated as a string resource id.
                zanCountTv.setText(newsEntity.getPraiseCount()+"");
                commentCountTv.setText(newsEntity.getReplyCount()+"");
                descriptionTv.setText(newsEntity.getSynopsis());
                if (newsEntity.getThumbsUpState() == 0) {//确定点赞状态：0未赞；1已赞
                    thumbsUpImg.setImageDrawable(ContextCompat.getDrawable(headImg.getContext(), R.drawable.dy_thumbsup_blur));
                } else {
                    thumbsUpImg.setImageDrawable(ContextCompat.getDrawable(headImg.getContext(), R.drawable.dy_thumbsup_focus));
                }

                nameTv.setText(newsEntity.getPublisherName());
                // An empty avatar URL uses the `dy_head` default drawable; otherwise Glide loads
                // the URL into the same `ImageView`.
                if (ObjectUtils.isEmpty(newsEntity.getPublisherHeadImgUrl())) {
                    headImg.setImageDrawable(ContextCompat.getDrawable(headImg.getContext(), R.drawable.dy_head));
                } else {
                    Glide.with(headImg.getContext())
                            .load(newsEntity.getPublisherHeadImgUrl())
                            .into(headImg);
                }
            }
        }
    }
    /**
     * 点击头像的回调.
     */
    public abstract void doHeadClick(int currentIndex);
    /**
     * 点击分享按钮的回调.
     */
    public abstract void doShareClick(int currentIndex);

    /**
     * 点击评论按钮的回调.
     */
    public abstract void doCommentClick(int currentIndex );
}
