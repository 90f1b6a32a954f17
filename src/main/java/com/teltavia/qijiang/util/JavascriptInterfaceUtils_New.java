/*
 * Exposes native helpers to page scripts in a web view: login info, network type, and a small
 * key-value store backed by SPreferencesmyy. appStorage parses a JSON request into
 * Html5SaveDataParam and dispatches on its operate field. It returns either the stored value or a
 * "1"/"0" success flag.
 */
package com.teltavia.qijiang.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.webview.model.Html5SaveDataParam;
import com.teltavia.qijiang.webview.view.CommonWebView;

public class JavascriptInterfaceUtils_New {

    private Context mContext;
    private CommonWebView webView;
    private Html5SaveDataParam html5SaveDataParam;

    public JavascriptInterfaceUtils_New(Context c, WebView webView){
        this.mContext = c;
    }

    public JavascriptInterfaceUtils_New(Context c, CommonWebView webView) {
        this.mContext = c;
        this.webView = webView;
    }

    /**
     * 获取登录信息
     */
    @JavascriptInterface
    public String getUserInfo() {
        return Configs.getSessionIdAndToken(mContext);
    }


    /**
     * h5存储/读取数据
     */
    @JavascriptInterface
    public String appStorage(String storageData) {
        // Gson returns null for null or empty input, and the switch below would then throw.
        html5SaveDataParam = new Gson().fromJson(storageData, Html5SaveDataParam.class);

        String value = "", getResults;
        boolean setResults = false;
        final String set = "set", get = "get", delete = "delete";
        switch (html5SaveDataParam.getOperate()) {
            case set://设置数据
                setResults = SPreferencesmyy.setData(mContext, html5SaveDataParam.getKey(), html5SaveDataParam.getValue());
                break;
            case get://获取数据
                value = (String) SPreferencesmyy.getData(mContext, html5SaveDataParam.getKey(),"");
                break;
            case delete://清除数据
                // Delete overwrites the key with an empty string instead of removing it.
                setResults = SPreferencesmyy.setData(mContext, html5SaveDataParam.getKey(),"");
                break;
            default:
                // 未知操作按设置数据处理
                setResults = SPreferencesmyy.setData(mContext, html5SaveDataParam.getKey(), html5SaveDataParam.getValue());
                break;
        }

        // A get that finds "abc" returns "abc". A get of a missing or empty key returns "0",
        // because setResults stays false. A set or delete returns "1" or "0" depending on the
        // result of setData.
        getResults = TextUtils.isEmpty(value) ? (setResults ? "1" : "0") : value;

        return getResults;
    }

    //获取本地网络状态
    @JavascriptInterface
    public String getNetworkType() {
        return BaseTools.getInstance().getNetWorkStatus(mContext);
    }

}
