/*
 * Shows a feed of posts in a pull-to-refresh list whose header holds a search box, a publish
 * button and a grid of topics, and lets the user delete, like, unlike and comment on each row. A
 * refresh clears the paging cursor and reloads both the feed and the topics. A load-more sends the
 * id and createTime of the last loaded row as the cursor and appends the new page after dropping
 * rows already shown. Row actions come in through the adapter's OnMomentsInfoCallBack and post
 * requests whose callbacks remember the row position captured when the action started. After a
 * like, unlike or comment, that one row is refreshed by fetching its detail. The session and token
 * live in mUserMessageDataClass, which most request methods re-read first, while the feed and
 * topic requests use whatever was last read.
 */
package com.teltavia.qijiang.find.controller.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.disclose.utils.UserMessageDataClass;
import com.teltavia.qijiang.find.adapter.FindTitleAdapter;
import com.teltavia.qijiang.find.adapter.NewFindAdapter;
import com.teltavia.qijiang.find.adapter.OnMomentsInfoCallBack;
import com.teltavia.qijiang.find.controller.activity.MomentsDetailActivity;
import com.teltavia.qijiang.find.controller.activity.MyZoneActivity;
import com.teltavia.qijiang.find.controller.activity.ReleasePostActivity;
import com.teltavia.qijiang.find.dataclass.CancelPraiseDataClass;
import com.teltavia.qijiang.find.dataclass.CommentsDatasInfo;
import com.teltavia.qijiang.find.dataclass.DelMomentsInfoDataClass;
import com.teltavia.qijiang.find.dataclass.FindPraiseDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsDetailDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;
import com.teltavia.qijiang.find.dataclass.MomentsTopicDataClass;
import com.teltavia.qijiang.find.utils.FindCommentUtils;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.http.RequestCallBack;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.RequestBuilder;
import com.teltavia.qijiang.util.RequestDataAndGetNoteMsg;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One click listener serves the header publish button, the my-zone icon and both buttons of the
 * delete dialog.
 */
public class NewFindFragment extends Fragment implements View.OnClickListener {

    EditText edt_search;
    ImageView btn_publish;
    MyGridView gvTopic;
    View headView;
    NewFindAdapter newFindAdapter;
    private UserMessageDataClass mUserMessageDataClass;
    private FindTitleAdapter mFindTitleAdapter;
    /**
     * Backs the topic grid adapter and holds at most three topics plus one trailing item flagged
     * isLastTopic.
     */
    private ArrayList<MomentsTopicDataClass.MomentsTopicDataListInfo> mTopicListInfo = new ArrayList<MomentsTopicDataClass.MomentsTopicDataListInfo>();
    /**
     * Backs the feed adapter, and every row position passed to the callbacks below is an index
     * into it. It is changed by the feed reply, the delete reply and the detail reply.
     */
    private ArrayList<MomentsParamsDataLisInfo> mMomentsParamsDataClass = new ArrayList<>();
    /**
     * One shared cursor object that onRefresh and onLoadMore change in place before each
     * getMoments call.
     */
    private MomentsParams momentsParams = new MomentsParams(); //获取列表的参数类
    /**
     * Only appId and order are ever assigned, so its other fields go out as null in every topic
     * request.
     */
    private MomentsTopicParams mMomentsTopicParams;
    private DialogView mDialogView;
    private View mDilogNoteView;
    private TextView tvNewsNoteTitle;
    private TextView tvNewsNoteOk;
    private TextView tvNewsNoteCancel;
    /**
     * Holds the row picked for deletion from the moment the dialog is shown until the user
     * confirms.
     */
    private DelMomentParams mDelMomentParams;


    /**
     * Fixes request values before any view exists; listType is set to "a" again in onViewCreated.
     */
    public NewFindFragment() {
        momentsParams.listType = "a";
        mMomentsTopicParams = new MomentsTopicParams();
        mMomentsTopicParams.appId = Configs.appId;
        momentsParams.appId = Configs.appId;
        mMomentsTopicParams.order = "c";

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_publish:
                //判断如果没有登录先登录
                reFreshMessage();
                // The session is read again just above, so a login finished elsewhere is seen
                // here. An empty token sends the user to the login screen instead of the publish
                // screen.
                if (TextUtils.isEmpty(mUserMessageDataClass.token)) {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 103);
                } else {
                    Intent intent = new Intent(getContext(), ReleasePostActivity.class);
                    intent.putExtra("fromWhere", "FROMFIND");
                    // This is started through the host activity, so the 2010 result goes to that
                    // activity's onActivityResult and not to this fragment's.
                    getActivity().startActivityForResult(intent, 2010);
                }
                break;
            case R.id.myzone:
                // When isLogin is false nothing else is done in this branch.
                if (BaseTools.getInstance().isLogin(getActivity())) {
                    Intent intent = new Intent(getContext(), MyZoneActivity.class);
                    getContext().startActivity(intent);
                }
                break;

