/*
 * A horizontal playback seek bar that draws a rounded "elapsed/total" time label sitting on a thin
 * line, and lets the user drag that label. Setting percent moves indicatorAnchorX unless a touch
 * is in progress, and every anchor change invalidates the view, so onDraw repaints the line on
 * each side of the label. Dragging in onTouchEvent moves the anchor and derives percent from it,
 * and ACTION_UP hands the final percent to progressBarListener. The label's width and height are
 * measured lazily from its text at first use and stay fixed after that.
 */
package com.teltavia.basecomponet.progressbar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 描述：长横划进度条控件
 */
class XHLPlayerLineProgressBar : View {
    /**
     * 指示器左侧x坐标
     */
    var indicatorAnchorX: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var percent: Float = 0F
        set(value) {
            field = value
            // Maps the fraction onto the track the label can travel. For example, a width of 300
            // and an indicator width of 100 give percent 0.5 → anchor 100.
            val physicalX: Float = value * (mWidth - indicatorWidth)
            val maxAnchorX: Float = mWidth - indicatorWidth
            // Values outside the track still store percent but leave the anchor where it is. While
            // a finger is down, programmatic updates are ignored so they cannot pull the label
            // away from the drag.
            if (physicalX >= 0 && physicalX <= maxAnchorX && !isOnTouch) {
                indicatorAnchorX = physicalX
            }
        }

    /**
     * The default only logs. Callers replace it to receive the percent when the finger is
     * released.
     */
    var progressBarListener: (Float) -> Unit = {
        LogUtils.i("percent is $it")
    }
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 视频总长度
     */
    open var totalTime: Long = 10 * 1000
        set(value) {
            field = value
            // Caches the formatted total so the label does not reformat it on every draw.
            totleTimeStr = getTimeStr(value) ?: "00:00"
        }
    private var totleTimeStr: String = ""
        get() {
            // When the setter has never run, the field is still blank. Reassigning totalTime runs
            // the setter and fills it, so the default 10 s gives "00:10".
            if (field.isBlank()) {
                totalTime.let { totalTime = it }
            }
            return field
        }

    /**
     * 指示器文本区和空白区组成的实际区域
     */
    private val indicatorTextRectF: RectF by lazy { RectF() }
    /**
     * Shared rectangles are reused on each draw and touch instead of being allocated.
     */
    private val indicatorRectF: RectF by lazy { RectF() }
    /**
     * Index 0 is the positioned indicator box and index 1 is a text-only box at the origin.
     */
    private val rectArray by lazy { arrayOf(indicatorRectF, indicatorTextRectF) }

    /**
     * 覆写此类的重新计算布局的方法
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For wrap_content height, the view takes exactly the indicator's height.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(indicatorHeight.toInt(), MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * 文本指示器文本颜色
     */
    protected open val indicatorTextColor = "#ffffff"
    /**
     * Read from the measured width on each use, so drawing, clamping and percent follow the
     * view's current size; it is 0 until the first measure.
     */
    private val mWidth: Float get() = measuredWidth.toFloat()

