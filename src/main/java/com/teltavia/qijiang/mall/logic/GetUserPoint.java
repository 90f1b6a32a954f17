/*
 * Fetches the signed-in user's point balance from the mall service and writes it into the TextView
 * passed in. The stored user record with id 1 supplies the session id and token. Without a token
 * nothing is sent. The view is updated only inside the asynchronous success callback.
 */
package com.teltavia.qijiang.mall.logic;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.http.RequestCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserPoint {
    public void getUserPointInfo(final Context mContext, TextView integralSurplus) {
        UserDao dao = new UserDao(mContext);
        // Only the row with id 1 is read, and its token and session id authenticate the request.
        UserClass uc = dao.queryForId(1);
        // A null or empty token ends the call before any request is made, so the view keeps its
        // current text.
        if (TextUtils.isEmpty(uc.getToken())){
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("v", "1");
        map.put("appId", Configs.appId);
        map.put("sessionId", uc.getSessionId());
        map.put("token", uc.getToken());

        HttpHelper.getInstance().post(null, Net.MALL_GET_USER_POINT, map, new RequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject root = new JSONObject(result);

                    // Success needs a code field equal to 0. Any other code, or a missing one,
                    // shows the server's message as a toast instead.
                    if (root.has("code") && root.optInt("code") ==0){
                        integralSurplus.setText("积分余额  "+ root.optString("data"));
                    }else {
                        BaseTools.getInstance().showToast(mContext,root.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored, so the view keeps whatever text it had.
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
