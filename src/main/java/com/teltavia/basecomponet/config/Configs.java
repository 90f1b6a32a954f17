/*
 * Holds the app's process-wide static settings: the server base addresses for each environment,
 * feature flags, location and identity strings, and groups of shared constants. setNetState picks
 * one of four environments and rewrites the main API, H5 and doublenet base URLs together.
 * getYKBUrl, getMixH5Url and getAppThemeConfigUrl read netState on every call and build their own
 * addresses from it. User id, session id and token are not kept here; their getters read them
 * again from UserUtils on each call. The field initializers run once, when the class is first
 * touched, and any value set later is seen by every caller.
 */
package com.teltavia.basecomponet.config;

import android.app.Activity;
import android.os.Environment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavia.basecomponet.R;
import com.teltavia.basecomponet.utils.KtExtKt;
import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.basecomponet.utils.XHLSPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Configs {

    /**
     * EventBus：刷新朋友圈数据
     */
    public static final String REFRESH_FRIEND_CIRCLE_DATA_LIST = "refrshFriendCircleList";

    /**
     * 记录当前activity堆栈需要添加播放依赖的XHLWindowReplaceableFragment
     */
    public static final String ADD_RADIO_CONTROLLER_VIEW = "ACTIVITY_NEED_ADD_RADIO_CONTROLLER_VIEW";

    public static final String FORBIDDEN_NOTIFY_EVENT_BUS_STR = "forbidden";
    /**
     * 分享图标地址
     */
    public static String shareImageUrl = "http://images.cityportal.example/images/icon/" + Configs.getAppId() + ".png";



    /**
     * 海报缓存文件夹string值
     */
    public static final String POSTER_CACHE_PICTURE_NAME = Utils.getApp().getExternalCacheDir().getAbsolutePath() + File.separator + "picture_poster";
    /**
     * 海报文件夹
     */
    public static final String POSTER_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + AppUtils.getAppName() + "_poster";

    /**
     * 用于记录是否从登录页跳转至主页面，用于重启掉所有activity
     */
    private static boolean isToOneLoginActivity = false;
    private static String key = "";
    private static boolean isNeedThirdLogin = true;
    private static String phoneCode = "";
    private static String buglyAppId = "";

    /**
     * Name of the SharedPreferences file handed out by getSpName; setSpName replaces it.
     */
    private static String SP_NAME = "save_shared_data";
    private static String spAppVersionCodeName = "";
    /**
     * 网络状态;测试版,准生产,正式版
     */
    private static int netState = 1;
    /**
     * 经纬度id
     */
    public static String KET_LOCATION = "KET_LOCATIIN1";
    public static String KET_UMENG = "KET_UMENG1";
    /**
     * 九鼎信用版appId
     */
    private static String PROP_ID = "";
    public static String URL_RECOMMEND_TWENTY = "";
    public static String DEBUG_URL = "http://192.168.6.136:8088/";
    public static String READY_URL = "https://apiready.cityportal.example/";
    public static String RELEASE_CANDIDATE_URL = "https://apizwyonline.cityportal.example/";
    public static String RELEASE_URL = "https://api.cityportal.example/";
    /**
     * Starts on the debug address, which matches the default netState of 1. setNetState or setURL
     * replaces it.
     */
    private static String URL = "http://192.168.6.136:8088/";

    /**
     * Starts on the same host and port as the API debug address, not DEBUG_H5_URL, until
     * setNetState or setH5Url runs. getContactUsUrl appends a page name directly, so the value
     * needs a trailing slash.
     */
    private static String H5_URL = "http://192.168.6.136:8088/";
    public static final String DEBUG_H5_URL = "http://192.168.6.136:8085/";

    public static final String RELEASE_H5_URL = "https://h5.cityportal.example/";
    public static final String RELEASE_CANDIDATE_H5_URL = "https://h5zwyonline.cityportal.example/";
    public static final String READY_H5_URL = "http://h5ready.cityportal.example/";

    /**
     * Changed by setNetState for states 1 to 4, or by setDoublenetUrl, which makes sure it ends
     * with a slash.
     */
    private static String DOUBLENET_URL = "http://10.3.192.197:32569/";
    /**
     * 九鼎信用版URL链接
     */
    public static final String DEBUG_URL_DOUBLENET = "http://10.3.192.197:32569/";
    public static final String RELEASE_URL_DOUBLENET = "http://203.0.113.10:18080/api/";
    public static final String READY_URL_DOUBLENET = "http://readyjlpswt.regionpress.example/";
    /**
     * 广告业务地址
     */
    public static final String DEBUG_URL_ADVER = "http://192.168.6.142:8081/";
    public static final String READY_URL_ADVER = "https://readyssladver.cityportal.example/";
    public static final String RELEASE_URL_ADVER = "https://adver.cityportal.example/";

    public static final String THEME_ENTITY_SP_KEY = "THEME_CONFIG_ENTITY_VALUE_STR";
    /**
     * 是否显示debug信息
     */
    private static boolean isShowDebugUiInfo = false;
    /**
     *需要显示灰色页
     */
    private static boolean IS_SHOW_GRAY_PAGE;

    /**
     * WebView是否可调试，默认不允许
     */
    private static boolean webViewDebuggable = false;

    /**
     * SharedPreferences键名
     */
    public static class SharedPreferenceKeyName {
        public static final String SP_CURRENT_APP_VERSION_CODE = "Shell.VersionCode";
        public static final String SP_PRESET_COLUMNS_SET = "BaseComp.XHLColumnInitializer.PresetColumnSet";
        /**
         * 是否需要在应用中开通标准版功能
         */
        public static final String SP_STANDARD_EDITION_ENABLED = "PrivacyPolicyComp.StandardEditionEnabled";
    }

    public static int getSmartFreshAnimType() {
        return smartFreshAnimType;
    }

    public static void setSmartFreshAnimType(int smartFreshAnimType) {
        Configs.smartFreshAnimType = smartFreshAnimType;
    }

    private static int smartFreshAnimType = 0;

    public static boolean isIsShowDebugUiInfo() {
        return isShowDebugUiInfo;
    }

    public static void setIsShowDebugUiInfo(boolean isShowDebugUiInfo) {
        Configs.isShowDebugUiInfo = isShowDebugUiInfo;
    }


    public static void setH5Url(String url) {
        H5_URL = url;
    }


    /**
     * Calls clear() on the shared XHLSPUtils instance before storing the address under
     * url_for_test, and only then switches URL. H5_URL and DOUBLENET_URL are left as they are. No
     * trailing slash is added.
     */
    public static void setURL(String url) {
        XHLSPUtils.getInstance().clear();
        XHLSPUtils.getInstance().put("url_for_test", url);
        URL = url;
    }

    public static String getSpName() {
        return SP_NAME;
    }

    public static void setSpName(String spName) {
        SP_NAME = spName;
    }

    public static String getSpAppVersionCodeName() {
        return spAppVersionCodeName;
    }

    public static void setSpAppVersionCodeName(String spAppVersionCodeName) {
        Configs.spAppVersionCodeName = spAppVersionCodeName;
    }

    public static boolean isIsNeedThirdLogin() {
        return isNeedThirdLogin;
    }

    public static boolean isIsToOneLoginActivity() {
        return isToOneLoginActivity;
    }

    public static void setIsToOneLoginActivity(boolean isToOneLoginActivity) {
        Configs.isToOneLoginActivity = isToOneLoginActivity;
    }

    private static boolean isNeedShowFloatAudioControllerWhenOtherMediaIsPlaying = false;

    /**
     * @return 当其他的控件嵌入xhlwrf正在播放时，是否需要显示悬浮窗的播放控件
     */
    public static boolean isIsNeedShowFloatAudioControllerWhenOtherMediaIsPlaying() {
        return isNeedShowFloatAudioControllerWhenOtherMediaIsPlaying;
    }

    /**
     * @param IsNeedShowFloatAudioControllerWhenOtherMediaIsPlaying 当其他的控件嵌入xhlwrf正在播放时，是否需要显示悬浮窗的播放控件
     */
    public static void setIsNeedShowFloatAudioControllerWhenOtherMediaIsPlaying(boolean IsNeedShowFloatAudioControllerWhenOtherMediaIsPlaying) {
        isNeedShowFloatAudioControllerWhenOtherMediaIsPlaying = IsNeedShowFloatAudioControllerWhenOtherMediaIsPlaying;
    }

    public static void setIsNeedThirdLogin(boolean isNeedThirdLogin) {
        Configs.isNeedThirdLogin = isNeedThirdLogin;
    }

    public static void setAutoRefreshDelay(int autoRefreshDelay) {
        AUTO_REFRESH_DELAY = autoRefreshDelay;
    }

    public static int getAutoRefreshDelay() {
        return AUTO_REFRESH_DELAY;
    }

    /**
     * 自动刷新的延迟时间
     */
    private static int AUTO_REFRESH_DELAY = 200;

    public static int getNetState() {
        return netState;
    }

    /**
     * The state is stored before the switch, so getNetState and the other URL builders see the new
     * value even when the switch changes nothing.
     */
    public static void setNetState(int netState) {

        Configs.netState = netState;
        // 1 selects the debug set, 2 the ready set, 3 the release-candidate set and 4 the release
        // set. Example: setNetState(2) points URL, H5_URL and DOUBLENET_URL at their READY_
        // constants.
        switch (netState) {
            case 1:
                URL = DEBUG_URL;
                H5_URL = DEBUG_H5_URL;
                DOUBLENET_URL = DEBUG_URL_DOUBLENET;
                URL_RECOMMEND_TWENTY = "https://h5cloud.cityportal.example//statics/data/county/ready/";
                break;
            case 2:
                URL = READY_URL;
                H5_URL = READY_H5_URL;
                DOUBLENET_URL = READY_URL_DOUBLENET;
                URL_RECOMMEND_TWENTY = "https://h5cloud.cityportal.example//statics/data/county/ready/";
                break;
            case 3:
                URL = RELEASE_CANDIDATE_URL;
                H5_URL = RELEASE_CANDIDATE_H5_URL;
                // State 3 takes the release doublenet address, the same one as state 4. Only URL
                // and H5_URL differ between 3 and 4.
                DOUBLENET_URL = RELEASE_URL_DOUBLENET;
                URL_RECOMMEND_TWENTY = "https://h5cloud.cityportal.example//statics/data/county/prod/";
                break;
            case 4:
                URL = RELEASE_URL;
                H5_URL = RELEASE_H5_URL;
                DOUBLENET_URL = RELEASE_URL_DOUBLENET;
                URL_RECOMMEND_TWENTY = "https://h5cloud.cityportal.example//statics/data/county/prod/";
                break;
            // Any other value keeps all four base addresses unchanged, although netState now holds
            // it. getYKBUrl then falls back to its default address and getMixH5Url returns an
            // empty string.
            default:
                break;
        }
    }

    public static String getDoublenetUrl() {
        return DOUBLENET_URL;
    }

    public static void setDoublenetUrl(String doublenetUrl) {
        if (!doublenetUrl.endsWith("/")) {
            DOUBLENET_URL = doublenetUrl + "/";
        } else {
            DOUBLENET_URL = doublenetUrl;
        }
    }

    public static void setPropId(String propId) {
        PROP_ID = propId;
    }

    public static String getPropId() {
        return PROP_ID;
    }

    private static String oaid = "";

    public static String getOaid() {
        return oaid;
    }

    public static void setOaid(String oaid) {
        Configs.oaid = oaid;
        // The new id is written to the info log each time it is set.
        LogUtils.i("setOaid: " + oaid);
    }

    private static String appId = "";

    /**
     * Turns a null or empty id into "" and keeps that in the field, so callers that concatenate it
     * never get the text "null".
     */
    public static String getAppId() {
        if (ObjectUtils.isEmpty(appId)) {
            appId = "";
        }
        return appId;
    }

    public static void setAppId(String appId) {
        Configs.appId = appId;
        // Rebuilds the share icon URL from the new id; no other method changes shareImageUrl after
        // class load.
        shareImageUrl = "http://images.cityportal.example/images/icon/" + getAppId() + ".png";
    }

    public static void setKey(String str) {
        key = str;
    }

    public static String getKey() {
        return key;
    }

    public static String getBuglyAppId() {
        return buglyAppId;
    }

    public static void setBuglyAppId(String buglyAppId) {
        Configs.buglyAppId = buglyAppId;
    }

    private static String userId = "";

    /**
     * Reads the id from UserUtils again on every call. The static field only caches the last
     * result, with null or empty turned into "".
     */
    public static String getUserId() {
        userId = UserUtils.getUserInfo().getUserId();
        if (ObjectUtils.isEmpty(userId)) {
            userId = "";
        }
        return userId;
    }

    private static String sessionId = "";

    /**
     * Same pattern as getUserId: read from UserUtils each time, with empty turned into "".
     */
    public static String getSessionId() {
        sessionId = UserUtils.getUserInfo().getSessionId();
        if (ObjectUtils.isEmpty(sessionId)) {
            sessionId = "";
        }
        return sessionId;
    }

    public static String getURL() {
        return URL;
    }

    public static String getH5Url() {
        return H5_URL;
    }

    private static String token = "";

    /**
     * Same pattern as getUserId: the token is read from UserUtils on each call, and a null or
     * empty token becomes "".
     */
    public static String getToken() {
        token = UserUtils.getUserInfo().getToken();
        if (ObjectUtils.isEmpty(token)) {
            token = "";
        }
        return token;
    }

    private static String appName = "";

    public static String getAppName() {
        return appName;
    }

    public static void setAppName(String appName) {
        Configs.appName = appName;
    }

    private static String place = "";

    public static String getPlace() {
        return place;
    }

    public static void setPlace(String place) {
        Configs.place = place;
    }

    private static String city = "";

    public static String getCity() {
        return city;
    }

    public static void setCity(String city) {
        Configs.city = city;
    }

    private static String addrStr = "";

    public static String getAddrStr() {
        return addrStr;
    }

    public static void setAddrStr(String addrStr) {
        Configs.addrStr = addrStr;
    }

    private static String position = "";

    public static String getPosition() {
        return position;
    }

    public static void setPosition(String position) {
        Configs.position = position;
    }

    private static String lng = "";

    public static String getLng() {
        return lng;
    }

    public static void setLng(String lng) {
        Configs.lng = lng;
    }

    private static String lat = "";

    public static String getLat() {
        return lat;
    }

    public static void setLat(String lat) {
        Configs.lat = lat;
    }

    private static String location = "";

    public static String getLocation() {
        return location;
    }

    public static void setLocation(String location) {
        Configs.location = location;
    }

    public static String getPhoneCode() {
        return phoneCode;
    }

    public static void setPhoneCode(String phoneCode) {
        Configs.phoneCode = phoneCode;
    }

    //************讯飞语音转文字相关

    private static String kdxfID = "";

    public static String getKdxfID() {
        return kdxfID;
    }

    public static void setKdxfID(String kdxfID) {
        Configs.kdxfID = kdxfID;
    }

    private static boolean voiceInputEnabled = false;

    public static boolean isVoiceInputEnabled() {
        return voiceInputEnabled;
    }

    public static void setVoiceInputEnabled(boolean enableVoiceInput) {
        Configs.voiceInputEnabled = enableVoiceInput;
    }

    public static boolean isWebViewDebuggable() {
        return webViewDebuggable;
    }

    public static void setWebViewDebuggable(boolean webViewDebuggable) {
        Configs.webViewDebuggable = webViewDebuggable;
    }

    private static boolean enabledCopyJPushID = false;

    public static boolean isEnabledCopyJPushID() {
        return enabledCopyJPushID;
    }

    public static void setEnabledCopyJPushID(boolean enabledCopyJPushID) {
        Configs.enabledCopyJPushID = enabledCopyJPushID;
    }

    @Deprecated
    public static String getYkbUrl(int netState) {
        String url = "http://bianmingh5.cityportal.example:82/#/yukuaiban/yukuaiban-page?app_id=";
        // States 3 and 4 share the address without a port. Any other value keeps the port-82
        // default, the same as state 1.
        switch (netState) {
            case 1:
                url = "http://bianmingh5.cityportal.example:82/#/yukuaiban/yukuaiban-page?app_id=";
                break;
            case 2:
                url = "http://bianmingh5.cityportal.example:81/#/yukuaiban/yukuaiban-page?app_id=";
                break;
            case 3:
            case 4:
                url = "http://bianmingh5.cityportal.example/#/yukuaiban/yukuaiban-page?app_id=";
                break;
            default:
                break;
        }

        // The app id is appended unencoded. When no id is set, the URL ends in "app_id=".
        return url + getAppId();
    }

    /**
     * Chooses the address from the current netState on each call, so it follows later setNetState
     * calls.
     */
    public static String getYKBUrl() {
        String url = "http://bianmingh5.cityportal.example:82/#/yukuaiban/yukuaiban-page?app_id=";
        switch (netState) {
            case 1:
                url = "http://bianmingh5.cityportal.example:82/#/yukuaiban/yukuaiban-page?app_id=";
                break;
            case 2:
                url = "http://bianmingh5.cityportal.example:81/#/yukuaiban/yukuaiban-page?app_id=";
                break;
            case 3:
            case 4:
                url = "http://bianmingh5.cityportal.example/#/yukuaiban/yukuaiban-page?app_id=";
                break;
            default:
                break;
        }

        return url + getAppId();
    }

    /**
     * Appends the app id and fromCode without URL encoding. Example: state 2 with
     * JUVENILE_REPORT_HTML gives the port-81 page with appId=<id>&code=JUVENILE_REPORT_HTML. A
     * state outside 1 to 4 returns "" with no query at all.
     */
    public static String getMixH5Url(String fromCode) {
        String url = "";
        switch (netState) {
            case 1:
                //测试
                url = "http://mixh5.cityportal.example:82/configText/index.html?appId=" + getAppId() + "&code=" + fromCode;
                break;
            case 2:
                //准生产
                url = "http://mixh5.cityportal.example:81/configText/index.html?appId=" + getAppId() + "&code=" + fromCode;
                break;
            case 3:
            case 4:
                //正式
                url = "http://mixh5.cityportal.example/configText/index.html?appId=" + getAppId() + "&code=" + fromCode;
                break;
            default:
                break;
        }
        return url;
    }

    /**
     * Page codes passed to getMixH5Url as its code query value.
     */
    public static class MixH5Code{
        public static final String MINOR_REPORT = "JUVENILE_REPORT_HTML";
        public static final String MEDIA_CENTER_REPORT = "RONGMEITI_REPORT_HTML";
    }

    public static String getMinorReportUrl() {
        return getMixH5Url(MixH5Code.MINOR_REPORT);
    }

    public static String getMediaCenterReportUrl() {
        return getMixH5Url(MixH5Code.MEDIA_CENTER_REPORT);
    }

    /**
     * @return appThemeConfig的URL地址
     */
    public static String getAppThemeConfigUrl() {
        // The default covers state 1 and any value outside 2 to 4. States 3 and 4 share the HTTPS
        // address.
        String url = "http://203.0.113.20:30031/";
        switch (netState) {
            case 2:
                url = "http://bizconfigready.cityportal.example/";
                break;
            case 3:
            case 4:
                url = "https://bizconfig.cityportal.example/";
                break;
            default:
                break;
        }
        return url;
    }

    public static String getContactUsUrl() {
        // Reads the appId field directly instead of calling getAppId, and puts the page name
        // straight after H5_URL, so H5_URL must end with a slash.
        return getH5Url() + "connect_us.html?appId=" + appId;
    }


    /**
     * Builds a new map on every call, holding 40 names mapped to 1 through 40. The first key comes
     * from a string resource. If that resource text equals one of the later literal names, the
     * later put overwrites it and the value 1 is lost.
     */
    public static HashMap<String, Integer> getMap() {
        HashMap<String, Integer> map = new HashMap<>();
        String cqkey = Utils.getApp().getResources().getString(R.string.base_component_appid_cq_key);
        map.put(cqkey, 1);
        map.put("巫山", 2);
        map.put("石柱", 3);
        map.put("南岸", 4);
        map.put("巫溪", 5);
        map.put("长寿", 6);
        map.put("武隆", 7);
        map.put("合川", 8);
        map.put("永川", 9);
        map.put("铜梁", 10);
        map.put("璧山", 11);
        map.put("渝北", 12);
        map.put("秀山", 13);
        map.put("忠州", 14);
        map.put("北碚", 15);
        map.put("涪陵", 16);
        map.put("綦江", 17);
        map.put("垫江", 18);
        map.put("渝中", 19);
        map.put("奉节", 20);
        map.put("彭水", 21);
        map.put("开州", 22);
        map.put("梁平", 23);
        map.put("酉阳", 24);
        map.put("江津", 25);
        map.put("黔江", 26);
        map.put("江北", 27);
        map.put("万州", 28);
        map.put("万盛", 29);
        map.put("荣昌", 30);
        map.put("丰都", 31);
        map.put("南川", 32);
        map.put("九龙坡", 33);
        map.put("巴南", 34);
        map.put("城口", 35);
        map.put("沙坪坝", 36);
        map.put("潼南", 37);
        map.put("大足", 38);
        map.put("大渡口", 39);
        map.put("云阳", 40);
        return map;
    }

    /**
     * 是否需要显示灰色页
     */
    public static boolean getIsShowGrayPage() {
        return IS_SHOW_GRAY_PAGE;
    }

    /**
     * The flag is stored first, then only the current top activity is passed to grayPage, for both
     * true and false. When no activity is on top, only the flag changes.
     */
    public static void setIsShowGrayPage(boolean isShowGrayPage) {
        IS_SHOW_GRAY_PAGE = isShowGrayPage;
        Activity activity = ActivityUtils.getTopActivity();

        if (activity != null) {
            KtExtKt.grayPage(activity);
        }
    }

    public static class EventBusConfigs {
        public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";
        public static final String LOGIN_OUT_SUCCESS = "LOGIN_OUT_SUCCESS";
        public static final String COMMENT_ACTIVITY_FROME_TYPE_NEED_UPDATE = "NEED_UPDATE_COMMENT_COUNT";
        public static final String DY_VIDEO_VIEW_COUNT_UPDATE = "DY_VIDEO_VIEW_COUNT_UPDATE";
        public static final String FRIEND_CIRCLE_LIST_UPDATE = "FRIEND_CIRCLE_LIST_UPDATE";
    }

    /**
     * View type ids; the values are all distinct but not contiguous. A new type must take a number
     * none of these uses, or two layouts would share one id.
     */
    public static class ListViewTypeCons {
        /**
         * 无图-通用列表
         */
        public static final int TYPE_NO_PIC_LV = 0;
        /**
         * 单图-通用列表
         */
        public static final int TYPE_ONE_PIC_LV = 1;
        /**
         * 大图-通用列表
         */
        public static final int TYPE_BIG_PIC_LV = 2;
        /**
         * 三图-通用列表
         */
        public static final int TYPE_THREE_PIC_LV = 3;
        /**
         * 轮播-通用列表
         */
        public static final int TYPE_BANNER_LV = 4;
        /**
         * 宅图-通用列表
         */
        public static final int TYPE_ZHAITU_LV = 5;
        /**
         * 宅图带标题-通用列表
         */
        public static final int TYPE_ZHAITU_WITH_TITLE_LV = 6;
        /**
         * 横排视频列表
         */
        public static final int TYPE_SCROLL_HORIZEN_VIDEO_LV = 14;
        /**
         * 浏览器-视频列表类型
         */
        public static final int TYPE_VIDEO_LV = 8;
        /**
         * 大图无标题
         */
        public static final int TYPE_BIG_PIC_NO_TITLE_LV = 9;
        /**
         * 专题横排视频列表类型
         */
        public static final int TYPE_SCROLL_HORIZEN_VIDEO_WZ_LV = 69;
        /**
         * 横排列表类型
         */
        public static final int TYPE_SCROLL_HORIZEN_LV = 74;
        /**
         * 竖排列表类型
         */
        public static final int TYPE_SCROLL_VERTICAL_LV = 75;
        /**
         * 列表类型-推荐
         * 《ListView》
         */
        public static final int TYPE_COLUMNS_LV = 76;

        /**
         * 推荐页九宫格功能性入口
         */
        public static final int TYPE_CARD_VIDEO_GRID_RC_LV = 101;

        /**
         * 推荐页推荐APP
         */
        public static final int TYPE_RECOMMEND_APP = 102;
        /**
         * 推荐页FM
         */
        public static final int TYPE_FM_LV = 103;
        /**
         * 快讯
         */
        public static final int TYPE_FAST_NEWS_LV = 51;

        /**
         * 新闻直播
         */
        public static final int TYPE_LIVE_NEWS_LV = 41217;

        /**
         * 政务直播
         */
        public static final int TYPE_NEWS_LIVE_LV = 59;
        /**
         * 服务号道
         */
        public static final int TYPE_GOVERNANCE_RECOMMEND_LV = 55;

        /**
         * 涵养重远
         */
        public static final int TYPE_PHH_MAIN_NEWS_ITEM_LV = 41220;
        /**
         * 全媒体
         */
        public static final int TYPE_ALL_MEDIA_LV = 41218;

        /**
         * 人才人社部，推荐部门实体类多样样式
         */
        public static final int TYPE_PHH_RECOMMEND_DEPARTMENT_RC_LV = 41219;

        /**
         * 人才人社部，推荐部门更多标题item
         */
        public static final int TYPE_PHH_RC_ITEM_LV = 41221;

        /**
         * 人才人社部 公示详情头部item
         */
        public static final int TYPE_PHH_DETAIL_HEADER_ITEM_LV = 41222;
    }

    public static class ColumnInitializerParam {
        public static final String PRESET_FILE_NAME = "preset_columns.json";
        public static final String CACHE_FILE_NAME = "cache_columns.json";
    }

    public static class RequestVerifyHeaderParams {
        public static final String CLIENT_TYPE = "cqlivingAppClientType";
        public static final String CLIENT_VERSION = "cqlivingAppClientVersion";
    }

    /**
     * The final modifier fixes only the reference; the ArrayList itself is a shared, mutable list
     * for every caller.
     */
    public static final List<String> FORBIDDEN_ITEMS = new ArrayList<>();
    public static boolean SHIELD_SWITCH = false;
}
