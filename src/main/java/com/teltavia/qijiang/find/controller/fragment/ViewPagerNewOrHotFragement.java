/*
 * Shows one tab of a paged list of moments, optionally limited to one topic, and keeps it in step
 * with other pages through an in-app broadcast. The list is loaded from initControl or
 * setUserVisibleHint, refilled by onRefresh and extended by onLoadMore, all through getMoments and
 * one shared MomentsParams that carries the paging cursor. Praise, cancel-praise and comment
 * actions from the adapter each send a request whose follow-up re-fetches that moment's detail,
 * patches the local item and broadcasts it. Items are removed only in the receiver, so a delete
 * made here takes effect when its own broadcast comes back.
 */
package com.teltavia.qijiang.find.controller.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.disclose.utils.UserMessageDataClass;
import com.teltavia.qijiang.find.adapter.FindListAdapter;
import com.teltavia.qijiang.find.controller.activity.MomentsDetailActivity;
import com.teltavia.qijiang.find.dataclass.CancelPraiseDataClass;
import com.teltavia.qijiang.find.dataclass.CommentsDatasInfo;
import com.teltavia.qijiang.find.dataclass.DelMomentsInfoDataClass;
import com.teltavia.qijiang.find.dataclass.FindPraiseDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsDetailDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;
import com.teltavia.qijiang.find.dataclass.MomentsTopicDataClass;
import com.teltavia.qijiang.find.utils.FindCommentUtils;
import com.teltavia.qijiang.find.view.CommonViewpagerView;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.RequestBuilder;
import com.teltavia.qijiang.util.RequestDataAndGetNoteMsg;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.view.MyListView;

import java.util.ArrayList;

public class ViewPagerNewOrHotFragement extends BaseFragement implements View.OnClickListener {

    private View mView;
    private LinearLayout llNewFragment;
    private MyListView xlvFindNeworHot;
    private FindListAdapter mFindListAdapter;
    /**
     * Backing list handed to mFindListAdapter; each change to it is followed by
     * notifyDataSetChanged so the adapter redraws. Its last element supplies the cursor for the
     * next page.
     */
    private ArrayList<MomentsParamsDataLisInfo> mMomentsParamsDataClass;
    /**
     * One instance reused for every list request; onRefresh and onLoadMore overwrite its cursor
     * fields and isAdd before each call.
     */
    private MomentsParams momentsParams;
    /**
     * Target page height, computed once in initControl as screen height minus headTopHeight;
     * setViewHeight stretches the layout up to it.
     */
    private int screenHeight = 0;
    /**
     * Mirrors setUserVisibleHint and decides whether initControl loads at once, whether onLoadMore
     * does anything, and which matching path the receiver takes.
     */
    private boolean isVisibleToUser;//fragement当前页面是否可见
    private CommonViewpagerView commonViewpagerView;//动态viewpager对象控件
    /**
     * Index of this page in commonViewpagerView, passed to setObjectForPosition and to resetHeight
     * after a successful load.
     */
    private int posititon;
    private UserMessageDataClass mUserMessageDataClass;
    private MomentsTopicDataClass.MomentsTopicDataListInfo mMomentsTopicDataListInfo;//话题信息，用于获取该话题下的动态
    private DialogView mDialogView;
    private View mDilogNoteView;
    private TextView tvNewsNoteTitle;
    private TextView tvNewsNoteOk, tvNewsNoteCancel;
    /**
     * Holds the one pending delete between the delete tap and the OK button; a second delete tap
     * replaces it.
     */
    private DelMomentParams mDelMomentParams; //删除推荐消息参数

    /**
     * Must be called before onCreateView runs initControl, because screenHeight is derived from
     * this value only there; a later call does not change the stored screenHeight.
     */
    public void setHeadTopHeight(int headTopHeight) {
        this.headTopHeight = headTopHeight;
    }

    private int headTopHeight = 0; //headTop的高度
    private String listType;

