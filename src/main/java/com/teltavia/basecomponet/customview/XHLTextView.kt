/*
 * Scrolls a single line of text sideways inside a TextView, like a marquee, using a Scroller with
 * linear timing. After the attributes are read, initScroll waits for layout and, only if the text
 * wraps past one line, folds it to a single line and starts scrolling. resumeScroll starts the
 * Scroller for the distance still left, scaled to a per-character time budget. The framework then
 * calls computeScroll while drawing; when a pass ends it either stops (once mode) or restarts from
 * just past the right edge. mPaused, mXPaused and mFirst carry the state between these calls.
 */
package com.teltavia.basecomponet.customview

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.Scroller
import android.widget.TextView
import com.teltavia.basecomponet.R

/**
 * 用于自动滚动显示效果
 */
class XHLTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {
    /** 滚动显示一次 */
    val SCROLL_ONCE = 101

    /** 初始化控件之后调用，用于监听文本改变 */
    private var isInitView = false

    /** 设置是否应该开始自动滚动，仅限于内容超出跑道宽度 */
    var autoScroll = true

    /** 控制TextView的滚动 */
    val mScroller: Scroller by lazy { Scroller(context, LinearInterpolator() as Interpolator) }
    /**  每个字的滚动时长 */
    private var eachTime = 500

    /** 记录暂停时滚动到的位置 */
    private var mXPaused = 0

    /** 滚动的总时间 = eachTime * 文本长度 */
    private var scrollTotalTime = 0

    /** 是否处于暂停状态 */
    private var mPaused = true

    /**
     * While true, the next resumeScroll waits scrollFirstDelay before starting; computeScroll
     * clears it so later loops start at once.
     */
    private var mFirst = true

    /** 指定自定TextView的滚动模式 */
    var scrollMode = 0

    /** 开始滚动的延时时间，默认：1000ms */
    var scrollFirstDelay = 0

    private val ROLLING_INTERVAL_DEFAULT = 10000 //默认：10s

    private val FIRST_SCROLL_DELAY_DEFAULT = 1000 //第一次滚动延时1000ms

    /**
     * Cached by getTvHandler so every delayed start is posted to the same Handler.
     */
    private var tvHandler: Handler? = null

    /**
     * Default scrollMode from attributes; any mode other than SCROLL_ONCE keeps looping.
     */
    val SCROLL_FOREVER = 100

    val isPaused: Boolean
        get() = mPaused

    init {
        initView(context, attrs, defStyleAttr)
    }


    /**
     * isInitView is set last, so text set while TextView's own constructor runs does not trigger
     * onTextChanged's reset before the attributes are loaded.
     */
    private fun initView(context: Context?, attrs: AttributeSet?, defStyle: Int) {
        context?.apply {
            val typedArray = obtainStyledAttributes(
                attrs, R.styleable.XHLTextView
            )
            scrollMode =
                typedArray.getInt(R.styleable.XHLTextView_xhl_textview_scroll_mode, SCROLL_FOREVER)
            scrollFirstDelay = typedArray.getInt(
                R.styleable.XHLTextView_xhl_textview_scroll_first_delay,
                FIRST_SCROLL_DELAY_DEFAULT
            )
            autoScroll =
                typedArray.getBoolean(R.styleable.XHLTextView_xhl_textview_auto_scroll, autoScroll)
            typedArray.recycle()
            // 及时设置省略模式null，否则会隐藏跑道以外的字符
            ellipsize = null
            initScroll()
            isInitView = true
        }
    }

    /** 从头开始滚动 */
    fun startScroll() {
        mXPaused = 0
        // Forced to true because resumeScroll does nothing unless the view is paused.
        mPaused = true
        mFirst = true
        resumeScroll()
    }

    /**
     * The View's handler is null before attachment, so a new Handler on the current thread's
     * Looper is used then.
     */
    private fun getTvHandler(): Handler? {
        // 优先使用View自身的Handler，没有则新建一个
        if (null == tvHandler) {
            tvHandler = handler
            if (null == tvHandler)
                tvHandler = Handler()
        }
        return tvHandler
    }


    /** 继续滚动，首次滚动会延时 */
    fun resumeScroll() {
        if (!mPaused)
            return

        setHorizontallyScrolling(true)
        // 设置滚动器
        setScroller(mScroller)

        // 计算文本宽度
        val scrollingLen: Int = calculateScrollingLen()
        // 剩余滚动距离与时间
        val leftDistance: Int = scrollingLen - mXPaused
        // calculateScrollingLen has just refreshed scrollTotalTime. Example: 20 characters give
        // 10000 ms; with width 400 and mXPaused 100, 300 px remain and leftTime is 10000 * 0.75 =
        // 7500 ms.
        val leftTime = (scrollTotalTime * 1.0 * (leftDistance * 1.0 / scrollingLen.toDouble())).toInt()

        // 第一滚动启动延时
        if (mFirst) {
            getTvHandler()?.postDelayed({
                mScroller.startScroll(
                    mXPaused, 0, leftDistance, 0, leftTime
                )
                invalidate()
                // The flag clears only when the Scroller really starts, so computeScroll ignores
                // the delay period.
                mPaused = false
            }, scrollFirstDelay.toLong())
        } else {
            mScroller.startScroll(
                mXPaused, 0, leftDistance, 0, leftTime
            )
            invalidate()
            mPaused = false
        }
    }


    /** 暂停滚动 */
    fun pauseScroll() {
        if (null == mScroller)
            return

        if (mPaused)
            return

        mPaused = true
        // Saving currX before the abort lets resumeScroll continue from this spot.
        mXPaused = mScroller.currX
        mScroller.abortAnimation()
    }

    /** 停止滚动，位置置0 */
    fun stopScroll() {
        mPaused = true
        // A zero-length, zero-duration scroll leaves the Scroller finished at x 0, which brings
        // the text back to its start. mPaused stops computeScroll from restarting it.
        mScroller.startScroll(0, 0, 0, 0, 0)
    }

    // 计算View滚动的距离
    private fun calculateScrollingLen(): Int {
        val tp = paint
        val rect = Rect()
        val strTxt = text.toString()
        scrollTotalTime = text.length * eachTime
        // The scroll distance is the pixel width of the whole string as measured by the current
        // paint.
        tp.getTextBounds(strTxt, 0, strTxt.length, rect)
        return rect.width()
    }

    override fun computeScroll() {
        // TextView's computeScroll advances the Scroller and applies its position before the
        // end-of-pass check below.
        super.computeScroll()
        if (null == mScroller)
            return

        if (mScroller.isFinished && !mPaused) {
            // 一次性滚动，滚动完毕，直接停止
            if (scrollMode == SCROLL_ONCE) {
                stopScroll()
                return
            }

            mPaused = true
            // A negative start puts the text beyond the right edge. Example: width 300 starts the
            // next pass at scrollX -300, so it scrolls width plus text width.
            mXPaused = -1 * width
            // 从右侧重新滚入，不再延时
            mFirst = false
            resumeScroll()
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (isInitView) {
            // Going back to multi-line lets lineCount show whether the new text overflows before
            // initScroll decides again.
            maxLines = Integer.MAX_VALUE
            setSingleLine(false)
            stopScroll()
            initScroll()
        }
    }

    fun initScroll() {
        if (autoScroll)
            // Posting defers the check until after layout, when lineCount is valid; text that fits
            // on one line is left still.
            post {
                // 超出跑道宽度才开始滚动
                if (lineCount > 1) {
                    setSingleLine()
                    startScroll()
                }
            }
    }
}
