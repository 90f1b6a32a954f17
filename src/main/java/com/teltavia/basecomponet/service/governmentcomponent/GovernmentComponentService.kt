/*
 * Declares the government module's contract: its list item providers, and a grade submission
 * dialog whose callback takes no result.
 */
package com.teltavia.basecomponet.service.governmentcomponent

import android.content.Context
import com.teltavia.basecomponet.base.XHLBaseItemProvider

interface GovernmentComponentService {
    /**
     * 获得所有政务 provider
     */
    fun getAllGovernancePrviderItem(): MutableList<XHLBaseItemProvider<*>>

    fun showGradeSubmitDialog(ctx: Context?, id: String, callback: () -> Unit)

}
