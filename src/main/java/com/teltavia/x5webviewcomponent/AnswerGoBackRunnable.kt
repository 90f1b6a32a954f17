/*
 * Runnable that sends a result intent with EXTRA_REFRESH_PAGE set to true from the activity on top
 * when it runs.
 */
package com.teltavia.x5webviewcomponent

import com.blankj.utilcode.util.ActivityUtils
import com.teltavia.basecomponet.extension.intentOf
import com.teltavia.basecomponet.extension.setResultAndReturn

internal object AnswerGoBackRunnable : Runnable {
    override fun run() {
        val intent = intentOf {
            putExtra("EXTRA_REFRESH_PAGE", true)
        }
        ActivityUtils.getTopActivity().setResultAndReturn(intent)
    }

}
