/*
 * Lets a View fetch drawables, dimensions, colors and string arrays by resource id, each call
 * forwarding to the same-named extension on its Context.
 */
package com.teltavia.basecomponet.extension

import android.graphics.drawable.Drawable
import android.view.View

/**
 * 获取基座内的一些工具函数的view扩展容实现
 ****/
fun View.drawable(id: Int): Drawable = context.drawable(id)
fun View.dimenPixel(id: Int): Int = context.dimenPixel(id)
fun View.dimen(id: Int): Float = context.dimen(id)
fun View.color(id: Int): Int = context.color(id)
fun View.stringArray(id: Int): Array<String> = context.stringArray(id)
