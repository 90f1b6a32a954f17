/*
 * Shows a user's zone page: a header with cover image, avatar, nickname and authentication badges
 * sits above a paged XListView of that user's moments. Without a "zoneparams" extra the page
 * belongs to the logged-in user, read from local UserDao row 1, and its badges come from
 * GetAuthStatusUtils. With the extra, the target user's id drives the cover, user-info and moments
 * requests. Each server call builds a RequestObject, hands it to
 * RequestDataAndGetNoteMsg.postAsynGetData and gets an inner callback, which updates the shared
 * list mMomentsParamsDataClass and the adapter. Moment changes go out on the "momentsdetailreturn"
 * action, which this activity also receives to remove or replace items.
 */
package com.teltavia.qijiang.find.controller.activity;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavia.basecomponet.config.ConfigsKt;
import com.teltavia.basecomponet.customview.CircleImageView;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.AuthenticatedActivity;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.disclose.utils.UserMessageDataClass;
import com.teltavia.qijiang.find.adapter.FindListAdapter;
import com.teltavia.qijiang.find.dataclass.AchieveUserDataClass;
import com.teltavia.qijiang.find.dataclass.AddUserCoverDataClass;
import com.teltavia.qijiang.find.dataclass.AuthenticatedDataClass;
import com.teltavia.qijiang.find.dataclass.CancelPraiseDataClass;
import com.teltavia.qijiang.find.dataclass.CommentsDatasInfo;
import com.teltavia.qijiang.find.dataclass.DelMomentsInfoDataClass;
import com.teltavia.qijiang.find.dataclass.FindPraiseDataClass;
import com.teltavia.qijiang.find.dataclass.GetuiDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsDetailDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;
import com.teltavia.qijiang.find.dataclass.SelectUserCoverDataClass;
import com.teltavia.qijiang.find.utils.FindCommentUtils;
import com.teltavia.qijiang.find.utils.MultiImageSelector;
import com.teltavia.qijiang.interfacer.AuthentiCallBack;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GetAuthStatusUtils;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.ImageFactory;
import com.teltavia.qijiang.util.RequestBuilder;
import com.teltavia.qijiang.util.RequestDataAndGetNoteMsg;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyZoneActivity extends BaseActivity implements View.OnClickListener, AuthentiCallBack {

    @ID("ivBack")
    private ImageView ivBack;
    @ID("tvZoneName")
    private TextView tvZoneName;
    @ID("tvClose")
    private TextView tvClose;
    /**
     * Although annotated for binding, initControl reassigns this field to the avatar view inside
     * the inflated list header, so every later image load and click listener targets the header's
     * avatar.
     */
    @ID("ivZoneHeadPicHaveV")
    private CircleImageView ivZoneHeadPicHaveV;
    /**
     * Button in the list header that starts the cover-picture choice; whether it is showing is
     * tracked by isShowChangePic.
     */
    private TextView tvChangeZonePic;
    @ID("xlvFind")
    private XListView xlvFind;
    @ID("flParentView")
    private FrameLayout flParentView;

    /**
     * The three request holders below get appId, token and sessionId in initControl only when a
     * session exists, and get the zone owner's userId only when a "zoneparams" extra was passed.
     */
    private SelectUserCoverParams selectUserCoverParams;
    private AddUserCoverParams addUserCoverParams;
    private AchieveUserParams achieveUserParams;
    /**
     * Handed to the image selector as its preselected list; nothing in this class adds to it.
     */
    private List<String> imagePathList;

    private TextView tvNewsNoteTitle, tvNewsNoteOk, tvNewsNoteCancel;

    private ImageView ivChangePicTransparent;
    private FindListAdapter mFindListAdapter;
    private MomentsParams momentsParams;
    /**
     * The list instance shared with FindListAdapter; callbacks mutate it in place by index and
     * then call notifyDataSetChanged.
     */
    private ArrayList<MomentsParamsDataLisInfo> mMomentsParamsDataClass;
    /**
     * Deletion waiting for confirmation: filled when the adapter asks to delete, consumed when OK
     * is tapped in the dialog.
     */
    private DelMomentParams mDelMomentParams;

    private UserMessageDataClass mUserMessageDataClass;
    /**
     * True while the change-cover and close buttons are showing; a tap on the cover overlay uses
     * it to decide between showing and hiding them.
     */
    private boolean isShowChangePic = false;
    private ImageView ivZonePic;
    private ImageView ivV;
    /**
     * Holds the string ImageFactory builds from the chosen file; sent as imgUrl and cleared after
     * a successful upload.
     */
    private String uploadPictureStr = "";
    ArrayList<String> mListPictureSelectorTemp = new ArrayList<String>();
    private DialogView mDialogView;
    private View mDilogNoteView;
    private View mViewHead;
    private ImageView tvNoAuthentication;
    private ImageView tvIsAuthentication;
    /**
     * Decides what tapping the not-authenticated badge opens: false leads to
     * AuthenticatedActivity, true to FindAlterAuthenticatedActivity unless code is 3. Statuses 0,
     * 3 and 7 set it true, 2 leaves it unchanged.
     */
    private boolean isAuthentication = false;
    private TextView tvUserName;
    /**
     * The "zoneparams" extra; null means the zone is the logged-in user's own.
     */
    private MomentsParamsDataLisInfo mMomentsParamsDataLisInfo;
    /**
     * Set only when the extra is present: its isMine value, or "0" when that is empty. It is read
     * only after selectUserCoverParams.userId is found non-empty, which happens only in that same
     * branch.
     */
    private String isMine;
    GetAuthStatusUtils getAuthStatusUtils;

    /**
     * Category code from the intent, sent as categoryCode with every moments request and passed to
     * the adapter.
     */
    private String mFindType;

    /**
     * Whether the viewer owns this zone; written by isCurrentuser at once and again by
     * GetuiCallBack when its reply arrives.
     */
    private boolean checkmyself;

    private Activity activity;

    /**
     * mFindType must be read before initControl, because both the adapter and the first moments
     * request built there use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_my_zone);
        mFindType = BaseTools.getInstance().getfindType(getIntent());

        initControl();
    }

    private void initControl() {
        // Registered once per creation and unregistered in onDestroy, so the list reacts to this
        // activity's own broadcasts as well as other senders'.
        registerBoradcastReceiver();
        mMomentsParamsDataLisInfo = (MomentsParamsDataLisInfo) getIntent().getSerializableExtra("zoneparams");
        // One confirmation dialog is built up front and reused for every deletion; its OK and
        // Cancel views route into onClick.
        mDilogNoteView = LayoutInflater.from(mContext).inflate(R.layout.item_deltopic_note, null);
        mDialogView = new DialogView(mContext, mDilogNoteView);
        tvNewsNoteTitle = (TextView) mDilogNoteView.findViewById(R.id.tvNewsNoteTitle);
        tvNewsNoteTitle.setText("是否删除消息");
        tvNewsNoteOk = (TextView) mDilogNoteView.findViewById(R.id.tvNewsNoteOk);
        tvNewsNoteCancel = (TextView) mDilogNoteView.findViewById(R.id.tvNewsNoteCancel);
        tvNewsNoteOk.setOnClickListener(this);
        tvNewsNoteCancel.setOnClickListener(this);

        imagePathList = new ArrayList<>();
        mMomentsParamsDataClass = new ArrayList<>();
        selectUserCoverParams = new SelectUserCoverParams();
        achieveUserParams = new AchieveUserParams();
        addUserCoverParams = new AddUserCoverParams();
        momentsParams = new MomentsParams();
        // The header's child views are looked up on the inflated header itself, because it only
        // joins the list later through addHeaderView.
        mViewHead = LayoutInflater.from(mContext).inflate(R.layout.my_zone_old_version_head_with_ip_layout, null);
        ivChangePicTransparent = (ImageView) mViewHead.findViewById(R.id.ivChangePicTransparent);
        ivZonePic = (ImageView) mViewHead.findViewById(R.id.ivZonePic);
        ivZoneHeadPicHaveV = (CircleImageView) mViewHead.findViewById(R.id.ivZoneHeadPicHaveV);
        tvChangeZonePic = mViewHead.findViewById(R.id.tvChangeZonePic);
        tvUserName = mViewHead.findViewById(R.id.tvUserName);// 用户昵称
        ivV = mViewHead.findViewById(R.id.ivV);
        tvNoAuthentication = mViewHead.findViewById(R.id.tvNoAuthentication);
        tvIsAuthentication = mViewHead.findViewById(R.id.tvIsAuthentication);
        tvNoAuthentication.setOnClickListener(this);
        tvIsAuthentication.setOnClickListener(this);


        // When no session is available the holders keep null appId, token and sessionId, and
        // requests are built with those nulls.
        mUserMessageDataClass = BaseTools.getInstance().getSessionIdAndToken(mContext);
        if (mUserMessageDataClass != null) {
            selectUserCoverParams.appId = Configs.appId;
            selectUserCoverParams.token = mUserMessageDataClass.token;
            selectUserCoverParams.sessionId = mUserMessageDataClass.sessionId;
            addUserCoverParams.appId = Configs.appId;
            addUserCoverParams.token = mUserMessageDataClass.token;
            addUserCoverParams.sessionId = mUserMessageDataClass.sessionId;
            momentsParams.appId = Configs.appId;
            momentsParams.token = mUserMessageDataClass.token;
            momentsParams.sessionId = mUserMessageDataClass.sessionId;
            achieveUserParams.appId = Configs.appId;
            achieveUserParams.token = mUserMessageDataClass.token;
            achieveUserParams.sessionId = mUserMessageDataClass.sessionId;
        }
        // Fixed for every page of this list, both refresh and load-more.
        momentsParams.listType = "u";
        // Own zone: name and avatar come from the local database, authentication status is
        // fetched, and the cover is requested with a null userId.
        if (mMomentsParamsDataLisInfo == null) {
            initUserData();
            getAuthStatusUtils = new GetAuthStatusUtils();
            getAuthStatusUtils.getAuthStatus(mContext, this);
            selectUserCover(selectUserCoverParams);
        } else {
            // Another user's zone: the same userId goes into the cover, moments and user-info
            // requests, and achieveUser later fills name, avatar, badges and IP line.
            selectUserCoverParams.userId = mMomentsParamsDataLisInfo.userId;
            momentsParams.userId = mMomentsParamsDataLisInfo.userId;
            achieveUserParams.userId = mMomentsParamsDataLisInfo.userId;
            if (!TextUtils.isEmpty(mMomentsParamsDataLisInfo.isMine)) {
                isMine = mMomentsParamsDataLisInfo.isMine;
            } else {
                isMine = "0";
            }
            selectUserCover(selectUserCoverParams);
            achieveUser(achieveUserParams);

        }

        //======== 点击属性
        ivChangePicTransparent.setOnClickListener(this);
        ivZoneHeadPicHaveV.setOnClickListener(this);
        tvChangeZonePic.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvZoneName.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        // The adapter gets the same list instance that the callbacks mutate, so
        // notifyDataSetChanged is enough to show changes; 9 is passed through as is.
        mFindListAdapter = new FindListAdapter(mContext, mMomentsParamsDataClass, onMomentsInfoCallBack, 9, mFindType);
        xlvFind.addHeaderView(mViewHead);
        xlvFind.setAdapter(mFindListAdapter);
        xlvFind.setPullLoadEnable(true);
        xlvFind.setPullRefreshEnable(true);
        // The footer starts hidden, and stopLoadAndRegresh hides it again after each moments
        // request finishes.
        xlvFind.mFooterView.hide();
        xlvFind.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // Paging cursor is the last loaded item: with 20 items, item 19's id and
                // createTime are sent. On an empty list the previous cursor values stay, which
                // after a refresh are empty strings.
                if (mMomentsParamsDataClass != null && mMomentsParamsDataClass.size() > 0) {
                    momentsParams.lastId = mMomentsParamsDataClass.get(mMomentsParamsDataClass.size() - 1).id;
                    momentsParams.lastBusinessValue = mMomentsParamsDataClass.get(mMomentsParamsDataClass.size() - 1).createTime;
                }
                // isAdd true makes MomentsCallBack append the page instead of replacing the list.
                momentsParams.isAdd = true;
                getMoments(momentsParams);
            }
        });

        // First page: isAdd is still false and lastId and lastBusinessValue are still null, so the
        // reply replaces the empty list.
        getMoments(momentsParams);
    }


    /**
     * Own zone only: status is fetched again on every resume so badges change after returning from
     * the authentication screens; on first start this runs in addition to the fetch in
     * initControl.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMomentsParamsDataLisInfo == null) {
            getAuthStatusUtils = new GetAuthStatusUtils();
            getAuthStatusUtils.getAuthStatus(mContext, this);
        }
    }


    /**
     * Clears the cursor and sets isAdd false, so MomentsCallBack clears the list and scrolls to
     * the top before adding the first page.
     */
    private void refreshData() {
        momentsParams.isAdd = false;
        momentsParams.lastId = "";
        momentsParams.lastBusinessValue = "";
        getMoments(momentsParams);
    }


    /**
     * Row id 1 is the stored local user. When not logged in, only the header nickname is blanked
     * and the top-bar name keeps its layout text.
     */
    private void initUserData() {

        UserDao userDao = new UserDao(activity); //新建userdao 类来调用查询方法
        UserClass uc = userDao.queryForId(1); //根据ID 查询用户信息
        if (uc == null || uc.getIs_login() == 0) {//判断是否是登录的用户，如果不是昵称就显示空
            tvUserName.setText(" ");
        } else {
            tvZoneName.setText(uc.getNickname());
            tvUserName.setText(uc.getNickname());
        }


        // The default head image is used when the user is missing or has no token or no image URL;
        // otherwise the stored URL is loaded.
        if (uc == null || uc.getToken() == null || "".equals(uc.getToken()) || uc.getImg_url() == null || "".equals(uc.getImg_url())) {//判断token 和头像是否存在
            ivZoneHeadPicHaveV.setImageResource(R.drawable.personal_head_default);
        } else {
            GlideImageLoader.getInstance().loadImage(uc.getImg_url(), ivZoneHeadPicHaveV); //显示用户的头像
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // isCurrentuser runs first so checkmyself is current from the local database; it may
            // also start a getui request that changes checkmyself later.
            case R.id.tvNoAuthentication:
                isCurrentuser();
                if (mMomentsParamsDataLisInfo != null) {
                    // && binds tighter than ||, so this reads as (isMine is "1") or checkmyself.
                    // Only the owner reaches the authentication screens from another zone's page.
                    if (!TextUtils.isEmpty(mMomentsParamsDataLisInfo.isMine) && mMomentsParamsDataLisInfo.isMine.equals("1") || checkmyself) {
                        if (!isAuthentication) {

                            Intent intent = new Intent(mContext, AuthenticatedActivity.class);
                            startActivity(intent);
                        } else {
                            // code is written only by authentiCallback, so in another zone's page
                            // it stays -1. Example: status 0 from achieveUser makes
                            // isAuthentication true, code stays -1, and the alter screen opens.
                            if (3 != code) {
                                Intent intent = new Intent(mContext, FindAlterAuthenticatedActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    if (!isAuthentication) {

                        Intent intent = new Intent(mContext, AuthenticatedActivity.class);
                        startActivity(intent);
                    } else {
                        if (3 != code) {
                            Intent intent = new Intent(mContext, FindAlterAuthenticatedActivity.class);
                            startActivity(intent);
                        }
                    }

                }
                break;
            case R.id.ivChangePicTransparent:
                // First tap shows change and close buttons, second tap hides them but leaves the
                // overlay itself visible as the tap target. Own zone (empty userId) always may
                // edit; another zone only when isMine is "1" or checkmyself is true.
                if (!isShowChangePic) {//点击背景图弹出更换背景的按钮，背景透明
                    try {
                        if (!TextUtils.isEmpty(selectUserCoverParams.userId)) {
                            if (!isMine.equals("1")) {
                                if (!checkmyself) {
                                    // 他人的背景不可编辑
                                } else {

                                    tvChangeZonePic.setVisibility(View.VISIBLE);
                                    tvClose.setVisibility(View.VISIBLE);
                                    ivChangePicTransparent.setVisibility(View.VISIBLE);
                                    isShowChangePic = true;
                                }
                            } else {
                                tvChangeZonePic.setVisibility(View.VISIBLE);
                                tvClose.setVisibility(View.VISIBLE);
                                ivChangePicTransparent.setVisibility(View.VISIBLE);
                                isShowChangePic = true;
                            }
                        } else {
                            tvChangeZonePic.setVisibility(View.VISIBLE);
                            tvClose.setVisibility(View.VISIBLE);
                            ivChangePicTransparent.setVisibility(View.VISIBLE);
                            isShowChangePic = true;
                        }
                    } catch (Exception e) {
                        // Any exception in the visibility checks ends in a
                        // failed-background-setting toast instead of crashing.
                        Toast.makeText(getApplicationContext(), "背景设置失败！", Toast.LENGTH_LONG).show();
                    }


                } else {
                    tvClose.setVisibility(View.GONE);
                    tvChangeZonePic.setVisibility(View.GONE);
                    isShowChangePic = false;
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvChangeZonePic:
                choicePhoto();
                break;
            // The flag is read before it is reset, so the overlay also hides only when the buttons
            // were not marked as shown.
            case R.id.tvClose:
                tvClose.setVisibility(View.GONE);
                tvChangeZonePic.setVisibility(View.GONE);
                if (!isShowChangePic) {
                    ivChangePicTransparent.setVisibility(View.GONE);
                }
                isShowChangePic = false;
                break;
            // The stored deletion is sent and the dialog closes at once, without waiting for the
            // server's answer.
            case R.id.tvNewsNoteOk:

                delMomentsInfo(mDelMomentParams);
                dimissDialog();

                break;
            case R.id.tvNewsNoteCancel:
                dimissDialog();
                break;
        }


    }

    /**
     * Storage permission, then camera permission, then a one-picture selection; the error and
     * dialog callbacks are empty, so a denial ends the flow with nothing shown.
     */
    private void choicePhoto() {
        PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
            @Override
            public void callBackSuccess() {
                PermissionUtils.INSTANCE.getCameraPermission(new PermissionCallBack() {
                    @Override
                    public void callBackSuccess() {
                        pickImage(1);
                    }

                    @Override
                    public void callBackError() {

                    }

                    @Override
                    public void callBackShowDialog() {

                    }
                });
            }

            @Override
            public void callBackError() {

            }

            @Override
            public void callBackShowDialog() {

            }
        });
    }

    /**
     * code keeps the raw status for onClick even when the switch below ignores it. A null object
     * or a code other than "0" counts as not authenticated.
     */
    @Override
    public void authentiCallback(AuthenticatedDataClass adc) {
        if (adc != null && adc.code != null && adc.code.equals("0")) {
            code = adc.data;
            /** 0=待认证 1=被驳回 2=待审核 3=已通过   7=重新申请 */
            switch (adc.data) {
                // Statuses 0 and 7 set isAuthentication true yet keep the not-authenticated badge,
                // so tapping it opens FindAlterAuthenticatedActivity instead of
                // AuthenticatedActivity.
                case 0:
                    isAuthentication = true;
                    tvNoAuthentication.setVisibility(View.VISIBLE);
                    tvIsAuthentication.setVisibility(View.GONE);
                    break;
                case 1:
                    isAuthentication = false;
                    tvNoAuthentication.setVisibility(View.VISIBLE);
                    tvIsAuthentication.setVisibility(View.GONE);
                    break;
                // Status 2 leaves both badges and isAuthentication as they were.
                case 2:
                    break;
                case 3:
                    isAuthentication = true;
                    tvNoAuthentication.setVisibility(View.GONE);
                    tvIsAuthentication.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    isAuthentication = true;
                    tvNoAuthentication.setVisibility(View.VISIBLE);
                    tvIsAuthentication.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            isAuthentication = false;
            tvNoAuthentication.setVisibility(View.VISIBLE);
            tvIsAuthentication.setVisibility(View.GONE);
        }

    }

    /**
     * Request code 1008 must match the branch in onActivityResult; size caps how many pictures may
     * be picked, and the selector's camera entry is turned off.
     */
    private void pickImage(int size) {
        MultiImageSelector selector = MultiImageSelector.create(mContext);
        selector.showCamera(false);
        selector.count(size);
        selector.multi();
        selector.origin((ArrayList<String>) imagePathList);
        selector.start(mContext, 1008);
    }

    /**
     * Applies the same ownership rule as a tap on the cover, but does not set isShowChangePic, so
     * the next tap still sees false and shows the buttons again.
     */
    private class PicOnLongClick implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {

            try {
                if (!TextUtils.isEmpty(selectUserCoverParams.userId)) {
                    if (!isMine.equals("1")) {
                        if (checkmyself) {
                            tvChangeZonePic.setVisibility(View.VISIBLE);
                            tvClose.setVisibility(View.VISIBLE);
                            ivChangePicTransparent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvChangeZonePic.setVisibility(View.VISIBLE);
                        tvClose.setVisibility(View.VISIBLE);
                        ivChangePicTransparent.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvChangeZonePic.setVisibility(View.VISIBLE);
                    tvClose.setVisibility(View.VISIBLE);
                    ivChangePicTransparent.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "背景设置失败！", Toast.LENGTH_LONG).show();
            }
            return true;
        }
    }

    /**
     * Both results clear isShowChangePic and hand one path to dealPicture: 1008 uses the first
     * selector result, 2012 uses the "picUrl" extra. Other codes and cancelled results do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1008:
                if (resultCode == RESULT_OK) {
                    isShowChangePic = false;
                    mListPictureSelectorTemp = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                    dealPicture(mListPictureSelectorTemp.get(0));
                }

                break;
            case 2012:
                if (resultCode == RESULT_OK) {
                    isShowChangePic = false;
                    dealPicture(data.getStringExtra("picUrl"));

                }
                break;
        }

    }

    /**
     * For the own zone userId is still null here; the reply's URL becomes the header cover in
     * selectUserCoverCallBack.
     */
    private void selectUserCover(SelectUserCoverParams params) {// 查询用户的个人背景图
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/selectUserCover.html";
        requestObject.map.put("appId", params.appId);
        requestObject.map.put("sessionId", params.sessionId);
        requestObject.map.put("token", params.token);
        requestObject.map.put("userId", params.userId);
        SelectUserCoverDataClass sucdc = new SelectUserCoverDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new selectUserCoverCallBack(), sucdc);
    }

    /**
     * Used only for another user's zone; the reply fills IP line, badges, avatar and names.
     */
    private void achieveUser(AchieveUserParams params) {// 查询用户信息及认证状态
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "/achieveUser.html";
        requestObject.map.put("appId", params.appId);
        requestObject.map.put("sessionId", params.sessionId);
        requestObject.map.put("token", params.token);
        requestObject.map.put("userId", params.userId);
        AchieveUserDataClass audc = new AchieveUserDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new achieveUserCallBack(), audc);
    }

    private class achieveUserCallBack implements GetDataFromServerCallBackInterface {

        @Override
        public void success(String method, DataClass dc) {
            AchieveUserDataClass audc = (AchieveUserDataClass) dc;
            // ipTv is found through the activity's window, which works once the header holding it
            // has been added to the list in initControl.
            ConfigsKt.INSTANCE.isShowIpView((TextView) findViewById(R.id.ipTv), audc.data.ipLocal);
/**-1-未认证 0=待认证 1=被驳回 2=待审核 3=已通过   7=重新申请*/
            switch (audc.data.authStatus) {
                case -1:
                    isAuthentication = false;
                    tvNoAuthentication.setVisibility(View.VISIBLE);
                    tvIsAuthentication.setVisibility(View.GONE);
                    break;
                case 0:
                    isAuthentication = true;
                    tvNoAuthentication.setVisibility(View.VISIBLE);
                    tvIsAuthentication.setVisibility(View.GONE);
                    break;
                case 1:
                    isAuthentication = false;
                    tvNoAuthentication.setVisibility(View.VISIBLE);
                    tvIsAuthentication.setVisibility(View.GONE);
                    break;
                case 2:
                    break;
                case 3:
                    isAuthentication = true;
                    tvNoAuthentication.setVisibility(View.GONE);
                    tvIsAuthentication.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    isAuthentication = true;
                    tvNoAuthentication.setVisibility(View.VISIBLE);
                    tvIsAuthentication.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }


            // Name and avatar come from the server reply here and overwrite anything set earlier.
            GlideImageLoader.getInstance().loadImage(audc.data.avatar, ivZoneHeadPicHaveV);
            tvZoneName.setText(audc.data.nickName);
            tvUserName.setText(audc.data.nickName);

        }

        @Override
        public void error(String method) {

        }

        @Override
        public void finish() {

        }

    }


    /**
     * Authentication status from authentiCallback, -1 until a reply arrives; 3 stops the tap on
     * the not-authenticated badge from opening FindAlterAuthenticatedActivity.
     */
    int code = -1;

    private class selectUserCoverCallBack implements GetDataFromServerCallBackInterface {

        @Override
        public void success(String method, DataClass dc) {
            SelectUserCoverDataClass sucdc = (SelectUserCoverDataClass) dc;
            // The default picture is shown while loading or when the cover URL is empty.
            GlideImageLoader.getInstance().loadImage(sucdc.data, ivZonePic, R.drawable.icon_default_4x3);

            // checkmyself is read right after the synchronous part of isCurrentuser, before any
            // getui reply can change it.
            isCurrentuser();
            // An owner without a cover gets the change button shown at once and the flag set, so
            // the next tap on the overlay hides the buttons.
            if (TextUtils.isEmpty(sucdc.data)) {
                if (checkmyself) {
                    tvChangeZonePic.setVisibility(View.VISIBLE);
                    tvClose.setVisibility(View.VISIBLE);
                    isShowChangePic = true;
                }
            }
        }

        @Override
        public void error(String method) {
            showToast(method);
        }

        @Override
        public void finish() {

        }

    }

    private class addUserCoverCallBack implements GetDataFromServerCallBackInterface {

        @Override
        public void success(String method, DataClass dc) {
            // Only a non-empty URL counts as success: the new cover is shown, the buttons hide,
            // the overlay stays as tap target and the pending upload string is cleared.
            AddUserCoverDataClass aucdc = (AddUserCoverDataClass) dc;
            if (!TextUtils.isEmpty(aucdc.data) && !aucdc.data.equals("")) {
                GlideImageLoader.getInstance().loadImage(aucdc.data, ivZonePic, R.drawable.icon_default_4x3);
                tvChangeZonePic.setVisibility(View.GONE);
                ivChangePicTransparent.setVisibility(View.VISIBLE);
                tvClose.setVisibility(View.GONE);
                isShowChangePic = false;
                uploadPictureStr = "";
                dismissProgressDialog();
            } else {
                // An empty URL keeps uploadPictureStr, and the buttons stay as they were.
                showToast("图片设置失败----->>> MyZoneActivity");
            }
        }

        @Override
        public void error(String method) {
            showToast(method);
        }

        @Override
        public void finish() {

        }

    }

    /**
     * The encoded image replaces uploadPictureStr, so a picture left from a failed upload is not
     * sent again. An empty path resets it, and the upload is still sent with an empty imgUrl.
     */
    private void dealPicture(String picUrl) {
        if (!TextUtils.isEmpty(picUrl)) {
            uploadPictureStr = ImageFactory.bitmapToString(picUrl);
        } else {
            uploadPictureStr = "";
        }
        addUserCoverParams.imgUrl = uploadPictureStr;
        addUserCover(addUserCoverParams);
    }

    /**
     * Sends no userId; the cover is set for the session's own user.
     */
    private void addUserCover(AddUserCoverParams params) {// 添加用户背景图
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/addUserCover.html";
        requestObject.map.put("appId", params.appId);
        requestObject.map.put("sessionId", params.sessionId);
        requestObject.map.put("imgUrl", params.imgUrl);
        requestObject.map.put("token", params.token);
        AddUserCoverDataClass aucdc = new AddUserCoverDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new addUserCoverCallBack(), aucdc);
    }


    /**
     * Every field is put into the map, including nulls on the first load; isAdd is not sent but
     * handed to the callback.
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
        MomentsParamsDataClass mpdc = new MomentsParamsDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new MomentsCallBack(params.isAdd), mpdc);

    }

    /**
     * isAdd is captured when the request is made, so a later change to momentsParams.isAdd does
     * not affect a reply already in flight.
     */
    private class MomentsCallBack implements GetDataFromServerCallBackInterface {
        private boolean isAdd;

        public MomentsCallBack(boolean isAdd) {
            this.isAdd = isAdd;
        }

        @Override
        public void success(String method, DataClass dc) {
            MomentsParamsDataClass mpdc = (MomentsParamsDataClass) dc;
            // A reply without a page list shows the generic note and leaves the list as it was.
            if (mpdc == null || mpdc.data == null || mpdc.data.dataList == null) {
                showToast(Configs.NOTE_MSG);
                return;
            }

            // Refresh clears and scrolls to the top, load-more appends: a 10-item refresh gives 10
            // rows, one more 10-item page gives 20.
            if (!isAdd) {
                mMomentsParamsDataClass.clear();
                xlvFind.smoothScrollToPosition(0);
            }
            mMomentsParamsDataClass.addAll(mpdc.data.dataList);
            mFindListAdapter.notifyDataSetChanged();

        }

        @Override
        public void error(String method) {
            if (!TextUtils.isEmpty(method)) {
                showToast(method);
            } else {
                showToast(Configs.INTENT_ERROR);
            }
        }

        @Override
        public void finish() {
            // Runs after both success and error, so the pull indicators always stop.
            stopLoadAndRegresh(xlvFind);
        }

    }

    /**
     * runOnUiThread makes the view calls run on the UI thread whichever thread calls finish.
     */
    private void stopLoadAndRegresh(final XListView xListView) {
        if (xListView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    xListView.stopLoadMore();
                    xListView.stopRefresh();
                    xListView.mFooterView.hide();
                }
            });
        }
    }


    private FindListAdapter.OnMomentsInfoCallBack onMomentsInfoCallBack = new FindListAdapter.OnMomentsInfoCallBack() {
        @Override
        public void delMomentsInfo(int position, MomentsParamsDataLisInfo parcelableData) {

            // Only records the deletion and opens the dialog; the request is sent from onClick
            // when OK is tapped.
            mDelMomentParams = null;
            mDelMomentParams = new DelMomentParams();
            mDelMomentParams.sessionId = mUserMessageDataClass.sessionId;
            mDelMomentParams.token = mUserMessageDataClass.token;
            mDelMomentParams.position = position;
            mDelMomentParams.momentsParamsDataListnfo = parcelableData;
            mDialogView.show();
        }

        @Override
        public void doPraise(int postion, MomentsParamsDataLisInfo parcelableData) {
            //用户点赞
            DoPraiseParams doPraiseParams = new DoPraiseParams();
            // Session fields stay null when there is no session.
            if (mUserMessageDataClass != null) {
                doPraiseParams.appId = Configs.appId;
                doPraiseParams.token = mUserMessageDataClass.token;
                doPraiseParams.sessionId = mUserMessageDataClass.sessionId;
            }

            doPraiseParams.v = "1";   //版本
            doPraiseParams.type = "0";//点赞类型 0 是朋友圈
            doPraiseParams.sourceType = "25";//点赞的来源
            doPraiseParams.userId = "";
            doPraiseParams.sourceId = "";
            // An empty moment text falls back to a fixed title string.
            if (!TextUtils.isEmpty(parcelableData.content)) {
                doPraiseParams.title = parcelableData.content; //点赞的标题
            } else {
                doPraiseParams.title = "江津-津友圈";
            }
            // The blank userId and sourceId set above are always overwritten here from the moment;
            // id is kept only to re-fetch the detail afterwards.
            doPraiseParams.userId = parcelableData.userId; //源用户id
            doPraiseParams.sourceId = parcelableData.id;//来源id
            doPraiseParams.id = parcelableData.id;
            findDoPraise(postion, doPraiseParams);
        }

        @Override
        public void cancelPraise(int postion, MomentsParamsDataLisInfo parcelableData) {
            // Built like the praise request, but cancelPraiseFun sends neither userId, title nor
            // type.
            DoPraiseParams doPraiseParams = new DoPraiseParams();
            if (mUserMessageDataClass != null) {
                doPraiseParams.appId = Configs.appId;
                doPraiseParams.token = mUserMessageDataClass.token;
                doPraiseParams.sessionId = mUserMessageDataClass.sessionId;
            }
            doPraiseParams.v = "1";   //版本
            doPraiseParams.type = "0";//点赞类型 0 是朋友圈
            doPraiseParams.sourceType = "25";//点赞的来源
            doPraiseParams.userId = "";
            doPraiseParams.sourceId = "";
            doPraiseParams.userId = parcelableData.userId; //源用户id
            doPraiseParams.sourceId = parcelableData.id;//来源id
            doPraiseParams.id = parcelableData.id;
            cancelPraiseFun(postion, doPraiseParams);
        }

        @Override
        public void commentSave(final int position, final MomentsParamsDataLisInfo momentsParamsDataListnfo, final CommentsDatasInfo commentInfo) {

            FindCommentUtils.CommentSaveParams commentSaveParams = new FindCommentUtils.CommentSaveParams();
            if (mUserMessageDataClass != null) {
                commentSaveParams.appId = Configs.appId;
                commentSaveParams.sessionId = mUserMessageDataClass.sessionId;
                commentSaveParams.token = mUserMessageDataClass.token;
            }
            // With a comment given this is a reply to its author, otherwise a new comment on the
            // moment.
            if (commentInfo != null) {
                commentSaveParams.replyId = commentInfo.replyId;
                commentSaveParams.passiveReplyName = commentInfo.userName;
                commentSaveParams.passiveReplyId = commentInfo.userId;
            }

            if (momentsParamsDataListnfo != null) {
                commentSaveParams.sourceId = momentsParamsDataListnfo.id;
            }
            commentSaveParams.sourceType = "25";
            commentSaveParams.columnsType = "25";
            commentSaveParams.isAnonymous = "false";
            commentSaveParams.v = "1";
            // The comment editor is shown over flParentView; a saved comment triggers a detail
            // re-fetch for the same list position so new comments appear.
            FindCommentUtils.getInstance().showCommentEdit(mContext, flParentView, commentSaveParams, new FindCommentUtils.CommentResult() {
                @Override
                public void onResultSuccess(DataClass dc) {
                    MomentsDetailActivity.MomentsTopicDetailParams momentsTopicDetailParams = new MomentsDetailActivity.MomentsTopicDetailParams();
                    if (mUserMessageDataClass != null) {
                        momentsTopicDetailParams.appId = Configs.appId;
                        momentsTopicDetailParams.sessionId = mUserMessageDataClass.sessionId;
                        momentsTopicDetailParams.token = mUserMessageDataClass.token;
                    }
                    if (momentsParamsDataListnfo != null) {
                        momentsTopicDetailParams.id = momentsParamsDataListnfo.id;
                    }
                    getMomentsDetail(position, momentsTopicDetailParams);
                }

                @Override
                public void onResultFail(String content) {
                    if (!TextUtils.isEmpty(content)) {
                        showToast(content);
                    } else {
                        showToast(Configs.INTENT_ERROR);
                    }
                }
            });


        }
    };


    private class AchieveUserParams {
        private String appId;
        private String token;
        private String sessionId;
        private String userId;
    }

    /***
     * 有效的点赞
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
        requestObject.map.put("sourceType", doPraiseParams.sourceType);// 点赞的来源
        FindPraiseDataClass fpdc = new FindPraiseDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new PraiseCallBack(postion, doPraiseParams), fpdc);

    }

    private class PraiseCallBack implements GetDataFromServerCallBackInterface {
        private int postion;
        private DoPraiseParams doPraiseParams;

        public PraiseCallBack(int postion, DoPraiseParams doPraiseParams) {
            this.postion = postion;
            this.doPraiseParams = doPraiseParams;
        }

        @Override
        public void success(String method, DataClass dc) {
            FindPraiseDataClass fpdc = (FindPraiseDataClass) dc;
            // A reply without data is ignored with no message.
            if (fpdc == null || fpdc.data == null)
                return;
            if (fpdc.data.isSuccess) {
                showToast("点赞成功");
                MomentsDetailActivity.MomentsTopicDetailParams momentsTopicDetailParams = new MomentsDetailActivity.MomentsTopicDetailParams();
                if (mUserMessageDataClass != null) {
                    momentsTopicDetailParams.appId = Configs.appId;
                    momentsTopicDetailParams.sessionId = mUserMessageDataClass.sessionId;
                    momentsTopicDetailParams.token = mUserMessageDataClass.token;
                }
                if (doPraiseParams != null) {
                    momentsTopicDetailParams.id = doPraiseParams.id;
                }
                getMomentsDetail(postion, momentsTopicDetailParams);
            } else {
                showToast("点赞失败");
            }

        }

        /**
         * An empty error message shows nothing.
         */
        @Override
        public void error(String method) {
            if (!TextUtils.isEmpty(method)) {
                showToast(method);
            }
        }

        @Override
        public void finish() {

        }

    }

    /***
     * 有效的取消点赞
     */
    private void cancelPraiseFun(int postion, DoPraiseParams doPraiseParams) {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "cancelPraise.html";
        requestObject.map.put("appId", doPraiseParams.appId);
        requestObject.map.put("sessionId", doPraiseParams.sessionId);
        requestObject.map.put("token", doPraiseParams.token);
        requestObject.map.put("sourceType", doPraiseParams.sourceType);
        requestObject.map.put("sourceId", doPraiseParams.sourceId);
        requestObject.map.put("v", doPraiseParams.v);
        CancelPraiseDataClass cpdc = new CancelPraiseDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new CancelPraiseCallBack(postion, doPraiseParams), cpdc);

    }

    private class CancelPraiseCallBack implements GetDataFromServerCallBackInterface {
        private int postion;
        private DoPraiseParams doPraiseParams;

        public CancelPraiseCallBack(int postion, DoPraiseParams doPraiseParams) {
            this.postion = postion;
            this.doPraiseParams = doPraiseParams;
        }

        @Override
        public void success(String method, DataClass dc) {
            // Out-of-range positions, for example after a refresh shrank the list, are ignored.
            if (mMomentsParamsDataClass == null || mMomentsParamsDataClass.size() <= postion)
                return;
            // The local flags change at once; the detail re-fetch below then overwrites isPraise
            // with the server's value.
            mMomentsParamsDataClass.get(postion).isPraise = "1";//设置为已取消
            mMomentsParamsDataClass.get(postion).isShowCommentAndPraise = false;
            showToast("取消点赞成功");
            MomentsDetailActivity.MomentsTopicDetailParams momentsTopicDetailParams = new MomentsDetailActivity.MomentsTopicDetailParams();
            if (mUserMessageDataClass != null) {
                momentsTopicDetailParams.appId = Configs.appId;
                momentsTopicDetailParams.sessionId = mUserMessageDataClass.sessionId;
                momentsTopicDetailParams.token = mUserMessageDataClass.token;
            }
            if (doPraiseParams != null) {
                momentsTopicDetailParams.id = doPraiseParams.id;
            }
            getMomentsDetail(postion, momentsTopicDetailParams);
        }

        @Override
        public void error(String method) {
            if (!TextUtils.isEmpty(method)) {
                showToast(method);
            }
        }

        @Override
        public void finish() {

        }

    }

    /**
     * Re-fetches one moment and writes it back. The moment is found again by its id when the answer
     * arrives, since the list may have changed in between.
     */
    private void getMomentsDetail(final int postion, MomentsDetailActivity.MomentsTopicDetailParams momentsTopicDetailParams) {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/getMomentsDetail.html";
        requestObject.map.put("appId", momentsTopicDetailParams.appId);
        requestObject.map.put("sessionId", momentsTopicDetailParams.sessionId);
        requestObject.map.put("token", momentsTopicDetailParams.token);
        requestObject.map.put("id", momentsTopicDetailParams.id);
        MomentsDetailDataClass mddc = new MomentsDetailDataClass();
        // The moment's id travels with the callback together with the old position.
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new MomentsDetailCallBack(postion, momentsTopicDetailParams.id), mddc);
    }

    private class MomentsDetailCallBack implements GetDataFromServerCallBackInterface {
        private int position;
        private String id;

        public MomentsDetailCallBack(int position, String id) {
            this.position = position;
            this.id = id;
        }

        @Override
        public void success(String method, DataClass dc) {
            MomentsDetailDataClass mddc = (MomentsDetailDataClass) dc;
            // The moment is looked up by id; one that is no longer in the list is skipped.
            position = MomentsParamsDataLisInfo.indexOf(mMomentsParamsDataClass, position, id);
            if (position < 0) {
                return;
            }
            // The comment and praise panel is closed even when the reply has no data.
            mMomentsParamsDataClass.get(position).isShowCommentAndPraise = false;
            if (mddc != null && mddc.data != null) {
                mMomentsParamsDataClass.get(position).userPraise = mddc.data.userPraise;
                mMomentsParamsDataClass.get(position).isPraise = mddc.data.isPraise;
                if (mddc.data.praisesDatas != null) {
                    mMomentsParamsDataClass.get(position).praisesDatas.clear();
                    mMomentsParamsDataClass.get(position).praisesDatas.addAll(mddc.data.praisesDatas);
                }

                // Comments are replaced only when the server returns some. An empty or null list
                // leaves the existing comments. Praises are replaced when the server returns a list.
                if (mddc.data.commentsDatas != null && mddc.data.commentsDatas.size() > 0) {
                    mMomentsParamsDataClass.get(position).commentsDatas.clear();
                    mMomentsParamsDataClass.get(position).commentsDatas.addAll(mddc.data.commentsDatas);
                }

            }
            // The broadcast is also handled by this activity's own receiver, which finds the item
            // by id and sets it back at that index.
            sendBroadcast(false, mMomentsParamsDataClass.get(position), position);
            mFindListAdapter.notifyDataSetChanged();

        }

        @Override
        public void error(String method) {

        }

        @Override
        public void finish() {

        }

    }

    /**
     * id is never sent in praise or cancel requests; it only feeds the detail re-fetch after
     * success.
     */
    private class DoPraiseParams {
        private String appId;
        private String token;
        private String sessionId;
        private String userId;//源用户id
        private String v; //版本
        private String title; //点赞的标题
        private String sourceId;//来源id
        private String type;//点赞类型
        private String sourceType;//点赞操作的来源
        private String id;
    }

    private class DelMomentsInfoCallBack implements GetDataFromServerCallBackInterface {
        private int position;

        public DelMomentsInfoCallBack(int position) {
            this.position = position;
        }

        @Override
        public void success(String method, DataClass dc) {
            // The item is not removed here: the isDel broadcast reaches this activity's receiver,
            // which removes it by id. Example: ids [a, b, c], deleting b leaves [a, c].
            if (mMomentsParamsDataClass != null && mMomentsParamsDataClass.size() > position) {
                sendBroadcast(true, mMomentsParamsDataClass.get(position), position);
            }

            // The server's message is preferred over the default success text.
            if (dc != null && !TextUtils.isEmpty(dc.msg)) {
                showToast(dc.msg);
            } else {
                showToast("删除成功");
            }
        }

        @Override
        public void error(String method) {
            if (!TextUtils.isEmpty(method)) {
                showToast(method);
            } else {
                showToast(Configs.COMMENT_FAIL);
            }
        }

        @Override
        public void finish() {

        }

    }

    private class DelMomentParams {
        private String sessionId;
        private String token;
        private MomentsParamsDataLisInfo momentsParamsDataListnfo;
        private int position;
    }

    /**
     * Sends only id, sessionId and token; the position is kept for DelMomentsInfoCallBack.
     */
    private void delMomentsInfo(DelMomentParams delMomentParams) {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/delMomentsInfo.html";
        requestObject.map.put("id", delMomentParams.momentsParamsDataListnfo.id);
        requestObject.map.put("sessionId", delMomentParams.sessionId);
        requestObject.map.put("token", delMomentParams.token);
        DelMomentsInfoDataClass dmidc = new DelMomentsInfoDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new DelMomentsInfoCallBack(delMomentParams.position), dmidc);
    }


    private void dimissDialog() {
        if (mDialogView != null) {
            mDialogView.dismiss();
        }
    }


    private class SelectUserCoverParams {

        private String appId;
        private String token;
        private String sessionId;
        private String userId;

    }

    private class AddUserCoverParams {
        private String appId;
        private String token;
        private String sessionId;
        private String imgUrl;
    }

    /**
     * Fields are private but reachable from the outer class; isAdd chooses replace or append and
     * is never sent.
     */
    private class MomentsParams {
        private String appId;//数据接口的appId
        private String sessionId;//用户sessionId
        private String lastId;//最后一个id
        public boolean isAdd;//是否添加list
        private String userId;//用户id，如果是指定用户传用户id过来
        private String topicId;//话题id，如果是指定话题 传话题id过来
        private String lastBusinessValue;//最后一条创建时间戳，
        private String token;//用户的认证id
        private String listType;//查询的列表类型

    }

    /**
     * Handles "momentsdetailreturn" from any sender in the app package, this activity included.
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isDeleTopic = intent.getBooleanExtra("isdelimtemoments", false);
            MomentsParamsDataLisInfo momentsParamsDataListnfo = (MomentsParamsDataLisInfo) intent.getSerializableExtra("momentsdetailreturnparams");
            int position = -1;
            // Linear search by id that skips items with empty ids and stops at the first match;
            // without an id, position stays -1.
            if (mMomentsParamsDataClass != null && momentsParamsDataListnfo != null && !TextUtils.isEmpty(momentsParamsDataListnfo.id)) {
                for (int i = 0; i < mMomentsParamsDataClass.size(); i++) {
                    if (TextUtils.isEmpty(mMomentsParamsDataClass.get(i).id))
                        continue;
                    if (mMomentsParamsDataClass.get(i).id.equals(momentsParamsDataListnfo.id)) {
                        position = i;
                        break;
                    }
                }
            }
            // Delete removes the matched item; otherwise the matched item is replaced by the
            // received object. A moment not in this list is ignored either way.
            if (isDeleTopic) {
                if (position == -1 || mMomentsParamsDataClass.size() <= position)
                    return;
                mMomentsParamsDataClass.remove(position);
                mFindListAdapter.notifyDataSetChanged();
            } else {

                if (momentsParamsDataListnfo == null || mMomentsParamsDataClass == null || position < 0 || mMomentsParamsDataClass.size() <= position)
                    return;
                mMomentsParamsDataClass.set(position, momentsParamsDataListnfo);
                mFindListAdapter.notifyDataSetChanged();

            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered through the same mContext it was registered with in
        // registerBoradcastReceiver.
        mContext.unregisterReceiver(mBroadcastReceiver);
    }

    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("momentsdetailreturn");
        // 注册广播
        if (Build.VERSION.SDK_INT >= 33) {
            mContext.registerReceiver(mBroadcastReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mBroadcastReceiver, myIntentFilter);
        }
    }

    private void sendBroadcast(boolean isDel, MomentsParamsDataLisInfo momentsParamsDataLisInfo, int position) {
        Intent intent = new Intent("momentsdetailreturn");
        // setPackage limits delivery to this app's own receivers.
        intent.setPackage(mContext.getPackageName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("momentsdetailreturnparams", momentsParamsDataLisInfo);
        intent.putExtra("isdelimtemoments", isDel);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);

    }


    /**
     * Works from local row 1. With a token but no stored userId, getui is started and checkmyself
     * keeps its value until the reply.
     */
    private void isCurrentuser() {
        UserDao userDao = new UserDao(activity); //新建userdao 类来调用查询方法
        UserClass uc = userDao.queryForId(1); //根据ID 查询用户信息
        if (uc != null && !TextUtils.isEmpty(uc.getToken())) {
            if (TextUtils.isEmpty(uc.getUserId())) {
                getui(uc.token);
            } else {
                // Another zone: true only when the stored userId equals the zone owner's id, and
                // then getui refreshes name and avatar. Own zone: always true.
                if (mMomentsParamsDataLisInfo != null) {
                    if (!TextUtils.isEmpty(uc.getUserId()) && !TextUtils.isEmpty(mMomentsParamsDataLisInfo.userId)
                            && mMomentsParamsDataLisInfo.userId.equals(uc.userId)) {
                        checkmyself = true;
                        getui(uc.token);
                    } else {
                        checkmyself = false;
                    }
                } else {
                    checkmyself = true;
                }
            }
        } else {
            // No local user or no token means not the owner.
            checkmyself = false;
        }

    }

    /**
     * Sends only appId and the given token; GetuiCallBack uses the reply to store the user's id
     * locally.
     */
    private void getui(String token) {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "/getui.html";
        requestObject.map.put("appId", Configs.appId);
        requestObject.map.put("token", token);
        GetuiDataClass gdc = new GetuiDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new GetuiCallBack(), gdc);
    }

    private class GetuiCallBack implements GetDataFromServerCallBackInterface {

        @Override
        public void success(String method, DataClass dc) {
            // Name and avatar are set only when the response carries data; without it the check
            // below leaves checkmyself false.
            GetuiDataClass gdc = (GetuiDataClass) dc;

            if (gdc.data != null) {
                tvUserName.setText(gdc.data.nickName);
                tvZoneName.setText(gdc.data.nickName);
                GlideImageLoader.getInstance().loadImage(gdc.data.avatar, ivZoneHeadPicHaveV);
            }

            // The returned id is written into local row 1 so later isCurrentuser calls can compare
            // ids without the network.
            if (gdc.data != null && !TextUtils.isEmpty(gdc.data.id)) {
                UserDao userDao = new UserDao(activity); //新建userdao 类来调用查询方法
                UserClass uc = userDao.queryForId(1); //根据ID 查询用户信息
                uc.setUserId(gdc.data.id);
                userDao = new UserDao(activity); //新建userdao 类来调用查询方法
                userDao.update(uc); //更新用户id


                // Ownership is set true only when the zone extra's userId equals the returned id.
                // On the own zone page, where there is no extra, this sets checkmyself false.
                if (mMomentsParamsDataLisInfo != null && !TextUtils.isEmpty(mMomentsParamsDataLisInfo.userId)) {

                    if (mMomentsParamsDataLisInfo.userId.equals(gdc.data.id)) {
                        checkmyself = true;
                    } else {
                        checkmyself = false;
                    }
                } else {
                    checkmyself = false;
                }


            } else {
                checkmyself = false;
            }
        }

        @Override
        public void error(String method) {
            // The error message is shown as given, even when empty.
            showToast(method);
        }

        @Override
        public void finish() {

        }
    }

}
