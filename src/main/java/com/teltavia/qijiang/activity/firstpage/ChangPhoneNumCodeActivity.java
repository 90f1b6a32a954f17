/*
 * Runs a two-step screen that either moves the account to a new phone number or, when the
 * launching Intent's fromWhere extra is "pushToSignOut", closes the account. The user first asks
 * for a verification code and then submits it. Each request is posted through xUtils with a
 * callBack whose flag picks the handling in onMySuccess: 1 for the code request, 2 for the phone
 * change, 3 for the closure. The counter num and the Timer from timeAction hold back repeat code
 * requests. The local user record with id 1 supplies session data and is rewritten after a
 * successful change or closure.
 */
package com.teltavia.qijiang.activity.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.bean.response.AllBackData;
import com.teltavia.qijiang.common.ActContainer;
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

import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Class:更换手机号和注销账号界面
 * 
 */
public class ChangPhoneNumCodeActivity extends BaseActivity implements
		OnClickListener {
	private FragmentActivity activity;
	private EditText et_phoneNum, et_code;
	private TextView tv_commit, btn_sendCode, tv_title;
	private Timer timer;
	private TimerTask task;
	/**
	 * Seconds left in the resend countdown; the value 60 means no countdown is running, which
	 * onClick checks before asking for another code.
	 */
	private int num = 60;
	/**
	 * Launch mode read from the Intent; "pushToSignOut" switches the title, the shown number, the
	 * code request parameters and the submit request.
	 */
	private String fromWhere;
	private UserClass userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.change_phonenum_code_activity);
		// Registered so that finishAllActivity after a successful closure also closes this screen.
		ActContainer.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		// back
		findViewById(R.id.iv_back).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_right);
					}
				});
		tv_title = (TextView) findViewById(R.id.tv_top_title);
		tv_title.setText("更换手机号");
		tv_commit = (TextView) findViewById(R.id.tv_commit);
		tv_commit.setOnClickListener(this);
		et_phoneNum = (EditText) findViewById(R.id.et_phoneNum);
		et_code = (EditText) findViewById(R.id.et_code);
		btn_sendCode = (TextView) findViewById(R.id.btn_sendCode);
		btn_sendCode.setOnClickListener(this);

		userInfo = new UserDao(activity).queryForId(1);
		fromWhere = getIntent().getStringExtra("fromWhere");
		if ("pushToSignOut".equals(fromWhere)) {
			// Without a stored user the title and number field keep their phone-change defaults.
			if (userInfo == null) {
				return;
			}
			tv_title.setText("注销账号");
			// Keeps the first three characters and the eighth to eleventh with four stars between,
			// e.g. 12345678901 becomes 123****8901; the full number is later sent from userInfo,
			// not from this text.
			et_phoneNum.setText(userInfo.getTelephone().substring(0, 3) + "****"
					+ userInfo.getTelephone().substring(7, 11));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sendCode:
			String phone = et_phoneNum.getText().toString().trim();
			if (phone.equals("")) {
				BaseTools.getInstance().showToast(activity, "请输入手机号码");
			} else if (!"pushToSignOut".equals(fromWhere)
					&& !BaseTools.getInstance().isNotNumber(phone)) {
				BaseTools.getInstance().showToast(activity, "请输入正确的手机号码");
			} else {
				// Ignores taps while a countdown is running.
				if (num != 60) {
					return;
				}
				getCaptcha();
			}

			break;
		case R.id.tv_commit:
			if (et_phoneNum.getText().toString().equals("")) {
				showToast("请输入新的手机号");
			} else if (et_code.getText().toString().trim().equals("")) {
				showToast("请输入验证码");
			} else {
				if ("pushToSignOut".equals(fromWhere)) {
					// Submits the stored full number rather than the masked field text.
					signOutAccount(userInfo.getTelephone());
				} else {
					sendChangePhone();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Starts the resend countdown once a code was sent: the first tick comes after 100 ms and then
	 * one every second, each decrementing num on the timer thread and updating the button on the
	 * UI thread.
	 */
	private void timeAction() {
		timer = new Timer();
		task = new TimerTask() {

			@Override
			public void run() {
				num--;
				// The label counts from 59 down to 2; on the tick that brings num to 1 the timer
				// stops and the button is restored.
				if (num == 1) {
					timer.cancel();
					task.cancel();
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							btn_sendCode.setClickable(true);
							btn_sendCode.setText("发送验证码");
							btn_sendCode
									.setBackgroundResource(R.drawable.bg_yuanjiao_blue);
							// Resetting to 60 lets the next tap through the check in onClick.
							num = 60;
						}
					});

				} else {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							btn_sendCode.setText(num + "秒后重发");
							btn_sendCode
									.setBackgroundResource(R.drawable.bg_yuanjiao_gray);
						}
					});

				}

			}
		};
		timer.schedule(task, 100, 1000);
	}
	
	
	/**
	 * 注销账号
	 * @param telephone
	 */
	private void signOutAccount(String telephone) {
		// Closure request with the phone, the entered code and the token; its reply is handled
		// under flag 3.
		RequestParams params = new RequestParams(Net.URL
				+ "/closeAccount.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("telephone", telephone);
		params.addBodyParameter("captcha", et_code.getText().toString().trim());
		params.addBodyParameter("token", userInfo.token);
		params = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params, new callBack(3));
	}

	/**
	 * 获取验证码
	 */
	private void getCaptcha() {
		if (!BaseTools.getInstance().isNetworkOK(activity)) {
			showToast(Configs.NOTE_NONETWORK_MSG);
		} else {
			UserClass uc = new UserDao(activity).queryForId(1);
			if (uc == null) {
				showToast(Configs.COMMENT_FAIL);
				return;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("appId", Configs.appId);
			map.put("sessionId", uc.getSessionId());
			// Closure sends type 14 with the stored number, phone change sends type 4 with the
			// typed number.
			if ("pushToSignOut".equals(fromWhere)) {
				map.put("type", "14");
				map.put("phone", uc.getTelephone());
			} else {
				map.put("type", "4");
				map.put("phone", et_phoneNum.getText().toString().trim());
			}
			map.put("time", TimeFormateUtils.timestamp(System.currentTimeMillis()));

			try {
				// EncryptUtils.getMD5 turns the map into the request; if the digest algorithm is
				// missing only the stack trace is printed, with no request and no toast.
				RequestParams params = EncryptUtils.getInstance().getMD5(map,
						Net.URL + "getCaptcha.html");
				params = HttpsUtils.setXtuilsHttps(params);
				x.http().post(params, new callBack(1));
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 更换手机号
	 */
	private void sendChangePhone() {
		// Phone-change request carrying the new number as loginName; its reply is handled under
		// flag 2.
		RequestParams params = new RequestParams(Net.URL
				+ "/changePhone2.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("sessionId", new UserDao(activity).queryForId(1)
				.getSessionId());
		params.addBodyParameter("loginName", et_phoneNum.getText().toString()
				.trim());
		params.addBodyParameter("captcha", et_code.getText().toString().trim());
		params = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params, new callBack(2));
	}

	/**
	 * Shared response handler; flag tells which request it belongs to. The progress dialog opened
	 * in onWaiting is closed in onFinished.
	 */
	private class callBack extends MainCallBack {
		int flag = -1;

		public callBack(int flag) {
			super();
			this.flag = flag;
		}

		@Override
		public void onWaiting() {
			BaseTools.getInstance().openProgressDialog(
					ChangPhoneNumCodeActivity.this, null, "正在获取数据，请稍后...");
		}

		@Override
		public void onStarted() {
		}

		@Override
		public void onMySuccess(String result) {
			try {
				if (flag == 1) {
					AllBackData data = new Gson().fromJson(result,
							AllBackData.class);
					// WANT_LOGIN_CODE sends the user to login, code 0 succeeds, and any other code
					// shows the server message.
					if (data != null && data.code == Configs.WANT_LOGIN_CODE) {
						Configs.gotoLogin(activity);
					} else if (data != null && data.code == 0) {
						// The countdown starts only after the server accepts the code request.
						timeAction();
						BaseTools.getInstance().showToast(activity,
								"验证码已发送，请注意查收！");
					} else {
						BaseTools.getInstance().showToast(activity,
								data.message);
					}
				} else if (flag == 2) {
					AllBackData data = new Gson().fromJson(result,
							AllBackData.class);
					if (data != null && data.code == Configs.WANT_LOGIN_CODE) {
						Configs.gotoLogin(activity);
					} else if (data != null && data.code == 0) {
						BaseTools.getInstance().showToast(activity,
								"手机号已修改成功");
						// Brings the local record in line with the new number before returning
						// RESULT_OK to the caller.
						UserClass uc = new UserDao(activity).queryForId(1);
						uc.setTelephone(et_phoneNum.getText().toString().trim());
						new UserDao(activity).update(uc);// 更新本地存储的手机号

						Intent intent = new Intent();
						setResult(RESULT_OK, intent);
						activity.finish();
					} else {
						BaseTools.getInstance().showToast(activity,
								data.message);
					}

				} else if (flag == 3) {
					AllBackData data = new Gson().fromJson(result, AllBackData.class);
					// Only code 0 counts as success. Any other code shows the server message.
					if (data != null && data.code == 0) {
						//注销账号成功，清除用户登陆信息
						userInfo.setId(1);
						userInfo.setIs_login(0);
						userInfo.setImg_url("");
						userInfo.setNickname("");
						userInfo.setUsername("");
						userInfo.setTelephone("");
						userInfo.setToken("");
						new UserDao(activity).update(userInfo);
						ActContainer.getInstance().finishAllActivity();
					} else {
						BaseTools.getInstance().showToast(activity,
								data.message);
					}
				}
			} catch (Exception e) {
				// Any exception thrown while parsing or handling the reply ends here as a
				// parse-error toast.
				e.printStackTrace();
				BaseTools.getInstance().showToast(activity, "数据解析错误");
			}
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			BaseTools.getInstance().showToast(activity, Configs.INTENT_ERROR);
		}

		@Override
		public void onCancelled(CancelledException cex) {
		}

		@Override
		public void onFinished() {
			BaseTools.getInstance().closeProgressDialog();
		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {
		}

	}
}
