/*
 * A custom View that draws a vertical wheel of strings and turns touch gestures into a scroll
 * offset. The selected index is positon plus totalScrollY divided by the item height l * h,
 * rounded; it wraps around when looping and is clamped to the list otherwise. A drag moves the
 * offset directly, and a fling starts a Timer running a LoopTimerTask every 10 ms. When a touch
 * ends without a fling, settle snaps the offset to a whole item and posts a LoopRunnable if a
 * listener is set. The main-looper handler redraws on message 1000 and settles on message 2000.
 */
package com.teltavia.qijiang.mall.widget.area;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * A wheel of texts: drag or fling it, it settles on one item and tells the listener which.
 * totalScrollY is the scroll offset from the start position positon; one item is l * h pixels high.
 */
public class LoopView extends View {

    LoopListener loopListener;
    final Handler handler;
    int totalScrollY;
    /**
     * Looping is on by default; CharacterPickerView turns it off for every wheel it creates.
     */
    boolean isLoop = true;
    /** line spacing: an item is l times the text height */
    float l = 2.0F;
    /** text height */
    float h;
    /**
     * positon is the index shown at offset 0; setArrayList and setInitPosition reset the offset to
     * 0 whenever they change it or the list.
     */
    int positon;
    List<String> arrayList = new ArrayList<>();

    /**
     * Five rows fit the measured height; onDraw paints one more row above and below so that partly
     * scrolled rows still show.
     */
    private final int itemsVisible = 5;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    /**
     * Set only while a fling's timer is running; onTouchEvent checks it and skips settling while
     * it is set.
     */
    private Timer timer;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 sp turned into pixels with the scaled density, so the text follows the system font
        // size.
        float textSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        paintOuter.setTextSize(textSize);
        paintOuter.setColor(Color.parseColor("#AFAFAF"));
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextSize(textSize);
        paintCenter.setColor(Color.parseColor("#313131"));
        paintCenter.setTextAlign(Paint.Align.CENTER);
        Rect rect = new Rect();
        paintCenter.getTextBounds("\u661f", 0, 1, rect);
        // h is the measured height of one glyph, falling back to the text size when the bounds
        // come back empty; the row height is l * h.
        h = rect.height() > 0 ? rect.height() : textSize;
        // Bound to the main looper, so invalidate and settle run on the UI thread whichever thread
        // sends these messages, including a Timer's own thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1000) {
                    invalidate();
                } else if (msg.what == 2000) {
                    settle();
                }
            }
        };
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling where it is.
                cancelTimer();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises the offset and
                // moves toward later items; clamp keeps a non-looping wheel between its first and
                // last item.
                totalScrollY = clamp((int) (totalScrollY + distanceY));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelTimer();
                // Any earlier fling timer is cancelled first, so at most one fling timer from this
                // view runs at a time; the task is given the vertical velocity and the timer it
                // runs on.
                timer = new Timer();
                timer.schedule(new LoopTimerTask(LoopView.this, velocityY, timer), 0L, 10L);
                return true;
            }
        });
    }

    public void setListener(LoopListener listener) {
        loopListener = listener;
    }

    public void setNotLoop() {
        isLoop = false;
    }

    public void setArrayList(List<String> list) {
        cancelTimer();
        // The given list is kept, not copied; null becomes an empty list so the size checks below
        // always have a list.
        arrayList = list == null ? new ArrayList<String>() : list;
        totalScrollY = 0;
        // A position past the end of the new list falls back to 0; a list long enough keeps the
        // old index.
        if (positon >= arrayList.size()) {
            positon = 0;
        }
        invalidate();
    }

    public void setInitPosition(int position) {
        // Negative and out-of-range positions both become 0, and no listener is called, so filling
        // wheels from code does not cascade through onItemSelect.
        positon = position < 0 || position >= arrayList.size() ? 0 : position;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int size = arrayList.size();
        if (size == 0) {
            return 0;
        }
        // Example: positon 2, item height 40 and offset 50 give 2 + round(1.25) = 3; with three
        // items this clamps to 2, while a looping wheel wraps it to 0.
        int index = positon + Math.round(totalScrollY / itemHeight());
        if (isLoop) {
            // Adding size before the second modulo keeps negative indexes in range: -1 with five
            // items becomes 4.
            index = ((index % size) + size) % size;
        } else {
            index = Math.max(0, Math.min(size - 1, index));
        }
        return index;
    }

    private float itemHeight() {
        return l * h;
    }

    private int clamp(int scrollY) {
        if (isLoop || arrayList.isEmpty()) {
            return scrollY;
        }
        // The bounds are the offsets at which the index is 0 and size - 1: with positon 1, four
        // items and item height 40 they are -40 and 80.
        int min = (int) (-positon * itemHeight());
        int max = (int) ((-positon + arrayList.size() - 1) * itemHeight());
        return Math.max(min, Math.min(max, scrollY));
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Stops on the nearest item and reports it. */
    private void settle() {
        // Rounds to the nearest whole item before clamping: offset 55 with item height 40 becomes
        // 40, one item past positon.
        totalScrollY = clamp(Math.round(Math.round(totalScrollY / itemHeight()) * itemHeight()));
        invalidate();
        if (loopListener != null) {
            // Posted rather than called directly, so the listener runs after the current touch or
            // message has finished.
            handler.post(new LoopRunnable(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A fling or an already running timer skips settling here; only a drag or tap that ends
        // without either settles at once.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && timer == null && !fling) {
            settle();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is five rows: with h 20 and l 2 that is 200 pixels, unless the parent's spec
        // limits it.
        int height = (int) (itemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        float item = itemHeight();
        // floor is used rather than a cast so negative offsets round down: offset -10 with item
        // height 40 gives base positon - 1 and a remaining offset of 30.
        int base = positon + (int) Math.floor(totalScrollY / item);
        float offset = totalScrollY - (float) Math.floor(totalScrollY / item) * item;
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        for (int i = -itemsVisible / 2 - 1; i <= itemsVisible / 2 + 1; i++) {
            int index = base + i;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            // Baseline of row i: the row center moves up by the partial offset, and adding h / 2
            // lowers the baseline so the glyph sits on that center.
            float y = centerY + i * item - offset + h / 2;
            // Only the row whose center lies within half an item of the view center is drawn with
            // paintCenter.
            boolean center = Math.abs(y - h / 2 - centerY) < item / 2;
            canvas.drawText(arrayList.get(index), x, y, center ? paintCenter : paintOuter);
        }
    }
}
