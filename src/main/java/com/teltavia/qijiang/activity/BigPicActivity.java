/*
 * Shows a swipeable full-screen gallery of pictures with a caption under each, plus a bottom bar
 * for praise, collect, share and report, and a comment composer that can attach one photo, a
 * location and voice-dictated text. Picture URLs and captions come either from comma-joined intent
 * extras or, when the URL extra is empty, from the getImageTexts request, whose callback fills the
 * same two lists and then builds the pager through getIntentParams. Most server replies come back
 * through the inner CallBack class, whose integer flag picks how the reply updates shared fields
 * such as typecollect, isCollected, the counters and the comment draft. The draft's picture path
 * lives in mCamerPath and mCamerPathToServer and is written by the camera and gallery results and
 * cleared by the delete and backdrop clicks and the comment-posted callback. Location picking runs
 * the location client for one fix, hands its place names to a picker screen and reads the chosen
 * text back in onActivityResult.
 */
package com.teltavia.qijiang.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.bumptech.glide.Glide;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareAPI;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.adapter.ViewPagerAdapter;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.CollectedDataClass;
import com.teltavia.qijiang.dataclass.CommentDataClass;
import com.teltavia.qijiang.dataclass.DoPraiseDataClass;
import com.teltavia.qijiang.dataclass.InfomationDetailDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.ShareDialogBean;
import com.teltavia.qijiang.dataclass.ShareItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.IsCollectedInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.JsonParser;
import com.teltavia.qijiang.util.KeyboardUtil;
import com.teltavia.qijiang.util.RequestDataAndGetNoteMsg;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.UploadAliYunForCommentUtil;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.view.MyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 大图页面
 */
