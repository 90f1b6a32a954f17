/*
 * Shows a pageable list of the current user's moments in one category, with pull-to-refresh and
 * load-more, and lets the user delete, praise, cancel a praise or comment on each item. Each
 * action posts an asynchronous request. When a praise, cancel or comment succeeds, the single
 * item's detail is fetched again, its list entry is patched in place, and the entry is broadcast
 * under the "momentsdetailreturn" action. mMomentsParamsDataClass is the one list that the
 * adapter, every callback and the receiver all read and change. Callbacks find their item by the
 * list index captured when the action began.
 */
package com.teltavia.qijiang.fragement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavia.qijiang.R;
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
import com.teltavia.qijiang.find.utils.FindCommentUtils;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.RequestBuilder;
import com.teltavia.qijiang.util.RequestDataAndGetNoteMsg;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener only so the OK and Cancel buttons of the delete dialog, wired in
 * onCreateView, can both route into onClick.
 */
public class MySendTopicFragment extends Fragment implements View.OnClickListener {

    /**
     * 标志是否是我自己的
     */
    private boolean checkmyself;

    /**
     * Category code sent as categoryCode on every list request and also given to the adapter. It
     * stays null when the fragment has no arguments bundle, and becomes "FIND_SHOOT_PLF" when a
     * bundle exists but lacks the key.
     */
    private String mFindType;

    /**
     * Built in onViewCreated around mMomentsParamsDataClass itself, so changing the list and then
     * calling notifyDataSetChanged is enough to redraw it.
     */
    private FindListAdapter mFindListAdapter;

    /**
     * Backing list for the adapter. Positions passed to the praise, comment, detail and delete
     * callbacks are indexes into this list.
     */
    private ArrayList<MomentsParamsDataLisInfo> mMomentsParamsDataClass;

    /**
     * Pull-to-refresh list view. Its refresh and load-more listeners both reuse momentsParams.
     */
    private XListView xlvFind;

    //删除消息标题
    private TextView tvNewsNoteTitle;

    //删除消息确认按钮
    private TextView tvNewsNoteOk;

    //删除消息取消按钮
    private TextView tvNewsNoteCancel;

    //dialogview
    private DialogView mDialogView;

    //dialogView界面的窗口
    private View mDilogNoteView;

    private List<String> imagePathList;
    ArrayList<String> mListPictureSelectorTemp = new ArrayList<>();

    /**
     * One parameter object reused for every list request. Refresh and load-more rewrite its paging
     * cursor (lastId, lastBusinessValue) and isAdd before each call.
     */
    private MomentsParams momentsParams;

    /**
     * Holds the pending delete from the moment the adapter asks for it until the user taps OK in
     * the dialog. Each new delete request replaces it.
     */
    private DelMomentParams mDelMomentParams;

    /**
     * Session data read once in onCreateView. It can be null, and most request builders check for
     * that before copying sessionId and token.
     */
    UserMessageDataClass mUserMessageDataClass;

    /**
     * Host layout handed to the comment editor in commentSave.
     */
    FrameLayout flParentView;

    /**
     * Factory that stores the category under "find_type", the key that onCreate reads back.
     */
    public static MySendTopicFragment getInstance(String findType) {
        MySendTopicFragment sendTopicFragment = new MySendTopicFragment();
        Bundle args = new Bundle();
        args.putString("find_type", findType);
        sendTopicFragment.setArguments(args);
        return sendTopicFragment;
    }

