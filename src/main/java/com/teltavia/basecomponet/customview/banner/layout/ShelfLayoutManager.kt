/*
 * Lays out a horizontal, non-looping carousel in which the item at the current scroll offset sits
 * centered and its neighbours show at the sides. One integer offset drives everything:
 * onLayoutChildren and scrollHorizontallyBy clamp it, fill turns it into each item's virtual
 * center x and lays out only the visible items, and applyTransform asks the ViewTransformListener
 * for scale and alpha at that x. Spacing uses the size of position 0 for every item. A
 * LinearSnapHelper attached with the RecyclerView settles flings on an item, and scroll states are
 * reported to the OnScrollListener.
 */
package com.teltavia.basecomponet.customview.banner.layout

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.teltavia.basecomponet.customview.banner.callback.OnScrollListener
import com.teltavia.basecomponet.customview.banner.transform.ViewTransformListener
import com.teltavia.basecomponet.customview.recycleview.layoutmanager.VirtualCoordinateLayoutManager

/**
 * Description:货架式轮播layoutManager。item水平排列，选中的item居中，两侧各留sideSpace给相邻item，
 * item之间间隔itemSpace；缩放与透明度由ViewTransformListener按item中心的虚拟x坐标给出，
 * 缩放以transformAnchor(0顶部，1中心，2底部)为基准。不循环，滚动停在首尾item。
 */
