/*
 * Builds a horizontal tab strip and a NoScrollViewPager with one page per sub-column, plus a
 * collapsing banner area above them. The sub-columns come from a list given to a constructor or,
 * if that list is missing or empty, from the database by the argument column's code. The list
 * constructors copy the list and flags into the arguments, and onCreateView restores them from
 * there when the fragment is recreated. While pages are built, the double-column and video
 * templates send a carousel request for a fixed column id, and its callback shows, hides or fills
 * the banner. Tab taps switch pages through clickInf, and the inflated root view is kept and
 * reused across view recreations.
 */
package com.teltavia.qijiang.fragement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.basecomponet.customview.banner.XHLAdView;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.fivepage.F5_fivef;
import com.teltavia.qijiang.adapter.BannerAdapter;
import com.teltavia.qijiang.adapter.TabFragmentPagerAdapter;
import com.teltavia.qijiang.adapter.ThreeColAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.find.controller.fragment.FindFragment;
import com.teltavia.qijiang.governance.controller.fragment.GovernanceHomeFragement;
import com.teltavia.qijiang.governance.controller.fragment.TieZiMyPolictsFragment;
import com.teltavia.qijiang.http.Request;
import com.teltavia.qijiang.interfacer.NavigationClickInf;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.NoScrollViewPager;
import com.teltavia.qijiang.view.XCollapsingToolbarLayout;
import com.teltavia.qijiang.webview.controller.X5Fragment;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.videocomponet.responseentity.ListNewsResponse;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * 单列模版
 */

public class ThreeColFragment extends BaseFragement {

    /**
     * Inflated once and reused, so pages and banner requests are set up only once per instance.
     */
    private View rootView;
    private ThreeColAdapter navigationAdapter;
    private NoScrollViewPager viewPager;
    private RecyclerView recyclerView;
    /**
     * Holds the banner. Its visibility is changed only in the carousel callback.
     */
    private XCollapsingToolbarLayout xCollapsingToolbarLayout;
    private XHLAdView bannerView;
    private TabFragmentPagerAdapter pagerAdapter;
    private View view_line;
    private GetColumnRequestDataClass.ColumnsInfo columnsInfo = null;
    /**
     * Tab order and page order match index for index. A constructor may supply this list;
     * otherwise queryDatabase replaces it with a database result.
     */
    private List<GetColumnRequestDataClass.ColumnsInfo> columnsThreeInfo = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private boolean isTieZi = false;
    /**
     * Defaults to true, and only the three-argument constructor can turn it off. When false, the
     * banner area stays hidden even when carousel items arrive.
     */
    private boolean isShowBanner = true;
    /**
     * Read in initWidget. It supplies the session id and token for the carousel request, so
     * initWidget must run before queryDatabase.
     */
    private UserClass user;

    /**
     * Used by newInstance and by the system when it recreates the fragment. Fields then take their
     * defaults until onCreateView restores them from the arguments.
     */
    public ThreeColFragment() {
    }

    /**
     * isShowBanner is still true when storeArguments runs, so true is saved for it.
     */
    public ThreeColFragment(List<GetColumnRequestDataClass.ColumnsInfo> columnsThreeInfo, boolean isTieZi) {
        this.columnsThreeInfo = columnsThreeInfo;
        this.isTieZi = isTieZi;
        storeArguments();
    }

    /**
     * Saves a copy of the list as an ArrayList so it can be put in the Bundle. A null list is
     * skipped, while both flags are always stored.
     */
    private void storeArguments() {
        Bundle bundle = new Bundle();
        if (columnsThreeInfo != null) {
            bundle.putSerializable("columnsThree", new ArrayList<GetColumnRequestDataClass.ColumnsInfo>(columnsThreeInfo));
        }
        bundle.putBoolean("isTieZi", isTieZi);
        bundle.putBoolean("isShowBanner", isShowBanner);
        setArguments(bundle);
    }

    /**
     * isShowBanner is assigned before storeArguments so the saved arguments carry the caller's
     * value.
     */
    public ThreeColFragment(List<GetColumnRequestDataClass.ColumnsInfo> columnsThreeInfo, boolean isTieZi, boolean isShowBanner) {
        this.columnsThreeInfo = columnsThreeInfo;
        this.isTieZi = isTieZi;
        this.isShowBanner = isShowBanner;
        storeArguments();
    }

    /**
     * Sets only "columns", not "isTieZi", so the restore branch in onCreateView does not apply to
     * fragments made here.
     */
    public static ThreeColFragment newInstance(GetColumnRequestDataClass.ColumnsInfo columnsInfo) {
        ThreeColFragment fragment = new ThreeColFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("columns", columnsInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Restores only on recreation, and only when a list constructor wrote the arguments,
            // as shown by the "isTieZi" key. A fresh instance already holds these values in its
            // fields. If no list was stored, the restored list is null and queryDatabase falls
            // back to the database.
            if (savedInstanceState != null && getArguments() != null && getArguments().containsKey("isTieZi")) {
                columnsThreeInfo = (List<GetColumnRequestDataClass.ColumnsInfo>) getArguments().getSerializable("columnsThree");
                isTieZi = getArguments().getBoolean("isTieZi");
                isShowBanner = getArguments().getBoolean("isShowBanner");
            }
            rootView = inflater.inflate(R.layout.fragment_news_child, container, false);
            initWidget(rootView);
            queryDatabase();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            for (Fragment fragment : fragmentList) {
                fragment.setUserVisibleHint(false);
            }
        }
    }

