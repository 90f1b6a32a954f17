/*
 * Only passes its constructors through, so layout XML can inflate it under this name; tab
 * building, highlighting and the underline all come from the parent class.
 */
package com.teltavia.qijiang.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The column title row of a legacy pager page; it behaves as {@link ViewPagerIndicator}.
 */
public class QiJiangFiveViewPagerIndicator extends ViewPagerIndicator {

    public QiJiangFiveViewPagerIndicator(Context context) {
        super(context);
    }

    public QiJiangFiveViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