public class BigPicActivity extends BaseActivity implements View.OnClickListener,
        IsCollectedInterface {
    /**
     * Assigned only in getIntentParams, so it stays null until the pictures are known; onDestroy
     * checks for null for that reason.
     */
    private MyViewPager mVpBigPic;   //相册主页
    private ViewPagerAdapter mBigPicAdpter;   //相册主页适配器
    /**
     * One inflated page view per entry of mPicUrls, in the same order; the pager adapter is built
     * on this list, so page i shows picture i.
     */
    private List<View> mAdvPics = new ArrayList<View>();    //相册数组数据
    /**
     * mPicUrls and mPicDescriptions are kept index-aligned: both filling paths add an empty
     * description for each picture that has none, so page i can always read
     * mPicDescriptions.get(i).
     */
    private List<String> mPicUrls = new ArrayList<String>();    //图片Url数组数据
    private List<String> mPicDescriptions = new ArrayList<String>();    //图片描述数组数据
    /**
     * getIntentParams only fills the title counter and caption when mPicDescriptions has more
     * entries than this index, and then moves the pager to this page.
     */
    private int mIndexStart = 0;    //上个页面传过来的图片位置索引   默认为0
    /**
     * Stays 0 when the description extra is empty, which makes every picture's description an
     * empty string in onCreate.
     */
    private int decesLength = 0;    //图片描述的长度
    private String[] strImageDecesArray;    //有图片描述的字符的数组

    /**
     * Neither popup icon is bound by an ID annotation; the praise callback checks ivpopzan for
     * null before selecting it.
     */
    private ImageView ivpopzan; //底部弹层点赞图标
    private ImageView ivcollectpop; //底部弹层收藏图标
    /**
     * onCreate uses bpa and comment_line right after setContentView without any lookup, so the
     * fields tagged with BaseActivity.ID must already be bound to the named views by the time
     * setContentView returns.
     */
    @BaseActivity.ID("ivcommentshare")
    private ImageView ivcommentshare;  //分享
    @BaseActivity.ID("ivcollect")
    private ImageView ivcollect;  //收藏
    @BaseActivity.ID("icon_zancoumnet1")
    private ImageView icon_zancoumnet1;  //点赞图标
    @BaseActivity.ID("icon_messagecoumnet1")
    private ImageView icon_messagecoumnet1;  //评论图标
    @BaseActivity.ID("llnewdetaillayout")
    private LinearLayout llnewdetaillayout;  //整个布局
    @BaseActivity.ID("lleditcontent")
    private LinearLayout lleditcontent;  //评论编辑内容布局
    @BaseActivity.ID("flnewdetaillayout")
    private FrameLayout flnewdetaillayout;
    @BaseActivity.ID("flZanShow")
    private FrameLayout flZanShow; //点赞
    @BaseActivity.ID("flCommentShow")
    private FrameLayout flCommentShow; //评论
    @BaseActivity.ID("lldescrible")
    private LinearLayout lldescrible;     //图片描述
    @BaseActivity.ID("llplaceposition")
    private LinearLayout llplaceposition;     //获取位置
    @BaseActivity.ID("llDescriptions")
    private LinearLayout llDescriptions;
    @BaseActivity.ID("lldellocation")
    private LinearLayout lldellocation;     //删除位置
    @BaseActivity.ID("rlcomments")
    private RelativeLayout rlcomments;     //底部评论栏
    @BaseActivity.ID("comment_bg")
    private RelativeLayout bpa;
    @BaseActivity.ID("comment_line")
    private View comment_line;
    @BaseActivity.ID("rlcommentview")
    private RelativeLayout rlcommentview;   //评论编写界面
    @BaseActivity.ID("rlbigpicturebar")
    private RelativeLayout rlbigpicturebar; //标题栏
    @BaseActivity.ID("llwritecomment")
    private LinearLayout llwritecomment;  //点击评论按钮
    @BaseActivity.ID("btsendcomment")
    private Button btsendcomment;        //发表评论
    /**
     * Lives inside the report dialog's own view, so initControls finds it on mReportView, not on
     * the activity layout.
     */
    private Button btreportsubmit;       //提交举报
    @BaseActivity.ID("cbwhetheranonymous")
    private CheckBox cbwhetheranonymous;  //是否匿名
    @BaseActivity.ID("tvcommentcancel")
    private TextView tvcommentcancel;     //取消
    @BaseActivity.ID("tvpraiseCount")
    private TextView tvpraiseCount;       //点赞数
    @BaseActivity.ID("tvzanCount")
    private TextView tvzanCount;          //底部点赞数
    @BaseActivity.ID("tvreplyCount")
    private TextView tvreplyCount;        //回复数
    /**
     * Created in initControls and started only after the location permission is granted from the
     * place row; MyLocationListener stops it after the first fix.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new BigPicActivity.MyLocationListener();
    private LocationClientOption option;
    /**
     * Filled by MyLocationListener with place names from the fix; cleared before each start so
     * names from an earlier fix are not offered again.
     */
    private ArrayList<String> mListLocation;
    @BaseActivity.ID("tvplaceposition")
    private TextView tvplaceposition;   //位置
    private String columnsId;
    private String savedetail;
    //举报
    private DialogView mDialogReport;   //举报Dialog
    private View mReportView;   //举报视图
    private RelativeLayout rlclosedialog;   //关闭按钮
    private RelativeLayout rladvertisement;   //举报类型
    private RelativeLayout rlobsolete;   //举报类型
    private RelativeLayout rlrepeat;   //举报类型
    private RelativeLayout rlTypos;   //举报类型
    private RelativeLayout rlObscene;   //举报类型
    private RelativeLayout rlTitleexaggeration;   //举报类型
    private RelativeLayout rlErropointview;   //举报类型
    private RelativeLayout rlopposedfact;   //举报类型
    /**
     * Holds the selected report codes as strings. The option toggles keep it at three entries at
     * most, submit joins it with commas, and a successful report clears it.
     */
    private ArrayList<String> mListrReportCode; //存储举报选中标识
    //图片相关
    private String strImage, strImagedescs;     //图片URL字符串，图片描述字符串
    @BaseActivity.ID("svNewDetail")
    private ScrollView svNewDetail;  //滑动界面
    @BaseActivity.ID("llAddCommentPic")
    private LinearLayout llAddCommentPic; //添加图片
    @BaseActivity.ID("ivAddCommentPic")
    private ImageView ivAddCommentPic;    //查看添加图片的大图
    @BaseActivity.ID("llAddCommentShowPic")
    private LinearLayout llAddCommentShowPic; //评论中选中本地照片
    @BaseActivity.ID("ivCommentGallery")
    private ImageView ivCommentGallery;   //从图库选择图片
    @BaseActivity.ID("ivCommentCamera")
    private ImageView ivCommentCamera;    //拍照
    @BaseActivity.ID("tvDeleteCommentPic")
    private TextView tvDeleteCommentPic;  //删除选择的图片
    @BaseActivity.ID("tvSavePicture")
    private TextView tvSavePicture;       //保存图片按钮
    @BaseActivity.ID("etinputcommont")
    private EditText etinputcommont;    //评论信息
    @BaseActivity.ID("tvDescriptions")
    private TextView tvDescriptions;      //图片描述
    //Title
    @BaseActivity.ID("tvTitle_titlelayout")
    private TextView mTvTitle;  //导航标题
    @BaseActivity.ID("tv_right")
    private TextView tv_right;  //更多
    //Comments
    @BaseActivity.ID("comments_parent")
    private LinearLayout comments_parent;   //评论整体布局
    @BaseActivity.ID("tvlistcommont")
    private TextView tvlistcommont; //最新评论
    @BaseActivity.ID("ivlocation")
    private ImageView ivlocation;   //位置图标
    //获取参数
    private String informationId;
    private String fromActivtiy;
    private String newsid;
    private String typeclass;
    /**
     * Collect state as sent to the collect request: "0" after a reply showing the item collected,
     * "1" otherwise. It is null until the detail or collect reply sets it.
     */
    private String typecollect;
    private String title;
    /**
     * Read from the "newscontent" extra; nearly every request here takes its sourceType, and the
     * share dialog takes its URL, title and images from it.
     */
    private NewListItemDataClass.NewListInfo mNewListInfo;
    /**
     * Reply target for the composer; opening the composer from the bottom bar clears all three so
     * the comment is posted at the top level.
     */
    private String replyId, passiveReplyName, passiveReplyId;
    //数据
    private String location;
    //用户信息
    private UserClass user;
    private String sessionId = "";
    private String token = "";
    private boolean isCommentSuccess = false;
    /**
     * Set by the detail reply and by the share dialog's callback, and handed to the share dialog
     * so its collect item shows the current state.
     */
    private boolean isCollected = false;
    //请求码
    private static final int TAKE_PICTURE = 0x000000;     //拍摄图片请求码
    private static final int CHOOSEPICTURE = 1008;
    private static final int GETLOCATION = 1000;
    /**
     * Path of the picture attached to the comment draft. takePhoto sets it before the camera runs,
     * so after a cancelled camera onActivityResult restores it from mCamerPathToServer.
     */
    private String mCamerPath; //照相界面的保存路径
    private String mUpdataPicturePath; //上次选中图片的路径
    /**
     * Press and move positions of the hold-to-talk touch; moving up by more than 50 pixels between
     * them marks the recording as cancelled.
     */
    private float mPosY;            //按下时纵向坐标
    private float mCurPosY;         //移动时纵向坐标
    private boolean isCancelVoice = false; //是否取消录音
    //语音
    private SpeechRecognizer speechRecognizer;
    private ImageView assistantSwitchKeyboard;  //切换为键盘按钮
    private ImageView assistantSwitchVoice;     //切换为语音按钮
    private TextView assistantSuccess;        //完成
    private LinearLayout assistantVoiceLayout;  //说话布局
    private LinearLayout assistantVoiceNotLayout;  //说话未输入布局
    private ImageView assistantVoiceImg;
    private TextView assistantVoiceDown;
    private RelativeLayout dialogLayout;        //说话
    private RelativeLayout cancelDialogLayout;  //取消
    /**
     * Collects the partial recognition results of one utterance; it is replaced at each start of
     * speech.
     */
    private StringBuilder builder;
    //上传阿里云
    private ArrayList<String> mListPictureAdd;  //选择的图片
    private String uploadPictureStr;

    /**
     * Codes checked in onRequestPermissionsResult; only the audio and coarse-location codes have
     * branches there.
     */
    private static final int ACCESS_COARSE_LOCATION_CODE = 100;
    private static final int CAMER_REQUEST_CODE = 102;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 101;
    private static final int RECORD_AUDIO_REQUEST_CODE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the extras, fills the picture lists, then initControls sets mNewListInfo and
        // newsid, which the detail and view-count requests after it need.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_pic);
        bpa.setBackgroundColor(999999);
        comment_line.setBackgroundColor(999999);
        informationId = getIntent().getStringExtra("informationId");
        mIndexStart = getIntent().getIntExtra("indexStart", 0);
        strImage = getIntent().getStringExtra("strImage");
        fromActivtiy = getIntent().getStringExtra("fromActivtiy");
        strImagedescs = getIntent().getStringExtra("strImagedescs");
        dialogLayout = findViewById(R.id.voice_assistant_dialog_layout);
        cancelDialogLayout = findViewById(R.id.voice_assistant_cancel_dialog_layout);
        tvDescriptions.setMovementMethod(new ScrollingMovementMethod());
        mListrReportCode = new ArrayList<String>();
        // The caption extra is split on commas, one caption per picture, for example "left,right"
        // gives two captions.
        if (!TextUtils.isEmpty(strImagedescs)) {
            strImageDecesArray = strImagedescs.split(",");
            decesLength = strImageDecesArray.length;
        }
        // Worked case: strImage "u1,u2,u3" with strImagedescs "d1" gives three URLs and the
        // descriptions "d1", "", "".
        if (!TextUtils.isEmpty(strImage)) {
            String[] pics = strImage.split(",");
            if (pics.length > 0) {
                for (int i = 0; i < pics.length; i++) {
                    mPicUrls.add(pics[i]);
                    if (decesLength > i) {
                        mPicDescriptions.add(strImageDecesArray[i]);
                    } else {
                        mPicDescriptions.add("");
                    }
                }
            }
            // Title comes from the news object here already, because getIntentParams below builds
            // the caption before initControls reads that object again.
            NewListItemDataClass.NewListInfo newsInfo = (NewListItemDataClass.NewListInfo) getIntent().getExtras().getSerializable("newscontent");
            if (newsInfo != null) {
                title = newsInfo.title;
            }
            // With URLs in the extras the pager is built at once; without them getImageView
            // fetches them and its callback builds the pager later.
            getIntentParams();
        } else {
            getImageView();
        }
        initControls();
        // Credentials are loaded before the first requests so they carry the session and token.
        getSessionIdAndToken();
        // For the "readilyshoot" source the caption block gets a translucent dark background and
        // no detail request is made here; onResume still requests details on every resume,
        // including the first.
        if (!TextUtils.isEmpty(fromActivtiy) && fromActivtiy.equals("readilyshoot")) {//来自现场快拍
            lldescrible.setBackgroundColor(Color.parseColor("#88000000"));
        } else {
            getBusinessDetail();
        }
        // The view count is raised once per creation of this screen, not on each resume.
        getIncreaseViewCount(newsid);
        UserIntegralSystem.getInstance().userIntegralAddPointOfReadArticle(this, newsid, mNewListInfo);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading the credentials lets the detail request after a return from the login screen
        // carry the new session, so the collect state and counters come back for that user.
        getSessionIdAndToken();
        getBusinessDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 获取缓存的SessionId和Token
     */
    private void getSessionIdAndToken() {
        // Reads the stored user row with id 1 and turns empty values into "". Any exception is
        // printed, and sessionId and token then keep their earlier values.
        try {
            user = new UserDao(getApplicationContext()).queryForId(1);
            if (TextUtils.isEmpty(user.getSessionId())) {
                sessionId = "";
            } else {
                sessionId = user.getSessionId();
            }
            if (TextUtils.isEmpty(user.getToken())) {
                token = "";
            } else {
                token = user.getToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件
     */
    protected void initControls() {
        // Besides wiring clicks, this reads the news object, sets up the location client, the more
        // button, the report dialog and the speech recognizer; onCreate calls it after the picture
        // lists are filled.
        mListPictureAdd = new ArrayList<>();
        ivCommentCamera.setOnClickListener(this);
        ivCommentGallery.setOnClickListener(this);
        tvDeleteCommentPic.setOnClickListener(this);
        llAddCommentPic.setVisibility(View.VISIBLE);
        tvSavePicture.setOnClickListener(this);
        flZanShow.setOnClickListener(this);
        //标题
        this.findViewById(R.id.btnLeft_titlelayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Read again so that newsid, title and informationId come from the news object whenever it
        // is present, overriding the informationId extra.
        mNewListInfo = (NewListItemDataClass.NewListInfo) getIntent().getExtras().getSerializable("newscontent");
        if (mNewListInfo != null) {
            newsid = mNewListInfo.id;
            title = mNewListInfo.title;
            informationId = mNewListInfo.informationId;
        }
        columnsId = getIntent().getStringExtra("columnsId");
        // The location client is built and given its options here but not started until the user
        // asks for a place.
        mListLocation = new ArrayList<String>();
        //初始化位置
        mLocationClient = new LocationClient(getApplicationContext());
        //注册定位监听
        mLocationClient.registerLocationListener(myListener);
        //定位初始化
        initLocation();
        //更多
        typeclass = getIntent().getStringExtra("typeclass");
        // typeclass "0" hides the comment bar group (INVISIBLE keeps its space); any other value
        // shows the more button, drawn as an image span over the four characters of "icon", span 0
        // to 4.
        savedetail = getIntent().getStringExtra("savedetail");
        if ("0".equals(typeclass)) {
            comments_parent.setVisibility(View.INVISIBLE);
        } else {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("");
            Bitmap mBitmap_more = BitmapFactory.decodeResource(getResources(), R.drawable.icon_more_white);
            ImageSpan mIamge_more = new ImageSpan(this, mBitmap_more);
            SpannableString ss = new SpannableString("icon");
            ss.setSpan(mIamge_more, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_right.setText(ss);
        }

        // The save-picture button is only offered when savedetail is exactly "00".
        if ("00".equals(savedetail)) {
            tvSavePicture.setVisibility(View.VISIBLE);
        } else {
            tvSavePicture.setVisibility(View.INVISIBLE);
        }

        //图标
        tv_right.setOnClickListener(this);
        tvcommentcancel.setOnClickListener(this);
        ivcommentshare.setOnClickListener(this);
        ivcollect.setOnClickListener(this);
        llwritecomment.setOnClickListener(this);
        rlcommentview.setOnClickListener(this);
        // Setting a null listener still makes the edit area clickable, so taps inside it are
        // consumed and do not reach rlcommentview, whose click discards the draft.
        lleditcontent.setOnClickListener(null);
        btsendcomment.setOnClickListener(this);
        flCommentShow.setOnClickListener(this);
        lldellocation.setOnClickListener(this);
        llplaceposition.setOnClickListener(this);
        etinputcommont.setFocusable(true);
        etinputcommont.setFocusableInTouchMode(true);
        etinputcommont.requestFocus();
        //举报
        mReportView = LayoutInflater.from(mContext).inflate(R.layout.item_report_view, null);
        mDialogReport = new DialogView(mContext, mReportView);
        rlclosedialog = (RelativeLayout) mReportView.findViewById(R.id.rlclosedialog);
        rlclosedialog.setOnClickListener(this);
        //投诉类型
        rladvertisement = (RelativeLayout) mReportView.findViewById(R.id.rladvertisement);
        rladvertisement.setOnClickListener(this);
        rlobsolete = (RelativeLayout) mReportView.findViewById(R.id.rlobsolete);
        rlobsolete.setOnClickListener(this);
        rlrepeat = (RelativeLayout) mReportView.findViewById(R.id.rlrepeat);
        rlrepeat.setOnClickListener(this);
        rlTypos = (RelativeLayout) mReportView.findViewById(R.id.rlTypos);
        rlTypos.setOnClickListener(this);
        rlObscene = (RelativeLayout) mReportView.findViewById(R.id.rlObscene);
        rlObscene.setOnClickListener(this);
        rlTitleexaggeration = (RelativeLayout) mReportView.findViewById(R.id.rlTitleexaggeration);
        rlTitleexaggeration.setOnClickListener(this);
        rlErropointview = (RelativeLayout) mReportView.findViewById(R.id.rlErropointview);
        rlErropointview.setOnClickListener(this);
        rlopposedfact = (RelativeLayout) mReportView.findViewById(R.id.rlopposedfact);
        rlopposedfact.setOnClickListener(this);
        btreportsubmit = (Button) mReportView.findViewById(R.id.btreportsubmit);
        btreportsubmit.setOnClickListener(this);
        // Both full-screen sources hide the title bar; getIntentParams also gives their pictures
        // tap-to-close behaviour.
        if ((!TextUtils.isEmpty(fromActivtiy) && fromActivtiy.equals("readilyshoot")) || (!TextUtils.isEmpty(fromActivtiy) && fromActivtiy.equals("newdetail"))) {
            rlbigpicturebar.setVisibility(View.GONE);
        }
        //初始化语音
        assistantSwitchKeyboard = findViewById(R.id.comments_assistant_switch_keyboard);
        // The voice assistant views are looked up directly rather than through the ID annotation.
        assistantSwitchVoice = findViewById(R.id.comments_assistant_switch_voice);
        assistantSuccess = findViewById(R.id.comments_assistant_success);
        assistantVoiceLayout = findViewById(R.id.comments_assistant_voice_layout);
        assistantVoiceDown = findViewById(R.id.comments_assistant_voice_down);
        assistantVoiceNotLayout = findViewById(R.id.comments_assistant_voice_not_null);
        assistantVoiceImg = findViewById(R.id.comments_assistant_voice_img);

        assistantSwitchKeyboard.setOnClickListener(this);
        assistantSwitchVoice.setOnClickListener(this);
        assistantSuccess.setOnClickListener(this);

        // The recognizer is set up for dictation in Mandarin Chinese; mRecognizerListener receives
        // its results.
        speechRecognizer = SpeechRecognizer.createRecognizer(BigPicActivity.this, null);
        speechRecognizer.setParameter(SpeechConstant.DOMAIN, "iat");
        speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        speechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
        speechRecognizer.setParameter("asr_ptt", "1");
        // Hold-to-talk: press starts listening, moving up by more than 50 px marks a cancel,
        // release stops listening. Example: press at y=400, move to y=340, so 340-400 = -60 and 60
        // > 50, the cancel state; moving back to y=380 gives -20 and clears it.
        assistantVoiceImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosY = event.getY();
                        mCurPosY = event.getY();
                        isCancelVoice = false;
                        // If an earlier attempt left the no-input layout showing, the hint text is
                        // brought back before recording.
                        if (assistantVoiceDown.getVisibility() == View.GONE) {
                            assistantVoiceDown.setVisibility(View.VISIBLE);
                            assistantVoiceNotLayout.setVisibility(View.GONE);
                        }
                        dialogLayout.setVisibility(View.VISIBLE);
                        assistantVoiceDown.setText("松开结束");
                        Glide.with(BigPicActivity.this).load(R.drawable.ic_main_bottom_voice_gif).into(assistantVoiceImg);
                        speechRecognizer.startListening(mRecognizerListener);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosY = event.getY();
                        if (mCurPosY - mPosY < 0 && (Math.abs(mCurPosY - mPosY) > 50)) {//向上滑动了，相当取消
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
                        // Stopping does not drop audio already captured; the final result still
                        // reaches onResult, which ignores it when isCancelVoice is true.
                        speechRecognizer.stopListening();
                        assistantVoiceDown.setText("按住说话");
                        Glide.with(BigPicActivity.this).load(R.drawable.ic_main_bottom_voice).into(assistantVoiceImg);
                        setVisibility(View.GONE, dialogLayout, cancelDialogLayout);
                        break;
                }
                // Returning true consumes the press, so the move and release events of the same
                // gesture are delivered here.
                return true;
            }
        });

    }

    /**
     * 获取阅读页传过来的参数
     */
    private void getIntentParams() {
        // The counter shows a 1-based page: index 2 of 5 pictures reads "3/5". The caption is HTML
        // with a larger title line only when title is not empty.
        if (mPicUrls != null && mPicDescriptions.size() > mIndexStart) {
            mTvTitle.setText((mIndexStart + 1) + "/" + mPicUrls.size());
            if ("".equals(title)) {
                title = "";
            }
            if (TextUtils.isEmpty(title)) {
                tvDescriptions.setText(Html.fromHtml("<font size='15'>" + BaseTools.getInstance().lineFeeds_Html(mPicDescriptions.get(mIndexStart)) + "</font>"));
            } else {
                tvDescriptions.setText(Html.fromHtml("<font size='40'> <big>" + title + "</big><br/></font><font size='15'>" + BaseTools.getInstance().lineFeeds_Html(mPicDescriptions.get(mIndexStart)) + "</font>"));
            }
            // The caption box is hidden when both title and the trimmed description are blank;
            // onPageSelected shows it again for pages that have text.
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(mPicDescriptions.get(mIndexStart).trim())) {
            } else {
                llDescriptions.setVisibility(View.GONE);
            }
        }
        // The pager is looked up here rather than bound by annotation, so it exists only once this
        // method has run.
        mVpBigPic = (MyViewPager) findViewById(R.id.viewpagerCompanyIntroduce);
        mVpBigPic.setOnClickListener(this);
        mVpBigPic.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.describeviewpager));
        for (int i = 0; i < mPicUrls.size(); i++) {
            View viewV = View.inflate(this, R.layout.big_pic_loading, null);
            final ImageView imageBigPic = viewV.findViewById(R.id.iv_big_pic_loading);
            ProgressBar probar_big_pic_loading = (ProgressBar) viewV.findViewById(R.id.probar_big_pic_loading);
            probar_big_pic_loading.setVisibility(View.GONE);
            mAdvPics.add(viewV);
            String url = mPicUrls.get(i).replace("\\", "");

            if (!TextUtils.isEmpty(url)) {
                try {
                    // Images load only when the stored no-picture setting is 0; otherwise, or if
                    // reading that setting throws, the page stays empty.
                    if (new SettingDao(mContext).queryForId(1).getIsNoPic() == 0) {
                        GlideImageLoader.getInstance().loadImage(url, imageBigPic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For the full-screen sources a tap closes the screen with a scale and fade
                // transition, unless the "isRespondClick" preference is false; then the tap only
                // sets it back to true, so the next tap closes.
                if ((!TextUtils.isEmpty(fromActivtiy) && fromActivtiy.equals("readilyshoot")) || (!TextUtils.isEmpty(fromActivtiy) && fromActivtiy.equals("newdetail"))) {
                    //点击关闭
                    if ((!TextUtils.isEmpty(fromActivtiy) && fromActivtiy.equals("readilyshoot")) || (!TextUtils.isEmpty(fromActivtiy) && fromActivtiy.equals("newdetail"))) {
                        imageBigPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ((Boolean) SPreferencesmyy.getData(mContext, "isRespondClick", true)) {
                                    overridePendingTransition(R.anim.my_scale_action_close, R.anim.my_alpha_action_close);
                                    finish();
                                } else {
                                    SPreferencesmyy.setData(BigPicActivity.this.mContext, "isRespondClick", true);
                                }
                            }
                        });
                    }
                } else {
                    // For the other sources a tap toggles the caption, the title bar and the
                    // comment bar together, depending on whether the caption text is on screen.
                    imageBigPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tvDescriptions != null && tvDescriptions.isShown()) {
                                rlcomments.setVisibility(View.INVISIBLE);
                                lldescrible.setVisibility(View.INVISIBLE);
                                rlbigpicturebar.setVisibility(View.INVISIBLE);
                            } else {
                                lldescrible.setVisibility(View.VISIBLE);
                                rlbigpicturebar.setVisibility(View.VISIBLE);
                                rlcomments.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        }
        // The page listener is attached before the jump to mIndexStart, and the caption for that
        // page was already filled above.
        mBigPicAdpter = new ViewPagerAdapter(mAdvPics);
        mVpBigPic.setAdapter(mBigPicAdpter);    //放数据
        mVpBigPic.setOnPageChangeListener(new GuidePageChangeListener());
        mVpBigPic.setCurrentItem(mIndexStart);  //设置移动
    }

    @Override
    public void callBackIsCollected(Boolean isCollected) {
        // Called back by the share dialog so the next dialog opens with the collect state the user
        // just set.
        this.isCollected = isCollected;
    }

    @Override
    public void callBackIsPraised(Boolean isPraised) {

    }

    /**
     * 获取图片集合
     */
    private void getImageView() {
        // Posts appId and informationId; CallBackGetImageText with flag 1 fills the lists and then
        // builds the pager.
        RequestParams params = new RequestParams(Net.URL + "/info/getImageTexts.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("informationId", informationId);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBackGetImageText(1));
    }

    /**
     * 设置举报界面选项按钮的非选中状态
     */
    private void setReportSelectFalse() {
        // Clears the selected look of all eight report options; the successful-report reply calls
        // it together with clearing mListrReportCode.
        rladvertisement.setSelected(false);
        rlrepeat.setSelected(false);
        rlTypos.setSelected(false);
        rlObscene.setSelected(false);
        rlTitleexaggeration.setSelected(false);
        rlErropointview.setSelected(false);
        rlopposedfact.setSelected(false);
        rlobsolete.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Saves after a confirm dialog and the storage permission; the URL is taken from the
            // page showing when permission is granted. A refusal reaches empty callbacks and
            // nothing happens.
            case R.id.tvSavePicture://保存图片
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("是否保存图片到相册");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                            @Override
                            public void callBackSuccess() {
                                // Saves the picture of the page currently shown.
                                RequestDataAndGetNoteMsg.getInstance().downloadFileAsyn(BigPicActivity.this, mPicUrls.get(mVpBigPic.getCurrentItem()));
                            }

                            @Override
                            public void callBackError() {

                            }

                            @Override
                            public void callBackShowDialog() {

                            }
                        });
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
                break;
            // The camera needs both the camera and the storage permission, asked one after the
            // other; takePhoto runs only when both succeed.
            case R.id.ivCommentCamera://拍照选择图片
                BaseTools.getInstance().closeKeyBoard(v);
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
            // Opens the local picker limited to one picture; its list comes back under
            // CHOOSEPICTURE.
            case R.id.ivCommentGallery://图库选择图片
                BaseTools.getInstance().closeKeyBoard(v);
                PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                    @Override
                    public void callBackSuccess() {
                        Intent intentPicture = new Intent(BigPicActivity.this, ReadLocalImageActivity.class);
                        intentPicture.putExtra("picNum", 1);
                        startActivityForResult(intentPicture, CHOOSEPICTURE);
                    }

                    @Override
                    public void callBackError() {

                    }

                    @Override
                    public void callBackShowDialog() {

                    }
                });
                break;
            // Clears every draft picture field, so neither the next send nor a cancelled camera
            // result brings this picture back.
            case R.id.tvDeleteCommentPic://删除图片
                mCamerPath = "";
                mCamerPathToServer = "";
                uploadPictureStr = "";
                ivAddCommentPic.setImageResource(0);
                llAddCommentShowPic.setVisibility(View.GONE);
                break;
            // Joins the codes with a comma after each, for example "1" and "5" give "1,5,", and
            // reports with type "1"; at least one code is required.
            case R.id.btreportsubmit://提交举报
                if (mListrReportCode.size() == 0) {
                    showToast("至少选择一个举报类型才可以提交");
                } else {
                    String ss = "";
                    for (int j = 0; j < mListrReportCode.size(); j++) {
                        ss = ss + mListrReportCode.get(j) + ",";
                    }
                    getReportNews(ss, "1");
                }
                break;
            case R.id.rlErropointview://投诉类型
                // Each report option follows the same toggle rule: while three codes are selected
                // an unselected option ignores taps, and a selected one can always be cleared, so
                // the list never exceeds three. remove matches the code string by equality.
                if (mListrReportCode.size() == 3 && !rlErropointview.isSelected()) {
                } else {
                    if (rlErropointview.isSelected()) {
                        rlErropointview.setSelected(false);
                        mListrReportCode.remove("7");
                    } else {
                        rlErropointview.setSelected(true);
                        mListrReportCode.add("7");
                    }
                }
                break;
            case R.id.rlObscene://投诉类型
                if (mListrReportCode.size() == 3 && !rlObscene.isSelected()) {
                } else {
                    if (rlObscene.isSelected()) {
                        rlObscene.setSelected(false);
                        mListrReportCode.remove("5");
                    } else {
                        rlObscene.setSelected(true);
                        mListrReportCode.add("5");
                    }
                }
                break;
            case R.id.rlTitleexaggeration://投诉类型
                if (mListrReportCode.size() == 3 && !rlTitleexaggeration.isSelected()) {
                } else {
                    if (rlTitleexaggeration.isSelected()) {
                        rlTitleexaggeration.setSelected(false);
                        mListrReportCode.remove("6");
                    } else {
                        rlTitleexaggeration.setSelected(true);
                        mListrReportCode.add("6");
                    }
                }
                break;
            case R.id.rlTypos://投诉类型
                if (mListrReportCode.size() == 3 && !rlTypos.isSelected()) {
                } else {
                    if (rlTypos.isSelected()) {
                        rlTypos.setSelected(false);
                        mListrReportCode.remove("4");
                    } else {
                        rlTypos.setSelected(true);
                        mListrReportCode.add("4");
                    }
                }
                break;
            case R.id.rlrepeat://投诉类型
                if (mListrReportCode.size() == 3 && !rlrepeat.isSelected()) {
                } else {
                    if (rlrepeat.isSelected()) {
                        rlrepeat.setSelected(false);
                        mListrReportCode.remove("3");
                    } else {
                        rlrepeat.setSelected(true);
                        mListrReportCode.add("3");
                    }
                }
                break;
            case R.id.rlopposedfact://投诉类型
                if (mListrReportCode.size() == 3 && !rlopposedfact.isSelected()) {
                } else {
                    if (rlopposedfact.isSelected()) {
                        rlopposedfact.setSelected(false);
                        mListrReportCode.remove("8");
                    } else {
                        rlopposedfact.setSelected(true);
                        mListrReportCode.add("8");
                    }
                }
                break;
            case R.id.rlobsolete://投诉类型
                if (mListrReportCode.size() == 3 && !rlobsolete.isSelected()) {
                } else {
                    if (rlobsolete.isSelected()) {
                        rlobsolete.setSelected(false);
                        mListrReportCode.remove("2");
                    } else {
                        rlobsolete.setSelected(true);
                        mListrReportCode.add("2");
                    }
                }
                break;
            case R.id.rladvertisement://投诉类型
                if (mListrReportCode.size() == 3 && !rladvertisement.isSelected()) {
                } else {
                    if (rladvertisement.isSelected()) {
                        rladvertisement.setSelected(false);
                        mListrReportCode.remove("1");
                    } else {
                        rladvertisement.setSelected(true);
                        mListrReportCode.add("1");
                    }
                }
                break;
            case R.id.rlclosedialog://关闭举报窗口
                if (mDialogReport != null && mDialogReport.isShowing()) {
                    mDialogReport.dismiss();
                }
                break;
            // The user row is reloaded first; when is_login is 0 the login screen opens instead of
            // the composer. If the row could not be read, user stays as it was and the composer
            // opens.
            case R.id.llwritecomment://点击评论
                getSessionIdAndToken();
                if (user != null && user.is_login == 0) {// 需要登录
                    showToast("请登录后评论");
                    startActivity(new Intent(BigPicActivity.this, LoginActivity.class));
                    break;
                }
                replyId = "";
                passiveReplyName = "";
                passiveReplyId = "";
                rlcommentview.setVisibility(View.VISIBLE);            //设置可见
                // Posting anonymously is only offered when a token exists.
                if (TextUtils.isEmpty(token)) {
                    cbwhetheranonymous.setVisibility(View.GONE);
                } else {
                    cbwhetheranonymous.setVisibility(View.VISIBLE);
                }
                // Opens the keyboard and slides the composer up; the more button is disabled while
                // composing, and the voice panel starts in keyboard mode.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);// 从底部弹入
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);                   // 从底部弹入
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_up_in);    // 从底部弹入
                rlcommentview.setAnimation(animation);                                          // 从底部弹入
                tv_right.setEnabled(false);
                assistantVoiceLayout.setVisibility(View.GONE);
                assistantSwitchKeyboard.setVisibility(View.GONE);
                assistantSwitchVoice.setVisibility(View.VISIBLE);
                break;
            // Blank or whitespace-only text is refused, and the field is cleared so stray spaces
            // go too.
            case R.id.btsendcomment:// 发表评论
                if (TextUtils.isEmpty(etinputcommont.getText().toString().trim())) {
                    showToast("请输入评论内容");
                    etinputcommont.setText("");
                    break;
                }
                try {
                    // The location placeholder is sent as an empty location; any other text in the
                    // place row is sent as it reads.
                    if (!TextUtils.isEmpty(tvplaceposition.getText().toString()) && tvplaceposition.getText().toString().equals("点击获取位置")) {
                        location = "";
                    } else {
                        location = tvplaceposition.getText().toString();
                    }
                    String anonymityMark = "";
                    if (cbwhetheranonymous.isChecked()) {
                        anonymityMark = "true";
                    } else {
                        anonymityMark = "false";
                    }
                    // The send button stays disabled until the reply's onFinished enables it
                    // again, so one tap cannot post twice. The upload helper posts with CallBack
                    // flag 7.
                    btsendcomment.setEnabled(false);
                    UploadAliYunForCommentUtil.INSTANCE.uploadAliYunSingle(BigPicActivity.this, mCamerPath, mNewListInfo, location, replyId,
                            passiveReplyName, passiveReplyId, etinputcommont.getText().toString().trim(), anonymityMark, columnsId, new CallBack(7, null, null, null));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Cancel hides the composer and keyboard but keeps the typed text and the attached
            // picture for the next opening.
            case R.id.tvcommentcancel:// 取消
                rlcommentview.setVisibility(View.GONE);
                Animation animationclose = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out);
                rlcommentview.setAnimation(animationclose);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etinputcommont.getWindowToken(), 0); // 强制隐藏键盘
                assistantVoiceLayout.setVisibility(View.GONE);
                assistantSwitchKeyboard.setVisibility(View.GONE);
                assistantSwitchVoice.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_right:
                showShareDialog(true);
                break;
            // Tapping the backdrop discards the whole draft (text and picture), closes the
            // composer and enables the more button again.
            case R.id.rlcommentview:
                if (rlcommentview.isShown()) {// 当前状态显示的情况 点击一下状态为不显示
                    uploadPictureStr = "";
                    mCamerPath = "";
                    mCamerPathToServer = "";
                    ivAddCommentPic.setImageResource(0);
                    llAddCommentShowPic.setVisibility(View.GONE);
                    etinputcommont.setText("");
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etinputcommont.getWindowToken(), 0);    // 强制隐藏键盘
                    rlcommentview.setVisibility(View.GONE);
                    animationclose = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out);
                    rlcommentview.setAnimation(animationclose);
                    tv_right.setEnabled(true);
                    assistantVoiceLayout.setVisibility(View.GONE);
                    assistantSwitchKeyboard.setVisibility(View.GONE);
                    assistantSwitchVoice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llplaceposition://获取位置
                //申请定位权限
                PermissionUtils.INSTANCE.getLocationPermission(new PermissionCallBack() {
                    @Override
                    public void callBackSuccess() {
                        // Names from an earlier fix are dropped before the one-shot fix starts.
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
            // Putting the placeholder back is what makes the next send post an empty location.
            case R.id.lldellocation://删除位置
                tvplaceposition.setText("点击获取位置");
                lldellocation.setVisibility(View.GONE);
                ivlocation.setBackground(getResources().getDrawable(R.drawable.location_bg));
                break;
            // Collect needs a token; without one the login screen opens. With one the request
            // sends the current typecollect and the flag 4 reply updates the icon.
            case R.id.ivcollect://点击收藏
                if (TextUtils.isEmpty(token)) {
                    showToast("请登录后收藏");
                    startActivityForResult(new Intent(mContext, LoginActivity.class), 103);
                } else {
                    getDataCollect(title, newsid, ivcollect, columnsId);
                }
                break;
            case R.id.ivcommentshare:// 分享
                showShareDialog(false);
                break;
            // The praise button is made unclickable until the reply's onError, onCancelled or
            // onFinished makes it clickable again; the request has type "0" and an empty id.
            case R.id.flZanShow://点赞
                BaseTools.getInstance().setClickable(flZanShow, false);
                getDataDoPraise("", title, informationId, icon_zancoumnet1, tvzanCount, null, "0");
                break;
            // The comment list screen gets the same news object and column id this screen
            // received.
            case R.id.flCommentShow: // 跳转到评论页面
                Intent intent = new Intent(mContext, NewCommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("newscontent", mNewListInfo);
                intent.putExtras(bundle);
                intent.putExtra("columnsId", columnsId);
                mContext.startActivity(intent);
                break;
            // Same flow as ivcollect, but the popup icon ivcollectpop is passed to the reply.
            case R.id.llcollect:
                if (TextUtils.isEmpty(token)) {
                    showToast("请登录后收藏");
                    startActivityForResult(new Intent(mContext, LoginActivity.class), 103);
                } else {
                    getDataCollect(title, newsid, ivcollectpop, columnsId);
                }
                break;
            case R.id.comments_assistant_switch_keyboard://切换为键盘输入评论
                assistantVoiceLayout.setVisibility(View.GONE);
                assistantSwitchKeyboard.setVisibility(View.GONE);
                assistantSwitchVoice.setVisibility(View.VISIBLE);
                KeyboardUtil.showSoftInputFromWindow(this, etinputcommont);
                break;
            // The voice panel opens only after the audio permission is granted; the keyboard is
            // hidden so the panel is not covered.
            case R.id.comments_assistant_switch_voice://切换为语音输入评论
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
            // Dictated text is already in the field, so finishing only closes the voice panel and
            // the keyboard.
            case R.id.comments_assistant_success://保存评论
                assistantVoiceLayout.setVisibility(View.GONE);
                assistantSwitchKeyboard.setVisibility(View.GONE);
                assistantSwitchVoice.setVisibility(View.VISIBLE);
                KeyboardUtil.hideKeyboard(etinputcommont);
                break;
        }
    }

    /**
     * 点赞
     */
    private void getDataDoPraise(String commentId, String title, String sourceId, ImageView iv, TextView praiseCount, LinearLayout linearLayout, String type) {
        // The first argument goes out as the userId parameter. The flag 2 reply marks the given
        // icon and adds one to the given counter.
        RequestParams params = new RequestParams(Net.URL + "/doPraise.html");
        params.addBodyParameter("v", "1");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("userId", commentId);
        params.addBodyParameter("title", title);
        params.addBodyParameter("type", type);
        params.addBodyParameter("sourceId", sourceId);
        params.addBodyParameter("sourceType", mNewListInfo.sourceType);
        params = HttpsUtils.setXtuilsHttps(params);

        x.http().post(params, new CallBack(2, iv, praiseCount, linearLayout));
    }

    /**
     * Picture path confirmed by the last camera or gallery result. When the camera returns without
     * a picture, mCamerPath is set back to this path if its file still exists, or to "" when
     * nothing was ever confirmed.
     */
    private String mCamerPathToServer;

    /**
     * 拍照
     */
    private void takePhoto() {
        // Each shot gets a new file named by the current milliseconds under myimage on external
        // storage; the parent folder is created, and an existing file of that name is deleted.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 创建每次图片路径的路径
        mCamerPath = Environment.getExternalStorageDirectory() + "/myimage/" + System.currentTimeMillis() + ".jpg";
        File out = new File(mCamerPath);
        if (!out.exists()) {
            out.getParentFile().mkdirs();
        } else {
            if (out.exists()) {
                out.delete();
            }
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android7.0及以上通过ContentResolver获取Uri
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, out.getAbsolutePath());
            uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            uri = Uri.fromFile(out);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        mContext.startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * @param lastReplyId 最后一条数据的评论集合的评论id
     */
    private void getDataComments(String lastReplyId) {
        // An empty lastReplyId is what the praise reply passes; the reply goes to CallBack flag 1.
        RequestParams params = new RequestParams(Net.URL + "comments.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("sourceId", informationId);
        params.addBodyParameter("sourceType", mNewListInfo.sourceType);
        params.addBodyParameter("lastReplyId", lastReplyId);
        params = HttpsUtils.setXtuilsHttps(params);

        x.http().post(params, new CallBack(1, null, null, null));
    }

    /**
     * 收藏
     */
    private void getDataCollect(String title, String sourceId, ImageView iv, String columnsId) {
        // The type sent is the current typecollect, null before any detail reply; the flag 4 reply
        // reads it again to decide which way the icon flips.
        RequestParams params = new RequestParams(Net.URL + "collect.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", typecollect);
        params.addBodyParameter("columnsId", columnsId);
        params.addBodyParameter("title", title);
        //数据类型
        params.addBodyParameter("sourceId", sourceId);
        params.addBodyParameter("sourceType", mNewListInfo.sourceType);
        params = HttpsUtils.setXtuilsHttps(params);

        x.http().post(params, new CallBack(4, iv, null, null));
    }

    /**
     * 请求商务信息列表内的信息
     */
    private void getBusinessDetail() {
        // The flag 8 reply fills the reply and praise counters and the collect icon; it runs on
        // each resume and after each posted comment.
        RequestParams params = new RequestParams(Net.URL + "/getBusinessDetail.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("sourceId", newsid);
        params.addBodyParameter("sourceType", mNewListInfo.sourceType);
        params = HttpsUtils.setXtuilsHttps(params);

        x.http().post(params, new CallBack(8, null, null, null));
    }

    /**
     * 设置定位参数
     */
    private void initLocation() {
        // A scan span of 0 gives a single fix; the address and place list it asks for are what
        // MyLocationListener offers the user.
        option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll"); //设置返回的定位结果坐标系为bd09ll
        option.setScanSpan(0);//0即仅定位一次
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//当gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//收集CRASH信息
        option.setEnableSimulateGps(false);//过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * 获取view的图片
     */
    private Bitmap createBitmap(View v) {
        // Draws the view at its current width and height into a new ARGB_8888 bitmap; the view
        // must have been laid out, because a zero size makes Bitmap.createBitmap throw.
        Bitmap bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        v.draw(canvas);
        return bm;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returning false leaves fling gestures to other handlers; paging is done by the pager itself.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * ViewPager切换监听
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Keeps the counter and caption in step with the page the user swipes to.
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // 更改标题描述
            if (mPicUrls != null) {
                // The text is cleared and scrolled back to the top so a long caption from the
                // previous page does not keep its scroll offset.
                mTvTitle.setText((arg0 + 1) + "/" + mPicUrls.size());
                tvDescriptions.setText("");
                tvDescriptions.scrollTo(0, 0);
                if (TextUtils.isEmpty(title)) {
                    tvDescriptions.setText(Html.fromHtml("<font size='15'>" + BaseTools.getInstance().lineFeeds_Html(mPicDescriptions.get(arg0)) + "</font>"));
                } else {
                    tvDescriptions.setText(Html.fromHtml("<font size='40'> <big>" + title + "</big><br/></font><font size='15'>" + BaseTools.getInstance().lineFeeds_Html(mPicDescriptions.get(arg0)) + "</font>"));
                }
                // The visibility check reads the description of the selected page, so paging
                // hides or reshows the description block as needed.
                if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(mPicDescriptions.get(arg0).trim())) {
                    llDescriptions.setVisibility(View.VISIBLE);
                } else {
                    llDescriptions.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the page views from the pager when the screen is destroyed.
        MyViewPager mVpBigPic = this.mVpBigPic;
        if (mVpBigPic != null) {
            mVpBigPic.removeAllViews();
        }
    }

    /**
     * 举报数据上传
     *
     * @param reportCodes 选中的举报类型，逗号分隔
     * @param type        举报类别
     */
    private void getReportNews(String reportCodes, String type) {
        // Sends the joined codes with empty content and the given type; the flag 5 reply clears
        // the selection and closes the dialog.
        RequestParams params = new RequestParams(Net.URL + "/commentReport.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("content", "");
        params.addBodyParameter("sourceId", newsid);
        params.addBodyParameter("type", type);
        params.addBodyParameter("sourceType", mNewListInfo.sourceType);
        params.addBodyParameter("reportCodes", reportCodes);
        params = HttpsUtils.setXtuilsHttps(params);

        x.http().post(params, new CallBack(5, null, null, null));
    }

    //接收拍照、选择的图片和选择的位置
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library gets every result first, so share callbacks work whichever branch runs
        // below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only successful results change the draft; a cancelled camera is handled in the last
        // branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    // The new shot becomes the confirmed picture; the preview is cleared before
                    // the file loads so the old picture does not show meanwhile.
                    mCamerPathToServer = mCamerPath;
                    llAddCommentShowPic.setVisibility(View.VISIBLE);
                    ivAddCommentPic.setImageResource(0);
                    mUpdataPicturePath = mCamerPath;
                    ImageLoader.getInstance().displayImage("file://" + mCamerPath, ivAddCommentPic);
                    break;
                case CHOOSEPICTURE:
                    // Only the first chosen path is used; an empty or missing list leaves the
                    // previous draft picture as it was.
                    mListPictureAdd = data.getStringArrayListExtra("selectorpicture");
                    if (mListPictureAdd != null && mListPictureAdd.size() > 0) {
                        mCamerPathToServer = mCamerPath = mListPictureAdd.get(0);
                        llAddCommentShowPic.setVisibility(View.VISIBLE);
                        ivAddCommentPic.setImageResource(0);
                        mUpdataPicturePath = mCamerPath;
                        ImageLoader.getInstance().displayImage("file://" + mCamerPath, ivAddCommentPic);
                    }
                    break;
                case GETLOCATION:
                    // If the picker returns the placeholder, the delete button is hidden and the
                    // plain icon shown; any other text shows the delete button and the active
                    // icon.
                    String placeLoaction = data.getStringExtra("location");
                    tvplaceposition.setText(placeLoaction);
                    if (!TextUtils.isEmpty(tvplaceposition.getText().toString()) && tvplaceposition.getText().toString().equals("点击获取位置")) {
                        lldellocation.setVisibility(View.GONE);
                        ivlocation.setBackground(getResources().getDrawable(R.drawable.location_bg));
                    } else {
                        lldellocation.setVisibility(View.VISIBLE);
                        ivlocation.setBackground(getResources().getDrawable(R.drawable.comment_location));
                    }
                    assistantVoiceLayout.setVisibility(View.GONE);
                    assistantSwitchKeyboard.setVisibility(View.GONE);
                    assistantSwitchVoice.setVisibility(View.VISIBLE);
                    // The keyboard is asked for one second later, after the picker has closed and
                    // this screen is in front again.
                    etinputcommont.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            etinputcommont.setFocusable(true);
                            etinputcommont.setFocusableInTouchMode(true);
                            etinputcommont.requestFocus();
                            InputMethodManager inputManager = (InputMethodManager) etinputcommont.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(etinputcommont, 0);
                        }
                    }, 1000);
                    break;
            }
        } else if (requestCode == TAKE_PICTURE) {
            if (!TextUtils.isEmpty(mCamerPathToServer)) {
                if (BaseTools.getInstance().fileIsExists(mCamerPathToServer)) {
                    mCamerPath = mCamerPathToServer;
                }
            } else {
                mCamerPath = "";
            }
        }
    }

    /**
     * 增加阅读量
     *
     * @param informationId 信息ID
     */
    private void getIncreaseViewCount(String informationId) {
        // Raises the read count of the given id; its reply is ignored.
        RequestParams params = new RequestParams(Net.URL + "increaseViewCount.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("sourceType", mNewListInfo.sourceType);
        params.addBodyParameter("sourceId", informationId);
        x.http().post(params, new CallBackIncreaseViewCount());
    }

    /**
     * Only the night and day items react here; they switch the overlay through showNightStyle.
     */
    ShareDialog.MyDialogListener shareListener = new ShareDialog.MyDialogListener() {
        @Override
        public void onClick(ShareItemDataClass data, Boolean nightMode, int proType) {
            if (data.getShareName().equals("夜间模式") || data.getShareName().equals("日间模式")) {
                showNightStyle();
            }
        }
    };

    /**
     * Passing true adds five menu items to the dialog; false gives none. The share image is the
     * first of the comma-joined images, for example "a.jpg,b.jpg" gives "a.jpg", or the default
     * share image when there are none.
     */
    private void showShareDialog(Boolean isShowSwitch) {
        String[] menuItems;
        if (isShowSwitch) {
            menuItems = new String[]{"无图模式", "收藏", "夜间模式", "字体设置", "举报"};
        } else {
            menuItems = null;
        }

        ShareDialogBean bean = new ShareDialogBean();
        String imgUrl = !TextUtils.isEmpty(mNewListInfo.images) ? mNewListInfo.images.split(",")[0] : Configs.shareImageUrl;

        bean.shareUrl = mNewListInfo.shareUrl;
        bean.shareImgUrl = imgUrl;
        bean.shareTitle = mNewListInfo.title;
        bean.shareContext = mNewListInfo.synopsis;
        bean.newsId = mNewListInfo.id;
        bean.informationId = mNewListInfo.informationId;
        bean.sourceType = mNewListInfo.sourceType;
        bean.isCollected = isCollected;
        BaseTools.getInstance().openShareDialog(this, null, menuItems, bean, shareListener, 0, null, null, BigPicActivity.this);
    }

    @Override
    public void settinglldaynighmode() {

    }

    private void showNightStyle() {
        try {
            // A stored night setting of 1 gives a transparent overlay; any other value gives black
            // at alpha 0x99, about 60 percent. If reading the setting throws, the overlay stays as
            // it was.
            if (new SettingDao(mContext).queryForId(1).getIsNightStyle() == 1) {
                LinearLayout lldaynighmode = (LinearLayout) findViewById(R.id.lldaynighmode);
                lldaynighmode.setBackgroundColor(Color.parseColor("#00000000"));
            } else {
                LinearLayout lldaynighmode = (LinearLayout) findViewById(R.id.lldaynighmode);
                lldaynighmode.setBackgroundColor(Color.parseColor("#99000000"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 阅读页 百度坐标定位
     */
    public class MyLocationListener implements BDLocationListener {
        /**
         * Address from the last GPS or network fix; other fix types leave it unchanged, so it is
         * null until one of those arrives.
         */
        private String locationAddress;
        String cityname = "";

        /**
         * GPS and network fixes also store latitude, longitude and address in Configs for use
         * elsewhere; the other types only add text to the log string.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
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
            if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());// 单位：公里每小时
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());// 获取卫星数
                sb.append("\nheight : ");
                sb.append(location.getAltitude());// 单位：米
                sb.append("\ndirection : ");
                sb.append(location.getDirection());// 单位度
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                Configs.lat = location.getLatitude() + "";//纬度
                Configs.lng = location.getLongitude() + "";//经度
                Configs.location = locationAddress = location.getAddrStr();//地址
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
                cityname = location.getCity();//获取城市
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {//网络定位结果
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                //运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                Configs.lat = location.getLatitude() + "";//纬度
                Configs.lng = location.getLongitude() + "";//经度
                sb.append("\ndescribe : ");
                Configs.location = locationAddress = location.getAddrStr();//地址
                sb.append("网络定位成功");
                cityname = location.getCity();//获取城市
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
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
            sb.append(location.getLocationDescribe());// 位置语义化信息
            List<Poi> list = location.getPoiList();// POI数据
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                    // Each place name is offered as a choice; three places give three names.
                    mListLocation.add(p.getName());
                }
            }
            // When the fix has no places, the address alone is offered, which may be null if this
            // fix was of another type.
            if (mListLocation.size() == 0) {
                mListLocation.add(locationAddress);
            }
            Intent intent = new Intent(mContext, MyLocationActivity.class);
            intent.putExtra("listlocation", mListLocation);
            // The client is stopped before the picker opens, so only one fix is offered; the
            // chosen text comes back under GETLOCATION.
            mLocationClient.stop();
            startActivityForResult(intent, GETLOCATION);
        }
    }

    /**
     * 增加阅读量返回
     */
    private class CallBackIncreaseViewCount extends MainCallBack {

        /**
         * The view-count reply needs no handling, so every callback is empty.
         */
        @Override
        public void onMySuccess(String result) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }
    }

    /**
     * Handles the reply to getImageView; only flag 1 is used.
     */
    private class CallBackGetImageText extends MainCallBack {
        private int flag;

        public CallBackGetImageText(int flag) {
            this.flag = flag;
        }


        @Override
        public void onMySuccess(String result) {
            // Builds the pager whatever the reply holds: with an empty or unparsable reply
            // getIntentParams runs with no new pictures. A missing descriptions array throws after
            // the URLs were added, and padding still gives them empty captions.
            if (flag == 1) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        JSONObject data = object.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("images");
                        JSONArray descriptions = data.getJSONArray("descriptions");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            //分割URL
                            String str = jsonArray.toString();
                            // The array is turned into a string and split. For ["a","b"] the text
                            // is ["a","b"], which becomes a,b after stripping, then the two URLs;
                            // slashes stay escaped here and getIntentParams removes the
                            // backslashes.
                            str = str.replace("[", "").replace("]", "").replace("\"", "");
                            String[] data1 = str.split(",");
                            for (int i = 0; i < data1.length; i++) {
                                mPicUrls.add(data1[i]);
                            }
                        }
                        if (descriptions != null && descriptions.length() > 0) {
                            //分割描述
                            // Each array entry is taken whole as the description of the picture
                            // at the same position. Missing ones are filled in below.
                            for (int i = 0; i < descriptions.length(); i++) {
                                mPicDescriptions.add(descriptions.optString(i));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Pictures without a description get an empty one so every page has an entry.
                while (mPicDescriptions.size() < mPicUrls.size()) {
                    mPicDescriptions.add("");
                }
                //处理控件属性
                getIntentParams();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }
    }

    /**
     * One reply handler for several requests: flag 2 praise, 3 collect check, 4 collect toggle, 5
     * report, 7 posted comment, 8 detail counters. The icon, counter and layout fields are only
     * used by the flags that pass them.
     */
    private class CallBack extends MainCallBack {
        private int flag;
        private ImageView iv;
        private TextView praiseCount;
        private LinearLayout linearLayout;

        public CallBack(int flag, ImageView iv, TextView praiseCount, LinearLayout linearLayout) {
            this.flag = flag;
            this.iv = iv;
            this.praiseCount = praiseCount;
            this.linearLayout = linearLayout;
        }

        @Override
        public void onMySuccess(String result) {
            // A successful praise shows plain success or, when the reply grants points, a points
            // dialog, then refreshes comments and adds one to the counter.
            if (flag == 2) {
                DoPraiseDataClass dataClass7 = new DoPraiseDataClass();
                dataClass7.getDataClassFromStr(result);
                if (!TextUtils.isEmpty(dataClass7.code) && dataClass7.code.equals("0")) {
                    if (dataClass7.data == null || TextUtils.isEmpty(dataClass7.data.point) || "0".equals(dataClass7.data.point)) {
                        BaseTools.getInstance().showToast(mContext, "点赞成功");
                    } else {
                        UserIntegralSystem.getInstance().createCustomDialog(mContext.getLayoutInflater(), mContext, "点赞成功", dataClass7.data.point);
                    }
                    if (linearLayout != null) {
                        linearLayout.setEnabled(true);
                    }
                    getDataComments("");
                    // Counters already shown in units of ten thousand are left alone. "9999"
                    // becomes "1万", "12" becomes "13", and text that is not a number becomes "1".
                    if (praiseCount != null && !praiseCount.getText().toString().contains("万")) {
                        if (praiseCount.getText().toString().equals("9999")) {
                            praiseCount.setText("1万");
                        } else {
                            int pc = 1;
                            try {
                                pc = Integer.parseInt(praiseCount.getText().toString()) + 1;
                            } catch (Exception e) {
                            }
                            praiseCount.setText(pc + "");
                        }
                    }
                    iv.setSelected(true);
                    if (ivpopzan != null) {
                        ivpopzan.setSelected(true);
                    }
                } else {
                    if (linearLayout != null) {
                        linearLayout.setEnabled(true);
                    }
                    if (!TextUtils.isEmpty(dataClass7.msg))
                        showToast(dataClass7.msg);
                }
            } else if (flag == 3) {
                // Selects the icon and sets typecollect to "0" when the reply says the item is
                // collected; a failed reply clears both collect icons.
                CollectedDataClass collectedDataClass = new CollectedDataClass();
                collectedDataClass.getDataClassFromStr(result);
                if (!TextUtils.isEmpty(collectedDataClass.code) && collectedDataClass.code.equals("0")) {
                    if (collectedDataClass.data) {
                        typecollect = "0";
                        iv.setSelected(true);
                    } else {
                        iv.setSelected(false);
                        typecollect = "1";
                    }
                } else {
                    ivcollectpop.setSelected(false);
                    ivcollect.setSelected(false);
                    typecollect = "1";
                    if (!TextUtils.isEmpty(collectedDataClass.msg))
                        showToast(collectedDataClass.msg);
                }
            } else if (flag == 4) {//点击收藏按钮后
                // A success with data true flips the state typecollect held before the request.
                // Example: typecollect "0" clears both icons, sets "1" and shows the cancel toast;
                // data false or a failed reply always means not collected.
                CollectedDataClass collectedDataClass = new CollectedDataClass();
                collectedDataClass.getDataClassFromStr(result);
                if (!TextUtils.isEmpty(collectedDataClass.code) && collectedDataClass.code.equals("0")) {
                    if (collectedDataClass.data) {
                        if (!TextUtils.isEmpty(typecollect) && typecollect.equals("0")) {
                            if (iv != null) {
                                iv.setSelected(false);
                            }
                            ivcollect.setSelected(false);
                            typecollect = "1";
                            showToast("取消收藏");
                        } else {
                            if (iv != null) {
                                iv.setSelected(true);
                            }
                            ivcollect.setSelected(true);
                            typecollect = "0";
                            showToast("收藏成功");
                        }
                    } else {
                        if (iv != null) {
                            iv.setSelected(false);
                        }
                        ivcollect.setSelected(false);
                        showToast("取消收藏");
                        typecollect = "1";
                    }
                } else {
                    typecollect = "1";
                    showToast("取消收藏");
                    if (iv != null) {
                        iv.setSelected(false);
                    }
                    ivcollect.setSelected(false);
                    if (!TextUtils.isEmpty(collectedDataClass.msg))
                        showToast(collectedDataClass.msg);
                }
            } else if (flag == 5) {
                // Only a success clears the codes and the selection look and closes the dialog; on
                // failure the selection stays so the user can submit again.
                CollectedDataClass collectedDataClass = new CollectedDataClass();
                collectedDataClass.getDataClassFromStr(result);
                if (!TextUtils.isEmpty(collectedDataClass.code) && collectedDataClass.code.equals("0")) {
                    showToast("举报成功");
                    mListrReportCode.clear();
                    setReportSelectFalse();
                    if (mDialogReport != null && mDialogReport.isShowing()) {
                        mDialogReport.dismiss();
                    }
                } else {
                    if (!TextUtils.isEmpty(collectedDataClass.msg))
                        showToast(collectedDataClass.msg);
                    else
                        showToast("举报失败");
                }

            } else if (flag == 7) {
                //初始化
                uploadPictureStr = "";
                // The draft is cleared before the reply is read, so a failed post also loses the
                // typed text and the picture.
                mCamerPath = "";
                mCamerPathToServer = "";
                ivAddCommentPic.setImageResource(0);
                llAddCommentShowPic.setVisibility(View.GONE);
                etinputcommont.setText("");

                CommentDataClass cdc = new CommentDataClass();
                cdc.getDataClassFromStr(result);
                // After a successful post the counters are requested again. A failed reply that
                // still grants points shows the pending-review dialog when its message mentions
                // review.
                if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")) {
                    if (cdc.data == null || TextUtils.isEmpty(cdc.data.point) || "0".equals(cdc.data.point)) {
                        if (!TextUtils.isEmpty(cdc.msg)) {
                            Toast.makeText(mContext, cdc.msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "评论成功", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        UserIntegralSystem.getInstance().createCustomDialog((LayoutInflater) mContext.getSystemService
                                (Context.LAYOUT_INFLATER_SERVICE), mContext, "评论成功", cdc.data.point);
                    }
                    isCommentSuccess = true;
                    getBusinessDetail();
                } else {
                    if (cdc.data == null || TextUtils.isEmpty(cdc.data.point) || "0".equals(cdc.data.point)) {
                        if (!TextUtils.isEmpty(cdc.msg)) {
                            Toast.makeText(mContext, cdc.msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "评论失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!TextUtils.isEmpty(cdc.msg) && cdc.msg.contains("审核")) {
                            UserIntegralSystem.getInstance().createCustomDialog((LayoutInflater) mContext.getSystemService
                                    (Context.LAYOUT_INFLATER_SERVICE), mContext, "发表评论成功，等待审核", cdc.data.point);
                        } else {
                            UserIntegralSystem.getInstance().createCustomDialog((LayoutInflater) mContext.getSystemService
                                    (Context.LAYOUT_INFLATER_SERVICE), mContext, "评论成功", cdc.data.point);
                        }
                    }
                }
                // The composer closes whatever the outcome.
                etinputcommont.setText("");
                rlcommentview.setVisibility(View.GONE);
                Animation animationclose = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out);
                rlcommentview.setAnimation(animationclose);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etinputcommont.getWindowToken(), 0);
                assistantVoiceLayout.setVisibility(View.GONE);
                assistantSwitchKeyboard.setVisibility(View.GONE);
                assistantSwitchVoice.setVisibility(View.VISIBLE);
            } else if (flag == 8) {//点赞 数量
                InfomationDetailDataClass dataClass1 = new InfomationDetailDataClass();
                dataClass1.getDataClassFromStr(result);
                if (!TextUtils.isEmpty(dataClass1.code) && dataClass1.code.equals("0")) {
                    if (!TextUtils.isEmpty(dataClass1.data.replyCount)) {
                        tvreplyCount.setText(dataClass1.data.replyCount);
                        SPreferencesmyy.setData(mContext, "listdatatypecount", dataClass1.data.replyCount);
                    } else {
                        tvreplyCount.setText("");
                    }
                    if (!TextUtils.isEmpty(dataClass1.data.praiseCount)) {
                        mNewListInfo.setPriseCount(dataClass1.data.praiseCount);
                        tvzanCount.setText(dataClass1.data.praiseCount);
                    } else {
                        mNewListInfo.setPriseCount("");
                        tvzanCount.setText("");
                    }

                    if (dataClass1.data.isCollected) {
                        typecollect = "0";
                        ivcollect.setSelected(true);
                        isCollected = true;
                    } else {
                        ivcollect.setSelected(false);
                        isCollected = false;
                        typecollect = "1";
                    }
                } else if (TextUtils.isEmpty(dataClass1.msg)) {
                    showToast("获取数据失败");
                }
            }
            // The progress dialog is closed after every flag, including flags with no branch.
            dismissProgressDialog();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Network failure or cancel of any request makes the praise button clickable again,
            // not only for praise replies.
            dismissProgressDialog();
            if (flag == 2 && linearLayout != null) {
                linearLayout.setEnabled(true);
            }
            BaseTools.getInstance().setClickable(flZanShow, true);
            Toast.makeText(getApplicationContext(), "当前网络不佳", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            if (flag == 2 && linearLayout != null) {
                linearLayout.setEnabled(true);
            }
            BaseTools.getInstance().setClickable(flZanShow, true);
            Toast.makeText(getApplicationContext(), "当前网络不佳", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFinished() {
            // Runs after success and failure alike, which is where the send and more buttons come
            // back.
            if (flag == 2 && linearLayout != null) {
                linearLayout.setEnabled(true);
            }
            BaseTools.getInstance().setClickable(flZanShow, true);
            btsendcomment.setEnabled(true);
            tv_right.setEnabled(true);
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }
    }

    //录音和定位权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RECORD_AUDIO_REQUEST_CODE:
                // A granted audio permission opens the voice panel just as the voice switch does;
                // a granted location permission only shows a toast.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("授权成功");
                    assistantVoiceLayout.setVisibility(View.VISIBLE);
                    assistantSwitchKeyboard.setVisibility(View.VISIBLE);
                    assistantSwitchVoice.setVisibility(View.GONE);
                    KeyboardUtil.hideKeyboard(etinputcommont);
                } else {
                    showToast("授权失败");
                }
                break;
            case ACCESS_COARSE_LOCATION_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("授权成功");
                } else {
                    showToast("授权失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 语音输入
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
        }

        // Each utterance starts with a new builder, so text from an earlier utterance is not
        // appended again.
        @Override
        public void onBeginOfSpeech() {
            builder = new StringBuilder();
            isCancelVoice = false;
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            // Partial results are appended; only the last one, when the flag is true, writes to
            // the field.
            builder.append(JsonParser.parseIatResult(recognizerResult.getResultString()));
            if (b) {
                String text = builder.toString();
                if (!isCancelVoice) {
                    if (TextUtils.isEmpty(text)) {
                        assistantVoiceDown.setVisibility(View.GONE);
                        assistantVoiceNotLayout.setVisibility(View.VISIBLE);
                    } else {

                        KeyboardUtil.hideKeyboard(etinputcommont);
                        String content = BaseTools.getInstance().filterVoiceAssistantResultSymbol(text);
                        // A non-empty field gets a full-width comma before the new text, for
                        // example "好" plus "不错" gives "好，不错"; the cursor then moves to the end.
                        if (TextUtils.isEmpty(etinputcommont.getText().toString().trim())) {
                            etinputcommont.append(content);
                        } else {
                            etinputcommont.append("，" + content);
                        }
                        etinputcommont.setSelection(etinputcommont.getText().toString().length());
                    }
                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // On an error the no-input layout is shown unless the user was cancelling, in which
            // case the hint returns to its idle text.
            setVisibility(View.GONE, dialogLayout, cancelDialogLayout, assistantVoiceDown);
            if (!isCancelVoice) {
                assistantVoiceNotLayout.setVisibility(View.VISIBLE);
            } else {
                assistantVoiceDown.setVisibility(View.VISIBLE);
                assistantVoiceDown.setText("按住说话");
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }
    };
}
