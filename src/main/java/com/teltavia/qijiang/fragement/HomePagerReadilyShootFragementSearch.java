/*
 * Shows three pull-to-refresh lists of posts in a ViewPager and fetches them from the server with
 * an optional keyword search. Page 0 is the latest list (type "1", empty sort), page 1 is the
 * ranked list (type "1", sort "1") and page 2 is the user's own list (type "2"). The shared fields
 * shootType and sort pick which list a request fills, so page changes and tab clicks set them
 * before calling getShootInfoList. Each request posts the stored sessionId and token with the
 * search text of the matching header. Its callback fills the matching list, writes the rows to a
 * local ORMLite table, and reads pages back from that table when the request fails. onResume
 * applies reply and praise changes left in shared preferences to the static temp list.
 */
package com.teltavia.qijiang.fragement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.ReleaseMessageActivity;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.activity.firstpage.PersonalCenterActivity;
import com.teltavia.qijiang.adapter.ViewPagerAdapter;
import com.teltavia.qijiang.adapter.ReadilyShootAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass.NewListInfo;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.MediaHelp;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.XListView;
import com.teltavia.qijiang.view.XListView.IXListViewListener;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements OnClickListener so one onClick switch handles the back icon, the three tabs, the
 * write icon, the empty-state link and the error view.
 */
