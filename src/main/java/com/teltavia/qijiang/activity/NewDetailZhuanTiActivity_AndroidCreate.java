/*
 * Shows a topic detail screen: a header with a banner image, a synopsis and theme tabs sits above
 * a paged article list, with a like button, a share menu and a comment bar. onCreate reads the
 * passed NewListInfo from the intent. initControl then wires the list and posts getSpecialDetail,
 * whose callback fills the header, builds both tab rows from the returned themes and loads the
 * first page. When sourceType is set, initControl also posts getBusinessDetail, which fills the
 * comment bar and the collected and praised flags that the share dialog uses. Tab clicks and
 * load-more both go through getNewsList, whose callback appends to mListArticleListInfo, the list
 * the adapter shares. The direction of scrolling near the top decides whether the in-list tab row
 * or the pinned top tab row is visible.
 */
package com.teltavia.qijiang.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareAPI;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.CommonAdapter;
import com.teltavia.qijiang.adapter.NewsListAdapter;
import com.teltavia.qijiang.bean.response.GetSpecialDetailClass;
import com.teltavia.qijiang.common.AddViewCount;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.DoPraiseDataClass;
import com.teltavia.qijiang.dataclass.InfomationDetailDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.ShareDialogBean;
import com.teltavia.qijiang.dataclass.ShareItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.CommentInterface;
import com.teltavia.qijiang.interfacer.IsCollectedInterface;
import com.teltavia.qijiang.interfacer.NewDetailZhuanTiInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.DataTools;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.view.CommentBottomView;
import com.teltavia.qijiang.view.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 源生专题详情
 * 
 */
