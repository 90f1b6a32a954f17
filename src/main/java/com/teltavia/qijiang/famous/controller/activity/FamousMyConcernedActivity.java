/*
 * Shows a three-column grid of entries fetched by POST from the "mj/my.html" endpoint using the
 * stored user's session, with pull-to-refresh and load-more paging. initControl builds the footer,
 * the grid inside the refresh container, the adapter over a shared list, and the listeners. Every
 * fetch goes through getObjectData, which tags its CallBack with whether results are appended or
 * replace the list. The CallBack edits mArrayListFamsou in place and notifies the adapter, and
 * onFinished ends the refresh and load indicators.
 */
package com.teltavia.qijiang.famous.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.famous.adapter.FamousMyConcernedAdapter;
import com.teltavia.qijiang.famous.dataclass.DropDownDataClass;
import com.teltavia.qijiang.famous.dataclass.RecommendDataClass;
import com.teltavia.qijiang.famous.interfacer.OnLoadListener;
import com.teltavia.qijiang.famous.interfacer.OnRefreshListener;
import com.teltavia.qijiang.famous.interfacer.WZMGridLayoutManager;
import com.teltavia.qijiang.famous.view.AutoLoadRecyclerView;
import com.teltavia.qijiang.famous.view.MyyRefreshLoadMoreCt;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class FamousMyConcernedActivity extends BaseActivity {
	/**
	 * initControl calls methods on this field, so it must already be bound when onCreate reaches
	 * initControl.
	 */
	@ID("myRefreshLoadMoreCt")
	private MyyRefreshLoadMoreCt myRefreshLoadMoreCt;

	private Context context;
	private ImageView famous_back;
	private View item_moreshopmallmsgcontent;
	private View mFamousMyconcernedFooter;
	private AutoLoadRecyclerView pgvFamousMall;
	private LinearLayout famous_hidden_more;

	private FamousMyConcernedAdapter famousMyConcernedItemAdapter;

	private RecommendDataClass famous_myConcerned_data;

	private RecommendDataClass.RecommendDataInfo dataBean = null;
	private ImageView mIvV;

	/**
	 * Logo:(下拉头部)菜单名称(id)
	 */
	private Map<String, ArrayList<DropDownDataClass>> mMapMenuContent;
	/**
	 * Logo:(下拉头部)菜单名称
	 */
	private ArrayList<String> mArrayName = new ArrayList<>();
	/**
	 * Backing list shared with the adapter, which only sees changes after notifyDataSetChanged.
	 * Its last element's id is the cursor for the next page.
	 */
	private ArrayList<RecommendDataClass.RecommendDataListInfo> mArrayListFamsou;
	private ImageView iv_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		setContentView(R.layout.famous_my_concerned_activity);
		initControl();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the first page whenever the activity returns to the foreground. On first launch
		// this follows the fetch at the end of initControl, so two first-page requests are sent.
		getObjectData(false, "");
	}



	private void initControl() {
		// Footer appended after the grid items; its "more" area opens the search screen.
		mFamousMyconcernedFooter = LayoutInflater.from(mContext).inflate(R.layout.famous_myconcerned_footer, null);
		famous_hidden_more = (LinearLayout) mFamousMyconcernedFooter.findViewById(R.id.famous_hidden_more);
		famous_hidden_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, FamousNewsSearchActivity.class);
				startActivity(intent);
				// Finishing here means leaving the search screen does not come back to this list.
				finish();
			}
		});
		myRefreshLoadMoreCt.setTabHeightZ();
		mMapMenuContent = new ArrayMap<>();
		item_moreshopmallmsgcontent = LayoutInflater.from(mContext).inflate(R.layout.famous_item_moreshopmallmsgcontent, null);
		pgvFamousMall = (AutoLoadRecyclerView) item_moreshopmallmsgcontent.findViewById(R.id.pgvFamousMall);
		// 3 columns, vertical orientation
		pgvFamousMall.setLayoutManager(new WZMGridLayoutManager(3, 1, false));
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) pgvFamousMall.getLayoutParams();
		linearParams.height = ScreenUtils.getScreenHeight(mContext) - BaseTools.getInstance().dip2px(mContext, 0);
		pgvFamousMall.setLayoutParams(linearParams);
		pgvFamousMall.setBackgroundColor(Color.parseColor("#f5f5f5"));
		// Hands the grid container to the refresh view along with the menu name list and map,
		// which stay empty in this class.
		myRefreshLoadMoreCt.addDropDownView(null, mArrayName, mMapMenuContent, item_moreshopmallmsgcontent);
		mArrayListFamsou = new ArrayList<>();
		famousMyConcernedItemAdapter = new FamousMyConcernedAdapter(mContext, mArrayListFamsou);
		pgvFamousMall.setAdapter(famousMyConcernedItemAdapter);

		pgvFamousMall.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onStartRefreshing() {
				// Pull-to-refresh asks for the first page with an empty cursor and isAdd false, so
				// the response replaces the list.
				getObjectData(false, "");
			}

		});
		pgvFamousMall.addFooterView(mFamousMyconcernedFooter);
		pgvFamousMall.setOnLoadListener(new OnLoadListener() {
			@Override
			public void onStartLoading(int visibleItemCount) {
				// With an empty list there is no cursor, so load-more sends nothing. If the last
				// item's id is "42", the request carries lastId "42" with isAdd true and the
				// results are appended.
				if (mArrayListFamsou != null && mArrayListFamsou.size() > 0) {
					String lastId = mArrayListFamsou.get(mArrayListFamsou.size() - 1).id;
					getObjectData(true, lastId);
				}
			}
		});

		iv_back = (ImageView) findViewById(R.id.famous_hidden_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getObjectData(false, "");
	}


	/**
	 * isAdd is carried into the CallBack, where it chooses between appending and replacing; an
	 * empty lastId requests the first page.
	 */
	private void getObjectData(boolean isAdd, String lastId) {
		String url = Net.URL + "mj/my.html";
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("appId", Configs.appId);
		UserDao userDao = new UserDao(mContext);
		UserClass uc = userDao.queryForId(1);
		params.addBodyParameter("v", "1");
		// With no stored user row for id 1, the request still goes out with an empty sessionId and
		// token.
		if (uc == null) {
			params.addBodyParameter("sessionId", "");
			params.addBodyParameter("token", "");
		} else {
			params.addBodyParameter("sessionId", uc.getSessionId());
			params.addBodyParameter("token", uc.getToken());
		}
		params.addBodyParameter("place", "ms");
		params.addBodyParameter("lastId", lastId);
		params = HttpsUtils.setXtuilsHttps(params);
		FamousMyConcernedActivity.CallBack callBack = new FamousMyConcernedActivity.CallBack(isAdd, 0);
		x.http().post(params, callBack);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	/**
	 * Receives the response for one request and applies it to the shared list according to the
	 * isAdd flag it was created with.
	 */
	public class CallBack extends MainCallBack {

		private boolean isAdd;

		private final int type;

		public CallBack(boolean isAdd, int type) {
			this.isAdd = isAdd;
			this.type = type;
		}

		@Override
		public void onStarted() {
			showProgressDialog();
		}

		@Override
		public void onMySuccess(String content) {
			// A parse failure is only printed, so the grid keeps whatever it showed before the
			// request.
			try {
				RecommendDataClass recommendDataClass = new RecommendDataClass();
				recommendDataClass.getDataClassFromStr(content);
				// A non-empty dataList is added to the list, which is cleared first on a refresh.
				// A missing or empty list clears the grid on a refresh, but keeps the items
				// already shown on a load-more. Both empty cases show the "no more data" toast.
				if (recommendDataClass.data != null && recommendDataClass.data.dataList != null && recommendDataClass.data.dataList.size() > 0) {
					if (!isAdd) {
						mArrayListFamsou.clear();
					}
					mArrayListFamsou.addAll(recommendDataClass.data.dataList);
					famousMyConcernedItemAdapter.notifyDataSetChanged();
				} else {
					if (!isAdd) {
						mArrayListFamsou.clear();
						famousMyConcernedItemAdapter.notifyDataSetChanged();
					}
					showToast("没有更多数据");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		@Override
		public void onError(Throwable ex, boolean isOnCallback) {

		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {

		}

		@Override
		public void onFinished() {
			// xUtils calls this after success, error or cancellation, so the indicators and the
			// dialog opened in onStarted are closed on every path.
			stopLoanAndRefresh();

		}

		@Override
		public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

		}

		@Override
		public void onWaiting() {

		}
	}


	/**
	 * Ends both the load and the refresh animations whichever one started the request, then
	 * dismisses the progress dialog.
	 */
	public void stopLoanAndRefresh() {
		if (pgvFamousMall != null) {
			pgvFamousMall.completeLoad();
			pgvFamousMall.completeRefresh();
		}
		dismissProgressDialog();

	}
}
