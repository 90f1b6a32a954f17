/*
 * Shows one shop category's shops in a pull-to-refresh list that also loads more on demand.
 * initControl reads the category id and title from the intent, binds the adapter to
 * mShopInfoDataInfo and sends the first request. onRefresh and onLoadMore call requireBusniessInfo
 * again; load-more sends the sortNo and id of the last loaded shop as a cursor. Each request gets
 * its own ShopInfoCallBack, which clears the shared list for a refresh or appends for a load-more,
 * then notifies the adapter and stops the list's spinners.
 */
package com.teltavia.qijiang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.BusinessInfoAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.dataclass.ShopInfoDataclass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;
import com.teltavia.qijiang.util.RequestBuilder;
import com.teltavia.qijiang.util.RequestDataAndGetNoteMsg;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.XListView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BusinessCategoryDetailActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {

	@ID("busniess_xlistview")
	private XListView busniess_xlistview;
	/**
	 * The same list instance is handed to the adapter, so changes made here only show after
	 * notifyDataSetChanged.
	 */
	private ArrayList<ShopInfoDataclass.ShopInfoDataInfo> mShopInfoDataInfo;
	private BusinessInfoAdapter mBusinessInfoAdapter;
	private String columnsId;

	private String name;
	@ID("ll_back")
	private LinearLayout ll_back;
	@ID("tv_top_title")
	private TextView tv_top_title;

	/**
	 * These record the cursor last sent; requests receive the cursor as arguments, and empty
	 * strings ask for the first page.
	 */
	private String lastBusinessValue;
	private String lastShopId;
	/**
	 * Category id from the intent, sent as shopCategoryId on every request.
	 */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_category_detail);
		initControl();
	}

	private void initControl() {
		mShopInfoDataInfo = new ArrayList<ShopInfoDataclass.ShopInfoDataInfo>();
		name = getIntent().getStringExtra("businessCategoryname");
		id = getIntent().getStringExtra("businessCategoryid");
		tv_top_title.setText(name);
		// columnsId gets the fixed value only when this preference is non-empty; otherwise it
		// stays null for both the adapter and the appColumnsId parameter.
		String temp = (String) SPreferencesmyy.getData(mContext,
				"BusinessInfoFragmentmColumnsInfo", "");
		if (!TextUtils.isEmpty(temp)) {
			columnsId = "1233";
		}
		busniess_xlistview.setPullRefreshEnable(true);
		busniess_xlistview.setPullLoadEnable(true);
		// The footer starts hidden and is hidden again after every response in stopLoadAndRefresh.
		busniess_xlistview.mFooterView.hide();
		mBusinessInfoAdapter = new BusinessInfoAdapter(mContext,
				mShopInfoDataInfo, columnsId);
		busniess_xlistview.setAdapter(mBusinessInfoAdapter);
		// The first load is handled as a refresh (isAdd false) with empty cursor values.
		requireBusniessInfo(false, id, "", "");
		// 刷新与加载更多
		busniess_xlistview.setXListViewListener(this);
		ll_back.setOnClickListener(this);
		tv_top_title.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		lastBusinessValue = "";
		lastShopId = "";
		requireBusniessInfo(false, id, "", "");
	}

	@Override
	public void onLoadMore() {
		// With no shop loaded yet there is no cursor to continue from, so only the spinner stops.
		if (mShopInfoDataInfo.isEmpty()) {
			stopLoadAndRefresh();
			return;
		}
		// The cursor comes from the current last item: with 20 shops loaded, index 19's sortNo and
		// id are sent so the next page follows it.
		lastBusinessValue = mShopInfoDataInfo.get(mShopInfoDataInfo.size() - 1).sortNo;
		lastShopId = mShopInfoDataInfo.get(mShopInfoDataInfo.size() - 1).id;
		requireBusniessInfo(true, id, lastBusinessValue, lastShopId);
	}

	/**
	 * Stops both spinners and hides the footer because either a refresh or a load-more may be
	 * pending; called on success, on error and on a load-more with an empty list.
	 */
	private void stopLoadAndRefresh() {
		busniess_xlistview.stopLoadMore();
		busniess_xlistview.stopRefresh();
		busniess_xlistview.mFooterView.hide();
	}

	/**
	 * 加载商家的信息
	 * 
	 * @param isAdd
	 *            添加true 刷新false
	 * @param shopCategoryId
	 *            商家类型id
	 * @param lastBusiness
	 *            上次查出的最后一个商家的sortNo值
	 * @param lastShop
	 *            上次查出的最后一个商家id
	 */
	private void requireBusniessInfo(boolean isAdd, String shopCategoryId,
			String lastBusiness, String lastShop) {
		RequestBuilder.RequestObject mRequestObject = new RequestBuilder.RequestObject();
		// The user is read as the row with id 1; with no such row, or with null fields, sessionId
		// and token are sent as empty strings.
		UserClass uc = new UserDao(mContext).queryForId(1);
		mRequestObject.method = "shopInfo.html";
		mRequestObject.map.put("appId", Configs.appId);
		if (uc == null) {
			mRequestObject.map.put("sessionId", "");
			mRequestObject.map.put("token", "");
		} else {
			mRequestObject.map.put("sessionId",
					uc.getSessionId() == null ? "" : uc.getSessionId());
			mRequestObject.map.put("token",
					uc.getToken() == null ? "" : uc.getToken());
		}
		// The pattern's grouping size is six digits, so coordinates print without separators and
		// with exactly six decimals, e.g. 29.5 becomes "29.500000". Configs.lat and Configs.lng
		// must hold numeric text or parseDouble throws.
		DecimalFormat format = new DecimalFormat("#,#####0.000000");
		Double lat = Double.parseDouble(Configs.lat);
		Double lng = Double.parseDouble(Configs.lng);
		mRequestObject.map.put("lat", format.format(lat));
		mRequestObject.map.put("lng", format.format(lng));
		mRequestObject.map.put("appColumnsId", columnsId);
		mRequestObject.map.put("order", "s");
		mRequestObject.map.put("regionCode", "");
		mRequestObject.map.put("shopCategoryId", shopCategoryId);
		mRequestObject.map.put("shopName", "");
		mRequestObject.map.put("lastBusinessValue", lastBusiness);
		mRequestObject.map.put("lastShopId", lastShop);
		ShopInfoDataclass mShopInfoDataclass = new ShopInfoDataclass();
		// isAdd travels with the callback so the response knows whether to replace or extend the
		// list.
		RequestDataAndGetNoteMsg.getInstance().postAsynGetData(
				mRequestObject, new ShopInfoCallBack(isAdd),
				mShopInfoDataclass);
	}

	@Override
	public void onClick(View view) {
		// This local id is the clicked view's id and hides the category id field inside this
		// method.
		int id = view.getId();
		switch (id) {
		case R.id.ll_back:
			finish();
			break;
		}
	}

	/**
	 * Per-request response handler; the isAdd flag fixed at construction decides between replacing
	 * and appending.
	 */
	private class ShopInfoCallBack implements GetDataFromServerCallBackInterface {
		private boolean isAdd;

		public ShopInfoCallBack(boolean isAdd) {
			this.isAdd = isAdd;
		}

		@Override
		public void finish() {
		}

		@Override
		public void success(String msg, DataClass bean) {
			ShopInfoDataclass mShopInfoDataclass = (ShopInfoDataclass) bean;
			if (!isAdd)
				mShopInfoDataInfo.clear();
			// Shops are added only when the response is non-null, carries data and has code "0";
			// any other response adds nothing.
			if (mShopInfoDataclass != null && mShopInfoDataclass.data != null
					&& "0".equals(mShopInfoDataclass.code)) {
				if (mShopInfoDataclass.data.dataList.size() > 0)
					mShopInfoDataInfo.addAll(mShopInfoDataclass.data.dataList);
			}
			// Also reached on a failed response, so a cleared refresh is shown by the adapter.
			mBusinessInfoAdapter.notifyDataSetChanged();
			stopLoadAndRefresh();
		}

		@Override
		public void error(String msg) {
			// On error the list keeps its current items; only the spinners stop.
			stopLoadAndRefresh();
		}
	}

}
