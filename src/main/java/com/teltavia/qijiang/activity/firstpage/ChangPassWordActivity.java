/*
 * Lets a logged-in user replace the password. The three fields are checked locally, then the old
 * and new values are sent hashed to updatePwd.html, and the reply decides the next step. On
 * success the stored user row (id 1) is wiped and the user is sent to LoginActivity. A re-login
 * code hands off to Configs.gotoLogin, and any other code shows the server message. The inner
 * callBack keeps a progress dialog open from onWaiting until onFinished.
 */
package com.teltavia.qijiang.activity.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 修改密码
 */

public class ChangPassWordActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tv_title;
	private TextView tv_commit;
	/**
	 * Points to this same Activity, which serves as the Context for toasts and for UserDao.
	 */
	private FragmentActivity activity;
	private EditText et_password_old, et_password_new, et_password_new2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password_act);
		activity = this;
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
		tv_title.setText("修改密码");
		tv_commit = (TextView) findViewById(R.id.tv_commit);
		tv_commit.setOnClickListener(this);
		et_password_old = (EditText) findViewById(R.id.et_password_old);
		et_password_new = (EditText) findViewById(R.id.et_password_new);
		et_password_new2 = (EditText) findViewById(R.id.et_password_new2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_commit:
			KeyboardUtils.hideSoftInput(this);
			String odlPwd = et_password_old.getText().toString().trim();
			String newPwd = et_password_new.getText().toString().trim();
			String newPwd2 = et_password_new2.getText().toString().trim();

			// The checks run in order and stop at the first failure; for example, old "abc123"
			// with new "abc123" entered twice passes the first two checks and stops at the
			// same-as-old check.
			if (odlPwd.equals("") || newPwd.equals("") || newPwd2.equals("")) {
				BaseTools.getInstance().showToast(activity, "信息输入不完整");
				return;
			} else if (!newPwd.equals(newPwd2)) {
				BaseTools.getInstance().showToast(activity, "新密码输入不一致");
				return;
			} else if (odlPwd.equals(newPwd)) {
				BaseTools.getInstance()
						.showToast(activity, "旧密码与新密码不能一致");
				return;
			}else if (!com.teltavia.basecomponet.utils.BaseTools.isLetterDigit(newPwd2)) {
				Toast.makeText(activity, R.string.password_warning, Toast.LENGTH_SHORT).show();
				return;
			}
			
			sendData();
			break;
		default:
			break;
		}
	}

	/**
	 * 发送数据
	 */
	private void sendData() {
		RequestParams params = new RequestParams(Net.URL + "/updatePwd.html");
		params.addBodyParameter("appId", Configs.appId);
		// The logged-in user is stored as row 1, and its token authenticates the request.
		UserClass uc = new UserDao(activity).queryForId(1);
		params.addBodyParameter("token", uc.getToken());
		// Both passwords are trimmed and passed through getMD5, so the plain text is never placed
		// in the request body.
		params.addBodyParameter("pwd", BaseTools.getInstance().getMD5(
				et_password_old.getText().toString().trim()));
		params.addBodyParameter("newPwd", BaseTools.getInstance().getMD5(
				et_password_new.getText().toString().trim()));
		params = HttpsUtils.setXtuilsHttps(params);
		// Flag 1 marks this as the password request, and onMySuccess acts only on that flag.
		x.http().post(params, new callBack(1));
	}

	/**
	 * http回调函数
	 */
	private class callBack extends MainCallBack {
		/**
		 * Identifies which request a reply belongs to; this class only ever constructs it with 1.
		 */
		int flag = -1;

		public callBack(int flag) {
			this.flag = flag;
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			BaseTools.getInstance().showToast(ChangPassWordActivity.this,
					Configs.INTENT_ERROR);

		}

		@Override
		public void onFinished() {
			// Closes the dialog opened in onWaiting, whether the request succeeded, failed or was
			// cancelled.
			BaseTools.getInstance().closeProgressDialog();
		}

		@Override
		public void onMySuccess(String result) {
			try {
				if (flag == 1) {
					Gson gson = new Gson();
					AllBackData req = gson.fromJson(result, AllBackData.class);
					// 若结果不为空并且code为0则修改成功
					if (req != null && req.code == Configs.WANT_LOGIN_CODE) {
						Configs.gotoLogin(activity);
					} else if (req != null && req.code == 0) {
						BaseTools.getInstance().showToast(activity, "密码修改成功,请重新登录");

						// The stored session is cleared rather than deleted: row 1 stays, with its
						// login flag set to 0 and its token, name and avatar emptied, so the login
						// screen starts logged out.
						UserClass uc = new UserDao(activity).queryForId(1);
						uc.setId(1);
						uc.setIs_login(0);
						uc.setImg_url("");
						uc.setNickname("");
						uc.setToken("");
						uc.setUsername("");
						uc.setToken("");
						new UserDao(activity).update(uc);

						startActivity(new Intent(ChangPassWordActivity.this,
								LoginActivity.class));
						finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					} else {
						// A null parse result also reaches this branch; reading req.message then
						// throws, and the catch below shows the parse-error toast instead.
						BaseTools.getInstance().showToast(activity,
								req.message);
					}
				}
			} catch (Exception e) {
				// Catches malformed JSON from Gson as well as any exception thrown by the handling
				// above.
				e.printStackTrace();
				BaseTools.getInstance().showToast(activity, "数据解析错误");

			}
		}

		@Override
		public void onWaiting() {
			BaseTools.getInstance().openProgressDialog(
					ChangPassWordActivity.this, null, "正在获取数据，请稍后...");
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
