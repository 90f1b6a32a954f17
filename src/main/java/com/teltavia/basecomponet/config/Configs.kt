/*
 * Holds two helpers: catchException returns func's result, or falls back to t when func throws.
 * isShowIpView hides the view for null or empty text and otherwise shows that text.
 */
package com.teltavia.basecomponet.config

import android.text.TextUtils
import android.view.View
import android.widget.TextView

/**
 * 描述：全局配置文件
 */
object ConfigsKt {
inline fun <T> catchException(t: T, func: () -> T): T {
  var result: T = t
  try {
    result = func()
  } catch (e: Exception) {
    e.printStackTrace()
  }
  return result
}

fun isShowIpView(ipTv: TextView?, ipLocal: String?) {
  ipTv?.apply {
    if (TextUtils.isEmpty(ipLocal))
      visibility = View.GONE
    else {
      visibility = View.VISIBLE
      text = ipLocal.toString()
    }
  }
}
}
