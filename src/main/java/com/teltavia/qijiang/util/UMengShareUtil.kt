/*
 * Puts sharing and login features behind a privacy consent that is stored once in preferences
 * under Configs.SHARE_AUTHORIZE.
 */
package com.teltavia.qijiang.util

import com.teltavia.basecomponet.utils.XHLSPUtils
import com.teltavia.privacypolicydialog.fragment.PrivacyUMengDialogFragment
import com.teltavia.privacypolicydialog.fragment.PrivacyUMengLoginDialogFragment
import com.teltavia.qijiang.application.XinhualongApplication
import com.teltavia.qijiang.config.Configs

/**
 * 友盟分享的工具
 */
object UMengShareUtil {
    /**
     * 询问是否已经点击允许开始使用
     */
    fun goToUmengShare(onAgreeUMengShareCallback: (() -> Unit)?) {
        // Until consent is stored, this call only shows the dialog. Agreeing saves true and runs
        // the application's initUmengSetting, and declining saves false. In neither case does the
        // callback run during this call; it runs on later calls once the flag is true.
        if (!XHLSPUtils.getInstance().getBoolean(Configs.SHARE_AUTHORIZE)) {
            PrivacyUMengDialogFragment.show({
                XHLSPUtils.getInstance().put(Configs.SHARE_AUTHORIZE, true)
                XinhualongApplication.getInstance().initUmengSetting()
            }, {
                XHLSPUtils.getInstance().put(Configs.SHARE_AUTHORIZE, false)
            })
        } else {
            onAgreeUMengShareCallback?.invoke()
        }
    }

    /**
     * 询问是否已经点击允许开始使用
     */
    fun goToUmengLogin(onAgreeUMengShareCallback: (() -> Unit)?) {
        // Follows the same flow as goToUmengShare but uses the login dialog. Both methods share
        // one flag, so consenting in either dialog unlocks both.
        if (!XHLSPUtils.getInstance().getBoolean(Configs.SHARE_AUTHORIZE)) {
            PrivacyUMengLoginDialogFragment.show({
                XHLSPUtils.getInstance().put(Configs.SHARE_AUTHORIZE, true)
                XinhualongApplication.getInstance().initUmengSetting()
            }, {
                XHLSPUtils.getInstance().put(Configs.SHARE_AUTHORIZE, false)
            })
        } else {
            onAgreeUMengShareCallback?.invoke()
        }
    }
}
