/*
 * Wraps a horizontal RecyclerView laid out by BannerLayoutManager and fills this frame with it. A
 * PagerSnapHelper settles every drag or fling on one card. Adapter and scroll listeners go
 * straight to the inner view, which stays public along with its layout manager for callers that
 * need direct access.
 */
package com.teltavia.qijiang.view.banner2;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.teltavia.qijiang.view.banner2.layoutmanager.BannerLayoutManager;

/**
 * 卡片轮播：横向的 RecyclerView，停下时吸附到一张卡片的中间
 */
public class BannerLayout extends FrameLayout {
    public RecyclerView mRecyclerView;
    public BannerLayoutManager mLayoutManager;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new BannerLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The snap helper centres the nearest card after the list stops moving.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setScrollListener(RecyclerView.OnScrollListener listener) {
        // Adds rather than replaces, so each call keeps every earlier listener.
        mRecyclerView.addOnScrollListener(listener);
    }

    /**
     * 点击某张卡片
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position, Object itemBean);
    }
}
