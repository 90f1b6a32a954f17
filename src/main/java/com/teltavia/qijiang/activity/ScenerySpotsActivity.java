/*
 * Shows one scenic spot that arrives in the launching intent as a SceneryContentVo. The screen has
 * a header with the spot's name and place, a swipeable image banner, an embedded web page loaded
 * from the spot's URL, and a comment bar at the bottom. onCreate reads the stored login and builds
 * a NewListInfo copy of the spot. It then requests the banner images and the business detail over
 * HTTP, and loads the page with two JavaScript bridges attached. Login, back, location and
 * file-picker results go back into the page through javascript: URLs or bridge helpers. Page loads
 * and network calls share one "loading" dialog fragment.
 */
package com.teltavia.qijiang.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.InfomationDetailDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass.NewListInfo;
import com.teltavia.qijiang.dataclass.SceneryContentVo;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.dataclass.ShareDialogBean;
import com.teltavia.qijiang.dataclass.ShareItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpCallBack;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.CommentInterface;
import com.teltavia.qijiang.interfacer.NewDetailZhuanTiInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.JavascriptInterfaceUtils;
import com.teltavia.qijiang.util.JavascriptInterfaceUtils_New;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.view.CommentBottomView;
import com.teltavia.qijiang.view.ImageCycleViewCount;
import com.teltavia.qijiang.view.ImageCycleViewCount.ImageCycleViewListener;
import com.teltavia.qijiang.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 景点
 */

