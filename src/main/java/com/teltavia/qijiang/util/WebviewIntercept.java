/*
 * Decides how to open a page from an intercepted URL or an office-hall item, based on the
 * authentication levels that page requires. cutUrl pulls a code and a redirect target out of
 * intercepted URLs. getAuthLevel maps the code through levelMap to a comma list of levels, and
 * codeAction rebuilds the static sceneTypeData list from them before calling jumpEvent. jumpEvent
 * walks that list and either loads the target, opens the login or identity screen for a result, or
 * stops while face recognition is pending. Items of type "2" first ask the server for a URL, and
 * the callback feeds that URL back into cutUrl. One lazily created instance keeps the activity,
 * WebView, target and flags between these calls, so a later public jumpEvent call acts on the last
 * request.
 */
package com.teltavia.qijiang.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.AuthenticatedActivity;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.dataclass.InspurUrlDataClass;
import com.teltavia.qijiang.dataclass.OfficeHallItemDataClass;
import com.teltavia.qijiang.dataclass.SceneTypeDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebviewIntercept {

    /**
     * Target page taken from redirect_url plus any second query segment; getUrl decodes it and
     * overwrites it with its fragment-free form.
     */
    private String webviewUrl = "";
    private UserClass userinfo;
    private WebView webView;
    private Activity mContext;
    /**
     * Set by codeAction when levels "4" or "5" are present; while either is true, jumpEvent does
     * not load the target after identity checks.
     */
    private boolean isNeedFaceRecognition = false,isAlwaysNeedFaceRecognition = false;
    private String viewType = "0";
    private String closeWebView = "";
    /**
     * Static and shared by every caller; codeAction clears and refills it, and jumpEvent reads it
     * in insertion order.
     */
    public static ArrayList<SceneTypeDataClass.SceneTypeDataInfo> sceneTypeData = new ArrayList<>();

    /**
     * Filled on the first intercepted URL by setLevelMap and reused afterwards.
     */
    Map<String, String> levelMap = new HashMap<>();


    public static volatile WebviewIntercept instance = null;

    /**
     * Double-checked locking on the volatile field ensures only one instance is created even if
     * several threads call at once.
     */
    public static WebviewIntercept getInstance() {
        if (instance == null) {
            synchronized (WebviewIntercept.class) {
                if (instance == null) {
                    instance = new WebviewIntercept();
                }
            }
        }

        return instance;
    }

    /**
     * With a WebView given, pages that pass the checks load into it instead of opening a new
     * screen.
     */
    public void DivisionUrl(Activity mContext, WebView webView, String url,String closeWebView) {
        this.mContext = mContext;
        this.webView = webView;
        this.closeWebView = closeWebView;
        viewType = "2";
        cutUrl(url);
    }

    public void DivisionUrl(Activity mContext, OfficeHallItemDataClass.ChildenDataInfo info) {
        this.mContext = mContext;
        viewType = "1";
        // Clearing the WebView makes every load for an item open a new X5 web view screen through
        // loadUrl.
        webView = null;
        if ("2".equals(info.type)) {
            getInspurUrl(info.itemId);
        } else {
            cutUrl(info.linkUrl);
        }
    }

    private void cutUrl(String url) {
        // The user row with id 1 supplies the login state and phone that jumpEvent checks; the
        // dialog opened here is closed on each path that loads or redirects.
        userinfo = new UserDao(mContext).queryForId(1);
        BaseTools.getInstance().openProgressDialog(mContext, null, "正在获取数据，请稍后...");

        if (url != null && (url.startsWith(Net.INTERCEPTURL) || url.startsWith(Net.INTERCEPTURL2) || url.startsWith(Net.INTERCEPTURL3) || url.startsWith(Net.INTERCEPTURL4))) {
            String[] strUrl = url.split("\\?");
            String code = "";
            if (strUrl.length > 1) {
                String[] strCode = strUrl[1].split("&");
                if (strCode[0].startsWith("code=")) {
                    // The -1 limit keeps a trailing empty value, so "code=" yields an empty code
                    // instead of a one-element array.
                    code = strCode[0].split("=", -1)[1];
                }
                if (strCode.length > 1 && strCode[1].startsWith("redirect_url=")) {
                    webviewUrl = strCode[1].split("=")[1];
                }
            }
            if (strUrl.length > 2) {
                webviewUrl = webviewUrl + "?" + strUrl[2];
            }
            if (levelMap.size() > 0) {
                getAuthLevel(code);
            } else {
                setLevelMap();
                getAuthLevel(code);
            }
        } else if (url != null && url.startsWith(Net.INTERCEPTGETITEMID)) {
            // Only a single parameter spelled exactly "itmeId" triggers the server lookup.
            String[] strUrl = url.split("\\?");
            String[] id = null;
            if (strUrl.length > 1) {
                id = strUrl[1].split("=");
            }
            if (id != null && id.length > 1) {
                if ("itmeId".equals(id[0])) {
                    getInspurUrl(id[1]);
                }
            }
        } else {

            // Any other URL is loaded as given, with no level checks and no token added.
            if(url!=null){
                BaseTools.getInstance().closeProgressDialog();
                if(webView==null){
                    loadUrl(url);
                }else{
                    webView.loadUrl(url);
                }
            }
        }
    }

    public void finish(){
        if(mContext!=null){
            // Every activity closes except one whose class name contains "MainActicityBottomMenu".
            if(!mContext.getClass().getName().contains("MainActicityBottomMenu")){
                mContext.finish();
            }
        }
    }

    /**
     * Example: ["2","3","4"] adds three entries, sets isNeedFaceRecognition, and then passes "-1"
     * after the last element so initAllSceneType calls jumpEvent. An empty array only clears the
     * list and never jumps.
     */
    private void codeAction(String[] code) {
        if (sceneTypeData != null && sceneTypeData.size() > 0) {
            sceneTypeData.clear();
        }
        isNeedFaceRecognition = false;
        isAlwaysNeedFaceRecognition = false;
        for (int i = 0; i < code.length; i++) {
            initAllSceneType(code[i]);
            if ("4".equals(code[i])) {
                isNeedFaceRecognition = true;
            }
            if ("5".equals(code[i])){
                isAlwaysNeedFaceRecognition = true;
            }
            if (i == code.length - 1) {
                initAllSceneType("-1");
            }
        }
    }

    private void initAllSceneType(String type) {
        if (type.equals("1")) {
            addDatas("1", "不需要登录认证");
        } else if (type.equals("2")) {
            addDatas("2", "登录认证");
        } else if (type.equals("3")) {
            addDatas("3", "身份认证");
        } else if (type.equals("4")) {
            addDatas("4", "刷脸认证");
        } else if (type.equals("5")) {
            addDatas("5", "每次都刷脸");
        }else {
            // Any value other than "1" to "5" runs the walk instead of adding an entry; codeAction
            // relies on this with "-1".
            jumpEvent();
        }
    }

    public void jumpEvent() {
        jumpEvent(false);
    }

    public void jumpEvent(boolean onResume) {
        if (sceneTypeData == null) {
            return;
        }
        // On a resume call where level 4 was requested, the level 5 flag is dropped, but the level
        // 4 flag stays set.
        if(onResume && isNeedFaceRecognition) {
            isAlwaysNeedFaceRecognition = false;
        }
        // Example with a logged-in user who has a phone: ["2"] loads at the last entry. ["2","3"]
        // skips entry 0 and loads at entry 1 once the user is authenticated. Not logged in at "2"
        // starts LoginActivity with request 1019 and ends the walk.
        for (int i = 0; i < sceneTypeData.size(); i++) {
            if (sceneTypeData.get(i).levelType.equals("1")) {
                // 不需要登录认证
                if (webView != null) {
                    webView.loadUrl(getUrl());
                } else {
                    loadUrl(getUrl());
                }
            } else {
                // 登录认证
                if (sceneTypeData.get(i).levelType.equals("2")
                        && (userinfo.getIs_login()==0 ||TextUtils.isEmpty(userinfo.telephone))) {
                    BaseTools.getInstance().closeProgressDialog();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("isOnlyPhoneLogin", true);
                    mContext.startActivityForResult(intent, 1019);
                    mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }

                if (sceneTypeData.get(i).levelType.equals("3")) {
                    // 身份认证
                    BaseTools.getInstance().closeProgressDialog();
                    // A missing preference defaults to the not-authenticated text, which starts
                    // AuthenticatedActivity with request 1020.
                    if ("未认证".equals(SPreferencesmyy.getData(mContext, "isAuthenticed", "未认证"))) {
                        mContext.startActivityForResult(new Intent(mContext, AuthenticatedActivity.class), 1020);
                    } else if (!isNeedFaceRecognition && !isAlwaysNeedFaceRecognition) {
                        // 身份认证完成，且不需刷脸认证
                        if (webView == null) {
                            loadUrl(getUrl());
                        } else {
                            webView.loadUrl(getUrl());
                        }
                    }
                } else if (i == sceneTypeData.size() - 1) {
                    if(!isNeedFaceRecognition && !isAlwaysNeedFaceRecognition){
                        // 登录 身份 验证完成
                        if (webView == null) {
                            loadUrl(getUrl());
                        } else {
                            webView.loadUrl(getUrl());
                        }
                    }
                }
            }
        }
    }

    /**
     * The returned URL goes through cutUrl again, so it can itself be an intercepted or item URL;
     * error and finish do nothing.
     */
    GetDataFromServerCallBackInterface mInspurUrlCallBack = new GetDataFromServerCallBackInterface() {
        @Override
        public void success(String method, DataClass data) {
            InspurUrlDataClass inspurUrlDataClass = (InspurUrlDataClass) data;
            cutUrl(inspurUrlDataClass.data.url);
        }

        @Override
        public void error(String error) {
        }

        @Override
        public void finish() {

        }
    };

    /**
     * The result arrives asynchronously in mInspurUrlCallBack.
     */
    private void getInspurUrl(String itemId) {
        RequestBuilder.RequestObject mRequestObject = new RequestBuilder.RequestObject();
        mRequestObject.url = Net.OFFICEHALL;
        mRequestObject.method = "/office/inspurUrl.html";
        mRequestObject.map.put("itemId", itemId);
        InspurUrlDataClass mInspurUrlDataClass = new InspurUrlDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(mRequestObject, mInspurUrlCallBack, mInspurUrlDataClass);
    }

    private void addDatas(String levelType, String name) {
        SceneTypeDataClass.SceneTypeDataInfo sceneTypeDataInfo = new SceneTypeDataClass.SceneTypeDataInfo();
        sceneTypeDataInfo.name = name;
        sceneTypeDataInfo.levelType = levelType;
        sceneTypeData.add(sceneTypeDataInfo);
    }

    private String getUrl() {
        try {
            webviewUrl = URLDecoder.decode(webviewUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String[] url = new String[0];
        if (webviewUrl.indexOf("#") != -1) {
            url = webviewUrl.split("#");
            webviewUrl = url[0];
        }

        String result;
        // Only hosts in isOwnHost receive the user token.
        if (!isOwnHost(webviewUrl)) {
            // 其他网站不带用户的 token
            result = webviewUrl;
        } else if (webviewUrl.indexOf("?") == -1) {
            result = webviewUrl + "?token=" + new UserDao(mContext).queryForId(1).getToken();
        } else {
            result = webviewUrl + "&token=" + new UserDao(mContext).queryForId(1).getToken();
        }
        if (url.length > 1) {
            for (int i = 1; i < url.length; i++) {
                result = result + "#" + url[i];
            }
        }
        BaseTools.getInstance().closeProgressDialog();
        return result;
    }

    /**
     * 本应用自己的主机：接口地址（Net.URL）和拦截页所在的主机
     */
    private static boolean isOwnHost(String url) {
        // Only the host is compared, not the scheme or port; a URL with no parsable host returns
        // false.
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(Net.URL).getHost())
                || host.equals(Uri.parse(Net.INTERCEPTURL).getHost())
                || host.equals(Uri.parse(Net.INTERCEPTURL3).getHost()));
    }

    /**
     * Opens the X5 web view screen with the top bar shown, the bottom bar and the top "more"
     * button hidden, and the back menu on.
     */
    private void loadUrl(String url) {
        WebViewIntentParam param = new WebViewIntentParam();
        param.setHideBottom(true);
        param.setBackMenu(true);
        param.setHideTop(false);
        param.setHideTopMore(true);
        BaseTools.getInstance().closeProgressDialog();
        IntentManager.intentToX5WebView(mContext, param, IntentManager.setInfoUrl(url));
    }


    /**
     * Each key maps to a comma-separated list of levels that codeAction handles in order.
     */
    private void setLevelMap() {
        levelMap.put("5ho4ynk2mr1wjtbjbcyl09vw7981xfhb", "1");
        levelMap.put("7793vjwr91jwttcugo2yf2ad6mqxicyt", "2");
        levelMap.put("hwjr2spfcjwzrxvphql51c3i85zo4d8x", "2,3");
        levelMap.put("ngogzt68xf4ktcxxykuo4djkaes9bsjg", "2,3,4");
        levelMap.put("c85hmu1u2mialc57bo59ybasbe2ahsuk", "2,3,4,5");
    }

    public void getAuthLevel(String level) {
        // An unknown or empty code leaves the array empty, so the dialog closes here and
        // codeAction clears the list without loading anything.
        String[] code = new String[0];
        if (levelMap.get(level) != null && !TextUtils.isEmpty(levelMap.get(level))) {
            code = levelMap.get(level).split(",");
        }
        if (code.length == 0) {
            BaseTools.getInstance().closeProgressDialog();
        }
        codeAction(code);
    }
}
