/*
 * Gates Umeng initialisation and any share or login action behind one stored privacy consent flag.
 * Both check methods read that flag; when it is false they ask the privacy service to show a
 * dialog, and on agreement they store true, initialise the SDK and run the caller's action.
 * initShare keeps an in-memory guard so the platforms are configured once per process.
 */
package com.alrilia.umengsharecomponent.option

import com.blankj.utilcode.util.ActivityUtils
import com.alrilia.umengsharecomponent.UmengConstant
import com.tencent.tauth.Tencent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.service.privacypolicycomponent.PrivacyService
import com.teltavia.basecomponet.utils.XHLSPUtils
import com.xiaojinzi.component.impl.service.ServiceManager

object XHLShareUtil {
    /**
     * Set before the setup runs and never reset, so initShare does its work at most once per
     * process.
     */
    private var mUtilInitialized = false

    @JvmStatic
    fun initShare() {
        if (mUtilInitialized) return
        mUtilInitialized = true
        // Takes the application context from the current top activity.
        UMConfigure.init(ActivityUtils.getTopActivity().applicationContext, UmengConstant.UMENG_APPKEY, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "")
        //分享配置
        PlatformConfig.setQQZone(UmengConstant.QQ_APPID, UmengConstant.QQ_KEY)
        PlatformConfig.setWeixin(UmengConstant.WEIXIN_APPID, UmengConstant.WEIXIN_KEY)
        PlatformConfig.setSinaWeibo(UmengConstant.SINA_APPID, UmengConstant.SINA_KEY, UmengConstant.SINA_REDICT_URL)

        // 文件共享
        PlatformConfig.setQQFileProvider(UmengConstant.SHARE_FILE_PROVIDER)
        PlatformConfig.setWXFileProvider(UmengConstant.SHARE_FILE_PROVIDER)
        PlatformConfig.setSinaFileProvider(UmengConstant.SHARE_FILE_PROVIDER)
        Tencent.setIsPermissionGranted(true)
    }

    @JvmStatic
    fun shareCheck(agreedCallback: () -> Unit) {
        // If ServiceManager returns no PrivacyService, the safe call skips the dialog, and the
        // callback does not run.
        if (!XHLSPUtils.getInstance().getBoolean(Configs.KET_UMENG)) {
            // Agreeing stores consent, initialises the SDK and runs agreedCallback; refusing
            // stores false so the dialog shows again next time.
            ServiceManager.get(PrivacyService::class.java)?.showSharePrivacyDialog({
                XHLSPUtils.getInstance().put(Configs.KET_UMENG,true)
                initShare()
                agreedCallback()
            }, {
                XHLSPUtils.getInstance().put(Configs.KET_UMENG,false)
            })
        } else {
            // With consent already stored, initShare returns at once after its first run, and the
            // action then runs directly.
            initShare()
            agreedCallback()
        }
    }

    @JvmStatic
    fun loginCheck(agreedCallback: () -> Unit) {
        // Same flow as shareCheck but with the login dialog; both methods write the one flag, so
        // agreeing in either skips both dialogs afterwards.
        if (!XHLSPUtils.getInstance().getBoolean(Configs.KET_UMENG)) {
            ServiceManager.get(PrivacyService::class.java)?.showUMLoginPrivacyDialog({
                XHLSPUtils.getInstance().put(Configs.KET_UMENG,true)
                initShare()
                agreedCallback()
            }, {
                XHLSPUtils.getInstance().put(Configs.KET_UMENG,false)
            })
        } else {
            initShare()
            agreedCallback()
        }
    }

}
