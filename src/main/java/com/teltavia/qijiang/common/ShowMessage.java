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
 * The red dot on a page's avatar: shown while the logged-in user has replies they have not read.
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
     * Asks the server how many replies came since the user last read them ("commentStatisticsTime")
     * and shows the dot when there are any; without a login nothing is asked.
     */
    public void getUnreadCommentInfo(Activity activity, final View newInformation) {
        if (ObjectUtils.isEmpty(Configs.getUserInfo().getToken())) {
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
