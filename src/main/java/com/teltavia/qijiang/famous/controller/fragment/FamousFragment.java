/*
 * Shows a column screen of famous authors. A pull-to-refresh XListView lists column entries
 * fetched from mj/columnInfos.html. Above it, a header's RecommendHomeView shows either the user's
 * followed authors (mj/my.html) or recommended authors (mj/recommend.html). The stored user record
 * decides which header request runs first, and an empty follow result chains into the recommend
 * request. Every request posts v, appId, sessionId and token, with empty credentials when there is
 * no user record. Each response is handled by an inner MainCallBack subclass that writes to this
 * fragment's lists and views.
 */
package com.teltavia.qijiang.famous.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.famous.adapter.FamousListAdapter;
import com.teltavia.qijiang.famous.controller.activity.FamousNewsSearchActivity;
import com.teltavia.qijiang.famous.dataclass.BackMJList;
import com.teltavia.qijiang.famous.dataclass.MJListItem;
import com.teltavia.qijiang.famous.dataclass.MJUserItem;
import com.teltavia.qijiang.famous.dataclass.RecommendDataClass;
import com.teltavia.qijiang.famous.db.QueryDataBaseUtils;
import com.teltavia.qijiang.famous.view.RecommendHomeView;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.view.XListView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 名家折线
 */
public class FamousFragment extends BaseFragement {
    /**
     * Root view, built once and reused by later onCreateView calls, so the list, header and loaded
     * rows survive view recreation.
     */
    private View mView = null;
    private XListView xListView;
    private BaseAdapter baseAdapter;
    private View viewHeadear = null;
    private FamousListAdapter adapterList;
    /**
     * Last parsed list page; overwritten by every ListCallBack success.
     */
    private BackMJList backdata;
    private ArrayList<MJUserItem> listMJ = new ArrayList<MJUserItem>();
    /**
     * Backing list shared with adapterList. ListCallBack appends to it, its last element supplies
     * the load-more cursor, and pull-to-refresh clears it.
     */
    private ArrayList<MJListItem> listDatas = new ArrayList<MJListItem>();
    /**
     * Cached login state, set from the user record in the header setup, on refresh and on resume,
     * and handed to RecommendHomeView with each data set.
     */
    private Boolean isLogin;
    private RecommendHomeView mRhvRecommendHome;
    private ArrayList<RecommendDataClass.RecommendDataListInfo> mRecommendDataClass;
    /**
     * Only ever false in this class; each header callback carries its own copy of the flag, which
     * can become true.
     */
    private Boolean isLoginedAddRecommend = false;
    /**
     * Screen width from ScreenUtils, read in initView and passed to RecommendHomeView when it is
     * filled.
     */
    private int width;
    private ImageView famous_hidden_focus;
    private ImageView famous_hidden_focused;
    private LinearLayout famous_ll_hiddenhead_scroll;
    private TextView famous_hidden_more1;
    private TextView famous_hidden_more2;
    private LinearLayout famous_hidden_more;
    private View head_grayline;
    private LinearLayout ll_mjrecommend;
    private LinearLayout ll_myconcerned;
    private Button famous_bt_my_concerned;
    private LinearLayout famous_author;
    /**
     * Column id handed to FamousListAdapter; when the no-arg constructor was used, onCreateView
     * reads it from the arguments.
     */
    private String columnsInfoId;

    /**
     * Android recreates fragments through a public no-arg constructor, so the column id then
     * arrives only through the arguments bundle.
     */
    public FamousFragment() {
    }

    /**
     * @param columnsInfoId 栏目id
     */
    public FamousFragment(String columnsInfoId) {
        this.columnsInfoId = columnsInfoId;
        // Kept in the arguments as well, so a fragment the system restores keeps its column.
        Bundle args = new Bundle();
        args.putString("columnsInfoId", columnsInfoId);
        setArguments(args);
    }

