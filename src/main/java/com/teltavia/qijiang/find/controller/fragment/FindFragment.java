/*
 * Drives one "discover" feed screen, chosen by the "find_type" argument, as a pull-to-refresh list
 * of moments with a topic grid in the list header. Each server call first reloads the session id
 * and token through reFreshMessage(), so every request carries the current login state. Feed pages
 * come from getMoments(), which keeps its paging cursor in the shared momentsParams object: a
 * refresh clears the cursor and the list, and load-more sets the cursor from the last row and
 * appends. Praise, cancel-praise and comment actions from the list adapter each end by re-fetching
 * that moment's detail, which patches the matching row in place. Deletion is a two-step flow: the
 * adapter callback stores the pending row in mDelMomentParams and opens the dialog, and the
 * dialog's OK button sends the delete. A local broadcast from the detail screen removes or
 * replaces a row by its id.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.GsonUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.adapter.VideoAdapter;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.disclose.utils.UserMessageDataClass;
import com.teltavia.qijiang.find.adapter.FindListAdapter;
import com.teltavia.qijiang.find.adapter.FindTitleAdapter;
import com.teltavia.qijiang.find.controller.activity.MomentsDetailActivity;
import com.teltavia.qijiang.find.controller.activity.MyZoneActivity;
import com.teltavia.qijiang.find.controller.activity.NewMessageListActivity;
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
import com.teltavia.qijiang.find.view.ShapeImageView;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.http.RequestCallBack;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.DataTools;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.MediaHelp;
import com.teltavia.qijiang.util.RequestBuilder;
import com.teltavia.qijiang.util.RequestDataAndGetNoteMsg;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.view.MyGridView;
import com.teltavia.qijiang.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 美好发现模块
 */

public class FindFragment extends BaseFragement implements View.OnClickListener {

    /**
     * Set to the latest instance whose view was first inflated in onCreateView; later view
     * re-creations of the same fragment do not reassign it.
     */
    public static FindFragment instance;

    private View mView;

    private ImageView ivCallCamera;// 右上角相机标识
    private LinearLayout llReleasePost;// 发布贴子按钮
    private LinearLayout llMyZone;// 相机按钮

    /**
     * Factory that stores the feed type under "find_type"; onCreateView reads it back, falling
     * back to "FIND_SHOOT_PLF" when the argument is absent.
     */
    public static FindFragment getInstance(String fragmentName) {
        FindFragment sf = new FindFragment();
        Bundle bundle = new Bundle();
        bundle.putString("find_type", fragmentName);
        sf.setArguments(bundle);
        return sf;
    }

    /**
     * Sent as "categoryCode" on both feed and topic requests, passed to both adapters and to every
     * started activity, and used to pick the top-right icon.
     */
    private String mFindType;

    /**
     * The view is inflated and initControl() runs only on the first call, so receiver registration
     * and the first network requests happen once per fragment instance even when the view is
     * requested again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (mView == null) {
            instance = this;

            mView = inflater.inflate(R.layout.fragment_find, container, false);

            mFindType = getArguments().getString("find_type", "FIND_SHOOT_PLF");

            initControl();
        }
        // The cached view can still be attached to the container from an earlier pass; Android
        // throws an IllegalStateException when a view that already has a parent is added again, so
        // it is detached first.
        ViewGroup p = (ViewGroup) mView.getParent();
        if (p != null) {
            p.removeView(mView);
        }
        return mView;
    }

    /**
     * 接受通知
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        // Handles the "momentsdetailreturn" action. The delete flag picks between removing the row
        // and replacing it with the serialized moment in "momentsdetailreturnparams".
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isDeleteMoments = intent.getBooleanExtra("isdelimtemoments", false);
            MomentsParamsDataLisInfo mMomentsParamsDataLisInfo = (MomentsParamsDataLisInfo) intent.getSerializableExtra("momentsdetailreturnparams");

            // Stays -1 when the list is null, the extra is missing or has an empty id, or no row
            // has that id; both branches below then leave the list unchanged.
            int replacePositon = -1;
            // Rows are matched by id, not by position, because the list can be refreshed or paged
            // while the detail screen is open; the first matching row wins if ids repeat.
            if (mMomentsParamsDataClass != null && mMomentsParamsDataLisInfo != null && !TextUtils.isEmpty(mMomentsParamsDataLisInfo.id)) {
                for (int i = 0; i < mMomentsParamsDataClass.size(); i++) {
                    if (!TextUtils.isEmpty(mMomentsParamsDataClass.get(i).id) && mMomentsParamsDataClass.get(i).id.equals(mMomentsParamsDataLisInfo.id)) {
                        replacePositon = i;
                        break;
                    }
                }
            }
            // 判断是否是删除回来的
            if (isDeleteMoments) {// 删除
                // Removal keeps the other rows in their order; the adapter shares this list, so
                // notifying it is enough to redraw.
                if (replacePositon != -1 && mMomentsParamsDataClass.size() > replacePositon) {
                    if (mMomentsParamsDataClass.size() > 0) {
                        try {
                            mMomentsParamsDataClass.remove(replacePositon);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mFindListAdapter.notifyDataSetChanged();
                }

            } else {// 刷新
                // Replaces the whole row object, so any local-only state on the old row, such as
                // isShowCommentAndPraise, takes whatever value the returned object carries.
                if (mMomentsParamsDataLisInfo != null) {
                    if (mMomentsParamsDataClass != null) {
                        if (replacePositon >= 0 && mMomentsParamsDataClass.size() > replacePositon) {
                            mMomentsParamsDataClass.set(replacePositon, mMomentsParamsDataLisInfo);
                            mFindListAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }

        }
    };
    private MyGridView gvTopic;// 话题
    private FindTitleAdapter mFindTitleAdapter;// 话题适配
    private XListView xlvFind;// 列表
    private FindListAdapter mFindListAdapter;// 列表适配
    private View mHeadView;
    /**
     * Shared paging state for getMoments(): lastId and lastBusinessValue form the cursor, and
     * isAdd tells the reply whether to append or replace.
     */
    private MomentsParams momentsParams;
    private ArrayList<MomentsTopicDataClass.MomentsTopicDataListInfo> mTopicListInfo;
    /**
     * Backs FindListAdapter directly; every change here must be followed by notifyDataSetChanged()
     * for the list to redraw.
     */
    private ArrayList<MomentsParamsDataLisInfo> mMomentsParamsDataClass;
    private UserClass user;
    private SettingClass settingClass;
    private View mNewMessage;
    private TextView tvNewMessageNum;
    private ShapeImageView ivNewMessagePic;
    private LinearLayout llNewMessage;
    private DialogView mDialogView;
    private View mDilogNoteView;
    /**
     * Topic request parameters; only appId and order are set here, and the other fields go into
     * the request as they are.
     */
    private MomentsTopicParams mMomentsTopicParams;
    private TextView tvNewsNoteTitle;
    private TextView tvNewsNoteOk;
    private TextView tvNewsNoteCancel;
    private UserMessageDataClass mUserMessageDataClass;
    private SimpleDateFormat sdf;
    /**
     * Holds the creation time formatted with sdf, e.g. "2020-01-05 14:03:09".
     */
    private String lastUpdateTimeRf = "";
    /**
     * Cleared in MomentsCallBack.finish(); nothing shown here sets it to true.
     */
    private boolean isLoading;
    private String sessionId = "";
    private String token = "";
    
