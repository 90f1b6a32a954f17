/*
 * Runs the first step of changing the account phone. The user re-enters the current login phone
 * and password, and these are posted with the stored session to changePhone1.html for
 * verification. A passing reply opens ChangPhoneNumCodeActivity, returns RESULT_OK to any caller
 * and closes this screen. A re-login code goes to Configs.gotoLogin, and any other code shows the
 * server message. The inner callBack shows a progress dialog while the request runs.
 */
package com.teltavia.qijiang.activity.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChangPhoneNumActivity extends BaseActivity implements
		View.OnClickListener {
	private FragmentActivity activity;
	private TextView tv_title;
	private EditText et_phoneNum_old, et_pwd;
	private TextView btn_next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.change_phonenum_act);
		initView();
	}

	private void initView() {
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
		});
		tv_title = (TextView) findViewById(R.id.tv_top_title);
		tv_title.setText("更换手机号");
		btn_next = (TextView) findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);
		et_phoneNum_old = ((EditText) findViewById(R.id.et_phoneNum_old));
		// Puts the initial focus in the phone field.
		et_phoneNum_old.requestFocus();
		et_pwd = ((EditText) findViewById(R.id.et_pwd));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			// The phone text is checked untrimmed here while the password is trimmed, so a phone
			// field holding only spaces passes this check and goes on to the number check.
			if (et_phoneNum_old.getText().toString().equals("")
					|| et_pwd.getText().toString().trim().equals("")) {
				BaseTools.getInstance().showToast(activity, "信息输入不完整");
				return;
			} else if (!BaseTools.getInstance().isNotNumber(
					et_phoneNum_old.getText().toString().trim())) {
				Toast.makeText(activity, "无效的手机号码", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			sendData();
			break;
		default:
			break;
		}
	}

	private void sendData() {
		RequestParams params = new RequestParams(Net.URL + "/changePhone1.html");
		params.addBodyParameter("appId", Configs.appId);
		// Row 1 holds the logged-in user, and both its sessionId and its token go into the
		// request.
		UserClass uc = new UserDao(activity).queryForId(1);
		params.addBodyParameter("sessionId", uc.getSessionId());
		params.addBodyParameter("token", uc.getToken());
		// loginName is the current phone as typed, trimmed, and pwd carries only the getMD5 hash
		// of the trimmed password, never the text as typed.
		params.addBodyParameter("loginName", et_phoneNum_old.getText()
				.toString().trim());
		params.addBodyParameter("pwd", BaseTools.getInstance().getMD5(
				et_pwd.getText().toString().trim()));
		params = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params, new callBack(1));
	}

	/**
	 * http回调函数
	 */
	private class callBack extends MainCallBack {
		/**
		 * Tags which request a reply belongs to; only 1 is ever constructed here, and onMySuccess
		 * ignores any other value.
		 */
		int flag = -1;

		public callBack(int flag) {
			this.flag = flag;
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			BaseTools.getInstance().showToast(ChangPhoneNumActivity.this,
					Configs.INTENT_ERROR);

		}

		@Override
		public void onFinished() {
			BaseTools.getInstance().closeProgressDialog();
		}

		@Override
		public void onMySuccess(String result) {
			try {
				if (flag == 1) {
					Gson gson = new Gson();
					AllBackData req = gson.fromJson(result, AllBackData.class);
					// 若结果不为空并且code为0则验证成功
					if (req != null && req.code == Configs.WANT_LOGIN_CODE) {
						Configs.gotoLogin(activity);
					} else if (req != null && req.code == 0) {
						startActivity(new Intent(ChangPhoneNumActivity.this,
								ChangPhoneNumCodeActivity.class));
						// RESULT_OK reaches an Activity that started this one for a result; the
						// next step was already launched above, so finishing only removes this
						// screen from the stack.
						setResult(RESULT_OK);
						finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					} else {
						// If the parse result is null this line throws, and the catch below turns
						// that into the parse-error toast.
						BaseTools.getInstance().showToast(activity,
								req.message);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				BaseTools.getInstance().showToast(activity, "数据解析错误");

			}
		}

		@Override
		public void onWaiting() {
			// The dialog opens before the request starts and is closed in onFinished after any
			// outcome.
			BaseTools.getInstance().openProgressDialog(
					ChangPhoneNumActivity.this, null, "正在获取数据，请稍后...");
		}

		@Override
		public void onCancelled(CancelledException cex) {

		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {

		}

		@Override
		public void onStarted() {

		}
	}
}
