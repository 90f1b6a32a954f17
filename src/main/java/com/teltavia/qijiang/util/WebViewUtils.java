/*
 * Gives the app's WebViews three shared behaviours. A static method tags the user agent with the
 * package name and version name. A static URL filter returns the boolean that
 * shouldOverrideUrlLoading expects. An instance, registered as the download listener, hands each
 * download address to the system. Only the download handler uses the stored context.
 */
package com.teltavia.qijiang.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Shared handling of the app's web pages: the user agent that tells the pages they run in the app,
 * which addresses stay in the page and which go to other apps, and downloads, which the system
 * opens.
 */
public class WebViewUtils implements DownloadListener {

    private final Context context;

    public WebViewUtils(Context context) {
        this.context = context;
    }

    /**
     * Adds the app's name and version to the page's user agent, once.
     */
    public static void setUserAgentString(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        // Example: for package com.teltavia.qijiang the marker is " com.teltavia.qijiang/"
        // followed by the version name; the contains check stops repeated calls from adding it
        // twice.
        String marker = " " + context.getPackageName() + "/" + com.blankj.utilcode.util.AppUtils.getAppVersionName();
        String userAgent = settings.getUserAgentString();
        if (userAgent == null) {
            userAgent = "";
        }
        if (!userAgent.contains(marker)) {
            settings.setUserAgentString(userAgent + marker);
        }
    }

    /**
     * Web addresses load in the page; any other scheme (phone, mail, other apps) is handed to the
     * system, and the page stays where it is.
     */
    public static boolean shouldOverrideUrlLoading(Activity activity, WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            // false lets the WebView load the address itself; a null url is treated the same way.
            return false;
        }
        // tel: opens the dialer with the number filled in rather than placing a call.
        Intent intent = new Intent(url.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Returns true even when no app could take the intent, so the page never tries to load
        // that scheme.
        return true;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because the stored context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
