/*
 * Lets the user edit the nickname and send it to the server. initView fills the field from the
 * local user record with id 1. A commit tap rejects blank text and calls sendData, which posts the
 * name with the stored session id and token. On server code 0, onMySuccess saves the new name to
 * that record and finishes with RESULT_OK.
 */
package com.teltavia.qijiang.activity.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
 * 更改昵称
 * 
 */
public class ChangeNameActivity extends BaseActivity implements
		OnClickListener {
	private TextView tv_title, tv_commit;
	private EditText et_nickName;
	private ImageView iv_clear;
	private FragmentActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.change_name_acivity);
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
		tv_title.setText("修改昵称");
		tv_commit = (TextView) findViewById(R.id.tv_commit);
		tv_commit.setOnClickListener(this);

		et_nickName = (EditText) findViewById(R.id.et_nickName);
		iv_clear = (ImageView) findViewById(R.id.iv_clear);
		iv_clear.setOnClickListener(this);
		// Fills the field from user row 1, so editing starts from the current nickname.
		UserClass uc=new UserDao(activity).queryForId(1);
		et_nickName.setText(uc.getNickname());
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The clear icon only empties the field; nothing is sent.
		case R.id.iv_clear:
			et_nickName.setText("");
			break;
		case R.id.tv_commit:
			// Only text that is blank after trimming is refused; there is no other check on the
			// name.
			if (et_nickName.getText().toString().trim().equals("")) {
				BaseTools.getInstance().showToast(this, "修改昵称不能为空");
			} else {
				sendData();
			}
			break;
		default:
			break;
		}
	}

	private void sendData() {
		// Posts appId, sessionId, token and the trimmed nickname; the reply is handled under flag
		// 1.
		RequestParams params = new RequestParams(Net.URL+"my/modifyNickname.html");
		params.addBodyParameter("appId", Configs.appId);
		UserClass uc = new UserDao(activity).queryForId(1);
		params.addBodyParameter("sessionId", uc.getSessionId());
		params.addBodyParameter("token", uc.getToken());
		params.addBodyParameter("nickname", et_nickName.getText().toString().trim());
		params = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params, new callBack(1));
	}

	/**
	 * Response handler; only flag 1 is used here, and any other flag makes onMySuccess do nothing.
	 */
	private class callBack extends MainCallBack {
		int flag = -1;

		public callBack(int flag) {
			super();
			this.flag = flag;
		}

		@Override
		public void onWaiting() {
			// The dialog opened here is closed in onFinished.
			BaseTools.getInstance().openProgressDialog(ChangeNameActivity.this,
					null, "正在获取数据，请稍后...");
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
					// WANT_LOGIN_CODE sends the user to login, code 0 saves the name, and any
					// other code shows the server message.
					if (data != null && data.code == Configs.WANT_LOGIN_CODE) {
						Configs.gotoLogin(activity);
					} else if (data != null && data.code == 0) {
						BaseTools.getInstance().showToast(activity,
								"昵称修改成功");
						// Re-reads the record and sets id 1 so the update hits the same row; the
						// stored value is the same trimmed text that was sent.
						UserClass uc = new UserDao(activity).queryForId(1);
						uc.setId(1);
						uc.setNickname(et_nickName.getText().toString()
								.trim());
						new UserDao(activity).update(uc);
						Intent intent = new Intent();
						// RESULT_OK tells the calling screen that the nickname changed.
						setResult(RESULT_OK, intent);
						activity.finish();
					} else {
						BaseTools.getInstance().showToast(activity,
								data.message);
					}
				}
			} catch (Exception e) {
				// Exceptions while parsing or handling the reply end in a parse-error toast
				// instead of propagating.
				e.printStackTrace();
				BaseTools.getInstance().showToast(activity, "数据解析错误");
			}
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			BaseTools.getInstance().showToast(ChangeNameActivity.this, Configs.INTENT_ERROR);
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
