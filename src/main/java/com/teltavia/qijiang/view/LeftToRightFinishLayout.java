/*
 * Dismisses a screen with an edge swipe. The layout intercepts horizontal drags that start near
 * the left edge and scrolls its parent's content along with the finger. On release it either
 * animates the content off to the right and notifies OnFinishListener, or springs it back. The
 * parent and width are cached in onLayout, and the animation runs through the Scroller,
 * computeScroll and postInvalidate loop.
 */
package com.teltavia.qijiang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class LeftToRightFinishLayout extends LinearLayout {
    private ViewGroup mParentView;
    /**
     * Raw X of the previous event, used to get the step moved per MOVE event.
     */
    private int tempX;
    private int downX;
    private int downY;
    private Context mContext;
    /**
     * The system touch slop, in pixels, that separates a drag from a tap.
     */
    private int mTouchSlop;
    private boolean isSilding;
    private Scroller mScroller;
    /**
     * Set on release when the drag passes the threshold; computeScroll reads it to fire the
     * listener once the animation ends.
     */
    private boolean isFinish;
    private int viewWidth;
    private OnFinishListener onFinishListener;

    public LeftToRightFinishLayout(Context context) {
        super(context);
        initCotrol(context);
    }

    public LeftToRightFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCotrol(context);
    }

    public LeftToRightFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCotrol(context);
    }

    public LeftToRightFinishLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initCotrol(context);
    }

    private void initCotrol(Context context) {
        this.mContext = context;
        ViewConfiguration cf = ViewConfiguration.get(mContext);
        mTouchSlop = cf.getScaledTouchSlop();
        mScroller = new Scroller(mContext);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // The parent is the view actually scrolled, so the whole parent content moves, not
            // just this layout.
            mParentView = (ViewGroup) getParent();
            viewWidth = this.getWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int ea = ev.getAction();
        switch (ea) {
            case MotionEvent.ACTION_DOWN:
                tempX = (int) ev.getRawX();
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getRawX();
                // Intercepts only when the down raw X is under 50 px, the horizontal move is
                // beyond the slop and the vertical move is within it. Example with a slop of 16:
                // down at (20,300) and a move to (45,305) give dx 25 and dy 5, so the gesture is
                // intercepted.
                if (downX < 50 && Math.abs(downX - moveX) > mTouchSlop && Math.abs(downY - (int) ev.getRawY()) < mTouchSlop) {
                    return true;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int ea = event.getAction();
        switch (ea) {
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                // Moving right gives a negative delta. scrollBy with a negative value drives the
                // parent's scrollX negative, which shifts its content right.
                int deltaX = tempX - moveX;
                tempX = moveX;
                if (Math.abs(moveX - downX) > mTouchSlop && Math.abs((int) event.getRawY() - downY) < mTouchSlop) {
                    isSilding = true;
                }

                // Scrolls only while the finger is right of its down point, so dragging back left
                // past the start moves nothing.
                if (moveX - downX > 0 && isSilding) {
                    mParentView.scrollBy(deltaX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                isSilding = false;
                // Finishes when the content is moved more than a third of the width. With a width
                // of 1080, the threshold is -360, so a scrollX of -400 finishes and -300 springs
                // back.
                if (mParentView.getScrollX() < -viewWidth / 3) {
                    isFinish = true;
                    scrollBottom();
                } else {
                    scrollOrigin();
                    isFinish = false;
                }
                break;
        }
        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }

    private void scrollBottom() {
        // Example: width 1080 and scrollX -400 give delta 680. The scroll then runs from -400 by
        // -679 to -1079 over 680 ms, stopping one pixel short of the full width.
        int delta = viewWidth + mParentView.getScrollX();
        // 调用startScroll方法来设置一些滚动的参数，我们在computeScroll()方法中也需要用到
        mScroller.startScroll(mParentView.getScrollX(), 0, -delta + 1, 0,
                Math.abs(delta));
        postInvalidate();
    }

    private void scrollOrigin() {
        // Animates scrollX back to 0, taking one millisecond per pixel of distance.
        int delta = mParentView.getScrollX();
        mScroller.startScroll(mParentView.getScrollX(), 0, -delta, 0,
                Math.abs(delta));
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) // 判断mScroller滚动是否完成
        {
            // Each drawing pass applies the scroller's current position to the parent and posts
            // another invalidate until the animation is done.
            mParentView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY()); // 这里调用View的scrollTo()完成实际的滚动
            postInvalidate(); // 必须调用该方法，否则不一定能看到滚动效果
            // When the finishing animation ends, the listener is called. Without a listener the
            // content springs back and isFinish is cleared, so it does not stay off screen.
            if (mScroller.isFinished() && isFinish) {
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                } else {
                    scrollOrigin();
                    isFinish = false;
                }
            }

        }

    }

    /**
     * 设置监听，可有传递的activity进行处理
     */
    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * 左右滑动完成activity时回调
     */
    public interface OnFinishListener {
        /**
         * 左右滑动完成后回调
         */
        void onFinish();
    }
}
