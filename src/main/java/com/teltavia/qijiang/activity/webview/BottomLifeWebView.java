/*
 * Starts the web container with the address from the "qmt" extra, passed through
 * IntentManager.setInfoUrl, and finishes at once. Going back from the web page therefore returns
 * to whatever opened this screen.
 */
package com.teltavia.qijiang.activity.webview;

import android.os.Bundle;

import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

/**
 * 生活/全媒体网页：opens the address given as "qmt" in the app's web container, top bar shown,
 * bottom bar hidden.
 */
public class BottomLifeWebView extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewIntentParam param = new WebViewIntentParam();
        param.setHideTop(false);
        param.setHideTopMore(true);
        param.setHideBottom(true);
        IntentManager.intentToX5WebView(this, param, IntentManager.setInfoUrl(getIntent().getStringExtra("qmt")));
        finish();
    }
}
