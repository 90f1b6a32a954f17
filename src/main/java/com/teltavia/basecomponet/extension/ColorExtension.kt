/*
 * Sorts an ARGB color into light or dark by comparing its contrast against white and against
 * black.
 */
package com.teltavia.basecomponet.extension

import android.graphics.Color
import android.support.v4.graphics.ColorUtils

/**
 * 判断某个颜色是否为浅色
 */
fun Int.isLightColor(): Boolean {
    // A color counts as light when black contrasts with it more than white does; equal contrast
    // counts as dark.
    return ColorUtils.calculateContrast(Color.WHITE, this) < ColorUtils.calculateContrast(Color.BLACK, this)
}

fun Int.isDarkColor(): Boolean = !isLightColor()
