/*
 * Hosts a two-tab screen whose ViewPager shows a MyPolictsFragment and a
 * GovernanceMyPloticsComentFragment, with the tab labels recoloured as pages change. Searches
 * typed in the edit box reach the first fragment only through the FmToAcDataInterface that the
 * fragment hands over via setFragmentDataInterface, so that registration must happen before the
 * user searches. Tapping the issue row posts the stored session and token to wz/add.html. The
 * reply then opens either LoginActivity or PoliticsIssueActivity for a result, and
 * onActivityResult either resets the fragment's search or rebuilds the pager.
 */
package com.teltavia.qijiang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.adapter.TabFragmentPagerAdapter;
import com.teltavia.qijiang.bean.response.WzAdd_back;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.governance.controller.fragment.GovernanceMyPloticsComentFragment;
import com.teltavia.qijiang.fragement.MyPolictsFragment;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.FmToAcDataInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressWarnings({ "unused"})
public class MyPoliticsPlfActivity extends BaseActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener{
	
	// Request code for PoliticsIssueActivity; a RESULT_OK answer under this code clears the
	// fragment's search filter.
	public final int WANTPOLIT_BACK_SUCESS=291;
	// Request code for LoginActivity; a RESULT_OK answer under this code re-runs initData.
	private final int REQUEST_LONGIN_SUCESS=292;
	
