/*
 * Adds spacing between children of a LinearLayoutManager, using left and right for horizontal
 * lists and top and bottom for vertical ones. The first item gets startOffset on its leading edge
 * and the last gets endOffset on its trailing edge. Every remaining side gets half the matching
 * space, so neighbours end up one full space apart. Unlike the grid version, offsets are applied
 * without checking that the space is positive.
 */
package com.teltavia.qijiang.view.itemdecoration

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

class LinearItemDecoration(
        private val horizontalSpace: Int = 0,
        private val verticalSpace: Int = 0,
        private val startOffset: Int = 0,
        private val endOffset: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // grids are handled by GridItemDecoration
            if (parent.layoutManager is GridLayoutManager) {
                return
            }
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            // Without an adapter no position reaches Int.MAX_VALUE - 1, so no item gets endOffset.
            val itemCount = parent.adapter?.itemCount ?: Int.MAX_VALUE

            when (layoutManager.orientation) {
                LinearLayoutManager.HORIZONTAL -> {
                    when (childAdapterPosition) {
                        // Matched before the last-item case, so a lone item gets startOffset and
                        // half the space, not endOffset.
                        0 -> {
                            outRect.left = startOffset
                            outRect.right = horizontalSpace / 2
                        }
                        // With 5 items and horizontalSpace 8, position 4 gets 4 on the left and
                        // endOffset on the right.
                        itemCount - 1 -> {
                            outRect.left = horizontalSpace / 2
                            outRect.right = endOffset
                        }
                        else -> {
                            outRect.left = horizontalSpace / 2
                            outRect.right = horizontalSpace / 2
                        }
                    }
                }
                LinearLayoutManager.VERTICAL -> {
                    when (childAdapterPosition) {
                        0 -> {
                            outRect.top = startOffset
                            // The vertical branch uses verticalSpace.
                            outRect.bottom = verticalSpace / 2
                        }
                        itemCount - 1 -> {
                            outRect.top = verticalSpace / 2
                            outRect.bottom = endOffset
                        }
                        else -> {
                            outRect.top = verticalSpace / 2
                            outRect.bottom = verticalSpace / 2
                        }
                    }
                }
            }
        }

    }
}
