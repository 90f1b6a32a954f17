/*
 * Home screen fragment showing a pull-to-refresh news list whose header holds a six-entry
 * horizontal shortcut row with page dots, a carousel banner and a weather readout. onCreateView
 * inflates and caches the view once, and initView wires the header, reads the session id and token
 * from the stored user row, and starts the news and weather requests. A refresh re-requests the
 * first page and replaces every list. Load-more sends the last item's id, sortNo and onlineTime as
 * a cursor and appends. When any loaded item has listViewType "20", a recommend request fills the
 * adapter's recommendation list, and onResume copies reply and praise counts stored in preferences
 * into the static list mListArticleListInfoTemp, then clears those keys.
 */
package com.teltavia.qijiang.fragement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.basecomponet.customview.banner.XHLAdView;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.BusinessInfoFragmentActivity;
import com.teltavia.qijiang.activity.HomePagerFragementActivity;
import com.teltavia.qijiang.activity.HomePagerReadilyShootFragementSearchActivity;
import com.teltavia.qijiang.activity.NewsSearchActivity;
import com.teltavia.qijiang.activity.firstpage.PersonalCenterActivity;
import com.teltavia.qijiang.activity.webview.WebUrlActivity;
import com.teltavia.qijiang.adapter.BannerAdapter;
import com.teltavia.qijiang.adapter.HomePageColumnAdapter;
import com.teltavia.qijiang.adapter.NewsListAdapter;
import com.teltavia.qijiang.bean.response.VideoBean;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.conversation.activity.SubjectIssueActivity;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.dataclass.WeatherDataClass;
import com.teltavia.qijiang.famous.dataclass.RecommendDataClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.OnItemClickListener;
import com.teltavia.qijiang.mall.activity.MallMainActivity;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.DataTools;
import com.teltavia.qijiang.util.MediaHelp;
import com.teltavia.qijiang.util.RequestBuilder;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.XListView;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 功 能： 首页
 */
public class HomePagerFragement extends BaseFragement implements View.OnClickListener, OnItemClickListener {

    private View mHomePagerView;
    private View mHomePagerViewHeader;
    private XListView xlvHomePagerView;
    /**
     * sessionId and token start empty and are refreshed from the stored user row in initView and
     * on every onResume; the news, recommend and getRecommended requests send them, while
     * getWeatherData reads the user row itself.
     */
    private String sessionId = "";
    private String token = "";

    private LinearLayout llhomeview;//搜索欄整體布局
    private View viewLine;//比線

    private List<String> mNameDatas;
    private List<Integer> mImgDatas;
    private RecyclerView mRecyclerView;

    private RelativeLayout jump_to_search;
    private ImageView ivActIndex;//活动
    private ArrayList<RecommendDataClass.RecommendDataListInfo> mRecommendDataClass;

    private UserClass user;

    private ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfo;//新闻主面信息
    /**
     * onResume patches the entry at the index stored under "listdatatypeindex", but only when this
     * static list is non-null and that index is inside its bounds.
     */
    public static ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfoTemp;//新闻主面信息static
    private ArrayList<NewListItemDataClass.NewListInfo> mListBannerListInfo;//轮播图信息
    private NewsListAdapter mNewsListAdapter;

    /*---------banner----------*/
    private XHLAdView bannerView;
    /*---------banner----------*/

    private ArrayList<VideoBean> mListVideo;
    private ArrayList<String> mListDefaultImg;
    private BaseAdapter mBaseAdapter;

    private ArrayList<String> infos = new ArrayList<>();
    private ArrayList<String> infosAdver = new ArrayList<>();
    private ArrayList<String> infostitle = new ArrayList<>();
    /*---------banner----------*/

    private LinearLayout mLinearSettings;
    private TextView mTvMainWeather;//天气
    private ImageView mIvMainWeather;//天气
    private ImageView mTvMainSearch;//搜索
    private RelativeLayout icErrorView;

    /**
     * Number of pages of four shortcuts, computed by initDots; the scroll listener in initView
     * lights one child of ll_dots per page.
     */
    private int dotsCount;//ViewPager的个数
    private LinearLayout ll_dots;//存放点的LinearLayout

    private List<Long> longList = new ArrayList<>();
    private List<String> dropKindList = new ArrayList<>();

