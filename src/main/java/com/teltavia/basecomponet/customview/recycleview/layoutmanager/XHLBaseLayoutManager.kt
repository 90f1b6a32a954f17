/*
 * Base class for custom horizontal layout managers. It measures child bounds including decoration
 * insets and margins, and it tracks fill progress in LayoutState. A fill loop sets direction,
 * position and available space on a LayoutState, then calls hasMore and nextView in turn. nextView
 * returns the view for mPosition and steps mPosition by the direction's value. When mScrapList is
 * set, views come only from that list, and mPosition jumps to the nearest remaining scrap item in
 * the fill direction, so positions missing from the list are skipped rather than created.
 */
package com.teltavia.basecomponet.customview.recycleview.layoutmanager

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 自定义layoutManager的基类：提供带margin的item尺寸、边界计算，以及填充过程的布局状态
 */
abstract class XHLBaseLayoutManager : RecyclerView.LayoutManager() {

    /**
     * 填充方向，value为填充时position的步进值
     */
    enum class LayoutDirection(val value: Int) {
        /**
         * value is added to the position after each view is fetched: START walks backwards and END
         * walks forwards.
         */
        START(-1),
        END(1)
    }

    /**
     * item左边界(含左margin)
     */
    protected fun decoratedStart(child: View): Int {
        val lp = child.layoutParams as RecyclerView.LayoutParams
        // getDecoratedLeft already includes the decoration inset, so subtracting the margin gives
        // the outer left edge.
        return getDecoratedLeft(child) - lp.leftMargin
    }

    /**
     * item右边界(含右margin)
     */
    protected fun decoratedEnd(child: View): Int {
        val lp = child.layoutParams as RecyclerView.LayoutParams
        return getDecoratedRight(child) + lp.rightMargin
    }

    /**
     * item水平中心
     */
    protected fun decoratedCenterX(child: View): Int = (decoratedStart(child) + decoratedEnd(child)) / 2

    /**
     * item宽度(含decoration及margin)
     */
    protected fun decoratedMeasuredWidth(child: View): Int {
        val lp = child.layoutParams as RecyclerView.LayoutParams
        // Example: a measured width of 100 with a decoration inset of 10 on each side and margins
        // of 4 and 6 gives 130.
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin
    }

    /**
     * item高度(含decoration及margin)
     */
    protected fun decoratedMeasuredHeight(child: View): Int {
        val lp = child.layoutParams as RecyclerView.LayoutParams
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin
    }

    /**
     * view在当前已布局children中的下标，不在其中时返回-1
     */
    protected fun indexInLayout(view: View): Int {
        // Linear scan by identity over the attached children.
        for (i in 0 until childCount) {
            if (getChildAt(i) === view) return i
        }
        return -1
    }

    /**
     * item是否完全位于显示区域之外
     */
    protected fun getInvisibleInDisplayArea(child: View): Boolean =
            decoratedEnd(child) <= paddingLeft || decoratedStart(child) >= width - paddingRight

    /**
     * 填充过程的布局状态
     */
    open class LayoutState {
        //当前填充方向
        var mLayoutDirection: LayoutDirection = LayoutDirection.END
        //下一个要布局的item的position
        var mPosition: Int = RecyclerView.NO_POSITION
        //当前方向上可供填充的空间
        var mAvailable: Int = 0
        //额外需要填充的空间(预动画时使用)
        var mExtraFillSpace: Int = 0
        //滚动时不需要新布局即可滚过的距离，Integer.MIN_VALUE表示非滚动的填充
        var mScrollingOffsetX: Int = Integer.MIN_VALUE
        //是否回收滚出显示区域的view
        var mShouldRecycle: Boolean = true
        //不为null时，只从这个列表中取view(预动画)
        var mScrapList: List<RecyclerView.ViewHolder>? = null

        /**
         * 是否还有可布局的item
         */
        fun hasMore(state: RecyclerView.State): Boolean = mPosition >= 0 && mPosition < state.itemCount

        /**
         * 取出下一个要布局的view，并按填充方向移动position
         */
        fun nextView(recycler: RecyclerView.Recycler): View? {
            // With a scrap list the recycler is never consulted. The result is null when no
            // non-removed scrap view has the current position.
            mScrapList?.let { return nextViewFromScrapList() }
            // The caller checks hasMore first, so mPosition is within the adapter's range here.
            val view = recycler.getViewForPosition(mPosition)
            mPosition += mLayoutDirection.value
            return view
        }

        private fun nextViewFromScrapList(): View? {
            val scrapList = mScrapList ?: return null
            for (holder in scrapList) {
                val lp = holder.itemView.layoutParams as RecyclerView.LayoutParams
                if (lp.isItemRemoved) continue
                // Removed items are skipped so they are not laid out again. On a match, mPosition
                // moves to the next nearest scrap item, ignoring the view just returned.
                if (mPosition == lp.viewLayoutPosition) {
                    assignViewFromScrapList(holder.itemView)
                    return holder.itemView
                }
            }
            return null
        }

        /**
         * 从scrap列表中找出填充方向上离当前position最近的view，position指向它
         */
        fun assignViewFromScrapList(ignore: View? = null) {
            val closest = nextViewInLimitedList(ignore)
            // When nothing is left ahead, mPosition becomes NO_POSITION, so hasMore returns false
            // and the fill stops.
            mPosition = if (closest == null) RecyclerView.NO_POSITION
            else (closest.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        }

        private fun nextViewInLimitedList(ignore: View?): View? {
            val scrapList = mScrapList ?: return null
            var closest: View? = null
            var closestDistance = Integer.MAX_VALUE
            for (holder in scrapList) {
                val view = holder.itemView
                val lp = view.layoutParams as RecyclerView.LayoutParams
                if (view === ignore || lp.isItemRemoved) continue
                // Distance is measured along the fill direction. From current position 3, position
                // 5 gives 2 with END but -2 with START, and a negative distance is skipped as
                // lying behind.
                val distance = (lp.viewLayoutPosition - mPosition) * mLayoutDirection.value
                if (distance < 0) continue
                if (distance < closestDistance) {
                    closest = view
                    closestDistance = distance
                    // A distance of zero cannot be beaten, so the scan stops early.
                    if (distance == 0) break
                }
            }
            return closest
        }
    }
}
