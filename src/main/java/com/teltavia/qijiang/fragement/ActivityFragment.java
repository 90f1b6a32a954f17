/*
 * Shows a filterable, paged list of events fetched from a server and opens a tapped event in a web
 * view. onCreateView builds the view once, fills the fixed time filter, wires the two drop-down
 * lists and the XListView into the drop-down menu, then requests the first page and the type
 * options. Every list request goes through getDataActList with the current rangeType and showType,
 * and callBack either replaces or appends to the shared data list, moves lastId and refreshes
 * MyAdapter. Filter taps and pull-to-refresh reload from the start, while load-more sends the last
 * item's id, sort number and start time as the cursor.
 */
package com.teltavia.qijiang.fragement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.firstpage.PersonalCenterActivity;
import com.teltavia.qijiang.adapter.DropDownAdapter_huodong;
import com.teltavia.qijiang.bean.response.ActListItem;
import com.teltavia.qijiang.bean.response.ActListResponseBean;
import com.teltavia.qijiang.bean.response.ActListType;
import com.teltavia.qijiang.bean.response.NameCode;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.DownMenuUtils.DropDownMenu_huodong;
import com.teltavia.qijiang.util.Options;
import com.teltavia.qijiang.util.ScreenUtils;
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
 * Activity list tab: a drop-down menu with a time filter and a type filter above a pull-to-refresh
 * list. The fragment keeps its inflated view, so the list data, filters and paging cursor survive
 * view recreation.
 */
public class ActivityFragment extends BaseFragement implements View.OnClickListener {

	/**
	 * Read once in initView; each row sets its picture height from it.
	 */
	private int screenWidth;

	private XListView xlistview;
	private List<View> popupViews = new ArrayList<View>();

	private MyAdapter adapter;
	/**
	 * Id of the last loaded item, sent as the cursor on load-more and used by the callback to
	 * choose between the no-data and no-more-data notes; starts empty.
	 */
	private String lastId = "";
	/**
	 * Codes of the chosen filters; both stay null until an option is tapped, and an option with an
	 * empty code means no filter.
	 */
	private String showType, rangeType;
	private ImageView tv_main_search;
	private TextView tv_title;
	private DropDownMenu_huodong mDropDownMenu;
	/**
	 * Initial tab texts, in the same order as popupViews: the time filter first, then the type
	 * filter.
	 */
	private String headers[] = { "全部活动", "全部类型" };
	private ArrayList<ActListItem> data = new ArrayList<ActListItem>();
	@SuppressWarnings("unused")
	private DropDownAdapter_huodong timeAdapter, typeAdapter;
	private ArrayList<NameCode> timeData = new ArrayList<NameCode>();
	private ArrayList<NameCode> typeData = new ArrayList<NameCode>();
	/**
	 * Reloads the first page and replaces the list, since it passes isAdd false and an empty
	 * cursor.
	 */
	private BaseTools.GetSessionRequestNetInterFace mInterface;
	/**
	 * Null until the first onCreateView; once set, setup and the first requests are skipped on
	 * later calls.
	 */
	private View mViewSecond = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance is not retained: mViewSecond, its lists and adapter and mContext are made
		// with the activity that shows the tab, so a configuration change makes a new tab with the
		// new activity, which loads the list again.
		this.setRetainInstance(false);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// Only the first call inflates and sends requests; later calls reuse the view, so the list
		// and chosen filters are not reloaded.
		if (mViewSecond == null) {
			mViewSecond = inflater.inflate(R.layout.act_activity, container, false);
			View titleview = mViewSecond.findViewById(R.id.title_act_activity);
			titleview.setVisibility(View.GONE);
			// A clickable root consumes touches on its empty areas, so they do not reach views
			// behind it.
			mViewSecond.setClickable(true);
			mDropDownMenu = (DropDownMenu_huodong) mViewSecond.findViewById(R.id.dropDownMenu);

			mInterface = new BaseTools.GetSessionRequestNetInterFace() {

				@Override
				public void doMyWork() {
					getDataActList(false, "", rangeType, showType, "", "");
				}
			};

			// The time options are in timeData before the time adapter is built over that list, so
			// they show without a notify.
			initData();
			initView();

			// The first page is requested with isAdd true; data is still empty, so appending and
			// replacing give the same result.
			getDataActList(true, "", rangeType, showType, "", "");
			// The type filter stays empty until this reply arrives and callBack fills typeData.
			getActTypes();
		}

