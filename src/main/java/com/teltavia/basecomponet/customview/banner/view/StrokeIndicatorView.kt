/*
 * Draws one rounded bar per item in a row, with the selected bar wider, taller and recolored.
 * onSelected fixes a single selection, while onScrolling splits the selected look between two bars
 * by scroll progress, so the highlight slides from one to the next. onItemCountChanged sets the
 * count that measuring and drawing depend on, and sizes pass through applyDefaults after every
 * setParams.
 */
package com.teltavia.basecomponet.customview.banner.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.teltavia.basecomponet.customview.banner.base.XHLBaseIndicatorView

/**
 * 线条指示器：每个item一段线条，选中的线条使用选中尺寸和颜色，滚动时在两段之间过渡
 */
class StrokeIndicatorView : XHLBaseIndicatorView {

    private val mUiParams = UiParams()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val mRect = RectF()
    private val mArgbEvaluator = ArgbEvaluator()

    private var mCount = 0
    private var mSelection = 0
    //滚动过渡：从mFromPosition到mToPosition，进度mScrollingPercentage
    private var mFromPosition = 0
    private var mToPosition = 0
    /**
     * 0 means no transition is in progress; onSelected resets it.
     */
    private var mScrollingPercentage = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Runs after the fields above are set, so the defaults exist before the first measure.
        applyDefaults()
    }

    /**
     * 设置参数；宽高不大于0时使用默认值，选中尺寸小于普通尺寸时取普通尺寸
     */
    fun setParams(operation: UiParams.() -> Unit) {
        operation.invoke(mUiParams)
        applyDefaults()
        requestLayout()
        invalidate()
    }

    private fun applyDefaults() {
        val density = resources.displayMetrics.density
        // Defaults are 8 dp by 3 dp; at density 3 that is 24 by 9 px.
        mUiParams.strokeWidth = mUiParams.strokeWidth.takeUnless(SetParamsCondition) ?: (8 * density).toInt()
        mUiParams.strokeHeight = mUiParams.strokeHeight.takeUnless(SetParamsCondition) ?: (3 * density).toInt()
        // Runs after strokeWidth and strokeHeight are settled, since those are the selected sizes'
        // fallback values.
        mUiParams.strokeSelectedWidth = mUiParams.strokeSelectedWidth.takeUnless(SelectionWidthLessCondition(mUiParams)) ?: mUiParams.strokeWidth
        mUiParams.strokeSelectedHeight = mUiParams.strokeSelectedHeight.takeUnless(SelectionHeightLessCondition(mUiParams)) ?: mUiParams.strokeHeight
        if (mUiParams.strokeSpace < 0) mUiParams.strokeSpace = 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only one bar is reserved at selected width: with 5 items, 24 px bars, 12 px spacing and
        // a 48 px selected bar, the width is 4 * 36 + 48 = 192.
        val width = if (mCount <= 0) 0
        else (mCount - 1) * (mUiParams.strokeWidth + mUiParams.strokeSpace) + mUiParams.strokeSelectedWidth
        val height = if (mCount <= 0) 0 else Math.max(mUiParams.strokeHeight, mUiParams.strokeSelectedHeight)
        setMeasuredDimension(resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
                resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mCount <= 0) return
        val contentHeight = Math.max(mUiParams.strokeHeight, mUiParams.strokeSelectedHeight)
        val centerY = paddingTop + contentHeight / 2f
        var left = paddingLeft.toFloat()
        val radius = mUiParams.cornersRadius.toFloat()
        for (i in 0 until mCount) {
            val fraction = selectedFraction(i)
            // During a transition the two bars' widths always sum to one normal plus one selected
            // width, so the row's total width matches what onMeasure reserved.
            val width = mUiParams.strokeWidth + (mUiParams.strokeSelectedWidth - mUiParams.strokeWidth) * fraction
            val height = mUiParams.strokeHeight + (mUiParams.strokeSelectedHeight - mUiParams.strokeHeight) * fraction
            // Color is blended between normal and selected by the same fraction.
            mPaint.color = mArgbEvaluator.evaluate(fraction, mUiParams.normalColor, mUiParams.selectedColor) as Int
            mRect.set(left, centerY - height / 2f, left + width, centerY + height / 2f)
            canvas.drawRoundRect(mRect, radius, radius, mPaint)
            left += width + mUiParams.strokeSpace
        }
    }

    /**
     * 第i段线条的选中程度：0为普通，1为选中
     */
    private fun selectedFraction(i: Int): Float {
        // A transition wins over mSelection only while progress is above 0 and the two positions
        // differ; at progress 0.25 from 1 to 2, bar 1 gets 0.75 and bar 2 gets 0.25.
        if (mScrollingPercentage > 0f && mFromPosition != mToPosition) {
            if (i == mFromPosition) return 1f - mScrollingPercentage
            if (i == mToPosition) return mScrollingPercentage
            return 0f
        }
        return if (i == mSelection) 1f else 0f
    }

    override fun onItemCountChanged(count: Int) {
        mCount = count
        // The selection falls back to bar 0 when the count shrinks past it.
        if (mSelection >= count) mSelection = 0
        requestLayout()
        invalidate()
    }

    override fun onSelected(position: Int) {
        mSelection = position
        // Clearing progress makes the new selection draw at full strength at once.
        mScrollingPercentage = 0f
        invalidate()
    }

    override fun onScrolling(positionOffset: Float, position: Int, offsetPixels: Int) {
        // 参数依次为：滚动进度、起始position、目标position
        if (position !in 0 until mCount || offsetPixels !in 0 until mCount) return
        mScrollingPercentage = positionOffset.coerceIn(0f, 1f)
        mFromPosition = position
        mToPosition = offsetPixels
        invalidate()
    }
}
