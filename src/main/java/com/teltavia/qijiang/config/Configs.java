package com.teltavia.qijiang.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.dataclass.UserClass;

import com.blankj.utilcode.util.Utils;

/**
 * The app's global settings and state: its id, the current location, the text size, the
 * preference keys, broadcast actions and messages the screens share, and the signed-in user
 * (row 1 of the user table).
 */
public class Configs {

    /** this app's id at the API server */
    public static String appId = "17";
    public static String appName = "綦江";
    /** icon shown with a share when the item has no picture */
    public static String shareImageUrl = "http://images.cityportal.example/images/icon/" + appId + ".png";
    /** folder under external storage for the app's saved files */
    public static final String APPSAVEADDRESS = "qijiang";

    /** the server's answer when the login has expired or is needed */
    public static final int WANT_LOGIN_CODE = -101000134;
    /** the phone number is already bound to another account */
    public static final String BINDPHONEFAIL = "-102000105";
    /** the third-party account is already bound to another account */
    public static final String BINDPTHIRDACCOUNTFAIL = "-102000106";

    // ---------------- location (filled by the location callbacks) ----------------
    public static String lat = "0";
    public static String lng = "0";
    /** current address */
    public static String location = "";
    public static String place = "";
    public static String city = "";
    public static String addrStr = "";

    // ---------------- session ----------------
    public static String sessionId = "";
    /** the third-party openId of a login in progress */
    public static String openId = "";

    // ---------------- start-up switches ----------------
    /** 1 the splash may show the full-screen ad (initStart) */
    public static int isShowAdver = 0;
    public static boolean needGuideImage = false;
    /** keep a picked comment picture when the camera returns */
    public static boolean commentflag = false;

    // ---------------- text size of the lists ----------------
    public static final int TEXT_SIZE_SMALL = 12;
    public static final int TEXT_SIZE_NORMAL = 16;
    public static final int TEXT_SIZE_BIG = 32;
    public static int TEXT_SIZE = TEXT_SIZE_NORMAL;
    /** the size the home page was last laid out with */
    public static int RECORD_TEXT_SIZE = TEXT_SIZE_NORMAL;

    // ---------------- preference keys ----------------
    public static final String MEDIALSCROLL = "MEDIALSCROLL";
    public static final String SHARE_AUTHORIZE = "SHARE_AUTHORIZE";
    public static final String LOCATION_AUTHORIZE = "LOCATION_AUTHORIZE";
    public static final String PUSH_AUTHORIZE = "PUSH_AUTHORIZE";
    public static final String KET_AGREE_PRIVACY = "KET_AGREE_PRIVACY";
    public static final String UPDATE_PHOTO_NUM = "UPDATE_PHOTO_NUM";

    // ---------------- broadcast actions ----------------
    public static final String POLITICS_VIEW_DETAIL = "com.teltavia.qijiang.POLITICS_VIEW_DETAIL";
    public static final String ADD_COMMENT = "com.teltavia.qijiang.ADD_COMMENT";
    public static final String UPDATAMINGJIALIST = "com.teltavia.qijiang.UPDATAMINGJIALIST";
    public static final String UPDATE_COMMENT_NUM = "com.teltavia.qijiang.UPDATE_COMMENT_NUM";

    // ---------------- video ----------------
    /** intent extra: longest video to pick, in milliseconds */
    public static final String VIDEOTIME = "VIDEOTIME";
    /** longest video that may be uploaded, in milliseconds */
    public static final long UPLOADVIDEOTIME = 5 * 60 * 1000;

    // ---------------- messages ----------------
    public static final String INTENT_ERROR = "网络请求失败，请稍后重试";
    public static final String NOTE_NONETWORK_MSG = "网络不给力，请检查网络设置";
    public static final String NOTE_MSG = "网络不给力，已为您显示本地数据";
    public static final String REQUEST_FAIL = "请求失败，请稍后重试";
    public static final String NOREQUESTDATA = "没有获取到数据";
    public static final String COMMENT_FAIL = "评论失败，请稍后重试";
    public static final String noDataInterface = "暂无数据";
    public static final String noMoreDataInterface = "没有更多数据了";

    /**
     * The stored user (row 1); an empty, logged-out user when there is none.
     */
    public static UserClass getUserInfo() {
        UserClass uc = new UserDao(Utils.getApp()).queryForId(1);
        if (uc == null) {
            uc = new UserClass();
            uc.setId(1);
        }
        return uc;
    }

