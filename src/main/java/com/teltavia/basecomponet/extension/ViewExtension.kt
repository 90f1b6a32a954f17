package com.teltavia.basecomponet.extension

import android.graphics.drawable.Drawable
import android.view.View

/**
 * 获取基座内的一些工具函数的view扩展容实现
 ****/
fun View.drawable(id: Int): Drawable = drawable(context, id)
/**
 * These resolve through the view's own context, so themed resources follow that context.
 */
fun View.dimenPixel(id: Int): Int = dimenPixel(context, id)
fun View.dimen(id: Int): Float = dimen(context, id)
fun View.color(id: Int): Int = color(context, id)
fun View.stringArray(id: Int): Array<String> = stringArray(context, id)