    /**
     * onActivityResult tells the scan result (0) apart from a successful login (0x001) by these
     * codes, and reads the scan text and bitmap through the two extra keys.
     */
    private static final int REQUEST_CODE_SCAN = 0;// 二维码扫描的requestCode
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    private static final int REQUEST_LOGIN_SECUESS = 0x001;

    /**
     * Sent as the columnId parameter of every news request; it stays null when the no-argument
     * constructor is used.
     */
    private String columnsId;
    /**
     * Recomputed after each news response: true only if some loaded item has listViewType "20".
     */
    private boolean isHaveMingJiaItem = false;

    public HomePagerFragement() {
    }

    /**
     * The given column id selects which column the news request asks for.
     */
    public HomePagerFragement(String columnsId) {
        this.columnsId = columnsId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in a field, so a later onCreateView reuses it and initView
        // with its first requests runs only once per fragment instance.
        if (mHomePagerView == null) {
            mHomePagerView = inflater.inflate(R.layout.fragement_homepager, container, false);

            mTvMainSearch = mHomePagerView.findViewById(R.id.tv_main_search);
            mTvMainSearch.setOnClickListener(this);

            //布局
            mHomePagerViewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.item_fragement_homepager_head, null);
            mListVideo = new ArrayList<>();
            mListDefaultImg = new ArrayList<>();

            /*------------banner--------------*/
            //banner点
            ll_dots = (LinearLayout) mHomePagerViewHeader.findViewById(R.id.ll_dots);
            /*------------banner----------------*/
            /*------------顶部天气--------------*/
            mIvMainWeather = (ImageView) mHomePagerView.findViewById(R.id.iv_main_weather);
            mTvMainWeather = (TextView) mHomePagerView.findViewById(R.id.tv_main_weather);
            /*------------顶部天气---------------*/
            mNameDatas = new ArrayList<>(Arrays.asList("商城", "随手拍", "周末去哪", "美食", "招聘", "房屋"));
            mImgDatas = new ArrayList<>(Arrays.asList(R.drawable.icon_home_shopping, R.drawable.icon_home_suishoupai,
                    R.drawable.icon_home_zhoumoqunaerle, R.drawable.icon_home_meishi,
                    R.drawable.icon_home_zhaoping, R.drawable.icon_home_fangwu));
            viewLine = mHomePagerViewHeader.findViewById(R.id.viewLine);
            viewLine.setVisibility(View.VISIBLE);

            mListArticleListInfo = new ArrayList<>();
            mRecommendDataClass = new ArrayList<>();
            // The adapter is built over mListArticleListInfo and mRecommendDataClass; the
            // callbacks change these same list objects in place and then call
            // notifyDataSetChanged, so replacing them with new lists would leave the adapter
            // showing stale data.
            mNewsListAdapter = new NewsListAdapter(getActivity(), mListArticleListInfo, "", "", 0, "", mRecommendDataClass);
            mBaseAdapter = mNewsListAdapter;
            initView();
        }

        // A cached view may still be attached to its former parent, and Android throws
        // IllegalStateException when a view that has a parent is added again, so it is detached
        // first.
        ViewGroup parent = (ViewGroup) mHomePagerView.getParent();
        if (parent != null) {
            parent.removeView(mHomePagerView);
        }

