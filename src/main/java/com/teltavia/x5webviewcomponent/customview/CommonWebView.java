/*
 * A compound view that inflates a layout holding an X5 WebView, a top bar and a comment bottom
 * bar, then adds it to itself. The owner calls setData to load a news URL and forwards its
 * lifecycle through onResume, onPause and onDestory. callBackJs reports comment, like, collect and
 * share results into the page. The back button first steps back through web history and only then
 * hands off to the top bar. Pausing requests transient audio focus, and resuming releases it
 * through the same listener.
 */
package com.teltavia.x5webviewcomponent.customview;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.teltavia.basecomponet.config.WebViewIntentParam;
import com.teltavia.basecomponet.customview.commentbottom.BottomBarConfig;
import com.teltavia.basecomponet.customview.commentbottom.CommentBottomView;
import com.teltavia.basecomponet.customview.topbar.CommonTopBar;
import com.teltavia.basecomponet.customview.topbar.TopBarConfig;
import com.teltavia.basecomponet.dbclass.UserClass;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.x5webviewcomponent.R;
import com.teltavia.x5webviewcomponent.interfacer.JsCallbackInfterface;

import org.json.JSONObject;

public class CommonWebView extends LinearLayout implements JsCallbackInfterface {

    private WebSettings settings;
    private UserClass user;
    private String token;
    private String tokenParams;
    private View view;
    private X5WebView mWebView;
    private String url = "";
    private View.OnClickListener rightClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ToastUtils.showLong("onclick right top");
        }
    };
    /**
     * 底部评论bar
     */
    private CommentBottomView bottomView;
    private Context context;
    private NewsEntity mNewListInfo;
    private AudioManager mAudioManager;

    private WebViewIntentParam mWebViewIntentParam;
    public static final String NEWSINFO_KEY = "newsinfo";
    public static final String INTENT_PARAM_KEY = "intentParam";

    public WebView getWebview() {
        if (mWebView != null) {
            return mWebView;
        } else {
            return null;
        }
    }

    public void reload(){
        if(mWebView!=null){
            mWebView.reload();
        }
    }

    private CommonTopBar topBar;

    /**
     * initView runs here, so mWebView, topBar and bottomView are set before any other method uses
     * them.
     */
    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void setData(NewsEntity newsInfo, WebViewIntentParam mWebViewIntentParam) {
        this.mWebViewIntentParam = mWebViewIntentParam;
        // Each call resets both bars to default configs before loading the page.
        TopBarConfig topBarConfig = new TopBarConfig();
        setTopBarConfig(topBarConfig);
        BottomBarConfig bottomBarConfig = new BottomBarConfig();
        setBottomBarConfig(bottomBarConfig);
        this.mNewListInfo = newsInfo;
        // A null entity or empty URL leaves the page and the url field unchanged.
        if (newsInfo != null && !TextUtils.isEmpty(newsInfo.getUrl())) {
            url = newsInfo.getUrl();
            mWebView.loadUrl(newsInfo.getUrl());
        }
    }

    public void loadUrl(String url){
        mWebView.loadUrl(url);
    }


    private void initView() {
        // Inflated with no parent, so layout params are set explicitly before the view is added.
        view = LayoutInflater.from(context).inflate(R.layout.common_webview_layout, null);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        mWebView = view.findViewById(R.id.webview);
        topBar = view.findViewById(R.id.topbar);
        topBar.findViewById(R.id.ll_back).setOnClickListener(topBarBackClick);
        bottomView = view.findViewById(R.id.buttomView);
        Bundle data = new Bundle();
        data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏；不设置默认false，

        data.putBoolean("supportLiteWnd", true);// false：关闭小窗；true：开启小窗；不设置默认true，
        data.putInt("DefaultVideoScreen", 1);// 1：以页面内开始播放，2：以全屏开始播放；不设置默认：1

        // The video parameters are sent only when the X5 extension is available; otherwise they
        // are skipped.
        if (mWebView.getX5WebViewExtension() != null) {
            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
        addView(view);
    }

    View.OnClickListener topBarBackClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            //网页能回退则回退，否则交给顶部栏处理返回
            if(mWebView!=null){
                if( mWebView.canGoBack()){
                    mWebView.goBack();
                }else{
                    topBar.handleBack();
                }
            }else{
                topBar.handleBack();
            }
        }
    };

    public void setTopBarConfig(TopBarConfig topBarConfig) {
        topBar.setTopBarConfig(topBarConfig);
    }

    public void setBottomBarConfig(BottomBarConfig bottomBarConfig) {
        bottomView.setBottomBarConfig(bottomBarConfig);
    }


    //执行的js回调 1 评论回调 2 评论列表回调 3 点赞回调 4 收藏回调 5 分享回调
    public void callBackJs(int type, String value1, String value2) {
        // value1 and value2 go into the call as raw script expressions. For example, type 3 with
        // "12" and "true" gives cq_callBack_praise(12,true). Only type 5 quotes value2, and types
        // outside 1–5 do nothing.
        if (mWebView == null) {
            return;
        }
        if (type == 1) {
            loadUrl("javascript:cq_callBack_reply(" + value1 + ")");
        } else if (type == 2) {
            loadUrl("javascript:cq_callback_replyList()");
        } else if (type == 3) {
            loadUrl("javascript:cq_callBack_praise(" + value1 + "," + value2 + ")");
        } else if (type == 4) {
            mWebView.loadUrl("javascript:cq_callBack_collect(" + value1 + "," + value2 + ")");
        } else if (type == 5) {
            //分享回调
            loadUrl("javascript:cq_callBack_share(" + value1 + "," + jsString(value2) + ")" );
        }
    }

    //将文本转为JS字符串字面量
    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }

    public void onResume() {
        onResumeWebviewVideo();
    }

    public void onPause() {
        onPauseWebviewVideo();
    }

    public void onDestory() {
        // No null check; this relies on the constructor having found the WebView.
        mWebView.destroy();
    }


    public void onPauseWebviewVideo() {
        // Requests transient audio focus, retrying until it is granted or ten requests have been
        // made. The ++retry < 10 test stops after the tenth failed request.
        if (android.os.Build.VERSION.SDK_INT > 7) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int retry = 0;
            if (listener == null) {
                listener = new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                    }
                };
            }
            while (am.requestAudioFocus(listener
                    , AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED && (++retry < 10)) ;
        }
    }

    /**
     * Shared by pause and resume, so the focus given up on resume is the focus requested with this
     * same listener.
     */
    private AudioManager.OnAudioFocusChangeListener listener;
    private FrameLayout videoLayout;
    /**
     * 全屏播放，回调
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout contentLayout;

    private void onResumeWebviewVideo() {

        try {
            // onResume is called by reflection; any failure is only printed, and audio focus is
            // still released afterwards.
            mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (android.os.Build.VERSION.SDK_INT > 7) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.abandonAudioFocus(listener);
            }
        }
    }

    @Override
    public void callBackAuthorization(String value) {

    }

    @Override
    public void showGradeDialog() {

    }

    @Override
    public void callbackReplyComment(Object itemBean) {

    }

    public boolean canGoBack() {
        // False when there is no WebView.
        if (mWebView != null && mWebView.canGoBack()) {
            return true;
        } else {
            return false;
        }
    }

    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }


}
