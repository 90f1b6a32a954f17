/*
 * Shows one screen of swipeable tabs, one per content column, read from the ColumnsInfo table for
 * the parent code of the fifth menu entry. onCreateView builds the view once. GetCommentDataFromDb
 * then loads the selected columns into parallel lists keyed by name plus template code,
 * addHeadTitleMsg sets up the tab strip, and initFragment creates one fragment per column by
 * template code. A plus button opens ChannelActivity, and onActivityResult writes the new
 * selection and order back to the database, reuses cached fragments by key, and refreshes the tabs
 * and adapter. Forum-template tabs show a bar with two toggles whose choice is kept in a field and
 * in the isMyShoot preference.
 */
package com.teltavia.qijiang.activity.fivepage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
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
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.MenuDao;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass.ColumnsInfo;
import com.teltavia.qijiang.dataclass.MenuClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.fragement.BusinessInfoFragment;
import com.teltavia.qijiang.fragement.ConvenienceFragment;
import com.teltavia.qijiang.fragement.HotlineFragment;
import com.teltavia.qijiang.fragement.NewListFragement;
import com.teltavia.qijiang.fragement.NomalLinkFragment;
import com.teltavia.qijiang.fragement.SceneryFragment;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.BounceScrollView;
import com.teltavia.qijiang.view.MyViewPagerScrollble;
import com.teltavia.qijiang.view.QiJiangFiveViewPagerIndicator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class F5_fourf_QiJiang extends BaseFragement implements View.OnClickListener {
	/**
	 * Set to the instance whose onCreateView first built the view, giving other code a static
	 * handle to it.
	 */
	public static F5_fourf_QiJiang instance;
	private ImageView tv_main_head_Four;
	private ImageView newsSearchFour;
	private QiJiangFiveViewPagerIndicator mIndicatorFour;
	private View mViewFour = null;
	/**
	 * Parent code that filters every ColumnsInfo query and update here; it stays null when the
	 * menu table has five or fewer rows.
	 */
	private String parentCodeFour;
	/**
	 * Tab titles in display order; index i here must line up with index i in mDatasFlagFour and in
	 * fragmentsFour.
	 */
	private ArrayList<String> mDatasIsShowFour;
	/**
	 * Keys built as name + templetCode, one per shown column, used to look up both
	 * mListColumnsInfoFour and fragmentsFourTemp.
	 */
	private ArrayList<String> mDatasFlagFour;
	/**
	 * Names the channel editor returned as not shown; their rows get isSelected 0.
	 */
	private ArrayList<String> mDatasNoSelectorFour;
	private ArrayList<String> mDatasFourTemp;
	private RelativeLayout mRotatImageViewFour;
	/**
	 * Column data per key, copied from database rows; GetCommentDataFromDb clears it, while
	 * onActivityResult only adds entries.
	 */
	private Map<String, ColumnsInfo> mListColumnsInfoFour;
	public MyViewPagerScrollble mViewPagerFour;
	private NewsFragmentPagerAdapter mAdapetrFour;
	/**
	 * Fragments in tab order; refilled in place, so it stays the same list object that was given
	 * to the adapter constructor.
	 */
	private ArrayList<Fragment> fragmentsFour = new ArrayList<Fragment>();
	/**
	 * Cache of fragments by key, cleared only by initFragment(false), so a column that stays shown
	 * after a reorder keeps its existing fragment instance.
	 */
	private Map<String, Fragment> fragmentsFourTemp = new HashMap<String, Fragment>();
	/**
	 * Request code for the channel editor started from the plus button and matched in
	 * onActivityResult.
	 */
	private static final int SORTSOAT = 1000;
	private ColumnsInfo mColumnsInfoAddFour;
	private ColumnsInfo mColumnsInfoDbFour;
	private RelativeLayout rlshootFour;
	private BounceScrollView mScrollViewFour;
	private TextView tvmyshootFour;
	private TextView tvshootFour;
	private ImageView newsSearch;
	/**
	 * Index of the forum tab whose list the toggles reload; set when a FORUM_PLF tab is selected
	 * and reset to 0 on any other tab.
	 */
	private int currentLocationFour = 0;
	private LinearLayout lltitleshootFour;
	/**
	 * True when tvmyshoot is the chosen toggle; the toggles are restored from it each time a forum
	 * tab is shown.
	 */
	private boolean myshootsquareflagFour = false;
	private boolean shootsquareflagFour = true;
	/**
	 * Selected columns as read from the database; this is also the list jumpToColumn searches.
	 */
	private ArrayList<ColumnsInfo> mListColumns = new ArrayList<ColumnsInfo>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment is not kept across configuration changes, so a new instance rebuilds the
		// view and all lists.
		setRetainInstance(false);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once per instance and kept across onCreateView calls. Later calls
		// only detach it from its old parent and return it again.
		if (mViewFour == null) {
			// attachToRoot is false because the caller attaches the returned view itself.
			mViewFour = inflater.inflate(R.layout.f4_qijiang, container, false);
			// A clickable root consumes touches, so they do not fall through to views behind this
			// fragment.
			mViewFour.setClickable(true);
			instance = this;
			// 顶部标题栏
			tv_main_head_Four = (ImageView) mViewFour.findViewById(R.id.tv_main_head);

			// ViewPager和ScrollView
			mViewPagerFour = (MyViewPagerScrollble) mViewFour.findViewById(R.id.mViewPagerFive);
			mScrollViewFour = (BounceScrollView) mViewFour.findViewById(R.id.id_scrollview);

			newsSearch = (ImageView) mViewFour.findViewById(R.id.tv_main_search);
			// The search icon is hidden but keeps its space in the layout.
			newsSearch.setVisibility(View.INVISIBLE);

			rlshootFour = (RelativeLayout) mViewFour.findViewById(R.id.rlshoot);
			tvmyshootFour = (TextView) mViewFour.findViewById(R.id.tvmyshoot);
			tvshootFour = (TextView) mViewFour.findViewById(R.id.tvshoot);
			tvmyshootFour.setOnClickListener(this);
			tvshootFour.setOnClickListener(this);

			mRotatImageViewFour = (RelativeLayout) mViewFour.findViewById(R.id.id_rotat_imageView);

			mIndicatorFour = (QiJiangFiveViewPagerIndicator) mViewFour.findViewById(R.id.id_indicator);

			lltitleshootFour = (LinearLayout) mViewFour.findViewById(R.id.lltitleshoot);
			// 数据管理类
			mListColumnsInfoFour = new HashMap<String, ColumnsInfo>();
			mDatasIsShowFour = new ArrayList<String>();
			mDatasFlagFour = new ArrayList<String>();
			mDatasNoSelectorFour = new ArrayList<String>();
			mDatasFourTemp = new ArrayList<String>();
			// The menu row at index 4 supplies the parent code of the columns this screen shows.
			ArrayList<MenuClass> mListMenuClass = (ArrayList<MenuClass>) new MenuDao(getActivity()).queryForAll();
			if (mListMenuClass != null && mListMenuClass.size() > 4) {
				parentCodeFour = mListMenuClass.get(4).parentId;
			}
			// Must run before jumpToColumn below, which searches mListColumns and moves
			// mViewPagerFour once its adapter is set.
			GetCommentDataFromDb();
			// A non-empty MEDIALSCROLL preference holds a column code to open on first display; it
			// is cleared before the jump so it acts only once.
			if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, Configs.MEDIALSCROLL, "").toString())) {
				String column_code = SPreferencesmyy.getData(mContext, Configs.MEDIALSCROLL, "").toString();
				SPreferencesmyy.setData(mContext, Configs.MEDIALSCROLL, "");
				jumpToColumn(column_code);
			}
		}

		// A cached view may still be attached to the previous container. It must be removed, or
		// adding it again throws.
		ViewGroup parent = (ViewGroup) mViewFour.getParent();
		if (parent != null) {
			parent.removeView(mViewFour);
		}

		return mViewFour;
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 跳转到某个id的栏目
	 */
	public void jumpToColumn(String columns_code) {
		// Delegates to BaseTools with the list GetCommentDataFromDb loaded; a call before that
		// passes the initial empty list.
		BaseTools.getInstance().jumpToColumn(columns_code, mListColumns, mViewPagerFour);
	}

	/**
	 * 从数据库中获取要显示的频道，即栏目
	 */
	private void GetCommentDataFromDb() {
		// Only columns with isSelected 1 under parentCodeFour, in ascending sortid order; a null
		// result on a database error leaves all lists empty and no adapter is set.
		mListColumns = getCoumnsDataFromDb("1");
		mDatasIsShowFour.clear();
		mDatasFlagFour.clear();
		mDatasFourTemp.clear();
		mListColumnsInfoFour.clear();
		if (mListColumns != null && mListColumns.size() > 0) {
			for (int i = 0; i < mListColumns.size(); i++) {
				// A fresh ColumnsInfo per row, filled field by field from the database object.
				mColumnsInfoDbFour = new ColumnsInfo();
				mDatasIsShowFour.add(mListColumns.get(i).name);
				// The index of the tab named 视频 is stored as videoIndex; if no tab has that name,
				// the value stored before is left unchanged.
				if(!TextUtils.isEmpty(mListColumns.get(i).name) && mListColumns.get(i).name.equals("视频")){
					SPreferencesmyy.setData(getActivity(), "videoIndex", i);
				}
				// 以name+templetCode作为标识
				mDatasFlagFour.add(mListColumns.get(i).name+mListColumns.get(i).templetCode);
				mDatasFourTemp.add(mListColumns.get(i).name);
				mColumnsInfoDbFour.setCode(mListColumns.get(i).getCode());
				mColumnsInfoDbFour.setColumnsType(mListColumns.get(i).getColumnsType());
				mColumnsInfoDbFour.setColumnsUrl(mListColumns.get(i).getColumnsUrl());
				mColumnsInfoDbFour.setId(mListColumns.get(i).getId());
				mColumnsInfoDbFour.setImageUrl(mListColumns.get(i).getImageUrl());
				mColumnsInfoDbFour.setTempletCode(mListColumns.get(i).getTempletCode());
				mColumnsInfoDbFour.setName(mListColumns.get(i).getName());
				mColumnsInfoDbFour.setParentCode(mListColumns.get(i).getParentCode());
				mColumnsInfoDbFour.setSortNo(mListColumns.get(i).getSortNo());
				mColumnsInfoDbFour.setIndex(mListColumns.get(i).getIndex());
				// Two rows with the same name and template code share one key, so the later row
				// replaces the earlier in the map while both names stay in the lists.
				mListColumnsInfoFour.put(mListColumns.get(i).name+mListColumns.get(i).templetCode, mColumnsInfoDbFour);
			}
		}
		if (mDatasIsShowFour.size() > 0) {
			// Keeps two pages on each side of the current one alive, so nearby tabs are not
			// rebuilt while swiping.
			mViewPagerFour.setOffscreenPageLimit(2);
			// Titles are set before the fragments are built; both follow the same index order.
			addHeadTitleMsg();
			initFragment(false);
		}
	}

	/**
	 * 初始化Fragment
	 */
	private void initFragment(boolean isViewChange) {
		// true means onActivityResult has already refilled fragmentsFour and only the adapter is
		// notified; false rebuilds every fragment and the cache, then sets a new adapter.
		if (isViewChange) {
			try {
				mAdapetrFour.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			fragmentsFour.clear();
			fragmentsFourTemp.clear();
			if (mListColumnsInfoFour != null && mListColumnsInfoFour.size() > 0) {
				// The loop count is the map size, which equals the key count unless two columns
				// share a key; position i takes its key from mDatasFlagFour.get(i).
				for (int i = 0; i < mListColumnsInfoFour.size(); i++) {
					// Template code picks the fragment type: BIANMING_PLF, HOT_PHONE_PLF,
					// O2O_SHOP_PLF, TOURISM_PLF and the two link codes get their own types, and
					// any other code, FORUM_PLF included, falls through to NewListFragement.
					if (mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null
							&& !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode)
							&& mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("BIANMING_PLF")) {
						ConvenienceFragment mConvenienceFragment = new ConvenienceFragment();
						fragmentsFour.add(mConvenienceFragment);
						fragmentsFourTemp.put(mDatasFlagFour.get(i), mConvenienceFragment);
					}else if (mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null
							&& !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode)
							&& mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("HOT_PHONE_PLF")) {
						HotlineFragment mSatinFragment = new HotlineFragment();
						fragmentsFour.add(mSatinFragment);
						fragmentsFourTemp.put(mDatasFlagFour.get(i), mSatinFragment);
					} else if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null
							&& !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode)
							&& mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("O2O_SHOP_PLF")){
						BusinessInfoFragment mBusinessInfoFragment = new BusinessInfoFragment(mListColumnsInfoFour.get(mDatasFlagFour.get(i)));
						fragmentsFour.add(mBusinessInfoFragment);
						fragmentsFourTemp.put(mDatasFlagFour.get(i), mBusinessInfoFragment);
					} else if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null
							&& !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode)
							&& mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("TOURISM_PLF")){
						SceneryFragment travelFragment = new SceneryFragment(mListColumnsInfoFour.get(mDatasFlagFour.get(i)));
						fragmentsFour.add(travelFragment);
						fragmentsFourTemp.put(mDatasFlagFour.get(i), travelFragment);
					} else if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null
							&& !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode)
							&& (mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("NOMAL_LINK") || mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("P_NOMAL_LINK"))){
						NomalLinkFragment nomalLinkFragment = new NomalLinkFragment(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).columnsUrl,mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode);
						fragmentsFour.add(nomalLinkFragment);
						fragmentsFourTemp.put(mDatasFlagFour.get(i), nomalLinkFragment);
					} else {
						// 新闻列表
						NewListFragement newfragment = new NewListFragement(getActivity(), mListColumnsInfoFour.get(mDatasFlagFour.get(i)), mViewPagerFour);
						fragmentsFour.add(newfragment);
						fragmentsFourTemp.put(mDatasFlagFour.get(i), newfragment);
					}
				}
			}
			// Each fragment created above is also stored in fragmentsFourTemp under its key, for
			// reuse after a reorder.
			mAdapetrFour = new NewsFragmentPagerAdapter(getActivity().getSupportFragmentManager(), fragmentsFour);
			mViewPagerFour.setAdapter(mAdapetrFour);
		}

	}

	/**
	 * 生成标题栏目
	 */
	private void addHeadTitleMsg() {
		mIndicatorFour.clearDisappearingChildren();
		mIndicatorFour.setTabItemTitles(mDatasIsShowFour);
		try {
			// Binds the tab strip to the pager and scroll view, starting at tab 0; an exception is
			// logged and setup continues with the listeners below.
			mIndicatorFour.setViewPager(mViewPagerFour, mScrollViewFour, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mRotatImageViewFour.setOnClickListener(this);
		mIndicatorFour.setItemClickEvent();
		mIndicatorFour.setOnPageChangeListener(mChangeListener);
		// The shoot bar follows the first tab, because setViewPager above starts at position 0.
		// For tabs [forum, news], the bar shows, the toggles reflect myshootsquareflagFour, and
		// isMyShoot is written to match the highlighted toggle.
		if (mListColumnsInfoFour.size() > 0) {
			if (mListColumnsInfoFour != null && mListColumnsInfoFour.size() > 0 && mDatasFlagFour != null
					&& mDatasFlagFour.size() > 0 && !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(0)).getTempletCode())
					&& mListColumnsInfoFour.get(mDatasFlagFour.get(0)).getTempletCode().equals("FORUM_PLF")) {
				rlshootFour.setVisibility(View.VISIBLE);
				if (myshootsquareflagFour) {
					tvshootFour.setSelected(false);
					tvmyshootFour.setSelected(true);
					SPreferencesmyy.setData(mContext, "isMyShoot", true);
				} else {
					tvshootFour.setSelected(true);
					SPreferencesmyy.setData(mContext, "isMyShoot", false);
					tvmyshootFour.setSelected(false);
				}
				lltitleshootFour.setEnabled(true);
			} else {
				rlshootFour.setVisibility(View.GONE);
				lltitleshootFour.setEnabled(false);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return with request code SORTSOAT is handled; other results, and a
		// cancelled edit, change nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case SORTSOAT:
				mDatasIsShowFour.clear();
				mDatasFlagFour.clear();
				mDatasNoSelectorFour.clear();
				try {
					// The returned names replace the lists in the order the user chose;
					// mDatasFlagFour is rebuilt from the database below, not from these names.
					mDatasIsShowFour = data.getStringArrayListExtra("iteminformation");
					mDatasNoSelectorFour = data.getStringArrayListExtra("iteminformationother");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Unselected names are written first, so a name present in both lists ends with
				// isSelected 1 from the pass below.
				if (mDatasNoSelectorFour.size() > 0) {
					try {
						Dao<ColumnsInfo, String> columnsInfoDataDao = DatabaseHelper.getHelper(getActivity()).getDao(ColumnsInfo.class);
						UpdateBuilder<ColumnsInfo, String> builder = columnsInfoDataDao.updateBuilder();
						// One update builder is reused for every name. Each pass sets the column
						// value and a new where clause before update() runs, so only rows with
						// that exact name under parentCodeFour change.
						for (int i = 0; i < mDatasNoSelectorFour.size(); i++) {
							builder.updateColumnValue("isSelected", 0);
							builder.where().eq("name", mDatasNoSelectorFour.get(i)).and().eq("parentCode", parentCodeFour);
							builder.update();
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				if (mDatasIsShowFour.size() > 0) {
					try {
						Dao<ColumnsInfo, String> columnsInfoDataDao = DatabaseHelper.getHelper(getActivity()).getDao(ColumnsInfo.class);
						UpdateBuilder<ColumnsInfo, String> builder = columnsInfoDataDao.updateBuilder();
						// Each shown name gets isSelected 1 and a sortid equal to its new index;
						// [A, B, C] stores sortid 0, 1 and 2, which the read-back query relies on
						// to rebuild keys in the same order.
						for (int i = 0; i < mDatasIsShowFour.size(); i++) {
							builder.updateColumnValue("isSelected", 1);
							builder.updateColumnValue("sortid", i);
							builder.where().eq("name", mDatasIsShowFour.get(i)).and().eq("parentCode", parentCodeFour);
							builder.update();
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				List<ColumnsInfo> mListColumnsTemp = null;
				try {
					// Reads the selected rows back in sortid order, so mDatasFlagFour.get(i) is
					// the key for mDatasIsShowFour.get(i) as long as each name matches one row
					// under parentCodeFour.
					mListColumnsTemp = DatabaseHelper
							.getHelper(getActivity())
							.getDao(ColumnsInfo.class)
							.queryBuilder()
							.orderBy("sortid", true)
							.where()
							.eq("parentCode", parentCodeFour)
							.and()
							.eq("isSelected", 1)
							.query();
					if (mListColumnsTemp != null && mListColumnsTemp.size() > 0) {

						for (int i = 0; i < mListColumnsTemp.size(); i++) {
							// 以name+templetCode作为标识
							mDatasFlagFour
									.add(mListColumnsTemp.get(i).name+mListColumnsTemp.get(i).templetCode);
						}
					}
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				//查找videoIndex
				SPreferencesmyy.setData(getActivity(), "videoIndex", -1);
				fragmentsFour.clear();
				if (mDatasIsShowFour != null && mDatasIsShowFour.size() > 0) {
					for (int i = 0; i < mDatasIsShowFour.size(); i++) {
						if(!TextUtils.isEmpty(mDatasIsShowFour.get(i)) && mDatasIsShowFour.get(i).equals("视频")){
							SPreferencesmyy.setData(getActivity(), "videoIndex", i);
						}
						// A key already in the cache reuses its fragment at the new position; only
						// columns that were not shown before get a new fragment.
						if (fragmentsFourTemp.get(mDatasFlagFour.get(i)) == null) {
							try {
								// This lookup matches by name only, without parentCode, and takes
								// the first row found.
								List<ColumnsInfo> mListColumns = DatabaseHelper
										.getHelper(getActivity())
										.getDao(ColumnsInfo.class)
										.queryBuilder()
										.where()
										.eq("name",
												mDatasIsShowFour.get(i).toString())
										.query();
								if (mListColumns != null && mListColumns.size() > 0) {
									mColumnsInfoAddFour = new ColumnsInfo();
									mColumnsInfoAddFour.setCode(mListColumns.get(0).getCode());
									mColumnsInfoAddFour.setColumnsType(mListColumns.get(0).getColumnsType());
									mColumnsInfoAddFour.setColumnsUrl(mListColumns.get(0).getColumnsUrl());
									mColumnsInfoAddFour.setId(mListColumns.get(0).getId());
									mColumnsInfoAddFour.setImageUrl(mListColumns.get(0).getImageUrl());
									mColumnsInfoAddFour.setTempletCode(mListColumns.get(0).getTempletCode());
									mColumnsInfoAddFour.setName(mListColumns.get(0).getName());
									mColumnsInfoAddFour.setParentCode(mListColumns.get(0).getParentCode());
									mColumnsInfoAddFour.setSortNo(mListColumns.get(0).getSortNo());
									mColumnsInfoAddFour.setIndex(mListColumns.get(0).getIndex());
									// The copy is put in the map under its key, so the branches
									// below and onPageSelected can read its template code.
									mListColumnsInfoFour.put(mDatasFlagFour.get(i).toString(), mColumnsInfoAddFour);
									if (mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null
											&& !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode)
											&& mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("BIANMING_PLF")) {
										ConvenienceFragment mConvenienceFragment = new ConvenienceFragment();
										fragmentsFour.add(mConvenienceFragment);
										fragmentsFourTemp.put(mDatasFlagFour.get(i), mConvenienceFragment);
									}else if (mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null
											&& !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode)
											&& mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("HOT_PHONE_PLF")) {
										HotlineFragment mSatinFragment = new HotlineFragment();
										fragmentsFour.add(mSatinFragment);
										fragmentsFourTemp.put(mDatasFlagFour.get(i), mSatinFragment);
									} else if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null
											&& !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode)
											&& mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("O2O_SHOP_PLF")){
										BusinessInfoFragment mBusinessInfoFragment = new BusinessInfoFragment(mListColumnsInfoFour.get(mDatasFlagFour.get(i)));
										fragmentsFour.add(mBusinessInfoFragment);
										fragmentsFourTemp.put(mDatasFlagFour.get(i), mBusinessInfoFragment);
									} else if(mListColumnsInfoFour.get(mDatasFlagFour.get(i)) != null
											&& !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode)
											&& (mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("NOMAL_LINK") || mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode.equals("P_NOMAL_LINK"))){
										NomalLinkFragment nomalLinkFragment = new NomalLinkFragment(mListColumnsInfoFour.get(mDatasFlagFour.get(i)).columnsUrl,mListColumnsInfoFour.get(mDatasFlagFour.get(i)).templetCode);
										fragmentsFour.add(nomalLinkFragment);
										fragmentsFourTemp.put(mDatasFlagFour.get(i), nomalLinkFragment);
									} else {
										// Same template-to-type choice as initFragment(false),
										// applied only to the newly shown column.
										NewListFragement newfragment = new NewListFragement(
												getActivity(),
												mColumnsInfoAddFour,mViewPagerFour);
										fragmentsFour.add(newfragment);
										fragmentsFourTemp.put(mDatasFlagFour.get(i), newfragment);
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
				mDatasFourTemp.clear();
				mDatasFourTemp.addAll(mDatasIsShowFour);
				// Tabs are rebuilt and the adapter notified only after fragmentsFour holds the
				// full new order.
				setChangelView();
				// Returns the tab strip's scroll view to its start, matching the indicator's reset
				// to tab 0.
				mScrollViewFour.scrollTo(0, 0);
				break;
			}
		}
	}

	/**
	 * 排序完毕调用该方法刷新布局
	 */
	private void setChangelView() {
		// Titles and listeners come first, then the adapter is notified of the refilled fragment
		// list.
		addHeadTitleMsg();
		initFragment(true);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_main_search:
			Intent intentSearch = new Intent(getActivity(), NewsSearchActivity.class);
			startActivity(intentSearch);
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.tv_main_head:
			Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.id_rotat_imageView:
			// 点击加号实现排序界面
			ArrayList<ColumnsInfo> mDatas = getCoumnsDataFromDb("0");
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

		// Both toggles record the choice in the fields and in the isMyShoot preference, then
		// reload the forum tab at currentLocationFour, with mode 1 here and 2 for tvmyshoot.
		case R.id.tvshoot:
			myshootsquareflagFour = false;
			shootsquareflagFour = true;
			tvshootFour.setSelected(true);
			tvmyshootFour.setSelected(false);
			SPreferencesmyy.setData(mContext, "isMyShoot", false);
			// The cast holds because FORUM_PLF columns get a NewListFragement, and the bar is
			// visible only while a forum tab is current, whose index is in currentLocationFour.
			if (mDatasIsShowFour.size() > currentLocationFour) {
				myshootsquareflagFour = false;
				shootsquareflagFour = true;
				((NewListFragement) fragmentsFourTemp.get(mDatasFlagFour.get(currentLocationFour))).refreshShootList("1", null);
			}
			break;
		case R.id.tvmyshoot:
			myshootsquareflagFour = true;
			shootsquareflagFour = false;
			SPreferencesmyy.setData(mContext, "isMyShoot", true);
			tvshootFour.setSelected(false);
			tvmyshootFour.setSelected(true);
			if (mDatasIsShowFour.size() > currentLocationFour) {
				myshootsquareflagFour = true;
				shootsquareflagFour = false;
				((NewListFragement) fragmentsFourTemp.get(mDatasFlagFour.get(currentLocationFour))).refreshShootList("2", null);
			}
			break;
		}
	}

	/**
	 * Forwards a selected position to mViewPagerFour; the scroll callbacks do nothing.
	 */
	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			mViewPagerFour.setCurrentItem(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	/**
	 * QiJiangFiveViewPagerIndicator的监听器，当QiJiangFiveViewPagerIndicator改变的时候调用
	 */
	private QiJiangFiveViewPagerIndicator.PageChangeListener mChangeListener = new QiJiangFiveViewPagerIndicator.PageChangeListener() {

		// Called by the tab strip. It moves the pager and shows the shoot bar only for FORUM_PLF
		// tabs, restoring the toggles from myshootsquareflagFour. It also remembers the forum
		// tab's index and hides the soft keyboard.
		@Override
		public void onPageSelected(int position) {
			dismissProgressDialog();
			mViewPagerFour.setCurrentItem(position);
			// The size checks guard the index; with three keys, position 3 goes to the else branch
			// and hides the bar.
			if (mListColumnsInfoFour != null && mListColumnsInfoFour.size() > position && mDatasFlagFour != null
					&& mDatasFlagFour.size() > position && !TextUtils.isEmpty(mListColumnsInfoFour.get(mDatasFlagFour.get(position)).getTempletCode())
					&& mListColumnsInfoFour.get(mDatasFlagFour.get(position)).getTempletCode().equals("FORUM_PLF")) {
				if (myshootsquareflagFour) {
					tvshootFour.setSelected(false);
					SPreferencesmyy.setData(mContext, "isMyShoot", true);
					tvmyshootFour.setSelected(true);
				} else {
					tvshootFour.setSelected(true);
					SPreferencesmyy.setData(mContext, "isMyShoot", false);
					tvmyshootFour.setSelected(false);
				}
				rlshootFour.setVisibility(View.VISIBLE);
				lltitleshootFour.setEnabled(true);
				currentLocationFour = position;
			} else {
				rlshootFour.setVisibility(View.GONE);
				currentLocationFour = 0;
				lltitleshootFour.setEnabled(false);
			}
			BaseTools.getInstance().hideMsgIputKeyboard(mContext);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	/**
	 * isSelected is compared as a string, "1" for shown columns and "0" for hidden ones; results
	 * come in ascending sortid order, and null is returned when the query throws.
	 */
	private ArrayList<ColumnsInfo> getCoumnsDataFromDb(String isSelected) {
		ArrayList<ColumnsInfo> list = null;
		try {
			list = (ArrayList<ColumnsInfo>) DatabaseHelper.getHelper(getActivity()).getDao(ColumnsInfo.class).queryBuilder().orderBy("sortid", true)
					.where().eq("parentCode", parentCodeFour).and().eq("isSelected", isSelected).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
}
