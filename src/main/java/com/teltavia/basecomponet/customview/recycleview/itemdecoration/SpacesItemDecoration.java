/*
 * Adds a gap after every item except the last in a linear list and paints that gap. getItemOffsets
 * and onDraw share hasDivider, so the painted rectangles fill exactly the space the offsets
 * reserve. The gap goes to the right of an item for horizontal orientation and below it otherwise.
 * Until setParam supplies a color and a positive width, the offsets are zero and onDraw paints
 * nothing, because the paint starts with color 0, which has zero alpha.
 */
package com.teltavia.basecomponet.customview.recycleview.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性列表的分割线：相邻item之间留space并用指定颜色填充，最后一个item之后不留。
 * orientation与LinearLayoutManager一致(0水平，1竖直)。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final Context mContext;
    private final int mOrientation;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Gap width in pixels, which stays 0 until setParam is called.
     */
    private int mSpace = 0;

    public SpacesItemDecoration(Context context) {
        this(context, LinearLayoutManager.VERTICAL);
    }

    public SpacesItemDecoration(Context context, int orientation) {
        mContext = context;
        mOrientation = orientation;
        mPaint.setStyle(Paint.Style.FILL);
        // Color 0 is fully transparent, and onDraw uses that to skip drawing.
        mPaint.setColor(0);
    }

    /**
     * @param colorRes 分割线颜色
     * @param space    分割线宽度(px)
     */
    public void setParam(@ColorRes int colorRes, int space) {
        mPaint.setColor(ContextCompat.getColor(mContext, colorRes));
        mSpace = space;
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items with no adapter position and the last item get no divider.
        return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        if (!hasDivider(view, parent, state)) {
            return;
        }
        // Any orientation value other than HORIZONTAL is treated as vertical.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.right = mSpace;
        } else {
            outRect.bottom = mSpace;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Skips the child loop when there is nothing visible to paint.
        if (mSpace <= 0 || mPaint.getAlpha() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // The rectangle starts past the child's right margin and follows translationX, so
                // it moves with the item while it is translated. It spans the list's height inside
                // its padding.
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + mSpace, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            } else {
                // The rectangle starts below the child's bottom margin and follows translationY.
                // It spans the list's width inside its padding.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSpace, mPaint);
            }
        }
    }
}