		// A reused view can still be attached to the old container; detaching it first avoids the
		// platform's error for a child that already has a parent.
		ViewGroup vg = (ViewGroup) mViewSecond.getParent();
		if (vg != null) {
			vg.removeView(mViewSecond);
		}
		return mViewSecond;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 初始化活动时间筛选项
	 */
	private void initData() {
		// The time options are fixed, so they are filled also while offline, as nothing fills them
		// later. The empty code means no range filter.
		NameCode ncAll = new NameCode();
		ncAll.setCode("");
		ncAll.setName("全部活动");
		timeData.add(ncAll);

		NameCode nc1 = new NameCode();
		nc1.setCode("0");
		nc1.setName("已过期");
		timeData.add(nc1);

		NameCode nc2 = new NameCode();
		nc2.setCode("1");
		nc2.setName("未过期");
		timeData.add(nc2);
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		screenWidth = ScreenUtils.getScreenWidth(getActivity());
		View viewBack = mViewSecond.findViewById(R.id.iv_back);
		viewBack.setVisibility(View.INVISIBLE);
		tv_title = (TextView) mViewSecond.findViewById(R.id.tv_top_title);
		tv_title.setText("活动");
		tv_main_search = (ImageView) mViewSecond.findViewById(R.id.tv_main_search);
		// The top-right icon shows a head picture and opens the personal centre through onClick.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_head);
		tv_main_search.setImageBitmap(bmp);
		tv_main_search.setVisibility(View.VISIBLE);
		tv_main_search.setOnClickListener(this);

		final ListView timeListView = new ListView(this.getActivity());
		timeAdapter = new DropDownAdapter_huodong(this.getActivity(), timeData);
		timeListView.setDividerHeight(0);
		timeListView.setAdapter(timeAdapter);

		final ListView typeListView = new ListView(this.getActivity());
		typeAdapter = new DropDownAdapter_huodong(this.getActivity(), typeData);
		typeListView.setDividerHeight(0);
		typeListView.setAdapter(typeAdapter);

		// 下拉式 筛选添加 View
		popupViews.add(timeListView);
		popupViews.add(typeListView);

		timeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A time choice marks the row, shows its name on the tab, closes the menu, stores
				// its code and reloads the first page with isAdd false, so the list is replaced
				// rather than extended.
				timeAdapter.setCheckItem(position);
				mDropDownMenu.setTabText(timeData.get(position).getName());
				mDropDownMenu.closeMenu();
				rangeType = timeData.get(position).getCode();
				getDataActList(false, "", rangeType, showType, "", "");
			}
		});

		typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Works like the time list, but sets showType, so both filters are sent together
				// on every request.
				typeAdapter.setCheckItem(position);
				mDropDownMenu.setTabText(typeData.get(position).getName());
				mDropDownMenu.closeMenu();
				showType = typeData.get(position).getCode();
				getDataActList(false, "", rangeType, showType, "", "");
			}
		});

		xlistview = new XListView(getActivity());

		// The list height is the screen height less 194 dp; for example a 1920 px screen at
		// density 3 leaves about 1920 − 582 = 1338 px.
		int xlistviewHeight = ScreenUtils.getScreenHeight(mContext) - BaseTools.getInstance().dip2px(mContext, 194);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(mContext), xlistviewHeight);
		xlistview.setLayoutParams(params);
		xlistview.setDivider(null);
		// The adapter reads the fragment's data list directly, so changes to data show after
		// notifyDataSetChanged.
		adapter = new MyAdapter(getActivity());
		initRefresh();
		xlistview.setAdapter(adapter);

		// Tab titles, drop-down views and the list are handed over together; headers and
		// popupViews must keep the same order.
		mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, xlistview);
	}

	private void initRefresh() {
		// Pull down reloads the first page; pull up asks for the page after the last shown item.
		xlistview.stopLoadMore();
		xlistview.stopRefresh();
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				getDataActList(false, "", rangeType, showType, "", "");
			}

			@Override
			public void onLoadMore() {
				// The cursor comes from the last item in data; with an empty list there is nothing
				// to continue from, so the gesture is just ended.
				if (data != null && data.size() > 0)
					getDataActList(true, lastId, rangeType, showType, data.get(data.size() - 1).sortNo + "",
							data.get(data.size() - 1).startTime);
				else
					stopLoadAndRefresh();
			}
		});
	}

	private void getActTypes() {
		// Only the app id is sent; the reply is handled by callBack with flag 2, which fills the
		// type filter.
		RequestParams params = new RequestParams(Net.URL + "actTypes.html");
		params.addBodyParameter("appId", Configs.appId);
		RequestParams newparams = HttpsUtils.setXtuilsHttps(params);
		x.http().post(newparams, new callBack(2, false));
	}

	/**
	 * 活动列表
	 */
	private void getDataActList(Boolean isAdd, String lastId, String rangeType, String showType, String lastSortNo,
			String lastStartTimestamp) {
		// Sends the filters, the user's session and token, and the paging cursor; isAdd is not
		// sent but travels to the callback to choose between appending and replacing.
		RequestParams params = new RequestParams(Net.URL + "actList.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("sessionId", Configs.getUserSession());
		params.addBodyParameter("token", Configs.getUserToken());
		params.addBodyParameter("rangeType", rangeType);
		params.addBodyParameter("showType", showType);
		params.addBodyParameter("lastId", lastId);
		params.addBodyParameter("lastSortNo", lastSortNo);
		params.addBodyParameter("lastStartTimestamp", lastStartTimestamp);
		RequestParams newparams = HttpsUtils.setXtuilsHttps(params);
		x.http().post(newparams, new callBack(1, isAdd));
	}

	/**
	 * flag picks how the reply is read: 1 for the event list, 2 for the event types; isAdd matters
	 * only for flag 1.
	 */
	private class callBack extends MainCallBack {
		int flag = -1;
		boolean isAdd;

		public callBack(int flag, boolean isAdd) {
			this.flag = flag;
			this.isAdd = isAdd;
		}

		@Override
		public void onMySuccess(String result) {
			try {
				if (flag == 1) {
					Gson gson = new Gson();
					ActListResponseBean responseBean = gson.fromJson(result, ActListResponseBean.class);
					// The login-required code sends the user to the login screen and leaves the
					// list as it was.
					if (responseBean != null && responseBean.code == Configs.WANT_LOGIN_CODE) {
						Configs.gotoLogin(getActivity());
					} else if (responseBean != null && responseBean.code == 0) {
						// A refresh or filter change clears the old items before adding the new
						// page.
						if (!isAdd)
							data.clear();

						if (responseBean.data != null && responseBean.data.dataList != null)
							data.addAll(responseBean.data.dataList);

						// lastId follows the last item, so the next load-more continues after it.
						if (data != null && data.size() > 0)
							lastId = data.get(data.size() - 1).getId() + "";

						if (responseBean.data != null && (responseBean.data == null || responseBean.data.dataList != null)) {
							// An empty page shows the no-data note while lastId is still empty,
							// and the no-more-data note once a cursor exists.
							if (lastId.equals("") && responseBean != null && responseBean.data.dataList != null
									&& responseBean.data.dataList.size() == 0) {
								BaseTools.getInstance().showToast(mContext, Configs.noDataInterface);
							} else if (!lastId.equals("") && responseBean != null && responseBean.data.dataList != null
									&& responseBean.data.dataList.size() == 0) {
								BaseTools.getInstance().showToast(mContext, Configs.noMoreDataInterface);
							}
						} else {
							showToast(Configs.noMoreDataInterface);
						}
						adapter.notifyDataSetChanged();
						stopLoadAndRefresh();
					} else {
						// Any other code shows the server's message.
						BaseTools.getInstance().showToast(mContext, responseBean.message);
					}
				} else if (flag == 2) {
					Gson gson = new Gson();
					// Each entry of the type list is a map whose first key is the code and whose
					// value is the name shown in the menu.
					ActListType actListType = gson.fromJson(result, ActListType.class);
					if (actListType != null && actListType.code == Configs.WANT_LOGIN_CODE) {
						Configs.gotoLogin(getActivity());
					} else if (actListType != null && actListType.code == 0) {

						if (lastId.equals("") && actListType.data.dataList.size() == 0) {
							BaseTools.getInstance().showToast(mContext, Configs.noDataInterface);
						} else if (!lastId.equals("") && actListType.data.dataList.size() == 0) {
							BaseTools.getInstance().showToast(mContext, Configs.noMoreDataInterface);
						} else {
							// An option with an empty code is put first, so choosing it sends no
							// type filter.
							NameCode ncAll = new NameCode();
							ncAll.setCode("");
							ncAll.setName("全部类型");
							typeData.add(ncAll);
							for (int i = 0; i < actListType.data.dataList.size(); i++) {
								NameCode nc = new NameCode();
								// Only the first key of each map is used; an entry mapping "5" to
								// a name becomes an option with code "5" and that name.
								String code = actListType.data.dataList.get(i).keySet().iterator().next();
								nc.setCode(code);
								nc.setName(actListType.data.dataList.get(i).get(code));
								typeData.add(nc);
							}
							typeAdapter.notifyDataSetChanged();
						}
					} else {
						BaseTools.getInstance().showToast(mContext, actListType.message);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				BaseTools.getInstance().showToast(mContext, "数据解析错误");
			}
		}

		@Override
		public void onError(Throwable arg0, boolean arg1) {
			// Network failure only shows a toast; onFinished still runs afterwards.
			BaseTools.getInstance().showToast(mContext, Configs.INTENT_ERROR);
		}

		@Override
		public void onCancelled(Callback.CancelledException arg0) {
		}

		@Override
		public void onFinished() {
			// Runs after success or error, so the pull header is reset and the footer hidden
			// either way.
			xlistview.stopRefresh();
			xlistview.mFooterView.hide();
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
		}

		@Override
		public void onWaiting() {
		}

		@Override
		public void onStarted() {
		}
	}

	/**
	 * Rows over the fragment's data list; each row opens the event's page when tapped.
	 */
	private class MyAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;
		private Context context;

		public MyAdapter(Context context) {
			this.context = context;
			this.layoutInflater = LayoutInflater.from(context);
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are reused through the holder in the view's tag, so views are looked up only
			// when a row is first inflated.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.act_list_item, null);
				holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
				holder.iv_act_end = (ImageView) convertView.findViewById(R.id.iv_act_end);
				holder.tv_item_title = (TextView) convertView.findViewById(R.id.tv_item_title);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_label = (TextView) convertView.findViewById(R.id.tv_label);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.iv_pic.getLayoutParams();
			// For a 1080 px wide screen the picture is 1080 * 3 / 7 = 462 px high.
			lp.height = screenWidth * 3 / 7;
			holder.iv_pic.setLayoutParams(lp);

			final ActListItem acl = data.get(position);
			// The settings record with id 1 is read again for every row drawn.
			SettingDao settingDao = new SettingDao(getActivity());
			SettingClass settingClass;
			settingClass = settingDao.queryForId(1);
			// Load the remote image only when settings allow pictures; otherwise show the default drawable
			if (settingClass != null && settingClass.isNoPic != 1 && !TextUtils.isEmpty(acl.getImageUrl())) {
				ImageLoader.getInstance().displayImage(acl.getImageUrl(), holder.iv_pic, Options.getListOptions());
			} else {
				ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_default_4x3, holder.iv_pic);
			}

			// The end mark shows only on overdue events.
			if (!acl.overdue)
				holder.iv_act_end.setVisibility(View.GONE);
			else
				holder.iv_act_end.setVisibility(View.VISIBLE);

			holder.tv_item_title.setText(acl.getTitle());
			// Only the end time's dashes become dots, so an end time "A-B-C" shows as "A.B.C"
			// while the start time is shown as it is.
			holder.tv_time.setText("活动时间: " + acl.getStartTime() + "-" + acl.getEndTime().replace("-", "."));
			if (!TextUtils.isEmpty(acl.getShowTypeStr())) {
				holder.tv_label.setVisibility(View.VISIBLE);
				holder.tv_label.setText(acl.showTypeStr);
			} else
				holder.tv_label.setVisibility(View.GONE);

			// The listener is set on every bind, so a reused row opens the item at its current
			// position.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					WebViewIntentParam param = new WebViewIntentParam();
					param.setHideTop(false);
					param.setHideBottom(false);
					param.setFromactivity("活动");
					IntentManager.intentToX5WebView(mContext, param, getNewsInfo(data.get(position)));
				}
			});
			return convertView;
		}

		public class ViewHolder {
			public ImageView iv_pic;
			public ImageView iv_act_end;
			public TextView tv_item_title, tv_time, tv_label;
		}
	}

	/**
	 * Copies an event into the news item type that the web view opener takes; the event id fills
	 * both id and informationId, and numbers become strings.
	 */
	private NewListItemDataClass.NewListInfo getNewsInfo(ActListItem acl) {
		NewListItemDataClass.NewListInfo ni = new NewListItemDataClass.NewListInfo();
		ni.id = acl.id + "";
		ni.informationId = acl.id + "";
		ni.images = acl.imageUrl;
		ni.url = acl.url;
		ni.sourceType = acl.sourceType + "";
		ni.shareUrl = acl.shareUrl;
		ni.synopsis = acl.synopsis;
		ni.title = acl.title;
		ni.detailViewType = acl.detailViewType + "";
		return ni;
	}

	/**
	 * Ends both pull gestures and hides the footer, for replies that finish a load and for a
	 * load-more with nothing to continue from.
	 */
	private void stopLoadAndRefresh() {
		xlistview.stopLoadMore();
		xlistview.stopRefresh();
		xlistview.mFooterView.hide();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_main_search:
			Intent i = new Intent(getActivity(), PersonalCenterActivity.class);
			startActivity(i);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns false when no network is available, true otherwise.
	 */
	private boolean noNetNote() {
		if (!BaseActivity.isNetworkAvailable(mContext)) {
			return false;
		}

		return true;
	}
}
