/*
 * Adds nothing to ViewPager: both constructors only pass through, so code or layout XML can create
 * it, and it pages exactly as ViewPager does.
 */
package com.teltavia.qijiang.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the full-screen picture viewers (one page per picture).
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
