/*
 * Its two constructors only pass through, so it builds, colours and underlines its tabs exactly as
 * its parent class does.
 */
package com.teltavia.qijiang.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The column title row of a legacy pager page; it behaves as {@link ViewPagerIndicator}.
 */
public class TypefaceViewPagerIndicator extends ViewPagerIndicator {

    public TypefaceViewPagerIndicator(Context context) {
        super(context);
    }

    public TypefaceViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