    private void initWidget(View rootView) {
        // Read first because queryDatabase can call initDataNews, which needs it.
        user = Configs.getUserInfo();
        bannerView = (XHLAdView) rootView.findViewById(R.id.bannerView);
        xCollapsingToolbarLayout = (XCollapsingToolbarLayout) rootView.findViewById(R.id.xCollapsingToolbarLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.news_child_recycler);
        view_line = rootView.findViewById(R.id.view_line);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the current list, which may already be filled by a constructor;
        // queryDatabase refreshes it again.
        navigationAdapter = new ThreeColAdapter(getActivity(), columnsThreeInfo);
        navigationAdapter.setClickInf(clickInf);
        navigationAdapter.setTiezi(isTieZi);
        recyclerView.setBackgroundColor(navigationAdapter.getBgColor());
        recyclerView.setAdapter(navigationAdapter);
        viewPager = (NoScrollViewPager) rootView.findViewById(R.id.news_child_pager);
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // Divider line is hidden for the TieZi style and shown otherwise.
        if (isTieZi) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
    }


    private void queryDatabase() {
        if (getArguments() != null) {
            columnsInfo = (GetColumnRequestDataClass.ColumnsInfo) getArguments().getSerializable("columns");
        }

        ArrayList<String> titles = new ArrayList<>();
        String parentCode = "";
        if (columnsInfo != null) {
            parentCode = columnsInfo.code;
        }
        try {
            // A non-empty list from a constructor skips the database. In that case the argument
            // column, if any, is only used for the "1241" check below.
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
                        // Both TeaClub templates here pass false as the second argument and true
                        // as the fourth.
                        TeaClubFragment yjdFragment = new TeaClubFragment(columnsinfo.templetCode, false, "", true);
                        fragmentList.add(yjdFragment);
                        break;
                    case "DISCOVER_YNF_PLF":
                        TeaClubFragment lzfFragment = new TeaClubFragment(columnsinfo.templetCode, false, "", true);
                        fragmentList.add(lzfFragment);
                        break;
                    case "NEWS_NOMAR":
                    case "NEWS_NORMAL_TOP_PLF"://普通有标题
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
                    case "NEWS_CHILD_NOTOP_PLF"://双列 无标题--
                    case "NEWS_VIDEO_PLF"://视频
                        //调用轮播图接口
                        initDataNews("1223");
                        DoubleStyleFragment newsListFragments = new DoubleStyleFragment(columnsinfo);
                        fragmentList.add(newsListFragments);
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
                    case "NOMAL_LINK":// 普通 h5链接
                        // The page loads the column's own columnsUrl.
                        X5Fragment x5Fragment = IntentManager.getX5Fragment(columnsinfo.columnsUrl, columnsinfo.templetCode);
                        fragmentList.add(x5Fragment);
                        break;
                    case "ACTIVITY_PLF":// 活动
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
                    default:
                        // Unlisted template codes still add one page, which keeps the tab and page
                        // indexes aligned.
                        Fragment newsFragment = new NewListFragement(getActivity(), columnsinfo);
                        fragmentList.add(newsFragment);
                        break;
                }
            }

            // Titles are pushed before the fragments so the pager adapter has both when it
            // refreshes.
            pagerAdapter.upDateTitleData(titles);
            pagerAdapter.refreshAdapter(fragmentList);

            //栏目默认第二个
            if (columnsInfo != null) {
                // Under parent column "1241", the second tab opens first when at least two pages
                // exist; both the tab highlight and the pager move to index 1.
                if ("1241".equals(columnsInfo.id)) {
                    if (fragmentList.size() > 1) {
                        navigationAdapter.setCurrentIndex(1);
                        viewPager.setCurrentItem(1);
                    }
                }
            }
        } catch (SQLException e) {
            // Only the database path throws here. On failure, no tabs or pages are added.
            e.printStackTrace();
        }
    }

    private NavigationClickInf clickInf = new NavigationClickInf() {
        @Override
        public void navigationOnClick(int position) {
            // Tab position is used directly as the page index.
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
        // Detaches the kept root view so the next onCreateView can attach it to a new container.
        super.onDestroyView();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    /**
     * 查询轮播图
     */
    private void initDataNews(String id) {

        // The session id and token come from user, which initWidget read; the column id is
        // supplied by the caller.
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("appId", Configs.appId);
        parameter.put("sessionId", user.getSessionId());
        parameter.put("token", user.token);
        parameter.put("isCarousel", "true");
        parameter.put("columnId", id);
        parameter.put("lastId", "");
        parameter.put("lastSortNo", "");
        parameter.put("lastOnlineTime", "");
        parameter.put("v", "4");

        // The callback is registered against mContext. Only the success branch changes the banner.
        RetrofitUtil.getInstance(Net.URL).create(Request.class).infoNews(parameter).request(new HttpCallBack<CustomResponse<ListNewsResponse>>() {
            @Override
            public void onSuccess(Response<CustomResponse<ListNewsResponse>> response) {
                ListNewsResponse listNewsResponse = response.body().data;
                List<NewsEntity> carousels = listNewsResponse.getCarousels();
                // An empty carousel list hides the banner area whatever isShowBanner says. For
                // example, with 3 items and isShowBanner false, the area stays hidden but the
                // adapter is still set.
                if (carousels.size() == 0) {
                    xCollapsingToolbarLayout.setVisibility(View.GONE);
                } else {
                    if (isShowBanner) {
                        xCollapsingToolbarLayout.setVisibility(View.VISIBLE);
                    } else {
                        xCollapsingToolbarLayout.setVisibility(View.GONE);
                    }
                    bannerView.setAdapter(new BannerAdapter(carousels));
                }
            }

            @Override
            public void onFailed(String msg) {
            }
        }, mContext);
    }

}
