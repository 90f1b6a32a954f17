/*
 * RecyclerView that claims the touch stream from its parent on ACTION_DOWN and gives it back once
 * a move is mainly vertical or the gesture ends, so parents can still take vertical scrolls.
 */
package com.teltavia.basecomponet.customview.banner.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 轮播图使用的RecyclerView：水平拖动时不让父容器(ViewPager、刷新控件等)拦截触摸事件，
 * 竖直方向为主的拖动交还给父容器
 */
class BannerRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var mDownX = 0f
    private var mDownY = 0f

    init {
        // No edge glow is drawn when scrolling hits either end.
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.x
                mDownY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(ev.x - mDownX)
                val dy = Math.abs(ev.y - mDownY)
                // Distances are measured from the down point; once released, the parent is not
                // blocked again until the next ACTION_DOWN.
                if (dy > dx) parent?.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
