/*
 * Builds the privacy-policy page URL, using the configured app id as the page file name.
 */
package com.teltavia.privacypolicydialog.config

import com.teltavia.basecomponet.config.Configs

/**
 * Description: 配置
 */
object PrivacyConfig {

    @JvmStatic
    fun getPrivacyUrl(): String {
        return "https://privacy-h5.example/privacy/android/${Configs.getAppId()}.html"
    }

}
