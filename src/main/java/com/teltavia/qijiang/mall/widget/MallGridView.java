/*
 * GridView that measures itself tall enough to show every row instead of a scrolled window.
 */
package com.teltavia.qijiang.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MallGridView extends GridView{
    public MallGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallGridView(Context context) {
        super(context);
    }

    public MallGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits in the 30 size bits of a MeasureSpec,
     * whose top two bits hold the mode.
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Measure with an unbounded AT_MOST height so the grid shows all rows
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
