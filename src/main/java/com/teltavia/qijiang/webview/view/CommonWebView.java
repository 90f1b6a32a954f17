/*
 * Hosts one X5 WebView inside a LinearLayout and sets it up with caching, JavaScript, the two JS
 * bridge objects, a URL-routing client and a chrome client for alerts, pop-up windows, geolocation
 * and file choosing. The host must call setData after construction to hand over the top bar,
 * bottom bar, news item and layout params, and to start the first load. It must also forward
 * onActivityResult, onRequestPermissionsResult, onResume, onPause and onDestory. Those forwarded
 * results finish flows this view started, such as pending upload callbacks, the camera file paths
 * and login refresh. The Context must be an Activity, because it is cast to Activity throughout. A
 * two-finger pinch on the page changes and saves the app-wide font size, and a star dialog posts a
 * service grade to the server.
 */
package com.teltavia.qijiang.webview.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.umeng.socialize.UMShareAPI;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.ShareDialog;
import com.teltavia.qijiang.bean.ChangeTextSizeData;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.PushToControllerDataClass;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.dataclass.ShareDialogBean;
import com.teltavia.qijiang.dataclass.ShareItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.dataclass.WzSaveIntegralDataClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.JsCallbackInfterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.JavascriptInterfaceUtils;
import com.teltavia.qijiang.util.JavascriptInterfaceUtils_New;
import com.teltavia.qijiang.util.WebViewUtils;
import com.teltavia.qijiang.util.WebviewIntercept;
import com.teltavia.qijiang.view.CommentBottomView;
import com.teltavia.qijiang.view.CommonTopBar;
import com.teltavia.qijiang.webview.model.BottomBarConfig;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.TopBarConfig;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.io.File;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("JavascriptInterface")
public class CommonWebView extends LinearLayout implements JsCallbackInfterface, View.OnClickListener {

    private static CommonWebView instance;

    /**
     * Spinner built by initWebViewFireChoose; handler messages 0 and 1 show and hide it, so it
     * must exist before either message is sent.
     */
    private ProgressDialog progressBar;
    /**
     * Default display, read in initView; the screen-shape helpers near the end use it.
     */
    private Display display;
    private WindowManager wm;
    /**
     * Set at the first onPageFinished that reports progress 100 and never reset, so
     * addImageClickListener is scheduled only once for the life of this view, not once per page.
     */
    private boolean hasInsertJs = false;
    private final Context context;
    private WebView mWebView;
    private WebSettings settings;
    private View view;
    /**
     * token, tokenParams and user are refreshed by getSessionIdAndToken on resume and after login.
     */
    private String token;
    private String tokenParams;
    private UserClass user;
    /**
     * Supplied by setData; comment replies and bottom bar settings are forwarded to it, so it must
     * be set before the page calls back.
     */
    CommentBottomView bottomView;
    private UMShareAPI mShareAPI = null;
    private CommonTopBar topBar;
    private BottomBarConfig bottomBar;
    /**
     * Stays empty until setData copies a non-empty mNewListInfo.url into it; request 1001 in
     * onActivityResult reloads this value.
     */
    private String url = "";

    /**
     * 音频
     */
    private AudioManager mAudioManager;
    /**
     * Created lazily on the first pause; the same instance is passed to requestAudioFocus and to
     * abandonAudioFocus, so the release on resume matches the earlier request.
     */
    private AudioManager.OnAudioFocusChangeListener listener;
    /**
     * WebView 文件上传
     **/
    public final static int FILECHOOSER_RESULTCODE = 1;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    /**
     * Pending single-Uri callback from the legacy chooser; onActivityResult answers it once and
     * then nulls it.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending Uri[] callback from onShowFileChooser. Each path answers it once and nulls it: a
     * permission denial, or onActivityResult for code 2.
     */
    private ValueCallback<Uri[]> mFileuploadMsg;
    /**
     * Kept so onRequestPermissionsResult can rebuild the same chooser after a permission prompt.
     */
    private WebChromeClient.FileChooserParams mFilefileChooserParams;

    /**
     * Output files the camera and video intents were told to write to. onActivityResult checks
     * them when no content Uri comes back, then clears both.
     */
    String mCameraFilePath;
    String mCameraVideoPath;

    /**
     * Permission request codes; onRequestPermissionsResult reruns the Android 5 chooser for either
     * one.
     */
    public static final int WRITE_EXTERNAL_STORAGE = 55;
    public static final int CAMERA = 56;

    /**
     * Font-size notice dialog; each pinch replaces it, and handler message 2 dismisses the current
     * one.
     */
    private TDialog tDialog;
    /**
     * Holds the hideBottom flag that onRefreshBottomHeight uses to decide the WebView's bottom
     * margin.
     */
    private WebViewIntentParam webViewIntentParam;
    /**
     * Registered as "AppJsObj"; setData gives it the news item, because it is built in initView
     * while mNewListInfo is still null.
     */
    private JavascriptInterfaceUtils jsUtils;
    private NewListItemDataClass.NewListInfo mNewListInfo;
    /**
     * Star grading dialog built by showGradeDialog and dismissed by the finish button in onClick.
     */
    private AlertDialog builder;
    private FrameLayout contentLayout;
    private FrameLayout videoLayout;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Matches share items by their display text. A praise item that comes back with isCollect true
     * marks the news item as praised ("1"), so mNewListInfo must already be set.
     */
    ShareDialog.MyDialogListener shareListener = new ShareDialog.MyDialogListener() {
        @Override
        public void onClick(ShareItemDataClass sidc, Boolean isCollect, int collectNum) {
            if ("删除".equals(sidc.getShareName())) {//删除文章
            } else if ("赞".equals(sidc.getShareName()) && isCollect) {
                mNewListInfo.isPraised = "1";
            }
        }
    };

