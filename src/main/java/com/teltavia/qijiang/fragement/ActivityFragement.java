/*
 * Shows a paged list of activities under a two-tab drop-down filter, one tab for time range and
 * one for type. onCreateView builds the view once, fills the fixed time options, then posts an
 * actList request and an actTypes request. Each reply comes back to the inner callBack, whose flag
 * decides whether it refills the shared data list or the typeData menu. Filter picks,
 * pull-to-refresh and load-more all go through getDataActList with the current rangeType and
 * showType, and load-more also sends the last row's id, sortNo and startTime as the paging cursor.
 * onDestroyView clears the view, lists, filters and cursor, so the next onCreateView starts again
 * from the first page.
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
 * 活动的首页
 */
public class ActivityFragement extends BaseFragement implements View.OnClickListener {

	/**
	 * Static handle to the fragment that last inflated its view; onDestroyView does not clear it.
	 */
	public static ActivityFragement instance;
	private ArrayList<ActListItem> data = new ArrayList<ActListItem>();  //列表数据data
	private String lastId = "" ;   //上一次最后一条数据的ID
	private XListView xlistview;  //列表控件
	private MyAdapter adapter;     //列表适配器

	/**
	 * Initial tab labels, in the same order as popupViews: index 0 is the time menu and index 1 is
	 * the type menu.
	 */
	private String[] headers = { "全部活动", "全部类型" };   //筛选框左边的文字
	// 顶部菜单布局
	private DropDownMenu_huodong mDropDownMenu;
	private DropDownAdapter_huodong timeAdapter;   //时间列表适配器
	private DropDownAdapter_huodong typeAdapter;   //类型列表适配器
	private List<View> popupViews = new ArrayList<>();  //筛选栏点击后弹出选项的布局集合
	public ArrayList<NameCode> timeData = new ArrayList<NameCode>() ;   //时间列表集合
	public ArrayList<NameCode> typeData = new ArrayList<NameCode>() ;   //类型列表集合
	/**
	 * Code of the chosen time option ("", "0" or "1" from initData); it is null until a pick and
	 * again after onDestroyView.
	 */
	private String rangeType ;   //活动时间类型
	/**
	 * Chosen type code: "" for the all-types entry, otherwise the first map key of a server type
	 * entry; null until a pick.
	 */
	private String showType ;   //类型
	private BaseTools.GetSessionRequestNetInterFace mInterface ;  //重新请求列表的接口
	//为true时，分类加载完成后切换菜单
	private boolean isShowFlag ;
	private View mViewSecond = null;
	private TextView tv_title;  //顶部的title
	private ImageView tv_main_search; //顶部右侧按钮

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance is not retained: mContext is the activity that shows the tab, so a
		// configuration change makes a new tab with the new activity.
		setRetainInstance(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built again after each onDestroyView, so it never outlives the activity
		// that created it. If it is still cached, it is detached from its old parent before being
		// returned, since a view that still has a parent cannot be added to a new container.
		if (mViewSecond == null){
			mViewSecond = inflater.inflate(R.layout.act_activity, container,false);
			mViewSecond.setClickable(true);
			// The static instance is set on each inflate, so it always points at the
			// fragment that owns the cached view.
			instance = this;
			mDropDownMenu = (DropDownMenu_huodong) mViewSecond.findViewById(R.id.dropDownMenu);
			// Reloads the first page with the current filters and replaces the list, since isAdd
			// is false.
			mInterface = new BaseTools.GetSessionRequestNetInterFace() {
				@Override
				public void doMyWork() {
					getDataActList(false, "", rangeType, showType, "", "");
				}
			};
			// initData must run before initView so timeData already holds the time options when
			// its adapter is built; typeData stays empty until the actTypes reply fills it.
			initData();
			initView();
			// The first page is loaded with isAdd true; data is empty at this point, so appending
			// and replacing give the same list.
			getDataActList(true, "", rangeType, showType,"" ,"");
			// A null textView means there is no view to re-enable when this request finishes.
			getActTypes(null);
		}else {
			ViewGroup second = (ViewGroup) mViewSecond.getParent();
			if (second != null){
				second.removeView(mViewSecond);
			}
		}
		return mViewSecond ;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mViewSecond = null;
		popupViews.clear();
		data.clear();
		// The menu built with the next view shows all activities and all types again.
		rangeType = null;
		showType = null;
		// With an empty lastId, an empty first page shows the no-data toast rather than the
		// no-more toast.
		lastId = "";
	}

