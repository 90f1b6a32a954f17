/*
 * Applies the no-edge grid gap arithmetic for a GridLayoutManager, with separate column and row
 * gaps. Items with no adapter position get no inset. Without a grid manager or grid params, the
 * item is treated as one column whose row equals its position.
 */
package com.teltavia.basecomponet.customview.recycleview.itemdecoration

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 九宫格分割：只在格子之间留间距(列间horizontalSpace，行间verticalSpace)，四周不留
 */
class GridSudokuItemDecoration(private val horizontalSpace: Int, private val verticalSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val spanCount = layoutManager?.spanCount ?: 1
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams
        // A negative span index falls back to position modulo span count.
        val column = lp?.spanIndex?.takeIf { it >= 0 } ?: position % spanCount
        val spanSize = lp?.spanSize ?: 1
        val row = layoutManager?.spanSizeLookup?.getSpanGroupIndex(position, spanCount) ?: position
        // Example: horizontalSpace 30 with 3 columns gives column 0 a right inset of 20 and column
        // 1 a left inset of 10, so the gap between them is 30. The outer edges get 0.
        outRect.left = column * horizontalSpace / spanCount
        outRect.right = horizontalSpace - (column + spanSize) * horizontalSpace / spanCount
        if (row > 0) outRect.top = verticalSpace
    }
}
