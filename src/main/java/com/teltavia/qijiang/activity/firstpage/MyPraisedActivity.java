/*
 * Shows the received likes of the stored user as a paged pull-to-refresh list. onCreate builds the
 * list, asks for the first page with an empty lastId and saves the current time in preferences
 * under "zanStatisticsTime". Each request posts the stored user's session and token to
 * praises.html. The callback adds the returned items to the shared data list, keeps the last
 * item's id in lastId and refreshes the adapter, which reads that same list. Load-more sends
 * lastId to get the next page, while refresh clears the list first.
 */
package com.teltavia.qijiang.activity.firstpage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.bean.response.PraisesItem;
import com.teltavia.qijiang.bean.response.PraisesResponseBean;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.Options;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.CircleImageView;
import com.teltavia.qijiang.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyPraisedActivity extends BaseActivity {

	private TextView tv_title;
	private FragmentActivity activity;
	private MyAdapter adapter;
	/**
	 * Backing list shared by the adapter and the callback: it only grows on a successful reply and
	 * is only emptied by pull-to-refresh.
	 */
	private ArrayList<PraisesItem> data = new ArrayList<>();
	private XListView xlistview;
	// id of the last loaded item, used for paging
	private String lastId = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.my_praised_act);
		initView();
		getData("");
		// Saves when this screen was opened, as year-month-day hours:minutes:seconds on a 24-hour
		// clock.
		SPreferencesmyy.setData(this, "zanStatisticsTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
	}

	private void initView() {
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Called right after finish() so the closing screen slides out to the right
				// instead of using the default transition.
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
			}
		});
		tv_title = (TextView) findViewById(R.id.tv_top_title);
		tv_title.setText("收到的赞");
		xlistview = (XListView) findViewById(R.id.xlistview);
		adapter = new MyAdapter(activity);
		initRefresh();
		xlistview.setAdapter(adapter);
	}

	private void initRefresh() {
		//以下为listview用到的
		xlistview.stopLoadMore();
		xlistview.stopRefresh();
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Clearing and notifying before the new request removes the old rows at once, so
				// the reply replaces them instead of being added after them.
				data.clear();
				adapter.notifyDataSetChanged();
				getData("");
			}

			@Override
			public void onLoadMore() {
				// Sends the id saved from the last item of the previous reply as the paging
				// cursor.
				getData(lastId);
			}
		});
	}

	/**
	 * Reads the outer data list directly, so any change to that list must be followed by
	 * notifyDataSetChanged; item ids are just row positions.
	 */
	private class MyAdapter extends BaseAdapter{
		private Context context;
		private LayoutInflater layoutInflater;
		public MyAdapter(Context context) {
			this.context = context;
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates and caches the row views only when no recycled row is given; a recycled row
			// reuses the holder stored in its tag.
			if(convertView==null){
				holder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.mypraised_activity_item, null);

				holder.iv_headPic = (CircleImageView) convertView.findViewById(R.id.iv_head);
				holder.tv_person = (TextView) convertView.findViewById(R.id.tv_person);
				holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			PraisesItem dataBean = data.get(position);
			if (!TextUtils.isEmpty(dataBean.getSourceUserImage())) {
				ImageLoader.getInstance().displayImage(dataBean.getSourceUserImage(), holder.iv_headPic, Options.getListOptionsHeadPic());
			} else {
				ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_head, holder.iv_headPic);
			}
			holder.tv_person.setText(dataBean.getNickName());
			// One label from Configs.getSourceType fills both lines: for a label X the row reads
			// "赞了我的X" (liked my X) and "我的X: " followed by the content.
			String sourceType = Configs.getSourceType(dataBean.sourceType);
			holder.tv_type.setText("赞了我的"+sourceType);
			holder.tv_time.setText(dataBean.getPraiseTime());
			holder.tv_content.setText("我的"+sourceType+": "+dataBean.getContent());

			return convertView;
		}
		public class ViewHolder {
			public TextView tv_content;
			public TextView tv_time;
			public CircleImageView iv_headPic;
			public TextView tv_type;
			public TextView tv_person;
		}
	}
	/**
	 * The parameter hides the lastId field: refresh passes "" and load-more passes the field's
	 * value. Session and token come from the user row stored under id 1.
	 */
	private void getData(String lastId) {
		RequestParams params = new RequestParams(Net.URL + "praises.html");
		params.addBodyParameter("appId", Configs.appId);
		UserClass uc = new UserDao(activity).queryForId(1);
		params.addBodyParameter("sessionId", uc.getSessionId());
		params.addBodyParameter("token", uc.getToken());
		params.addBodyParameter("lastId", lastId);
		params = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params,new callBack(1));

	}
	private class callBack extends MainCallBack {

		/**
		 * Only flag 1 is handled in onMySuccess; any other value makes a reply do nothing.
		 */
		int flag = -1;
		public callBack(int flag) {
			this.flag = flag;
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			BaseTools.getInstance().showToast(MyPraisedActivity.this, Configs.INTENT_ERROR);
		}

		@Override
		public void onCancelled(Callback.CancelledException cex) {
		}

		@Override
		public void onFinished() {
			// Stops the refresh header and hides the footer here as well, which also covers the
			// error path and the early returns for empty pages.
			xlistview.stopRefresh();
			xlistview.mFooterView.hide();
		}


		@Override
		public void onMySuccess(String result) {
			try {
				if (flag == 1) {
					Gson gson = new Gson();
					PraisesResponseBean bean = gson.fromJson(result,PraisesResponseBean.class);
					if(bean != null && bean.code == Configs.WANT_LOGIN_CODE){
						Configs.gotoLogin(activity);
					} else if(bean != null &&bean.code == 0){
						// The lastId field tells the two empty cases apart: still empty means
						// nothing has loaded yet, so "no data" is shown; otherwise "no more data"
						// is shown. Both return before the list changes.
						if(lastId.equals("")&&bean.data.dataList.size()==0) {
							BaseTools.getInstance().showToast(activity, Configs.noDataInterface);
							return;
						}else if(!lastId.equals("")&&bean.data.dataList.size()==0) {
							BaseTools.getInstance().showToast(activity, Configs.noMoreDataInterface);
							return;
						}

						// Adds the items in reply order and keeps the id of the last one; for ids
						// 9, 7, 5, lastId becomes "5" and the next load-more sends "5".
						for (int i = 0; i < bean.data.dataList.size(); i++) {
							PraisesItem item = new PraisesItem();
							item = bean.data.dataList.get(i);
							data.add(item);
							if(i == bean.data.dataList.size() - 1 ){
								lastId = String.valueOf(bean.data.dataList.get(i).getId());
							}
						}
						xlistview.stopRefresh();
						xlistview.mFooterView.hide();
						adapter.notifyDataSetChanged();
					} else {
						// Any other code shows the message text from the server.
						BaseTools.getInstance().showToast(activity, bean.message);
					}
				}

			} catch (Exception e) {
				// Any exception thrown while parsing the reply or reading its data is caught here
				// and reported as a toast saying "数据解析错误" (data parse error).
				e.printStackTrace();
				BaseTools.getInstance().showToast(activity, "数据解析错误");

			}
		}

		@Override
		public void onStarted() {

		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {

		}

		@Override
		public void onWaiting() {
		}
	}
}
