/*
 * Floating container moved by touch that snaps to the nearer side edge on release.
 * onInterceptTouchEvent and onTouchEvent share the down position and the mDragging flag set by
 * startDrag: taps still reach child views, while a move past the touch slop turns the gesture into
 * a drag that moves the view within its parent. Releasing a drag animates the view to the left or
 * right edge.
 */
package com.teltavia.basecomponet.customview.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮控件：拖动时跟随手指，松手后吸附到最近的左右边缘，并保持在父容器范围内
 */
public class FloatingMagnetView extends FrameLayout {

    /**
     * System touch slop in pixels; movement within it still counts as a tap.
     */
    private final int mTouchSlop;
    /**
     * Down position in screen coordinates, which do not change as the view itself moves.
     */
    private float mDownRawX;
    private float mDownRawY;
    /**
     * View position at the down event; drag positions are offsets from it.
     */
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Clickable, so a tap that never became a drag ends in a normal click through
        // super.onTouchEvent.
        setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //子view(按钮)正常接收点击，移动超过touchSlop后由本控件处理拖动
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - mDownRawX) > mTouchSlop || Math.abs(ev.getRawY() - mDownRawY) > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true mid-gesture sends the child an ACTION_CANCEL and routes later events to
        // onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                // Consuming the down is needed to receive the rest of the gesture when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && (Math.abs(event.getRawX() - mDownRawX) > mTouchSlop || Math.abs(event.getRawY() - mDownRawY) > mTouchSlop)) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Screen deltas are added to the start position: a down at raw x 500 with the
                    // view at 100, then a move to 560, places it at 160.
                    setX(clampX(mDownX + event.getRawX() - mDownRawX));
                    setY(clampY(mDownY + event.getRawY() - mDownRawY));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A finished drag is consumed so it never fires a click; anything else goes to the
                // default handling.
                if (mDragging) {
                    moveToEdge();
                    mDragging = false;
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startDrag(MotionEvent ev) {
        mDownRawX = ev.getRawX();
        mDownRawY = ev.getRawY();
        mDownX = getX();
        mDownY = getY();
        mDragging = false;
    }

    private float clampX(float x) {
        View parent = (View) getParent();
        if (parent == null) {
            return x;
        }
        // Keeps the view inside its parent: parent width 1080 and view width 200 allow x from 0 to
        // 880; a view wider than its parent is pinned at 0.
        return Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
    }

    private float clampY(float y) {
        View parent = (View) getParent();
        if (parent == null) {
            return y;
        }
        return Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
    }

    /**
     * 吸附到最近的左右边缘
     */
    private void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float center = getX() + getWidth() / 2f;
        // A view centered left of the parent's middle goes to 0, otherwise to the right edge; in a
        // 1080 parent a 200 px view at x 500 (center 600) goes to 880.
        float targetX = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(Math.max(0, targetX)).setDuration(200).start();
    }

    /**
     * 从所在容器中移除
     */
    public void destory() {
        // Does nothing when the view is not attached to a parent.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
