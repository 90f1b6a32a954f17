/*
 * Shows the screen after a successful registration: it calls
 * JavascriptInterfaceUtils.isPhoneLogined_true, shows two messages with red HTML highlights, and
 * can open a detail web page. finish is overridden, so every way of leaving (back arrow, commit
 * button, or the system calling finish) returns RESULT_OK to the caller.
 */
package com.teltavia.qijiang.activity.firstpage;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.JavascriptInterfaceUtils;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

/**
 * 注册成功页
 */
public class RegisterSuccessActivity extends BaseActivity implements View.OnClickListener {
    private Activity activity;

    private TextView tv_title;
    private TextView tv_commit;
    private TextView tv_tongxingzheng;
    private TextView tv_tongxingzheng2;
    private LinearLayout linear_detail;//详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = RegisterSuccessActivity.this;
        setContentView(R.layout.register_success_act);
        initView();
    }

    @Override
    public void finish() {
        // The result is set here rather than in each click handler so the back arrow and the
        // commit button both report success.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    private void initView() {
        // Called before any views are wired, with this activity as its argument.
        JavascriptInterfaceUtils.isPhoneLogined_true(this);
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_top_title);
        tv_title.setText("注册");

        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        tv_tongxingzheng = (TextView) findViewById(R.id.tv_tongxingzheng);
        // Html.fromHtml renders the font tag, so only the pass name appears in the given red.
        tv_tongxingzheng.setText(Html.fromHtml("您已成功注册" + "<font color='#dd1718'>重庆客户端联盟通行证</font>"));
        tv_tongxingzheng2 = (TextView) findViewById(R.id.tv_tongxingzheng2);
        tv_tongxingzheng2.setText(Html.fromHtml("你还可以通过该通行证的注册手机号和密码直接登录" + "<font color='#dd1718'>重庆客户端联盟</font>中的应用"));

        linear_detail = (LinearLayout) findViewById(R.id.linear_detail);
        linear_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                finish();
                break;
            case R.id.linear_detail:
                WebViewIntentParam webViewIntentInfo = new WebViewIntentParam();
                // The web page keeps its top bar with the given title but hides the top "more"
                // control.
                webViewIntentInfo.isHideTop = false;
                webViewIntentInfo.titleTop = "区县联盟";
                webViewIntentInfo.isHideTopMore = true;
                // Opens the X5 web view in mContext at the URL built by IntentManager.setInfoUrl
                // from Net.quxianlianmengUrl; this screen stays open underneath.
                IntentManager.intentToX5WebView(mContext, webViewIntentInfo, IntentManager
                        .setInfoUrl(Net.quxianlianmengUrl));
                break;
            default:
                break;
        }
    }


}
