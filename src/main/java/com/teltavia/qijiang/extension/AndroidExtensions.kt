/*
 * Color lookup by resource id; the Fragment version goes through its activity, so it throws when
 * the fragment is detached.
 */
package com.teltavia.qijiang.extension

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat

/**
 * 根据资源id获取颜色
 */
fun Context.color(id: Int) :Int=ContextCompat.getColor(this,id)

fun Fragment.color(id: Int):Int=requireActivity().color(id)
