/*
 * Gates all of ViewPager's touch handling on one flag. While the flag is true the pager drags and
 * flings as usual. While it is false the pager neither intercepts nor consumes touches, so they go
 * to its pages or its parents instead. Page changes made from code still work either way.
 */
package com.teltavia.qijiang.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off (setScanScroll(false)), for pages that handle
 * horizontal drags themselves.
 */
public class MyViewPagerScrollble extends ViewPager {

    /**
     * Starts true, so the pager swipes until a caller turns it off.
     */
    private boolean scanScroll = true;

    public MyViewPagerScrollble(Context context) {
        super(context);
    }

    public MyViewPagerScrollble(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    public boolean getScanScroll() {
        return scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so with the flag off the superclass never sees the event and
        // cannot start a drag.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}
