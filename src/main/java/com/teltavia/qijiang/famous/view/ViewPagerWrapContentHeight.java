/*
 * Measures every attached page at the pager's width with no height limit, then measures the pager
 * itself at exactly the tallest page's height.
 */
package com.teltavia.qijiang.famous.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pager as tall as its tallest page, for pages placed in a scrolling screen.
 */
public class ViewPagerWrapContentHeight extends ViewPager {

    public ViewPagerWrapContentHeight(Context context) {
        super(context);
    }

    public ViewPagerWrapContentHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // ViewPager keeps only the pages near the current one as children, so only those are
            // counted.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, or only zero-height pages, the given height spec is kept. For example,
        // pages of 300 and 500 pixels make the pager exactly 500.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
