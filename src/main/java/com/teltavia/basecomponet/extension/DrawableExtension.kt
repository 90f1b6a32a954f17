/*
 * Colors drawables: tintColor returns a tinted wrapper, and tintSrc tints an ImageView's current
 * image and sets that wrapper back on it.
 */
package com.teltavia.basecomponet.extension

import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.support.v4.graphics.drawable.DrawableCompat
import android.widget.ImageView

/**
 * 对传入的drawable设置颜色叠加
 ****/
fun Drawable.tintColor(@ColorInt color: Int): Drawable {
    // mutate() keeps the tint from reaching other drawables that share this one's constant state.
    val wrapDrawable = DrawableCompat.wrap(mutate())
    DrawableCompat.setTint(wrapDrawable, color)
    return wrapDrawable
}

/**
 * 对ImageView的drawable进行颜色覆盖
 * @param color
 **/
fun ImageView.tintSrc(@ColorInt color: Int) {
    val srcDrawable = drawable
    if (srcDrawable != null) {
        setImageDrawable(srcDrawable.tintColor(color))
    }
}
