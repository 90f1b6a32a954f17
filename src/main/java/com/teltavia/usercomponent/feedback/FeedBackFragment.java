/*
 * Runs one of two feedback pages, chosen by an int type argument: 0 is a title and content form
 * that posts a message, and 1 is a refreshable, paged list of earlier feedback. In list mode,
 * getFeedbackList is the one data path, called on first load, on refresh and on load-more. The
 * cursor mLastId decides whether a result replaces the adapter's items or extends them. Views for
 * the other mode are never looked up and stay null.
 */
package com.teltavia.usercomponent.feedback;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltavia.basecomponet.base.BaseFragment;
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.UserComponentConfigs;
import com.teltavia.usercomponent.bean.FeedBackColumnItem;
import com.teltavia.usercomponent.bean.FeedBackListResponseBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Response;

public class FeedBackFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Bound only in form mode (type 0); null in list mode.
     */
    EditText mTitleEt, mContentEt;
    TextView mCommitTv;

    RecyclerView mMainRc;
    XHLSmartRefreshLayout mMainSwp;

    private FeedbackRcAdapter mAdapter;
    private ArrayList<FeedBackColumnItem> data = new ArrayList<>();
    /**
     * Paging cursor: empty means request from the first page; after each non-empty page it holds
     * the id of that page's last item.
     */
    private String mLastId = "";
    private int type = 0;

    public static FeedBackFragment newInstance(int type) {
        Bundle args = new Bundle();
        // Stored in the arguments bundle and read back in onCreate; without arguments, type stays
        // 0, which is form mode.
        args.putInt("type", type);
        FeedBackFragment fragment = new FeedBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void loadData() {
        // Only type 1 fetches on load; any other value starts with nothing loaded.
        if (type == 1) {
            getFeedbackList();
        }
    }

    @Override
    protected int getLayoutId() {
        // Any type other than 0 gets the list layout, so type 2 acts as list mode here and in
        // initView, but loadData does not fetch for it.
        if (type == 0) {
            return R.layout.feedback1_fragment_layout;
        } else {
            return R.layout.feedback2_fragment_layout;
        }
    }

    @Override
    protected void initView() {
        if (type == 0) {
            init1View();
        } else {
            init2View();
        }
    }

    private void init2View() {
        mMainRc = (RecyclerView) mView.findViewById(R.id.mainRc);
        mMainSwp = (XHLSmartRefreshLayout) mView.findViewById(R.id.mainSwp);
        mMainSwp.setOnLoadMoreListener(this);
        mMainSwp.setOnRefreshListener(this);
        mAdapter = new FeedbackRcAdapter();
        mMainRc.setAdapter(mAdapter);
    }

    private void init1View() {
        mTitleEt = (EditText) mView.findViewById(R.id.page1_et_title);
        mContentEt = (EditText) mView.findViewById(R.id.page1_et_content);
        mCommitTv = (TextView) mView.findViewById(R.id.page1_tv_commit);
        C(mCommitTv);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.page1_tv_commit) {
            // Trimming makes whitespace-only input count as blank: "  " becomes "" and shows the
            // toast instead of sending a request.
            String title = mTitleEt.getText().toString().trim();
            String content = mContentEt.getText().toString().trim();
            if (title.equals("") || content.equals("")) {
                ToastUtils.showLong("请填写完整的反馈信息");
            } else {
                doFeedback(title, content, "");
            }
        }

    }


    /**
     * 意见反馈
     *
     * @param title   标题
     * @param content 内容
     * @param img     图片
     */
    private void doFeedback(String title, String content, String img) {
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().feedback(title, content, img), new HttpCallBack() {
            @Override
            public void onSuccess(Response response) {
                // Fields are cleared only on success; onFailed is empty, so on failure the text
                // stays and no message is shown.
                ToastUtils.showLong("留言已提交，请耐心等待结果！");
                mTitleEt.setText("");
                mContentEt.setText("");
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }


    /* 分页获取反馈列表，mLastId 为空时从头加载 */
    private void getFeedbackList() {
        // The spinner shows for every call, including refresh and load-more, and respondEnd hides
        // it on both result paths.
        showLoadingProgress();
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().feedbackList(mLastId), new HttpCallBack<CustomResponse<FeedBackListResponseBean>>() {
            @Override
            public void onSuccess(Response<CustomResponse<FeedBackListResponseBean>> response) {
                // Ending first stops the spinner and animations even when the body holds no usable
                // list.
                respondEnd();

                // A null data or list leaves the adapter and cursor unchanged.
                if (response.body().data != null && response.body().data.getDataList() != null) {

                    if (response.body().data.getDataList().size() > 0) {
                        // An empty cursor marks a first page, so its items replace the list;
                        // otherwise they are appended.
                        if (ObjectUtils.isEmpty(mLastId)){
                            mAdapter.setNewData(response.body().data.getDataList());
                        }else {
                            mAdapter.addData(response.body().data.getDataList());
                        }
                        // Advances the cursor: a page with ids 9, 8, 7 sets mLastId to "7" for the
                        // next load-more.
                        mLastId = response.body().data.getDataList().get(response.body().data.getDataList().size() - 1).id;
                    }else if (response.body().data.getDataList().size() <= 0 && ObjectUtils.isEmpty(mLastId)){
                        View init = getLayoutInflater().inflate(R.layout.feedback_rc_top,null);
                        TextView mTopTimeTv = (TextView) init.findViewById(R.id.top_time);
                        TextView mTopAppNameTv = (TextView) init.findViewById(R.id.top_appName);
                        mTopTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                        mTopAppNameTv.setText("您的留言已收到，我们会尽快给您答复，感谢您对"+AppUtils.getAppName()+"的支持！");
                        //去除布局
                        if (mAdapter.getHeaderLayoutCount() > 0) {
                            // Old headers are removed first, so repeated empty refreshes don't
                            // stack several copies.
                            mAdapter.removeAllHeaderView();
                        }
                        mAdapter.addHeaderView(init);
                        // Lets the header show together with the adapter's empty view rather than
                        // being hidden by it.
                        mAdapter.setHeaderAndEmpty(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            // On failure the cursor and list stay as they were, so the next refresh or load-more
            // requests the same page.
            @Override
            public void onFailed(String errorMsg) {
                // Stops the spinner and both refresh and load-more animations.
                respondEnd();
            }
        });
    }

    /**
     * Finishes both the refresh and load-more animations, because nothing records which gesture
     * started the request.
     */
    private void respondEnd() {
        dismissLoadingProgress();
        //刷新动作
        mMainSwp.finishRefresh();
        //加载动作
        mMainSwp.finishLoadMoreRefresh();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getFeedbackList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing the cursor first makes the response replace the list rather than append to it.
        mLastId = "";
        getFeedbackList();
    }
}
