/*
 * Runs once per process. It stores itself as the singleton, points the base component at the app
 * id and the chosen server environment, then starts the HTTP, image, database and component
 * libraries. Push and share setup stay out of onCreate and run only when initJpush or
 * initUmengSetting is called. It also keeps a list of activities, filled by addActivity and
 * removeActivity, whose last entry is the current one.
 */
package com.teltavia.qijiang.application;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.alrilia.umengsharecomponent.UmengConstant;
import com.alrilia.umengsharecomponent.option.XHLShareUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.utils.XHLSPUtils;
import com.teltavia.jpushsupport.extension.JPushExtensionKt;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.db.SQLHelper;
import com.teltavia.qijiang.net.Net;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.impl.application.ModuleManager;

import org.xutils.x;

import java.util.LinkedList;
import java.util.List;

/**
 * @类名 : XinhualongApplication.class
 * @作用 : 应用入口，初始化各个库与组件；极光推送、友盟只在用户同意后由调用方初始化
 */
public class XinhualongApplication extends Application {

    /**
     * Set first in onCreate. getInstance and getApp both return it, and both give null before
     * that.
     */
    private static XinhualongApplication instance;

    /**
     * 应用字体，为空时使用系统默认字体
     */
    public static Typeface TypeFaceFounder;

    /**
     * 打开的页面
     */
    private List<Activity> activityList = new LinkedList<Activity>();

    private SQLHelper sqlHelper;

    public static XinhualongApplication getInstance() {
        return instance;
    }

    public static XinhualongApplication getApp() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // 应用 id 交给基础组件：隐私链接、请求头和标准版栏目都按它取值
        Configs.setAppId(com.teltavia.qijiang.config.Configs.appId);

        // 切换环境页面（ChangeUrlActivity）保存的地址和环境，须在读取接口地址之前生效
        String urlForTest = XHLSPUtils.getInstance().getString("url_for_test", "");
        if (!TextUtils.isEmpty(urlForTest)) {
            // One saved test address replaces all four environment URLs, so it applies whatever
            // environment is chosen next.
            Configs.DEBUG_URL = Configs.READY_URL = Configs.RELEASE_CANDIDATE_URL = Configs.RELEASE_URL = urlForTest;
        }
        int environment = XHLSPUtils.getInstance().getInt("net_environment_test", -1);
        // -1 means no saved choice, in which case the build's Net.NET_ENVIRONMENT is used.
        Configs.setNetState(environment != -1 ? environment : Net.NET_ENVIRONMENT);

        // 网络请求
        x.Ext.init(this);
        // 图片加载
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // 数据库
        DatabaseHelper.getHelper(this);
        // 组件
        Component.init(this, AppUtils.isAppDebug());
        // Registers the component modules by name, after Component.init has run.
        ModuleManager.getInstance().registerArr("mainshell", "base", "user", "news", "webview",
                "videobase", "share", "qr", "dyvideo4B", "longclickverifyqrcode", "PRIVACYPOLICY",
                "JUPSH", "easyPhoto", "ip");
    }

    /**
     * 极光推送，用户同意后调用
     */
    public void initJpush() {
        JPushExtensionKt.initJPush(this, false);
    }

    /**
     * 友盟分享，用户同意后调用
     */
    public void initUmengSetting() {
        // The provider authority is set before initShare, so sharing uses this package's file
        // provider.
        UmengConstant.SHARE_FILE_PROVIDER = getPackageName() + ".fileProvider";
        XHLShareUtil.initShare();
    }

    /**
     * 频道数据库
     */
    public SQLHelper getSQLHelper() {
        // Created on first use and reused after that.
        if (sqlHelper == null) {
            sqlHelper = new SQLHelper(this);
        }
        return sqlHelper;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 最后加入的页面
     */
    public Activity getCurrentActivity() {
        if (activityList.isEmpty()) {
            return null;
        }
        // The most recently added activity that has not been removed, or null when the list is
        // empty.
        return activityList.get(activityList.size() - 1);
    }
}
