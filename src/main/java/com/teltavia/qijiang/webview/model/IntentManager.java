/*
 * Builds and starts the X5Activity web screen, or builds an X5Fragment, by packing a
 * WebViewIntentParam under "intentParam" and a NewListInfo under "newscontent". Some overloads
 * also add a string under "MallGridViewAdapter". The preset factories nothideTopAndBottom,
 * hideBottom and hideTop produce the WebViewIntentParam, and setInfoUrl produces the NewListInfo,
 * that these launchers expect. Overloads that take a plain Context start the screen without
 * waiting for an answer. Overloads that take an Activity use startActivityForResult, so that
 * Activity's onActivityResult later receives the given request code.
 */
package com.teltavia.qijiang.webview.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.webview.controller.X5Activity;
import com.teltavia.qijiang.webview.controller.X5Fragment;

public class IntentManager {

    /**
     * 简单界面
     * @param context
     * @param intent_webviewParam
     * @param newsInfo
     */
    public static void intentToX5WebView(Context context, WebViewIntentParam intent_webviewParam, NewListItemDataClass.NewListInfo newsInfo) {

        Intent webViewIntent  =   new Intent(context, X5Activity.class);
        Bundle webViewBundle=new Bundle();
        webViewBundle.putSerializable("intentParam", intent_webviewParam);
        webViewBundle.putSerializable("newscontent", newsInfo);
        // Only this overload adds FLAG_ACTIVITY_NEW_TASK, which Android needs when startActivity
        // is called from a Context that is not an Activity, such as an application or service
        // context.
        webViewIntent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
        webViewIntent.putExtras(webViewBundle);
        context.startActivity(webViewIntent);

    }

    /**
     * 支持商城点赞的界面
     * @param context
     * @param intent_webviewParam
     * @param newsInfo
     * @param mall_grid_position_toast "产品列表"传过来的位置，判断是否点过了赞
     */
    public static void intentToX5WebView(Context context, WebViewIntentParam intent_webviewParam, NewListItemDataClass.NewListInfo newsInfo,String mall_grid_position_toast) {

        Intent webViewIntent  =   new Intent(context, X5Activity.class);
        Bundle webViewBundle=new Bundle();
        webViewBundle.putSerializable("intentParam", intent_webviewParam);
        webViewBundle.putSerializable("newscontent", newsInfo);
        // The value is stored as a String through putSerializable, so the receiving screen must
        // read it back with the same key, "MallGridViewAdapter". No NEW_TASK flag is added here,
        // so when context is an Activity the new screen joins that Activity's task.
        webViewBundle.putSerializable("MallGridViewAdapter", mall_grid_position_toast);
        webViewIntent.putExtras(webViewBundle);
        context.startActivity(webViewIntent);

    }

    /**
     *有返回数值的界面
     * @param context
     * @param intent_webviewParam
     * @param newsInfo
     * @param requestCode 请求码
     */
    public static void intentToX5WebView(Activity context, WebViewIntentParam intent_webviewParam, NewListItemDataClass.NewListInfo newsInfo, int requestCode) {

        Intent webViewIntent  =   new Intent(context, X5Activity.class);
        Bundle webViewBundle=new Bundle();
        webViewBundle.putSerializable("intentParam", intent_webviewParam);
        webViewBundle.putSerializable("newscontent", newsInfo);
        webViewIntent.putExtras(webViewBundle);
        // The result returns to this Activity's onActivityResult with requestCode. A negative
        // requestCode makes this act like a plain start that delivers no result.
        context.startActivityForResult(webViewIntent, requestCode);
    }

