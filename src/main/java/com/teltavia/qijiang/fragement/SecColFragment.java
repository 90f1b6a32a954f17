/*
 * Shows a horizontal strip of sub-column tabs above a NoScrollViewPager that holds one child page
 * per sub-column. On the first view creation, initWidget binds the tab adapter and the pager
 * adapter to the lists columnsThreeInfo and fragmentList. queryDatabase then loads the sub-columns
 * whose parentCode matches the argument column's code and builds one page for each row, chosen by
 * its template code. Tapping a tab moves the pager through clickInf. A column id left in
 * preferences under MEDIALSCROLL is used once, either on view creation or when the fragment is
 * shown again, and is passed to jumpToColumn.
 */
package com.teltavia.qijiang.fragement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.fivepage.F5_fivef;
import com.teltavia.qijiang.adapter.SecColAdapter;
import com.teltavia.qijiang.adapter.TabFragmentPagerAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.find.controller.fragment.FindFragment;
import com.teltavia.qijiang.governance.controller.fragment.GovernanceHomeFragement;
import com.teltavia.qijiang.governance.controller.fragment.TieZiMyPolictsFragment;
import com.teltavia.qijiang.interfacer.NavigationClickInf;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.NoScrollViewPager;
import com.teltavia.qijiang.webview.controller.X5Fragment;
import com.teltavia.qijiang.webview.model.IntentManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 二级模版碎片化
 */

public class SecColFragment extends BaseFragement {

    /**
     * Inflated once and kept across onDestroyView and onCreateView, so the tabs and pages are
     * built only once per instance.
     */
    private View rootView;
    private SecColAdapter navigationAdapter;
    private NoScrollViewPager viewPager;
    private RecyclerView recyclerView;
    private TabFragmentPagerAdapter pagerAdapter;
    private View view_line;
    private GetColumnRequestDataClass.ColumnsInfo columnsInfo = null;
    /**
     * Sub-columns shown as tabs. Entry i matches page i in fragmentList and title i, which is what
     * lets a tab index double as a pager index.
     */
    private List<GetColumnRequestDataClass.ColumnsInfo> columnsThreeInfo = new ArrayList<>();
    /**
     * The same list object is handed to pagerAdapter in initWidget. queryDatabase appends to it
     * and then refreshes the adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Passed to the tab adapter and decides whether view_line is hidden; nothing in this class
     * changes it from false.
     */
    private boolean isTieZi = false;