    ImageButton btn_publish;
    /**
     * Set to "MyZoneActivity" when that screen is opened, so the next onResume refreshes the feed
     * once and then clears it.
     */
    private String jumptowhere = null;// 跳转到的页面

    EditText edt_search;
    /**
     * Must run after mView is inflated and mFindType is read, because it looks up views inside
     * mView and loads the icon by type. Ends by hiding the list, showing a progress dialog and
     * sending the first topic and feed requests.
     */
    private void initControl() {

        // 注册广播
        registerBoradcastReceiver();

        // 实例化美好时刻接收参数
        momentsParams = new MomentsParams();

        // Created before reFreshMessage(), which writes appId into momentsParams and would throw
        // if that object were still null.
        mMomentsTopicParams = new MomentsTopicParams();

        reFreshMessage();

        mHeadView = LayoutInflater.from(mContext).inflate(
                R.layout.item_findlist_head, null);
        mNewMessage = LayoutInflater.from(mContext).inflate(
                R.layout.item_newmessage, null);

        // The search box lives in the list header, so its text is read by getMoments() on every
        // request, including load-more pages.
        edt_search = (EditText) mHeadView.findViewById(R.id.edt_search);
        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the box forces the soft keyboard open through BaseTools.
                BaseTools.getInstance().forceOpenSoftKeyboard(getContext(), edt_search);
            }
        });

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the hardware Enter key, and the other two cover keyboards that
                // report no action or a search action; all three close the keyboard and restart
                // the feed from the first page with the current search text.
                if (actionId == EditorInfo.IME_NULL ||
                        actionId == EditorInfo.IME_ACTION_NONE ||
                        actionId == EditorInfo.IME_ACTION_SEARCH) {

                    BaseTools.getInstance().closeKeyBoard(edt_search);

                    onRefreshMoments();
                    // Returning true consumes the key so the editor does not also handle it.
                    return true;
                }
                return false;
            }
        });


        // One confirmation dialog is built up front and reused for every delete; its OK button
        // sends the request for whichever row mDelMomentParams holds at that moment.
        mDilogNoteView = LayoutInflater.from(mContext).inflate(
                R.layout.item_deltopic_note, null);
        mDialogView = new DialogView(mContext, mDilogNoteView);

        btn_publish = (ImageButton) mHeadView.findViewById(R.id.btn_publish);
        btn_publish.setOnClickListener(this);
        tvNewsNoteTitle = (TextView) mDilogNoteView
                .findViewById(R.id.tvNewsNoteTitle);
        tvNewsNoteTitle.setText("是否删除消息");
        tvNewsNoteOk = (TextView) mDilogNoteView
                .findViewById(R.id.tvNewsNoteOk);
        tvNewsNoteCancel = (TextView) mDilogNoteView
                .findViewById(R.id.tvNewsNoteCancel);
        tvNewsNoteOk.setOnClickListener(this);
        tvNewsNoteCancel.setOnClickListener(this);

        // 实例化美好话题集合
        mTopicListInfo = new ArrayList<MomentsTopicDataClass.MomentsTopicDataListInfo>();
        //列表类型
        momentsParams.listType = "a";
        // Topic order "c" and list type "a" are sent to the server unchanged.
        mMomentsTopicParams.appId = Configs.appId;
        mMomentsTopicParams.order = "c";

        gvTopic = (MyGridView) mHeadView.findViewById(R.id.gvTopic);

        xlvFind = (XListView) mView.findViewById(R.id.xlvFind);
        // The same pattern formats both lastUpdateTimeRf and the header refresh label.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        lastUpdateTimeRf = sdf.format(new Date());
        xlvFind.setPullLoadEnable(true);
        xlvFind.setPullRefreshEnable(true);
        // The footer starts hidden and is hidden again by stopLoadAndRegresh() after every feed
        // reply.
        xlvFind.mFooterView.hide();
        String nowTime = sdf.format(new Date());
        xlvFind.setRefreshTime(nowTime);
        xlvFind.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                onRefreshMoments();
            }

            // Uses the last row's id and createTime as the cursor; with an empty list the cursor
            // from the previous request stays as it was, which after a refresh is the empty
            // cursor.
            @Override
            public void onLoadMore() {
                if (mMomentsParamsDataClass != null
                        && mMomentsParamsDataClass.size() > 0) {
                    momentsParams.lastId = mMomentsParamsDataClass.get(mMomentsParamsDataClass.size() - 1).id;
                    momentsParams.lastBusinessValue = mMomentsParamsDataClass.get(mMomentsParamsDataClass.size() - 1).createTime;

                }
                // isAdd stays true on the shared object until onRefreshMoments() resets it, and
                // the feed reply reads it when it arrives, not when the request is sent.
                momentsParams.isAdd = true;
                getMoments(momentsParams);
            }
        });

        // 右上角相机标识
        ivCallCamera = (ImageView) mView.findViewById(R.id.ivCallCamera);
        // Only these two feed types change the icon; any other type keeps the image from the
        // layout.
        if ("FIND_PLF".equals(mFindType)) {
            GlideImageLoader.getInstance().loadImage("drawable://" + R.drawable.mytopic,
                    ivCallCamera, R.drawable.mytopic);
        } else if ("FIND_SHOOT_PLF".equals(mFindType)) {
            GlideImageLoader.getInstance().loadImage("drawable://" + R.drawable.icon_myzone_suishoupai,
                    ivCallCamera, R.drawable.icon_myzone_suishoupai);
        }
        // 发布按钮
        llReleasePost = (LinearLayout) mView.findViewById(R.id.llReleasePost);
        // 相机按钮
        llMyZone = (LinearLayout) mView.findViewById(R.id.llMyZone);

        ivNewMessagePic = (ShapeImageView) mNewMessage
                .findViewById(R.id.ivNewMessagePic);
        tvNewMessageNum = (TextView) mNewMessage
                .findViewById(R.id.tvNewMessageNum);
        llNewMessage = (LinearLayout) mNewMessage
                .findViewById(R.id.llNewMessage);
        // 实例化美好美好集合
        mMomentsParamsDataClass = new ArrayList<MomentsParamsDataLisInfo>();

        // 设置新消息列表是否显示
        isShowNewMessage();

        llNewMessage.setOnClickListener(this);
        // The adapter receives the same list instance and the delete, praise and comment callback;
        // the last two arguments are passed through as given.
        mFindListAdapter = new FindListAdapter(mContext,
                mMomentsParamsDataClass, onMomentsInfoCallBack, 3,mFindType);
        mFindTitleAdapter = new FindTitleAdapter(mContext, mTopicListInfo,mFindType);
        // The header holds the search box, publish button and topic grid, so it scrolls with the
        // feed.
        xlvFind.addHeaderView(mHeadView);
        xlvFind.setAdapter(mFindListAdapter);
        gvTopic.setAdapter(mFindTitleAdapter);
        llMyZone.setOnClickListener(this);
        llReleasePost.setOnClickListener(this);
        ivCallCamera.setOnClickListener(this);

        // The list stays hidden until the topic request finishes, while the progress dialog is
        // dismissed by the first feed reply or failure.
        showProgressDialog();
        xlvFind.setVisibility(View.GONE);
        getMomentsTopic(mMomentsTopicParams);
        getMoments(momentsParams);

    }

    /**
     * Unregisters the receiver that initControl() registered; the pairing holds only because
     * initControl() runs once per instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        mContext.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 隐藏对话框
     */
    private void dimissDialog() {
        if (mDialogView != null) {
            mDialogView.dismiss();
        }

    }

    /**
     * Stops every video player when the fragment pauses, so playback does not continue off screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();

    }

    /**
     * 下拉刷新数据
     */
    private void onRefreshMoments() {
        // Resetting isAdd and the cursor makes the reply replace the list with the first page; the
        // topic grid is reloaded at the same time.
        momentsParams.isAdd = false;
        momentsParams.lastId = "";
        momentsParams.lastBusinessValue = "";
        reFreshMessage();
        getMoments(momentsParams);
        getMomentsTopic(mMomentsTopicParams);
    }

    /**
     * Runs every time the fragment resumes: it re-reads the new-message setting, refreshes once
     * after a MyZone visit, applies the saved video pause state and re-filters the current rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        isShowNewMessage();
        if (!TextUtils.isEmpty(jumptowhere) && jumptowhere.equals("MyZoneActivity")) {
            onRefreshMoments();
        }
        jumptowhere = null;
        /**
         * 处理息屏时视频播放
         */
        boolean videopause = (Boolean) SPreferencesmyy.getData(mContext, "videopause", false);
        // Both flags default to false; either being true pauses video, and the screen-off flag is
        // then cleared so it applies to one resume only.
        boolean screenOffStopVideo = (Boolean) SPreferencesmyy.getData(mContext, "screenOffStopVideo", false);
        if (videopause == true || screenOffStopVideo == true) {
            VideoAdapter.setVideoPause();//暂停
            SPreferencesmyy.getData(mContext, "videopause", true);
            SPreferencesmyy.setData(mContext, "screenOffStopVideo", false);
        } else {
            SPreferencesmyy.getData(mContext, "videopause", false);
            VideoAdapter.setVideoPlay(0);//播放
        }

        // The rows are copied first because the list is cleared before filtering, and filtering
        // the cleared list would return nothing; the filtered copy is then written back into the
        // same list instance the adapter holds.
        if (mMomentsParamsDataClass != null && mMomentsParamsDataClass.size() > 0) {
            ArrayList<MomentsParamsDataLisInfo> oldList = new ArrayList<MomentsParamsDataLisInfo>();
            oldList.addAll(mMomentsParamsDataClass);
            mMomentsParamsDataClass.clear();
            mMomentsParamsDataClass.addAll(DataTools.filterSSPNews(oldList));
            mFindListAdapter.notifyDataSetChanged();
        }
    }

    // 控制新消息是否显示
    private void isShowNewMessage() {
        // Reads the settings row with id 1; isNoNewMessage equal to 1 hides the new-message entry,
        // and any other value shows it.
        SettingDao settingDao = new SettingDao(mContext);
        settingClass = settingDao.queryForId(1);
        //如果控制消息的是否提示新消息
        if (settingClass.isNoNewMessage == 1) {
            llNewMessage.setVisibility(View.GONE);
        } else {

            llNewMessage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reacts only when the fragment becomes visible again; a null view means onCreateView has
        // not run yet, so there is nothing to refresh.
        if (!hidden) {
            if (mView == null) {

                return;
            }
            setReFreshData();
        }
    }

    private void setReFreshData() {
        UserMessageDataClass userMessageDataClass = BaseTools.getInstance().getSessionIdAndToken(mContext);
        // Refreshes when the stored and current tokens are both non-empty and differ, meaning
        // another account logged in, or when the current token is empty. Example: stored "a1" and
        // current "b2" refresh; stored "a1" and current "a1" do not.
        if ((userMessageDataClass != null && mUserMessageDataClass != null
                && !TextUtils.isEmpty(userMessageDataClass.token) && !TextUtils.isEmpty(mUserMessageDataClass.token) && !mUserMessageDataClass.token.equals(userMessageDataClass.token))
                || TextUtils.isEmpty(userMessageDataClass.token)) {
            reFreshMessage();
            onRefreshMoments();
        }
    }

    private void reFreshMessage() {
        // Reloads the session and token from local storage each time, so callers that send
        // requests after it use the newest login; appId is also written into momentsParams here.
        mUserMessageDataClass = BaseTools.getInstance().getSessionIdAndToken(mContext);
        momentsParams.appId = Configs.appId;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Both publish buttons share this branch; a missing token sends the user to login with
            // request code 103 instead of the publish screen.
            case R.id.llReleasePost://发布按钮
            case R.id.btn_publish://发布按钮

            {
                //重新获取本地时候保存userId
                reFreshMessage();
                //没有登录就去登录
                if (TextUtils.isEmpty(mUserMessageDataClass.token)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent, 103);
                    return;
                }

                // Started from the host activity with code 2010, so the result is delivered to
                // that activity; this fragment's onActivityResult has no case for 2010.
                Intent intent = new Intent(mContext, ReleasePostActivity.class);
                intent.putExtra("fromWhere", "FROMFIND");
                intent.putExtra("find_type", mFindType);
                //发布成功后刷新数据
                ((Activity) mContext).startActivityForResult(intent, 2010);
            }
            break;

            // isLogin() decides whether to open MyZone; when it is false nothing is opened and
            // jumptowhere is not set.
            case R.id.ivCallCamera:

                if (BaseTools.getInstance().isLogin((Activity) mContext)) {

                    Intent intent = new Intent(mContext, MyZoneActivity.class);
                    intent.putExtra("find_type", mFindType);
                    mContext.startActivity(intent);
                    jumptowhere = "MyZoneActivity";
                }

                break;


            case R.id.llMyZone:
                if (BaseTools.getInstance().isLogin((Activity) mContext)) {

                    Intent intent = new Intent(mContext, MyZoneActivity.class);
                    //我的区域类型(专栏/行家/随手拍);关注列表优化标识
                    intent.putExtra("find_type", mFindType);
                    mContext.startActivity(intent);
                    jumptowhere = "MyZoneActivity";
                }
                break;

            // 消息列表
            case R.id.llNewMessage: {
                // Request code 1011 lets onActivityResult hide the new-message entry once the
                // message list returns RESULT_OK.
                Intent intent = new Intent(mContext, NewMessageListActivity.class);
                intent.putExtra("find_type", mFindType);
                startActivityForResult(intent, 1011);
            }
            break;
            // 对话框按钮点击
            case R.id.tvNewsNoteCancel: {
                dimissDialog();
            }
            break;
            case R.id.tvNewsNoteOk: {
                // Deletes the row recorded by the adapter callback before the dialog was shown,
                // then closes the dialog without waiting for the reply.
                delMomentsInfo(mDelMomentParams);
                dimissDialog();
            }
            break;

            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                // After a successful login only the cached session is reloaded; the feed is not
                // refreshed here.
                case 103://登录返回
                    mUserMessageDataClass = BaseTools.getInstance().getSessionIdAndToken(mContext);

                    break;
                case 1011://跳转到新消息成功
                    llNewMessage.setVisibility(View.GONE);
                    break;

                case 1017:
                    //跳转回来时恢复播放进度
                    try {
                        // Restores playback to the "position" extra, default 0; any exception,
                        // including one from a null data intent, is caught and printed.
                        MediaHelp.getInstance().seekTo(data.getIntExtra("position", 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 描述:美好时刻网络请求.
     *
     * @param momentsParams the moments params
     */
    private void getMoments(final MomentsParams momentsParams) {
        // Reloads the token first, so a page requested right after login or logout uses the
        // current session.
        reFreshMessage();
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", momentsParams.appId);
        map.put("sessionId", mUserMessageDataClass.sessionId);
        map.put("token", mUserMessageDataClass.token);
        map.put("v", "1");
        // Cursor, user and topic filters are added only when non-empty, so the first page is a
        // request without lastId or lastBusinessValue.
        if (!TextUtils.isEmpty(momentsParams.lastId)) {
            map.put("lastId", momentsParams.lastId);
        }
        if (!TextUtils.isEmpty(momentsParams.userId)) {
            map.put("userId", momentsParams.userId);
        }
        if (!TextUtils.isEmpty(momentsParams.topicId)) {
            map.put("topicId", momentsParams.topicId);
        }
        if(!TextUtils.isEmpty(momentsParams.lastBusinessValue)){
            map.put("lastBusinessValue", momentsParams.lastBusinessValue);
        }
        map.put("listType", momentsParams.listType);
        if (!TextUtils.isEmpty(edt_search.getText().toString())) {
            map.put("search", edt_search.getText().toString());
        }
        map.put("search", edt_search.getText().toString());
        // Every feed request is limited to this fragment's category.
        map.put("categoryCode", mFindType);


        // Posts directly through HttpHelper and parses the JSON itself, unlike the other requests
        // here, which go through RequestDataAndGetNoteMsg with a callback interface.
        HttpHelper.getInstance().post(null, Net.URL + "moments/getMoments.html", map, new RequestCallBack() {


            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String error) {
                // A failure keeps the current rows and only ends the pull, load-more and progress
                // states.
                stopLoadAndRegresh(xlvFind);

            }

            @Override
            public void onSuccess(String result) {
                MomentsParamsDataClass data = GsonUtils.fromJson(result, MomentsParamsDataClass.class);

                // On refresh the list is cleared before the response code is checked, so a refresh
                // whose reply is not code "0" or has no data leaves the list empty.
                if (!momentsParams.isAdd) {

                    mMomentsParamsDataClass.clear();
                }
                if (null != data && null != data.data && data.code.equals("0")) {
                    if (data.data.dataList != null && data.data.dataList.size() > 0) {

                        // New rows pass through DataTools.filterSSPNews before being appended, the
                        // same filter onResume applies to the whole list.
                        mMomentsParamsDataClass.addAll(DataTools.filterSSPNews(data.data.dataList));
                    }
                }
                mFindListAdapter.notifyDataSetChanged();
                stopLoadAndRegresh(xlvFind);
            }

        });


    }

    /**
     * Ends both pull states, hides the footer and dismisses the progress dialog; feed replies call
     * it on success and on failure.
     */
    private void stopLoadAndRegresh(XListView xListView) {
        if (xListView != null) {
            xListView.stopLoadMore();
            xListView.stopRefresh();
            xListView.mFooterView.hide();
        }
        dismissProgressDialog();
    }

    /**
     * Feed callback for the RequestDataAndGetNoteMsg path: on code "0" it clears the list unless
     * isAdd is set, appends rows without filtering, and hands the list back to the adapter with
     * setData.
     */
    private class MomentsCallBack implements
            GetDataFromServerCallBackInterface {
        /**
         * Fixed when the callback is created, so the reply cannot be affected by later changes to
         * momentsParams.isAdd.
         */
        private boolean isAdd;

        public MomentsCallBack(boolean isAdd) {
            this.isAdd = isAdd;
        }

        @Override
        public void success(String msg, DataClass dc) {
            Log.e("QIJIANG", ">>>>>>" + msg);
            MomentsParamsDataClass data = GsonUtils.fromJson(msg, MomentsParamsDataClass.class);
            if (null != data && null != data.data && data.code.equals("0")) {
                if (!isAdd) {
                    mMomentsParamsDataClass.clear();
                }
                if (data.data.dataList != null && data.data.dataList.size() > 0) {
                    mMomentsParamsDataClass.addAll(data.data.dataList);
                    Log.e("QIJIANG", ">>>>>>" + data.data.dataList.size());
                }
                mFindListAdapter.setData(mMomentsParamsDataClass);
                Log.e("QIJIANG", (isAdd ? "加载更多" : "下拉刷新") + mMomentsParamsDataClass.size());
            }

        }

        @Override
        public void error(String msg) {
            if (!TextUtils.isEmpty(msg)) {
                showToast("网络不佳");
            } else {
                showToast(Configs.NOREQUESTDATA);
            }
        }

        /**
         * Runs after success or error, so the loading flag and list states are reset in both
         * cases.
         */
        @Override
        public void finish() {
            isLoading = false;
            stopLoadAndRegresh(xlvFind);
        }

    }

    /**
     * Holds the row picked for deletion between the adapter callback and the dialog's OK button;
     * position is the index at the time the dialog opened.
     */
    private class DelMomentParams {
        private MomentsParamsDataLisInfo momentsParamsDataListnfo;
        private int position;
    }

    private DelMomentParams mDelMomentParams;

    /**
     * Adapter callbacks; each receives the row index and its data object, and each server action
     * it starts ends by refreshing that row.
     */
    private FindListAdapter.OnMomentsInfoCallBack onMomentsInfoCallBack = new FindListAdapter.OnMomentsInfoCallBack() {

        @Override
        public void delMomentsInfo(final int postion, final MomentsParamsDataLisInfo momentsParamsDataLisInfo) {

            // A new holder replaces the previous one, so only the most recently chosen row can be
            // deleted from the dialog.
            mDelMomentParams = null;
            mDelMomentParams = new DelMomentParams();
            mDelMomentParams.position = postion;
            mDelMomentParams.momentsParamsDataListnfo = momentsParamsDataLisInfo;
            mDialogView.show();
        }

        @Override
        public void doPraise(final int position,
                             MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
            DoPraiseParams mDoPraiseParams = new DoPraiseParams();
            // appId is set only when a session object is loaded; otherwise it is sent as null.
            if (mUserMessageDataClass != null) {

                mDoPraiseParams.appId = Configs.appId;

            }

            mDoPraiseParams.v = "1";//接口版本号
            mDoPraiseParams.type = "0";
            mDoPraiseParams.sourceType = "25";
            mDoPraiseParams.userId = "";
            mDoPraiseParams.sourceId = "";
            // An empty moment text falls back to a fixed title, so the praise request always has a
            // non-null title.
            if (!TextUtils.isEmpty(momentsParamsDataLisInfo.content)) {
                mDoPraiseParams.title = momentsParamsDataLisInfo.content;

            } else {
                mDoPraiseParams.title = "綦江-爆料";
            }
            // The userId and sourceId set to "" above are always overwritten here, with the author
            // id and the moment id; id is what refreshListData() uses afterwards to re-fetch the
            // row.
            mDoPraiseParams.userId = momentsParamsDataLisInfo.userId;
            mDoPraiseParams.sourceId = momentsParamsDataLisInfo.id;
            mDoPraiseParams.id = momentsParamsDataLisInfo.id;

            findDoPraise(position, mDoPraiseParams);
        }

        @Override
        public void cancelPraise(int position,
                                 MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
            // Builds the same parameters as doPraise minus the title; cancelPraiseFun() sends only
            // appId, sourceType, sourceId and v with the session.
            DoPraiseParams mDoPraiseParams = new DoPraiseParams();
            mDoPraiseParams.appId = Configs.appId;
            mDoPraiseParams.v = "1";
            mDoPraiseParams.type = "0";
            mDoPraiseParams.sourceType = "25";
            mDoPraiseParams.userId = "";
            mDoPraiseParams.sourceId = "";
            mDoPraiseParams.userId = momentsParamsDataLisInfo.userId;
            mDoPraiseParams.sourceId = momentsParamsDataLisInfo.id;
            mDoPraiseParams.id = momentsParamsDataLisInfo.id;

            cancelPraiseFun(position, mDoPraiseParams);
        }

        @Override
        public void commentSave(final int position,
                                final MomentsParamsDataLisInfo momentsParamsDataLisInfo,
                                final CommentsDatasInfo commentsDatasInfo) {

            FindCommentUtils.CommentSaveParams commentSaveParams = new FindCommentUtils.CommentSaveParams();
            // Reloaded before reading sessionId and token, so the comment is sent as the currently
            // logged-in user.
            reFreshMessage();
            if (mUserMessageDataClass != null) {
                commentSaveParams.appId = Configs.appId;
                commentSaveParams.sessionId = mUserMessageDataClass.sessionId;
                commentSaveParams.token = mUserMessageDataClass.token;
            }
            if (momentsParamsDataLisInfo != null) {
                commentSaveParams.sourceId = momentsParamsDataLisInfo.id;
            }

            commentSaveParams.sourceType = "25";//发现
            commentSaveParams.columnsType = "25";
            commentSaveParams.isAnonymous = "false";
            commentSaveParams.v = "1";
            // 回复某条评论时带上被回复人
            if (commentsDatasInfo != null) {
                // A non-null comment means a reply to that comment, so its reply id, author name
                // and author id are sent; a null comment posts a top-level comment.
                commentSaveParams.replyId = commentsDatasInfo.replyId;
                commentSaveParams.passiveReplyName = commentsDatasInfo.userName;
                commentSaveParams.passiveReplyId = commentsDatasInfo.userId;
            }

            // FindCommentUtils shows the input and sends the comment; success re-fetches the
            // moment's detail, so the new comment appears through MomentsDetailCallBack and not by
            // a local insert.
            FindCommentUtils.getInstance().showCommentEdit((Activity) mContext, mView, commentSaveParams, new FindCommentUtils.CommentResult() {
                @Override
                public void onResultSuccess(DataClass dc) {

                    MomentsDetailActivity.MomentsTopicDetailParams mMomentsTopicDetailParams = new MomentsDetailActivity.MomentsTopicDetailParams();

                    if (mUserMessageDataClass != null) {
                        mMomentsTopicDetailParams.appId = Configs.appId;
                        mMomentsTopicDetailParams.sessionId = mUserMessageDataClass.sessionId;
                        mMomentsTopicDetailParams.token = mUserMessageDataClass.token;
                    }
                    if (momentsParamsDataLisInfo != null) {
                        mMomentsTopicDetailParams.id = momentsParamsDataLisInfo.id;
                    }
                    getMomentsDetail(position, mMomentsTopicDetailParams);


                }

                // Shows the server message, or the generic error text when it is empty.
                @Override
                public void onResultFail(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg);
                    } else {
                        showToast(Configs.INTENT_ERROR);
                    }
                }
            });
        }

    };

    /**
     * Mutable request state shared by refresh and load-more; both use the same instance, so a
     * refresh started during a load-more changes the cursor and isAdd the pending reply will read.
     */
    @SuppressWarnings("hiding")
    private class MomentsParams {
        private String lastId;
        private String appId;
        private String userId;
        private String topicId;
        /**
         * 美好时刻列表时间条件
         */
        private String lastBusinessValue;

        /**
         * 列表类型
         */
        private String listType;
          /**
           * True means the reply appends to the list; false means it replaces it.
           */
          public boolean isAdd;//是否为加载更多
    }

    @SuppressWarnings("unused")
    private class MomentsTopicParams {
        private String appId;
        private String configCommonTypeId;
        private String name;
        private String order;
        private String lastId;
        private String lastBusinessValue;

        private boolean isAdd;
    }

    /**
     * Shows at most four grid cells: lists longer than four become the first three topics plus a
     * marker cell, and shorter lists are shown in full. Example: 7 topics give topics 0, 1 and 2
     * and a marker with isLastTopic true; exactly 4 topics are shown as they are.
     */
    private class MomentsTopicCallBack implements
            GetDataFromServerCallBackInterface {

        @Override
        public void success(String msg, DataClass dc) {
            // Cleared before the check, so an empty or failed reply also empties the grid data,
            // and the grid is then hidden.
            mTopicListInfo.clear();
            MomentsTopicDataClass topicDataClass = (MomentsTopicDataClass) dc;
            if (null != topicDataClass && null != topicDataClass.data
                    && null != topicDataClass.data.dataList
                    && topicDataClass.data.dataList.size() > 0) {

                if (gvTopic != null) {
                    gvTopic.setVisibility(View.VISIBLE);
                }
                if (topicDataClass.data.dataList.size() > 4) {
                    for (int i = 0; i <= 2; i++) {
                        mTopicListInfo.add(topicDataClass.data.dataList.get(i));
                    }

                    MomentsTopicDataClass.MomentsTopicDataListInfo info = new MomentsTopicDataClass.MomentsTopicDataListInfo();
                    info.isLastTopic = true;
                    mTopicListInfo.add(info);
                } else {
                    mTopicListInfo.addAll(topicDataClass.data.dataList);
                }

                mFindTitleAdapter.notifyDataSetChanged();
            } else {
                if (gvTopic != null) {
                    gvTopic.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void error(String msg) {
            if (!TextUtils.isEmpty(msg)) {
                showToast("网络不佳");
            } else {
                showToast(Configs.NOREQUESTDATA);
            }
        }

        /**
         * The feed list is made visible here, so it first appears only after the topic request has
         * finished, whether it succeeded or failed.
         */
        @Override
        public void finish() {

            xlvFind.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 描述: 美好话题网路请求.
     *
     * @param mMomentsTopicParams the moments topic params
     */
    private void getMomentsTopic(MomentsTopicParams mMomentsTopicParams) {
        // Reloads the session so the topic request carries the current token.
        reFreshMessage();
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/getMomentsTopic.html";
        requestObject.map.put("appId", mMomentsTopicParams.appId);
        requestObject.map.put("sessionId", mUserMessageDataClass.sessionId);
        requestObject.map.put("token", mUserMessageDataClass.token);
        requestObject.map.put("configCommonTypeId",
                mMomentsTopicParams.configCommonTypeId);
        requestObject.map.put("name", mMomentsTopicParams.name);
        requestObject.map.put("order", mMomentsTopicParams.order);
        requestObject.map.put("lastId", mMomentsTopicParams.lastId);
        // useType is sent as the integer 0, and the other fields are put as they stand, including
        // ones that are still null.
        requestObject.map.put("useType", 0);
        requestObject.map.put("lastBusinessValue",
                mMomentsTopicParams.lastBusinessValue);
        requestObject.map.put("categoryCode", mFindType);
        // The empty data object tells RequestDataAndGetNoteMsg which type to fill;
        // MomentsTopicCallBack casts the filled object back to MomentsTopicDataClass.
        MomentsTopicDataClass dc = new MomentsTopicDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(
                requestObject, new MomentsTopicCallBack(), dc);
    }

    /**
     * Removes the row at the position captured when the delete dialog was opened, and only if that
     * index is still inside the list.
     */
    private class DelMomentsInfoCallBack implements
            GetDataFromServerCallBackInterface {
        private int position;

        public DelMomentsInfoCallBack(int postion) {

            this.position = postion;
        }

        @Override
        public void success(String msg, DataClass dc) {

            if (mMomentsParamsDataClass != null && mMomentsParamsDataClass.size() > position) {
                mMomentsParamsDataClass.remove(position);
            }
            mFindListAdapter.notifyDataSetChanged();

            // Shows the server's message when there is one, otherwise a default success text.
            if (dc != null && !TextUtils.isEmpty(dc.msg)) {
                showToast(dc.msg);
            } else {
                showToast("删除成功");
            }

        }

        @Override
        public void error(String msg) {
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            } else {
                showToast(Configs.COMMENT_FAIL);
            }
        }

        @Override
        public void finish() {

        }

    }

    /**
     * 描述:删除美好时刻.
     *
     * @param mDelMomentParams the del moment params
     */
    private void delMomentsInfo(DelMomentParams mDelMomentParams) {
        // Only the moment id and the session go with the delete request; the position stays local
        // and goes into the callback.
        reFreshMessage();
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/delMomentsInfo.html";
        requestObject.map.put("id", mDelMomentParams.momentsParamsDataListnfo.id);
        requestObject.map.put("sessionId", mUserMessageDataClass.sessionId);
        requestObject.map.put("token", mUserMessageDataClass.token);
        DelMomentsInfoDataClass dc = new DelMomentsInfoDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(
                requestObject, new DelMomentsInfoCallBack(mDelMomentParams.position), dc);
    }

    /**
     * Parameters shared by praise and cancel-praise; id is kept apart from sourceId because
     * refreshListData() reads id to re-fetch the row.
     */
    private class DoPraiseParams {
        private String appId;// appId
        private String userId;// 用户id
        private String type;// 点赞类型
        private String sourceType;// 资源类型
        private String sourceId;// 资源ID
        private String title;// 标题
        private String v;// 版本V=1
        private String id;
    }

    /**
     * Handles a praise reply. A successful praise refreshes the row from the server, and nothing
     * happens when the data object is null.
     */
    private class PraiseCallBack implements GetDataFromServerCallBackInterface {
        private int postion;
        private DoPraiseParams doPraiseParams;

        public PraiseCallBack(int postion, DoPraiseParams doPraiseParams) {
            super();
            this.postion = postion;
            this.doPraiseParams = doPraiseParams;
        }

        @Override
        public void success(String msg, DataClass dc) {
            FindPraiseDataClass mFindPraiseDataClass = (FindPraiseDataClass) dc;
            if (mFindPraiseDataClass != null && mFindPraiseDataClass.data != null) {

                // 目前只有一个点赞属性
                if (mFindPraiseDataClass.data.isSuccess) {

                    // A non-empty point value other than "0" shows the points dialog from
                    // UserIntegralSystem; otherwise the server message is shown, and a fixed
                    // success text when that is empty too.
                    if (mFindPraiseDataClass.data != null && !TextUtils.isEmpty(mFindPraiseDataClass.data.point) && !("0".equals(mFindPraiseDataClass.data.point))) {
                        UserIntegralSystem.getInstance().createCustomDialog((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE), (Activity) mContext, "点赞成功", mFindPraiseDataClass.data.point);
                    } else if (!TextUtils.isEmpty(mFindPraiseDataClass.msg)) {
                        showToast(mFindPraiseDataClass.msg);
                    } else {
                        showToast("点赞成功");
                    }
                    // The row is refreshed from the server only for a successful praise; a failed
                    // one just shows the failure toast.
                    refreshListData(postion, doPraiseParams);
                } else {
                    showToast("点赞失败");
                }

            }

        }

        @Override
        public void error(String msg) {
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
        }

        @Override
        public void finish() {

        }

    }

    /**
     * Handles a cancel-praise reply: it updates the row locally first, then fetches the detail so
     * the server's values overwrite the local ones.
     */
    private class CancelPraiseCallBack implements
            GetDataFromServerCallBackInterface {
        private int postion;
        private DoPraiseParams doPraiseParams;

        public CancelPraiseCallBack(int i, DoPraiseParams doPraiseParams) {
            super();
            this.postion = i;
            this.doPraiseParams = doPraiseParams;
        }

        @Override
        public void success(String msg, DataClass dc) {
            // The index is checked only against the list size, not against the moment id.
            if (mMomentsParamsDataClass != null && mMomentsParamsDataClass.size() > postion) {
                mMomentsParamsDataClass.get(postion).isPraise = "1";
                mMomentsParamsDataClass.get(postion).isShowCommentAndPraise = false;
                refreshListData(postion, doPraiseParams);
                showToast("取消点赞成功");

            }

        }

        @Override
        public void error(String msg) {
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
        }

        @Override
        public void finish() {

        }

    }

    /**
     * Applies a fetched moment detail to its row in the feed list. The id must be set before the
     * request is sent, because success uses it to find the row again.
     */
    private class MomentsDetailCallBack implements
            GetDataFromServerCallBackInterface {
        private int position;
        private String id;

        public MomentsDetailCallBack(int position) {
            super();
            this.position = position;
        }

        @Override
        public void success(String msg, DataClass dc) {
            // The filled data object is cast to MomentsDetailDataClass, the type created in
            // getMomentsDetail().
            MomentsDetailDataClass mMomentsDetailDataClass = (MomentsDetailDataClass) dc;

            // The list may have changed since the request was sent, so the row is found again by
            // its id; if it is no longer in the list the reply is ignored.
            position = MomentsParamsDataLisInfo.indexOf(mMomentsParamsDataClass, position, id);
            if (position < 0) {
                return;
            }
            // The row's comment and praise panel is closed even when the reply has no data.
            mMomentsParamsDataClass.get(position).isShowCommentAndPraise = false;
            if (mMomentsDetailDataClass != null && mMomentsDetailDataClass.data != null) {
                mMomentsParamsDataClass.get(position).userPraise = mMomentsDetailDataClass.data.userPraise;
                mMomentsParamsDataClass.get(position).isPraise = mMomentsDetailDataClass.data.isPraise;
                if (mMomentsDetailDataClass.data.praisesDatas != null) {
                    mMomentsParamsDataClass.get(position).praisesDatas.clear();
                    mMomentsParamsDataClass.get(position).praisesDatas.addAll(mMomentsDetailDataClass.data.praisesDatas);
                }
                // Comments are replaced only when the detail returns at least one; an empty or
                // missing comment list keeps the local comments, while praisesDatas is replaced
                // whenever the detail has one.
                if (mMomentsDetailDataClass.data.commentsDatas != null && mMomentsDetailDataClass.data.commentsDatas.size() > 0) {
                    mMomentsParamsDataClass.get(position).commentsDatas.clear();
                    mMomentsParamsDataClass.get(position).commentsDatas.addAll(mMomentsDetailDataClass.data.commentsDatas);
                }
            }
            // Redraws the list even when the reply carried no data, which still shows the closed
            // panel.
            mFindListAdapter.notifyDataSetChanged();
        }

        @Override
        public void error(String msg) {

        }

        @Override
        public void finish() {

        }

    }

    /**
     * 刷新数据
     *
     * @param postion
     * @param doPraiseParams
     */
    private void refreshListData(int postion, DoPraiseParams doPraiseParams) {

        // Builds detail parameters from the current session and the praised moment's id; a null
        // params object leaves id unset.
        MomentsDetailActivity.MomentsTopicDetailParams mMomentsTopicDetailParams = new MomentsDetailActivity.MomentsTopicDetailParams();


        if (mUserMessageDataClass != null) {
            mMomentsTopicDetailParams.appId = Configs.appId;
            mMomentsTopicDetailParams.sessionId = mUserMessageDataClass.sessionId;
            mMomentsTopicDetailParams.token = mUserMessageDataClass.token;

        }
        if (doPraiseParams != null) {
            mMomentsTopicDetailParams.id = doPraiseParams.id;
        }

        getMomentsDetail(postion, mMomentsTopicDetailParams);

    }

    /**
     * 描述:获取美好详情.
     *
     * @param position
     * @param mMomentsTopicDetailParams
     */
    private void getMomentsDetail(int position, MomentsDetailActivity.MomentsTopicDetailParams mMomentsTopicDetailParams) {
        // Reloads the session but sends the appId, sessionId and token stored in the params
        // object, which the callers filled from mUserMessageDataClass.
        reFreshMessage();
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/getMomentsDetail.html";
        requestObject.map.put("appId", mMomentsTopicDetailParams.appId);
        requestObject.map.put("sessionId", mMomentsTopicDetailParams.sessionId);
        requestObject.map.put("token", mMomentsTopicDetailParams.token);
        requestObject.map.put("id", mMomentsTopicDetailParams.id);
        MomentsDetailDataClass dc = new MomentsDetailDataClass();
        // The position is only a starting hint; the stored id lets the callback find the row again
        // if the list has changed.
        MomentsDetailCallBack momentsDetailCallBack = new MomentsDetailCallBack(position);
        momentsDetailCallBack.id = mMomentsTopicDetailParams.id;
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, momentsDetailCallBack, dc);
    }

    /**
     * 描述:点赞.
     *
     * @param postion
     * @param doPraiseParams
     */
    private void findDoPraise(int postion, DoPraiseParams doPraiseParams) {
        // The session comes from the freshly reloaded mUserMessageDataClass, not from the params
        // object.
        reFreshMessage();
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "doPraise.html";
        requestObject.map.put("appId", doPraiseParams.appId);
        requestObject.map.put("sessionId", mUserMessageDataClass.sessionId);
        requestObject.map.put("token", mUserMessageDataClass.token);
        requestObject.map.put("userId", doPraiseParams.userId);
        requestObject.map.put("title", doPraiseParams.title);
        // type "0" and sourceType "25" are the values doPraise sets, and v is "1".
        requestObject.map.put("type", doPraiseParams.type);
        requestObject.map.put("sourceId", doPraiseParams.sourceId);
        requestObject.map.put("v", doPraiseParams.v);
        requestObject.map.put("sourceType", doPraiseParams.sourceType);
        FindPraiseDataClass dc = new FindPraiseDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject,
                new PraiseCallBack(postion, doPraiseParams), dc);

    }

    /**
     * 描述:取消点赞.
     *
     * @param postion
     * @param doPraiseParams
     */
    private void cancelPraiseFun(int postion, DoPraiseParams doPraiseParams) {
        // Same session handling as findDoPraise(); userId, title and type are not sent with a
        // cancel.
        reFreshMessage();
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "cancelPraise.html";
        requestObject.map.put("appId", doPraiseParams.appId);
        requestObject.map.put("sessionId", mUserMessageDataClass.sessionId);
        requestObject.map.put("token", mUserMessageDataClass.token);
        requestObject.map.put("sourceType", doPraiseParams.sourceType);
        requestObject.map.put("sourceId", doPraiseParams.sourceId);
        requestObject.map.put("v", doPraiseParams.v);
        // Passes position and parameters to the callback so the row can be refreshed after the
        // reply.
        CancelPraiseDataClass dc = new CancelPraiseDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject,
                new CancelPraiseCallBack(postion, doPraiseParams), dc);

    }

    /**
     * Called once from initControl() and undone in onDestroy(); registering twice without
     * unregistering would deliver each broadcast twice.
     */
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("momentsdetailreturn");
        // From API 33 the receiver is registered as not exported, so broadcasts sent from other
        // apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(this.mBroadcastReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(this.mBroadcastReceiver, myIntentFilter);
        }
    }

    /**
     * Removes from list, in place, every element whose id equals the id of any element in listArr,
     * and returns that same list; listArr is left unchanged. Example: listArr ids [1,2] and list
     * ids [2,3,2] leave list as [3].
     */
    public ArrayList<MomentsParamsDataLisInfo> removeDuplicate(ArrayList<MomentsParamsDataLisInfo> listArr, ArrayList<MomentsParamsDataLisInfo> list){

        for ( int i=0;i<listArr.size();i++){
            for ( int j=0;j<list.size();j++){
                // list elements need non-null ids, because equals is called on them.
                if(list.get(j).id.equals(listArr.get(i).id)){
                    list.remove(j);
                    // Steps back after a removal, because the next element has moved into index j
                    // and would otherwise be skipped.
                    j--;
                }
            }
        }
        return list;
    }
}
