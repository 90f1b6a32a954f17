package com.teltavia.qijiang.common;

import android.app.Activity;
import android.text.TextUtils;

import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @类名 : AddViewCount.class
 * @作用 : 增加阅读量（increaseViewCount）
 */
public class AddViewCount {

    private static AddViewCount instance;

    private AddViewCount() {
    }

    public static synchronized AddViewCount getInstance() {
        if (instance == null) {
            instance = new AddViewCount();
        }
        return instance;
    }

    /**
     * 增加阅读量
     *
     * @param sourceId   信息ID
     * @param sourceType 信息类型
     */
    public void addViewCount(Activity activity, String sourceId, String sourceType) {
        String sessionId = "";
        String token = "";
        UserClass user = new UserDao(activity.getApplicationContext()).queryForId(1);
        if (user != null) {
            sessionId = TextUtils.isEmpty(user.getSessionId()) ? "" : user.getSessionId();
            token = TextUtils.isEmpty(user.getToken()) ? "" : user.getToken();
        }
        RequestParams params = new RequestParams(Net.URL + "increaseViewCount.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("sourceType", sourceType);
        params.addBodyParameter("sourceId", sourceId);
        x.http().post(HttpsUtils.setXtuilsHttps(params), new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
            }
        });
    }
}
