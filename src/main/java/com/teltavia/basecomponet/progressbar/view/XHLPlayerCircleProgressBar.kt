/*
 * Draws a small circular play/pause button whose pause state also shows progress as an arc. With
 * isPlaying true it draws a full ring and the play icon; startPlay sets it false, so onDraw draws
 * a grey ring, a progress arc sized by percent and the pause icon. Callers push progress through
 * percent, and each click flips the state and then invokes onPlayListener or onPauseListener.
 * Colours, icons and sizes are resolved lazily on first use.
 */
package com.teltavia.basecomponet.progressbar.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.teltavia.basecomponet.R

class XHLPlayerCircleProgressBar : View, View.OnClickListener {
    /**
     * Fraction of a full turn drawn as the progress arc, redrawn on each assignment; for example
     * 0.25 sweeps 90 degrees.
     */
    var percent: Float = 0f
        get
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Both colour strings are parsed only when their lazy paints are first built, so later changes
     * after the first draw have no effect.
     */
    var playedColor = "#dedede"

    var onPlayListener: () -> Unit = {
    }

    var onPauseListener: () -> Unit = {
    }

    var totalTime = 10 * 1000L

    var willPlayColor = "#E03325"

    val radiusSize by lazy {
        SizeUtils.dp2px(10f).toFloat()
    }

    /**
     * Read only when the matching bitmap is first decoded; changing it afterwards is not picked
     * up.
     */
    var pauseIconPath = R.drawable.global_float_view_pause


    var playIconPath = R.drawable.global_float_view_play

    /**
     * Scales the icon to a square of side radiusSize, half the circle's diameter, then recycles
     * the full-size decode.
     */
    val pauseBmp by lazy {
        val bmp = BitmapFactory.decodeResource(resources, pauseIconPath)
        val width = radiusSize.toInt()
        val height = radiusSize.toInt()
        val bmpDes = Bitmap.createScaledBitmap(bmp, width, height, true)
        bmp.recycle()
        return@lazy bmpDes
    }

    val playBmp by lazy {
        val bmp = BitmapFactory.decodeResource(resources, playIconPath)
        val width = radiusSize.toInt()
        val height = radiusSize.toInt()
        val bmpDes = Bitmap.createScaledBitmap(bmp, width, height, true)
        bmp.recycle()
        return@lazy bmpDes
    }


    /**
     * True is the idle state that shows the play icon; startPlay sets it false.
     */
    var isPlaying = true

    constructor(context: Context?) : super(context) {
        setOnClickListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setOnClickListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setOnClickListener(this)
    }


    val circleStrokeWidth by lazy {
        SizeUtils.dp2px(1f).toFloat()
    }

    val playedCirclePaint by lazy {
        val p = Paint()
        p.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = circleStrokeWidth.toFloat()
            strokeJoin = Paint.Join.ROUND
            color = Color.parseColor(playedColor)
        }
    }

    val willPlayCirclePaint by lazy {
        val p = Paint()
        p.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = circleStrokeWidth.toFloat()
            color = Color.parseColor(willPlayColor)
        }
    }

    val bmpPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isFilterBitmap = true
            isDither = true
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's specs and takes a square of the diameter plus one stroke per side;
        // a 20 px radius and 2 px stroke give 44 px.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec((radiusSize * 2 + circleStrokeWidth * 2).toInt(), MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec((radiusSize * 2 + circleStrokeWidth * 2).toInt(), MeasureSpec.EXACTLY))
    }


    override fun onDraw(canvas: Canvas?) {
        if (isPlaying) {

            // Insetting by half the stroke keeps the line inside the left and top edges.
            canvas?.drawArc(circleStrokeWidth / 2, circleStrokeWidth / 2, radiusSize * 2, radiusSize * 2, 0f, 360f, false, willPlayCirclePaint)

            //draw playIcon
            canvas?.drawBitmap(playBmp, radiusSize + 1 - playBmp.width / 2, radiusSize + 1 - playBmp.height / 2, bmpPaint)

        } else {

            canvas?.drawArc(circleStrokeWidth / 2, circleStrokeWidth / 2, radiusSize * 2, radiusSize * 2, 0f, 360f, true, playedCirclePaint)

            // Starts at -90 degrees, the top, and sweeps clockwise over the grey ring by percent
            // of a full turn.
            canvas?.drawArc(circleStrokeWidth / 2, circleStrokeWidth / 2, radiusSize * 2, radiusSize * 2, -90f, 360 * percent, false, willPlayCirclePaint)

            //draw pauseIcon
            canvas?.drawBitmap(pauseBmp, radiusSize + 1 - pauseBmp.width / 2, radiusSize + 1 - pauseBmp.height / 2, bmpPaint)
        }
    }

    fun startPlay() {
        isPlaying = false
        invalidate()
    }

    fun pause() {
        isPlaying = true
        invalidate()
    }

    fun stop() {
        percent = 0f
        // Resetting percent first means the next startPlay shows an empty arc.
        pause()
    }


    /**
     * State is switched before the listener runs, so the listener already sees the new isPlaying
     * value.
     */
    override fun onClick(v: View?) {
        if (isPlaying) {
            startPlay()
            onPlayListener()
        } else {
            pause()
            onPauseListener()
        }
    }
}
