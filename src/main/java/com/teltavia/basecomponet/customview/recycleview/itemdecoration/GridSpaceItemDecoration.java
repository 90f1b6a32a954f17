/*
 * Computes item offsets so that grid cells are separated by an even gap. getItemOffsets clears the
 * rect and skips items with no adapter position and the last endFromSize items. It then reads span
 * count, span index, span size and row from a GridLayoutManager or a StaggeredGridLayoutManager.
 * Any other manager is treated as a single column with row equal to position. The left and right
 * shares are split so that the insets of neighbouring cells add up to the space, while every cell
 * loses the same total width.
 */
package com.teltavia.basecomponet.customview.recycleview.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 网格列表的等间距分割：列与列、行与行之间间隔space，includeEdge为true时四周也留space。
 * 末尾endFromSize个item(如加载更多的footer)不参与间距。
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final boolean mIncludeEdge;
    /**
     * 末尾不设置间距的item数量
     */
    private int endFromSize = 1;

    public GridSpaceItemDecoration(int space) {
        this(space, false);
    }

    public GridSpaceItemDecoration(int space, boolean includeEdge) {
        mSpace = space;
        mIncludeEdge = includeEdge;
    }

    public int getEndFromSize() {
        return endFromSize;
    }

    public void setEndFromSize(int endFromSize) {
        this.endFromSize = endFromSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Starts from zero, so the early return leaves no inset.
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - endFromSize) {
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        int rowIndex = position;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = gridLayoutManager.getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
            rowIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.isFullSpan() ? spanCount : 1;
            // Staggered grids use position / spanCount as the row, so only the first spanCount
            // positions count as row 0.
            rowIndex = position / spanCount;
        }
        // A negative span index falls back to position modulo span count.
        if (spanIndex < 0) {
            spanIndex = position % spanCount;
        }
        if (mIncludeEdge) {
            // Example: space 30 with 3 columns gives column 0 left 30 and right 10, column 1 left
            // 20 and right 20, and column 2 left 10 and right 30. Each gap is then 30 wide and
            // each cell loses 40 px.
            outRect.left = mSpace - spanIndex * mSpace / spanCount;
            outRect.right = (spanIndex + spanSize) * mSpace / spanCount;
            // Only the first row gets a top inset, and every row gets a bottom one, so the grid
            // has space above, below and between its rows.
            if (rowIndex == 0) {
                outRect.top = mSpace;
            }
            outRect.bottom = mSpace;
        } else {
            // Example: space 30 with 3 columns gives column 0 left 0 and right 20, column 1 left
            // 10 and right 10, and column 2 left 20 and right 0. The inner gaps sum to 30 and the
            // outer edges get nothing.
            outRect.left = spanIndex * mSpace / spanCount;
            outRect.right = mSpace - (spanIndex + spanSize) * mSpace / spanCount;
            // Rows after the first take the gap on top, so nothing is added above the first row or
            // below the last.
            if (rowIndex > 0) {
                outRect.top = mSpace;
            }
        }
    }
}
