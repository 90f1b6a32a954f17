/*
 * Opens the entity's url outside the WebView with an implicit ACTION_VIEW intent, so the system
 * chooses the app that handles it.
 */
package com.teltavia.x5webviewcomponent

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.teltavia.basecomponet.extension.intentOf
import com.teltavia.x5webviewcomponent.entity.OpenSystemWebEntity

internal class OpenSystemWebRunnable(private val entity: OpenSystemWebEntity) : Runnable {
    override fun run() {
        val intent = intentOf {
            action = Intent.ACTION_VIEW
            data = Uri.parse(entity.url)
        }
        // The intent is started through ActivityUtils, not through a specific activity reference.
        ActivityUtils.startActivity(intent)
    }
}
