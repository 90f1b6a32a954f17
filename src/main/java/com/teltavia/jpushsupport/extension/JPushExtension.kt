/*
 * Manages push consent and setup for JPush through two stored flags. KEY_PRIVACY_JPUSH_IS_SHOWED
 * records that the first-run dialog has been answered, and KET_JPUSH2 records whether push is
 * allowed. Each path also writes the ShellService PushEnabled setting so that it matches the
 * user's choice. initJPush has to run before copyJPushId or resumePush, and copying the
 * registration id is skipped unless KET_JPUSH2 is true.
 */
package com.teltavia.jpushsupport.extension

import android.app.Activity
import android.app.Application
import android.content.Context
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.config.SettingType
import com.teltavia.basecomponet.service.shellcomponent.ShellService
import com.teltavia.basecomponet.utils.ClipboardUtils
import com.teltavia.basecomponet.utils.XHLSPUtils
import com.teltavia.privacypolicydialog.fragment.PrivacyJPushDialogFragment
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 初始化JPush集成
 *
 * @receiver Application
 * @param debugEnabled Boolean
 */
fun Application.initJPush(debugEnabled: Boolean = false) {
    val context = this
    // The auth and debug settings are applied before init so that they are in effect when the SDK
    // starts.
    JCollectionAuth.setAuth(context, true) //设置采集设备信息
    // Debug logging is turned on if the caller asks for it or if the app is a debuggable build.
    JPushInterface.setDebugMode(debugEnabled || AppUtils.isAppDebug())
    JPushInterface.init(context)
}

/**
 * 弹出JPush提示
 *
 * @receiver Activity
 * @param debugEnabled Boolean
 */
fun Activity.showJPushPrivacy(debugEnabled: Boolean = false) {
    // Both answers store the shown flag, so this dialog appears only once; on later calls the else
    // branch reuses the stored choice.
    if (!XHLSPUtils.getInstance().getBoolean("KEY_PRIVACY_JPUSH_IS_SHOWED", false)) {
        PrivacyJPushDialogFragment.show(
            isAgreedAction = {
                XHLSPUtils.getInstance()
                    .put("KEY_PRIVACY_JPUSH_IS_SHOWED", true)
                XHLSPUtils.getInstance().put("KET_JPUSH2", true)
                application.initJPush(debugEnabled)
                MainScope().launch {
                    // Any exception from the delayed copy is caught and dropped, and the 500 ms
                    // wait comes after init has been called.
                    runCatching {
                        delay(500)
                        copyJPushId()
                    }
                }

                ServiceManager.get(ShellService::class.java)?.changeSettingValue(
                    SettingType.PushEnabled, true
                )
            },
            noAgreeAction = {
                XHLSPUtils.getInstance()
                    .put("KEY_PRIVACY_JPUSH_IS_SHOWED", true)
                XHLSPUtils.getInstance().put("KET_JPUSH2", false)

                ServiceManager.get(ShellService::class.java)?.changeSettingValue(
                    SettingType.PushEnabled, false
                )
            }
        )
    } else {
        // Treats push as allowed when no choice has ever been stored.
        val jPushEnable = XHLSPUtils.getInstance().getBoolean("KET_JPUSH2", true)
        ServiceManager.get(ShellService::class.java)?.changeSettingValue(
            SettingType.PushEnabled, jPushEnable
        )
        if (jPushEnable) {
            application.initJPush(debugEnabled)
            copyJPushId()
        }
    }
}

/**
 * 偏好设置章节弹出JPush服务选择
 *
 * @receiver Activity
 * @param debugEnabled Boolean
 * @param resultCallback Function1<Boolean, Unit>
 */
fun Activity.showJPushPrivacyInSetting(debugEnabled: Boolean = false, resultCallback: (Boolean) -> Unit) {
    // The dialog opens only while push is not allowed; otherwise nothing is shown and
    // resultCallback is never called.
    if (!XHLSPUtils.getInstance().getBoolean("KET_JPUSH2")) {
        PrivacyJPushDialogFragment.show(
            isAgreedAction = {
                ServiceManager.get(ShellService::class.java)?.changeSettingValue(
                    SettingType.PushEnabled, true
                )
                application.initJPush(debugEnabled)
                JPushInterface.resumePush(this)
                resultCallback.invoke(true)
                XHLSPUtils.getInstance().put("KET_JPUSH2", true)
            },
            noAgreeAction = {
                ServiceManager.get(ShellService::class.java)?.changeSettingValue(
                    SettingType.PushEnabled, false
                )
                resultCallback.invoke(false)
                XHLSPUtils.getInstance().put("KET_JPUSH2", false)
            }
        )
    }
}

/**
 * 关闭JPush服务
 *
 * @receiver Activity
 */
fun Activity.switchOffJPushInSetting() {
    ServiceManager.get(ShellService::class.java)?.changeSettingValue(
        SettingType.PushEnabled, false
    )
    // Clearing KET_JPUSH2 also turns copyJPushId into a no-op until push is allowed again.
    JPushInterface.stopPush(this)
    XHLSPUtils.getInstance().put("KET_JPUSH2", false)
}

fun Context.copyJPushId(showToast: Boolean = false) {
    // Copies the id only when Configs allows it and push is allowed; showToast adds visible
    // confirmation for manual copies.
    if (Configs.isEnabledCopyJPushID() && XHLSPUtils.getInstance().getBoolean("KET_JPUSH2")) { //复制JPush_id
        val registrationID = JPushInterface.getRegistrationID(this)
        ClipboardUtils.copyText(registrationID)
        LogUtils.iTag("JIGUANG", "极光推送设备id: $registrationID")

        if (showToast) {
            ToastUtils.showShort("已复制设备ID（${registrationID}）到剪贴板")
        }
    }
}
