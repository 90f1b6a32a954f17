/*
 * Drives the second step of phone registration: the user enters the SMS code, a password and an
 * optional invitation code for the phone number passed in by the previous screen. A 60-second
 * countdown on the send-code button limits how often a code can be requested. Submitting chains
 * three requests through one callback class: register, then log in with the same credentials, then
 * save the session and profile to local user row 1 and open the success screen. When that screen
 * returns RESULT_OK, this activity passes the same result back and closes.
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
import com.teltavia.qijiang.util.JavascriptInterfaceUtils;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.TimeFormateUtils;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;
import org.xutils.x;

/***
 * 注册，填输验证码
 */

public class RegisterActivity_VerificationCode extends BaseActivity implements View.OnClickListener {
	private TextView tv_title;
	private EditText et_code, et_pwd, mEdtextInvitationCode;
	private TextView btn_sendCode, tv_commit;
	/**
	 * Each countdown run builds a fresh Timer and task, because a Timer cannot be scheduled again
	 * once it has been cancelled.
	 */
	private Timer timer;
	private TimerTask task;
	/**
	 * Countdown state shared by the UI thread and the timer thread: 60 means idle and sending is
	 * allowed; any other value means a countdown is running.
	 */
	private int num = 60;
	private Activity activity;
	/**
	 * Filled from the "phoneNum" intent extra and used as the login name in every request.
	 */
	private String phoneNum = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.register_activity);
		phoneNum = getIntent().getStringExtra("phoneNum");
		initView();
		// The countdown starts as soon as the screen opens, so sending is blocked until the first
		// countdown ends.
		timeAction();
	}

	/*
	 * 初始化控件
	 */
	private void initView() {
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseTools.getInstance().closeKeyBoard(et_code);
				BaseTools.getInstance().closeKeyBoard(et_pwd);
				BaseTools.getInstance().closeKeyBoard(mEdtextInvitationCode);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
		tv_title = (TextView) findViewById(R.id.tv_top_title);
		tv_title.setText("注册");
		tv_commit = (TextView) findViewById(R.id.tv_commit);
		tv_commit.setOnClickListener(this);
		btn_sendCode = (TextView) findViewById(R.id.btn_sendCode);
		btn_sendCode.setOnClickListener(this);
		et_code = (EditText) findViewById(R.id.et_code);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		mEdtextInvitationCode = (EditText) findViewById(R.id.edtext_invitation_code);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sendCode:
			// While a countdown runs, taps on the send button are ignored, so a code cannot be
			// requested twice.
			if (num != 60) {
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

	/*
	 * 填写信息校验
	 */
	private void checkMessage() {
		String code = et_code.getText().toString().trim();
		String pwd = et_pwd.getText().toString().trim();
		// The code is checked on its own first, so an empty code always gets the code-specific
		// message rather than the general one.
		if (code.equals("")) {
			Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
		} else if (pwd.equals("") || code.equals("") || phoneNum.equals("")) {
			Toast.makeText(activity, "请把注册信息输入完整！", Toast.LENGTH_SHORT).show();
		} else if (!com.teltavia.basecomponet.utils.BaseTools.isLetterDigit(pwd)) {
			Toast.makeText(activity, R.string.password_warning, Toast.LENGTH_SHORT).show();

		} else {
			sendRegisterData();
		}
	}

	/**
	 * Ticks first after 100 ms and then every second. Starting from 60, the label shows 59 down to
	 * 2; on the tick that reaches 1, the timers are cancelled and num returns to 60 on the UI
	 * thread.
	 */
	private void timeAction() {
		timer = new Timer();
		task = new TimerTask() {

			@Override
			public void run() {
				// Runs on the Timer thread, so any view changes below go through runOnUiThread.
				num--;

				if (num == 1) {
					timer.cancel();
					task.cancel();
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							btn_sendCode.setClickable(true);
							btn_sendCode.setText("发送验证码");
							btn_sendCode.setBackgroundResource(R.drawable.bg_yuanjiao_blue);
							// num is reset inside the UI runnable, so it only counts as idle again
							// after the button has been restored.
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
		timer.schedule(task, 100, 1000);
	}

	/*
	 * 获取验证码
	 */
	private void getCaptcha() {
		KeyboardUtils.hideSoftInput(this);
		UserDao user = new UserDao(activity);
		// The session id comes from local user row 1; without that row no request is built.
		UserClass uc = user.queryForId(1);
		if (uc == null) {
			showToast(Configs.NOTE_NONETWORK_MSG);
			return;
		}
		HashMap map = new HashMap();
		map.put("appId", Configs.appId);
		map.put("sessionId", uc.getSessionId());
		map.put("phone", phoneNum);
		// The literal type "0" is sent unchanged to the captcha endpoint.
		map.put("type", "0");
		map.put("time", TimeFormateUtils.timestamp(System.currentTimeMillis()));
		try {
			// The parameter map and URL go to EncryptUtils.getMD5, which builds the request, and
			// the result is then set up for HTTPS. A NoSuchAlgorithmException is only printed, so
			// in that case nothing is sent.
			RequestParams params = HttpsUtils.setXtuilsHttps(EncryptUtils.getInstance().getMD5(map, Net.URL + "getCaptcha.html"));
			x.http()
					.post(params,
							new callBack(1));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

	}

	/*
	 * 注册接口
	 */
	private void sendRegisterData() {
		KeyboardUtils.hideSoftInput(this);
		// A network check runs before the stored session is looked up.
		if (!BaseTools.getInstance().isNetworkOK(activity)) {
			showToast(Configs.NOTE_NONETWORK_MSG);
			return;
		}
		UserDao user = new UserDao(activity);
		UserClass uc = user.queryForId(1);
		if (uc == null) {
			showToast(Configs.COMMENT_FAIL);
			return;
		}
		RequestParams params = new RequestParams(Net.URL + "/register.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("sessionId", uc.getSessionId());
		params.addBodyParameter("loginName", phoneNum);
		// Only the MD5 digest of the trimmed password is sent, never the plain text.
		params.addBodyParameter("pwd", BaseTools.getInstance().getMD5(et_pwd.getText().toString().trim()));
		params.addBodyParameter("captcha", et_code.getText().toString().trim());
		if (mEdtextInvitationCode.getText().toString().trim() != null) {
			params.addBodyParameter("ic", mEdtextInvitationCode.getText().toString().trim());
		}
		// The parameters are built directly here, unlike getCaptcha and sendLogin, and are then
		// set up for HTTPS before posting.
		RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
		x.http()
				.post(params1,
						new callBack(2));
	}

	/*
	 * 登陆接口
	 */
	private void sendLogin() {
		if (!BaseTools.getInstance().isNetworkOK(activity)) {
			showToast(Configs.NOTE_NONETWORK_MSG);
			return;
		}
		UserDao user = new UserDao(activity);
		UserClass uc = user.queryForId(1);
		if (uc == null) {
			showToast(Configs.COMMENT_FAIL);
			return;
		}
		HashMap map = new HashMap();
		map.put("appId", Configs.appId);

		map.put("sessionId", uc == null ? "" : uc.getSessionId());
		map.put("loginName", phoneNum);
		if (!TextUtils.isEmpty(et_pwd.getText().toString())) {
			// The password is sent as the same MD5 digest used at registration, so the server can
			// compare the two.
			map.put("pwd", BaseTools.getInstance().getMD5(et_pwd.getText().toString().trim()));
		} else {
			map.put("pwd", "");
		}
		map.put("place", Configs.place);
		map.put("lng", Configs.lng);
		map.put("lat", Configs.lat);
		x.http()
				.post(Net.login(map),
						new callBack(3));
	}

	/**
	 * One callback type serves all three requests; flag picks the branch: 1 is send code, 2 is
	 * register, 3 is login.
	 */
	private class callBack extends MainCallBack {
		int flag = -1;

		public callBack(int flag) {
			this.flag = flag;
		}

		@Override
		public void onMySuccess(String result) {
			try {
				if (flag == 1) {
					Gson gson = new Gson();
					AllBackData data = gson.fromJson(result, AllBackData.class);
					// For every flag, the WANT_LOGIN_CODE response sends the user to the login
					// screen, any other non-zero code shows the server's message, and code 0 is
					// success.
					if (data != null && data.code == Configs.WANT_LOGIN_CODE) {
						Configs.gotoLogin(activity);
					} else if (data == null || data.code != 0) {
						BaseTools.getInstance().showToast(activity, data.message);
					} else {
						BaseTools.getInstance().showToast(activity, "验证码已发送，请注意查收！");
						// The countdown restarts only if it is idle, so a late response cannot
						// start a second timer over one that is running.
						if (num == 60)
							timeAction();
					}
				} else if (flag == 2) {
					Gson gson = new Gson();
					AllBackData data = gson.fromJson(result, AllBackData.class);
					if (data != null && data.code == Configs.WANT_LOGIN_CODE) {
						Configs.gotoLogin(activity);
					} else if (data == null || data.code != 0) {
						BaseTools.getInstance().showToast(activity, data.message);
					} else {
						BaseTools.getInstance().showToast(activity, "用户注册成功");
						UserDao user = new UserDao(activity);
						UserClass uc = user.queryForId(1);

						// Register success saves the phone number to local row 1, then goes
						// straight on to login.
						uc.setId(1);
						uc.setTelephone(phoneNum);

						UserDao us = new UserDao(activity);
						us.update(uc);
						sendLogin();
					}
				} else if (flag == 3) {
					Gson gson = new Gson();
					LoginResponseBean bean = gson.fromJson(result, LoginResponseBean.class);
					if (bean != null && bean.code == Configs.WANT_LOGIN_CODE) {
						Configs.gotoLogin(activity);
					} else if (bean == null || bean.code != 0) {
						BaseTools.getInstance().showToast(activity, bean.message);
					} else {
						BaseTools.getInstance().closeKeyBoard(et_code);
						BaseTools.getInstance().closeKeyBoard(et_pwd);

						UserDao user = new UserDao(activity);
						UserClass uc = user.queryForId(1);
						uc.setId(1);
						// Login success fills row 1 with the token, profile and login flags before
						// it is written back.
						uc.setToken(bean.data.token);
						uc.setNickname(bean.data.nickName);
						uc.setImg_url(bean.data.imgUrl);
						uc.setTelephone(phoneNum);
						uc.setIs_login(1);
						uc.setLogin_type(0);
						// Gender 0, 1 and 2 map to the private, male and female labels; any other
						// value leaves the stored sex unchanged.
						if (bean.data.gender == 0) {
							uc.setSex("保密");
						} else if (bean.data.gender == 1) {
							uc.setSex("男");
						} else if (bean.data.gender == 2) {
							uc.setSex("女");
						}
						// The verification status is kept in preferences under "isAuthenticed",
						// not in the user row.
						if (bean.data.isAuthenticated) {
							SPreferencesmyy.setData(mContext, "isAuthenticed", "已认证");
						} else {
							SPreferencesmyy.setData(mContext, "isAuthenticed", "未认证");
						}
						uc.setEmail(bean.data.email);

						UserDao us = new UserDao(activity);
						us.update(uc);
						JavascriptInterfaceUtils.isPhoneLogined_true(mContext);
						Intent intent = new Intent(mContext, RegisterSuccessActivity.class);

						// Request code 12323 is matched in onActivityResult to close this screen
						// once the success page returns.
						startActivityForResult(intent, 12323);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				BaseTools.getInstance().showToast(activity, "数据解析错误");
			}
		}

		@Override
		public void onWaiting() {
			// Every request opens the shared progress dialog while waiting, and onFinished closes
			// it whether the request succeeded or failed.
			BaseTools.getInstance().openProgressDialog(mContext, null, "正在获取数据，请稍后...");
		}

		@Override
		public void onStarted() {

		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			// Network and server errors show one shared error message, whichever request failed.
			BaseTools.getInstance().showToast(activity, Configs.INTENT_ERROR);
		}

		@Override
		public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
		}

		@Override
		public void onFinished() {
			BaseTools.getInstance().closeProgressDialog();
		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {
		}
	}

	/**
	 * 注册成功页面返回后关闭当前页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the success page closes this screen, and the OK result is passed
		// on to whoever opened it.
		if (requestCode == 12323 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

}