    /**
     * onCreate has already run by now, so mFindType is set. The list and the request parameters
     * are created here, before onViewCreated builds the adapter on top of them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMomentsParamsDataClass = new ArrayList<>();
        momentsParams = new MomentsParams();
        mUserMessageDataClass = BaseTools.getInstance().getSessionIdAndToken(getContext());
        // Without session data, appId, token and sessionId stay null, and the list request is
        // still sent with those fields empty.
        if (mUserMessageDataClass != null) {
            momentsParams.appId = Configs.appId;
            momentsParams.token = mUserMessageDataClass.token;
            momentsParams.sessionId = mUserMessageDataClass.sessionId;
        }
        // "u" is sent as listType on every list request; userId and topicId are never set and go
        // out as null.
        momentsParams.listType = "u";
        //新消息删除界面
        mDilogNoteView = LayoutInflater.from(getContext()).inflate(R.layout.item_deltopic_note, null);
        mDialogView = new DialogView(getContext(), mDilogNoteView);
        tvNewsNoteTitle = (TextView) mDilogNoteView.findViewById(R.id.tvNewsNoteTitle);
        tvNewsNoteTitle.setText("是否删除消息");
        tvNewsNoteOk = (TextView) mDilogNoteView.findViewById(R.id.tvNewsNoteOk);
        tvNewsNoteCancel = (TextView) mDilogNoteView.findViewById(R.id.tvNewsNoteCancel);
        tvNewsNoteOk.setOnClickListener(this);
        tvNewsNoteCancel.setOnClickListener(this);
        // The dialog views above live outside this layout, so they survive while the fragment's
        // own view is inflated separately here.
        return inflater.inflate(R.layout.fragment_my_send_topic, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaulting only applies when an arguments bundle exists, since getString with a default
        // is reached only inside this check.
        if (getArguments() != null) {
            mFindType = getArguments().getString("find_type", "FIND_SHOOT_PLF");
        }
    }

    /**
     * Finds the views, attaches the adapter to the shared list, installs the paging listeners and
     * then starts the first load.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        xlvFind = (XListView) view.findViewById(R.id.xlvFind);
        flParentView = (FrameLayout) view.findViewById(R.id.flParentView);
        mFindListAdapter = new FindListAdapter(getContext(), mMomentsParamsDataClass, onMomentsInfoCallBack, 9, mFindType);
        xlvFind.setAdapter(mFindListAdapter);
        xlvFind.setPullLoadEnable(true);
        xlvFind.setPullRefreshEnable(true);
        xlvFind.mFooterView.hide();
        xlvFind.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the cursor and sets isAdd to false, so the success callback
                // empties the list before adding the first page.
                momentsParams.isAdd = false;
                momentsParams.lastId = "";
                momentsParams.lastBusinessValue = "";
                getMoments(momentsParams);
            }

            @Override
            public void onLoadMore() {
                // Load-more uses the last loaded item as the cursor. With 20 items the cursor
                // becomes item 19's id and createTime. On an empty list the cursor keeps whatever
                // values it held before.
                if (mMomentsParamsDataClass != null && mMomentsParamsDataClass.size() > 0) {
                    momentsParams.lastId = mMomentsParamsDataClass.get(mMomentsParamsDataClass.size() - 1).id;
                    momentsParams.lastBusinessValue = mMomentsParamsDataClass.get(mMomentsParamsDataClass.size() - 1).createTime;
                }
                momentsParams.isAdd = true;
                getMoments(momentsParams);
            }
        });
        // First load: isAdd is still false and lastId is still null, so it behaves as a refresh.
        getMoments(momentsParams);
    }

    /**
     * Request fields for the list call. Only isAdd is never sent; it just tells the callback
     * whether to replace or append.
     */
    private class MomentsParams {
        private String appId;
        private String sessionId;
        private String token;
        private String lastId;
        private String userId;
        private String topicId;
        private String lastBusinessValue;
        private String listType;
        /**
         * Read in getMoments and copied into the callback at that moment.
         */
        public boolean isAdd;
    }

