package com.teltavia.qijiang.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The XListView placed inside a scroll view (comment lists under a detail): it measures all its
 * rows so the outer scroll view scrolls the whole list.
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
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