public class HomePagerReadilyShootFragementSearch extends BaseFragement
		implements OnClickListener, Serializable {
	private static final long serialVersionUID = 1L;
	private View viewHead1, viewHead2, viewHead3;
	private EditText et_search1, et_search2, et_search3;
	private ImageView iv_clear1, iv_clear2, iv_clear3;
	private TextView tv_sendShoot1, tv_sendShoot2, tv_sendShoot3;
	private LinearLayout llclick_send_my_shoot;
	private TextView tv_item_no_my_readily_shoot;
	private Context context;
	private View view;
	/**
	 * Static reference set in onCreateView before the adapters are built, so
	 * getReadilyShootAdapter hands this fragment to each ReadilyShootAdapter.
	 */
	public static HomePagerReadilyShootFragementSearch instance;
	// 下拉刷新和加载更多
	private XListView xlvreadilyShoot;
	/**
	 * The rank list lives on page 1 and the user's own list on page 2; stopLoadAndRefresh touches
	 * all three lists.
	 */
	private XListView xlvrankShoot;
	private XListView xlvmyreadilyShoot;
	private ImageView ivwrite_shoot;
	private TextView tvshoot, tvrank,tvmyshoot;
	private ViewPager vpReadilyShootPager;
	/**
	 * Read from preferences in initManyShootData; initDate uses it to choose the tab texts, and it
	 * is sent as a body parameter on every list request.
	 */
	private String labelId;
	/**
	 * Set by initDate and copied into the header views and the empty-state text, so initDate must
	 * run before those views are built.
	 */
	private String textcontent, textcontent1;
	/**
	 * List
	 */
	private ArrayList<NewListItemDataClass.NewListInfo> mListReadilyShootData;
	/**
	 * Each list backs exactly one adapter and is cleared and refilled in place, so the adapter
	 * keeps the same list object.
	 */
	private ArrayList<NewListItemDataClass.NewListInfo> mMyListReadilyShootData;
	private ArrayList<NewListItemDataClass.NewListInfo> mRankListReadilyShootData;
	
	/**
	 * Static list patched by index in onResume; only entries whose index is inside its bounds are
	 * changed.
	 */
	public static ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfoTemp;
	/**
	 * Adapter
	 */
	private ReadilyShootAdapter mReadilyShootAdapter;
	private ReadilyShootAdapter mMyReadilyShootAdapter;
	private ReadilyShootAdapter mRankReadilyShootAdapter;
	private FrameLayout flHomeReadily;
	/** 错误界面 */

	private RelativeLayout icErrorView;
	/**
	 * Only assigned in onPageSelected, so it stays null until the user changes page, and onResume
	 * skips the patch block until then.
	 */
	private BaseAdapter mBaseAdapter;
	private ImageView iv_right_phone;

	private ImageView iv_back_home_readily_shoot_fragment_search;

	/** 发布随手拍 */
	public static final int RELEASECODE = 1000;

	/**
	 * 接口参数
	 */
	// 1:随手拍；2：我的随手拍
	private String shootType = "1";
	/**
	 * Null until a tab or page sets it; a non-empty value routes responses and the search text to
	 * the rank list.
	 */
	private String sort;
	/**
	 * Stay empty until initControl or refreshShootList finds a stored user; an empty token makes
	 * gotoWriteShoot open the login screen first.
	 */
	private String sessionId = "";
	private String token = "";
	private UserClass user;
	/**
	 * Cursor into the local cache: reset to 0 on a failed fresh load and moved to the index of the
	 * last cached row read, so a later failed load-more reads the rows after it.
	 */
	private int queryCurrentId = 0;

	/**
	 * Empty-state header built once and attached to either the latest list or the own list; it is
	 * removed before each add so it is never attached twice.
	 */
	private View viewNoMyShootView;
	private boolean myshootsquareflag = true;
	// 监听返回键时，如果播放语音的pop弹窗消失
	private OnKeyListener backlistener = new OnKeyListener() {

		// On key down, closes the latest adapter's report popup if it is showing and records the
		// preference flag. Returning false lets the list still handle the key.
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (mReadilyShootAdapter != null && mReadilyShootAdapter.mPopuwindowReport != null
						&& mReadilyShootAdapter.mPopuwindowReport.isShowing()) {
					mReadilyShootAdapter.clostPopWin();
					SPreferencesmyy.setData(getActivity(), "isVideoPopShow", true);
				}
			} else if (event.getAction() == KeyEvent.KEYCODE_VOLUME_DOWN
					|| event.getAction() == KeyEvent.KEYCODE_VOLUME_UP) {
				SPreferencesmyy.setData(getActivity(), "isVideoPopShow", true);
			}
			return false;
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment is not retained across configuration changes, so the cached view and lists
		// belong to this instance only.
		setRetainInstance(false);

	}

	private void initManyShootData() {
		// Defaults to an empty string, which makes initDate use its second set of texts.
		labelId = (String) SPreferencesmyy.getData(mContext, "getlabelId", "");
	}

	@Override
	public void onResume() {
		super.onResume();

		SPreferencesmyy.setData(mContext, "isdeleteitem", "");

		// Runs on every resume so a login done on another screen updates sessionId and token
		// before the next request.
		initControl(context);

		if (mBaseAdapter != null) {
			boolean ischangereplycount = (Boolean) SPreferencesmyy
					.getData(mContext, "ischangereplycount", false);
			if (ischangereplycount) {
				if (mListArticleListInfoTemp != null && mListArticleListInfoTemp.size() > 0) {
					// The index must be neither -1 nor past the end. For example, with index 3 and
					// a list of 10, entry 3 gets the new reply count; an index of 12 is skipped.
					if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "listdatatypecount", "").toString())
							&& (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1
							&& (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size()) {
						mListArticleListInfoTemp.get((Integer)SPreferencesmyy.getData(mContext, "listdatatypeindex", -1))
							.setReplyCount(SPreferencesmyy.getData(mContext, "listdatatypecount", "").toString());	
					}
					// A praise change is applied only when a praise result was stored; the count
					// falls back to "0" when none was saved.
					if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "isPraisedSuccess", "").toString())
							&& (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1
							&& (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size()) {
						mListArticleListInfoTemp.get((Integer)SPreferencesmyy.getData(mContext, "listdatatypeindex", -1))
							.setIsPraised(SPreferencesmyy.getData(mContext, "isPraisedSuccess", "0").toString());	
						mListArticleListInfoTemp.get((Integer)SPreferencesmyy.getData(mContext, "listdatatypeindex", -1))
						.setPriseCount(SPreferencesmyy.getData(mContext, "isPraisedCount", "0").toString());	
					}
				}
			}
			// 需要重置为0
			SPreferencesmyy.setData(mContext, "isPraisedCount", "0");
			// Resetting these keys stops the same change from being applied again on a later
			// resume, even when nothing was applied this time.
			SPreferencesmyy.setData(mContext, "isPraisedSuccess", "");
			SPreferencesmyy.setData(mContext, "ischangereplycount", false);
			SPreferencesmyy.setData(mContext, "listdatatypecount", "");
			SPreferencesmyy.setData(mContext, "listdatatypeindex", -1);
			// Refreshes only the adapter of the last selected page, not all three.
			mBaseAdapter.notifyDataSetChanged();
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated once per instance and then reused.
		if (view == null) {
		// The layout is inflated without a parent; the parent check at the end of this method
		// handles the reuse case.
		view = LayoutInflater.from(getActivity()).inflate(R.layout.home_readily_shoot_fragment_search , null);
		context = getActivity();
		// labelId must be loaded before initDate and the header views, which both read the texts
		// it selects.
		initManyShootData();
		
		instance = this;
		view.setClickable(true);
		vpReadilyShootPager = (ViewPager) view.findViewById(R.id.vpReadilyShootPager);
		// The page list is filled below in page order, and onPageSelected relies on that order.
		mArrayListView = new ArrayList<View>();
		initTopView();
		SPreferencesmyy.setData(mContext, "isMyShoot", false);

		flHomeReadily = (FrameLayout)view.findViewById(R.id.flHomeReadily);
	    icErrorView = (RelativeLayout)view.findViewById(R.id.icErrorView);
	    icErrorView.setOnClickListener(this);

	    tvshoot = (TextView) view.findViewById(R.id.tvshoot);
	    tvrank = (TextView) view.findViewById(R.id.tvrank);
		tvmyshoot = (TextView) view.findViewById(R.id.tvmyshoot);

		// Needs the three tab views found above and must come before the header views copy
		// textcontent.
		initDate();
		iv_back_home_readily_shoot_fragment_search = (ImageView) view.findViewById(R.id.iv_back_home_readily_shoot_fragment_search);
		iv_back_home_readily_shoot_fragment_search.setOnClickListener(this);
		if (!TextUtils.isEmpty(labelId) && "358".equals(labelId)) {
			iv_back_home_readily_shoot_fragment_search.setVisibility(View.GONE);
		} else {
			iv_back_home_readily_shoot_fragment_search.setVisibility(View.GONE);
		}

		tvshoot.setOnClickListener(this);
		tvrank.setOnClickListener(this);
		tvmyshoot.setOnClickListener(this);

		ivwrite_shoot = (ImageView)view.findViewById(R.id.ivwrite_shoot);

		// The lists must exist before the adapters that wrap them are built.
		mListReadilyShootData = new ArrayList<NewListItemDataClass.NewListInfo>();
		mMyListReadilyShootData = new ArrayList<NewListItemDataClass.NewListInfo>();
		mRankListReadilyShootData = new ArrayList<NewListItemDataClass.NewListInfo>();

		// Needs icErrorView and flHomeReadily found above, and loads the credentials before the
		// first request at the end of this method.
		initControl(context);
		// Built only once because the view tree itself is built once per instance; textcontent1
		// completes its message.
		if (viewNoMyShootView == null) {
			viewNoMyShootView = LayoutInflater.from(getActivity()).inflate(R.layout.item_no_my_readily_shoot, null);
			llclick_send_my_shoot = (LinearLayout) viewNoMyShootView.findViewById(R.id.llclick_send_my_shoot);
			tv_item_no_my_readily_shoot = (TextView) viewNoMyShootView.findViewById(R.id.tv_item_no_my_readily_shoot);
			tv_item_no_my_readily_shoot.setText("你还没有发布过" + textcontent1);
			llclick_send_my_shoot.setOnClickListener(this);
		}
		ivwrite_shoot.setOnClickListener(this);

		// The rank adapter is built with the same flag as the latest adapter, while the own-list
		// adapter gets 2.
		mReadilyShootAdapter = getReadilyShootAdapter(mListReadilyShootData, 1);
		mMyReadilyShootAdapter = getReadilyShootAdapter(mMyListReadilyShootData, 2);
		mRankReadilyShootAdapter = getReadilyShootAdapter(mRankListReadilyShootData, 1);
		View xreadilboview = LayoutInflater.from(mContext).inflate(R.layout.item_readilyshoot, null);
		xlvreadilyShoot = (XListView) xreadilboview.findViewById(R.id.xlvreadilyShoot);
		// The search header is added before setAdapter, the order ListView requires on older
		// platform versions.
		xlvreadilyShoot.addHeaderView(getHeaderView1());
		xlvreadilyShoot.setAdapter(mReadilyShootAdapter);
		xlvreadilyShoot.setOnKeyListener(backlistener);
		xlvreadilyShoot.setPullLoadEnable(true);
		xlvreadilyShoot.setPullRefreshEnable(true);
		// Loading state and footer start hidden until the user pulls.
		xlvreadilyShoot.stopLoadMore();
		xlvreadilyShoot.mFooterView.hide();
		xlvreadilyShoot.setXListViewListener(new IXListViewListener() {
			// 刷新
			@Override
			public void onRefresh() {
				if (!BaseActivity.isNetworkAvailable(mContext)) {
					Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
					stopLoadAndRefresh();
					return;
				}
				// Uses the current shootType field rather than this page, and the request reads
				// the current sort, so whichever tab was chosen last decides which list is
				// refreshed.
				getShootInfoList(false, "", shootType, "");
			}

			// 加载更多
			@Override
			public void onLoadMore() {
				if (!BaseActivity.isNetworkAvailable(mContext)) {
					Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();

					stopLoadAndRefresh();
					return;
				}
				if (mListReadilyShootData.size() > 0) {
					// Load-more sends the last item's id as lastId with isAdd true. For example,
					// with 10 items the 10th item's id is sent and the reply is appended after it.
					getShootInfoList(true, "", shootType, mListReadilyShootData.get(mListReadilyShootData.size() - 1).id);
				} else {// 列表为空时按刷新处理
					getShootInfoList(false, "", shootType, "");
				}
			}
		});
		
		// The rank page repeats the latest page's setup, with its own header and adapter.
		View xreadilyShootview = LayoutInflater.from(mContext).inflate(R.layout.item_rankshoot, null);
		xlvrankShoot = (XListView) xreadilyShootview.findViewById(R.id.xlvrankShoot);
		xlvrankShoot.addHeaderView(getHeaderView3());
		xlvrankShoot.setAdapter(mRankReadilyShootAdapter);
		xlvrankShoot.setOnKeyListener(backlistener);
		xlvrankShoot.setPullLoadEnable(true);
		xlvrankShoot.setPullRefreshEnable(true);
		xlvrankShoot.stopLoadMore();
		xlvrankShoot.mFooterView.hide();
		xlvrankShoot.setXListViewListener(new IXListViewListener() {
			// 刷新
			@Override
			public void onRefresh() {
				if (!BaseActivity.isNetworkAvailable(mContext)) {
					Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
					stopLoadAndRefresh();
					return;
				}
				getShootInfoList(false, "", shootType, "");
			}

			// 加载更多
			@Override
			public void onLoadMore() {
				if (!BaseActivity.isNetworkAvailable(mContext)) {
					Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();

					stopLoadAndRefresh();
					return;
				}
				if (mRankListReadilyShootData.size() > 0) {
					// Pages from the last rank item; if the rank list is empty the call is handled
					// as a refresh.
					getShootInfoList(true, "", shootType,
							mRankListReadilyShootData.get(mRankListReadilyShootData.size() - 1).id);
				} else {// 列表为空时按刷新处理
					getShootInfoList(false, "", shootType, "");
				}
			}
		});
			
			// The own page repeats the same setup with the header bound to et_search2.
			View xmyreadilboview = LayoutInflater.from(mContext).inflate(R.layout.item_myreadilyshoot, null);
			xlvmyreadilyShoot = (XListView) xmyreadilboview.findViewById(R.id.xlvmyreadilyShoot);
			xlvmyreadilyShoot.addHeaderView(getHeaderView2());
			xlvmyreadilyShoot.setAdapter(mMyReadilyShootAdapter);
			xlvmyreadilyShoot.setOnKeyListener(backlistener);
			xlvmyreadilyShoot.setPullLoadEnable(true);
			xlvmyreadilyShoot.setPullRefreshEnable(true);
			xlvmyreadilyShoot.stopLoadMore();
			xlvmyreadilyShoot.mFooterView.hide();
			xlvmyreadilyShoot.setXListViewListener(new IXListViewListener() {
				// 刷新
				@Override
				public void onRefresh() {
					if (!BaseActivity.isNetworkAvailable(mContext)) {
						Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
						stopLoadAndRefresh();
						return;
					}
					getShootInfoList(false, "", shootType, "");
				}

				// 加载更多
				@Override
				public void onLoadMore() {
					if (!BaseActivity.isNetworkAvailable(mContext)) {
						Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();

						stopLoadAndRefresh();
						return;
					}
					if (mMyListReadilyShootData.size() > 0) {
						// Pages from the last item of the own list, falling back to a refresh when
						// that list is empty.
						getShootInfoList(true, "", shootType,
								mMyListReadilyShootData.get(mMyListReadilyShootData.size() - 1).id);
					} else {// 列表为空时按刷新处理
						getShootInfoList(false, "", shootType, "");
					}
				}
			});
			// Page order is latest, rank, own; both the tab clicks and onPageSelected depend on
			// these positions.
			mArrayListView.add(xreadilboview);
			mArrayListView.add(xreadilyShootview);
			mArrayListView.add(xmyreadilboview);
			vpReadilyShootPager.setAdapter(new ViewPagerAdapter(mArrayListView));
			// The listener is not called for the initial page 0, which is why mBaseAdapter stays
			// null until the first page change.
			vpReadilyShootPager.addOnPageChangeListener(new MyOnPageChangeListener());

			// Initial tab state matches page 0, and shootType already defaults to "1".
			tvshoot.setSelected(true);
			tvmyshoot.setSelected( false);
			tvrank.setSelected(false);
		
		}
	
		// A reused view may still be attached to an old container; removing it first avoids the
		// error Android raises when a view with a parent is added again.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		// Runs on every call, including reuse of the cached view, so each return to this fragment
		// reloads the current list.
		getShootInfoList(false, "", shootType, "");
		return view;
	}
	
	private ArrayList<View> mArrayListView;
	/**
	 * Keeps shootType, sort, tab selection, the preference flag and mBaseAdapter in step with the
	 * visible page.
	 */
	private class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {

			// et_search3 is not cleared here. Clearing the other two fields fires afterTextChanged,
			// which calls refreshShootList, so they are cleared after shootType and sort are set
			// and before the page's list is requested.
			if (position == 0) {
				// The "isMyShoot" flag is false for pages 0 and 1 and true only for the own page.
				SPreferencesmyy.setData(mContext, "isMyShoot", false);
				tvshoot.setSelected(true);
				tvmyshoot.setSelected(false);
				tvrank.setSelected(false);
				shootType = "1";
				sort = "";
				// Points the onResume patch at the adapter of the page now visible.
				mBaseAdapter = mReadilyShootAdapter;
			} else if(position == 1){
				SPreferencesmyy.setData(mContext, "isMyShoot", false);
				tvshoot.setSelected(false);
				tvmyshoot.setSelected(false);
				tvrank.setSelected(true);
				mBaseAdapter = mRankReadilyShootAdapter;
				shootType = "1";
				sort = "1";
			}else{
				SPreferencesmyy.setData(mContext, "isMyShoot", true);
				tvshoot.setSelected(false);
				tvrank.setSelected(false);
				tvmyshoot.setSelected(true);
				mBaseAdapter = mMyReadilyShootAdapter;
				shootType = "2";
				sort = "";
			}
			et_search1.setText("");
			et_search2.setText("");
			// Fresh load of the page just selected, using the shootType and sort set above.
			getShootInfoList(false, "", shootType, "");
		}

	}
	
	// 设置顶部views
		public View getHeaderView3() {
		// Builds the rank page's search header; its text is sent as content when shootType is "1"
		// and sort is non-empty.
		viewHead3 = LayoutInflater.from(getActivity()).inflate(R.layout.item_shoot_search_header,
							null);
		et_search3 = (EditText) viewHead3.findViewById(R.id.et_searchKey);
		iv_clear3 = (ImageView) viewHead3
						.findViewById(R.id.iv_clear);
		tv_sendShoot3 = (TextView) viewHead3
							.findViewById(R.id.tv_sendShoot);

		
		// Takes the label chosen by initDate, which must already have run.
		tv_sendShoot3.setText(textcontent);
		tv_sendShoot3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoWriteShoot();
			}
		});
		
		et_search3.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty or all-space field reloads the unfiltered list; non-empty text only
				// shows the clear icon, and the search starts only from the keyboard action.
				if (et_search3.getText().toString().trim().isEmpty()) {
					iv_clear3.setVisibility(View.GONE);
					refreshShootList();
				} else {
					iv_clear3.setVisibility(View.VISIBLE);
				}
			}
			
		});
		et_search3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				forceOpenSoftKeyboard(getActivity(), arg0);
			}
		});
		et_search3.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Search, none and unspecified are all accepted, so an Enter key that reports no
				// specific action also searches; returning true consumes the event.
				if (actionId == EditorInfo.IME_ACTION_SEARCH ||
						actionId == EditorInfo.IME_ACTION_NONE ||
						actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
					// 关闭输入法
					BaseTools.getInstance().closeKeyBoard(et_search3);
					// The request reads this header's text itself, so nothing extra is passed
					// here.
					getShootInfoList(false, "", shootType, "");
					return true;
				}
				return false;
			}
		});
		iv_clear3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clearing the text fires afterTextChanged, which already reloads; clearData
					// then empties the latest list and a second reload follows.
					et_search3.setText("");
					clearData();
					refreshShootList();
				}
			});
		return viewHead3;
	}
	
	/**
	 * A labelId equal to "358" selects the first set of tab texts and labels; any other value,
	 * empty included, selects the second set.
	 */
	private void initDate() {
		if (!TextUtils.isEmpty(labelId) && "358".equals(labelId)) {
			tvshoot.setText("随手拍广场");
			tvrank.setText("点赞排行榜");
			tvmyshoot.setText("我的随手拍");
			textcontent = "发布随手拍";
			textcontent1 = "随手拍";
		} else {
			tvshoot.setText("最新爆料");
			tvrank.setText("最热爆料");
			tvmyshoot.setText("我的爆料");
			textcontent = "爆料";
			textcontent1 = "爆料";
		}
	}

	private void initTopView() {
		// Tapping the header title opens the personal center with a slide transition.
		view.findViewById(R.id.tv_main_head).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}

	// 停止加载或刷新
	private void stopLoadAndRefresh() {
		// Stops loading and refresh on all three lists whichever one made the request; the catch
		// logs any exception, such as a list that does not exist yet.
		try {
			xlvmyreadilyShoot.stopLoadMore();
			xlvmyreadilyShoot.stopRefresh();
			xlvmyreadilyShoot.mFooterView.hide();
			xlvreadilyShoot.stopLoadMore();
			xlvreadilyShoot.stopRefresh();
			xlvreadilyShoot.mFooterView.hide();
			xlvrankShoot.stopLoadMore();
			xlvrankShoot.stopRefresh();
			xlvrankShoot.mFooterView.hide();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		//设置顶部views
	public View getHeaderView1() {
		// Builds the latest page's search header; its text is sent when shootType is "1" and sort
		// is empty.
		viewHead1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_shoot_search_header,
					null);
		et_search1 = (EditText) viewHead1.findViewById(R.id.et_searchKey);
		iv_clear1 = (ImageView) viewHead1
				.findViewById(R.id.iv_clear);
		tv_sendShoot1 = (TextView) viewHead1
					.findViewById(R.id.tv_sendShoot);

		
		tv_sendShoot1.setText(textcontent);
		tv_sendShoot1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoWriteShoot();
			}
		});
		
		et_search1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same rule as the other headers: only an emptied field triggers a reload.
				if (et_search1.getText().toString().trim().isEmpty()) {
					iv_clear1.setVisibility(View.GONE);
					refreshShootList();
				} else {
					iv_clear1.setVisibility(View.VISIBLE);
				}
			}
			
		});
		et_search1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Tapping the field forces the soft keyboard open for it.
				forceOpenSoftKeyboard(getActivity(), arg0);
			}
		});
		et_search1.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH ||
						actionId == EditorInfo.IME_ACTION_NONE ||
						actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
					// 关闭输入法
					BaseTools.getInstance().closeKeyBoard(et_search1);
					getShootInfoList(false, "", shootType, "");
					return true;
				}
				return false;
			}
		});
		iv_clear1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					et_search1.setText("");
					clearData();
					refreshShootList();
				}
			});
		return viewHead1;
	}

	//设置顶部views
	public View getHeaderView2() {
		// Builds the own page's search header; its text is sent when shootType is "2" and is also
		// checked before the empty-state header is shown.
		viewHead2 = LayoutInflater.from(getActivity()).inflate(R.layout.item_shoot_search_header,
				null);
		et_search2 = (EditText) viewHead2.findViewById(R.id.et_searchKey);
		iv_clear2 = (ImageView) viewHead2
						.findViewById(R.id.iv_clear);
		tv_sendShoot2 = (TextView) viewHead2
					.findViewById(R.id.tv_sendShoot);

		 
		tv_sendShoot2.setText(textcontent);
		tv_sendShoot2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoWriteShoot();
			}
		});

		et_search2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (et_search2.getText().toString().trim().isEmpty()) {
					iv_clear2.setVisibility(View.GONE);
					refreshShootList();
				} else {
					iv_clear2.setVisibility(View.VISIBLE);
				}
			}
			
		});
		et_search2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				forceOpenSoftKeyboard(getActivity(), arg0);
			}
		});
		et_search2.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH ||
						actionId == EditorInfo.IME_ACTION_NONE ||
						actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
					// 关闭输入法
					BaseTools.getInstance().closeKeyBoard(et_search2);
					getShootInfoList(false, "", shootType, "");
					return true;
				}
				return false;
			}
		});
		iv_clear2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same sequence as the other clear icons: the emptied text triggers one
					// reload, then clearData and a second reload.
					et_search2.setText("");
					clearData();
					refreshShootList();
				}
		});
		return viewHead2;
	}
	
	/**
	 * Empties only the latest list and its adapter, whichever header called it.
	 */
	private void clearData() {
		mListReadilyShootData.clear();
		mReadilyShootAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 强制显示软件盘
	 * 
	 * @param mContext
	 * @param EditText
	 */
	public void forceOpenSoftKeyboard(Context mContext, View EditText) {
		// Toggles the input method and then asks it to show for the given view; the second
		// parameter is named EditText but may be any view.
		InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		inputMethodManager.showSoftInput(EditText, InputMethodManager.SHOW_FORCED);
	}
	
	/**
	 * 初始化页面，登录状态等信息
	 */
	private void initControl(Context context) {
		// With no network it shows the error view in place of the list frame; either way it still
		// reads the stored user below.
		if (!BaseActivity.isNetworkAvailable(mContext)) {
			icErrorView.setVisibility(View.VISIBLE);
			flHomeReadily.setVisibility(View.GONE);
			showToast("网络不可用");
		} else {	
			icErrorView.setVisibility(View.GONE);
			flHomeReadily.setVisibility(View.VISIBLE);
		}
		// 获取当前的登录信息，没有默认是未登录状态，登录了拿到sessionId和token
		try {
			// Reads the user stored under id 1; when none exists it returns early and sessionId
			// and token keep their earlier values.
			user = new UserDao(context).queryForId(1);
			
			if (user == null) {
				return;
			}
			// Null fields become empty strings so the request parameters are never null.
			sessionId = user.getSessionId() == null ? "" : user.getSessionId();
			token = user.getToken() == null ? "" : user.getToken();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Public entry that clears the list for the given type and reloads it. Any type other than
	 * "1", empty included, clears the own list; for "1" the current sort picks rank or latest. It
	 * then stores the type in shootType, which later requests also use.
	 */
	public void refreshShootList(String shootType) {
		if (TextUtils.isEmpty(shootType) || !shootType.equals("1")) {
			mMyListReadilyShootData.clear();
			mMyReadilyShootAdapter.notifyDataSetChanged();
		} else {
			if (!TextUtils.isEmpty(sort)) {
				mRankListReadilyShootData.clear();
				mRankReadilyShootAdapter.notifyDataSetChanged();
			} else {
				mListReadilyShootData.clear();
				mReadilyShootAdapter.notifyDataSetChanged();
			}
		}

		// This is outside the try, but the getters are inside it, so a missing user ends in the
		// catch and the old credentials remain; fields that are present are copied here without
		// the null-to-empty step.
		user = new UserDao(getActivity()).queryForId(1);
		try {
			sessionId = user.getSessionId();
			token = user.getToken();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.shootType = shootType;
		getShootInfoList(false, "", shootType, "");
	}
	
	/**
	 * Reloads the current list without clearing it first and keeps the credentials non-null; used
	 * after a search is cleared and after a post is released.
	 */
	public void refreshShootList() {
	user = new UserDao(getActivity()).queryForId(1);
		try {
			sessionId = user.getSessionId() == null ?"":user.getSessionId();
			token = user.getToken()== null ? "" : user.getToken();
		} catch (Exception e) {
		e.printStackTrace();
	}
	getShootInfoList(false, "", shootType, "");
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 调用顶爆料接口
	 */
	private void getShootInfoList(boolean isAdd, String shootInfoId, String type, String lastId) {
		// Single funnel for all list requests; shootInfoId is passed as an empty string by every
		// caller in this class.
		getShootInfoListRequest(isAdd, shootInfoId, type, lastId);
	}

	/**
	 * Limits only the rows read back from the local cache on error; the server request sends no
	 * page size.
	 */
	private static final int PAGESIZE = 10;

	/**
	 * 帖子列表请求
	 *
	 * @param isAdd
	 */
	private void getShootInfoListRequest(boolean isAdd, String shootInfoId, String type, String lastId) {
		// Builds a form POST. For example, a first load of the rank page sends type "1", sort "1",
		// an empty lastId and the rank header's text as content.
		RequestParams entity = new RequestParams(Net.URL + "shootInfo.html");
		entity.addBodyParameter("v", "1");
		entity.addBodyParameter("appId", Configs.appId);
		entity.addBodyParameter("sessionId", sessionId);
		entity.addBodyParameter("token", token);
		entity.addBodyParameter("shootInfoId", shootInfoId);
		entity.addBodyParameter("type", type);
		entity.addBodyParameter("sort", sort);
		entity.addBodyParameter("labelId", labelId);
		entity.addBodyParameter("lastId", lastId);
		// 搜索爆料内容的关键字
		String et_search11 = et_search1.getText().toString().trim();
		String et_search22 = et_search2.getText().toString().trim();
		String et_search33 = et_search3.getText().toString().trim();
		// The field is chosen from shootType and sort, not from the type parameter: type "1" with
		// sort "1" uses et_search3, type "1" with empty sort uses et_search1, and type "2" uses
		// et_search2.
		if (shootType.equals("1")) {
			if (!TextUtils.isEmpty(sort)) {
				entity.addBodyParameter("content", et_search33);
			}else {
				entity.addBodyParameter("content",et_search11);
			}
		} else if (shootType.equals("2")) {
			entity.addBodyParameter("content", et_search22);
		}

		entity = HttpsUtils.setXtuilsHttps(entity);
		// The callback captures isAdd and type at send time, so a reply goes to the list for the
		// type it was sent with even if the user has changed tabs.
		x.http().post(entity, new CallBackShootInfoList(isAdd, type));

	}

	/**
	 * 帖子列表请求回调
	 */
	private class CallBackShootInfoList extends MainCallBack {
		/**
		 * Fixed per request; sort, by contrast, is read from the fragment when the reply arrives.
		 */
		private boolean isAdd;

		private String type;

		public CallBackShootInfoList(boolean isAdd, String type) {
			this.isAdd = isAdd;
			this.type = type;
		}

		@Override
		public void onCancelled(Callback.CancelledException arg0) {

		}

		@Override
		public void onError(Throwable ex, boolean arg1) {
			// 请求失败时读取本地缓存
			try {
				// A failed fresh load clears the own list for any type other than "1", and the
				// latest list for type "1", then restarts the cache cursor at 0.
				if (!isAdd) {
					if (TextUtils.isEmpty(type) || !type.equals("1")) {
						mMyListReadilyShootData.clear();
						mMyReadilyShootAdapter.notifyDataSetChanged();
					} else {
						mListReadilyShootData.clear();
						mReadilyShootAdapter.notifyDataSetChanged();
					}
					queryCurrentId = 0;
				}
				// Reads up to 10 cached rows with index above the cursor, the fixed index name and
				// this type. For example, with the cursor at 0 and the last row read at index 10,
				// the next failed load-more asks for index above 10.
				List<NewListItemDataClass.NewListInfo> mListReadilyShootData = DatabaseHelper.getHelper(mContext)
						.getDao(NewListItemDataClass.NewListInfo.class).queryBuilder().limit((long) PAGESIZE).where().gt("index", queryCurrentId).and()
						.eq("indexname", "随手拍").and().eq("type", type).query();
				ArrayList<NewListInfo> mListdata = new ArrayList<NewListInfo>();
				if (mListReadilyShootData != null && mListReadilyShootData.size() > 0) {
					mListdata.addAll(mListReadilyShootData);
					if (mListdata.size() > 0) {
						queryCurrentId = mListdata.get(mListdata.size() - 1).getIndex();
					}
					// Passes the rows on as if they came from the server; because the list is
					// non-empty here, dealShootInfoData does not show the message.
					dealShootInfoData(mListdata, isAdd, "随手拍", type, Configs.NOTE_MSG);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onFinished() {
			// 停止 否则一直启动状态
			stopLoadAndRefresh();
			// xUtils calls onFinished after both success and error, so the spinners and progress
			// dialog stop either way.
			dismissProgressDialog();
		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {

		}

		@Override
		public void onMySuccess(String result) {
			NewListItemDataClass nlidc = new NewListItemDataClass();
			nlidc.getDataClassFromStr(result);
			// When the reply carries this exact code, the target list is emptied instead of
			// filled; the latest and own lists also get the empty-state header, and the rank list
			// does not.
			if (!TextUtils.isEmpty(nlidc.code) && nlidc.code.equals("999992")) {
				if (!TextUtils.isEmpty(type) && type.equals("1")) {
					if (!TextUtils.isEmpty(sort)) {
						mRankListReadilyShootData.clear();
						mRankReadilyShootAdapter.notifyDataSetChanged();
					} else {
						// Removed first so the shared header is never attached twice to the same
						// list.
						xlvreadilyShoot.removeHeaderView(viewNoMyShootView);
						xlvreadilyShoot.addHeaderView(viewNoMyShootView);
						mListReadilyShootData.clear();
						mReadilyShootAdapter.notifyDataSetChanged();
					}
				}else {
					mMyListReadilyShootData.clear();
					mMyReadilyShootAdapter.notifyDataSetChanged();
					xlvmyreadilyShoot.removeHeaderView(viewNoMyShootView);
					xlvmyreadilyShoot.addHeaderView(viewNoMyShootView);
				}
			} else {
				icErrorView.setVisibility(View.GONE);
				flHomeReadily.setVisibility(View.VISIBLE);
				// A successful reply hides the error view, fills the list and caches the rows.
				dealShootInfoData(nlidc.data.dataList, isAdd, "随手拍", type, nlidc.msg);
				// A fresh load (isAdd false) clears the cached rows before writing, while
				// load-more pages are added to them; the source tag makes the cache keep the
				// request type.
				writeDatabase("", nlidc.data.dataList, "随手拍",
						"FORUM_PLF", type, !isAdd);
			}
		}

		@Override
		public void onStarted() {
			// Removes the empty-state header before loading and shows the progress dialog only
			// when the target list is empty, so load-more on a filled list shows just the footer.
			// For type "1" it checks the latest list, even on the rank page.
			if (TextUtils.isEmpty(type) || !type.equals("1")) {
				xlvmyreadilyShoot.removeHeaderView(viewNoMyShootView);
				if (mMyListReadilyShootData != null && mMyListReadilyShootData.size() == 0) {
					showProgressDialog();
				}
			}else {
				xlvreadilyShoot.removeHeaderView(viewNoMyShootView);
				if (mListReadilyShootData != null && mListReadilyShootData.size() == 0) {
					showProgressDialog();
				}
			}
		}

		@Override
		public void onWaiting() {

		}

	}

	/**
	 * 帖子列表
	 *
	 * @param isAdd
	 *            false：初始化加载 true：加载更多
	 */
	private void dealShootInfoData(List<NewListItemDataClass.NewListInfo> data, boolean isAdd, String threeIndexName,
			String type, String msg) {

		// Each item's id is copied into informationId before display and before caching.
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				data.get(i).informationId = data.get(i).id;
			}
			if (!TextUtils.isEmpty(type) && type.equals("1")) {
				// The rank list is chosen by the current sort field rather than the captured
				// request state.
				if (!TextUtils.isEmpty(sort) && "1".equals(sort)) {
					if (!isAdd) {
						// A fresh load scrolls back to the top and replaces the list; a load-more
						// appends at the end.
						xlvrankShoot.setSelection(0);
						mRankListReadilyShootData.clear();
					}
					mRankListReadilyShootData.addAll(data);
					mRankReadilyShootAdapter.notifyDataSetChanged();
				}else {
					xlvreadilyShoot.removeHeaderView(viewNoMyShootView);
					if (!isAdd) {
						xlvreadilyShoot.setSelection(0);
						mListReadilyShootData.clear();
					}
					mListReadilyShootData.addAll(data);
					mReadilyShootAdapter.notifyDataSetChanged();
				}
			}else {
				xlvmyreadilyShoot.removeHeaderView(viewNoMyShootView);
				if (!isAdd) {
					xlvmyreadilyShoot.setSelection(0);
					mMyListReadilyShootData.clear();
				}
				mMyListReadilyShootData.addAll(data);
				mMyReadilyShootAdapter.notifyDataSetChanged();
			}
		} else {
			// An empty page clears the target list only on a fresh load, so an empty load-more
			// keeps what is shown.
			if (!isAdd) {
				if (!TextUtils.isEmpty(type) && type.equals("1")) {
					if (!TextUtils.isEmpty(sort) && "1".equals(sort)) {
						mRankListReadilyShootData.clear();
						mRankReadilyShootAdapter.notifyDataSetChanged();
					} else {
						mListReadilyShootData.clear();
						mReadilyShootAdapter.notifyDataSetChanged();
					}
				} else {
					mMyListReadilyShootData.clear();
					mMyReadilyShootAdapter.notifyDataSetChanged();
				}
			}

			// The empty-state header is shown for the own list only when that list is empty and
			// its search field holds no text, so an empty search result does not show it.
			if (!TextUtils.isEmpty(type) && type.equals("2")) {
				if (mMyListReadilyShootData.size() == 0 && TextUtils.isEmpty(et_search2.getText().toString())) {
					xlvmyreadilyShoot.removeHeaderView(viewNoMyShootView);
					xlvmyreadilyShoot.addHeaderView(viewNoMyShootView);
				}
			}
			// The server message, or the fixed note on the cache path, is shown only when no rows
			// were received.
			if (!TextUtils.isEmpty(msg)) {
				showToast(msg);
			}
		}
	}

	/**
	 * 存数据库
	 */
	private void writeDatabase(String isDataType, List<NewListItemDataClass.NewListInfo> mList, String threeIndexName,
			String source, String type, boolean isClear) {

		// Does nothing for a null or empty list, so an empty reply never clears the cache.
		if (mList != null && mList.size() > 0) {
			try {
				Dao<NewListInfo, Integer> mRecodeDao = DatabaseHelper.getHelper(getActivity())
						.getDao(NewListInfo.class);
				// 写数据库的前提是存储的数据和数据库的数据还是同一个类型
				if (isClear) {
					// Deletes every row with the fixed index name, whatever their type, before the
					// fresh page is written.
					DeleteBuilder<NewListInfo, Integer> deleteBuilder = mRecodeDao.deleteBuilder();
					deleteBuilder.where().eq("indexname", "随手拍");
					deleteBuilder.delete();
				}
				// One bean is reused across the loop; every field is overwritten before each
				// create call.
				NewListItemDataClass.NewListInfo bean = new NewListInfo();
				bean.setDao(mRecodeDao);
				for (int i = 0; i < mList.size(); i++) {
					bean.setId(mList.get(i).id);// 新闻正文id
					// Only the two named sources set threeindexname; every other source, this
					// class's included, sets the fixed index name that the cache query filters on.
					if (!TextUtils.isEmpty(source) && source.equals("NEWS_CHILD_NOTOP_PLF")
							|| !TextUtils.isEmpty(source) && source.equals("NEWS_CHILD_PLF")) {
						bean.setThreeindexname(threeIndexName);
					} else {
						bean.setIndexname("随手拍");
					}
					// 频道号
					bean.setSortNo(mList.get(i).sortNo);
					// 频道名称
					bean.setTitlename(mList.get(i).titlename);
					// ListView的type
					bean.setListViewType(mList.get(i).listViewType);
					bean.setTitle(mList.get(i).title);
					// 数据来源
					if (!TextUtils.isEmpty(source) && source.equals("FORUM_PLF")) {
						bean.setType(type);
					} else {
						bean.setType(mList.get(i).type);
					}

					bean.setInfoSource(mList.get(i).infoSource);
					bean.setOnlineDate(mList.get(i).onlineDate);
					bean.setOnlineTime(mList.get(i).onlineTime);
					bean.setReplyCount(mList.get(i).replyCount);
					bean.setViewCount(mList.get(i).viewCount);
					bean.setInfoLabel(mList.get(i).infoLabel);
					bean.setImages(mList.get(i).images);
					bean.setMultipleImgCount(mList.get(i).multipleImgCount);

					bean.setInformationId(mList.get(i).informationId);
					bean.setContentUrl(mList.get(i).contentUrl);
					bean.setIsDataType(isDataType);
					bean.setDetailViewType(mList.get(i).detailViewType);
					bean.setSourceType(mList.get(i).sourceType);
					bean.setContent(mList.get(i).content);
					bean.setUserId(mList.get(i).userId);
					bean.setPriseCount(mList.get(i).priseCount);
					bean.setShootType(mList.get(i).shootType);
					bean.setCreateTime(mList.get(i).createTime);
					bean.setPlace(mList.get(i).place);
					bean.setUserImg(mList.get(i).userImg);
					bean.setNickname(mList.get(i).nickname);
					bean.setDescs(mList.get(i).descs);
					bean.setIsPraised(mList.get(i).isPraised);
					bean.setStatus(mList.get(i).status);
					bean.create();
				}


			} catch (java.sql.SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/** 发布随手拍 */
	private void gotoWriteShoot() {
		// With no token the login screen is opened with request code 103; onActivityResult then
		// continues to the release screen once login returns OK.
		if (TextUtils.isEmpty(token)) {
			startActivityForResult(new Intent(mContext, LoginActivity.class), 103);
		} else {
			Intent intent = new Intent(mContext, ReleaseMessageActivity.class);
			// The release screen gets labelId under this class's name as the extra key.
			intent.putExtra("HomePagerReadilyShootFragementSearch", labelId);
			startActivityForResult(intent, RELEASECODE);
		}
	}

	@Override
	public void onClick(View v) {
		// Tab clicks set shootType and sort and then change page; onPageSelected runs only when
		// the page actually changes and then reloads, so clicking the current tab does not fetch.
		switch (v.getId()) {
		case R.id.iv_back_home_readily_shoot_fragment_search:
			getActivity().finish();
			break;

		case R.id.tvshoot:// 最新爆料
			// The empty-state header is taken off both lists before moving to the latest page.
			xlvreadilyShoot.removeHeaderView(viewNoMyShootView);
			xlvmyreadilyShoot.removeHeaderView(viewNoMyShootView);
			shootType = "1";
			sort = "";
			tvshoot.setSelected(true);
			tvmyshoot.setSelected( false);
			SPreferencesmyy.setData(mContext, "isMyShoot", false);
			vpReadilyShootPager.setCurrentItem(0);
			break;
		case R.id.tvrank:// 最热爆料
			xlvreadilyShoot.removeHeaderView(viewNoMyShootView);
			xlvmyreadilyShoot.removeHeaderView(viewNoMyShootView);
			shootType = "1";
			sort = "1";
			tvmyshoot.setSelected(false);
			tvshoot.setSelected(false);
			tvrank.setSelected(true);
			SPreferencesmyy.setData(mContext, "isMyShoot",false);
			vpReadilyShootPager.setCurrentItem(1);
			break;
		case R.id.tvmyshoot:// 我的爆料
			// The own tab leaves the empty-state headers in place; onPageSelected reloads and then
			// decides whether to show the header.
			shootType = "2";
			sort = "";
			tvshoot.setSelected(false);
			tvmyshoot.setSelected(true);
			SPreferencesmyy.setData(mContext, "isMyShoot", true);
			vpReadilyShootPager.setCurrentItem(2);
			break;
		case R.id.ivwrite_shoot:// 编辑爆料
			gotoWriteShoot();
			break;
		case R.id.llclick_send_my_shoot:// 我的随手拍
			gotoWriteShoot();
			break;
		// Retry from the error view: shows the list frame and reloads only when the network is
		// back, otherwise keeps the error view and toasts.
		case R.id.icErrorView:// 网络异常界面
			if (!BaseActivity.isNetworkAvailable(mContext)) {
				icErrorView.setVisibility(View.VISIBLE);
				flHomeReadily.setVisibility(View.GONE);
				showToast("网络不可用");
			} else {	
				icErrorView.setVisibility(View.GONE);
				flHomeReadily.setVisibility(View.VISIBLE);			
				getShootInfoList(false, "", shootType, "");
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled; any other result code is ignored.
		switch (resultCode) {
		case Activity.RESULT_OK:
				if (data != null) {
					// A returned "position" extra, defaulting to 0, sets where the shared media
					// player resumes.
					MediaHelp.getInstance().seekTo(data.getIntExtra("position", 0));
				}
			switch (requestCode) {
			case 103:
				// After a successful login, carries on to the release screen the user first asked
				// for.
				Intent intent = new Intent(mContext, ReleaseMessageActivity.class);
		        intent.putExtra("HomePagerReadilyShootFragementSearch",labelId);
		        startActivityForResult(intent, RELEASECODE);
		        break;
		    case RELEASECODE:
		    	// After a post is released, reloads the current list without clearing it.
		    	refreshShootList();
		    	break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	private ReadilyShootAdapter getReadilyShootAdapter(ArrayList<NewListItemDataClass.NewListInfo> mSearchListReadilyShootData,
			int num) {
		// Relies on instance having been set in onCreateView; the two other arguments are passed
		// as null.
		return new ReadilyShootAdapter(getActivity(), mSearchListReadilyShootData, num,
				null, HomePagerReadilyShootFragementSearch.instance, null);
	}

}