    /**
     * Stores the parent column under "columns", the key queryDatabase reads back.
     */
    public static SecColFragment newInstance(GetColumnRequestDataClass.ColumnsInfo columnsInfo) {
        SecColFragment fragment = new SecColFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("columns", columnsInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hands the id, the loaded sub-columns, the pager and the tab adapter to
     * BaseTools.jumpToColumns.
     */
    public void jumpToColumn(String id, SecColAdapter adapter) {
        BaseTools.getInstance().jumpToColumns(id, columnsThreeInfo, viewPager, adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds only on the first call. Later calls return the kept view, so queryDatabase never
        // appends a second set of pages.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news_child, container, false);
            initWidget(rootView);
            queryDatabase();
        }
        // The pending id is cleared before jumping so it is acted on only once. This check runs on
        // every onCreateView, including when the kept view is reused.
        if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, Configs.MEDIALSCROLL, "").toString())) {
            String ids = SPreferencesmyy.getData(mContext, Configs.MEDIALSCROLL, "").toString();
            SPreferencesmyy.setData(mContext, Configs.MEDIALSCROLL, "");
            jumpToColumn(ids, navigationAdapter);
        }
        // A kept view can still be attached to its old container, and adding a view that already
        // has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the hidden state is passed down: every child page is told it is not visible, while
        // becoming visible is not forwarded.
        if (!isVisibleToUser) {
            for (Fragment fragment : fragmentList) {
                fragment.setUserVisibleHint(false);
            }
        }
    }

    /**
     * 隐藏显示回调
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Same one-time jump as in onCreateView, for when the fragment is shown again through
        // show/hide instead of a new view.
        if (!hidden) {
            if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, Configs.MEDIALSCROLL, "").toString())) {
                String ids = SPreferencesmyy.getData(mContext, Configs.MEDIALSCROLL, "").toString();
                SPreferencesmyy.setData(mContext, Configs.MEDIALSCROLL, "");
                jumpToColumn(ids, navigationAdapter);
            }
        }
    }

    /**
     * Adapters receive the still-empty lists here; queryDatabase fills them afterwards, so this
     * must run first.
     */
    private void initWidget(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.news_child_recycler);
        view_line = rootView.findViewById(R.id.view_line);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        navigationAdapter = new SecColAdapter(getActivity(), columnsThreeInfo);
        navigationAdapter.setClickInf(clickInf);
        navigationAdapter.setTiezi(isTieZi);
        navigationAdapter.setShowLine(true);
        recyclerView.setBackgroundColor(navigationAdapter.getBgColor());
        recyclerView.setAdapter(navigationAdapter);
        viewPager = (NoScrollViewPager) rootView.findViewById(R.id.news_child_pager);
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);

        if (isTieZi) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reads the parent column from the arguments, resolves its sub-columns and builds titles and
     * pages in the same order.
     */
    private void queryDatabase() {
        if (getArguments() != null) {
            columnsInfo = (GetColumnRequestDataClass.ColumnsInfo) getArguments().getSerializable("columns");
        }

        ArrayList<String> titles = new ArrayList<>();
        // Without an argument column, the query filters on an empty parentCode.
        String parentCode = "";
        if (columnsInfo != null) {
            parentCode = columnsInfo.code;
        }
        try {
            // The list starts empty in this class, so the database is queried on the first build.
            // The query returns a new list object, which is why the tab adapter is refreshed on
            // the next line instead of relying on the list it got in initWidget.
            if (columnsThreeInfo == null || columnsThreeInfo.size() == 0) {
                columnsThreeInfo = DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class).queryBuilder().where().eq("parentCode", parentCode).query();
            }
            navigationAdapter.refreshAdapter(columnsThreeInfo);
            for (int i = 0; i < columnsThreeInfo.size(); i++) {
                GetColumnRequestDataClass.ColumnsInfo columnsinfo = columnsThreeInfo.get(i);
                titles.add(columnsinfo.name);
                // Switching on a String throws NullPointerException if templetCode is null.
                switch (columnsinfo.templetCode) {

                    case "DISCOVER_CG_PLF":
                        // The CG and YNF templates pass true as the second argument; the other
                        // three TeaClub templates pass false.
                        TeaClubFragment yjdFragment = new TeaClubFragment(columnsinfo.templetCode, true, "", false);
                        fragmentList.add(yjdFragment);
                        break;
                    case "DISCOVER_YNF_PLF":
                        TeaClubFragment lzfFragment = new TeaClubFragment(columnsinfo.templetCode, true, "", false);
                        fragmentList.add(lzfFragment);
                        break;
                    case "DISCOVER_ZRT_PLF":
                        TeaClubFragment zrtFragment = new TeaClubFragment(columnsinfo.templetCode, false, "", false);
                        fragmentList.add(zrtFragment);
                        break;
                    case "DISCOVER_YRT_PLF":
                        TeaClubFragment pctFragment = new TeaClubFragment(columnsinfo.templetCode, false, "", false);
                        fragmentList.add(pctFragment);
                        break;
                    case "DISCOVER_GZ_PLF":
                        TeaClubFragment pctFragments = new TeaClubFragment(columnsinfo.templetCode, false, "", false);
                        fragmentList.add(pctFragments);
                        break;


                    case "NEWS_NOMAR"://原来文章 栏目访问
                    case "NEWS_NORMAL_TOP_PLF"://普通有标题
                    case "NEWS_CHILD_NOTOP_PLF"://双列 无标题--
                    case "NEWS_VIDEO_PLF"://视频
                        Fragment newsListFragment;
                        // The sub-column with id "3418" gets a CodoingFragment instead of a news
                        // list.
                        if ("3418".equals(columnsinfo.id)) {
                            newsListFragment = CodoingFragment.getInstance(false);
                        } else {
                            newsListFragment = new NewListFragement(getActivity(), columnsinfo);
                        }
                        fragmentList.add(newsListFragment);
                        break;
                    case "O2O_SHOP_PLF":
                        Fragment businessInfoFragment = new BusinessInfoFragment(columnsinfo);
                        fragmentList.add(businessInfoFragment);
                        break;
                    case "FIND_PLF":
                    case "FIND_SHOOT_PLF":// 发现
                        Fragment findfragment = FindFragment.getInstance(columnsinfo.templetCode);
                        fragmentList.add(findfragment);
                        break;
                    case "POLITICS_PLF": //在线政策
                        GovernanceHomeFragement govFragment = new GovernanceHomeFragement();
                        fragmentList.add(govFragment);
                        break;
                    case "FORUM_PLF"://论坛
                        //论坛  写死标签id
                        SPreferencesmyy.setData(mContext, "getlabelId", "358");
                        HomePagerReadilyShootFragementSearch fragmentSearch = new HomePagerReadilyShootFragementSearch();
                        fragmentList.add(fragmentSearch);
                        break;
                    case "NOMAL_LINK":// 嵌套h5
                        // The page loads the column's own columnsUrl.
                        X5Fragment x5Fragment = IntentManager.getX5Fragment(columnsinfo.columnsUrl, columnsinfo.templetCode);
                        fragmentList.add(x5Fragment);
                        break;
                    case "ACTIVITY_PLF":
                        F5_fivef f5_fivef = new F5_fivef();
                        fragmentList.add(f5_fivef);
                        break;
                    case "TV_PLF":
                        TvFragment tvFragment = new TvFragment();
                        fragmentList.add(tvFragment);
                        break;
                    case "METIEZI_PLF"://我的帖子
                        TieZiMyPolictsFragment tiezifragments = new TieZiMyPolictsFragment();
                        fragmentList.add(tiezifragments);
                        break;
                    // Any unlisted template code still yields a news list, so each sub-column adds
                    // exactly one page and the tab and page indexes stay aligned.
                    default:
                        Fragment newsFragment = new NewListFragement(getActivity(), columnsinfo);
                        fragmentList.add(newsFragment);
                        break;
                }
            }

            // Titles are set before the fragments so the pager adapter has both when it refreshes.
            pagerAdapter.upDateTitleData(titles);
            pagerAdapter.refreshAdapter(fragmentList);

            //栏目默认第二个
            if (columnsInfo != null) {
                // Under the parent column with id "1241", the second tab opens first, but only
                // when at least two pages exist. The tab highlight and the pager are both moved so
                // they agree; for example, with 4 pages both point at index 1.
                if ("1241".equals(columnsInfo.id)) {
                    if (fragmentList.size() > 1) {
                        navigationAdapter.setCurrentIndex(1);
                        viewPager.setCurrentItem(1);
                    }
                }
            }
        } catch (SQLException e) {
            // If the database lookup fails, the exception is thrown before any tab or page is
            // added, so both stay empty.
            e.printStackTrace();
        }
    }

    /**
     * Relies on the tab position equalling the page position, which queryDatabase keeps.
     */
    private NavigationClickInf clickInf = new NavigationClickInf() {
        @Override
        public void navigationOnClick(int position) {
            viewPager.setCurrentItem(position);
        }
    };


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 销毁
     */
    @Override
    public void onDestroyView() {
        // Detaches the kept root view so the next onCreateView can return it into a new container.
        super.onDestroyView();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

}