class ShelfLayoutManager private constructor(
        private val mItemSpace: Int,
        private val mSideSpace: Int,
        private val mTransformAnchor: Int,
        private val mOnScrollListener: OnScrollListener?,
        private val mViewTransformListener: ViewTransformListener?
) : VirtualCoordinateLayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Collects the five constructor values; anything not set keeps its default, including a
     * transform anchor of 2, the bottom edge.
     */
    class Builder {
        private var mItemSpace = 0
        private var mSideSpace = 0
        private var mTransformAnchor = 2
        private var mOnScrollListener: OnScrollListener? = null
        private var mViewTransformListener: ViewTransformListener? = null

        fun setItemSpace_2(itemSpace: Int): Builder = apply { mItemSpace = itemSpace }

        fun setSideSpace_2(sideSpace: Int): Builder = apply { mSideSpace = sideSpace }

        fun setTransformAnchor_2(transformAnchor: Int): Builder = apply { mTransformAnchor = transformAnchor }

        fun setOnScrollListener_2(onScrollListener: OnScrollListener?): Builder = apply { mOnScrollListener = onScrollListener }

        fun setViewTransformListener_2(viewTransformListener: ViewTransformListener?): Builder = apply { mViewTransformListener = viewTransformListener }

        fun build(): ShelfLayoutManager = ShelfLayoutManager(mItemSpace, mSideSpace, mTransformAnchor, mOnScrollListener, mViewTransformListener)
    }

    //滚动偏移：0为第一个item居中，每个item步进mItemWidth + mItemSpace
    private var mScrollOffset = 0
    //item宽高(含decoration及margin)，取第一个item
    private var mItemWidth = 0
    private var mItemHeight = 0
    /**
     * Target set by scrollToPosition; the next onLayoutChildren turns it into an offset and clears
     * it.
     */
    private var mPendingScrollPosition = RecyclerView.NO_POSITION
    /**
     * Ensures onFirstLayout is sent once per adapter; onAdapterChanged clears it.
     */
    private var mTransformParamsCalculated = false
    /**
     * Attached in onAttachedToWindow; it relies on computeScrollVectorForPosition to find the
     * fling direction.
     */
    private val mSnapHelper = LinearSnapHelper()

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally(): Boolean = true

    /**
     * Auto-measure is off so that onMeasure below decides the RecyclerView's own size.
     */
    override fun isAutoMeasureEnabled(): Boolean = false

    /**
     * Only a height that is not EXACTLY needs work: it comes from position 0, enlarged by the
     * listener's scale at the center. An item 200 px high with a center scale Y of 1.2 gives
     * ceil(240) = 240, plus vertical padding, then capped at an AT_MOST limit.
     */
    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        if (state.itemCount == 0 || state.isPreLayout || heightMode == View.MeasureSpec.EXACTLY) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
            return
        }
        val widthSize = View.MeasureSpec.getSize(widthSpec)
        val heightSize = View.MeasureSpec.getSize(heightSpec)
        //非EXACTLY高度时按第一个item的高度及居中缩放比例测量
        val view = recycler.getViewForPosition(0)
        addView(view)
        measureItem(view, widthSize, View.MeasureSpec.getMode(widthSpec), heightSize, heightMode)
        val itemWidth = decoratedMeasuredWidth(view)
        var height = decoratedMeasuredHeight(view)
        detachAndScrapView(view, recycler)
        mViewTransformListener?.let {
            val step = itemWidth + mItemSpace
            // Passes the same one-step-either-side range onLayoutChildren uses, before asking for
            // the scale at the center, x = 0.
            it.onFirstLayout(-step, 0, step)
            val centerScaleY = it.getScale(0f, 0f)?.second ?: 1f
            // Scales of 1 or below never shrink the height; only scales above 1 grow it.
            if (centerScaleY > 1f) height = Math.ceil((height * centerScaleY).toDouble()).toInt()
        }
        height += paddingTop + paddingBottom
        if (heightMode == View.MeasureSpec.AT_MOST) height = Math.min(height, heightSize)
        // A width size of 0 falls back to the item's own width.
        setMeasuredDimension(if (widthSize > 0) widthSize else itemWidth, height)
    }

    /**
     * Measures position 0 at the RecyclerView's exact size to fix mItemWidth, then turns any
     * pending scroll position into an offset, clamps it and fills. An empty adapter drops all
     * views and resets the offset; pre-layout passes return at once.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            mScrollOffset = 0
            return
        }
        if (state.isPreLayout) return
        detachAndScrapAttachedViews(recycler)
        val first = recycler.getViewForPosition(0)
        addView(first)
        measureItem(first, width, View.MeasureSpec.EXACTLY, height, View.MeasureSpec.EXACTLY)
        mItemWidth = decoratedMeasuredWidth(first)
        mItemHeight = decoratedMeasuredHeight(first)
        detachAndScrapView(first, recycler)

        if (!mTransformParamsCalculated) {
            mViewTransformListener?.onFirstLayout(-step(), 0, step())
            mTransformParamsCalculated = true
        }
        if (mPendingScrollPosition != RecyclerView.NO_POSITION) {
            // With a step of 320 px, a pending position of 3 becomes offset 960.
            mScrollOffset = mPendingScrollPosition * step()
            mPendingScrollPosition = RecyclerView.NO_POSITION
        }
        // Keeps the offset within the content after item count or size changes; with 5 items and a
        // 320 px step the range is 0..1280, so a pending position of 10 ends on the last item.
        mScrollOffset = mScrollOffset.coerceIn(0, maxScrollOffset(state))
        fill(recycler, state)
    }

    /**
     * Moves the offset by dx but never past either end, and returns the distance actually moved,
     * which tells RecyclerView when an edge was hit. At offset 1200 of a 1280 maximum, dx = 200
     * moves only 80 and returns 80.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // No views, or an item width still at 0, means nothing can scroll.
        if (childCount == 0 || dx == 0 || mItemWidth == 0) return 0
        val newOffset = (mScrollOffset + dx).coerceIn(0, maxScrollOffset(state))
        val consumed = newOffset - mScrollOffset
        mScrollOffset = newOffset
        fill(recycler, state)
        // 未被重新使用的view交给缓存
        for (holder in ArrayList(recycler.scrapList)) {
            removeAndRecycleView(holder.itemView, recycler)
        }
        notifyScrolling(state)
        return consumed
    }

    /**
     * 布局显示区域内的item
     */
    private fun fill(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Every attached view is scrapped first and the visible items are fetched again, so views
        // for positions now off screen stay in scrap for the caller to recycle.
        detachAndScrapAttachedViews(recycler)
        // Walks every adapter position and keeps those whose box overlaps 0..width; with a 320 px
        // step and offset 480, position 2 has virtual center 160.
        for (position in 0 until state.itemCount) {
            val virtualCenterX = position * step() - mScrollOffset
            val left = actualX(virtualCenterX) - mItemWidth / 2
            val right = left + mItemWidth
            // A box touching either edge exactly still counts as visible.
            if (right < 0 || left > width) continue
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureItem(view, width, View.MeasureSpec.EXACTLY, height, View.MeasureSpec.EXACTLY)
            val itemHeight = decoratedMeasuredHeight(view)
            // The vertical placement matches the pivot chosen in applyTransform, so a scaled item
            // stays pinned to its top, middle or bottom line.
            val top = when (mTransformAnchor) {
                0 -> paddingTop
                1 -> paddingTop + (height - paddingTop - paddingBottom - itemHeight) / 2
                else -> height - paddingBottom - itemHeight
            }
            layoutDecoratedWithMargins(view, left, top, right, top + itemHeight)
            applyTransform(view, virtualCenterX)
        }
    }

    /**
     * Leaves views untouched when no listener is set; a null scale from the listener means no
     * scaling, and the pivot sits on the horizontal center and on the edge named by the anchor.
     */
    private fun applyTransform(view: View, virtualCenterX: Int) {
        val listener = mViewTransformListener ?: return
        val scale = listener.getScale(virtualCenterX.toFloat(), 0f) ?: Pair(1f, 1f)
        view.pivotX = view.measuredWidth / 2f
        view.pivotY = when (mTransformAnchor) {
            0 -> 0f
            1 -> view.measuredHeight / 2f
            else -> view.measuredHeight.toFloat()
        }
        view.scaleX = scale.first
        view.scaleY = scale.second
        view.alpha = listener.getAlpha(virtualCenterX.toFloat(), 0f)
    }

    /**
     * 测量item：设置了sideSpace时item宽度为可用宽度减去两侧sideSpace
     */
    private fun measureItem(view: View, totalWidth: Int, widthMode: Int, totalHeight: Int, heightMode: Int) {
        val lp = view.layoutParams as RecyclerView.LayoutParams
        val insets = Rect()
        calculateItemDecorationsForChild(view, insets)
        // Decoration insets, margins and RecyclerView padding all count as used space, so the
        // sideSpace rule leaves room for them too; width 1080, no padding or insets and sideSpace
        // 100 give items 880 px wide.
        val horizontalUsed = insets.left + insets.right + lp.leftMargin + lp.rightMargin + paddingLeft + paddingRight
        val verticalUsed = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin + paddingTop + paddingBottom
        val childWidthSpec = if (mSideSpace > 0 && totalWidth > 0)
            // Math.max keeps the spec at 0 when padding and side space exceed the width.
            View.MeasureSpec.makeMeasureSpec(Math.max(0, totalWidth - horizontalUsed - 2 * mSideSpace), View.MeasureSpec.EXACTLY)
        else getChildMeasureSpec(totalWidth, widthMode, horizontalUsed, lp.width, true)
        val childHeightSpec = getChildMeasureSpec(totalHeight, heightMode, verticalUsed, lp.height, false)
        view.measure(childWidthSpec, childHeightSpec)
    }

    /**
     * Distance between neighbouring item centers; 300 px items with a 20 px itemSpace give 320.
     */
    private fun step() = mItemWidth + mItemSpace

    /**
     * Offset that centers the last item; a single item gives 0.
     */
    private fun maxScrollOffset(state: RecyclerView.State) = Math.max(0, (state.itemCount - 1) * step())

    /**
     * 回调滚动进度：从当前item到下一个item的进度
     */
    private fun notifyScrolling(state: RecyclerView.State) {
        val listener = mOnScrollListener ?: return
        val step = step()
        if (step <= 0) return
        // At offset 480 with a 320 step this reports progress 0.5 from item 1 to item 2; on the
        // last item from and to are equal.
        val from = mScrollOffset / step
        val to = Math.min(from + 1, state.itemCount - 1)
        listener.onScrolling((mScrollOffset % step).toFloat() / step, from, to)
    }

    /**
     * Only the idle state names a position, the one whose center is nearest the offset: 480 / 320
     * = 1.5 rounds to 2. Dragging and settling are forwarded without data.
     */
    override fun onScrollStateChanged(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                val step = step()
                if (step > 0 && itemCount > 0) {
                    val position = Math.round(mScrollOffset.toFloat() / step).coerceIn(0, itemCount - 1)
                    mOnScrollListener?.onIdle(position)
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> mOnScrollListener?.onDragging()
            RecyclerView.SCROLL_STATE_SETTLING -> mOnScrollListener?.onSettling()
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // The snap helper is what ends each fling centered on an item.
        mSnapHelper.attachToRecyclerView(view)
    }

    /**
     * A new adapter starts from the first item and gets onFirstLayout again on the next layout
     * pass.
     */
    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        mScrollOffset = 0
        mTransformParamsCalculated = false
        removeAllViews()
    }

    /**
     * Only records the target; the next onLayoutChildren applies and clamps it, so a negative or
     * too large position lands on the first or last item.
     */
    override fun scrollToPosition(position: Int) {
        mPendingScrollPosition = position
        requestLayout()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // Out-of-range targets are ignored instead of scrolling.
        if (position < 0 || position >= state.itemCount) return
        val scroller = CenterSmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    /**
     * Tells the smooth scroller and the snap helper which way the target lies: at offset 480 with
     * a 320 step, position 1 lies behind (-1) and position 2 ahead (+1).
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0) return null
        val direction = if (targetPosition * step() < mScrollOffset) -1f else 1f
        return PointF(direction, 0f)
    }

    /**
     * Origin of the virtual x axis is the middle of the padded width; width 1080 with 20 px
     * padding on each side gives 540.
     */
    override fun getOriginXInActualCoordinate(): Int = paddingLeft + (width - paddingLeft - paddingRight) / 2

    override fun getOriginYInActualCoordinate(): Int = paddingTop + (height - paddingTop - paddingBottom) / 2

    /**
     * 平滑滚动，使目标item滚动到中心位置
     */
    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Returns how far to move so the target's center meets the box center; box 0..1080 and
         * view 700..1000 give 540 - 850 = -310.
         */
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
    }
}
