package com.teltavia.basecomponet.customview.banner.transform

/**
 * Reports scale and alpha for an item from its x position; only x is used by the linear
 * implementation.
 */
interface ViewTransformListener {
    /**
     * 第一次 layout 的时候必须要调用
     *
     * @param startX  份一个项 the x axis start
     * @param centerX 中间一个项 the x axis in the center
     * @param endX    最后一个项 the x axis end
     */
    fun onFirstLayout(startX: Int, centerX: Int, endX: Int)

    /**
     * 获得对应 x 轴的中心点的缩放比例
     *
     * @param x 中心点
     * @return 返回 x 轴和 y 轴的缩放比例
     */
    fun getScale(x: Float, y: Float): Pair<Float,Float>?

    /**
     * 获得对应 x 轴的透明度
     * @param x 中心点
     * @return 返回透明度
     */
    fun getAlpha(x: Float, y: Float): Float
}
