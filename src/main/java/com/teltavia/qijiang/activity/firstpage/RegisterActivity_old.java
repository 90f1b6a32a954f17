/*
 * Registers a user with a phone number, an SMS captcha and a password, then logs straight in with
 * the same credentials. The send-code button checks the phone and posts a getCaptcha request. When
 * that request succeeds, a 60-second countdown runs on the button. The commit button checks all
 * three fields and posts the register request. When registration succeeds, the phone is saved to
 * the local user row with id 1 and a login request follows; when login succeeds, the token and
 * profile go into that row and the screen closes with RESULT_OK. All three requests share one
 * callBack class told apart by its flag (1, 2, 3), and every request needs local row 1 to exist
 * because its sessionId comes from there.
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

import com.google.gson.Gson;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.bean.response.AllBackData;
import com.teltavia.qijiang.bean.response.LoginResponseBean;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.EncryptUtils;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.TimeFormateUtils;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 注册页
 */
public class RegisterActivity_old extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this instance so the anonymous listeners, the TimerTask and callBack can show toasts
     * and post to the UI thread through it.
     */
    private Activity activity;

    private TextView tv_title;
    private TextView tv_commit, btn_sendCode;
    private EditText et_phone, et_code, et_pwd;

    // 定时器
    private Timer timer;
    private TimerTask task;
    /**
     * Countdown state shared by onClick, timeAction and callBack: 60 means idle and a new code may
     * be requested, any other value means the countdown is running.
     */
    private int num = 60;// 倒计时


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = RegisterActivity_old.this;
        setContentView(R.layout.register_activity);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard for each of the three inputs before leaving, then plays the
                // reverse slide animation.
                BaseTools.getInstance().closeKeyBoard(et_code);
                BaseTools.getInstance().closeKeyBoard(et_phone);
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
        btn_sendCode = (TextView) findViewById(R.id.btn_sendCode);
        btn_sendCode.setOnClickListener(this);


        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        et_pwd = (EditText) findViewById(R.id.et_pwd);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                checkMessage();
                break;
            case R.id.btn_sendCode:
                // The phone is trimmed, so an input of only spaces counts as empty and gets the
                // "请输入手机号" toast.
                String phone = et_phone.getText().toString().trim();
                if (phone.equals("")) {
                    Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // A false result from isNotNumber is treated as an invalid phone, and no
                    // request is sent.
                    if (!BaseTools.getInstance().isNotNumber(phone)) {
                        Toast.makeText(activity, "无效的手机号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Only sends a request while num is 60, so taps during the countdown do nothing.
                if (num != 60) {
                    //正在倒计时
                    return;
                } else {
                    getCaptcha();//获取验证码
                }
                break;
            default:
                break;
        }
    }

    //检查注册信息
    private void checkMessage() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();

        // The checks run in order (phone, then captcha, then the combined check), and the first
        // one that fails shows its toast and stops.
        if (phone.equals("")) {
            Toast.makeText(activity, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (!BaseTools.getInstance().isNotNumber(phone)) {
                Toast.makeText(activity, "无效的手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (code.equals("")) {
            Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // By this point phone and code are known to be non-empty, so in practice this toast
        // appears only when the password is empty.
        if (pwd.equals("") || code.equals("") || phone.equals("")) {
            Toast.makeText(activity, "请把注册信息输入完整！", Toast.LENGTH_SHORT).show();
            return;
        }
        sendRegisterData();
    }

    // 倒计时事件
    private void timeAction() {
        // A new Timer is made on each call; the num == 60 checks in onClick and callBack keep two
        // countdowns from starting at once.
        timer = new Timer();
        task = new TimerTask() {
            public void run() {
                num--;
                // Trace: num drops from 60 to 59 on the first tick, which shows "59秒后重发"; after 58
                // more ticks num reaches 1, the timer and task are cancelled, and the button is
                // reset.
                if (num == 1) {
                    timer.cancel();
                    task.cancel();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_sendCode.setClickable(true);
                            btn_sendCode.setText("发送验证码");
                            btn_sendCode.setBackgroundResource(R.drawable.bg_yuanjiao_blue);
                            // num is set back to 60 only inside this UI-thread runnable, so
                            // sending is unlocked at the same moment the button text goes back.
                            num = 60;
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_sendCode.setText(num + "秒后重发");
                            btn_sendCode.setBackgroundResource(R.drawable.bg_yuanjiao_gray);
                        }
                    });
                }
            }
        };
        // First tick after 100 ms, then one tick per 1000 ms, so the countdown lasts about 59
        // seconds.
        timer.schedule(task, 100, 1000);
    }

    //获取验证码
    private void getCaptcha() {
        //获取用户信息
        UserClass uc = new UserDao(this.activity).queryForId(1);
        // Without local user row 1 there is no sessionId, so the request is dropped and the
        // no-network message is shown.
        if (uc == null) {
            showToast(Configs.NOTE_NONETWORK_MSG);
            return;
        }
        RequestParams params = null;
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("appId", Configs.appId);
        parameter.put("sessionId", uc.getSessionId());
        parameter.put("phone", et_phone.getText().toString().trim());
        parameter.put("type", "0");// 0：注册
        // The time field is the current time in milliseconds, formatted by
        // TimeFormateUtils.timestamp.
        parameter.put("time", TimeFormateUtils.timestamp(System.currentTimeMillis()));
        try {
            // The parameter map and the getCaptcha URL go to EncryptUtils.getMD5, and
            // setXtuilsHttps wraps its result before the POST; flag 1 routes the reply to the
            // captcha branch.
            params = HttpsUtils.setXtuilsHttps(EncryptUtils.getInstance().getMD5(parameter, Net.URL + "getCaptcha.html"));
            x.http().post(params, new callBack(1));
        } catch (NoSuchAlgorithmException e) {
            // If the digest algorithm is missing, only the stack trace is printed: no request is
            // sent and the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * One callback type serves all three requests; the flag passed in picks which branch parses
     * the response.
     */
    private class callBack extends MainCallBack {
        /**
         * 1 = captcha, 2 = register, 3 = login; -1 matches no branch.
         */
        int flag = -1;

        public callBack(int flag) {
            this.flag = flag;
        }

        @Override
        public void onMySuccess(String result) {
            try {
                if (flag == 1) {// 验证码
                    AllBackData emcd = new Gson().fromJson(result, AllBackData.class);
                    // A WANT_LOGIN_CODE reply sends the user to the login screen through
                    // Configs.gotoLogin, whichever request it answers.
                    if (emcd != null && emcd.code == Configs.WANT_LOGIN_CODE) {
                        Configs.gotoLogin(activity);
                    } else if (emcd != null && emcd.code == 0) {
                        BaseTools.getInstance().showToast(activity, "验证码已发送，请注意查收！");
                        // Starts the countdown only if it is not already running.
                        if (num == 60) {
                            timeAction();
                        }
                    } else {
                        BaseTools.getInstance().showToast(activity, emcd.message);
                    }
                } else if (flag == 2) {//请求注册接口
                    AllBackData emcd = new Gson().fromJson(result, AllBackData.class);
                    if (emcd != null && emcd.code == Configs.WANT_LOGIN_CODE) {
                        Configs.gotoLogin(activity);
                    } else if (emcd != null && emcd.code == 0) {//保存手机号，登录接口使用
                        BaseTools.getInstance().showToast(activity, "用户注册成功");
                        // Reloads row 1, forces its id to 1 and updates it in place, so the same
                        // single user row is always overwritten.
                        UserClass uc = new UserDao(RegisterActivity_old.this.activity).queryForId(1);
                        uc.setId(1);
                        uc.setTelephone(et_phone.getText().toString().trim());
                        new UserDao(RegisterActivity_old.this.activity).update(uc);

                        //去登录
                        sendLogin();
                    } else {
                        BaseTools.getInstance().showToast(activity, emcd.message);
                    }
                } else if (flag == 3) {// 这里是登录，
                    LoginResponseBean emcd = new Gson().fromJson(result, LoginResponseBean.class);
                    if (emcd != null && emcd.code == Configs.WANT_LOGIN_CODE) {
                        Configs.gotoLogin(activity);
                    } else if (emcd != null && emcd.code == 0) {
                        // 关闭键盘
                        BaseTools.getInstance().closeKeyBoard(et_code);
                        BaseTools.getInstance().closeKeyBoard(et_phone);
                        BaseTools.getInstance().closeKeyBoard(et_pwd);
                        // 登陆成功，修改用户信息
                        UserClass uc = new UserDao(RegisterActivity_old.this.activity).queryForId(1);//取出本地持久化类
                        uc.setId(1);
                        // The token, nickname and image URL from the login reply are copied into
                        // the local row before it is saved below.
                        uc.setToken(emcd.data.token);
                        uc.setNickname(emcd.data.nickName);
                        uc.setImg_url(emcd.data.imgUrl);
                        //保存手机号
                        uc.setTelephone(et_phone.getText().toString().trim());
                        uc.setIs_login(1);
                        uc.setLogin_type(0);
                        // Gender 0, 1 and 2 map to the three display strings; any other value
                        // leaves the stored sex unchanged.
                        if (emcd.data.gender == 0) {
                            uc.setSex("保密");
                        } else if (emcd.data.gender == 1) {
                            uc.setSex("男");
                        } else if (emcd.data.gender == 2) {
                            uc.setSex("女");
                        }
                        // The authentication state is stored in shared preferences under the key
                        // "isAuthenticed", not in the user row.
                        if (emcd.data.isAuthenticated)
                            SPreferencesmyy.setData(mContext, "isAuthenticed", "已认证");
                        else SPreferencesmyy.setData(mContext, "isAuthenticed", "未认证");

                        //保存邮箱
                        uc.setEmail(emcd.data.email);

                        new UserDao(RegisterActivity_old.this.activity).update(uc);
                        Intent intent = new Intent();
                        // RESULT_OK tells the activity that started this screen that the user is
                        // now registered and logged in.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        BaseTools.getInstance().showToast(activity, emcd.message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception thrown while parsing or saving, in any branch, ends here with the
                // generic parse-error toast.
                BaseTools.getInstance().showToast(activity, "数据解析错误");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            BaseTools.getInstance().showToast(activity, Configs.INTENT_ERROR);
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {
            // Closes the progress dialog that onWaiting opened, whether the request succeeded or
            // failed.
            BaseTools.getInstance().closeProgressDialog();
        }

        @Override
        public void onWaiting() {
            BaseTools.getInstance().openProgressDialog(mContext, null, "正在获取数据，请稍后...");
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }
    }

    // 注册
    private void sendRegisterData() {
        // Register and login check the network first; the captcha request does not.
        if (!BaseTools.getInstance().isNetworkOK(activity)) {
            showToast(Configs.NOTE_NONETWORK_MSG);
            return;
        }
        //获取用户信息
        UserClass uc = new UserDao(this.activity).queryForId(1);
        if (uc == null) {
            showToast(Configs.COMMENT_FAIL);
            return;
        }
        RequestParams params = new RequestParams(Net.URL + "/register.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", uc.getSessionId());
        params.addBodyParameter("loginName", et_phone.getText().toString().trim());
        // The trimmed password is hashed with BaseTools.getMD5, and sendLogin hashes the same text
        // the same way, so the automatic login sends the same value.
        params.addBodyParameter("pwd", BaseTools.getInstance().getMD5(et_pwd.getText().toString().trim()));
        params.addBodyParameter("captcha", et_code.getText().toString().trim());
        // Register and login build RequestParams directly and only wrap them with setXtuilsHttps,
        // unlike the captcha request, which goes through EncryptUtils.getMD5.
        RequestParams newParams = HttpsUtils.setXtuilsHttps(params);
        x.http().post(newParams, new callBack(2));
    }

    // 登录（注册成功后直接登录）
    private void sendLogin() {
        if (!BaseTools.getInstance().isNetworkOK(activity)) {
            showToast(Configs.NOTE_NONETWORK_MSG);
            return;
        }
        //获取用户信息
        UserClass uc = new UserDao(this.activity).queryForId(1);
        if (uc == null) {
            showToast(Configs.COMMENT_FAIL);
            return;
        }
        RequestParams params = new RequestParams(Net.URL + "/login.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", uc == null ? "" : uc.getSessionId());
        params.addBodyParameter("loginName", et_phone.getText().toString().trim());
        // The empty check uses the untrimmed text, so a password of only spaces is still hashed
        // after trimming; a truly empty field sends an empty pwd.
        if (!TextUtils.isEmpty(et_pwd.getText().toString()))
            params.addBodyParameter("pwd", BaseTools.getInstance().getMD5(et_pwd.getText().toString().trim()));
        else
            params.addBodyParameter("pwd", "");
        // Place and coordinates are read from static fields on Configs at the time the request is
        // built.
        params.addBodyParameter("place", Configs.place);
        params.addBodyParameter("lng", Configs.lng);
        params.addBodyParameter("lat", Configs.lat);
        RequestParams newParams = HttpsUtils.setXtuilsHttps(params);
        x.http().post(newParams, new callBack(3));
    }
}
