/*
 * Answers the top activity with empty callBackFun and par extras, the same keys
 * AppCloseWebRunnable fills from its entity.
 */
package com.teltavia.x5webviewcomponent

import com.blankj.utilcode.util.ActivityUtils
import com.teltavia.basecomponet.extension.intentOf
import com.teltavia.basecomponet.extension.setResultAndReturn

internal object AppCloseWebDefaultRunnable : Runnable {
    override fun run() {
        ActivityUtils.getTopActivity().setResultAndReturn(intentOf {
            putExtra("callBackFun", "")
            putExtra("par", "")
        })
    }
}
