/*
 * Reserves gaps in getItemOffsets and paints them in onDraw with one Paint, treating every item as
 * one cell at column position % spanCount. isLastRow decides which cells lose the bottom gap when
 * showLastLine is off. Gap sizes and colour come in through Builder as resource ids resolved to
 * pixels and a colour int.
 */
package com.teltavia.qijiang.view.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Grid lines drawn between cells: horizontalSpan wide between columns, verticalSpan high between
 * rows, in one colour. Without showLastLine the last row gets no line under it.
 */
class GridItemDecoration2 private constructor(
        private val horizontalSpan: Int,
        private val verticalSpan: Int,
        color: Int,
        private val showLastLine: Boolean
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    /**
     * Any layout manager other than GridLayoutManager counts as one column.
     */
    private fun spanCount(parent: RecyclerView): Int =
            (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    private fun isLastRow(position: Int, parent: RecyclerView): Boolean {
        val count = parent.adapter?.itemCount ?: 0
        val spanCount = spanCount(parent)
        // Start of the last row. For example, 10 items in 3 columns give 10 − 1 = 9, and 9 items
        // give 9 − 3 = 6.
        val lastRowStart = count - (if (count % spanCount == 0) spanCount else count % spanCount)
        return position >= lastRowStart
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position get no offsets.
        if (position < 0) return
        val spanCount = spanCount(parent)
        val column = position % spanCount
        // each column gives up the same share of the gaps, so cells stay equally wide
        outRect.left = column * horizontalSpan / spanCount
        outRect.right = horizontalSpan - (column + 1) * horizontalSpan / spanCount
        outRect.bottom = if (!showLastLine && isLastRow(position, parent)) 0 else verticalSpan
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < 0) continue
            if (verticalSpan > 0 && (showLastLine || !isLastRow(position, parent))) {
                // The line under a cell reaches horizontalSpan past its right edge, so it also
                // covers the spot where the row and column gaps cross.
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), (child.right + horizontalSpan).toFloat(),
                        (child.bottom + verticalSpan).toFloat(), paint)
            }
            // The last column gets no line to its right.
            if (horizontalSpan > 0 && position % spanCount(parent) != spanCount(parent) - 1) {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + horizontalSpan).toFloat(),
                        child.bottom.toFloat(), paint)
            }
        }
    }

    /**
     * Gap sizes are pixel sizes read from dimension resources; with a null context every value
     * stays 0.
     */
    class Builder(private val context: Context?) {
        private var horizontalSpan = 0
        private var verticalSpan = 0
        private var color = 0
        /**
         * true by default, so the last row keeps its bottom line unless turned off.
         */
        private var showLastLine = true

        fun setHorizontalSpan(dimenRes: Int): Builder {
            horizontalSpan = context?.resources?.getDimensionPixelSize(dimenRes) ?: 0
            return this
        }

        fun setVerticalSpan(dimenRes: Int): Builder {
            verticalSpan = context?.resources?.getDimensionPixelSize(dimenRes) ?: 0
            return this
        }

        fun setColorResource(colorRes: Int): Builder {
            color = if (context == null) 0 else ContextCompat.getColor(context, colorRes)
            return this
        }

        fun setShowLastLine(show: Boolean): Builder {
            showLastLine = show
            return this
        }

        fun build(): GridItemDecoration2 = GridItemDecoration2(horizontalSpan, verticalSpan, color, showLastLine)
    }
}
