/*
 * A toggle drawn entirely in onDraw. It paints a rounded track whose color blends from gray to the
 * theme color, and a white thumb placed by mThumbFraction between 0 and 1. isOpen holds the
 * logical state and mThumbFraction holds the drawn position. setState updates isOpen, animates the
 * thumb toward 0 or 1 and can call the listener. onTouchEvent drags the fraction directly once the
 * finger moves past the touch slop. On release, a tap toggles the switch and a drag snaps it to
 * the nearer side. The initial state and theme color come from XML attributes.
 */
package com.teltavia.basecomponet.customview.slideswitch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.teltavia.basecomponet.R;

/**
 * 滑动开关：点击或拖动滑块切换开关，切换后回调SlideListener的open或close
 */
public class SlideSwitch extends View {

    public interface SlideListener {
        void open();

        void close();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mThemeColor;
    /**
     * Scaled touch slop in pixels; horizontal movement at or below it counts as a tap.
     */
    private final int mTouchSlop;
    private boolean isOpen;
    //滑块位置：0为关，1为开
    private float mThumbFraction;
    /**
     * Only one animation runs at a time, because animateThumb cancels the previous one first.
     */
    private ValueAnimator mAnimator;
    private SlideListener mListener;
    private float mDownX;
    /**
     * Fraction at ACTION_DOWN. Drag movement is applied relative to it rather than added up move
     * by move.
     */
    private float mDownFraction;
    private boolean mDragging;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideSwitch, defStyleAttr, 0);
        mThemeColor = a.getColor(R.styleable.SlideSwitch_slide_themeColor, ContextCompat.getColor(context, R.color.app_theme_color));
        isOpen = a.getBoolean(R.styleable.SlideSwitch_slide_isOpen, false);
        a.recycle();
        // The thumb starts at rest on the side that matches the XML state, with no animation.
        mThumbFraction = isOpen ? 1f : 0f;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setSlideListener(SlideListener listener) {
        mListener = listener;
    }

    public boolean getState() {
        return isOpen;
    }

    /**
     * 设置开关状态并回调监听
     */
    public void setState(boolean open) {
        // This form always notifies the listener, even when the state does not change.
        setState(open, true);
    }

    /**
     * @param open           开关状态
     * @param notifyListener 是否回调SlideListener
     */
    public void setState(boolean open, boolean notifyListener) {
        // The listener runs right after the animation starts, before the thumb reaches its end.
        isOpen = open;
        animateThumb(open ? 1f : 0f);
        if (notifyListener && mListener != null) {
            if (open) {
                mListener.open();
            } else {
                mListener.close();
            }
        }
    }

    private void animateThumb(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // When the view is not attached to a window, the thumb jumps straight to the target
        // instead of animating.
        if (!isAttachedToWindow()) {
            mThumbFraction = target;
            invalidate();
            return;
        }
        // Animates from the current fraction, so an interrupted animation or a partial drag
        // continues from where the thumb is.
        mAnimator = ValueAnimator.ofFloat(mThumbFraction, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> {
            mThumbFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The desired content size is 48dp by 26dp plus padding, and resolveSize lets the parent's
        // constraint override it. Example: at density 2 with no padding, the view asks for 96 by
        // 52 px.
        int width = resolveSize((int) (48 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (26 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Nothing is drawn when padding leaves no room.
        if (right - left <= 0 || height <= 0) {
            return;
        }
        // Half the height, so both ends of the track are semicircles.
        float radius = height / 2f;
        //底色：关为灰色，开为主题色，随滑块位置过渡
        mPaint.setColor(blend(Color.parseColor("#DDDDDD"), mThemeColor, mThumbFraction));
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        //滑块
        float inset = height * 0.08f;
        // The thumb is inset by 8% of the height, leaving a rim of track color around it.
        float thumbRadius = radius - inset;
        // The thumb center travels from left + radius to right - radius, a distance of width minus
        // height. Example: with content 96 by 52 and fraction 0.5, cx is left + 26 + 44 * 0.5 =
        // left + 48, which is the middle.
        float cx = left + radius + (right - left - height) * mThumbFraction;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }

    private static int blend(int from, int to, float fraction) {
        // Each ARGB channel is interpolated linearly and truncated; fraction 0 yields from and
        // fraction 1 yields to.
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch does not consume touches.
        if (!isEnabled()) {
            return false;
        }
        // Thumb travel in pixels, the same width-minus-height span that onDraw uses, so dx / track
        // turns a finger move into a fraction change.
        float track = getWidth() - getPaddingLeft() - getPaddingRight() - (getHeight() - getPaddingTop() - getPaddingBottom());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownFraction = mThumbFraction;
                mDragging = false;
                // Keeps the parent from intercepting the gesture while the finger is on the
                // switch.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                // Once past the slop, the gesture stays a drag until the next ACTION_DOWN.
                if (!mDragging && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging && track > 0) {
                    // Clamped to the range 0 to 1. Example: with a track of 44 px, a start at 0
                    // and a finger moved 33 px right, the fraction is 0.75.
                    mThumbFraction = Math.max(0f, Math.min(1f, mDownFraction + dx / track));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                //拖动时按松手位置决定开关，点击时切换
                boolean open = mDragging ? mThumbFraction >= 0.5f : !isOpen;
                // A drag that ends at 0.5 or more opens the switch. When the outcome equals the
                // current state, the listener is not called and the thumb settles back to 0 or 1.
                if (open != isOpen) {
                    setState(open, true);
                } else {
                    animateThumb(isOpen ? 1f : 0f);
                }
                // performClick runs only for taps, so a drag does not also fire an
                // OnClickListener.
                if (!mDragging) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // A cancelled gesture returns the thumb to the current state without changing it.
                animateThumb(isOpen ? 1f : 0f);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
