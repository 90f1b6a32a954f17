package com.teltavia.videocomponet.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A full-page vertical pager for a RecyclerView: each item fills the list, a swipe snaps to the
 * next or previous page, and the listener hears which page was left and which one settled.
 */
public class MyManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    public interface OnViewPagerListener {
        void onPageRelease(boolean isNext, int position);

        void onPageSelected(int position, boolean isBottom);
    }

    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    private int mDrift;
    private int mCurrentPosition = -1;

    /**
     * False stops vertical swiping between pages.
     */
    public boolean allowVScroll = true;

    public MyManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // The first layout selects the first page, so its video starts without a swipe.
        if (mCurrentPosition == -1 && getChildCount() > 0 && mOnViewPagerListener != null) {
            mCurrentPosition = getPosition(getChildAt(0));
            mOnViewPagerListener.onPageSelected(mCurrentPosition, mCurrentPosition == getItemCount() - 1);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return allowVScroll && super.canScrollVertically();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = mPagerSnapHelper.findSnapView(this);
            if (snapView == null) {
                return;
            }
            int position = getPosition(snapView);
            if (mOnViewPagerListener != null && position != mCurrentPosition) {
                mCurrentPosition = position;
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // A page scrolled away is released: downward swipes release the page above, upward ones
        // the page below.
        if (mOnViewPagerListener != null && mRecyclerView != null) {
            mOnViewPagerListener.onPageRelease(mDrift >= 0, mRecyclerView.getChildAdapterPosition(view));
        }
    }
}
