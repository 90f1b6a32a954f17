/*
 * Shows a paged list of activities fetched from the server, with two drop-down filters for expiry
 * range and activity type. onCreate builds the filters and the list, then posts an actList request
 * and an actTypes request. Both responses go through the shared callBack, which uses flag 1 for
 * the list and flag 2 for the types; it fills `data` or `typeData` and refreshes the matching
 * adapter. The current filter codes are kept in rangeType and showType. Picking a filter or
 * pulling to refresh reloads the first page, load-more sends the last row as a cursor, and tapping
 * a row opens a web view.
 */
package com.teltavia.qijiang.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.DropDownAdapter_huodong;
import com.teltavia.qijiang.bean.response.ActListItem;
import com.teltavia.qijiang.bean.response.ActListResponseBean;
import com.teltavia.qijiang.bean.response.ActListType;
import com.teltavia.qijiang.bean.response.NameCode;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.dataclass.UserClass;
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

import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActActivity extends BaseActivity implements View.OnClickListener {
	private XListView xlistview;
	/**
	 * Rows shown by MyAdapter; a list response clears it first when isAdd is false and appends to
	 * it otherwise.
	 */
	private ArrayList<ActListItem> data = new ArrayList<>();
	/**
	 * Filled only from the actTypes response, starting with a "全部类型" entry whose code is empty.
	 */
	private ArrayList<NameCode> typeData = new ArrayList<>();
	/**
	 * Three fixed range entries built in initData, with codes "", "0" and "1".
	 */
	private ArrayList<NameCode> timeData = new ArrayList<>();
	private MyAdapter adapter;
	private FragmentActivity activity;
	private int screenWidth;
	/**
	 * rangeType and showType hold the filter codes sent with every list request and stay null
	 * until an item is picked; the lastId field holds the id of the last loaded row.
	 */
	private String rangeType,showType,lastId = "";
	private TextView tv_title;
	private LinearLayout liner_noData ;
	@ID("flActActivity")
	private FrameLayout flActActivity;
	@ID("icErrorView")
	private RelativeLayout icErrorView;

	private DropDownMenu_huodong mDropDownMenu;
	/**
	 * Tab order must match popupViews: first the range list, then the type list.
	 */
	private String headers[] = {"全部活动","全部类型" };
	private List<View> popupViews = new ArrayList<>();
	private DropDownAdapter_huodong timeAdapter,typeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		screenWidth = ScreenUtils.getScreenWidth(this);
		setContentView(R.layout.act_activity);

		mDropDownMenu = (DropDownMenu_huodong) findViewById(R.id.dropDownMenu);

		initData();
		initView();
		// The first page is requested with isAdd true, which has the same effect as replacing
		// because data is still empty; the requests go out whatever the network check in initData
		// found.
		getDataActList(true, "", rangeType, showType, "", "");
		getActTypes();
	}

	/**
	 * Switches between the error view and the content by network state, and fills timeData, which
	 * initView then hands to timeAdapter.
	 */
	private void initData() {
		icErrorView.setOnClickListener(this);
		if (!isNetworkAvailable(mContext)) {
			icErrorView.setVisibility(View.VISIBLE);
			flActActivity.setVisibility(View.GONE);
			showToast("网络不可用");
		}else{
			icErrorView.setVisibility(View.GONE);
			flActActivity.setVisibility(View.VISIBLE);
		}

		// An empty code means no range filter, "0" means expired and "1" means not expired.
		NameCode nt;
		nt = new NameCode();
		nt.code = "";
		nt.name = "全部活动";
		timeData.add(nt);
		nt = new NameCode();
		nt.code = "0";
		nt.name = "已过期";
		timeData.add(nt);
		nt = new NameCode();
		nt.code = "1";
		nt.name = "未过期";
		timeData.add(nt);
	}

	private void initView() {
		// 返回按钮
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
		tv_title = (TextView) findViewById(R.id.tv_top_title);
		tv_title.setText("活动");
		liner_noData = (LinearLayout) findViewById(R.id.liner_noData);
		//时间
		ListView view1 = new ListView(this);
		timeAdapter = new DropDownAdapter_huodong(this, timeData);
		view1.setDividerHeight(0);
		view1.setAdapter(timeAdapter);

		//类型
		ListView view2 = new ListView(this);
		typeAdapter = new DropDownAdapter_huodong(this, typeData);
		view2.setDividerHeight(0);
		view2.setAdapter(typeAdapter);

		popupViews.add(view1);
		popupViews.add(view2);
		
		// Picking a range marks it, sets the tab text, closes the menu and reloads the first page
		// (isAdd false) with the new range and the current showType.
		view1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				timeAdapter.setCheckItem(position);
				mDropDownMenu.setTabText(timeData.get(position).name);
				mDropDownMenu.closeMenu();
				rangeType = timeData.get(position).getCode();
				getDataActList(false, "", rangeType, showType, "", "");
			}
		});
		// Same flow as the range list, but it stores showType and keeps the current rangeType.
		view2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				typeAdapter.setCheckItem(position);
				mDropDownMenu.setTabText(typeData.get(position).name);
				mDropDownMenu.closeMenu();
				showType = typeData.get(position).getCode();
				getDataActList(false, "", rangeType, showType, "", "");
			}
		});

		// The list is created in code and passed to the drop-down menu as its content view, so it
		// appears under the filter tabs.
		xlistview = new XListView(this);
		xlistview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		xlistview.setDivider(null);
		adapter = new MyAdapter(activity);
		initRefresh();
		xlistview.setAdapter(adapter);

		mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, xlistview);
	}

	private void initRefresh() {
		xlistview.stopLoadMore();
		xlistview.stopRefresh();
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				liner_noData.setVisibility(View.GONE);
				getDataActList(false, "", rangeType, showType, "", "");
			}

			// Load-more sends the last row as a cursor: a last row with id 42 and sortNo 5 gives
			// lastId "42" and lastSortNo "5", plus its startTime.
			@Override
			public void onLoadMore() {
				if (data != null && data.size() > 0) {
					getDataActList(true, lastId, rangeType, showType, data.get(data.size() - 1).sortNo+"", data.get(data.size() - 1).startTime);
				} else {
					// With no rows there is nothing to page from, so only the pull states are
					// reset.
					stopLoadAndRefresh();
				}
			}
		});
	}

	
	/**
	 * Sends only appId; the response is handled by callBack with flag 2.
	 */
	private void getActTypes() {
		RequestParams mParams = new RequestParams(Net.URL + "actTypes.html");
		mParams.addBodyParameter("appId", Configs.appId);
		mParams = HttpsUtils.setXtuilsHttps(mParams);
		x.http().post(mParams, new callBack(2,false));
	}
	
	
	/**
	 * The lastId parameter hides the field of the same name, and the request uses the parameter.
	 * Nothing is sent unless user record 1 exists; a null session or token is sent as "".
	 */
	private void getDataActList(Boolean isAdd, String lastId,String rangeType,String showType,String lastSortNo, String lastStartTimestamp) {
		UserDao dao = new UserDao(activity);
		UserClass userClass = dao.queryForId(1);
		
		if (userClass != null) {
			RequestParams mParams = new RequestParams(Net.URL + "actList.html");
			mParams.addBodyParameter("appId", Configs.appId);
			mParams.addBodyParameter("sessionId", userClass.getSessionId()==null?"":userClass.getSessionId());
			mParams.addBodyParameter("token", userClass.getToken()!=null?userClass.getToken():"");
			mParams.addBodyParameter("rangeType", rangeType);
			mParams.addBodyParameter("showType", showType);
			mParams.addBodyParameter("lastId", lastId);
			mParams.addBodyParameter("lastSortNo", lastSortNo);
			mParams.addBodyParameter("lastStartTimestamp", lastStartTimestamp);

			mParams = HttpsUtils.setXtuilsHttps(mParams);
			x.http().post(mParams, new callBack(1,isAdd));
		}

	}

	/**
	 * flag selects the response type (1 list, 2 types); isAdd decides whether data is cleared
	 * before new rows are added.
	 */
	private class callBack extends MainCallBack {
		int flag = -1;
		boolean isAdd;
		public callBack(int flag,boolean isAdd) {
			this.flag = flag;
			this.isAdd = isAdd;
		}

		@Override
		public void onMySuccess(String result) {
			try {
				if (flag == 1) {
					ActListResponseBean bean = new Gson().fromJson(result, ActListResponseBean.class);
					// The login code is checked first and sends the user to login without touching
					// the list.
					if (bean != null && bean.code == Configs.WANT_LOGIN_CODE) {
						Configs.gotoLogin(activity);
					} else if (bean != null&&bean.code==0) {
						// In replace mode the old rows are dropped even when the response has
						// none.
						if (!isAdd) {
							data.clear();
						}

						if (bean.data!=null && bean.data.dataList!=null) {
							// lastId here is the activity field, set by earlier responses, so this
							// decides between the "no data" and "no more data" toasts.
							if (lastId.equals("")&&bean!=null&& bean.data.dataList!=null&& bean.data.dataList.size()==0) {
								BaseTools.getInstance().showToast(activity,Configs.noDataInterface);
							} else if(!lastId.equals("")&& bean!=null&&bean.data.dataList!=null &&bean.data.dataList.size()==0){
								BaseTools.getInstance().showToast(activity,Configs.noMoreDataInterface);
							}
						}else{
							showToast(Configs.noMoreDataInterface);
						}

						// An empty first page shows the placeholder and returns before
						// stopLoadAndRefresh; onFinished still stops the refresh header and hides
						// the footer.
						if (TextUtils.isEmpty(lastId)&&(bean.data.dataList ==null||bean.data.dataList.size()==0)) {
							liner_noData.setVisibility(View.VISIBLE);
							adapter.notifyDataSetChanged();
							return;
						}

						if (bean.data!=null && bean.data.dataList!=null) {
							data.addAll(bean.data.dataList);
						}

						if (data!=null &&data.size()>0) {
							// The last row's id becomes the cursor; a last row with id 42 stores
							// "42".
							lastId = data.get(data.size()-1).getId()+"";
						}
						adapter.notifyDataSetChanged();
						stopLoadAndRefresh();
					} else {
						// Any other code shows the server's message.
						BaseTools.getInstance().showToast(activity,bean.message);
					}
				}else if(flag == 2){
					ActListType bean = new Gson().fromJson(result, ActListType.class);
					if (bean != null && bean.code == Configs.WANT_LOGIN_CODE) {
						Configs.gotoLogin(activity);
					} else if (bean != null&&bean.code==0) {
						if (lastId.equals("")&&bean.data.dataList.size()==0) {
							BaseTools.getInstance().showToast(activity,Configs.noDataInterface);
						} else if(!lastId.equals("")&&bean.data.dataList.size()==0){
							BaseTools.getInstance().showToast(activity,Configs.noMoreDataInterface);
						}else{
							// Entries are appended to typeData without clearing it first.
							NameCode nt;
							nt = new NameCode();
							nt.code = "";
							nt.name = "全部类型";
							typeData.add(nt);
							for (int i = 0; i < bean.data.dataList.size(); i++) {
								nt = new NameCode();
								// Each element is a map whose first key is the type code and whose
								// value is the label, so {"3":"Sports"} gives code "3" and name
								// "Sports".
								nt.setCode((bean.data.dataList.get(i).keySet()).iterator().next());
								nt.setName(bean.data.dataList.get(i).get(nt.getCode()));
								typeData.add(nt);
							}
							typeAdapter.notifyDataSetChanged();
						}

					} else {
						BaseTools.getInstance().showToast(activity,bean.message);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			// Network errors only show a toast; data and the filters are unchanged.
			BaseTools.getInstance().showToast(ActActivity.this,Configs.INTENT_ERROR);
		}

		@Override
		public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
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

		/**
		 * Runs after success or error and hides the refresh header and footer, but does not call
		 * stopLoadMore.
		 */
		@Override
		public void onFinished() {
			xlistview.stopRefresh();
			xlistview.mFooterView.hide();
		}
	}
	
	
	/**
	 * Reads the activity's data list directly, so the row count is always data.size().
	 */
	private class MyAdapter extends BaseAdapter {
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// New rows inflate the layout and cache their views in a ViewHolder tag; recycled rows
			// reuse it.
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
			
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.iv_pic.getLayoutParams();
			// The image height is 3/7 of the screen width with integer division: a width of 1080
			// gives 3240 / 7 = 462.
			params.height = screenWidth * 3 / 7;
			holder.iv_pic.setLayoutParams(params);

			ActListItem item = data.get(position);
			
			// Setting record 1 is read for every row; an image loads only if that record exists,
			// isNoPic is not 1 and the URL is not empty.
			SettingDao dao = new SettingDao(activity);
			SettingClass settingClass = dao.queryForId(1);
			if (settingClass != null && settingClass.isNoPic != 1) {
				if (!TextUtils.isEmpty(item.getImageUrl())) {
					ImageLoader.getInstance().displayImage(item.getImageUrl(), holder.iv_pic, Options.getListOptions());
				}
			}
			
			if (!item.overdue) {
				holder.iv_act_end.setVisibility(View.GONE);
			} else {
				holder.iv_act_end.setVisibility(View.VISIBLE);
			}
			holder.tv_item_title.setText(item.getTitle());
			// The start time is shown as received, while every "-" in the end time becomes ".".
			holder.tv_time.setText("活动时间: " + item.getStartTime()+"-"+item.getEndTime().replace("-", "."));
			if (!TextUtils.isEmpty(item.getShowTypeStr())) {
				holder.tv_label.setVisibility(View.VISIBLE);
				holder.tv_label.setText(item.showTypeStr);
			}else{
				holder.tv_label.setVisibility(View.GONE);
			}
			

			// 点击
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View paramView) {
					WebViewIntentParam wp=new WebViewIntentParam ();
					wp.setHideTop(false);
					wp.setHideBottom(false);
					wp.setFromactivity("活动");
					wp.setTitleTop(getNewsInfo(data.get(position)).getTitle());
					IntentManager.intentToX5WebView (mContext,wp, getNewsInfo(data.get(position)));
					
				}
			});

			return convertView;
		}

		public class ViewHolder {
			public ImageView iv_pic,iv_act_end;// 图片,活动结束ICON
			public TextView tv_item_title,tv_time,tv_label;// 活动标题,时间,标签
		}
	}
	/**
	 * Only the error view is handled: it checks the network again and, if the network is up, shows
	 * the content and repeats both first requests.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.icErrorView) {
			if (!isNetworkAvailable(mContext)) {
				icErrorView.setVisibility(View.VISIBLE);
				flActActivity.setVisibility(View.GONE);
				showToast("网络不可用");
			}else{
				icErrorView.setVisibility(View.GONE);
				flActActivity.setVisibility(View.VISIBLE);
				getDataActList(true, "", rangeType, showType, "", "");
				getActTypes();
			}
			
			
		}
		
	}
	
	/**
	 * Copies an ActListItem into the NewListInfo that the web view takes; numeric fields become
	 * strings by concatenation, and id is used for both id and informationId.
	 */
	private NewListItemDataClass.NewListInfo getNewsInfo(ActListItem data){
		NewListItemDataClass.NewListInfo nf=new NewListItemDataClass.NewListInfo();
		nf.id = data.id+"";
		nf.informationId = data.id+"";
		nf.images = data.imageUrl;
		nf.url = data.url;
		nf.sourceType = data.sourceType+"";
		nf.shareUrl = data.shareUrl;
		nf.synopsis = data.synopsis;
		nf.title = data.title;
		nf.detailViewType = data.detailViewType+"";
		return nf;
	}
	
	
	/**
	 * Resets both pull states and hides the footer. It runs after a successful list page with
	 * rows, and from load-more when there are no rows.
	 */
	private void stopLoadAndRefresh(){
		xlistview.stopLoadMore();
		xlistview.stopRefresh();
		xlistview.mFooterView.hide();
	}
	
}
