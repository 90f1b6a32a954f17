/*
 * Runs the app's main screen: five bottom tabs switch fragments inside fl_mainbottom_content, and
 * floating overlays for an advert, a civilization-practice entry and daily sign-in sit above them.
 * setChioceItem drives a tab switch. It reloads the menu rows from MenuDao, resets every tab to
 * its normal look through clearChioce and hides each created fragment. It then records the tab in
 * idnexout, highlights it and adds or shows its fragment, all in one transaction. onResume
 * re-applies the highlight from idnexout and reloads session id, token and phone from UserDao row
 * 1, which the sign-in tap and the login result branch on. Activity and permission results are
 * passed on to the fragments, and getJPushPrivacy settles push consent when the screen is created.
 */
package com.teltavia.qijiang.activity.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.teltavia.basecomponet.entity.ThemeConfigEntity;
import com.teltavia.basecomponet.utils.XHLSPUtils;
import com.teltavia.privacypolicydialog.fragment.PrivacyJPushDialogFragment;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BindThirdAccountActivity;
import com.teltavia.qijiang.activity.firstpage.F1_firstf;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.adapter.VideoAdapter;
import com.teltavia.qijiang.application.XinhualongApplication;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.AdverDao;
import com.teltavia.qijiang.dao.MenuDao;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.AdverBack;
import com.teltavia.qijiang.dataclass.AdverDataClass;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.MenuClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.fragement.CloudQiJiangV2Fragment;
import com.teltavia.qijiang.fragement.ConvenienceFragment;
import com.teltavia.qijiang.fragement.FirstColoumLunTan;
import com.teltavia.qijiang.fragement.HomePagerFragement;
import com.teltavia.qijiang.fragement.SecColFragment;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GlideUtils;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.DiaogUserIntegralSystemBindPhone;
import com.teltavia.qijiang.view.HomoPageTopBar;
import com.teltavia.qijiang.webview.controller.X5Fragment;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Works as both the activity and the click listener for the tab rows and overlay buttons;
 * initViews stores the live instance in the static field instance.
 */
public class MainActicityBottomMenu extends BaseActivity implements OnClickListener {
	/**
	 * Only checked in onRequestPermissionsResult, where a grant or denial for this code shows a
	 * toast and the result is not passed on to any fragment.
	 */
	private static final int RECORD_AUDIO_REQUEST_CODE = 126;
	public static MainActicityBottomMenu instance;
	/**
	 * The advert click reads this; while it is null, tapping the advert layout does nothing.
	 */
	private AdverBack adverDataClass;
	private FirstColoumLunTan firstColoumLunTan;
	private TextView tv_bottom_menu1, tv_bottom_menu2, tv_bottom_menu3, tv_bottom_menu4, tv_bottom_menu5;
	private HomePagerFragement mHomePagerFragement = null;
	/**
	 * fg1 through fg4 are created the first time their tab is chosen and reused after that;
	 * hideFragments hides each one that is non-null.
	 */
	private F1_firstf fg1 = null;
	private X5Fragment fg2 = null;
	private CloudQiJiangV2Fragment fg3 = null;
	private X5Fragment fg4 = null;
	private ConvenienceFragment mConvenienceFragment;
	private LinearLayout mLinearLayout;
	/**
	 * Set from resources in initViews and then replaced by setThemeSkin whenever the local theme
	 * config supplies colors; clearChioce uses color_normal and the tab highlight uses
	 * color_pressed.
	 */
	private int color_normal, color_pressed;
	/**
	 * This field and the other annotated views are not looked up in initViews, yet initViews calls
	 * setOnClickListener on two of them, so they must already hold views by then or initViews
	 * would throw.
	 */
	@BaseActivity.ID("llMainBottomMenu")
	public RelativeLayout llMainBottomMenu;
	private RelativeLayout rl_bottom_menu1, rl_bottom_menu2, rl_bottom_menu3, rl_bottom_menu4, rl_bottom_menu5;
	private ImageView iv_cloud_qijiang;
	private ImageView iv_bottom_menu1, iv_bottom_menu2, iv_bottom_menu3, iv_bottom_menu4, iv_bottom_menu5, iv_sign;
	@BaseActivity.ID("iv_advertising")
	private ImageView iv_advertising;
	@BaseActivity.ID("main_advertising_layout")
	private FrameLayout mainAdvertisingLayout;
	@BaseActivity.ID("main_advertising_close_layout")
	private LinearLayout main_advertising_close_layout;
	private FrameLayout fl_mainbottom_content;
	FragmentManager fManager;
	private int courrentChoice = 1;
	/**
	 * The tab index 1–5 last passed to setChioceItem, and 0 before the first call; onResume,
	 * updateFragmentRedPoint, onActivityResult and the overlay methods all branch on it.
	 */
	private int idnexout = 0;
	/**
	 * sessionId, token and phone are filled by getSessionIdAndToken and hold an empty string when
	 * the user row has no value; ItemOnClick and the login result branch on phone and token.
	 */
	private String sessionId = "";
	private String token = "";
	private String phone = "";
	private UserClass user;
	private boolean isshow = false;

	private boolean isAvderOnLine = false;
	private FrameLayout main_new_era_container;
	private ImageView main_new_era_iv;
	private LinearLayout main_new_era_close;

