/*
 * Gives each RecyclerView row the margins a subclass returns for its adapter position, and paints
 * those margins for positions whose Decoration is a ColorDecoration. The same per-position lookup
 * runs during both layout and drawing, so it should return matching values each time it is asked.
 */
package com.teltavia.qijiang.disclose.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing around each item as the subclass gives it per position; a ColorDecoration also paints
 * that space in its colour.
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    /**
     * Returns the margins for an adapter position, or null to leave the row without offsets.
     */
    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A negative position means the view has no adapter position, for example while changes
        // are pending, so it gets no lookup and no offsets.
        Decoration decoration = position < 0 ? null : getItemOffsets(position);
        if (decoration != null) {
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            Decoration decoration = position < 0 ? null : getItemOffsets(position);
            if (decoration instanceof ColorDecoration) {
                paint.setColor(((ColorDecoration) decoration).decorationColor);
                int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
                // Four strips frame the row. The left and right strips span the full height
                // including the top and bottom margins, while the top and bottom strips fill only
                // the row's width. For example, a row at 0,100,500,300 with all margins 10 gives a
                // left strip of -10,90,0,310.
                c.drawRect(l - decoration.left, t - decoration.top, l, b + decoration.bottom, paint);
                c.drawRect(r, t - decoration.top, r + decoration.right, b + decoration.bottom, paint);
                c.drawRect(l, t - decoration.top, r, t, paint);
                c.drawRect(l, b, r, b + decoration.bottom, paint);
            }
        }
    }

    public static class Decoration {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static class ColorDecoration extends Decoration {
        public int decorationColor;
    }
}