            case R.id.tvNewsNoteCancel:
                dimissDialog();
                break;
            case R.id.tvNewsNoteOk:
                //点击了确认删除按钮
                delMomentsInfo(mDelMomentParams);
                dimissDialog();
                break;
        }
    }

    /**
     * Re-reads the session, then sends the row id. The row position travels in the callback, which
     * removes that index on success.
     */
    private void delMomentsInfo(DelMomentParams delMomentParams) {
        reFreshMessage();
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/delMomentsInfo.html";
        requestObject.map.put("id", delMomentParams.momentsParamsDataListnfo.id);
        requestObject.map.put("sessionId", mUserMessageDataClass.sessionId);
        requestObject.map.put("token", mUserMessageDataClass.token);
        DelMomentsInfoDataClass dmidc = new DelMomentsInfoDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new DelMomentsInfoCallBack(delMomentParams.position), dmidc);
    }

    private void dimissDialog() {
        // The dialog is built only in onViewCreated, so this check covers a dismiss that comes
        // before the view exists.
        if (mDialogView != null) {
            mDialogView.dismiss();
        }
    }


    /**
     * Reloads the session and token from stored state so requests made after a login carry them.
     */
    private void reFreshMessage() {
        mUserMessageDataClass = BaseTools.getInstance().getSessionIdAndToken(getContext());
        momentsParams.appId = Configs.appId;
    }

    XRecyclerView xrecy;

    ImageView myzone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here so the first refresh started at the end of onViewCreated has a session,
        // because getMoments does not re-read it.
        mUserMessageDataClass = BaseTools.getInstance().getSessionIdAndToken(getContext());
        return inflater.inflate(R.layout.fragment_new_find, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The confirm dialog is inflated once and reused for every delete; its buttons route back
        // to onClick.
        mDilogNoteView = LayoutInflater.from(getContext()).inflate(R.layout.item_deltopic_note, null);
        mDialogView = new DialogView(getContext(), mDilogNoteView);
        tvNewsNoteTitle = (TextView) mDilogNoteView.findViewById(R.id.tvNewsNoteTitle);
        tvNewsNoteTitle.setText("是否删除消息");
        tvNewsNoteOk = (TextView) mDilogNoteView.findViewById(R.id.tvNewsNoteOk);
        tvNewsNoteCancel = (TextView) mDilogNoteView.findViewById(R.id.tvNewsNoteCancel);

        tvNewsNoteOk.setOnClickListener(this);
        tvNewsNoteCancel.setOnClickListener(this);

        xrecy = (XRecyclerView) view.findViewById(R.id.xrecy);
        myzone = (ImageView) view.findViewById(R.id.myzone);
        myzone.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy.setLayoutManager(layoutManager);
        xrecy.setRefreshProgressStyle(22);
        xrecy.setLoadingMoreProgressStyle(7);

        xrecy.setArrowImageView(R.drawable.arrowdown);
        xrecy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // isAdd false makes the reply clear the list, and the empty cursor asks for the
                // first page. The topics are reloaded on each refresh as well.
                momentsParams.isAdd = false;
                momentsParams.lastId = "";
                momentsParams.lastBusinessValue="";
                getMoments(momentsParams);
                getMomentsTopic(mMomentsTopicParams);
            }

            @Override
            public void onLoadMore() {
                // The cursor comes from the last loaded row, e.g. a last row with id 42 sends
                // lastId=42 and its createTime as lastBusinessValue. With an empty list the cursor
                // keeps the values from the last refresh, which are empty.
                if (mMomentsParamsDataClass != null && mMomentsParamsDataClass.size() > 0) {
                    momentsParams.lastId = mMomentsParamsDataClass.get(mMomentsParamsDataClass.size() - 1).id;
                    momentsParams.lastBusinessValue = mMomentsParamsDataClass.get(mMomentsParamsDataClass.size() - 1).createTime;
                }
                momentsParams.isAdd = true;
                getMoments(momentsParams);
            }
        });

        // This header is added to the list below, and the text of its search box is read by every
        // getMoments call.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.item_findlist_head, null);
        edt_search = (EditText) headView.findViewById(R.id.edt_search);
        btn_publish = (ImageView) headView.findViewById(R.id.btn_publish);
        gvTopic = (MyGridView) headView.findViewById(R.id.gvTopic);

        btn_publish.setOnClickListener(this);
        mFindTitleAdapter = new FindTitleAdapter(getContext(), mTopicListInfo, "");
        gvTopic.setAdapter(mFindTitleAdapter);
        momentsParams.listType = "a";

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unspecified and none are accepted too, so an Enter key that reports no specific
                // action also starts a search.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_NONE)) {
                    //处理事件
                    BaseTools.getInstance().closeKeyBoard(edt_search);
                    // Only non-empty text starts a refresh and consumes the event. With empty text
                    // false is returned and no reload happens, so clearing the search needs a pull
                    // to refresh.
                    if (!TextUtils.isEmpty(edt_search.getText())) {
                        // refresh() runs onRefresh, which resets the cursor and sends the current
                        // search text.
                        xrecy.refresh();
                        return true;
                    }
                }
                return false;
            }
        });
        newFindAdapter = new NewFindAdapter(getContext(), mMomentsParamsDataClass, new OnMomentsInfoCallBack() {
            @Override
            public void delMomentsInfo(int postion,MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
                // A new holder is made for each delete request, so a later pick replaces the
                // earlier one before confirmation.
                mDelMomentParams =null;
                mDelMomentParams = new DelMomentParams();
                mDelMomentParams.position = postion;
                mDelMomentParams.momentsParamsDataListnfo = momentsParamsDataLisInfo;
                //显示删除记录的对话框
                mDialogView.show();
            }

            @Override
            public void doPraise(int pos, MomentsParamsDataLisInfo itt) {
                // The like request uses fixed type "0" and sourceType "25". The liked post's
                // author goes in userId, and its id goes in both sourceId and id, the last being
                // used for the row refresh afterwards.
                DoPraiseParams doPraiseParams = new DoPraiseParams();
                if (mUserMessageDataClass != null) {
                    // appId is filled only when a session object is held.
                    doPraiseParams.appId = Configs.appId;
                }
                doPraiseParams.v = "1";

                doPraiseParams.type = "0";
                doPraiseParams.sourceType = "25";
                doPraiseParams.userId = "";
                doPraiseParams.sourceId = "";
                //点赞的标题
                if (!TextUtils.isEmpty(itt.content)) {
                    doPraiseParams.title = itt.content;
                } else {
                    doPraiseParams.title = "綦江-爆料";
                }
                //被点赞人的userId
                doPraiseParams.userId = itt.userId;
                //资讯的id
                doPraiseParams.sourceId = itt.id;
                doPraiseParams.id = itt.id;
                findDoPraise(pos, doPraiseParams);
            }

            @Override
            public void cancelPraise(int pos, MomentsParamsDataLisInfo itt) {
                // Same fixed values as a like, without a title, because cancelPraiseFun does not
                // send one.
                DoPraiseParams doPraiseParams = new DoPraiseParams();
                doPraiseParams.appId = Configs.appId;
                doPraiseParams.v = "1";
                doPraiseParams.type = "0";
                doPraiseParams.sourceType = "25";
                doPraiseParams.userId = "";
                doPraiseParams.sourceId = "";
                //被点赞人的userId
                doPraiseParams.userId = itt.userId;
                //爆料的id
                doPraiseParams.sourceId = itt.id;
                doPraiseParams.id = itt.id;
                cancelPraiseFun(pos, doPraiseParams);
            }

            @Override
            public void commentSave(final int position, final MomentsParamsDataLisInfo itt, CommentsDatasInfo cdi) {


                // Identifies the post for the comment editor. When cdi is given the comment is a
                // reply to that comment and its author; without it the comment goes on the post
                // itself.
                FindCommentUtils.CommentSaveParams saveParams = new FindCommentUtils.CommentSaveParams();
                reFreshMessage();
                if (mUserMessageDataClass != null) {
                    saveParams.appId = Configs.appId;
                    saveParams.sessionId = mUserMessageDataClass.sessionId;
                    saveParams.token = mUserMessageDataClass.token;
                }
                if (itt != null) {
                    saveParams.sourceId = itt.id;
                }
                saveParams.sourceType = "25";
                saveParams.columnsType = "25";
                saveParams.isAnonymous = "false";

                saveParams.v = "1";
                //被回复人的ID
                if (cdi != null) {
                    saveParams.replyId = cdi.replyId;
                    saveParams.passiveReplyName = cdi.userName;
                    saveParams.passiveReplyId = cdi.userId;
                }

                // The editor posts the comment itself. On success only this row is refetched
                // through getMomentsDetail, and on failure the server text or a default message is
                // shown.
                FindCommentUtils.getInstance().showCommentEdit(getActivity(), getView(), saveParams, new FindCommentUtils.CommentResult() {
                    @Override
                    public void onResultSuccess(DataClass dc) {
                        //刷新当前评论
                        MomentsDetailActivity.MomentsTopicDetailParams mTopicDetailParams = new MomentsDetailActivity.MomentsTopicDetailParams();
                        if (mUserMessageDataClass != null) {
                            mTopicDetailParams.appId = Configs.appId;
                            mTopicDetailParams.sessionId = mUserMessageDataClass.sessionId;
                            mTopicDetailParams.token = mUserMessageDataClass.token;
                        }
                        if (itt != null) {
                            mTopicDetailParams.id = itt.id;
                        }
                        getMomentsDetail(position, mTopicDetailParams);
                    }

                    @Override
                    public void onResultFail(String err) {
                        if (!TextUtils.isEmpty(err)) {
                            Toast.makeText(getContext(), err, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), Configs.INTENT_ERROR, Toast.LENGTH_SHORT).show();
                        }
                    }

                });
            }
        });
        // The header is added before the adapter is set, then refresh() triggers the first load of
        // feed and topics through onRefresh.
        xrecy.addHeaderView(headView);
        xrecy.setAdapter(newFindAdapter);

        xrecy.refresh();


    }

    /**
     * Sends only the session, source and version fields. The position and params go to the
     * callback so the row can be refetched after the unlike.
     */
    private void cancelPraiseFun(final int pos, final DoPraiseParams doPraiseParams) {
        reFreshMessage();
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "cancelPraise.html";
        requestObject.map.put("appId", doPraiseParams.appId);
        requestObject.map.put("sessionId", mUserMessageDataClass.sessionId);
        requestObject.map.put("token", mUserMessageDataClass.token);
        requestObject.map.put("sourceType", doPraiseParams.sourceType);
        requestObject.map.put("sourceId", doPraiseParams.sourceId);
        requestObject.map.put("v", doPraiseParams.v);
        CancelPraiseDataClass cpdc = new CancelPraiseDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject,
                new CancelPraiseCallBack(pos, doPraiseParams), cpdc);
    }

    /**
     * Sends the liked user, a title, the type and the source. The position and params go to
     * PraiseCallBack for the success dialog and the row refresh.
     */
    private void findDoPraise(final int pos, final DoPraiseParams doPraiseParams) {
        reFreshMessage();
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "doPraise.html";
        requestObject.map.put("appId", doPraiseParams.appId);
        requestObject.map.put("sessionId", mUserMessageDataClass.sessionId);
        requestObject.map.put("token", mUserMessageDataClass.token);
        requestObject.map.put("userId", doPraiseParams.userId);

        requestObject.map.put("title", doPraiseParams.title);
        requestObject.map.put("type", doPraiseParams.type);
        requestObject.map.put("sourceId", doPraiseParams.sourceId);
        requestObject.map.put("v", doPraiseParams.v);
        requestObject.map.put("sourceType", doPraiseParams.sourceType);
        FindPraiseDataClass fpdc = new FindPraiseDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject,
                new PraiseCallBack(pos, doPraiseParams), fpdc);
    }

    //隐藏刷新动画
    private void stofresh() {
        xrecy.loadMoreComplete();
        xrecy.refreshComplete();
    }

    /**
     * Posts straight through HttpHelper and parses with Gson, unlike the other requests, which go
     * through RequestDataAndGetNoteMsg. userId and topicId are never assigned in this class, so
     * they go out as null.
     */
    private void getMoments(final MomentsParams momentsParams) {
        final Map<String, String> map = new HashMap<>();
        map.put("appId", momentsParams.appId);
        map.put("sessionId", mUserMessageDataClass.sessionId);
        map.put("token", mUserMessageDataClass.token);
        map.put("lastId", momentsParams.lastId);
        map.put("userId", momentsParams.userId);
        map.put("topicId", momentsParams.topicId);
        map.put("lastBusinessValue",momentsParams.lastBusinessValue);
        map.put("listType", momentsParams.listType);
        map.put("search", edt_search.getText().toString());
        HttpHelper.getInstance().post(null, Net.URL + "moments/getMoments.html", map, new RequestCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("QIJIANG", ">>>>>>" + result);
                MomentsParamsDataClass momentsParamsDataClass = GsonUtils.fromJson(result, MomentsParamsDataClass.class);
                // On a refresh the list is cleared before the reply is checked, so it stays empty
                // when the reply carries no rows.
                if (!momentsParams.isAdd) {
                    mMomentsParamsDataClass.clear();
                }
                // A reply counts only with code "0" and a non-empty dataList. A null code field
                // would throw here.
                if (momentsParamsDataClass != null && momentsParamsDataClass.data != null && momentsParamsDataClass.code.equals("0")
                        && momentsParamsDataClass.data.dataList != null && momentsParamsDataClass.data.dataList.size() > 0) {
                    // New rows whose id is already loaded are dropped before appending. After a
                    // refresh the list is empty, so nothing is dropped.
                    mMomentsParamsDataClass.addAll(
                            removeDuplicate(mMomentsParamsDataClass,momentsParamsDataClass.data.dataList));
                    newFindAdapter.notifyDataSetChanged();
                }
                stofresh();
            }

            @Override
            public void onFailure(String msg) {
                // A failed request leaves the list as it was and only stops the spinners.
                stofresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }
    //去除重复数据
    public ArrayList<MomentsParamsDataLisInfo> removeDuplicate(ArrayList<MomentsParamsDataLisInfo> dataList,ArrayList<MomentsParamsDataLisInfo> list){
        for(int j=0;j<dataList.size();j++){
            for(int i=0;i<list.size();i++){
                if(list.get(i).id.equals(dataList.get(j).id)){
                    list.remove(i);
                    i--;
                }
            }
        }
        return list;
    }

    /**
     * Sends only appId and order "c" with real values, plus the session. The reply is handled by
     * MomentsTopicCallBack.
     */
    private void getMomentsTopic(final MomentsTopicParams momentsTopicParams) {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/getMomentsTopic.html";
        requestObject.map.put("appId", momentsTopicParams.appId);
        requestObject.map.put("sessionId", mUserMessageDataClass.sessionId);
        requestObject.map.put("token", mUserMessageDataClass.token);
        requestObject.map.put("configCommonTypeId", momentsTopicParams.configCommonTypeId);
        requestObject.map.put("name", momentsTopicParams.name);
        requestObject.map.put("order", momentsTopicParams.order);
        requestObject.map.put("lastId", momentsTopicParams.lastId);
        requestObject.map.put("lastBusinessValue", momentsTopicParams.lastBusinessValue);

        MomentsTopicDataClass mtdc = new MomentsTopicDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new MomentsTopicCallBack(), mtdc);
    }

    /**
     * isAdd tells the feed reply whether to append the page or replace the list. lastId and
     * lastBusinessValue together form the paging cursor.
     */
    private class MomentsParams {
        private String appId;
        private String lastId;  //当加载下一页时，传上一页最后一条数据的id
        private String userId;
        private String topicId;
        private String listType;
        private String lastBusinessValue;
        public boolean isAdd;
    }

    /**
     * Request values for the topic list. isAdd is not read anywhere in this class.
     */
    private class MomentsTopicParams {

        private String appId;
        private String configCommonTypeId;
        private String name;//话题名称
        private String order;
        private String lastId;
        private String lastBusinessValue;
        public boolean isAdd ;

    }

    /**
     * Removes the row at the index captured when the delete started, if that index is still inside
     * the list, and then shows the server message or a default one.
     */
    private class DelMomentsInfoCallBack implements GetDataFromServerCallBackInterface {
        private int position;

        public DelMomentsInfoCallBack(int position) {
            this.position = position;
        }

        @Override
        public void success(String response, DataClass dataClass) {
            // The bounds check keeps a short list from throwing when rows were removed while the
            // request was in flight.
            if (mMomentsParamsDataClass != null && mMomentsParamsDataClass.size() > position) {
                mMomentsParamsDataClass.remove(position);
            }
            newFindAdapter.notifyDataSetChanged();
            if (dataClass != null && !TextUtils.isEmpty(dataClass.msg)) {
                Toast.makeText(getActivity(), dataClass.msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void error(String err) {
            if (!TextUtils.isEmpty(err)) {
                Toast.makeText(getActivity(), err, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), Configs.COMMENT_FAIL, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void finish() {

        }
    }

    /**
     * Keeps the first three topics of the reply, always followed by one marker item. For example
     * five topics give four cells, while an empty or unparsed reply gives just the marker. The
     * list is cleared on every success, but an error leaves the old grid.
     */
    private class MomentsTopicCallBack implements GetDataFromServerCallBackInterface {

        @Override
        public void success(String response, DataClass dataClass) {
            mTopicListInfo.clear();
            MomentsTopicDataClass momentsTopicDataClass = (MomentsTopicDataClass) dataClass;
            if (momentsTopicDataClass != null &&
                    momentsTopicDataClass.data != null &&
                    momentsTopicDataClass.data.dataList != null &&
                    momentsTopicDataClass.data.dataList.size() > 0) {
                if (momentsTopicDataClass.data.dataList.size() > 3) {

                    for (int i = 0; i < 3; i++) {
                        mTopicListInfo.add(momentsTopicDataClass.data.dataList.get(i));
                    }
                } else {
                    mTopicListInfo.addAll(momentsTopicDataClass.data.dataList);
                }
            }
            // The marker carries only isLastTopic = true and is always the last item handed to the
            // grid adapter.
            MomentsTopicDataClass.MomentsTopicDataListInfo lastTopicInfo = new MomentsTopicDataClass.MomentsTopicDataListInfo();
            lastTopicInfo.isLastTopic = true;
            mTopicListInfo.add(lastTopicInfo);
            mFindTitleAdapter.notifyDataSetChanged();
        }

        @Override
        public void error(String err) {

        }

        @Override
        public void finish() {

        }
    }

    /**
     * Re-reads the session, but the request uses the values already placed in the detail params.
     * The row position goes to MomentsDetailCallBack, which writes the reply into that row.
     */
    private void getMomentsDetail(int position, MomentsDetailActivity.MomentsTopicDetailParams mTopicDetailParams) {
        reFreshMessage();
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/getMomentsDetail.html";
        requestObject.map.put("appId", mTopicDetailParams.appId);
        requestObject.map.put("sessionId", mTopicDetailParams.sessionId);
        requestObject.map.put("token", mTopicDetailParams.token);
        requestObject.map.put("id", mTopicDetailParams.id);

        MomentsDetailDataClass mddc = new MomentsDetailDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new MomentsDetailCallBack(position), mddc);
    }

    /**
     * Builds detail params from the current session and the post id stored in DoPraiseParams.id,
     * then refetches that row.
     */
    private void refreshListData(int pos, DoPraiseParams itt) {
        MomentsDetailActivity.MomentsTopicDetailParams mTopicDetailParams = new MomentsDetailActivity.MomentsTopicDetailParams();
        if (mUserMessageDataClass != null) {
            mTopicDetailParams.appId = Configs.appId;
            mTopicDetailParams.sessionId = mUserMessageDataClass.sessionId;
            mTopicDetailParams.token = mUserMessageDataClass.token;
        }
        if (itt != null) {
            mTopicDetailParams.id = itt.id;
        }
        getMomentsDetail(pos, mTopicDetailParams);
    }

    /**
     * Writes a fetched post detail into the row at the captured position and redraws only that
     * item. If the list has shrunk below that index the reply is ignored.
     */
    private class MomentsDetailCallBack implements GetDataFromServerCallBackInterface {
        private int position;

        public MomentsDetailCallBack(int position) {
            this.position = position;
        }

        @Override
        public void success(String response, DataClass dataClass) {
            MomentsDetailDataClass mddc = (MomentsDetailDataClass) dataClass;
            if (position >= mMomentsParamsDataClass.size()) {
                return;
            }
            // Clears the row's flag for showing its comment and like controls even when the detail
            // is missing.
            mMomentsParamsDataClass.get(position).isShowCommentAndPraise = false;
            if (mddc != null && mddc.data != null) {
                //赋值刷新数据
                mMomentsParamsDataClass.get(position).userPraise = mddc.data.userPraise;
                mMomentsParamsDataClass.get(position).isPraise = mddc.data.isPraise;
                // The like list is replaced from the detail when the reply has one. The comments are
                // replaced only when the reply has some, so an empty reply keeps the current comments.
                if (mddc.data.praisesDatas != null) {
                    mMomentsParamsDataClass.get(position).praisesDatas.clear();
                    mMomentsParamsDataClass.get(position).praisesDatas.addAll(mddc.data.praisesDatas);
                }
                if (mddc.data.commentsDatas != null && mddc.data.commentsDatas.size() > 0) {
                    mMomentsParamsDataClass.get(position).commentsDatas.clear();
                    mMomentsParamsDataClass.get(position).commentsDatas.addAll(mddc.data.commentsDatas);
                }
            }
            // Only this item is redrawn, so other rows keep their state.
            newFindAdapter.notifyItemChanged(position);
        }

        @Override
        public void error(String err) {

        }

        @Override
        public void finish() {

        }
    }

    /**
     * Fields for the like and unlike requests. sourceId and id both carry the post id, and id is
     * read later by refreshListData.
     */
    private class DoPraiseParams {
        private String appId;
        private String userId;//被点赞人的ID
        private String type;
        private String title;
        private String sourceId;
        private String v;
        private String sourceType;
        private String id;
    }

    /**
     * Handles a like reply for the captured row and its params.
     */
    private class PraiseCallBack implements GetDataFromServerCallBackInterface {
        private int postion;
        private DoPraiseParams doPraiseParams;

        public PraiseCallBack(int postion, DoPraiseParams doPraiseParams) {
            this.postion = postion;
            this.doPraiseParams = doPraiseParams;
        }

        @Override
        public void success(String response, DataClass dataClass) {
            FindPraiseDataClass fpdc = (FindPraiseDataClass) dataClass;
            // Nothing happens when the reply or its data is null. A success with a point value
            // other than empty or "0" opens the points dialog, otherwise the server message or a
            // default text is shown. Each success then refetches the row.
            if (fpdc != null && fpdc.data != null) {
                if (fpdc.data != null && fpdc.data.isSuccess) {
                    if (fpdc.data != null && !TextUtils.isEmpty(fpdc.data.point) && !"0".equals(fpdc.data.point)) {
                        UserIntegralSystem.getInstance().createCustomDialog((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                                NewFindFragment.this.getActivity(), "点赞成功", fpdc.data.point);
                    } else if (!TextUtils.isEmpty(fpdc.msg)) {
                        Toast.makeText(getContext(), fpdc.msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
                    }
                    refreshListData(postion,doPraiseParams);
                } else {
                    // Any reply whose isSuccess is false only shows a failure message, with no row
                    // refresh.
                    Toast.makeText(getContext(), "点赞失败", Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        public void error(String err) {
            // Errors with empty text show nothing.
            if (!TextUtils.isEmpty(err)) {
                Toast.makeText(getContext(), err, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void finish() {

        }
    }

    /**
     * Handles an unlike reply for the captured row and its params.
     */
    private class CancelPraiseCallBack implements GetDataFromServerCallBackInterface {
        private int postion;
        private DoPraiseParams doPraiseParams;

        public CancelPraiseCallBack(int postion, DoPraiseParams doPraiseParams) {
            this.postion = postion;
            this.doPraiseParams = doPraiseParams;
        }

        @Override
        public void success(String response, DataClass dataClass) {
            // The reply body is not inspected: any success inside the list bounds updates the row
            // and refetches it. The "1" written here stays until the detail reply replaces
            // isPraise with the server value.
            if (mMomentsParamsDataClass != null && mMomentsParamsDataClass.size() > postion) {
                mMomentsParamsDataClass.get(postion).isPraise = "1";

                mMomentsParamsDataClass.get(postion).isShowCommentAndPraise = false;
                refreshListData(postion, doPraiseParams);
                Toast.makeText(getContext(), "取消点赞成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void error(String err) {
            if (!TextUtils.isEmpty(err)) {
                Toast.makeText(getContext(), err, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void finish() {

        }
    }

    /**
     * Keeps the row index and the row data together between showing the delete dialog and
     * confirming it.
     */
    private class DelMomentParams {
        private MomentsParamsDataLisInfo momentsParamsDataListnfo;
        private int position;
    }
}
