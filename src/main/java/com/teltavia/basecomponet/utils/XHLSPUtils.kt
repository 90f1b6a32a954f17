/*
 * Stores the app version code in the SharedPreferences file named by Configs. The key comes from
 * Configs, with a fixed fallback name.
 */
package com.teltavia.basecomponet.utils

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.teltavia.basecomponet.config.Configs

object XHLSPUtils {
    /**
     * 默认 SPUtils 实例
     */
    @JvmStatic
    fun getInstance(): SPUtils = SPUtils.getInstance(Configs.getSpName())

    /**
     * sp 中保存的 App 版本号的key
     */
    private fun getAppVersionCodeSPName(): String {
        return with(Configs.getSpAppVersionCodeName()) {
            // An empty configured key falls back to one fixed name, so saving and reading use the
            // same key.
            this.ifEmpty {
                "Shell.VersionCode"
            }
        }
    }

    /**
     * 保存 App 版本号
     */
    @JvmStatic
    fun saveAppVersionCode() {
        // Stored as an Int, so the getter returns 0 when nothing has been saved.
        getInstance().put(getAppVersionCodeSPName(), AppUtils.getAppVersionCode())
    }

    /**
     * 获取 APP 版本号
     */
    @JvmStatic
    fun getAppVersionCode(): Int =
        getInstance().getInt(getAppVersionCodeSPName(), 0)
}
