/*
 * Builds a home-page screen: a pull-to-refresh news list, a header with a banner carousel, a
 * horizontal row of six column shortcuts with page dots, and a weather readout. onCreateView
 * inflates the layout once and caches it. initView wires the adapters and the list listeners, then
 * posts the news/banner request and the weather request with xUtils. The response callbacks change
 * the shared lists in place and notify NewsListAdapter. Each request carries the session id and
 * token read from UserDao row 1. onResume copies reply and praise values that other screens leave
 * in SPreferencesmyy into the static list, then resets those keys.
 */
package com.teltavia.qijiang.fragement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.basecomponet.customview.banner.XHLAdView;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.BusinessInfoFragmentActivity;
import com.teltavia.qijiang.activity.HomePagerReadilyShootFragementSearchActivity;
import com.teltavia.qijiang.activity.NewsSearchActivity;
import com.teltavia.qijiang.activity.firstpage.PersonalCenterActivity;
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;
import com.teltavia.qijiang.activity.threepage.F3_threef;
import com.teltavia.qijiang.activity.webview.WebUrlActivity;
import com.teltavia.qijiang.adapter.BannerAdapter;
import com.teltavia.qijiang.adapter.HomePageColumnAdapter;
import com.teltavia.qijiang.adapter.NewsListAdapter;
import com.teltavia.qijiang.bean.response.VideoBean;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.conversation.activity.SubjectIssueActivity;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.dataclass.WeatherDataClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.OnItemClickListener;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.DataTools;
import com.teltavia.qijiang.util.MediaHelp;
import com.teltavia.qijiang.util.RequestBuilder;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.XListView;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Description:首页
 * 
 */

@SuppressWarnings("unused")
public class WeekendGoFragement extends BaseFragement implements View.OnClickListener,OnItemClickListener{
	/**
	 * Request codes that onActivityResult switches on: 0 marks a scan result and 1 marks a return
	 * from login.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private static final int REQUEST_LOGIN_SECUESS = 1;
	/**
	 * Intent extra keys under which the scan result carries the decoded text and bitmap.
	 * onActivityResult reads both.
	 */
	private static final String DECODED_CONTENT_KEY = "codedContent";
	private static final String DECODED_BITMAP_KEY = "codedBitmap";
	private LinearLayout llhomeview;
	private UserClass user;
	private String sessionId = "";
	private String token = "";
	private XHLAdView bannerView;// 轮播控件
	/**
	 * Backing list that NewsListAdapter was built with. Callbacks therefore clear and addAll on
	 * this same instance instead of reassigning it, so the adapter keeps seeing the data.
	 */
	private ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfo;
	private ArrayList<NewListItemDataClass.NewListInfo> mListBannerListInfo;
	/**
	 * Static list that onResume patches by the stored index. This class only reads it, so the
	 * patching does nothing while the list is null or empty.
	 */
	public static ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfoTemp;
	/**
	 * The same object as mNewsListAdapter. onResume uses it to redraw rows after patching counts.
	 */
	private BaseAdapter mBaseAdapter;
	private NewsListAdapter mNewsListAdapter;
	/**
	 * Filled with one entry per news item on each news response, in parallel with mListDefaultImg.
	 * Both are cleared on a first-page load.
	 */
	private ArrayList<VideoBean> mListVideo;// 视频
	private ArrayList<String> mListDefaultImg;// 图片地址
	private XListView xlvHomePagerView;
	/**
	 * On each first-page load, infos and infostitle are reset to hold a single empty string.
	 */
	private ArrayList<String> infos = new ArrayList<String>();
	private ArrayList<String> infostitle = new ArrayList<String>();
	private View mHomePagerView;
	private RelativeLayout jump_to_search;
	private View mHomePagerViewHeader;
	private RelativeLayout icErrorView;
	private ImageView ivActIndex;
	private RecyclerView mRecyclerView;
	private List<String> mNameDatas;
	private List<Integer> mImgDatas;
	private LinearLayout mLinearSettings;
	private ImageView mIvMainWeather;
	private TextView mTvMainWeather;
	private View mViewLine;
	private ImageView mTvMainSearch;
	/**
	 * Topic ids and their texts. After a successful login they are forwarded to
	 * SubjectIssueActivity, and nothing is launched while longList is empty.
	 */
	private List<Long> longList = new ArrayList<Long>();// 话题id集合
	private List<String> dropKindList = new ArrayList<String>();// 话题文本集合
	private LinearLayout ll_dots;// 三个点的布局
	/**
	 * Number of four-item pages in the column row, and so the number of dots. initDots computes
	 * it.
	 */
	private int dotsCount; // 表示总共有几页、也表示有几个点
	/**
	 * Sent as the columnId parameter of the news request. The no-argument constructor leaves it
	 * null, and initView may overwrite it.
	 */
	private String columnsId;
	public WeekendGoFragement() {
		super();
	}

