/*
 * Interpolates scale and alpha from how close x is to the center set by onFirstLayout, with the
 * full effect at the center and none at or beyond the start and end.
 */
package com.teltavia.basecomponet.customview.banner.transform

/**
 * 居中放大的 view 变换 listener：中心位置取中心缩放比例和选中透明度，
 * 到开始、结束位置线性过渡为原始大小和未选中透明度
 */
class SimpleViewTransformListener(
    private val centerScaleX: Float = 1.0f,
    private val centerScaleY: Float = 1.0f,
    private val unselectedAlpha: Float = 1.0f,
    private val selectedAlpha: Float = 1.0f
) : ViewTransformListener {
    private var mStartX = 0f
    private var mCenterX = 0f
    private var mEndX = 0f

    /**
     * Until this is called all three positions are 0, so only x = 0 gets the center values.
     */
    override fun onFirstLayout(startX: Int, centerX: Int, endX: Int) {
        mStartX = startX * 1.0f
        mCenterX = centerX * 1.0f
        mEndX = endX * 1.0f
    }

    override fun getScale(x: Float, y: Float): Pair<Float, Float>? {
        val factor = centerFactor(x)
        return Pair(1f + (centerScaleX - 1f) * factor, 1f + (centerScaleY - 1f) * factor)
    }

    override fun getAlpha(x: Float, y: Float): Float {
        // 透明度超出0..1时不做透明处理
        if (selectedAlpha < 0 || unselectedAlpha < 0 || selectedAlpha > 1 || unselectedAlpha > 1) {
            return 1f
        }
        return unselectedAlpha + (selectedAlpha - unselectedAlpha) * centerFactor(x)
    }

    /**
     * 靠近中心的程度：中心为1，到达开始或结束位置及以外为0
     */
    private fun centerFactor(x: Float): Float {
        // With start -320, center 0 and end 320, x = 160 gives factor 0.5, so a center scale of
        // 1.2 becomes 1.1.
        val edge = if (x < mCenterX) mStartX else mEndX
        val range = edge - mCenterX
        if (range == 0f) return if (x == mCenterX) 1f else 0f
        return (1f - (x - mCenterX) / range).coerceIn(0f, 1f)
    }
}
