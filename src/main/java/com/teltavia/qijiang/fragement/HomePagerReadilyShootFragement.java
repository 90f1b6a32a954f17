/*
 * Shows a pull-to-refresh list of shoot posts with two tabs, all posts (type "1") and the user's
 * own posts (type "2"), loaded page by page from the server. Each request goes through
 * getShootInfoListRequest. Its callback either merges the returned items into
 * mListReadilyShootData through dealShootInfoData and caches them with writeDatabase, or, on
 * error, rebuilds the list from that cache ten rows at a time. Session and token come from the
 * user row with id 1 and are read again on resume and after posting. onResume copies reply and
 * praise changes saved in shared preferences back into the shown items through the static
 * mListArticleListInfoTemp, which points at the same list once data has loaded.
 */
package com.teltavia.qijiang.fragement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.umeng.socialize.UMShareAPI;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.ReleaseMessageActivity;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.adapter.ReadilyShootAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass.NewListInfo;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.MediaHelp;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.XListView;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 随手拍主界面
 */

public class HomePagerReadilyShootFragement extends BaseFragement implements View.OnClickListener, Serializable {
    private XListView xlvinformationitem;
    private RelativeLayout icErrorView;
    private FrameLayout flHomeReadily;
    private TextView tvshoot, tvmyshoot;
    private ImageView ivwrite_shoot;// 写随手拍
    /**
     * Static reference set to this fragment in onCreateView, the first time its view is built.
     */
    public static HomePagerReadilyShootFragement instance;
    private TextView tv_top_title;
    private LinearLayout lin_top_title;
    private ImageView iv_right_phone;
    private ImageView news_search_back;//返回

    /**
     * Must be called before the view is first built, because initTopView unboxes isHidden and a
     * null value throws there; true hides the title bar.
     */
    public void setHiddenTitle(Boolean hiddenTitle) {
        this.isHidden = hiddenTitle;
    }

    private static final long serialVersionUID = 1L;
    /**
     * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps seeing
     * the same object.
     */
    private ArrayList<NewListItemDataClass.NewListInfo> mListReadilyShootData;
    /**
     * Static; it starts as its own empty list and, after the first non-empty load, refers to the
     * same object as mListReadilyShootData, so setters applied to it in onResume change the rows
     * the adapter shows.
     */
    public static ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfoTemp;
    private Context context;
    private View viewNoMyShootView;
    private LinearLayout llclick_send_my_shoot;// 空界面
    private ReadilyShootAdapter mReadilyShootAdapter;

