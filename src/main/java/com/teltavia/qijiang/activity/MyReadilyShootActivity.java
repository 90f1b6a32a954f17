/*
 * Shows the current user's shoot posts in a pull-to-refresh XListView, loaded from shootInfo.html
 * with type "2" and paged by the id of the last item shown. onResume and every refresh reload the
 * stored session and token and then request the first page, and CallBackShootInfoList passes the
 * parsed reply to dealShootInfoData. That method either replaces or extends the shared list, or
 * shows the empty-state header. The write button and that header lead to LoginActivity (request
 * 103) when no token is held, and otherwise to ReleaseMessageActivity. A successful result from
 * either activity chains into the next step or a reload.
 */
package com.teltavia.qijiang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.adapter.ReadilyShootAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.MediaHelp;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的即刻分享
 */

@SuppressWarnings("unused")
public class MyReadilyShootActivity extends BaseActivity implements View.OnClickListener{
	
	// tv_top_title
	@BaseActivity.ID("tv_top_title")
	private TextView tv_top_title;
	// iv_back
	@BaseActivity.ID("iv_back")
	private ImageView iv_back;
	
	@BaseActivity.ID("ivwrite_shoot")
	private ImageView ivwrite_shoot;
	
	@BaseActivity.ID("xlvmyreadilyshoot")
	private XListView xlvmyreadilyshoot;
	
	/**
	 * Backing list shared with ReadilyShootAdapter; changes become visible only after
	 * notifyDataSetChanged.
	 */
	private ArrayList<NewListItemDataClass.NewListInfo> mListReadilyShootData;
	private ReadilyShootAdapter mReadilyShootAdapter;
	private String sessionId = "";
	private String token = "";
	
	/**
	 * Request code for ReleaseMessageActivity; a RESULT_OK answer reloads the first page.
	 */
	public static final int RELEASECODE=1000;
	/**
	 * Points at the latest created screen, so other code can call refreshShootList on it.
	 */
	public static MyReadilyShootActivity instance;
	
	/**
	 * Empty-state header, added to the list when there is nothing to show or the server asks for a
	 * login.
	 */
	private View viewNoMyShootView;
	
	private LinearLayout llclick_send_my_shoot;
	
