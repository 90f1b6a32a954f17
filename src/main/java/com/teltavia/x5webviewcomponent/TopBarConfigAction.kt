/*
 * Deferred top bar update: the JSON string waits until invoke, then Gson maps it to a
 * TopBarConfigEntity for onTopBarConfig.
 */
package com.teltavia.x5webviewcomponent

import com.blankj.utilcode.util.GsonUtils
import com.teltavia.x5webviewcomponent.config.XHLWebUiManager
import com.teltavia.x5webviewcomponent.entity.TopBarConfigEntity

class TopBarConfigAction(private val json: String?) : () -> Unit {
    override fun invoke() {
        // Both uiHost and topBar must be non-null, otherwise the JSON is never parsed and no
        // config is applied.
        XHLWebUiManager.getUiHost()?.apply {
            topBar?.apply {
                // Parsing happens on every invoke, so invoking the action twice parses and applies
                // the config twice.
                val entity =
                    GsonUtils.fromJson<TopBarConfigEntity>(json, TopBarConfigEntity::class.java)
                onTopBarConfig(entity)
            }
        }
    }
}
