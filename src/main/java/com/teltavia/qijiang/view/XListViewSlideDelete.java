package com.teltavia.qijiang.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list of rows that slide open to a delete action (the rows are SwipeLayouts,
 * which take their own touches); refresh, load-more and its listener are XListView's.
 */
public class XListViewSlideDelete extends XListView {

    public XListViewSlideDelete(Context context) {
        super(context);
    }

    public XListViewSlideDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListViewSlideDelete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
