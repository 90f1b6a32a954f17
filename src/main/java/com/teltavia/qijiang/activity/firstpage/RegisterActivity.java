/*
 * First registration step: takes a phone number and asks the server to send a verification code to
 * it. Tapping commit checks the trimmed number, then getCaptcha signs a request built from the
 * stored user's session, the phone, type "0" and the current timestamp. While the request waits,
 * the callback shows a progress dialog. Depending on the reply code, it opens the code-entry
 * screen, opens the registered-in-another-app screen or shows a toast. When either child screen
 * returns RESULT_OK, this screen returns RESULT_OK too and closes.
 */
package com.teltavia.qijiang.activity.firstpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.bean.response.AllBackData;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.EncryptUtils;
import com.teltavia.qijiang.util.TimeFormateUtils;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private Activity activity;
    private TextView tv_commit;
    private EditText et_phone;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.register_phone_act);
        initView();

    }

    private void initView() {
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard attached to the phone field before the screen closes and
                // slides out.
                BaseTools.getInstance().closeKeyBoard(et_phone);

                RegisterActivity.this.finish();
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_top_title);
        tv_title.setText("注册");
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);

        et_phone = (EditText) findViewById(R.id.et_phone);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                //下一步
                String phoneNum1 = et_phone.getText().toString().trim();
                // The empty check comes first so blank input gets its own prompt instead of the
                // invalid-number message.
                if (phoneNum1.equals("")) {
                    Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A true result from isNotNumber is taken as a valid number; false shows "无效的手机号码"
                // (invalid phone number) and stops.
                boolean isPhoneNumberNuNFit = BaseTools.getInstance().isNotNumber(phoneNum1);
                if (!isPhoneNumberNuNFit) {
                    Toast.makeText(activity, "无效的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCaptcha();
                break;
            default:
                break;
        }
    }

    /**
     * Repeats the onClick checks but only shows toasts; it returns nothing, so getCaptcha goes on
     * whatever the outcome.
     */
    private void checkMessage() {
        String phoneNum = et_phone.getText().toString().trim();
        if (phoneNum.equals("")) {
            Toast.makeText(activity, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isPhoneNumberNuNFit = BaseTools.getInstance().isNotNumber(phoneNum);
        if (!isPhoneNumberNuNFit) {
            Toast.makeText(activity, "无效的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

    }

    private void getCaptcha() {
        checkMessage();
        // The stored user row under id 1 supplies the session; when it is missing, the no-network
        // message is shown and no request is sent.
        UserClass uc = new UserDao(activity).queryForId(1);
        if (uc == null) {
            showToast(Configs.NOTE_NONETWORK_MSG);
            return;
        }
        HashMap postParams = new HashMap<>();
        postParams.put("appId", Configs.appId);
        postParams.put("sessionId", uc.getSessionId());
        postParams.put("phone", et_phone.getText().toString().trim());
        postParams.put("type", "0");

        long dd = System.currentTimeMillis();
        // Current time in milliseconds, formatted by TimeFormateUtils, is sent as the request's
        // time field.
        postParams.put("time", TimeFormateUtils.timestamp(dd));

        try {
            // EncryptUtils turns the map and the URL into signed RequestParams, which HttpsUtils
            // then prepares. If MD5 is unavailable, the exception is only printed and no request
            // is sent.
            RequestParams params = HttpsUtils.setXtuilsHttps(EncryptUtils.getInstance().getMD5(postParams, Net.URL + "getCaptcha.html"));
            x.http().post(params,new callBack(1));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These two codes match the startActivityForResult calls in the callback: 12322 for code
        // entry and 10003 for the registered-elsewhere screen.
        if((requestCode==10003||requestCode==12322)&&resultCode == Activity.RESULT_OK){
            setResult(RESULT_OK);
            finish();

        }
    }

    private class callBack extends MainCallBack {

        /**
         * Only flag 1 is handled in onMySuccess; any other value ignores the reply.
         */
        int flag = -1;

        public callBack(int flag) {
            this.flag = flag;
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            BaseTools.getInstance().showToast(activity, Configs.INTENT_ERROR);
        }

        @Override
        public void onFinished() {
            // Closes the progress dialog opened in onWaiting.
            BaseTools.getInstance().closeProgressDialog();
        }

        @Override
        public void onMySuccess(String result) {
            try {
                if (flag == 1) {
                    Gson gson = new Gson();
                    AllBackData dataBean = gson.fromJson(result, AllBackData.class);
                    if (dataBean != null && dataBean.code == Configs.WANT_LOGIN_CODE) {
                        Configs.gotoLogin(activity);
                    } else if(dataBean != null && (dataBean.code == 0 || dataBean.code == -105000104 || dataBean.code == -105000105)) {
                        if (dataBean.code == 0) {
                            BaseTools.getInstance().showToast(activity,"验证码已发送，请注意查收！");
                        } else if (dataBean.code == -105000104){
                            BaseTools.getInstance().showToast(activity,"您拉取验证码太过频繁，请稍后再试！");
                        } else if (dataBean.code == -105000105){
                            BaseTools.getInstance().showToast(activity,"已达到验证码发送上限，请明日再试！");
                        }

                        Intent intent = new Intent(mContext, RegisterActivity_VerificationCode.class);
                        //获取当前输入的手机号（原始输入）
                        String phoneNumberNowNoDeal = et_phone.getText().toString().trim();

                        // The number is read from the field again at reply time, so an edit made
                        // while waiting is what gets passed on.
                        intent.putExtra("phoneNum",phoneNumberNowNoDeal);
                        startActivityForResult(intent, 12322);

                    } else if(dataBean != null && dataBean.code == -102000103){
                        if (!dataBean.message.isEmpty()){
                            Intent intent = new Intent(mContext, RegisteredInOtherAppActivity.class);
                            intent.putExtra("message",dataBean.message);
                            //获取当前输入的手机号（原始输入）
                            String phoneNumberNowNoDeal = et_phone.getText().toString().trim();
                            intent.putExtra("phoneNum",phoneNumberNowNoDeal);
                            startActivityForResult(intent,10003);
                        } else {
                            BaseTools.getInstance().showToast(activity,"未获取到已注册的区县联盟APP信息");
                        }
                    } else {
                        // Any other code shows the message text from the server.
                        BaseTools.getInstance().showToast(activity,dataBean.message);
                    }

                }
            } catch (Exception e) {
                // Parse failures and other exceptions in this handler end here with the "数据解析错误"
                // (data parse error) toast.
                e.printStackTrace();
                BaseTools.getInstance().showToast(activity, "数据解析错误");
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException arg0) {

        }


        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onWaiting() {
            // Opens the "please wait" progress dialog that onFinished closes.
            BaseTools.getInstance().openProgressDialog(mContext, null, "正在获取数据，请稍后...");
        }
    }
}