    public static String getUserToken() {
        String token = getUserInfo().getToken();
        return token == null ? "" : token;
    }

    public static String getUserSession() {
        String session = getUserInfo().getSessionId();
        return session == null ? "" : session;
    }

    public static String getUserPhone() {
        String phone = getUserInfo().getTelephone();
        return phone == null ? "" : phone;
    }

    /** the app's login screen, which stores the login as row 1 of the user table */
    private static final String LOGIN_ACTIVITY = "com.teltavia.qijiang.activity.firstpage.LoginActivity";

    /**
     * Opens the app's login screen.
     */
    public static void gotoLogin(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, LOGIN_ACTIVITY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The user as a page's login callback takes it: a quoted JSON text with session, token,
     * phone, nickname and portrait, e.g. fn('{"sessionId":"…",…}').
     */
    public static String getTokenParams(Context context) {
        return "'" + getSessionIdAndToken(context).replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    /**
     * The user as a web page asks for it: JSON with session, token, phone, nickname and portrait.
     */
    public static String getSessionIdAndToken(Context context) {
        UserClass uc = getUserInfo();
        JsonObject json = new JsonObject();
        json.addProperty("sessionId", uc.getSessionId() == null ? "" : uc.getSessionId());
        json.addProperty("token", uc.getToken() == null ? "" : uc.getToken());
        json.addProperty("phone", uc.getTelephone() == null ? "" : uc.getTelephone());
        json.addProperty("nickname", uc.getNickname() == null ? "" : uc.getNickname());
        json.addProperty("portrait", uc.getImg_url() == null ? "" : uc.getImg_url());
        return json.toString();
    }

    /**
     * An item labelled as an ad (infoLabel contains "广告"); such items are keyed by informationId.
     */
    public static boolean isAdver(NewListItemDataClass.NewListInfo info) {
        return info != null && info.infoLabel != null && info.infoLabel.contains("广告");
    }

    /**
     * What the sourceType of a praised item is called.
     */
    public static String getSourceType(String sourceType) {
        if (TextUtils.isEmpty(sourceType)) {
            return "";
        }
        switch (sourceType.trim()) {
            case "1":
                return "新闻";
            case "2":
                return "问政";
            case "3":
                return "商情";
            case "4":
                return "随手拍";
            case "5":
                return "段子";
            case "6":
                return "活动";
            case "7":
                return "话题";
            default:
                return "";
        }
    }

    /**
     * The query that asks a topic page for its no-image style, to append to its url.
     */
    public static String getNoImgStyle_Zhuanti(String url) {
        if (url != null && url.contains("?")) {
            return "&noImg=1";
        }
        return "?noImg=1";
    }

    /**
     * Marks the sort button as chosen when a sort other than the default is active.
     */
    public static void setGovernanceSortBG(ImageView imageView, String sortColumn) {
        if (imageView != null) {
            imageView.setSelected(!TextUtils.isEmpty(sortColumn));
        }
    }

    /**
     * Applies the stored font size (1 small, 2 normal, 3 big) to a web page.
     */
    public static void getWebViewFontSize(WebView webView, Context context) {
        if (webView == null) {
            return;
        }
        SettingClass sc = new SettingDao(context).queryForId(1);
        int fontsize = sc == null ? 2 : sc.fontsize;
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        if (fontsize == 1) {
            settings.setTextZoom(85);
        } else if (fontsize == 3) {
            settings.setTextZoom(125);
        } else {
            settings.setTextZoom(100);
        }
    }

    /**
     * Lets the user pick the font size of the page; the choice is stored and applied at once.
     */
    public static void showFontSizeAlert(final Context context, final WebView webView) {
        final SettingDao dao = new SettingDao(context);
        final SettingClass sc = dao.queryForId(1);
        int checked = sc == null ? 1 : Math.max(0, Math.min(2, sc.fontsize - 1));
        new AlertDialog.Builder(context)
                .setTitle("字体设置")
                .setSingleChoiceItems(new String[]{"小", "中", "大"}, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (sc != null) {
                            sc.fontsize = which + 1;
                            dao.update(sc);
                        }
                        TEXT_SIZE = which == 0 ? TEXT_SIZE_SMALL : which == 2 ? TEXT_SIZE_BIG : TEXT_SIZE_NORMAL;
                        getWebViewFontSize(webView, context);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
