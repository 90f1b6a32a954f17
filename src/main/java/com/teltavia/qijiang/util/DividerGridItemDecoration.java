/*
 * Draws grid dividers in a RecyclerView with the theme's listDivider drawable, which is read once
 * in the constructor. getItemOffsets reserves the divider's intrinsic width to the right of each
 * cell except the last column, and its intrinsic height below every cell. onDraw paints the
 * drawable into those gaps for each attached child. When the theme gives no drawable, both methods
 * return at once and items get no spacing.
 */
package com.teltavia.qijiang.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的分割线：用系统的 listDivider 在每格的右边和下边画线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        // The TypedArray is recycled right after reading, and the drawable read from it is kept in
        // mDivider.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 下边
            int left = child.getLeft() - params.leftMargin;
            // The bottom line is lengthened by the divider width so it also fills the corner below
            // the right-hand line.
            int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
            // 右边
            top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            left = child.getRight() + params.rightMargin;
            mDivider.setBounds(left, top, left + mDivider.getIntrinsicWidth(), bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        // Finds the column from the adapter position, which holds when every item spans one
        // column; with 3 spans, positions 2, 5 and 8 are last and get no right gap. Outside a
        // GridLayoutManager spanCount is 1, so every item counts as last, and a view with no
        // adapter position (-1) also gives (0 % n == 0) and counts as last.
        boolean lastColumn = (position + 1) % spanCount == 0;
        outRect.set(0, 0, lastColumn ? 0 : mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
    }
}