	/**
	 * Stores the column id used by getHomePagerBannerAndNew. initView can still replace it from
	 * the stored key.
	 */
	public WeekendGoFragement(String columnsId) {
		super();
		this.columnsId = columnsId;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates and initialises only on the first call. Later calls reuse the cached view tree,
		// so the adapters and lists survive view recreation.
		if (mHomePagerView == null) {
			mHomePagerView = inflater.inflate(R.layout.fragement_homepager, container, false);
			mTvMainSearch = (ImageView) mHomePagerView.findViewById(R.id.tv_main_search);
			mTvMainSearch.setOnClickListener(this);
			// Header inflated without a parent. It holds the dots, banner, column row and divider
			// line looked up below and in initView.
			mHomePagerViewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.item_fragement_homepager_head, null);
			mListVideo = new ArrayList<VideoBean>();
			mListDefaultImg = new ArrayList<String>();
			ll_dots = (LinearLayout) mHomePagerViewHeader.findViewById(R.id.ll_dots);
			mIvMainWeather = (ImageView) mHomePagerView.findViewById(R.id.iv_main_weather);
			mTvMainWeather = (TextView) mHomePagerView.findViewById(R.id.tv_main_weather);
			// Names and icons are paired by index in HomePageColumnAdapter, and onItemClick
			// switches on the same positions 0–5. Reordering one of the three breaks the others.
			mNameDatas = new ArrayList<>(Arrays.asList("问政","随手拍","周末去哪","美食","招聘","房屋"));
			mImgDatas = new ArrayList<>(Arrays.asList(R.drawable.icon_home_wenzheng,R.drawable.icon_home_suishoupai,R.drawable.icon_home_zhoumoqunaerle,R.drawable.icon_home_meishi,R.drawable.icon_home_zhaoping,R.drawable.icon_home_fangwu));
			mViewLine = mHomePagerViewHeader.findViewById(R.id.viewLine);
			mViewLine.setVisibility(View.VISIBLE);
			// 必须放在initView之前，initView中会用到列表适配器
			mListArticleListInfo = new ArrayList<NewListItemDataClass.NewListInfo>();
			mNewsListAdapter = new NewsListAdapter(getActivity(), mListArticleListInfo, "", "", ""); 
			mBaseAdapter = mNewsListAdapter;
			// initView sets mNewsListAdapter on the list and starts requests whose callbacks touch
			// the lists created above, so it must run last.
			initView();
		}
		// Detaches the cached view from its previous container. Returning a view that still has a
		// parent makes the framework throw IllegalStateException when it adds it.
		ViewGroup parent = (ViewGroup) mHomePagerView.getParent();
		if (parent != null) {
			parent.removeView(mHomePagerView);
		}

