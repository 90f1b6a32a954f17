/*
 * Holds the UMeng keys and the keys of each share platform as public static strings that start
 * empty. doUmengInit reads them into UMConfigure and PlatformConfig. These fields have to be given
 * values before doUmengInit runs, because the calls read them only at that moment.
 */
package com.alrilia.umengsharecomponent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.teltavia.basecomponet.config.Configs;

public class UmengConstant {
    public static String UMENG_APPKEY = "";
    public static String UMENG_APPSECRET = "";
    public static String QQ_APPID = "";
    public static String QQ_KEY = "";
    public static String WEIXIN_APPID = "";
    public static String WEIXIN_KEY = "";

    public static String SINA_APPID = "";
    public static String SINA_KEY = "";
    public static String SINA_REDICT_URL = "";

    public static String SHWANALYTICS_APPKEY = "";
    public static String SHARE_FILE_PROVIDER = "";

    public static final String SHARE_AUTHORIZE = "SHARE_AUTHORIZE";
    /**
     * Built once when the class loads, from Configs.getAppId(). If the app id changes later, this
     * value doesn't change.
     */
    public static final String SHARE_IMG_DEFAULT_URL = "https://imagecdn.example/images/icon/" + Configs.getAppId() + ".png";


    /**
     * Needs Utils.getApp() to already hold the application. UMENG_APPKEY is read at the time of
     * the call.
     */
    public static void doUmengInit() {
        LogUtils.i("umeng application onCreate: " + "doUmengInit");
        //分享
        //第二个参数是UM_AppKey,第三个参数是渠道名称
        UMConfigure.init(Utils.getApp(), UMENG_APPKEY, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        // SDK logging is on only for debug builds.
        UMConfigure.setLogEnabled(AppUtils.isAppDebug());
        // QQ和Qzone appid appkey
        PlatformConfig.setQQZone(QQ_APPID, QQ_KEY);
        // 微信 appid appsecret
        PlatformConfig.setWeixin(WEIXIN_APPID, WEIXIN_KEY);
        // 新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo(SINA_APPID, SINA_KEY, SINA_REDICT_URL);
    }
}
