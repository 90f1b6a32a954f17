/*
 * Screen that binds a phone number to the locally stored user: the user requests a captcha for the
 * entered number, then submits the number and captcha to bindmp.html. Both requests read the user
 * row with id 1 from UserDao for sessionId and token, and post asynchronously through xUtils with
 * HttpsUtils settings. A captcha success starts a countdown that locks the send button. A bind
 * success writes the number into the stored user, returns RESULT_OK and finishes, while the
 * already-bound code opens a dialog whose OK clears the form and resets the button. The field num
 * links the countdown, the dialog and the captcha callback, which starts a timer only when num is
 * 60.
 */
package com.teltavia.qijiang.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.bean.response.AllBackData;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.DindmpDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.EncryptUtils;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.TimeFormateUtils;
import com.teltavia.qijiang.view.DialogView;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 绑定手机号
 */
public class BindPhoneNumberActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by getSessionIdAndToken from the stored user; it stays empty when the user has no
     * value.
     */
    private String sessionId = "";
    private String token = "";

    @ID("ll_back")
    private LinearLayout ll_back;//返回

    @ID("tv_top_title")
    private TextView tv_top_title;//标题

    @ID("et_phone")
    private EditText et_phone;

    @ID("et_code")
    private TextView et_code;
    @ID("btn_sendCode")
    private TextView btn_sendCode;//发送验证码按钮

    @ID("tv_commit")
    private TextView tv_commit;//提交按钮

    private String bindPhoneTitle;//页面标题
    /**
     * The stored user's telephone, read in getSessionIdAndToken, not the number being entered.
     */
    private String phone;

    private DialogView mDialogView;//Dialog
    private View mShowView;
    private TextView tvBindShowMsg;//标题
    private TextView tvBindShowMsgTwo;//标题

    private TextView tvBindAcooundCancel;//取消按钮
    private View viewBindLine;//分隔线
    private TextView tvBindAcooundOk;//确认按钮

    /**
     * Read from the "unionId" preference, defaulting to empty.
     */
    private String unionId;

    private UserClass user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        initControl();
    }

    /**
     * 初始化画面控件
     */
    private void initControl() {
        //获取sessionid和token参数
        getSessionIdAndToken();

        ll_back.setOnClickListener(this);
        //获取页面标题
        bindPhoneTitle = getIntent().getStringExtra("bindPhoneTitle");
        // Falls back to "绑定" when the launching intent has no bindPhoneTitle or an empty one.
        if (!TextUtils.isEmpty(bindPhoneTitle)) {
            tv_top_title.setText(bindPhoneTitle);
        } else {
            tv_top_title.setText("绑定");
        }
        btn_sendCode.setOnClickListener(this);
        tv_commit.setOnClickListener(this);

        //手机号已经绑定
        mShowView = LayoutInflater.from(mContext).inflate(R.layout.item_bindacountdialog, null);
        tvBindShowMsg = (TextView) mShowView.findViewById(R.id.tvBindShowMsg);
        // The second message view is hidden and gets its own text, leaving the HTML text of
        // the first message view shown.
        tvBindShowMsgTwo = (TextView) mShowView.findViewById(R.id.tvBindShowMsgTwo);
        String msgHtml = "此手机号<font color=#dd1717>已绑定</font>";
        tvBindShowMsg.setText(Html.fromHtml(msgHtml));
        tvBindShowMsgTwo.setVisibility(View.GONE);
        tvBindShowMsgTwo.setText("请更换手机号绑定");

        // OK and cancel use this activity's onClick; the dialog is built once here and shown only
        // from CallBackBindmp.
        tvBindAcooundOk = (TextView) mShowView.findViewById(R.id.tvBindAcooundOk);
        tvBindAcooundOk.setOnClickListener(this);
        tvBindAcooundCancel = (TextView) mShowView.findViewById(R.id.tvBindAcooundCancel);
        tvBindAcooundCancel.setOnClickListener(this);
        viewBindLine = mShowView.findViewById(R.id.viewBindLine);
        mDialogView = new DialogView(mContext, mShowView);
    }

    @Override
    public void onClick(View v) {

        String msg = "";
        switch (v.getId()) {
            case R.id.btn_sendCode:

                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                // A true result from isNotNumber is treated as a valid number, here and in the
                // commit check; only then is a captcha requested.
                if (BaseTools.getInstance().isNotNumber(et_phone.getText().toString())) {
                    getCaptcha();
                } else {
                    Toast.makeText(mContext, "无效的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.ll_back:
                finish();
                break;

            //弹出框
            case R.id.tvBindAcooundOk:
                // OK on the already-bound dialog clears both fields and puts the send button back
                // in its ready state. Setting num to 60 lets the next captcha success start a new
                // countdown.
                et_phone.setText("");
                et_code.setText("");
                mDialogView.dismiss();
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btn_sendCode.setClickable(true);
                        btn_sendCode.setClickable(true);
                        btn_sendCode.setText("发送验证码");
                        btn_sendCode.setBackgroundResource(R.drawable.bg_yuanjiao_blue);
                        num = 60;
                    }
                });
                break;
            case R.id.tvBindAcooundCancel:
                // Cancel leaves the screen without setting a result.
                finish();
                mDialogView.dismiss();
                break;
            //提交绑定
            case R.id.tv_commit:

                // msg collects what is missing. An empty phone adds 手机号, a non-empty phone that
                // fails isNotNumber adds 有效的手机号, and an empty code adds 验证码. With both fields
                // empty the toast reads 请输入手机号验证码; only an empty msg sends the bind request.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    msg += "手机号";
                } else if (BaseTools.getInstance().isNotNumber(et_phone.getText().toString())) {

                } else {
                    msg += "有效的手机号  ";
                }

                if (TextUtils.isEmpty(et_code.getText().toString())) {
                    msg += "验证码";
                }

                if (!TextUtils.isEmpty(msg)) {
                    showToast("请输入" + msg);
                    break;
                }
                // The progress dialog shown here is dismissed in CallBackBindmp.onFinished, which
                // runs after both success and error.
                showProgressDialog();
                getBindmp(et_phone.getText().toString().trim(), et_code.getText().toString().trim());
                break;
        }

    }


    /**
     * Hides cancel and its divider so the dialog shows only OK; the null checks cover calls made
     * before initControl.
     */
    private void hideCancelButton() {
        if (tvBindAcooundCancel != null) {
            tvBindAcooundCancel.setVisibility(View.GONE);
        }
        if (viewBindLine != null) {
            viewBindLine.setVisibility(View.GONE);
        }
    }

    private void showCancelButton() {
        if (tvBindAcooundCancel != null) {
            tvBindAcooundCancel.setVisibility(View.VISIBLE);
        }
        if (viewBindLine != null) {
            viewBindLine.setVisibility(View.VISIBLE);
        }
    }


    private void getBindmp(final String phone, String captcha) {
        // With no stored user the request still goes out, with empty sessionId and token; unlike
        // getCaptcha, this request does not pass through EncryptUtils.
        UserClass uc = new UserDao(mContext).queryForId(1);

        RequestParams params = new RequestParams(Net.URL + "bindmp.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("phone", phone);//手机号
        params.addBodyParameter("captcha", captcha);//验证码
        if (uc == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }
        params = HttpsUtils.setXtuilsHttps(params);
        // The phone is handed to the callback, so the number written to the database is the one
        // submitted even if the field changes meanwhile.
        x.http().post(params, new CallBackBindmp(phone));
    }


    private class CallBackBindmp extends MainCallBack {

        String phone;

        public CallBackBindmp(String phone) {
            this.phone = phone;
        }

        @Override
        public void onMySuccess(String result) {
            // data decides success; the BINDPHONEFAIL code opens the already-bound dialog in both
            // branches.
            DindmpDataClass dindmpData = new DindmpDataClass();
            dindmpData.getDataClassFromStr(result);
            if (dindmpData.data) { //更新成功
                if (!TextUtils.isEmpty(dindmpData.code) && dindmpData.code.equals(Configs.BINDPHONEFAIL)) {//手机号已经存在
                    mDialogView.show();
                } else {
                    // Database errors, including a missing user row, are caught and printed; the
                    // success toast, RESULT_OK and finish still follow.
                    try {
                        UserClass uc = new UserDao(mContext).queryForId(1);
                        uc.setTelephone(phone);
                        new UserDao(mContext).update(uc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast("绑定手机号成功");
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                if (!TextUtils.isEmpty(dindmpData.code) && dindmpData.code.equals(Configs.BINDPHONEFAIL)) {//手机号已经存在
                    mDialogView.show();
                } else if (!TextUtils.isEmpty(dindmpData.msg)) {
                    showToast(dindmpData.msg);
                } else {
                    showToast("操作失败");
                }
            }
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }

        /**
         * Network errors show nothing here; onFinished still dismisses the progress dialog.
         */
        @Override
        public void onError(Throwable arg0, boolean arg1) {
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {
        }

        @Override
        public void onFinished() {
            dismissProgressDialog();
        }

        @Override
        public void onWaiting() {

        }
    }

    /**
     * Reads unionId and user row 1 into the fields and builds tokenParams, a single-quoted JSON
     * string of sessionId, token, unionId and phone. Any exception, such as no stored user, is
     * printed and leaves the earlier values, so tokenParams can stay null. initControl ignores the
     * return value.
     */
    private String getSessionIdAndToken() {

        try {
            unionId = SPreferencesmyy.getData(mContext, "unionId", "").toString();
            user = new UserDao(getApplicationContext()).queryForId(1);
            if (TextUtils.isEmpty(user.getSessionId())) {
                sessionId = "";
            } else {
                sessionId = user.getSessionId();
            }
            if (TextUtils.isEmpty(user.getToken())) {
                token = "";
            } else {
                token = user.getToken();
            }
            if (TextUtils.isEmpty(user.getTelephone())) {
                phone = "";
            } else {
                phone = user.getTelephone();
            }

            tokenParams = " '{\"sessionId\":\"" + sessionId + "\",\"token\":\"" + token + "\",\"unionId\":\"" + unionId + "\",\"phone\":\"" + phone + "\"}'";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tokenParams;
    }


    private String tokenParams;


    /**
     * 获取验证码
     */
    private void getCaptcha() {

        // 判断无网络
        UserClass uc = new UserDao(mContext).queryForId(1);
        // A missing user row is reported with the no-network message, and no request is sent.
        if (uc == null) {
            showToast(Configs.NOTE_NONETWORK_MSG);
            return;
        }

        HashMap map = new HashMap();
        map.put("appId", Configs.appId);
        map.put("sessionId", uc.getSessionId());
        map.put("phone", et_phone.getText().toString().trim());
        // type "6" and the timestamp go into the map, which is passed with the getCaptcha.html URL
        // to EncryptUtils.getMD5; the RequestParams it returns are what get posted.
        map.put("type", "6");
        map.put("time", TimeFormateUtils.timestamp(System.currentTimeMillis()));
        try {
            RequestParams params = EncryptUtils.getInstance().getMD5(map, Net.URL + "getCaptcha.html");
            params = HttpsUtils.setXtuilsHttps(params);

            x.http().post(params, new CaptchCallBack());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private class CaptchCallBack extends MainCallBack {

        @Override
        public void onMySuccess(String result) {

            try {
                Gson gson = new Gson();
                AllBackData info = gson.fromJson(result, AllBackData.class);
                // WANT_LOGIN_CODE sends the user to login and code 0 means the captcha was sent. A
                // null parse result falls to the last branch, where reading info.message throws
                // and the catch shows the parse-error toast.
                if (info != null && info.code == Configs.WANT_LOGIN_CODE) {
                    Configs.gotoLogin(mContext);

                } else {
                    if (info != null && info.code == 0) {
                        BaseTools.getInstance().showToast(mContext, "验证码已发送，请注意查收！");
                        // num equals 60 only when no countdown is running, so a repeated success
                        // during a countdown does not start a second timer.
                        if (num == 60) {
                            timeAction();  //启动定时器
                        }
                    } else {
                        BaseTools.getInstance().showToast(mContext, info.message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                BaseTools.getInstance().showToast(mContext, "数据解析错误");
            }
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            BaseTools.getInstance().showToast(mContext, Configs.INTENT_ERROR);
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {
        }

        @Override
        public void onFinished() {
            // onWaiting opens a BaseTools progress dialog and this closes it; it is separate from
            // the activity's own progress dialog.
            BaseTools.getInstance().closeProgressDialog();
        }

        @Override
        public void onWaiting() {
            BaseTools.getInstance().openProgressDialog(mContext, null, "正在获取数据，请稍后...");
        }
    }

    /**
     * Seconds shown on the send button; 60 means idle.
     */
    private int num = 60;
    private TimerTask task;
    private Timer timer;

    /**
     * 倒计时 循环
     */
    private void timeAction() {

        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Each tick decrements num first, then checks whether the countdown has reached
                // its end.
                num--;
                // Reaching 1 stops the timer and task and restores the blue, clickable button,
                // with num back at 60.
                if (num == 1) {
                    timer.cancel();
                    task.cancel();
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_sendCode.setClickable(true);
                            btn_sendCode.setClickable(true);
                            btn_sendCode.setText("发送验证码");
                            btn_sendCode.setBackgroundResource(R.drawable.bg_yuanjiao_blue);
                            num = 60;
                        }
                    });
                } else {
                    // The TimerTask runs on the timer's thread, so view changes are posted to the
                    // UI thread; the label reads num when the runnable runs.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_sendCode.setClickable(false);
                            btn_sendCode.setText(num + "秒后重发");
                            btn_sendCode.setBackgroundResource(R.drawable.bg_yuanjiao_gray);
                        }
                    });
                }
            }
        };
        // Ticks start after 100 ms and repeat every 1000 ms. Starting from 60, the first tick
        // shows 59 and tick 58 shows 2. Tick 59 brings num to 1 and restores the button, about 58
        // seconds in.
        timer.schedule(task, 100, 1000);
    }

}
