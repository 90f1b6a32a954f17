/*
 * Computes a per-item scale and alpha for a horizontal banner by linear interpolation over the
 * item's x position. onFirstLayout stores three reference positions: start, centre and end.
 * getScale and getAlpha then peak at the centre, where scale is 1 and alpha is the selected alpha.
 * Both fall linearly to the unselected values at start and end, and hold those values outside that
 * range. onFirstLayout has to run first, because all three positions stay 0 until it does.
 */
package com.teltavia.basecomponet.customview.banner.transform

/**
 * 线性布局的 view 的变换 listener
 */
class LinearViewTransformListener : ViewTransformListener {
    /**
     * Reference x positions, stored as floats so the interpolation below works without integer
     * division.
     */
    private var mStartX = 0f
    private var mCenterX = 0f
    private var mEndX = 0f
    private var mUnselectedScaleX: Float
    private var mUnselectedScaleY: Float
    private var mSelectedAlpha: Float
    private var mUnselectedAlpha: Float

    /**
     * Takes separate unselected scales for the x and y axes.
     */
    constructor(
        unselectedScaleX: Float = 1.0f,
        unselectedScaleY: Float = 1.0f,
        selectedAlpha: Float = 1.0f,
        unselectedAlpha: Float = 1.0f
    ) {
        mUnselectedScaleX = unselectedScaleX
        mUnselectedScaleY = unselectedScaleY
        mSelectedAlpha = selectedAlpha
        mUnselectedAlpha = unselectedAlpha
    }

    /**
     * Uses one unselected scale for both axes.
     */
    constructor(
        unselectedScale: Float = 1.0f,
        selectedAlpha: Float = 1.0f,
        unselectedAlpha: Float = 1.0f
    ) {
        mUnselectedScaleX = unselectedScale
        mUnselectedScaleY = unselectedScale
        mSelectedAlpha = selectedAlpha
        mUnselectedAlpha = unselectedAlpha
    }

    override fun onFirstLayout(startX: Int, centerX: Int, endX: Int) {
        mStartX = startX * 1.0f
        mCenterX = centerX * 1.0f
        mEndX = endX * 1.0f
    }


    override fun getScale(x: Float, y: Float): Pair<Float, Float>? {
        // With both unselected scales at 1, every x gives (1, 1), so the interpolation is skipped.
        if (mUnselectedScaleX == 1f && mUnselectedScaleY == 1f) {
            return scale(1f, 1f)
        }
        // Between the start and the centre the scale ramps from the unselected scale up to 1; each
        // axis ramps from its own unselected scale.
        if (x > mStartX && x < mCenterX) {
            val calculateLinearFunction: Float =
                calculateLinearFunction(x, mStartX, mUnselectedScaleX, mCenterX, 1f)
            val calculateLinearFunctionY: Float =
                calculateLinearFunction(x, mStartX, mUnselectedScaleY, mCenterX, 1f)
            return scale(calculateLinearFunction, calculateLinearFunctionY)
        }
        // Between the centre and the end, the scale falls from 1 back to each axis's unselected
        // scale.
        if (x > mCenterX && x < mEndX) {
            val calculateLinearFunction: Float =
                calculateLinearFunction(x, mCenterX, 1f, mEndX, mUnselectedScaleX)
            val calculateLinearFunctionY: Float =
                calculateLinearFunction(x, mCenterX, 1f, mEndX, mUnselectedScaleY)
            return scale(calculateLinearFunction, calculateLinearFunctionY)
        }
        // An x exactly at the centre gets full scale, and an x at or beyond start or end gets the
        // unselected scale.
        return if (x == mCenterX) {
            scale(1f, 1f)
        } else
            scale(mUnselectedScaleX, mUnselectedScaleY)
    }

    override fun getAlpha(x: Float, y: Float): Float {
        // If either alpha lies outside 0..1, fading is turned off and every item is fully opaque.
        if (mSelectedAlpha < 0 || mUnselectedAlpha < 0 || mSelectedAlpha > 1 || mUnselectedAlpha > 1) {
            return 1f
        }
        // Equal alphas need no interpolation, so every x gets that constant.
        if (mSelectedAlpha == mUnselectedAlpha) {
            return mSelectedAlpha
        }
        if (x > mStartX && x < mCenterX) {
            return calculateLinearFunction(
                x,
                mStartX,
                mUnselectedAlpha,
                mCenterX,
                mSelectedAlpha
            )
        }
        if (x > mCenterX && x < mEndX) {
            return calculateLinearFunction(
                x,
                mCenterX,
                mSelectedAlpha,
                mEndX,
                mUnselectedAlpha
            )
        }
        return if (x == mCenterX) {
            mSelectedAlpha
        } else mUnselectedAlpha
    }

    /**
     * 计算显示的 x 轴和 y 轴的 缩放比例
     */
    private fun scale(scaleX: Float, scaleY: Float): Pair<Float,Float>? {
        // Always returns a non-null Pair, even though the declared type allows null.
        return Pair(scaleX,scaleY)
    }

    /**
     * 计算线性规律
     *
     * @param x0 x
     * @param x1 开始 x位置
     * @param y1 开始 y位置
     * @param x2 end x
     * @param y2 end y
     * @return point.y
     */
    private fun calculateLinearFunction(x0: Float, x1: Float, y1: Float, x2: Float, y2: Float): Float {
        // Evaluates, at x0, the straight line through (x1, y1) and (x2, y2); x here is the line's
        // value at 0 and k is the negated slope. For example, with x1=0, y1=0.8, x2=100, y2=1 and
        // x0=50: x=0.8, k=-0.002, result 0.9.
        val x = (x1 * (y2 - y1) + y1 * (x1 - x2)) / (x1 - x2)
        val k = (y2 - y1) / (x1 - x2)
        return -k * x0 + x
    }
}
