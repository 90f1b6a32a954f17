/*
 * Searches mall goods by name, pages the results into an XListView, and keeps a local search
 * history in SearchGoodsDao. That history appears as a drop-down under the search box. searchGoods
 * is the only request path. A new search (isLoadMore false) clears the results and saves the
 * trimmed query if it is not already stored. A load-more sends the last result's sort number and
 * id as a cursor and appends the new page. The in-memory history list is loaded once in onCreate
 * and then kept in step with the DAO by hand. The popup and its adapter are built lazily the first
 * time they are needed.
 */
package com.teltavia.qijiang.mall.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.application.XinhualongApplication;
import com.teltavia.qijiang.common.ActContainer;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SearchGoodsDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.SearchGoodsDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpCallBack;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.mall.adapter.MallSearchAdapter;
import com.teltavia.qijiang.mall.adapter.SearchGoodsHistoryAdapter;
import com.teltavia.qijiang.mall.vo.SearchGoodsInfo;
import com.teltavia.qijiang.mall.vo.index.GoodsDetail;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.AppUtil;
import com.teltavia.qijiang.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索商品详情Activity
 */
public class SearchGoodsActivity extends BaseActivity implements
		XListView.IXListViewListener, View.OnClickListener {

	private ImageView topBarBg, topBarBack, topBarSearch;

	private EditText searchContent;

	private View topLine, listBg;

	private XListView xListView;

	private XinhualongApplication application;

	private MallSearchAdapter searchAdapter;

	/**
	 * Holds every result page collected so far; the same list object is handed to searchAdapter
	 * and refreshed through it.
	 */
	private List<GoodsDetail> goodsDetails = new ArrayList<GoodsDetail>();

	/**
	 * Replaced in onCreate by the DAO contents; the same list is later handed to historyAdapter.
	 */
	private List<SearchGoodsDataClass> searchGoodsDataClasses = new ArrayList<SearchGoodsDataClass>();

	// 搜索框下拉
	private ListView popListView;

	private PopupWindow popupWindow = null;

	private SearchGoodsHistoryAdapter historyAdapter;

	private TextView popClean;

	private SearchGoodsDao goodsDao = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActContainer.getInstance().addActivity(this);
		setContentView(R.layout.mall_search_goods);
		application = (XinhualongApplication) getApplication();
		goodsDao = new SearchGoodsDao(this);
		// The history is read from the database only here; afterwards the list and the DAO are
		// updated side by side.
		searchGoodsDataClasses = goodsDao.queryForAll();
		initWidget();
		setEventListener();
	}

	/**
	 * 搜索框选择
	 * 
	 * @param view
	 */
	@SuppressLint("InflateParams")
	private void showPopupWindow(View view) {
		// The popup, its list and its adapter are built once; later calls only show the popup
		// again.
		if (popupWindow == null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			// Inflated without a parent, which is what the InflateParams suppression covers.
			View popView = inflater.inflate(R.layout.list_news_search_pop,
					null);
			popListView = (ListView) popView
					.findViewById(R.id.lvlist_news_search_pop);
			popClean = (TextView) popView.findViewById(R.id.clear_news_search);
			popClean.setOnClickListener(this);
			popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// 点击其它地方消失
			popupWindow.setOutsideTouchable(true);
			popupWindow.setTouchable(true);
			historyAdapter = new SearchGoodsHistoryAdapter(this,
					searchGoodsDataClasses);
			popListView.setAdapter(historyAdapter);
			popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					SearchGoodsDataClass goodsDataClass = (SearchGoodsDataClass) parent
							.getItemAtPosition(position);
					// Picking a history entry fills the search box, moves the caret to the end,
					// closes the popup and starts a new search.
					searchContent.setText(goodsDataClass.getRecord());
					searchContent.setSelection(searchContent.getText()
							.length());
					popupWindow.dismiss();
					searchGoods(false, "", "");
				}
			});
		}
		popupWindow.showAsDropDown(view);
		// listBg is shown together with the popup; tapping it hides both.
		listBg.setVisibility(View.VISIBLE);
	}

	/**
	 * 加载控件
	 */
	private void initWidget() {
		topBarBg = (ImageView) findViewById(R.id.mall_search_goods_top_bar_bg);
		topBarBack = (ImageView) findViewById(R.id.mall_search_back);
		topBarSearch = (ImageView) findViewById(R.id.mall_search);
		searchContent = (EditText) findViewById(R.id.mall_search_content);
		topLine = findViewById(R.id.mall_search_top_line);
		xListView = (XListView) findViewById(R.id.mall_search_list_view);
		listBg = findViewById(R.id.mall_search_bg);

		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(false);
		xListView.mFooterView.hide();

		// The adapter is bound to goodsDetails, which starts empty until the first search fills
		// it.
		searchAdapter = new MallSearchAdapter(this, goodsDetails);
		xListView.setAdapter(searchAdapter);
	}

	/**
	 * 设置事件监听
	 */
	private void setEventListener() {
		topBarBack.setOnClickListener(this);
		topBarSearch.setOnClickListener(this);
		xListView.setXListViewListener(this);
		searchContent.setOnClickListener(this);
		listBg.setOnClickListener(this);
	}

	/**
	 * 商品搜索
	 * 
	 * @param isLoadMore
	 *            是否加载更多
	 */
	private void searchGoods(final boolean isLoadMore, String lastSortNo,
			String lastId) {
		// The keyboard, the popup and the background are all closed before every request,
		// including load-more.
		AppUtil.KeyBoard(searchContent, "close");
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		listBg.setVisibility(View.GONE);
		
		// The user row with id 1 is read on each request for its sessionId and token.
		UserClass userInfo = new UserDao(this).queryForId(1);
		
		mParams = new HashMap<String, String>();
		mParams.put("v", "1");
		mParams.put("appId", Configs.appId);
		mParams.put("sessionId", userInfo.getSessionId());
		mParams.put("token", userInfo.getToken());
		// searchName is sent untrimmed, while the history record saved below is trimmed.
		mParams.put("searchName", searchContent.getText().toString());
		mParams.put("lastSortNo", lastSortNo);
		mParams.put("lastId", lastId);
		
		HttpHelper.getInstance().post(null,
				Net.MALL_SEARCH_GOODS, mParams,
				new HttpCallBack<SearchGoodsInfo>() {
					@Override
					public void onSuccess(SearchGoodsInfo data) {
						stopLoadAndRefresh(xListView);
						// An empty page only adds a toast; a new search still clears the old
						// results.
						if (data.getData().getDataList().size() == 0) {
							showToast("没有更多数据");
						}
						if (!isLoadMore) {
							goodsDetails.clear();
							SearchGoodsDataClass sgdc = new SearchGoodsDataClass();
							sgdc.setRecord(searchContent.getText().toString()
									.trim());
							List<SearchGoodsDataClass> dGoodsDataClasses = goodsDao
									.queryForInfo(sgdc.getRecord());
							// A record is stored only when no matching one exists, so searching
							// "tea" twice leaves one history entry.
							if (dGoodsDataClasses != null && dGoodsDataClasses.size() == 0) {
								goodsDao.create(sgdc);
								// The in-memory list is updated together with the DAO. The history
								// adapter is refreshed only if the popup has already been built.
								searchGoodsDataClasses.add(sgdc);
								// the history popup may not have been created yet
								if (historyAdapter != null) {
									historyAdapter
											.refreshAdapter(searchGoodsDataClasses);
								}
							}
						}
						// New results are appended after the earlier pages, or after the cleared
						// list on a new search.
						goodsDetails.addAll(data.getData().getDataList());
						searchAdapter.refreshAdapter(goodsDetails);
					}

					@Override
					public void onFailure(String e) {
						stopLoadAndRefresh(xListView);
					}
				});
	}

	@Override
	public void onRefresh() {
		searchGoods(false, "", "");
	}

	@Override
	public void onLoadMore() {
		// Without any results there is no cursor to continue from.
		if (goodsDetails.size() == 0) {
			return;
		}
		// The last result's sortNo and goodsId act as the cursor for the next page.
		GoodsDetail detail = goodsDetails.get(goodsDetails.size() - 1);
		searchGoods(true, detail.getSortNo(), detail.getGoodsId());
	}

	/**
	 * 停止加载和刷新
	 */
	private void stopLoadAndRefresh(XListView listView) {
		try {
			listView.stopLoadMore();
			listView.stopRefresh();
			listView.mFooterView.hide();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mall_search_back:
			finish();
			break;
		case R.id.mall_search:
			// Only the search button rejects blank input; history picks and refresh go straight to
			// searchGoods.
			if (TextUtils.isEmpty(searchContent.getText().toString().trim())) {
				showToast("请输入商品名称");
				return;
			}
			searchGoods(false, "", "");
			break;
		case R.id.mall_search_content:
			// With no history, tapping the box only shows the background layer.
			if (searchGoodsDataClasses.size() == 0) {
				listBg.setVisibility(View.VISIBLE);
				return;
			}
			showPopupWindow(topLine);
			break;
		case R.id.clear_news_search:
			AppUtil.KeyBoard(searchContent, "close");
			// Deletes every stored history row, then empties the in-memory list that
			// historyAdapter also holds.
			goodsDao.deleteAll(goodsDao.queryForAll());
			searchGoodsDataClasses.clear();
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			listBg.setVisibility(View.GONE);
			break;
		case R.id.mall_search_bg:
			AppUtil.KeyBoard(searchContent, "close");
			// Tapping the background closes the keyboard and popup and then hides the background
			// itself.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			listBg.setVisibility(View.GONE);
			break;
		}
	}
}