    public boolean isWebviewReload() {
        return isWebviewReload;
    }

    public void setWebviewReload(boolean webviewReload) {
        isWebviewReload = webviewReload;
    }

    private boolean isWebviewReload = false;

    /**
     * The constructor runs initView right away, and initView casts the context to Activity, so
     * this view can only be inflated inside an Activity.
     */
    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        instance = this;
        initView();
    }


    public WebView getWebview() {
        if (mWebView != null) {
            return mWebView;
        }
        return null;
    }

    /**
     * Does nothing before initView has created the WebView.
     */
    public void reload(){
        if (mWebView!=null){
            mWebView.reload();
        }
    }

    /**
     * Must be called once after inflation. It stores the collaborators that later callbacks use,
     * passes the news item to the bridge, and starts the first load.
     */
    public void setData(CommonTopBar topBar, NewListItemDataClass.NewListInfo mNewListInfo,
                        CommentBottomView bottomView, FrameLayout contentLayout, FrameLayout videoLayout, WebViewIntentParam webViewIntentParam) {
        this.topBar = topBar;
        this.webViewIntentParam = webViewIntentParam;
        this.bottomView = bottomView;
        this.mNewListInfo = mNewListInfo;
        this.contentLayout = contentLayout;
        this.videoLayout = videoLayout;
        jsUtils.setmNewListInfo(mNewListInfo);
        // If the item is missing or its url is empty, url keeps its earlier value.
        if (mNewListInfo != null && !TextUtils.isEmpty(mNewListInfo.url)) {
            url = mNewListInfo.url;
        }
        // URLs that start with any of the five Net intercept prefixes are not loaded directly;
        // WebviewIntercept.DivisionUrl decides what to load for them.
        if (!(url.startsWith(Net.INTERCEPTURL) || url.startsWith(Net.INTERCEPTURL2)
                || url.startsWith(Net.INTERCEPTURL3) || url.startsWith(Net.INTERCEPTURL4) ||
                url.startsWith(Net.INTERCEPTGETITEMID))) {
            mWebView.loadUrl(url);
        } else {
            WebviewIntercept.getInstance().DivisionUrl((Activity) context, mWebView, url, "");
        }
        // Registers the bridge object with BaseTools' rotation listener; the false flag and null
        // argument are passed as they stand.
        BaseTools.getInstance().rotationUIListener(context, false, null, jsUtils);
    }

    /**
     * Recomputes the WebView's bottom margin. A non-null argument only copies its hideBottom into
     * the stored param, which therefore must already exist; onPageFinished passes null, so only
     * the stored value is used.
     */
    public void onRefreshBottomHeight(WebViewIntentParam webViewIntentParam) {
        if (webViewIntentParam != null) {
            this.webViewIntentParam.setHideBottom(webViewIntentParam.getHideBottom());
        }
        // The cast requires the WebView's parent in common_webview to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
        // No param, or a hidden bottom bar, gives a zero margin. Otherwise 50 dp are reserved so
        // the page ends above the bottom bar; on a density of 3 that is 150 px.
        if (this.webViewIntentParam == null || this.webViewIntentParam.getHideBottom()) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(0, 0, 0, BaseTools.getInstance().dip2px(context, 50));
        }
        mWebView.setLayoutParams(params);
        // Asks the parent views not to take over touch gestures from the WebView.
        mWebView.requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Posts the load through the Activity's UI thread, so callers that are not on the UI thread,
     * such as the JS bridge, can use it; callBackJs relies on this for most of its calls.
     */
    public void loadUrl(final String url) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
    }

    /**
     * Builds and configures the WebView. Settings are read before the cache and JS options are
     * applied, the bridge objects are added before any page loads, and the inflated view is
     * attached last with addView.
     */
    private void initView() {
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        mShareAPI = UMShareAPI.get(context);

        view = LayoutInflater.from(context).inflate(R.layout.common_webview, null);
        mWebView = (WebView) view.findViewById(R.id.mWebView);
        // Allows mixed HTTP/HTTPS content on API 21 and above, using the platform's
        // compatibility-mode constant.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings = mWebView.getSettings();
        //关闭密码保存提示框
        settings.setSavePassword(false);
        // Starts X5 core initialization; both completion callbacks are empty, so nothing here
        // waits for them.
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
            }
        });
        // Video options for the X5 extension. They are applied only when getX5WebViewExtension is
        // non-null, that is, when the X5 core is in use; on the system fallback the bundle is
        // dropped.
        Bundle data = new Bundle();

        data.putBoolean("standardFullScreen", false);

        data.putBoolean("supportLiteWnd", true);

        data.putInt("DefaultVideoScreen", 1);

        if (mWebView.getX5WebViewExtension() != null) {
            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);  //取消滚动条
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setVerticalScrollbarOverlay(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setHorizontalScrollbarOverlay(false);
        settings.setSupportZoom(false);//禁用缩放功能
        settings.setBuiltInZoomControls(false);//禁用内置缩放按钮
        // 9 * 1024 * 1024 = 9,437,184 bytes of app cache, kept in the app-private directory
        // returned by getDir("cache").
        settings.setAppCacheMaxSize(9 * 1024 * 1024);//缓存大小9M
        String cacheDirPath = getContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(cacheDirPath);  //缓存路径
        settings.setAllowFileAccess(false); // 禁用文件访问
        settings.setAppCacheEnabled(true);// 启用App缓存
        settings.setJavaScriptEnabled(true); //支持js
        /**DOM 存储*/
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);  //缩放至屏幕大小
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        /**定位*/
        settings.setGeolocationEnabled(true);

        // The pinch listener is installed before the clients are set.
        dealSlideConflict();

        // These flags change the whole host Activity window, not only this view: hardware
        // acceleration on API 14 and above, and a translucent pixel format.
        if (Build.VERSION.SDK_INT >= 14) { // 开启硬件加速
            ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        ((Activity) context).getWindow().setFormat(PixelFormat.TRANSLUCENT);
        WindowManager mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //--------------------------------判断网络
        if (BaseTools.getInstance().isNetworkOK(getContext())) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        jsUtils = new JavascriptInterfaceUtils((Activity) context, this, mShareAPI, mNewListInfo, this, mWebView);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= 17) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        WebViewUtils.setUserAgentString(mWebView, context);
        // Pages call these two names, "AppJsObj" and "New_AppJsObj", from JavaScript, so renaming
        // either one breaks those pages.
        mWebView.addJavascriptInterface(jsUtils, "AppJsObj");
        mWebView.addJavascriptInterface(new JavascriptInterfaceUtils_New(context, this), "New_AppJsObj");//新版js处理方式
        // Downloads started by the page go to WebViewUtils.
        mWebView.setDownloadListener(new WebViewUtils(getContext()));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:backCallFun()");
                    }
                };
                mWebView.postDelayed(runnable, 1000);
                onRefreshBottomHeight(null);
                Configs.getWebViewFontSize(mWebView, context);

                // Progress must be 100 before the one-time injection is scheduled; a finish event
                // at lower progress leaves hasInsertJs false so a later one can still trigger it.
                if ((mWebView.getProgress() == 100)) {
                    if (!hasInsertJs) {
                        hasInsertJs = true;
                        Runnable runnableAddJs = new Runnable() {
                            @Override
                            public void run() {
                                addImageClickListener(view);
                            }
                        };
                        mWebView.postDelayed(runnableAddJs, 2000);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                BaseTools.getInstance().setWebSecurity(view, url);
                return WebViewUtils.shouldOverrideUrlLoading((Activity) context, mWebView, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
        // Handles alerts, new windows, file choosers and geolocation prompts.
        mWebView.setWebChromeClient(new MyWebChromeClient());
        addView(view);
    }


    /**
     * 根据Webview 的触摸事件，判断做相应的处理
     */
    private void dealSlideConflict() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        // Every touch goes to onTouch for pinch detection; returning false leaves the event to the
        // WebView, so scrolling and clicks still work.
        mWebView.setOnTouchListener((v, event) -> {
            onTouch(context, mWebView, event);
            return false;
        });
    }

    //双指触屏事件处理
    private double nLenStart = 0;

    /**
     * Turns a two-finger pinch into a font-size step. Spreading the fingers steps 1 to 2, or 2 or
     * 3 to 3; pinching in (or an equal distance) steps 3 to 2, or 1 or 2 to 1. Example: fingers
     * 100 px apart at the start and 200 px apart at lift-off, with size 1 saved, step to 2. Each
     * step shows a notice, sets Configs.TEXT_SIZE, posts ChangeTextSizeData and saves row 1. It
     * always returns false.
     */
    private boolean onTouch(Context context, WebView mWebView, MotionEvent event) {
        //双指缩放切换字体大小
        int num = event.getPointerCount();
        // Only gestures with exactly two pointers are measured; with three fingers down, nothing
        // is recorded.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN && 2 == num) { // 双指按下，记录距离
            // Each coordinate is cut to an int before subtracting, so the distance is measured in
            // whole pixels.
            int x = (int) event.getX(0) - (int) event.getX(1);
            int y = (int) event.getY(0) - (int) event.getY(1);
            nLenStart = Math.sqrt(x * x + y * y);
        } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP && 2 == num) { // 双指松开，检测距离
            int x = (int) event.getX(0) - (int) event.getX(1);
            int y = (int) event.getY(0) - (int) event.getY(1);
            double nLenEnd = Math.sqrt(x * x + y * y);
            SettingDao settingDao = new SettingDao(context);
            // Settings row 1 must exist, because its fontsize is read without a null check.
            SettingClass sc = settingDao.queryForId(1);
            int fontSize = sc.fontsize;

            if (nLenEnd > nLenStart) {
                switch (fontSize) {
                    case 1://小号改为标准
                        initShowDialog("标准字体");
                        sc.fontsize = 2;
                        Configs.TEXT_SIZE = Configs.TEXT_SIZE_NORMAL;
                        EventBus.getDefault().post(new ChangeTextSizeData(true));
                        settingDao.update(sc);
                        break;
                    case 2://标准改为大号
                    case 3:
                        initShowDialog("大号字体");
                        sc.fontsize = 3;
                        Configs.TEXT_SIZE = Configs.TEXT_SIZE_BIG;
                        EventBus.getDefault().post(new ChangeTextSizeData(true));
                        settingDao.update(sc);
                        break;
                }
            } else {
                switch (fontSize) {
                    case 3://大号改为标准
                        initShowDialog("标准字体");
                        sc.fontsize = 2;
                        Configs.TEXT_SIZE = Configs.TEXT_SIZE_NORMAL;
                        EventBus.getDefault().post(new ChangeTextSizeData(true));
                        settingDao.update(sc);
                        break;
                    case 1:
                    case 2://标准改为小号
                        initShowDialog("小号字体");
                        sc.fontsize = 1;
                        Configs.TEXT_SIZE = Configs.TEXT_SIZE_SMALL;
                        EventBus.getDefault().post(new ChangeTextSizeData(true));
                        settingDao.update(sc);
                        break;
                }
            }

            // The saved size is reapplied after every two-finger lift, even when fontsize held a
            // value outside 1 to 3 and nothing changed.
            Configs.getWebViewFontSize(mWebView, context);
        }

        return false;
    }

    /**
     * Shows the notice on the top Activity's fragment manager, so the top Activity must be a
     * FragmentActivity. Message 2 closes it after 500 ms.
     */
    private void initShowDialog(String str) {
        tDialog = new TDialog.Builder(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_text_size)
                .setDialogAnimationRes(R.style.DialogActivityTheme)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvWarning, str);

                    }

                })
                .create()
                .show();
        handler.sendEmptyMessageDelayed(2, 500);
    }

    /**
     * Posted to this view's UI queue, so JS bridge threads can call it; topBar must have come from
     * setData.
     */
    public void setTopBarConfig(final TopBarConfig topBarConfig) {
        post(new Runnable() {
            @Override
            public void run() {
                topBar.setTopBarConfig(topBarConfig);
            }
        });
    }

    public void setTopBarRightNum(final String num) {
        post(new Runnable() {
            @Override
            public void run() {
                topBar.setTopBarRightNum(num);
            }
        });
    }

    /**
     * The config is stored at once but applied to the bottom view only when the posted runnable
     * runs.
     */
    public void setBottomBarConfig(final BottomBarConfig bottomBarConfig) {
        this.bottomBar = bottomBarConfig;
        post(new Runnable() {
            @Override
            public void run() {
                bottomView.setBottomBarConfig(bottomBarConfig);
            }
        });
    }

    /**
     * The commonWebView argument only acts as a non-null guard. The bean goes to whichever bars
     * setData provided.
     */
    public void setShareConfig(ShareDialogBean shareDialogBean, CommonWebView commonWebView) {
        if (commonWebView != null) {
            if (topBar != null) {
                topBar.setShareDialogBean(shareDialogBean);
            }
            if (bottomView != null) {
                bottomView.setShareDialogBean(shareDialogBean);
            }
        }
    }

    /**
     * 调用JS方法
     */
    public void callBackJs(int i, String value, String id) {
        if (mWebView != null) {
            if (i == 1) {//评论
                loadUrl("javascript:cq_callBack_reply(" + value + ")");
            } else if (i == 2) {//评论了更多页
                loadUrl("javascript:cq_callback_replyList()");
            } else if (i == 3) {//点赞
                loadUrl("javascript:cq_callBack_praise(" + value + "," + id + ")");
            } else if (i == 4) {//收藏
                mWebView.loadUrl("javascript:cq_callBack_collect(" + value + "," + id + ")");
            } else if (i == 5) {//分享
                loadUrl("javascript:cq_callBack_share(" + value + ",'" + id + "')");
            }
        }
    }

    private void initWebViewFireChoose() {
        progressBar = new ProgressDialog(context);
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    /**
     * Tied to the thread that built this view. 0 shows the spinner, 1 hides it, 2 dismisses the
     * font notice; messages are skipped if that thread is interrupted.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        progressBar.show();
                        break;
                    case 1:
                        progressBar.hide();
                        break;
                    case 2:
                        if (tDialog != null) {
                            tDialog.dismiss();
                        }
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void callbackReplyComment(PushToControllerDataClass pushToControllerDataClass) {
        bottomView.callbackReplyComment(pushToControllerDataClass);
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext()).setTitle("详情提示：")
                            .setMessage(message).setPositiveButton("ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.confirm();
                                        }
                                    });
                    builder.setCancelable(false);
                    builder.create();
                    builder.show();
                }
            });
            return true;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView newWebView = new WebView(context);

            view.addView(newWebView);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            newWebView.setWebViewClient(new WebViewClient() {
                @Override

                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    mWebView.loadUrl(url);//把url传给一个已经存在的webview，由它进行跳转。
                    BaseTools.getInstance().setWebSecurity(view, url);
                    return true;

                }
            });
            return true;
        }

        /**
         * The legacy chooser entry points all ignore acceptType and capture and open an image-only
         * picker.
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
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            mFileuploadMsg = filePathCallback;
            mFilefileChooserParams = fileChooserParams;
            openFileChooserImplForAndroid5(filePathCallback, fileChooserParams);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
            ((Activity) context).runOnUiThread(() -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("位置信息");
                builder.setMessage(origin + "允许获取您的地理位置信息吗？")
                        .setCancelable(true).setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, true)).setNegativeButton("不允许", (dialog, which) -> callback.invoke(origin, false, true));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            });
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    /**
     * 新版js点击事件
     */
    @Override
    public void callBackAuthorization(String functionName) {
        if (mWebView != null) {
            UserDao userDao = new UserDao(context);
            UserClass user = userDao.queryForId(1);
            String s = " '";
            if (user == null || TextUtils.isEmpty(user.getUnionId())) {
                s += "{\"unionId\":\"" + "" + "\"}'";
            } else {
                s += "{\"unionId\":\"" + user.getUnionId() + "\"}'";
            }
            mWebView.loadUrl("javascript:" + functionName + "(" + s + ")");
        }
    }

    /**
     * 0 means no star is selected yet; the finish button refuses to submit until a star sets it to
     * 1 to 5.
     */
    private int gradeNumber = 0;
    /**
     * Set by showGradeDialog; when it is empty, submitGrade takes the id from mNewListInfo
     * instead.
     */
    private String governanceId = "";

    @SuppressLint("NewApi")
    @Override
    public void showGradeDialog(String governanceId) {
        this.governanceId = governanceId;
        gradeNumber = 0;
        builder = new AlertDialog.Builder(context).create();
        builder.show();
        builder.setTitle("请您为本次问政对象的服务评分");
        builder.getWindow().setContentView(R.layout.fivestars);
        img1 = (ImageView) builder.getWindow().findViewById(R.id.img1);
        img1.setOnClickListener(this);
        img2 = (ImageView) builder.getWindow().findViewById(R.id.img2);
        img2.setOnClickListener(this);
        img3 = (ImageView) builder.getWindow().findViewById(R.id.img3);
        img3.setOnClickListener(this);
        img4 = (ImageView) builder.getWindow().findViewById(R.id.img4);
        img4.setOnClickListener(this);
        img5 = (ImageView) builder.getWindow().findViewById(R.id.img5);
        img5.setOnClickListener(this);
        textview_finish = (Button) builder.getWindow().findViewById(R.id.bt_finish);
        textview_finish.setOnClickListener(this);
        builder.show();
    }

    public void onResume() {
        onResumeWebviewVideo();
    }

    public void onPause() {
        onPauseWebviewVideo();
    }

    /**
     * Destroys the WebView; this view cannot be used after this call.
     */
    public void onDestory() {
        mWebView.destroy();
    }

    private ImageView img1, img2, img3, img4, img5;
    private Button textview_finish;

    /**
     * Requests transient music audio focus on pause, retrying in a tight loop until it is granted
     * or 10 requests have been made (++retry stops the loop at 10). It does nothing on API 7 and
     * below.
     */
    public void onPauseWebviewVideo() { //暂停webvideo
        int API = Build.VERSION.SDK_INT;
        if (API <= 7) return;
        int retry = 0;
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (listener == null) {
            listener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };
        }
        while (mAudioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                && ++retry < 10) ;
    }

    /**
     * Calls the WebView's onResume through reflection and ignores any failure. It then reloads the
     * login fields and gives back the audio focus taken in onPauseWebviewVideo.
     */
    private void onResumeWebviewVideo() {
        try {
            Method m = mWebView.getClass().getMethod("onResume");
            m.invoke(mWebView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getSessionIdAndToken();

        int API = Build.VERSION.SDK_INT;
        if (API <= 7) return;
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null)
            mAudioManager.abandonAudioFocus(listener);
    }

    /**
     * 评分点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img1:
                img1.setImageResource(R.drawable.star_press);
                img2.setImageResource(R.drawable.star_normal);
                img3.setImageResource(R.drawable.star_normal);
                img4.setImageResource(R.drawable.star_normal);
                img5.setImageResource(R.drawable.star_normal);
                gradeNumber = 1;
                break;
            case R.id.img2:
                img1.setImageResource(R.drawable.star_press);
                img2.setImageResource(R.drawable.star_press);
                img3.setImageResource(R.drawable.star_normal);
                img4.setImageResource(R.drawable.star_normal);
                img5.setImageResource(R.drawable.star_normal);
                gradeNumber = 2;
                break;
            case R.id.img3:
                img1.setImageResource(R.drawable.star_press);
                img2.setImageResource(R.drawable.star_press);
                img3.setImageResource(R.drawable.star_press);
                img4.setImageResource(R.drawable.star_normal);
                img5.setImageResource(R.drawable.star_normal);
                gradeNumber = 3;
                break;
            case R.id.img4:
                img1.setImageResource(R.drawable.star_press);
                img2.setImageResource(R.drawable.star_press);
                img3.setImageResource(R.drawable.star_press);
                img4.setImageResource(R.drawable.star_press);
                img5.setImageResource(R.drawable.star_normal);
                gradeNumber = 4;
                break;
            case R.id.img5:
                img1.setImageResource(R.drawable.star_press);
                img2.setImageResource(R.drawable.star_press);
                img3.setImageResource(R.drawable.star_press);
                img4.setImageResource(R.drawable.star_press);
                img5.setImageResource(R.drawable.star_press);
                gradeNumber = 5;
                break;
            case R.id.bt_finish://提交评分
                if (gradeNumber == 0) {
                    BaseTools.getInstance().showToast(context, "请点击星星，为本次问政对象服务评分");
                } else {
                    if (!BaseActivity.isNetworkAvailable(context)) {
                        BaseTools.getInstance().showToast(context, "当前网络不佳");
                    } else {
                        submitGrade();
                    }
                    builder.dismiss();
                }
                break;
        }
    }

    /**
     * Posts the grade to wz/score.html with appId, the session and token of user row 1 (empty
     * strings if there is no user), the target id and the score as text. Without a governanceId
     * the news item must be set: sourceType "2" uses getId, any other type uses getInformationId.
     */
    private void submitGrade() {
        UserDao userDao = new UserDao(context);
        UserClass user = userDao.queryForId(1);

        RequestParams params = new RequestParams(Net.URL + "wz/score.html");
        params.addBodyParameter("appId", Configs.appId);
        if (user == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", user.getSessionId());
            params.addBodyParameter("token", user.getToken());
        }
        if (!TextUtils.isEmpty(governanceId)) {
            params.addBodyParameter("id", governanceId);
        } else {
            if ("2".equals(mNewListInfo.sourceType)) {
                params.addBodyParameter("id", mNewListInfo.getId());//这里与 item列表取得的不同
            } else {
                params.addBodyParameter("id", mNewListInfo.getInformationId());
            }
        }
        params.addBodyParameter("score", gradeNumber + "");
        params = HttpsUtils.setXtuilsHttps(params);
        // Code 3 routes the reply to the grade-result branch of CallBack; isAdd false is passed as
        // it stands.
        x.http().post(params, new CallBack(false, 3));
    }

    /**
     * Response handler that acts only on code 3. The other xUtils lifecycle hooks are empty, so
     * network failures and cancellation show nothing to the user.
     */
    public class CallBack extends MainCallBack {
        private final boolean isAdd;
        private final int code;

        public CallBack(boolean isAdd, int code) {
            this.isAdd = isAdd;
            this.code = code;
        }

        @SuppressLint("NewApi")
        @Override
        public void onMySuccess(String result) {
            WzSaveIntegralDataClass wzSaveIntegralDataClass;
            try {
                if (code == 3) {
                    wzSaveIntegralDataClass = new Gson().fromJson(result, WzSaveIntegralDataClass.class);
                    if (wzSaveIntegralDataClass != null && "0".equals(wzSaveIntegralDataClass.code)) {
                        if (wzSaveIntegralDataClass != null && wzSaveIntegralDataClass.data != null
                                && wzSaveIntegralDataClass.data.point != null && !TextUtils.isEmpty(wzSaveIntegralDataClass.data.point)
                                && !"0".equals(wzSaveIntegralDataClass.data.point)) {
                            UserIntegralSystem.getInstance().createCustomDialog(((Activity) context).getLayoutInflater(), (Activity) context, "评分提交成功", wzSaveIntegralDataClass.data.point);
                        } else {
                            if (TextUtils.isEmpty(wzSaveIntegralDataClass.msg)) {
                                BaseTools.getInstance().showToast(context, "评分提交失败");
                            } else {
                                BaseTools.getInstance().showToast(context, wzSaveIntegralDataClass.msg);
                            }
                        }
                        mWebView.loadUrl("javascript:callBackRefresh()");
                    } else {
                        BaseTools.getInstance().showToast(context, wzSaveIntegralDataClass.msg);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }
    }

    /**
     * Stores the legacy callback and opens the system picker for images only, using request code
     * 1.
     */
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        ((Activity) context).startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    /**
     * Asks for the camera permission, then the storage permission, then builds the chooser. If
     * either is denied, the pending Uri[] callback gets null and is cleared so the page can ask
     * again. The callback used here is the mFileuploadMsg field, not the uploadMsg argument.
     */
    private void openFileChooserImplForAndroid5(final ValueCallback<Uri[]> uploadMsg,
                                                final WebChromeClient.FileChooserParams fileChooserParams) {
        PermissionUtils.INSTANCE.getCameraPermission(new PermissionCallBack() {
            @Override
            public void callBackSuccess() {
                PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                    @Override
                    public void callBackSuccess() {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);

                        Intent contentSelectionIntent = new Intent(Intent.ACTION_CHOOSER);
                        String acceptTypes = "";
                        if (fileChooserParams.getAcceptTypes().length > 0) {
                            for (String type : fileChooserParams.getAcceptTypes()) {
                                if (!TextUtils.isEmpty(type.trim())) {
                                    acceptTypes += "," + type.trim();
                                }
                            }
                            if (acceptTypes.startsWith(",")) {
                                acceptTypes = acceptTypes.substring(1);
                            }
                            if (acceptTypes.contains(",")) {
                                intent.setType("*/*");
                                intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes.split(","));
                            } else {
                                intent.setType(TextUtils.isEmpty(acceptTypes) ? "*/*" : acceptTypes);
                            }
                        } else {
                            intent.setType("*/*");
                        }

                        Intent takePictureIntent = null;
                        // A camera option is added only when some accept type contains "image";
                        // with no accept types at all, the string stays empty and no camera or
                        // video option is offered.
                        if (acceptTypes.contains("image")) {
                            // 调用系统相机拍照
                            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Names the file by the current milliseconds at the root of external
                            // storage. onActivityResult later reads the file at this path.
                            mCameraFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + File.separator + System.currentTimeMillis() + ".jpg";
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri fileUri = FileProvider.getUriForFile(context, "com.teltavia.qijiang.fileProvider", new File(mCameraFilePath));
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            } else {
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
                            }
                        }
                        Intent takeVideoIntent = null;
                        if (acceptTypes.contains("video")) {
                            // 调用系统摄像机
                            takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // Duration limit is 10 seconds, and MediaStore quality 1 means high
                            // quality.
                            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);//时长
                            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//清晰度
                            String mCurrentPhotoPathVideo = Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + File.separator + System.currentTimeMillis() + ".mp4";
                            mCameraVideoPath = mCurrentPhotoPathVideo;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri fileUri = FileProvider.getUriForFile(context, "com.teltavia.qijiang.fileProvider", new File(mCurrentPhotoPathVideo));
                                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            } else {
                                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCurrentPhotoPathVideo)));
                            }
                        }
                        // Capture intents passed as initial intents are listed ahead of the
                        // content pickers in the system chooser.
                        if (null != takePictureIntent && null != takeVideoIntent) {
                            contentSelectionIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePictureIntent, takeVideoIntent});
                        } else if (null != takePictureIntent) {
                            contentSelectionIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePictureIntent});
                        } else if (null != takeVideoIntent) {
                            contentSelectionIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takeVideoIntent});
                        }

                        contentSelectionIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                        contentSelectionIntent.putExtra(Intent.EXTRA_INTENT, intent);

                        ((Activity) context).startActivityForResult(contentSelectionIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                    }

                    @Override
                    public void callBackError() {
                        if (mFileuploadMsg != null) {
                            mFileuploadMsg.onReceiveValue(null);
                            mFileuploadMsg = null;
                        }
                    }

                    @Override
                    public void callBackShowDialog() {

                    }
                });
            }

            @Override
            public void callBackError() {
                if (mFileuploadMsg != null) {
                    mFileuploadMsg.onReceiveValue(null);
                    mFileuploadMsg = null;
                }
            }

            @Override
            public void callBackShowDialog() {

            }
        });

    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILECHOOSER_RESULTCODE) { // 低版本的WebView用法
            if (mUploadMessage == null) {
                return;
            }
            // Cancellation or a missing intent sends null to the legacy callback.
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) { // WebView现在的用法
            if (mFileuploadMsg == null) {
                return;
            }
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            // Priority order: a picked content Uri, then a non-empty camera photo (rotated upright
            // first), then a non-empty recorded video, else an empty array. An empty array still
            // answers the callback. Both paths are then cleared so an old file is not reused on
            // the next pick.
            if (result != null) {
                mFileuploadMsg.onReceiveValue(new Uri[]{result});
            } else if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(mCameraFilePath) && new File(mCameraFilePath).length() > 0) {
                mCameraFilePath = checkPhotoDegree(mCameraFilePath);
                Uri imageUri = Uri.fromFile(new File(mCameraFilePath));
                mFileuploadMsg.onReceiveValue(new Uri[]{imageUri});
            } else if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(mCameraVideoPath) && new File(mCameraVideoPath).length() > 0) {
                mFileuploadMsg.onReceiveValue(new Uri[]{Uri.fromFile(new File(mCameraVideoPath))});
            } else {
                mFileuploadMsg.onReceiveValue(new Uri[]{});
            }
            mCameraFilePath = "";
            mCameraVideoPath = "";
            mFileuploadMsg = null;
        }

        if (requestCode == 30001 && resultCode == Activity.RESULT_OK && data != null) {
            String codedContent = data.getStringExtra("codedContent");
            if (codedContent.startsWith("http://") || codedContent.startsWith("https://")) {
                IntentManager.intentToX5WebView(context, IntentManager.hideBottom("扫一扫"), IntentManager.setInfoUrl(codedContent.trim()));

            } else {
                BaseTools.getInstance().alertDialog(context, "扫描结果", codedContent);
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case JavascriptInterfaceUtils.LONGIN_SKIP_SUCCESS://登陆后刷新
                    // Reloads the session and token first, then on the UI thread calls the page's
                    // loginCallBack and sends the token to loginCallBackJs through a new bridge
                    // object.
                    getSessionIdAndToken();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:loginCallBack()");
                            JavascriptInterfaceUtils javascriptInterfaceUtils = new JavascriptInterfaceUtils((Activity) context, mWebView);
                            javascriptInterfaceUtils.getSessionToken(JavascriptInterfaceUtils.loginCallBackJs);
                        }
                    });
                    break;
                case 272:
                    // Asks the page to refresh itself.
                    mWebView.loadUrl("javascript:callBackRefresh()");
                    break;
                case 1003:
                    // Lets the bridge object run its pending JS callback.
                    jsUtils.callBackJsFunction();
                    break;
                case 43775:
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reloads the current page on the UI thread.
                            reload();
                        }
                    });
                    break;
                case 1001://其他页面刷新
                    // Reloads the original url only when the returning screen set freshLoad to
                    // true.
                    if (data != null) {
                        boolean isFreshLoad = data.getBooleanExtra("freshLoad", false);
                        if (isFreshLoad) {
                            mWebView.loadUrl(url);
                        }
                    }
                    break;
                case JavascriptInterfaceUtils.GET_POSITION_CODE://定位页回调
                    String locationValue = data.getStringExtra("location");
                    String locationJsonString = data.getStringExtra("locationJsonString");
                    // Passes the chosen location JSON back to the page.
                    JavascriptInterfaceUtils.backPositionFunction(locationJsonString, (Activity) context, mWebView);
                    break;
                case JavascriptInterfaceUtils.WEBVIEW_RELOAD://webview回调
                    JavascriptInterfaceUtils.actWebViewCallBack(data, (Activity) context, mWebView);
                    break;
                case 30001:
                    // Sends the scan data to the page as well, after the handling above.
                    JavascriptInterfaceUtils.sendTwoDimensonalCodeToH5(data, mWebView);
                    break;
            }
        }

    }

    /**
     * 检测图片角度不对就旋转返回真实的path
     */
    private String checkPhotoDegree(String realPath) {
        Uri imageUri = Uri.parse("file://" + realPath);
        String imagePath = BaseTools.getInstance().getPath(context, imageUri);
        int degree = BaseTools.getInstance().getBitmapDegree(imagePath);
        Bitmap myBitmap = BaseTools.getInstance().getBitMBitmap("file://" + realPath);
        Bitmap bitmap = BaseTools.getInstance().rotateBitmap(myBitmap, degree);
        //矫正后保存bitmap文件到本地
        ImageUtils.save(bitmap, realPath, Bitmap.CompressFormat.JPEG);
        return realPath;
    }

    /**
     * Copies the session id of user row 1 into the global Configs.sessionId and its token into
     * this view, then rebuilds tokenParams. If row 1 is missing, the exception is caught and the
     * fields keep their earlier values (tokenParams is null until the first success).
     */
    private String getSessionIdAndToken() {
        try {
            UserDao userDao = new UserDao(context.getApplicationContext());
            user = userDao.queryForId(1);
            if (TextUtils.isEmpty(user.getSessionId())) {
                Configs.sessionId = "";
            } else {
                Configs.sessionId = user.getSessionId();
            }
            if (TextUtils.isEmpty(user.getToken())) {
                token = "";
            } else {
                token = user.getToken();
            }
            tokenParams = Configs.getTokenParams(context);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tokenParams;
    }

    /**
     * Lets the host send the back key to the page history before closing the screen.
     */
    public boolean canGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    /**
     * 是否有检验过
     */
    private static volatile boolean mHasCheckAllScreen;
    /**
     * 是否全面屏
     */
    private static volatile boolean mIsAllScreenDevice;

    @SuppressWarnings("JavaReflectionMemberAccess")
    public boolean isAllScreenDevice(Context context) {
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        // 低于 API 21的，都不会是全面屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        if (wm != null) {
            Point point = new Point();
            display.getRealSize(point);
            float width, height;
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            if (height / width >= 1.97f) {
                mIsAllScreenDevice = true;
            }
        }
        return mIsAllScreenDevice;
    }


    /**
     * Real screen height minus usable height, which is the height the system bars take at the
     * bottom. Example: 2340 real and 2210 usable give 130 px. If the reflective call fails, the
     * real height stays 0 and the result is negative.
     */
    public int getBottomKeyboardHeight() {
        int[] screenParams = getAccurateScreenDpi();
        int screenHeight = screenParams[1];
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return screenHeight - dm.heightPixels;
    }

    /**
     * Returns {width, height} in pixels from Display.getRealMetrics, called through reflection; on
     * failure both stay 0.
     */
    public int[] getAccurateScreenDpi() {
        int[] screenParams = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenParams[0] = dm.widthPixels;
            screenParams[1] = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenParams;
    }

    /**
     * From API 17 on, an on-screen navigation bar is assumed when the real height differs from the
     * usable height. On older versions it is assumed when the device has neither a physical menu
     * key nor a back key.
     */
    public boolean isNavigationBarShow() {
        if (Build.VERSION.SDK_INT >= 17) {//虚拟按键的判断
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        } else {
            boolean menu = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(menu || back);
        }
    }
    //--------------------------------------------------------------------

    /**
     * 页面加载完成后注入 js ***/
    private void addImageClickListener(WebView webView) {
        webView.loadUrl("javascript:((function () {})())");
    }

    /**
     * For requests 55 and 56, reruns the chooser with the stored callback and params whatever the
     * grant result, and lets its own permission callbacks handle a denial. Requests 101 and 1002
     * only show a granted or denied toast based on the first result.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == WRITE_EXTERNAL_STORAGE || requestCode == CAMERA) {
            openFileChooserImplForAndroid5(mFileuploadMsg, mFilefileChooserParams);
        } else if ((requestCode == 101) || (requestCode == 1002)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                BaseTools.getInstance().showToast(context, "授权成功");
            } else {
                // Permission Denied
                BaseTools.getInstance().showToast(context, "授权失败");
            }
        }
    }

}
