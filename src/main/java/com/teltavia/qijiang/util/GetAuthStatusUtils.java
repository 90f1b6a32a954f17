/*
 * Asks the server for the current user's authentication status and passes the parsed result to a
 * caller-supplied callback, but only when the response code is "0". getAuthStatus stores the
 * callback in a field, reads sessionId and token from BaseTools, fills the request map, and posts
 * it asynchronously with an AuthenticatedCallBack and an empty AuthenticatedDataClass to fill. The
 * inner callback reads that field later, when the response arrives. If getAuthStatus is called
 * again before the first reply, the newer callback receives both results.
 */
package com.teltavia.qijiang.util;

import android.content.Context;

import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.disclose.utils.UserMessageDataClass;
import com.teltavia.qijiang.find.dataclass.AuthenticatedDataClass;
import com.teltavia.qijiang.interfacer.AuthentiCallBack;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;

public class GetAuthStatusUtils {
    private UserMessageDataClass mUserMessageDataClass;
    private AuthentiCallBack authInterface;

    public void getAuthStatus(Context context, AuthentiCallBack authInterface) {
        this.authInterface = authInterface;

        RequestBuilder.RequestObject ro = new RequestBuilder.RequestObject();
        ro.method = "user/isAuthenticatedV2.html";
        ro.map.put("appId", Configs.appId);
        mUserMessageDataClass = BaseTools.getInstance().getSessionIdAndToken(context);
        ro.map.put("sessionId", mUserMessageDataClass.sessionId);
        ro.map.put("token", mUserMessageDataClass.token);
        AuthenticatedDataClass adc = new AuthenticatedDataClass();
        // 获取认证状态
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(ro,
                new AuthenticatedCallBack(), adc);
    }

    private class AuthenticatedCallBack implements GetDataFromServerCallBackInterface {
        @Override
        public void success(String method, DataClass data) {
            AuthenticatedDataClass adc = (AuthenticatedDataClass) data;
            // A null result or missing code ends silently. Because error and finish are empty,
            // failed requests never reach authInterface either.
            if (adc == null || adc.code == null)
                return;
            //处理认证类型
            if (adc.code.equals("0")) {
                authInterface.authentiCallback(adc);
            }
        }

        @Override
        public void error(String msg) {
        }


        @Override
        public void finish() {
        }
    }
}
