/*
 * Shows two lists of posts in two swipeable tabs, fetched with the stored session and token, and
 * lets the user reply to a comment with text, one picture and an optional place. Header taps, page
 * swipes and pull-to-refresh all lead to getShootInfoListRequest. Its CallBackShootInfoList files
 * each response into one of the two lists by the labelId captured when the request was sent. A
 * reply starts at the reply button in MyPage2ListAdapter, which stores the target comment in item,
 * and is sent from the send case of onClick with a flag-4 callBack that resets the draft. Camera,
 * gallery and Baidu location results come back through onActivityResult and fill the shared draft
 * fields mCamerPath, mCamerPathToServer and the place text.
 */
package com.teltavia.qijiang.activity.firstpage;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.UMShareAPI;
import com.teltavia.basecomponet.config.ConfigsKt;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BigPicActivity2;
import com.teltavia.qijiang.activity.MyLocationActivity;
import com.teltavia.qijiang.activity.ReadLocalImageActivity;
import com.teltavia.qijiang.adapter.ReadilyShootAdapter;
import com.teltavia.qijiang.adapter.ViewPageAdapter;
import com.teltavia.qijiang.bean.response.AllBackData;
import com.teltavia.qijiang.bean.response.CommentItem;
import com.teltavia.qijiang.bean.response.MyCommentsResponseBean;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.CommentDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.AppUtil;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.Options;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.UploadAliYunForCommentUtil;
import com.teltavia.qijiang.view.CircleImageView;
import com.teltavia.qijiang.view.XListView;
import com.teltavia.qijiang.view.XListView.IXListViewListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyPostActivity extends BaseActivity implements OnClickListener {
	private FragmentActivity activity;

	private ViewPager viewPager;
	/**
	 * The row with id 1 read from UserDao; only its token and sessionId are copied out.
	 */
	private UserClass user;
	/** 我的随手拍、我的爆料列表适配器 **/
	private ReadilyShootAdapter readilyShootAdapter1,readilyShootAdapter2;


	private TextView tv_title1, tv_title2,tv_title3;
	private ImageView state_line;
	private ViewPageAdapter viewPageAdapter;
	/**
	 * Width in pixels, read in initViewPager; the tab indicator's width and its scroll offset are
	 * both derived from it.
	 */
	private int screen_width;
	private int left1;
	private int left2;
	/**
	 * True while the pager is being dragged or settling, false when idle; onPageScrolled moves the
	 * indicator on page 1 only while this holds.
	 */
	private boolean in1;
	private View page1, page2,page3;
	/**
	 * The two inflated page views in tab order, handed to ViewPageAdapter; index 0 holds
	 * xlistview1 and index 1 holds xlistview2.
	 */
	private List<View> viewList = null;
	private TextView tv_title;
	private XListView xlistview1;
	private XListView xlistview2;
	private MyPage1ListAdapter page1adapter;
	private MyPage2ListAdapter page2adapter;
	/**
	 * Back MyPage1ListAdapter and MyPage2ListAdapter. Rows of data1 are removed by index after a
	 * delete, so data1 must keep the order of the rendered rows.
	 */
	private ArrayList<CommentItem> data1 = new ArrayList<CommentItem>();
	private ArrayList<CommentItem> data2 = new ArrayList<CommentItem>();
	/**
	 * Rows of the first tab (labelId "358"), shared by reference with readilyShootAdapter1, so
	 * every change needs notifyDataSetChanged on that adapter; mListSokolShootData plays the same
	 * role for the second tab.
	 */
	private ArrayList<NewListItemDataClass.NewListInfo> mListReadilyShootData;
	private ArrayList<NewListItemDataClass.NewListInfo> mListSokolShootData;
	/**
	 * Paging cursors for the comment lists: an empty value means the next response is a first
	 * page, otherwise it holds the replyId of the last row already loaded.
	 */
	private String lastIdPage1 = "";
	private String lastIdPage2 = "";
	@ID(value = "btsendcomment")
	private Button btsendcomment;// 发送评论
	@ID(value = "tvcommentcancel")
	private TextView tvcommentcancel;// 取消评论
	@ID(value = "etinputcommont")
	private EditText etinputcommont;
	@ID(value = "cbwhetheranonymous")
	private CheckBox cbwhetheranonymous;
	@ID(value = "rlcommentview")
	private RelativeLayout rlcommentview;
	/**
	 * The comment the reply panel answers; set by the reply button and read by the send case for
	 * sourceType, sourceId, replyId, userName and userId. The flag-1 branch of callBack also
	 * overwrites it with each row it loads.
	 */
	private CommentItem item;
	/**
	 * Position of that comment in data2, passed on as the position of the flag-4 callBack.
	 */
	private int itemindex;
	private ArrayList<String> mListPictureAdd;
	/**
	 * mCamerPath is the picture path that goes with the next reply, and takePhoto overwrites it
	 * before the camera returns; mCamerPathToServer holds the last picture actually attached, so a
	 * cancelled capture can fall back to it.
	 */
	private String mCamerPath;
	private String mCamerPathToServer;
	@BaseActivity.ID(value = "comment_bg")
	private RelativeLayout tokenParams;
	/**
	 * Empty strings stand for no login; getSessionIdAndToken refills both in onCreate and on every
	 * onResume.
	 */
	private String token  = "";
	private String sessionId  = "";
	/**
	 * Request codes shared by startActivityForResult and permission results; TAKE_PICTURE below is
	 * 0 and sits in the same onActivityResult switch, so all of them must stay distinct.
	 */
	private static final int GETLOCATION = 1000;
	private static final int CHOOSEPICTURE = 1008;
	private static final int ACCESS_COARSE_LOCATION_CODE = 100;
	private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 101;
	private static final int CAMER_REQUEST_CODE = 102;

	/**---------------拍照、图库、位置-----------------**/
	@ID(value = "ivCommentCamera")
	private ImageView ivCommentCamera;
	@ID(value = "ivCommentGallery")
	private ImageView ivCommentGallery;
	@ID(value = "ivlocation")
	private ImageView ivlocation;
	@ID(value = "llAddCommentPic")
	private LinearLayout llAddCommentPic;
	@ID(value = "tvplaceposition")
	private TextView tvplaceposition;
	@ID(value = "lldellocation")
	private LinearLayout lldellocation;
	@ID(value = "llplaceposition")
	private LinearLayout llplaceposition;
	private LocationClientOption option;
	//*************************图片添加*************************//
	@BaseActivity.ID(value = "llAddCommentShowPic")
	private LinearLayout llAddCommentShowPic;//回复图片显示区域
	@BaseActivity.ID(value = "ivAddCommentPic")
	private ImageView ivAddCommentPic;//回复的图片显示区域
	@BaseActivity.ID(value = "tvDeleteCommentPic")
	private TextView tvDeleteCommentPic;//删除按钮添加图片
	private static final int TAKE_PICTURE = 0;
	private String uploadPictureStr;
	private String mUpdataPicturePath;
	/**
	 * Place names gathered by MyLocationListener from one fix and sent to MyLocationActivity; the
	 * llplaceposition case clears it before each new fix.
	 */
	private ArrayList<String> mListLocation;
	/** 百度地图相关 **/
	public LocationClient mLocationClient = null;
	/**
	 * Registered on mLocationClient in onCreate; as an inner class it writes straight into
	 * mListLocation and starts the picker activity.
	 */
	public BDLocationListener myListener = new MyLocationListener();
	/**
	 * Tab selector sent to the server, "358" for the first tab and "359" for the second; it must
	 * be set before each load because CallBackShootInfoList picks the target list from it.
	 */
	private String labelId = "";

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.my_comment_act);
		instance = this;
		SPreferencesmyy.setData(mContext,"isMyShoot",true);
		mListPictureAdd = new ArrayList<>();
		// The @ID-annotated views are used from here on without findViewById, so they must already
		// be bound by the time setContentView returns.
		tvDeleteCommentPic.setOnClickListener(this);
		ivCommentCamera.setOnClickListener(this);
		ivCommentGallery.setOnClickListener(this);
		llAddCommentPic.setVisibility(View.VISIBLE);
		llplaceposition.setOnClickListener(this);
		lldellocation.setOnClickListener(this);
		mListLocation = new ArrayList<>();
		rlcommentview.setOnClickListener(this);
		// The client must exist before initLocation hands it its options, and before any tap on
		// llplaceposition starts it.
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);
		initLocation();
		// Token and session must be read before the first list request below, which sends them.
		getSessionIdAndToken();
		// Order matters: initViewPager inflates page1 and page2, initView finds xlistview1 and
		// xlistview2 inside them and builds the lists and adapters, and initRefresh wires
		// listeners that use those lists. Swapping these calls leads to null references.
		initViewPager();
		initView();
		initRefresh();
		// Footers stay hidden until a load-more actually starts.
		xlistview1.mFooterView.hide();
		xlistview2.mFooterView.hide();
		// The first tab is loaded at start; labelId must be set first because the callback routes
		// the response by it.
		labelId = "358";
		getShootInfoListRequest(false, "", "", "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rereads the credentials each time the screen returns, so requests sent afterwards use a
		// token obtained while another screen was on top.
		getSessionIdAndToken();
	}

	/**
	 * Copies token and sessionId from the user row with id 1, mapping empty values to "". If the
	 * row is missing, the call on a null user throws, the exception is only printed and both
	 * fields keep their earlier values.
	 */
	private void getSessionIdAndToken(){
		try{
			UserDao dao = new UserDao(this.getApplicationContext());
			user = dao.queryForId(1);
			if (TextUtils.isEmpty(user.getToken())) {
				token = "";
			} else {
				token = user.getToken();
			}
			if (TextUtils.isEmpty(user.getSessionId())) {
				sessionId = "";
			} else {
				sessionId = user.getSessionId();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	private void initRefresh() {

		xlistview1.stopLoadMore();
		xlistview1.stopRefresh();
		xlistview1.setPullLoadEnable(true);
		xlistview1.setPullRefreshEnable(true);
		xlistview1.setXListViewListener(new IXListViewListener() {
			@Override
			public void onRefresh() {
				// Empties the list and its adapter at once so old rows vanish, then asks for a
				// first page with an empty lastId and resets lastIdPage1.
				mListReadilyShootData.clear();
				readilyShootAdapter1.notifyDataSetChanged();
				getShootInfoListRequest(false, "", "","");
				lastIdPage1 = "";
			}

			@Override
			public void onLoadMore() {
				// Load more sends the id of the last row as the cursor; with an empty list it
				// sends "" and so asks for a first page. The labelId sent is whichever tab is
				// current at that moment.
				getShootInfoListRequest(true, "", "",
						mListReadilyShootData.size() > 0 ? mListReadilyShootData
								.get(mListReadilyShootData.size() - 1).id : "");
			}
		});

		xlistview2.stopLoadMore();
		xlistview2.stopRefresh();
		xlistview2.setPullLoadEnable(true);
		xlistview2.setPullRefreshEnable(true);
		xlistview2.setXListViewListener(new IXListViewListener() {
			@Override
			public void onRefresh() {
				// Same refresh flow for the second tab's list and lastIdPage2.
				mListSokolShootData.clear();
				readilyShootAdapter2.notifyDataSetChanged();
				getShootInfoListRequest(false, "", "","");
				lastIdPage2 = "";
			}

			@Override
			public void onLoadMore() {
				getShootInfoListRequest(true, "", "",
						mListSokolShootData.size() > 0 ? mListSokolShootData
								.get(mListSokolShootData.size() - 1).id : "");
			}
		});
	}

	private void initLocation(){
		option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
		option.setCoorType("bd09ll");//返回百度经纬度坐标
		int span=0;
		option.setScanSpan(span);//0表示只定位一次
		option.setIsNeedAddress(true);//需要地址信息
		option.setOpenGps(true);//使用gps
		option.setLocationNotify(true);//gps有效时输出GPS结果
		option.setIsNeedLocationDescribe(true);//需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
		option.setIsNeedLocationPoiList(true);//需要POI结果，可以在BDLocation.getPoiList里得到
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		// Applies the options to the client created in onCreate; with a scan span of 0 each start
		// yields one fix, after which the listener stops the client.
		mLocationClient.setLocOption(option);
	}

	private void initView() {
		// The comment panel's background starts hidden.
		tokenParams.setVisibility(View.GONE);
		tvcommentcancel.setOnClickListener(this);
		btsendcomment.setOnClickListener(this);
		// Back closes the screen with a slide-right exit animation.
		findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
		});

		tv_title = (TextView) findViewById(R.id.tv_top_title);
		tv_title.setText("我的帖子");
		xlistview1 = (XListView) page1.findViewById(R.id.xlistview1);
		xlistview2 = (XListView) page2.findViewById(R.id.xlistview2);
		page1adapter = new MyPage1ListAdapter(activity);
		page2adapter = new MyPage2ListAdapter(activity);

		mListReadilyShootData = new ArrayList<>();
		mListSokolShootData = new ArrayList<>();
		// Both lists use the same ReadilyShootAdapter setup, mode 2 with three null extras; they
		// differ only in the list they display.
		readilyShootAdapter1 = new ReadilyShootAdapter(this, mListReadilyShootData,2,null,null,null);
		readilyShootAdapter2 = new ReadilyShootAdapter(this, mListSokolShootData,2,null,null,null);
		xlistview1.setAdapter(readilyShootAdapter1);
		xlistview2.setAdapter(readilyShootAdapter2);
	}

	/*****
	 * 获取随手拍
	 *
	 * @param isLoadMore
	 */
	public void getShootInfoListRequest(final boolean isLoadMore, String shootInfoId, String sort, String lastId) {
		// Posts a list request to shootInfo.html. Of the arguments only shootInfoId and lastId
		// reach the body; sort and content go out empty and type is fixed at "2". The callback
		// gets the current labelId and isLoadMore, so the response lands in the list of the tab
		// that was current when it was sent, replacing that list unless isLoadMore is true.
		String urlstr = Net.URL + "shootInfo.html";
		RequestParams mRequestParams2 = new RequestParams(urlstr);
		mRequestParams2.addBodyParameter("v", "1");
		mRequestParams2.addBodyParameter("appId", Configs.appId);
		mRequestParams2.addBodyParameter("sessionId", sessionId);
		mRequestParams2.addBodyParameter("token", token);
		mRequestParams2.addBodyParameter("shootInfoId", shootInfoId);
		mRequestParams2.addBodyParameter("type", "2");
		mRequestParams2.addBodyParameter("sort", "");
		mRequestParams2.addBodyParameter("labelId", labelId);
		mRequestParams2.addBodyParameter("lastId", lastId);
		mRequestParams2.addBodyParameter("content", "");
		// HttpsUtils prepares the params for https before the xUtils post; the answer arrives
		// through the MainCallBack subclass.
		mRequestParams2 = HttpsUtils.setXtuilsHttps(mRequestParams2);
		x.http().post(mRequestParams2, new CallBackShootInfoList(isLoadMore, labelId));
	}

	/*****
	 * 停止下拉刷新和加载更多
	 */
	private void stopLoadAndRefresh() {
		// Called from CallBackShootInfoList.onFinished whatever the outcome; the null checks allow
		// a call before initView has run, and the catch keeps a view failure inside the callback.
		try {
			if (xlistview1 != null) {
				xlistview1.stopLoadMore();
				xlistview1.stopRefresh();
				xlistview1.mFooterView.hide();
			}
			if (xlistview2 != null) {
				xlistview2.stopLoadMore();
				xlistview2.stopRefresh();
				xlistview2.mFooterView.hide();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** 顶部标签的点击切换 **/
	OnClickListener pageListener = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// A header tap only sets labelId, colours the two titles and moves the pager; the
			// reload itself happens in onPageSelected when the page changes.
			switch (arg0.getId()) {
				case R.id.tv_title1 :
					labelId = "358";
					tv_title1.setTextColor(getResources().getColor(R.color.app_theme_color));
					tv_title2.setTextColor(getResources().getColor(R.color.all_font_gray));
					viewPager.setCurrentItem(0);
					break;
				case R.id.tv_title2 :
					labelId = "359";
					tv_title1.setTextColor(getResources().getColor(R.color.all_font_gray));
					tv_title2.setTextColor(getResources().getColor(R.color.app_theme_color));
					viewPager.setCurrentItem(1);
					break;
				default :
					break;
			}
		}

	};

	private void initViewPager() {

		// Display width in pixels; on a 1080-wide screen this gives a 540 by 4 pixel indicator
		// under the two titles.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;// 屏幕宽度

		tv_title1 = (TextView) findViewById(R.id.tv_title1);
		tv_title2 = (TextView) findViewById(R.id.tv_title2);

		tv_title1.setSelected(true);
		tv_title2.setSelected(false);

		tv_title1.setText("我的随手拍");
		tv_title2.setText("我的爆料");

		tv_title1.setOnClickListener(pageListener);
		tv_title2.setOnClickListener(pageListener);

		state_line = (ImageView) findViewById(R.id.state_line);
		LayoutParams layoutParams = new LayoutParams(screen_width / 2,
				4);
		state_line.setLayoutParams(layoutParams);

		left1 = screen_width / 2;
		left2 = 1 * screen_width / 2;

		viewList = new ArrayList<View>();
		// This order decides which page holds which list: index 0 inflates the layout with
		// xlistview1, index 1 the one with xlistview2.
		viewList.add(getviewPage1());
		viewList.add(getviewPage2());

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPageAdapter = new ViewPageAdapter(viewList);
		viewPager.setAdapter(viewPageAdapter);

		// Returning false lets every touch reach the pager's own swipe handling.
		viewPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				try {
					// Each selection resets its tab: labelId, title selection, an emptied list and
					// a fresh first-page request. At API level 11 or lower setX is not used, and
					// page 0 hides the indicator instead.
					if (position == 0) {
						labelId = "358";
						if (Build.VERSION.SDK_INT > 11) {
							state_line.setX(0);
						} else {
							state_line.setVisibility(View.INVISIBLE);
						}
						tv_title1.setSelected(true);
						tv_title2.setSelected(false);
						mListReadilyShootData.clear();
						readilyShootAdapter1.notifyDataSetChanged();
						getShootInfoListRequest(false, "", "", "");
					} else if (position == 1) {
						labelId = "359";
						if (Build.VERSION.SDK_INT > 11) {
							state_line.setX(1);
						}
						tv_title1.setSelected(false);
						tv_title2.setSelected(true);
						mListSokolShootData.clear();
						readilyShootAdapter2.notifyDataSetChanged();
						getShootInfoListRequest(false, "", "", "");
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("滑动报错", "手机版本过低不支持setX()滑动");
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// arg0 is the left page and arg2 its pixel offset. On page 0 the indicator follows
				// at half speed: with a 1080 screen and offset 540 it sits at x = 270, and near
				// offset 1080 it nears 540, the second slot. On page 1 it moves only while in1
				// marks an active scroll, from screen_width / 2. Integer division drops odd
				// pixels.
				if (arg0 == 0) {
					state_line.setX(arg2 / 2);
				} else if (arg0 == 1) {
					if (in1) {
						state_line.setX(screen_width / 2 + arg2 / 2);
					}

				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// State 0 is idle; any other state, dragging or settling, sets in1.
				if (arg0 != 0) {
					in1 = true;
				} else {
					in1 = false;
				}
			}
		});

	}

	/**
	 * Inflated with the application context and no parent; the view is also kept in page1 so
	 * initView can find xlistview1 inside it.
	 */
	private View getviewPage1() {
		page1 = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.mycomment_activity_page1, null);
		return page1;
	}

	private View getviewPage2() {
		page2 = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.mycomment_activity_page2, null);
		return page2;
	}

	/**
	 * Posts a request for comments to my/comments.html with the place and coordinates stored in
	 * Configs. type is both the request type and the callBack flag, so type 1 fills data1 and type
	 * 2 fills data2; lastReplyId is the paging cursor, "" for a first page.
	 */
	private void getData(final int type, String lastReplyId) {
		String url = Net.URL + "my/comments.html";
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("appId", Configs.appId);
		UserDao dao = new UserDao(activity);
		UserClass uc = dao.queryForId(1);
		params.addBodyParameter("sessionId", uc.getSessionId());
		params.addBodyParameter("token", uc.getToken());
		params.addBodyParameter("place", Configs.place);
		params.addBodyParameter("lng", Configs.lng);
		params.addBodyParameter("lat", Configs.lat);
		params.addBodyParameter("type", "" + type);
		params.addBodyParameter("lastReplyId", lastReplyId);
		params = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params, new callBack(type, 1));
	}

	/**
	 * Renders data1 with the my_coment_rc_item_send layout, one row per comment with a delete
	 * button; positions map straight to indexes in data1.
	 */
	private class MyPage1ListAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater layoutInflater;

		public MyPage1ListAdapter(Context context) {
			super();
			this.context = context;
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return data1.size();
		}

		@Override
		public Object getItem(int position) {
			return data1.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled through convertView with the ViewHolder kept as the tag, so every
		 * per-row setting below is written on each call to replace what the previous row left.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View item = convertView;
			if (item == null) {
				holder = new ViewHolder();
				item = layoutInflater
						.inflate(R.layout.my_coment_rc_item_send, null);
				holder.iv_head = (CircleImageView) item
						.findViewById(R.id.iv_head);
				holder.ipTv = item.findViewById(R.id.ipTv);
				holder.tv_name_send = (TextView) item
						.findViewById(R.id.tv_name_send);
				holder.tv_time = (TextView) item.findViewById(R.id.tv_time);
				holder.tv_myComment = (TextView) item
						.findViewById(R.id.tv_myComment);
				holder.btn_delete = (TextView) item
						.findViewById(R.id.btn_delete);
				holder.tv_commentText = (TextView) item
						.findViewById(R.id.tv_commentText);
				holder.llSeePicture = (LinearLayout) item.findViewById(R.id.llSeePicture);
				holder.ivCommentImageReplay_send = (ImageView)item.findViewById(R.id.ivCommentImageReplay_send);
				item.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// ConfigsKt sets the IP label's visibility from the row's ipLocal value.
			ConfigsKt.INSTANCE.isShowIpView(holder.ipTv, data1.get(position).getIpLocal());
			if (MyPostActivity.this.item != null && TextUtils.isEmpty(data1.get(position).imageUrl)) {
				holder.llSeePicture.setVisibility(View.GONE);
			} else {
				holder.llSeePicture.setVisibility(View.VISIBLE);
				// Opening the picture sends the row's imageUrl, fixed extras and an empty
				// NewListInfo to BigPicActivity2.
				holder.llSeePicture.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						NewListItemDataClass.NewListInfo newListInfo = new NewListItemDataClass.NewListInfo();
						Intent intent = new Intent(mContext, BigPicActivity2.class);
						intent.putExtra("strImage", data1.get(position).imageUrl);
						intent.putExtra("typeclass","0");
						intent.putExtra("savedetail","00");
						intent.putExtra("fromActivtiy", "newdetail");
						Bundle bundle = new Bundle();
						bundle.putSerializable("newscontent", newListInfo);
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}
				});
			}
			// The quoted-reply picture is hidden in both branches, so a recycled row never shows
			// the previous row's image; it becomes visible only when loading completes with a
			// bitmap.
			if (data1.get(position) != null && TextUtils.isEmpty(data1.get(position).passiveReplyImageUrl)) {
				holder.ivCommentImageReplay_send.setVisibility(View.GONE);
			} else {
				holder.ivCommentImageReplay_send.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(data1.get(position).passiveReplyImageUrl, holder.ivCommentImageReplay_send, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
						// The click listener is set only after a successful load, so the picture
						// can be opened only once it is shown; the click reads data1 at that time
						// using the captured position.
						if (bitmap != null) {
							final NewListItemDataClass.NewListInfo newListInfo = new NewListItemDataClass.NewListInfo();
							holder.ivCommentImageReplay_send.setVisibility(View.VISIBLE);
							holder.ivCommentImageReplay_send.setImageBitmap(bitmap);
							holder.ivCommentImageReplay_send.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Intent intent = new Intent(mContext, BigPicActivity2.class);
									intent.putExtra("strImage", data1.get(position).passiveReplyImageUrl);
									intent.putExtra("typeclass","0");
									intent.putExtra("savedetail","00");
									intent.putExtra("fromActivtiy", "newdetail");
									Bundle bundle = new Bundle();
									bundle.putSerializable("newscontent", newListInfo);
									intent.putExtras(bundle);
									mContext.startActivity(intent);
								}
							});
						} else {
							holder.ivCommentImageReplay_send.setVisibility(View.GONE);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});
			}
			final CommentItem comment = data1.get(position);
			if (!TextUtils.isEmpty(comment.headerImg)) {
				ImageLoader.getInstance().displayImage(comment.headerImg,
						holder.iv_head, Options.getListOptions());
			} else {
				ImageLoader.getInstance().displayImage(
						"drawable://" + R.drawable.icon_head, holder.iv_head,
						Options.getListOptions());
			}


			holder.tv_name_send.setText(comment.getUserName());
			holder.tv_time.setText(comment.getCommentTime());
			holder.tv_myComment.setText(comment.getContent());
			// 被引用的内容，默认为空串
			String commentQuoteStr = "";
			// With no passiveReplyName the row quotes the source title, otherwise the replied-to
			// content. E.g. passiveReplyName "" and sourceTitle "Road work" give 评论"Road work"; an
			// empty name with a null sourceTitle gives 评论"".
			if (TextUtils.isEmpty(comment.passiveReplyName)) {
				if (comment.sourceTitle != null) {
					commentQuoteStr = comment.getSourceTitle();
				}
			} else {
				if (comment.passiveReplyName != null) {
					commentQuoteStr = comment.passiveReplyContent;
				}
			}
			holder.tv_commentText.setText("评论\""
					+ commentQuoteStr + "\"");
			// Delete sends the comment's replyId as text and passes the row position, which the
			// flag-3 callBack uses to drop the row from data1 on success.
			holder.btn_delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					removeComment(comment.replyId + "", position);
				}
			});

			return item;
		}

		/**
		 * One per inflated row, stored as the view's tag.
		 */
		public class ViewHolder {
			public CircleImageView iv_head;
			public TextView tv_name_send;
			public TextView tv_time;
			public TextView tv_myComment;
			public TextView btn_delete;
			public TextView tv_commentText;
			public LinearLayout llSeePicture;
			public TextView ipTv;
			public ImageView ivCommentImageReplay_send;
		}
	}

	/**
	 * 回复列表
	 */
	private class MyPage2ListAdapter extends BaseAdapter {

		/**
		 * Inflates my_coment_rc_item_get rows for data2; these rows carry a reply button instead
		 * of a delete button.
		 */
		private LayoutInflater layoutInflater;

		private Context context;

		public MyPage2ListAdapter(Context context) {
			super();
			this.context = context;
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return data2.size();
		}

		@Override
		public Object getItem(int position) {
			return data2.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Same recycling pattern as the first adapter: each visibility and listener is set again
		 * on every call.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View item = convertView;
			if (item == null) {
				holder = new ViewHolder();
				item = layoutInflater
						.inflate(R.layout.my_coment_rc_item_get, null);
				holder.iv_head = (CircleImageView) item
						.findViewById(R.id.iv_head);
				holder.tv_name_send = (TextView) item
						.findViewById(R.id.tv_name_send);
				holder.tv_myComment = (TextView) item
						.findViewById(R.id.tv_myComment);
				holder.btn_reply = (TextView) item
						.findViewById(R.id.btn_reply);
				holder.tv_commentText = (TextView) item
						.findViewById(R.id.tv_commentText);
				holder.llSeePicture = (LinearLayout) item.findViewById(R.id.llSeePicture);
				holder.ivCommentImageReply_get = (ImageView)item.findViewById(R.id.ivCommentImageReply_get);
				item.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Hidden first in both branches; shown only after the image loads with a bitmap, which
			// also arms the click that opens it.
			if (data2.get(position) != null && TextUtils.isEmpty(data2.get(position).passiveReplyImageUrl)) {
				holder.ivCommentImageReply_get.setVisibility(View.GONE);
			} else {
				holder.ivCommentImageReply_get.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(data2.get(position).passiveReplyImageUrl, holder.ivCommentImageReply_get, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
						if (bitmap != null) {
							final NewListItemDataClass.NewListInfo newListInfo = new NewListItemDataClass.NewListInfo();
							holder.ivCommentImageReply_get.setVisibility(View.VISIBLE);
							holder.ivCommentImageReply_get.setImageBitmap(bitmap);
							holder.ivCommentImageReply_get.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Intent intent = new Intent(mContext, BigPicActivity2.class);
									intent.putExtra("strImage", data2.get(position).passiveReplyImageUrl);
									intent.putExtra("typeclass","0");
									intent.putExtra("savedetail","00");
									intent.putExtra("fromActivtiy", "newdetail");
									Bundle bundle = new Bundle();
									bundle.putSerializable("newscontent", newListInfo);
									intent.putExtras(bundle);
									mContext.startActivity(intent);
								}
							});

						} else {
							holder.ivCommentImageReply_get.setVisibility(View.GONE);
						}

					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});
			}

			// The picture link is hidden only for rows whose imageUrl is empty.
			if (data2.get(position) != null && TextUtils.isEmpty(data2.get(position).imageUrl)) {
				holder.llSeePicture.setVisibility(View.GONE);
			} else {
				holder.llSeePicture.setVisibility(View.VISIBLE);
				holder.llSeePicture.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						NewListItemDataClass.NewListInfo newListInfo = new NewListItemDataClass.NewListInfo();
						Intent intent = new Intent(mContext, BigPicActivity2.class);
						intent.putExtra("strImage", data2.get(position).imageUrl);
						intent.putExtra("typeclass","0");
						intent.putExtra("savedetail","00");
						intent.putExtra("fromActivtiy", "newdetail");
						Bundle bundle = new Bundle();
						bundle.putSerializable("newscontent", newListInfo);
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}
				});
			}
			final CommentItem comment = data2.get(position);
			if (!TextUtils.isEmpty(comment.headerImg)) {
				ImageLoader.getInstance().displayImage(comment.headerImg,
						holder.iv_head, Options.getListOptions());
			} else {
				ImageLoader.getInstance().displayImage(
						"drawable://" + R.drawable.icon_head, holder.iv_head,
						Options.getListOptions());
			}
			holder.tv_name_send.setText(comment.getUserName());
			holder.tv_myComment.setText(comment.getContent());
			// 被引用的内容，默认为空串
			String commentQuoteStr = "";
			// Same quote rule as the first adapter: source title without a passiveReplyName,
			// replied-to content with one.
			if (TextUtils.isEmpty(comment.passiveReplyName)) {
				if (comment.sourceTitle != null) {
					commentQuoteStr = comment.getSourceTitle();
				}
			} else {
				if (comment.passiveReplyName != null) {
					commentQuoteStr = comment.passiveReplyContent;
				}
			}
			holder.tv_commentText.setText("评论\""
					+ commentQuoteStr + "\"");
			holder.btn_reply.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Reply opens the comment panel with a push-up animation, records the comment
					// and its position for the send case and toggles the soft keyboard; the
					// anonymous checkbox is hidden whether or not a token exists.
					rlcommentview.setVisibility(View.VISIBLE);
					if(TextUtils.isEmpty(token))
					{
						cbwhetheranonymous.setVisibility(View.GONE);
					}else{
						cbwhetheranonymous.setVisibility(View.GONE);
					}
					// Must be set before send is pressed, because the send case reads item's
					// source and reply fields.
					MyPostActivity.this.item = comment;
					InputMethodManager imm = (InputMethodManager) mContext
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					Animation a = AnimationUtils.loadAnimation(mContext,
							R.anim.push_up_in);
					rlcommentview.setAnimation(a);
					itemindex = position;
				}
			});

			return item;
		}

		public class ViewHolder {
			public CircleImageView iv_head;
			public TextView tv_time;
			public TextView tv_name_send;
			public TextView tv_myComment;
			public TextView btn_reply;
			public TextView tv_commentText;
			public LinearLayout llSeePicture;//回复我的评论的图片区域
			public ImageView ivCommentImageReply_get;//回复我评论的图片区域
		}


	}

	/**
	 * XUtils网络操作的回调
	 */
	private class callBack extends MainCallBack {
		/**
		 * flag picks the branch in onMySuccess: 1 and 2 page the comment lists, 3 confirms a
		 * delete, 4 handles a posted reply. position is used only by flag 3, as the data1 index to
		 * remove.
		 */
		int flag;
		int position;

		public callBack(int f, int position) {
			this.flag = f;
			this.position = position;
		}

		@Override
		public void onFinished() {
			// Runs after success or error; it re-enables the send button disabled in onClick and
			// clears both lists' refresh state and the progress dialog shown in onStarted.
			btsendcomment.setEnabled(true);
			xlistview1.stopRefresh();
			xlistview2.stopRefresh();
			xlistview1.mFooterView.hide();
			xlistview2.mFooterView.hide();
			dismissProgressDialog();
		}

		@Override
		public void onError(Throwable arg0, boolean arg1) {
			// A network failure only prints and shows the generic error toast; cursors and data
			// stay as they were.
			arg0.printStackTrace();
			BaseTools.getInstance().showToast(MyPostActivity.this,
					Configs.INTENT_ERROR);
		}

		@Override
		public void onCancelled(Callback.CancelledException arg0) {

		}

		@Override
		public void onWaiting() {

		}

		@Override
		public void onStarted() {
			showProgressDialog();
		}

		@Override
		public void onLoading(long totalCount, long currentCount,
							  boolean isDownloading) {

		}

		@Override
		public void onMySuccess(String content) {
			try {
				// An empty first page (lastIdPage1 empty) clears data1 and shows the no-data
				// toast; an empty later page keeps data1 and shows the no-more toast. Otherwise
				// rows are appended and lastIdPage1 becomes the last row's replyId, e.g. replyIds
				// 40, 39, 38 leave "38" as the next cursor.
				if (flag == 1) {
					MyCommentsResponseBean d = new Gson().fromJson(content,
							MyCommentsResponseBean.class);
					if (d != null && d.code == Configs.WANT_LOGIN_CODE) {
						Configs.gotoLogin(activity);
					} else if (d != null && d.code == 0) {
						if (lastIdPage1.equals("")
								&& d.data.dataList.size() == 0) {
							data1.clear();
							page1adapter.notifyDataSetChanged();
							BaseTools.getInstance().showToast(activity,
									Configs.noDataInterface);
							return;
						} else if (!lastIdPage1.equals("")
								&& d.data.dataList.size() == 0) {
							BaseTools.getInstance().showToast(activity,
									Configs.noMoreDataInterface);
							return;
						}
						data1.addAll(d.data.dataList);

						for (int i = 0; i < d.data.dataList.size(); i++) {
							// Also leaves the activity's item field holding the last row of this
							// batch.
							item = d.data.dataList.get(i);
							if (i == d.data.dataList.size() - 1) {
								lastIdPage1 = d.data.dataList.get(i)
										.getReplyId()
										+ "";
							}
						}
						page1adapter.notifyDataSetChanged();
					} else {
						// When parsing gave null, reading d.message here throws and the catch
						// below shows the parse-error toast instead.
						BaseTools.getInstance().showToast(activity, d.message);
					}
				}
				// Same as flag 1 for data2 and lastIdPage2, except that an empty first page leaves
				// data2 as it was.
				if (flag == 2) {
					MyCommentsResponseBean d = new Gson().fromJson(content,
							MyCommentsResponseBean.class);
					if (d != null && d.code == Configs.WANT_LOGIN_CODE) {
						Configs.gotoLogin(activity);
					} else if (d != null && d.code == 0) {
						if (lastIdPage2.equals("")
								&& d.data.dataList.size() == 0) {
							BaseTools.getInstance().showToast(activity,
									Configs.noDataInterface);
							return;
						} else if (!lastIdPage2.equals("")
								&& d.data.dataList.size() == 0) {
							BaseTools.getInstance().showToast(activity,
									Configs.noMoreDataInterface);
							return;
						}
						for (int i = 0; i < d.data.dataList.size(); i++) {
							CommentItem info = new CommentItem();
							info = d.data.dataList.get(i);
							data2.add(info);
							if (i == d.data.dataList.size() - 1) {
								lastIdPage2 = d.data.dataList.get(i)
										.getReplyId()
										+ "";
							}
						}
						page2adapter.notifyDataSetChanged();
					} else {
						BaseTools.getInstance().showToast(activity, d.message);
					}
				} else if (flag == 3) {
					// Deletion counts only on code 0; the row at position is then removed, which
					// assumes data1 has not been reordered since delete was tapped.
					AllBackData d=new Gson().fromJson(content,
                            AllBackData.class);
					if(d != null && d.code==Configs.WANT_LOGIN_CODE)
					{
						Configs.gotoLogin(activity);
					}else if(d != null && d.code==0){
						BaseTools.getInstance().showToast(activity,	"评论已删除");
						data1.remove(position);
						page1adapter.notifyDataSetChanged();
					}
					else {
						BaseTools.getInstance().showToast(activity, d.message);
					}

				}else if (flag == 4) {

					// The picture and text draft are cleared before the result is examined, so
					// even a failed or pending reply leaves an empty panel.
					uploadPictureStr = "";
					mCamerPath = "";
					mCamerPathToServer = "";
					ivAddCommentPic.setImageResource(0);
					llAddCommentShowPic.setVisibility(View.GONE);
					etinputcommont.setText("");
					CommentDataClass cdc=new CommentDataClass();
					// CommentDataClass holds code as a string, so codes are compared with equals
					// here.
					cdc.getDataClassFromStr(content);
					if(!TextUtils.isEmpty(cdc.code)&&cdc.code.equals(Configs.WANT_LOGIN_CODE))
					{
						Configs.gotoLogin(activity);

					}else if(!TextUtils.isEmpty(cdc.code)&&cdc.code.equals("0")){
						// Success with a non-zero point value shows the points dialog, otherwise a
						// plain toast; either way the panel closes.
						if(cdc!=null&&cdc.data!=null&&!TextUtils.isEmpty(cdc.data.point)&&!"0".equals(cdc.data.point))
						{

							UserIntegralSystem.getInstance().createCustomDialog(getLayoutInflater(), MyPostActivity.this,"评论成功",cdc.data.point);
						}else {
							BaseTools.getInstance().showToast(activity, "评论成功");
						}
						closeCommentView();
					}else if(cdc!=null&&cdc.data!=null&&!TextUtils.isEmpty(cdc.data.point)&&!"0".equals(cdc.data.point)&&!TextUtils.isEmpty(cdc.code)&&Integer.parseInt(cdc.code)>0)
					{
						// A positive numeric code with points counts as posted and awaiting
						// review. Integer.parseInt throws on a non-numeric code, which lands in
						// the catch and its parse-error toast; the panel stays open in this branch
						// and the ones below.
						UserIntegralSystem.getInstance().createCustomDialog(getLayoutInflater(), MyPostActivity.this,"发表评论成功，等待审核",cdc.data.point);

					}
					else if(!TextUtils.isEmpty(cdc.msg))
					{
						// A message containing 审核 is shown as the awaiting-review text, any other
						// message is shown as sent, and a missing one gives the failure toast.
						if(cdc.msg.contains("审核"))
						{
							showToast("发表评论成功，等待审核");
						}else{
							showToast(cdc.msg);
						}
					}else{
						showToast("评论失败");

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				BaseTools.getInstance().showToast(activity, "数据解析错误");
			}

		}
	}

	/**
	 * Posts replyId to my/removeComment.html with the credentials of user row 1; the flag-3
	 * callBack carries position so the row is removed only after the server confirms.
	 */
	private void removeComment(String commentId, int position) {
		String url = Net.URL + "my/removeComment.html";
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("appId", Configs.appId);
		UserDao dao = new UserDao(activity);
		UserClass uc = dao.queryForId(1);
		params.addBodyParameter("sessionId", uc.getSessionId());
		params.addBodyParameter("token", uc.getToken());
		params.addBodyParameter("replyId", commentId);
		params = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params, new callBack(3, position));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btsendcomment :// 发送评论
				// Whitespace-only text counts as empty: the field is cleared and nothing is sent.
				if (TextUtils.isEmpty(etinputcommont.getText().toString()
						.trim())) {
					showToast("请输入评论内容");
					etinputcommont.setText("");
					return;
				}
				String anonymousLabel = "false";
				if(cbwhetheranonymous.isChecked())
				{
					anonymousLabel="true";
				}

				// Stays disabled until callBack.onFinished enables it again, so a double tap
				// cannot post the reply twice.
				this.btsendcomment.setEnabled(false);
				String location = tvplaceposition.getText().toString();
				// The placeholder 点击获取位置 means no place was picked, so an empty location is sent.
				if (TextUtils.isEmpty(location) || tvplaceposition.getText().toString().equals("点击获取位置")) {
					location = "";
				}
				// Only sourceType and sourceId of the target go into a fresh NewListInfo; the
				// reply's other fields come from item and the text box, and mCamerPath is empty
				// when no picture is attached.
				NewListItemDataClass.NewListInfo newScontent2 = new   NewListItemDataClass.NewListInfo();
				newScontent2.sourceType = item.sourceType;
				newScontent2.sourceId = String.valueOf(item.sourceId);
				UploadAliYunForCommentUtil.INSTANCE.uploadAliYunSingle(this,mCamerPath, newScontent2,location, String.valueOf(item.replyId), item.userName, String.valueOf(item.userId), etinputcommont.getText().toString().trim(), anonymousLabel, "", new callBack(4, itemindex));

				break;
			case R.id.ivCommentCamera://相机按钮
				BaseTools.getInstance().closeKeyBoard(v);
				// Camera permission is asked first and storage only after it is granted; takePhoto
				// runs only when both succeed, and a denial or dialog result does nothing.
				PermissionUtils.INSTANCE.getCameraPermission(new PermissionCallBack() {
					@Override
					public void callBackSuccess() {
						PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
							@Override
							public void callBackSuccess() {
								takePhoto();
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

				break;
			case R.id.ivCommentGallery://本地图片
				BaseTools.getInstance().closeKeyBoard(v);
				// Storage permission first, then the picker limited to one picture through picNum;
				// the choice comes back under CHOOSEPICTURE.
				PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
					@Override
					public void callBackSuccess() {
						Intent intent = new Intent(MyPostActivity.this, ReadLocalImageActivity.class);
						intent.putExtra("picNum", 1);
						MyPostActivity.this.startActivityForResult(intent, CHOOSEPICTURE);
					}

					@Override
					public void callBackError() {

					}

					@Override
					public void callBackShowDialog() {

					}
				});

				break;
			case R.id.lldellocation:
				// Removing the place restores the placeholder text, which the send case treats as
				// no location, and the plain location icon.
				tvplaceposition.setText("点击获取位置");
				lldellocation.setVisibility(View.GONE);
				ivlocation.setBackground(getResources().getDrawable(R.drawable.location_bg));
				break;
			case R.id.llplaceposition:
				// The client starts only when the stored location-authorisation flag is true; the
				// list is cleared first so names from an earlier fix are not offered again.
				if ((Boolean) SPreferencesmyy.getData(mContext, Configs.LOCATION_AUTHORIZE, false)) {
					mListLocation.clear();
					mLocationClient.start();
				} else {
					Toast.makeText(mContext, R.string.toast_please_open_location, Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.rlcommentview:
				// Tapping the panel area while it is shown discards the draft text and picture,
				// hides the keyboard and hides the panel without the exit animation.
				if(rlcommentview.isShown())
				{
					uploadPictureStr = "";
					mCamerPath = "";
					mCamerPathToServer = "";
					ivAddCommentPic.setImageResource(0);
					llAddCommentShowPic.setVisibility(View.GONE);
					etinputcommont.setText("");
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(etinputcommont.getWindowToken() , 0);
					rlcommentview.setVisibility(View.GONE);
				}
				break;
			case R.id.tvDeleteCommentPic://删除图片按钮
				// Clears every picture path, so the next send carries no image.
				uploadPictureStr = "";
				mUpdataPicturePath = "";
				mCamerPath = "";
				mCamerPathToServer = "";
				ivAddCommentPic.setImageResource(0);
				llAddCommentShowPic.setVisibility(View.GONE);
				break;
			case R.id.tvcommentcancel:
				// Cancel clears the draft, then closes the panel with its animation.
				uploadPictureStr = "";
				mCamerPath = "";
				mCamerPathToServer = "";
				ivAddCommentPic.setImageResource(0);
				llAddCommentShowPic.setVisibility(View.GONE);
				etinputcommont.setText("");
				closeCommentView();
			default :
				break;
		}

	}

	/**
	 * Hides the panel with push_up_out and hides the keyboard; clearing the draft is left to each
	 * caller.
	 */
	private void closeCommentView() {
		rlcommentview.setVisibility(View.GONE);
		Animation a = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.push_up_out);
		rlcommentview.setAnimation(a);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etinputcommont.getWindowToken() , 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With the panel open, back only hides it: super.onKeyDown is not called and false is
		// returned for this press. Otherwise back takes the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(rlcommentview.isShown())
			{
				rlcommentview.setVisibility(View.GONE);
				Animation a = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.push_up_out);
				rlcommentview.setAnimation(a);
				return false;
			}else{
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Static reference set to each newly created MyPostActivity in onCreate.
	 */
	public static MyPostActivity instance;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Share results go to UMShareAPI first, whatever the request code.
		UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case GETLOCATION:
					// The picked place is shown; if it equals the placeholder the remove control
					// stays hidden, otherwise it appears with the active icon. The keyboard then
					// reopens for typing.
					String location = data.getStringExtra("location");
					tvplaceposition.setText(location);
					if (!TextUtils.isEmpty(tvplaceposition.getText().toString()) && tvplaceposition.getText().toString().equals("点击获取位置")) {
						lldellocation.setVisibility(View.GONE);
						ivlocation.setBackground(getResources().getDrawable(R.drawable.location_bg));
					} else {
						lldellocation.setVisibility(View.VISIBLE);
						ivlocation.setBackground(getResources().getDrawable(R.drawable.comment_location));
					}
					AppUtil.KeyBoard(etinputcommont,"open");
					break;
				case CHOOSEPICTURE://选择图片
					mListPictureAdd = data.getStringArrayListExtra("selectorpicture");
					if (mListPictureAdd != null) {
						if (mListPictureAdd.size() > 0) {
							String uploadPicturPath = mListPictureAdd.get(0);
							mCamerPath = uploadPicturPath;
							mCamerPathToServer = uploadPicturPath;
							llAddCommentShowPic.setVisibility(View.VISIBLE);
							ivAddCommentPic.setImageResource(0);
							mUpdataPicturePath = uploadPicturPath;
							ImageLoader.getInstance().displayImage("file://" + uploadPicturPath, ivAddCommentPic);//加载图片显示
						}
					}
					break;
				case TAKE_PICTURE:
					// The camera wrote to mCamerPath as set by takePhoto, so that path is now
					// confirmed as the attached picture.
					mCamerPathToServer = mCamerPath;
					llAddCommentShowPic.setVisibility(View.VISIBLE);
					ivAddCommentPic.setImageResource(0);
					mUpdataPicturePath = mCamerPath;
					ImageLoader.getInstance().displayImage("file://" + mUpdataPicturePath, ivAddCommentPic);//加载图片显示
					break;
			}
		} else {
			// When capture is cancelled, the path takePhoto overwrote is restored to the picture
			// still attached, but only if that file still exists. If no picture is attached, the
			// path is cleared.
			if (requestCode == TAKE_PICTURE) {//拍照未完成时恢复之前的图片路径
				if (!TextUtils.isEmpty(mCamerPathToServer)) {//如果照片路径存在
					if (BaseTools.getInstance().fileIsExists(mCamerPathToServer)) {//如果文件夹里面的照片存在
						mCamerPath = mCamerPathToServer;
					}
				} else {
					mCamerPath = "";
				}
			}
		}
	}

	/**
	 * 权限申请回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Each of the three request codes only turns the first grant result into a success or
		// failure toast.
		switch (requestCode) {
			case ACCESS_COARSE_LOCATION_CODE://获取地理位置
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					showToast("授权成功");
				} else {
					showToast("授权失败");
				}
				break;
			case WRITE_EXTERNAL_STORAGE_REQUEST_CODE://本地文件夹读取权限
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					showToast("授权成功");
				} else {
					showToast("授权失败");
				}
				break;
			case CAMER_REQUEST_CODE://相机权限
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					showToast("授权成功");
				} else {
					showToast("授权失败");
				}
				break;
		}

	}

	//****************************以下均为照相部分方法****************************//

	/**
	 * 调用相机
	 */
	public void takePhoto() {
		// 启动拍照,并保存到临时文件
		// 调用系统相机
		Intent intentFromCapture = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// 照片存储路径
		mCamerPath = Environment.getExternalStorageDirectory() + "/myimage/"
				+ System.currentTimeMillis() + ".jpg";
		// The target is a new file named by the current time in milliseconds under myimage on
		// external storage. Its folder is created if absent, and a leftover file of the same name
		// is deleted so the camera writes a fresh one.
		File file = new File(mCamerPath);
		if (!file.exists()) {
			File dir = new File(file.getParent());
			// 新建文件夹
			dir.mkdirs();

		} else if (file.exists()) {
			file.delete();
		}
		Uri uri;
		//适配android 7.0
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			ContentValues contentValues = new ContentValues(1);
			contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
			uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
		} else {
			uri = Uri.fromFile(file);
		}

		// The camera writes the full image to that URI and returns under TAKE_PICTURE.
		intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intentFromCapture, TAKE_PICTURE);

	}

	/**
	 * 百度地图监听类
	 */
	public class MyLocationListener implements BDLocationListener {
		/**
		 * City of the most recent GPS or network fix.
		 */
		String cityname = "";
		private String locationAddress;
		/**
		 * Builds diagnostic text for the log from each fix. GPS and network fixes also store
		 * latitude, longitude and address in Configs and locationAddress, where getData later
		 * reads them; offline and failure types only add a description.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			//Receive Location
			StringBuffer sb = new StringBuffer(256);
			sb.append("time : ");
			sb.append(location.getTime());
			sb.append("\nerror code : ");
			sb.append(location.getLocType());
			sb.append("\nlatitude : ");
			sb.append(location.getLatitude());
			sb.append("\nlontitude : ");
			sb.append(location.getLongitude());
			sb.append("\nradius : ");
			sb.append(location.getRadius());
			if (location.getLocType() == BDLocation.TypeGpsLocation){
				sb.append("\nspeed : ");
				sb.append(location.getSpeed());
				sb.append("\nsatellite : ");
				sb.append(location.getSatelliteNumber());
				sb.append("\nheight : ");
				sb.append(location.getAltitude());
				sb.append("\ndirection : ");
				sb.append(location.getDirection());
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				Configs.lat = "" + location.getLatitude();
				Configs.lng = "" + location.getLongitude();
				Configs.location = locationAddress = location.getAddrStr();

				sb.append("\ndescribe : ");
				sb.append("gps定位成功");
				cityname = location.getCity();
			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				sb.append("\noperationers : ");
				sb.append(location.getOperators());
				Configs.lat = "" + location.getLatitude();
				Configs.lng = "" + location.getLongitude();
				sb.append("\ndescribe : ");
				//位置
				locationAddress = location.getAddrStr();
				Configs.location = locationAddress;
				sb.append("网络定位成功");
				cityname = location.getCity();
			} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
				sb.append("\ndescribe : ");
				sb.append("离线定位成功，离线定位结果也是有效的");
			} else if (location.getLocType() == BDLocation.TypeServerError) {
				sb.append("\ndescribe : ");
				sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
			} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
				sb.append("\ndescribe : ");
				sb.append("网络不同导致定位失败，请检查网络是否通畅");
			} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
				sb.append("\ndescribe : ");
				sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
			}
			sb.append("\nlocationdescribe : ");
			sb.append(location.getLocationDescribe());// 位置语义化信息
			List<Poi> list = location.getPoiList();// POI数据
			if (list != null) {
				sb.append("\npoilist size = : ");
				sb.append(list.size());
				// Every POI name becomes a choice; with none, the address is the only choice, and
				// it is null if no GPS or network fix has ever set locationAddress.
				for (Poi p : list) {
					sb.append("\npoi= : ");
					sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
					mListLocation.add(p.getName());

				}
			}
			if (mListLocation.size() == 0) {
				mListLocation.add(locationAddress);
			}
			Log.i("BaiduLocationApiDem", sb.toString());
			Intent intent = new Intent(mContext, MyLocationActivity.class);
			intent.putExtra("listlocation",mListLocation);
			// The client is stopped before the picker opens, so one fix opens one
			// MyLocationActivity; its answer comes back under GETLOCATION.
			mLocationClient.stop();
			startActivityForResult(intent,GETLOCATION);
		}

	}
	/*****
	 * 随手拍列表数据
	 */
	private class CallBackShootInfoList extends MainCallBack {
		/**
		 * isAdd true appends a page and false replaces the list; type is the request's labelId and
		 * picks the target list.
		 */
		private boolean isAdd;
		private String type;
		public CallBackShootInfoList(boolean isAdd, String type) {
			this.isAdd = isAdd;
			this.type = type;
		}

		@Override
		public void onFinished() {
			// Runs after any outcome and ends both lists' refresh and load-more state.
			stopLoadAndRefresh();
			dismissProgressDialog();
		}

		@Override
		public void onMySuccess(String result) {
			NewListItemDataClass d = new NewListItemDataClass();
			d.getDataClassFromStr(result);
			// A code of "999992" skips all handling; any other or missing code goes on to the
			// data.
			if (TextUtils.isEmpty(d.code) || !d.code.equals("999992")) {
				if (d.data != null) {
					if (d.data.dataList != null && d.data.dataList.size() > 0) {
						for (int i = 0; i < d.data.dataList.size(); i++) {
							// Each row's id is also copied into informationId.
							d.data.dataList.get(i).informationId = d.data.dataList.get(i).id;
						}
						// "358" fills the first tab's list and any other label fills the second. A
						// fresh load scrolls to the top and clears the list before adding, so a
						// refresh cannot duplicate rows.
						if (!TextUtils.isEmpty(type) && type.equals("358")) {
							if (!isAdd) {
								xlistview1.setSelection(0);
								mListReadilyShootData.clear();
							}
							mListReadilyShootData.addAll(d.data.dataList);
							readilyShootAdapter1.notifyDataSetChanged();
						} else {
							if (!isAdd) {
								xlistview2.setSelection(0);
								mListSokolShootData.clear();
							}
							mListSokolShootData.addAll(d.data.dataList);
							readilyShootAdapter2.notifyDataSetChanged();
						}
					} else {
						// An empty page clears the list only on a fresh load; an empty load-more
						// keeps the rows already shown. Any server message is shown either way.
						if (!isAdd) {
							if (!TextUtils.isEmpty(type) && type.equals("358")) {
								mListReadilyShootData.clear();
								readilyShootAdapter1.notifyDataSetChanged();
							} else {
								mListSokolShootData.clear();
								readilyShootAdapter2.notifyDataSetChanged();
							}
						}
						if (!TextUtils.isEmpty(d.msg)) {
							showToast(d.msg);
						}
					}
				} else {
					if (!TextUtils.isEmpty(d.msg)) {
						showToast(d.msg);
					}
				}
			}
		}

		/**
		 * Network errors are silent here; onFinished still ends the refresh state.
		 */
		@Override
		public void onError(Throwable throwable, boolean b) {
		}

		@Override
		public void onCancelled(Callback.CancelledException e) {
		}

		@Override
		public void onStarted() {
		}

		@Override
		public void onWaiting() {
		}

		@Override
		public void onLoading(long arg0, long arg1, boolean arg2) {
		}
	}

	/**
	 * Returning false leaves fling gestures unconsumed.
	 */
	@Override
	public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
		return false;
	}

}
