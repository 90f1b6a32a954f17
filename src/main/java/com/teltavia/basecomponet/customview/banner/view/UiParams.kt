/*
 * Mutable settings for StrokeIndicatorView, edited in place through setParams and then normalized
 * by applyDefaults.
 */
package com.teltavia.basecomponet.customview.banner.view

import android.graphics.Color

/**
 * 线条指示器的参数，单位为px
 */
class UiParams {
    var strokeWidth: Int = 0
    var strokeHeight: Int = 0
    var strokeSelectedWidth: Int = 0
    var strokeSelectedHeight: Int = 0
    var strokeSpace: Int = 0
    var normalColor: Int = Color.GRAY
    var selectedColor: Int = Color.WHITE
    var cornersRadius: Int = 0
}