    private UserClass user; // 用户相关信息
    /**
     * sessionId and token start as "" and keep their last values when no user row with id 1 is
     * found; an empty token is what sends write actions to the login screen.
     */
    private String sessionId = "";
    private String token = "";
    public static final int RELEASECODE = 1000;
    private View view;
    private String shootType = "1";// 1：全部 2：我的
    private BaseAdapter mBaseAdapter;// ListView适配器
    /**
     * Cache cursor for offline paging: onError reads cached rows whose index is above it, and a
     * non-append request resets it to 0.
     */
    private int queryCurrentId = 0;
    private boolean myshootsquareflag = true;
    private Boolean isHidden;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the cached view and the lists in
        // these fields survive instead of being rebuilt.
        setRetainInstance(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // initControl reads the field context, which onCreateView sets, and shows the error panel
        // while the network is down; refreshUserInfo runs after it, so its credential values are
        // the ones kept.
        initControl(context);
        refreshUserInfo();
        SPreferencesmyy.setData(mContext, "isdeleteitem", "");// 是否删除列表 点赞 和评论的条目

        // 同步详情页修改的回复数和点赞状态
        if (mBaseAdapter != null) {
            // Applies the detail page's changes only when the flag is set and the saved index is
            // below the list size. For example, index 3 with count "12" sets item 3's reply count
            // to "12", and a non-empty isPraisedSuccess also copies the praise state and praise
            // count to that item.
            if ((Boolean) SPreferencesmyy.getData(mContext, "ischangereplycount", false) == true) {
                if (mListArticleListInfoTemp != null && mListArticleListInfoTemp.size() > 0) {
                    if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "listdatatypecount", "")
                            .toString())
                            && (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1
                            && ((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp
                                    .size())) {
                        mListArticleListInfoTemp.get(
                                (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1))
                                .setReplyCount(
                                        SPreferencesmyy.getData(mContext, "listdatatypecount", "").toString());
                    }
                    if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "isPraisedSuccess", "")
                            .toString())
                            && (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1
                            && ((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp
                                    .size())) {
                        mListArticleListInfoTemp.get(
                                (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1))
                                .setIsPraised(
                                        SPreferencesmyy.getData(mContext, "isPraisedSuccess", "0").toString());
                        mListArticleListInfoTemp.get(
                                (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1))
                                .setPriseCount(
                                        SPreferencesmyy.getData(mContext, "isPraisedCount", "0").toString());
                    }
                }
            }
            // Every key is reset after the check, whether or not it was applied, so the same
            // change is not applied again on the next resume; this only happens once the adapter
            // exists.
            SPreferencesmyy.setData(mContext, "isPraisedCount", "0");
            SPreferencesmyy.setData(mContext, "isPraisedSuccess", "");
            SPreferencesmyy.setData(mContext, "ischangereplycount", false);
            SPreferencesmyy.setData(mContext, "listdatatypecount", "");
            SPreferencesmyy.setData(mContext, "listdatatypeindex", -1);
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is built once and reused; later calls only detach it from its old parent and
        // return it, keeping the list data and the listeners.
        if (view == null) {
            this.context = getActivity();
            instance = this;
            view = LayoutInflater.from(getActivity()).inflate(R.layout.home_readily_shoot_fragment, null);
            initTopView();
            // Marks the all-posts tab as current in preferences, matching the tab selection set at
            // the end of this block.
            SPreferencesmyy.setData(mContext, "isMyShoot", false);
            news_search_back = (ImageView) view.findViewById(R.id.news_search_back);
            news_search_back.setOnClickListener(this);
            xlvinformationitem = (XListView) view.findViewById(R.id.xlvinformationitem);
            flHomeReadily = (FrameLayout) view.findViewById(R.id.flHomeReadily);
            icErrorView = (RelativeLayout) view.findViewById(R.id.icErrorView);
            icErrorView.setOnClickListener(this);
            tvshoot = (TextView) view.findViewById(R.id.tvshoot);
            tvmyshoot = (TextView) view.findViewById(R.id.tvmyshoot);
            tvshoot.setOnClickListener(this);
            tvmyshoot.setOnClickListener(this);
            ivwrite_shoot = (ImageView) view.findViewById(R.id.ivwrite_shoot);
            mListReadilyShootData = new ArrayList<NewListItemDataClass.NewListInfo>();
            mListArticleListInfoTemp = new ArrayList<NewListItemDataClass.NewListInfo>();

            initControl(context);
            // First load of the all-posts tab with an empty lastId, the same arguments used by
            // every refresh.
            getShootInfoList(false, Configs.appId, token, "", shootType, "");

            // The empty-state view for the own-posts tab is inflated once and is added as a list
            // header only when that tab has nothing to show.
            if (viewNoMyShootView == null) {
                viewNoMyShootView = LayoutInflater.from(getActivity()).inflate(R.layout.item_no_my_readily_shoot, null);
                llclick_send_my_shoot = (LinearLayout) viewNoMyShootView.findViewById(R.id.llclick_send_my_shoot);
                llclick_send_my_shoot.setOnClickListener(this);
            }
            ivwrite_shoot.setVisibility(View.VISIBLE);
            ivwrite_shoot.setOnClickListener(this);
            mReadilyShootAdapter = getReadilyShootAdapter();
            mBaseAdapter = mReadilyShootAdapter;// ListView适配器
            xlvinformationitem.setAdapter(mReadilyShootAdapter);
            xlvinformationitem.setOnKeyListener(backlistener);
            xlvinformationitem.setPullLoadEnable(true);
            xlvinformationitem.setPullRefreshEnable(true);
            xlvinformationitem.stopLoadMore();
            xlvinformationitem.mFooterView.hide();
            xlvinformationitem.setXListViewListener(new XListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    // A pull-to-refresh while offline only stops the indicators; otherwise the
                    // current tab is reloaded with an empty lastId.
                    boolean isNetworkAvailable = BaseActivity.isNetworkAvailable(mContext);
                    if (!isNetworkAvailable) {
                        Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
                        stopLoadAndRefresh();
                        return;
                    } else {
                        getShootInfoList(false, Configs.appId, token, "", shootType, "");
                    }
                }

                @Override
                public void onLoadMore() {
                    boolean isNetworkAvailable = BaseActivity.isNetworkAvailable(mContext);
                    if (!isNetworkAvailable) {
                        Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
                        stopLoadAndRefresh();
                        return;
                    } else {
                        // Load-more sends the id of the last shown item as lastId so the request
                        // continues after it; with nothing shown, it falls back to a full refresh.
                        if (mListReadilyShootData.size() > 0) {
                            getShootInfoList(true, Configs.appId, token, "", shootType,
                                    mListReadilyShootData.get(mListReadilyShootData.size() - 1).id);
                        } else {
                            getShootInfoList(false, Configs.appId, token, "", shootType, "");
                        }
                    }
                }
            });
            tvshoot.setSelected(true);
            tvmyshoot.setSelected(false);
        }
        // Hidden again each time the view is handed out, so a reused view does not show a leftover
        // footer.
        xlvinformationitem.mFooterView.hide();
        // A View can have only one parent, so the cached view is removed from its previous
        // container before it is returned again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * 初始化顶部TOP
     */
    private void initTopView() {
        lin_top_title = (LinearLayout) view.findViewById(R.id.top_title);
        // Unboxes isHidden, which is why setHiddenTitle has to be called first.
        if (this.isHidden)
            lin_top_title.setVisibility(View.GONE);
        else
            lin_top_title.setVisibility(View.VISIBLE);
        View iv_back = view.findViewById(R.id.iv_back);// 第一个
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        tv_top_title = (TextView) view.findViewById(R.id.tv_top_title);// 第二个
        tv_top_title.setText("拍客");
        iv_right_phone = (ImageView) view.findViewById(R.id.iv_right_phone);
        iv_right_phone.setOnClickListener(this);
    }

    /**
     * Ends both the refresh and the load-more indicators; exceptions are caught and printed, so
     * any callback path can call it.
     */
    private void stopLoadAndRefresh() {
        try {
            xlvinformationitem.stopLoadMore();
            xlvinformationitem.stopRefresh();
            xlvinformationitem.mFooterView.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches between the error panel and the list according to network state, then loads
     * sessionId and token from the user row with id 1; a missing row returns early and leaves the
     * previous values, and null fields become "".
     */
    private void initControl(Context context) {
        boolean isNetworkAvailable = BaseActivity.isNetworkAvailable(mContext);
        if (!isNetworkAvailable) {
            icErrorView.setVisibility(View.VISIBLE);
            flHomeReadily.setVisibility(View.GONE);
            showToast("网络不可用");
        } else {
            icErrorView.setVisibility(View.GONE);
            flHomeReadily.setVisibility(View.VISIBLE);
        }
        try {
            user = new UserDao(context).queryForId(1);
            if (user == null) {
                return;
            }
            if (user.getSessionId() == null) {
                sessionId = "";
            } else {
                sessionId = user.getSessionId();
            }
            if (user.getToken() == null) {
                token = "";
            } else {
                token = user.getToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        // Rereads the same user row as initControl. A null row makes the getter call throw inside
        // the try, so the catch leaves sessionId and token unchanged; null fields are stored as
        // null here rather than "".
        UserDao mUserdao = new UserDao(getActivity());
        user = mUserdao.queryForId(1);
        try {
            sessionId = user.getSessionId();
            token = user.getToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>
     * 描述：刷新拍客
     */
    public void refreshShootList() {
        getShootInfoList(false, Configs.appId, token, "", shootType, "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private String choiceIndex = "-1";// 上次请求完成时的类型，切换类型时用于清空列表
    private View.OnKeyListener backlistener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View arg0, int keyCode, KeyEvent event) {

            // Never consumes the event (it returns false); on a key press it closes the adapter's
            // report popup if it is showing and records isVideoPopShow as true.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mReadilyShootAdapter != null && mReadilyShootAdapter.mPopuwindowReport != null
                        && mReadilyShootAdapter.mPopuwindowReport.isShowing()) {
                    mReadilyShootAdapter.clostPopWin();
                    SPreferencesmyy.setData(getActivity(), "isVideoPopShow", true);
                }
            } else if (event.getAction() == KeyEvent.KEYCODE_VOLUME_DOWN
                    || event.getAction() == KeyEvent.KEYCODE_VOLUME_UP) {
                SPreferencesmyy.setData(getActivity(), "isVideoPopShow", true);
            }
            return false;
        }
    };

    private void getShootInfoList(boolean isAdd, String appId, String token, String shootId, String queryType,
            String lastShootId) {
        getShootInfoListRequest(isAdd, appId, token, shootId, queryType, lastShootId);
    }

    private void getShootInfoListRequest(boolean isAdd, String appId, String token, String id, String type,
            String lastId) {
        // Posts form fields to shootInfo.html, and the params returned by HttpsUtils are the ones
        // sent; the callback carries this request's isAdd flag and tab type.
        RequestParams params = new RequestParams(Net.URL + "shootInfo.html");
        params.addBodyParameter("v", "1");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);// sessionId
        params.addBodyParameter("token", token);// token
        params.addBodyParameter("shootInfoId", id);// 文章ID
        params.addBodyParameter("type", type);// type
        params.addBodyParameter("lastId", lastId);// lastId
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBackShootInfoList(isAdd, type));
    }

    /**
     * Per-request callback that holds the append flag and tab type of its own request, while
     * shootType and choiceIndex are shared fields that may have changed since the request was
     * sent.
     */
    private class CallBackShootInfoList extends MainCallBack {
        private boolean isAdd;
        private String type;

        public CallBackShootInfoList(boolean isAdd, String type) {
            this.isAdd = isAdd;
            this.type = type;
        }

        @Override
        public void onStarted() {
            // Removes the empty-state header so it does not stay above the new results.
            xlvinformationitem.removeHeaderView(viewNoMyShootView);
            if (isAdd == false) {
                // For a refresh, the list is cleared at once only when the tab differs from the
                // one of the last finished request. Switching from "1" to "2" blanks the old tab's
                // items immediately, while a pull-to-refresh of the same tab keeps them until the
                // response replaces them.
                if (!choiceIndex.equals(shootType)) {
                    mListReadilyShootData.clear();
                    mReadilyShootAdapter.notifyDataSetChanged();
                }
            }
            xlvinformationitem.removeHeaderView(viewNoMyShootView);
            // 列表为空时显示加载框
            if (mListReadilyShootData != null && mListReadilyShootData.size() == 0) {
                showProgressDialog();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException arg0) {
        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            try {
                // Offline fallback: a refresh empties the list and restarts the cache cursor at 0,
                // while load-more keeps both.
                if (isAdd == false) {
                    mListReadilyShootData.clear();
                    mReadilyShootAdapter.notifyDataSetChanged();
                    queryCurrentId = 0;
                }
                // 请求失败时从数据库读取缓存
                List<NewListInfo> listTemp = DatabaseHelper.getHelper(mContext)
                        .getDao(NewListInfo.class).queryBuilder().limit(10L)
                        .where().gt("index", queryCurrentId).and().eq("indexname", "随手拍").and().eq("type", type)
                        .query();
                ArrayList<NewListInfo> listData = new ArrayList<NewListInfo>();
                // Reads at most ten cached rows of this tab whose index exceeds queryCurrentId,
                // then moves the cursor to the last row's index; for example, after rows up to
                // index 10, the next offline load-more asks for index greater than 10. An empty
                // result leaves the list as it is and shows no message.
                if (listTemp != null && listTemp.size() > 0) {
                    listData.addAll(listTemp);
                    if (listData.size() > 0) {
                        queryCurrentId = listData.get(listData.size() - 1).getIndex();
                    }
                    dealShootInfoData(listData, isAdd, "随手拍", type, Configs.NOTE_MSG);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinished() {
            // Runs after success or error; the shootType recorded here is what the next onStarted
            // compares against.
            choiceIndex = shootType;
            stopLoadAndRefresh();
            dismissProgressDialog();
        }

        @Override
        public void onLoading(long arg0, long arg1, boolean arg2) {
        }

        @Override
        public void onMySuccess(String getStr) {
            NewListItemDataClass nlidc = new NewListItemDataClass();
            nlidc.getDataClassFromStr(getStr);
            // 设置list
            if (!TextUtils.isEmpty(nlidc.code) && nlidc.code.equals("999992")) {
                // Code "999992" shows the empty-state header and clears the list without touching
                // the cache; removing the header before adding it keeps it from being attached
                // twice.
                xlvinformationitem.removeHeaderView(viewNoMyShootView);
                xlvinformationitem.addHeaderView(viewNoMyShootView);
                mListReadilyShootData.clear();
                mReadilyShootAdapter.notifyDataSetChanged();
            } else {
                icErrorView.setVisibility(View.GONE);
                flHomeReadily.setVisibility(View.VISIBLE);
                // Any other response reveals the list, then shows the items and caches them; the
                // old cache is replaced on a refresh (!isAdd) and extended on load-more.
                dealShootInfoData(nlidc.data.dataList, isAdd, "随手拍", type, nlidc.msg);
                // 写入数据库
                writeDatabase("", nlidc.data.dataList, "随手拍", "FORUM_PLF", type, !isAdd);
            }
        }

        @Override
        public void onWaiting() {
        }
    }

    /**
     * Merges a page into the shown list. For a non-empty page, a refresh scrolls to the top and
     * clears first, each item's id is copied into informationId, and the items are appended. For
     * an empty page, a refresh still clears, the own-posts tab gets the empty-state header when
     * nothing is shown, and a non-empty msg is toasted.
     */
    private void dealShootInfoData(List<NewListInfo> nlidc, boolean isAdd, String indexName, String type, String msg) {
        if (nlidc != null && nlidc.size() > 0) {
            xlvinformationitem.removeHeaderView(viewNoMyShootView);
            if (isAdd == false) {
                xlvinformationitem.setSelection(0);
                mListReadilyShootData.clear();
            }
            for (int i = 0; i < nlidc.size(); i++) {
                nlidc.get(i).informationId = nlidc.get(i).id;
            }
            mListReadilyShootData.addAll(nlidc);
            mListArticleListInfoTemp = mListReadilyShootData;// 用于在 onResume 中改变回复和点赞字段
            mReadilyShootAdapter.notifyDataSetChanged();
        } else {
            if (isAdd == false) {
                mListReadilyShootData.clear();
                mReadilyShootAdapter.notifyDataSetChanged();
            }
            if (!TextUtils.isEmpty(type) && "2".equals(type) && mListReadilyShootData.size() == 0) {
                xlvinformationitem.removeHeaderView(viewNoMyShootView);
                xlvinformationitem.addHeaderView(viewNoMyShootView);
            }
            if (!TextUtils.isEmpty(msg)) {
                this.showToast(msg);
            }
        }
    }

    // 写入数据库
    private void writeDatabase(String isDataType, List<NewListInfo> nlidc, String indexName, String childType,
                               String type, boolean isDeleteAllPre) {
        // Writes each item as a new cached row. On a refresh, every row with indexname 随手拍 is
        // deleted first, whichever tab it was saved under, so refreshing one tab also drops the
        // other tab's cache.
        try {
            if (nlidc != null && nlidc.size() > 0) {
                Dao<NewListInfo, Integer> daoTopTheme = DatabaseHelper.getHelper(getActivity())
                        .getDao(NewListInfo.class);
                // 删除旧数据
                if (isDeleteAllPre == true) {
                    DeleteBuilder<NewListInfo, Integer> deleteBuilder = daoTopTheme.deleteBuilder();
                    deleteBuilder.where().eq("indexname", "随手拍");
                    deleteBuilder.delete();
                }
                NewListInfo reductionWorkSectionSign;
                for (int i = 0; i < nlidc.size(); i++) {
                }
                // 遍历添加数据
                for (int i = 0; i < nlidc.size(); i++) {
                    reductionWorkSectionSign = new NewListInfo();
                    reductionWorkSectionSign.setDao(daoTopTheme);
                    reductionWorkSectionSign.setId(nlidc.get(i).id);
                    // With childType "FORUM_PLF", as passed from onMySuccess, this takes the else
                    // branch, so rows are tagged 随手拍, the name onError filters on.
                    if (!TextUtils.isEmpty(childType)
                            && childType.equals("NEWS_CHILD_NOTOP_PLF")
                            || !TextUtils.isEmpty(childType)
                            && childType.equals("NEWS_CHILD_PLF")) {
                        reductionWorkSectionSign.setThreeindexname(indexName);
                    } else {
                        reductionWorkSectionSign.setIndexname("随手拍");
                    }
                    reductionWorkSectionSign.setSortNo(nlidc.get(i).sortNo);// 排序
                    reductionWorkSectionSign.setTitlename(nlidc.get(i).titlename);
                    reductionWorkSectionSign.setListViewType(nlidc.get(i).listViewType);// 列表种类
                    reductionWorkSectionSign.setTitle(nlidc.get(i).title);// 标题
                    reductionWorkSectionSign.setInfoSource(nlidc.get(i).infoSource);// 来源
                    reductionWorkSectionSign.setOnlineDate(nlidc.get(i).onlineDate);// 日期
                    reductionWorkSectionSign.setOnlineTime(nlidc.get(i).onlineTime);
                    reductionWorkSectionSign.setReplyCount(nlidc.get(i).replyCount);// 回复个数
                    reductionWorkSectionSign.setViewCount(nlidc.get(i).viewCount);// 浏览次数
                    // Stores the requested tab rather than the item's own type, so onError's
                    // eq("type", type) finds the rows saved for the same tab.
                    if (!TextUtils.isEmpty(childType) && childType.equals("FORUM_PLF")) {
                        reductionWorkSectionSign.setType(type);
                    } else {
                        reductionWorkSectionSign.setType(nlidc.get(i).type);
                    }
                    reductionWorkSectionSign.setInfoLabel(nlidc.get(i).infoLabel);
                    reductionWorkSectionSign.setImages(nlidc.get(i).images);
                    reductionWorkSectionSign.setMultipleImgCount(nlidc.get(i).multipleImgCount);
                    reductionWorkSectionSign.setInformationId(nlidc.get(i).informationId);// id
                    reductionWorkSectionSign.setContentUrl(nlidc.get(i).contentUrl);
                    reductionWorkSectionSign.setIsDataType(isDataType);
                    reductionWorkSectionSign.setDetailViewType(nlidc.get(i).detailViewType);
                    reductionWorkSectionSign.setSourceType(nlidc.get(i).sourceType);
                    reductionWorkSectionSign.setContent(nlidc.get(i).content);
                    reductionWorkSectionSign.setUserId(nlidc.get(i).userId);
                    reductionWorkSectionSign.setPriseCount(nlidc.get(i).priseCount);// 点赞人数
                    reductionWorkSectionSign.setShootType(nlidc.get(i).shootType);// 我的和全部的区分
                    reductionWorkSectionSign.setCreateTime(nlidc.get(i).createTime);
                    reductionWorkSectionSign.setPlace(nlidc.get(i).place);
                    reductionWorkSectionSign.setUserImg(nlidc.get(i).userImg);
                    reductionWorkSectionSign.setNickname(nlidc.get(i).nickname);
                    reductionWorkSectionSign.setDescs(nlidc.get(i).descs);
                    reductionWorkSectionSign.setIsPraised(nlidc.get(i).isPraised);
                    reductionWorkSectionSign.setStatus(nlidc.get(i).status);

                    // Inserts the row through the Dao attached above.
                    reductionWorkSectionSign.create();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 描述：跳转写随手拍
     */
    private void gotoWriteShoot() {
        // No token means the user is not logged in: login opens with request code 103, and
        // onActivityResult then opens the post screen when login returns OK.
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivityForResult(intent, 103);
        } else {
            Intent intent = new Intent(mContext, ReleaseMessageActivity.class);
            startActivityForResult(intent, RELEASECODE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icErrorView:
                // 判断是否有网络
                boolean isNetworkAvailable = BaseActivity.isNetworkAvailable(mContext);
                // Retry button: reloads the current tab from the first page only when the network
                // is back; otherwise it keeps the error panel.
                if (!isNetworkAvailable) {
                    icErrorView.setVisibility(View.VISIBLE);
                    flHomeReadily.setVisibility(View.GONE);
                    showToast("网络不可用");
                } else {
                    icErrorView.setVisibility(View.GONE);
                    flHomeReadily.setVisibility(View.VISIBLE);
                    getShootInfoList(false, Configs.appId, token, "", shootType, "");
                }
                break;
            case R.id.iv_right_phone:
                gotoWriteShoot();
                break;
            case R.id.ivwrite_shoot:
                gotoWriteShoot();
                break;

            case R.id.llclick_send_my_shoot:
                // Same login-or-post choice as gotoWriteShoot, reached from the empty-state view.
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent, 103);
                } else {
                    Intent intent = new Intent(mContext, ReleaseMessageActivity.class);
                    startActivityForResult(intent, RELEASECODE);
                }
                break;

            case R.id.news_search_back:
                getActivity().finish();
                break;

            case R.id.tvmyshoot:
                // Changes shootType before the request, so onStarted sees it differ from
                // choiceIndex and clears the old tab's items right away; the isMyShoot preference
                // records the current tab.
                shootType = "2";
                tvshoot.setSelected(false);
                tvmyshoot.setSelected(true);
                SPreferencesmyy.setData(mContext, "isMyShoot", true);
                getShootInfoList(false, Configs.appId, token, "", shootType, "");
                break;

            case R.id.tvshoot:
                // Going back to all posts drops the own-posts empty-state header before reloading
                // tab "1".
                xlvinformationitem.removeHeaderView(viewNoMyShootView);
                shootType = "1";
                tvshoot.setSelected(true);
                tvmyshoot.setSelected(false);
                SPreferencesmyy.setData(mContext, "isMyShoot", false);
                getShootInfoList(false, Configs.appId, token, "", shootType, "");
                break;

            default:
                break;
        }
    }

    // 登录成功回调 和 发布成功返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share SDK first.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // An OK result that carries data seeks the shared media player to its position
                // extra, or to 0 when the extra is absent.
                int mposition = data.getIntExtra("position", 0);
                MediaHelp.getInstance().seekTo(mposition);
            }
            if (requestCode == 103) {// 跳转 登录成功返回
                // Login succeeded, so the flow continues straight to the post screen.
                startActivityForResult(new Intent(mContext, ReleaseMessageActivity.class), RELEASECODE);
            } else if (requestCode == RELEASECODE) {
                // 发布成功返回，刷新用户信息后重新请求列表
                user = new UserDao(getActivity()).queryForId(1);
                try {
                    // After a post, the credentials are read again with nulls mapped to "" and the
                    // current tab is reloaded from the first page; a missing user row throws
                    // inside the try and leaves the credentials as they were.
                    sessionId = user.getSessionId() == null ? "" : user.getSessionId();
                    token = user.getToken() == null ? "" : user.getToken();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getShootInfoList(false, Configs.appId, token, "", shootType, "");
            }
        }
    }

    /**
     * The adapter is built over mListReadilyShootData itself, so the in-place changes made to that
     * list throughout this class are what the adapter shows.
     */
    private ReadilyShootAdapter getReadilyShootAdapter() {
        mReadilyShootAdapter = new ReadilyShootAdapter(getActivity(), mListReadilyShootData, null);
        return mReadilyShootAdapter;
    }
}
