/*
 * Draws a page indicator: the current position as a two-digit number, with a horizontal line on
 * each side. onMeasure sizes the view exactly from the measured text plus padding and line
 * lengths. onDraw puts the number either at the view centre or at a precomputed slot in textX, and
 * lines fill the rest of the width. Base-class selection callbacks update index and request a
 * relayout. setParams restyles both paints and measures the text again.
 */
package com.teltavia.basecomponet.customview.banner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.annotation.ColorInt

import com.teltavia.basecomponet.customview.banner.base.XHLBaseIndicatorView

/**
 * 数字的指示器
 */
class NumberIndicatorView : XHLBaseIndicatorView {
    /**
     * 描边paint
     */
    private lateinit var mStrokePaint: Paint

    /**
     * 数字的paint
     */
    private lateinit var mTextPaint: Paint

    /**
     * count is the item count, used to build the textX slots; index is the zero-based selected
     * position, shown as index + 1.
     */
    private var count = 1
    private var index = 0

    /**
     * 指示器的高度
     */
    private var height = 0f

    /**
     * 指示器的宽度
     */
    private var width = 0f

    /**
     * 指示器的描边宽度
     */
    private var lineWidth = 30f

    /**
     * 指示器的描边高度
     */
    private val lineHeight = 5
    /**
     * Bounds of the current indexStr; they are measured only in init and setParams, not when the
     * selection changes.
     */
    private var textWidth = 0f
    private var textHeight = 0f

    /**
     * 数字和line的间距
     */
    private var padding = 0f

    /**
     * 两侧描边之间的宽度
     */
    private var width2 = 0f
    /**
     * Horizontal slot positions rebuilt on every measure; read only when isTextCenter is false.
     */
    private val textX: MutableList<Float> = ArrayList()
    private var isTextCenter = true

    @ColorInt
    private var mStrokeColor = 0

    @ColorInt
    private var mNumberTextColor = 0
    private var mNumberTextSize = 32

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /**
     * Sets the default colours, padding and line length and builds both paints; it must run before
     * getTextBounds, which reads mTextPaint.
     */
    private fun init() {
        //init stroke color
        mStrokeColor = Color.rgb(0, 0, 0)
        //init number text color
        mNumberTextColor = Color.parseColor("#267dd9")
        //init text line padding
        padding = 6f
        //init line width
        lineWidth = 20f
        mStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mStrokePaint.color = mStrokeColor
        mStrokePaint.style = Paint.Style.FILL
        // The line thickness comes from lineHeight; lineWidth is the length of each side line.
        mStrokePaint.strokeWidth = lineHeight.toFloat()
        mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mTextPaint.color = mNumberTextColor
        mTextPaint.textSize = mNumberTextSize.toFloat()
        mTextPaint.style = Paint.Style.FILL
        val rect = getTextBounds(indexStr)
        textHeight = rect.height().toFloat()
        textWidth = rect.width().toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: padding 6, textWidth 30 and lineWidth 20 give width 82 and inner width2 42;
        // height is textHeight + 12.
        width = padding * 2 + textWidth + lineWidth * 2
        height = textHeight + padding * 2
        width2 = width - lineWidth * 2
        if (width > 0) {
            textX.clear()
            // Builds count + 1 evenly spaced slots across the inner width; with count 3 and width2
            // 42, the gap is 10.5 and the slots are 30.5, 41, 51.5 and 62.
            for (i in 0 until count + 1) {
                val x = lineWidth + (i + 1) * (width2 / (count + 1))
                textX.add(x)
            }
        }
        // Both dimensions are forced EXACTLY, so the parent's measure specs are ignored.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val indexStr = indexStr
        val rect = getTextBounds(indexStr)
        // This local shadows the field: it is half the view height, the line both side lines are
        // drawn on.
        val height = this.height / 2f
        if (!isTextCenter) {
            if (textX != null && textX!!.size > index) {
                // The left line stops one padding short of the number, which is centred on its
                // slot.
                val endX1 = textX!![index] - rect.width() / 2f - padding
                canvas.drawLine(0f, height, endX1, height, mStrokePaint)
                val textX = textX!![index] - rect.width() / 2f
                // The baseline is the centre plus half the text-bounds height, which roughly
                // centres the digits vertically.
                val textY = height + rect.height() / 2f
                canvas.drawText(indexStr, textX, textY, mTextPaint)
                // Here textX is the text's left edge, so this adds the text width and one padding
                // to find where the right line starts.
                val endX2 = textX + rect.width().toFloat() + padding
                canvas.drawLine(endX2, height, this.width, height, mStrokePaint)
            }
        } else {
            // Centred mode works from measuredWidth instead of the slots.
            val endX1 = measuredWidth / 2f - rect.width() / 2f - padding
            canvas.drawLine(0f, height, endX1, height, mStrokePaint)
            val textX = measuredWidth / 2f - rect.width() / 2f
            val textY = height + rect.height() / 2f
            canvas.drawText(indexStr, textX, textY, mTextPaint)
            val endX2 = measuredWidth / 2f + rect.width().toFloat() / 2f + padding
            canvas.drawLine(endX2, height, measuredWidth.toFloat(), height, mStrokePaint)
        }
    }

    private fun getTextBounds(text: String): Rect {
        val rect = Rect()
        mTextPaint.getTextBounds(text, 0, text.length, rect)
        return rect
    }


    /**
     * requestLayout leads to a new measure and draw, but textWidth and textHeight stay as they
     * were.
     */
    fun setNowIndicator(i: Int) {
        index = i
        requestLayout()
    }

    /**
     * No relayout here; the new count reaches textX at the next measure.
     */
    fun setIndicatorCount(count: Int) {
        this.count = count
    }

    private val indexStr: String
        /**
         * Pads to two digits below 10: index 2 gives "03", and index 9 gives "10".
         */
        private get() = if (index + 1 >= 10) "" + (index + 1) else "0" + (index + 1)

    /**
     * Scroll progress is ignored; only onSelected changes what is shown.
     */
    public override fun onScrolling(
        scrollingPercentage: Float,
        fromPosition: Int,
        toPosition: Int
    ) {

    }

    public override fun onSelected(position: Int) {
        setNowIndicator(position)
    }

    public override fun onItemCountChanged(itemCount: Int) {
        setIndicatorCount(itemCount)
    }

    /**
     * strokeWidth sets the length of each side line, and textPadding sets the gap between the
     * number and the lines.
     */
    fun setParams(
        numberCenter: Boolean, strokeWidth: Int, @ColorInt strokeColor: Int, textPadding: Int,
        @ColorInt numberTextColor: Int, numberTextSize: Int
    ) {
        isTextCenter = numberCenter
        this.lineWidth = strokeWidth.toFloat()
        mStrokeColor = strokeColor
        padding = textPadding.toFloat()
        mNumberTextColor = numberTextColor
        mNumberTextSize = numberTextSize
        mStrokePaint.color = strokeColor
        mTextPaint.color = mNumberTextColor
        mTextPaint.textSize = numberTextSize.toFloat()
        // textWidth and textHeight are measured again so the view size follows the new text size.
        val rect = getTextBounds(indexStr)
        textHeight = rect.height().toFloat()
        textWidth = rect.width().toFloat()
        requestLayout()
    }

    /**
     * Runs after the property initializers, so the paints exist before any callback or setParams.
     */
    init {
        init()
    }
}
