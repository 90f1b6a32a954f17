/*
 * Shows one pageable list of the user's comments, sent or received depending on the type passed to
 * newInstance. The type read in onCreate picks both the adapter in initView and the request sent
 * by getComments. Pull-to-refresh clears the lastReplyId cursor and reloads, while load-more
 * reuses the cursor; both go through getComments, whose callback fills the adapter, advances the
 * cursor and stops the spinners through endResponse.
 */
package com.teltavia.usercomponent.mycomments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltavia.basecomponet.base.BaseFragment;
import com.teltavia.basecomponet.base.BaseRcAdapter;
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.UserComponentConfigs;
import com.teltavia.usercomponent.bean.CommentItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MyCommentsDetailFragment extends BaseFragment implements OnRefreshListener,OnLoadMoreListener {
    /**
     * Comment type sent to the server and used to pick the adapter: 1 selects
     * MyCommentsSendRcAdapter, any other value MyCommentsGetRcAdapter. It stays 1 when no
     * arguments were supplied.
     */
    private int mType = 1;

    private BaseRcAdapter mAdapter;
    private XHLSmartRefreshLayout mRefreshLayout;
    private RecyclerView mMainRc;
    /**
     * Paging cursor. When empty, the next response replaces the list; otherwise it holds the
     * replyId of the last loaded item and the response is appended.
     */
    private String lastReplyId = "";

    public MyCommentsDetailFragment() {
    }
    /**
     * Builds a fragment carrying the type under the "commentType" key, which onCreate reads back.
     */
    public static MyCommentsDetailFragment newInstance(int type) {
        Bundle args = new Bundle();
        MyCommentsDetailFragment fragment = new MyCommentsDetailFragment();
        fragment.setArguments(args);
        args.putInt("commentType", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt("commentType",1);
        }

    }

    @Override
    protected void loadData() {
        getComments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_comments_list_detail_fragment_layout;
    }

    @Override
    protected void initView() {
        mRefreshLayout = mView.findViewById(R.id.mainSwp);
        mMainRc = mView.findViewById(R.id.mainRc);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        if(mType==1){
            mAdapter = new MyCommentsSendRcAdapter();
        }else {
            mAdapter = new MyCommentsGetRcAdapter();
        }
        mAdapter.bindToRecyclerView(mMainRc);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        lastReplyId = "";
        getComments();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getComments();
    }

    private void getComments() {
        showLoadingProgress();
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().getMyComments(mType,lastReplyId), new HttpCallBack<CustomResponse<CommentsResponseBean>>() {
            @Override
            public void onSuccess(Response<CustomResponse<CommentsResponseBean>> response) {
                endResponse();
                // Only a zero code with a non-empty list changes anything. An empty page leaves
                // both the adapter and the cursor as they were, so a refresh that returns nothing
                // keeps the old rows on screen.
                if(response.body().code==0&&response.body().data!=null&&response.body().data.getDataList().size()>0){
                    if(ObjectUtils.isEmpty(lastReplyId)){
                        mAdapter.setNewData(response.body().data.dataList);
                    }else {
                        mAdapter.addData(response.body().data.dataList);
                    }
                    // Advances the cursor to the last item's replyId; for a page with replyIds 30,
                    // 29 and 28 it becomes "28", which the next load-more sends.
                    lastReplyId = response.body().data.dataList.get(response.body().data.dataList.size()-1).replyId+"";
                }
            }

            @Override
            public void onFailed(String msg) {
                endResponse();
            }
        });
    }

    /**
     * Called from both success and failure, so the loading dialog and both refresh-layout
     * animations stop whichever way the request ends.
     */
    private void endResponse(){
        dismissLoadingProgress();
        mRefreshLayout.finishLoadMoreRefresh();
        mRefreshLayout.finishRefresh();
    }


    public static class CommentsResponseBean {


        private List<CommentItem> dataList=new ArrayList<>();

        /**
         * Replaces a null list with an empty one, so the size check in getComments reads 0 instead
         * of failing.
         */
        public List<CommentItem> getDataList() {
            if(dataList==null){
                dataList = new ArrayList<>();
            }
            return dataList;
        }

        public void setDataList(List<CommentItem> dataList) {
            this.dataList = dataList;
        }
    }

}
