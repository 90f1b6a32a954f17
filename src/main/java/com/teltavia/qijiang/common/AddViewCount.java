package com.teltavia.qijiang.common;

import android.app.Activity;

import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Counts one more view of an item on the server (increaseViewCount.html); the answer is not used.
 */
public class AddViewCount {

    private static AddViewCount instance;

    public static synchronized AddViewCount getInstance() {
        if (instance == null) {
            instance = new AddViewCount();
        }
        return instance;
    }

    public void addViewCount(Activity activity, String sourceId, String sourceType) {
        RequestParams params = new RequestParams(Net.URL + "increaseViewCount.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", Configs.getUserSession());
        params.addBodyParameter("token", Configs.getUserToken());
        params.addBodyParameter("sourceType", sourceType);
        params.addBodyParameter("sourceId", sourceId);
        x.http().post(params, new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
            }
        });
    }
}