		// The listener is replaced on every onCreateView, and both callbacks are empty.
		xlvHomePagerView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}
		});
		return mHomePagerView;
	}

	/**
	 * Splits the names into pages of four, rounding up. For example, 6 names give 6 % 4 = 2, then
	 * (6 − 2) / 4 + 1 = 2 dots, while 8 names give 8 / 4 = 2 dots. The first dot starts
	 * highlighted. Each call appends new dots without removing existing ones.
	 */
	private void initDots() {
		if (mNameDatas != null && mNameDatas.size() > 0) {
			dotsCount = mNameDatas.size() % 4;
			if (dotsCount == 0) {
				dotsCount = mNameDatas.size() / 4;
			} else {
				dotsCount = mNameDatas.size() - dotsCount;
				dotsCount = dotsCount / 4 + 1;
			}
			ll_dots.setVisibility(View.VISIBLE);
			for (int i = 0; i < dotsCount; i++) {
				ImageView imageView = new ImageView(getActivity());
				if (i == 0) {
					imageView.setBackgroundResource(R.drawable.icon_three_point_pre);
				} else {
					imageView.setBackgroundResource(R.drawable.icon_three_point);
				}
				LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// setMargins takes pixels, so the dots are spaced by 3 raw pixels on each side
				// whatever the screen density.
				Params.setMargins(3, 0, 3, 0);
				imageView.setLayoutParams(Params);
				ll_dots.addView(imageView);
			}
		} else {
			ll_dots.setVisibility(View.GONE);
		}
	}

	private void initView() {
		getSessionIdAndToken();
		// If the value stored under "WeekendGoFragement" is non-empty, columnsId is forced to
		// "1225", overriding the constructor argument. An empty or missing value keeps it.
		String getkey = (String) SPreferencesmyy.getData(mContext, "WeekendGoFragement", "");
		if (!TextUtils.isEmpty(getkey)) {
			columnsId = "1225";
		}
		// 获取RecyclerView对象
		mRecyclerView = (RecyclerView) mHomePagerViewHeader.findViewById(R.id.id_recyclerview_horizontal);
		// 创建一个线性布局管理器
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		// 默认是Vertical，这里设为水平 // 设置布局管理器
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(layoutManager);
		// 设置适配器
		mRecyclerView.setAdapter(new HomePageColumnAdapter(getActivity(), mImgDatas, mNameDatas, this));
		
		mListBannerListInfo = new ArrayList<NewListItemDataClass.NewListInfo>();
		bannerView = (XHLAdView) mHomePagerViewHeader.findViewById(R.id.bannerView);
		// 初始化列表
		xlvHomePagerView = (XListView) mHomePagerView.findViewById(R.id.xlvHomePagerView);
		xlvHomePagerView.setPullRefreshEnable(true);
		xlvHomePagerView.setPullLoadEnable(true);
		// The footer starts hidden. stopLoadAndRefresh hides it again after each news response.
		xlvHomePagerView.mFooterView.hide();
		xlvHomePagerView.setAdapter(mNewsListAdapter);
		
		// When the horizontal scroll changes state, each dot is highlighted only if the last
		// visible item falls in its four-item page. For example, lastPosition 5 lies in 4..7, so
		// dot 1 gets the selected drawable and dot 0 the plain one. The loop runs over the actual
		// dot children, so it does nothing when none exist.
		mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				if (layoutManager instanceof LinearLayoutManager) {
					LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
					int lastPosition = linearManager.findLastVisibleItemPosition();
					int firstPosition = linearManager.findFirstVisibleItemPosition();
					int childCount = ll_dots.getChildCount();
					for (int i = 0; i < childCount; i++) {
						int itemsCount = 4 * i;
						if (lastPosition >= itemsCount && lastPosition < itemsCount + 4) {
							ll_dots.getChildAt(i).setBackgroundResource(R.drawable.icon_three_point_pre);
						} else {
							ll_dots.getChildAt(i).setBackgroundResource(R.drawable.icon_three_point);
						}
					}
				}
			}
		});
		// First-page load: isAdd false replaces the content, and empty cursor strings ask for the
		// newest items.
		getHomePagerBannerAndNew(false, "", "", "");
		getWeatherData();
		xlvHomePagerView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh reloads the first page and releases any playing media through
				// pauseVideo.
				getHomePagerBannerAndNew(false, "", "", "");
				pauseVideo();
			}

			@Override
			public void onLoadMore() {
				// Paging uses the last loaded item's id, sortNo and onlineTime as the cursor. With
				// an empty list no request is sent.
				if (mListArticleListInfo != null && mListArticleListInfo.size() > 0) {
					NewListItemDataClass.NewListInfo moreNews = mListArticleListInfo.get(mListArticleListInfo.size() - 1);
					getHomePagerBannerAndNew(true, moreNews.id, moreNews.sortNo, moreNews.onlineTime);
				}
			}
		});
		icErrorView = (RelativeLayout) mHomePagerView.findViewById(R.id.icErrorView);
		// noNetNote returns false when offline, so the error view replaces the list. The requests
		// above have already been posted either way.
		if (!noNetNote()) {
			icErrorView.setVisibility(View.VISIBLE);
			xlvHomePagerView.setVisibility(View.GONE);
		}
		// Tapping the error view retries only when the network is back. Otherwise noNetNote shows
		// its toast again and the error view stays.
		icErrorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (noNetNote()) {
					icErrorView.setVisibility(View.GONE);
					xlvHomePagerView.setVisibility(View.VISIBLE);
					getHomePagerBannerAndNew(false, "", "", "");
				}
			}
		});
	}

	/**
	 * Notifies the adapter so rows rebind, then releases the player through MediaHelp. Nothing
	 * happens while the adapter is null.
	 */
	private void pauseVideo() {
		if (mNewsListAdapter != null) {
			mNewsListAdapter.notifyDataSetChanged();
			MediaHelp.release();
		}
	}

	/**
	 * Reads user row 1 and stores empty strings when the session id or token is empty. A missing
	 * row makes the getters throw, which is caught, and the previous values (initially "") stay in
	 * place.
	 */
	private void getSessionIdAndToken() {
		try {
			UserDao dao2 = new UserDao(getActivity());
			user = dao2.queryForId(1);
			if (TextUtils.isEmpty(user.getSessionId())) {
				sessionId = "";
			} else {
				sessionId = user.getSessionId();
			}
			if (TextUtils.isEmpty(user.getToken())) {
				token = "";
			} else {
				token = user.getToken();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// If either the videopause or screenOffStopVideo flag is set, media is paused and
			// screenOffStopVideo is cleared so it applies to one resume only. Otherwise media is
			// resumed unless videopause reads true.
			if ((Boolean) SPreferencesmyy.getData(mContext, "videopause", false) || (Boolean) SPreferencesmyy.getData(mContext, "screenOffStopVideo", false)) {
				MediaHelp.pause();
				boolean videopause = (Boolean) SPreferencesmyy.getData(mContext, "videopause", true);
				SPreferencesmyy.setData(mContext, "screenOffStopVideo", false);
			} else {
				boolean videopause = (Boolean) SPreferencesmyy.getData(mContext, "videopause", false);
				if (videopause) {
				} else {
					MediaHelp.resume();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Another screen stores an item index with a new reply count or praise state and count.
		// The values are applied only when ischangereplycount is true and the index is not −1 and
		// is below the list size. For example, index 3 with 10 items updates item 3, while index
		// 10 is skipped.
		if (mBaseAdapter != null) {
			if ((Boolean) SPreferencesmyy.getData(mContext, "ischangereplycount", false)) {
				if (mListArticleListInfoTemp != null && mListArticleListInfoTemp.size() > 0) {
					if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "listdatatypecount", "").toString()) && ((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1
							&& (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size())) {
						mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1))
								.setReplyCount(SPreferencesmyy.getData(mContext, "listdatatypecount", "").toString());
					}
					if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "isPraisedSuccess", "").toString()) && ((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1
							&& (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size())) {
						mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1))
								.setIsPraised(SPreferencesmyy.getData(mContext, "isPraisedSuccess", "0").toString());
						mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1))
								.setPriseCount(SPreferencesmyy.getData(mContext, "isPraisedCount", "0").toString());
					}
				}
			}
			// Resets every handoff key after each resume, whether or not anything was applied, so
			// the same change is never applied twice.
			SPreferencesmyy.setData(mContext, "isPraisedCount", "0");
			SPreferencesmyy.setData(mContext, "isPraisedSuccess", "");
			SPreferencesmyy.setData(mContext, "ischangereplycount", false);
			SPreferencesmyy.setData(mContext, "listdatatypecount", "");
			SPreferencesmyy.setData(mContext, "listdatatypeindex", -1);
			mBaseAdapter.notifyDataSetChanged();
		}
		// Rereads the credentials each time the fragment returns to the foreground, so later
		// requests use the current session id and token.
		getSessionIdAndToken();
	}

	@Override
	protected String requestDataAndGetErrorMsg(RequestBuilder.RequestObject requestOb, DataClass dc) {
		return super.requestDataAndGetErrorMsg(requestOb, dc);
	}


	@Override
	public void onClick(View v) {
		Intent intent;
		// Dispatches on the clicked view's id: jump_to_search opens PersonalCenterActivity and
		// tv_main_search opens NewsSearchActivity. Any other id is ignored.
		switch (v.getId()) {
		case R.id.jump_to_search:// 个人中心
			intent = new Intent(getActivity(), PersonalCenterActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_main_search:
			intent = new Intent(getActivity(), NewsSearchActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void getRecommended() {
		// Posts the credentials to getRecommended.html. CallBackRecommended trims the response
		// into the news list.
		RequestParams requestParams = new RequestParams(Net.URL + "getRecommended.html");
		requestParams.addBodyParameter("appId", Configs.appId);
		requestParams.addBodyParameter("sessionId", sessionId);
		requestParams.addBodyParameter("token", token);
		RequestParams params2 = HttpsUtils.setXtuilsHttps(requestParams);
		x.http().post(params2, new CallBackRecommended());

	}
	
	@Override
	public void onItemClick(View view, int position) {
		Intent intent = null;
		WebViewIntentParam mParam = new WebViewIntentParam();
		// The position indexes the shortcut row in mNameDatas order. Cases 2 and 3 open the same
		// BusinessInfoFragmentActivity and differ only in the SPreferencesmyy key they write
		// first.
		switch (position) {
		case 0://问政
			// Stores the column id, switches the bottom menu to item 2, and jumps straight to that
			// column if F3_threef.instance already exists.
			SPreferencesmyy.setData(mContext, Configs.MEDIALSCROLL, "1227");
			MainActicityBottomMenu.instance.setChioceItem(2);
			if (F3_threef.instance != null) {
				F3_threef.instance.jumpToColumn("1227");
			}
			break;
		case 1://随手拍
			SPreferencesmyy.setData(mContext, "getlabelId", "358");
			intent = new Intent(getActivity(), HomePagerReadilyShootFragementSearchActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case 2://周末去哪
			SPreferencesmyy.setData(mContext, "HomePagerFragementActivityColumnsInfo", "HomePagerFragementActivity");
			intent = new Intent(getActivity(), BusinessInfoFragmentActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case 3://美食
			SPreferencesmyy.setData(mContext, "BusinessInfoFragmentmColumnsInfo", "BusinessInfoFragment");
			intent = new Intent(getActivity(), BusinessInfoFragmentActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case 4://招聘
			// Opens an X5 web view with only the top bar shown and titled, appending Configs.appId
			// to the page address. Case 5 does the same with a different title and page.
			mParam.setHideBottom(true);
			mParam.setHideTopMore(true);
			mParam.setHideTop(false);
			mParam.setTitleTop("招聘");
			IntentManager.intentToX5WebView(mContext, mParam,
					IntentManager.setInfoUrl("http://portal.example/online/common/fdzp/life/recruit_list.html?appId=" + Configs.appId));
			break;
		case 5://房屋
			mParam.setHideBottom(true);
			mParam.setHideTopMore(true);
			mParam.setHideTop(false);
			mParam.setTitleTop("房屋");
			IntentManager.intentToX5WebView(mContext, mParam,
					IntentManager.setInfoUrl("http://portal.example/online/common/sjzy/estate_list.html?appId=" + Configs.appId));
			break;
		}
	}

	/**
	 * Replaces the news list with the filtered recommendations. More than two items are cut to the
	 * first two, and two or fewer are kept whole (5 items give 2, 2 items give 2). A response
	 * without a data list leaves the list untouched.
	 */
	private class CallBackRecommended extends MainCallBack {
		@Override
		public void onFinished() {
			// onFinished runs after success, error or cancel, so the refresh and load-more
			// indicators always stop.
			stopLoadAndRefresh();
		}

		@Override
		public void onMySuccess(String result) {
			NewListItemDataClass dc = new NewListItemDataClass();
			dc.getDataClassFromStr(result);
			if (dc.data != null && dc.data.dataList != null) {
				dc.data.dataList = DataTools.filterOnSupportNews(dc.data.dataList, "", "");
				mListArticleListInfo.clear();
				if (dc.data.dataList.size() > 2) {
					mListArticleListInfo.add(dc.data.dataList.get(0));
					mListArticleListInfo.add(dc.data.dataList.get(1));
				} else {
					mListArticleListInfo.addAll(dc.data.dataList);
				}
				mNewsListAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onCancelled(Callback.CancelledException cex) {
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {
		}

		@Override
		public void onStarted() {
		}

		@Override
		public void onWaiting() {
		}
	}

	private void getHomePagerBannerAndNew(boolean isAdd, String lastId, String lastSortNo, String lastOnlineTime) {
		RequestParams requestParams = new RequestParams(Net.URL + "info/news.html");
		requestParams.addBodyParameter("appId", Configs.appId);
		requestParams.addBodyParameter("sessionId", sessionId);
		requestParams.addBodyParameter("token", token);
		// Asks the server for carousel items alongside the news page. The lastId, lastSortNo and
		// lastOnlineTime cursor values are empty for a first-page load.
		requestParams.addBodyParameter("isCarousel", "true");
		requestParams.addBodyParameter("columnId", columnsId);
		requestParams.addBodyParameter("lastId", lastId);
		requestParams.addBodyParameter("lastSortNo", lastSortNo);
		requestParams.addBodyParameter("lastOnlineTime", lastOnlineTime);
		RequestParams params2 = HttpsUtils.setXtuilsHttps(requestParams);
		x.http().post(params2, new CallBackHomePagerBannerAndNews(isAdd));
	}

	/**
	 * Response handler for the news request. isAdd chooses between appending a further page and
	 * replacing everything.
	 */
	private class CallBackHomePagerBannerAndNews extends MainCallBack {
		private boolean isAdd;

		public CallBackHomePagerBannerAndNews(boolean isAdd) {
			this.isAdd = isAdd;
		}
		@Override
		public void onMySuccess(String result) {
			NewListItemDataClass nlidc = new NewListItemDataClass();
			nlidc.getDataClassFromStr(result);
			// A first-page load empties every list before the new data arrives. infos and
			// infostitle each get one empty placeholder.
			if (!isAdd) {
				mListVideo.clear();
				mListDefaultImg.clear();
				mListArticleListInfo.clear();
				mListBannerListInfo.clear();
				infos.clear();
				infostitle.clear();
				infos.add("");
				infostitle.add("");
			}
			if (nlidc.data != null && nlidc.data.news != null && nlidc.data.news.size() > 0) {
				for (int i = 0; i < nlidc.data.news.size(); i++) {
					mListVideo.add(new VideoBean(nlidc.data.news.get(i).contentUrl));
					mListDefaultImg.add(nlidc.data.news.get(i).images);
				}
			}
			// Carousel items are converted to NewsEntity by a Gson round trip and handed to a new
			// BannerAdapter. An empty JSON string returns early, which also skips appending the
			// news below.
			if (nlidc.data != null && nlidc.data.carousels != null && nlidc.data.carousels.size() > 0) {
				String jsonString = GsonUtils.toJson(nlidc.data.carousels);
				if (TextUtils.isEmpty(jsonString)) {
					return;
				}
				List<NewsEntity> entities = GsonUtils.fromJson(jsonString, new TypeToken<List<NewsEntity>>() {}.getType());
				bannerView.setAdapter(new BannerAdapter(entities));
			}
			// A non-empty news list is appended and the adapter notified. An empty list shows a
			// "no more data" toast. A null list changes nothing.
			if (nlidc.data != null && nlidc.data.news != null) {
				if (nlidc.data.news.size() > 0) {
					mListArticleListInfo.addAll(nlidc.data.news);
					mNewsListAdapter.notifyDataSetChanged();
				} else {
					showToast("没有更多数据");
				}
			}
		}

		@Override
		public void onFinished() {
			stopLoadAndRefresh();
		}

		@Override
		public void onCancelled(Callback.CancelledException cex) {
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {
		}

		@Override
		public void onStarted() {
		}

		@Override
		public void onWaiting() {
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses media whenever the fragment leaves the foreground. onResume decides later whether
		// to resume it.
		MediaHelp.pause();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_SCAN:// 扫一扫返回结果
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					String content = data.getStringExtra(DECODED_CONTENT_KEY);
					Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
					if (content.startsWith("http://") || content.startsWith("https://")) {
						Intent intent = new Intent(getActivity(), WebUrlActivity.class);
						intent.putExtra("intentUrl", content.trim());
						intent.putExtra("title", "扫一扫");
						startActivity(intent);
					} else {
						BaseTools.getInstance().alertDialog(getActivity(), "扫描结果", content);
					}
				}
			}
			break;
		case REQUEST_LOGIN_SECUESS:// 跳转到登录页面   再跳转到话题发布页
			// After a successful login, the topic ids are converted to strings and sent with their
			// texts to SubjectIssueActivity. Nothing is launched when there are no ids.
			if (resultCode == Activity.RESULT_OK) {
				List<String> longListTemp = new ArrayList<String>();
				for (int i = 0; i < longList.size(); i++) {
					longListTemp.add(String.valueOf(longList.get(i)));
				}
				if (longListTemp.size() > 0) {
					Intent intent = new Intent(mContext, SubjectIssueActivity.class);
					intent.putStringArrayListExtra("typeIds", (ArrayList<String>) longListTemp);
					intent.putStringArrayListExtra("typeIdContent", (ArrayList<String>) dropKindList);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Ends both the refresh and load-more states and hides the footer. Both news callbacks call it
	 * from onFinished.
	 */
	private void stopLoadAndRefresh() {
		xlvHomePagerView.stopRefresh();
		xlvHomePagerView.stopLoadMore();
		xlvHomePagerView.mFooterView.hide();
	}


	/**
	 * 网络连接判断
	 */
	private boolean noNetNote() {
		// Returns true when the network is available. When it is not, it shows a "poor network"
		// toast and returns false, and callers treat false as offline.
		Boolean isNetAvailable = true;
		boolean isNetworkAvailable = BaseActivity.isNetworkAvailable(mContext);
		if (!isNetworkAvailable) {
			isNetAvailable = false;
			showToast("当前网络不佳");
		}
		return isNetAvailable;
	}

	/**
	 * 获取天气
	 */
	public void getWeatherData() {
		// Reads user row 1 directly, falling back to empty strings when the row or a field is
		// null, then posts the weather request.
		UserDao dao = new UserDao(getActivity());
		UserClass uc = dao.queryForId(1);
		RequestParams requestParams = new RequestParams(Net.URL + "weather.html");
		requestParams.addBodyParameter("appId", Configs.appId);
		requestParams.addBodyParameter("sessionId", uc != null && uc.getSessionId() != null ? uc.getSessionId() : "");
		requestParams.addBodyParameter("token", uc != null && uc.getToken() != null ? uc.getToken() : "");
		RequestParams params2 = HttpsUtils.setXtuilsHttps(requestParams);
		x.http().post(params2, new MainCallBack() {
			@Override
			public void onMySuccess(String result) {
				try {
					WeatherDataClass wdc = new WeatherDataClass();
					wdc.getDataClassFromStr(result);
					// Code WANT_LOGIN_CODE is ignored. Code 0 shows the icon when its URL is
					// non-empty and the range as "min-max°C", so a minimum of 12 and a maximum of
					// 20 give "12-20°C". Any other code toasts the server message. Parsing errors
					// are caught and printed.
					if (wdc.code == Configs.WANT_LOGIN_CODE) {
					} else if (wdc.code == 0) {
						if (!TextUtils.isEmpty(wdc.data.conditionIconUrl)) {
							ImageLoader.getInstance().displayImage(wdc.data.conditionIconUrl, mIvMainWeather);
						}
						String temperatureRange = wdc.data.tmpMin + "-" + wdc.data.tmpMax + "°C";
						mTvMainWeather.setText(temperatureRange);
					} else {
						BaseTools.getInstance().showToast(getActivity(), wdc.message);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

		});
	}
}
