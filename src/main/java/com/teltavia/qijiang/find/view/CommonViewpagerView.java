/*
 * Pages register their root views by position. resetHeight measures the chosen page and writes its
 * height into the layout params, and onMeasure keeps forcing that same page's height on later
 * passes.
 */
package com.teltavia.qijiang.find.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * A pager inside a scrolling screen that takes the height of the page shown: each page registers
 * its root view, and resetHeight(position) measures that view and sizes the pager to it.
 */
public class CommonViewpagerView extends ViewPager {

    /**
     * Maps each position to its page root; a second registration for a position replaces the
     * first.
     */
    private final Map<Integer, View> pages = new HashMap<Integer, View>();
    /**
     * The position whose page sets the height; it is 0 until resetHeight is called.
     */
    private int current;

    public CommonViewpagerView(Context context) {
        super(context);
    }

    public CommonViewpagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pages.put(position, view);
    }

    public void resetHeight(int position) {
        current = position;
        View page = pages.get(position);
        // An unregistered position still becomes current but changes nothing for now.
        if (page == null) {
            return;
        }
        // Before layout the pager's width is 0, so the screen width is used instead.
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels,
                MeasureSpec.EXACTLY);
        page.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = page.getMeasuredHeight();
            // Setting the params requests a new layout pass with that height.
            setLayoutParams(params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pages.get(current);
        if (page != null) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
