/*
 * Lets the user pick an ethnic group from a list fetched from the server and returns the choice to
 * the caller. onCreate reads the caller's current value, builds the adapter over the shared
 * nations list and starts the asynchronous request in initData. callBack fills nations and
 * refreshes the adapter. Tapping an item puts its name and code into the launching intent, sets
 * that intent as the RESULT_OK result and finishes.
 */
package com.teltavia.qijiang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.NationItemListviewAdapter;
import com.teltavia.qijiang.bean.response.NationResponseBean;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChoiceNationActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Shared with the adapter; callBack replaces its contents in place so the adapter sees the new
     * items.
     */
    private List<NationResponseBean.DataEntity.DataListEntity> nations = new ArrayList<NationResponseBean.DataEntity.DataListEntity>();
    private ImageView mIvBack;
    private ListView mListView;
    private NationItemListviewAdapter itemListviewAdapter;
    private Activity activity;
    private TextView mTvTopTitle;
    private RelativeLayout mActivityMain2;
    /**
     * Starts as the caller's "nation" value and is overwritten with the chosen name.
     */
    private String nation1 = "";
    private NationItemListviewAdapter.itemOnClickListener itemOnClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_nation);
        activity = this;
        Intent intent = getIntent();
        // getExtras returns null when the launching intent has no extras, so callers must supply
        // "nation".
        Bundle bundle = intent.getExtras();
        nation1 = bundle.getString("nation");//获取前台传递过来的民族名

        mListView = (ListView) findViewById(R.id.listView);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTopTitle = (TextView) findViewById(R.id.tv_top_title);
        mTvTopTitle.setText("请选择民族");

        // The post is asynchronous and its handler calls itemListviewAdapter, which must therefore
        // be assigned before a response is handled.
        initData();//初始化数据
        itemListviewAdapter = new NationItemListviewAdapter(activity, nations);
        itemOnClickListener = new NationItemListviewAdapter.itemOnClickListener() {
            @Override
            public void onClick(NationResponseBean.DataEntity.DataListEntity bean) {
                nation1 = bean.getName().toString();

                // The launching intent is reused as the result, so its original extras, including
                // "nation", go back alongside "nation1" and "nationCode".
                intent.putExtra("nation1", nation1);//将数据放进意图
                intent.putExtra("nationCode", bean.getCode());
                ChoiceNationActivity.this.setResult(RESULT_OK, intent);//返回选择结果
                ChoiceNationActivity.this.finish();//结束该页面
            }

        };


        itemListviewAdapter.setOnSelectListener(itemOnClickListener);
        mListView.setAdapter(itemListviewAdapter);//给列表添加适配器
    }


    private void initData() {
        // Without a network only a toast shows and the list stays empty.
        if (!BaseTools.getInstance().isNetworkOK(activity)) {
            showToast(Configs.NOTE_NONETWORK_MSG);
            return;
        }
        RequestParams params = new RequestParams(Net.URL + "basic/getBasicDataByType.html");
        params.addBodyParameter("type", "NATIVE");
        RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
        // Flag 1 selects the nation branch in onMySuccess; a callback with any other flag ignores
        // the response.
        callBack callback = new callBack(1);
        x.http().post(params1, callback);
    }

    private class callBack extends MainCallBack {
        int flag = -1;

        public callBack(int flag) {
            this.flag = flag;
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            BaseTools.getInstance().showToast(activity, Configs.INTENT_ERROR);
        }

        @Override
        public void onFinished() {
            // Closes the dialog opened in onWaiting whether the request succeeded or failed.
            BaseTools.getInstance().closeProgressDialog();
        }

        @Override
        public void onMySuccess(String result) {
            try {
                if (flag == 1) {
                    NationResponseBean bean = new Gson().fromJson(result, NationResponseBean.class);
                    // A login-required code sends the user to login, code 0 replaces the list, and
                    // any other code shows the server message; a null bean reaches the last
                    // branch, and its exception is caught below, showing the parse-error toast.
                    if (bean != null && bean.getCode() == Configs.WANT_LOGIN_CODE) {
                        Configs.gotoLogin(activity);
                    } else if (bean != null && bean.getCode() == 0) {
                        nations.clear();
                        nations.addAll(bean.getData().getDataList());
                    } else {
                        BaseTools.getInstance().showToast(activity, bean.getMessage());
                    }
                    // Runs after every branch, so the list redraws even when it did not change.
                    itemListviewAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                BaseTools.getInstance().showToast(activity, "数据解析错误");
            }
        }

        @Override
        public void onWaiting() {
            BaseTools.getInstance().openProgressDialog(ChoiceNationActivity.this, null, "正在获取数据，请稍后...");
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                // Applies the slide-back animation for this finish.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
    }

}
