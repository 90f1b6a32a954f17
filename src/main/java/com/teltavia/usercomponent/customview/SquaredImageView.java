/*
 * Makes an ImageView square by reusing its measured width as its height.
 */
package com.teltavia.usercomponent.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquaredImageView extends ImageView {

    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the normal pass, a view 240 px wide is reported as 240x240, whatever height the
        // spec allowed.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