    /**
     * 获取最新时光或者游侠详情
     */
    private void getMoments(MomentsParams params) {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/getMoments.html";
        requestObject.map.put("appId", params.appId);
        requestObject.map.put("sessionId", params.sessionId);
        requestObject.map.put("token", params.token);
        requestObject.map.put("lastId", params.lastId);
        requestObject.map.put("userId", params.userId);
        requestObject.map.put("topicId", params.topicId);
        requestObject.map.put("lastBusinessValue", params.lastBusinessValue);
        requestObject.map.put("listType", params.listType);
        requestObject.map.put("categoryCode", mFindType);
        MomentsParamsDataClass momentsParamsDataClass = new MomentsParamsDataClass();
        // isAdd is captured now, so a later refresh or load-more that changes momentsParams.isAdd
        // does not change how this reply is merged.
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new MomentsCallBack(params.isAdd), momentsParamsDataClass);
    }

    /**
     * 获取最新时光或游侠详情论坛回调函数
     */
    private class MomentsCallBack implements GetDataFromServerCallBackInterface {

        private boolean isAdd;

        public MomentsCallBack(boolean isAdd) {
            this.isAdd = isAdd;
        }

        @Override
        public void error(String messageString) {

        }

        @Override
        public void success(String info, DataClass dataClass) {
            MomentsParamsDataClass momentsParamsDataClass = (MomentsParamsDataClass) dataClass;
            // A reply with no data list leaves the current list untouched, even on a refresh.
            if (momentsParamsDataClass != null && momentsParamsDataClass.data != null && momentsParamsDataClass.data.dataList != null) {
                //说明是下拉刷新，而不是上拉加载
                if (!isAdd) {
                    //清掉以前所有数据
                    mMomentsParamsDataClass.clear();
                    // After a refresh the view scrolls back to the first row so the new first page
                    // is visible.
                    xlvFind.smoothScrollToPosition(0);
                }
                // Appends in server order, so the last element stays the cursor for the next
                // load-more.
                mMomentsParamsDataClass.addAll(momentsParamsDataClass.data.dataList);
                mFindListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void finish() {
            // Both indicators are stopped whichever gesture started the request.
            xlvFind.stopRefresh();
            xlvFind.stopLoadMore();
        }
    }

    /**
     * 删除一张点击按钮
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNewsNoteOk:
                // The dialog is only shown after the adapter callback has filled mDelMomentParams,
                // so it is set whenever OK can be tapped.
                delMomentsInfo(mDelMomentParams);
                dimissDialog();
                break;
            case R.id.tvNewsNoteCancel:
                dimissDialog();
                break;
        }
    }

    /**
     * dimiss掉dialog
     */
    private void dimissDialog() {
        if (mDialogView != null) {
            mDialogView.dismiss();
        }
    }

    /**
     * Snapshot of one pending delete. delMomentsInfo reads the item's id and position from it, but
     * takes sessionId and token straight from mUserMessageDataClass.
     */
    private class DelMomentParams {
        private String sessionId;
        private String token;
        private int position;
        private MomentsParamsDataLisInfo momentsParamsDataListnfo;
    }

    /**
     * Handlers the adapter calls when a row's delete, praise, cancel-praise or comment control is
     * used.
     */
    private FindListAdapter.OnMomentsInfoCallBack onMomentsInfoCallBack = new FindListAdapter.OnMomentsInfoCallBack() {
        @Override
        public void delMomentsInfo(int position, MomentsParamsDataLisInfo momentsParamsDataListnfo) {
            mDelMomentParams = null;
            mDelMomentParams = new DelMomentParams();
            mDelMomentParams.sessionId = mUserMessageDataClass.sessionId;
            mDelMomentParams.token = mUserMessageDataClass.token;
            mDelMomentParams.position = position;
            mDelMomentParams.momentsParamsDataListnfo = momentsParamsDataListnfo;
            mDialogView.show();
        }

        @Override
        public void doPraise(int postion, MomentsParamsDataLisInfo dataLisInfo) {
            DoPraiseParams doPraiseParams = new DoPraiseParams();
            if (mUserMessageDataClass != null) {
                doPraiseParams.appId = Configs.appId;
                doPraiseParams.token = mUserMessageDataClass.token;
                doPraiseParams.sessionId = mUserMessageDataClass.sessionId;
            }
            // Fixed protocol values: version "1", type "0", source type "25".
            doPraiseParams.v = "1";
            doPraiseParams.type = "0";
            doPraiseParams.sourceType = "25";
            doPraiseParams.userId = "";
            doPraiseParams.sourceId = "";
            // The row's text becomes the praise title; when it is empty a fixed label is used
            // instead.
            if (!TextUtils.isEmpty(dataLisInfo.content)) {
                doPraiseParams.title = dataLisInfo.content;
            } else {
                doPraiseParams.title = "江津-津友圈";
            }
            doPraiseParams.userId = dataLisInfo.userId;
            doPraiseParams.sourceId = dataLisInfo.id;
            doPraiseParams.id = dataLisInfo.id;
            findDoPraise(postion, doPraiseParams);
        }

        @Override
        public void cancelPraise(int postion, MomentsParamsDataLisInfo dataLisInfo) {
            DoPraiseParams cancelPraiseParams = new DoPraiseParams();
            if (mUserMessageDataClass != null) {
                cancelPraiseParams.appId = Configs.appId;
                cancelPraiseParams.token = mUserMessageDataClass.token;
                cancelPraiseParams.sessionId = mUserMessageDataClass.sessionId;
            }

            cancelPraiseParams.v = "1";
            cancelPraiseParams.type = "0";
            cancelPraiseParams.sourceType = "25";
            cancelPraiseParams.userId = "";
            cancelPraiseParams.sourceId = "";
            cancelPraiseParams.userId = dataLisInfo.userId;
            cancelPraiseParams.sourceId = dataLisInfo.id;
            cancelPraiseParams.id = dataLisInfo.id;
            cancelPraiseFun(postion, cancelPraiseParams);
        }

        @Override
        public void commentSave(final int postion, final MomentsParamsDataLisInfo dataLisInfo, CommentsDatasInfo commentsDataInfo) {
            FindCommentUtils.CommentSaveParams commentSaveParams = new FindCommentUtils.CommentSaveParams();
            if (mUserMessageDataClass != null) {
                commentSaveParams.appId = Configs.appId;
                commentSaveParams.sessionId = mUserMessageDataClass.sessionId;
                commentSaveParams.token = mUserMessageDataClass.token;
            }
            if (commentsDataInfo != null) {
                commentSaveParams.replyId = commentsDataInfo.replyId;
                commentSaveParams.passiveReplyName = commentsDataInfo.userName;
                commentSaveParams.passiveReplyId = commentsDataInfo.userId;
            }
            if (dataLisInfo != null)
                commentSaveParams.sourceId = dataLisInfo.id;
            commentSaveParams.sourceType = "25";
            commentSaveParams.columnsType = "25";
            commentSaveParams.isAnonymous = "false";
            commentSaveParams.v = "1";
            // On success the row's detail is fetched again, so the new comment shows up through
            // MomentsDetailCallBack rather than being inserted locally.
            FindCommentUtils.getInstance().showCommentEdit(getActivity(), flParentView, commentSaveParams, new FindCommentUtils.CommentResult() {
                @Override
                public void onResultSuccess(DataClass dataClass) {
                    MomentsDetailActivity.MomentsTopicDetailParams detailParams = new MomentsDetailActivity.MomentsTopicDetailParams();
                    if (mUserMessageDataClass != null) {
                        detailParams.appId = Configs.appId;
                        detailParams.sessionId = mUserMessageDataClass.sessionId;
                        detailParams.token = mUserMessageDataClass.token;
                    }
                    //当前的ID
                    if (dataLisInfo != null) {
                        detailParams.id = dataLisInfo.id;
                    }
                    getMomentsDetail(postion, detailParams);
                }

                @Override
                public void onResultFail(String errorString) {
                    if (!TextUtils.isEmpty(errorString)) {
                        Toast.makeText(getContext(), errorString, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), Configs.INTENT_ERROR, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };

    /**
     * Parameters shared by praise and cancel-praise. id repeats sourceId and is kept only for the
     * detail fetch that follows a success.
     */
    private class DoPraiseParams {
        private String appId;
        private String sessionId;
        private String token;
        private String userId;
        private String title;
        private String type;
        private String sourceId;
        private String v;
        private String sourceType;
        private String id;
    }

    /**
     * 点赞
     *
     * @param doPraiseParams
     */
    private void findDoPraise(int postion, DoPraiseParams doPraiseParams) {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "doPraise.html";
        requestObject.map.put("appId", doPraiseParams.appId);
        requestObject.map.put("sessionId", doPraiseParams.sessionId);
        requestObject.map.put("token", doPraiseParams.token);
        requestObject.map.put("userId", doPraiseParams.userId);
        requestObject.map.put("title", doPraiseParams.title);
        requestObject.map.put("type", doPraiseParams.type);
        requestObject.map.put("sourceId", doPraiseParams.sourceId);
        requestObject.map.put("v", doPraiseParams.v);
        requestObject.map.put("sourceType", doPraiseParams.sourceType);
        FindPraiseDataClass findPraiseDataClass = new FindPraiseDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new PraiseCallBack(postion, doPraiseParams), findPraiseDataClass);
    }


    /**
     * Handles a praise reply and, on success, fetches the row's detail to refresh its praise
     * state.
     */
    private class PraiseCallBack implements GetDataFromServerCallBackInterface {

        private int postion;

        private DoPraiseParams doPraiseParams;

        public PraiseCallBack(int postion, DoPraiseParams doPraiseParams) {
            this.postion = postion;
            this.doPraiseParams = doPraiseParams;
        }

        @Override
        public void error(String messageString) {
            if (!TextUtils.isEmpty(messageString))
                Toast.makeText(getContext(), messageString, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void success(String info, DataClass dataClass) {
            FindPraiseDataClass findPraiseDataClass = (FindPraiseDataClass) dataClass;
            if (findPraiseDataClass != null && findPraiseDataClass.data != null) {
                if (findPraiseDataClass.data.isSuccess) {
                    if (findPraiseDataClass.data != null && !TextUtils.isEmpty(findPraiseDataClass.data.point) && !"0".equals(findPraiseDataClass.data.point)) {
                        UserIntegralSystem.getInstance().createCustomDialog((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE), getActivity(), "点赞成功", findPraiseDataClass.data.point);
                    } else {
                        if (!TextUtils.isEmpty(findPraiseDataClass.msg)) {
                            Toast.makeText(getContext(), findPraiseDataClass.msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    MomentsDetailActivity.MomentsTopicDetailParams detailParams = new MomentsDetailActivity.MomentsTopicDetailParams();
                    if (mUserMessageDataClass != null) {
                        detailParams.appId = Configs.appId;
                        detailParams.sessionId = mUserMessageDataClass.sessionId;
                        detailParams.token = mUserMessageDataClass.token;
                    }
                    if (doPraiseParams != null) {
                        detailParams.id = doPraiseParams.id;
                    }
                    getMomentsDetail(postion, detailParams);
                } else {
                    Toast.makeText(getContext(), "点赞失败", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void finish() {

        }
    }

    /**
     * Sends a cancel-praise with only source and session fields; the position and params go to the
     * callback for the follow-up detail fetch.
     */
    private void cancelPraiseFun(final int postion, DoPraiseParams cancelPraiseParams) {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "cancelPraise.html";
        requestObject.map.put("appId", cancelPraiseParams.appId);
        requestObject.map.put("sessionId", cancelPraiseParams.sessionId);
        requestObject.map.put("token", cancelPraiseParams.token);
        requestObject.map.put("sourceType", cancelPraiseParams.sourceType);
        requestObject.map.put("sourceId", cancelPraiseParams.sourceId);
        requestObject.map.put("v", cancelPraiseParams.v);
        CancelPraiseDataClass cancelPraiseDataClass = new CancelPraiseDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new CancelPraiseCallBack(postion, cancelPraiseParams), cancelPraiseDataClass);
    }

    /**
     * 普通取消点赞回调函数
     */
    private class CancelPraiseCallBack implements GetDataFromServerCallBackInterface {

        private int postion;

        private DoPraiseParams doPraiseParams;

        public CancelPraiseCallBack(int postion, DoPraiseParams doPraiseParams) {
            this.postion = postion;
            this.doPraiseParams = doPraiseParams;
        }

        @Override
        public void error(String messageString) {
            if (!TextUtils.isEmpty(messageString))
                Toast.makeText(getContext(), messageString, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void success(String info, DataClass dataClass) {
            //说明取消点赞成功了
            if (mMomentsParamsDataClass != null && mMomentsParamsDataClass.size() > postion) {
                // Local values set at once. The detail fetch below overwrites isPraise with the
                // server's value when that reply carries data.
                mMomentsParamsDataClass.get(postion).isPraise = "1";
                mMomentsParamsDataClass.get(postion).isShowCommentAndPraise = false;
                Toast.makeText(getContext(), "取消点赞成功", Toast.LENGTH_SHORT).show();

                MomentsDetailActivity.MomentsTopicDetailParams detailParams = new MomentsDetailActivity.MomentsTopicDetailParams();
                if (mUserMessageDataClass != null) {
                    detailParams.appId = Configs.appId;
                    detailParams.sessionId = mUserMessageDataClass.sessionId;
                    detailParams.token = mUserMessageDataClass.token;
                }
                if (doPraiseParams != null) {
                    detailParams.id = doPraiseParams.id;
                }
                getMomentsDetail(postion, detailParams);
            }
        }

        @Override
        public void finish() {
        }
    }

    /**
     * 单条内容详情
     *
     * @param detailParams
     */
    private void getMomentsDetail(int postion, MomentsDetailActivity.MomentsTopicDetailParams detailParams) {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/getMomentsDetail.html";
        requestObject.map.put("appId", detailParams.appId);
        requestObject.map.put("sessionId", detailParams.sessionId);
        requestObject.map.put("token", detailParams.token);
        requestObject.map.put("id", detailParams.id);
        MomentsDetailDataClass momentsDetailDataClass = new MomentsDetailDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new MomentsDetailCallBack(postion), momentsDetailDataClass);
    }


    /**
     * Writes one moment's fresh detail into the row at the stored index, then broadcasts that row
     * and redraws.
     */
    private class MomentsDetailCallBack implements GetDataFromServerCallBackInterface {

        private int position;

        public MomentsDetailCallBack(int position) {
            this.position = position;
        }

        @Override
        public void error(String messageString) {

        }

        @Override
        public void success(String info, DataClass dataClass) {
            MomentsDetailDataClass momentsDetailDataClass = (MomentsDetailDataClass) dataClass;
            if (mMomentsParamsDataClass.size() <= position) {
                return;
            }
            // Cleared even when the reply has no data, so the row's comment and praise panel is
            // hidden after every successful detail fetch.
            mMomentsParamsDataClass.get(position).isShowCommentAndPraise = false;
            if (momentsDetailDataClass != null && momentsDetailDataClass.data != null) {
                mMomentsParamsDataClass.get(position).userPraise = momentsDetailDataClass.data.userPraise;
                mMomentsParamsDataClass.get(position).isPraise = momentsDetailDataClass.data.isPraise;
                // A non-null praise list replaces the row's praises, even when it is empty.
                if (momentsDetailDataClass.data.praisesDatas != null) {
                    mMomentsParamsDataClass.get(position).praisesDatas.clear();
                    mMomentsParamsDataClass.get(position).praisesDatas.addAll(momentsDetailDataClass.data.praisesDatas);
                }
                // An empty or null comment list in the reply leaves the existing comments in
                // place, while the praise list is replaced whenever the reply has one.
                if (momentsDetailDataClass.data.commentsDatas != null && momentsDetailDataClass.data.commentsDatas.size() > 0) {
                    mMomentsParamsDataClass.get(position).commentsDatas.clear();
                    mMomentsParamsDataClass.get(position).commentsDatas.addAll(momentsDetailDataClass.data.commentsDatas);
                }
            }
            // The patched row is broadcast as an update (isDelMoments false), not a delete, before
            // the adapter redraws.
            sendBroadcast(false, mMomentsParamsDataClass.get(position), position);
            mFindListAdapter.notifyDataSetChanged();
        }

        @Override
        public void finish() {

        }
    }

    /**
     * Packs the row under "momentsdetailreturnparams" and the delete flag under
     * "isdelimtemoments", the keys mBroadcastReceiver reads back.
     */
    private void sendBroadcast(boolean isDelMoments, MomentsParamsDataLisInfo returnParams, int position) {
        Intent intent = new Intent("momentsdetailreturn");
        Bundle bundle = new Bundle();
        bundle.putSerializable("momentsdetailreturnparams", returnParams);
        intent.putExtra("isdelimtemoments", isDelMoments);
        intent.putExtras(bundle);
        // The broadcast is skipped if the fragment is no longer attached when the reply arrives.
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }
    }

    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("momentsdetailreturn");
        //注册广播
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * Applies a broadcast row to this list by matching ids. Example: if the incoming id is "42"
     * and row 3 has id "42", a delete removes row 3, while an update replaces row 3 with the
     * incoming object.
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isDelMoments = intent.getBooleanExtra("isdelimtemoments", false);
            MomentsParamsDataLisInfo returnInfo = (MomentsParamsDataLisInfo) intent.getSerializableExtra("momentsdetailreturnparams");
            // -1 means no row matched. It stays -1 when the incoming row or its id is missing, so
            // neither branch changes the list.
            int adapterID = -1;
            if (mMomentsParamsDataClass != null && returnInfo != null && !TextUtils.isEmpty(returnInfo.id)) {
                for (int i = 0; i < mMomentsParamsDataClass.size(); i++) {
                    // The first matching id wins; rows with an empty id are never matched.
                    if (!TextUtils.isEmpty(mMomentsParamsDataClass.get(i).id) && mMomentsParamsDataClass.get(i).id.equals(returnInfo.id)) {
                        adapterID = i;
                        break;
                    }
                }
            }
            if (isDelMoments) {
                if (adapterID != -1 && mMomentsParamsDataClass.size() > adapterID) {
                    mMomentsParamsDataClass.remove(adapterID);
                    mFindListAdapter.notifyDataSetChanged();
                }
            } else {
                if (returnInfo != null && mMomentsParamsDataClass != null && adapterID >= 0 && mMomentsParamsDataClass.size() > adapterID) {
                    mMomentsParamsDataClass.set(adapterID, returnInfo);
                    mFindListAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Posts the delete for the stored row's id with the current session, and keeps the row's index
     * for the callback.
     */
    private void delMomentsInfo(DelMomentParams mDelMomentParams) {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/delMomentsInfo.html";
        requestObject.map.put("id", mDelMomentParams.momentsParamsDataListnfo.id);
        requestObject.map.put("sessionId", mUserMessageDataClass.sessionId);
        requestObject.map.put("token", mUserMessageDataClass.token);
        DelMomentsInfoDataClass delMomentsInfoDataClass = new DelMomentsInfoDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new DelMomentsInfoCallBack(mDelMomentParams.position), delMomentsInfoDataClass);
    }

    /**
     * 删除最新时光当条消息回调函数
     */

    private class DelMomentsInfoCallBack implements GetDataFromServerCallBackInterface {

        private int position;

        public DelMomentsInfoCallBack(int position) {
            this.position = position;
        }

        @Override
        public void error(String messageString) {
            if (!TextUtils.isEmpty(messageString)) {
                Toast.makeText(getActivity(), messageString, Toast.LENGTH_SHORT).show();
            } else Toast.makeText(getActivity(), Configs.COMMENT_FAIL, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void success(String info, DataClass dataClass) {
            if (mMomentsParamsDataClass != null && mMomentsParamsDataClass.size() > position) {
                mMomentsParamsDataClass.remove(position);
            }
            mFindListAdapter.notifyDataSetChanged();
            if (dataClass != null && !TextUtils.isEmpty(dataClass.msg))
                Toast.makeText(getActivity(), dataClass.msg, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void finish() {
        }
    }
}
