/*
 * Is a HorizontalScrollView that turns off its horizontal scroll bar in both constructors, so the
 * bar stays hidden whether the view is built in code or inflated from a layout.
 */
package com.teltavia.qijiang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The horizontal scroller around a column indicator; the indicator scrolls it to keep the
 * selected tab in view.
 */
public class BounceScrollView extends HorizontalScrollView {

    public BounceScrollView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }
}