    /**
     * Arguments arrive here rather than through a Bundle and are only read later in initControl,
     * so the pager view must exist by the first onCreateView. A null topic leaves topicId unset in
     * every list request.
     */
    public ViewPagerNewOrHotFragement(int posititon, String listType, CommonViewpagerView commonViewpagerView, MomentsTopicDataClass.MomentsTopicDataListInfo mMomentsTopicDataListInfo) {
        this.posititon = posititon;
        this.listType = listType;
        this.commonViewpagerView = commonViewpagerView;
        this.mMomentsTopicDataListInfo = mMomentsTopicDataListInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once per instance and reused, so initControl, receiver
        // registration and adapter setup run only on the first onCreateView.
        if (mView == null) {
            try {
                mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragement_viewpagerneworhot, null);
                initControl();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    private void initControl() {
        registerBoradcastReceiver();
        mMomentsParamsDataClass = new ArrayList<>();
        // The delete-confirm dialog is built once; both its OK and Cancel buttons route to
        // onClick.
        mDilogNoteView = LayoutInflater.from(mContext).inflate(R.layout.item_deltopic_note,null);
        mDialogView = new DialogView(mContext, mDilogNoteView);
        tvNewsNoteTitle = (TextView) mDilogNoteView.findViewById(R.id.tvNewsNoteTitle);
        tvNewsNoteTitle.setText("是否删除消息");
        tvNewsNoteOk = (TextView) mDilogNoteView.findViewById(R.id.tvNewsNoteOk);
        tvNewsNoteCancel = (TextView) mDilogNoteView.findViewById(R.id.tvNewsNoteCancel);
        tvNewsNoteOk.setOnClickListener(this);
        tvNewsNoteCancel.setOnClickListener(this);
        momentsParams = new MomentsParams();
        mUserMessageDataClass = BaseTools.getInstance().getSessionIdAndToken(mContext);
        // With no stored session, appId, token and sessionId stay null in every list request built
        // from momentsParams.
        if (mUserMessageDataClass != null) {
            momentsParams.appId = Configs.appId;
            momentsParams.token = mUserMessageDataClass.token;
            momentsParams.sessionId = mUserMessageDataClass.sessionId;
        }
        if (mMomentsTopicDataListInfo != null) {
            momentsParams.topicId = mMomentsTopicDataListInfo.id;
        }
        // Example: a 1920 px screen with headTopHeight 300 gives screenHeight 1620.
        screenHeight = ScreenUtils.getScreenHeight(mContext) - headTopHeight;
        // Hands the root view and this page's index to the shared pager view before the list is
        // filled.
        commonViewpagerView.setObjectForPosition(mView, posititon);
        llNewFragment = (LinearLayout) mView.findViewById(R.id.llNewFragment);
        xlvFindNeworHot = (MyListView) mView.findViewById(R.id.xlvFindNeworHot);
        mFindListAdapter = new FindListAdapter(mContext, mMomentsParamsDataClass, onMomentsInfoCallBack, 3, "");
        momentsParams.listType = listType;
        xlvFindNeworHot.setAdapter(mFindListAdapter);
        // Covers setUserVisibleHint(true) arriving before the views existed, when its own load was
        // skipped because llNewFragment was still null.
        if (isVisibleToUser) {
            getMoments(momentsParams);
            showProgressDialog();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // May run before onCreateView; the flag is kept so initControl can start the first load
        // itself, and a tab whose list already has items is not reloaded when shown again.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        //当前页面对用户可见且列表为空时，加载该tab对应的数据
        if (isVisibleToUser && llNewFragment != null && mMomentsParamsDataClass != null && mMomentsParamsDataClass.size() == 0) {
            showProgressDialog();
            getMoments(momentsParams);
        }
    }

    /**
     * 动态设置fragement高度
     */
    public void setViewHeight() {
        // Only ever grows the layout: with screenHeight 1620 a 900 px layout is set to 1620, while
        // a 2000 px one is left as it is. Needs initControl to have run, since llNewFragment is
        // null before that.
        if (llNewFragment.getHeight() < screenHeight) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) llNewFragment.getLayoutParams();
            linearLayoutParams.height = screenHeight;
            llNewFragment.setLayoutParams(linearLayoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNewsNoteOk:
                // Sends the delete stored by the adapter callback, then closes the dialog without
                // waiting for the response.
                delMomentsInfo(mDelMomentParams);
                dimissDialog();
                break;
            case R.id.tvNewsNoteCancel:
                dimissDialog();
                break;
        }
    }
    private void dimissDialog(){
        if(mDialogView != null){
            mDialogView.dismiss();
        }
    }

    /**
     * 获取发现列表页面的数据条目，本数据可进行分页
     */
    private void getMoments(MomentsParams momentsParams) {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/getMoments.html";
        requestObject.map.put("appId", momentsParams.appId);
        requestObject.map.put("sessionId", momentsParams.sessionId);
        requestObject.map.put("token", momentsParams.token);
        // lastId, lastBusinessValue and lastReplyCountValue together mark where the previous page
        // ended; they are null on the first load and empty after onRefresh.
        requestObject.map.put("lastId", momentsParams.lastId);
        requestObject.map.put("userId", momentsParams.userId);
        requestObject.map.put("topicId", momentsParams.topicId);
        requestObject.map.put("lastBusinessValue", momentsParams.lastBusinessValue);
        requestObject.map.put("lastReplyCountValue", momentsParams.lastReplyCountValue);
        requestObject.map.put("listType", momentsParams.listType);
        MomentsParamsDataClass momentsParamsDataClass = new MomentsParamsDataClass();
        // isAdd is copied into the callback now, so a later onRefresh or onLoadMore changing
        // momentsParams.isAdd does not alter how this response is merged.
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new MomentsCallBack(momentsParams.isAdd), momentsParamsDataClass);
    }

    /**
     * 删除推荐消息
     */
    private void delMomentsInfo(DelMomentParams mDelMomentParams) {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/delMomentsInfo.html";
        // Uses the item captured when delete was tapped; the position travels to the callback,
        // which reads the list at that index to build the broadcast.
        requestObject.map.put("id", mDelMomentParams.momentsParamsDataListnfo.id);
        requestObject.map.put("sessionId", mDelMomentParams.sessionId);
        requestObject.map.put("token", mDelMomentParams.token);
        DelMomentsInfoDataClass delMomentsInfoDataClass = new DelMomentsInfoDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new DelMomentsInfoCallBack(mDelMomentParams.position), delMomentsInfoDataClass);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume scrolls the list back to the top.
        xlvFindNeworHot.setSelection(0);
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        // Clearing the cursor and isAdd makes MomentsCallBack empty the list before adding the
        // first page. Unlike onLoadMore, this runs whether or not the page is visible.
        momentsParams.isAdd = false;
        momentsParams.lastId = "";
        momentsParams.lastBusinessValue = "";
        momentsParams.lastReplyCountValue = "";
        getMoments(momentsParams);
        xlvFindNeworHot.setSelection(0);
        // Passes index 0 to the pager here, whereas a successful load passes this page's own
        // index.
        commonViewpagerView.resetHeight(0);
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        if (isVisibleToUser) {
            if (mMomentsParamsDataClass != null && mMomentsParamsDataClass.size() > 0) {
                // Example: with 20 items, item 19's id, createTime and replyCount (7 becomes "7")
                // form the cursor for the next request. With an empty list the previous cursor
                // values are sent again.
                momentsParams.lastId = mMomentsParamsDataClass.get(mMomentsParamsDataClass.size() - 1).id;
                momentsParams.lastBusinessValue = mMomentsParamsDataClass.get(mMomentsParamsDataClass.size() - 1).createTime;
                momentsParams.lastReplyCountValue = mMomentsParamsDataClass.get(mMomentsParamsDataClass.size() - 1).replyCount + "";
            }
            momentsParams.isAdd = true;
            getMoments(momentsParams);
        }
    }

