/*
 * Shows the signed-in user's sent and received comments as two pull-to-refresh lists in a
 * swipeable pager, with a bottom reply panel that can take a photo, a place and voice input.
 * onCreateView builds everything once, and the order matters: first the location client, then the
 * token, then the pager pages, then the views looked up inside those pages, and last the list
 * listeners. getData pages each list by sending the last reply id it saw. A single callBack class,
 * told apart by its flag, handles listing, deleting and sending. Fields such as item, itemindex,
 * mCamerPath, data1 and data2 are shared state, written by adapters, activity results and network
 * callbacks alike.
 */
package com.teltavia.qijiang.governance.controller.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teltavia.basecomponet.config.ConfigsKt;
import com.teltavia.basecomponet.customview.CircleImageView;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.BigPicActivity2;
import com.teltavia.qijiang.activity.MyLocationActivity;
import com.teltavia.qijiang.activity.ReadLocalImageActivity;
import com.teltavia.qijiang.adapter.ViewPageAdapter;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.CommentDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.response.AllBackData;
import com.teltavia.qijiang.bean.response.CommentItem;
import com.teltavia.qijiang.bean.response.MyCommentsResponseBean;
import com.teltavia.qijiang.util.AppUtil;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.JsonParser;
import com.teltavia.qijiang.util.KeyboardUtil;
import com.teltavia.qijiang.util.Options;
import com.teltavia.qijiang.util.UploadAliYunForCommentUtil;
import com.teltavia.qijiang.view.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The fragment is its own click listener. onClick below switches on the view id of the panel
 * controls that initView and onCreateView register with this.
 */
public class GovernanceMyPloticsComentFragment extends BaseFragement implements View.OnClickListener{

    /**
     * Request codes matched in onRequestPermissionsResult. Each case there reacts only when
     * grantResults is non-empty and its first entry is PERMISSION_GRANTED.
     */
    private static final int CAMER_REQUEST_CODE = 102;
    private static final int RECORD_AUDIO_REQUEST_CODE = 3;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 101;
    private static final int ACCESS_COARSE_LOCATION_CODE = 103;

    private FragmentActivity activity;
    private View view;
    private XListView xlistview1, xlistview2;
    /**
     * These two lists are the backing data the adapters read directly by position. Any code that
     * changes them must call the matching adapter's notifyDataSetChanged, or the ListView will
     * draw stale rows.
     */
    private ArrayList<CommentItem> data1 = new ArrayList<>();// 发出的评论数据集合
    private ArrayList<CommentItem> data2 = new ArrayList<>();// 收到的评论数据集合
    private MyPage1ListAdapter page1adapter;// 发出的评论适配器
    private MyPage2ListAdapter page2adapter;// 收到的评论适配器
    /**
     * Paging cursors holding the reply id of the last row loaded into each list, sent as
     * lastReplyId to fetch the next page. An empty string means the list is at its first page, and
     * onMySuccess uses that to choose between the no-data and the no-more-data toast.
     */
    private String lastIdPage1 = "";
    private String lastIdPage2 = "";
    private ViewPageAdapter viewPageAdapter;
    private View page1, page2, page3;// 页卡视图
    private TextView tv_title, tv_title1, tv_title2, tv_title3;// 页卡头标
    private ImageView steta_line;// 画线
    /**
     * mPosY is the finger's Y at ACTION_DOWN on the voice button and mCurPosY its latest Y. Their
     * difference decides whether releasing cancels the recording.
     */
    private float mPosY;
    private float mCurPosY;
    private int screen_width;
    /**
     * mCamerPath is the attachment path handed to the upload when a reply is sent.
     * mCamerPathToServer remembers the picture last confirmed in the preview, so a cancelled
     * camera run can fall back to it.
     */
    private String mCamerPath;//拍照图片路径
    private String mCamerPathToServer;//传给服务器的图片路径
    private List<View> viewList = null;// 页卡视图集
    private ViewPager viewPager;
    private int left1, left2;
    private int defaultColor = R.color.myplitics_default_tv_font;
    private int selectedColor = R.color.white;
    private ImageView ivCommentCamera;
    private ImageView ivAddCommentPic;
    private ImageView ivCommentGallery;
    private Button btsendcomment;
    private TextView tvcommentcancel;
    private LinearLayout llAddCommentShowPic;
    private TextView tvDeleteCommentPic;
    private LinearLayout llAddCommentPic;
    private LinearLayout lleditcontent;
    private LinearLayout mLlwritecomment;
    /**
     * Stays empty when no stored user or token exists. The reply button shows the anonymous
     * checkbox only when this is non-empty.
     */
    private String token = "";
    private ArrayList<String> mListPictureAdd;
    /**
     * The comment being replied to. The reply button in the received-comments adapter sets it, and
     * the send button reads its sourceType, sourceId, replyId, userName and userId.
     */
    private CommentItem item;// 当前回复的评论
    private RelativeLayout rlcommentview;
    private CheckBox cbwhetheranonymous;
    /**
     * Row index of the comment being replied to. It is passed as the position of the send
     * callback.
     */
    private int itemindex;
    private RelativeLayout comment_bg;
    private EditText etinputcommont;
    private LocationClientOption option;
    /**
     * Request codes that onActivityResult switches on. Each activity started for a result uses a
     * different one, so the cases there never overlap.
     */
    private static final int GETLOCATION = 1000;
    private static final int TAKE_PICTURE = 0;
    private static final int CHOOSEPICTURE = 1008;
    private LinearLayout lldellocation;
    private TextView tvplaceposition;
    private LinearLayout llplaceposition;
    private UserClass user;
    /**
     * The listener instance exists as soon as the fragment is built. onCreateView registers it on
     * the client the first time the view is inflated.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Place names from one location fix, passed to MyLocationActivity. The place button clears it
     * before each new fix so that names from earlier fixes do not pile up.
     */
    private ArrayList<String> mListLocation;
    private ImageView ivlocation;
    //语音助手
    private SpeechRecognizer speechRecognizer;
    /**
     * Collects recognised text across the partial results of one utterance. onBeginOfSpeech
     * replaces it at the start of every utterance.
     */
    private StringBuilder builder;
    private ImageView assistantSwitchKeyboard, assistantSwitchVoice;
    private TextView assistantSuccess, assistantVoiceDown;
    private LinearLayout assistantVoiceLayout, assistantVoiceNotLayout;
    private ImageView assistantVoiceImg;
    private RelativeLayout dialogLayout, cancelDialogLayout;
    //上滑取消语音
    private boolean isCancelVoice = false;

    /**
     * The inflated view is cached in a field, so when the pager recreates this fragment's view,
     * the same tree with its lists, adapters and listeners is returned instead of being rebuilt.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Captured on every call because adapters, toasts and the login redirect use this activity
        // reference.
        this.activity = getActivity();
        if (view == null) {
            view = inflater.inflate(R.layout.governance_my_coment_fragment,container, false);
            // The location client must exist before initLocation, which applies its options to it.
            mListLocation = new ArrayList<>();
            //声明LocationClient类
            mLocationClient = new LocationClient(mContext.getApplicationContext());
            //注册监听函数
            mLocationClient.registerLocationListener( myListener );
            //初始化定位参数
            initLocation();
            // Reads the token before initView, so the reply button can later decide whether to
            // show the anonymous checkbox.
            getSessionIdAndToken();
            // Must run before initView: it inflates page1 and page2, and initView looks up
            // xlistview1 and xlistview2 inside those pages.
            initViewPager(view);// 初始化
            initView(view);
            // Needs the list views that initView has just found, so it cannot move above it.
            initRefresh();
            rlcommentview.setOnClickListener(this);
            llplaceposition.setOnClickListener(this);
            lldellocation.setOnClickListener(this);
            // Footers start hidden. onFinished hides them again after every request.
            xlistview1.mFooterView.hide();
            xlistview2.mFooterView.hide();
        }
        // A cached view may still be attached to the container of an earlier pager instance.
        // Detaching it here avoids the IllegalStateException Android throws when a view that
        // already has a parent is added again.
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Each time the fragment becomes visible in its host pager, the sent list reloads from its
     * first page, because getData gets type 1 and an empty cursor.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            getData(1,"");
        }
    }

    /**
     * 定位
     */
    private void initLocation() {
        /** 使用高精度定位SDK */
        option = new LocationClientOption();
        // One-shot fix (scan span 0) in high-accuracy mode, with Baidu coordinates, street
        // address, location description and nearby POI names. The POI list is what fills
        // mListLocation.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 返回百度经纬度坐标
        option.setCoorType("bd09ll");
        // 0 代表单次定位
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        // 需要位置描述信息
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);