    /**
     *  文本指示器文本画笔
     */
    protected open val indicatorTextPaint: Paint by lazy {
        Paint().apply {
            textSize = SizeUtils.sp2px(10F).toFloat()
            color = Color.parseColor(indicatorTextColor)
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    /**
     * 文本指示器文本宽度
     */
    private var indicatorTextWidth = 0F

    /**
     * 进度条线颜色
     */
    protected open val progressColor = "#e6e6e6"

    /**
     *  进度条线画笔
     */
    private val progressLinePaint: Paint by lazy {
        Paint().apply {
            color = Color.parseColor(progressColor)
            strokeWidth = SizeUtils.dp2px(1F).toFloat()
        }
    }

    /**
     * 文本指示器文本高度
     */
    protected open val indicatorTextHeight: Float by lazy {
        val rect = Rect()
        // Measured once from the label current at first access, for example "00:00/00:10".
        indicatorTextPaint.getTextBounds(getTipsOnIndicatorStr(), 0, getTipsOnIndicatorStr().length, rect)
        rect.height().toFloat()
    }

    /**
     *  文本指示器宽度
     */
    private val indicatorWidth: Float by lazy { getIndicatorTextWidth() + indicatorPaddingH * 2 }

    /**
     *  文本指示器高度
     */
    private val indicatorHeight: Float by lazy {
        // Text height plus vertical padding on top and bottom.
        indicatorTextHeight + indicatorPaddingV * 2
    }

    /**
     *  文本指示器水平内边距
     */
    protected open val indicatorPaddingH = SizeUtils.dp2px(9F)

    /**
     *  文本指示器垂直内边距
     */
    protected open val indicatorPaddingV = SizeUtils.dp2px(5F)

    /**
     *  文本指示器背景颜色
     */
    protected open val indicatorColor = "#020202"

    private var isOnTouch = false
    private var tipsOnIndicatorStr: String = "00:00/00:00"
    /**
     * @return 视频已播放时间和视频总时间
     */
    internal fun getTipsOnIndicatorStr(): String {
        // Elapsed time is percent × totalTime, so 0.25 × 60000 ms gives "00:15/01:00".
        tipsOnIndicatorStr = "${getTimeStr((percent * totalTime).toLong())}" + "/" + "${totleTimeStr}"
        return tipsOnIndicatorStr
    }

    /**
     *  文本指示器背景颜色画笔
     */
    val indicatorPaint: Paint by lazy {
        Paint().apply {
            color = Color.parseColor(indicatorColor)
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    internal fun getIndicatorTextWidth(): Float {
        // Also stores the result in indicatorTextWidth as a side effect.
        indicatorTextWidth = indicatorTextPaint.measureText(getTipsOnIndicatorStr())
        return indicatorTextWidth
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.let {
            // The left segment runs from 0 to the label's left edge along the vertical center. It
            // is skipped when the label sits at 0.
            if (indicatorAnchorX != 0f) {
                canvas.drawLine(0F, indicatorHeight / 2, indicatorAnchorX, indicatorHeight / 2, progressLinePaint)
            }
            // Background box at the current anchor, with 10dp rounded corners.
            canvas.drawRoundRect(
                getDrawIndicatorRectF()[0],
                SizeUtils.dp2px(10F).toFloat(),
                SizeUtils.dp2px(10F).toFloat(),
                indicatorPaint
            )
            // The baseline is the center plus half the text height, which roughly centers the
            // glyphs vertically. Text starts after the horizontal padding.
            canvas.drawText(
                getTipsOnIndicatorStr(),
                0F + indicatorPaddingH + indicatorAnchorX,
                indicatorHeight / 2 + indicatorTextHeight / 2,
                indicatorTextPaint
            )
            if (indicatorAnchorX < mWidth) {
                // The right segment runs from the label's right edge to the full width.
                canvas.drawLine(getDrawIndicatorRectF()[0].right, indicatorHeight / 2, mWidth, indicatorHeight / 2, progressLinePaint)
            }
        }
    }

    /**
     * 触摸偏移量
     */
    private var offsetX = -1f

    /**
     * 触摸指示器中心点x坐标
     */
    private var indicatorCenterX = -1f

    /**
     * 是否正在移动指示器
     */
    private var isStartMoving = false
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Set before the hit test so the percent setter stops moving the anchor during the
                // gesture.
                isOnTouch = true
                // 指示器范围判断
                if (event.x >= getDrawIndicatorRectF()[0].left && event.x <= getDrawIndicatorRectF()[0].right && event.y >= getDrawIndicatorRectF()[0].top && event.y <= getDrawIndicatorRectF()[0].bottom) {
                    isStartMoving = true
                    // Remembers where inside the label the finger grabbed, so the label keeps that
                    // grab point under the finger.
                    offsetX = event.x - indicatorAnchorX
                    // Claiming the DOWN makes the following MOVE and UP events arrive here.
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isStartMoving) {
                    val maxAnchorX: Float = mWidth - indicatorWidth
                    // The anchor is only moved while it lies within 0..maxAnchorX.
                    if (indicatorAnchorX >= 0 && indicatorAnchorX <= maxAnchorX) {
                        indicatorCenterX = indicatorAnchorX + indicatorWidth / 2
                        if (indicatorCenterX != -1F) {
                            // Percent is derived from the anchor as it stood before this event
                            // moves it. With anchor 100, width 300 and indicator width 100,
                            // percent is 0.5.
                            percent = (indicatorCenterX - indicatorWidth / 2) / (mWidth - indicatorWidth)
                            LogUtils.i("percent is $percent ${getTipsOnIndicatorStr()}")
                        }
                        // 处理指示器中心过左
                        if (event.x >= 0f && event.x <= indicatorWidth / 2) {
                            // A finger within half a label width of an edge snaps the label flush
                            // to that edge.
                            indicatorAnchorX = 0f
                        } else if (event.x >= mWidth - indicatorWidth / 2 && event.x <= mWidth) {
                            // 处理指示器中心过右
                            indicatorAnchorX = mWidth - indicatorWidth
                        } else if (event.x - offsetX >= 0 && event.x - offsetX <= maxAnchorX) {
                            // Otherwise the label follows the finger minus the grab offset.
                            // Positions that would leave the track keep the old anchor.
                            indicatorAnchorX = event.x - offsetX
                        }
                    }
                }
                // Every MOVE is consumed, whether or not a drag started.
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Fires on every UP, including when the DOWN missed the label.
                progressBarListener(percent)
                // Resets the drag state so the next gesture starts fresh.
                indicatorCenterX = -1f
                isStartMoving = false
                offsetX = -1f
                // Cleared last, so later percent updates move the anchor again.
                isOnTouch = false
            }
        }
        // A DOWN outside the label and any other action fall through to the default View handling.
        return super.onTouchEvent(event)
    }

    /**
     * @return 指示器的真实坐标（矩形）
     */
    private fun getDrawIndicatorRectF(): Array<RectF> {
        // Rebuilt on each call from the live anchor, so hit testing and drawing always match the
        // current position.
        indicatorRectF.set(indicatorAnchorX, 0f, indicatorWidth + indicatorAnchorX, indicatorHeight)
        indicatorTextRectF.set(0f, 0f, getIndicatorTextWidth(), indicatorHeight)
        return rectArray
    }
    /**
     * Formats as minutes and seconds only, so durations of an hour or more wrap around. The
     * milliseconds are formatted as a Date in GMT, so the fields do not depend on the device time zone.
     */
    private fun getTimeStr(time: Long): String? =
        SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date(time))
}
