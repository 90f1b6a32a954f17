/*
 * Adds spacing around children laid out by a GridLayoutManager; other layout managers get no
 * offsets. Each child's column and row are worked out from its adapter position and the span
 * count. Outer columns and rows take the configured edge offsets on their outer side, and inner
 * sides get half the gap, so two neighbours end up one full gap apart.
 */
package com.teltavia.qijiang.view.itemdecoration

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

class GridItemDecoration(
        private val horizontalSpace: Int = 0,
        private val verticalSpace: Int = 0,
        private val leftOffset: Int = 0,

        private val rightOffset: Int = 0,

        private val topOffset: Int = 0,

        private val bottomOffset: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val childAdapterPosition = parent.getChildAdapterPosition(view)

            // Edge offsets for left and right are applied only inside this check, so a zero
            // horizontalSpace also drops leftOffset and rightOffset.
            if (horizontalSpace > 0) {
                // Column is position modulo span count: with spanCount 3, position 7 is column 1
                // and gets half the gap on both sides.
                val column = childAdapterPosition % layoutManager.spanCount
                when (column) {
                    0 -> {
                        outRect.left = leftOffset
                        outRect.right = horizontalSpace / 2
                    }
                    layoutManager.spanCount - 1 -> {
                        outRect.left = horizontalSpace / 2
                        outRect.right = rightOffset
                    }
                    else -> {
                        outRect.left = horizontalSpace / 2
                        outRect.right = horizontalSpace / 2
                    }
                }
            }

            if (verticalSpace > 0) {
                // Row is position divided by span count: with spanCount 3 and 8 items, the last
                // row is (8 - 1) / 3 = 2, so positions 6 and 7 take bottomOffset.
                val row = childAdapterPosition / layoutManager.spanCount
                when (row) {
                    // This branch is checked first, so in a single-row grid row 0 gets topOffset
                    // and never bottomOffset.
                    0 -> {
                        outRect.top = topOffset
                        outRect.bottom = verticalSpace / 2
                    }
                    // last row
                    ((parent.adapter?.itemCount ?: 1) - 1) / layoutManager.spanCount -> {
                        outRect.top = verticalSpace / 2
                        outRect.bottom = bottomOffset
                    }
                    else -> {
                        outRect.top = verticalSpace / 2
                        outRect.bottom = verticalSpace / 2
                    }
                }
            }
        }
    }

    private fun horizontal(linearLayoutManager: LinearLayoutManager): Boolean {
        return linearLayoutManager.orientation == LinearLayoutManager.HORIZONTAL
    }

    private fun vertical(linearLayoutManager: LinearLayoutManager): Boolean {
        return linearLayoutManager.orientation == LinearLayoutManager.VERTICAL
    }
}
