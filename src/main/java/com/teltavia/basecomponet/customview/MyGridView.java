/*
 * A GridView that measures to its full content height, so it can sit inside a scrolling parent.
 * Once a touch-position listener is set, it reports taps outside any item as not consumed.
 */
package com.teltavia.basecomponet.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

@Deprecated
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        this(context, null);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置不滚动
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // AT_MOST with a huge size makes the grid lay out every row instead of stopping at the
        // parent's height. The size is shifted right by two because a MeasureSpec keeps its mode
        // in the top two bits.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public static interface OnTouchInvalidPositionListener {
        /**
         * @return 是否需要回收事件
         */
        public boolean onTouchInvalidPosition(int motionEvent);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener mListener) {
        mTouchInvalidPosListener = mListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (mTouchInvalidPosListener == null) {
            return super.onTouchEvent(ev);
        }
        if (!isEnabled()) {
            // A disabled view that is clickable still consumes the touch
            // events, it just doesn't respond to them.
            return isClickable() || isLongClickable();
        }
        int motionPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        // A touch on empty space is still handed to GridView, but false is returned, so the event
        // counts as unconsumed.
        if (motionPosition == INVALID_POSITION) {
            super.onTouchEvent(ev);
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