    /**
     * 取消点赞
     */
    private void cancelPraiseFun(int position, DoPraiseParams doPraiseParams) {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        // Sends fewer fields than findDoPraise (no userId, title or type); the same DoPraiseParams
        // goes to the callback so the detail can be re-fetched by its id.
        requestObject.method = "cancelPraise.html";
        requestObject.map.put("appId", doPraiseParams.appId);
        requestObject.map.put("sessionId", doPraiseParams.sessionId);
        requestObject.map.put("token", doPraiseParams.token);
        requestObject.map.put("sourceType", doPraiseParams.sourceType);
        requestObject.map.put("sourceId", doPraiseParams.sourceId);
        requestObject.map.put("v", doPraiseParams.v);
        CancelPraiseDataClass cancelPraiseDataClass = new CancelPraiseDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new CancelPraiseCallBack(position,doPraiseParams), cancelPraiseDataClass);
    }

    /**
     * 点赞接口调用
     */
    private void findDoPraise(int position, DoPraiseParams doPraiseParams) {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "doPraise.html";
        requestObject.map.put("appId", doPraiseParams.appId);
        requestObject.map.put("sessionId", doPraiseParams.sessionId);
        requestObject.map.put("token", doPraiseParams.token);
        requestObject.map.put("userId", doPraiseParams.userId);
        // title is never set by the adapter callbacks, so it goes out unset.
        requestObject.map.put("title", doPraiseParams.title);
        requestObject.map.put("type", doPraiseParams.type);
        requestObject.map.put("sourceId", doPraiseParams.sourceId);
        requestObject.map.put("v", doPraiseParams.v);
        requestObject.map.put("sourceType", doPraiseParams.sourceType);
        FindPraiseDataClass findPraiseDataClass = new FindPraiseDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new PraiseCallBack(position, doPraiseParams), findPraiseDataClass);
    }

    /**
     * 点赞成功刷新数据点赞记录
     */
    private void refreshListData(int position, DoPraiseParams doPraiseParams) {
        // Re-fetches the praised moment so praise state and lists come from the server response
        // instead of being patched locally; a null doPraiseParams leaves id unset.
        MomentsDetailActivity.MomentsTopicDetailParams momentsTopicDetailParams = new MomentsDetailActivity.MomentsTopicDetailParams();
        if (mUserMessageDataClass != null) {
            momentsTopicDetailParams.appId = Configs.appId;
            momentsTopicDetailParams.sessionId = mUserMessageDataClass.sessionId;
            momentsTopicDetailParams.token = mUserMessageDataClass.token;
        }
        if (doPraiseParams != null) {
            momentsTopicDetailParams.id = doPraiseParams.id;
        }
        getMomentsDetail(position, momentsTopicDetailParams);
    }

    /**
     * 获取动态详情
     */
    private void getMomentsDetail(int position, MomentsDetailActivity.MomentsTopicDetailParams momentsTopicDetailParams) {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/getMomentsDetail.html";
        requestObject.map.put("appId", momentsTopicDetailParams.appId);
        requestObject.map.put("sessionId", momentsTopicDetailParams.sessionId);
        requestObject.map.put("token", momentsTopicDetailParams.token);
        requestObject.map.put("id", momentsTopicDetailParams.id);
        MomentsDetailDataClass momentsDetailDataClass = new MomentsDetailDataClass();
        MomentsDetailCallBack momentsDetailCallBack = new MomentsDetailCallBack(position);
        // The id is kept on the callback so success can find the item again even if its position
        // moved.
        momentsDetailCallBack.id = momentsTopicDetailParams.id;
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, momentsDetailCallBack, momentsDetailDataClass);

    }


    /**
     * 动态参数实体类
     */
    private class MomentsParams {
        private String appId;
        private String listType;
        private String userId;
        /**
         * These three cursor fields are taken from the last item's id, createTime and replyCount
         * in onLoadMore.
         */
        private String lastId;
        private String lastBusinessValue;
        private String lastReplyCountValue;
        private String topicId;
        private String sessionId;
        private String token;
        public boolean isAdd;//判断是否是上拉加载更多，false 不是，true是
    }

    /**
     * 点赞接口调用参数实体类
     */
    private class DoPraiseParams {
        private String appId;
        private String sessionId;
        private String token;
        private String userId;
        private String title;
        private String type;
        private String sourceId;
        private String sourceType;
        /**
         * Every caller here sets id equal to sourceId; refreshListData uses it to fetch the
         * detail.
         */
        private String id;
        private String v;
    }

    /**
     * 删除参数实体类
     */
    private class DelMomentParams{
        private String sessionId;
        private String token;
        /**
         * Index at the moment delete was tapped; DelMomentsInfoCallBack reads the list at this
         * index, not by id.
         */
        private int position;
        private MomentsParamsDataLisInfo momentsParamsDataListnfo;
    }

    /**
     * FindListAdapter接口回调类
     */
    private FindListAdapter.OnMomentsInfoCallBack onMomentsInfoCallBack = new FindListAdapter.OnMomentsInfoCallBack() {
        @Override
        public void doPraise(int position, MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
            // The fixed v, type and sourceType values are the same ones cancelPraise uses; the
            // moment's id serves as sourceId and as the id for the follow-up detail fetch.
            DoPraiseParams doPraiseParams = new DoPraiseParams();
            if (mUserMessageDataClass != null) {
                doPraiseParams.appId = Configs.appId;
                doPraiseParams.token = mUserMessageDataClass.token;
                doPraiseParams.sessionId = mUserMessageDataClass.sessionId;
            }
            doPraiseParams.v = "1";
            doPraiseParams.type = "0";
            doPraiseParams.sourceType = "25";
            doPraiseParams.userId = "";
            doPraiseParams.sourceId = "";
            doPraiseParams.userId = momentsParamsDataLisInfo.userId;
            doPraiseParams.sourceId = momentsParamsDataLisInfo.id;
            doPraiseParams.id = momentsParamsDataLisInfo.id;
            findDoPraise(position, doPraiseParams);
        }

        /**
         * 取消点赞
         */
        @Override
        public void cancelPraise(int position, MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
            // Builds the same parameters as doPraise; only the request sent differs.
            DoPraiseParams doPraiseParams = new DoPraiseParams();
            if (mUserMessageDataClass != null) {
                doPraiseParams.appId = Configs.appId;
                doPraiseParams.token = mUserMessageDataClass.token;
                doPraiseParams.sessionId = mUserMessageDataClass.sessionId;
            }
            doPraiseParams.v = "1";
            doPraiseParams.type = "0";
            doPraiseParams.sourceType = "25";
            doPraiseParams.userId = "";
            doPraiseParams.sourceId = "";
            doPraiseParams.userId = momentsParamsDataLisInfo.userId;
            doPraiseParams.sourceId = momentsParamsDataLisInfo.id;
            doPraiseParams.id = momentsParamsDataLisInfo.id;
            cancelPraiseFun(position, doPraiseParams);
        }

        @Override
        public void commentSave(final int position, final MomentsParamsDataLisInfo momentsParamsDataLisInfo, CommentsDatasInfo commentsDatasInfo) {
            FindCommentUtils.CommentSaveParams commentSaveParams = new FindCommentUtils.CommentSaveParams();
            if (mUserMessageDataClass != null) {
                commentSaveParams.appId = Configs.appId;
                commentSaveParams.sessionId = mUserMessageDataClass.sessionId;
                commentSaveParams.token = mUserMessageDataClass.token;
            }
            // When a comment is given, its replyId, author name and author id fill the reply
            // fields; with null they stay unset.
            if (commentsDatasInfo != null) {
                commentSaveParams.replyId = commentsDatasInfo.replyId;
                commentSaveParams.passiveReplyName = commentsDatasInfo.userName;
                commentSaveParams.passiveReplyId = commentsDatasInfo.userId;
            }
            if (momentsParamsDataLisInfo != null) {
                commentSaveParams.sourceId = momentsParamsDataLisInfo.id;
            }
            commentSaveParams.sourceType = "25";
            commentSaveParams.columnsType = "25";
            commentSaveParams.isAnonymous = "false";
            commentSaveParams.v = "1";
            // mContext is cast to Activity, so the fragment must be attached to an Activity. On
            // success the moment is re-fetched by id for the position captured here.
            FindCommentUtils.getInstance().showCommentEdit((Activity) mContext, mView, commentSaveParams, new FindCommentUtils.CommentResult() {
                @Override
                public void onResultSuccess(DataClass dataClass) {
                    MomentsDetailActivity.MomentsTopicDetailParams momentsTopicDetailParams = new MomentsDetailActivity.MomentsTopicDetailParams();
                    if (mUserMessageDataClass != null) {
                        momentsTopicDetailParams.appId = Configs.appId;
                        momentsTopicDetailParams.sessionId = mUserMessageDataClass.sessionId;
                        momentsTopicDetailParams.token = mUserMessageDataClass.token;
                    }
                    if (momentsParamsDataLisInfo != null) {
                        momentsTopicDetailParams.id = momentsParamsDataLisInfo.id;
                    }
                    getMomentsDetail(position, momentsTopicDetailParams);
                }

                @Override
                public void onResultFail(String error) {
                    if (!TextUtils.isEmpty(error)) {
                        showToast(error);
                    } else {
                        showToast(Configs.INTENT_ERROR);
                    }
                }
            });
        }

        /**
         * 删除推荐消息
         */
        @Override
        public void delMomentsInfo(int position, MomentsParamsDataLisInfo momentsParamsDataListnfo) {
            // Only records the target and opens the confirm dialog; the request itself is sent
            // from onClick when OK is pressed.
            mDelMomentParams = null;
            mDelMomentParams = new DelMomentParams();
            mDelMomentParams.sessionId = mUserMessageDataClass.sessionId;
            mDelMomentParams.token = mUserMessageDataClass.token;
            mDelMomentParams.position = position;
            mDelMomentParams.momentsParamsDataListnfo = momentsParamsDataListnfo;
            mDialogView.show();
        }
    };

    /**
     * 获取发现列表页面的数据条目的回调函数
     */
    private class MomentsCallBack implements GetDataFromServerCallBackInterface {

        private boolean isAdd;

        public MomentsCallBack(boolean isAdd) {
            this.isAdd = isAdd;
        }

        @Override
        public void success(String m, DataClass data) {
            MomentsParamsDataClass momentsParamsDataClass = (MomentsParamsDataClass) data;
            // A null response or null data changes nothing, even on refresh. Otherwise a refresh
            // empties the list first, so an empty first page leaves it empty, while an empty
            // load-more page appends nothing.
            if (momentsParamsDataClass != null && momentsParamsDataClass.data != null) {
                if (!isAdd) {
                    mMomentsParamsDataClass.clear();
                }
                if (momentsParamsDataClass.data.dataList != null && momentsParamsDataClass.data.dataList.size() > 0) {
                    mMomentsParamsDataClass.addAll(momentsParamsDataClass.data.dataList);
                    mFindListAdapter.notifyDataSetChanged();
                    // The pager height is reset only when items were actually added.
                    commonViewpagerView.resetHeight(posititon);
                } else {
                    mFindListAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void error(String resultNote) {
        }

        @Override
        public void finish() {
            // Dismisses the progress dialog after both success and error; error itself shows
            // nothing.
            dismissProgressDialog();
        }
    }

    /**
     * 动态详情的回调函数
     */
    private class MomentsDetailCallBack implements GetDataFromServerCallBackInterface {

        private int position;
        private String id;

        public MomentsDetailCallBack(int position) {
            this.position = position;
        }

        @Override
        public void success(String m, DataClass data) {
            MomentsDetailDataClass momentsDetailDataClass = (MomentsDetailDataClass) data;
            // The item is looked up again by id, since the list may have changed while the request
            // was in flight. It is updated in place and then broadcast, so other pages holding the
            // same id update too.
            position = MomentsParamsDataLisInfo.indexOf(mMomentsParamsDataClass, position, id);
            if (position < 0) {
                return;
            }
            // This flag is cleared whether or not the response carries data.
            mMomentsParamsDataClass.get(position).isShowCommentAndPraise = false;
            if (momentsDetailDataClass != null && momentsDetailDataClass.data != null) {
                mMomentsParamsDataClass.get(position).userPraise = momentsDetailDataClass.data.userPraise;
                mMomentsParamsDataClass.get(position).isPraise = momentsDetailDataClass.data.isPraise;
                if (momentsDetailDataClass.data.praisesDatas != null) {
                    mMomentsParamsDataClass.get(position).praisesDatas.clear();
                    mMomentsParamsDataClass.get(position).praisesDatas.addAll(momentsDetailDataClass.data.praisesDatas);
                }
                // Comments are replaced only when the response has some, so an empty or missing
                // list keeps the local comments. The praise list is replaced when the response
                // has one.
                if (momentsDetailDataClass.data.commentsDatas != null && momentsDetailDataClass.data.commentsDatas.size() > 0) {
                    mMomentsParamsDataClass.get(position).commentsDatas.clear();
                    mMomentsParamsDataClass.get(position).commentsDatas.addAll(momentsDetailDataClass.data.commentsDatas);
                }
            }
            mFindListAdapter.notifyDataSetChanged();
            // The broadcast also reaches this fragment's own receiver, which replaces the item
            // with the copy from the intent, matched by id, and notifies the adapter again.
            sendBroadcast(false, mMomentsParamsDataClass.get(position), position);
        }

        @Override
        public void error(String resultNote) {
        }

        @Override
        public void finish() {
        }
    }

    /**
     * 点赞接口回调
     */
    private class PraiseCallBack implements GetDataFromServerCallBackInterface {
        private int postion;
        private DoPraiseParams doPraiseParams;

        public PraiseCallBack(int postion, DoPraiseParams doPraiseParams) {
            this.postion = postion;
            this.doPraiseParams = doPraiseParams;
        }

        @Override
        public void success(String m, DataClass data) {
            FindPraiseDataClass findPraiseDataClass = (FindPraiseDataClass) data;
            if (findPraiseDataClass != null && findPraiseDataClass.data != null) {
                if (findPraiseDataClass.data.isSuccess) {
                    // A non-empty point other than "0" shows the points dialog instead of a toast;
                    // otherwise the server msg or a default text is shown. Only this success
                    // branch re-fetches the detail, so a failed praise leaves the item unchanged.
                    if (findPraiseDataClass.data != null && !TextUtils.isEmpty(findPraiseDataClass.data.point) && !"0".equals(findPraiseDataClass.data.point)) {
                        UserIntegralSystem.getInstance().createCustomDialog((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE),(Activity) mContext,"点赞成功",findPraiseDataClass.data.point);
                    } else if (!TextUtils.isEmpty(findPraiseDataClass.msg)) {
                        showToast(findPraiseDataClass.msg);
                    } else {
                        showToast("点赞成功");
                    }
                    refreshListData(postion, doPraiseParams);
                } else {
                    showToast("点赞失败");
                }
            }
        }

        @Override
        public void error(String resultNote) {
            if (!TextUtils.isEmpty(resultNote)) {
                showToast(resultNote);
            } else {
                showToast(Configs.INTENT_ERROR);
            }
        }

        @Override
        public void finish() {

        }
    }

    /**
     * 删除动态回调接口
     */
    private class DelMomentsInfoCallBack implements GetDataFromServerCallBackInterface {

        private int position;

        public DelMomentsInfoCallBack(int position) {
            this.position = position;
        }

        @Override
        public void success(String m, DataClass data) {
            // The item is not removed here: the broadcast with isdelimtemoments true comes back to
            // this fragment's receiver, which removes it by id. The size check keeps a shrunk list
            // from throwing on the stored index.
            if (mMomentsParamsDataClass != null && mMomentsParamsDataClass.size() > position) {
                sendBroadcast(true, mMomentsParamsDataClass.get(position), position);
            }
            // The toast is shown even when the broadcast was skipped.
            if (data != null && !TextUtils.isEmpty(data.msg)) {
                showToast(data.msg);
            } else {
                showToast("删除成功");
            }
        }

        @Override
        public void error(String resultNote) {
            if (!TextUtils.isEmpty(resultNote)) {
                showToast(resultNote);
            } else {
                showToast(Configs.COMMENT_FAIL);
            }
        }

        @Override
        public void finish() {
        }
    }

    /**
     * 取消点赞回调
     */
    private class CancelPraiseCallBack implements GetDataFromServerCallBackInterface {

        private int postion;
        private DoPraiseParams doPraiseParams;

        public CancelPraiseCallBack(int postion, DoPraiseParams doPraiseParams) {
            this.postion = postion;
            this.doPraiseParams = doPraiseParams;
        }

        @Override
        public void success(String m, DataClass data) {
            if (mMomentsParamsDataClass == null || mMomentsParamsDataClass.size() <= postion) {
                return;
            }
            // These values are not drawn until the detail callback calls notifyDataSetChanged, and
            // that callback overwrites isPraise whenever its response carries data.
            mMomentsParamsDataClass.get(postion).isPraise = "1";
            mMomentsParamsDataClass.get(postion).isShowCommentAndPraise = false;
            refreshListData(postion, doPraiseParams);
            showToast("取消点赞成功");

        }

        @Override
        public void error(String resultNote) {
        }

        @Override
        public void finish() {

        }
    }

    //接收动态更新或删除的广播

    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            // Both extras are written by sendBroadcast; a missing payload or empty id leaves
            // position at -1, so only the final notify runs.
            boolean isDelImtemMoments = intent.getBooleanExtra("isdelimtemoments", false);
            MomentsParamsDataLisInfo momentsParamsDataLisInfo = (MomentsParamsDataLisInfo) intent.getSerializableExtra("momentsdetailreturnparams");
            int position = -1;
            if (mMomentsParamsDataClass != null && momentsParamsDataLisInfo != null && !TextUtils.isEmpty(momentsParamsDataLisInfo.id)) {
                for (int i = 0; i < mMomentsParamsDataClass.size(); i++) {
                    if (!TextUtils.isEmpty(mMomentsParamsDataClass.get(i).id) && mMomentsParamsDataClass.get(i).id.equals(momentsParamsDataLisInfo.id)) {
                        position = i;
                        break;
                    }
                }
            }
            // Visible pages reuse the index found above, hidden pages search again by id; either
            // way only the first item with that id is affected.
            if (isDelImtemMoments) {//判断是否是删除动态 true是， false不是
                if (isVisibleToUser) {
                    if (position != -1 && mMomentsParamsDataClass.size() > position) {
                        try {
                            mMomentsParamsDataClass.remove(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (mMomentsParamsDataClass != null & momentsParamsDataLisInfo != null && !TextUtils.isEmpty(momentsParamsDataLisInfo.id) && mMomentsParamsDataClass.size() > 0) {
                    for (int i = 0; i < mMomentsParamsDataClass.size(); i++) {
                        if (!TextUtils.isEmpty(mMomentsParamsDataClass.get(i).id) && mMomentsParamsDataClass.get(i).id.equals(momentsParamsDataLisInfo.id)) {
                            mMomentsParamsDataClass.remove(i);
                            break;
                        }
                    }
                }
            } else {
                if (isVisibleToUser) {
                    if (momentsParamsDataLisInfo != null && mMomentsParamsDataClass != null && position >= 0 && mMomentsParamsDataClass.size() > position) {
                        // The entry is replaced by the object taken from the intent, not merged
                        // field by field.
                        mMomentsParamsDataClass.set(position, momentsParamsDataLisInfo);
                    }
                } else if (mMomentsParamsDataClass != null & momentsParamsDataLisInfo != null && !TextUtils.isEmpty(momentsParamsDataLisInfo.id) && mMomentsParamsDataClass.size() > 0) {
                    for (int i = 0; i < mMomentsParamsDataClass.size(); i++) {
                        if (!TextUtils.isEmpty(mMomentsParamsDataClass.get(i).id) && mMomentsParamsDataClass.get(i).id.equals(momentsParamsDataLisInfo.id)) {
                            mMomentsParamsDataClass.set(i, momentsParamsDataLisInfo);
                            break;
                        }
                    }
                }
            }
            // Runs on every broadcast, including ones that matched no item.
            mFindListAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 取消注册广播
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initControl registered once for this instance.
        mContext.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 注册广播
     */
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("momentsdetailreturn");
        //注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Not exported means only broadcasts from this app are delivered; the flag argument
            // exists from API 33, so older versions use the two-argument call.
            mContext.registerReceiver(mBroadcastReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mBroadcastReceiver, myIntentFilter);
        }
    }

    private void sendBroadcast(boolean isdelitemoment, MomentsParamsDataLisInfo momentsParamsDataLisInfo, int position) {
        Intent intent = new Intent("momentsdetailreturn");
        // Limits delivery to this app's receivers, including this fragment's own, which is how a
        // delete or detail update reaches the list that sent it.
        intent.setPackage(mContext.getPackageName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("momentsdetailreturnparams", momentsParamsDataLisInfo);
        intent.putExtra("isdelimtemoments", isdelitemoment);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }
}
