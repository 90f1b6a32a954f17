/*
 * Shows a scenery item's outside link in a WebView, with a comment bar and a share menu. onCreate
 * turns the SceneryContentVo extra into a NewListInfo. The comment bar, the JavaScript bridges,
 * the share dialog and the business-detail request all share that object, so they must all run
 * after it is built. The page reaches the app through two bridge objects, and gets login data back
 * on resume and other results through onActivityResult. File-picker requests from the page are
 * held in callback fields until the picked image comes back.
 */
package com.teltavia.qijiang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.InfomationDetailDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.SceneryContentVo;
import com.teltavia.qijiang.dataclass.ShareDialogBean;
import com.teltavia.qijiang.dataclass.ShareItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpCallBack;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.interfacer.CommentInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.JavascriptInterfaceUtils;
import com.teltavia.qijiang.util.JavascriptInterfaceUtils_New;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.CommentBottomView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SceneryOuterLinkActivity extends BaseActivity implements View.OnClickListener, CommentInterface {

    /**
     * Spinner driven by the handler below; it is created only in initWebViewFireChoose, so that
     * must run before the handler gets a message.
     */
    private ProgressDialog progressBar;

    /**
     * Single-file callback from the older openFileChooser overloads; it stays set until
     * onActivityResult answers it and then clears it.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Multi-file callback from onShowFileChooser; it is answered and cleared in the same way as
     * mUploadMessage.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Request code for the single-Uri picker; it must differ from every other request code this
     * activity starts activities with.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    /**
     * Request code for the camera capture in takePhoto.
     */
    private static final int TAKE_PICTURE = 0;

    LinearLayout llBack;

    TextView tvTitle;

    ImageView ivShare;

    WebView webView;

    WebSettings webSettings;


    SceneryContentVo sceneryContentVo;
    String linkUrl;

    private Activity activity;
    private JavascriptInterfaceUtils javascriptInterfaceUtils;

    private CommentBottomView commentBottomView;
    NewListItemDataClass.NewListInfo mNewListInfo;
    /**
     * Set to true when load progress reaches 100 and reset to false in onPageFinished.
     */
    private boolean isLoadCompleteWeb;
    //用于camer拍照后获得图片path
    private String mCamerPath;
    //登录信息
    private String sessionId = "";
    /**
     * Both values stay empty strings when the stored user has none, so the JSON built from them
     * never holds the word null.
     */
    private String token = "";
    private static final int ACCESS_COARSE_LOCATION_CODE = 100;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 101;
    private static final int CAMER_REQUEST_CODE = 102;
    /**
     * Request code for the local image picker opened by goToCommentGallery.
     */
    private static final int CHOOSEPICTURE = 1008;

    /**
     * Quoted JSON with the session data, built by getSessionIdAndToken and passed as the argument
     * of the login-return JS call.
     */
    private String tokenParams;

    private UserClass user;

    //0：显示加载框，1：隐藏加载框
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the looper thread is interrupted are dropped.
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        progressBar.show();
                        break;
                    case 1:
                        progressBar.hide();
                        break;
                }
            }
        }
    };

    //页面恢复时刷新sessionId和token，并通知网页登录状态
    @Override
    protected void onResume() {
        super.onResume();

        getSessionIdAndToken();

        // Nothing is sent to the page unless a phone login has been recorded in preferences.
        boolean isPhoneLogin = (boolean) SPreferencesmyy.getData(mContext, "isPhoneLogined", false);
        String currentUrl = webView.getUrl();
        // The host check limits the login data to pages on the same host as the original link. For
        // example, after navigating from a.com to b.com the call is skipped.
        if (isPhoneLogin && currentUrl != null && linkUrl != null
                && TextUtils.equals(Uri.parse(currentUrl).getHost(), Uri.parse(linkUrl).getHost())) {
            // With sessionId "s1" and token "t1" this builds javascript:fn(
            // '{"sessionId":"s1","token":"t1"}'), where fn is the name held in
            // loginBackActionJsFunction.
            String backStateString = "javascript:" + JavascriptInterfaceUtils.loginBackActionJsFunction + "(" + tokenParams + ")";
            webView.loadUrl(backStateString);
        }
    }

    //获取sessionId 和 token
    private void getSessionIdAndToken() {
        try {
            UserDao userDao = new UserDao(this.getApplicationContext());
            // Always reads the row with id 1 as the current user. If it is missing, the exception
            // below leaves the fields as they were, and tokenParams stays null if it was never
            // built.
            user = userDao.queryForId(1);
            if (TextUtils.isEmpty(user.getSessionId())) {
                this.sessionId = "";
            } else {
                this.sessionId = user.getSessionId();
            }
            if (TextUtils.isEmpty(user.getToken())) {
                this.token = "";
            } else {
                this.token = user.getToken();
            }

            // The JSON is wrapped in single quotes so the page gets it as one JS string literal.
            tokenParams = " '" + "{\"sessionId\":\"" + sessionId + "\",\"token\":\"" + token + "\"}" + "'";

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        setContentView(R.layout.scenery_out_link_activity);
        // Loads the session first, so tokenParams is ready before the page or onResume needs it.
        getSessionIdAndToken();

        sceneryContentVo = (SceneryContentVo) getIntent().getSerializableExtra("sceneryContentVo");
        if (sceneryContentVo != null) {
            linkUrl = sceneryContentVo.getLinkUrl();
            if (!linkUrl.contains("http://") && !linkUrl.contains("https://")) {
                linkUrl = "http://" + linkUrl;
            }
        }

        // Must run before init, initWebview and getBusinessDetail, because all three read
        // mNewListInfo. It stays null if the extra was absent.
        toChangeNewListInfo();

        init();

        initWebview();

        getBusinessDetail();
    }


    private void init() {
        tvTitle = (TextView) findViewById(R.id.tv_top_title);
        tvTitle.setText("");
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);

        // The view with the search id is reused as the share button, showing the ellipsis icon.
        ivShare = (ImageView) findViewById(R.id.tv_main_search);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(this);
        Bitmap nb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_ellipse);
        ivShare.setImageBitmap(nb);
        commentBottomView = (CommentBottomView) findViewById(R.id.comment_bottom_view);


        // Fills in a cover image for the comment bar only when the item has none and the scenery
        // data has one.
        if (mNewListInfo != null && TextUtils.isEmpty(mNewListInfo.images)) {
            if (sceneryContentVo != null && !TextUtils.isEmpty(sceneryContentVo.getImageUrl())) {
                mNewListInfo.images = sceneryContentVo.getImageUrl();
            }
        }
        commentBottomView.setData(mNewListInfo, this, null, null);
    }

    private void initWebview() {

        webView = (WebView) findViewById(R.id.scenery_webview);
        webSettings = webView.getSettings();

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        //设置混合模式：兼容模式加载混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, HTTPS pages may load some HTTP content rather than having it
            // blocked.
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置属性
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // 1024 * 1024 * 9 = 9,437,184 bytes for the page app cache.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 9);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);

        //打开js功能
        webSettings.setJavaScriptEnabled(true);

        // Pages reach this bridge as window.AppJsObj and the second one as window.New_AppJsObj.
        // Both hold this activity's context and WebView.
        javascriptInterfaceUtils = new JavascriptInterfaceUtils(null, mContext, webView, mNewListInfo, null, null);
        webView.addJavascriptInterface(javascriptInterfaceUtils, "AppJsObj");
        JavascriptInterfaceUtils_New javascriptInterfaceUtils_New = new JavascriptInterfaceUtils_New(mContext, webView);
        webView.addJavascriptInterface(javascriptInterfaceUtils_New, "New_AppJsObj");

        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The URL is passed through BaseTools' setWebSecurity before the WebView loads it
                // itself.
                BaseTools.getInstance().setWebSecurity(view, url);
                view.loadUrl(url);
                // Keeps shareUrl on the page last navigated to, so sharing sends the current page
                // rather than the first link.
                mNewListInfo.shareUrl = url;

                // tel: links open the dialer with the number filled in, and true marks the
                // navigation as handled.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // 表示此事件在此被处理， 不需要隐式启动系统的Intent
                    return true;
                }
                return false;
            }

            // 网页全部加载完毕
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each page start shows the spinner and each finish hides it, so a redirect chain
                // may show it several times.
                isLoadCompleteWeb = false;
                dismissProgressDialog();

                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            // 网页开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgressDialog();
            }

        });


        //WebChromeClient是辅助WebView处理Javascript的对话框、设置响应js的Alert()函数
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.loadUrl(linkUrl);

    }

    /*
     * 将景点数据转换为新闻对象使用
     * */
    private void toChangeNewListInfo() {
        // Copies the scenery fields into a news-style object so the comment bar, the bridges and
        // the share dialog can treat the item as a news entry. The id is used both as id and as
        // informationId.
        if (sceneryContentVo != null) {
            mNewListInfo = new NewListItemDataClass.NewListInfo();
            mNewListInfo.id = String.valueOf(sceneryContentVo.getId());
            mNewListInfo.informationId = String.valueOf(sceneryContentVo.getId());
            mNewListInfo.title = sceneryContentVo.getName();
            mNewListInfo.shareTitle = sceneryContentVo.getName();
            mNewListInfo.content = sceneryContentVo.getSynopsis();
            mNewListInfo.sourceType = String.valueOf(sceneryContentVo.getSourceType());
            mNewListInfo.detailViewType = String.valueOf(sceneryContentVo.getDetailViewType());
            mNewListInfo.shareUrl = linkUrl;
            mNewListInfo.images = sceneryContentVo.getImageUrl();
            mNewListInfo.imgs = sceneryContentVo.getImageUrl();
            mNewListInfo.synopsis = sceneryContentVo.getSynopsis();
            mNewListInfo.url = sceneryContentVo.getUrl();
            mNewListInfo.commentType = "" + sceneryContentVo.getCommentType();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Tells the page the item id before finish, while the WebView still exists.
                callBackJS();
                finish();
                break;
            case R.id.tv_main_search:
                showShare(mNewListInfo, "");
                break;
        }
    }

    private void callBackJS() {
        JavascriptInterfaceUtils.AppBackJsParam jsParam = new JavascriptInterfaceUtils.AppBackJsParam();
        // Needs mNewListInfo, so the activity must have started with the scenery extra.
        jsParam.id = mNewListInfo.id;
        JavascriptInterfaceUtils jsUtils = new JavascriptInterfaceUtils(activity, webView);
        jsUtils.appBackApply(jsParam);
    }

    /**
     * 分享
     */
    public void showShare(NewListItemDataClass.NewListInfo newInfo, final String systemTime) {
        // The single extra action shown in the share dialog.
        String[] items = {"举报"};

        ShareDialogBean obj = new ShareDialogBean();
        String shareImageUrl;
        if (!TextUtils.isEmpty(sceneryContentVo.getImageUrl()))
            shareImageUrl = sceneryContentVo.getImageUrl().split(",")[0];
        else
            shareImageUrl = Configs.shareImageUrl;

        obj.shareUrl = newInfo.shareUrl;
        obj.shareImgUrl = shareImageUrl;
        obj.shareTitle = newInfo.title;
        obj.shareContext = newInfo.synopsis;
        obj.newsId = newInfo.id;
        obj.informationId = newInfo.informationId;

        // The praise state saved by shareListener is carried into the next dialog so it opens as
        // already praised.
        if ("1".equals(newInfo.isPraised)) {
            obj.setPraised(true);
        }
        obj.sourceType = newInfo.sourceType;

        BaseTools.getInstance().openShareDialog(mContext, null, items, obj, shareListener, 0, null, null, null);
    }

    ShareDialog.MyDialogListener shareListener = new ShareDialog.MyDialogListener() {
        @Override
        public void onClick(ShareItemDataClass item, Boolean isNoPraise, int position) {

            // Records a praise locally only when the praise item is chosen and the dialog reports
            // it was not praised yet. Later dialogs then open as praised.
            if ("赞".equals(item.getShareName()) && isNoPraise) {
                mNewListInfo.isPraised = "1";
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the comment bar first, whatever the request code or result code.
        commentBottomView.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001://发布返回，按需重新加载
                    if (data != null) {
                        boolean result = data.getBooleanExtra("freshLoad", false);
                        if (result) {
                            // Reloads the original link, not the page currently shown.
                            webView.loadUrl(linkUrl);
                        }
                    }
                    break;
                case 1003://活动再编辑
                    new JavascriptInterfaceUtils(mContext, webView).callBackJsFunction();
                    break;
                case 10000://登录
                    webView.loadUrl("javascript:loginCallBack()");
                    break;
                case JavascriptInterfaceUtils.WEBVIEW_RELOAD://再来一发-再编辑
                    // Both of these JavascriptInterfaceUtils branches read data without a null
                    // check, so they expect the called screen to return an Intent.
                    JavascriptInterfaceUtils.actWebViewCallBack(data, this, webView);
                    break;
                case JavascriptInterfaceUtils.GET_POSITION_CODE://定位
                    String positionName = data.getStringExtra("location");
                    String positionJsonString = data.getStringExtra("locationJsonString");
                    JavascriptInterfaceUtils.backPositionFunction(positionJsonString, this, webView);
                    break;
            }
        }


        // Runs whatever the result code is, so a cancelled pick still answers the page's pending
        // file request, with null or an empty array.
        switch (requestCode) {
            case FILECHOOSER_RESULTCODE:
                // The early return also skips anything after the switch, though nothing follows
                // it.
                if (null == mUploadMessage)
                    return;
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;

                break;
            case FILECHOOSER_RESULTCODE_FOR_ANDROID_5:
                if (null == mUploadMessageForAndroid5)
                    return;
                Uri result5 = data == null || resultCode != RESULT_OK ? null
                        : data.getData();
                if (result5 != null) {
                    mUploadMessageForAndroid5
                            .onReceiveValue(new Uri[]{result5});
                } else {
                    // An empty array, not null, signals a cancelled or empty pick to the
                    // multi-file callback.
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                }
                mUploadMessageForAndroid5 = null;
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key press, not just back.
        callBackJS();
        //判断是否是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to the comment bar, and false is returned without calling super.
            commentBottomView.onKeyDown(keyCode, event);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * 调取图库
     */
    @Override
    public void goToCommentGallery() {
        try {
            // The gallery opens only after storage permission is granted; a denial or a rationale
            // request does nothing.
            PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {

                @Override
                public void callBackSuccess() {
                    Intent intent = new Intent(mContext, ReadLocalImageActivity.class);
                    intent.putExtra("picNum", 1);
                    startActivityForResult(intent, CHOOSEPICTURE);
                }

                @Override
                public void callBackError() {

                }

                @Override
                public void callBackShowDialog() {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takePhoto() {

        /**
         * 验证权限是否授予
         * 1、验证摄像头权限
         * 2、验证读写权限
         */
        try {
            // Camera permission is asked for first, and storage permission only once camera
            // permission is granted. A denial at either step does nothing.
            PermissionUtils.INSTANCE.getCameraPermission(new PermissionCallBack() {

                @Override
                public void callBackSuccess() {


                    PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                        @Override
                        public void callBackSuccess() {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Each shot gets a new name from the current time in milliseconds
                            // under the external storage myimage folder. mCamerPath keeps it for
                            // reading the result.
                            mCamerPath = Environment.getExternalStorageDirectory() + "/myimage/" + System.currentTimeMillis() + ".jpg";
                            File file = new File(mCamerPath);
                            // Makes the folder when the file is new, or removes a stale file with
                            // the same name so the camera writes a fresh one.
                            if (!file.exists()) {
                                file.getParentFile().mkdirs();
                            } else if (file.exists()) {
                                file.delete();
                            }
                            // EXTRA_OUTPUT makes the camera save the full-size image to this file
                            // instead of returning a thumbnail.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                            startActivityForResult(intent, TAKE_PICTURE);
                        }

                        @Override
                        public void callBackError() {

                        }

                        @Override
                        public void callBackShowDialog() {

                        }
                    });
                }

                @Override
                public void callBackError() {
                }

                @Override
                public void callBackShowDialog() {

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class MyWebChromeClient extends WebChromeClient {
        // 网页加载进度改变
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                // Progress reaching 100 also dismisses the spinner, in case onPageFinished comes
                // late or not at all.
                isLoadCompleteWeb = true;
                // 把转的圈停掉
                dismissProgressDialog();
            }
            super.onProgressChanged(view, newProgress);
        }

        // 加了个提示框
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The dialog cannot be cancelled, so OK is the only way out and result.confirm()
            // always runs. Returning true tells the WebView the alert was handled.
            new AlertDialog.Builder(view.getContext())
                    .setTitle("详情提示：")
                    .setMessage(message)
                    .setPositiveButton("ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    result.confirm();
                                }
                            })
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }

        /**
         * These overloads serve older WebView versions. All of them ignore acceptType and capture
         * and use the image-only picker.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooserImpl(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooserImpl(uploadMsg);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserImpl(uploadMsg);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            // Returning true promises the WebView that uploadMsg will be called; onActivityResult
            // keeps that promise.
            openFileChooserImplForAndroid5(uploadMsg);
            return true;
        }

    }


    private void initWebViewFireChoose() {
        // Builds the dialog the handler shows and hides.
        progressBar = new ProgressDialog(mContext);
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        // Replaces any earlier pending callback without answering it.
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Only images can be chosen, whatever type the page asked for.
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        // The chooser wraps the content request so the user can pick which app supplies the image.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }


    private void getBusinessDetail() {
        // TextUtils.isEmpty already covers null. Without a source type the detail is not fetched
        // and the comment bar keeps its first data.
        if (mNewListInfo.sourceType == null || TextUtils.isEmpty(mNewListInfo.sourceType)) {
            return;
        }

        UserClass uc = new UserDao(mContext).queryForId(1);
        new UserDao(mContext).queryForId(1);

        Map<String, String> params = new HashMap<>();
        params.put("appId", Configs.appId);
        // A missing stored user sends empty session fields, so the request still goes out as a
        // guest.
        if (uc == null) {
            params.put("sessionId", "");
            params.put("token", "");
        } else {
            params.put("sessionId", uc.getSessionId() == null ? "" : uc.getSessionId());
            params.put("token", uc.getToken() == null ? "" : uc.getToken());
        }

        // Advert items are looked up by informationId and others by id. Here both hold the same
        // scenery id.
        if (Configs.isAdver(mNewListInfo)) {
            params.put("sourceId", mNewListInfo.getInformationId());
        } else {
            params.put("sourceId", mNewListInfo.getId());
        }
        params.put("sourceType", mNewListInfo.getSourceType());

        // Falls back to sourceType when no column type is set. For a scenery item it is never set
        // here, so columnsType always equals sourceType.
        if (!TextUtils.isEmpty(mNewListInfo.columnsType)) {
            params.put("columnsType", mNewListInfo.columnsType);
        } else {
            params.put("columnsType", mNewListInfo.getSourceType());
        }


        String getDetailUrl = Net.URL + "getBusinessDetail.html";

        HttpHelper.getInstance().post(null, getDetailUrl, params, new HttpCallBack<InfomationDetailDataClass>() {
            @Override
            public void onSuccess(InfomationDetailDataClass infoDetail) {
                // Hands the fetched detail to the comment bar; a failure is ignored and the bar
                // keeps its earlier data.
                commentBottomView.setBusinessDetail(infoDetail);
            }

            @Override
            public void onFailure(String errorMsg) {

            }

        });
    }

}
