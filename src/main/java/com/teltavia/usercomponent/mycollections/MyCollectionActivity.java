/*
 * Shows the user's collected news in a RecyclerView and lets them delete collections. onCreate
 * sets the layout, initView builds the list with two placeholder rows and wires the delete bar,
 * then the collection list is requested from the server and replaces the rows when the answer has
 * code 0. A successful delete hides the delete bar and requests the list again, so the screen is
 * rebuilt from the server rather than edited locally.
 */
package com.teltavia.usercomponent.mycollections;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.UserComponentConfigs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MyCollectionActivity extends BaseActivity {

    private XHLSmartRefreshLayout mRefresh;
    private RecyclerView mRc;
    private MyCollectionRcAdapterXHL mAdapater;
    private LinearLayout linear_delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collect_activity_layout);

        initView();
        // An empty id asks the server for the collection list from its start.
        getMyCollections("", false);

    }

    private void initView() {
        mRefresh = findViewById(R.id.mainSwp);
        mRc = findViewById(R.id.mainRc);
        mRc.setLayoutManager(new LinearLayoutManager(this));
        // Two entries with item types 1 and 2 fill the list until the first answer replaces them
        // through setNewData.
        List<NewsEntity> dataList = new ArrayList<>();
        NewsEntity entiy1 = new NewsEntity(),entiy2 = new NewsEntity(),entiy3 = new NewsEntity();
        entiy1.setRcItemType(1);
        dataList.add(entiy1);
        entiy2.setRcItemType(2);
        dataList.add(entiy2);
        mAdapater = new MyCollectionRcAdapterXHL(dataList);
        mRc.setAdapter(mAdapater);

        linear_delete = findViewById(R.id.linear_delete);
        linear_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData("");//删除收藏
            }
        });
    }

    /**
     * 删除收藏
     */
    private void deleteData(String newsId){
        // Only code 0 counts as success; any other code, or a failed call, leaves the list and the
        // delete bar as they were.
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().deleteMyCollection(newsId), new HttpCallBack<CustomResponse<Object>>() {
            @Override
            public void onSuccess(Response<CustomResponse<Object>> response) {
                CustomResponse<Object> result = response.body();
                if (result.code == 0) {
                    ToastUtils.showLong("删除收藏成功");
                    // The delete bar is hidden first, then the whole list is requested again with
                    // an empty id instead of removing the one row.
                    setInitData();//删除数据成功，刷新列表
                    getMyCollections("", false);
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    /**
     * 获取我的收藏
     */
    private void getMyCollections(String newsId, boolean isRefresh){
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().getMyCollections(newsId)
                , new HttpCallBack<CustomResponse<NewsListBean>>() {
                    @Override
                    public void onSuccess(Response<CustomResponse<NewsListBean>> response) {
                        CustomResponse<NewsListBean> result = response.body();

                        // Code -10 is matched but does nothing; code 0 fills the list with the
                        // answer's rows, each shown in the row layout of its listViewType.
                        switch (result.code) {
                            case -10:
                                break;
                            case 0:
                                // The flag is set on every entity before setNewData so that the
                                // adapter's getItemType already sees types derived from
                                // listViewType when the rows are bound.
                                for (NewsEntity entity : result.data.dataList) {
                                    entity.setGetRcItemTypeByListViewType(true);
                                }
                                mAdapater.setNewData(result.data.dataList);
                        }

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }

    /**
     * Resets the screen after a delete by hiding the delete bar.
     */
    private void setInitData(){
        linear_delete.setVisibility(View.GONE);
    }

    /**
     * Shape of the collection answer's data; dataList starts as an empty list.
     */
    public class NewsListBean{
        public  List<NewsEntity> dataList = new ArrayList<>();
    }
}