	private UserClass user;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myreadilyshoot);
		initControl();
	}

	/**
	 * 初始化控件
	 */
	private void initControl(){
		instance=this;
		tv_top_title.setText("我的分享");
		iv_back.setOnClickListener(this);
		ivwrite_shoot.setOnClickListener(this);
		
		viewNoMyShootView = LayoutInflater.from(mContext).inflate(R.layout.item_no_my_readily_shoot, null);
		llclick_send_my_shoot = (LinearLayout)viewNoMyShootView.findViewById(R.id.llclick_send_my_shoot);
		llclick_send_my_shoot.setOnClickListener(this);
		
		mListReadilyShootData = new ArrayList<NewListItemDataClass.NewListInfo>();
		mReadilyShootAdapter = new ReadilyShootAdapter(this,mListReadilyShootData,null);
		
		xlvmyreadilyshoot.setPullRefreshEnable(true);
		xlvmyreadilyshoot.setPullLoadEnable(true);
		// The footer starts hidden and is hidden again after every request ends.
		xlvmyreadilyshoot.mFooterView.hide();
		xlvmyreadilyshoot.setAdapter(mReadilyShootAdapter);
		getSessionIdAndToken();
		xlvmyreadilyshoot.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Pull-down refresh asks for the first page, with an empty lastId, and replaces
				// the list.
				getShootInfoList(false, Configs.appId, token, "", "2", "");
			}

			@Override
			public void onLoadMore() {
				if(mListReadilyShootData != null && mListReadilyShootData.size()>0 ){
					// The last shown item's id is the paging cursor: if the list ends with id
					// "57", the next request sends lastId "57" and appends the reply.
					String lastId = mListReadilyShootData.get(mListReadilyShootData.size()-1).id;
					getShootInfoList(true, Configs.appId, token, "", "2", lastId);
				}else{
					// With nothing loaded there is no cursor, so the load-more spinner is simply
					// stopped.
					stopLoadAndRefresh();
				}
			}
		});
	}
	
	private void getSessionIdAndToken(){
		try {
			// When no stored user row exists, the exception thrown here is caught below, and
			// sessionId and token keep their previous values.
			user = new UserDao(
					getApplicationContext()).queryForId(1);
			if(TextUtils.isEmpty(user.getSessionId())){
				sessionId = "";
			}else{
				sessionId = user.getSessionId();
			}
			if(TextUtils.isEmpty(user.getToken())){
				token = "";
			}else{
				token = user.getToken();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		getSessionIdAndToken();
		// Records in preferences that the my-shoot screen was shown.
		SPreferencesmyy.setData(mContext, "isMyShoot", true);
		getShootInfoList(false, Configs.appId, token, "", "2", "");
	}
	
	/**
	 * 获取即刻分享列表
	 * @param appId
	 * @param token
	 * @param shootInfoId
	 * @param type
	 * @param lastId 上一个shootInfoId： 下拉刷新时 为空 加载更多时为上一个列表中shootInfoId
	 */
	private void getShootInfoList(boolean isAdd, String appId,String token,String shootInfoId,String type,String lastId){
		// Sends the sessionId field, the token argument and fixed v "1"; shootInfoId is always
		// empty from the callers in this class.
		RequestParams params = new RequestParams(Net.URL + "shootInfo.html");
		params.addBodyParameter("v", "1");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("sessionId", sessionId);
		params.addBodyParameter("token", token);
		params.addBodyParameter("shootInfoId", shootInfoId);
		params.addBodyParameter("type", type);
		params.addBodyParameter("lastId", lastId);
		RequestParams xtuilsHttps = HttpsUtils.setXtuilsHttps(params);
		x.http().post(xtuilsHttps, new CallBackShootInfoList(isAdd, type));
	}
	
	
	private class CallBackShootInfoList extends MainCallBack{
		
		private boolean isAdd;
		private String type;
		
		public CallBackShootInfoList(boolean isAdd, String type) {
			this.isAdd = isAdd;
			this.type = type;
		}

		@Override
		public void onStarted(){
			// The progress dialog is shown only while the list is empty, so refreshes and page
			// loads over existing items rely on the list's own spinners.
			if(mListReadilyShootData !=null && mListReadilyShootData.size() == 0){
				showProgressDialog();
			}
		}
		
        @Override
        public void onMySuccess(String resultStr) {
        	NewListItemDataClass nlidc = new NewListItemDataClass();
        	nlidc.getDataClassFromStr(resultStr);
        	// A login-required code shows the empty-state header and leaves the list data
        	// untouched.
        	if(!TextUtils.isEmpty(nlidc.code) && nlidc.code.equals(""+Configs.WANT_LOGIN_CODE)){
        		// Removing before adding keeps the header from being attached twice when this path
        		// runs repeatedly.
        		xlvmyreadilyshoot.removeHeaderView(viewNoMyShootView);
    			xlvmyreadilyshoot.addHeaderView(viewNoMyShootView);
        	}else{
        		dealShootInfoData(nlidc.data.dataList,isAdd,nlidc.msg);
        	}
        }
		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
		}
		
        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }
        @Override
        public void onFinished() {
        	// Every end state stops both spinners and hides the footer, so the list never stays
        	// stuck loading.
        	stopLoadAndRefresh();
        	dismissProgressDialog();
			xlvmyreadilyshoot.stopLoadMore();
			xlvmyreadilyshoot.stopRefresh();
			xlvmyreadilyshoot.mFooterView.hide();
        }
        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }
        @Override
        public void onWaiting() {
        }
	}
	
	/**
	 * 处理数据
	 * @param dataList
	 * @param isAdd
	 * @param msg
	 */
	private void dealShootInfoData(List<NewListItemDataClass.NewListInfo> dataList,boolean isAdd, String msg){
		// For example, a refresh returning 10 items clears the list, appends the 10 and scrolls to
		// the top, while a load-more returning 5 just appends them.
		if(dataList != null && dataList.size()>0){
			xlvmyreadilyshoot.removeHeaderView(viewNoMyShootView);
			if(!isAdd){
				mListReadilyShootData.clear();
			}
			for (int i = 0; i < dataList.size(); i++) {
				// Copies each item's id into informationId.
				dataList.get(i).informationId = dataList.get(i).id;
			}
			this.mListReadilyShootData.addAll(dataList);
			mReadilyShootAdapter.notifyDataSetChanged();
			if(!isAdd){
				xlvmyreadilyshoot.setSelection(0);
			}
		}else{
			// An empty refresh clears the old items, but an empty load-more keeps what is shown.
			if(!isAdd){
				mListReadilyShootData.clear();
				mReadilyShootAdapter.notifyDataSetChanged();
			}
			// The header appears only when the list ended up empty, so an empty page after
			// existing items shows no header, only the message toast.
			if(mListReadilyShootData != null && mListReadilyShootData.size() == 0 &&
					(dataList == null || dataList.size() == 0)){
				xlvmyreadilyshoot.removeHeaderView(viewNoMyShootView);
				xlvmyreadilyshoot.addHeaderView(viewNoMyShootView);
			}
			if(!TextUtils.isEmpty(msg)){
				showToast(msg);
			}
		}
	}
	
	/**
	 * 停止 加载 刷新
	 */
	private void stopLoadAndRefresh(){
		// Exceptions from the list's stop calls are caught and printed, so they do not end the
		// callback.
		try {
			xlvmyreadilyshoot.stopLoadMore();
			xlvmyreadilyshoot.stopRefresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 刷新即刻分享列表
	 */
	public void refreshShootList(){
		getShootInfoList(false, Configs.appId, token, "", "2", "");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// When a result carries a position extra, MediaHelp is moved to it; when the extra is
			// missing, it is moved to 0.
			if (data != null) {
				MediaHelp.getInstance().seekTo(data.getIntExtra("position", 0));
			}
			switch (requestCode) {
			// After a successful login started from this screen, the user goes straight on to the
			// release screen.
			case 103:
				Intent intent = new Intent(mContext,ReleaseMessageActivity.class);
				startActivityForResult(intent, RELEASECODE);
				break;
			case RELEASECODE:
				// The token is reread before reloading, because a login during release may have
				// changed it.
				getSessionIdAndToken();
				getShootInfoList(false, Configs.appId, token, "", "2", "");
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ivwrite_shoot:
			// An empty token means no logged-in user, so login (request 103) comes before release.
			if(TextUtils.isEmpty(token)){
				Intent loginintent = new Intent(mContext, com.teltavia.qijiang.activity.firstpage.LoginActivity.class);
				startActivityForResult(loginintent,103);
			}else{
				Intent releaseMessageintent = new Intent(mContext, ReleaseMessageActivity.class);
				startActivityForResult(releaseMessageintent,RELEASECODE);
			}
			break;
		// The empty-state header's button follows the same login-or-release rule as the write
		// icon.
		case R.id.llclick_send_my_shoot:
			if(TextUtils.isEmpty(token)){
				Intent loginintent = new Intent(mContext, com.teltavia.qijiang.activity.firstpage.LoginActivity.class);
				startActivityForResult(loginintent,103);
			}else{
				Intent releaseMessageintent = new Intent(mContext, ReleaseMessageActivity.class);
				startActivityForResult(releaseMessageintent, RELEASECODE);
			}
			break;
		}
	}
}