	/**
	 * Lets the first onResume skip updateFragmentRedPoint, because setChioceItem(1) in onCreate
	 * has just run it.
	 */
	Boolean isFrisrtGet = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With ADJUST_NOTHING the soft keyboard neither resizes nor pans the window, so the bottom
		// bar keeps its place when a child page shows the keyboard.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		setContentView(R.layout.main_bottommenu);
		initViews();
		getJPushPrivacy();
		// Whenever NET_ENVIRONMENT is any value other than 4, the JPush registration id is copied
		// to the clipboard and logged.
		if (Net.NET_ENVIRONMENT != 4) {
			//复制RegistrationID到剪切板
			ClipboardManager cmb = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
			ClipData clipData = ClipData.newPlainText("Label",JPushInterface.getRegistrationID(this));
			Log.d("gavin", "jpush-----RegistrationID------->" + JPushInterface.getRegistrationID(this));
			cmb.setPrimaryClip(clipData);
		}
	}
	private SecColFragment newsChildFragment;

	/**
	 * Loads user row 1. When there is no row it returns early, so sessionId, token and phone keep
	 * their earlier values instead of being cleared. An exception is printed and stops the update
	 * partway, which can leave some fields new and some old.
	 */
	private void getSessionIdAndToken(){
		try {
			user = new UserDao(getApplicationContext()).queryForId(1);
			if(null == user) return;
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
			if(TextUtils.isEmpty(user.getTelephone())){
				phone = "";
			}else{
				phone = user.getTelephone();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	@Override
	protected void onResume() {
		super.onResume();
		// The top bar is refreshed before the session is reloaded.
		newHomeTopBar.onResume();
		getSessionIdAndToken();
		// If row 1 is missing, sc is null and reading isNightStyle throws inside the try; the
		// catch only logs, and the overlay keeps its last color.
		SettingClass sc = new SettingDao(getApplicationContext()).queryForId(1);
		try {
			if(sc.isNightStyle != 0){
				// A non-zero isNightStyle lays a black tint at alpha 0x99 over the screen; zero
				// makes the overlay fully transparent.
				mLinearLayout.setBackgroundColor(Color.parseColor("#99000000"));
			}else{
				mLinearLayout.setBackgroundColor(Color.parseColor("#00000000"));
			}
		} catch (Exception e) {
			LogUtils.e("控件未初始化");
		}

		// clearChioce sets every tab to its normal icon, loaded from imageUrl + "30.png", and this
		// switch then sets only the current tab to its pressed icon, loaded from imageUrl +
		// "3.png". For imageUrl "x/", that is "x/30.png" versus "x/3.png". Without the reset, a
		// tab left earlier would keep its pressed look.
		clearChioce(); /***  重置所有导航按钮的图标和字体颜色 ***/
		switch (idnexout) {/*** 设置导航按钮对应当前页面的字体和背景颜色 ***/
			case 1:
				// Each case needs a menu row at that position. Otherwise the bundled pressed
				// drawable is used and the label keeps its current text.
				if(listMenu != null && listMenu.size()>0 && listMenu.get(0) !=null){
					iv_bottom_menu1.setImageResource(R.drawable.icon1_pressed);
					if(!TextUtils.isEmpty(listMenu.get(0).imageUrl)){
						String imageUrl = listMenu.get(0).imageUrl;
						GlideUtils.loadImageView(mContext,imageUrl+"3.png",R.drawable.icon1_pressed,iv_bottom_menu1);
					}
					tv_bottom_menu1.setText(listMenu.get(0).name);
				}else{
					iv_bottom_menu1.setImageResource(R.drawable.icon1_pressed);
				}
				tv_bottom_menu1.setTextColor(color_pressed);
				break;
			case 2:
				if(listMenu != null && listMenu.size()>1 && listMenu.get(1) !=null){
						iv_bottom_menu2.setImageResource(R.drawable.icon2_pressed);
						if(!TextUtils.isEmpty(listMenu.get(1).imageUrl)){
							String imageUrl = listMenu.get(1).imageUrl;
							GlideUtils.loadImageView(mContext,imageUrl+"3.png",R.drawable.icon2_pressed,iv_bottom_menu2);
						}
					tv_bottom_menu2.setText(listMenu.get(1).name);
				}else{
					iv_bottom_menu2.setImageResource(R.drawable.icon2_pressed);
				}
				tv_bottom_menu2.setTextColor(color_pressed);
				break;
			case 3:

				// The centre tab draws into iv_cloud_qijiang rather than iv_bottom_menu3, and its
				// bundled drawable is the same for the pressed and normal states.
				if(listMenu != null && listMenu.size()>2 && listMenu.get(2) !=null){
					iv_cloud_qijiang.setImageResource(R.drawable.icon_home_bottom_center);
					if(!TextUtils.isEmpty(listMenu.get(2).imageUrl)){
						String imageUrl = listMenu.get(2).imageUrl;
						GlideUtils.loadImageView(mContext,imageUrl+"3.png",R.drawable.icon_home_bottom_center,iv_cloud_qijiang);
					}
					tv_bottom_menu3.setText(listMenu.get(2).name);
				}else{
					iv_cloud_qijiang.setImageResource(R.drawable.icon_home_bottom_center);
				}
				tv_bottom_menu3.setTextColor(color_pressed);
				break;
			case 4:
				if(listMenu != null && listMenu.size()>3 && listMenu.get(3) !=null){
						iv_bottom_menu4.setImageResource(R.drawable.icon4_pressed);
						if(!TextUtils.isEmpty(listMenu.get(3).imageUrl)){
							String imageUrl = listMenu.get(3).imageUrl;
							GlideUtils.loadImageView(mContext,imageUrl+"3.png",R.drawable.icon4_pressed,iv_bottom_menu4);
						}
					tv_bottom_menu4.setText(listMenu.get(3).name);
				}else{
					iv_bottom_menu4.setImageResource(R.drawable.icon4_pressed);
				}
				tv_bottom_menu4.setTextColor(color_pressed);
				break;
			case 5:
				if(listMenu != null && listMenu.size()>4 && listMenu.get(4) !=null){
					iv_bottom_menu5.setImageResource(R.drawable.icon5_pressed);
					if(!TextUtils.isEmpty(listMenu.get(4).imageUrl)){
						String imageUrl = listMenu.get(4).imageUrl;
						GlideUtils.loadImageView(mContext,imageUrl+"3.png",R.drawable.icon5_pressed,iv_bottom_menu5);
					}

					tv_bottom_menu5.setText(listMenu.get(4).name);
				}else{
					iv_bottom_menu5.setImageResource(R.drawable.icon5_pressed);
				}
				tv_bottom_menu5.setTextColor(color_pressed);
				break;
			// idnexout is 0 only before any tab has been chosen; then all tabs keep the normal
			// look clearChioce gave them.
			default:
				break;
		}

		// A resume after the first one, such as returning from another activity, refreshes the red
		// point and top bar config for the current tab.
		if (!isFrisrtGet) {
			updateFragmentRedPoint();
		} else {
			isFrisrtGet = false;
		}

	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	HomoPageTopBar newHomeTopBar;

	/**
	 * Order matters here. The views and listeners come first, then the colors and theme, then
	 * fManager, because setChioceItem(1) needs the views, both colors and the fragment manager.
	 */
	public void initViews() {
		main_signin_layout = (FrameLayout) findViewById(R.id.main_signin_layout);
		main_signin_close_layout = (LinearLayout) findViewById(R.id.main_signin_close_layout);
		iv_sign = (ImageView) findViewById(R.id.iv_sign);
		// The sign-in image uses ItemOnClick, which branches on login state. Every other clickable
		// view here goes to this activity's onClick.
		findViewById(R.id.iv_sign).setOnClickListener(new ItemOnClick());
		findViewById(R.id.main_signin_close_layout).setOnClickListener(this);

		main_new_era_container = (FrameLayout) findViewById(R.id.main_new_era_container);
		main_new_era_iv = (ImageView) findViewById(R.id.main_new_era_iv);
		main_new_era_close = (LinearLayout) findViewById(R.id.main_new_era_close);
		main_new_era_iv.setOnClickListener(this);
		main_new_era_close.setOnClickListener(this);

		newHomeTopBar = (HomoPageTopBar) findViewById(R.id.newHomeTopBar);


		iv_bottom_menu1 = (ImageView) findViewById(R.id.iv_bottom_menu1);
		iv_bottom_menu2 = (ImageView) findViewById(R.id.iv_bottom_menu2);
		iv_bottom_menu3 = (ImageView) findViewById(R.id.iv_bottom_menu3);
		iv_cloud_qijiang = (ImageView) findViewById(R.id.iv_cloud_qijiang);
		iv_bottom_menu4 = (ImageView) findViewById(R.id.iv_bottom_menu4);
		iv_bottom_menu5 = (ImageView) findViewById(R.id.iv_bottom_menu5);
		tv_bottom_menu1 = (TextView) findViewById(R.id.tv_bottom_menu1);
		tv_bottom_menu2 = (TextView) findViewById(R.id.tv_bottom_menu2);
		tv_bottom_menu3 = (TextView) findViewById(R.id.tv_bottom_menu3);
		tv_bottom_menu4 = (TextView) findViewById(R.id.tv_bottom_menu4);
		tv_bottom_menu5 = (TextView) findViewById(R.id.tv_bottom_menu5);
		rl_bottom_menu1 = (RelativeLayout) findViewById(R.id.rl_bottom_menu1);
		rl_bottom_menu2 = (RelativeLayout) findViewById(R.id.rl_bottom_menu2);
		rl_bottom_menu3 = (RelativeLayout) findViewById(R.id.rl_bottom_menu3);
		rl_bottom_menu4 = (RelativeLayout) findViewById(R.id.rl_bottom_menu4);
		rl_bottom_menu5 = (RelativeLayout) findViewById(R.id.rl_bottom_menu5);
		rl_bottom_menu1.setOnClickListener(this);
		rl_bottom_menu2.setOnClickListener(this);
		rl_bottom_menu3.setOnClickListener(this);
		rl_bottom_menu4.setOnClickListener(this);
		rl_bottom_menu5.setOnClickListener(this);

		mLinearLayout = (LinearLayout) findViewById(R.id.lldaynighmode);

		main_advertising_close_layout.setOnClickListener(this);
		mainAdvertisingLayout.setOnClickListener(this);
		// These resource colors are defaults only; setThemeSkin replaces each one that the theme
		// config supplies.
		color_normal = getResources().getColor(R.color.all_9f);
		color_pressed = getResources().getColor(R.color.orangeone);


		setThemeSkin();

		fManager = getSupportFragmentManager();
		instance = this;

		//设置默认页
		mListColumns = getCoumnsDataFromDb("0", "1");
		// Tab 1 is the starting page, and this first call also sets idnexout to 1.
		setChioceItem(1);

		XinhualongApplication.getInstance().removeActivity(this);
		XinhualongApplication.getInstance().addActivity(this);
	}

	private DiaogUserIntegralSystemBindPhone dialog;

	private LinearLayout main_signin_close_layout;
	private FrameLayout main_signin_layout;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			//广告位关闭
			case R.id.main_advertising_close_layout:
				try {
					// Stores the close time on advert row 1. A missing row or a failed update is
					// only printed, and the layout below is hidden either way.
					AdverDataClass  adc= new AdverDao(mContext).queryForId(1);
					adc.setId(1);
					adc.setColseTime(BaseTools.getInstance().getUnFormatTime());
					new AdverDao(mContext).update(adc);
				} catch (Exception e) {
					e.printStackTrace();
				}
				mainAdvertisingLayout.setVisibility(View.GONE);
				break;
			case R.id.main_advertising_layout:
				if (adverDataClass == null) {
					break;
				}
				WebViewIntentParam param1 = new WebViewIntentParam();
				param1.setHideBottom(true);
				param1.setBackMenu(true);
				param1.setHideTop(false);
				param1.setHideTopMore(false);

				// Copies the advert's fields into a news item so the shared web view screen can
				// show and share it. positionId fills both id and informationId, and the fixed
				// sourceType and detailViewType values are passed through as they are.
				NewListItemDataClass.NewListInfo info1 = new NewListItemDataClass.NewListInfo();
				info1.id = adverDataClass.data.positionId+"";
				info1.informationId = adverDataClass.data.positionId+"";
				info1.sourceType = "27";
				info1.synopsis = adverDataClass.data.shareDescription;
				info1.detailViewType = "14";
				info1.url = adverDataClass.data.link;
				info1.shareUrl = adverDataClass.data.shareUrlQQ;
				info1.shareImgUrl = adverDataClass.data.shareImgUrl;
				info1.title = adverDataClass.data.title;
				info1.shareTitle = adverDataClass.data.shareTitle;

				IntentManager.intentToX5WebView(mContext,param1,info1);
				break;

			case R.id.rl_bottom_menu1:
				courrentChoice = 1;
				setChioceItem(1);
				break;

			case R.id.rl_bottom_menu2:
				courrentChoice = 2;
				setChioceItem(2);
				// Leaving for tabs 2, 3, 4 or 5 pauses video through VideoAdapter.setVideoPause;
				// choosing tab 1 does not.
				VideoAdapter.setVideoPause();
				break;
			case R.id.rl_bottom_menu3:
				courrentChoice = 3;
				setChioceItem(3);

				VideoAdapter.setVideoPause();
				break;
			case R.id.rl_bottom_menu4:
				courrentChoice = 4;
				setChioceItem(4);

				VideoAdapter.setVideoPause();
				break;
			case R.id.rl_bottom_menu5:
				// The menu is reloaded first because tab 5 opens only when MenuDao holds at least
				// five rows. With fewer rows a "not open yet" toast is shown and courrentChoice,
				// idnexout and the visible fragment stay as they were.
				listMenu = (ArrayList<MenuClass>) new MenuDao(getApplicationContext()).queryForAll();
				if(listMenu == null || listMenu.size() <5){
					ToastUtils.showShort("还未开放");
				}else{
					courrentChoice = 5;
					setChioceItem(5);

					VideoAdapter.setVideoPause();
				}
				break;


			//关闭新时代文明实践入口
			case R.id.main_new_era_close:
				main_new_era_container.setVisibility(View.GONE);
				break;

			case R.id.main_new_era_iv: //跳转新时代文明实践中心 WebView
				// Opens the entry in the web view with the bottom bar hidden, a back button shown,
				// and a titled top bar without its more button.
				WebViewIntentParam param = new WebViewIntentParam();
				param.setHideBottom(true);
				param.setBackMenu(true);

				param.setHideTop(false);
				param.setHideTopMore(true);
				param.setTitleTop("新时代文明实践中心");

				NewListItemDataClass.NewListInfo info = new NewListItemDataClass.NewListInfo();
				info.setUrl("https://civilization-practice.example/");

				IntentManager.intentToX5WebView(mContext, param, info);
				break;

			case R.id.main_signin_close_layout://签到悬浮页面关闭
				// Clearing showSign keeps the sign-in overlay hidden for the rest of this
				// activity's life, because showFloatSignin requires showSign to be true.
				showSign = false;
				main_signin_layout.setVisibility(View.GONE);
				break;
		}
	}
	private ArrayList<GetColumnRequestDataClass.ColumnsInfo> mListColumns = new ArrayList<>();

	/**
	 * Builds a column query filtered on both codes and sorted ascending by sortid. It returns null
	 * instead of an empty list on SQLException, so callers must check for null.
	 */
	private ArrayList<GetColumnRequestDataClass.ColumnsInfo> getCoumnsDataFromDb(String parentCode, String isSelected) {

		try {
			DatabaseHelper databaseHelper = DatabaseHelper.getHelper(this);
			return (ArrayList) databaseHelper.getDao(GetColumnRequestDataClass.ColumnsInfo.class).queryBuilder().orderBy("sortid", true).where().eq("parentCode", parentCode).and().eq("isSelected", isSelected).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	private ArrayList<MenuClass> listMenu;

	public void setChioceItem(int index) {
		// The menu field is refreshed on every switch, so labels and icon URLs follow the latest
		// rows in MenuDao.
		listMenu = (ArrayList<MenuClass>)new MenuDao(getApplicationContext()).queryForAll();
		FragmentTransaction fTransaction = fManager.beginTransaction();
		clearChioce();
		hideFragments(fTransaction);
		// idnexout is set before the switch. An index outside 1–5 still hides every fragment and
		// shows none.
		idnexout = index;
		switch (index) {/*** 第一步：设置导航按钮对应当前页面的字体和背景颜色 ***/
			case 1:

				if(listMenu != null && listMenu.size()>0 && listMenu.get(0) !=null){
					iv_bottom_menu1.setImageResource(R.drawable.icon1_pressed);
					if(!TextUtils.isEmpty(listMenu.get(0).imageUrl)){
						String imageUrl = listMenu.get(0).imageUrl;
						GlideUtils.loadImageView(mContext,imageUrl+"3.png",R.drawable.icon1_pressed,iv_bottom_menu1);
					}
					tv_bottom_menu1.setText(listMenu.get(0).name);
				}else{
					iv_bottom_menu1.setImageResource(R.drawable.icon1_pressed);
				}

				tv_bottom_menu1.setTextColor(color_pressed);

				// fg1 is created once and shown again on later visits, so its state survives tab
				// switches.
				if (fg1 == null) {/*** 第二步：添加fragment，显示或者隐藏fragement ***/
					fTransaction.add(R.id.fl_mainbottom_content, fg1 = new F1_firstf());
				} else {
					fTransaction.show(fg1);
				}

				break;
			case 2:

				if(listMenu != null && listMenu.size()>1 && listMenu.get(1) !=null){
					String name = listMenu.get(1).name;
					iv_bottom_menu2.setImageResource(R.drawable.icon2_pressed);
					if(!TextUtils.isEmpty(listMenu.get(1).imageUrl)){
						String imageUrl = listMenu.get(1).imageUrl;
						GlideUtils.loadImageView(mContext,imageUrl+"3.png",R.drawable.icon2_pressed,iv_bottom_menu2);
					}
					tv_bottom_menu2.setText(listMenu.get(1).name);
				}else{
					iv_bottom_menu2.setImageResource(R.drawable.icon2_pressed);
				}
				tv_bottom_menu2.setTextColor(color_pressed);


				/*** columnsUrl为空时显示ConvenienceFragment，否则用网页显示 ***/
				if (listMenu == null || listMenu.size() < 2 || listMenu.get(1) == null || TextUtils.isEmpty(listMenu.get(1).columnsUrl)) {
					if (mConvenienceFragment == null) {
						fTransaction.add(R.id.fl_mainbottom_content, mConvenienceFragment = new ConvenienceFragment());
					} else {
						fTransaction.show(mConvenienceFragment);
					}
				} else {
					if (fg2 == null) {/*** 第二步：添加fragment，显示或者隐藏fragement ***/
						fTransaction.add(R.id.fl_mainbottom_content, fg2 = IntentManager.getX5Fragment(listMenu.get(1).columnsUrl, ""));
					} else {
						fTransaction.show(fg2);
					}
				}
				break;
			case 3:
				if(listMenu != null && listMenu.size()>2 && listMenu.get(2) !=null){
					iv_cloud_qijiang.setImageResource(R.drawable.icon_home_bottom_center);
					if(!TextUtils.isEmpty(listMenu.get(2).imageUrl)){
						String imageUrl = listMenu.get(2).imageUrl;
						GlideUtils.loadImageView(mContext,imageUrl+"3.png",R.drawable.icon_home_bottom_center,iv_cloud_qijiang);
					}
					tv_bottom_menu3.setText(listMenu.get(2).name);
				}else{
					iv_cloud_qijiang.setImageResource(R.drawable.icon_home_bottom_center);
				}
				tv_bottom_menu3.setTextColor(color_pressed);

				if (fg3 == null) {/*** 第二步：添加fragment，显示或者隐藏fragement ***/
					fTransaction.add(R.id.fl_mainbottom_content, fg3 = CloudQiJiangV2Fragment.newInstance());
				} else {
					fTransaction.show(fg3);
				}

				break;
			case 4:
				if(listMenu != null && listMenu.size()>3 && listMenu.get(3) !=null){
					String name = listMenu.get(3).name;
					iv_bottom_menu4.setImageResource(R.drawable.icon4_pressed);
					if(!TextUtils.isEmpty(listMenu.get(3).imageUrl)){
						String imageUrl = listMenu.get(3).imageUrl;
						GlideUtils.loadImageView(mContext,imageUrl+"3.png",R.drawable.icon4_pressed,iv_bottom_menu4);
					}
					tv_bottom_menu4.setText(listMenu.get(3).name);
				}else{
					iv_bottom_menu4.setImageResource(R.drawable.icon4_pressed);
				}
				tv_bottom_menu4.setTextColor(color_pressed);
				// When fg4 does not exist yet and there are fewer than four menu rows, nothing is
				// added, so the content area stays empty after every fragment was hidden.
				if (fg4 == null) {/*** 第二步：添加fragment，显示或者隐藏fragement ***/
					if (listMenu != null && listMenu.size() > 3 && listMenu.get(3) != null) {
						fTransaction.add(R.id.fl_mainbottom_content, fg4 = IntentManager.getX5Fragment(listMenu.get(3).columnsUrl, ""));
					}
				} else {
					fTransaction.show(fg4);
				}
				break;
			case 5:
				if(listMenu != null && listMenu.size()>4 && listMenu.get(4) !=null){
					String title = listMenu.get(4).name;
					iv_bottom_menu5.setImageResource(R.drawable.icon5_pressed);
					if(!TextUtils.isEmpty(listMenu.get(4).imageUrl)){
						String imageUrl = listMenu.get(4).imageUrl;
						GlideUtils.loadImageView(mContext, imageUrl+"3.png",R.drawable.icon5_pressed,iv_bottom_menu5);
					}

					tv_bottom_menu5.setText(listMenu.get(4).name);
				}else{
					iv_bottom_menu5.setImageResource(R.drawable.icon5_pressed);
				}
				tv_bottom_menu5.setTextColor(color_pressed);

				if (newsChildFragment == null) {
					/*** 第二步：添加fragment，显示或者隐藏fragement ***/
					GetColumnRequestDataClass.ColumnsInfo  columnsInfo = new GetColumnRequestDataClass.ColumnsInfo();
					// Passes the fifth selected column when mListColumns has one, else an empty
					// ColumnsInfo, so SecColFragment always receives an object.
					fTransaction.add(R.id.fl_mainbottom_content, this.newsChildFragment = SecColFragment.newInstance( mListColumns!=null&&mListColumns.size()>4&&mListColumns.get(4)!=null?mListColumns.get(4):columnsInfo));
				} else {
					fTransaction.show(newsChildFragment);
				}
				break;
			default:
				break;
		}

		// Leaving tab 1 hides all three overlays. Coming back to tab 1 brings the civilization
		// entry and sign-in back only when fg1 sits at F1_firstf.SHOW_CHECK_POS.
		if (index != 1) {
			main_new_era_container.setVisibility(View.GONE);
			mainAdvertisingLayout.setVisibility(View.GONE);
			main_signin_layout.setVisibility(View.GONE);
		} else {
			if (fg1!=null&&fg1.mCurrentPosition ==F1_firstf.SHOW_CHECK_POS) { //当前显示签到推广
				showFloatAdver(true);
			}
		}

		// Every hide, add and show above goes into this one commit, so the old page disappears and
		// the new one appears together.
		fTransaction.commit();
		updateFragmentRedPoint();
	}

	/**
	 * Refreshes the red point and then sets the top bar config, passing true only for tab 1. When
	 * idnexout is 0, the config is left unchanged.
	 */
	public void updateFragmentRedPoint() {
		newHomeTopBar.updateRedPoint();
		switch (idnexout) {
			case 1:
				newHomeTopBar.setTopConfig("", true);
				break;
			case 2:
				newHomeTopBar.setTopConfig("", false);
				break;
			case 3:
				newHomeTopBar.setTopConfig("", false);
				break;
			case 4:
				newHomeTopBar.setTopConfig("", false);
				break;
			case 5:
				newHomeTopBar.setTopConfig("", false);
				break;
			default:
				break;
		}
	}

	/**
	 * Hides every fragment that has been created; the caller then adds or shows only the one for
	 * the chosen tab.
	 */
	private void hideFragments(FragmentTransaction fragmentTransaction) {/*** 隐藏所有fragment ***/
		if (mHomePagerFragement != null) {
			fragmentTransaction.hide(mHomePagerFragement);
		}
		if (fg1 != null) {/*** 如果不为空，则隐藏 ***/
			fragmentTransaction.hide(fg1);
		}
		if (fg2 != null) {
			fragmentTransaction.hide(fg2);
		}
		if (fg3 != null) {
			fragmentTransaction.hide(fg3);
		}
		if (fg4 != null) {
			fragmentTransaction.hide(fg4);
		}
		if (newsChildFragment!=null){
			fragmentTransaction.hide(newsChildFragment);
		}

		if (mConvenienceFragment != null) {
			fragmentTransaction.hide(mConvenienceFragment);
		}

		if (mConvenienceFragment != null) {
			fragmentTransaction.hide(mConvenienceFragment);
		}

	}

	/** * 切换图片至暗色 */
	public void clearChioce() {

		// A local list is used here, so this reload does not replace the activity's listMenu
		// field.
		ArrayList<MenuClass> listMenu = (ArrayList<MenuClass>)new MenuDao(getApplicationContext()).queryForAll();
		// With menu rows, each tab that has a row gets its normal icon and label, and the centre
		// tab keeps the same drawable in both states. With no rows, bundled normal icons are used
		// and the labels are left as they are.
		if( listMenu !=null && listMenu.size() > 0){
			if(listMenu != null && listMenu.size()>0 && listMenu.get(0) !=null){
				iv_bottom_menu1.setImageResource(R.drawable.icon1_normal);
				if(!TextUtils.isEmpty(listMenu.get(0).imageUrl)){
					String imageUrl = listMenu.get(0).imageUrl;
					GlideUtils.loadImageView(mContext,imageUrl+"30.png",R.drawable.icon1_normal,iv_bottom_menu1);
				}
				tv_bottom_menu1.setText(listMenu.get(0).name);
			}
			if(listMenu != null && listMenu.size()>1 && listMenu.get(1) !=null){
				iv_bottom_menu2.setImageResource(R.drawable.icon2_normal);
				if(!TextUtils.isEmpty(listMenu.get(1).imageUrl)){
					String imageUrl = listMenu.get(1).imageUrl;
					GlideUtils.loadImageView(mContext,imageUrl+"30.png",R.drawable.icon2_normal,iv_bottom_menu2);
				}
				tv_bottom_menu2.setText(listMenu.get(1).name);
			}
			if(listMenu != null && listMenu.size()>2 && listMenu.get(2) !=null){
				iv_cloud_qijiang.setImageResource(R.drawable.icon_home_bottom_center);
				if(!TextUtils.isEmpty(listMenu.get(2).imageUrl)){
					String imageUrl = listMenu.get(2).imageUrl;
					GlideUtils.loadImageView(mContext,imageUrl+"30.png",R.drawable.icon_home_bottom_center, iv_cloud_qijiang);
				}
				tv_bottom_menu3.setText(listMenu.get(2).name);
			}

			if(listMenu != null && listMenu.size()>3 && listMenu.get(3) !=null){
				iv_bottom_menu4.setImageResource(R.drawable.icon4_normal);
				if(!TextUtils.isEmpty(listMenu.get(3).imageUrl)){
					String imageUrl = listMenu.get(3).imageUrl;
					GlideUtils.loadImageView(mContext,imageUrl+"30.png",R.drawable.icon4_normal,iv_bottom_menu4);
				}
				tv_bottom_menu4.setText(listMenu.get(3).name);
			}
			if(listMenu != null && listMenu.size()>4 && listMenu.get(4) !=null){
				iv_bottom_menu5.setImageResource(R.drawable.icon5_normal);
				if(!TextUtils.isEmpty(listMenu.get(4).imageUrl)){
					String imageUrl = listMenu.get(4).imageUrl;
					GlideUtils.loadImageView(mContext,imageUrl+"30.png",R.drawable.icon5_normal, iv_bottom_menu5);
				}
				tv_bottom_menu5.setText(listMenu.get(4).name);
			}
			tv_bottom_menu1.setTextColor(color_normal);
			tv_bottom_menu2.setTextColor(color_normal);
			tv_bottom_menu3.setTextColor(color_normal);
			tv_bottom_menu4.setTextColor(color_normal);
			tv_bottom_menu5.setTextColor(color_normal);
		}else{
			iv_bottom_menu1.setImageResource(R.drawable.icon1_normal);
			tv_bottom_menu1.setTextColor(color_normal);
			iv_bottom_menu2.setImageResource(R.drawable.icon2_normal);
			tv_bottom_menu2.setTextColor(color_normal);
			iv_cloud_qijiang.setImageResource(R.drawable.icon_home_bottom_center);
			tv_bottom_menu3.setTextColor(color_normal);
			iv_bottom_menu4.setImageResource(R.drawable.icon4_normal);
			tv_bottom_menu4.setTextColor(color_normal);
			iv_bottom_menu5.setImageResource(R.drawable.icon5_normal);
			tv_bottom_menu5.setTextColor(color_normal);
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the video player handles the press, for example by leaving fullscreen, the key
		// stops here.
		boolean isVideoPlaying = JZVideoPlayerStandard.backPress();
		if (isVideoPlaying) return false;
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return super.onKeyUp(keyCode, event);
		}
		// Volume, delete, power and menu return false so the system handles them. Any other key
		// press, back included, is consumed here.
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_DOWN://手机音量-
			case KeyEvent.KEYCODE_VOLUME_UP://手机音量+
			case KeyEvent.KEYCODE_DEL://删除键
			case KeyEvent.KEYCODE_POWER://电源键
			case KeyEvent.KEYCODE_MENU://菜单键
				return false;
			default:
				// When the video popup flag is set, this press only clears the flag and the exit
				// countdown does not start.
				if ((Boolean) SPreferencesmyy.getData(getApplicationContext(), "isVideoPopShow", false)) {
					SPreferencesmyy.setData(getApplicationContext(), "isVideoPopShow", false);
				} else {
					exitPressAgain();
				}
				return true;
		}
	}

	/**
	 *判断是否为两次点击
	 */
	private void exitPressAgain() {
		// Exits only when two presses fall within 2000 ms. A press at t=10000 shows the toast and
		// stores 10000; a second press at 11500 gives 1500, so finish runs. A second press at
		// 12500 gives 2500, which shows the toast again and stores 12500. Because exitTime starts
		// at 0, the first press always shows the toast.
		if (System.currentTimeMillis() - exitTime > 2000) {
			BaseTools.getInstance().showToast(getApplicationContext(), "再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {
			finish();
		}
	}

	private long exitTime = 0;

	public void setMainBottomVisible() {
		// isShown is also false when an ancestor is hidden, so VISIBLE can be set again on a view
		// that is already VISIBLE; that makes no difference.
		if (!llMainBottomMenu.isShown()) {
			llMainBottomMenu.setVisibility(View.VISIBLE);
		}
	}

	public void setMainBottomGone() {
		if (llMainBottomMenu.isShown()) {
			llMainBottomMenu.setVisibility(View.GONE);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share SDK gets every result first, before the fragments and the cases below.
		UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);

		// Results go only to the fragments of the current tab. On tab 2 both fg2 and
		// mConvenienceFragment receive them when both exist.
		if (fg1 != null && idnexout == 1) {
			fg1.onActivityResult(requestCode, resultCode, data);
		}
		if (fg2 != null && idnexout == 2) {
			fg2.onActivityResult(requestCode, resultCode, data);
		}

		if (mConvenienceFragment != null && idnexout == 2) {
			mConvenienceFragment.onActivityResult(requestCode, resultCode, data);
		}

		if (fg3 != null && idnexout == 3) {
			fg3.onActivityResult(requestCode, resultCode, data);
		}
		if (fg4 != null && idnexout == 4) {
			fg4.onActivityResult(requestCode, resultCode, data);
		}

		if (newsChildFragment!= null && idnexout == 5) {
			newsChildFragment.onActivityResult(requestCode, resultCode, data);
		}

		// Only RESULT_OK results go on to the login and scan cases; cancelled ones stop after
		// being passed to the fragments.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// The request code used by ItemOnClick to start the login page. After
				// login, a user with no phone gets the bind-phone dialog; otherwise sign-in status
				// is refreshed.
				case UserIntegralSystem.USERINTEGRALSYSTEMREQUESTCODEFORLOGIN:
					// Reloads the session first, so phone reflects the account that just logged
					// in.
					getSessionIdAndToken();
					if(TextUtils.isEmpty(phone)){
						dialog = null;
						dialog = new DiaogUserIntegralSystemBindPhone(this);
						dialog.setTextView1ClickListener(new OnClickListener() {
							public void onClick(View v) {
								Intent intent = new Intent(MainActicityBottomMenu.this,
										BindThirdAccountActivity.class);
								startActivity(intent);
								if (dialog != null && dialog.isShowing()) {
									dialog.dismiss();
								}
							}
						});
						dialog.setTextView2ClickListener(new OnClickListener() {
							public void onClick(View v) {
								if (dialog != null && dialog.isShowing()) {
									dialog.dismiss();
								}
							}
						});
					}else{
						// The inflater overload runs only when the sign-in overlay is on screen
						// after the first check.
						UserIntegralSystem.getInstance().homeIntegralIsSignIn(this,main_signin_layout);
						if (main_signin_layout != null && main_signin_layout.isShown()) {
							UserIntegralSystem.getInstance().homeIntegralIsSignIn(getLayoutInflater(), this, main_signin_layout);
						}
					}
					break;
				case 30001:
					if (null == data) return;

					String codeContent = data.getStringExtra("codedContent");

					//定义成bitmap格式
					Bitmap codeBitMap = data.getParcelableExtra("codedBitmap");

					if (codeContent.startsWith("http://") || codeContent.startsWith("https://")) {
						WebViewIntentParam param = new WebViewIntentParam();
						param.setHideTop(false);
						param.setTitleTop("扫一扫");
						param.setHideTopMore(true);
						IntentManager.intentToX5WebView(mContext,param,IntentManager.setInfoUrl(codeContent.trim()));
					} else {
						BaseTools.getInstance().alertDialog(this, "扫描结果", codeContent);
					}
					break;

			}
		}

	}

	//签到悬浮页面
	private boolean showSign = true;

	//签到悬浮页面显示和隐藏
	public void showFloatSignin(boolean isshowSign) {
		/**签到*/
		if (idnexout == 1 && isshowSign && showSign) { //首页展示签到页面
			// The overlay is fetched only when three things hold: tab 1 is current, the caller
			// asks for it and the user has not closed it (showSign). In every other case it is
			// hidden.
			UserIntegralSystem.getInstance().getSignStatus(this, main_signin_layout);
		} else {
			main_signin_layout.setVisibility(View.GONE);
		}
	}
	//新时代广告可见才会显示签到按钮
	public void showFloatAdver(boolean isshowAdver) {
		// The civilization entry and the sign-in overlay take the same flag, so sign-in can only
		// appear while the entry is allowed on tab 1.
		if (idnexout == 1 && isshowAdver) {
			main_new_era_container.setVisibility(View.VISIBLE);
		} else {
			main_new_era_container.setVisibility(View.GONE);
		}

		showFloatSignin(isshowAdver);
	}

	/**
	 * The sign-in tap has three paths. No phone and no token opens phone login for the result
	 * USERINTEGRALSYSTEMREQUESTCODEFORLOGIN. A token without a phone builds the bind-phone dialog.
	 * A phone present signs in directly.
	 */
	private class ItemOnClick implements OnClickListener {
		/**
		 * This dialog field belongs to the listener and is separate from the activity's dialog, so
		 * the nested listeners dismiss the dialog built here.
		 */
		private DiaogUserIntegralSystemBindPhone dialog;
		private int type;
		public ItemOnClick() {
		}
		public ItemOnClick(int type) {
			this.type = type;
		}
		public void onClick(View v) {
			if(TextUtils.isEmpty(phone)){
				if(TextUtils.isEmpty(token)){
					Intent intent = new Intent(MainActicityBottomMenu.this,
							LoginActivity.class);
					intent.putExtra("isOnlyPhoneLogin", true);
					// The login result returns to onActivityResult under this request code, which
					// reloads the session and either builds the bind-phone dialog or checks
					// sign-in status.
					startActivityForResult(intent,UserIntegralSystem.USERINTEGRALSYSTEMREQUESTCODEFORLOGIN);
				}else{
					dialog = null;
					dialog = new DiaogUserIntegralSystemBindPhone(MainActicityBottomMenu.this);
					dialog.setTextView1ClickListener(new OnClickListener() {
						public void onClick(View v) {
							Intent intent = new Intent(MainActicityBottomMenu.this,
									BindThirdAccountActivity.class);
							startActivity(intent);
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
						}
					});
					dialog.setTextView2ClickListener(new OnClickListener() {
						public void onClick(View v) {
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
						}
					});
				}

			}else{
				UserIntegralSystem.getInstance().homeUserIntegralSign(getLayoutInflater(), MainActicityBottomMenu.this, main_signin_layout);
			}
		}
	}



	@Override
	public void onBackPressed() {
		/** 如果是全屏则先退出全屏 **/
		if (JZVideoPlayerStandard.backPress()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Returning false leaves fling gestures unhandled by this screen.
		return false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode,permissions,grantResults);
		if (requestCode == RECORD_AUDIO_REQUEST_CODE){//录音
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				showToast("授权成功");
			}else{
				showToast("授权失败");
			}
		}else {
			// Codes other than the audio one go to fg1–fg4 and newsChildFragment whenever they
			// exist, whatever tab is current.
			if (fg1!=null){
				fg1.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
			if (fg2!=null){
				fg2.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
			if (fg3!=null){
				fg3.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
			if (fg4!=null){
				fg4.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
			if (newsChildFragment!=null){
				newsChildFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}

	}

	private void setThemeSkin() {
		// Each of the three bottom-bar colors uses the theme value when it is present and a
		// resource color otherwise. Theme strings must be in a format Color.parseColor accepts,
		// such as #RRGGBB; it throws IllegalArgumentException for anything else.
		ThemeConfigEntity themeConfigEntity = BaseTools.getInstance().getThemeConfigEntityLocal();
		// 主题色
		if (themeConfigEntity != null && !TextUtils.isEmpty(themeConfigEntity.getThemeBottomCheckedColor())) {
			color_pressed = Color.parseColor(themeConfigEntity.getThemeBottomCheckedColor());
		}else {
			color_pressed = getResources().getColor(R.color.orangeone);
		}

		if (themeConfigEntity != null && !TextUtils.isEmpty(themeConfigEntity.getThemeBottomUncheckedColor())) {
			color_normal = Color.parseColor(themeConfigEntity.getThemeBottomUncheckedColor());
		}else {
			color_normal = getResources().getColor(R.color.all_9f);
		}

		if (themeConfigEntity != null && !TextUtils.isEmpty(themeConfigEntity.getThemeBottomNavBgcolor())) {
			findViewById(R.id.ll_main_bottom_bg).setBackgroundColor(Color.parseColor(themeConfigEntity.getThemeBottomNavBgcolor()));
		}else {
			findViewById(R.id.ll_main_bottom_bg).setBackgroundColor(getResources().getColor(R.color.f5));
		}
	}

	private void getJPushPrivacy() {
		// When push consent is already stored as granted, JPush starts at once, before the consent
		// dialog check below.
		if ((Boolean) SPreferencesmyy.getData(mContext, Configs.PUSH_AUTHORIZE, false)) {
			XinhualongApplication.getApp().initJpush();
		}

		// Setting row 1 is loaded once here and updated by whichever branch runs below, so isPush
		// follows the consent choice.
		final SettingClass sc = new SettingDao(mContext).queryForId(1);
		// The shown flag is read through SPreferencesmyy from the top activity, but both dialog
		// callbacks write it through XHLSPUtils under the same key.
		boolean isShowed = (Boolean) SPreferencesmyy.getData(ActivityUtils.getTopActivity(), "KEY_PRIVACY_JPUSH_IS_SHOWED", false);

		if (!isShowed) {
			// The dialog appears only while the shown flag is false. Both callbacks set that flag,
			// and only the accept callback starts JPush.
			PrivacyJPushDialogFragment.show(() -> {
				XHLSPUtils.getInstance().put("KEY_PRIVACY_JPUSH_IS_SHOWED", true); // 弹框是否显示过
				XHLSPUtils.getInstance().put("KET_JPUSH2", true); // true 同意，false不同意


				XinhualongApplication.getInstance().initJpush();

				sc.setId(1);
				sc.setIsPush(1);
				new SettingDao(MainActicityBottomMenu.this).update(sc);

				return null;
			}, () -> {
				XHLSPUtils.getInstance().put("KEY_PRIVACY_JPUSH_IS_SHOWED", true); // 弹框是否显示过
				XHLSPUtils.getInstance().put("KET_JPUSH2", false); // true 同意，false不同意

				sc.setId(1);
				sc.setIsPush(0);
				new SettingDao(MainActicityBottomMenu.this).update(sc);

				return null;
			});
		} else {
			// After the dialog has been answered, each creation copies the stored choice
			// KET_JPUSH2 into isPush as 1 or 0, which keeps the settings row matching the user's
			// answer.
			sc.setIsPush(XHLSPUtils.getInstance().getBoolean("KET_JPUSH2") ? 1 : 0);
			new SettingDao(MainActicityBottomMenu.this).update(sc);
		}
	}

}
