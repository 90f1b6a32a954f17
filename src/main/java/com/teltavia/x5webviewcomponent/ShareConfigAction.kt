/*
 * Deferred bottom bar update: the JSON string is held until invoke, then Gson maps it to a
 * ShareConfigEntity for onShareConfig.
 */
package com.teltavia.x5webviewcomponent

import com.blankj.utilcode.util.GsonUtils
import com.teltavia.x5webviewcomponent.config.XHLWebUiManager
import com.teltavia.x5webviewcomponent.entity.ShareConfigEntity

class ShareConfigAction (private val jsonParam: String?) : () -> Unit {
    override fun invoke() {
       // Does nothing when there is no UI host or bottom bar; the JSON is only parsed once both
       // exist.
       XHLWebUiManager.getUiHost()?.bottomBar?.apply {
           // A null jsonParam parses to null, which onShareConfig then receives.
           val entity = GsonUtils.fromJson<ShareConfigEntity>(jsonParam, ShareConfigEntity::class.java)
           onShareConfig(entity)
       }
    }
}
