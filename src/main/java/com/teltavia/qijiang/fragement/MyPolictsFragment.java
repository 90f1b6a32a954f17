/*
 * Shows the signed-in user's own political inquiries, fetched from wz/myList.html, in a
 * pull-to-refresh, load-more list. requireData posts the user's session and token plus the current
 * query and paging id. The CallBack either replaces or appends the results in pliticsHomeVos,
 * which is the same list the adapter draws from. Reloads come from the first view creation, the
 * page becoming visible, a pull-refresh, the PoliticsReceiver broadcast and isChange from the host
 * activity. transmitData only stores the query for the next reload, and mBroadcastReceiver adjusts
 * view and reply counters locally without a request.
 */
package com.teltavia.qijiang.fragement;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.MyPoliticsPlfActivity;
import com.teltavia.qijiang.adapter.MyPoliticsAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.conversation.utils.JsonUtil;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.PoliticsHomeVo;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.FmToAcDataInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.view.XListView;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyPolictsFragment extends BaseFragement implements FmToAcDataInterface{
	
	XListView xListView;
	private PoliticsReceiver politicsReceiver;

	private View view;
	MyPoliticsAdapter myPoliticsAdapter;
	/**
	 * Backing list handed to the adapter in init; it is cleared and refilled in place so the
	 * adapter keeps seeing the same reference.
	 */
	private List<PoliticsHomeVo> pliticsHomeVos;
	private List<PoliticsHomeVo> tempPliticsHomeVos;
	/**
	 * Points at the most recently created instance, assigned the first time its view is inflated.
	 */
	public static MyPolictsFragment instance;
	/**
	 * Search text sent with every request; it starts empty and changes only through transmitData.
	 */
	private String query = "";
	private boolean isFullScreen = false;
	/**
	 * Copied from the stored user in requireData; CallBack uses it so the empty-page toast appears
	 * only when a token is present.
	 */
	private String token = "";
	/**
	 * 跳转到 webview 的请求码
	 */
	public final int WANTPOLIT_BACK_SUCESS = 291;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The null check keeps the receiver from being registered more than once while the
		// fragment lives; onDestroy unregisters it and sets it back to null.
		if (politicsReceiver == null) {
			IntentFilter infilter = new IntentFilter();
			infilter.addAction("mypolictsFragment.activity.qijiang.teltavia.com");
			politicsReceiver = new PoliticsReceiver();
			getActivity().registerReceiver(politicsReceiver, infilter);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached, so setup, the first request and the listeners run once, and
		// later calls return the same view with its list intact.
		if (view == null) {
			view = inflater.inflate(R.layout.mypolitics_frgment, container, false);
			((MyPoliticsPlfActivity)getActivity()).setFragmentDataInterface(this);
			instance = this;
			init(view);
			requireData(false,"","");
			xlistViewEvent();
		}
		// A View can have only one parent, so the cached view is detached from its previous
		// container before being returned; adding it while still attached would throw
		// IllegalStateException.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {// 删除当前的view
			parent.removeView(view);
		}
		return view;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		mContext.unregisterReceiver(politicsReceiver);
		politicsReceiver = null;
	}
	private void init(View v){
		pliticsHomeVos = new ArrayList<PoliticsHomeVo>();
		xListView = (XListView) v.findViewById(R.id.mypolicts_xlistview);
		myPoliticsAdapter = new MyPoliticsAdapter(mContext, pliticsHomeVos, R.layout.xlist_home_politics_item);
		xListView.setPullRefreshEnable(true);
		xListView.setPullLoadEnable(true);
		// The footer stays hidden after setup, and stopLoadAndRefresh hides it again after every
		// request.
		xListView.mFooterView.hide();
		xListView.setAdapter(myPoliticsAdapter);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the page becomes visible, the list is reloaded from the first page with the
		// current query, replacing the old rows.
		if (isVisibleToUser) {
			requireData(false,query,"");
		}
	}
	/**
	 * isAdd selects append (true) or replace (false) in the callback, and an empty lastId asks for
	 * the first page. The user is read from the row with id 1; with no row, empty sessionId and
	 * token are sent and the token field keeps its previous value.
	 */
	private void requireData(boolean isAdd,String query,String lastId) {
		UserClass user = new UserDao(getActivity()).queryForId(1);
		RequestParams params = new RequestParams(Net.URL+ "wz/myList.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("sessionId",user == null?"":user.getSessionId());
		if(user == null){
			params.addBodyParameter("token","");	
		}else{
			params.addBodyParameter("token",user.getToken());
			token = user.getToken();
		}
		params.addBodyParameter("lastId",lastId);
		params.addBodyParameter("query",query);
		RequestParams httpsRequs = HttpsUtils.setXtuilsHttps(params);
		x.http().post(httpsRequs, new MyPolictsFragment.CallBack(isAdd));
	}
	class PoliticsReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// This starts a fresh first-page load; the notify that follows runs before the
			// response arrives, so the new rows appear only when CallBack notifies again.
			requireData(false,query,"");
			myPoliticsAdapter.notifyDataSetChanged();
		}
	}

	private void xlistViewEvent(){
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the parent's adapter, and rows whose item is null are
				// ignored.
				PoliticsHomeVo pts =(PoliticsHomeVo)parent.getAdapter().getItem(position);
				if(pts != null){
					NewListItemDataClass.NewListInfo detailis = new NewListItemDataClass.NewListInfo();
					// The inquiry id fills both id and informationId, and its content fills both
					// content and synopsis.
					detailis.id = String.valueOf(pts.getId());
					detailis.informationId = String.valueOf(pts.getId());
					detailis.title = pts.getTitle();
					detailis.shareTitle = pts.getTitle();
					detailis.content = pts.getContent();
					detailis.sourceType = String.valueOf(pts.getSourceType());
					detailis.detailViewType = String.valueOf(pts.getDetailViewType());
					detailis.shareUrl = pts.getShareUrl();
					detailis.synopsis = pts.getContent();
					detailis.url = pts.getUrl();
					WebViewIntentParam intentParam=new WebViewIntentParam();
					intentParam.setHideTop(false);
					intentParam.setHideBottom(false);
					intentParam.setHideTopMore(false);
					intentParam.setTitleTop(detailis.getTitle());
					// Opens the detail web page for result with request code
					// WANTPOLIT_BACK_SUCESS; mContext must be an Activity for this cast.
					IntentManager.intentToX5WebView((Activity)mContext,intentParam,detailis,WANTPOLIT_BACK_SUCESS);
				}
			}
		});
		
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				requireData(false,query,"");
			}

			@Override
			public void onLoadMore() {
				// Pages by the id of the last loaded row: with ids [10, 7, 4] loaded, lastId is
				// "4" and the reply is appended. An empty list sends "", so the reply is still
				// appended.
				String lastId = "";
				if(pliticsHomeVos != null && pliticsHomeVos.size() > 0){
					lastId = String.valueOf(pliticsHomeVos.get(pliticsHomeVos.size() - 1).getId());
				}
				requireData(true,query,lastId);
			}
		});
		xListView.setOnScrollListener(new XListView.OnXScrollListener() {
			@Override
			public void onXScrolling(View view) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// 列表内容超过一屏时标记为全屏
				if (totalItemCount > visibleItemCount) {
					isFullScreen = true;
				}
			}
		});
		xListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the list hides an open soft keyboard; returning false leaves
				// scrolling and clicks to the list.
				InputMethodManager inputManager = (InputMethodManager) v
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				boolean isOpen0 = inputManager.isActive();
				if (isOpen0) {
					inputManager.hideSoftInputFromWindow(v
							.getApplicationWindowToken(), 0);
				}
				return false;
			}
		});
	}
	
	/**
	 * Both indicators are stopped whichever action started the request.
	 */
	private void stopLoadAndRefresh(){
		xListView.stopLoadMore();
		xListView.stopRefresh();
		xListView.mFooterView.hide();
	}
	
	/**
	 * Each request gets its own callback, which carries whether its rows are appended or replace
	 * the list.
	 */
	public class CallBack extends MainCallBack{
		private boolean isAdd;
		public CallBack(boolean isAdd) {
			this.isAdd = isAdd;
		}
		@Override
		public void onStarted() {
			showProgressDialog();
		}

		@Override
		public void onCancelled(Callback.CancelledException arg0) {
		}

		@Override
		public void onError(Throwable ex, boolean arg1) {
		}

		@Override
		public void onFinished() {
			dismissProgressDialog();
			stopLoadAndRefresh();
		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {
		}

		@Override
		public void onMySuccess(String result) {
			try{
				JSONObject jsonObject = new JSONObject(result);
				// A reply without "data" leaves the list untouched.
				if(jsonObject.has("data")){
					// Clearing happens only after a reply with data has arrived, so a failed
					// refresh keeps the old rows on screen.
					if(!isAdd){
						if(pliticsHomeVos != null && pliticsHomeVos.size() > 0){
							pliticsHomeVos.clear();
						}
					}
					tempPliticsHomeVos = JsonUtil.getListObject(PoliticsHomeVo.class, jsonObject.getJSONObject("data"),"dataList");
					if(tempPliticsHomeVos != null && tempPliticsHomeVos.size() >= 1){
						for (int i = 0; i < tempPliticsHomeVos.size(); i++) {
							pliticsHomeVos.add(tempPliticsHomeVos.get(i));
						}
						myPoliticsAdapter.notifyDataSetChanged();
						
					}else{
						if (!TextUtils.isEmpty(token)) {
							Toast.makeText(mContext, "没有更多数据", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}
				
			}catch(Exception e){
				// Parse failures are printed and swallowed; the list keeps whatever state it
				// reached.
				e.printStackTrace();
			}
		}

		@Override
		public void onWaiting() {
		}
	}

	@Override
	public void isChange(boolean flag) {
		if (flag){
			requireData(false,query,"");
		}
	}

	@Override
	public void transmitData(String data) {
		// Only stores the text; the list changes on the next reload.
		query = data;
	}

	/**
	 * 被webview:需要更改浏览数刷新ui
	 * @param id 加一个 id
	 */
	private void queryBrowseVolume(long id){
		// Linear scan that adds one to the view count of every row whose id matches, notifying the
		// adapter after each match.
		if (pliticsHomeVos!=null&&pliticsHomeVos.size()>0){
			for (int i=0;i<pliticsHomeVos.size();i++){
				if (id==pliticsHomeVos.get(i).getId()){
					pliticsHomeVos.get(i).setViewCount(pliticsHomeVos.get(i).getViewCount()+1);
					myPoliticsAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	/**
	 * 被webview:需要更改评论数刷新ui
	 * @param id 加一个 id
	 */
	private void queryComments(long id){
		// Same scan as queryBrowseVolume, but it adds one to the reply count.
		if (pliticsHomeVos!=null&&pliticsHomeVos.size()>0){
			for (int i=0;i<pliticsHomeVos.size();i++){
				if (id==pliticsHomeVos.get(i).getId()){
					pliticsHomeVos.get(i).setReplyCount(pliticsHomeVos.get(i).getReplyCount()+1);
					myPoliticsAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	/**
	 * 被webview:需要更改数据
	 */
	public BroadcastReceiver mBroadcastReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			long id;
			String action=intent.getAction();
			String politicsFlag=intent.getStringExtra("politicsFlag");//标记
			if (action.equals(Configs.POLITICS_VIEW_DETAIL)){
				if (!TextUtils.isEmpty(politicsFlag)){
					if (politicsFlag.equals("BrowseVolume")){
						 // politicsId must be a numeric string; Long.parseLong throws
						 // NumberFormatException otherwise.
						 id=Long.parseLong(intent.getStringExtra("politicsId"));
						queryBrowseVolume(id);
					}else if (politicsFlag.equals("BrowseComment")){
						 id=Long.parseLong(intent.getStringExtra("politicsId"));
						queryComments(id);
					}
				}
			}
		}
	};
}
