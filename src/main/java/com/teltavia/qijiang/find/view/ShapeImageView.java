/*
 * Clips the view's own drawing to a circle centred in the view, with a radius of half the shorter
 * side. The circle is rebuilt from the current size on every draw, so a resize needs no extra
 * handling.
 */
package com.teltavia.qijiang.find.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view shown as a circle (avatars in the moments screens): the drawing is clipped to the
 * largest circle that fits the view.
 */
public class ShapeImageView extends AppCompatImageView {

    /**
     * Reused across draws and reset before each use, so no Path is allocated per frame.
     */
    private final Path clip = new Path();

    public ShapeImageView(Context context) {
        super(context);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // For example, a 200x100 view gives a centre of (100, 50) and a radius of 50.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore limit the clip to this view's drawing. Without restore, the clip would
        // carry over to later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
