/*
 * Shows one feed post in detail: the post id is taken from the intent extras, the post is fetched
 * from the server, and a header view is filled with the author, text, pictures, video cover,
 * topics and likes, with the comments listed below in a load-more list. Likes, unlikes, comments,
 * replies and deletes go out as asynchronous requests through RequestDataAndGetNoteMsg, and each
 * request has its own callback inner class. Successful like, unlike and comment re-fetch the
 * detail, which renders the header again. The adapters read the shared fields
 * momentsParamsDataListInfo, mFindListPicData and mAlCommentsDatasInfo. setRefresh copies session
 * credentials into the parameter objects that initControl creates, so initControl must run first.
 * Changes are broadcast with the action "momentsdetailreturn" so a listing screen can update or
 * remove its row.
 */
package com.teltavia.qijiang.find.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.umeng.socialize.UMShareAPI;
import com.teltavia.basecomponet.config.ConfigsKt;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.FullVideoActivity;
import com.teltavia.qijiang.adapter.CommonAdapter;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.dataclass.InfomationDetailDataClass;
import com.teltavia.qijiang.disclose.utils.UserMessageDataClass;
import com.teltavia.qijiang.find.adapter.FindListCommentAdapter;
import com.teltavia.qijiang.find.dataclass.CancelPraiseDataClass;
import com.teltavia.qijiang.find.dataclass.CommentsDatasInfo;
import com.teltavia.qijiang.find.dataclass.DelMomentsInfoDataClass;
import com.teltavia.qijiang.find.dataclass.FindListPicDataClass;
import com.teltavia.qijiang.find.dataclass.FindPraiseDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsDetailDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;
import com.teltavia.qijiang.find.dataclass.MomentsTopicDataClass;
import com.teltavia.qijiang.find.dataclass.MoreMomentsCommentsDataClass;
import com.teltavia.qijiang.find.dataclass.PraisesAndCommentDatasInfo;
import com.teltavia.qijiang.find.utils.FindCommentUtils;
import com.teltavia.qijiang.find.view.FindTopNameAndContentView;
import com.teltavia.qijiang.find.view.PraiseListView;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;
import com.teltavia.qijiang.interfacer.OnCloseInterfaceCallBack;
import com.teltavia.qijiang.util.AppUtil;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.MediaHelp;
import com.teltavia.qijiang.util.RequestBuilder;
import com.teltavia.qijiang.util.RequestDataAndGetNoteMsg;
import com.teltavia.qijiang.util.VideoSuperPlayer;
import com.teltavia.qijiang.view.CircleImageView;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.view.MyGridView;
import com.teltavia.qijiang.view.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 动态详情页
 */
