/*
 * Uses reflection on a support-library TabLayout to reach its inner tab strip, then gives every
 * tab an equal share of the width and fixed left and right margins.
 */
package com.teltavia.qijiang.util

import android.content.res.Resources
import android.support.design.widget.TabLayout
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import java.lang.reflect.Field

object IndicatorLineUtil {
    /**
     * 设置slidingTabIndicator中每个tab的左右边距为leftDip和rightDip
     *
     * @param tabs
     */
    fun setIndicator(tabs: TabLayout, leftDip: Int, rightDip: Int) {
        val clazz: Class<*> = tabs.javaClass
        var tabStrip: Field? = null
        try {
            // The field is looked up by its private name. If it is not found, the exception is
            // only printed, and the !! on the next line then throws.
            tabStrip = clazz.getDeclaredField("slidingTabIndicator")
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
        tabStrip!!.isAccessible = true
        var llTab: LinearLayout? = null
        try {
            llTab = tabStrip[tabs] as LinearLayout
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // Converts the dip arguments to pixels using the system display metrics, so 10dip at
        // density 2.0 gives 20px. The toInt() call truncates any fraction.
        val displayWidthPx = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip.toFloat(), Resources.getSystem().displayMetrics)
            .toInt()
        val displayWidthRightPx = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip.toFloat(), Resources.getSystem().displayMetrics)
            .toInt()
        val temChildCount = llTab!!.childCount
        for (i in 0 until temChildCount) {
            val child = llTab.getChildAt(i)
            child.setPadding(0, 0, 0, 0)
            // A width of 0 with weight 1.0 splits the strip evenly among all tabs. Replacing the
            // params discards the tab's earlier layout settings, and with padding zeroed above,
            // only these margins space the tabs apart.
            val params =
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
            params.leftMargin = displayWidthPx
            params.rightMargin = displayWidthRightPx
            child.layoutParams = params
            child.invalidate()
        }
    }
}
