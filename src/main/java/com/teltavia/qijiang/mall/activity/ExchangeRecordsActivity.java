/*
 * Shows the user's exchange history in a pull-to-refresh XListView, paged by the id of the last
 * loaded record. Refresh requests with an empty lastId and replaces the list. Load-more sends the
 * last row's id and appends. Both paths share exchangeInfos, which the adapter is handed and
 * redrawn from.
 */
package com.teltavia.qijiang.mall.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.common.ActContainer;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.control.ThemeSkin;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpCallBack;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.mall.adapter.ExchangeRecordsAdapter;
import com.teltavia.qijiang.mall.vo.ExchangeRecords;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.view.TopBarView;
import com.teltavia.qijiang.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 兑换记录
 */
public class ExchangeRecordsActivity extends BaseActivity implements XListView.IXListViewListener{
    private TopBarView topBarView;
    private XListView xListView;
    private ExchangeRecordsAdapter recordsAdapter;
    /**
     * The same list object is passed to the adapter, changed in place, then redrawn through
     * refreshAdapter.
     */
    private List<ExchangeRecords.ExchangeInfo> exchangeInfos = new ArrayList<>();
    private UserClass userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActContainer.getInstance().addActivity(this);
        setContentView(R.layout.mall_exchange_records);
        initWidget();
        setEventListener();
        getConsumeLog(false, "");
    }

    private void initWidget() {
        topBarView = (TopBarView) findViewById(R.id.mall_exchange_records_top_bar_view);
        topBarView.addMainTopBarView(this, ThemeSkin.mallExchange);

        xListView = viewById(R.id.mall_exchange_records_list_view);
        xListView.setPullRefreshEnable(true);  // 设置可以刷新
        xListView.setPullLoadEnable(true);  // 设置可以加载
        // The load-more footer stays hidden until a load; stopLoadAndRefresh hides it again after
        // each response.
        xListView.mFooterView.hide();//加载更多初始状态为隐藏状态
        recordsAdapter = new ExchangeRecordsAdapter(this, exchangeInfos);
        xListView.setAdapter(recordsAdapter);
    }

    private void setEventListener() {
        xListView.setXListViewListener(this);
    }

    /**
     * 兑换记录
     * @param isMore true 为加载更多；false 为刷新
     * @param lastId 最后一条记录的 id
     */
    private void getConsumeLog(final boolean isMore, String lastId) {
        UserDao userDao = new UserDao(this);
        userInfo = userDao.queryForId(1);

        mParams = new HashMap<>();
        mParams.put("v", "1");
        mParams.put("appId", Configs.appId);
        mParams.put("sessionId", userInfo.getSessionId());
        mParams.put("token", userInfo.getToken());
        // An empty lastId asks for the first page.
        mParams.put("lastId", lastId);

        HttpHelper.getInstance().post(null, Net.MALL_GET_CONSUME_LOG, mParams, new HttpCallBack<ExchangeRecords>() {
                    @Override
                    public void onSuccess(ExchangeRecords exchangeRecords) {
                        stopLoadAndRefresh(xListView);

                        // A null or empty page only shows the "no more data" toast, so a refresh
                        // that returns nothing keeps the old rows on screen.
                        if (exchangeRecords.getData() == null) {
                            showToast("没有更多数据");
                            return;
                        }

                        if (exchangeRecords.getData().size() == 0) {
                            showToast("没有更多数据");
                            return;
                        }

                        // Refresh clears before adding; load-more appends to what is already
                        // shown.
                        if (!isMore) {
                            exchangeInfos.clear();
                        }
                        exchangeInfos.addAll(exchangeRecords.getData());
                        recordsAdapter.refreshAdapter(exchangeInfos);
                    }

                    @Override
                    public void onFailure(String s) {
                        stopLoadAndRefresh(xListView);
                    }
                }
        );
    }

    @Override
    public void onRefresh() {
        // When offline, the pull indicators are stopped and no request is sent.
        if (!isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不佳", Toast.LENGTH_LONG).show();
            stopLoadAndRefresh(xListView);
            return;
        }
        getConsumeLog(false, "");
    }

    @Override
    public void onLoadMore() {
        if (!isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不佳", Toast.LENGTH_LONG).show();
            stopLoadAndRefresh(xListView);
            return;
        }

        String lastId = "";
        if (exchangeInfos.size() == 0) {
            lastId = "";
        } else {
            // With 20 rows loaded, the 20th row's id is sent, so the server returns records after
            // it.
            lastId = exchangeInfos.get(exchangeInfos.size() - 1).getId();
        }
        getConsumeLog(true, lastId);
    }

    /**
     * Stops both pull indicators and hides the footer; any exception from the list view is caught
     * and printed.
     */
    private void stopLoadAndRefresh(XListView xListView) {
        try {
            xListView.stopLoadMore();
            xListView.stopRefresh();
            xListView.mFooterView.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