	private List<Fragment> fragmentList;
	private MyPolictsFragment myPolictsFragment;
	private GovernanceMyPloticsComentFragment myPloticsComentFragment;
	private TabFragmentPagerAdapter politicsViewPageAdapter; 
	private Context context;
	private LinearLayout llWantPolicts;
	private TextView tvMyPolitics,tvMyPolicticsComent;
	private EditText etSearch;
	private ViewPager viewPager;
	private ImageView ivBack;
	// Set only by setFragmentDataInterface; every search, text clear and issue result calls
	// through it.
	private FmToAcDataInterface fragmentDataInterface;
	@BaseActivity.ID("rlMyPolitics")
	private RelativeLayout rlMyPolitics;
	// 断网重连
	@BaseActivity.ID("icErrorView")
	private RelativeLayout icErrorView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mypolitics_activity);
		context = this;
		fragmentList = new ArrayList<Fragment>();
		// Order matters: initControl binds the views that initFragment and initData use, and
		// initData needs fragmentList filled before building the adapter.
		initControl();
		initFragment();
		initData();
		controlEvent();
	}

	/**
	 * 控件初始化
	 */
	private void initControl() {
		// Chooses between the error view and the main layout from the current network state;
		// tapping the error view calls this method again to re-check.
		icErrorView.setOnClickListener(this);
		if (!isNetworkAvailable(mContext)) {
			// The error view is pushed 50dp down so that it sits below the header.
			setTopSpacing(icErrorView);
			icErrorView.setVisibility(View.VISIBLE);
			rlMyPolitics.setVisibility(View.GONE);
			showToast("网络不可用");
		}else{
			icErrorView.setVisibility(View.GONE);
			rlMyPolitics.setVisibility(View.VISIBLE);
		}
		viewPager = getView(R.id.mypolitics_viewpage);
		ivBack = getView(R.id.politics_iv_back);
		ivBack.setOnClickListener(this);
		
		etSearch = getView(R.id.myplitics_search_editext);
		llWantPolicts = getView(R.id.mypolicts_ll_issue);
		llWantPolicts.setOnClickListener(this);
		tvMyPolitics = getView(R.id.mypolitic_tv_polit);
		tvMyPolitics.setOnClickListener(this);
		tvMyPolicticsComent = getView(R.id.mypolitic_tv_coment);
		tvMyPolicticsComent.setOnClickListener(this);
	}
	
	private void initFragment(){
		myPolictsFragment = new MyPolictsFragment();
		fragmentList.add(myPolictsFragment);
		myPloticsComentFragment = new GovernanceMyPloticsComentFragment();
		fragmentList.add(myPloticsComentFragment);
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		// Page 0 starts highlighted, because onPageSelected is not called for the page that is
		// already showing.
		tvMyPolitics.setTextColor(getResources().getColor(
				R.color.app_theme_color));
		// A new adapter is built over the same fragmentList each time this runs, for example after
		// a reconnect or a login.
		politicsViewPageAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(politicsViewPageAdapter);

	}
	
	/**
	 * 事件设置
	 */
	private void controlEvent(){
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Search, Go and Done from the keyboard all count as submitting a search.
				if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE){

					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if(imm.isActive()){
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken() , 0);
					}

					String trim = etSearch.getText().toString().trim();
					// A blank or all-space query is not sent; a toast asks for input, yet the
					// action still counts as handled.
					if(!TextUtils.isEmpty(trim)){
						fragmentDataInterface.transmitData(trim);
						fragmentDataInterface.isChange(true);
					}else{
						Toast.makeText(mContext,"请您输入数据",Toast.LENGTH_SHORT).show();
					}
					// Returning true consumes the action, so the keyboard does not run its default
					// behaviour for these three actions.
					return true;
				}
				return false;
			}
		});
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Once the box becomes empty, for instance after deleting the last character, an
				// empty query is pushed so the fragment drops its filter without waiting for a
				// submit.
				String trim = s.toString();
				if(TextUtils.isEmpty(trim)){
					fragmentDataInterface.transmitData("");
					fragmentDataInterface.isChange(true);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		  switch (v.getId()) {
          case R.id.politics_iv_back:
          	//防止返回后键盘未关闭
          	InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
          	if(imm.isActive()){
          		imm.hideSoftInputFromWindow(v.getApplicationWindowToken() , 0);
          	}
              // RESULT_OK tells the caller to refresh after this screen closes.
              setResult(RESULT_OK);
              finish();
              break;
          case R.id.mypolicts_ll_issue:
        	  // The login check needs the server, so without a network only a toast is shown.
        	  if (!isNetworkAvailable(mContext)) {
        		  showToast("网络不可用");
				}else{
					isNeedLogin();
				}
              break;
          case R.id.mypolitic_tv_polit:
        	  viewPager.setCurrentItem(0);
        	  break;
          case R.id.mypolitic_tv_coment:
        	  viewPager.setCurrentItem(1);
        	  break;
          case R.id.icErrorView:
				// Re-running initControl rechecks the network and swaps the error view for the
				// content; initData then rebuilds the pager.
				initControl();
				initData();
			break;
          default:
              break;
		  }
	}
	
	
	// Raw JSON of the last wz/add.html reply, kept so that it can be forwarded unchanged to
	// PoliticsIssueActivity.
	String collectUserString = "";
	private void isNeedLogin(){
		UserDao userDao=new UserDao(mContext);
		// Reads the stored user row with id 1; when none exists, empty sessionId and token are
		// sent, and the server decides whether a login is needed.
		UserClass userDataClass=userDao.queryForId(1);
		RequestParams params = new RequestParams(Net.URL + "wz/add.html");
		params.addBodyParameter("appId",Configs.appId);
		if(userDataClass==null){
			params.addBodyParameter("sessionId","");
			params.addBodyParameter("token","");
		}else{
			params.addBodyParameter("sessionId", userDataClass.getSessionId());
			params.addBodyParameter("token", userDataClass.getToken());
		}
		RequestParams xtuilsHttps = HttpsUtils.setXtuilsHttps(params);
		x.http().post(xtuilsHttps, new CallBack());
	}
	
	public class CallBack extends MainCallBack {
		@Override
		public void onStarted(){
			showProgressDialog();
		}
		
        @Override
        public void onMySuccess(String resultStr) {
        	collectUserString = resultStr;
        	Gson gson = new Gson();
        	WzAdd_back wzAddBack = gson.fromJson(resultStr, WzAdd_back.class);
            // A reply code equal to Configs.WANT_LOGIN_CODE means the session is not accepted, so
            // the user is sent to log in instead of to the issue form.
            if (wzAddBack.code == Configs.WANT_LOGIN_CODE) {
                Intent login_intent = new Intent(mContext, LoginActivity.class);
                startActivityForResult(login_intent, REQUEST_LONGIN_SUCESS);
            }else {
            	Intent politics_intent = new Intent(mContext, PoliticsIssueActivity.class);
            	// The raw reply is attached only when its data list has at least one entry;
            	// otherwise PoliticsIssueActivity is opened without the extra.
            	if (wzAddBack.data!=null&&wzAddBack.data.size()>0) {
            		politics_intent.putExtra("collectUserString", collectUserString);
				}
                startActivityForResult(politics_intent, WANTPOLIT_BACK_SUCESS);
            }
        }
        @Override
        public void onCancelled(Callback.CancelledException arg0) {
        }
        @Override
        public void onError(Throwable arg0, boolean arg1) {
        }
        @Override
        public void onFinished() {
        	// Closes the dialog opened in onStarted, whether the request succeeded, failed or was
        	// cancelled.
        	dismissProgressDialog();
        }
        @Override
        public void onLoading(long total, long current, boolean arg2) {
        }
        @Override
        public void onWaiting() {
        }
	}
    /**
     * 防错 获取viewpagr对应的 index pos 改变选中状态
     */
    @Override
    public void onPageSelected(int arg0) {
    	changeTvStatus(arg0);
    }
    @Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
    
    // Only indexes 0 and 1 exist; the search box is hidden, though it keeps its space, on the
    // comment page because searches only reach the first tab.
    private void changeTvStatus(int pageIndex){
    	if (pageIndex==0) {
    		tvMyPolitics.setTextColor(getResources().getColor(R.color.app_theme_color));
    		tvMyPolicticsComent.setTextColor(getResources().getColor(R.color.myplitics_default_tv_font));
    		etSearch.setVisibility(View.VISIBLE);
		}else if (pageIndex==1) {
			tvMyPolitics.setTextColor(getResources().getColor(R.color.myplitics_default_tv_font));
			tvMyPolicticsComent.setTextColor(getResources().getColor(R.color.app_theme_color));
			etSearch.setVisibility(View.INVISIBLE);
		}
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case WANTPOLIT_BACK_SUCESS:
				// Returning from the issue form resets the first tab's query to empty, so the list
				// reloads without a filter.
				fragmentDataInterface.transmitData("");
				fragmentDataInterface.isChange(true);
				break;
			case REQUEST_LONGIN_SUCESS:
				// After logging in, the pager is rebuilt; this case then falls into default, which
				// does nothing.
				initData();
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	// Unchecked cast: the caller's target type must match the real view class, or a
	// ClassCastException is thrown at the assignment.
	private <T extends View> T getView(int resId){
		return (T)this.findViewById(resId);
	}

	public void setFragmentDataInterface(FmToAcDataInterface fragmentDataInterface) {
		this.fragmentDataInterface = fragmentDataInterface;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The comment fragment sees every key first; its return value decides whether this screen
		// closes.
		boolean onKeyDown = myPloticsComentFragment.onKeyDown(keyCode, event);
		// Volume, delete and power keys are never consumed here, so the system still handles them
		// whatever the fragment did with them.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_POWER) {
			return false;
		}
		if (!onKeyDown) {
			return false;
		}
		// Reached only when the fragment returned true, for example on back, and then the screen
		// closes with RESULT_OK.
		setResult(RESULT_OK);
		finish();
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 设置 头部的间距
	 */
	private void setTopSpacing(RelativeLayout view) {
		// The cast needs the view's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		layoutParams.setMargins(0, BaseTools.getInstance().dip2px(mContext, 50.0F), 0, 0);
		view.setLayoutParams(layoutParams);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Flings are reported as not handled on this screen.
		return false;
	}
}
