package com.teltavia.qijiang.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list for use inside a ScrollView (comment lists under an article): it
 * measures all its rows instead of scrolling on its own.
 */
public class XListViewScrollview extends XListView {

    public XListViewScrollview(Context context) {
        super(context);
    }

    public XListViewScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListViewScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