        // Keeps the location service's default handling of process death and cached-result
        // exceptions, and refuses simulated GPS fixes.
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);
        // Options only take effect once set on the client. The client is started later, from the
        // place button.
        mLocationClient.setLocOption(option);
    }

    /**
     * Loads the stored user's token into the token field. Any exception, including a missing user
     * row, is printed and leaves token at its initial empty string.
     */
    private void getSessionIdAndToken() {
        try {
            // The stored user is always read as row id 1, the same lookup getData and
            // removeComment use.
            user = new UserDao(mContext.getApplicationContext()).queryForId(1);
            if (TextUtils.isEmpty(user.getToken())){
                token="";
            }else{
                token=user.getToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * view初始化
     */
    private void initView(View view) {

        // Looks up the reply panel's widgets in the fragment layout. The list views come from the
        // separately inflated pager pages.
        lleditcontent = (LinearLayout)view.findViewById(R.id.lleditcontent);

        // setOnClickListener, even with null, marks the view clickable. Taps inside the edit area
        // are therefore consumed here instead of reaching rlcommentview, whose click discards the
        // draft and hides the panel.
        lleditcontent.setOnClickListener(null);
        mLlwritecomment = (LinearLayout)view.findViewById(R.id.llwritecomment);

        mLlwritecomment.setOnClickListener(this);
        llAddCommentShowPic = (LinearLayout)view.findViewById(R.id.llAddCommentShowPic);
        tvDeleteCommentPic = (TextView)view.findViewById(R.id.tvDeleteCommentPic);
        tvDeleteCommentPic.setOnClickListener(this);
        llAddCommentPic = (LinearLayout)view.findViewById(R.id.llAddCommentPic);
        // The add-picture row is always shown. Only the preview row, llAddCommentShowPic, toggles
        // with an attachment.
        llAddCommentPic.setVisibility(View.VISIBLE);
        ivCommentCamera = (ImageView)view.findViewById(R.id.ivCommentCamera);
        ivCommentCamera.setOnClickListener(this);
        ivAddCommentPic = (ImageView)view.findViewById(R.id.ivAddCommentPic);
        ivAddCommentPic.setOnClickListener(this);

        ivCommentGallery = (ImageView)view.findViewById(R.id.ivCommentGallery);
        ivCommentGallery.setOnClickListener(this);

        comment_bg = (RelativeLayout) view.findViewById(R.id.comment_bg);
        rlcommentview = (RelativeLayout)view.findViewById(R.id.rlcommentview);
        rlcommentview.setOnClickListener(this);

        cbwhetheranonymous = (CheckBox)view.findViewById(R.id.cbwhetheranonymous);
        tvcommentcancel = (TextView)view.findViewById(R.id.tvcommentcancel);
        etinputcommont = (EditText)view.findViewById(R.id.etinputcommont);
        etinputcommont.setOnClickListener(this);
        btsendcomment = (Button)view.findViewById(R.id.btsendcomment);

        lldellocation = (LinearLayout)view.findViewById(R.id.lldellocation);
        tvplaceposition = (TextView)view.findViewById(R.id.tvplaceposition);
        llplaceposition = (LinearLayout)view.findViewById(R.id.llplaceposition);
        ivlocation = (ImageView)view.findViewById(R.id.ivlocation);
        // comment_bg starts hidden, and nothing else in this class shows it.
        comment_bg.setVisibility(View.GONE);
        tvcommentcancel.setOnClickListener(this);
        btsendcomment.setOnClickListener(this);
        // page1 and page2 are not children of view until the pager attaches them, so the lists
        // must be found inside the page views themselves.
        xlistview1 = (XListView) page1.findViewById(R.id.xlistview1);
        xlistview2 = (XListView) page2.findViewById(R.id.xlistview2);

        // Both adapters read data1 and data2 from the fragment directly instead of holding their
        // own copies.
        page1adapter = new MyPage1ListAdapter(activity);
        page2adapter = new MyPage2ListAdapter(activity);

        xlistview1.setAdapter(page1adapter);
        xlistview2.setAdapter(page2adapter);

        assistantSwitchKeyboard = (ImageView)view.findViewById(R.id.comments_assistant_switch_keyboard);
        assistantSwitchVoice = (ImageView)view.findViewById(R.id.comments_assistant_switch_voice);
        assistantSuccess = (TextView)view.findViewById(R.id.comments_assistant_success);
        assistantVoiceLayout = (LinearLayout)view.findViewById(R.id.comments_assistant_voice_layout);
        assistantVoiceDown = (TextView)view.findViewById(R.id.comments_assistant_voice_down);
        assistantVoiceNotLayout = (LinearLayout)view.findViewById(R.id.comments_assistant_voice_not_null);
        assistantVoiceImg = (ImageView)view.findViewById(R.id.comments_assistant_voice_img);


        dialogLayout = (RelativeLayout)view.findViewById(R.id.voice_assistant_dialog_layout);
        cancelDialogLayout = (RelativeLayout)view.findViewById(R.id.voice_assistant_cancel_dialog_layout);


        assistantSwitchKeyboard.setOnClickListener(this);
        assistantSwitchVoice.setOnClickListener(this);
        assistantSuccess.setOnClickListener(this);

        //语音初始化
        speechRecognizer = SpeechRecognizer.createRecognizer(mContext,null);
        // iFlytek dictation settings: general domain, Simplified Chinese, Mandarin accent. asr_ptt
        // set to 1 makes results include punctuation, which filterVoiceAssistantResultSymbol later
        // strips.
        speechRecognizer.setParameter("domain", "iat");
        speechRecognizer.setParameter("language", "zh_cn");
        speechRecognizer.setParameter("accent", "mandarin");
        //开启标点符号
        speechRecognizer.setParameter("asr_ptt","1");


        // Hold-to-talk: pressing starts recognition, dragging upward arms cancellation, and
        // lifting stops recording. Whether the text is used is decided later, in
        // mRecognizerListener.onResult.
        assistantVoiceImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // Both positions start at the press point, so a press with no movement has
                        // a difference of 0 and never counts as a cancel.
                        mPosY = event.getY();
                        mCurPosY = event.getY();
                        isCancelVoice = false;

                        // A previous empty recognition may have swapped the hint for the
                        // nothing-heard layout. Pressing again restores the hint.
                        if (assistantVoiceDown.getVisibility() == View.GONE){
                            assistantVoiceDown.setVisibility(View.VISIBLE);
                            assistantVoiceNotLayout.setVisibility(View.GONE);
                        }

                        dialogLayout.setVisibility(View.VISIBLE);
                        assistantVoiceDown.setText("松开结束");

                        //加载动图
                        Glide.with(mContext).load(R.drawable.ic_main_bottom_voice_gif).into(assistantVoiceImg);
                        // Results arrive asynchronously in mRecognizerListener. isCancelVoice was
                        // reset above, so a stale cancel from the last press cannot drop this one.
                        speechRecognizer.startListening(mRecognizerListener);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosY = event.getY();
                        // Cancel needs an upward drag of more than 50 px. Example: pressed at
                        // y=300, moved to y=240 gives -60, which cancels. Moved to y=270 gives
                        // -30, so the recording still counts.
                        if ((mCurPosY - mPosY) < 0.0f
                                && (Math.abs(mCurPosY - mPosY) > 50)) {
                            isCancelVoice = true;
                            cancelDialogLayout.setVisibility(View.VISIBLE);
                            dialogLayout.setVisibility(View.GONE);
                            assistantVoiceDown.setText("松开手指，取消发送");

                        } else {
                            isCancelVoice = false;
                            assistantVoiceDown.setText("松开结束");
                            dialogLayout.setVisibility(View.VISIBLE);
                            cancelDialogLayout.setVisibility(View.GONE);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // stopListening ends audio capture, but the final onResult or onError may
                        // still arrive afterwards, and each reads isCancelVoice as this gesture
                        // left it.
                        speechRecognizer.stopListening();
                        assistantVoiceDown.setText("按住说话");
                        Glide.with(mContext).load(R.drawable.ic_main_bottom_voice).into(assistantVoiceImg);
                        dialogLayout.setVisibility(View.GONE);
                        cancelDialogLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // Returning true keeps this view as the touch target, so ACTION_MOVE and ACTION_UP
                // are delivered after ACTION_DOWN.
                return true;
            }
        });


    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width in pixels drives both the width and the X position of the tab indicator
        // line.
        screen_width = dm.widthPixels;// 获取分辨率宽度

        tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
        tv_title2 = (TextView) view.findViewById(R.id.tv_title2);

        // Page 1 starts selected and only title 1 is coloured here. onPageSelected handles the
        // colours after that.
        tv_title1.setTextColor(this.getResources().getColor(selectedColor));
        tv_title1.setSelected(true);
        tv_title2.setSelected(false);

        tv_title1.setText("发出的评论");
        tv_title2.setText("收到的评论");

        //设置监听事件
        tv_title1.setOnClickListener(pageListener);
        tv_title2.setOnClickListener(pageListener);

        // 获取画线的imageView
        steta_line = (ImageView) view.findViewById(R.id.state_line);
        // The indicator is half the screen wide and 4 px tall, so it covers exactly one of the two
        // titles.
        steta_line.setLayoutParams(new RelativeLayout.LayoutParams(
                screen_width / 2, 4));// 给定画线的宽度为屏幕的1/2

        left1 = screen_width / 2;// 1/2屏幕宽
        left2 = screen_width * 1 / 2;// 1/2屏幕宽

        //添加页卡视图
        viewList = new ArrayList<View>();
        // The order of viewList sets the page indices: 0 is sent comments (type 1) and 1 is
        // received comments (type 2). onPageSelected and the titles depend on this mapping.
        viewList.add(getviewPage1());
        viewList.add(getviewPage2());

        // 获取ViewPager
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPageAdapter = new ViewPageAdapter(viewList);
        viewPager.setAdapter(viewPageAdapter);
        // Returning false leaves every touch to the pager's own swipe handling.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // 给ViewPager设置滑动监听事件
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 页面滚动事件
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 左
                if (position == 0) {// 画线的x座标
                    // Moves the line at half the pager's scroll speed, because it travels one
                    // title width (half the screen) while the page travels a full width. Example:
                    // screen 1080 px, dragged 540 px gives x = 270.
                    steta_line.setX(positionOffsetPixels / 2);
                }// 中
                else if (position == 1) {// 画线的x座标
                    // For page 1, the line moves only while a drag or settle is in progress (in1).
                    // Otherwise it would jump as soon as the page reports position 1.
                    if (in1)
                        steta_line.setX(screen_width / 2 + positionOffsetPixels / 2);
                }
            }

            // 页面选中事件
            @Override
            public void onPageSelected(int position) {
                try {
                    // setX needs API 11 or newer, so older devices take the branch below, which
                    // hides the indicator instead of moving it.
                    if (Build.VERSION.SDK_INT > 11) {
                        if (position == 0) {
                            steta_line.setX(0);
                            tv_title1.setTextColor(getResources().getColor(R.color.white));
                            tv_title2.setTextColor(getResources().getColor(R.color.darkgrey));

                            tv_title1.setSelected(true);
                            tv_title2.setSelected(false);


                            // Selecting a page always reloads it from scratch: the list is emptied
                            // and redrawn at once, then the first page is requested with an empty
                            // cursor.
                            data1.clear();
                            page1adapter.notifyDataSetChanged();
                            getData(1, "");
                        } else if (position == 1) {
                            steta_line.setX(1);
                            tv_title1.setTextColor(getResources().getColor(R.color.darkgrey));
                            tv_title2.setTextColor(getResources().getColor(R.color.white));

                            tv_title1.setSelected(false);
                            tv_title2.setSelected(true);


                            data2.clear();
                            page2adapter.notifyDataSetChanged();
                            getData(2, "");
                        }
                    } else {
                        //低版本不支持setX
                        if (position == 0) {
                            // On old versions the line is hidden on page 0 and never shown again.
                            steta_line.setVisibility(View.INVISIBLE);
                            tv_title1.setTextColor(getResources().getColor(R.color.white));
                            tv_title2.setTextColor(getResources().getColor(R.color.darkgrey));

                            tv_title1.setSelected(true);
                            tv_title2.setSelected(false);


                            data1.clear();
                            page1adapter.notifyDataSetChanged();
                            getData(1, "");
                        } else if (position == 1) {

                            tv_title1.setTextColor(getResources().getColor(R.color.darkgrey));
                            tv_title2.setTextColor(getResources().getColor(R.color.white));

                            tv_title1.setSelected(false);
                            tv_title2.setSelected(true);


                            data2.clear();
                            page2adapter.notifyDataSetChanged();
                            getData(2, "");
                        }
                    }
                } catch (Exception e) {
                    // Any exception while switching pages is printed and logged, and the pager
                    // stays on the new page.
                    e.printStackTrace();
                    Log.i("滑动报错","手机版本过低不支持setX()滑动");
                }
            }

            // 页面滚动状态改变事件,手指按下去的时候的动作
            @Override
            public void onPageScrollStateChanged(int state) {

                // State 0 is ViewPager's idle state. Any other state means dragging or settling,
                // which is when onPageScrolled may move the line for page 1.
                if (state != 0) {
                    in1 = true;
                } else {
                    in1 = false;
                }
            }
        });

    }

    // 页卡切换监听
    private boolean in1;// 辅助线的开关
    /**
     * Tapping a title only moves the pager. The reload and recolouring then happen in
     * onPageSelected.
     */
    View.OnClickListener pageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_title1:
                    viewPager.setCurrentItem(0);

                    break;
                case R.id.tv_title2:
                    viewPager.setCurrentItem(1);

                    break;
                default:
                    break;
            }
        }
    };

    // ///////////////页--1//////////////////////
    private View getviewPage1() {
        // Inflated without a parent. The ViewPageAdapter adds the page to the pager when it is
        // instantiated.
        page1 = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.mycomment_activity_page1,
                null);
        return page1;
    }

    // ///////////////页--2//////////////////////
    private View getviewPage2() {
        page2 = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.mycomment_activity_page2,
                null);
        return page2;
    }

    /**
     * 上拉刷新listlistener
     */
    private void initRefresh() {
        // Wires pull-down refresh and pull-up load-more for both lists. Each list's paging state
        // lives in its own cursor, lastIdPage1 or lastIdPage2.
        xlistview1.stopLoadMore();
        xlistview1.stopRefresh();
        xlistview1.setPullLoadEnable(true);
        xlistview1.setPullRefreshEnable(true);
        xlistview1.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Refresh clears the rows, requests the first page, then resets the cursor. The
                // response is delivered later on the main thread, so it sees the empty cursor and
                // the full list replaces the old one.
                data1.clear();
                getData(1, "");//刷新时lastReplyId为空

                lastIdPage1 = "";
            }

            @Override
            public void onLoadMore() {
                // Load-more continues from the last reply id saved by the previous successful
                // response.
                getData(1, lastIdPage1);
            }
        });

        xlistview2.stopLoadMore();
        xlistview2.stopRefresh();
        xlistview2.setPullLoadEnable(true);
        xlistview2.setPullRefreshEnable(true);
        xlistview2.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                data2.clear();
                getData(2, "");//刷新时lastReplyId为空
                lastIdPage2 = "";

            }

            @Override
            public void onLoadMore() {
                getData(2, lastIdPage2);
            }
        });
    }

    /**
     * 获取相应的listview数据
     *
     * @param type 1发出的评论，2收到的评论
     */
    private void getData(int type, String lastIdPage) {

        // Posts one page request for either list. type selects sent (1) or received (2). An empty
        // lastIdPage asks for the first page; otherwise rows after that reply id are requested.
        // The response goes to callBack with flag equal to type.
        RequestParams params = new RequestParams(Net.URL + "wz/myComments.html");

        params.addBodyParameter("appId", Configs.appId);


        UserClass uc = new UserDao(activity).queryForId(1);

        // With no stored user row, sessionId and token are sent as empty strings instead of
        // failing.
        params.addBodyParameter("sessionId", uc==null?"":uc.getSessionId());

        params.addBodyParameter("token", uc == null || uc.getToken() == null ? "" : uc.getToken());
        params.addBodyParameter("place", Configs.place);
        // lng and lat come from Configs, which the location listener overwrites after a GPS or
        // network fix.
        params.addBodyParameter("lng", Configs.lng);
        params.addBodyParameter("lat", Configs.lat);

        params.addBodyParameter("type", type + "");
        params.addBodyParameter("lastReplyId", lastIdPage);

        RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
        // Passing lastIdPage into the callback lets onMySuccess tell a fresh load (empty) from an
        // appended page.
        x.http().post(params1, new callBack(type, 1, lastIdPage));
    }

    /**
     * Asks the server to delete one sent comment. position is the row in data1 that callBack
     * removes on success (flag 3), so it must still be the index of that comment when the response
     * arrives.
     */
    private void removeComment(String replyId, int position) {
        RequestParams params = new RequestParams(Net.URL + "my/removeComment.html");

        params.addBodyParameter("appId", Configs.appId);

        UserClass uc = new UserDao(activity).queryForId(1);

        // Unlike getData, this reads the user without a null check, so a stored user row is
        // assumed to exist.
        params.addBodyParameter("sessionId", uc.getSessionId());
        params.addBodyParameter("token", uc.getToken());
        params.addBodyParameter("replyId", replyId);  //评论ID
        RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params1, new callBack(3, position, ""));

    }

    /**
     * Handles clicks from the reply panel. Photo, gallery, place and voice buttons all ask
     * PermissionUtils first and act only in callBackSuccess. Denial and the rationale dialog do
     * nothing here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCommentCamera:
                //相机
                BaseTools.getInstance().closeKeyBoard(v);
                // Camera permission is requested first, and storage only once the camera is
                // granted, because takePhoto writes the capture to external storage.
                PermissionUtils.INSTANCE.getCameraPermission(new PermissionCallBack() {
                    @Override
                    public void callBackSuccess() {
                        PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                            @Override
                            public void callBackSuccess() {
                                takePhoto();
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

                break;
            case R.id.ivCommentGallery:
                //图库中选择
                BaseTools.getInstance().closeKeyBoard(v);
                PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                    @Override
                    public void callBackSuccess() {
                        // picNum 1 limits the picker to a single image. Only the first path in the
                        // result is used as the attachment.
                        Intent intent = new Intent(mContext, ReadLocalImageActivity.class);
                        intent.putExtra("picNum", 1);
                        startActivityForResult(intent, CHOOSEPICTURE);
                    }

                    @Override
                    public void callBackError() {

                    }

                    @Override
                    public void callBackShowDialog() {

                    }
                });
                break;
            case R.id.btsendcomment:
                // Text that is blank after trimming is refused, and the field is emptied so stray
                // spaces do not remain.
                if (TextUtils.isEmpty(etinputcommont.getText().toString().trim())) {
                    showToast("请输入评论内容");
                    etinputcommont.setText("");
                } else {
                    //发送评论
                    String stranonymous = "";

                    // The server receives anonymity as the strings "true" or "false", not as a
                    // boolean.
                    if (cbwhetheranonymous.isChecked()) {
                        stranonymous = "true";
                    } else {
                        stranonymous = "false";
                    }
                    // The button stays disabled until callBack.onFinished re-enables it, which
                    // blocks a second send while the upload is running.
                    btsendcomment.setEnabled(false);
                    String posistion = tvplaceposition.getText().toString();
                    // The label shows a placeholder when no place is chosen. That placeholder is
                    // sent as an empty position, so it never reaches the server as an address.
                    if ((!TextUtils.isEmpty(tvplaceposition.getText().toString())) && tvplaceposition.getText().toString().equals("点击获取位置")) {
                        posistion = "";
                    }
                    // The reply is attached to the source of the comment being answered, taken
                    // from item as set by the reply button.
                    NewListItemDataClass.NewListInfo newsContent = new NewListItemDataClass.NewListInfo();
                    newsContent.sourceType = item.sourceType;
                    newsContent.sourceId = String.valueOf(item.sourceId);
                    // The upload utility receives mCamerPath, which may be empty when there is no
                    // attachment, and reports back through callBack with flag 4 and the replied
                    // row's index.
                    UploadAliYunForCommentUtil.INSTANCE.uploadAliYunSingle(getActivity(), mCamerPath, newsContent, posistion,
                            String.valueOf(item.replyId), item.userName, String.valueOf(item.userId), etinputcommont.getText().toString().trim(), stranonymous, "", new callBack(4,itemindex,""));

                }

                break;

            case R.id.tvcommentcancel:
                closeCommentView();
                break;
            case R.id.rlcommentview:
                // Tapping the dimmed area around the panel discards the whole draft (text and
                // picture), hides the keyboard, closes the panel and resets the voice/keyboard
                // toggle to keyboard mode.
                if (rlcommentview.isShown()) {
                    mCamerPath = "";
                    mCamerPathToServer = "";
                    ivAddCommentPic.setImageResource(0);
                    llAddCommentShowPic.setVisibility(View.GONE);
                    etinputcommont.setText("");
                    //隐藏输入法
                    setInputSuspension();
                    InputMethodManager imm1 = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(etinputcommont.getWindowToken(), 0);
                    rlcommentview.setVisibility(View.GONE);

                    assistantVoiceLayout.setVisibility(View.GONE);
                    assistantSwitchKeyboard.setVisibility(View.GONE);
                    assistantSwitchVoice.setVisibility(View.VISIBLE);

                }
                break;
            // Removes the attachment: both paths are cleared and the preview is hidden, so the
            // next send uploads no picture.
            case R.id.tvDeleteCommentPic:
                //删除已经被选的图片

                mCamerPath = "";
                mCamerPathToServer = "";
                ivAddCommentPic.setImageResource(0);
                llAddCommentShowPic.setVisibility(View.GONE);

                break;
            // Starts a one-shot location fix. MyLocationListener receives it and opens the place
            // picker, whose result comes back under GETLOCATION.
            case R.id.llplaceposition:
                //添加评论位置
                PermissionUtils.INSTANCE.getLocationPermission(new PermissionCallBack() {
                    @Override
                    public void callBackSuccess() {
                        // Names from an earlier fix are dropped, so the picker shows only places
                        // near the new fix.
                        mListLocation.clear(); 
                        mLocationClient.start();
                    }

                    @Override
                    public void callBackError() {

                    }

                    @Override
                    public void callBackShowDialog() {

                    }
                });

                break;
            // Restores the placeholder label that the send path treats as no position, and
            // switches the icon back to its unset look.
            case R.id.lldellocation:
                //删除评论位置
                tvplaceposition.setText("点击获取位置");
                lldellocation.setVisibility(View.GONE);
                ivlocation.setBackground(getResources().getDrawable(R.drawable.location_bg));
                break;
            case R.id.comments_assistant_switch_voice:
                // Recording needs the microphone, so the voice panel opens only after audio
                // permission is granted. The keyboard is hidden because both share the bottom of
                // the screen.
                PermissionUtils.INSTANCE.getAudioPermission(new PermissionCallBack() {
                    @Override
                    public void callBackSuccess() {
                        assistantVoiceLayout.setVisibility(View.VISIBLE);
                        assistantSwitchKeyboard.setVisibility(View.VISIBLE);
                        assistantSwitchVoice.setVisibility(View.GONE);
                        KeyboardUtil.hideKeyboard(etinputcommont);
                    }

                    @Override
                    public void callBackError() {

                    }

                    @Override
                    public void callBackShowDialog() {

                    }
                });

                break;
            // Keyboard and voice input swap each other out. Leaving voice mode hides the voice
            // panel and shows the soft keyboard for the comment field.
            case R.id.comments_assistant_switch_keyboard:
                assistantVoiceLayout.setVisibility(View.GONE);
                assistantSwitchKeyboard.setVisibility(View.GONE);
                assistantSwitchVoice.setVisibility(View.VISIBLE);
                KeyboardUtil.showSoftInputFromWindow(getActivity(), etinputcommont);
                break;
            case R.id.comments_assistant_success:
                assistantVoiceLayout.setVisibility(View.GONE);
                assistantSwitchKeyboard.setVisibility(View.GONE);
                assistantSwitchVoice.setVisibility(View.VISIBLE);
                KeyboardUtil.hideKeyboard(etinputcommont);
                break;
            // Tapping the text field always returns to keyboard mode, even while the voice panel
            // is open.
            case R.id.etinputcommont:
                assistantVoiceLayout.setVisibility(View.GONE);
                assistantSwitchKeyboard.setVisibility(View.GONE);
                assistantSwitchVoice.setVisibility(View.VISIBLE);
                KeyboardUtil.showSoftInputFromWindow((Activity) mContext, etinputcommont);
                break;
            default:
                break;
        }

    }

    /**
     * 设置输入法隐藏,不调整布局
     */
    private void setInputSuspension() {
        // Hides the keyboard and stops the window from resizing for it, so closing the panel does
        // not trigger a relayout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * 关闭评论框
     */
    private void closeCommentView() {

        // Closes the panel with the push-up-out animation and resets to keyboard mode. The draft
        // text and picture are left in place; callers that need a clean panel clear them
        // themselves.
        rlcommentview.setVisibility(View.GONE);
        Animation animation1 = AnimationUtils.loadAnimation(mContext.getApplicationContext(),
                R.anim.push_up_out);
        rlcommentview.setAnimation(animation1);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etinputcommont.getWindowToken(), 0);

        assistantVoiceLayout.setVisibility(View.GONE);
        assistantSwitchKeyboard.setVisibility(View.GONE);
        assistantSwitchVoice.setVisibility(View.VISIBLE);
    }


    public void takePhoto() {

        // Asks the camera app to write a full-size picture to a file the app chooses, instead of
        // returning a thumbnail.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //为拍摄的图片指定一个存储的路径
        mCamerPath = Environment.getExternalStorageDirectory() + "/myimage/" + System.currentTimeMillis() + ".jpg";
        // The file name is the current time in milliseconds, so each capture gets a new path under
        // myimage on external storage.
        File imageFile = new File(mCamerPath);
        // Missing folders are created so the camera can write the file. A leftover file with the
        // same name is deleted first.
        if (!imageFile.exists()) {
            File imageFileParent = imageFile.getParentFile();
            imageFileParent.mkdirs();
        } else {
            if (imageFile.exists())
                imageFile.delete();

        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
            imageUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        } else {
            imageUri = Uri.fromFile(imageFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The picture arrives in onActivityResult under TAKE_PICTURE. mCamerPath already holds its
        // path at this point.
        startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * 按键点击事件
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When Back arrives while the reply panel is showing, it only closes the panel and returns
        // false. In every other case it returns true without doing anything.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rlcommentview.isShown()) {
                rlcommentview.setVisibility(View.GONE);
                Animation animation1 = AnimationUtils.loadAnimation(mContext.getApplicationContext(),
                        R.anim.push_up_out);
                rlcommentview.setAnimation(animation1);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final Activity ac = this.getActivity();
        // Handles results of the camera, the image picker and the place picker. A cancelled camera
        // run falls through to the else branch, which keeps any earlier attachment.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE://通过相机返回
                    mCamerPathToServer = mCamerPath;
                    llAddCommentShowPic.setVisibility(View.VISIBLE);
                    ivAddCommentPic.setImageResource(0);
                    ImageLoader.getInstance().displayImage("file://" + mCamerPath, ivAddCommentPic);
                    break;

                case CHOOSEPICTURE://通过图库返回
                    // The picker returns a list of paths under selectorpicture. With picNum 1 only
                    // the first is used. A null or empty list leaves the current attachment
                    // unchanged.
                    mListPictureAdd = data.getStringArrayListExtra("selectorpicture");
                    if (mListPictureAdd != null && mListPictureAdd.size() > 0) {
                        mCamerPath = mListPictureAdd.get(0);
                        mCamerPathToServer = mCamerPath;
                        llAddCommentShowPic.setVisibility(View.VISIBLE);
                        ivAddCommentPic.setImageResource(0);
                        ImageLoader.getInstance().displayImage("file://" + mCamerPath, ivAddCommentPic);
                    }

                    break;
                case GETLOCATION:
                    // The place picker's choice replaces the label. The delete button and the
                    // active icon appear only when the choice is something other than the
                    // placeholder.
                    String addressposition = data.getStringExtra("location");
                    tvplaceposition.setText(addressposition);
                    if ((!TextUtils.isEmpty(tvplaceposition.getText().toString())) && tvplaceposition.getText().toString().equals("点击获取位置")) {
                        lldellocation.setVisibility(View.GONE);
                        ivlocation.setBackground(getResources().getDrawable(R.drawable.location_bg));
                    } else {
                        lldellocation.setVisibility(View.VISIBLE);
                        ivlocation.setBackground(getResources().getDrawable(R.drawable.comment_location));
                    }

                    assistantVoiceLayout.setVisibility(View.GONE);
                    assistantSwitchKeyboard.setVisibility(View.GONE);
                    assistantSwitchVoice.setVisibility(View.VISIBLE);
                    // Reopens the keyboard on the comment field, because the picker activity took
                    // focus from it.
                    AppUtil.KeyBoard(etinputcommont,"open");

                    break;
                default:
                    break;
            }
        } else if (requestCode == TAKE_PICTURE) {//通过相机返回

            // Camera cancelled: takePhoto had already overwritten mCamerPath with the new, unused
            // file path. The statements after this branch set mCamerPath back to
            // mCamerPathToServer, the picture last confirmed in the preview, or empty if none.
            if (!Configs.commentflag){
                mCamerPath = "";//数据清除
            }else{
                //已有选中的图片时保留该图片
                if (mListPictureAdd!=null&&mListPictureAdd.size()>0){
                    mCamerPath = mListPictureAdd.get(0);//赋值
                }else{
                    mCamerPath = "";
                }

            }
            //保留当前显示的图片
            mCamerPath = mCamerPathToServer;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the audio case changes the UI, opening the voice panel the same way the voice
        // button does. The others just show a toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                // 如果请求被取消了，那么结果数组就是空的。
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("授权成功");
                } else {
                    // 权限被用户拒绝了，可以提示用户,关闭界面等等。
                }
                break;
            case CAMER_REQUEST_CODE:
                // 如果请求被取消了，那么结果数组就是空的。
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("授权成功");
                } else {
                    // 权限被用户拒绝了，可以提示用户,关闭界面等等。
                }
                break;
            case RECORD_AUDIO_REQUEST_CODE:
                // 如果请求被取消了，那么结果数组就是空的。
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("授权成功");
                    assistantVoiceLayout.setVisibility(View.VISIBLE);
                    assistantSwitchKeyboard.setVisibility(View.VISIBLE);
                    assistantSwitchVoice.setVisibility(View.GONE);
                    KeyboardUtil.hideKeyboard(etinputcommont);
                } else {
                    showToast("授权失败");
                    // 权限被用户拒绝了，可以提示用户,关闭界面等等。
                }
                break;
            case ACCESS_COARSE_LOCATION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("授权成功");
                } else {
                    showToast("授权失败");
                    // 权限被用户拒绝了，可以提示用户,关闭界面等等。
                }
                break;
            default:
                break;
        }

    }


    //数据解析接口
    private class callBack extends MainCallBack {
        /**
         * flag selects how onMySuccess reads the response: 1 sent list, 2 received list, 3 delete,
         * 4 send reply. position is the affected row for delete and send, and lastReplyId is the
         * cursor that was requested.
         */
        int flag = -1;
        int position = -1;
        private String lastReplyId;

        public callBack(int flag, int position, String lastReplyId) {
            this.flag = flag;
            this.position = position;
            this.lastReplyId = lastReplyId;
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Network failures show one generic toast, whatever the flag. onFinished still runs
            // afterwards and resets the UI.
            ex.printStackTrace();
            BaseTools.getInstance().showToast(mContext,Configs.INTENT_ERROR);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {
            // Runs after success, error or cancel alike, and resets shared UI for every flag: send
            // button enabled, both lists' refresh spinners stopped, both footers hidden and the
            // progress dialog dismissed.
            btsendcomment.setEnabled(true);
            xlistview1.stopRefresh();
            xlistview2.stopRefresh();
            xlistview1.mFooterView.hide();
            xlistview2.mFooterView.hide();
            dismissProgressDialog();
        }


        @Override
        public void onStarted() {
            // Every request shows the shared progress dialog, including page loads and deletes.
            showProgressDialog();
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onMySuccess(String result) {
            // Parses the body by flag. Any exception here, such as malformed JSON or missing
            // fields, is caught below and shown as a parse-error toast.
            try {
                if (flag == 1) {
                    Gson gson = new Gson();
                    MyCommentsResponseBean info = gson.fromJson(result, MyCommentsResponseBean.class);

                    // The login-required code sends the user to the login screen before any other
                    // check. Any other non-zero code shows the server's message.
                    if (info != null && info.code == Configs.WANT_LOGIN_CODE) {
                        Configs.gotoLogin(activity);
                    } else if(info==null||info.code!=0){
                        BaseTools.getInstance().showToast(activity,info.message);
                    }else{
                        // An empty first page empties the list and shows the no-data toast. An
                        // empty later page only shows the no-more-data toast and keeps the rows
                        // already loaded.
                        if (lastIdPage1.equals("") && info.data.dataList.size() == 0) {
                            data1.clear();
                            page1adapter.notifyDataSetChanged();
                            BaseTools.getInstance().showToast(activity, Configs.noDataInterface);
                            return;
                        }

                        if (!(lastIdPage1.equals("")) && info.data.dataList.size() == 0) {
                            BaseTools.getInstance().showToast(activity, Configs.noMoreDataInterface);
                            return;
                        }

                        // A fresh load, with an empty cursor, replaces the rows. A load-more
                        // appends. Refresh has usually emptied the list already, so this also
                        // covers setUserVisibleHint, which does not clear first.
                        if (TextUtils.isEmpty(lastReplyId)) {
                            data1.clear();
                        }

                        data1.addAll(info.data.dataList);
                        for (int i = 0; i < info.data.dataList.size(); i++) {
                            item = info.data.dataList.get(i);

                            // The cursor becomes the replyId of the last row received. Example:
                            // rows with replyIds 57, 42, 31 leave lastIdPage1 = "31" for the next
                            // load-more.
                            if(i==info.data.dataList.size()-1){
                                lastIdPage1 = String.valueOf(info.data.dataList.get(i).getReplyId());
                            }

                        }
                        page1adapter.notifyDataSetChanged();

                    }
                }
                // Received comments are always appended here. Callers that start from the first
                // page (refresh and page selection) empty data2 before requesting.
                if (flag == 2) {
                    Gson gson3 = new Gson();
                    MyCommentsResponseBean info = gson3.fromJson(result, MyCommentsResponseBean.class);

                    if (info != null && info.code == Configs.WANT_LOGIN_CODE) {
                        Configs.gotoLogin(activity);
                    } else if(info==null||info.code!=0){
                        BaseTools.getInstance().showToast(activity,info.message);
                    }else{
                        if (lastIdPage2.equals("") && info.data.dataList.size() == 0) {
                            BaseTools.getInstance().showToast(activity, Configs.noDataInterface);
                            return;
                        }

                        if (!lastIdPage2.equals("") && info.data.dataList.size() == 0) {
                            BaseTools.getInstance().showToast(activity, Configs.noMoreDataInterface);
                            return;
                        }
                        // Same cursor rule as the sent list: after the loop, lastIdPage2 holds the
                        // replyId of the last row in this response.
                        for (int i = 0; i < info.data.dataList.size(); i++) {
                            CommentItem item = new CommentItem();
                            item = info.data.dataList.get(i);
                            data2.add(item);

                            if(i==info.data.dataList.size()-1){
                                lastIdPage2 = String.valueOf(info.data.dataList.get(i).getReplyId());
                            }
                        }
                        page2adapter.notifyDataSetChanged();

                    }

                } else if (flag == 3) {
                    //删除回复的评论

                    Gson gson = new Gson();
                    // Delete responses use the generic AllBackData shape, with only a code and a
                    // message.
                    AllBackData info = gson.fromJson(result, AllBackData.class);
                    if (info != null && info.code == Configs.WANT_LOGIN_CODE) {
                        Configs.gotoLogin(activity);
                    } else if (info != null && info.code == 0) {
                        BaseTools.getInstance().showToast(activity,"评论已删除");
                        // Removes by the index captured when the delete was tapped, then redraws
                        // the list.
                        data1.remove(position);
                        page1adapter.notifyDataSetChanged();
                    } else {
                        BaseTools.getInstance().showToast(activity,info.message);
                    }
                } else if (flag == 4) {

                    // The draft text and attachment are cleared as soon as any send response
                    // arrives, whether the server accepted it or not.
                    etinputcommont.setText("");
                    mCamerPath = "";
                    mCamerPathToServer = "";
                    ivAddCommentPic.setImageResource(0);
                    llAddCommentShowPic.setVisibility(View.GONE);
                    etinputcommont.setText("");

                    CommentDataClass dataClass = new CommentDataClass();
                    dataClass.getDataClassFromStr(result);

                    // CommentDataClass carries the code as a string, so the login code is compared
                    // as text.
                    if (!TextUtils.isEmpty(dataClass.code) && dataClass.code
                            .equals("" + Configs.WANT_LOGIN_CODE)) {
                        Configs.gotoLogin(activity);
                        return;
                    }
                    // Success closes the panel. A points dialog appears when data.point is
                    // non-empty and not "0". Otherwise the server message or a default success
                    // toast is shown.
                    if (!TextUtils.isEmpty(dataClass.code) && dataClass.code.equals("0")) {
                        closeCommentView();
                        if (dataClass.data != null
                                && !TextUtils.isEmpty(dataClass.data.point)
                                && !"0".equals(dataClass.data.point)) {
                            UserIntegralSystem.getInstance().createCustomDialog(
                                    (LayoutInflater) mContext
                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE), (Activity) mContext,
                                    "评论成功", dataClass.data.point);
                        } else if (!TextUtils.isEmpty(dataClass.msg)) {
                            Toast.makeText(mContext, dataClass.msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "评论成功", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    // Any other code also closes the panel and applies the same order: points
                    // dialog, server message, then a default failure toast.
                    closeCommentView();
                    if (dataClass.data != null
                            && !TextUtils.isEmpty(dataClass.data.point)
                            && !"0".equals(dataClass.data.point)) {
                        UserIntegralSystem.getInstance().createCustomDialog(
                                (LayoutInflater) mContext
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE), (Activity) mContext,
                                "评论成功", dataClass.data.point);
                    } else if (!TextUtils.isEmpty(dataClass.msg)) {
                        Toast.makeText(mContext, dataClass.msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "评论失败", Toast.LENGTH_SHORT).show();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                BaseTools.getInstance().showToast(activity,"数据解析错误");
            }

        }

    }

    // 收到的评论的适配器
    private class MyPage2ListAdapter extends BaseAdapter {
        // 用来导入布局
        private LayoutInflater layoutInflater;

        private Context context;

        /**
         * Adapter for received comments. Each row can open a reply to that comment through the
         * shared reply panel.
         */
        public MyPage2ListAdapter(Context context) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        // 得到item的总数

        @Override
        public int getCount() {
            return data2.size();
        }

        // 得到Item代表的对象

        @Override
        public Object getItem(int position) {
            return data2.get(position);
        }

        // 得到Item的id

        @Override
        public long getItemId(int position) {
            return position;
        }

        // 得到Item的View视图

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Standard ViewHolder reuse: views are looked up only when a row is first inflated,
            // then fetched from the tag when the row is recycled.
            if (convertView == null) {
                // 将布局文件转换成view
                holder = new ViewHolder();

                convertView = layoutInflater.inflate(R.layout.my_coment_rc_item_get, null);
                holder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);
                holder.tv_name_send = (TextView) convertView.findViewById(R.id.tv_name_send);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_myComment = (TextView) convertView.findViewById(R.id.tv_myComment);
                holder.btn_reply = (TextView) convertView.findViewById(R.id.btn_reply);
                holder.tv_commentText = (TextView) convertView.findViewById(R.id.tv_commentText);
                //IP地址
                holder.ipTv = (TextView) convertView.findViewById(R.id.ipTv);
                holder.llSeePicture = (LinearLayout)convertView.findViewById(R.id.llSeePicture);
                holder.ivCommentImageReply_get = (ImageView) convertView.findViewById(R.id.ivCommentImageReply_get);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //缩略图显示与否
            if (data2.get(position) != null && TextUtils.isEmpty(data2.get(position).passiveReplyImageUrl)){
                holder.ivCommentImageReply_get.setVisibility(View.GONE);
            }else{
                // When passiveRelpsyStatus is "99", the image is not loaded at all, and the quoted
                // text below turns red without its quote wrapper.
                holder.ivCommentImageReply_get.setVisibility(View.GONE);
                //当状态是99时,则不显示图片
                if ("99".equals(data2.get(position).passiveRelpsyStatus)){

                }else{
                    // Image loading is asynchronous. The click handler that opens the full-size
                    // viewer is attached only once a bitmap has actually been loaded.
                    ImageLoader.getInstance().displayImage(data2.get(position).passiveReplyImageUrl, holder.ivCommentImageReply_get, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            // A null bitmap keeps the thumbnail hidden, so no click target is left
                            // without an image.
                            if (bitmap!=null){
                                final NewListItemDataClass.NewListInfo newsContent = new NewListItemDataClass.NewListInfo();
                                holder.ivCommentImageReply_get.setVisibility(View.VISIBLE);
                                holder.ivCommentImageReply_get.setImageBitmap(bitmap);
                                holder.ivCommentImageReply_get.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, BigPicActivity2.class);
                                        intent.putExtra("strImage",data2.get(position).passiveReplyImageUrl);
                                        intent.putExtra("typeclass", "0");
                                        intent.putExtra("savedetail", "00");
                                        intent.putExtra("fromActivtiy", "newdetail");
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("newscontent", newsContent);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }
                                });

                            }else{
                                holder.ivCommentImageReply_get.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                }
            }

            // The see-picture link appears only when the comment carries its own imageUrl, and it
            // opens that image in BigPicActivity2.
            if (data2.get(position) != null && TextUtils.isEmpty(data2.get(position).imageUrl)){
                holder.llSeePicture.setVisibility(View.GONE);
            }else{
                holder.llSeePicture.setVisibility(View.VISIBLE);
                holder.llSeePicture.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final NewListItemDataClass.NewListInfo newsContent = new NewListItemDataClass.NewListInfo();
                        Intent intent = new Intent(mContext, BigPicActivity2.class);
                        intent.putExtra("strImage",data2.get(position).imageUrl);
                        intent.putExtra("typeclass", "0");
                        intent.putExtra("savedetail", "00");
                        intent.putExtra("fromActivtiy", "newdetail");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("newscontent", newsContent);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }

            //当有地址时,需要显示IP地址
            ConfigsKt.INSTANCE.isShowIpView(holder.ipTv,data2.get(position).ipLocal);

            //判断头像信息是否存在
            if (!TextUtils.isEmpty(data2.get(position).headerImg)) {
                //若存在,则显示头像设置
                ImageLoader.getInstance().displayImage(data2.get(position).headerImg, holder.iv_head,
                        Options.getListOptions());
            }else {
                //不存在头像,显示默认头像
                String drawable_url="drawable://" + R.drawable.icon_head;
                ImageLoader.getInstance().displayImage(drawable_url, holder.iv_head,
                        Options.getListOptions());
            }
            //获取评论时间
            holder.tv_time.setText(data2.get(position).getCommentTime());
            //获取评论人
            holder.tv_name_send.setText(data2.get(position).getUserName());
            //获取评论内容
            holder.tv_myComment.setText(data2.get(position).getContent());


            String commentText = "";

            // Chooses the quoted text: with no passive reply name, the row is a comment on a
            // source and its title is quoted; otherwise it is a reply and the replied-to content
            // is quoted.
            if (TextUtils.isEmpty(data2.get(position).passiveReplyName)) {
                if (data2.get(position).sourceTitle != null) {
                    commentText = data2.get(position).getSourceTitle();

                } else {
                    commentText = "";
                }
            } else {
                if (data2.get(position).passiveReplyName != null) {
                    commentText = data2.get(position).passiveReplyContent;
                } else {
                    commentText = "";
                }
            }
            // Status "99" shows the quoted text plain and red. Any other status wraps it in the
            // comment prefix and quotes, in the normal text colour.
            if ("99".equals(data2.get(position).passiveRelpsyStatus)){
                holder.tv_commentText.setText(commentText);
                holder.tv_commentText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            }else{
                holder.tv_commentText.setText("评论" + "\"" + commentText + "\"");
                holder.tv_commentText.setTextColor(ContextCompat.getColor(mContext, R.color.text_normal_color));
            }


            // Opens the reply panel for this row. It resets the draft and the place label, lets
            // the window resize for the keyboard, and records which comment and row index the send
            // button will use.
            holder.btn_reply.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //显示评论框
                    rlcommentview.setVisibility(View.VISIBLE);

                    // Anonymous posting is offered only when a token was loaded at startup.
                    if (TextUtils.isEmpty(token)) {
                        cbwhetheranonymous.setVisibility(View.GONE);
                    } else {
                        cbwhetheranonymous.setVisibility(View.VISIBLE);
                    }

                    mCamerPath = "";
                    mCamerPathToServer = "";
                    ivAddCommentPic.setImageResource(0);
                    llAddCommentShowPic.setVisibility(View.GONE);
                    etinputcommont.setText("");

                    tvplaceposition.setText("点击获取位置");

                    // Unlike the hidden mode set when the panel closes, this lets the window
                    // resize so the keyboard does not cover the comment field.
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    etinputcommont.requestFocus();

                    item = data2.get(position);
                    itemindex = position;

                }
            });

            return convertView;
        }

        /**
         * Row view cache stored in the row's tag. It must list every view that getView updates.
         */
        public class ViewHolder {
            public CircleImageView iv_head;
            public TextView tv_name_send;
            public TextView tv_time;
            public TextView tv_myComment;
            public TextView btn_reply;
            public TextView tv_commentText;
            public TextView ipTv;
            public ImageView ivCommentImageReply_get;
            public  LinearLayout llSeePicture;
        }

    }

    // 发出的评论的适配器
    private class MyPage1ListAdapter extends BaseAdapter {
        // 用来导入布局
        private LayoutInflater layoutInflater;

        private Context context;

        /**
         * Adapter for sent comments. Each row offers deletion instead of a reply.
         */
        public MyPage1ListAdapter(Context context) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        // 得到item的总数

        @Override
        public int getCount() {
            return data1.size();
        }

        // 得到Item代表的对象

        @Override
        public Object getItem(int position) {
            return data1.get(position);
        }

        // 得到Item的id

        @Override
        public long getItemId(int position) {
            return position;
        }

        // 得到Item的View视图

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Same ViewHolder reuse as the received adapter, but with the sent-row layout and its
            // delete button.
            if (convertView == null) {
                // 将布局文件转换成view
                holder = new ViewHolder();

                convertView = layoutInflater.inflate(R.layout.my_coment_rc_item_send, null);
                holder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);
                holder.tv_name_send = (TextView) convertView.findViewById(R.id.tv_name_send);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_myComment = (TextView) convertView.findViewById(R.id.tv_myComment);
                holder.btn_delete = (TextView) convertView.findViewById(R.id.btn_delete);
                holder.tv_commentText = (TextView) convertView.findViewById(R.id.tv_commentText);
                //IP地址
                holder.ipTv = (TextView) convertView.findViewById(R.id.ipTv);
                holder.llSeePicture = (LinearLayout)convertView.findViewById(R.id.llSeePicture);
                holder.ivCommentImageReplay_send = (ImageView) convertView.findViewById(R.id.ivCommentImageReplay_send);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (item != null && TextUtils.isEmpty(data1.get(position).imageUrl)){
                holder.llSeePicture.setVisibility(View.GONE);
            }else{
                holder.llSeePicture.setVisibility(View.VISIBLE);
                holder.llSeePicture.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final NewListItemDataClass.NewListInfo newsContent = new NewListItemDataClass.NewListInfo();
                        Intent intent = new Intent(mContext, BigPicActivity2.class);
                        intent.putExtra("strImage",data1.get(position).imageUrl);
                        intent.putExtra("typeclass", "0");
                        intent.putExtra("savedetail", "00");
                        intent.putExtra("fromActivtiy", "newdetail");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("newscontent", newsContent);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }
            // Same thumbnail rule as the received list: hidden until a non-null bitmap loads, and
            // never loaded when passiveRelpsyStatus is "99".
            if (data1.get(position) != null && TextUtils.isEmpty(data1.get(position).passiveReplyImageUrl)){
                holder.ivCommentImageReplay_send.setVisibility(View.GONE);
            }else{
                holder.ivCommentImageReplay_send.setVisibility(View.GONE);
                //当状态是99时,则不显示图片
                if ("99".equals(data1.get(position).passiveRelpsyStatus)){

                }else{
                    ImageLoader.getInstance().displayImage(data1.get(position).passiveReplyImageUrl, holder.ivCommentImageReplay_send, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            if (bitmap!=null){
                                final NewListItemDataClass.NewListInfo newsContent = new NewListItemDataClass.NewListInfo();
                                holder.ivCommentImageReplay_send.setVisibility(View.VISIBLE);
                                holder.ivCommentImageReplay_send.setImageBitmap(bitmap);
                                holder.ivCommentImageReplay_send.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, BigPicActivity2.class);
                                        intent.putExtra("strImage",data1.get(position).passiveReplyImageUrl);
                                        intent.putExtra("typeclass", "0");
                                        intent.putExtra("savedetail", "00");
                                        intent.putExtra("fromActivtiy", "newdetail");
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("newscontent", newsContent);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }
                                });

                            }else{
                                holder.ivCommentImageReplay_send.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                }
            }

            //当有地址时,需要显示IP地址
            ConfigsKt.INSTANCE.isShowIpView(holder.ipTv,data1.get(position).ipLocal);
            //获取当前item所代表的对象,此处为List<CommentItem>中的info评论对象
            final CommentItem item = data1.get(position);
            //判断头像信息是否存在
            if (!TextUtils.isEmpty(item.headerImg)) {
                //若存在,则显示头像设置
                ImageLoader.getInstance().displayImage(item.headerImg, holder.iv_head,
                        Options.getListOptions());
            }else {
                //不存在头像,显示默认头像
                String drawable_url="drawable://" + R.drawable.icon_head;
                ImageLoader.getInstance().displayImage(drawable_url, holder.iv_head,
                        Options.getListOptions());
            }
            //获取评论人
            holder.tv_name_send.setText(item.getUserName());

            //获取评论时间
            holder.tv_time.setText(item.getCommentTime());
            //获取评论内容
            holder.tv_myComment.setText(item.getContent());


            String commentText = "";
            // Same quoted-text choice as the received list: the source title for a top-level
            // comment, otherwise the replied-to content.
            if (TextUtils.isEmpty(item.passiveReplyName)) {
                if (item.sourceTitle != null) {
                    commentText = item.getSourceTitle();

                } else {
                    commentText = "";
                }
            } else {
                if (item.passiveReplyName != null) {
                    commentText = item.passiveReplyContent;
                } else {
                    commentText = "";
                }
            }

            if ("99".equals(data1.get(position).passiveRelpsyStatus)){
                holder.tv_commentText.setText(commentText);
                holder.tv_commentText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            }else{
                holder.tv_commentText.setText("评论" + "\"" + commentText + "\"");
                holder.tv_commentText.setTextColor(ContextCompat.getColor(mContext, R.color.text_normal_color));
            }


            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the delete with this row's position. The row leaves data1 only when
                    // callBack confirms success with flag 3.
                    removeComment(item.getReplyId() + "", position);//评论ID
                    // Announces the change with a broadcast under this action string. The
                    // receiver, if any, is registered elsewhere.
                    Intent intent = new Intent("mypolictsFragment.activity.chongqing.teltavia.com");//发送回复的标志
                    mContext.sendBroadcast(intent);

                }
            });
            return convertView;
        }

        /**
         * Row view cache for sent comments, with btn_delete where the received rows have
         * btn_reply.
         */
        public class ViewHolder {
            public CircleImageView iv_head;
            public TextView tv_name_send;
            public TextView tv_time;
            public TextView tv_myComment;
            public TextView btn_delete;
            public TextView tv_commentText;
            public TextView ipTv;
            public ImageView ivCommentImageReplay_send;
            public LinearLayout llSeePicture;
        }

    }

    /**
     * 定位监听
     */
    public class MyLocationListener implements BDLocationListener {


        /**
         * locationAddress keeps the last GPS or network address, and is the fallback place name
         * when a fix returns no POIs.
         */
        String cityname="";//城市名
        private String locationAddress;

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Builds a diagnostic text of the fix for the log. Only the GPS and network branches
            // change app state.
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            // A GPS fix records coordinates, address and city. Offline and error results append
            // only a description, so Configs keeps its previous coordinates.
            if (location.getLocType() == BDLocation.TypeGpsLocation){
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());
                sb.append("\ndirection : ");
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                Configs.lat=location.getLatitude()+"";
                Configs.lng=location.getLongitude()+"";
                Configs.location=locationAddress = location.getAddrStr();
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
                cityname = location.getCity();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                //运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                // A GPS or network fix writes the shared latitude, longitude and address in Configs,
                // which getData later sends with every list request.
                Configs.lat=location.getLatitude()+"";
                Configs.lng=location.getLongitude()+"";
                sb.append("\ndescribe : ");
                //地址信息
                Configs.location=locationAddress = location.getAddrStr();
                sb.append("网络定位成功");
                cityname = location.getCity();
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());
            // Nearby POI names become the choices in the place picker, in the order the SDK
            // returns them.
            List<Poi> list = location.getPoiList();
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                    mListLocation.add(p.getName());
                }
            }

            // With no POIs, the picker still gets one entry: the last known street address.
            if (mListLocation.size() == 0) {
                mListLocation.add(locationAddress);
            }
            Log.i("BaiduLocationApiDem", sb.toString());//配置(返回的定位类型及定位结果的时间，经纬度，地址信息)

            // mListLocation is passed as an extra when the intent is built, and the picker returns
            // its choice under GETLOCATION.
            Intent intent = new Intent(mContext, MyLocationActivity.class);
            intent.putExtra("listlocation", mListLocation);
            // The client is stopped after the first fix, so each tap on the place button yields
            // exactly one picker launch.
            mLocationClient.stop();
            //定位结束关闭
            startActivityForResult(intent, GETLOCATION);
        }
    }

    //语音事件
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onBeginOfSpeech() {
            // A fresh builder for each utterance stops text from the previous recording leaking
            // into this one.
            builder = new StringBuilder();
            isCancelVoice = false;
        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            //识别结果是json格式数据
            builder.append(JsonParser.parseIatResult(recognizerResult.getResultString()));
            // Partial results are only accumulated. Text is used only on the last chunk, and only
            // if the user did not drag up to cancel.
            if (isLast && !isCancelVoice)
            {
                String resultStr = builder.toString();
                // Nothing was recognised: the hint gives way to the nothing-heard layout, which
                // the next press on the voice button clears.
                if (TextUtils.isEmpty(resultStr)){
                    assistantVoiceDown.setVisibility(View.GONE);
                    assistantVoiceNotLayout.setVisibility(View.VISIBLE);
                }else{
                    KeyboardUtil.hideKeyboard(etinputcommont);
                    // Punctuation added by asr_ptt is filtered before the text is inserted.
                    resultStr = BaseTools.getInstance().filterVoiceAssistantResultSymbol(resultStr);
                    // Recognised text is appended, never replacing what was typed. Existing text
                    // is joined with a full-width comma, and the cursor moves to the end.
                    if (TextUtils.isEmpty(etinputcommont.getText().toString().trim())){
                        etinputcommont.append(resultStr);
                    }else{
                        etinputcommont.append("，" + resultStr);
                    }
                    etinputcommont.setSelection(etinputcommont.getText().toString().length());

                }

            }
        }


        @Override
        public void onError(SpeechError speechError) {
            // Errors close both recording dialogs. A normal failure shows the nothing-heard
            // layout; after a cancel gesture, the press-to-talk hint is simply restored.
            assistantVoiceDown.setVisibility(View.GONE);
            dialogLayout.setVisibility(View.GONE);
            cancelDialogLayout.setVisibility(View.GONE);
            if (!isCancelVoice) {
                assistantVoiceNotLayout.setVisibility(View.VISIBLE);
            }else{
                assistantVoiceDown.setVisibility(View.VISIBLE);
                assistantVoiceDown.setText("按住说话");
            }

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

}
