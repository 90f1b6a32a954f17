/*
 * Shows a home news feed as a pull-to-refresh XListView with a header, filled by POSTing to
 * info/news.html and parsing the result into article, carousel image, title and ad-flag lists.
 * CallBackHomePagerBannerAndNews either replaces these lists (refresh, visibility change, retry)
 * or appends to them (load more, using the last article as a cursor). If any loaded article has
 * listViewType "20", a second request to mj/recommend.html fills the recommendation list that
 * NewsListAdapter holds by reference. Credentials come from the UserDao row with id 1 and must be
 * loaded before the first request. onResume copies reply and praise changes, passed through
 * SPreferencesmyy keys, into the static temp list and then resets those keys.
 */
package com.teltavia.qijiang.fragement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.BusinessInfoFragmentActivity;
import com.teltavia.qijiang.activity.HomePagerFragementActivity;
import com.teltavia.qijiang.activity.HomePagerReadilyShootFragementSearchActivity;
import com.teltavia.qijiang.activity.NewsSearchActivity;
import com.teltavia.qijiang.activity.firstpage.PersonalCenterActivity;
import com.teltavia.qijiang.activity.webview.WebUrlActivity;
import com.teltavia.qijiang.adapter.NewsListAdapter;
import com.teltavia.qijiang.bean.RefreshData;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.conversation.activity.SubjectIssueActivity;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.famous.dataclass.RecommendDataClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.OnItemClickListener;
import com.teltavia.qijiang.mall.activity.MallMainActivity;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.MediaHelp;
import com.teltavia.qijiang.util.RequestBuilder;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.XListView;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomePagerFragementNew extends BaseFragement implements
        View.OnClickListener, OnItemClickListener {

    /**
     * Request code for the scan result handled in onActivityResult; that result carries its
     * decoded text and bitmap under the two key constants below.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * Request code that, with RESULT_OK, opens SubjectIssueActivity with the ids in longList and
     * the texts in dropKindList.
     */
    private static final int REQUEST_LOGIN_SECUESS = 1;
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    private View mHomePagerView;
    private XListView xlvHomePagerView;
    private NewsListAdapter mNewsListAdapter;
    private View mHomePagerViewHeader;
    private UserClass user;
    /**
     * Start as empty strings so the request bodies never get a null credential, even when the user
     * lookup throws.
     */
    private String sessionId = "", token = "";
    /**
     * The adapter gets this same list object, so clearing or adding here and then calling
     * notifyDataSetChanged changes the rows; its last element is the paging cursor for load more.
     */
    private ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfo = new ArrayList<>();
    /**
     * First image URL of each carousel item; holds a single empty placeholder when there are no
     * carousels.
     */
    private ArrayList<String> infos = new ArrayList<>();
    /**
     * Ad flag per carousel item, "1" or "0", built in the same loop as infos.
     */
    private ArrayList<String> infosAdver = new ArrayList<>();
    private ArrayList<String> infostitle = new ArrayList<>();
    private ArrayList<NewListItemDataClass.NewListInfo> mListBannerListInfo = new ArrayList<>();
    private BaseAdapter mBaseAdapter;
    /**
     * Static, so one list is shared by every instance; onResume patches one entry by an index read
     * from preferences.
     */
    public static ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfoTemp = new ArrayList<>();
    /**
     * Converted to strings and sent as "typeIds" when the login request code returns RESULT_OK.
     */
    private List<Long> longList = new ArrayList<>();
    private List<String> dropKindList = new ArrayList<>();
    private RelativeLayout icErrorView;
    private ImageView mTvMainSearch;

    /**
     * The id is sent as "columnId" in every news request; the no-arg constructor leaves it null.
     */
    public HomePagerFragementNew(String columnsId) {
        this.columnsId = columnsId;
    }

    public HomePagerFragementNew() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated and set up only once per instance, so initView and its first
        // request do not run again when the view is recreated.
        if (mHomePagerView == null) {
            mHomePagerView = inflater.inflate(R.layout.fragement_homepager,
                    container, false);

            mTvMainSearch = (ImageView) mHomePagerView.findViewById(R.id.tv_main_search);
            mTvMainSearch.setOnClickListener(this);

            // mBaseAdapter and mNewsListAdapter point to one adapter; mRecommendDataClass is
            // already built here because field initializers run before the constructor body.
            mBaseAdapter = mNewsListAdapter = new NewsListAdapter(getActivity(), mListArticleListInfo, "", "", 0, "", mRecommendDataClass);

            initView();
        }

        // The cached view may still be attached to its old container; a view with a parent cannot
        // be added to a new one, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mHomePagerView.getParent();
        if (parent != null) {
            parent.removeView(mHomePagerView);
        }

        return mHomePagerView;
    }

    private void initView() {

        // Must run before the first request below so sessionId and token are filled in.
        getSessionIdAndToken();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Seeds the same single-placeholder state that a refresh response sets up.
        infos.add("");
        infostitle.add("");
        xlvHomePagerView = (XListView) mHomePagerView
                .findViewById(R.id.xlvHomePagerView);

        // Inflated with attachToRoot false because the list adds it itself as a header.
        mHomePagerViewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.home_page_header_layout, xlvHomePagerView, false);
        xlvHomePagerView.addHeaderView(mHomePagerViewHeader);
        xlvHomePagerView.setPullRefreshEnable(true);
        xlvHomePagerView.setPullLoadEnable(true);
        // The footer stays hidden until a load more is in progress; stopLoadAndRefresh hides it
        // again.
        xlvHomePagerView.mFooterView.hide();
        xlvHomePagerView.setAdapter(mNewsListAdapter);
        // First page: isAdd false and an empty cursor, so the response replaces every list.
        getHomePagerBannerAndNew(false, "", "", "");

        xlvHomePagerView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Stops broadcast and releases media before the rows that may be playing are
                // cleared by the refresh response.
                BaseTools.getInstance().stopBroadCast(null);
                pauseVideo();
                getHomePagerBannerAndNew(false, "", "", "");
            }

            @Override
            public void onLoadMore() {
                // With no articles there is no cursor, so load more sends nothing.
                if (mListArticleListInfo != null && mListArticleListInfo.size() > 0) {

                    // The cursor is the last loaded item: with 20 articles, index 19 supplies
                    // lastId, lastSortNo and lastOnlineTime.
                    NewListItemDataClass.NewListInfo newListInfo = mListArticleListInfo
                            .get(mListArticleListInfo.size() - 1);
                    String id = newListInfo.id;
                    String sortNo = newListInfo.sortNo;
                    String onlineTime = newListInfo.onlineTime;
                    getHomePagerBannerAndNew(true, id, sortNo, onlineTime);

                }

            }
        });

        icErrorView = (RelativeLayout) mHomePagerView.findViewById(R.id.icErrorView);
        // noNetNote shows a toast when offline; the list is then hidden behind the error view.
        boolean isNet = noNetNote();
        if (!isNet) {
            icErrorView.setVisibility(View.VISIBLE);
            xlvHomePagerView.setVisibility(View.GONE);
        }
        // Tapping the error view retries only once the network is back, then shows the list and
        // reloads the first page.
        icErrorView.setOnClickListener(v -> {
            boolean isNet1 = noNetNote();
            if (isNet1) {
                icErrorView.setVisibility(View.GONE);
                xlvHomePagerView.setVisibility(View.VISIBLE);
                getHomePagerBannerAndNew(false, "", "", "");
            }
        });
    }

    private void pauseVideo() {
        if (mNewsListAdapter != null) {
            // Rows are redrawn before the media is released.
            mNewsListAdapter.notifyDataSetChanged();
            MediaHelp.release();
        }
    }

    /**
     * Reads the user row with id 1 and turns an empty session id or token into "". If the query
     * throws or returns null, the exception is caught and the previous values stay.
     */
    private void getSessionIdAndToken() {
        try {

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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // If either flag is set, media is paused and screenOffStopVideo is reset to false, so
            // that flag affects only one resume; videopause is not written here.
            if ((Boolean) SPreferencesmyy.getData(mContext, "videopause", false) || (Boolean) SPreferencesmyy.getData(mContext, "screenOffStopVideo", false)) {
                MediaHelp.pause();
                SPreferencesmyy.getData(mContext, "videopause", true);
                SPreferencesmyy.setData(mContext, "screenOffStopVideo", false);
            } else {
                // Both flags read false in this branch, so resume always runs here.
                if ((Boolean) SPreferencesmyy.getData(mContext, "videopause", false)) {

                } else {
                    MediaHelp.resume();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Applies changes made on another screen: "ischangereplycount" is the trigger,
        // "listdatatypeindex" the row and the count keys the new values.
        if (mBaseAdapter != null) {
            if ((Boolean) SPreferencesmyy.getData(mContext, "ischangereplycount",
                    false)) {
                if (mListArticleListInfoTemp != null
                        && mListArticleListInfoTemp.size() > 0) {
                    if (!TextUtils.isEmpty((SPreferencesmyy
                            .getData(mContext, "listdatatypecount", "").toString()))) {
                        // -1 means no row was stored; the size check keeps get() inside the list.
                        if (((Integer) SPreferencesmyy.getData(mContext,
                                "listdatatypeindex", -1)).intValue() != -1) {
                            if (((Integer) SPreferencesmyy.getData(mContext,
                                    "listdatatypeindex", -1)).intValue() < mListArticleListInfoTemp
                                    .size()) {
                                // Example: index 3 and count "12" set reply count "12" on the
                                // fourth entry, provided the temp list has at least four items.
                                mListArticleListInfoTemp.get(
                                        (Integer) SPreferencesmyy.getData(mContext,
                                                "listdatatypeindex", -1))
                                        .setReplyCount(SPreferencesmyy
                                                .getData(mContext, "listdatatypecount", "")
                                                .toString());
                            }
                        }
                    }

                    // Praise is applied separately from the reply count but uses the same index
                    // and range checks, with "0" as the fallback value.
                    if (!TextUtils.isEmpty((SPreferencesmyy
                            .getData(mContext, "isPraisedSuccess", "").toString()))) {
                        if (((Integer) SPreferencesmyy.getData(mContext,
                                "listdatatypeindex", -1)).intValue() != -1) {
                            if (((Integer) SPreferencesmyy.getData(mContext,
                                    "listdatatypeindex", -1)).intValue() < mListArticleListInfoTemp
                                    .size()) {
                                mListArticleListInfoTemp.get(
                                        (Integer) SPreferencesmyy.getData(mContext,
                                                "listdatatypeindex", -1))
                                        .setIsPraised(SPreferencesmyy
                                                .getData(mContext, "isPraisedSuccess", "0")
                                                .toString());
                                mListArticleListInfoTemp.get(
                                        (Integer) SPreferencesmyy.getData(mContext,
                                                "listdatatypeindex", -1))
                                        .setPriseCount(SPreferencesmyy
                                                .getData(mContext, "isPraisedCount", "0")
                                                .toString());
                            }
                        }
                    }
                }

            }
            // Resets all handoff keys on every resume that has an adapter, so a stored change is
            // applied once only.
            SPreferencesmyy.setData(mContext, "isPraisedCount", "0");
            SPreferencesmyy.setData(mContext, "isPraisedSuccess", "");
            SPreferencesmyy.setData(mContext, "ischangereplycount", false);
            SPreferencesmyy.setData(mContext, "listdatatypecount", "");
            SPreferencesmyy.setData(mContext, "listdatatypeindex", -1);
            mBaseAdapter.notifyDataSetChanged();
        }
        // Reloads credentials on each resume so later requests use the current login.
        getSessionIdAndToken();
    }


    /**
     * Only delegates to the base class.
     */
    @Override
    protected String requestDataAndGetErrorMsg(RequestBuilder.RequestObject reqObj,
                                               DataClass dc) {
        return super.requestDataAndGetErrorMsg(reqObj, dc);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_main_search:
                // Opens the search screen.
                startActivity(new Intent(mContext, NewsSearchActivity.class));
                break;
            case R.id.jump_to_search:
                // This id opens the personal center.
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
        // Each position opens one fixed entry; positions outside 0 to 5 do nothing.
        switch (position) {
            case 0:
                startActivity(new Intent(mContext, MallMainActivity.class));
                break;
            case 1:
                // Writes a label id to preferences before starting the search activity.
                SPreferencesmyy.setData(mContext, "getlabelId", "358");
                startActivity(new Intent(getActivity(), HomePagerReadilyShootFragementSearchActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 2:
                // Records the calling screen's name in preferences before the activity starts.
                SPreferencesmyy.setData(mContext, "WeekendGoFragement", "HomePagerFragementActivity");
                startActivity(new Intent(getActivity(), HomePagerFragementActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 3:
                SPreferencesmyy.setData(mContext, "BusinessInfoFragmentmColumnsInfo",
                        "BusinessInfoFragment");
                startActivity(new Intent(getActivity(), BusinessInfoFragmentActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 4://招聘
                WebViewIntentParam param = new WebViewIntentParam();
                param.setHideBottom(true);
                param.setHideTopMore(true);
                param.setHideTop(false);
                param.setTitleTop("招聘");
                // Recruitment page URL: Net.OTHER_URL, a fixed page path and the app id; the top
                // bar is shown and the bottom bar and top menu are hidden.
                IntentManager.intentToX5WebView(mContext, param, IntentManager.setInfoUrl(Net.OTHER_URL + "common/fdzp/life/recruit_list.html?appId=" + Configs.appId));
                break;
            case 5://房屋
                WebViewIntentParam param1 = new WebViewIntentParam();
                param1.setHideBottom(true);
                param1.setHideTopMore(true);
                param1.setHideTop(false);
                param1.setTitleTop("房屋");
                // Only this entry sets a right-side text on the web view's top bar.
                param1.setRightText("我的发布");
                IntentManager.intentToX5WebView(mContext, param1, IntentManager.setInfoUrl(Net.HTML5 + "house/index.html?appId=" + Configs.appId
                        + "&isOpenApp=isOpenApp"));

                break;
        }
    }

    private String columnsId;

    /**
     * isAdd false with an empty cursor loads the first page and replaces the lists; isAdd true
     * with the last item's fields loads the next page and appends.
     */
    private void getHomePagerBannerAndNew(boolean isAdd, String lastId,
                                          String lastSortNo, String lastOnlineTime) {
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
        // The params pass through HttpsUtils.setXtuilsHttps and the returned object is what xUtils
        // posts.
        RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
        // The callback keeps isAdd so the response knows whether to replace or append.
        x.http().post(params1, new CallBackHomePagerBannerAndNews(isAdd));
    }

    /**
     * Parses a news response into the fragment's shared lists; xUtils calls onFinished once the
     * request ends, so the list's loading states are stopped there.
     */
    private class CallBackHomePagerBannerAndNews extends MainCallBack {

        private boolean isAdd;

        public CallBackHomePagerBannerAndNews(boolean isAdd) {
            super();
            this.isAdd = isAdd;
        }

        @Override
        public void onFinished() {

            stopLoadAndRefresh();
        }

        @Override
        public void onMySuccess(String result) {
            NewListItemDataClass nlidc = new NewListItemDataClass();
            nlidc.getDataClassFromStr(result);

            // On a refresh, every list is emptied and the placeholder is re-seeded before the new
            // data is added; a RefreshData(true) event is posted on the default EventBus.
            if (!isAdd) {
                mListArticleListInfo.clear();
                mListBannerListInfo.clear();
                infosAdver.clear();
                infos.clear();
                infostitle.clear();
                infos.add("");
                infostitle.add("");
                EventBus.getDefault().post(new RefreshData(true));
                mNewsListAdapter.notifyDataSetChanged();
            }

            // When carousels are present, image, title and ad-flag lists are rebuilt from this
            // response only.
            if (nlidc.data != null && nlidc.data.carousels != null
                    && nlidc.data.carousels.size() > 0) {
                mListBannerListInfo.addAll(nlidc.data.carousels);
                infos.clear();
                infostitle.clear();
                infosAdver.clear();

                for (int i = 0; i < nlidc.data.carousels.size(); i++) {
                    try {

                        // images may hold several comma-separated URLs; only the first is kept, so
                        // "a.jpg,b.jpg" gives "a.jpg".
                        if (-1 != nlidc.data.carousels.get(i).images.indexOf(",")) {

                            infos.add(nlidc.data.carousels.get(i).images.split(",")[0]);

                            String url = nlidc.data.carousels.get(i).images.split(",")[0];
                        } else {
                            infos.add(nlidc.data.carousels.get(i).images);

                            String url = nlidc.data.carousels.get(i).images;
                        }

                        // An item counts as an ad when infoLabel contains the label text "广告".
                        if (nlidc.data.carousels.get(i).infoLabel != null && nlidc.data.carousels.get(i).infoLabel.contains("广告")) {
                            infosAdver.add("1");
                        } else {
                            infosAdver.add("0");
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                    infostitle.add(nlidc.data.carousels.get(i).title);
                }

            } else {
                // No carousel data: back to the single placeholder.
                infos.clear();
                infostitle.clear();
                infos.add("");
                infostitle.add("");
            }

            // Articles are appended; an empty news array shows the no-more-data toast, while a
            // null data or news field changes nothing.
            if (nlidc.data != null && nlidc.data.news != null) {
                if (nlidc.data.news.size() > 0) {
                    mListArticleListInfo.addAll(nlidc.data.news);
                    mNewsListAdapter.notifyDataSetChanged();
                } else {
                    showToast("没有更多数据");
                }
            }


            // The first article with type "20" starts one recommendation request and ends the scan
            // with the flag true; if none match, the flag ends false; an empty list leaves it
            // unchanged.
            if (mListArticleListInfo != null && mListArticleListInfo.size() > 0) {
                for (int i = 0; i < mListArticleListInfo.size(); i++) {
                    if (!TextUtils.isEmpty(mListArticleListInfo.get(i).listViewType) && mListArticleListInfo.get(i).listViewType.equals("20")) {
                        getRecommendFromBackstage(mNewsListAdapter);
                        isHaveMingJiaItem = true;
                        return;
                    } else {
                        isHaveMingJiaItem = false;
                    }
                }
            }


        }

        /**
         * Errors and progress are ignored; only onFinished stops the loading states.
         */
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
     * Every visibility change reloads the first page and replaces the list; becoming hidden also
     * stops broadcast on the adapter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            BaseTools.getInstance().stopBroadCast(mNewsListAdapter);
        }
        getHomePagerBannerAndNew(false, "", "", "");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Media is paused and broadcast stopped whenever the fragment leaves the foreground.
        MediaHelp.pause();
        BaseTools.getInstance().stopBroadCast(mNewsListAdapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                Bitmap bitmap = (Bitmap) data.getParcelableExtra(DECODED_BITMAP_KEY);
                if (content.startsWith("http://") || content.startsWith("https://")) {
                    Intent intent = new Intent(getActivity(), WebUrlActivity.class);
                    intent.putExtra("intentUrl", content.trim());
                    intent.putExtra("title", "扫一扫");
                    startActivity(intent);
                } else {

                    BaseTools.getInstance().alertDialog(getActivity(), "扫描结果", content);
                }
            }
        } else if (requestCode == REQUEST_LOGIN_SECUESS && resultCode == Activity.RESULT_OK) {
            // Ids are converted to strings; the subject screen opens only if at least one id
            // exists.
            List<String> value = new ArrayList<>();
            for (int i = 0; i < longList.size(); i++) {
                value.add(String.valueOf(longList.get(i)));
            }
            if (value.size() > 0) {
                Intent intent = new Intent(mContext, SubjectIssueActivity.class);
                // The cast holds because value was created as an ArrayList, as was dropKindList.
                intent.putStringArrayListExtra("typeIds", (ArrayList<String>) value);
                intent.putStringArrayListExtra("typeIdContent", (ArrayList<String>) dropKindList);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    /***
     * 刷新与加载完成后，结束列表的刷新和加载状态并隐藏底部视图
     */
    private void stopLoadAndRefresh() {
        // Both states are stopped after every response, whichever action started the request.
        xlvHomePagerView.stopRefresh();
        xlvHomePagerView.stopLoadMore();
        xlvHomePagerView.mFooterView.hide();
    }


    /**
     * Returns true when the network is available; otherwise shows a toast and returns false.
     */
    private boolean noNetNote() {
        if (!BaseActivity.isNetworkAvailable(mContext)) {
            showToast("当前网络不佳");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fills the shared recommendation list from mj/recommend.html and redraws the adapter it was
     * given.
     */
    private class CallRecommendCallBack extends MainCallBack {
        private BaseAdapter mRefreshAdapter;

        public CallRecommendCallBack(BaseAdapter adapter) {
            mRefreshAdapter = adapter;
        }

        @Override
        public void onMySuccess(String result) {


            // The list is cleared before parsing, so an empty or unparsable result leaves the
            // adapter's list empty and no redraw is triggered.
            mRecommendDataClass.clear();
            RecommendDataClass rdc = new RecommendDataClass();
            rdc.getDataClassFromStr(result);
            if (rdc.data != null && rdc.data.dataList != null && rdc.data.dataList.size() > 0) {
                mRecommendDataClass.addAll(rdc.data.dataList);
                // Passes the same list object to the adapter again; the redraw goes to the adapter
                // from the constructor, which is mNewsListAdapter in the shown call.
                mNewsListAdapter.setRecommendDataClass(mRecommendDataClass);
                //更新UI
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


    /**
     * Given to NewsListAdapter by reference in onCreateView, so changes made here show up after a
     * redraw.
     */
    private ArrayList<RecommendDataClass.RecommendDataListInfo> mRecommendDataClass = new ArrayList<>();

    private void getRecommendFromBackstage(BaseAdapter mRefreshAdapter) {


        // Always asks for the first page: "place" is "nc" and both cursor fields are empty.
        RequestParams params = new RequestParams(Net.URL + "mj/recommend.html");
        params.addBodyParameter("v", "1");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("place", "nc");
        params.addBodyParameter("lastSortNo", "");
        params.addBodyParameter("lastId", "");
        RequestParams paramsHttps = HttpsUtils.setXtuilsHttps(params);

        x.http().post(paramsHttps, new CallRecommendCallBack(mRefreshAdapter));
    }

    /**
     * Set by the type "20" scan in the news callback.
     */
    private boolean isHaveMingJiaItem = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any broadcast when the fragment is destroyed, passing null instead of the adapter.
        BaseTools.getInstance().stopBroadCast(null);
    }

}
