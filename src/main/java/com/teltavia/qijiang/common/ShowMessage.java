package com.teltavia.qijiang.common;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.http.RequestCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.SPreferencesmyy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 顶栏头像上的新消息红点：有未读的评论回复时显示
 */
public class ShowMessage {
    private static ShowMessage instance;

    public static synchronized ShowMessage getInstance() {
        if (instance == null) {
            instance = new ShowMessage();
        }
        return instance;
    }

    /**
     * 查询上次查看评论之后的新回复数，有则显示红点，没有则隐藏；未登录时不查询
     */
    public void getUnreadCommentInfo(Activity activity, final View newInformation) {
        if (activity == null || newInformation == null || ObjectUtils.isEmpty(Configs.getUserInfo().getToken())) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appId", Configs.appId);
        params.put("sessionId", Configs.getUserSession());
        params.put("token", Configs.getUserToken());
        params.put("lastReadTime", SPreferencesmyy.getData(activity, "commentStatisticsTime", "").toString());
        HttpHelper.getInstance().post(null, Net.URL + "getUnreadReplyCount.html", params, new RequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.optInt("code", -1) == 0 && obj.has("data") && !obj.optString("data").equals("0")) {
                        newInformation.setVisibility(View.VISIBLE);
                    } else {
                        newInformation.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    newInformation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
