/*
 * Lets the user bind a new phone number by requesting an SMS verification code and then submitting
 * the number together with that code. A tap on the send button validates the number and calls
 * getCaptcha. Its success starts timeAction, a one-second countdown that relabels the button from
 * a timer thread through runOnUiThread. The num field is shared between the tap check and the
 * countdown, and only the value 60 allows a new request. Submitting calls sendChangePhone, which
 * on success stores the new number locally; getui then refreshes the stored user id and closes the
 * screen with RESULT_OK.
 */
package com.teltavia.usercomponent.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.dbclass.UserClass;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.basecomponet.utils.BaseTools;
import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.UserComponentConfigs;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Response;

    public class ChangPhoneNumCodeActivity extends BaseActivity implements View.OnClickListener {
        private EditText et_phoneNum;
        private TextView btn_sendCode;
        private EditText et_code;
        private TextView tv_commit;
        private Timer timer;
        private TimerTask task;
        /**
         * Countdown value: 60 means idle, and any other value means a countdown is running or has
         * just ended, which blocks further code requests.
         */
        private int num = 60;
        /**
         * Holds this activity so that the TimerTask, which runs on the Timer's background thread,
         * can post view updates through runOnUiThread.
         */
        private FragmentActivity activity;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            activity = this;
            // The layout must be set before initView looks up the views, or findViewById finds
            // nothing.
            setContentView(R.layout.change_phonenum_code_activity_layout);
            initView();
        }

        /**
         * 初始化控件
         */
        private void initView() {
            tv_commit = (TextView) findViewById(R.id.tv_commit);
            tv_commit.setOnClickListener(this);
            et_phoneNum = (EditText) findViewById(R.id.et_phoneNum);
            et_code = (EditText) findViewById(R.id.et_code);
            btn_sendCode = (TextView) findViewById(R.id.btn_sendCode);
            btn_sendCode.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_commit) {
//                发送修改手机号请求
                sendChangePhone();
            } else if (id == R.id.btn_sendCode) {
                // Trimmed so that input made only of whitespace counts as empty.
                String phone = et_phoneNum.getText().toString().trim();
                if (phone.equals("")) {
                    ToastUtils.showLong("请输入手机号码");
                    return;
                }
                // The request goes ahead only when BaseTools.isNotNumber returns true; a false
                // result shows the invalid-number toast instead.
                boolean notNumber = BaseTools.isNotNumber(phone);
                if (!notNumber) {
                    ToastUtils.showLong("请输入正确的手机号码");
                    return;
                }

                // Ignores the tap while a countdown is active, so a second code can be requested
                // only once num is back to 60.
                if (this.num != 60) {
                    return;
                }
                getCaptcha();
            }
        }

        private void timeAction() {
            // Each call creates a new Timer and TimerTask and stores them in fields, because the
            // task cancels both through those fields when the countdown ends.
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread: the first tick, after 100 ms, gives 59, and tick k
                    // gives 60 - k, so num reaches 1 on tick 59, about 58.1 seconds after start.
                    num--;
                    if (num == 1) {
                        timer.cancel();
                        task.cancel();
                        //这里对控件进行操作，直接更新的话是会报错的
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btn_sendCode.setClickable(true);
                                btn_sendCode.setText("发送验证码");
                                btn_sendCode.setBackgroundResource(R.drawable.bg_yuanjiao_transparent);
                                // The reset happens on the UI thread after the cancel, so num
                                // stays at 1 until this runs and the tap check keeps blocking
                                // until then.
                                num = 60;
                            }
                        });
                        //计时
                    } else {
                        //这里对控件进行操作，直接更新的话是会报错的
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the current value, from 59 down to 2, before the reset
                                // branch takes over.
                                btn_sendCode.setText(num + "秒后重发");
                                btn_sendCode.setBackgroundResource(R.drawable.bg_yuanjiao_gray);
                            }
                        });
                    }
                }
            };
            timer.schedule(task, 100, 1000);  //延时100ms后执行，1000ms执行一次
        }

        /**
         * 发送验证码
         */

        private void getCaptcha() {
            showLoadingProgress();
            // Sends the trimmed number with a fixed "4" argument and a timestamp from
            // BaseTools.timestamp; the countdown starts only in onSuccess, so a failed request
            // leaves num at 60 and the user can tap again at once.
            RetrofitUtil.post(UserComponentConfigs.getUserRequest().getCaptcha(et_phoneNum.getText().toString().trim(), "4", BaseTools.timestamp(System.currentTimeMillis())), new HttpCallBack() {
                @Override
                public void onSuccess(Response response) {
                    dismissLoadingProgress();
                    timeAction();
                    ToastUtils.showLong("验证码已发送，请注意查收！");
                }

                @Override
                public void onFailed(String msg) {
                    dismissLoadingProgress();
                }
            });
        }

        /**
         * 发送绑定请求
         */
        private void sendChangePhone() {
            showLoadingProgress();
            // Submits the number and the code as typed, with no local check here.
            RetrofitUtil.post(UserComponentConfigs.getUserRequest().changeBindPhone2(et_phoneNum.getText().toString().trim(), et_code.getText().toString().trim()), new HttpCallBack() {
                @Override
                public void onSuccess(Response response) {
                    dismissLoadingProgress();
                    ToastUtils.showLong("手机号已修改成功");
                    UserClass userInfo = UserUtils.getUserInfo();
                    // The field is read again when the response arrives, so the stored number is
                    // whatever the field holds at that moment.
                    userInfo.setTelephone(et_phoneNum.getText().toString().trim());
                    UserUtils.saveUserInfo(userInfo);
                    // Chained after the local save, so the screen closes only once the user id has
                    // been refreshed as well.
                    getui();
                }

                @Override
                public void onFailed(String msg) {
                    dismissLoadingProgress();
                }
            });
        }

        private void getui() {
            RetrofitUtil.post(UserComponentConfigs.getUserRequest().getUi(), new HttpCallBack<CustomResponse<Map<String,String>>>() {
                @Override
                public void onSuccess(Response<CustomResponse<Map<String,String>>> response) {
                    // With null data nothing is saved and the screen stays open; onFailed likewise
                    // does nothing, leaving the screen as it was.
                    if (response.body().data != null) {
                        UserClass user1 = UserUtils.getUserInfo();
                        // Copies the "id" entry into the stored user and marks it logged in, then
                        // returns RESULT_OK to the caller.
                        user1.setUserId(response.body().data.get("id"));
                        user1.setIs_login(1);
                        UserUtils.saveUserInfo(user1);
                        setResult(RESULT_OK);
                        ChangPhoneNumCodeActivity.this.finish();
                    }
                }

                @Override
                public void onFailed(String msg) {
                }
            });
        }
    }
