/*
 * Closes the top activity for a web page, either just finishing it or returning the page's
 * callback name and argument in a result intent.
 */
package com.teltavia.x5webviewcomponent

import com.blankj.utilcode.util.ActivityUtils
import com.teltavia.basecomponet.extension.intentOf
import com.teltavia.basecomponet.extension.setResultAndReturn
import com.teltavia.x5webviewcomponent.entity.AppCloseWebEntity

internal class AppCloseWebRunnable(private val params: AppCloseWebEntity) : Runnable {
    override fun run() {
        val callBackFun = params.callBackFun
        // A null or empty callBackFun only finishes the activity; otherwise par is passed along as
        // it is.
        if (callBackFun.isNullOrEmpty()) {
            ActivityUtils.getTopActivity().finish()
        } else {
            ActivityUtils.getTopActivity().setResultAndReturn(intentOf {
                putExtra("callBackFun", params.callBackFun)
                putExtra("par", params.par)
            })
        }
    }
}
