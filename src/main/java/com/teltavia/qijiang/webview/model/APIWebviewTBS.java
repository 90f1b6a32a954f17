/*
 * A lazily created singleton that starts QbSdk's X5 environment and logs which web core the
 * library chose once its views are ready.
 */
package com.teltavia.qijiang.webview.model;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

/**
 * 腾讯X5内核初始化，用户同意隐私政策后调用
 */
public class APIWebviewTBS {

    private static final String TAG = "APIWebviewTBS";

    private static APIWebviewTBS mAPIWebview;

    private APIWebviewTBS() {
    }

    /**
     * synchronized, so two threads that call this first at the same time still get the same
     * instance.
     */
    public static synchronized APIWebviewTBS getAPIWebview() {
        if (mAPIWebview == null) {
            mAPIWebview = new APIWebviewTBS();
        }
        return mAPIWebview;
    }

    /**
     * Only the view-ready callback reports anything, and only to the log.
     */
    public void initTbs(Context context) {
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                // false 时使用系统内核
                Log.d(TAG, "onViewInitFinished: " + isX5);
            }
        });
    }
}