public class NewDetailZhuanTiActivity_AndroidCreate extends BaseActivity implements OnClickListener,
		NewDetailZhuanTiInterface, CommentInterface, IsCollectedInterface {
	private LinearLayout llZhuantiTopView;
	@ID("icon_zancoumnet1")
	private ImageView icon_zancoumnet1;
	@ID("flZanShow")
	private FrameLayout llclickzan;
	@ID("tvzanCount")
	private TextView tvzanCount;

	/**
	 * Id of the passed item; both the detail request and the list request send it as
	 * infoClassifyId.
	 */
	private String newsid;
	private HorizontalScrollView hsHeader;
	private View line1;
	private View line2;
	private UserClass user;
	/**
	 * Filled by getSessionIdAndToken; they start empty so requests still carry the fields when no
	 * user row exists.
	 */
	private String sessionId = "";
	private String token = "";

	private CommentBottomView commentBottomView;
	private Activity activity;
	private View mXlistViewHeadView;
	private ImageView iv_zhuanti_detail;
	private TextView tv_zhuanti_detail_describe;
	/**
	 * The title views and underline views of this row are kept so setSelectorTab can recolour a
	 * tab by index; each underline is added only once its title has been laid out.
	 */
	private LinearLayout linear_type_title_listHeader; // ListView的头部
	private ArrayList<TextView> mlist_tv_listHeader;
	private ArrayList<View> mlist_view_listHeader;

	@ID("linear_type_title_top")
	private LinearLayout linear_type_title_top; // activity的顶部
	/**
	 * Same title and underline lists for the pinned tab row at the top of the activity.
	 */
	private ArrayList<TextView> mlist_tv_top;
	private ArrayList<View> mlist_view_top;

	@ID("xListView")
	private XListView xListView;
	private NewsListAdapter mNewsListAdapter;
	private String columnsId;
	/**
	 * The same list instance is handed to NewsListAdapter, so it is changed in place and followed
	 * by notifyDataSetChanged, never replaced.
	 */
	private ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfo;
	private String newsTitle = "";
	/**
	 * Theme whose articles are listed: empty at first, set to the first theme when the detail
	 * arrives, then to whichever tab is clicked.
	 */
	private String themeId = "";
	/**
	 * Themes from the detail response; tab i in either row maps to mThemes.get(i).
	 */
	private ArrayList<GetSpecialDetailClass.Themes> mThemes = new ArrayList<GetSpecialDetailClass.Themes>();

	@ID("iv_back")
	private ImageView iv_back;
	@ID("tv_top_title")
	private TextView tv_top_title;
	@ID("tv_right")
	private TextView tv_right;

	private NewListItemDataClass.NewListInfo mNewListInfo;
	private int newsIndex;
	/**
	 * Sent as sourceId when liking.
	 */
	private String informationId;
	/**
	 * Scroll state read by showView: the last first-visible position seen near the top, and
	 * whether the latest move there went towards the top. It starts true, so the in-list tab row
	 * is the one shown first.
	 */
	private int oldVisibleItem = 0;
	private boolean isDown = true;

	@Override
	protected void onResume() {
		super.onResume();
		// Each time the screen returns, the stored isdeleteitem flag is reset to empty and the
		// rows are redrawn from the current list.
		SPreferencesmyy.setData(mContext, "isdeleteitem", "");
		if (null != mNewsListAdapter) {
			mNewsListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.activity_newdetailzhuanti_androidcreate);

		mlist_tv_listHeader = new ArrayList<TextView>();
		mlist_view_listHeader = new ArrayList<View>();

		mlist_tv_top = new ArrayList<TextView>();
		mlist_view_top = new ArrayList<View>();

		// Inflated without a parent and later added with addHeaderView, so it scrolls as list
		// position 0.
		mXlistViewHeadView = LayoutInflater.from(mContext).inflate(R.layout.item_androidcreatzhuanti, null);
		iv_zhuanti_detail = (ImageView) mXlistViewHeadView.findViewById(R.id.iv_zhuanti_detail);
		tv_zhuanti_detail_describe = (TextView) mXlistViewHeadView.findViewById(R.id.tv_zhuanti_detail_describe);

		linear_type_title_listHeader = (LinearLayout) mXlistViewHeadView
				.findViewById(R.id.linear_type_title_listHeader);
		llZhuantiTopView = (LinearLayout) mXlistViewHeadView.findViewById(R.id.llZhuantiTopView);
		hsHeader = (HorizontalScrollView) mXlistViewHeadView.findViewById(R.id.hsHeader);
		line1 = mXlistViewHeadView.findViewById(R.id.line1);
		line2 = mXlistViewHeadView.findViewById(R.id.line2);
		newsIndex = getIntent().getIntExtra("newsIndex", 0);
		columnsId = getIntent().getStringExtra("columnsId");
		// Reading the extra is guarded; if it fails, the ids and the title keep their defaults.
		try {
			mNewListInfo = (NewListItemDataClass.NewListInfo) getIntent().getExtras().getSerializable(
					"newscontent");
			if (mNewListInfo != null) {
				newsid = mNewListInfo.id;

				informationId = mNewListInfo.informationId;
				newsTitle = mNewListInfo.title;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// initControl uses newsTitle, newsid and mNewListInfo, so it has to run after the extras
		// are read.
		initControl();
		// 底部
		initBottom();

		// Reports a view of the passed item and asks the points system to credit the user for
		// reading it.
		AddViewCount.getInstance().addViewCount(activity, mNewListInfo.id, mNewListInfo.sourceType);
		UserIntegralSystem.getInstance().userIntegralAddPointOfReadArticle(this, newsid, mNewListInfo);
	}

	private void initBottom() {
		commentBottomView = (CommentBottomView) findViewById(R.id.comment_bottom_view);
		// Gives the bottom bar the item and this activity as its comment callbacks.
		commentBottomView.setData(mNewListInfo, this, null, null);
	}

	private void initControl() {
		// This progress dialog is dismissed in the detail callback's onFinished.
		showProgressDialog();
		// Credentials are loaded first so the requests this screen sends carry them.
		getSessionIdAndToken();
		llclickzan.setOnClickListener(this);

		iv_back.setOnClickListener(this);
		tv_top_title.setVisibility(View.INVISIBLE);
		tv_top_title.setText(newsTitle);

		Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.icon_more_white);
		// The span covers all four characters of the placeholder "icon", so the right title slot
		// shows only the more-icon bitmap.
		ImageSpan imageSpan = new ImageSpan(this, b);
		SpannableString spannableString = new SpannableString("icon");
		spannableString.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText(spannableString);
		tv_right.setOnClickListener(this);

		// 调整图片布局
		LinearLayout.LayoutParams layoutParams = (LayoutParams) iv_zhuanti_detail.getLayoutParams();
		// The banner is half as tall as the screen is wide, a 2:1 box; a 1080 px wide screen gives
		// 540 px.
		layoutParams.height = ScreenUtils.getScreenWidth(mContext) / 2;
		iv_zhuanti_detail.setLayoutParams(layoutParams);
		mListArticleListInfo = new ArrayList<NewListItemDataClass.NewListInfo>();
		mNewsListAdapter = getNewsListAdapter();
		// The header is added before setAdapter, which older platform list views require.
		xListView.addHeaderView(mXlistViewHeadView);
		xListView.setAdapter(mNewsListAdapter);
		// Pull-to-refresh is off and only load-more at the bottom is enabled; the footer starts
		// hidden.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(true);
		xListView.mFooterView.hide();
		xListView.setOnScrollListener(new XListView.OnXScrollListener() {
			@Override
			public void onXScrolling(View view) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Every scroll state change re-applies the visibility that isDown selects.
				showView();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Direction is only tracked while position 0 or 1 (the header or the first row) is
				// at the top; further down, isDown keeps its last value. For example, moving from
				// 0 to 1 sets isDown false, and moving from 1 back to 0 sets it true.
				if (firstVisibleItem > 1) {
					// 已滚过头部，不记录方向
				} else {

					if (firstVisibleItem > oldVisibleItem) {
						isDown = false;
					}
					if (firstVisibleItem < oldVisibleItem) {
						isDown = true;
					}
					oldVisibleItem = firstVisibleItem;
				}
			}
		});
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				if (!isNetworkAvailable(mContext)) {
					Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
					stopLoadAndRefresh();
					return;
				}
				// Drops the current items and asks for the first page of the current theme; blank
				// cursors mean start from the beginning.
				mListArticleListInfo.clear();

				getNewsList(themeId, "", "", "");
			}

			@Override
			public void onLoadMore() {
				if (!isNetworkAvailable(mContext)) {
					Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
					stopLoadAndRefresh();
					return;
				}
				// Load-more passes the last shown item's id, sortNo and onlineTime as the page
				// cursor; with an empty list no request is sent.
				if (mListArticleListInfo != null && mListArticleListInfo.size() > 0) {
					getNewsList(themeId, mListArticleListInfo.get(mListArticleListInfo.size() - 1).id,
							mListArticleListInfo.get(mListArticleListInfo.size() - 1).sortNo,
							mListArticleListInfo.get(mListArticleListInfo.size() - 1).onlineTime);
				}
			}
		});

		// The two requests run in parallel and their callbacks update separate state.
		getZhuanTiDetail(); // 当前专题的详情
		isCollected(mNewListInfo.sourceId, mNewListInfo.sourceType);
	}

	/**
	 * 滚动的时候改变显示tab
	 */
	private void showView() {
		// Moving towards the top shows the in-list tab row, the banner and the synopsis, and hides
		// the pinned row. Moving away collapses the banner and the synopsis and shows the pinned
		// row instead.
		if (isDown == true) {
			linear_type_title_top.setVisibility(View.GONE);
			linear_type_title_listHeader.setVisibility(View.VISIBLE);

			iv_zhuanti_detail.setVisibility(View.VISIBLE);
			// The synopsis comes back only if it has text, matching the hide in the detail
			// callback's onFinished.
			if (!tv_zhuanti_detail_describe.getText().toString().trim().equals("")) {
				tv_zhuanti_detail_describe.setVisibility(View.VISIBLE);
			}

			if (linear_type_title_top.getVisibility() == linear_type_title_listHeader.getVisibility()) {
				linear_type_title_top.setVisibility(View.VISIBLE);
			}
		} else {
			linear_type_title_listHeader.setVisibility(View.GONE);
			linear_type_title_top.setVisibility(View.VISIBLE);

			iv_zhuanti_detail.setVisibility(View.GONE);
			tv_zhuanti_detail_describe.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the stored user with id 1 and copies its session id and token, turning null or empty
	 * values into "". Any exception, such as a missing row, is printed and leaves the previous
	 * values in place.
	 */
	private void getSessionIdAndToken() {
		try {
			UserDao dao = new UserDao(getApplicationContext());
			user = dao.queryForId(1);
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
	public void onClick(View v) {
		switch (v.getId()) {
		// 点赞
		case R.id.flZanShow:
			// The like button stays disabled until the request ends; CallBack re-enables it on
			// error, on cancel and on finish.
			BaseTools.getInstance().setClickable(llclickzan, false);
			// Likes with an empty userId, type "0" and informationId as sourceId; on success the
			// icon and the count views are updated.
			getDataDoPraise("", mNewListInfo.title, informationId, icon_zancoumnet1, tvzanCount, null, "0");
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_right:
			showShareDialog(false);
			break;
		}
	}

	// 点赞
	private void getDataDoPraise(String userId, String title, String sourceId, ImageView imageView,
			TextView textView, LinearLayout layout, String type) {
		// The form fields and credentials are collected first, then the params go through
		// HttpsUtils before posting.
		RequestParams params = new RequestParams(Net.URL + "/doPraise.html");
		params.addBodyParameter("v", "1");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("sessionId", sessionId);
		params.addBodyParameter("token", token);
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("title", title);
		params.addBodyParameter("type", type);
		params.addBodyParameter("sourceId", sourceId);
		params.addBodyParameter("sourceType", mNewListInfo.sourceType);
		RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params1, new CallBack(2, imageView, textView, layout));
	}

	/**
	 * Callback shared by the like post (flag 2) and the business-detail post (flag 6); the views
	 * it holds are only used for flag 2.
	 */
	private class CallBack extends MainCallBack {
		private ImageView imageView;
		private TextView textView;
		private LinearLayout linearLayout;
		private int flag; // 2.点赞,6.收藏及点赞状态

		public CallBack(int flag, ImageView imageView, TextView textView, LinearLayout linearLayout) {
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
		public void onError(Throwable error, boolean isOnCallback) {
			if (flag == 2) {
				if (linearLayout != null) {
					linearLayout.setEnabled(true);
				}
			}
			// The like button is re-enabled whatever the flag, including for flag 6 responses.
			BaseTools.getInstance().setClickable(llclickzan, true);
		}

		@Override
		public void onCancelled(CancelledException cex) {
			if (flag == 2) {
				if (linearLayout != null) {
					linearLayout.setEnabled(true);
				}
			}
			BaseTools.getInstance().setClickable(llclickzan, true);
		}

		@Override
		public void onFinished() {
			BaseTools.getInstance().setClickable(llclickzan, true);
			if (flag == 2) {
				if (linearLayout != null) {
					linearLayout.setEnabled(true);
				}
			}
		}

		@Override
		public void onMySuccess(String result) {
			if (flag == 2) // 点赞
			{
				final DoPraiseDataClass dpdc = new DoPraiseDataClass();
				dpdc.getDataClassFromStr(result);
				// Code "0" marks success. A non-zero point value opens the points dialog;
				// otherwise a plain toast is shown.
				if (!TextUtils.isEmpty(dpdc.code) && dpdc.code.equals("0")) {
					// 积分实现
					if (dpdc.data != null && !TextUtils.isEmpty(dpdc.data.point) && !"0".equals(dpdc.data.point)) {
						UserIntegralSystem.getInstance().createCustomDialog(mContext.getLayoutInflater(),
								mContext, "点赞成功", dpdc.data.point);
					} else {
						BaseTools.getInstance().showToast(mContext, "点赞成功");
					}
					if (linearLayout != null) {
						linearLayout.setEnabled(true);
					}

					// A count already shown in 万 (ten-thousands) is left alone. "9999" becomes
					// "1万"; any other text is parsed and incremented, so "12" gives "13" and
					// unparsable text gives "1".
					if (textView != null && !textView.getText().toString().contains("万")) {
						if (textView.getText().toString().equals("9999")) {
							textView.setText("1万");
						} else {
							int praise = 1;
							try {
								praise = Integer.parseInt(textView.getText().toString()) + 1;
							} catch (Exception e) {
							}
							textView.setText("" + praise);
						}
					}
					imageView.setSelected(true);

				} else {
					if (linearLayout != null) {
						linearLayout.setEnabled(true);
					}
					// On failure the server message is shown only if one is present.
					if (!TextUtils.isEmpty(dpdc.msg)) {
						showToast(dpdc.msg);
					}
				}
			} else if (flag == 6) {
				// Flag 6 passes the parsed detail to the comment bar, then copies praiseCount and
				// reads isCollected and isPraised from the raw data object for the share dialog.
				InfomationDetailDataClass iddc = new InfomationDetailDataClass();
				iddc.getDataClassFromStr(result);
				// 设置进评论页
				commentBottomView.setBusinessDetail(iddc);

				try {
					JSONObject job = new JSONObject(result);
					if (job.has("data")) {
						JSONObject jobData = job.getJSONObject("data");
						if (jobData != null) {
							mNewListInfo.setPriseCount(iddc.data.praiseCount);
							// getBoolean throws if a key is missing; the exception is caught
							// below, and praiseCount has already been set by then.
							isCollected = jobData.getBoolean("isCollected");
							isPraised = jobData.getBoolean("isPraised");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void callBackIsCollected(Boolean collected) {
		// Both flags take the same value from this callback.
		isCollected = collected;
		isPraised = collected;
	}

	/**
	 * Collection and like state passed into the share dialog; false until a response or a callback
	 * sets them.
	 */
	private Boolean isCollected = false;
	private Boolean isPraised = false;

	/** 是否收藏以及是否赞了 */
	private void isCollected(String id, String type) {
		RequestParams params = new RequestParams(Net.URL + "getBusinessDetail.html");
		params.addBodyParameter("appId", Configs.appId);
		if (user == null) {
			params.addBodyParameter("sessionId", "");
			params.addBodyParameter("token", "");
		} else {
			params.addBodyParameter("sessionId", user.getSessionId() == null ? "" : user.getSessionId());
			params.addBodyParameter("token", user.getToken() == null ? "" : user.getToken());
		}
		params.addBodyParameter("sourceId", id);
		params.addBodyParameter("sourceType", type);

		// Without a sourceType nothing is posted, so the flags keep their current values and the
		// comment bar gets no detail.
		if (mNewListInfo.sourceType == null || TextUtils.isEmpty(mNewListInfo.sourceType)) {
			return;
		}

		RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params1, new CallBack(6, null, null, null));
	}

	/** 分享弹出框 */
	private void showShareDialog(Boolean noImageMode) {
		// 设置分享类型的按钮名称
		String[] shareMethod = new String[] { "无图模式", "夜间模式", "收藏", "举报" };
		// Passing true drops the extra menu items; this screen's only call passes false.
		shareMethod = noImageMode ? null : shareMethod;
		// 设置分享内容相关属性字段
		ShareDialogBean data = new ShareDialogBean();

		String picUrl = "";

		// The share image is shareImgUrl; otherwise the first entry of the comma-separated images
		// ("a.jpg,b.jpg" gives "a.jpg"); otherwise the app default.
		if (!TextUtils.isEmpty(mNewListInfo.shareImgUrl)) {
			picUrl = mNewListInfo.shareImgUrl;
		} else if (!TextUtils.isEmpty(mNewListInfo.images)) {
			picUrl = mNewListInfo.images.split(",")[0];
		} else {
			picUrl = Configs.shareImageUrl;
		}
		data.shareUrl = mNewListInfo.shareUrl;
		data.shareImgUrl = picUrl;
		data.shareTitle = mNewListInfo.title;
		data.shareContext = mNewListInfo.synopsis;
		data.newsId = mNewListInfo.id;
		data.informationId = mNewListInfo.informationId;
		data.sourceType = mNewListInfo.sourceType;
		data.isCollected = isCollected;
		data.isPraised = isPraised;
		BaseTools.getInstance().openShareDialog(mContext, null, shareMethod, data, shareListener, 0, null, null,
				this);
	}

	/**
	 * Only the night and day items are acted on here, by redrawing the overlay from the stored
	 * setting.
	 */
	ShareDialog.MyDialogListener shareListener = new ShareDialog.MyDialogListener() {
		@Override
		public void onClick(ShareItemDataClass sidc, Boolean flag, int index) {
			if (sidc.getShareName().equals("夜间模式") || sidc.getShareName().equals("日间模式")) {
				showNightStyle();
			}
		}
	};

	/** 日夜间模式 */
	private void showNightStyle() {
		try {
			SettingDao dao = new SettingDao(mContext);
			// Setting row 1 holds the mode: value 1 makes the overlay transparent, and any other
			// value gives it a 60% black tint.
			if (dao.queryForId(1).getIsNightStyle() == 1) {
				LinearLayout lldaynighmode = (LinearLayout) findViewById(R.id.lldaynighmode);
				lldaynighmode.setBackgroundColor(Color.parseColor("#00000000"));
			} else {
				LinearLayout lldaynighmode = (LinearLayout) findViewById(R.id.lldaynighmode);
				lldaynighmode.setBackgroundColor(Color.parseColor("#99000000"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 获取专题详情 */
	private void getZhuanTiDetail() {
		// Credentials are reloaded, though this request sends only appId and infoClassifyId.
		getSessionIdAndToken();
		RequestParams params = new RequestParams(Net.URL + "info/getSpecialDetail.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("infoClassifyId", newsid);
		RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params1, new CallBackZhuanTiDetail());
	}

	/** 拉取列表数据 **/
	private void getNewsList(String themeId, String lastId, String lastSortNo, String lastOnlineTime) {
		// Blank lastId, lastSortNo and lastOnlineTime ask for a theme's first page; load-more
		// fills them from the last item.
		getSessionIdAndToken();
		RequestParams params = new RequestParams(Net.URL + "info/getSpecialSubList.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("infoClassifyId", newsid);
		params.addBodyParameter("themeId", themeId);
		params.addBodyParameter("lastId", lastId);
		params.addBodyParameter("lastSortNo", lastSortNo);
		params.addBodyParameter("lastOnlineTime", lastOnlineTime);
		RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params1, new CallBackNewsList());
	}

	/** 获取专题详情回调 */
	private class CallBackZhuanTiDetail extends MainCallBack {
		@Override
		public void onMySuccess(String result) {
			try {
				Log.d("111", result);
				// The response is mapped with Gson; a missing data object throws, is caught below,
				// and leaves the header empty.
				GetSpecialDetailClass dataClass = new Gson().fromJson(result, GetSpecialDetailClass.class);
				if (dataClass != null) {
					// 专题介绍
					try {
						ImageLoader.getInstance().displayImage(dataClass.data.contentUrl, iv_zhuanti_detail);
					} catch (Exception e) {
						e.printStackTrace();
					}
					tv_zhuanti_detail_describe.setText(dataClass.data.synopsis); // 描述Tv
					// 创建顶部的栏目名称
					if (dataClass.data.themes != null && dataClass.data.themes.size() > 0) {
						// The first theme is the initial selection, matching the theme-colour
						// styling that index 0 gets in both tab rows.
						themeId = dataClass.data.themes.get(0).id;
						mThemes.addAll(dataClass.data.themes);
						// Both tab builders read mThemes, so it is filled before they run.
						createTypeTitleListHeader();
						createTypeTitleTop();
					}
					// 详情第一页列表的数据
					if (dataClass.data.firstPageData != null && dataClass.data.firstPageData.dataList != null
							&& dataClass.data.firstPageData.dataList.size() > 0) {
						// First-page items go through DataTools.filterOnSupportNews before being
						// appended, the same filter later pages pass through.
						dataClass.data.firstPageData.dataList = DataTools.filterOnSupportNews(
								dataClass.data.firstPageData.dataList, "", "");
						mListArticleListInfo.addAll(dataClass.data.firstPageData.dataList);
						mNewsListAdapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(Throwable error, boolean isOnCallback) {
		}

		@Override
		public void onCancelled(CancelledException cex) {
		}

		@Override
		public void onFinished() {
			// xUtils calls onFinished after success, error or cancel, so the progress dialog and
			// the load footer are closed in every case.
			stopLoadAndRefresh();
			dismissProgressDialog();
			// 如果当前的Tv是空，那么就隐藏
			if (tv_zhuanti_detail_describe.getText().toString().trim().equals("")) {
				tv_zhuanti_detail_describe.setVisibility(View.GONE);
			}

			// 设置线的长度
			linear_type_title_listHeader.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (linear_type_title_listHeader.getWidth() < ScreenUtils
							.getScreenWidth(mContext)) {
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								ScreenUtils.getScreenWidth(mContext) - 60, 2);
						line1.setLayoutParams(layoutParams);
						line2.setLayoutParams(layoutParams);
					}
				}
			}, 1000);
		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {
		}

		@Override
		public void onWaiting() {

		}

		@Override
		public void onStarted() {

		}

	}

	/** 获取文章列表的回调 */
	private class CallBackNewsList extends MainCallBack {

		@Override
		public void onMySuccess(final String result) {
			NewListItemDataClass dataClass = new NewListItemDataClass();
			dataClass.getDataClassFromStr(result);
			// An empty page appends nothing, and the list and adapter stay unchanged.
			if (dataClass.data.dataList != null && dataClass.data.dataList.size() > 0) {
				dataClass.data.dataList = DataTools.filterOnSupportNews(dataClass.data.dataList, "", "");
				mListArticleListInfo.addAll(dataClass.data.dataList);
				mNewsListAdapter.notifyDataSetChanged();
			}

		}

		@Override
		public void onError(Throwable error, boolean isOnCallback) {
		}

		@Override
		public void onCancelled(CancelledException cex) {
		}

		@Override
		public void onFinished() {
			stopLoadAndRefresh();
			dismissProgressDialog();
		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {
		}

		@Override
		public void onStarted() {
			// The dialog is shown only when the list is empty, that is for a theme's first page
			// and not for load-more.
			if (mListArticleListInfo != null && mListArticleListInfo.size() == 0) {
				showProgressDialog();
			}
		}

		@Override
		public void onWaiting() {
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void goToCommentGallery() {
		// Storage permission must be granted before the local image picker opens for one picture;
		// its result comes back through onActivityResult with CHOOSEPICTURE.
		PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
			@Override
			public void callBackSuccess() {
				Intent intent = new Intent(mContext, ReadLocalImageActivity.class);
				intent.putExtra("picNum", 1);
				startActivityForResult(intent, CHOOSEPICTURE);
			}

			@Override
			public void callBackError() {

			}

			@Override
			public void callBackShowDialog() {

			}
		});

	}

	@Override
	public void takePhoto() {
		try {
			// Camera permission is requested first and then storage; the camera starts only when
			// both are granted, and a denial does nothing.
			PermissionUtils.INSTANCE.getCameraPermission(new PermissionCallBack() {
				@Override
				public void callBackSuccess() {
					PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
						@Override
						public void callBackSuccess() {
							// 调用系统相机
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// 指定开启系统相机的Action

							commentBottomView.mCamerPath = Environment.getExternalStorageDirectory()
									+ "/myimage/" + System.currentTimeMillis() + ".jpg";

							//这里和7.0进行适配
							//这行代码表示，无论哪个版本先获得一个文件，然后通过这个文件构建Uri
							File outImage = new File(commentBottomView.mCamerPath);

							// The parent folder is created for a new file; a leftover file with
							// the same name is deleted so the camera writes a fresh one.
							if (!outImage.exists()) {
								outImage.getParentFile().mkdirs();
							} else if (outImage.exists()) {
								outImage.delete();
							}

							//因为7.0版本不允许把构建的file用户Uri，所以要分开处理
							Uri imageUri;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
								//这里是7.0的处理方式
								ContentValues contentValues = new ContentValues(1);
								contentValues.put(MediaStore.Images.Media.DATA, outImage.getAbsolutePath());
								imageUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
							} else {
								//这里和以前一样的方式处理
								imageUri = Uri.fromFile(outImage);
							}
							intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
							// The result comes back as TAKE_PICTURE, and the path stored in
							// commentBottomView lets the bottom bar find the photo.
							mContext.startActivityForResult(intent, TAKE_PICTURE);
						}

						@Override
						public void callBackError() {

						}

						@Override
						public void callBackShowDialog() {
						}
					});
				}

				@Override
				public void callBackError() {

				}

				@Override
				public void callBackShowDialog() {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** createTypeTitle */
	private void createTypeTitleListHeader() {
		// Builds one tab per theme. Each tab is a vertical LinearLayout whose child 0 is the title
		// and child 1 the underline. The underline is added in the layout callback because the
		// title's width is only known after layout.
		mlist_tv_listHeader.clear();
		mlist_view_listHeader.clear();
		for (int i = 0; i < mThemes.size(); i++) {
			final int themeIndex = i;
			LinearLayout ll = new LinearLayout(activity);
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setGravity(4);

			final TextView textView = new TextView(activity);
			mlist_tv_listHeader.add(textView);
			textView.setText(mThemes.get(i).name);
			if (i == 0) {
				textView.setTextColor(getResources().getColor(R.color.app_theme_color));
			} else {
				textView.setTextColor(Color.parseColor(mThemes.get(i).color));
			}
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(5, 0, 5, 10);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER;
			layoutParams.setMargins(20, 0, 20, 0);
			textView.setLayoutParams(layoutParams);
			ll.addView(textView);

			textView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() {
					if (Build.VERSION.SDK_INT >= 16) {
						// The listener removes itself, so each tab gets its underline only once.
						textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					} else {
						textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
					// Each measured title width is appended to integerList, which the top row
					// reads by index so both underlines match. The underline is 20 px wider than
					// the title and 5 px high; a 100 px title gives 120 px.
					textViewWidth = textView.getWidth();
					integerList.add(textViewWidth);
					TextView textView = new TextView(activity);
					mlist_view_listHeader.add(textView);
					if (themeIndex == 0) {
						textView.setBackgroundResource(R.color.app_theme_color);
					} else {
						textView.setBackgroundResource(R.color.white);
					}
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(textViewWidth + 20, 5);
					lp.setMargins(20, 10, 20, 0);
					textView.setLayoutParams(lp);
					ll.addView(textView);
				}
			});
			// Clicking a tab selects its theme, highlights it in both rows, empties the list and
			// loads that theme's first page.
			ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					themeId = mThemes.get(themeIndex).id;
					setSelectorTab(themeIndex);
					mListArticleListInfo.clear();
					mNewsListAdapter.notifyDataSetChanged();
					getNewsList(themeId, "", "", "");
				}
			});
			linear_type_title_listHeader.addView(ll);
		}
	}

	/** 顶部的View的TAB */
	private void createTypeTitleTop() {
		// Same tab layout as the list-header row, placed in the pinned top bar.
		mlist_tv_top.clear();
		mlist_view_top.clear();

		for (int i = 0; i < mThemes.size(); i++) {
			final int themeIndex = i;
			LinearLayout ll = new LinearLayout(activity);
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setGravity(4);
			
			final TextView textView = new TextView(activity);
			
			mlist_tv_top.add(textView);
			textView.setText(mThemes.get(i).name);
			if (i == 0) {
				textView.setTextColor(getResources().getColor(R.color.app_theme_color));
			} else {
				textView.setTextColor(Color.parseColor(mThemes.get(i).color));
			}
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(5, 0, 5, 10);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER;
			layoutParams.setMargins(20, 0, 20, 0);
			textView.setLayoutParams(layoutParams);

			ll.addView(textView);

			textView.getViewTreeObserver().addOnGlobalLayoutListener(
					new OnGlobalLayoutListener() {

						@SuppressWarnings("deprecation")
						@Override
						public void onGlobalLayout() {
							if (Build.VERSION.SDK_INT >= 16) {
								textView.getViewTreeObserver()
										.removeOnGlobalLayoutListener(this);
							} else {
								textView.getViewTreeObserver()
										.removeGlobalOnLayoutListener(this);
							}
							TextView textView = new TextView(activity);
							mlist_view_top.add(textView);

							if (themeIndex == 0) {
								textView.setBackgroundResource(R.color.app_theme_color);
							} else {
								textView.setBackgroundResource(R.color.white);
							}
							{
								// The underline is as wide as the list-header tab (integerList), or as
								// this tab's title where the top bar lays out first.
								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
										(integerList.size() > themeIndex ? integerList.get(themeIndex) : ll.getChildAt(0).getWidth()) + 20, 5);
								lp.setMargins(20, 10, 20, 0);
								textView.setLayoutParams(lp);
								ll.addView(textView);
							}
						}
					});

			ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					themeId = mThemes.get(themeIndex).id;
					setSelectorTab(themeIndex);
					mListArticleListInfo.clear();
					mNewsListAdapter.notifyDataSetChanged();
					getNewsList(themeId, "", "", "");
				}
			});

			linear_type_title_top.addView(ll);
		}
	}

	/**
	 * Width of the title measured most recently in the list-header row; integerList keeps every
	 * measured width.
	 */
	private int textViewWidth = 0;
	private List<Integer> integerList = new ArrayList<Integer>();

	/** 设置选中的标题 */
	private void setSelectorTab(final int index) {
		// Resets every tab in both rows to its theme colour with a white underline, then
		// highlights index in both rows. The underlines must already exist, so this is used after
		// layout.
		clearColorActivity();
		clearColor();
		mlist_tv_listHeader.get(index).setTextColor(getResources().getColor(R.color.app_theme_color));
		mlist_view_listHeader.get(index).setBackgroundColor(getResources().getColor(R.color.app_theme_color));

		mlist_tv_top.get(index).setTextColor(getResources().getColor(R.color.app_theme_color));
		mlist_view_top.get(index).setBackgroundColor(getResources().getColor(R.color.app_theme_color));
	}

	private void clearColor() {
		// Child 0 of each tab is its title and child 1 its underline; tab i takes the colour
		// mThemes.get(i).color.
		for (int i = 0; i < linear_type_title_listHeader.getChildCount(); i++) {
			LinearLayout layout = (LinearLayout) linear_type_title_listHeader.getChildAt(i);
			TextView childAt = (TextView) layout.getChildAt(0);
			childAt.setTextColor(Color.parseColor(mThemes.get(i).color));
			layout.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.white));
		}
	}

	private void clearColorActivity() {
		for (int i = 0; i < linear_type_title_top.getChildCount(); i++) {
			LinearLayout layout = (LinearLayout) linear_type_title_top.getChildAt(i);
			TextView childAt = (TextView) layout.getChildAt(0);
			childAt.setTextColor(Color.parseColor(mThemes.get(i).color));
			layout.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.white));
		}
	}

	private NewsListAdapter getNewsListAdapter() {
		// Created once; later calls return the same adapter.
		if (mNewsListAdapter == null) {
			try {
				mNewsListAdapter = new NewsListAdapter(mContext, mListArticleListInfo, "源生专题",
						newsid, "NEWS_NOMAR");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mNewsListAdapter;
	}

	/**
	 * Ends any load or refresh and hides the footer; errors are printed, not thrown.
	 */
	private void stopLoadAndRefresh() {
		try {
			xListView.stopLoadMore();
			xListView.stopRefresh();
			xListView.mFooterView.hide();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go to the share SDK first and then to the comment bar, which handles the picker
		// and camera requests.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		commentBottomView.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is passed to the comment bar and false is returned without calling super, so the
		// activity's default back handling in onKeyDown is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			commentBottomView.onKeyDown(keyCode, event);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case ACCESS_COARSE_LOCATION_CODE:
			// Each of the three codes reads only the first grant result and shows a toast for
			// success or failure.
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				showToast("授权成功");
			} else {
				showToast("授权失败");
			}
			break;
		case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				showToast("授权成功");
			} else {
				showToast("授权失败");
			}
			break;
		case CAMER_REQUEST_CODE:
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				showToast("授权成功");
			} else {
				showToast("授权失败");
			}
			break;
		}
	}

	@Override
	public void callBackIsPraised(Boolean praised) {

	}

	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
		return false;
	}

	/**
	 * CHOOSEPICTURE and TAKE_PICTURE are the request codes for the image picker and the camera;
	 * the other three codes are matched in onRequestPermissionsResult.
	 */
	private static final int CHOOSEPICTURE = 1008;
	private static final int TAKE_PICTURE = 0;
	private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 101;
	private static final int CAMER_REQUEST_CODE = 102;
	private static final int ACCESS_COARSE_LOCATION_CODE = 100;
	private String mCamerPath;

	private CommonAdapter.HandleCallBack mHandleCallBackZhuantiTop = new CommonAdapter.HandleCallBack() {
		@Override
		public void handle(int position, View view, ViewGroup parent, Object item, Object extra) {
		}
	};

	@Override
	public void settinglldaynighmode() {

	}
}
