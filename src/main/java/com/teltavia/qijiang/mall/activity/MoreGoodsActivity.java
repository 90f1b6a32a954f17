/*
 * Lists the goods of one second-level category page by page and shows the user's remaining points.
 * onCreate needs both the configCommonTypeId and configCommonTypeName extras and finishes at once
 * if either is absent. The first page is requested with empty cursor values. Each load-more sends
 * the sort number and id of the last item in the most recent page, and the adapter is then created
 * or refreshed. Points are queried in onCreate and again on every later onResume; isFirstIn skips
 * the resume that directly follows creation.
 */
package com.teltavia.qijiang.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.common.ActContainer;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.control.ThemeSkin;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpCallBack;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.mall.adapter.MallMoreAdapter;
import com.teltavia.qijiang.mall.logic.GetUserPoint;
import com.teltavia.qijiang.mall.vo.MoreGoodsInfo;
import com.teltavia.qijiang.mall.vo.index.GoodsDetail;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.view.TopBarView;
import com.teltavia.qijiang.view.XListView;

import java.util.HashMap;

/**
 * 更多商品详情
 */
public class MoreGoodsActivity extends BaseActivity implements View.OnClickListener {

	/** 二级分类id和名称 */
	private String configCommonTypeId, configCommonTypeName;

	/** 头部标题 */
	private TopBarView topBarView;

	/** 剩余积分 */
	private TextView integralSurplus;

	/** 列表详情 */
	private XListView moreListView;

	/**
	 * Created on the first non-empty response; every later response goes through refreshAdapter
	 * instead.
	 */
	private MallMoreAdapter moreAdapter = null;

	/**
	 * One GetUserPoint is kept and reused for every points query.
	 */
	private GetUserPoint userPoint = null;

	/** 总数据 */
	private MoreGoodsInfo.GoodsListInfo goodsListInfo;

	/** 用户信息 */
	private UserClass userInfo;

	/**
	 * 判断是否是第一次进入使用，避免不必要的请求
	 */
	private boolean isFirstIn = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity in the shared ActContainer.
		ActContainer.getInstance().addActivity(this);
		setContentView(R.layout.mall_more);

		// The user row with id 1 is read once, and its sessionId is sent with every page request.
		userInfo = new UserDao(this).queryForId(1);

		if (getIntent().hasExtra("configCommonTypeId")
				&& getIntent().hasExtra("configCommonTypeName")) {
			configCommonTypeId = getIntent()
					.getStringExtra("configCommonTypeId");
			configCommonTypeName = getIntent().getStringExtra(
					"configCommonTypeName");

			initWidget();
			setEventListener();
			// First page: empty strings stand in for the cursor fields lastSortNo and lastId.
			getMoreGoods(false, "", "");
			queryUserPoint();
		} else {
			finish();
		}
	}

	/**
	 * 加载控件
	 */
	private void initWidget() {
		topBarView = (TopBarView) findViewById(R.id.mall_more_top_bar);
		topBarView.setConfigCommonTypeName(configCommonTypeName);
		topBarView.addMainTopBarView(this, ThemeSkin.mall_more);

		integralSurplus = (TextView) findViewById(R.id.mall_main_integral_surplus);

		moreListView = (XListView) findViewById(R.id.mall_more_list_view);
		// Pull-to-refresh is turned off, so paging only happens through load-more; the footer
		// starts hidden.
		moreListView.setPullRefreshEnable(false);
		moreListView.setPullLoadEnable(true);
		moreListView.mFooterView.hide();
	}

	/**
	 * 设置事件监听
	 */
	private void setEventListener() {
		findViewById(R.id.mall_main_integral).setOnClickListener(this);
		moreListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				getMoreGoods(false, "", "");
			}

			@Override
			public void onLoadMore() {
				// With no page loaded there is no cursor, so load-more does nothing.
				if (goodsListInfo == null || goodsListInfo.getShopList() == null
						|| goodsListInfo.getShopList().size() == 0) {
					return;
				}
				// goodsListInfo is replaced by each non-empty response, so this is the last item
				// of the newest page. For example, if that page ends with sortNo "5" and goodsId
				// "g9", the next request sends lastSortNo=5 and lastId=g9.
				GoodsDetail detail = goodsListInfo.getShopList().get(
						goodsListInfo.getShopList().size() - 1);
				getMoreGoods(true, detail.getSortNo(), detail.getGoodsId());
			}
		});
	}

	/**
	 * 获取更多商品
	 */
	private void getMoreGoods(final boolean isLoadMore, String lastSortNo,
			String lastId) {
		mParams = new HashMap<String, String>();
		mParams.put("v", "1");
		mParams.put("appId", Configs.appId);
		mParams.put("sessionId", userInfo.getSessionId());
		// The token is always sent as an empty string here, unlike the search request.
		mParams.put("token", "");
		mParams.put("lastSortNo", lastSortNo);
		mParams.put("lastId", lastId);
		mParams.put("configCommonTypeId", configCommonTypeId);

		HttpHelper.getInstance().post(null, Net.MALL_GET_MORE_CATEGORY,
				mParams, new HttpCallBack<MoreGoodsInfo>() {
					@Override
					public void onSuccess(MoreGoodsInfo data) {
						// The loading indicators are stopped before the data is checked, so an
						// empty page still ends them.
						stopLoadAndRefresh(moreListView);
						// An empty page only shows a toast. goodsListInfo and the list stay as
						// they were, so the next load-more repeats the same cursor.
						if (data.getData().getShopList().size() == 0) {
							showToast("没有更多数据");
							return;
						}
						goodsListInfo = data.getData();
						if (moreAdapter == null) {
							moreAdapter = new MallMoreAdapter(
									MoreGoodsActivity.this, goodsListInfo);
							moreListView.setAdapter(moreAdapter);
						} else {
							// isLoadMore is passed so the adapter can tell a following page from a
							// first page.
							moreAdapter.refreshAdapter(isLoadMore,
									data.getData());
						}
					}

					@Override
					public void onFailure(String e) {
						stopLoadAndRefresh(moreListView);
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The onResume that directly follows onCreate is skipped, because onCreate has already
		// queried the points.
		if (isFirstIn) {
			isFirstIn = false;
		} else {
			queryUserPoint();
		}
	}

	/**
	 * 查询用户积分
	 */
	private void queryUserPoint() {
		if (userPoint == null) {
			userPoint = new GetUserPoint();
		}
		userPoint.getUserPointInfo(this, integralSurplus);
	}

	@Override
	public void onClick(View v) {
		// The user row is read again at click time, so a login finished in LoginActivity is picked
		// up.
		UserClass uc = new UserDao(this).queryForId(1);
		switch (v.getId()) {
		case R.id.mall_main_integral:
			// With no user row, or is_login equal to 0, a phone-only login is started with request
			// code 1. Otherwise the exchange records screen opens.
			if (uc == null || uc.getIs_login() == 0) {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("isOnlyPhoneLogin", true);
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else {
				startActivity(new Intent(this, ExchangeRecordsActivity.class));
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			}
			break;
		}

	}

	/**
	 * 停止加载和刷新
	 */
	private void stopLoadAndRefresh(XListView listView) {
		// Any exception from the list view calls is printed and ignored, so stopping the
		// indicators never breaks a callback.
		try {
			listView.stopLoadMore();
			listView.stopRefresh();
			listView.mFooterView.hide();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