public class ScenerySpotsActivity extends BaseActivity implements View.OnClickListener, NewDetailZhuanTiInterface, CommentInterface {
    /**
     * Both hold this activity. They are set in onCreate before initControl, which needs context
     * for screen sizing and settings lookups.
     */
    private Context context;
    private Activity activity;
    private ImageView ivBack, ivPersonHead;
    private TextView tvTitle, tvSceneryName, tvScenerAdd;
    private WebView webView;
    private WebSettings webSettings;
    /**
     * Set to true when the chrome client reports 100% progress, and reset to false in
     * onPageFinished.
     */
    private boolean isLoadCompleteWeb;//是否加载完成
    /**
     * Request code for the in-app picture picker opened by goToCommentGallery. Its result reaches
     * the comment bar through onActivityResult.
     */
    private final static int CHOOSEPICTURE = 1008;//选择一张照片,使用原生的图片选择
    private ProgressDialog progressBar;
    private CommentBottomView commentBottomView;
    private RelativeLayout rlLocationView;
    private LoadingDialog progressDialog = null;
    private UserClass user;
    private JavascriptInterfaceUtils javascriptInterfaceUtils;
    private String sessionId = "";
    private String token = "";
    /**
     * Login payload for the page, rebuilt by getSessionIdAndToken as a JSON object wrapped in
     * single quotes so it can be pasted into a javascript: call as one string argument.
     */
    private String tokenParams;//token 传给H5使用
    /**
     * Built in initControl from sceneryContentVo. The comment bar, the JS bridge, the share dialog
     * and the business-detail request all work on this same object.
     */
    private NewListInfo mNewListInfo;
    private ImageCycleViewCount icBannerSubjectPic;
    /**
     * Banner image URLs. The list starts with one empty entry and is replaced by the
     * tourismImageList response in CallBack.onMySuccess.
     */
    private ArrayList<String> infos;
    /**
     * 请求定位权限码
     */
    private static final int ACCESS_COARSE_LOCATION_CODE = 100;
    /**
     * Read from the "sceneryContentVo" intent extra. initWebView, showShare and callBackJS
     * dereference it or values built from it, so the activity expects the extra to be present.
     */
    private SceneryContentVo sceneryContentVo;


    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a login completed in another screen is picked up here.
        getSessionIdAndToken();
        boolean isLogined = (Boolean) SPreferencesmyy.getData(mContext, "isPhoneLogined", false);
        String currentUrl = webView.getUrl();
        // The page is told about the login only when the phone-login flag is set and the current
        // page is on the same host as the spot's URL. Only hosts are compared, so a different path
        // on the same host still matches, while pages on other hosts never receive the token.
        if (isLogined && currentUrl != null && sceneryContentVo != null && sceneryContentVo.getUrl() != null
                && TextUtils.equals(Uri.parse(currentUrl).getHost(), Uri.parse(sceneryContentVo.getUrl()).getHost())) {
            // Calls the page's login-back function with the quoted JSON from tokenParams, for
            // example javascript:fn( '{"sessionId":"…","token":"…"}').
            String url = "javascript:" + JavascriptInterfaceUtils.loginBackActionJsFunction + "(" + tokenParams + ")";
            webView.loadUrl(url);
        }
    }

    /**
     * Reads user row 1 and caches its sessionId and token, turning null or empty values into "".
     * Any exception, such as a missing row, is printed and leaves the previous values in place.
     */
    private void getSessionIdAndToken() {
        try {
            user = new UserDao(getApplicationContext()).queryForId(1);
            if (TextUtils.isEmpty(user.getSessionId())) {
                sessionId = "";
            } else {
                sessionId = user.getSessionId();
            }
            if (TextUtils.isEmpty(user.getToken())) {
                token = "";
            } else {
                token = user.getToken();
            }

            // With sessionId "s1" and token "t9" this gives  '{"sessionId":"s1","token":"t9"}'
            // with a leading space. The values are inserted as they are, with no escaping.
            tokenParams = " '{\"sessionId\":\"" + sessionId + "\",\"token\":\"" + token + "\"}'";

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.scenery_spots_activity);
        getSessionIdAndToken();
        context = this;
        sceneryContentVo = (SceneryContentVo) getIntent().getSerializableExtra("sceneryContentVo");

        // Order matters here. initControl builds mNewListInfo, which initWebView hands to the JS
        // bridge and getBusinessDetail reads, so both must run after it.
        initControl();
        requiredata();
        initWebView();
        getBusinessDetail();
    }

    private void initControl() {
        rlLocationView = (RelativeLayout) findViewById(R.id.rlLocationView);
        rlLocationView.setOnClickListener(this);

        progressDialog = new LoadingDialog();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tv_top_title);
        tvTitle.setText("旅游");
        tvSceneryName = (TextView) this.findViewById(R.id.scenery_spota_palce_name);
        tvScenerAdd = (TextView) this.findViewById(R.id.scenery_spots_loaction);
        if (sceneryContentVo != null) {
            tvSceneryName.setText(sceneryContentVo.getName());
            tvScenerAdd.setText(sceneryContentVo.getPlace());
        }
        // The top-right view reuses the search id but shows an ellipsis icon. onClick opens the
        // share dialog from it.
        ivPersonHead = (ImageView) findViewById(R.id.tv_main_search);
        ivPersonHead.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.INVISIBLE);
        ivPersonHead.setOnClickListener(this);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.icon_ellipse);
        ivPersonHead.setImageBitmap(bm);

        icBannerSubjectPic = (ImageCycleViewCount) findViewById(R.id.icBannerSubjectPic);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) icBannerSubjectPic.getLayoutParams();
        int padding = 0;
        int screenW = ScreenUtils.getScreenWidth(context) - padding;
        // Keeps the banner at 16:9, dividing before multiplying. A 1080 px wide screen gives
        // 1080/16 = 67, times 9 = 603 px.
        params1.height = 9 * (screenW / 16);
        icBannerSubjectPic.setLayoutParams(params1);
        infos = new ArrayList<String>();
        // One empty placeholder gives the cycle view an item to show before the image list request
        // completes.
        infos.add("");
        icBannerSubjectPic.setImageResources(infos, mAdCycleViewListener);

        commentBottomView = (CommentBottomView) findViewById(R.id.comment_bottom_view);
        // Copies the spot into the NewListInfo shape the comment bar expects. Both id and
        // informationId take the spot id, and numeric fields are turned into strings.
        if (sceneryContentVo != null) {
            mNewListInfo = new NewListItemDataClass.NewListInfo();
            mNewListInfo.id = String.valueOf(sceneryContentVo.getId());
            mNewListInfo.images = sceneryContentVo.getImageUrl();
            mNewListInfo.imgs = sceneryContentVo.getImageUrl();
            mNewListInfo.informationId = String.valueOf(sceneryContentVo.getId());
            mNewListInfo.title = sceneryContentVo.getName();
            mNewListInfo.shareTitle = sceneryContentVo.getName();
            mNewListInfo.content = sceneryContentVo.getSynopsis();
            mNewListInfo.sourceType = String.valueOf(sceneryContentVo.getSourceType());
            mNewListInfo.detailViewType = String.valueOf(sceneryContentVo.getDetailViewType());
            mNewListInfo.shareUrl = sceneryContentVo.getShareUrl();
            mNewListInfo.synopsis = sceneryContentVo.getSynopsis();
            mNewListInfo.url = sceneryContentVo.getUrl();
            mNewListInfo.commentType = "" + sceneryContentVo.getCommentType();

            commentBottomView.setData(mNewListInfo, this, null, null);
        }

        try {
            SettingDao settingDao = new SettingDao(getApplicationContext());
            SettingClass sc = settingDao.queryForId(1);
            // Night mode puts a semi-transparent black overlay on the layout, and day mode keeps
            // it transparent. A missing settings row throws, which is caught and leaves the
            // layout's own background.
            if (sc.isNightStyle == 0) {//白天正常模式
                LinearLayout day_night_ll = (LinearLayout) findViewById(R.id.lldaynighmode);
                if (day_night_ll != null) {
                    day_night_ll.setBackgroundColor(Color.parseColor("#00000000"));
                }
            } else {
                LinearLayout day_night_ll = (LinearLayout) findViewById(R.id.lldaynighmode);
                if (day_night_ll != null) {
                    day_night_ll.setBackgroundColor(Color.parseColor("#99000000"));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void requiredata() {

        // Posts the spot id and the stored login to tourismImageList.html. Null session, token or
        // spot id are sent as "".
        UserClass user1 = new UserDao(context).queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "tourismImageList.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", user1.getSessionId() == null ? "" : user1.getSessionId());
        params.addBodyParameter("token", user1.getToken() == null ? "" : user1.getToken());
        params.addBodyParameter("tourismId", sceneryContentVo == null ? "" : sceneryContentVo.getId() + "");
        // Passes the request through the app's HTTPS setup before it is sent.
        params = HttpsUtils.setXtuilsHttps(params);
        // Type 1 makes CallBack.onMySuccess read the response as the banner image list.
        CallBack calen = new CallBack(false, 1);
        x.http().post(params, calen);
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.secenry_spots_webview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(-1);
        }
        webSettings = webView.getSettings();
        // Turns off password saving, zoom and file access, and turns on JavaScript, which the
        // bridges below need.
        webSettings.setSavePassword(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // DOM storage is switched off here but switched on again after the bridges are added, so
        // it ends up enabled.
        webSettings.setDomStorageEnabled(false);
        // Application cache limited to 9 MB (1024 * 1024 * 9 bytes).
        webSettings.setAppCacheMaxSize(1024 * 1024 * 9);//设置缓冲的大小
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);


        // The bridge receives mNewListInfo, so it sees the spot only if initControl has already
        // built it.
        javascriptInterfaceUtils = new JavascriptInterfaceUtils(null, this, webView, mNewListInfo,null,null);

        // Page scripts reach these two objects under the names AppJsObj and New_AppJsObj.
        webView.addJavascriptInterface(javascriptInterfaceUtils, "AppJsObj");
        webView.addJavascriptInterface(new JavascriptInterfaceUtils_New(mContext, webView), "New_AppJsObj");
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {//当前页面加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing "tel:" is consumed and returns true. Only a URL that starts
                // with it opens the dialer, so a web URL with "tel:" only in its query is neither
                // dialed nor loaded.
                if (url.contains("tel:")) {//如果是电话,外跳拨打电话
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    return true;
                }

                // Every other URL gets the shared web security settings and is loaded in this same
                // view.
                BaseTools.getInstance().setWebSecurity(view,url);
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Hides the loading dialog that onPageStarted showed.
                dismissProgressDialog();
                isLoadCompleteWeb = false;
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                showProgressDialog();
            }
        });

        webView.setWebChromeClient(new MyWebChromeClient());
        // Starts the first page load from the spot's URL, which dereferences sceneryContentVo.
        webView.loadUrl(sceneryContentVo.getUrl());
    }

    @Override
    public void goToCommentGallery() {

        try {
            // Once storage permission is granted, opens the in-app picker limited to one picture.
            // The error and dialog callbacks do nothing, so a denial just leaves the comment bar
            // unchanged.
            PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                @Override
                public void callBackError() {

                }

                @Override
                public void callBackShowDialog() {

                }

                @Override
                public void callBackSuccess() {
                    Intent intent = new Intent(context, ReadLocalImageActivity.class);
                    intent.putExtra("picNum", 1);
                    startActivityForResult(intent, CHOOSEPICTURE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other permission codes, this is only matched in onRequestPermissionsResult to
     * choose a toast.
     */
    private static final int CAMER_REQUEST_CODE = 102;
    /**
     * 写入权限码
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 101;
    @Override
    public void takePhoto() {
        try {
            // Asks for camera permission first and then storage, because the photo is written to
            // external storage.
            PermissionUtils.INSTANCE.getCameraPermission(new PermissionCallBack() {
                @Override
                public void callBackError() {

                }

                @Override
                public void callBackShowDialog() {

                }

                @Override
                public void callBackSuccess() {
                    PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                        @Override
                        public void callBackError() {

                        }

                        @Override
                        public void callBackShowDialog() {

                        }

                        @Override
                        public void callBackSuccess() {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The path has the form <external storage>/myimage/<current
                            // millis>.jpg, so each capture gets a new name.
                            mCamerPath = Environment.getExternalStorageDirectory() + "/myimage/" + System.currentTimeMillis() + ".jpg";

                            File fi = new File(mCamerPath);
                            // For a new path the missing myimage folder is created. If a file
                            // already exists at the same path, it is deleted first.
                            if (!fi.exists()) {
                                fi.getParentFile().mkdirs();
                            } else if (fi.exists()) {
                                fi.delete();
                            }

                            Uri uriForFile;
                            // 适配7.0文件访问方式
                            if (Build.VERSION.SDK_INT >= 24) {
                                ContentValues contentValues = new ContentValues(1);
                                contentValues.put(MediaStore.Images.Media.DATA, fi.getAbsolutePath());
                                uriForFile = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            } else {
                                uriForFile = Uri.fromFile(fi);
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
                            // The result comes back with request code TAKE_PICTURE (0) and is
                            // handled by the comment bar.
                            startActivityForResult(intent, TAKE_PICTURE);
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                // Tells the page the user is leaving and closes the keyboard before the activity
                // finishes.
                callBackJS();
                BaseTools.getInstance().closeKeyBoard(view);
                finish();
                break;
            case R.id.rlLocationView:
                // The map screen receives the whole spot object, not just its coordinates.
                Intent intentBaiduMap = new Intent(context, BaiduMapActivity.class);
                intentBaiduMap.putExtra("sceneryContentVo", sceneryContentVo);
                startActivity(intentBaiduMap);
                break;
            case R.id.tv_main_search:
                showShare(mNewListInfo, "");
                break;
        }

    }

    /**
     * 当后退的时候,进行调用js接口
     */
    private void callBackJS() {
        // Passes the spot id to the page's back handler through a new bridge bound to the same
        // WebView. It runs on the back button and on every key press in onKeyDown.
        JavascriptInterfaceUtils.AppBackJsParam appBackJsParam = new JavascriptInterfaceUtils.AppBackJsParam();
        appBackJsParam.id = mNewListInfo.id;
        JavascriptInterfaceUtils javascriptInterfaceUtils = new JavascriptInterfaceUtils(activity, webView);
        javascriptInterfaceUtils.appBackApply(appBackJsParam);
    }

    @Override
    public void showProgressDialog() {
        // Page loads and the image request both call this, so the guard keeps the same fragment
        // from being added twice. Any old "loading" fragment is removed first, and the transaction
        // goes on the back stack.
        if (!progressDialog.isAdded() && !progressDialog.isVisible() && !progressDialog.isRemoving()) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment prev = getFragmentManager().findFragmentByTag("loading");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            progressDialog.show(ft, "loading");
        }
    }


    @Override
    public void dismissProgressDialog() {
        // Any exception thrown by dismiss is printed instead of crashing, since both the web
        // callbacks and the HTTP callbacks may call this.
        if (progressDialog != null && !progressDialog.isHidden()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showShare(NewListInfo newinfo, String type) {
        String[] names;
        // The share dialog is given a single extra action, report.
        names = new String[]{
                "举报",
        };

        ShareDialogBean shareDialogBean = new ShareDialogBean();
        // The share image is the first entry of the comma-separated list, so "a.jpg,b.jpg" gives
        // "a.jpg". If the list is empty, Configs.shareImageUrl is used.
        String firstImgurl = !TextUtils.isEmpty(sceneryContentVo.getImageUrl()) ? sceneryContentVo.getImageUrl().split(",")[0] : Configs.shareImageUrl;
        shareDialogBean.shareUrl = newinfo.shareUrl;
        shareDialogBean.shareImgUrl = firstImgurl;
        shareDialogBean.shareTitle = newinfo.title;
        shareDialogBean.shareContext = newinfo.synopsis;
        shareDialogBean.newsId = newinfo.id;
        shareDialogBean.informationId = newinfo.informationId;
        // Only the exact string "1" marks the item as already praised in the dialog.
        if ("1".equals(newinfo.isPraised)) {
            shareDialogBean.setPraised(true);
        }
        shareDialogBean.sourceType = newinfo.sourceType;

        // Taps on dialog items come back through shareListener below.
        BaseTools.getInstance().openShareDialog((Activity) context, null, names, shareDialogBean, shareListener, 0, null, null, null);
    }

    /**
     * Reacts only to the praise item, and only when isdecrease is true, by setting isPraised to
     * "1". The next showShare call then opens the dialog as already praised.
     */
    ShareDialog.MyDialogListener shareListener = new ShareDialog.MyDialogListener() {
        @Override
        public void onClick(ShareItemDataClass data, Boolean isdecrease, int type) {
            String fuctionName = data.getShareName();
            if ("赞".equals(fuctionName)) {
                if (isdecrease) {
                    mNewListInfo.isPraised = "1";
                }
            }
        }

    };


    /**
     * Message what 0 shows the spinner created by initWebViewFireChoose, and 1 hides it. Other
     * values, and messages handled on an interrupted thread, are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Thread.currentThread().isInterrupted()) {
            } else {
                switch (msg.what) {
                    case 0:
                        progressBar.show();
                        break;
                    case 1:
                        progressBar.hide();
                        break;

                    default:
                        break;
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The comment bar sees every result first, including the gallery and camera codes handled
        // nowhere else here.
        commentBottomView.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    // 10000 means a login screen finished, so the page's loginCallBack function is
                    // run.
                    webView.loadUrl("javascript:loginCallBack()");
                    break;
                case 1003: {
                    JavascriptInterfaceUtils javascriptInterfaceUtils = new JavascriptInterfaceUtils(this, webView);
                    // 1003 is answered through the bridge's stored callback function.
                    javascriptInterfaceUtils.callBackJsFunction();
                }
                break;
                case 1001:
                    if (data != null) {
                        // 1001 reloads the spot page only when the caller sets freshLoad to true.
                        if (data.getBooleanExtra("freshLoad", false)) {
                            webView.loadUrl(sceneryContentVo.getUrl());
                        }
                    }
                    break;
                case JavascriptInterfaceUtils.GET_POSITION_CODE: {//获取定位信息
                    String mapLocationStr = data.getStringExtra("location");
                    String locationJsonString = data.getStringExtra("locationJsonString");
                    // Hands the location JSON from the location screen to the page.
                    JavascriptInterfaceUtils.backPositionFunction(locationJsonString, activity, webView);
                }
                break;
                case JavascriptInterfaceUtils.WEBVIEW_RELOAD: {//活动工具
                    // The activity-tool screen's result data is passed to the page.
                    JavascriptInterfaceUtils.actWebViewCallBack(data, activity, webView);
                }
                break;

                default:
                    break;
            }
        }

        // File-chooser results are handled whatever the resultCode, so a cancel still answers the
        // page with null. The callback is then cleared, so the next chooser can register a new
        // one.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5) return;
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                // An empty array tells the web engine nothing was chosen, so the file input is
                // reset instead of left waiting.
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
    }

    /**
     * Pending file-chooser callbacks from the web engine. Each is stored by openFileChooserImpl or
     * openFileChooserImplForAndroid5 and answered once in onActivityResult.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    public final static int FILECHOOSER_RESULTCODE = 1;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    /**
     * Request code for the camera capture. mCamerPath keeps the file path chosen in takePhoto.
     */
    private static final int TAKE_PICTURE = 0;
    private String mCamerPath;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // callBackJS runs for every key, not only back. The back key is forwarded to the comment
        // bar, and false is returned without calling super.
        callBackJS();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            commentBottomView.onKeyDown(keyCode, event);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showCustomeDialog(final String[] telephones) {
        // Builds a bottom sheet that lists the given phone numbers. Tapping a number opens the
        // dialer with it.
        LayoutInflater igl = LayoutInflater.from(context);
        View sentExitView = igl.inflate(R.layout.call_phone_dialog, null);
        LinearLayout telephoneLayout = (LinearLayout) sentExitView.findViewById(R.id.telephone_container_ll);
        // Each number row is 120 px tall, and the divider above it is 1 px.
        LinearLayout.LayoutParams params_textView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120);
        LinearLayout.LayoutParams params_textView_line = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // Each number adds a grey divider and then a centred, tappable row, so the list starts
        // with a divider. An empty array leaves only the layout's own content.
        for (int i = 0; i < telephones.length; i++) {
            TextView tv_line = new TextView(context);
            tv_line.setLayoutParams(params_textView_line);
            tv_line.setBackgroundColor(Color.parseColor("#DAD9DB"));
            telephoneLayout.addView(tv_line);
            final TextView tv = new TextView(context);
            tv.setLayoutParams(params_textView);
            tv.setText(telephones[i]);
            tv.setTextColor(Color.parseColor("#5BCDB3"));
            tv.setGravity(Gravity.CENTER);
            // A final copy of the number, so the click listener captures this iteration's value.
            final String telephone = telephones[i];
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in. The user still
                    // places the call.
                    Uri uri = Uri.parse("tel:" + telephone);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            telephoneLayout.addView(tv);
        }

        LinearLayout day_night_ll = (LinearLayout) sentExitView.findViewById(R.id.lldaynighmode);
        try {
            SettingDao settingDao = new SettingDao(getApplicationContext());
            SettingClass sc = settingDao.queryForId(1);
            // Applies the same night-mode overlay as initControl to the dialog's own layout.
            if (sc.isNightStyle == 0) {//白天正常模式
                if (day_night_ll != null) {
                    day_night_ll.setBackgroundColor(Color.parseColor("#00000000"));
                }
            } else {
                if (day_night_ll != null) {
                    day_night_ll.setBackgroundColor(Color.parseColor("#99000000"));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Dialog dialog = new Dialog(context, R.style.take_photo_anim);
        dialog.setContentView(sentExitView);
        Window window = dialog.getWindow();
        // Anchors the dialog at the bottom and copies MATCH_PARENT width and WRAP_CONTENT height
        // into the window, so it spans the screen and fits its rows.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.width = params.width;
        lp.height = params.height;
        window.setAttributes(lp);
        // Touching outside the sheet closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ACCESS_COARSE_LOCATION_CODE: {
                // 0 is PackageManager.PERMISSION_GRANTED, and only the first result is checked.
                // All three request codes react the same way, with a success or failure toast.
                if (grantResults[0] == 0) {
                    showToast("授权成功");
                } else {
                    showToast("授权失败");
                }
                break;
            }
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE: {
                if (grantResults[0] == 0) {
                    showToast("授权成功");
                } else {
                    showToast("授权失败");
                }
                break;
            }
            case CAMER_REQUEST_CODE: {
                if (grantResults[0] == 0) {
                    showToast("授权成功");
                } else {
                    showToast("授权失败");
                }
                break;
            }
        }
    }

    private void initWebViewFireChoose() {
        // Creates the spinner dialog that the handler shows and hides.
        progressBar = new ProgressDialog(mContext);
        //设置风格为圆形进度条
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the load counts as complete and the dialog is hidden. onPageFinished also
            // hides it, whichever of the two comes first.
            if (newProgress == 100) {
                isLoadCompleteWeb = true;
                dismissProgressDialog();
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * 处理网页Alert等信息
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            // Replaces the page's alert with a native dialog. It cannot be cancelled, so only the
            // ok button confirms the result, and returning true keeps the engine from showing its
            // own alert.
            AlertDialog.Builder b2 = new AlertDialog.Builder(view
                    .getContext()).setTitle("详情提示：").setMessage(message)
                    .setPositiveButton("ok",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    result.confirm();
                                }
                            });
            b2.setCancelable(false);
            b2.create();
            b2.show();
            return true;
        }

        /**
         * Older engines call these overloads. All three share one handler and ignore acceptType
         * and capture, always asking for images.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            openFileChooserImpl(valueCallback);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            openFileChooserImpl(valueCallback);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            openFileChooserImpl(valueCallback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the engine the callback will be answered later, in
            // onActivityResult.
            openFileChooserImplForAndroid5(filePathCallback);
            return true;
        }

    }

    private void openFileChooserImpl(ValueCallback<Uri> valueCallback) {
        // The callback is kept until onActivityResult receives FILECHOOSER_RESULTCODE.
        mUploadMessage = valueCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    @TargetApi(21)
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        // Kept until onActivityResult receives FILECHOOSER_RESULTCODE_FOR_ANDROID_5.
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        // Wraps the image request in a system chooser titled "Image Chooser" so the user can pick
        // the source app.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    private ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewListener() {

        @Override
        public void onImageClick(String url, int position, View imageView) {
            // Joins the banner URLs with commas and no trailing comma, so ["a.jpg","b.jpg"] gives
            // "a.jpg,b.jpg". The single placeholder gives "".
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < infos.size(); i++) {
                if (i < infos.size() - 1) {
                    stringBuffer.append(infos.get(i));
                    stringBuffer.append(",");
                } else {
                    stringBuffer.append(infos.get(i));
                }
            }
            Intent intent = new Intent(context, BigPicActivity2.class);
            intent.putExtra("strImage", stringBuffer.toString());
            intent.putExtra("strImagedescs", "");
            // The viewer opens at the tapped banner position.
            intent.putExtra("indexStart", position);
            intent.putExtra("typeclass", "0");
            intent.putExtra("savedetail", "00");
            startActivity(intent);

        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            try {
                SettingDao settingDao = new SettingDao(context);
                SettingClass setting = settingDao.queryForId(1);
                if (setting != null) {
                    // Images load only when no-picture mode is off (isNoPic 0). A missing settings
                    // row leaves the image view empty.
                    if (setting.isNoPic == 0) {
                        ImageLoader.getInstance().displayImage(imageURL, imageView);//显示图片
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public class CallBack extends MainCallBack {
        /**
         * type chooses how onMySuccess reads the response, and only type 1 (the banner list) is
         * handled.
         */
        private boolean isAdd;
        private int type;

        public CallBack(boolean isAdd, int type) {
            super();
            this.type = type;
            this.isAdd = isAdd;
        }

        @Override
        public void onStarted() {
            // onStarted and onFinished bracket the request with the shared loading dialog.
            showProgressDialog();
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {

        }

        /**
         * Errors are ignored, so the banner keeps its current images. onFinished still hides the
         * dialog.
         */
        @Override
        public void onError(Throwable error, boolean isOnCallback) {

        }

        @Override
        public void onFinished() {
            dismissProgressDialog();
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {

        }

        @Override
        public void onMySuccess(String result) {
            try {
                JSONObject jsonobj = new JSONObject(result);
                if (type == 1) {
                    if (jsonobj.has("data")) {
                        // Expects {"data":{"dataList":[...]}} with string entries. A non-string
                        // entry throws inside the loop, which is caught, leaving infos partly
                        // filled and the banner not refreshed.
                        JSONArray jsonarr = jsonobj.getJSONObject("data").getJSONArray("dataList");
                        if (jsonarr != null) {
                            infos.clear();
                            for (int i = 0; i < jsonarr.length(); i++) {
                                infos.add((String) jsonarr.get(i));
                            }

                        }
                    }
                    // The banner is reset even when "data" is absent, and it then shows the
                    // unchanged list.
                    icBannerSubjectPic.setImageResources(infos, mAdCycleViewListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onWaiting() {

        }
    }

    private void getBusinessDetail() {
        // Without a source type no request is made, and the comment bar keeps its defaults.
        if (mNewListInfo.sourceType == null || TextUtils.isEmpty(mNewListInfo.sourceType)) return;
        UserClass uc = new UserDao(mContext).queryForId(1);
        new UserDao(mContext).queryForId(1);
        Map<String, String> map = new HashMap<>();
        map.put("appId", Configs.appId);
        // With no stored user, empty sessionId and token are sent.
        if (uc == null) {
            map.put("sessionId", "");
            map.put("token", "");
        } else {
            map.put("sessionId", uc.getSessionId() == null ? "" : uc.getSessionId());
            map.put("token", uc.getToken() == null ? "" : uc.getToken());
        }
        // initControl sets both id and informationId to the spot id, so either branch sends the
        // same sourceId here.
        if (Configs.isAdver(mNewListInfo)) {
            map.put("sourceId", mNewListInfo.getInformationId());
        } else {
            map.put("sourceId", mNewListInfo.getId());
        }
        map.put("sourceType", mNewListInfo.getSourceType());
        // When columnsType is empty, the source type is sent in its place.
        if (!TextUtils.isEmpty(mNewListInfo.columnsType)) {
            map.put("columnsType", mNewListInfo.columnsType);
        } else {
            map.put("columnsType", mNewListInfo.getSourceType());
        }
        String url = Net.URL + "getBusinessDetail.html";
        HttpHelper.getInstance().post(null, url, map, new HttpCallBack<InfomationDetailDataClass>() {
            @Override
            public void onSuccess(InfomationDetailDataClass mInfomationDetailDataClass) {
                // The detail goes to the comment bar. Failures are ignored, so the bar keeps its
                // previous state.
                commentBottomView.setBusinessDetail(mInfomationDetailDataClass);
            }

            @Override
            public void onFailure(String errorString) {

            }
        });
    }

}
