/*
 * Lets the user pick a region from a searchable list and return it to the screen that opened this
 * one. Every load posts the search text to Net.URL + "wz/region.html" with the session and token
 * of user record 1, or empty strings when no record exists. The "data" array of the response is
 * parsed into PoliticsAreaVo objects and replaces the shown list. The search button,
 * pull-to-refresh and load-more all resend the current trimmed text, and the adapter is redrawn
 * through a Handler message once the success callback has updated the list. Tapping a row puts it
 * in the "area" extra, sets RESULT_OK and finishes.
 */
package com.teltavia.qijiang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.PoliticsAreaAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.conversation.utils.JsonUtil;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.PoliticsAreaVo;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 所属区域
 */
public class PoliticsAreaActivity extends BaseActivity implements View.OnClickListener{
    private EditText etSearch;
    private TextView tvSearch,tvTitle;
    private XListView xListView;
    private ImageView ivBack;
    private PoliticsAreaAdapter politicsAreaAdapter;
    /**
     * politicsAreaVos is the adapter's backing list and is changed in place; tempPoliticsAreaVos
     * holds the most recent parsed response.
     */
    private List<PoliticsAreaVo> politicsAreaVos ,tempPoliticsAreaVos;
    /**
     * This is the message code the success callback sends to the handler to trigger an adapter
     * refresh.
     */
    private final int REQUIRE_SECUESS = 291;
    /**
     * Set by onScroll once the item count exceeds the visible count, and never reset. Load-more
     * always replaces the list, since the request has no paging.
     */
    private boolean isFullScreen = false;//是否全屏
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.politics_area_activity);
        init();
        // The first load runs with an empty query before the list listeners are attached.
        requireData(false,"");
        xListViewEvent();
    }

    private void init()
    {
        politicsAreaVos = new ArrayList<>();
        ivBack = (ImageView)findViewById(R.id.subject_title_back);
        ivBack.setOnClickListener(this);
        tvTitle = (TextView)findViewById(R.id.subject_title_tv_name);
        tvTitle.setText("所属区域");
        etSearch = (EditText)findViewById(R.id.plitics_area_search_editext);
        tvSearch = (TextView)findViewById(R.id.plitics_area_search_tv);
        tvSearch.setOnClickListener(this);
        xListView = (XListView)findViewById(R.id.politics_area_xlistview);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.mFooterView.hide();

        politicsAreaAdapter = new PoliticsAreaAdapter(mContext,politicsAreaVos,R.layout.politics_area_xlist_item);
        xListView.setAdapter(politicsAreaAdapter);
    }

    private void requireData(final boolean isAdd, String query)
    {
        UserClass uc = new UserDao(mContext).queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "wz/region.html");
        params.addBodyParameter("appId", Configs.appId);
        if(uc==null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        }else
        {
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }
        params.addBodyParameter("query", query);
        RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
        // Every caller passes isAdd as false, so each response replaces the list rather than
        // extending it.
        x.http().post(params1, new CallBack(isAdd));
    }

    private void xListViewEvent()
    {
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter the list actually holds, so the position is
                // resolved against the same items the list displays.
                PoliticsAreaVo politicsAreaVo = (PoliticsAreaVo)parent.getAdapter().getItem(position);
                if(politicsAreaVo!=null)
                {
                    // The launching intent is reused as the result, and the caller reads the
                    // choice from the "area" extra.
                    Intent intent = getIntent();
                    intent.putExtra("area",politicsAreaVo);
                    PoliticsAreaActivity.this.setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });

        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh()
            {
                // Refresh resends the current search box text, which may be empty, because this
                // path has no blank check.
                String query = etSearch.getText().toString().trim();
                requireData(false,query);
            }

            @Override
            public void onLoadMore() {
                // Load-more repeats the same full request as refresh.
                String query = etSearch.getText().toString().trim();
                requireData(false,query);
            }
        });

        xListView.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // The last argument is the total item count and the second is the visible count,
                // so the flag turns on once the items exceed one screen.
                if(i2>i1){
                    isFullScreen = true;
                }
            }
        });

        xListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the soft keyboard. Returning false still lets the
                // list handle scrolls and clicks.
                InputMethodManager methodManager = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (methodManager.isActive()) {
                    methodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                return false;
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.subject_title_back:
                finish();
                break;
            case R.id.plitics_area_search_tv:
                String query = etSearch.getText().toString().trim();
                // A blank query from the search button is rejected with a toast and sends no
                // request.
                if(TextUtils.isEmpty(query))
                {
                    Toast.makeText(mContext,"请您输入数据",Toast.LENGTH_SHORT).show();
                    return;
                }
                requireData(false,query);
                break;
        }
    }

    public class CallBack extends MainCallBack
    {
        private boolean isAdd = false;
        public CallBack(boolean isAdd)
        {
            this.isAdd = isAdd;
        }
        @Override
        public void onStarted() {
            // The progress dialog is shown for every request; onFinished dismisses it.
            showProgressDialog();
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

        }

        /**
         * Errors leave the list as it was, and onFinished still stops the dialog and spinners.
         */
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }
        @Override
        public void onMySuccess(String result) {
            try {
                // The list is cleared before parsing, so an empty response leaves it empty and the
                // "no more data" toast appears.
                if(!isAdd)
                {
                    if(politicsAreaVos!=null && politicsAreaVos.size()>0)
                    {
                        politicsAreaVos.clear();
                    }
                }
                tempPoliticsAreaVos = JsonUtil.getListObject(PoliticsAreaVo.class,result,"data");
                if(tempPoliticsAreaVos==null || tempPoliticsAreaVos.size()<1)
                {
                    Toast.makeText(mContext,"没有更多数据",Toast.LENGTH_SHORT).show();
                }else {
                    for (int i=0;i<tempPoliticsAreaVos.size();i++)
                    {
                        politicsAreaVos.add(tempPoliticsAreaVos.get(i));
                    }
                }
                // The adapter is notified through the handler, which is created with the activity
                // and so runs on the main thread.
                handler.sendEmptyMessage(REQUIRE_SECUESS);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinished() {
            // The dialog and the pull and load spinners are stopped whether the request succeeded
            // or failed.
            dismissProgressDialog();
            stopLoadAndRefresh();
        }
        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onWaiting() {

        }

    }

    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case REQUIRE_SECUESS:
                    politicsAreaAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private void stopLoadAndRefresh()
    {
        xListView.stopLoadMore();
        xListView.stopRefresh();
        xListView.mFooterView.hide();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Returning false reports the fling as not consumed.
        return false;
    }
}