    /**
     * While the fragment is visible, each resume re-requests the follow list; that callback falls
     * back to recommendations if the list is empty. The token of user record 1 then picks the
     * 'more' link: more1 when there is no record or the token is null or empty, more2 otherwise.
     * The null checks skip this before the header views exist.
     */
    @Override
    public void onResume() {
        super.onResume();

        //更新我的关注 或 名家推荐
        if (isVisibleToUser) {
            isLogin = isLogin();
            getDataMyFollow(isLoginedAddRecommend);
        }

        UserClass uc = new UserDao(mContext).queryForId(1);
        // Both branches set the same background and hide the gray line; only which 'more' link is
        // visible differs.
        if (uc == null || uc.token == null || TextUtils.isEmpty(uc.token)) {
            if (mRhvRecommendHome != null && head_grayline != null) {
                mRhvRecommendHome.setBackgroundResource(R.drawable.famous_bg_mingjia_tuijian);
                head_grayline.setVisibility(View.GONE);
                famous_hidden_more2.setVisibility(View.GONE);
                famous_hidden_more1.setVisibility(View.VISIBLE);
            }
        } else {
            if (mRhvRecommendHome != null && head_grayline != null) {
                mRhvRecommendHome.setBackgroundResource(R.drawable.famous_bg_mingjia_tuijian);
                head_grayline.setVisibility(View.GONE);
                famous_hidden_more1.setVisibility(View.GONE);
                famous_hidden_more2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Last visibility hint from the pager, read by onResume; false until the first hint arrives.
     */
    private boolean isVisibleToUser;

    /**
     * The request is skipped while mContext is still null; if the hint was true, onResume then
     * sends it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && mContext != null) {
            //更新我的关注 或 名家推荐
            getDataMyFollow(isLoginedAddRecommend);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first page is fetched only when the view is first built, so coming back to the page
        // keeps the rows already loaded.
        if (mView == null) {
            // Covers construction through the no-arg constructor, for example after the system
            // restores the fragment.
            if (columnsInfoId == null && getArguments() != null) {
                columnsInfoId = getArguments().getString("columnsInfoId");
            }
            mView = inflater.inflate(R.layout.famous_home_fragment, container, false);
            initView();
            getListData("", "", "");//初始化, 查询所有列表
        }
        // A View can have only one parent, and the cached view may still be attached to an earlier
        // container. Adding it again without detaching would make the framework throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    /**
     * Rows appear by appending to listDatas and calling notifyDataSetChanged, because adapterList
     * wraps that same list. Pull-refresh and load-more are both enabled, with the footer hidden at
     * first. Building the header also sends the first header request.
     */
    private void initView() {
        width = ScreenUtils.getScreenWidth(mContext);
        xListView = (XListView) mView.findViewById(R.id.xlistview);
        adapterList = new FamousListAdapter(getActivity(), listDatas, false, columnsInfoId);
        baseAdapter = adapterList;
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.mFooterView.hide();
        xListView.addHeaderView(getListHeaderView());
        xListView.setAdapter(adapterList);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                if (!BaseActivity.isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
                    stopLoadAndRefresh();
                } else {
                    listMJ.clear();
                    listDatas.clear();
                    getListData("", "", "");//下拉刷新, 查询所有列表
                    UserClass uc = QueryDataBaseUtils.getUserFromDB(mContext);
                    // Reset before either header request so a manual refresh never passes true to
                    // the recommend request.
                    isLoginedAddRecommend = false;
                    if (uc != null && uc.is_login == 0) {
                        isLogin = false;
                        ll_mjrecommend.setVisibility(View.VISIBLE);
                        ll_myconcerned.setVisibility(View.GONE);
                        getData_MjRecommend(isLoginedAddRecommend);
                    } else {
                        isLogin = true;
                        ll_mjrecommend.setVisibility(View.GONE);
                        ll_myconcerned.setVisibility(View.VISIBLE);
                        getDataMyFollow(isLoginedAddRecommend);
                    }
                }
            }

            @Override
            public void onLoadMore() {
                if (!BaseActivity.isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
                    stopLoadAndRefresh();
                } else {
                    //加载更多 -> 查询所有列表
                    if (listDatas != null && listDatas.size() > 0) {
                        getListData(listDatas.get(listDatas.size() - 1).sortNo + "",
                                listDatas.get(listDatas.size() - 1).onlineTime,
                                listDatas.get(listDatas.size() - 1).id + "");

                    }
                }
            }

        });
    }

