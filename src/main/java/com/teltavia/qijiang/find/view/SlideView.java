/*
 * A horizontal row that moves its content by scrolling itself rather than moving its children. The
 * first child is the visible content and the later children sit to its right. onTouchEvent tracks
 * a drag from its down point, keeps the scroll between zero and the width of the trailing
 * children, and on release settles fully open or fully closed. shrink closes the row from outside.
 */
package com.teltavia.qijiang.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A list row whose content slides left with the finger to uncover the actions placed after it
 * (e.g. delete), and snaps open or shut on release.
 */
public class SlideView extends LinearLayout {

    /**
     * The finger's x and the scroll offset at ACTION_DOWN. Each move is measured against these
     * values, not against the previous event.
     */
    private float downX;
    private int startScroll;

    public SlideView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** How far the row can slide: the width of everything after the first child. */
    private int actionsWidth() {
        int width = 0;
        // Starts at 1 to skip the content child. Widths come from the last layout, so they are 0
        // before the first layout.
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getWidth();
        }
        return width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startScroll = getScrollX();
                // Returning true on down is needed to receive the move and up events that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left lowers event x and so raises the scroll. For example, a start
                // scroll of 0, a down at 300 and the finger now at 250 give 50.
                int x = (int) (startScroll + downX - event.getX());
                // Clamped to the range 0 to actionsWidth, so the row never scrolls right of its
                // resting position or past the last action.
                scrollTo(Math.max(0, Math.min(actionsWidth(), x)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Opens fully once past the halfway point. With actions 160 wide, a scroll of 90
                // opens to 160 and a scroll of 70 closes to 0. With no trailing children the width
                // is 0 and the row stays shut.
                scrollTo(getScrollX() > actionsWidth() / 2 ? actionsWidth() : 0, 0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Slides the row shut. */
    public void shrink() {
        scrollTo(0, 0);
    }
}
