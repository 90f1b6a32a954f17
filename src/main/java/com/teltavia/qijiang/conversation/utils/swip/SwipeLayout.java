/*
 * Touches are watched in onInterceptTouchEvent. A down records the start x and the content's
 * current offset, and a horizontal move of more than 16 px takes the gesture away from the
 * children and from the parent. onTouchEvent then follows the finger by setting the content's
 * translationX, clamped between minus the actions' width and 0, and on release snaps to the nearer
 * end.
 */
package com.teltavia.qijiang.conversation.utils.swip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row with its actions (e.g. delete) laid under the content: the first child is the
 * actions, the last the content, which slides left with the finger to uncover them and snaps open
 * or shut on release. A tap passes through to the row.
 */
public class SwipeLayout extends FrameLayout {

    private float downX;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * With a single child there is nothing to uncover, so the clamp holds the content at 0.
     */
    private int actionsWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            startOffset = content() == null ? 0 : content().getTranslationX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 16) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The offset adds to where the drag began, so an open row can be dragged back
                // shut.
                float x = startOffset + ev.getX() - downX;
                content.setTranslationX(Math.max(-actionsWidth(), Math.min(0, x)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: actions 200 px wide. Released at -120, 120 > 100, so it opens fully to
                // -200. Released at -80, it closes to 0.
                content.setTranslationX(-content.getTranslationX() > actionsWidth() / 2f ? -actionsWidth() : 0);
                return true;
            default:
                return true;
        }
    }

    /** Slides the content back over the actions. */
    public void close() {
        if (content() != null) {
            content().setTranslationX(0);
        }
    }
}
