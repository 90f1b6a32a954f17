/*
 * Passes the URL, title and backMenu extras to the web container and finishes at once, so this
 * screen never shows a layout of its own.
 */
package com.teltavia.qijiang.activity.webview;

import android.os.Bundle;

import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

/**
 * @类名 : WebUrlActivity.class
 * @作用 : 打开一个网址（扫一扫结果、首页弹屏等），交给应用的网页容器显示
 * 参数：intentUrl 网址，title 标题，backMenu 返回时回到首页
 */
public class WebUrlActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewIntentParam param = new WebViewIntentParam();
        param.setTitleTop(getIntent().getStringExtra("title"));
        // backMenu is false when the extra is absent, and the title is null when its extra is
        // absent.
        param.setBackMenu(getIntent().getBooleanExtra("backMenu", false));
        param.setHideTop(false);
        param.setHideTopMore(true);
        param.setHideBottom(true);
        IntentManager.intentToX5WebView(this, param, IntentManager.setInfoUrl(getIntent().getStringExtra("intentUrl")));
        finish();
    }
}
