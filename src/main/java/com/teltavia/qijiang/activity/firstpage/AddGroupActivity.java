/*
 * Collects one phone number and posts it, together with the stored user token and app id, to the
 * add-group endpoint, then shows the server's answer as a toast. The screen has only two actions:
 * the back button finishes the screen, and submit runs local validation before any network call.
 */
package com.teltavia.qijiang.activity.firstpage;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.http.HttpCallBack;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.net.Net;

import java.util.HashMap;
import java.util.Map;

public class AddGroupActivity extends BaseActivity {

    /**
     * Holds the administrator's phone number; submitInfo reads it twice, trimming it each time.
     */
    private EditText etGroupNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        initView();
    }

    private void initView() {
        etGroupNum = (EditText) findViewById(R.id.etGroupNum);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_top_title)).setText("添加群主");
        findViewById(R.id.ivSubmit).setOnClickListener(v -> submitInfo());
    }

    private void submitInfo() {
        KeyboardUtils.hideSoftInput(this);
        Map<String, String> paramsMap = new HashMap<>(2);
        paramsMap.put("token",Configs.getUserToken());
        paramsMap.put("appId",Configs.appId);
        // The token and appId entries are already in the map, but an invalid number returns here
        // and the map is dropped without sending any request.
        if (RegexUtils.isMobileSimple(etGroupNum.getText().toString().trim())){
            paramsMap.put("adminPhone",etGroupNum.getText().toString().trim());
        }else {
            showToast("请输入正确的手机号码");
            return;
        }

        HttpHelper.getInstance().post(null, Net.ADD_GROUP, paramsMap, new HttpCallBack<CustomResponse>() {
            @Override
            public void onSuccess(CustomResponse response) {
                // Any non-negative code counts as success, and an empty success message falls back
                // to a fixed confirmation text.
                if (response.code >= 0){
                    showToast(TextUtils.isEmpty(response.getMessage())?"添加成功":response.getMessage());
                }else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failures are left to the HttpCallBack default handling; this screen adds no
                // reaction of its own.
                super.onFailure(msg);
            }
        });
    }
}
