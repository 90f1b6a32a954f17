/*
 * Resets a forgotten password with two requests that share one callback class. getCaptcha posts a
 * signed request for a code to be sent to the phone. sendNewPassword posts the phone, that code
 * and the hashed new password to findPwd.html. The callBack flag tells the two answers apart: a
 * sent captcha starts the resend countdown, and a successful reset returns RESULT_OK and closes
 * the screen. num and timer carry the countdown between the click handler, the timer thread and
 * the UI thread.
 */
package com.teltavia.qijiang.activity.firstpage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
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
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Forgotten password: the user's phone gets a captcha (type 2, a registered number), then the
 * captcha and a new password set the password again.
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private Activity activity;
    private EditText et_phone;
    private EditText et_code;
    private EditText et_pwd;
    private TextView btn_sendCode;
    private Timer timer;
    /**
     * 60 means no countdown is running. During a countdown it holds the seconds left, and it is
     * set back to 60 when the countdown ends.
     */
    private int num = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.forget_password_act);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        ((TextView) findViewById(R.id.tv_top_title)).setText("找回密码");
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        btn_sendCode = (TextView) findViewById(R.id.btn_sendCode);
        btn_sendCode.setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
        String phoneNum = getIntent().getStringExtra("phoneNum");
        if (phoneNum != null) {
            et_phone.setText(phoneNum);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sendCode:
                // A countdown is running, so repeated taps send nothing until num is back to 60.
                if (num != 60) {
                    return;
                }
                // The trimmed phone text must pass BaseTools.isNotNumber; otherwise a toast is
                // shown and no request is made.
                if (!BaseTools.getInstance().isNotNumber(et_phone.getText().toString().trim())) {
                    Toast.makeText(activity, "无效的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCaptcha();
                break;
            case R.id.tv_commit:
                checkMessage();
                break;
            default:
                break;
        }
    }

    private void checkMessage() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        // All three fields are trimmed first, so a field holding only spaces counts as empty.
        if (phone.equals("") || code.equals("") || pwd.equals("")) {
            Toast.makeText(activity, "请把信息输入完整！", Toast.LENGTH_SHORT).show();
        } else if (!com.teltavia.basecomponet.utils.BaseTools.isLetterDigit(pwd)) {
            Toast.makeText(activity, R.string.password_warning, Toast.LENGTH_SHORT).show();
        } else {
            sendNewPassword(phone, code, pwd);
        }
    }

    private void timeAction() {
        // Cancels any earlier timer, so two countdowns never decrement num at the same time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The first tick comes 100 ms after scheduling, then one every 1000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // num is decremented on the timer thread; the views are changed only inside
                // runOnUiThread.
                num--;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Traced from 60, the ticks show 59 down to 2 seconds. The tick that
                        // brings num to 1 stops the timer, restores the blue send button and sets
                        // num back to 60, which reopens the send path in onClick.
                        if (num <= 1) {
                            timer.cancel();
                            btn_sendCode.setText("发送验证码");
                            btn_sendCode.setBackgroundResource(R.drawable.bg_yuanjiao_blue);
                            num = 60;
                        } else {
                            btn_sendCode.setText(num + "秒后重发");
                            btn_sendCode.setBackgroundResource(R.drawable.bg_yuanjiao_gray);
                        }
                    }
                });
            }
        }, 100, 1000);
    }

    private void getCaptcha() {
        KeyboardUtils.hideSoftInput(this);
        // The captcha request needs a sessionId from row 1. Without that row, a no-network toast
        // is shown and nothing is sent.
        UserClass uc = new UserDao(activity).queryForId(1);
        if (uc == null) {
            showToast(Configs.NOTE_NONETWORK_MSG);
            return;
        }
        HashMap map = new HashMap();
        map.put("appId", Configs.appId);
        map.put("sessionId", uc.getSessionId());
        map.put("phone", et_phone.getText().toString().trim());
        map.put("type", "2");
        map.put("time", TimeFormateUtils.timestamp(System.currentTimeMillis()));
        try {
            // The map, including the time entry, goes with the URL to EncryptUtils.getMD5, which
            // builds the request params that are then posted.
            RequestParams params = HttpsUtils.setXtuilsHttps(EncryptUtils.getInstance().getMD5(map, Net.URL + "getCaptcha.html"));
            x.http().post(params, new callBack(1));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private void sendNewPassword(String phone, String code, String pwd) {
        KeyboardUtils.hideSoftInput(this);
        UserClass uc = new UserDao(activity).queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "findPwd.html");
        params.addBodyParameter("appId", Configs.appId);
        // Unlike getCaptcha, a missing row 1 does not stop this request; an empty sessionId is
        // sent instead.
        params.addBodyParameter("sessionId", uc == null ? "" : uc.getSessionId());
        params.addBodyParameter("phone", phone);
        // Only BaseTools' MD5 of the typed password is sent, never the plain text.
        params.addBodyParameter("pwd", BaseTools.getInstance().getMD5(pwd));
        params.addBodyParameter("captcha", code);
        // Same type value as in getCaptcha.
        params.addBodyParameter("type", "2");
        x.http().post(HttpsUtils.setXtuilsHttps(params), new callBack(2));
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks once the screen is gone, since each tick changes this activity's views.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private class callBack extends MainCallBack {
        /**
         * 1 marks the captcha answer and 2 the password reset.
         */
        int flag;

        callBack(int flag) {
            this.flag = flag;
        }

        @Override
        public void onMySuccess(String result) {
            AllBackData data = new Gson().fromJson(result, AllBackData.class);
            // A null parse result shows INTENT_ERROR. A non-zero code shows the server's message
            // and leaves the screen as it is.
            if (data == null || data.code != 0) {
                BaseTools.getInstance().showToast(activity, data == null ? Configs.INTENT_ERROR : data.message);
            } else if (flag == 1) {
                BaseTools.getInstance().showToast(activity, "验证码已发送，请注意查收！");
                // The countdown starts only after the server has accepted the send, so a failed
                // send leaves the button ready.
                timeAction();
            } else {
                BaseTools.getInstance().showToast(activity, "密码已重置，请重新登录");
                // RESULT_OK tells the caller the password changed before this screen closes.
                setResult(RESULT_OK);
                finish();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // A failure in either request ends in the same toast, and the countdown is not
            // started.
            BaseTools.getInstance().showToast(activity, Configs.INTENT_ERROR);
        }
    }
}
