/*
 * Makes a FrameLayout square by reusing its measured width as its height.
 */
package com.teltavia.usercomponent.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes from the normal measure pass, so a view 320 px wide is reported as 320x320;
        // children were measured against the original height spec.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