    /**
     * Inflated without a parent, because the list attaches it as a header. The user record picks
     * the first header request: is_login 0 means logged out and shows recommendations. Any other
     * value, or no record at all, shows the follow list instead.
     */
    private View getListHeaderView() {
        viewHeadear = LayoutInflater.from(getActivity()).inflate(R.layout.famous_home_listheader, null);
        mRhvRecommendHome = (RecommendHomeView) viewHeadear.findViewById(R.id.rhvRecommendHome);
        head_grayline = viewHeadear.findViewById(R.id.head_grayline);
        famous_hidden_more1 = (TextView) viewHeadear.findViewById(R.id.famous_hidden_more1);
        famous_hidden_more2 = (TextView) viewHeadear.findViewById(R.id.famous_hidden_more2);
        ll_mjrecommend = (LinearLayout) viewHeadear.findViewById(R.id.ll_myrecommend);
        ll_myconcerned = (LinearLayout) viewHeadear.findViewById(R.id.ll_myconcerned);
        famous_hidden_more = (LinearLayout) viewHeadear.findViewById(R.id.famous_hidden_more);

        UserClass uc = QueryDataBaseUtils.getUserFromDB(mContext);
        if (uc != null && uc.is_login == 0) {
            isLogin = false;
            ll_mjrecommend.setVisibility(View.VISIBLE);
            ll_myconcerned.setVisibility(View.GONE);
            getData_MjRecommend(isLoginedAddRecommend);
        } else {
            isLogin = true;
            ll_mjrecommend.setVisibility(View.GONE);
            ll_myconcerned.setVisibility(View.VISIBLE);
            getDataMyFollow(isLoginedAddRecommend);
        }

        // The 'more' area opens FamousNewsSearchActivity.
        famous_hidden_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FamousNewsSearchActivity.class);
                startActivity(intent);
            }
        });
        return viewHeadear;
    }

    /**
     * Ends both pull indicators and hides the footer again. Called from the three list and header
     * callbacks' onFinished and on a network failure. During a refresh, the list and header
     * requests run side by side, so whichever finishes first ends the refresh animation.
     */
    private void stopLoadAndRefresh() {
        xListView.stopLoadMore();
        xListView.stopRefresh();
        xListView.mFooterView.hide();
    }

    /**
     * Requests the first page of followed authors: place mc with an empty lastId. Any exception
     * from the user lookup leaves uc null, so the request still goes out with empty credentials.
     * The flag is handed to MyFollowCallBack, which resets its own copy before using it.
     */
    private void getDataMyFollow(boolean isLoginedAddRecommend) {
        RequestParams params = new RequestParams(Net.URL + "mj/my.html");
        params.addBodyParameter("v", "1");
        params.addBodyParameter("appId", Configs.appId);
        UserClass uc = null;
        try {
            uc = new UserDao(getActivity()).queryForId(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uc == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }
        //首页“名家折线”- “我的关注”-查询所有
        params.addBodyParameter("place", "mc");
        params.addBodyParameter("lastId", "");

        //是否是https链接
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new MyFollowCallBack(isLoginedAddRecommend));
    }

    /**
     * 查询名家推荐
     *
     * @param isLoginedAddRecommend 是否是登陆之后更新推荐列表
     */
    private void getData_MjRecommend(boolean isLoginedAddRecommend) {
        RequestParams params = new RequestParams(Net.URL + "mj/recommend.html");
        params.addBodyParameter("v", "1");
        params.addBodyParameter("appId", Configs.appId);
        UserClass uc = new UserDao(mContext).queryForId(1);
        if (uc == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }
        params.addBodyParameter("place", "mc");
        params.addBodyParameter("lastSortNo", "");
        params.addBodyParameter("lastId", "");

        //是否是https链接
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new MjRecommendCallBack(isLoginedAddRecommend));
    }

    /**
     * 首页列表查询, 参数为空时查询所有
     *
     * @param lastSortNo20     逆序查询
     * @param lastOnlineTime20 逆序查询
     * @param lastId20         逆序查询
     */
    private void getListData(String lastSortNo20, String lastOnlineTime20, String lastId20) {
        RequestParams params = new RequestParams(Net.URL + "mj/columnInfos.html");
        params.addBodyParameter("v", "1");
        params.addBodyParameter("appId", Configs.appId);
        UserClass uc = new UserDao(mContext).queryForId(1);
        if (uc == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }
        params.addBodyParameter("place", "mc");
        params.addBodyParameter("lastSortNo", lastSortNo20);
        params.addBodyParameter("lastOnlineTime", lastOnlineTime20);
        params.addBodyParameter("lastId", lastId20);

        //是否是https链接
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new ListCallBack());
    }

    /**
     * @param position
     * @param mRecommendDataClass
     * @param view
     */
    private void getsubscribeData(final int position, final ArrayList<RecommendDataClass.RecommendDataListInfo> mRecommendDataClass, View view) {
        RequestParams params = new RequestParams(Net.URL + "mj/subscribe.html");
        params.addBodyParameter("appId", Configs.appId);
        UserClass uc = new UserDao(mContext).queryForId(1);
        params.addBodyParameter("v", "1");
        if (uc == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }
        params.addBodyParameter("mjid", mRecommendDataClass.get(position).id);
        //是否是https链接
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(false, 2, view));
    }

    /**
     * @param position
     * @param mRecommendDataClass
     * @param view
     */
    private void getunsubscribeData(int position, final ArrayList<RecommendDataClass.RecommendDataListInfo> mRecommendDataClass, final View view) {
        RequestParams params = new RequestParams(Net.URL + "mj/unsubscribe.html");
        params.addBodyParameter("appId", Configs.appId);
        UserClass uc = new UserDao(mContext).queryForId(1);
        params.addBodyParameter("v", "1");
        if (uc == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }
        params.addBodyParameter("mjid", mRecommendDataClass.get(position).id);
        //是否是https链接
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(false, 3, view));
    }

    /**
     * 判断用户是否已登录, 本地没有用户记录时也视为已登录
     */
    public boolean isLogin() {
        UserClass uc = QueryDataBaseUtils.getUserFromDB(mContext);
        if (uc == null || uc.is_login != 0) {
            return true;
        }
        return false;
    }

    /**
     * 点击关注或取消
     */
    public class CallBack extends MainCallBack {
        private boolean isAdd;
        private final int type;//2  关注  3取消关注
        private View view;

        public CallBack(boolean isAdd, int type, View view) {
            super();
            this.isAdd = isAdd;
            this.type = type;
            this.view = view;
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {
            showProgressDialog();
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onMySuccess(String result) {
            try {
                Gson gson = new Gson();
                switch (type) {
                    case 2://关注
                        view.setVisibility(View.VISIBLE);
                        break;
                    case 3://取消关注
                        view.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
            dismissProgressDialog();
        }
    }

    /**
     * 首页和订阅列表, 按订阅分组和时间顺序查询
     */
    public class ListCallBack extends MainCallBack {
        @Override
        public void onWaiting() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onMySuccess(String result) {
            try {
                Gson gson = new Gson();
                backdata = gson.fromJson(result, BackMJList.class);
                if (backdata == null || backdata.code != 0) {
                } else if (backdata.data.dataList.size() > 0) {
                    listDatas.addAll(backdata.data.dataList);
                    adapterList.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinished() {
            stopLoadAndRefresh();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }
    }

    /**
     * 首页“名家折线”- “名家推荐”
     */
    public class MjRecommendCallBack extends MainCallBack {
        /**
         * The flag as it was when the request was made, passed on to setRecommendHomeData.
         */
        private Boolean isLoginedAddRecommend;

        public MjRecommendCallBack(Boolean isLoginedAddRecommend) {
            this.isLoginedAddRecommend = isLoginedAddRecommend;
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onMySuccess(String result) {
            try {
                RecommendDataClass rdc = new RecommendDataClass();
                rdc.getDataClassFromStr(result);
                if (rdc.data != null && rdc.data.dataList != null && rdc.data.dataList.size() > 0) {
                    //有名家推荐则显示
                    mRhvRecommendHome.setRlHeadVisible();
                    mRhvRecommendHome.setRecommendHomeData(mContext, width, rdc.data.dataList, null, true, isLogin, isLoginedAddRecommend);
                } else {
                    if (rdc.data != null && rdc.data.dataList != null) {
                        rdc.data.dataList.clear();
                        mRhvRecommendHome.setRecommendHomeData(mContext, width, rdc.data.dataList, null, true, isLogin, isLoginedAddRecommend);
                    }  //没有名家推荐则隐藏
                    mRhvRecommendHome.setRlHeadGone();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinished() {
            stopLoadAndRefresh();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }
    }

    /**
     * 首页“名家折线”- “我的关注”-查询所有
     */
    public class MyFollowCallBack extends MainCallBack {
        /**
         * Starts with the caller's value but is reset to false as soon as a response arrives.
         */
        private Boolean isLoginedAddRecommend;

        public MyFollowCallBack(Boolean isLoginedAddRecommend) {
            this.isLoginedAddRecommend = isLoginedAddRecommend;
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onMySuccess(String result) {
            try {
                RecommendDataClass mRecommendDataClass = new RecommendDataClass();
                mRecommendDataClass.getDataClassFromStr(result);
                // This assignment, like the one in the else branch, changes the callback's field,
                // not the fragment's.
                isLoginedAddRecommend = false;
                if (mRecommendDataClass.data != null && mRecommendDataClass.data.dataList != null
                        && mRecommendDataClass.data.dataList.size() > 0) {
                    //有我的关注
                    ll_myconcerned.setVisibility(View.VISIBLE);
                    ll_mjrecommend.setVisibility(View.GONE);
                    mRhvRecommendHome.setRecommendHomeData(mContext, width, mRecommendDataClass.data.dataList, null, true, isLogin, isLoginedAddRecommend);
                } else {
                    ll_myconcerned.setVisibility(View.GONE);
                    ll_mjrecommend.setVisibility(View.VISIBLE);
                    //没有我的关注, 显示推荐名家
                    isLoginedAddRecommend = true;
                    getData_MjRecommend(isLoginedAddRecommend);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        /**
         * Stops the pull indicators after success, error or cancel, even when a fallback recommend
         * request has just been sent.
         */
        @Override
        public void onFinished() {
            stopLoadAndRefresh();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }
    }

}
