/*
 * Declares a single payment call whose callback is passed as a String.
 */
package com.teltavia.basecomponet.service.paycomponent

import android.content.Context

interface PayComponentService {

    fun doPayUtils(js:Any,ctx: Context, type: Int,payString: String, callback: String)
}
