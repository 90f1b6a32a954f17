/*
 * Lets a user whose phone number is already registered elsewhere sign in here with that number and
 * a password, then stores the returned session in the local user record. onCreate reads a
 * prefilled number and a message from the launching Intent. Tapping commit runs checkMessage,
 * which validates the input and calls sendLogin, which posts a signed request to the login
 * endpoint. The inner callBack parses the reply, updates user row 1 through UserDao, and on
 * success returns RESULT_OK and closes. The activity field and mContext are shared with the
 * callback, so the reply is handled against this activity.
 */
package com.teltavia.qijiang.activity.firstpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.teltavia.basecomponet.utils.ForceLoginSingletonDialog;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.bean.response.LoginResponseBean;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.EncryptUtils;
import com.teltavia.qijiang.util.JavascriptInterfaceUtils;
import com.teltavia.qijiang.util.SPreferencesmyy;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class RegisteredInOtherAppActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Kept so the listeners and the inner callback can pass this activity as the Context for
     * toasts and UserDao.
     */
    private Activity activity;
    private EditText et_phone, et_pwd;
    private TextView tv_commit, tv_title, tv_text;
    private TextView forgetPassword;
    /**
     * Both are replaced in onCreate by Intent extras; getStringExtra returns null when an extra is
     * absent, and that null then reaches setText.
     */
    private String message = "";
    private String phoneNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.register_otherapp_act);
        message = getIntent().getStringExtra("message");
        phoneNum = getIntent().getStringExtra("phoneNum");
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The keyboard is closed before finishing so it does not stay over the previous
                // screen; this slide pair mirrors the right-in/left-out pair used when opening
                // ForgetPasswordActivity.
                BaseTools.getInstance().closeKeyBoard(et_pwd);
                finish();
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);

            }
        });
        tv_title = (TextView) findViewById(R.id.tv_top_title);
        tv_title.setText("注册");
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        // Prefills the number passed by the caller, so the user normally only types a password.
        et_phone.setText(phoneNum);
        tv_text = (TextView) findViewById(R.id.tv_text);
        tv_text.setText(message);
        forgetPassword = findViewById(R.id.forgetPassword);
        forgetPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetPassword:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                break;
            case R.id.tv_commit:
                checkMessage();
                break;
            default:
                break;
        }
    }

    private void checkMessage() {

        // Checks run in order: empty phone, phone format, empty password. Only the first failure
        // is shown, and only fully valid input reaches sendLogin.
        KeyboardUtils.hideSoftInput(this);

        String phone = et_phone.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        if (phone.equals("")) {
            Toast.makeText(activity, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (!BaseTools.getInstance().isNotNumber(phone)) {
            Toast.makeText(activity, "无效的手机号码", Toast.LENGTH_SHORT).show();
        } else if (pwd.equals("")) {
            Toast.makeText(activity, "请输入密码！", Toast.LENGTH_SHORT).show();
        } else {
            sendLogin();
        }

    }

    private void sendLogin() {
        // Posting requires network access and a stored user row with id 1, whose sessionId goes
        // into the request; without either, a toast is shown and nothing is sent.
        if (!BaseTools.getInstance().isNetworkOK(activity)) {
            showToast(Configs.NOTE_NONETWORK_MSG);
            return;
        }
        UserDao ud = new UserDao(activity);
        UserClass uc = ud.queryForId(1);
        if (uc == null) {
            showToast(Configs.COMMENT_FAIL);
            return;
        }
        HashMap map = new HashMap<>();
        map.put("appId", Configs.appId);
        map.put("sessionId", uc == null ? "" : uc.getSessionId());

        map.put("loginName", et_phone.getText().toString().trim());
        if (!TextUtils.isEmpty(et_pwd.getText().toString())) {
            // The password is never sent in plain text, only as the MD5 of its trimmed value.
            map.put("pwd", BaseTools.getInstance().getMD5(

                    et_pwd.getText().toString().trim()));
        } else {
            map.put("pwd", "");
        }

        map.put("place", Configs.place);
        map.put("lng", Configs.lng);
        map.put("lat", Configs.lat);
        try {
            // EncryptUtils.getMD5 builds signed parameters from the map and the login URL, and
            // HttpsUtils prepares them for xUtils. Flag 3 tells the callback to read the reply as
            // a login response. If MD5 is unavailable, the exception is only printed and the user
            // sees no message.
            RequestParams mParams = HttpsUtils.setXtuilsHttps(

                    EncryptUtils.getInstance().getMD5(map,
                            Net.URL + "/login.html"));
            x.http().post(mParams, new callBack(3));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private class callBack extends MainCallBack {
        /**
         * Selects how onMySuccess reads the body; only 3 is handled, so replies under any other
         * flag are ignored.
         */
        int flag = -1;

        public callBack(int tp) {
            flag = tp;
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Any transport failure shows a generic error toast, and onFinished still closes the
            // progress dialog afterwards.
            BaseTools.getInstance().showToast(activity, Configs.INTENT_ERROR);

        }

        @Override
        public void onFinished() {
            BaseTools.getInstance().closeProgressDialog();
        }

        @Override
        public void onMySuccess(String string) {
            try {
                // WANT_LOGIN_CODE sends the user to the login flow, code 0 means success, and any
                // other code shows the server's message.
                if (flag == 3) {
                    LoginResponseBean vb = new Gson().fromJson(string,
                            LoginResponseBean.class);
                    if (vb != null && vb.code == Configs.WANT_LOGIN_CODE) {
                        Configs.gotoLogin(activity);
                    } else if (vb != null && vb.code == 0) {
                        // A forced-login dialog left open is dismissed before the new session is
                        // stored.
                        if (ForceLoginSingletonDialog.INSTANCE.isShowing()) {
                            ForceLoginSingletonDialog.INSTANCE.disMiss();
                        }
                        // With no openId, a password that fails isLetterDigit reopens the
                        // forced-login dialog in mode 2, clears the field and returns before
                        // anything is saved, even though the server accepted the login. That check
                        // uses the raw, untrimmed text.
                        if (TextUtils.isEmpty(Configs.openId)) {
                            if (!com.teltavia.basecomponet.utils.BaseTools.isLetterDigit(et_pwd.getText().toString())) {
                                ForceLoginSingletonDialog.INSTANCE.showDialog(2);
                                et_pwd.setText("");
                                return;
                            }
                        } else {
                            // With an openId present, the token, login flag, image, phone, unionId
                            // and userId of row 1 are wiped first, so no earlier identity carries
                            // into this login.
                            UserDao userDao = new UserDao(activity);
                            UserClass userClass = userDao.queryForId(1);
                            userClass.setId(1);
                            userClass.setToken("");
                            userClass.setIs_login(0);
                            userClass.setImg_url("");
                            userClass.setTelephone("");
                            userClass.setUnionId("");
                            userClass.setUserId("");
                            new UserDao(activity).update(userClass);

                        }
                        BaseTools.getInstance().closeKeyBoard(et_phone);
                        BaseTools.getInstance().closeKeyBoard(et_pwd);
                        // Row 1 is read again after any wipe above. It is then filled with the
                        // server's token, nickname, image and email plus the entered phone, and
                        // marked logged in with login type 0.
                        UserDao ud = new UserDao(activity);
                        UserClass uc = ud.queryForId(1);
                        uc.setId(1);
                        uc.setToken(vb.data.token);
                        uc.setNickname(vb.data.nickName);
                        uc.setImg_url(vb.data.imgUrl);
                        uc.setTelephone(et_phone.getText().toString().trim());
                        uc.setIs_login(1);
                        uc.setLogin_type(0);
                        // Gender 0, 1 and 2 map to the undisclosed, male and female labels; any
                        // other value leaves the stored sex unchanged.
                        if (vb.data.gender == 0) {
                            uc.setSex("保密");
                        } else if (vb.data.gender == 1) {
                            uc.setSex("男");
                        } else if (vb.data.gender == 2) {
                            uc.setSex("女");
                        }
                        // The authentication state is saved in shared preferences under the key
                        // isAuthenticed as a display label rather than a boolean.
                        if (vb.data.isAuthenticated) {
                            SPreferencesmyy.setData(mContext,
                                    "isAuthenticed", "已认证");
                        } else {
                            SPreferencesmyy.setData(mContext,
                                    "isAuthenticed", "未认证");
                        }
                        uc.setEmail(vb.data.email);
                        ud.update(uc);
                        JavascriptInterfaceUtils.isPhoneLogined_true(mContext);
                        Intent intent = new Intent();

                        // RESULT_OK tells the starting activity that the login succeeded; the
                        // Intent carries no extras.
                        setResult(RESULT_OK, intent);
                        RegisteredInOtherAppActivity.this.finish();
                    } else {
                        BaseTools.getInstance().showToast(activity, vb.message);

                    }
                }
            } catch (Exception e) {
                // A malformed body or a missing field in the reply, such as a null data object,
                // throws and ends here, and a data-parsing error toast is shown.
                e.printStackTrace();
                BaseTools.getInstance().showToast(activity, "数据解析错误");
            }

        }

        @Override
        public void onWaiting() {
            // Shows a progress dialog while the request waits; onFinished closes it on both
            // success and failure.
            BaseTools.getInstance().openProgressDialog(mContext, null,
                    "正在获取数据，请稍后...");
        }

        /**
         * Progress, cancellation and start events need no handling here.
         */
        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException e) {

        }

        @Override
        public void onStarted() {

        }

    }

}
