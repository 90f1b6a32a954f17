/*
 * Applies the globally chosen text size from Configs to a TextView, with slightly looser line
 * spacing for the big size only.
 */
package com.teltavia.qijiang.util

import android.widget.TextView
import com.teltavia.qijiang.config.Configs

object ControlTextSizeUtil {
    /**
     * Multiplies line height by 1.1 for the big size and by 1.0 otherwise, keeping the view's
     * existing extra spacing. If Configs.TEXT_SIZE matches none of the three constants, the view
     * is left as it was.
     */
    fun controlSize(textView: TextView) {
        if (Configs.TEXT_SIZE == Configs.TEXT_SIZE_BIG) {
            textView.textSize = Configs.TEXT_SIZE_BIG.toFloat()
            textView.setLineSpacing(textView.lineSpacingExtra, 1.1f)
        } else if (Configs.TEXT_SIZE == Configs.TEXT_SIZE_NORMAL) {
            textView.textSize = Configs.TEXT_SIZE_NORMAL.toFloat()
            textView.setLineSpacing(textView.lineSpacingExtra, 1.0f)
        } else if (Configs.TEXT_SIZE == Configs.TEXT_SIZE_SMALL) {
            textView.textSize = Configs.TEXT_SIZE_SMALL.toFloat()
            textView.setLineSpacing(textView.lineSpacingExtra, 1.0f)
        }
    }
}
