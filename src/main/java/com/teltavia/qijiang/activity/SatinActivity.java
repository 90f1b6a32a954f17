/*
 * Loads a list of joke entries from the server each time the screen resumes and shows them in a
 * ListView. onResume first reads sessionId and token from the stored user with id 1, then
 * getJokeInfo posts them with appId and the paging fields to Net.URL + "jokeInfo.html" through
 * xUtils. The reply reaches CallBack with flag 8, whose onMySuccess parses it into SatinDataClass
 * and refills the list the adapter shares. getSessionIdAndToken has to run before getJokeInfo so
 * the request carries the current credentials.
 */
package com.teltavia.qijiang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.SatinListViewAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.SatinDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class SatinActivity extends BaseActivity {

	private UserClass user;

	/** 用户session */
	private String sessionId = "";

	private String token = "";
	private String tokenParams;
	private ListView listView;
	private SatinListViewAdapter adapter;
	private List<SatinDataClass.SatinInfo> list = new ArrayList<SatinDataClass.SatinInfo>();
	/**
	 * lastId, id and lastOnlineTime are never assigned in this class, so they are sent as
	 * initialized.
	 */
	private String lastId="";
	private String id="";
	private String lastOnlineTime="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_satin);
		initCtrol();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 查询sessionId和Token
		getSessionIdAndToken();
		getJokeInfo();
	}

	/**
	 * 初始化控件
	 * */
	private void initCtrol() {
		listView = (ListView) findViewById(R.id.fragment_satin_listview);
		// The adapter keeps this same list object; CallBack clears and refills it in place and
		// then notifies the adapter.
		adapter = new SatinListViewAdapter(this, list);
		listView.setAdapter(adapter);
	}
	
	/** 获取段子网络请求 */
	private void getJokeInfo() {
		String url = Net.URL + "jokeInfo.html";
		RequestParams params = new RequestParams(url);
		
		params.addBodyParameter("appId", Configs.appId);
		// 用户session
		params.addBodyParameter("sessionId", sessionId);
		// 用户token
		params.addBodyParameter("token", token);
		// id
		params.addBodyParameter("id", id);
		// 最后活动的在线时间
		params.addBodyParameter("lastOnlineTime", lastOnlineTime);
		
		params.addBodyParameter("lastId", lastId);

		// The params object returned by HttpsUtils is the one posted below.
		params = HttpsUtils.setXtuilsHttps(params);

		// Flag 8 selects the joke-list branch in onMySuccess; no view is attached to this request,
		// so the others are null.
		x.http().post(params, new CallBack(8, null, null,
				null));
	}

	/**
	 * Handles a single request; flag decides what onMySuccess does, and for flag 2 the given
	 * LinearLayout is enabled again on error, cancel or finish.
	 */
	private class CallBack extends MainCallBack {

		private int flag;
		private ImageView imageView;
		private TextView textView;
		private LinearLayout linearLayout;

		/**
		 * 
		 * @param flag
		 *            请求类型
		 * @param imageView
		 *            点击的图片
		 * @param textView
		 *            TextView
		 * @param linearLayout
		 *            请求结束后重新启用的LinearLayout
		 */
		public CallBack(int flag, ImageView imageView, TextView textView,
				LinearLayout linearLayout) {
			this.flag = flag;
			this.imageView = imageView;
			this.textView = textView;
			this.linearLayout = linearLayout;
		}

		@Override
		public void onWaiting() {
		}

		@Override
		public void onStarted() {
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			if (flag == 2) {
				if (linearLayout != null)
					linearLayout.setEnabled(true);
			}

			// Shown for every failed request, whatever the flag.
			showToast("获取数据失败1");
		}

		@Override
		public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
			if (flag == 2) {
				if (linearLayout != null)
					linearLayout.setEnabled(true);
			}
		}

		@Override
		public void onFinished() {
			if (flag == 2) {
				if (linearLayout != null)
					linearLayout.setEnabled(true);
			}
		}

		@Override
		public void onMySuccess(String result) {

			if (flag == 8) {
				SatinDataClass sdc = new SatinDataClass();
				sdc.getDataClassFromStr(result);
				// The old entries are cleared only when the reply has a non-empty dataList; a
				// missing or empty one leaves the screen unchanged. If the code is not "0", e.g.
				// "1" with three entries, the list stays empty and msg is shown when present.
				if(sdc.data != null && sdc.data.dataList.size() > 0){
					// 清除原数据
					list.clear();
					if (sdc.code != null && sdc.code.equals("0") && sdc.data.dataList.size() > 0) {
						list.addAll(sdc.data.dataList);
						adapter.notifyDataSetChanged();
					} else {
						adapter.notifyDataSetChanged();
						if (!TextUtils.isEmpty(sdc.msg))
							showToast(sdc.msg);
					}
				}
				
			}
		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {
		}
	}

	// 查询sessionId和Token
	private void getSessionIdAndToken() {

		try {
			UserDao ud = new UserDao(getApplicationContext());
			// TextUtils.isEmpty is true for null or "", so a missing session or token is sent as
			// "".
			user = ud.queryForId(1);
			if (TextUtils.isEmpty(user.getSessionId()))
				sessionId = "";
			else
				sessionId = user.getSessionId();

			if (TextUtils.isEmpty(user.getToken()))
				token = "";
			else
				token = user.getToken();

			// With sessionId "s1" and token "t1" this gives ' {"sessionId":"s1","token":"t1"}'
			// with a leading space and single quotes around it.
			tokenParams = " '{\"sessionId\":\"" + sessionId + "\",\"token\":\""
					+ token + "\"}'";
		} catch (Exception e) {
			// Any exception is only printed, and sessionId and token keep their previous values.
			e.printStackTrace();
		}

	}

}