    /**
     * 商城点赞且有返回数值的界面
     * @param context
     * @param intent_webviewParam
     * @param newsInfo
     * @param requestCode 请求码
     * @param intent
     * @param callback_curpostion 传过来判断点赞用
     */
    public static void intentToX5WebView(Activity context, WebViewIntentParam intent_webviewParam, NewListItemDataClass.NewListInfo newsInfo, int requestCode,Intent intent,String callback_curpostion) {

        // The caller's Intent is used as it is, so it must already name the screen to open; this
        // method only adds extras. putExtras merges these into any extras the Intent already
        // carries and overwrites entries with the same keys.
        Bundle webViewBundle=new Bundle();
        webViewBundle.putSerializable("intentParam", intent_webviewParam);
        webViewBundle.putSerializable("newscontent", newsInfo);
        webViewBundle.putSerializable("MallGridViewAdapter", callback_curpostion);
        intent.putExtras(webViewBundle);
        context.startActivityForResult(intent, requestCode);

    }

    /**
     * 使用传入的intent打开界面并等待返回数值
     */
    public static void intentToX5WebView(Activity context, WebViewIntentParam intent_webviewParam, NewListItemDataClass.NewListInfo newsInfo, int requestCode,Intent intent) {

        // Same as the overload above, but without the "MallGridViewAdapter" entry.
        Bundle webViewBundle=new Bundle();
        webViewBundle.putSerializable("intentParam", intent_webviewParam);
        webViewBundle.putSerializable("newscontent", newsInfo);
        intent.putExtras(webViewBundle);
        context.startActivityForResult(intent, requestCode);

    }

    /**
     *  X5WebViewActivity的顶部和底部都不隐藏，可编辑顶部标题
     * @param titleTop         顶部标题
     * @return
     */
    public static WebViewIntentParam nothideTopAndBottom(String titleTop) {
        // Both hide flags default to true, so both must be cleared here for both bars to show.
        WebViewIntentParam intent_webviewParam =   new WebViewIntentParam();
        intent_webviewParam.setHideTop(false);
        intent_webviewParam.setHideBottom(false);
        intent_webviewParam.setTitleTop(titleTop);
        return intent_webviewParam;

    }

    /**
     * 隐藏底部，不隐藏顶部
     * @param titleTop 顶部标题
     * @return
     */
    public static WebViewIntentParam hideBottom(String titleTop) {

        // isHideBottom keeps its default of true, so only the top bar shows, carrying titleTop.
        WebViewIntentParam intent_webviewParam =   new WebViewIntentParam();
        intent_webviewParam.setHideTop(false);
        intent_webviewParam.setTitleTop(titleTop);
        return intent_webviewParam;

    }

    /**
     * 隐藏顶部
     * @return
     */
    public static WebViewIntentParam hideTop() {

        // The bottom bar is made visible explicitly. titleTop stays null because the top bar is
        // hidden.
        WebViewIntentParam intent_webviewParam =   new WebViewIntentParam();
        intent_webviewParam.setHideBottom(false);
        intent_webviewParam.setHideTop(true);
        return intent_webviewParam;

    }

    /**
     * 设置信息的url
     * @param tourl
     * @return
     */
    public static NewListItemDataClass.NewListInfo setInfoUrl(String tourl) {

        // Only the url is filled in; every other NewListInfo field keeps the default that its
        // class gives it.
        NewListItemDataClass.NewListInfo info = new NewListItemDataClass.NewListInfo();
        info.setUrl(tourl);
        return info;

    }

    /**
     *
     * @param tourl  url
     * @param templetCode 模板code
     * @return
     */
    public static X5Fragment getX5Fragment(String tourl, String templetCode) {

        // Because of the WebViewIntentParam defaults, this fragment gets hidden top and bottom
        // bars, and only the template code is set. The arguments use the same two keys as the
        // activity launchers. They are set on a new fragment, before it is attached, as
        // setArguments requires.
        X5Fragment x5Fragment  =   new X5Fragment();
        WebViewIntentParam   webViewIntentParam  =   new WebViewIntentParam();
        webViewIntentParam.setTempletCode(templetCode);
        NewListItemDataClass.NewListInfo    v5NewListInfo=setInfoUrl(tourl);
        Bundle  bundle1 =   new Bundle();
        bundle1.putSerializable("intentParam", webViewIntentParam);
        bundle1.putSerializable("newscontent", v5NewListInfo);
        x5Fragment.setArguments(bundle1);
        return x5Fragment;

    }
}
