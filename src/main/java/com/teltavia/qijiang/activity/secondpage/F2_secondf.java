/*
 * Shows a horizontally paged set of content columns whose list, order and selection are stored as
 * ColumnsInfo rows in an ORMLite database under one parent code. On the first view creation the
 * parent code is read from the second menu row, and the selected rows are loaded in sortid order.
 * Each row becomes a tab title plus a fragment chosen by its templetCode, and the indicator,
 * bounce scroll view and pager are bound together. The column-sort screen returns a new selection,
 * which is written back to the database; the pager list is then rebuilt, reusing fragments cached
 * under the key name plus templetCode. A forum tab shows a two-button bar whose choice is kept in
 * a field and in the isMyShoot preference, and is forwarded to that tab's list fragment.
 */
package com.teltavia.qijiang.activity.secondpage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.ChannelActivity;
import com.teltavia.qijiang.activity.NewsSearchActivity;
import com.teltavia.qijiang.activity.firstpage.PersonalCenterActivity;
import com.teltavia.qijiang.adapter.NewsFragmentPagerAdapter;
import com.teltavia.qijiang.dao.MenuDao;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.MenuClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.fragement.ActivityFragment;
import com.teltavia.qijiang.fragement.ConvenienceFragment;
import com.teltavia.qijiang.fragement.HotlineFragment;
import com.teltavia.qijiang.fragement.NewListFragement;
import com.teltavia.qijiang.fragement.NewPoliticsPlfFragment;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.BounceScrollView;
import com.teltavia.qijiang.view.MyViewPagerScrollble;
import com.teltavia.qijiang.view.ViewPagerIndicator;
import com.teltavia.qijiang.webview.controller.X5Fragment;
import com.teltavia.qijiang.webview.model.IntentManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class F2_secondf extends BaseFragement implements
        android.view.View.OnClickListener {
    /**
     * Root view inflated once and kept across onCreateView calls, so later calls return the same
     * tree with its pager and columns instead of building them again.
     */
    private View mViewSecond = null;

    /**
     * Static reference to the last instance whose view was built; it is assigned in onCreateView.
     */
    public static F2_secondf instance;
    /**
     * Scratch holders. Each column copied from the database goes into a fresh ColumnsInfo that is
     * then put in mListColumnsInfoSecond: the first holder during the initial load, the second
     * when a sort result adds a column with no cached fragment.
     */
    private GetColumnRequestDataClass.ColumnsInfo mColumnsInfoDbSecond,mColumnsInfoAddSecond;
    /* 视图控件 */
    public MyViewPagerScrollble mViewPagerSecond;
    private ViewPagerIndicator mIndicatorSecond;
    private ImageView newsSearchSecond;
    private LinearLayout lltitleshootSecond;
    private RelativeLayout rlshootSecond;
    private RelativeLayout mRotatImageViewSecond;
    private RelativeLayout jump_to_search;
    private TextView tvmyshootSecond,tvshootSecond;
    private BounceScrollView mScrollViewSecond;
    /**
     * Fragments in tab order, handed to the pager adapter; refilled on the initial load and after
     * each sort-screen result.
     */
    private ArrayList<Fragment> fragmentsSecond = new ArrayList<Fragment>();
    /**
     * Fragment cache keyed by column name plus templetCode. It is cleared only by
     * initFragment(false), so a column removed on the sort screen and later added back gets its
     * earlier fragment again.
     */
    private Map<String,Fragment> fragmentsTempSecond = new HashMap<String,Fragment>();
    private NewsFragmentPagerAdapter mAdapetrSecond;
    /**
     * Column data keyed like the cache; a tab position is resolved by taking
     * mDatasFlagSecond.get(position) and then looking that key up here.
     */
    private Map<String, GetColumnRequestDataClass.ColumnsInfo> mListColumnsInfoSecond;
    /**
     * Titles in tab order, then the matching name+templetCode keys at the same indices, then the
     * unselected names from the sort screen, then a copy of the titles. A row named A with
     * templetCode X gives title A and key AX; a null templetCode gives key Anull by string
     * concatenation.
     */
    private ArrayList<String>mDatasIsShowSecond,mDatasFlagSecond,mDatasNoSelectorSecond,mDatasTempSecond;
    /**
     * Set by mChangeListener to the selected tab when it is a FORUM_PLF column, otherwise 0; the
     * shoot buttons use it to find the fragment to refresh.
     */
    private  int currentLocationSecond = 0;//当前列表的位置
    /* 衍生变量 */
    private final static int SORTSOAT = 1000;
    /**
     * Taken from the second MenuClass row. Every column query and update is filtered by it, except
     * the name-only lookup for newly added columns in onActivityResult. It stays null when fewer
     * than two menu rows exist.
     */
    private String parentCodeSecond;// 父ID
    private ImageView tv_main_search;
    private TextView tv_top_title;

    /* tab的状态 */
    private boolean myshootsquareflagSecond = false,shootsquareflagSecond=true;//需要用状态标识

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not retained: mViewSecond, its pager and the pager's adapter are made
        // with the activity that shows the tab and its fragment manager, so a configuration change
        // makes a new tab with the new activity, which builds its columns again.
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view and loads columns; later calls skip straight to
        // detaching and returning mViewSecond.
        if (mViewSecond == null) {
            mViewSecond = inflater.inflate(R.layout.f2, container, false);
            // A clickable root consumes touches on its empty areas, so they do not reach views
            // underneath it.
            mViewSecond.setClickable(true);
            instance = this;
            jump_to_search = (RelativeLayout) mViewSecond.findViewById(R.id.jump_to_search);
            jump_to_search.setOnClickListener(this);
            mViewPagerSecond = (MyViewPagerScrollble)mViewSecond.findViewById(R.id.mViewPagerF2);
            mScrollViewSecond = (com.teltavia.qijiang.view.BounceScrollView)mViewSecond.findViewById(R.id.id_scrollview);

            newsSearchSecond=(ImageView) mViewSecond.findViewById(R.id.tv_main_search);
            // The head icon is decoded and set on the tv_main_search image in code; onClick sends
            // clicks with this id to PersonalCenterActivity.
            Resources r = getResources();
            Bitmap bmpc = BitmapFactory.decodeResource(r, R.drawable.icon_head);
            newsSearchSecond.setImageBitmap(bmpc);

            rlshootSecond = (RelativeLayout) mViewSecond.findViewById(R.id.rlshoot);
            tvmyshootSecond = (TextView) mViewSecond.findViewById(R.id.tvmyshoot);
            tvshootSecond = (TextView) mViewSecond.findViewById(R.id.tvshoot);
            tvmyshootSecond.setOnClickListener(F2_secondf.this);
            tvshootSecond.setOnClickListener(F2_secondf.this);

            mRotatImageViewSecond = (RelativeLayout) mViewSecond.findViewById(R.id.id_rotat_imageView);
            mRotatImageViewSecond.setOnClickListener(F2_secondf.this);
            mIndicatorSecond = (ViewPagerIndicator) mViewSecond.findViewById(R.id.id_indicator);
            lltitleshootSecond = (LinearLayout) mViewSecond.findViewById(R.id.lltitleshoot);
            mListColumnsInfoSecond = new HashMap<String, GetColumnRequestDataClass.ColumnsInfo>();
            mDatasIsShowSecond = new ArrayList<String>();
            mDatasFlagSecond = new ArrayList<String>();
            mDatasNoSelectorSecond = new ArrayList<String>();
            mDatasTempSecond = new ArrayList<String>();

            // The parent code comes from index 1 of all menu rows, so it depends on the order
            // queryForAll returns; with zero or one row it stays null.
            MenuDao mMenuDao = new MenuDao(getActivity());
            ArrayList<MenuClass> listdata = (ArrayList<MenuClass>) mMenuDao
                    .queryForAll();
            if (null!=listdata&&listdata.size()>1) {
                parentCodeSecond = listdata.get(1).parentId;
            }
            /* 首次进来需要从DB里面取值 */
            GetCommentDataFromDb();
        }
        // A View can have only one parent. On a repeat call the cached view may still be attached
        // to the previous container, so it is detached before being returned.
        ViewGroup parent = (ViewGroup)mViewSecond.getParent();
        if(parent != null){
            parent.removeView(mViewSecond);
        }
        return mViewSecond;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 从DB里面 获取栏目
     *
     */
    private void GetCommentDataFromDb() {

        // Loads only rows with isSelected 1 for this parent code, ordered by sortid ascending; a
        // null result from a database error is treated like an empty list.
        List<GetColumnRequestDataClass.ColumnsInfo> listObj = getCoumnsDataFromDb("1");
        // The lists and the map are cleared together so their indices stay aligned;
        // mDatasNoSelectorSecond is left alone because only the sort screen fills it.
        mDatasIsShowSecond.clear();
        mDatasFlagSecond.clear();
        mDatasTempSecond.clear();
        mListColumnsInfoSecond.clear();
        if (listObj != null && listObj.size() > 0) {
            for (int i = 0; i < listObj.size(); i++) {
                mColumnsInfoDbSecond = new GetColumnRequestDataClass.ColumnsInfo();
                mDatasIsShowSecond.add(listObj.get(i).name);
                if(!TextUtils.isEmpty(listObj.get(i).name)){
                    // The position of the column titled 视频 is stored as videoIndex. If several
                    // columns share that title the last one wins; if none does, the stored value
                    // is left unchanged.
                    if(listObj.get(i).name.equals("视频")){
                        SPreferencesmyy.setData(getActivity(), "videoIndex",i);
                    }
                }

                // Two rows equal in both name and templetCode produce the same key, so the later
                // row replaces the earlier one in the map.
                mDatasFlagSecond.add(listObj.get(i).name+listObj.get(i).templetCode);
                mDatasTempSecond.add(listObj.get(i).name);
                mColumnsInfoDbSecond.setCode(listObj.get(i).getCode());
                mColumnsInfoDbSecond.setColumnsType(listObj.get(i).getColumnsType());
                mColumnsInfoDbSecond.setColumnsUrl(listObj.get(i).getColumnsUrl());
                mColumnsInfoDbSecond.setId(listObj.get(i).getId());
                mColumnsInfoDbSecond.setImageUrl(listObj.get(i).getImageUrl());
                mColumnsInfoDbSecond.setTempletCode(listObj.get(i).getTempletCode());
                mColumnsInfoDbSecond.setName(listObj.get(i).getName());
                mColumnsInfoDbSecond.setParentCode(listObj.get(i).getParentCode());
                mColumnsInfoDbSecond.setSortNo(listObj.get(i).getSortNo());
                mColumnsInfoDbSecond.setIndex(listObj.get(i).getIndex());
                mListColumnsInfoSecond.put(listObj.get(i).name+listObj.get(i).templetCode, mColumnsInfoDbSecond);
            }
        }

        // With no selected columns nothing is bound and no adapter is created. The offscreen limit
        // of 2 keeps two pages on each side of the current one alive, so nearby tabs keep their
        // state when swiped.
        if (mDatasIsShowSecond.size() > 0) { // 首页出现的数据
            mViewPagerSecond.setOffscreenPageLimit(2);
            addHeadTitleMsg();
            initFragment(false);
        }
    }

    /**
     * With isClear false, builds one fragment per column key in mDatasFlagSecond order and sets a
     * new adapter using the activity's support fragment manager. With isClear true, only notifies
     * the existing adapter, so the caller must refill fragmentsSecond first; if no adapter exists
     * yet, the exception is printed and ignored.
     */
    private void initFragment(boolean isClear) {
        if(isClear){
            try {
                mAdapetrSecond.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            fragmentsSecond.clear();
            fragmentsTempSecond.clear();
            if(null!=mListColumnsInfoSecond&&mListColumnsInfoSecond.size()>0) {
                // The loop runs to the map's size but reads keys from mDatasFlagSecond by index,
                // so with duplicate keys the map is smaller than the list and the trailing keys
                // get no fragment.
                for (int i = 0; i < mListColumnsInfoSecond.size(); i++) {
                        // Dispatch by templetCode: HOT_PHONE_PLF, POLITICS_PLF, BIANMING_PLF and
                        // ACTIVITY_PLF get their own fragment types, and NOMAL_LINK or
                        // P_NOMAL_LINK get a web fragment for columnsUrl. Any other, empty or
                        // missing code, FORUM_PLF included, gets a NewListFragement bound to the
                        // column and the pager. Each fragment goes into both the ordered list and
                        // the cache.
                        if(null!=mListColumnsInfoSecond.get(mDatasFlagSecond.get(i))&&!TextUtils.isEmpty(mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).templetCode)&&mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).templetCode.equals("HOT_PHONE_PLF")){
                            HotlineFragment fragm =new HotlineFragment();
                            fragmentsSecond.add(fragm);
                            fragmentsTempSecond.put(mDatasFlagSecond.get(i),fragm);
                        }else if(null!=mListColumnsInfoSecond.get(mDatasFlagSecond.get(i))&&!TextUtils.isEmpty(mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).templetCode)&&mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).templetCode.equals("POLITICS_PLF")){
                            NewPoliticsPlfFragment fragm =new NewPoliticsPlfFragment();
                            fragmentsSecond.add(fragm);
                            fragmentsTempSecond.put(mDatasFlagSecond.get(i),fragm);
                        }else if((null!=mListColumnsInfoSecond.get(mDatasFlagSecond.get(i))&&!TextUtils.isEmpty(mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).templetCode)&&mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).templetCode.equals("NOMAL_LINK"))||(null!=mListColumnsInfoSecond.get(mDatasFlagSecond.get(i))&&!TextUtils.isEmpty(mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).templetCode)&&mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).templetCode.equals("P_NOMAL_LINK"))){
                            X5Fragment mTcfragmentWeb = IntentManager.getX5Fragment(mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).columnsUrl, mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).templetCode);
                            fragmentsSecond.add(mTcfragmentWeb);
                            fragmentsTempSecond.put(mDatasFlagSecond.get(i),mTcfragmentWeb);
                        }else if(null!=mListColumnsInfoSecond.get(mDatasFlagSecond.get(i))&&!TextUtils.isEmpty(mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).templetCode)&&mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).templetCode.equals("BIANMING_PLF")){
                            ConvenienceFragment fragm =new ConvenienceFragment();
                            fragmentsSecond.add(fragm);
                            fragmentsTempSecond.put(mDatasFlagSecond.get(i),fragm);
                        }else if(null!=mListColumnsInfoSecond.get(mDatasFlagSecond.get(i))&&!TextUtils.isEmpty(mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).templetCode)&&mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).templetCode.equals("ACTIVITY_PLF")){
                            ActivityFragment fragm =new ActivityFragment();
                            fragmentsSecond.add(fragm);
                            fragmentsTempSecond.put(mDatasFlagSecond.get(i),fragm);
                        }else{
                            NewListFragement fragm =new NewListFragement(getActivity(),mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)),mViewPagerSecond );
                            fragmentsSecond.add(fragm);
                            fragmentsTempSecond.put(mDatasFlagSecond.get(i),fragm);
                        }


                }
            }
            // A new adapter replaces any earlier one; it is built from fragmentsSecond, the same
            // list object that onActivityResult later refills.
            mAdapetrSecond = new NewsFragmentPagerAdapter(getActivity()
                    .getSupportFragmentManager(), fragmentsSecond);
            mViewPagerSecond.setAdapter(mAdapetrSecond);
        }

    }

    /**
     * Rebinds the tab indicator to the current titles and decides from the first column alone
     * whether the forum bar is shown. It runs on the first load and after each sort result, before
     * the pager is refreshed.
     */
    private void addHeadTitleMsg() {

            mIndicatorSecond.clearDisappearingChildren();
            mIndicatorSecond.setTabItemTitles(mDatasIsShowSecond);
            try {
                // Binding starts at tab 0; if it throws, the error is printed and the rest of the
                // method still runs.
                mIndicatorSecond.setViewPager(mViewPagerSecond,mScrollViewSecond,0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mRotatImageViewSecond.setOnClickListener(this);
            // Tab clicks get no extra handler; page changes go to mChangeListener, which updates
            // the forum bar for the newly selected tab.
            mIndicatorSecond.setItemClickEvent(null);
            mIndicatorSecond.setOnPageChangeListener(mChangeListener);
        if(mListColumnsInfoSecond.size()>0){
            // The bar follows tab 0 because binding selects position 0. The current toggle state
            // is written back to isMyShoot so the preference agrees with the buttons shown.
            if(null!=mListColumnsInfoSecond&&mListColumnsInfoSecond.size()>0&&null!=mDatasFlagSecond&&mDatasFlagSecond.size()>0&&(!TextUtils.isEmpty(mListColumnsInfoSecond.get(mDatasFlagSecond.get(0)).getTempletCode()))&&mListColumnsInfoSecond.get(mDatasFlagSecond.get(0)).getTempletCode().equals("FORUM_PLF")){
                rlshootSecond.setVisibility(View.VISIBLE);

                if(myshootsquareflagSecond){
                    tvshootSecond.setSelected(false);
                    tvmyshootSecond.setSelected(true);
                    SPreferencesmyy.setData(mContext, "isMyShoot", true);
                }else{
                    tvshootSecond.setSelected(true);
                    SPreferencesmyy.setData(mContext, "isMyShoot", false);
                    tvmyshootSecond.setSelected(false);
                }

                lltitleshootSecond.setEnabled(true);
            }else{
                // For any other first column the bar is hidden and its title container disabled.
                rlshootSecond.setVisibility(View.GONE);
                lltitleshootSecond.setEnabled(false);

            }
        }
    }



    /**
     * 栏目排序界面返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Steps run in order: save the new selection to the database, rebuild the keys from it,
        // rebuild the fragment list, then refresh the tabs and pager.
        if(resultCode==Activity.RESULT_OK&&requestCode==SORTSOAT){

            mDatasIsShowSecond.clear();
            mDatasFlagSecond.clear();
            mDatasNoSelectorSecond.clear();
            try{
                // The lists are replaced by the ones carried in the result intent; if reading them
                // throws, the error is printed and the lists cleared above are used instead.
                mDatasIsShowSecond = data.getStringArrayListExtra("iteminformation");
                mDatasNoSelectorSecond = data.getStringArrayListExtra("iteminformationother");
            }
            catch (Exception exception){
                exception.printStackTrace();
            }
            // Each name the user left out is marked isSelected 0 under this parent code.
            if(mDatasNoSelectorSecond.size()>0){
                try {
                    Dao<GetColumnRequestDataClass.ColumnsInfo,String> dao=DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class);
                    UpdateBuilder<GetColumnRequestDataClass.ColumnsInfo,String> ub=dao.updateBuilder();
                    for(int i=0;i<mDatasNoSelectorSecond.size();i++){
                        ub.updateColumnValue("isSelected", 0);
                        ub.where().eq("name", mDatasNoSelectorSecond.get(i)).and().eq("parentCode", parentCodeSecond);
                        ub.update();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            // Each shown name is marked isSelected 1, with sortid set to its position, so the
            // query below returns them in the user's order. For example, a result of [A, B, C]
            // writes sortid 0, 1 and 2.
            if(mDatasIsShowSecond.size()>0){
                try {
                    Dao<GetColumnRequestDataClass.ColumnsInfo, String> dao=DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class);
                    UpdateBuilder<GetColumnRequestDataClass.ColumnsInfo, String> ub=dao.updateBuilder();
                    for (int i = 0; i < mDatasIsShowSecond.size(); i++) {
                        ub.updateColumnValue("isSelected", 1);
                        ub.updateColumnValue("sortid", i);
                        ub.where().eq("name", mDatasIsShowSecond.get(i)).and().eq("parentCode", parentCodeSecond);
                        ub.update();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            try {
                Dao<GetColumnRequestDataClass.ColumnsInfo, String> dao = DatabaseHelper
                        .getHelper(getActivity()).getDao(
                                GetColumnRequestDataClass.ColumnsInfo.class);
                QueryBuilder<GetColumnRequestDataClass.ColumnsInfo, String> qb = dao
                        .queryBuilder();
                // Keys are rebuilt from the database rather than the intent so that each key
                // carries the row's templetCode. Their sortid order matches mDatasIsShowSecond
                // index for index when every shown name has a selected row under this parent.
                List<GetColumnRequestDataClass.ColumnsInfo> listObj = qb.orderBy(
                        "sortid", true).where().eq("parentCode", parentCodeSecond).and()
                        .eq("isSelected", 1).query();

                if (listObj != null && listObj.size() > 0) {
                    for (int i = 0; i < listObj.size(); i++) {
                        mDatasFlagSecond.add(listObj.get(i).name+listObj.get(i).templetCode);
                    }
                }
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            // videoIndex is reset to -1 and set again only if a shown title is 视频, so removing
            // that column leaves -1.
            SPreferencesmyy.setData(getActivity(), "videoIndex",-1);
            fragmentsSecond.clear();
			if(null!=mDatasIsShowSecond&&mDatasIsShowSecond.size()>0){
                for (int i = 0; i < mDatasIsShowSecond.size(); i++) {
                    if(!TextUtils.isEmpty(mDatasIsShowSecond.get(i))){
                        if(mDatasIsShowSecond.get(i).equals("视频")){
                            SPreferencesmyy.setData(getActivity(), "videoIndex",i);
                        }
                    }
                    // A key already in the cache reuses its fragment and its state. Otherwise the
                    // column is looked up by name alone, the first matching row is copied into the
                    // map, and a fragment of the matching type is created and cached. If no row
                    // has that name or the query fails, that title gets no fragment.
                    if(fragmentsTempSecond.get(mDatasFlagSecond.get(i))==null){
                        try {
                            Dao<GetColumnRequestDataClass.ColumnsInfo,String> deptDaos = DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class);
                            QueryBuilder<GetColumnRequestDataClass.ColumnsInfo,  String> deptQb = deptDaos.queryBuilder();
                            Where<GetColumnRequestDataClass.ColumnsInfo, String> deptWhere =  deptQb.where();
                            deptWhere.eq("name", mDatasIsShowSecond.get(i).toString());
                            List<GetColumnRequestDataClass.ColumnsInfo> dept = deptQb.query();
                            if (null != dept&&dept.size()>0) {
                                mColumnsInfoAddSecond = new GetColumnRequestDataClass.ColumnsInfo();
                                mColumnsInfoAddSecond.setCode(dept.get(0).getCode());
                                mColumnsInfoAddSecond.setColumnsType(dept.get(0).getColumnsType());
                                mColumnsInfoAddSecond.setColumnsUrl(dept.get(0).getColumnsUrl());
                                mColumnsInfoAddSecond.setId(dept.get(0).getId());
                                mColumnsInfoAddSecond.setImageUrl(dept.get(0).getImageUrl());
                                mColumnsInfoAddSecond.setTempletCode(dept.get(0).getTempletCode());
                                mColumnsInfoAddSecond.setName(dept.get(0).getName());
                                mColumnsInfoAddSecond.setParentCode(dept.get(0).getParentCode());
                                mColumnsInfoAddSecond.setSortNo(dept.get(0).getSortNo());
                                mColumnsInfoAddSecond.setIndex(dept.get(0).getIndex());
                                mListColumnsInfoSecond.put(mDatasFlagSecond.get(i).toString(),mColumnsInfoAddSecond);
                                // This branch picks the fragment type by templetCode as initFragment
                                // does. An unknown or empty code falls back to NewListFragement.
                                if(null!=dept.get(0)&&!TextUtils.isEmpty(dept.get(0).templetCode)&&dept.get(0).templetCode.equals("HOT_PHONE_PLF")){
                                    HotlineFragment fragm =new HotlineFragment();
                                    fragmentsSecond.add(fragm);
                                    fragmentsTempSecond.put(mDatasFlagSecond.get(i),fragm);
                                }else if("POLITICS_PLF".equals(mColumnsInfoAddSecond.templetCode)){
                                    NewPoliticsPlfFragment fragm =new NewPoliticsPlfFragment();
                                    fragmentsSecond.add(fragm);
                                    fragmentsTempSecond.put(mDatasFlagSecond.get(i),fragm);
                                }else if("NOMAL_LINK".equals(mColumnsInfoAddSecond.templetCode)||"P_NOMAL_LINK".equals(mColumnsInfoAddSecond.templetCode)){
                                    X5Fragment mTcfragmentWeb = IntentManager.getX5Fragment(mColumnsInfoAddSecond.columnsUrl, mColumnsInfoAddSecond.templetCode);
                                    fragmentsSecond.add(mTcfragmentWeb);
                                    fragmentsTempSecond.put(mDatasFlagSecond.get(i),mTcfragmentWeb);
                                }else if(null!=mListColumnsInfoSecond.get(mDatasFlagSecond.get(i))&&!TextUtils.isEmpty(mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).templetCode)&&mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).templetCode.equals("BIANMING_PLF")){
                                    ConvenienceFragment fragm =new ConvenienceFragment();
                                    fragmentsSecond.add(fragm);
                                    fragmentsTempSecond.put(mDatasFlagSecond.get(i),fragm);
                                }else if(null!=mListColumnsInfoSecond.get(mDatasFlagSecond.get(i))&&!TextUtils.isEmpty(mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).templetCode)&&mListColumnsInfoSecond.get(mDatasFlagSecond.get(i)).templetCode.equals("ACTIVITY_PLF")){
                                    ActivityFragment fragm =new ActivityFragment();
                                    fragmentsSecond.add(fragm);
                                    fragmentsTempSecond.put(mDatasFlagSecond.get(i),fragm);
                                }else{
                                    NewListFragement fragm =new NewListFragement(getActivity(), mColumnsInfoAddSecond, mViewPagerSecond);
                                    fragmentsSecond.add(fragm);
                                    fragmentsTempSecond.put(mDatasFlagSecond.get(i),fragm);
                                }
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }else{
                        // Cached fragments are placed at their new positions.
                        fragmentsSecond.add(fragmentsTempSecond.get(mDatasFlagSecond.get(i)));
                    }
                }
			}
            mDatasTempSecond.clear();
            // mDatasTempSecond is kept as a copy of the titles now shown.
            mDatasTempSecond.addAll(mDatasIsShowSecond);
            // Tabs and pager are refreshed only after fragmentsSecond is complete; the indicator's
            // scroll view is then scrolled back to its start.
            setChangelView();
            mScrollViewSecond.scrollTo(0, 0);
        }
    }

    /**
     * 设置适配器并更新视图
     */
    private void setChangelView() {
        addHeadTitleMsg();
        initFragment(true);
    }

    /**
     * Public listener that moves the pager to the selected position; the indicator itself is given
     * mChangeListener instead.
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener()
    {

        @Override
        public void onPageSelected(int position)
        {
            mViewPagerSecond.setCurrentItem(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * Listener installed on the indicator in addHeadTitleMsg.
     */
    private com.teltavia.qijiang.view.ViewPagerIndicator.PageChangeListener mChangeListener=new com.teltavia.qijiang.view.ViewPagerIndicator.PageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            dismissProgressDialog();
            mViewPagerSecond.setCurrentItem(position);
            // The bar is shown only when the column at this position has templetCode FORUM_PLF. In
            // that case the toggle and isMyShoot are restored from myshootsquareflagSecond and the
            // position is saved for the shoot buttons. Other tabs, and positions beyond either
            // list, hide the bar and reset the saved position to 0.
            if(null!=mListColumnsInfoSecond&&mListColumnsInfoSecond.size()>position&&null!=mDatasFlagSecond&&mDatasFlagSecond.size()>position&&(!TextUtils.isEmpty(mListColumnsInfoSecond.get(mDatasFlagSecond.get(position)).getTempletCode())) && mListColumnsInfoSecond.get(mDatasFlagSecond.get(position)).getTempletCode().equals("FORUM_PLF")){

                if(myshootsquareflagSecond){
                    tvshootSecond.setSelected(false);
                    SPreferencesmyy.setData(mContext, "isMyShoot", true);
                    tvmyshootSecond.setSelected(true);
                }else{
                    tvshootSecond.setSelected(true);
                    SPreferencesmyy.setData(mContext, "isMyShoot", false);
                    tvmyshootSecond.setSelected(false);
                }

                rlshootSecond.setVisibility(View.VISIBLE);
                lltitleshootSecond.setEnabled(true);
                currentLocationSecond= position;
            }else{
                rlshootSecond.setVisibility(View.GONE);
                currentLocationSecond = 0;
                lltitleshootSecond.setEnabled(false);
            }

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Any page scroll closes the soft keyboard through BaseTools, using the pager view.
            BaseTools.getInstance().closeKeyBoard(mViewPagerSecond);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    @Override
    public void onClick(View v) {
        int  id=v.getId();
        switch (id)
        {
            // Opens the sort screen with the shown titles and this parent's unselected column
            // names in sortid order; the reply arrives in onActivityResult under SORTSOAT.
            case R.id.id_rotat_imageView:
                ArrayList<GetColumnRequestDataClass.ColumnsInfo> listObj = getCoumnsDataFromDb("0");
                ArrayList<String> mDatasNoSelectorNews = new ArrayList<String>();
                if (null != listObj && listObj.size() > 0) {
                    for (int i = 0; i < listObj.size(); i++) {
                        mDatasNoSelectorNews.add(listObj.get(i).name);
                    }
                }

                Intent intent =new Intent(getActivity(),ChannelActivity.class);
                intent.putStringArrayListExtra("iteminformation",mDatasIsShowSecond);
                intent.putStringArrayListExtra("iteminformationother",mDatasNoSelectorNews);
                startActivityForResult(intent, SORTSOAT);

                break;
            case R.id.jump_to_search:
                startActivity(new Intent(getActivity(), NewsSearchActivity.class));
                break;
            // This id and tv_main_head both open PersonalCenterActivity; only tv_main_head adds a
            // slide transition, which has to be called right after startActivity to take effect.
            case R.id.tv_main_search:
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                break;

            case R.id.tv_main_head:
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                break;
            // Selection state, flag and isMyShoot are set before the refresh, and then the list
            // fragment of the saved forum tab reloads with "2"; the square button below does the
            // same with "1". The cast relies on the saved tab being a FORUM_PLF column, which is
            // built as a NewListFragement.
            case R.id.tvmyshoot:

                myshootsquareflagSecond = true;
                shootsquareflagSecond = false;
                SPreferencesmyy.setData(mContext, "isMyShoot", true);
                tvshootSecond.setSelected(false);
                tvmyshootSecond.setSelected(true);
                // The bound check keeps currentLocationSecond inside the title list before it is
                // used as an index into the keys.
                if(mDatasIsShowSecond.size()>currentLocationSecond){
                    myshootsquareflagSecond = true;
                    shootsquareflagSecond = false;
                    ((NewListFragement)fragmentsTempSecond.get(mDatasFlagSecond.get(currentLocationSecond))).refreshShootList("2",null);
                }
                break;
            case R.id.tvshoot:
                myshootsquareflagSecond = false;
                shootsquareflagSecond = true;
                tvshootSecond.setSelected(true);
                tvmyshootSecond.setSelected(false);
                SPreferencesmyy.setData(mContext, "isMyShoot", false);
                if(mDatasIsShowSecond.size()>currentLocationSecond){
                    myshootsquareflagSecond = false;
                    shootsquareflagSecond = true;
                    ((NewListFragement)fragmentsTempSecond.get(mDatasFlagSecond.get(currentLocationSecond))).refreshShootList("1",null);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Returns this parent's columns whose isSelected equals the given flag ("1" for tabs shown,
     * "0" for the rest), ordered by sortid ascending; returns null if the query throws
     * SQLException.
     */
    private ArrayList<GetColumnRequestDataClass.ColumnsInfo> getCoumnsDataFromDb(String isSelector)
    {
        try {
            Dao<GetColumnRequestDataClass.ColumnsInfo, String> dao = DatabaseHelper
                    .getHelper(getActivity()).getDao(
                            GetColumnRequestDataClass.ColumnsInfo.class);
            QueryBuilder<GetColumnRequestDataClass.ColumnsInfo, String> qb = dao
                    .queryBuilder();
            ArrayList<GetColumnRequestDataClass.ColumnsInfo> listObj = (ArrayList<GetColumnRequestDataClass.ColumnsInfo>) qb.orderBy("sortid", true)
                    .where().eq("parentCode", parentCodeSecond).and().eq("isSelected", isSelector).query();
            return listObj;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
