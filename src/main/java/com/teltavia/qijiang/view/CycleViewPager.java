/*
 * Adds no behaviour to ViewPager; both constructors pass straight through, so any turning or
 * wrapping is done by the code that drives it.
 */
package com.teltavia.qijiang.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the cycling banners; the banner turns its pages and wraps around at both ends.
 */
public class CycleViewPager extends ViewPager {

    public CycleViewPager(Context context) {
        super(context);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
