/*
 * Shows the fourth bottom-tab page: a column indicator above a pager, with one fragment per
 * column, picked by the column's template code. Columns come from a local ORMLite table, filtered
 * by the fourth menu row's parent code and an isSelected flag. They are kept in parallel lists of
 * display names and flag keys (name plus template code), and the flag keys index a map of column
 * info and a cache of built fragments. When the sort screen returns, the new order and selection
 * are written back to the table, cached fragments are reused, and the indicator and adapter are
 * refreshed. For forum-template columns, a pair of shoot toggles picks which list the current page
 * shows.
 */
package com.teltavia.qijiang.activity.fourpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.ChannelActivity;
import com.teltavia.qijiang.activity.NewsSearchActivity;
import com.teltavia.qijiang.activity.firstpage.PersonalCenterActivity;
import com.teltavia.qijiang.adapter.NewsFragmentPagerAdapter;
import com.teltavia.qijiang.common.ShowMessage;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.MenuDao;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.MenuClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.fragement.BusinessInfoFragment;
import com.teltavia.qijiang.fragement.ConvenienceFragment;
import com.teltavia.qijiang.fragement.HotlineFragment;
import com.teltavia.qijiang.fragement.NewListFragement;
import com.teltavia.qijiang.fragement.NewPoliticsPlfFragment;
import com.teltavia.qijiang.fragement.NomalLinkFragment;
import com.teltavia.qijiang.fragement.SceneryFragment;
import com.teltavia.qijiang.fragement.UpdateProblemFrageMent;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.BounceScrollView;
import com.teltavia.qijiang.view.CircleImageView;
import com.teltavia.qijiang.view.MyViewPagerScrollble;
import com.teltavia.qijiang.view.TypefaceViewPagerIndicator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class F4_fourf extends BaseFragement implements View.OnClickListener {
	// 底部切换导航模块
	public MyViewPagerScrollble mViewPagerFour;
	/**
	 * Scratch holders: each loop iteration assigns a fresh object, so every map entry is a
	 * distinct copy and not one shared instance.
	 */
	private GetColumnRequestDataClass.ColumnsInfo mColumnsInfoDbFour, mColumnsInfoAddFour;
	private NewsFragmentPagerAdapter mAdapetrFour;// 适配器

	private TypefaceViewPagerIndicator mIndicatorFour;
	public View mine_new_information;

	private ArrayList<String> mDatasIsShowFour;// 底导航切换+更多顶导航切换+搜索顶导航切换----显示的字段
	private ArrayList<String> mDatasFourTemp;// 底导航切换+更多顶导航切换+搜索顶导航切换----显示的字段---临时存放，处理用
	/**
	 * Each key is name + templetCode; for example, a column named "热线" with template
	 * "HOT_PHONE_PLF" gives the key "热线HOT_PHONE_PLF". Position i in this list is meant to match
	 * position i in mDatasIsShowFour and in the pager.
	 */
	private ArrayList<String> mDatasFlagFour;//标志
	/**
	 * Names the sort screen returned as hidden; onActivityResult sets isSelected to 0 for each of
	 * them.
	 */
	private ArrayList<String> mDatasNoSelectorFour;
	/**
	 * Column info keyed by the same flag keys as mDatasFlagFour; if two columns share a name and
	 * template, the later one replaces the earlier.
	 */
	private Map<String,GetColumnRequestDataClass.ColumnsInfo> mListColumnsInfoFour;
	private BounceScrollView mScrollViewFour;
	private String parentCodeFour;
	private View mViewFour = null;
	private RelativeLayout mRotatImageViewFour;
	/**
	 * Pager pages in display order; it is cleared and refilled in place, and the adapter is built
	 * from it.
	 */
	private ArrayList<Fragment> fragmentsFour = new ArrayList<Fragment>();
	/**
	 * Fragment cache keyed by flag key. It survives a sort change, so a column that stays visible
	 * keeps its existing fragment instead of getting a new one.
	 */
	private Map<String,Fragment> fragmentsFourTemp = new HashMap<>();
    /**
     * Set when the view is first inflated, so it holds the last instance that built its view.
     */
    public static F4_fourf instance;
	/**
	 * Request code for ChannelActivity; onActivityResult acts only when the result carries this
	 * code together with RESULT_OK.
	 */
	private static final int SORTSOAT = 1000;
	/**
	 * Index of the current page when it is a FORUM_PLF column, otherwise 0; the shoot toggles use
	 * it to pick the fragment to refresh.
	 */
	private int currentLocationFour = 0;
	/**
	 * True after the "my" toggle is tapped; shootsquareflagFour is always set to its opposite.
	 */
	private boolean myshootsquareflagFour = false;
	private boolean shootsquareflagFour = true;

	private RelativeLayout rlshootFour;
	private TextView tvmyshootFour;
	private ImageView newsSearchFour;
	private ImageView newsSearch;
	private TextView tvshootFour;
	private LinearLayout lltitleshootFour;
	private CircleImageView tv_main_head_Four;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance is not retained: mViewFour, its pager and the pager's adapter are made with
		// the activity that shows the tab and its fragment manager, so a configuration change makes
		// a new tab with the new activity, which builds its columns again.
		setRetainInstance(false);

	}

	/**
	 * Selected columns in ascending sortid order; reloaded after sorting and handed to BaseTools
	 * by jumpToColumn.
	 */
	private ArrayList<GetColumnRequestDataClass.ColumnsInfo> mListColumns=new ArrayList<GetColumnRequestDataClass.ColumnsInfo>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view and all per-tab state are built once per instance; later calls return the same
		// view.
		if(mViewFour==null){
			mViewFour = inflater.inflate(R.layout.f4, container, false);
			mViewFour.setClickable(true);
			instance=this;
			mine_new_information = mViewFour.findViewById(R.id.mine_new_information);
			tv_main_head_Four=(CircleImageView)mViewFour.findViewById(R.id.tv_main_head);
			tv_main_head_Four.setOnClickListener(this);
			mViewPagerFour = (MyViewPagerScrollble) mViewFour.findViewById(R.id.mViewPagerFive);

			mScrollViewFour = (BounceScrollView) mViewFour.findViewById(R.id.id_scrollview);
			newsSearch = (ImageView) mViewFour.findViewById(R.id.tv_main_search);
			// The search icon is hidden and gets no click listener here.
			newsSearch.setVisibility(View.GONE);

			rlshootFour = (RelativeLayout) mViewFour.findViewById(R.id.rlshoot);
			tvmyshootFour = (TextView) mViewFour.findViewById(R.id.tvmyshoot);
			tvshootFour = (TextView) mViewFour.findViewById(R.id.tvshoot);
			tvmyshootFour.setOnClickListener(this);
			tvshootFour.setOnClickListener(this);


			mRotatImageViewFour = (RelativeLayout) mViewFour.findViewById(R.id.id_rotat_imageView);
			mIndicatorFour = (TypefaceViewPagerIndicator) mViewFour.findViewById(R.id.id_indicator);

			lltitleshootFour = (LinearLayout) mViewFour.findViewById(R.id.lltitleshoot);
			mListColumnsInfoFour=new HashMap<>();
			mDatasIsShowFour=new ArrayList<>();
			mDatasFlagFour=new ArrayList<>();
			mDatasNoSelectorFour=new ArrayList<>();
			mDatasFourTemp=new ArrayList<>();
				//------------------顶导航切换数据-----------------//
				ArrayList<MenuClass> menuData = (ArrayList<MenuClass>) (new MenuDao(getActivity())).queryForAll();
			if(menuData!=null&&menuData.size()>3){
				// The column query filters on this parent code, so it must be set before
				// GetCommentDataFromDb runs. The menu entry at index 3 belongs to this fourth tab.
				// If the menu has fewer rows, it stays null.
				parentCodeFour=menuData.get(3).parentId;
			}
				GetCommentDataFromDb();
			//--------------读取待跳转的栏目并跳转-------------------//
			if(!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, Configs.MEDIALSCROLL, "").toString())){
				// The pending column name is cleared before jumping, so it is used only once. The
				// jump must follow GetCommentDataFromDb, because it needs mListColumns and the
				// pager's adapter.
				String column =SPreferencesmyy.getData(mContext, Configs.MEDIALSCROLL, "").toString();
				SPreferencesmyy.setData(mContext, Configs.MEDIALSCROLL, "");
				jumpToColumn(column);
			}

		}
		// A reused view may still sit in the previous container; Android refuses to add a child
		// that already has a parent, so it is detached first.
		ViewGroup mViewGroupFour = (ViewGroup) mViewFour.getParent();
		if (mViewGroupFour != null) {   // 防止 fragment 多次初始化，view已有parent
			mViewGroupFour.removeView(mViewFour);
		}
		return mViewFour;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * Relies on mine_new_information, which exists only after onCreateView has run.
	 */
	public void updateRedPoint(){
		//未读点
		ShowMessage.getInstance().getUnreadCommentInfo(getActivity(), mine_new_information);
	}
	//模块之间跳转--按栏目名称跳转
	public void jumpToColumn(String columnName) {
		// Matching the name to a page is left to BaseTools, which gets the selected columns in
		// sortid order and the pager.
		BaseTools.getInstance().jumpToColumn(columnName, mListColumns, mViewPagerFour);
	}
	/**
	 * 由数据库中获取数据
	 */

	private void GetCommentDataFromDb() {
		//展示栏目
		 mListColumns = getCoumnsDataFromDb("1");
		// All four collections are emptied first, so a repeated call rebuilds from the table
		// instead of appending to old entries.
		mDatasIsShowFour.clear();//链表
		mDatasFlagFour.clear();//标志
		mDatasFourTemp.clear();
		mListColumnsInfoFour.clear();
		// 可展示的
		if (mListColumns!= null && mListColumns.size() > 0) {
			for (int z = 0; z < mListColumns.size(); z++) {
				mColumnsInfoDbFour = new GetColumnRequestDataClass.ColumnsInfo();
				mDatasIsShowFour.add(mListColumns.get(z).name);
				// Records the page index of the column named "视频" in preferences under
				// "videoIndex"; with no such column, the stored value is left unchanged here.
				if((!TextUtils.isEmpty(mListColumns.get(z).name))&&(mListColumns.get(z).name.equals("视频"))){
					SPreferencesmyy.setData(getActivity(),"videoIndex",z);
				}
				mDatasFlagFour.add(mListColumns.get(z).name+mListColumns.get(z).templetCode);
				mDatasFourTemp.add(mListColumns.get(z).name);
				mColumnsInfoDbFour.setCode(mListColumns.get(z).getCode());
				mColumnsInfoDbFour.setColumnsType(mListColumns.get(z).getColumnsType());
				mColumnsInfoDbFour.setColumnsUrl(mListColumns.get(z).getColumnsUrl());
				mColumnsInfoDbFour.setId(mListColumns.get(z).getId());
				mColumnsInfoDbFour.setImageUrl(mListColumns.get(z).getImageUrl());
				mColumnsInfoDbFour.setTempletCode(mListColumns.get(z).getTempletCode());
				mColumnsInfoDbFour.setName(mListColumns.get(z).getName());
				mColumnsInfoDbFour.setParentCode(mListColumns.get(z).getParentCode());
				mColumnsInfoDbFour.setSortNo(mListColumns.get(z).getSortNo());
				mColumnsInfoDbFour.setIndex(mListColumns.get(z).getIndex());
				mListColumnsInfoFour.put(mListColumns.get(z).name+mListColumns.get(z).templetCode,mColumnsInfoDbFour);
			}
		}

		// With no selected column, the indicator and pager are left alone and no adapter is
		// created.
		if (mDatasIsShowFour.size() > 0) {//添加标题
			// Keeps two pages on each side of the current one alive while swiping.
			mViewPagerFour.setOffscreenPageLimit(2);
			addHeadTitleMsg();
			initFragment(false);
		}
	}

	/**
	 * 数据源初始化
	 */
	private void initFragment(boolean isAddOrDlete) {
		// True only from setChangelView: the caller has already refilled fragmentsFour, so the
		// existing adapter is just notified. False rebuilds every fragment and a new adapter.
		if (isAddOrDlete) {
			try{
				mAdapetrFour.notifyDataSetChanged();
			}catch(Exception e){
				e.printStackTrace();
			}

		} else {
			// Clearing the cache here means a full rebuild never reuses fragments from an earlier
			// build.
			fragmentsFour.clear();
		    fragmentsFourTemp.clear();
			if (mListColumnsInfoFour != null && mListColumnsInfoFour.size() > 0) {
				// i walks mDatasFlagFour in display order; the bound is the map size, which equals
				// the list size when every flag key is distinct.
				for (int i = 0; i < mListColumnsInfoFour.size(); i++) {
					// Template dispatch: BIANMING_PLF, HOT_PHONE_PLF, O2O_SHOP_PLF, TOURISM_PLF,
					// NOMAL_LINK or P_NOMAL_LINK, JIANGBEI_UPLOAD and POLITICS_PLF each get their
					// own fragment type. Any other or empty template falls through to
					// NewListFragement. Each fragment is also stored in the cache under its key.
					if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null && !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode) && mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("BIANMING_PLF")){
						ConvenienceFragment convenienceFragement = new ConvenienceFragment(false);
						fragmentsFour.add(convenienceFragement);
						fragmentsFourTemp.put(mDatasFlagFour.get(i),convenienceFragement);
					}  else if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null && !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode) && mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("HOT_PHONE_PLF")){
						HotlineFragment hotlineFragement = new HotlineFragment();
						fragmentsFour.add(hotlineFragement);
						fragmentsFourTemp.put(mDatasFlagFour.get(i),hotlineFragement);
					}else if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null && !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode) && mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("O2O_SHOP_PLF")){
						BusinessInfoFragment businessFragement = new BusinessInfoFragment(mListColumnsInfoFour.get(mDatasFlagFour.get(i)));
						fragmentsFour.add(businessFragement);
						fragmentsFourTemp.put(mDatasFlagFour.get(i),businessFragement);
					}else if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null && !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode) && mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("TOURISM_PLF")){
						SceneryFragment sceneryFragement = new SceneryFragment(mListColumnsInfoFour.get(mDatasFlagFour.get(i)));
						fragmentsFour.add(sceneryFragement);
						fragmentsFourTemp.put(mDatasFlagFour.get(i),sceneryFragement);
					}else if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null && !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode) && (mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("NOMAL_LINK")||mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("P_NOMAL_LINK"))){
						NomalLinkFragment f1=new NomalLinkFragment(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).columnsUrl,mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode);
						fragmentsFour.add(f1);
						fragmentsFourTemp.put(mDatasFlagFour.get(i),f1);
					}else if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null && !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode) && mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("JIANGBEI_UPLOAD")){
						UpdateProblemFrageMent f1=new UpdateProblemFrageMent();
						fragmentsFour.add(f1);
						fragmentsFourTemp.put(mDatasFlagFour.get(i),f1);
					}else if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null && !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode) && mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("POLITICS_PLF")){
						NewPoliticsPlfFragment politicsPlfFragment = new NewPoliticsPlfFragment();
						fragmentsFour.add(politicsPlfFragment);
						fragmentsFourTemp.put(mDatasFlagFour.get(i),politicsPlfFragment);
					}else{
						NewListFragement newListFragement = new NewListFragement(getActivity(), mListColumnsInfoFour.get(mDatasFlagFour.get(i)),mViewPagerFour);
						fragmentsFour.add(newListFragement);
						fragmentsFourTemp.put(mDatasFlagFour.get(i),newListFragement);
					}
				}
			}

			// Pages are hosted by the activity's support fragment manager, and a new adapter
			// replaces the old one on each full rebuild.
			mAdapetrFour = new NewsFragmentPagerAdapter(getActivity().getSupportFragmentManager(), fragmentsFour);
			mViewPagerFour.setAdapter(mAdapetrFour);


		}
	}

	/**
	 * 标题栏目数据更新
	 */
	private void addHeadTitleMsg() {
		// Titles come from mDatasIsShowFour, so they line up with the pages by index. The
		// indicator is bound to the pager and scroll view starting at tab 0.
		mIndicatorFour.clearDisappearingChildren();
		mIndicatorFour.setTabItemTitles(mDatasIsShowFour);
		try {
			mIndicatorFour.setViewPager(mViewPagerFour,mScrollViewFour
					, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mRotatImageViewFour.setOnClickListener(this);
		mIndicatorFour.setItemClickEvent();
		// Tab selection goes through mChangeListener, which also switches the shoot bar.
		mIndicatorFour.setOnPageChangeListener(mChangeListener);

		if(mListColumnsInfoFour.size()>0){
			// Only the first column decides whether the shoot bar shows at first, matching tab 0.
			// For example, if the first key maps to template "FORUM_PLF", the bar is shown with
			// the stored toggle state.
			if(mListColumnsInfoFour!=null&&mListColumnsInfoFour.size()>0&&mDatasFlagFour!=null&&mDatasFlagFour.size()>0&&!TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(0)).getTempletCode())&&mListColumnsInfoFour.get(mDatasFlagFour.get(0)).getTempletCode().equals("FORUM_PLF")){
				rlshootFour.setVisibility(View.VISIBLE);
				if(myshootsquareflagFour){
					tvshootFour.setSelected(false);
					tvmyshootFour.setSelected(true);
					// The "isMyShoot" preference mirrors whichever toggle is selected.
					SPreferencesmyy.setData(mContext,"isMyShoot",true);
				}else{
					tvshootFour.setSelected(true);
					SPreferencesmyy.setData(mContext, "isMyShoot", false);
					tvmyshootFour.setSelected(false);
				}
				lltitleshootFour.setEnabled(true);
			}else{
				rlshootFour.setVisibility(View.GONE);
				lltitleshootFour.setEnabled(false);
			}
		}


	}

	/**
	 * ViewPager切换监听方法
	 */
	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int position) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Only selection does anything in this listener: it moves the pager to the reported
			// position.
			mViewPagerFour.setCurrentItem(position);
		}
	};

	/**
	 * 頂導航條目點擊切換監聽方法
	 */
	private TypefaceViewPagerIndicator.PageChangeListener mChangeListener = new TypefaceViewPagerIndicator.PageChangeListener() {

		@Override
		public void onPageSelected(int id) {
			// Both size checks guard the lookup of id before the template is read.
			dismissProgressDialog();
			mViewPagerFour.setCurrentItem(id);
			// A FORUM_PLF page shows the shoot bar and records its index for the toggles; any
			// other page hides the bar and resets the index to 0.
			if(mListColumnsInfoFour != null && mListColumnsInfoFour.size()>id  && mDatasFlagFour != null && mDatasFlagFour.size()>id && !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(id)).getTempletCode()) && mListColumnsInfoFour.get(mDatasFlagFour.get(id)).getTempletCode().equals("FORUM_PLF")){
				if(myshootsquareflagFour){
					tvshootFour.setSelected(false);
					SPreferencesmyy.setData(mContext, "isMyShoot", true);
					tvmyshootFour.setSelected(true);
				}else{
					tvshootFour.setSelected(true);
					SPreferencesmyy.setData(mContext, "isMyShoot", false);
					tvmyshootFour.setSelected(false);
				}
				rlshootFour.setVisibility(View.VISIBLE);
				lltitleshootFour.setEnabled(true);
				currentLocationFour = id;
			}else{
				rlshootFour.setVisibility(View.GONE);
				currentLocationFour = 0;
				lltitleshootFour.setEnabled(false);
			}
			// The soft keyboard is hidden on every tab switch.
			BaseTools.getInstance().hideMsgIputKeyboard(mContext);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int position) {

		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The old lists are emptied, then the show and hidden lists are replaced with those the
		// sort screen returned. The flag list is refilled from the table below, after the writes.
		if (resultCode == Activity.RESULT_OK && requestCode == SORTSOAT) {
			mDatasIsShowFour.clear();
			mDatasFlagFour.clear();
			mDatasNoSelectorFour.clear();
			try{
				mDatasIsShowFour = data.getStringArrayListExtra("iteminformation");
				mDatasNoSelectorFour = data.getStringArrayListExtra("iteminformationother");
			}catch(Exception e){
				e.printStackTrace();
			}
			
			//删除部分
			if(mDatasNoSelectorFour.size()>0){
				// Each hidden name gets isSelected 0, but only for rows under this tab's parent
				// code; where() is called again for each name to target that row.
				try {
					Dao<GetColumnRequestDataClass.ColumnsInfo, Integer> dao4 = DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class);
					UpdateBuilder<GetColumnRequestDataClass.ColumnsInfo, Integer> updateBuilder = dao4.updateBuilder();
					for(int x=0;x<mDatasNoSelectorFour.size();x++){
						updateBuilder.updateColumnValue("isSelected", 0);
						updateBuilder.where().eq("name", mDatasNoSelectorFour.get(x)).and().eq("parentCode", parentCodeFour);
						updateBuilder.update();
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			//添加部分
			if(mDatasIsShowFour.size()>0){
				try {
					Dao<GetColumnRequestDataClass.ColumnsInfo, Integer> dao4 = DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class);
					UpdateBuilder<GetColumnRequestDataClass.ColumnsInfo, Integer> updateBuilder = dao4.updateBuilder();
					// Each visible name gets isSelected 1 and sortid equal to its position. For
					// example, a returned list ["A","B"] gives A sortid 0 and B sortid 1, so the
					// table order follows the sort screen.
					for(int x=0;x<mDatasIsShowFour.size();x++){
						updateBuilder.updateColumnValue("isSelected", 1);
						updateBuilder.updateColumnValue("sortid", x);
						updateBuilder.where().eq("name", mDatasIsShowFour.get(x)).and().eq("parentCode", parentCodeFour);
						updateBuilder.update();
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			// Flag keys are rebuilt from the just-updated rows in sortid order, so key i lines up
			// with name i when every returned name matches a row.
			try {
				//更新判断标志数据
				Dao<GetColumnRequestDataClass.ColumnsInfo, Integer> dao5 = DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class);
				List<GetColumnRequestDataClass.ColumnsInfo> item = dao5.queryBuilder().orderBy("sortid",true).where().eq("parentCode", parentCodeFour).and().eq("isSelected", 1).query();
				if(item !=null && item.size()>0){
					for(int j=0;j<item.size();j++){
						mDatasFlagFour.add(item.get(j).name+item.get(j).templetCode);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Reset to -1 first, so "videoIndex" ends up -1 unless the new list still has a "视频"
			// column, in which case it holds that column's new index.
			SPreferencesmyy.setData(getActivity(), "videoIndex", -1);
			// Only the ordered page list is emptied; the fragment cache is kept for reuse below.
			fragmentsFour.clear();
			if (mDatasIsShowFour != null && mDatasIsShowFour.size() > 0) {
				for (int i = 0; i < mDatasIsShowFour.size(); i++) {
					if((!TextUtils.isEmpty(mDatasIsShowFour.get(i)))&&(mDatasIsShowFour.get(i).equals("视频"))){
						SPreferencesmyy.setData(getActivity(),"videoIndex",i);
					}
					// A key with no cached fragment is looked up and built with the same template
					// dispatch as initFragment. A cached key reuses its fragment at the new
					// position.
					if (fragmentsFourTemp.get(mDatasFlagFour.get(i)) == null) {
						try {//添加已存在的栏目不重复获取数据库中数据,在添加过程中出现应用已有栏目情况栏目
							Dao<GetColumnRequestDataClass.ColumnsInfo, Integer> dao6 = DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class);
							// This lookup filters by name only, not by parent code, and uses the
							// first matching row.
							List<GetColumnRequestDataClass.ColumnsInfo> item = dao6.queryBuilder().where().eq("name", mDatasIsShowFour.get(i).toString()).query();
							// If no row has this name, no page is added for this position.
							if (item != null && item.size() > 0) {
								mColumnsInfoAddFour = new GetColumnRequestDataClass.ColumnsInfo();
								mColumnsInfoAddFour.setCode(item.get(0).getCode());
								mColumnsInfoAddFour.setColumnsType(item.get(0).getColumnsType());
								mColumnsInfoAddFour.setColumnsUrl(item.get(0).getColumnsUrl());
								mColumnsInfoAddFour.setId(item.get(0).getId());
								mColumnsInfoAddFour.setImageUrl(item.get(0).getImageUrl());
								mColumnsInfoAddFour.setTempletCode(item.get(0).getTempletCode());
								mColumnsInfoAddFour.setName(item.get(0).getName());
								mColumnsInfoAddFour.setParentCode(item.get(0).getParentCode());
								mColumnsInfoAddFour.setSortNo(item.get(0).getSortNo());
								mColumnsInfoAddFour.setIndex(item.get(0).getIndex());
								mListColumnsInfoFour.put(mDatasFlagFour.get(i).toString(),mColumnsInfoAddFour);
								if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null && !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode) && mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("BIANMING_PLF")){
									ConvenienceFragment convenienceFragement = new ConvenienceFragment(false);
									fragmentsFour.add(convenienceFragement);
									fragmentsFourTemp.put(mDatasFlagFour.get(i),convenienceFragement);
								} else if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null && !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode) && mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("HOT_PHONE_PLF")){
									HotlineFragment hotlineFragement = new HotlineFragment();
									fragmentsFour.add(hotlineFragement);
									fragmentsFourTemp.put(mDatasFlagFour.get(i),hotlineFragement);
								}else if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null && !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode) && mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("O2O_SHOP_PLF")){
									BusinessInfoFragment businessFragement = new BusinessInfoFragment(mListColumnsInfoFour.get(mDatasFlagFour.get(i)));
									fragmentsFour.add(businessFragement);
									fragmentsFourTemp.put(mDatasFlagFour.get(i),businessFragement);
								}else if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null && !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode) && mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("TOURISM_PLF")){
									SceneryFragment sceneryFragement = new SceneryFragment(mListColumnsInfoFour.get(mDatasFlagFour.get(i)));
									fragmentsFour.add(sceneryFragement);
									fragmentsFourTemp.put(mDatasFlagFour.get(i),sceneryFragement);
								}else if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null && !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode) && (mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("NOMAL_LINK")||mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("P_NOMAL_LINK"))){
									NomalLinkFragment f1=new NomalLinkFragment(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).columnsUrl,mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode);
									fragmentsFour.add(f1);
									fragmentsFourTemp.put(mDatasFlagFour.get(i),f1);
								}else if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null && !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode) && mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("JIANGBEI_UPLOAD")){
									UpdateProblemFrageMent f1=new UpdateProblemFrageMent();
									fragmentsFour.add(f1);
									fragmentsFourTemp.put(mDatasFlagFour.get(i),f1);
								}else if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null && !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode) && mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("POLITICS_PLF")){
									NewPoliticsPlfFragment politicsPlfFragment = new NewPoliticsPlfFragment();
									fragmentsFour.add(politicsPlfFragment);
									fragmentsFourTemp.put(mDatasFlagFour.get(i),politicsPlfFragment);
								}else{
									NewListFragement newListFragement = new NewListFragement(getActivity(), mListColumnsInfoFour.get(mDatasFlagFour.get(i)),mViewPagerFour);
									fragmentsFour.add(newListFragement);
									fragmentsFourTemp.put(mDatasFlagFour.get(i),newListFragement);
								}
							}
						} catch (SQLException e) {
							e.printStackTrace();
						}
					} else {
						fragmentsFour.add(fragmentsFourTemp.get(mDatasFlagFour.get(i)));
					}
				}
				
			}

			// Keeps a copy of the new names in display order.
			mDatasFourTemp.clear();
			mDatasFourTemp.addAll(mDatasIsShowFour);
			// Reloaded so jumpToColumn sees the new selection and order.
			mListColumns = getCoumnsDataFromDb("1");
			// The indicator and adapter are refreshed, then the tab strip scrolls back to its
			// start.
			setChangelView();
			mScrollViewFour.scrollTo(0,0);
		}

	}

	/**
	 * 数据整体更新--顶
	 * 
	 */
	private void setChangelView() {
		// Titles are set before the adapter is notified. initFragment(true) does not rebuild, so
		// fragmentsFour must already hold the new pages.
		addHeadTitleMsg();
		initFragment(true);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_main_head:
				startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
				getActivity().overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
				break;
			case R.id.tv_main_search:
				startActivity(new Intent(getActivity(),NewsSearchActivity.class));
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			case R.id.id_rotat_imageView:
				// 点击加号实现排序界面
				ArrayList<GetColumnRequestDataClass.ColumnsInfo> mDatas = getCoumnsDataFromDb("0");
				ArrayList<String> mDatasOther = new ArrayList<String>();
				if (null != mDatas && mDatas.size() > 0) {
					for (int i = 0; i < mDatas.size(); i++) {
						mDatasOther.add(mDatas.get(i).name);
					}
				}
				Intent intentSort = new Intent(getActivity(), ChannelActivity.class);
				intentSort.putStringArrayListExtra("iteminformation", mDatasIsShowFour);
				intentSort.putStringArrayListExtra("iteminformationother", mDatasOther);
				startActivityForResult(intentSort, SORTSOAT);
				break;
			case R.id.tvmyshoot:
				// Stores the "my" choice and, when the recorded index is inside the list, passes
				// "2" to the cached fragment of the current page.
				myshootsquareflagFour = true;
				shootsquareflagFour = false;
				SPreferencesmyy.setData(mContext, "isMyShoot", myshootsquareflagFour);
				tvshootFour.setSelected(false);
				tvmyshootFour.setSelected(true);
				if(mDatasIsShowFour.size()>currentLocationFour){
					myshootsquareflagFour = true;
					shootsquareflagFour = false;
					((NewListFragement)fragmentsFourTemp.get(mDatasFlagFour.get(currentLocationFour))).refreshShootList("2",null);
				}
				break;
			case R.id.tvshoot:
				// Stores the other choice and passes "1" to the current page's cached fragment
				// under the same index check.
				myshootsquareflagFour = false;
				shootsquareflagFour = true;
				tvshootFour.setSelected(true);
				tvmyshootFour.setSelected(false);
				SPreferencesmyy.setData(mContext, "isMyShoot", myshootsquareflagFour);
				if(mDatasIsShowFour.size()>currentLocationFour){
					myshootsquareflagFour = false;
					shootsquareflagFour = true;
					((NewListFragement)fragmentsFourTemp.get(mDatasFlagFour.get(currentLocationFour))).refreshShootList("1", null);
				}
				break;
		}

	}

	/**
	 * 获取展示栏目信息
	 */
	private ArrayList<GetColumnRequestDataClass.ColumnsInfo> getCoumnsDataFromDb(String isSelected){
		// Returns the rows under parentCodeFour whose isSelected equals the given value ("1" or
		// "0" here), in ascending sortid order. On SQLException it returns null, which its callers
		// check for before use.
		try {
			Dao<GetColumnRequestDataClass.ColumnsInfo, Integer> dao6 = DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class);
			List<GetColumnRequestDataClass.ColumnsInfo> result=dao6.queryBuilder().orderBy("sortid",true).where().eq("parentCode",parentCodeFour).and()
					.eq("isSelected", isSelected).query();
			return (ArrayList<GetColumnRequestDataClass.ColumnsInfo>) result;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

}
