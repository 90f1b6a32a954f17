/*
 * Lays cards out in one left-to-right row. Every layout pass keeps a reference to the
 * RecyclerView.State, so other code can reuse it when starting a smooth scroll. getCurrentPosition
 * picks the card whose centre lies nearest the middle, among the children attached at that moment.
 */
package com.teltavia.qijiang.view.banner2.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向轮播的布局：一排卡片，当前项是离中线最近的那张；state 保留最近一次布局的状态，供平滑滚动使用
 */
public class BannerLayoutManager extends LinearLayoutManager {
    /**
     * Null until the first layout pass.
     */
    public RecyclerView.State state;

    public BannerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Saved before the superclass lays out, so the field always holds the latest pass.
        this.state = state;
        super.onLayoutChildren(recycler, state);
    }

    /**
     * 离中线最近的一项的位置，没有子项时为 0
     */
    public int getCurrentPosition() {
        int center = getWidth() / 2;
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // For example, a child from 100 to 500 px has its centre at 300; in a view 1080 px
            // wide the middle is 540, so the distance is 240.
            int childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
            int distance = Math.abs(childCenter - center);
            // Strictly less, so on a tie the child met first wins.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best;
    }
}