public class MomentsDetailActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Bound through the ID annotation. initControl uses this list right after setContentView, so
     * the binding must already be in place by then.
     */
    @BaseActivity.ID("xlvMomentsDetail")
    private XListView xlvMomentsDetail;

    /**
     * Parent view handed to FindCommentUtils as the anchor for the comment editor in commentSave.
     */
    @ID("llParntView")
    private LinearLayout llParntView;

    /**
     * Back arrow; its listener in onCreate simply finishes the activity.
     */
    @BaseActivity.ID("im_back")
    ImageView back;

    /**
     * Share icon; it opens the same share dialog as the right-hand header button.
     */
    @BaseActivity.ID("share")
    ImageView tv_share;

    /**
     * Parameters for the detail request. initControl picks the id once; setRefresh refills the
     * credentials each time it runs.
     */
    private MomentsTopicDetailParams momentsTopicDetailParams;
    /**
     * Last detail response. It is read by the video area click for the URL and title, and stays
     * null until the first response arrives.
     */
    private MomentsDetailDataClass detailDataClass;
    /**
     * The first field is the post currently shown; every detail response replaces it and may set
     * it to null. The Temp field keeps the post object passed in the intent, used as a fallback
     * when the server returns no data.
     */
    private MomentsParamsDataLisInfo momentsParamsDataListInfo, momentsParamsDataListInfoTemp;
    private int goToMomentsDetailPosition;
    /**
     * Three alternative post ids read from the intent; initControl uses the first non-empty one.
     */
    private String informationId;
    private String newsMessageId;
    private String mSourceId;
    private View mDilogNoteView;
    /**
     * Paging parameters for loading more comments. lastReplyId is the cursor, taken from the last
     * comment already loaded.
     */
    private MomentsCommentsDataClass mMomentsCommentsDataClass;
    /**
     * Header view holding the post itself, added above the comments in xlvMomentsDetail.
     */
    private View mViewMomentsDetail;
    private View mViewVideoNote;
    /**
     * Backing list of the comment adapter. Each rendered detail clears and refills it with the
     * first page, and load-more appends to it.
     */
    private ArrayList<CommentsDatasInfo> mAlCommentsDatasInfo;
    private FindListCommentAdapter findListCommentAdapter;
    private CommonAdapter mCommentCommonAdapter;
    /**
     * Backing list of the picture grid, also sent whole to the picture viewer. It is cleared at
     * the start of every detail response before setMomentsDetail appends to it.
     */
    private ArrayList<FindListPicDataClass> mFindListPicData;
    /**
     * Session and token read in setRefresh; it may be null, and request builders then leave the
     * credential fields unset.
     */
    private UserMessageDataClass mUserMessageDataClass;
    /**
     * Position of this post in the calling list, default -1; it is sent back in every broadcast as
     * "delfindposition".
     */
    private int newslistPosition;

    /**
     * Confirmation dialog for deleting the post, built from mDilogNoteView; its OK button starts
     * the delete request.
     */
    private DialogView mDialogView;
    private TextView tvNewsNoteTitle;
    private TextView tvNewsNoteOk;
    private TextView tvNewsNoteCancel;
    /**
     * Delete parameters: setMomentsDetail stores the post to delete, and setRefresh stores the
     * credentials.
     */
    private DelMomentParams mDelMomentParams;
    /**
     * Dialog shown by MyOnclick when the device is not on Wi-Fi; its start button plays the video
     * anyway and its stop button only closes it.
     */
    private DialogView mDialogVideoNoteView;
    private TextView tvstartplayvideo;
    private TextView tvstopplayvideo;

    //title view;
    private RelativeLayout rlVideo;
    private ImageView ivBgPicHorizontal;
    private ImageView ivBgPicVertical;
    private VideoSuperPlayer videoPlayer;
    private ImageView ivPlay;
    private CircleImageView iv_headPic;
    private TextView tvTopicContent;
    private TextView tvReview;
    private TextView tvTopicTime;
    private TextView tvuserName;
    private TextView tvTopicLocation;
    private TextView tvTopicName;
    private TextView tvZan;
    private TextView tvComment;
    private TextView tvTopicDel;
    private ImageView ivTopicComment;
    private PraiseListView fdzvDianZan;
    private MyGridView gvFindmoreimage;
    private ImageView ivFindOnePic;
    private LinearLayout llShowZanAndComment;
    private FindTopNameAndContentView fdzvTopicContent;//话题
    /**
     * Like/comment popup; showCommentMore creates it the first time it is needed and reuses it
     * after that.
     */
    private PopupWindow mMorePopupWindow = null; // 评论点赞
    private TextView tvZanPop = null;
    private TextView tvCommentPop = null;
    /**
     * Static holder of the player that is currently playing; the MyVideoPlayCallback constructor
     * sets it and closeVideo clears it.
     */
    private static VideoSuperPlayer mVideoViewLayouttemp = null; //播放器的容器

    /**
     * Natural size of the popup content, measured once at creation and used to place the popup
     * next to its anchor.
     */
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;

    private UMShareAPI mShareAPI = null;
    /**
     * Playback state; MyOnclick sets it, and onKeyDown and closeVideo reset it to not playing,
     * with index -1.
     */
    private boolean isPlaying = false;
    private int indexPostion = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_momentsdetail);
        // Runs after setContentView so the views bound by annotation and looked up by id already
        // exist.
        initControl();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // momentsParamsDataListInfo is whatever the last detail response left there, so
                // the dialog may receive null before the first response.
                BaseTools.getInstance().showShareDialog(mContext, false, momentsParamsDataListInfo, new String[]{"屏蔽", "举报"});
            }

        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // get called for this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onBackPressed() {
        // When the video library uses the back press itself, for example to leave its fullscreen
        // player, the activity stays open.
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every video of that library so playback does not go on after the screen leaves the
        // foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the session again so that a login done on another screen reaches the request
        // parameters before the next request.
        setRefresh();
    }

    /**
     * Copies appId, sessionId and token into the detail, comment and delete parameter objects,
     * which must already exist. When no session is returned, the objects keep their earlier
     * values.
     */
    private void setRefresh() {
        mUserMessageDataClass = BaseTools.getInstance().getSessionIdAndToken(mContext);
        goToMomentsDetailPosition = getIntent().getIntExtra("gotomomentsdetailposition", -1);
        if (mUserMessageDataClass != null) {
            momentsTopicDetailParams.appId = Configs.appId;
            momentsTopicDetailParams.sessionId = mUserMessageDataClass.sessionId;
            momentsTopicDetailParams.token = mUserMessageDataClass.token;

            mMomentsCommentsDataClass.appId = Configs.appId;

            mDelMomentParams.appId = Configs.appId;
            mDelMomentParams.sessionId = mUserMessageDataClass.sessionId;
            mDelMomentParams.token = mUserMessageDataClass.token;
        }
    }

    private void initControl() {
        mShareAPI = UMShareAPI.get(mContext);
        // Status "1" hides the right header button; any other value, or no extra, makes it open
        // the share dialog with two extra options.
        if (getIntent().getStringExtra("status") != null && Objects.equals(getIntent().getStringExtra("status"), "1")) {
            setRightVisible(false);
        } else {
            setRightClick(R.drawable.icon_ellipse, new OnCloseInterfaceCallBack() {
                @Override
                public void onFinishListener() {
                    BaseTools.getInstance().showShareDialog(mContext, false, momentsParamsDataListInfo, new String[]{"屏蔽", "举报"});
                }
            });
        }

        // Reads the intent extras. The listing index defaults to -1 when it is absent.
        informationId = getIntent().getStringExtra("informationIdformewslist");
        newslistPosition = getIntent().getIntExtra("informationIdformewslistindex", -1);
        newsMessageId = getIntent().getStringExtra("findidformnewmessage");
        // The same key is read again below as a Serializable post object. getStringExtra returns
        // null when the stored value is not a String, so usually only one of the two readings
        // gives a value.
        mSourceId = getIntent().getStringExtra("gotomomentsdetail");
        // Inflated without a parent because DialogView shows it as its own window content.
        mDilogNoteView = LayoutInflater.from(mContext).inflate(R.layout.item_deltopic_note, null);
        mDialogView = new DialogView(mContext, mDilogNoteView);
        tvNewsNoteTitle = mDilogNoteView.findViewById(R.id.tvNewsNoteTitle);
        tvNewsNoteTitle.setText("是否删除消息");
        tvNewsNoteOk = mDilogNoteView.findViewById(R.id.tvNewsNoteOk);
        tvNewsNoteCancel = mDilogNoteView.findViewById(R.id.tvNewsNoteCancel);
        tvNewsNoteOk.setOnClickListener(this);
        tvNewsNoteCancel.setOnClickListener(this);
        // Both parameter objects are created here, before the setRefresh call at the end of this
        // method fills their credentials.
        mDelMomentParams = new DelMomentParams();
        mMomentsCommentsDataClass = new MomentsCommentsDataClass();


        // Header inflated without a parent; addHeaderView attaches it to the list further down.
        mViewMomentsDetail = LayoutInflater.from(mContext).inflate(R.layout.item_momoentsdetail, null);

        rlVideo = mViewMomentsDetail.findViewById(R.id.rlVideo);
        ivBgPicHorizontal = mViewMomentsDetail.findViewById(R.id.ivBgPicHorizontal);
        ivBgPicVertical = mViewMomentsDetail.findViewById(R.id.ivBgPicVertical);
        videoPlayer = mViewMomentsDetail.findViewById(R.id.videoPlayer);
        ivPlay = mViewMomentsDetail.findViewById(R.id.ivPlay);
        iv_headPic = mViewMomentsDetail.findViewById(R.id.iv_headPic);
        tvTopicContent = mViewMomentsDetail.findViewById(R.id.tvTopicContent);
        tvReview = mViewMomentsDetail.findViewById(R.id.tvReview);
        tvTopicTime = mViewMomentsDetail.findViewById(R.id.tvTopicTime);
        tvuserName = mViewMomentsDetail.findViewById(R.id.tvuserName);
        tvTopicLocation = mViewMomentsDetail.findViewById(R.id.tvTopicLocation);
        tvTopicName = mViewMomentsDetail.findViewById(R.id.tvTopicName);
        tvZan = mViewMomentsDetail.findViewById(R.id.tvZan);
        tvComment = mViewMomentsDetail.findViewById(R.id.tvComment);
        tvTopicDel = mViewMomentsDetail.findViewById(R.id.tvTopicDel);
        tvTopicDel.setOnClickListener(this);
        ivTopicComment = mViewMomentsDetail.findViewById(R.id.ivTopicComment);
        fdzvDianZan = mViewMomentsDetail.findViewById(R.id.fdzvDianZan);
        // Tells the like list to show every liker, not a shortened list.
        fdzvDianZan.setShowAll(true);
        gvFindmoreimage = mViewMomentsDetail.findViewById(R.id.gvFindmoreimage);
        ivFindOnePic = mViewMomentsDetail.findViewById(R.id.ivFindOnePic);
        llShowZanAndComment = mViewMomentsDetail.findViewById(R.id.llShowZanAndComment);
        fdzvTopicContent = mViewMomentsDetail.findViewById(R.id.fdzvTopicContent);

        rlVideo.setOnClickListener(this);
        iv_headPic.setOnClickListener(this);
        ivTopicComment.setOnClickListener(this);
        tvZan.setOnClickListener(this);
        tvComment.setOnClickListener(this);

        // The backing lists are created before the adapters that keep references to them.
        mFindListPicData = new ArrayList<>();
        mAlCommentsDatasInfo = new ArrayList<>();

        mViewVideoNote = LayoutInflater.from(mContext).inflate(R.layout.item_video_netnote, null);
        tvstartplayvideo = mViewVideoNote.findViewById(R.id.tvstartplayvideo);
        tvstopplayvideo = mViewVideoNote.findViewById(R.id.tvstopplayvideo);
        tvstartplayvideo.setOnClickListener(this);
        tvstopplayvideo.setOnClickListener(this);
        mDialogVideoNoteView = new DialogView(mContext, mViewVideoNote);

        // Replying to a comment requires login; the session is refreshed and the editor opens with
        // that comment as the reply target.
        findListCommentAdapter = new FindListCommentAdapter(mContext, mAlCommentsDatasInfo, new FindListCommentAdapter.OnFindCommentCallBack() {
            @Override
            public void OnGoToCommentCallBack(CommentsDatasInfo commentsDatasInfo) {
                if (BaseTools.getInstance().isLogin(mContext)) {
                    setRefresh();
                    commentSave(momentsParamsDataListInfo, commentsDatasInfo);
                }
            }

            @Override
            public void OnGoToZone(MomentsParamsDataLisInfo momentsParamsDataListInfo) {
                goToZone(momentsParamsDataListInfo);
            }
        });

        // The grid adapter uses ViewHolderGridView for each cell and handleCallBack to load each
        // picture.
        mCommentCommonAdapter = new CommonAdapter(mContext, mFindListPicData, R.layout.item_find_more_image, ViewHolderGridView.class, handleCallBack);

        momentsTopicDetailParams = new MomentsTopicDetailParams();
        momentsParamsDataListInfo = (MomentsParamsDataLisInfo) getIntent().getSerializableExtra("gotomomentsdetail");
        // Keeps the intent's post, because momentsParamsDataListInfo is overwritten by every
        // detail response.
        momentsParamsDataListInfoTemp = momentsParamsDataListInfo;

        // Id priority: informationId, then mSourceId, then newsMessageId, then the intent object's
        // id. For example, a non-empty informationId wins even when a post object is also passed.
        if (!TextUtils.isEmpty(informationId)) {
            momentsTopicDetailParams.id = informationId;
        } else if (!TextUtils.isEmpty(mSourceId)) {
            momentsTopicDetailParams.id = mSourceId;
        } else if (!TextUtils.isEmpty(newsMessageId)) {
            momentsTopicDetailParams.id = newsMessageId;
        } else if (momentsParamsDataListInfoTemp != null) {
            momentsTopicDetailParams.id = momentsParamsDataListInfoTemp.id;
        }

        gvFindmoreimage.setAdapter(mCommentCommonAdapter);
        // Opens the picture viewer at the tapped index, with the whole picture list and the fixed
        // extras that mark this screen as the caller.
        gvFindmoreimage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(mContext, FindBigPicActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("fromActivtiy", "momentsDetailActivity");
                intent.putExtra("indexStart", position);
                intent.putExtra("savedetail","00");
                bundle.putSerializable("findbigpicture", mFindListPicData);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // Used when there is exactly one picture, so the viewer always starts at index 0.
        ivFindOnePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FindBigPicActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("fromActivtiy", "momentsDetailActivity");
                intent.putExtra("indexStart", 0);
                intent.putExtra("savedetail","00");
                bundle.putSerializable("findbigpicture", mFindListPicData);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // The header is added before setAdapter; older ListView versions only accept header views
        // added before an adapter is set.
        xlvMomentsDetail.addHeaderView(mViewMomentsDetail);
        xlvMomentsDetail.setAdapter(findListCommentAdapter);
        // Pull-to-refresh is off and load-more is on; the footer stays hidden until a load runs.
        xlvMomentsDetail.setPullRefreshEnable(false);
        xlvMomentsDetail.setPullLoadEnable(true);
        xlvMomentsDetail.mFooterView.hide();
        xlvMomentsDetail.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getMomentsDetail(momentsTopicDetailParams);
            }

            @Override
            public void onLoadMore() {
                // Resets the cursor fields first so no values remain from an earlier load.
                mMomentsCommentsDataClass.sourceId = "";
                mMomentsCommentsDataClass.lastReplyId = "";

                if (momentsParamsDataListInfo != null) {
                    mMomentsCommentsDataClass.sourceId = momentsParamsDataListInfo.id;
                }
                // With no loaded comments there is no cursor, so no request is sent. Example:
                // loaded replyIds a, b, c give lastReplyId = c, and the server should return
                // comments after c.
                if (mAlCommentsDatasInfo != null && mAlCommentsDatasInfo.size() > 0) {
                    mMomentsCommentsDataClass.sourceType = "25";
                    mMomentsCommentsDataClass.lastReplyId = mAlCommentsDatasInfo.get(mAlCommentsDatasInfo.size() - 1).replyId;
                    getMomentsCommentsDetail(mMomentsCommentsDataClass);
                }
            }
        });

        // Credentials must be copied before the first detail request, because that request reads
        // them from momentsTopicDetailParams.
        setRefresh();
        getMomentsDetail(momentsTopicDetailParams);
    }

    /**
     * Thin static wrappers around EasyPermissions so other code can check or request permissions
     * through this class.
     */
    public static boolean checkPermission(Activity activity, String[] perms) {
        return EasyPermissions.hasPermissions(activity, perms);
    }

    public static void requestPermission(Activity context, String tip, int RC_PERMISSION, String[] perms) {
        EasyPermissions.requestPermissions(context, tip, RC_PERMISSION, perms);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only requestCode 12306 reopens the share dialog; other grant results are ignored.
        if (requestCode == 12306)
            BaseTools.getInstance().showShareDialog(mContext, momentsParamsDataListInfo);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        EasyPermissions.somePermissionPermanentlyDenied(this, perms);
    }

    public void setRightVisible(boolean visible) {
        // tvCommonRight is looked up in the activity's own content view, so it must exist in the
        // inflated layout.
        TextView tvCommonRight = (TextView) findViewById(R.id.tvCommonRight);
        if (visible) tvCommonRight.setVisibility(View.VISIBLE);
        else tvCommonRight.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press resets playback state and stops and releases the inline player before the
        // default key handling runs.
        indexPostion = -1;
        isPlaying = false;
        videoPlayer.pausePlay();
        videoPlayer.stopPlay();
        MediaHelp.release();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlVideo:
                // The video area is visible only when the detail has a non-empty videoUrl, so
                // detailDataClass is set by the time it can be tapped. The post content is passed
                // as the title.
                JZVideoPlayerStandard.startFullscreen(mContext, JZVideoPlayerStandard.class, detailDataClass.data.videoUrl, detailDataClass.data.content);
                break;
            case R.id.iv_headPic:
                // Opens the profile screen for the current post object under the key "zoneparams".
                Intent intent = new Intent(mContext, MyZoneActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("zoneparams", momentsParamsDataListInfo);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.ivTopicComment://评论和点赞
                if (BaseTools.getInstance().isLogin(mContext)) {
                    // Status "1" means the post is under review, the same status that shows
                    // tvReview, and liking or commenting is then refused with a toast.
                    if (momentsParamsDataListInfo != null && !TextUtils.isEmpty(momentsParamsDataListInfo.status) && momentsParamsDataListInfo.status.equals("1")) {
                        BaseTools.getInstance().showToast(mContext, "审核中，暂不能进行评论和点赞操作");
                        return;
                    }
                    // Without a loaded post the popup is not shown and a network notice appears
                    // instead.
                    if (momentsParamsDataListInfo != null)
                        showCommentMore(ivTopicComment, momentsParamsDataListInfo);
                    else showToast("网络不佳暂不支持点赞评论");
                }
                break;
            case R.id.tvTopicDel:
                if (mDialogView != null) {
                    mDialogView.show();
                }
                break;
            // Hides the inline panel, then likes or unlikes according to the post's current
            // isPraise.
            case R.id.tvZan:
                llShowZanAndComment.setVisibility(View.GONE);
                doPraiseOrCancelPraise(momentsParamsDataListInfo);
                break;
            case R.id.tvComment:
                if (BaseTools.getInstance().isLogin(mContext)) {
                    llShowZanAndComment.setVisibility(View.GONE);
                    commentSave(momentsParamsDataListInfo, null);
                }
                break;
            case R.id.tvNewsNoteOk:
                // The dialog closes as soon as the request is sent; the result arrives later in
                // DelMomentsInfoCallBack.
                delMomentsInfo(mDelMomentParams);
                dimissDialog();
                break;
            case R.id.tvNewsNoteCancel:
                dimissDialog();
                break;
            // Chosen from the mobile-data warning: frees any earlier media, shows the inline
            // player and plays the post video from position 0.
            case R.id.tvstartplayvideo:
                mDialogVideoNoteView.dismiss();
                MediaHelp.release();
                videoPlayer.setVisibility(View.VISIBLE);
                videoPlayer.loadAndPlay(MediaHelp.getInstance(), momentsParamsDataListInfo.videoUrl, 0, false);
                videoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(ivPlay, videoPlayer, momentsParamsDataListInfo));
                break;
            case R.id.tvstopplayvideo:
                mDialogVideoNoteView.dismiss();
                break;
        }
    }

    /**
     * 隐藏对话框
     */
    private void dimissDialog() {
        // Null-guarded so it is harmless if the dialog was never built.
        if (mDialogView != null) {
            mDialogView.dismiss();
        }
    }

    /**
     * 获取动态详情
     *
     * @param momentsTopicDetailParams
     */
    private void getMomentsDetail(MomentsTopicDetailParams momentsTopicDetailParams) {
        // Posts the four parameters to the detail endpoint. The empty MomentsDetailDataClass tells
        // the helper which type to fill, and MomentsDetailCallBack receives the result.
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/getMomentsDetail.html";
        requestObject.map.put("appId", momentsTopicDetailParams.appId);
        requestObject.map.put("sessionId", momentsTopicDetailParams.sessionId);
        requestObject.map.put("token", momentsTopicDetailParams.token);
        requestObject.map.put("id", momentsTopicDetailParams.id);
        MomentsDetailDataClass infomationDataClass = new MomentsDetailDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new MomentsDetailCallBack(), infomationDataClass);
    }

    /**
     * 设置动态信息
     *
     * @param momentsParamsDataListInfo
     */
    private void setMomentsDetail(MomentsParamsDataLisInfo momentsParamsDataListInfo) {
        // A null post renders nothing. Otherwise the broadcast goes out first, and it always
        // carries the field momentsParamsDataListInfo, not this argument.
        if (momentsParamsDataListInfo != null) {
            sendBroadcast(false);
            if (mDelMomentParams != null) {
                // Records which post the delete confirmation will remove.
                mDelMomentParams.momentsParamsDataListnfo = momentsParamsDataListInfo;
            }

            setTopicNameData(fdzvTopicContent, momentsParamsDataListInfo);
            // isPraise "0" means the current user has liked the post, so the button offers to
            // cancel the like; anything else offers a like.
            if (momentsParamsDataListInfo != null && !TextUtils.isEmpty(momentsParamsDataListInfo.isPraise) && momentsParamsDataListInfo.isPraise.equals("0")) {
                tvZan.setText("取消赞");
            } else {
                tvZan.setText("赞");
            }

            // Direction 1 uses the horizontal cover view; any other direction, or an empty cover
            // URL, uses the vertical one.
            if (!TextUtils.isEmpty(momentsParamsDataListInfo.videoImg) && momentsParamsDataListInfo.videoImgDirection == 1) {
                GlideImageLoader.getInstance().loadImage(momentsParamsDataListInfo.videoImg, ivBgPicHorizontal, R.drawable.icon_default_4x3);
                ivBgPicHorizontal.setVisibility(View.VISIBLE);
                ivBgPicVertical.setVisibility(View.GONE);
            } else {
                GlideImageLoader.getInstance().loadImage(momentsParamsDataListInfo.videoImg, ivBgPicVertical, R.drawable.icon_default_4x3);
                ivBgPicVertical.setVisibility(View.VISIBLE);
                ivBgPicHorizontal.setVisibility(View.GONE);
            }


            // Status "1" shows the under-review marker, the same status that blocks liking and
            // commenting.
            if (!TextUtils.isEmpty(momentsParamsDataListInfo.status) && momentsParamsDataListInfo.status.equals("1")) {
                tvReview.setVisibility(View.VISIBLE);
            } else {
                tvReview.setVisibility(View.GONE);
            }

            // With no avatar URL the default head image is set as the background instead.
            if (!TextUtils.isEmpty(momentsParamsDataListInfo.userAvatar))
                GlideImageLoader.getInstance().loadImage(momentsParamsDataListInfo.userAvatar, iv_headPic, R.drawable.personal_head_default);
            else iv_headPic.setBackgroundResource(R.drawable.personal_head_default);
            if (!TextUtils.isEmpty(momentsParamsDataListInfo.content)) {
                tvTopicContent.setVisibility(View.VISIBLE);
                tvTopicContent.setText(momentsParamsDataListInfo.content);
            } else {
                tvTopicContent.setVisibility(View.GONE);
            }

            // isMine "1" shows the delete button, so only the author's own posts can start a
            // delete.
            if (!TextUtils.isEmpty(momentsParamsDataListInfo.isMine) && momentsParamsDataListInfo.isMine.equals("1")) {
                tvTopicDel.setVisibility(View.VISIBLE);
            } else {
                tvTopicDel.setVisibility(View.GONE);
            }

            // Text is cleared as well as hidden, so no old place remains when the view is rendered
            // again.
            if (!TextUtils.isEmpty(momentsParamsDataListInfo.place)) {
                tvTopicLocation.setText(momentsParamsDataListInfo.place);
                tvTopicLocation.setVisibility(View.VISIBLE);
            } else {
                tvTopicLocation.setVisibility(View.GONE);
                tvTopicLocation.setText("");
            }

            if (!TextUtils.isEmpty(momentsParamsDataListInfo.timestamp))
                tvTopicTime.setText(momentsParamsDataListInfo.timestamp);
            else tvTopicTime.setText("");
            if (!TextUtils.isEmpty(momentsParamsDataListInfo.userNickname))
                tvuserName.setText(momentsParamsDataListInfo.userNickname);
            else tvuserName.setText("");

            // Both branches make the same call; setDianZanData itself decides whether the like
            // list is visible.
            if (momentsParamsDataListInfo != null && momentsParamsDataListInfo.praisesDatas != null && momentsParamsDataListInfo.praisesDatas.size() > 0 && !TextUtils.isEmpty(momentsParamsDataListInfo.isPraise) && momentsParamsDataListInfo.isPraise.equals("0")) {
                setDianZanData(momentsParamsDataListInfo, fdzvDianZan);
            } else
                setDianZanData(momentsParamsDataListInfo, fdzvDianZan);

            // Picture URLs are comma-separated. Captions use a separate two-character separator
            // and are paired with the URLs by index.
            String imgs[] = null;
            if (!TextUtils.isEmpty(momentsParamsDataListInfo.imgs))
                imgs = momentsParamsDataListInfo.imgs.split(",");
            String descs[] = null;
            if (!TextUtils.isEmpty(momentsParamsDataListInfo.descs))
                descs = momentsParamsDataListInfo.descs.split("\u0444\u0438");

            if (imgs != null && imgs.length > 0) {
                // At most 9 pictures are taken. Example: 12 URLs with 2 captions give 9 entries;
                // the first two have captions and the other seven get "".
                int lengthImg = imgs.length > 9 ? 9 : imgs.length;
                FindListPicDataClass findListPicDataClass;
                for (int i = 0; i < lengthImg; i++) {
                    findListPicDataClass = new FindListPicDataClass();
                    findListPicDataClass.picUrl = imgs[i];

                    if (descs != null && descs.length > i) {
                        findListPicDataClass.descs = descs[i];
                    } else {
                        findListPicDataClass.descs = "";
                    }
                    // Appends rather than replaces; this relies on MomentsDetailCallBack clearing
                    // the list before calling here.
                    mFindListPicData.add(findListPicDataClass);
                }
            }

            // One picture uses the large single view, two or more use the grid, and none hides
            // both.
            if (mFindListPicData.size() > 0) {
                if (mFindListPicData.size() > 1) {
                    gvFindmoreimage.setVisibility(View.VISIBLE);
                    ivFindOnePic.setVisibility(View.GONE);
                } else {
                    gvFindmoreimage.setVisibility(View.GONE);
                    ivFindOnePic.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().loadImage(mFindListPicData.get(0).picUrl, ivFindOnePic, R.drawable.icon_default_7x3);
                }
            } else {
                gvFindmoreimage.setVisibility(View.GONE);
                ivFindOnePic.setVisibility(View.GONE);
            }

            mCommentCommonAdapter.notifyDataSetChanged();

            // Replaces the comments with the first page that comes inside the detail; later pages
            // come from load-more.
            mAlCommentsDatasInfo.clear();
            if (momentsParamsDataListInfo != null && momentsParamsDataListInfo.commentsDatas != null && momentsParamsDataListInfo.commentsDatas.size() > 0) {
                mAlCommentsDatasInfo.addAll(momentsParamsDataListInfo.commentsDatas);
            }
            findListCommentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the like list only when it has entries, and hides it otherwise.
     */
    private void setDianZanData(final MomentsParamsDataLisInfo momentsParamsDataListInfo, PraiseListView fdzvDianZan) {
        if (momentsParamsDataListInfo != null && momentsParamsDataListInfo.praisesDatas != null && momentsParamsDataListInfo.praisesDatas.size() > 0) {
            fdzvDianZan.setVisibility(View.VISIBLE);
            // The flag passed is true unless isPraise is exactly "1". A null isPraise also yields
            // true.
            fdzvDianZan.setDatas(momentsParamsDataListInfo.praisesDatas, !"1".equals(momentsParamsDataListInfo.isPraise));
            // The tapped index points into praisesDatas. A minimal post object carrying only the
            // liker's id, nickname and avatar is built so the profile screen can open.
            fdzvDianZan.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                @Override
                public void onClick(int index) {
                    MomentsParamsDataLisInfo momentsParamsDataListInfoTemp = new MomentsParamsDataLisInfo();
                    PraisesAndCommentDatasInfo pacdi = momentsParamsDataListInfo.praisesDatas.get(index);
                    momentsParamsDataListInfoTemp.userId = pacdi.userId;
                    momentsParamsDataListInfoTemp.userNickname = pacdi.nickName;
                    momentsParamsDataListInfoTemp.userAvatar = pacdi.sourceUserImage;

                    Intent intent = new Intent(mContext, MyZoneActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zoneparams", momentsParamsDataListInfoTemp);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        } else {
            fdzvDianZan.setVisibility(View.GONE);
        }
    }

    /**
     * 点赞或者取消点赞
     */
    public void doPraiseOrCancelPraise(MomentsParamsDataLisInfo momentsParamsDataListInfo) {
        // Credentials are filled only when a session exists. userId, sourceId and id all come from
        // the post, and id is kept so the callback can re-fetch this post.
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
        // An empty post text is replaced by a fixed default title for the like record.
        if (!TextUtils.isEmpty(momentsParamsDataListInfo.content)) {
            doPraiseParams.title = momentsParamsDataListInfo.content;
        } else {
            doPraiseParams.title = "江津-津友圈";
        }
        doPraiseParams.userId = momentsParamsDataListInfo.userId;
        doPraiseParams.sourceId = momentsParamsDataListInfo.id;
        doPraiseParams.id = momentsParamsDataListInfo.id;

        // isPraise "0" (already liked) sends a cancel request; any other value, including null,
        // sends a like.
        if (momentsParamsDataListInfo != null && !TextUtils.isEmpty(momentsParamsDataListInfo.isPraise) && momentsParamsDataListInfo.isPraise.equals("0")) {
            cancelPraiseFun(doPraiseParams);
        } else {
            findDoPraise(doPraiseParams);
        }
    }

    /**
     * 点赞
     *
     * @param doPraiseParams
     */
    private void findDoPraise(DoPraiseParams doPraiseParams) {
        // Sends every field of the like parameters to the like endpoint; PraiseCallBack keeps the
        // parameters so it can re-fetch by id.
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
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new PraiseCallBack(doPraiseParams), findPraiseDataClass);
    }

    /**
     * 发表评论
     *
     * @param momentsParamsDataListnfo
     */
    public void commentSave(MomentsParamsDataLisInfo momentsParamsDataListnfo, CommentsDatasInfo commentsDatasInfo) {
        // Refreshes the session first so the comment goes out with the latest credentials.
        setRefresh();
        FindCommentUtils.CommentSaveParams findCommentUtilsParams = new FindCommentUtils.CommentSaveParams();
        if (mUserMessageDataClass != null) {
            findCommentUtilsParams.appId = Configs.appId;
            findCommentUtilsParams.sessionId = mUserMessageDataClass.sessionId;
            findCommentUtilsParams.token = mUserMessageDataClass.token;
        }
        if (momentsParamsDataListnfo != null) {
            findCommentUtilsParams.sourceId = momentsParamsDataListnfo.id;
        }
        // A non-null comment turns this into a reply to that comment's author; null posts a
        // top-level comment.
        if (commentsDatasInfo != null) {
            findCommentUtilsParams.replyId = commentsDatasInfo.replyId;
            findCommentUtilsParams.passiveReplyName = commentsDatasInfo.userName;
            findCommentUtilsParams.passiveReplyId = commentsDatasInfo.userId;
        }

        // The same fixed source and column type are used by every request for this post.
        findCommentUtilsParams.sourceType = "25";
        findCommentUtilsParams.columnsType = "25";
        findCommentUtilsParams.isAnonymous = "false";
        findCommentUtilsParams.v = "1";

        // The editor opens over llParntView. On success a new parameter object is built for the
        // same post id and the detail is fetched again to show the new comment.
        FindCommentUtils.getInstance().showCommentEdit(mContext, llParntView, findCommentUtilsParams, new FindCommentUtils.CommentResult() {
            @Override
            public void onResultSuccess(DataClass dataClass) {
                MomentsTopicDetailParams momentsTopicDetailParams = new MomentsTopicDetailParams();
                if (mUserMessageDataClass != null) {
                    momentsTopicDetailParams.appId = Configs.appId;
                    momentsTopicDetailParams.sessionId = mUserMessageDataClass.sessionId;
                    momentsTopicDetailParams.token = mUserMessageDataClass.token;
                }

                if (momentsParamsDataListnfo != null) {
                    momentsTopicDetailParams.id = momentsParamsDataListnfo.id;
                }
                llShowZanAndComment.setVisibility(View.GONE);
                getMomentsDetail(momentsTopicDetailParams);
            }

            @Override
            public void onResultFail(String msg) {
                llShowZanAndComment.setVisibility(View.GONE);
                // Falls back to a generic network error text when the failure has no message.
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                } else {
                    showToast(Configs.INTENT_ERROR);
                }
            }
        });
    }

    /**
     * 新闻资讯详情
     */
    private void getNewBusinessDetail(MomentsTopicDetailParams momentsTopicDetailParams) {
        // Asks for the share data of this post, sent as sourceId with fixed column and source
        // types; infomationDetailCallBack copies the share URLs into the current post.
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "getNewBusinessDetail.html";
        requestObject.map.put("appId", momentsTopicDetailParams.appId);
        requestObject.map.put("sessionId", momentsTopicDetailParams.sessionId);
        requestObject.map.put("token", momentsTopicDetailParams.token);
        requestObject.map.put("sourceId", momentsTopicDetailParams.id);
        requestObject.map.put("columnsType", "25");
        requestObject.map.put("sourceType", "25");
        InfomationDetailDataClass infomationDetailDataClass = new InfomationDetailDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new infomationDetailCallBack(), infomationDetailDataClass);
    }

    /**
     * 全部评论
     *
     * @param momentsCommentsDataClass
     */
    private void getMomentsCommentsDetail(MomentsCommentsDataClass momentsCommentsDataClass) {
        // Credentials are read from mUserMessageDataClass directly, and null is sent when there is
        // no session.
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "comments.html";
        requestObject.map.put("appId", momentsCommentsDataClass.appId);
        requestObject.map.put("sessionId", mUserMessageDataClass != null ? mUserMessageDataClass.sessionId : null);
        requestObject.map.put("token", mUserMessageDataClass != null ? mUserMessageDataClass.token : null);
        requestObject.map.put("sourceId", momentsCommentsDataClass.sourceId);
        requestObject.map.put("sourceType", momentsCommentsDataClass.sourceType);
        requestObject.map.put("lastReplyId", momentsCommentsDataClass.lastReplyId);
        MoreMomentsCommentsDataClass moreMomentsCommentsDataClass = new MoreMomentsCommentsDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new MomentsDetailCommentsCallBack(), moreMomentsCommentsDataClass);
    }

    /*话题*/
    private void setTopicNameData(FindTopNameAndContentView lnvTopicName, MomentsParamsDataLisInfo momentsParamsDataListInfo) {
        // The view is shown only when both topic names and topic ids are non-empty. Names are
        // split on a two-character separator and ids on commas.
        lnvTopicName.setShowMaxLines(0);
        ArrayList<PraisesAndCommentDatasInfo> alTopicName = new ArrayList<>();
        if (momentsParamsDataListInfo != null && !TextUtils.isEmpty(momentsParamsDataListInfo.momentsTopicNames) && !TextUtils.isEmpty(momentsParamsDataListInfo.momentsTopicIds)) {
            lnvTopicName.setVisibility(View.VISIBLE);
        } else {
            lnvTopicName.setVisibility(View.GONE);
            return;
        }
        String topicName[] = momentsParamsDataListInfo.momentsTopicNames.split("\u0444\u0438");
        String topicIdsTemp = momentsParamsDataListInfo.momentsTopicIds;
        String topicIds[] = null;
        // 去掉首尾的逗号
        if (topicIdsTemp.indexOf(",") == 0 && topicIdsTemp.lastIndexOf(",") == topicIdsTemp.length() - 1) {
            topicIdsTemp = topicIdsTemp.substring(1);
            if (!TextUtils.isEmpty(topicIdsTemp))
                topicIdsTemp = topicIdsTemp.substring(0, topicIdsTemp.length() - 1);
        } else if (topicIdsTemp.indexOf(",") == 0) {
            topicIdsTemp = topicIdsTemp.substring(1);
        }

        topicIds = topicIdsTemp.split(",");

        if (topicName != null && topicIds != null && topicName.length > 0 && topicIds.length > 0) {
            PraisesAndCommentDatasInfo possc = null;
            // Names and ids are paired only when their counts match; otherwise an empty list is
            // passed while the view stays visible.
            if (topicName.length == topicIds.length) {
                for (int i = 0; i < topicName.length; i++) {
                    possc = new PraisesAndCommentDatasInfo();
                    possc.nickName = topicName[i];
                    possc.id = topicIds[i];
                    alTopicName.add(possc);
                }
            }
        }
        // A tapped topic opens the topic detail screen with that topic's id and name.
        lnvTopicName.setTopNameAndContentData(alTopicName, new FindTopNameAndContentView.OnDianZanCallBack() {
            @Override
            public void dianZanCallBack(PraisesAndCommentDatasInfo pacdi) {
                MomentsTopicDataClass.MomentsTopicDataListInfo momentsTopicDataListInfo = new MomentsTopicDataClass.MomentsTopicDataListInfo();
                momentsTopicDataListInfo.id = pacdi.id;
                momentsTopicDataListInfo.name = pacdi.nickName;
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("gototopicdetail", momentsTopicDataListInfo);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 显示或者隐藏点赞和评论
     */
    private void setShowZanAndComment() {
        // isShown is also false when any ancestor is hidden, so the panel is made visible in that
        // case too.
        if (llShowZanAndComment.isShown())
            llShowZanAndComment.setVisibility(View.GONE);
        else
            llShowZanAndComment.setVisibility(View.VISIBLE);
    }

    /**
     * 前往我的空间
     *
     * @param momentsParamsDataListInfo
     */
    private void goToZone(MomentsParamsDataLisInfo momentsParamsDataListInfo) {
        // Opens the profile screen for the given post's author, using the same extra key as the
        // avatar click.
        Intent intent = new Intent(mContext, MyZoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("zoneparams", momentsParamsDataListInfo);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 结束刷新
     *
     * @param xlvMomentsDetail
     */
    private void stopLoadAndRegresh(XListView xlvMomentsDetail) {
        // Stops both list indicators, hides the footer and closes the progress dialog; each
        // request's finish callback uses it.
        if (xlvMomentsDetail != null) {
            xlvMomentsDetail.stopLoadMore();
            xlvMomentsDetail.stopRefresh();
            xlvMomentsDetail.mFooterView.hide();
        }
        dismissProgressDialog();
    }

    /**
     * Loads each grid cell's picture; a cell whose entry has no URL is left unchanged.
     */
    private CommonAdapter.HandleCallBack handleCallBack = new CommonAdapter.HandleCallBack() {
        @Override
        public void handle(final int position, View convertView, ViewGroup parent, Object viewHolder, Object data) {
            ViewHolderGridView viewHolderGridView = (ViewHolderGridView) viewHolder;
            FindListPicDataClass findListPicDataClass = (FindListPicDataClass) data;
            if (findListPicDataClass != null && !TextUtils.isEmpty(findListPicDataClass.picUrl))
                GlideImageLoader.getInstance().loadImage(findListPicDataClass.picUrl, viewHolderGridView.ivFindImage, R.drawable.icon_default_4x3);
        }
    };


    /**
     * 取消点赞
     *
     * @param doPraiseParams
     */
    private void cancelPraiseFun(DoPraiseParams doPraiseParams) {
        // Cancelling sends fewer fields than liking: no userId, title or type.
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "cancelPraise.html";
        requestObject.map.put("appId", doPraiseParams.appId);
        requestObject.map.put("sessionId", doPraiseParams.sessionId);
        requestObject.map.put("token", doPraiseParams.token);
        requestObject.map.put("sourceType", doPraiseParams.sourceType);
        requestObject.map.put("sourceId", doPraiseParams.sourceId);
        requestObject.map.put("v", doPraiseParams.v);
        CancelPraiseDataClass cancelPraiseDataClass = new CancelPraiseDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new CancelPraiseCallBack(doPraiseParams), cancelPraiseDataClass);
    }

    /**
     * 删除动态
     *
     * @param delMomentParams
     */
    private void delMomentsInfo(DelMomentParams delMomentParams) {
        // Reads the post stored by setMomentsDetail, which the delete button needs anyway, since
        // it only becomes visible after that call.
        setRefresh();
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/delMomentsInfo.html";
        requestObject.map.put("id", delMomentParams.momentsParamsDataListnfo.id);
        requestObject.map.put("sessionId", delMomentParams.sessionId);
        requestObject.map.put("token", delMomentParams.token);
        DelMomentsInfoDataClass delMomentsInfoDataClass = new DelMomentsInfoDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new DelMomentsInfoCallBack(delMomentParams.position), delMomentsInfoDataClass);
    }

    /**
     * 显示更多
     *
     * @param view
     * @param momentsParamsDataListnfo
     */
    private void showCommentMore(View view, final MomentsParamsDataLisInfo momentsParamsDataListnfo) {
        // Built once. measure(0, 0) measures with an unspecified size, giving the content's
        // natural size before the popup has ever been shown.
        if (mMorePopupWindow == null) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_more, null, false);//引入弹窗布局
            mMorePopupWindow = new PopupWindow(
                    rootView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);
            rootView.measure(0, 0);// 需要先测量，PopupWindow还未弹出时，宽高为0
            mShowMorePopupWindowWidth = rootView.getMeasuredWidth();
            mShowMorePopupWindowHeight = rootView.getMeasuredHeight();
            View contentView = mMorePopupWindow.getContentView();
            tvZanPop = (TextView) contentView.findViewById(R.id.tvZanPop);
            tvCommentPop = (TextView) contentView.findViewById(R.id.tvCommentPop);
        }

        // A tap while the popup is open only closes it.
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();// 关闭
        } else {
            int offsetX = view.getWidth();
            int offsetY = view.getHeight();

            // Example: anchor 40x40 and popup 200x60 give x = -(20 + 200) = -220 and y = -(40 +
            // 60) / 2 = -50. The popup's vertical centre lines up with the anchor's, and it sits
            // to the left of the anchor.
            mMorePopupWindow.showAsDropDown(view, -(offsetX / 2 + mShowMorePopupWindowWidth), -(offsetY + mShowMorePopupWindowHeight) / 2);
            // Listeners are set again on every show so they act on the post passed this time, not
            // the one from the first show.
            tvCommentPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMorePopupWindow.dismiss();
                    commentSave(momentsParamsDataListnfo, null);
                }
            });
            // Label follows the same isPraise "0" rule as the inline button.
            if (momentsParamsDataListnfo != null && !TextUtils.isEmpty(momentsParamsDataListnfo.isPraise) && momentsParamsDataListnfo.isPraise.equals("0")) {
                tvZanPop.setText("取消赞");
            } else {
                tvZanPop.setText("赞");
            }
            tvZanPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMorePopupWindow.dismiss();
                    doPraiseOrCancelPraise(momentsParamsDataListnfo);
                }
            });
        }
    }

    /**
     * 详情通知刷新
     *
     * @param isRefreshFindDetail
     */
    private void sendBroadcast(boolean isRefreshFindDetail) {
        // Sends the current post field, the delete flag and the list position so the receiving
        // screen can update or drop its row.
        Intent intent = new Intent("momentsdetailreturn");
        Bundle bundle = new Bundle();
        bundle.putSerializable("momentsdetailreturnparams", momentsParamsDataListInfo);
        intent.putExtra("isdelimtemoments", isRefreshFindDetail);
        intent.putExtra("delfindposition", newslistPosition);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    /**
     * 点赞
     */
    private class PraiseCallBack implements GetDataFromServerCallBackInterface {
        /**
         * Keeps the like parameters so a successful like can re-fetch this post by id.
         */
        private DoPraiseParams doPraiseParams;

        public PraiseCallBack(DoPraiseParams doPraiseParams) {
            this.doPraiseParams = doPraiseParams;
        }

        @Override
        public void success(String note, DataClass data) {
            FindPraiseDataClass findPraiseDataClass = (FindPraiseDataClass) data;
            if (findPraiseDataClass != null && findPraiseDataClass.data != null) {
                if (findPraiseDataClass.data.isSuccess) {
                    // The like state and label change right away, before the re-fetched detail
                    // arrives.
                    momentsParamsDataListInfo.isPraise = "0";
                    tvZan.setText("取消赞");
                    // A non-empty point value other than "0" shows the points dialog; otherwise
                    // the server message is shown, and failing that a default success text.
                    if (findPraiseDataClass.data != null && !TextUtils.isEmpty(findPraiseDataClass.data.point) && !"0".equals(findPraiseDataClass.data.point)) {
                        UserIntegralSystem.getInstance().createCustomDialog(mContext.getLayoutInflater(), mContext, "点赞成功", findPraiseDataClass.data.point);
                    } else if (!TextUtils.isEmpty(findPraiseDataClass.msg)) {
                        showToast(findPraiseDataClass.msg);
                    } else {
                        showToast("点赞成功");
                    }

                    MomentsTopicDetailParams momentsTopicDetailParams = new MomentsTopicDetailParams();
                    if (mUserMessageDataClass != null) {
                        momentsTopicDetailParams.appId = Configs.appId;
                        momentsTopicDetailParams.sessionId = mUserMessageDataClass.sessionId;
                        momentsTopicDetailParams.token = mUserMessageDataClass.token;
                    }
                    if (doPraiseParams != null) {
                        momentsTopicDetailParams.id = doPraiseParams.id;
                    }
                    // The broadcast goes out before the re-fetch, so it carries the post as
                    // changed locally above.
                    sendBroadcast(false);
                    getMomentsDetail(momentsTopicDetailParams);
                } else {
                    showToast("点赞失败");
                }
            }
        }

        @Override
        public void finish() {
            // Hides the inline like/comment panel once the request is over.
            llShowZanAndComment.setVisibility(View.GONE);
        }

        @Override
        public void error(String errorNote) {
            if (!TextUtils.isEmpty(errorNote)) {
                showToast(errorNote);
            }
        }
    }

    /**
     * 取消点赞回掉
     */
    private class CancelPraiseCallBack implements GetDataFromServerCallBackInterface {
        private DoPraiseParams doPraiseParams;

        public CancelPraiseCallBack(DoPraiseParams doPraiseParams) {
            this.doPraiseParams = doPraiseParams;
        }

        @Override
        public void success(String note, DataClass data) {
            // Any success response counts as cancelled; the response body is not checked.
            if (momentsParamsDataListInfo != null) {
                momentsParamsDataListInfo.isPraise = "1";
                momentsParamsDataListInfo.isShowCommentAndPraise = false;
                tvZan.setText("赞");
                showToast("取消点赞成功");
                MomentsTopicDetailParams momentsTopicDetailParams = new MomentsTopicDetailParams();
                if (mUserMessageDataClass != null) {
                    momentsTopicDetailParams.appId = Configs.appId;
                    momentsTopicDetailParams.sessionId = mUserMessageDataClass.sessionId;
                    momentsTopicDetailParams.token = mUserMessageDataClass.token;
                }
                if (doPraiseParams != null) {
                    momentsTopicDetailParams.id = doPraiseParams.id;
                }
                sendBroadcast(false);
                getMomentsDetail(momentsTopicDetailParams);

            }
        }

        @Override
        public void finish() {
            llShowZanAndComment.setVisibility(View.GONE);
        }

        @Override
        public void error(String errorNote) {
            if (!TextUtils.isEmpty(errorNote)) {
                showToast(errorNote);
            }
        }
    }

    /**
     * 删除动态回掉
     */
    private class DelMomentsInfoCallBack implements GetDataFromServerCallBackInterface {

        private int position;

        public DelMomentsInfoCallBack(int position) {
            this.position = position;
        }

        @Override
        public void success(String note, DataClass data) {
            // The server message is preferred over the default text. Then the delete flag is
            // broadcast and the screen closes.
            if (data != null && !TextUtils.isEmpty(data.msg)) {
                showToast(data.msg);
            } else {
                showToast("删除成功");
            }
            sendBroadcast(true);
            mContext.finish();
        }

        @Override
        public void finish() {
        }

        @Override
        public void error(String errorNote) {
            if (!TextUtils.isEmpty(errorNote)) {
                showToast(errorNote);
            } else {
                // A failure with no message falls back to a preset failure text.
                showToast(Configs.COMMENT_FAIL);
            }
        }
    }

    /**
     * 全部评论回掉
     */
    private class MomentsDetailCommentsCallBack implements GetDataFromServerCallBackInterface {

        @Override
        public void success(String note, DataClass data) {
            // A non-empty page is appended after the loaded comments; an empty page shows a preset
            // notice instead.
            MoreMomentsCommentsDataClass moreMomentsCommentsDataClass = (MoreMomentsCommentsDataClass) data;
            if (moreMomentsCommentsDataClass != null && moreMomentsCommentsDataClass.data != null && moreMomentsCommentsDataClass.data.dataList != null && moreMomentsCommentsDataClass.data.dataList.size() > 0) {
                mAlCommentsDatasInfo.addAll(moreMomentsCommentsDataClass.data.dataList);
                findListCommentAdapter.notifyDataSetChanged();
            } else {
                showToast(Configs.NOTE_MSG);
            }
        }

        @Override
        public void finish() {
            // Stops the load-more indicator whatever the result.
            stopLoadAndRegresh(xlvMomentsDetail);
        }

        @Override
        public void error(String errorNote) {

        }
    }

    /**
     * 新闻详情回掉
     */
    private class infomationDetailCallBack implements GetDataFromServerCallBackInterface {
        @Override
        public void success(String note, DataClass data) {
            InfomationDetailDataClass iddc = (InfomationDetailDataClass) data;
            // Only response code "0" copies the share title, image and per-platform URLs into the
            // current post.
            if (data != null && !TextUtils.isEmpty(iddc.code) && iddc.code.equals("0")) {
                momentsParamsDataListInfo.shareTitle = iddc.data.shareTitle;
                momentsParamsDataListInfo.shareImgUrl = iddc.data.shareImgUrl;
                momentsParamsDataListInfo.shareUrlQQ = iddc.data.shareUrlQQ;
                momentsParamsDataListInfo.shareUrlQzone = iddc.data.shareUrlQzone;
                momentsParamsDataListInfo.shareUrlWx = iddc.data.shareUrlWx;
                momentsParamsDataListInfo.shareUrlWxMoments = iddc.data.shareUrlWxMoments;
                momentsParamsDataListInfo.shareUrlWeibo = iddc.data.shareUrlWeibo;
            }
        }

        @Override
        public void finish() {
            stopLoadAndRegresh(xlvMomentsDetail);
        }

        @Override
        public void error(String errorNote) {

        }
    }

    /**
     * 动态详情回掉
     */
    private class MomentsDetailCallBack implements GetDataFromServerCallBackInterface {

        @Override
        public void success(String note, DataClass data) {
            dismissProgressDialog();
            // Clearing here comes first because setMomentsDetail appends pictures instead of
            // replacing them.
            mFindListPicData.clear();
            detailDataClass = (MomentsDetailDataClass) data;
            // The field takes the server data even when it is null. detailDataClass.data then
            // falls back to the intent copy for the video and location parts.
            momentsParamsDataListInfo = detailDataClass.data;
            if (detailDataClass.data == null) {
                detailDataClass.data = momentsParamsDataListInfoTemp;
            }
            // The video area is shown only for a non-empty videoUrl, and its cover uses the same
            // direction rule as setMomentsDetail.
            if (detailDataClass.data != null && !TextUtils.isEmpty(detailDataClass.data.videoUrl)) {
                if (detailDataClass.data.videoImgDirection == 1) {
                    GlideImageLoader.getInstance().loadImage(detailDataClass.data.videoImg, ivBgPicHorizontal, R.drawable.icon_default_4x3);
                    ivBgPicHorizontal.setVisibility(View.VISIBLE);
                    ivBgPicVertical.setVisibility(View.GONE);
                } else {
                    GlideImageLoader.getInstance().loadImage(detailDataClass.data.videoImg, ivBgPicVertical, R.drawable.icon_default_4x3);
                    ivBgPicVertical.setVisibility(View.VISIBLE);
                    ivBgPicHorizontal.setVisibility(View.GONE);
                }

                rlVideo.setVisibility(View.VISIBLE);

            } else {
                rlVideo.setVisibility(View.GONE);
            }
            // A post without a shareUrl gets its share data from a second request.
            if (momentsParamsDataListInfo != null && TextUtils.isEmpty(momentsParamsDataListInfo.shareUrl)) {
                getNewBusinessDetail(momentsTopicDetailParams);
            }
            // When the server returned no post, the first call does nothing and the intent copy is
            // rendered instead.
            setMomentsDetail(momentsParamsDataListInfo);
            if (momentsParamsDataListInfo == null) {
                setMomentsDetail(momentsParamsDataListInfoTemp);
            }

            // Passes the ip label view and the post's ipLocal value to a shared helper.
            if (detailDataClass.data != null)
                ConfigsKt.INSTANCE.isShowIpView((TextView) mViewMomentsDetail.findViewById(R.id.ipTv),detailDataClass.data.ipLocal);
        }

        @Override
        public void finish() {
            stopLoadAndRegresh(xlvMomentsDetail);
        }

        @Override
        public void error(String errorNote) {
            showToast(errorNote);
        }
    }

    /**
     * 九宫格图
     */
    public static class ViewHolderGridView {
        /**
         * Cell holder created by CommonAdapter and cast back in handleCallBack.
         */
        ImageView ivFindImage;
    }

    /**
     * 详情参数
     */
    public static class MomentsTopicDetailParams {
        /**
         * All four fields go out as form parameters of the detail request; id is chosen once in
         * initControl.
         */
        public String appId;
        public String sessionId;
        public String token;
        public String id;
    }

    /**
     * 删除所需参数
     */
    private class DelMomentParams {
        /**
         * The post to delete is set in setMomentsDetail, the credentials in setRefresh; only the
         * post id, session and token are sent.
         */
        private MomentsParamsDataLisInfo momentsParamsDataListnfo;
        private String token;
        private String sessionId;
        private int position;
        private String appId;
    }

    /**
     * 点赞参数
     */
    private class DoPraiseParams {
        /**
         * id copies the post id alongside sourceId; the callbacks use id to re-fetch the detail
         * after a like or cancel.
         */
        private String appId;
        private String sessionId;
        private String token;
        private String userId;
        private String title;
        private String type;
        private String sourceId;
        private String v;
        private String id;
        private String sourceType;
    }

    /**
     * 全部评论所需参数
     */
    private class MomentsCommentsDataClass {
        /**
         * Filled for each load-more: sourceId from the current post, lastReplyId from the last
         * loaded comment.
         */
        private String appId;
        private String sourceId;
        private String sourceType;
        private String lastReplyId;
    }

    class MyOnclick implements View.OnClickListener {
        ImageView mPlayBtnView;
        VideoSuperPlayer mSuperVideoPlayer;
        TextView tvvideotitle;
        int position;

        /**
         * Also points the activity's ivPlay at this button, so the start button in the mobile-data
         * dialog shows state on the same view.
         */
        public MyOnclick(ImageView playBtn, VideoSuperPlayer videoPlayer, int i) {
            position = i;
            mSuperVideoPlayer = videoPlayer;
            mPlayBtnView = playBtn;
            ivPlay = playBtn;
        }

        @Override
        public void onClick(View v) {
            // Frees earlier media and records this player and position before the network checks,
            // so the dialog's start button plays on this player.
            MediaHelp.release();
            videoPlayer = mSuperVideoPlayer;
            indexPostion = position;
            isPlaying = true;
            if (!isNetworkAvailable(mContext)) {
                Toast.makeText(mContext, "当前网络不可用,请稍后重试", Toast.LENGTH_LONG).show();
                return;
            }

            // Off Wi-Fi, the warning dialog opens and playback waits for its start button.
            if (!AppUtil.isWifiConnected(mContext)) {
                mDialogVideoNoteView.show();
                return;
            }

            mPlayBtnView.setVisibility(View.GONE);
            mSuperVideoPlayer.setVisibility(View.VISIBLE);
            // Hides the play button and plays the current post's video inline from position 0,
            // with a callback that restores the button when playback ends.
            mSuperVideoPlayer.loadAndPlay(MediaHelp.getInstance(), momentsParamsDataListInfo.videoUrl, 0, false);
            mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnView, mSuperVideoPlayer, momentsParamsDataListInfo));
        }
    }

    class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {
        VideoSuperPlayer mSuperVideoPlayer;
        ImageView mPlayBtnView;
        MomentsParamsDataLisInfo momentsParamsDataListInfo;

        public MyVideoPlayCallback(ImageView playBtn, VideoSuperPlayer superVideoPlayer, MomentsParamsDataLisInfo momentsParamsDataListInfo1) {
            mPlayBtnView = playBtn;
            momentsParamsDataListInfo = momentsParamsDataListInfo1;
            mSuperVideoPlayer = superVideoPlayer;
            // Records this player in the static holder until closeVideo clears it.
            mVideoViewLayouttemp = superVideoPlayer;
        }

        @Override
        public void onCloseVideo() {
            closeVideo();
        }

        @Override
        public void onSwitchPageType() {
            // Only in portrait: opens the fullscreen video screen with the current position, and
            // request code 1017 brings the position back.
            if (mContext.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                Intent intent = new Intent(new Intent(mContext, FullVideoActivity.class));
                intent.putExtra("videoFind", momentsParamsDataListInfo);
                intent.putExtra("position", mSuperVideoPlayer.getCurrentPosition());
                mContext.startActivityForResult(intent, 1017);
            }
        }

        @Override
        public void onPlayFinish() {
            closeVideo();
        }

        /**
         * Resets playback state, closes and releases the player, and shows the play button again;
         * it runs both on close and on finish.
         */
        private void closeVideo() {
            isPlaying = false;
            indexPostion = -1;
            mSuperVideoPlayer.close();
            MediaHelp.release();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            mVideoViewLayouttemp = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets every result first, and any exception it throws is only printed.
        try {
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning from fullscreen with RESULT_OK resumes at the position it reports, or 0 when
        // none is given.
        if (resultCode == RESULT_OK && requestCode == 1017) {
            MediaHelp.getInstance().seekTo(data.getIntExtra("position", 0));
        }
    }
}