	//初始化数据
	private void initData() {
		// timeData is filled only when a network is reported; otherwise the time menu keeps
		// whatever it held before, which is nothing on first use.
		if (noNetNote()) {
			// Clearing first keeps repeated calls from refreshList from adding the three options
			// twice.
			timeData.clear() ;
			NameCode tmpnn = new NameCode() ;
			tmpnn.code = "" ;
			tmpnn.name = "全部活动" ;
			timeData.add(tmpnn) ;

			tmpnn = new NameCode() ;
			tmpnn.code = "0" ;
			tmpnn.name = "已过期" ;
			timeData.add(tmpnn) ;

			tmpnn = new NameCode() ;
			tmpnn.code = "1" ;
			tmpnn.name = "未过期" ;
			timeData.add(tmpnn) ;
		}
	}

	private int screenWidth ;
	//初始化页面布局
	private void initView() {
		// Stored for MyAdapter, which sizes each row picture from it.
		screenWidth = ScreenUtils.getScreenWidth(getActivity()) ;
		//顶部栏
		View topView = mViewSecond.findViewById(R.id.iv_back) ;
		topView.setVisibility(View.INVISIBLE);   //顶部返回的按钮不显示
		tv_title = (TextView) mViewSecond.findViewById(R.id.tv_top_title) ;
		tv_title.setText("");  //顶部的标题不显示
		tv_title.setBackground(getResources().getDrawable(R.drawable.icon_top_act));  //顶部标题显示图片
		tv_main_search = (ImageView) mViewSecond.findViewById(R.id.tv_main_search) ;
		Bitmap bt = BitmapFactory.decodeResource(getResources(), R.drawable.icon_head);

		tv_main_search.setImageBitmap(bt);

		tv_main_search.setVisibility(View.INVISIBLE);

		// 下拉菜单操作
		//time
		final ListView timeView = new ListView(getActivity());
		// Each popup adapter shares its backing list with this fragment, so later changes to
		// timeData or typeData show after notifyDataSetChanged.
		timeAdapter = new DropDownAdapter_huodong(getActivity(), timeData );
		timeView.setDividerHeight(0);
		timeView.setAdapter(timeAdapter);
		//type
		final ListView typeView = new ListView(getActivity());
		typeAdapter = new DropDownAdapter_huodong(getActivity(), typeData );
		typeView.setDividerHeight(0);
		typeView.setAdapter(typeAdapter);

		// The order must match headers, because the drop-down menu pairs each tab label with the
		// view at the same index.
		popupViews.add(timeView);
		popupViews.add(typeView);

		timeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Marks the row, shows its name on the open tab, closes the menu, then reloads the
				// first page with the new time filter while keeping showType.
				timeAdapter.setCheckItem(position);
				mDropDownMenu.setTabText(timeData.get(position).name);
				mDropDownMenu.closeMenu();

				rangeType = timeData.get(position).getCode();
				getDataActList(false, "", rangeType, showType, "", "");
			}
		});

		typeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Same steps as the time menu, but this changes showType and keeps the chosen
				// rangeType.
				typeAdapter.setCheckItem(position);
				mDropDownMenu.setTabText(typeData.get(position).name);
				mDropDownMenu.closeMenu();

				showType = typeData.get(position).getCode();
				getDataActList(false, "", rangeType, showType, "", "");
			}
		});

		// 初始化列表
		xlistview = new XListView(getActivity());
		// The list height is the screen height less 172 dp (86 + 86), converted to pixels by
		// dip2px.
		int listheight = ScreenUtils.getScreenHeight(mContext) - BaseTools.getInstance().dip2px(mContext, 86 + 86);
		ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(mContext), listheight);
		xlistview.setLayoutParams(mLayoutParams);
		xlistview.setDivider(null);

		adapter = new MyAdapter(getActivity());

		initRefresh();
		xlistview.setAdapter(adapter);

		// Hands the tab labels, popup lists and list view to the menu in one call, so popupViews
		// must already hold both lists at this point.
		mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, xlistview);
	}

	//初始化上下拉列表的刷新
	private void initRefresh() {
		// Stops any running header or footer before both pull directions are enabled.
		xlistview.stopLoadMore(); 
		xlistview.stopRefresh();
		xlistview.setPullLoadEnable(true); 
		xlistview.setPullRefreshEnable(true); 

		// 设置监听器
		xlistview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// 刷新
				getDataActList(false, "", rangeType, showType, "", "");
			}

			@Override
			public void onLoadMore() {
				// 加载更多数据操作
				if (data != null && data.size() > 0) {
					// Paging cursor is lastId plus the sortNo and startTime of the last row, and
					// isAdd true appends the reply. For example, with 10 rows loaded, the sortNo
					// and startTime of row 10 are sent.
					getDataActList(true, lastId, rangeType, showType, "" + data.get(data.size() - 1).sortNo, data.get(data.size() - 1).startTime);
				} else {
					// With no rows there is no cursor to send, so the footer is only stopped.
					stopLoadAndRefresh();
				}
			}
		});
	}

	/**
	 * 获取活动列表的分类
	 */
	private void getActTypes(final TextView textView) {
		// Only appId is sent; the reply fills the type menu in the flag 2 branch of callBack.
		RequestParams params = new RequestParams(Net.URL + "actTypes.html");
		params.addBodyParameter("appId", Configs.appId);
		// HttpsUtils prepares the request for HTTPS before x.http() posts it.
		RequestParams httpsUtils = HttpsUtils.setXtuilsHttps(params);
		x.http().post(httpsUtils, new callBack(2,false,textView));
	}

	/**
	 * 获取活动馆详细列表
	 */
	private void getDataActList(final Boolean isAdd, String lastId, String rangeType, String showType, String lastSortNo, String lastStartTimestamp) {
		// The session id and token from Configs are sent along with the filters; empty lastSortNo
		// and lastStartTimestamp values ask for the first page.
		RequestParams params = new RequestParams(Net.URL + "actList.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("sessionId", Configs.getUserSession());
		params.addBodyParameter("token", Configs.getUserToken());
		params.addBodyParameter("rangeType", rangeType);
		params.addBodyParameter("showType", showType);
		params.addBodyParameter("lastId", lastId); 
		params.addBodyParameter("lastSortNo", lastSortNo);
		params.addBodyParameter("lastStartTimestamp", lastStartTimestamp);
		RequestParams httpsUtils = HttpsUtils.setXtuilsHttps(params);
		// Flag 1 sends the reply to the list branch, and isAdd decides whether it is appended or
		// replaces the list.
		x.http().post(httpsUtils, new callBack(1,isAdd,null));
	}

	/**
	 * Maps a list row to the item shape the web view opener takes. Numeric fields become strings
	 * by concatenation, and both id and informationId come from the row id.
	 */
	private NewListItemDataClass.NewListInfo getNewsInfo(ActListItem data) {
		NewListItemDataClass.NewListInfo info = new NewListItemDataClass.NewListInfo() ;
		info.id = "" + data.id ;
		info.informationId = "" + data.id ;
		info.images = data.imageUrl ;
		info.url = data.url ;
		info.sourceType = "" + data.sourceType ;
		info.shareUrl = data.shareUrl ;
		info.synopsis = data.synopsis ;
		info.title = data.title ;
		info.detailViewType = ""+ data.detailViewType ;
		return info ;
	}

	/**
	 * Callback for both requests: flag 1 for actList and flag 2 for actTypes. isAdd and textView
	 * are read only by the branch that needs them.
	 */
	private class callBack extends MainCallBack{
		int flag=-1;
		boolean isAdd;
		private TextView textView;

		public callBack(int flag, boolean isAdd,TextView textView) {
			this.flag = flag;
			this.isAdd = isAdd;
			this.textView = textView;
		}

		@Override
		public void onMySuccess(String result) {
			try {
				//获取列表数据
				if(flag == 1) {
					ActListResponseBean mData = new Gson().fromJson(result, ActListResponseBean.class);
					//要求登录时跳转到登录页
					if (mData != null && mData.code == Configs.WANT_LOGIN_CODE){
						Configs.gotoLogin(getActivity());
					}else
					//mData不为空，且请求数据成功返回
					if (mData != null && mData.code == 0) {
						// A refresh or filter change replaces the list, while load-more appends to
						// it.
						if (!isAdd) {
							data.clear();
						}

						//数据成功获取，且数据不为空时
						if (mData.data != null && mData.data.dataList != null){
							//添加一页列表数据
							data.addAll(mData.data.dataList);
						}

						//根据列表中的数据，设置下一页请求的lastId
						if (data != null && data.size() > 0)
							lastId = "" + data.get(data.size() - 1).getId();

						// The toast choice reads lastId after the update above. An empty page
						// shows no-data while lastId is still "", and no-more once an earlier row
						// has set it. For example, a load-more on 10 rows that returns 0 rows
						// keeps row 10's id, so no-more is shown.
						if (mData.data != null && mData.data.dataList != null) {
							if(lastId.equals("") && mData != null && mData.data.dataList != null && mData.data.dataList.size() == 0){
								BaseTools.getInstance().showToast(mContext, Configs.noDataInterface);
							}else if(!lastId.equals("") && mData != null && mData.data.dataList != null && mData.data.dataList.size() == 0) {
								BaseTools.getInstance().showToast(mContext, Configs.noMoreDataInterface);
							}
						}else {
							//返回的数据为空
							showToast(Configs.noMoreDataInterface);
						}
						// The adapter reads data directly, so a redraw is enough.
						// stopLoadAndRefresh also calls stopLoadMore, which onFinished does not.
						adapter.notifyDataSetChanged();
						stopLoadAndRefresh();
					}else {
						BaseTools.getInstance().showToast(mContext, mData.message);
					}
					//获取导航栏分类数据
				} else if(flag == 2) {
					ActListType mData = new Gson().fromJson(result, ActListType.class);
					//要求登录时跳转到登录页
					if (mData != null && mData.code == Configs.WANT_LOGIN_CODE){
						Configs.gotoLogin(getActivity());
					}else if (mData != null && mData.code == 0) {
						// An empty type list keeps the current typeData and shows a toast; the
						// return skips the rebuild.
						if(lastId.equals("") && mData.data.dataList.size() == 0){
							BaseTools.getInstance().showToast(mContext, Configs.noDataInterface);
							return;
						}else if(!lastId.equals("") && mData.data.dataList.size() == 0) {
							BaseTools.getInstance().showToast(mContext, Configs.noMoreDataInterface);
							return;
						}
						// The menu is rebuilt from scratch, with an all-types entry that has an
						// empty code placed first.
						typeData.clear() ;
						NameCode tmpnn = new NameCode() ;
						tmpnn.code = "" ;
						tmpnn.name = "全部类型" ;
						typeData.add(tmpnn) ;

						for(int i = 0; i<mData.data.dataList.size(); i++){
							NameCode nn = new NameCode() ;
							// Each entry is a map whose first key is the type code and whose value
							// under that key is the label. For example, {"5": "Sports"} becomes
							// code "5" with name "Sports".
							nn.setCode(mData.data.dataList.get(i).keySet().iterator().next()) ;
							nn.setName(mData.data.dataList.get(i).get(nn.getCode())) ;
							typeData.add(nn) ;
						}
						typeAdapter.notifyDataSetChanged();
					}else {
						 BaseTools.getInstance().showToast(mContext, mData.message);
					}
				}
			} catch (Exception e) {
				// Any exception while parsing or applying a reply, in either branch, ends here
				// with a parse-error toast.
				e.printStackTrace();
				BaseTools.getInstance().showToast(mContext, "数据解析错误");
			}
		}

		//请求出错
		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			// A failed request only shows a toast; onFinished still stops the header and hides the
			// footer.
			BaseTools.getInstance().showToast(mContext, Configs.INTENT_ERROR);
		}

		//请求完成
		@Override
		public void onFinished() {
			// Runs after success or error. A type request started by refreshList(true, …)
			// re-enables the passed view and switches the menu once, and clearing isShowFlag keeps
			// later type requests from switching it again.
			if (flag==2 && isShowFlag){
				if (textView!=null)
				textView.setClickable(true);
				isShowFlag = false ;
				mDropDownMenu.switchMenuTemp();
			}
			// Every request, type requests included, stops the pull header and hides the footer.
			xlistview.stopRefresh();
			xlistview.mFooterView.hide();
		}

		@Override
		public void onWaiting() {}

		@Override
		public void onStarted() {}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {}

		@Override
		public void onCancelled(Callback.CancelledException cex) {}

	}

	/**
	 * xlist停止刷新
	 */
	private void stopLoadAndRefresh() {

		xlistview.stopLoadMore(); 
		xlistview.stopRefresh();
		xlistview.mFooterView.hide();

	}
	//列表的Adapter
	private class MyAdapter extends BaseAdapter {

		private Context context;
		private LayoutInflater layoutInflater;

		public MyAdapter(Context context) {
			this.context = context;
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Count and rows come straight from the fragment's data list, so any change to that
			// list must be followed by notifyDataSetChanged.
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are inflated once and then reused through the ViewHolder kept in the view's
			// tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.act_list_item, null);
				holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
				holder.iv_act_end = (ImageView) convertView.findViewById(R.id.iv_act_end);
				holder.tv_item_title = (TextView) convertView.findViewById(R.id.tv_item_title);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_label = (TextView) convertView.findViewById(R.id.tv_label);
				holder.iv_act_recommend = (ImageView) convertView.findViewById(R.id.iv_act_recommend);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Picture height is 3/7 of the screen width using integer division; a 1080 px screen
			// gives 3240 / 7 = 462 px.
			FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams)holder.iv_pic.getLayoutParams();
			int layoutWidth = screenWidth ;
			layout.height = layoutWidth * 3 / 7 ;
			holder.iv_pic.setLayoutParams(layout);

			final ActListItem act = data.get(position);
			// Setting row 1 decides whether pictures load. A missing row, an isNoPic value of 1 or
			// an empty image URL shows the bundled default picture instead.
			SettingDao dao = new SettingDao(getActivity()) ;
			SettingClass setclass = dao.queryForId(1) ;
			if (setclass != null && setclass.isNoPic != 1 && !TextUtils.isEmpty(act.getImageUrl()))
				ImageLoader.getInstance().displayImage(act.getImageUrl(), holder.iv_pic, Options.getListOptions());
			else
				ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_default_4x3, holder.iv_pic);
			// Reused rows carry their old visibility, so each flag sets both the shown and the
			// hidden case.
			if(!act.overdue){
				holder.iv_act_end.setVisibility(View.GONE);
			} else {
				holder.iv_act_end.setVisibility(View.VISIBLE);
			}

			if(!TextUtils.isEmpty(act.getRecommendImageUrl())){
				holder.iv_act_recommend.setVisibility(View.VISIBLE);
			}else {
				holder.iv_act_recommend.setVisibility(View.GONE);
			}

			holder.tv_item_title.setText(act.getTitle());
			// Only the end time has '-' replaced by '.'; the start time is shown as received.
			holder.tv_time.setText("活动时间: "+ act.getStartTime()+"-"+act.getEndTime().replace("-", "."));

			if (!TextUtils.isEmpty(act.getShowTypeStr())){
				holder.tv_label.setVisibility(View.VISIBLE);
				holder.tv_label.setText(act.showTypeStr);
			}else {
				holder.tv_label.setVisibility(View.GONE);
			}

			// A new listener on each bind captures this row's position. A click opens the row in
			// the X5 web view with the top and bottom bars shown and the row title as the page
			// title.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					WebViewIntentParam webViewParam = new WebViewIntentParam();
					webViewParam.setHideTop(false);
					webViewParam.setHideBottom(false);
					webViewParam.setFromactivity("活动");
					webViewParam.setTitleTop(getNewsInfo(data.get(position)).getTitle());

					IntentManager.intentToX5WebView(mContext, webViewParam, getNewsInfo(data.get(position)));

				}
			});
			return convertView;
		}

		public class ViewHolder {
			public ImageView iv_act_recommend;
			public ImageView iv_act_end;
			public ImageView iv_pic;
			public TextView tv_item_title;
			public TextView tv_time;
			public TextView tv_label;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the tv_main_search id has a case; clicks on any other id do nothing.
		switch (v.getId()){
			case R.id. tv_main_search:
				startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
				break ;
		}
	}

	//检查网络情况是否连接
	private boolean noNetNote() {
		// Returns true when BaseActivity reports a network and false otherwise; initData fills the
		// time options only on true.
		if (!BaseActivity.isNetworkAvailable(mContext)) {
			return false;
		}
		return true;
	}

	//刷新活动栏目
	public void refreshList(boolean isShowFlag,TextView textView) {
		// The flag must be set before the request so onFinished sees it; initData runs again to
		// refill the time options.
		this.isShowFlag = isShowFlag ;
		initData() ;
		getActTypes(textView) ;
	}
}