        // Set on every onCreateView call; both callbacks do nothing.
        xlvHomePagerView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
        return mHomePagerView;
    }

    private void initDots() {
        if (this.mNameDatas != null && this.mNameDatas.size() > 0) {
            // Computes the page count as the size divided by four, rounded up: 6 names give
            // remainder 2, so (6 - 2) / 4 + 1 = 2 dots, while 8 names give remainder 0 and 8 / 4 =
            // 2 dots.
            dotsCount = this.mNameDatas.size() % 4;
            if (dotsCount == 0) {
                dotsCount = this.mNameDatas.size() / 4;
            } else {
                dotsCount = (this.mNameDatas.size() - dotsCount) / 4 + 1;
            }
            ll_dots.setVisibility(View.VISIBLE);
        } else {
            // With no names the dot row is hidden and no dots are added.
            ll_dots.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < dotsCount; i++) {
            ImageView imageView = new ImageView(getActivity());
            // Only the first dot starts highlighted, matching the first page that is visible at
            // start.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.icon_three_point_pre);
            } else {
                imageView.setBackgroundResource(R.drawable.icon_three_point);
                //设置不选中的点的样式
            }

            //设置点的左右间距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // setMargins takes pixels, so the gap between dots is 3 px on each side whatever the
            // screen density.
            params.setMargins(3, 0, 3, 0);
            imageView.setLayoutParams(params);
            ll_dots.addView(imageView);
        }
    }

    private void initView() {
        // Must run before the requests below, which read sessionId and token.
        getSessionIdAndToken();//获得登录后的用戶信息

        mRecyclerView = mHomePagerViewHeader.findViewById(R.id.id_recyclerview_horizontal);
        //设置LinearLayoutManager,setOrientation里设置排列方向
        LinearLayoutManager
                layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        HomePageColumnAdapter models = new HomePageColumnAdapter(getActivity(), mImgDatas, mNameDatas, this);
        mRecyclerView.setAdapter(models);

        mListBannerListInfo = new ArrayList<>();//轮播图

        /*------------------banner-------------------*/
        bannerView = mHomePagerViewHeader.findViewById(R.id.bannerView);
        bannerView.setVisibility(View.GONE);
        /*------------------banner-------------------*/
        xlvHomePagerView = (XListView) mHomePagerView.findViewById(R.id.xlvHomePagerView);
        // The header is added before setAdapter, which older ListView versions require, and it
        // makes the header row position 0 of the list.
        xlvHomePagerView.addHeaderView(mHomePagerViewHeader);

        xlvHomePagerView.setPullRefreshEnable(true);// 设置是否可以下拉刷新
        xlvHomePagerView.setPullLoadEnable(true);// 设置是否可以上拉加载
        // The footer stays hidden until a load-more starts and is hidden again in
        // stopLoadAndRefresh.
        xlvHomePagerView.mFooterView.hide();
        xlvHomePagerView.setAdapter(mNewsListAdapter);

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only when scrolling changes state, dot i is lit if the last visible shortcut
                // falls in positions 4i to 4i + 3 and all other dots are dimmed; for example, last
                // visible position 5 lights dot 1. If ll_dots has no children, nothing changes.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition();
                    int childCount = ll_dots.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        if (lastVisibleItemPosition >= i * 4 && lastVisibleItemPosition < (i + 1) * 4) {
                            ll_dots.getChildAt(i).setBackgroundResource(R.drawable.icon_three_point_pre);
                        } else {
                            ll_dots.getChildAt(i).setBackgroundResource(R.drawable.icon_three_point);
                            //设置不选中的点的样式
                        }
                    }
                }
            }
        });

        // First-page load: isAdd false clears the lists in the callback, and the empty cursor
        // values ask for the newest items.
        getHomePagerBannerAndNew(false, "", "", "");
        getWeatherData();

        xlvHomePagerView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Before reloading, broadcasting is stopped and pauseVideo redraws the list and
                // releases MediaHelp.
                BaseTools.getInstance().stopBroadCast(null);
                getHomePagerBannerAndNew(false, "", "", "");
                pauseVideo();
            }

            @Override
            public void onLoadMore() {
                // The last loaded item is the paging cursor; with an empty list no request is
                // sent.
                if (mListArticleListInfo != null && mListArticleListInfo.size() > 0) {
                    NewListItemDataClass.NewListInfo newListInfo = mListArticleListInfo.get(mListArticleListInfo.size() - 1);
                    getHomePagerBannerAndNew(true, newListInfo.id, newListInfo.sortNo, newListInfo.onlineTime);
                }

            }
        });

        icErrorView = mHomePagerView.findViewById(R.id.icErrorView);
        // noNetNote shows a toast and returns false when offline, and the error view then takes
        // the list's place.
        if (!noNetNote()) {
            icErrorView.setVisibility(View.VISIBLE);
            xlvHomePagerView.setVisibility(View.GONE);
        }
        // Tapping the error view retries only when the network is back, restoring the list and
        // reloading the first page.
        icErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noNetNote()) {
                    icErrorView.setVisibility(View.GONE);
                    xlvHomePagerView.setVisibility(View.VISIBLE);
                    getHomePagerBannerAndNew(false, "", "", "");
                }
            }
        });
    }

    /**
     * Redraws the list and then releases MediaHelp, but only once the adapter exists.
     */
    private void pauseVideo() {
        if (mNewsListAdapter != null) {
            mNewsListAdapter.notifyDataSetChanged();
            MediaHelp.release();
        }
    }

    /**
     * 获得登录后的用戶sessionId，token
     */
    private void getSessionIdAndToken() {
        try {
            // Reads the user row with id 1; any exception while reading is printed and leaves
            // sessionId and token at their earlier values.
            user = new UserDao(getActivity()).queryForId(1);
            if (TextUtils.isEmpty(user.getSessionId())) {
                sessionId = "";
            } else {
                sessionId = user.getSessionId();
            }
            if (TextUtils.isEmpty(user.getToken())) {
                token = "";
            } else {
                token = user.getToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // If either preference flag is set, playback is paused and screenOffStopVideo is reset
            // to false; otherwise playback resumes. Both reads cast to Boolean, so the stored
            // values must be booleans.
            if ((Boolean) SPreferencesmyy.getData(mContext, "videopause", false) ||
                    (Boolean) SPreferencesmyy.getData(mContext, "screenOffStopVideo", false)) {
                MediaHelp.pause();

                SPreferencesmyy.getData(mContext, "videopause", true);
                SPreferencesmyy.setData(mContext, "screenOffStopVideo", false);
            } else {
                SPreferencesmyy.getData(mContext, "videopause", false);
                MediaHelp.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // mBaseAdapter is non-null only after onCreateView has built the list, so the count sync
        // is skipped before that.
        if (mBaseAdapter != null) {
            Boolean ischangereplycount = (Boolean) SPreferencesmyy.getData(mContext, "ischangereplycount", false);
            // The stored index must be neither -1 nor at or beyond the list size: with index 3 and
            // 10 entries, entry 3 gets the stored reply count, and when isPraisedSuccess is
            // non-empty it also gets the praise flag and count.
            if (ischangereplycount && mListArticleListInfoTemp != null && mListArticleListInfoTemp.size() > 0) {
                if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "listdatatypecount", "").toString()) && (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1
                        && (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size()) {
                    mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).setReplyCount(SPreferencesmyy.getData(mContext, "listdatatypecount", "").toString());
                }
                if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "isPraisedSuccess", "").toString()) && (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1
                        && (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size()) {
                    mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).setIsPraised(SPreferencesmyy.getData(mContext, "isPraisedSuccess", "0").toString());
                    mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).setPriseCount(SPreferencesmyy.getData(mContext, "isPraisedCount", "0").toString());
                }
            }
            // All sync keys are reset after each resume, whether or not they were applied, so each
            // stored change is applied at most once.
            SPreferencesmyy.setData(mContext, "isPraisedCount", "0");
            SPreferencesmyy.setData(mContext, "isPraisedSuccess", "");
            SPreferencesmyy.setData(mContext, "ischangereplycount", false);
            SPreferencesmyy.setData(mContext, "listdatatypecount", "");
            SPreferencesmyy.setData(mContext, "listdatatypeindex", -1);
            mBaseAdapter.notifyDataSetChanged();
        }

        // Re-reads the user row, so a login or logout made on another screen reaches the next
        // request.
        getSessionIdAndToken();
    }

    @Override
    protected String requestDataAndGetErrorMsg(RequestBuilder.RequestObject params, DataClass dc) {
        return super.requestDataAndGetErrorMsg(params, dc);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the search icon is registered with this listener in initView.
            case R.id.tv_main_search://搜索
                startActivity(new Intent(mContext, NewsSearchActivity.class));
                break;
            case R.id.jump_to_search://个人中心
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                break;
        }
    }

    /**
     * 获得推荐的数据
     */
    private void getRecommended() {
        RequestParams params = new RequestParams(Net.URL + "getRecommended.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBackRecommended());
    }

    @Override
    public void onItemClick(View view, int position) {

        WebViewIntentParam intentParam = new WebViewIntentParam();
        NewListItemDataClass.NewListInfo setInfoUrl;

        // Positions follow the order of mNameDatas and mImgDatas given to HomePageColumnAdapter.
        switch (position) {
            /*0，商城 1，随手拍 2，周末去哪 3，美食 4，招聘 5，房屋*/
            case 0:
                startActivity(new Intent(mContext, MallMainActivity.class));
                break;
            case 1://随手拍
                // Stores a label id in preferences before starting the search activity.
                SPreferencesmyy.setData(mContext, "getlabelId", "358");
                startActivity(new Intent(getActivity(), HomePagerReadilyShootFragementSearchActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 2://周末去哪
                // Stores a marker value under a preference key before starting the activity.
                SPreferencesmyy.setData(mContext, "WeekendGoFragement", "HomePagerFragementActivity");
                startActivity(new Intent(getActivity(), HomePagerFragementActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 3://美食
                SPreferencesmyy.setData(mContext, "BusinessInfoFragmentmColumnsInfo", "BusinessInfoFragment");
                startActivity(new Intent(getActivity(), BusinessInfoFragmentActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 4://招聘
                WebViewIntentParam intentParam1 = new WebViewIntentParam();
                intentParam1.setHideBottom(true);
                intentParam1.setHideTopMore(true);
                intentParam1.setHideTop(false);
                intentParam1.setTitleTop("招聘");
                // Opens the recruitment page in the X5 web view with the top bar shown, titled
                // "招聘", and the bottom bar and top more-button hidden.
                IntentManager.intentToX5WebView(mContext, intentParam1, IntentManager.setInfoUrl(Net.OTHER_URL + "common/fdzp/life/recruit_list.html?appId=" + Configs.appId));
                break;
            case 5://房屋
                WebViewIntentParam param = new WebViewIntentParam();
                param.setHideBottom(true);
                param.setHideTopMore(true);
                param.setHideTop(false);
                param.setTitleTop("房屋");
                param.setRightText("我的发布");
                // Same web view setup as recruitment, plus a right-side "我的发布" label; the URL adds
                // isOpenApp to the query.
                setInfoUrl = IntentManager.setInfoUrl(Net.HTML5 + "house/index.html?appId=" + Configs.appId + "&isOpenApp=isOpenApp");
                IntentManager.intentToX5WebView(mContext, param, setInfoUrl);
                break;
            default:
                break;
        }
    }

    /**
     * 获取首页Banner的标题和图片以及新闻信息
     *
     * @param isAdd 是否追加到已有列表
     */
    private void getHomePagerBannerAndNew(boolean isAdd, String lastId, String lastSortNo, String lastOnlineTime) {
        // Used both for the first page (isAdd false, empty cursor) and for paging (isAdd true with
        // the last item's id, sortNo and onlineTime); isCarousel asks for banner items as well.
        RequestParams params = new RequestParams(Net.URL + "info/news.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("isCarousel", "true");
        params.addBodyParameter("columnId", columnsId);
        params.addBodyParameter("lastId", lastId);
        params.addBodyParameter("lastSortNo", lastSortNo);
        params.addBodyParameter("lastOnlineTime", lastOnlineTime);
        params.addBodyParameter("v", "4");
        params = HttpsUtils.setXtuilsHttps(params);
        // The callback keeps isAdd so it knows whether to clear the lists before adding to them.
        x.http().post(params, new CallBackHomePagerBannerAndNews(isAdd));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment leaves view, broadcasting tied to the news adapter is stopped;
        // becoming visible triggers nothing here.
        if (!isVisibleToUser) {
            BaseTools.getInstance().stopBroadCast(mNewsListAdapter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback and stops broadcasting whenever the fragment pauses.
        MediaHelp.pause();
        BaseTools.getInstance().stopBroadCast(mNewsListAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 扫描二维码/条码回传
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
                if (content.startsWith("http://") || content.startsWith("https://")) {
                    Intent intent1 = new Intent(getActivity(), WebUrlActivity.class);
                    intent1.putExtra("intentUrl", content.trim());
                    intent1.putExtra("title", "扫一扫");
                    startActivity(intent1);
                } else {
                    BaseTools.getInstance().alertDialog(getActivity(), "扫描结果", content);
                }
            }
        } else if (requestCode == REQUEST_LOGIN_SECUESS && resultCode == Activity.RESULT_OK) {
            // Converts the stored type ids to strings and opens the issue screen only when there
            // is at least one; dropKindList is passed alongside as the matching labels.
            List<String> typeIdString = new ArrayList();
            for (int i = 0; i < longList.size(); i++) {
                typeIdString.add(String.valueOf(longList.get(i)));
            }
            if (typeIdString.size() > 0) {
                Intent intent = new Intent(mContext, SubjectIssueActivity.class);
                intent.putStringArrayListExtra("typeIds", (ArrayList<String>) typeIdString);
                intent.putStringArrayListExtra("typeIdContent", (ArrayList<String>) dropKindList);

                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

        }
    }

    /**
     * Called from both news callbacks' onFinished, so the refresh and load-more indicators stop
     * after each request ends.
     */
    private void stopLoadAndRefresh() {
        xlvHomePagerView.stopRefresh();// 停止下拉刷新
        xlvHomePagerView.stopLoadMore();// 停止上拉加载
        xlvHomePagerView.mFooterView.hide();
    }

    private boolean noNetNote() {
        // Returns false and shows a toast when offline, and true otherwise.
        if (!BaseActivity.isNetworkAvailable(mContext)) {
            showToast("当前网络不佳");
            return false;
        }
        return true;
    }

    /**
     * 获取天气
     */
    public void getWeatherData() {
        // Unlike the other requests, this reads the user row directly and sends empty strings when
        // the row or its values are null.
        UserClass uc = new UserDao(getActivity()).queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "weather.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", uc != null && uc.getSessionId() != null ? uc.getSessionId() : "");
        params.addBodyParameter("token", uc != null && uc.getToken() != null ? uc.getToken() : "");
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
                // Parse errors or missing fields in the response are caught and printed, leaving
                // the weather views unchanged.
                try {
                    WeatherDataClass wdc = new WeatherDataClass();
                    wdc.getDataClassFromStr(result);
                    // Responses carrying Configs.WANT_LOGIN_CODE are dropped silently; code 0
                    // shows the icon, if any, and a range such as tmpMin 12 and tmpMax 20 giving
                    // "12-20°C"; any other code shows the server message in a toast.
                    if (wdc.code != Configs.WANT_LOGIN_CODE) {
                        if (wdc.code == 0) {
                            if (!TextUtils.isEmpty(wdc.data.conditionIconUrl)) {
                                // 展示天气图片
                                ImageLoader.getInstance().displayImage(wdc.data.conditionIconUrl, mIvMainWeather);
                            }
                            // 展示最高最低气温
                            String weat = wdc.data.tmpMin + "-" + wdc.data.tmpMax + "°C";
                            mTvMainWeather.setText(weat);

                        } else {
                            BaseTools.getInstance().showToast(getActivity(), wdc.message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private class CallBackRecommended extends MainCallBack {
        @Override
        public void onMySuccess(String result) {
            NewListItemDataClass nlidc = new NewListItemDataClass();
            nlidc.getDataClassFromStr(result);
            if (nlidc.data != null && nlidc.data.dataList != null) {
                mListArticleListInfo.clear();
                // Replaces the news list: with more than two items only the first two are kept (5
                // items give 2), and with two or fewer all are kept.
                if (nlidc.data.dataList.size() > 2) {
                    mListArticleListInfo.add(nlidc.data.dataList.get(0));
                    mListArticleListInfo.add(nlidc.data.dataList.get(1));
                } else {
                    mListArticleListInfo.addAll(nlidc.data.dataList);
                }

                mNewsListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFinished() {
            // Stops the list indicators after the request ends, as the news callback does.
            stopLoadAndRefresh();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }
    }

    /**
     * 获取首页轮播图和主体新闻
     */
    private class CallBackHomePagerBannerAndNews extends MainCallBack {


        private boolean isAdd;

        public CallBackHomePagerBannerAndNews(boolean isAdd) {
            this.isAdd = isAdd;
        }

        @Override
        public void onMySuccess(String result) {
            NewListItemDataClass nlidc = new NewListItemDataClass();
            nlidc.getDataClassFromStr(result);
            // A fresh load clears every list, then puts one empty string into infos and
            // infostitle, so those two each start with one entry.
            if (!isAdd) {
                mListVideo.clear();
                mListDefaultImg.clear();
                mListArticleListInfo.clear();
                mListBannerListInfo.clear();
                infosAdver.clear();
                infos.clear();
                infostitle.clear();
                infos.add("");
                infostitle.add("");
            }
            if (nlidc.data != null && nlidc.data.news != null && nlidc.data.news.size() > 0) {
                for (int i = 0; i < nlidc.data.news.size(); i++) {
                    // Each news item adds one VideoBean and one default image, so mListVideo and
                    // mListDefaultImg stay parallel to the news array of this response.
                    mListVideo.add(new VideoBean(nlidc.data.news.get(i).contentUrl));
                    mListDefaultImg.add(nlidc.data.news.get(i).images);
                }
            }
            if (nlidc.data != null && nlidc.data.carousels != null && nlidc.data.carousels.size() > 0) {
                //  轮播
                mListBannerListInfo.addAll(nlidc.data.carousels);

                // The carousel items are turned into NewsEntity objects through a Gson round trip
                // because BannerAdapter takes NewsEntity. An empty JSON string returns at once,
                // which also skips appending the news below.
                String json = GsonUtils.toJson(nlidc.data.carousels);
                if (TextUtils.isEmpty(json)) return;
                List<NewsEntity> newsEntities = (List<NewsEntity>) GsonUtils.fromJson(json, new TypeToken<List<NewsEntity>>() {
                }
                        .getType());


                bannerView.setAdapter(new BannerAdapter(newsEntities));

                bannerView.setVisibility(View.VISIBLE);
            } else {
                // With no carousel items in the response, the banner is hidden, including during
                // paging.
                bannerView.setVisibility(View.GONE);
            }

            if (nlidc.data != null && nlidc.data.news != null) {
                if (nlidc.data.news.size() > 0) {
                    // Items are filtered through DataTools.filterOnSupportNews before they are
                    // appended. An empty news array shows "没有更多数据", while a missing array shows
                    // nothing.
                    nlidc.data.news = DataTools.filterOnSupportNews(nlidc.data.news, "", "");
                    mListArticleListInfo.addAll(nlidc.data.news);
                    mNewsListAdapter.notifyDataSetChanged();
                } else {
                    showToast("没有更多数据");
                }
            }

            // With nothing loaded there is no item to check, so the flag keeps its earlier value.
            if (mListArticleListInfo == null || mListArticleListInfo.size() <= 0) {
                return;
            }
            // 列表中有名家条目时加载推荐数据
            for (int i = 0; i < mListArticleListInfo.size(); i++) {
                if (!TextUtils.isEmpty(mListArticleListInfo.get(i).listViewType) && mListArticleListInfo.get(i).listViewType.equals("20")) {
                    getRecommendFromBackstage(mNewsListAdapter);
                    isHaveMingJiaItem = true;
                    break;
                } else {
                    isHaveMingJiaItem = false;
                }
            }
        }

        @Override
        public void onFinished() {
            stopLoadAndRefresh();//停止刷新和加载
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }
    }

    /**
     * 获得来自后台的推荐数据
     */
    private void getRecommendFromBackstage(BaseAdapter mRefreshAdapter) {
        RequestParams params = new RequestParams(Net.URL + "mj/recommend.html");
        params.addBodyParameter("v", "1");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("place", "nc");
        params.addBodyParameter("lastSortNo", "");
        params.addBodyParameter("lastId", "");
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallRecommendCallBack(mRefreshAdapter));
    }

    /**
     * 推荐数据的回调
     */
    private class CallRecommendCallBack extends MainCallBack {
        /**
         * Holds the adapter to refresh; the only call here passes mNewsListAdapter.
         */
        private BaseAdapter mRefreshAdapter;

        public CallRecommendCallBack(BaseAdapter mRefreshAdapter) {
            this.mRefreshAdapter = mRefreshAdapter;
        }

        @Override
        public void onMySuccess(String result) {
            // The list is cleared before parsing; the adapter is given the list and refreshed only
            // when the response has at least one item.
            mRecommendDataClass.clear();
            RecommendDataClass recommendDataClass = new RecommendDataClass();
            recommendDataClass.getDataClassFromStr(result);
            if (recommendDataClass.data != null && recommendDataClass.data.dataList != null && recommendDataClass.data.dataList.size() > 0) {
                mRecommendDataClass.addAll(recommendDataClass.data.dataList);
                mNewsListAdapter.setRecommendDataClass(mRecommendDataClass);
                mRefreshAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops broadcasting with no adapter argument when the fragment is destroyed, as onRefresh
        // does.
        BaseTools.getInstance().stopBroadCast(null);
    }
}
