/*
 * Shows a tabbed pager of column pages built from columns saved in the local database. On first
 * view creation it takes the parent id of the fifth stored menu entry. It then queries the columns
 * with that parent code that are marked selected, ordered by sortid, and builds one page per
 * column: a web page for link templates, the governance home for POLITICS_PLF, and a news list
 * otherwise. Tab titles come from the column names, and the tab strip follows the pager. Activity
 * results are forwarded to the currently selected page.
 */
package com.teltavia.qijiang.fragement;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.teltavia.basecomponet.customview.slidetablayout.XHLTabLayout3;
import com.teltavia.basecomponet.utils.ThemeConfigsUtilsJava;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.adapter.NewsFragmentPagerAdapter;
import com.teltavia.qijiang.dao.MenuDao;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.MenuClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.governance.controller.fragment.GovernanceHomeFragement;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.view.MyViewPagerScrollble;
import com.teltavia.qijiang.webview.controller.X5Fragment;
import com.teltavia.qijiang.webview.model.IntentManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FirstColoumLunTan extends BaseFragement {
    /**
     * Public; it is also handed to each NewListFragement page.
     */
    public MyViewPagerScrollble mViewPager;
    private View view = null;
    private NewsFragmentPagerAdapter mAdapetr;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Keyed like mListColumnsInfo, by column name followed by templetCode.
     */
    private Map<String, Fragment> fragmentsTemp = new HashMap<>();// 临时信息集合
    private GetColumnRequestDataClass.ColumnsInfo mColumnsInfoAdd;
    private GetColumnRequestDataClass.ColumnsInfo mColumnsInfoDb;
    private ArrayList<GetColumnRequestDataClass.ColumnsInfo> mListColumns = new ArrayList<>();
    /**
     * Keyed by name followed by templetCode; a later column with the same key replaces the earlier
     * one.
     */
    private Map<String, GetColumnRequestDataClass.ColumnsInfo> mListColumnsInfo;// 栏目信息合集
    private String parentCode;
    /**
     * Tab titles, one per column, in sortid order.
     */
    private ArrayList<String> mDatasIsShow;// 显示
    /**
     * Map keys (name plus templetCode) in the same order as mDatasIsShow; initFragment reads them
     * by index so pages line up with tabs.
     */
    private ArrayList<String> mDatasFlag;// 分类
    private ArrayList<String> mDatasNoSelector;// 没有加入队列，标记
    private ArrayList<String> mDatasTemp;// 临时
    /**
     * Position of the last selected page; onActivityResult uses it to pick the page that receives
     * results.
     */
    private int selectedIndex;
    public static FirstColoumLunTan instance;
    private XHLTabLayout3 slidingTabLayout;
    private LinearLayout second_colomu_place;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not retained: mContext is the activity that shows the page, so a
        // configuration change makes a new page with the new activity.
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // view is cached between onCreateView calls and cleared in onDestroyView, so the database
        // is reread only when a new view is built.
        if (view == null) {
            view = inflater.inflate(R.layout.fragement_firstcoloumluntan, container, false);
            view.setClickable(true);
            // Static reference to the latest created instance; cleared when it is destroyed.
            instance = this;

            second_colomu_place = (LinearLayout) view.findViewById(R.id.second_colomu_place);
            BaseTools.getInstance().setThemeSkin(getActivity(), second_colomu_place);
            mViewPager = (MyViewPagerScrollble) view.findViewById(R.id.mViewPager);
            // Keeps one page on each side of the current one alive.
            mViewPager.setOffscreenPageLimit(1);
            slidingTabLayout=(XHLTabLayout3)view.findViewById(R.id.id_scrollview);
            // 0xFFFFFFFF is opaque white.
            slidingTabLayout.setTabRippleColor(ColorStateList.valueOf(0xFFFFFFFF));

            // 重新加载数据
            mListColumnsInfo = new HashMap<>();
            mDatasIsShow = new ArrayList<>();
            mDatasFlag = new ArrayList<>();
            mDatasNoSelector = new ArrayList<>();
            mDatasTemp = new ArrayList<>();
            MenuDao menu = new MenuDao(getActivity());
            ArrayList<MenuClass> datas = (ArrayList<MenuClass>) menu.queryForAll();
            // Index 4 needs at least five menu rows. With fewer, parentCode keeps its earlier
            // value, which is null on first creation, and the column query then uses that value.
            if (datas != null && datas.size() > 4) {
                parentCode = datas.get(4).parentId;
            }
            // Must run after parentCode is set, since getCoumnsDataFromDb filters on that field.
            GetCommentDataFromDb();
        }

        // 缓存的view需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，防止发生这个已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Titles come from mDatasIsShow, filled by GetCommentDataFromDb; with no columns the tab
        // strip gets an empty list and the pager has no adapter.
        slidingTabLayout.setTitles(mDatasIsShow);
        slidingTabLayout.setupWithViewPager(mViewPager);
        // The listener keeps selectedIndex current and moves the tab indicator in step with the
        // swipe offset.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                slidingTabLayout.redrawIndicator(i,v);
            }

            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                // 页面改变时进度对话框消失
                dismissProgressDialog();
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        ThemeConfigsUtilsJava.getInstance().changeAllView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding is handled: every child page is told it is no longer visible to the user,
        // and nothing is done when the fragment is shown again.
        if (hidden) {
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    fragment.setUserVisibleHint(false);
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Forces the next onCreateView to inflate again and rebuild the pages from the database.
        view = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer instance may already have taken the static field, so it is cleared only while it
        // still points here.
        if (instance == this) {
            instance = null;
        }
    }

    // 有数据库，从数据库里去数据
    private void GetCommentDataFromDb() {
        // "1" is matched against isSelected, so only selected columns are returned.
        mListColumns = getCoumnsDataFromDb("1");
        // Cleared first so a reload does not append to the previous titles and keys.
        mDatasIsShow.clear();
        mDatasFlag.clear();
        mDatasTemp.clear();
        mListColumnsInfo.clear();
        if (mListColumns != null && mListColumns.size() > 0) {
            for (int i = 0; i < mListColumns.size(); i++) {
                // Each column is copied field by field into a new ColumnsInfo for the map; for
                // example, name "A" with templetCode "T" is stored under the key "AT".
                mColumnsInfoDb = new GetColumnRequestDataClass.ColumnsInfo();
                mDatasIsShow.add(mListColumns.get(i).name);
                mDatasFlag.add(mListColumns.get(i).name + mListColumns.get(i).templetCode);
                mDatasTemp.add(mListColumns.get(i).name);
                mColumnsInfoDb.setCode(mListColumns.get(i).getCode());
                mColumnsInfoDb.setColumnsType(mListColumns.get(i).getColumnsType());
                mColumnsInfoDb.setColumnsUrl(mListColumns.get(i).getColumnsUrl());
                mColumnsInfoDb.setId(mListColumns.get(i).getId());
                mColumnsInfoDb.setImageUrl(mListColumns.get(i).getImageUrl());
                mColumnsInfoDb.setTempletCode(mListColumns.get(i).getTempletCode());
                mColumnsInfoDb.setName(mListColumns.get(i).getName());
                mColumnsInfoDb.setParentCode(mListColumns.get(i).getParentCode());
                mColumnsInfoDb.setSortNo(mListColumns.get(i).getSortNo());
                mColumnsInfoDb.setIndex(mListColumns.get(i).getIndex());
                mListColumnsInfo.put(mListColumns.get(i).name + mListColumns.get(i).templetCode, mColumnsInfoDb);
            }
        }
        // With no columns, no pages are built and no adapter is set.
        if (mDatasIsShow.size() > 0) {
            initFragment(false);
        }
    }

    private void initFragment(boolean isUpdata) {
        // The update path only notifies the existing adapter; the catch also covers an adapter
        // that was never set.
        if (isUpdata) {
            // 跟更新数据（已经存在Fragment）
            try {
                mAdapetr.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A full rebuild drops all earlier pages before making new ones.
            fragments.clear();
            fragmentsTemp.clear();
            if (mListColumnsInfo != null && mListColumnsInfo.size() > 0) {
                // Reads the keys from mDatasFlag by index, so pages are made in the same sortid
                // order as the tab titles.
                for (int i = 0; i < mListColumnsInfo.size(); i++) {

                    // Columns with NOMAL_LINK or P_NOMAL_LINK get a web page loaded from their
                    // columnsUrl.
                    if (mListColumnsInfo.get(mDatasFlag.get(i)) != null && ("NOMAL_LINK".equals(mListColumnsInfo.get(mDatasFlag.get(i)).templetCode)
                            || "P_NOMAL_LINK".equals(mListColumnsInfo.get(mDatasFlag.get(i)).templetCode))) {
                        X5Fragment x5Framgent = IntentManager.getX5Fragment(mListColumnsInfo.get(mDatasFlag.get(i)).columnsUrl, mListColumnsInfo.get(mDatasFlag.get(i)).templetCode);
                        fragments.add(x5Framgent);
                        fragmentsTemp.put(mDatasFlag.get(i), x5Framgent);
                    } else if (mListColumnsInfo.get(mDatasFlag.get(i)) != null && "POLITICS_PLF".equals(mListColumnsInfo.get(mDatasFlag.get(i)).templetCode)) {
                        GovernanceHomeFragement gv = new GovernanceHomeFragement();
                        // 添加到Fragment集合
                        fragments.add(gv);
                        // 添加到临时变量
                        fragmentsTemp.put(mDatasFlag.get(i), gv);
                    } else {
                        NewListFragement nf = new NewListFragement(getActivity(), mListColumnsInfo.get(mDatasFlag.get(i)), mViewPager);
                        // 添加到Fragment集合
                        fragments.add(nf);
                        // 添加到临时变量
                        fragmentsTemp.put(mDatasFlag.get(i), nf);
                    }


                }
            }
            // The child fragment manager makes the pages children of this fragment, and fragments
            // is the same list the pager shows.
            mAdapetr = new NewsFragmentPagerAdapter(getChildFragmentManager(), fragments);
            mViewPager.setAdapter(mAdapetr);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks that selectedIndex lies inside the page list before forwarding the result.
        if (fragments != null && fragments.size() > 0 && fragments.size() > selectedIndex && fragments.get(selectedIndex) != null) {
            fragments.get(selectedIndex).onActivityResult(requestCode, resultCode, data);
        }
    }

    private final static int SORTSOAT = 1000;

    /**
     * The argument is matched against isSelected, and the parentCode column against the parentCode
     * field. Rows come back in ascending sortid order, and null is returned on SQLException, which
     * GetCommentDataFromDb checks for.
     */
    private ArrayList<GetColumnRequestDataClass.ColumnsInfo> getCoumnsDataFromDb(String parentCode2) {
        try {
            return (ArrayList<GetColumnRequestDataClass.ColumnsInfo>) DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class).queryBuilder().orderBy("sortid", true).where().eq("parentCode", parentCode).and().eq("isSelected", parentCode2).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

}
