/*
 * Puts a small red label on a list item view that names the provider which built it and the
 * provider's item type.
 */
package com.teltavia.basecomponet.extension

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teltavia.basecomponet.base.XHLBaseItemProvider

/**
 * 调试信息：在列表 item 上叠加显示生成它的 provider 类名和 item 类型
 */
fun View.addDebugUiView(provider: XHLBaseItemProvider<*>) {
    // A view that is not a group cannot hold the label, so it is left unchanged.
    val group = this as? ViewGroup ?: return
    val tag = "BaseComp.AppDebugExtension.DebugUiView"
    // The tagged TextView is reused when present, so a recycled item gets its text updated rather
    // than a second label.
    val debugView = group.findViewWithTag<TextView>(tag) ?: TextView(context).apply {
        this.tag = tag
        textSize = 10f
        setTextColor(Color.WHITE)
        setBackgroundColor(0x99FF0000.toInt())
        group.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    debugView.text = "${provider.javaClass.simpleName} type=${provider.itemViewType}"
}
