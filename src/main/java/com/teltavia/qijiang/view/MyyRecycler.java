/*
 * RecyclerView that reports reaching the bottom. After each scroll change it checks whether the
 * visible extent plus the offset covers the full range, and if so calls the registered callback.
 */
package com.teltavia.qijiang.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyyRecycler extends RecyclerView {
    private OnBottomCallback mOnBottomCallback;

    public MyyRecycler(Context context) {
        super(context);
    }

    public MyyRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyyRecycler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnBottomCallback(OnBottomCallback onBottomCallback) {
        mOnBottomCallback = onBottomCallback;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Fires on every scroll change while the bottom condition holds, so the callback may run
        // several times in a row.
        if (isSlideToBottom() && mOnBottomCallback != null) {
            mOnBottomCallback.onBottom();
        }
    }

    public interface OnBottomCallback {
        public void onBottom();
    }

    public boolean isSlideToBottom() {
        // Example: an extent of 800 plus an offset of 1200 reaches a range of 2000, so this
        // returns true.
        if (computeVerticalScrollExtent() + computeVerticalScrollOffset() >= computeVerticalScrollRange()) {
            return true;
        } else {
            return false;
        }
    }
}
