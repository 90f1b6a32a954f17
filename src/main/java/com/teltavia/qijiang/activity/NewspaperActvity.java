/*
 * Shows a pull-to-refresh, load-more list of news for the column whose title and id arrive in the
 * launching intent. Each page request posts to Net.URL + "info/news.html" through xUtils. A
 * successful response fills mListArticleListInfo, the list the adapter draws from, and caches the
 * rows through ORMLite; a failed request reads cached rows instead, ten at a time. Refresh
 * replaces the list and clears the cache, while load-more appends and sends the last shown item's
 * id, sortNo and onlineTime as the paging cursor. The session id and token come from the stored
 * user record with id 1 and are read before the first request.
 */
package com.teltavia.qijiang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.NewsListAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.DataTools;
import com.teltavia.qijiang.view.XListView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewspaperActvity extends BaseActivity implements View.OnClickListener{
    @ID("iv_back")
    private ImageView iv_back;
    @ID("tv_top_title")
    private TextView tv_top_title;
    private String newsTitle;
    private String newsid;
    @ID("xlvJiuLongQunTuan")
    private XListView xlvJiuLongQunTuan;
    /**
     * Set true by onRefresh and false by onLoadMore, then read by the success callback when it
     * calls writeDatabase to decide whether the cache is wiped first. onFinished resets it after
     * that write.
     */
    private boolean isRefresh = false;
    /**
     * Paging cursor for cached data: the error path reads rows whose index is greater than this
     * value, then moves it to the index of the last non-banner row it read.
     */
    private int queryCurrentId = 0;
    private List<NewListItemDataClass.NewListInfo> mNewListInfoData = new ArrayList<>(); //新闻列表信息
    /**
     * Receives the cached rows whose isDataType is "banner" when onError splits a query result.
     */
    private List<NewListItemDataClass.NewListInfo> mNewListInfo = new ArrayList<>();
    /**
     * The same instance is handed to the adapter in getNewsListAdapter, so it must exist before
     * that call. dealNewsListData changes it in place, then notifies the adapter.
     */
    private ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfo;
    private NewsListAdapter mNewsListAdapter;
    /**
     * Stays "" when no stored user or value is found, so requests then carry empty strings.
     */
    private String sessionId = "";
    private String token = "";
    private UserClass user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_newspaper);
        initControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows when the activity returns to the foreground, but only once data has
        // been loaded.
        if(mNewsListAdapter != null && mListArticleListInfo != null &&  mListArticleListInfo.size() > 0){
            mNewsListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseTools.getInstance().stopBroadCast(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseTools.getInstance().stopBroadCast(mNewsListAdapter);
    }

    private void initControl() {
        // Order matters here: credentials are read before the first getNewsList call, because
        // sessionId and token are passed by value into that request.
        showProgressDialog();
        getSessionIdAndToken();
        iv_back.setOnClickListener(this);
        newsTitle = getIntent().getStringExtra("newsTitle");
        tv_top_title.setText(newsTitle);

        newsid = getIntent().getStringExtra("newsid");

        mListArticleListInfo = new ArrayList<>();
        mNewsListAdapter = getNewsListAdapter();
        xlvJiuLongQunTuan.setAdapter(mNewsListAdapter);

        xlvJiuLongQunTuan.setPullRefreshEnable(true);
        xlvJiuLongQunTuan.setPullLoadEnable(true);
        xlvJiuLongQunTuan.mFooterView.hide();

        xlvJiuLongQunTuan.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                BaseTools.getInstance().stopBroadCast(null);
                // Without a network this shows a toast and stops the header and footer spinners,
                // so the list does not stay stuck in the refreshing state.
                if (!isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext,"当前网络不佳",Toast.LENGTH_LONG).show();
                    stopLoadAndRefresh();
                    return;
                }
                isRefresh = true;
                // Refresh requests the first page: isAdd is false, so the list is cleared, and the
                // cursor strings are empty.
                getNewsList(Configs.appId, sessionId, token, "true", newsid, "", "", 0, false, true, "", "",  "", "九龙群团", "NEWS_NOMAR");
            }

            @Override
            public void onLoadMore() {
                if (!isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext,"当前网络不佳",Toast.LENGTH_LONG).show();
                    stopLoadAndRefresh();
                    return;
                }
                isRefresh = false;
                // Load-more only fires when some rows are already shown. Their last item supplies
                // the lastId, lastSortNo and lastOnlineTime cursor values.
                if(mListArticleListInfo != null && mListArticleListInfo.size() > 0){
                    getNewsList(Configs.appId, sessionId, token, "true", newsid, "", "", 0, true, false, mListArticleListInfo.get(mListArticleListInfo.size() - 1).id,
                            mListArticleListInfo.get(mListArticleListInfo.size()-1).sortNo, mListArticleListInfo.get(mListArticleListInfo.size()-1).onlineTime, "九龙群团", "NEWS_NOMAR");
                }
            }
        });
        // 加载首页文章列表数据
        getNewsList(Configs.appId, sessionId, token, "true", newsid, "", "", 0, false, true, "", "", "", "九龙群团", "NEWS_NOMAR");
    }
    /**
     * 从数据库中获取数据
     */
    private void getSessionIdAndToken(){
        // Reads user id 1. Empty values become "", and any exception, including a
        // NullPointerException when no record exists, is printed and leaves both fields at their
        // "" defaults.
        try {
            UserDao userClassDao = new UserDao(this.getApplicationContext());
            user = userClassDao.queryForId(1);
            if(TextUtils.isEmpty(user.getSessionId())){
                sessionId = "";
            }else{
                sessionId = user.getSessionId();
            }
            if(TextUtils.isEmpty(user.getToken())){
                token = "";
            }else{
                token = user.getToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    // 获取新闻列表数据
    private void getNewsList(String appId, String sessionId, String token, String isCarousel, String columnId,
                             String businessValue, String unionValue, int listViewType, boolean isAdd, boolean refresh,
                             String lastId, String lastSortNo, String lastOnlineTime, String columnName, final String templetCode) {
        String NEWS_URL = Net.URL + "info/news.html";
        RequestParams params = new RequestParams(NEWS_URL);
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("isCarousel", isCarousel);
        params.addBodyParameter("columnId", columnId);
        params.addBodyParameter("businessValue", businessValue);
        params.addBodyParameter("unionValue", unionValue);
        params.addBodyParameter("lastId", lastId);
        params.addBodyParameter("lastSortNo", lastSortNo);
        params.addBodyParameter("lastOnlineTime", lastOnlineTime);
        // The request is posted with the params object returned by HttpsUtils.setXtuilsHttps.
        RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
        // The callback stores this request's isAdd, templetCode, isCarousel and columnName, so
        // each response is handled in the mode of the request that produced it.
        x.http().post(params1, new CallBackNewsList(isAdd, templetCode, isCarousel, columnName));
    }
    private class CallBackNewsList extends MainCallBack{
        private boolean isAdd;
        private String templetCode;
        private String isCarousel;
        private String columnName;
        public CallBackNewsList(boolean isAdd, String templetCode, String isCarousel, String columnName) {
            super();
            this.isAdd = isAdd;
            this.templetCode = templetCode;
            this.isCarousel = isCarousel;
            this.columnName = columnName;
        }

        @Override
        public void onStarted() {
            // The progress dialog is shown only while the list is empty, so load-more on a filled
            // list does not block the screen.
            if(mListArticleListInfo != null){
                if (mListArticleListInfo.size() == 0) {
                    showProgressDialog();
                }
            }
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            try {
                // A failed non-append load restarts the cache cursor at 0 and shows the first
                // cached page again. A failed load-more continues from the last cached index.
                if (!isAdd) {
                    queryCurrentId = 0;
                }
                List<NewListItemDataClass.NewListInfo> mListInfo;
                // The two child templates match on threeindexname; every other template matches on
                // indexname. This mirrors the column writeDatabase fills, and this activity always
                // passes "NEWS_NOMAR", so the indexname branch is used. Example: with cursor 0 the
                // query returns rows with index 1 to 10, and the cursor becomes 10, so the next
                // load-more reads 11 to 20.
                if (!TextUtils.isEmpty(templetCode) && templetCode.equals("NEWS_CHILD_NOTOP_PLF") || !TextUtils.isEmpty(templetCode) && templetCode.equals("NEWS_CHILD_PLF")) {
                    // 数据库查询三级分类数据
                    mListInfo = DatabaseHelper.getHelper(mContext).getDao(NewListItemDataClass.NewListInfo.class).queryBuilder().limit(10L).where()
                            .gt("index", queryCurrentId).and().eq("threeindexname", columnName).query();
                } else {
                    // 数据库查询二级分类数据
                    mListInfo = DatabaseHelper.getHelper(mContext).getDao(NewListItemDataClass.NewListInfo.class).queryBuilder().limit(10L).where()
                            .gt("index", queryCurrentId).and().eq("indexname", columnName).query();
                }

                // Both buffers are emptied so each error pass holds only the page it just read.
                mNewListInfoData.clear();
                mNewListInfo.clear();
                if(mListInfo.size() > 0){
                    for(int i = 0; i < mListInfo.size(); i++){
                        // Only rows that have a listViewType and are marked "banner" are set
                        // aside. Rows cached by writeDatabase are marked "newslist", so they land
                        // in mNewListInfoData.
                        if(!(TextUtils.isEmpty(mListInfo.get(i).getListViewType())) && mListInfo.get(i).getIsDataType().equals("banner")){
                            mNewListInfo.add(mListInfo.get(i));
                        }else{
                            mNewListInfoData.add(mListInfo.get(i));
                        }
                    }
                    queryCurrentId = mNewListInfoData.get(mNewListInfoData.size() - 1).getIndex();
                }
                // 处理数据
                dealNewsListData(mNewListInfoData, null, isAdd, templetCode, isCarousel, columnName);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinished() {
            // xUtils calls this after success or error, so writeDatabase has already read
            // isRefresh before it is reset here.
            stopLoadAndRefresh();
            dismissProgressDialog();
            isRefresh = false;
        }

        @Override
        public void onMySuccess(String result) {
            NewListItemDataClass nlidc = new NewListItemDataClass();
            nlidc.getDataClassFromStr(result);
            // 处理数据
            dealNewsListData(nlidc.data.news, nlidc.data.carousels, isAdd, templetCode, isCarousel, columnName);
            // 写入数据库
            writeDatabase("newslist", "", nlidc.data.news, columnName, templetCode, "", isRefresh);
        }

        @Override
        public void onLoading(long arg0, long arg1, boolean arg2) {

        }

        @Override
        public void onWaiting() {

        }
    }
    /**
     * 处理新闻列表数据
     */
    private void dealNewsListData(List<NewListItemDataClass.NewListInfo> newsinfo, List<NewListItemDataClass.NewListInfo> bannerinfo,
                                  boolean isAdd, String templetCode, String isCarousel, String columnName) {
        // A non-append load clears the list and notifies right away, so even an empty response
        // blanks the screen.
        if(!isAdd){
            mListArticleListInfo.clear();
            mNewsListAdapter.notifyDataSetChanged();
        }
        if (newsinfo != null && newsinfo.size() > 0) {
            // Only the rows returned by DataTools.filterOnSupportNews are added to the shown list.
            List<NewListItemDataClass.NewListInfo> listInfo = DataTools.filterOnSupportNews(newsinfo, "", "");
            mListArticleListInfo.addAll(listInfo);
            mNewsListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 新闻列表数据写入数据库
     */
    private void writeDatabase(String isDataType, String formType, List<NewListItemDataClass.NewListInfo> newsinfo, String columnName, String templetCode,
                               String type, boolean isRefresh) {
        // Null or empty input writes nothing. In that case a refresh does not wipe the existing
        // cache either.
        if (newsinfo != null && newsinfo.size() > 0) {
            Dao<NewListItemDataClass.NewListInfo, Integer> newsListInfoDao = null;
            try {
                newsListInfoDao = DatabaseHelper.getHelper(mContext).getDao(NewListItemDataClass.NewListInfo.class);
                if (isRefresh) { // 下拉刷新清空缓存数据
                    DeleteBuilder builder = newsListInfoDao.deleteBuilder();
                    // The rows deleted on refresh are matched by the fixed name "九龙群团", which is
                    // the same value the non-child branch stores below.
                    builder.where().eq("indexname", "九龙群团");
                    builder.delete();
                }
                // 写入数据库
                NewListItemDataClass.NewListInfo info = new NewListItemDataClass.NewListInfo();
                info.setDao(newsListInfoDao);
                for(int j = 0; j < newsinfo.size(); j ++){
                }
                // 添加栏目新闻列表缓存
                for (int i = 0; i < newsinfo.size(); i++) {
                    info.setId(newsinfo.get(i).id);
                    // Child templates store the column name in threeindexname; all others store
                    // the fixed indexname. These are the columns the error path queries.
                    if((!TextUtils.isEmpty(templetCode) && templetCode.equals("NEWS_CHILD_NOTOP_PLF")) || (!TextUtils.isEmpty(templetCode) && templetCode.equals("NEWS_CHILD_PLF"))){
                        info.setThreeindexname(columnName);
                    }else{
                        info.setIndexname("九龙群团");
                    }
                    info.setSortNo(newsinfo.get(i).sortNo); // 排序Id
                    info.setTitlename(newsinfo.get(i).titlename); // 栏目名称
                    info.setListViewType(newsinfo.get(i).listViewType);
                    info.setTitle(newsinfo.get(i).title); // 标题
                    info.setInfoSource(newsinfo.get(i).infoSource); // 稿件来源
                    info.setOnlineDate(newsinfo.get(i).onlineDate); // 上线时间
                    info.setOnlineTime(newsinfo.get(i).onlineTime);
                    info.setReplyCount(newsinfo.get(i).replyCount);
                    info.setViewCount(newsinfo.get(i).viewCount);
                    // Only "FORUM_PLF" substitutes the passed type. This activity passes an empty
                    // formType, so the row's own type is stored.
                    if((!TextUtils.isEmpty(formType) && formType.equals("FORUM_PLF"))){
                        info.setType(type);
                    }else{
                        info.setType(newsinfo.get(i).type);
                    }
                    info.setInfoLabel(newsinfo.get(i).infoLabel);
                    info.setImages(newsinfo.get(i).images); // 新闻图片
                    info.setMultipleImgCount(newsinfo.get(i).multipleImgCount);
                    info.setInformationId(newsinfo.get(i).informationId); // 新闻文章id
                    info.setContentUrl(newsinfo.get(i).contentUrl);
                    info.setUrl(newsinfo.get(i).url);
                    info.setIsDataType(isDataType);
                    info.setDetailViewType(newsinfo.get(i).detailViewType);
                    info.setSourceType(newsinfo.get(i).sourceType);
                    info.setContent(newsinfo.get(i).content);
                    info.setUserId(newsinfo.get(i).userId);
                    info.setPriseCount(newsinfo.get(i).priseCount);
                    info.setShootType(newsinfo.get(i).shootType);
                    info.setCreateTime(newsinfo.get(i).createTime);
                    info.setPlace(newsinfo.get(i).place);
                    info.setUserImg(newsinfo.get(i).userImg);
                    info.setNickname(newsinfo.get(i).nickname);
                    info.setDescs(newsinfo.get(i).descs);
                    info.setIsPraised(newsinfo.get(i).isPraised);
                    info.setStatus(newsinfo.get(i).status);
                    info.create();
                }
            } catch (SQLException e) {
                // A failure midway leaves the rows created so far in place, and a refresh delete
                // that already ran stays applied.
                e.printStackTrace();
            }
        }
    }

    // 新闻列表适配器
    private NewsListAdapter getNewsListAdapter() {
        // The adapter is created once over mListArticleListInfo. If its constructor throws, the
        // exception is printed and null is returned.
        if (mNewsListAdapter == null) {
            try {
                mNewsListAdapter = new NewsListAdapter(mContext, mListArticleListInfo, "九龙群团", newsid, "NEWS_NOMAR");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mNewsListAdapter;
    }
    /**
     * 停止上下拉刷新
     */
    private void stopLoadAndRefresh() {
        // Stopping the spinners is wrapped in a catch so that a failure here cannot break the
        // request callbacks that call it.
        try {
            xlvJiuLongQunTuan.stopLoadMore();
            xlvJiuLongQunTuan.stopRefresh();
            xlvJiuLongQunTuan.mFooterView.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
