/*
 * Shows one discussion topic with its tags, images, collect state, reply count and a paged comment
 * list, and lets the user comment, reply, praise, report, share and attach a picked place.
 * initControl reads the topic from the intent extras, wires the views and starts the topic-detail
 * and collected-state requests. onResume refreshes credentials, the reply count and the first
 * comment page. Requests are xUtils form posts whose responses mostly reach one CallBack class,
 * where an integer flag picks the handler. Shared fields carry state between steps: the reply
 * target into sendCommentSave, typecollect from the collected check to the collect toggle, and the
 * chosen report codes into the report request.
 */
package com.teltavia.qijiang.conversation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.UMShareAPI;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BigPicActivity2;
import com.teltavia.qijiang.activity.MyLocationActivity;
import com.teltavia.qijiang.activity.NewCommentActivity;
import com.teltavia.qijiang.activity.ShareDialog;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.adapter.CommonAdapter;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.conversation.customview.ShrinkTextView;
import com.teltavia.qijiang.conversation.customview.XCFlowLayout;
import com.teltavia.qijiang.conversation.vo.SubjectContentVo;
import com.teltavia.qijiang.conversation.vo.SubjectTopListVo;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.CollectedDataClass;
import com.teltavia.qijiang.dataclass.CommentDataClass;
import com.teltavia.qijiang.dataclass.DoPraiseDataClass;
import com.teltavia.qijiang.dataclass.GetCommentsDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.ShareDialogBean;
import com.teltavia.qijiang.dataclass.ShareItemDataClass;
import com.teltavia.qijiang.dataclass.TopicInfoDetailDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.AppUtil;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.view.BottomDiaogThreeButton;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.view.XListViewScrollview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SubjectDetailActivity extends BaseActivity implements View.OnClickListener {
    //初始化页面
    @ID("subject_title_back")
    private ImageView iv_back;
    @ID("rlcommentview")
    private RelativeLayout rlcommentview;
    @ID("icErrorView")
    private RelativeLayout icErrorView;
    @ID("flSubjectView")
    private FrameLayout flSubjectView;
    @ID("svNewDetail")
    private ScrollView svNewDetail;
    @ID("xcSubjectFlowlayout")
    private XCFlowLayout xcSubjectFlowlayout;
    @ID("scrollview_linnear")
    private LinearLayout scrollview_linnear;
    @ID("subject_title_tv_name")
    private TextView subject_title_tv_name;
    @ID("subject_title_tv_issue")
    private TextView tv_right;
    @ID("tvtopicname")
    private TextView tvtopicname;
    @ID("stTextViewContent")
    private ShrinkTextView stTextViewContent;
    //评论接口
    @ID("rlmycollect")
    private RelativeLayout rlmycollect;//收藏
    @ID("ivcollect")
    private ImageView ivcollect;
    /**
     * Passed as the icon to update by the llcollect branch of onClick; the collect response
     * null-checks it before use.
     */
    private ImageView ivcollectpop;
    /**
     * A successful praise response marks it selected when it is not null.
     */
    private ImageView ivpopzan;
    @ID("lldellocation")
    private LinearLayout lldellocation;
    @ID("tvplaceposition")
    private TextView tvplaceposition;
    @ID("btsendcomment")
    private Button btsendcomment;
    @ID("lleditcontent")
    private LinearLayout lleditcontent;
    @ID("tvreplyCount")
    private TextView tvreplyCount;
    @ID("ivlocation")
    private ImageView ivlocation;
    @ID("cbwhetheranonymous")
    private CheckBox cbwhetheranonymous;// 是否匿名
    @ID("ivcommentshare")
    private ImageView ivcommentshare;// 分享
    @ID("etinputcommont")
    private EditText etinputcommont;
    @ID("flCommentShow")
    private FrameLayout flCommentShow;
    @ID("llplaceposition")
    private LinearLayout llplaceposition;
    @ID("xlvnewsdetailcomments")
    private XListViewScrollview xlvnewsdetailcomments;
    private CommonAdapter mCommonAdaptercomment;
    @ID("tvcommentmore")
    private TextView tvcommentmore;//评论更多
    @ID("llnewdetaillayout")
    private LinearLayout llnewdetaillayout;
    @ID("llwritecomment")
    private LinearLayout llwritecomment;
    @ID("tvcommentcancel")
    private TextView tvcommentcancel;//取消

    /**
     * screeWidth sets the side of each topic image tile to a third of the screen width;
     * screeHeight is filled from the status-bar height helper, not from the screen height.
     */
    private int screeWidth;
    private int screeHeight;
    private int screentWidth;

    /**
     * Says which extra carries the topic: 0 means a hot-list SubjectTopListVo under
     * "subjectTopInfo", 1 means a SubjectContentVo under "subjectContentInfo". Any other value
     * leaves mSubjectContentVo null, so newsid and sourceType stay empty strings.
     */
    private int tag;
    private UserClass user;
    private DialogView mDialogReport;
    private Button btreportsubmit;
    private String sessionId;
    private String token;
    private ArrayList<String> mListPicStr;
    private LocationClientOption option;
    /**
     * The reply target read by sendCommentSave. All three are emptied for a top-level comment and
     * filled from a comment's replyId, userName and userId when replying; replyId is also the
     * comment that a report is sent against.
     */
    private String replyId, passiveReplyId, passiveReplyName;
    private String columnsId;
    private String location;// 所获取的位置信息
    private ShareItemDataClass mShareItemInfo;
    /**
     * The same list instance is handed to mCommonAdaptercomment, so rows change only by mutating
     * this list in place and then calling notifyDataSetChanged.
     */
    private List<GetCommentsDataClass.CommentsInfo> mListMyComment;


    //评论dialog
    private ArrayList<String> mListLocation;// 定位展示列表
    /**
     * Created in initControl with myListener registered; a fix is only requested when the user
     * taps the place row.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Request code for MyLocationActivity; onActivityResult matches it to fill the place label.
     */
    private static final int GETLOCATION = 1000;
    //举报
    private RelativeLayout rladvertisement, rlrepeat, rlTypos, rlObscene,
            rlTitleexaggeration, rlErropointview, rlopposedfact,
            rlContentformaterror,
            rlArticlesuspectedplagiarism, rlArticlequalitydifference,
            rlobsolete, rlclosedialog;
    /**
     * Codes of the report rows that are currently selected, as the strings "1" to "11". The row
     * toggles keep at most three codes here, and btreportsubmit joins them with commas.
     */
    private ArrayList<String> mListrReportCode;// 默认类型

    /**
     * Summary of the topic built from mSubjectContentVo. The share dialog and NewCommentActivity
     * receive it; the latter gets it under the key "newscontent".
     */
    private NewListItemDataClass.NewListInfo mNewListInfo;
    private SubjectTopListVo subjectTopListVo;
    private SubjectContentVo mSubjectContentVo;
    /**
     * Whether the next comment-list response appends (true, set by load-more) or first clears the
     * list (false, set before every first-page reload).
     */
    private boolean isAddCOMMENT = false;
    /**
     * The type sent to collect.html: "0" while the topic is collected, so the next call removes
     * it, and "1" while it is not. The collected check sets it, and each successful toggle flips
     * it.
     */
    private String typecollect;
    /**
     * Topic id as text, sent as sourceId (or id) in the topic, collect, comment and reply-count
     * requests; it stays empty when no topic arrived in the extras.
     */
    private String newsid = "";
    private String sourceType = "";
    private View mReportView;//举报
    private String title;//新闻标题


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initControl, which works on the views at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjectdetail);
        initControl();
    }



    /**
     * Runs once from onCreate. It shows either the error view or the content, turns the extras
     * into mSubjectContentVo and mNewListInfo, and loads the stored user. It then prepares
     * location, the comment list and the report dialog, and last starts the topic-detail and
     * collected-state requests.
     */
    private void initControl() {
        subject_title_tv_name.setText("话题详情");
        icErrorView.setOnClickListener(this);
        //1.判断网络是否可用
        if (!isNetworkAvailable(mContext)) {
            // This only picks which panel is visible. The requests at the end of this method are
            // sent either way, and tapping the error view retries.
            icErrorView.setVisibility(View.VISIBLE);
            flSubjectView.setVisibility(View.GONE);
            showToast("网络不可用");
        } else {
            icErrorView.setVisibility(View.GONE);
            flSubjectView.setVisibility(View.VISIBLE);
        }

        // Created even when no topic arrives, so later code that reads mNewListInfo sees empty
        // fields rather than a null object.
        mNewListInfo = new NewListItemDataClass.NewListInfo();
        //2.取数据传过来
        mListPicStr = new ArrayList<>();
        screeWidth = ScreenUtils.getScreenWidth(mContext);
        screeHeight = ScreenUtils.getStatusHeight(mContext);

        // Example: extras with toporlist 1 and a SubjectContentVo whose id is 42 give columnsId
        // "42". With toporlist 0, the hot-list object is first copied into a new SubjectContentVo
        // by convertSubjectContentVo.
        Bundle bundle = getIntent().getExtras();
        tag = bundle.getInt("toporlist");
        if (tag == 0) {//首页热门列表传过来数据
            subjectTopListVo = (SubjectTopListVo) bundle.getSerializable("subjectTopInfo");
            convertSubjectContentVo();
        } else if (tag == 1) {//列表listView点击跳转
            mSubjectContentVo = (SubjectContentVo) bundle.getSerializable("subjectContentInfo");
            columnsId = mSubjectContentVo.getId() + "";
        }

        // Both id and informationId take the topic id, so the share dialog and the comments screen
        // get the same identifier. On the tag 0 path, the fields that convertSubjectContentVo does
        // not copy arrive here unset.
        if (mSubjectContentVo != null) {
            mNewListInfo.id = mSubjectContentVo.getId() + "";
            mNewListInfo.informationId = mSubjectContentVo.getId() + "";
            mNewListInfo.nickname = mSubjectContentVo.getName();
            mNewListInfo.replyCount = mSubjectContentVo.getReplyCount();
            mNewListInfo.createTime = mSubjectContentVo.getCreateTime();
            mNewListInfo.shareUrl = mSubjectContentVo.getShareUrl();
            mNewListInfo.detailViewType = mSubjectContentVo.getDetailViewType();
            mNewListInfo.sourceType = mSubjectContentVo.getSourceType();
            mNewListInfo.title = mSubjectContentVo.getTitle();
            mNewListInfo.synopsis = mSubjectContentVo.getSynopsis();
            mNewListInfo.commentType = mSubjectContentVo.getCommentType();
            mNewListInfo.url = mSubjectContentVo.getUrl();

            columnsId = mSubjectContentVo.getId() + "";
        }

        if (mSubjectContentVo != null) {
            // These become the sourceId and sourceType of the later requests; appending "" turns
            // the numeric id into text, e.g. 42 becomes "42".
            newsid = mSubjectContentVo.getId() + "";
            sourceType = mSubjectContentVo.getSourceType();
        }

        // From here on mContext is this activity. Later code calls getLayoutInflater,
        // startActivity and overridePendingTransition on it.
        mContext = this;

        //评论控件
        lldellocation.setOnClickListener(this);
        tvcommentmore.setOnClickListener(this);
        tvcommentcancel.setOnClickListener(this);
        etinputcommont.setHint("写评论");
        mListLocation = new ArrayList<>();
        mListrReportCode = new ArrayList<>();

        //3.获取用户的sessionId和token
        UserDao userDao = new UserDao(getApplicationContext());
        // Reads the stored user with id 1. Unlike getSessionIdAndToken, this takes sessionId as it
        // is, while an empty token becomes "".
        user = userDao.queryForId(1);
        sessionId = user.getSessionId();
        if (!TextUtils.isEmpty(user.getToken())) {
            token = user.getToken();
        } else {
            token = "";
        }//4.定位

        // The listener is registered now, but no fix is requested until the place row's click
        // calls start().
        mLocationClient = new LocationClient(getApplicationContext());
        // 注册监听函数
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        mListMyComment = new ArrayList<>();

        // The title is taken once, from the extras rather than from the topic-detail response, and
        // is sent with each collect request.
        title = mNewListInfo.title;
        tv_right.setOnClickListener(this);
        tv_right.setVisibility(View.VISIBLE);



        //收藏
        ivcommentshare.setOnClickListener(this);
        rlmycollect.setOnClickListener(this);

        llwritecomment.setOnClickListener(this);
        rlcommentview.setOnClickListener(this); //编辑
        // setOnClickListener(null) still makes the panel clickable. Taps inside it are therefore
        // consumed and do not reach rlcommentview, whose click closes the box.
        lleditcontent.setOnClickListener(null);
        btsendcomment.setOnClickListener(this);
        flCommentShow.setOnClickListener(this);
        llplaceposition.setOnClickListener(this);
        etinputcommont.setFocusable(true);
        etinputcommont.setFocusableInTouchMode(true);
        etinputcommont.requestFocus();

        tv_right.setText("");
        //设置图片
        Bitmap bitmapRead = BitmapFactory.decodeResource(getResources(), R.drawable.icon_more_white);
        // The span covers characters 0 to 4, which is the whole four-letter text, so the title-bar
        // button shows only the icon bitmap.
        ImageSpan imgSpanRead = new ImageSpan(this, bitmapRead );
        SpannableString spanString = new SpannableString("icon");
        spanString.setSpan(imgSpanRead, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_right.setText(spanString);

        //顶部返回
        iv_back.setOnClickListener(this);

        //刷新控件
        mCommonAdaptercomment = new CommonAdapter(getApplicationContext(), mListMyComment, R.layout.item_deliciouscomment, ViewHolderListComment.class, mHandleCallBackListComment);
        // Each row of item_deliciouscomment is bound by mHandleCallBackListComment through a
        // ViewHolderListComment. Only pull-up loading is enabled; the footer starts hidden, and
        // every flagged response hides it again.
        xlvnewsdetailcomments.setPullLoadEnable(true);
        xlvnewsdetailcomments.setPullRefreshEnable(false);
        xlvnewsdetailcomments.mFooterView.hide();
        xlvnewsdetailcomments.setXListViewListener(new XListViewScrollview.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                showProgressDialog();
                // Pages by cursor. With comments loaded, the last one's replyId goes out as
                // lastReplyId and the reply is appended; e.g. a list ending in reply "r9" asks for
                // the page after "r9". With an empty list, it falls back to a first-page request
                // that replaces the list.
                if (mListMyComment != null && mListMyComment.size() > 0) {
                    isAddCOMMENT = true;
                    getDataComments(mListMyComment.get(mListMyComment.size() - 1).replyId);
                } else {
                    isAddCOMMENT = false;
                    getDataComments("");
                }
            }
        });

        //下拉刷新数据加载时间处理
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Only sets the time label of the list header; pull-down refresh itself is disabled.
        xlvnewsdetailcomments.setRefreshTime(format.format(new Date()));
        xlvnewsdetailcomments.setAdapter(mCommonAdaptercomment);
        //6.举报
        mReportView = LayoutInflater.from(mContext).inflate(R.layout.item_report_view, null);
        // The report view and its dialog are built once and reused. Every path that opens the
        // dialog first clears the row selection and the code list.
        mDialogReport = new DialogView(mContext, mReportView);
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
        rlContentformaterror = (RelativeLayout) mReportView.findViewById(R.id.rlContentformaterror);
        rlContentformaterror.setOnClickListener(this);
        rlArticlesuspectedplagiarism = (RelativeLayout) mReportView.findViewById(R.id.rlArticlesuspectedplagiarism);
        rlArticlesuspectedplagiarism.setOnClickListener(this);
        rlArticlequalitydifference = (RelativeLayout) mReportView.findViewById(R.id.rlArticlequalitydifference);
        rlArticlequalitydifference.setOnClickListener(this);
        rlclosedialog = (RelativeLayout) mReportView.findViewById(R.id.rlclosedialog);
        rlclosedialog.setOnClickListener(this);
        btreportsubmit = (Button) mReportView.findViewById(R.id.btreportsubmit);
        btreportsubmit.setOnClickListener(this);

        //发送网络请求
        showProgressDialog();
        // The progress dialog shown just above is dismissed when a comment-list request (flag 1)
        // finishes, such as the one onResume starts. Neither the topic-detail callback nor the
        // collected check dismisses it.
        getTopicInfoDetail(Configs.appId, sessionId, token, newsid);//话题详情内容

        // Its answer sets typecollect, which collect.html needs before the first toggle.
        isCollected(newsid, sourceType);//判断该稿件是否收藏

    }

    /**
     * 判断该稿件是否收藏
     *
     * @param sourceId
     * @param sourceType
     */
    private void isCollected(String sourceId, String sourceType) {
        // Posts the topic id and type with the user's credentials. The flag 6 branch of CallBack
        // sets the collect icon and typecollect from the boolean data.
        RequestParams params = new RequestParams(Net.URL + "isCollected.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("sourceId", sourceId);
        params.addBodyParameter("sourceType", sourceType);

        // Every request in this class is passed through HttpsUtils.setXtuilsHttps, and the
        // returned params are the ones posted.
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(6, null, null, null));
    }


    /**
     * 获取sessionId和token
     */
    private void getSessionIdAndToken() {
        // Reloads user 1 and turns an empty sessionId or token into "". Any exception is only
        // logged, and the fields keep their earlier values. It is called before each step that may
        // follow a login elsewhere.
        try {
            UserDao userDao = new UserDao(getApplicationContext());
            user = userDao.queryForId(1);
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
     * Runs after onCreate and again whenever the screen returns to the front, for example after
     * login or after the comments screen. Credentials, the reply count and the first comment page
     * are fetched again, and the first page replaces the list.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getSessionIdAndToken();
        isAddCOMMENT = false;
        getBusinessDetail();
        getDataComments("");//获取评论
    }


    /**
     * 将SubjectTopListVo转换为SubjectContentVo
     */
    private void convertSubjectContentVo() {

        // Copies id, name, image urls, reply count, times, source type, title and share url.
        // Synopsis, url, view type and comment type are not copied, so they stay unset for topics
        // opened from the hot list.
        mSubjectContentVo = new SubjectContentVo();

        mSubjectContentVo.setId(subjectTopListVo.getId());
        mSubjectContentVo.setName(subjectTopListVo.getName());
        mSubjectContentVo.setListImageUrl(subjectTopListVo.getListImageUrl());
        mSubjectContentVo.setTopImageUrl(subjectTopListVo.getTopImageUrl());
        mSubjectContentVo.setRecommendImageUrl(subjectTopListVo.getRecommendImageUrl());
        mSubjectContentVo.setReplyCount(subjectTopListVo.getReplyCount());
        mSubjectContentVo.setCreateTime(subjectTopListVo.getCreateTime());
        mSubjectContentVo.setCreateTimeStr(subjectTopListVo.getCreateTimeStr());
        mSubjectContentVo.setSourceType(subjectTopListVo.getSourceType());
        mSubjectContentVo.setTitle(subjectTopListVo.getTitle());
        mSubjectContentVo.setShareUrl(subjectTopListVo.getShareUrl());

    }

    /**
     * 设置控件监听
     *
     * @param view
     */
    @Override
    public void onClick(View view) {

        // One listener serves the title bar, the comment bar, the comment box and every row of the
        // report dialog, and dispatches on the view id.
        switch (view.getId()) {
            case R.id.ivcommentshare:
                // An empty topFrom makes showShare pass no extra menu items.
                showShare(mNewListInfo, "");
                break;
            case R.id.subject_title_back:
                finish();
                break;
            case R.id.subject_title_tv_issue://分享
                // The stored isMyShoot flag picks the menu: delete and report when it is true,
                // report only when it is false.
                if ((boolean) SPreferencesmyy.getData(mContext, "isMyShoot", false)) {
                    showShare(mNewListInfo, "我的随手拍");
                } else {
                    showShare(mNewListInfo, "随手拍广场");
                }
                break;
            case R.id.llcollect://收藏
                // Collecting needs a token. Without one, login opens with request code 103, and
                // onActivityResult then checks the collected state again.
                if (TextUtils.isEmpty(token)) {
                    showToast("请登录后收藏");
                    Intent it = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(it, 103);//登录返回刷新收藏状态
                    return;
                }
                showProgressDialog();
                getDataCollect(title, newsid, ivcollectpop, columnsId);
                break;
            case R.id.rlmycollect://收藏
                if (TextUtils.isEmpty(token)) {
                    showToast("请登录后收藏");
                    Intent it = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(it, 103);//登录返回刷新收藏状态
                    return;
                }
                // Unlike the llcollect branch, no progress dialog is shown here; the collect
                // response dismisses one anyway.
                getDataCollect(title, newsid, ivcollect, columnsId);
                break;

            // Retry: repeats the network check and, when online, the same refresh as onResume. The
            // topic body is not requested again.
            case R.id.icErrorView:
                //1.判断网络是否可用
                if (!isNetworkAvailable(mContext)) {
                    icErrorView.setVisibility(View.VISIBLE);
                    flSubjectView.setVisibility(View.GONE);
                    showToast("网络不可用");
                } else {
                    icErrorView.setVisibility(View.GONE);
                    flSubjectView.setVisibility(View.VISIBLE);

                    getSessionIdAndToken();
                    isAddCOMMENT = false;
                    getBusinessDetail();
                    getDataComments("");//获取评论
                }

                break;
            case R.id.llwritecomment:// 写评论
                getSessionIdAndToken();
                // is_login 0 sends the user to login. Otherwise the reply target is cleared so
                // that the send posts a top-level comment, and the anonymous box is shown only
                // when a token exists.
                if (user != null && user.is_login == 0) {
                    showToast("请登录后评论");
                    Intent intent = new Intent(SubjectDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    replyId = "";//直接评论是空
                    passiveReplyName = "";
                    passiveReplyId = "";
                    // 显示评论框view
                    rlcommentview.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(token)) {
                        cbwhetheranonymous.setVisibility(View.GONE);
                    } else {
                        cbwhetheranonymous.setVisibility(View.VISIBLE);
                    }
                    InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard instead of forcing it open; the title-bar
                    // button stays disabled until the box closes or any flagged request finishes.
                    m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // 进入评论框时禁用右上角按钮
                    tv_right.setEnabled(false);
                }
                break;
            case R.id.tvcommentcancel:
                openOrCloseWriteComment();
                break;
            case R.id.rlcommentview:// 关闭评论框
                openOrCloseWriteComment();
                break;
            case R.id.btsendcomment:// 发送评论
                // Text of only whitespace counts as empty: it is rejected, and the field is
                // cleared.
                if (TextUtils.isEmpty(etinputcommont.getText().toString().trim())) {
                    showToast("请输入评论内容");
                    etinputcommont.setText("");
                } else {
                    try {
                        // An empty label, or the placeholder text, means no place is sent. Any
                        // other label, such as a picked place name, is sent as place.
                        if (TextUtils.isEmpty(tvplaceposition.getText().toString())
                                || (!TextUtils.isEmpty(tvplaceposition.getText().toString())
                                && tvplaceposition.getText().toString().equals("点击获取位置"))) {
                            location = "";
                        } else {
                            location = tvplaceposition.getText().toString();
                        }
                        String isAnonymous = "false";
                        if (cbwhetheranonymous.isChecked()) {
                            isAnonymous = "true";
                        } else {
                            isAnonymous = "false";
                        }
                        // Disabled to block a second send; CallBack.onFinished enables it again
                        // once the request ends, whatever the outcome.
                        btsendcomment.setEnabled(false);
                        // lng and lat come from the shared Configs values written by the last GPS
                        // or network fix, which may be older than the place label.
                        sendCommentSave(newsid, location, Configs.lng, Configs.lat, replyId, passiveReplyName, passiveReplyId, etinputcommont.getText().toString().trim(), isAnonymous);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.lldellocation:// 删除位置
                // Restores the placeholder text, which the send step treats as no place.
                tvplaceposition.setText("点击获取位置");
                lldellocation.setVisibility(View.GONE);
                //添加背景色
                ivlocation.setBackground(getResources().getDrawable(R.drawable.location_bg));
                break;
            case R.id.llplaceposition:// 获取位置
                // A fix is only requested when the stored authorization flag is true; otherwise a
                // toast asks the user to turn location on. The list is cleared first, so POIs from
                // an earlier fix are not repeated.
                boolean isAuthorize = (boolean) SPreferencesmyy.getData(mContext, Configs.LOCATION_AUTHORIZE, false);
                if (isAuthorize) {
                    // 每次获取的所有信息清空
                    mListLocation.clear();
                    mLocationClient.start();
                } else {
                    Toast.makeText(mContext, R.string.toast_please_open_location, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.flCommentShow://更多评论
                // Same extras as the tvcommentmore branch: the topic summary and columnsId.
                Intent intent = new Intent(mContext, NewCommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(
                        "newscontent", mNewListInfo);
                intent.putExtras(bundle);
                intent.putExtra("columnsId", columnsId);
                mContext.startActivity(intent);
                break;
            case R.id.tvcommentmore://更多评论
                Intent mintent = new Intent(mContext, NewCommentActivity.class);
                Bundle mbundle = new Bundle();
                mbundle.putSerializable(
                        "newscontent", mNewListInfo);
                mintent.putExtras(mbundle);
                mintent.putExtra("columnsId", columnsId);
                mContext.startActivity(mintent);
                break;

            case R.id.llshareview:
                // Clears the stored isMyShoot flag before closing, so the next title-bar share
                // menu offers report only.
                SPreferencesmyy.setData(mContext, "isMyShoot", false);
                finish();
                break;

            case R.id.llmoreone:// 更多
                // A bottom sheet with only the third button visible. The listener set last clears
                // the report selection and shows the report dialog.
                BottomDiaogThreeButton dialog = new BottomDiaogThreeButton(
                        this);
                dialog.btn_cancel_Listener(new View.OnClickListener() {

                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Button button1 = (Button) dialog.getButton1();
                Button button2 = (Button) dialog.getButton2();
                Button button3 = (Button) dialog.getButton3();
                Button buttonCancel = (Button) dialog.getButtonCancel();
                button1.setText("");
                button2.setText("");
                button3.setText("删除");
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);

                dialog.btn_3_Listener(new View.OnClickListener() {
                    public void onClick(View v) {
                    }
                });
                dialog.btn_3_Listener(new View.OnClickListener() {
                    public void onClick(View v) {
                        setReportSelectFalse();
                        mListrReportCode.clear();
                        mDialogReport.show();
                    }
                });

                break;
            case R.id.btreportsubmit:
                // At least one code is needed. The codes are joined with a trailing comma, e.g.
                // "1" and "5" become "1,5,", and are sent with the replyId chosen when the report
                // was opened.
                if (mListrReportCode.size() == 0) {
                    showToast("至少选择一个举报类型才可以提交");
                } else {
                    String reportCodes = "";
                    for (int i = 0; i < mListrReportCode.size(); i++) {
                        reportCodes = reportCodes + mListrReportCode.get(i) + ",";
                    }
                    getReportNews(reportCodes, replyId);
                }
                break;

            case R.id.rlclosedialog:
                if (mDialogReport != null && mDialogReport.isShowing()) {
                    mDialogReport.dismiss();
                }
                break;
            case R.id.rladvertisement:// 广告
                // Toggle rule shared by all eleven rows: with three codes already chosen, a click
                // on an unselected row is ignored; otherwise the row flips and its code is added
                // or removed by string equality. Example: with "1", "3" and "5" chosen, tapping
                // row 6 does nothing, and tapping row 3 removes "3".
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
            case R.id.rlobsolete:// 过时
                // Code "2"; same capped toggle as the advertisement row.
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
            case R.id.rlrepeat:// 重复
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
            case R.id.rlTypos:// 错别字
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
            case R.id.rlObscene:// 淫秽色情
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
            case R.id.rlTitleexaggeration:// 标题夸张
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
            case R.id.rlErropointview:
                // Code "7"; same capped toggle, and its selected state is cleared by
                // setReportSelectFalse like the others.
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
            case R.id.rlopposedfact:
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
            case R.id.rlContentformaterror:// 内容格式错误
                if (mListrReportCode.size() == 3 && !rlContentformaterror.isSelected()) {
                } else {
                    if (rlContentformaterror.isSelected()) {
                        rlContentformaterror.setSelected(false);
                        mListrReportCode.remove("9");
                    } else {
                        rlContentformaterror.setSelected(true);
                        mListrReportCode.add("9");
                    }
                }
                break;
            case R.id.rlArticlesuspectedplagiarism:// 疑似文章抄袭
                if (mListrReportCode.size() == 3 && !rlArticlesuspectedplagiarism.isSelected()) {
                } else {
                    if (rlArticlesuspectedplagiarism.isSelected()) {
                        rlArticlesuspectedplagiarism.setSelected(false);
                        mListrReportCode.remove("10");
                    } else {
                        rlArticlesuspectedplagiarism.setSelected(true);
                        mListrReportCode.add("10");
                    }
                }
                break;
            case R.id.rlArticlequalitydifference:// 图文质量差
                if (mListrReportCode.size() == 3 && !rlArticlequalitydifference.isSelected()) {
                } else {
                    if (rlArticlequalitydifference.isSelected()) {
                        rlArticlequalitydifference.setSelected(false);
                        mListrReportCode.remove("11");
                    } else {
                        rlArticlequalitydifference.setSelected(true);
                        mListrReportCode.add("11");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开或者关闭评论输入框
     */
    private void openOrCloseWriteComment() {
        // 隐藏评论框view
        if (rlcommentview.isShown()) {
            // Acts only while the box is visible. It hides the keyboard through the input's window
            // token, hides the box and enables the title-bar button again.
            InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            m.hideSoftInputFromWindow(etinputcommont.getWindowToken(), 0);
            rlcommentview.setVisibility(View.GONE);
            // 关闭评论框时恢复右上角按钮
            tv_right.setEnabled(true);
        }
    }

    /**
     * Results go to the share SDK first, for every request code; only RESULT_OK results are
     * handled here after that.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case 103:
                    // Login may have changed the user, so credentials are reloaded before asking
                    // whether this user has collected the topic.
                    getSessionIdAndToken();
                    //登录成功再次判断此稿件是否被收藏
                    isCollected(newsid, sourceType);
                    break;
                case GETLOCATION:// 获取位置信息
                    // 从位置选择页获取返回的信息
                    String location = data.getStringExtra("location");
                    // The local location here shadows the field; the field is only set when a
                    // comment is sent, from this label.
                    tvplaceposition.setText(location);
                    // The picker can return the placeholder text. In that case the delete control
                    // stays hidden and the plain background returns; otherwise the delete control
                    // shows and the marked background is used, and the keyboard is reopened on the
                    // input.
                    if (!TextUtils.isEmpty(tvplaceposition.getText()
                            .toString()) && tvplaceposition.getText()
                            .toString().equals("点击获取位置")) {
                        lldellocation.setVisibility(View.GONE);
                        //添加背景色
                        ivlocation.setBackground(getResources().getDrawable(R.drawable.location_bg));
                    } else {
                        lldellocation.setVisibility(View.VISIBLE);
                        ivlocation.setBackground(getResources().getDrawable(R.drawable.comment_location));
                    }
                    //让评论文本框获取焦点 打开键盘
                    AppUtil.KeyBoard(etinputcommont, "open");
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 展示评论ViewHolder
     */
    public static class ViewHolderListComment {
        /**
         * Holder type given to CommonAdapter as a class; handle() casts its holder argument to
         * this type and reads these views for each row.
         */
        ImageView ivheaderImg;// 头像
        ImageView ivdoPraise;//点赞
        TextView tvuserName;
        TextView tvcommentTime;
        TextView tvcontent;// 评论内容
        TextView tvpraise;// 点赞数
        TextView tvreplyCount;
        TextView tvpassiveReplyContent;
        LinearLayout llReplyComment;
        LinearLayout llclickzan;
        LinearLayout llpassiveReplyview;
        LinearLayout llcommentlocation;
        TextView tvcommentlocation;


    }

    /**
     * 展示评论数据设置
     */
    private CommonAdapter.HandleCallBack mHandleCallBackListComment = new CommonAdapter.HandleCallBack() {
        // Binds one comment row and attaches its actions. Tapping the row opens the
        // copy/reply/report sheet, the praise area sends a praise, and the reply area opens the
        // comment box aimed at this comment.
        @Override
        public void handle(int idx, View curView, ViewGroup parent, Object holder, Object data) {
            final ViewHolderListComment viewHolder = (ViewHolderListComment) holder;
            final GetCommentsDataClass.CommentsInfo info = (GetCommentsDataClass.CommentsInfo) data;
            //评论默认头像
            ImageLoader.getInstance().displayImage(info.headerImg, viewHolder.ivheaderImg);
            viewHolder.tvuserName.setText(info.userName);
            viewHolder.tvcommentTime.setText(info.commentTime);
            // tvpraise is set twice; the later praiseCount value is what the row shows.
            viewHolder.tvpraise.setText(info.praise);
            viewHolder.tvcontent.setText(info.content);
            viewHolder.tvpraise.setText(info.praiseCount);
            viewHolder.tvreplyCount.setText(info.replyCount);
            curView.setOnClickListener(new ItemOnClick(info.content, info));

            // The quoted-reply block shows only when the comment replies to someone, with the name
            // coloured through an HTML font tag. Both branches set visibility, so a reused row
            // does not keep another comment's state.
            if (TextUtils.isEmpty(info.passiveReplyName)) {
                viewHolder.llpassiveReplyview.setVisibility(View.GONE);
            } else {
                viewHolder.llpassiveReplyview.setVisibility(View.VISIBLE);
                viewHolder.tvpassiveReplyContent.setText(Html.fromHtml("回复  <font color='#5BCDB3'>" + info.passiveReplyName + "</font>  的评论：" + info.passiveReplyContent));
            }
            if (TextUtils.isEmpty(info.place)) {
                viewHolder.llcommentlocation.setVisibility(View.GONE);
            } else {
                viewHolder.llcommentlocation.setVisibility(View.VISIBLE);
                viewHolder.tvcommentlocation.setText(info.place);
            }
            // Only the exact string "1" marks the praise icon selected. Empty or other values
            // clear it, which matters because rows are reused.
            if (!TextUtils.isEmpty(info.isPraised) && info.isPraised.equals("1")) {
                viewHolder.ivdoPraise.setSelected(true);
            } else {
                viewHolder.ivdoPraise.setSelected(false);
            }
            viewHolder.llclickzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled until the praise request ends; CallBack enables it again on cancel,
                    // on error, on finish and in the response. The row's icon and count views go
                    // with the request, so the response updates this row.
                    viewHolder.llclickzan.setEnabled(false);
                    // 点赞请求
                    getDataDoPraise(info.userId, info.content, info.replyId, viewHolder.ivdoPraise, viewHolder.tvpraise, viewHolder.llclickzan, "1");

                }
            });
            viewHolder.llReplyComment.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 回复评论
                    getSessionIdAndToken();
                    if (user != null && user.is_login == 0) {
                        showToast("请登录后评论");
                        Intent intent = new Intent(SubjectDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Unlike the top-level write path, this does not disable the title-bar
                        // button.
                        replyId = info.replyId;
                        passiveReplyName = info.userName;
                        passiveReplyId = info.userId;
                        // 显示评论框view
                        rlcommentview.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(token)) {
                            cbwhetheranonymous.setVisibility(View.GONE);
                        } else {
                            cbwhetheranonymous.setVisibility(View.VISIBLE);
                        }

                        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            });
        }
    };

    /**
     * 设置Dialog的回调
     * 分享以外的代码（举报，删除）
     */
    ShareDialog.MyDialogListener shareListener = new ShareDialog.MyDialogListener() {
        // Receives the non-share choices from the share dialog. Only a praise result changes
        // state: it sets isPraised to "1", so the next showShare marks the item as praised.
        @Override
        public void onClick(ShareItemDataClass shareItemDataClass, Boolean isPraised, int mecagtype) {
            if ("删除".equals(shareItemDataClass.getShareName())) {

            } else if ("赞".equals(shareItemDataClass.getShareName())) {
                if (isPraised) {
                    mNewListInfo.isPraised = "1";
                }
            }
        }
    };

    /**
     * 请求留言列表
     */
    private void getDataComments(String lastReplyId) {
        // An empty lastReplyId asks for the first page. noNetNote only warns, so the request is
        // sent even when offline and then fails through the error path.
        noNetNote();
        RequestParams params = new RequestParams(Net.URL + "comments.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("sourceId", newsid);
        params.addBodyParameter("sourceType", sourceType);
        params.addBodyParameter("lastReplyId", lastReplyId);

        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(1, null, null, null));
    }

    /**
     * 点赞
     *
     * @param userId
     * @param title
     * @param imageview
     * @param replyId
     */
    private void getDataDoPraise(String userId, String title, String replyId, ImageView imageview, TextView textView, LinearLayout linearlayout, String type) {
        // The comment's replyId goes out as sourceId, and the row's views travel in the CallBack,
        // so the flag 2 branch updates that exact row.
        noNetNote();
        RequestParams params = new RequestParams(Net.URL + "doPraise.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("v", "1");
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("title", title);
        params.addBodyParameter("type", type);
        params.addBodyParameter("sourceId", replyId);
        params.addBodyParameter("sourceType", sourceType);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(2, imageview, textView, linearlayout));
    }

    /**
     * 收藏
     *
     * @param title
     * @param sourceId
     */
    private void getDataCollect(String title, final String sourceId, final ImageView imageview, String columnsId) {
        // type is typecollect, so this one call adds or removes the topic depending on the last
        // known state. imageview may be null, and the shared ivcollect icon is updated regardless.
        noNetNote();
        RequestParams params = new RequestParams(Net.URL + "collect.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", typecollect);
        params.addBodyParameter("title", title);
        params.addBodyParameter("sourceId", sourceId);
        params.addBodyParameter("sourceType", sourceType);

        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(4, imageview, null, null));
    }

    /**
     * 请求举报评论
     *
     * @param reportCodes
     * @param replyId
     */
    private void getReportNews(String reportCodes, String replyId) {
        // Reports one comment: sourceId is the replyId chosen from the comment sheet, type is
        // fixed at "1", content is empty, and reportCodes is the comma-joined list.
        noNetNote();
        RequestParams params = new RequestParams(Net.URL + "/commentReport.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("content", "");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("sourceId", replyId);
        params.addBodyParameter("sourceType", sourceType);
        params.addBodyParameter("reportCodes", reportCodes);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(5, null, null, null));
    }

    /**
     * 提交详情评论
     *
     * @param sourceId
     * @param place
     * @param lng
     * @param lat
     * @param replyId
     * @param passiveReplyName
     * @param passiveReplyId
     * @param content
     * @param isAnonymous
     */
    private void sendCommentSave(String sourceId, String place, String lng, String lat,
                                 String replyId, String passiveReplyName, String passiveReplyId,
                                 String content, String isAnonymous) {
        // Posts the comment or reply. An empty replyId, passiveReplyName and passiveReplyId
        // together mean a top-level comment; the flag 7 branch of CallBack handles the result.
        noNetNote();
        RequestParams params = new RequestParams(Net.URL + "/commentSave.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("v", "1");
        params.addBodyParameter("sessionId", sessionId);// 会话ID
        params.addBodyParameter("token", token);// token
        params.addBodyParameter("sourceId", sourceId);
        params.addBodyParameter("sourceType", sourceType);
        params.addBodyParameter("place", place);// 位置
        params.addBodyParameter("lng", lng);// 经度
        params.addBodyParameter("lat", lat);// 纬度
        params.addBodyParameter("replyId", replyId);

        params.addBodyParameter("passiveReplyName", passiveReplyName); // 被回复人名称
        params.addBodyParameter("passiveReplyId", passiveReplyId); // 被回复人id
        params.addBodyParameter("content", content);
        params.addBodyParameter("isAnonymous", isAnonymous);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(7, null, null, null));
    }

    /**
     * call back内部类，进行网络请求返回处理
     */
    private class CallBack extends MainCallBack {

        /**
         * Flag values used by this class: 1 comment list, 2 praise, 4 collect toggle, 5 report, 6
         * collected check, 7 comment save. The view fields are only used by flags 2 and 4 and are
         * null for the others.
         */
        private int flag;
        private ImageView imageView;
        private TextView textView;
        private LinearLayout linearLayout;

        public CallBack(int flag, ImageView imageView, TextView textView, LinearLayout linearLayout) {
            super();
            this.flag = flag;
            this.imageView = imageView;
            this.textView = textView;
            this.linearLayout = linearLayout;
        }

        /**
         * Only the praise flag needs work on cancel, because its button was disabled before the
         * request.
         */
        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {
            if (flag == 2) {
                if (linearLayout != null) {
                    linearLayout.setEnabled(true);
                }
            }

        }

        /**
         * Dismisses the progress dialog for any flag; no message is shown for the error.
         */
        @Override
        public void onError(Throwable arg0, boolean arg1) {

            if (flag == 2) {
                if (linearLayout != null) {
                    linearLayout.setEnabled(true);
                }
            }
            dismissProgressDialog();

        }

        /**
         * Runs after every flagged request, so the send button, the title-bar button and the
         * load-more footer are reset whichever request ended. Only a comment-list request
         * dismisses the progress dialog here.
         */
        @Override
        public void onFinished() {
            btsendcomment.setEnabled(true);
            tv_right.setEnabled(true);
            xlvnewsdetailcomments.mFooterView.hide();
            xlvnewsdetailcomments.stopLoadMore();
            if (flag == 1) {
                dismissProgressDialog();
            } else if (flag == 2) {
                if (linearLayout != null) {
                    linearLayout.setEnabled(true);
                }
            }

        }

        @Override
        public void onMySuccess(String result) {
            if (flag == 1) {
                GetCommentsDataClass gcdc = new GetCommentsDataClass();
                gcdc.getDataClassFromStr(result);
                xlvnewsdetailcomments.mFooterView.hide();
                // The list changes only when the response carries at least one comment and code
                // "0". A first-page load clears the list before the new rows are added.
                if (gcdc.data != null && gcdc.data.dataList.size() > 0) {

                    if (gcdc.code != null && gcdc.code.equals("0")) {
                        if (gcdc.data != null && gcdc.data.dataList.size() > 0) {
                            if (!isAddCOMMENT) {
                                mListMyComment.clear();
                            }
                            // At most five comments are added per response: e.g. 8 returned means
                            // the first 5 are added and the more link shows; 3 returned means all
                            // 3 are added and the link is hidden.
                            if (gcdc.data.dataList.size() > 5) {
                                tvcommentmore.setVisibility(View.VISIBLE);
                                for (int i = 0; i < 5; i++) {
                                    mListMyComment.add(gcdc.data.dataList.get(i));
                                }
                            } else {
                                tvcommentmore.setVisibility(View.GONE);
                                mListMyComment.addAll(gcdc.data.dataList);
                            }
                        }
                        mCommonAdaptercomment.notifyDataSetChanged();
                    } else {
                        if (!TextUtils.isEmpty(gcdc.msg)) {
                            showToast(gcdc.msg);
                        } else {
                            showToast(Configs.INTENT_ERROR);
                        }
                    }
                }
            } else if (flag == 2) {//点赞
                DoPraiseDataClass dpdc = new DoPraiseDataClass();
                dpdc.getDataClassFromStr(result);
                // Code "0" means the praise succeeded. A point value other than "0" shows the
                // points dialog instead of a plain toast.
                if (!TextUtils.isEmpty(dpdc.code) && dpdc.code.equals("0")) {
                    if (dpdc.data != null && !TextUtils.isEmpty(dpdc.data.point)
                            && !"0".equals(dpdc.data.point)) {
                        UserIntegralSystem.getInstance().createCustomDialog(SubjectDetailActivity.this.mContext.getLayoutInflater(),
                                SubjectDetailActivity.this.mContext, "点赞成功", dpdc.data.point);
                    } else {
                        BaseTools.getInstance().showToast(SubjectDetailActivity.this.mContext, "点赞成功");
                    }
                    if (linearLayout != null) {
                        linearLayout.setEnabled(true);
                    }
                    // After a successful praise the whole first page is reloaded and replaces
                    // the current list.
                    isAddCOMMENT = false;
                    showProgressDialog();
                    getDataComments("");
                    if (textView != null) {
                        // The shown count is raised locally: "12" becomes "13", and a label that
                        // is not a number becomes "1". The new count and a success flag are then
                        // stored in preferences.
                        int proise = 1;

                        try {
                            proise = Integer.parseInt(textView.getText().toString()) + 1;
                        } catch (Exception e) {

                        }
                        textView.setText(proise + "");
                    }//刷新数字
                    SPreferencesmyy.setData(SubjectDetailActivity.this.mContext, "isPraisedSuccess", "1");
                    SPreferencesmyy.setData(SubjectDetailActivity.this.mContext, "isPraisedCount", textView.getText().toString());
                    imageView.setSelected(true);
                    if (ivpopzan != null) {
                        ivpopzan.setSelected(true);
                    }
                } else {
                    if (linearLayout != null) {
                        linearLayout.setEnabled(true);
                    }
                    if (!TextUtils.isEmpty(dpdc.msg)) {
                        showToast(dpdc.msg);
                    } else {
                        showToast(Configs.INTENT_ERROR);
                    }
                }
            } else if (flag == 4) {//收藏或取消收藏
                // data true means the server applied the change, and the icon then flips according
                // to typecollect, which flips too. E.g. typecollect "1" (not collected) gives a
                // selected icon and typecollect "0". Code "-1" is treated as already collected.
                CollectedDataClass cdc = new CollectedDataClass();
                cdc.getDataClassFromStr(result);
                if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")) {
                    if (cdc.data) {
                        if (typecollect.equals("0")) {
                            if (imageView != null) {
                                imageView.setSelected(false);
                            }
                            ivcollect.setSelected(false);
                            typecollect = "1";
                        } else {
                            if (imageView != null) {
                                imageView.setSelected(true);
                            }
                            ivcollect.setSelected(true);
                            typecollect = "0";
                        }
                    }

                } else if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("-1")) {
                    ivcollect.setSelected(true);
                    typecollect = "0";
                }
                // The dialog is dismissed after every collect response body is parsed, whatever
                // its code.
                dismissProgressDialog();

            } else if (flag == 5) {//举报
                CollectedDataClass cdc = new CollectedDataClass();
                cdc.getDataClassFromStr(result);
                // On success, the selection and codes are reset and the dialog closes. On failure,
                // the dialog stays open with its selection so the user can submit again.
                if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")) {
                    showToast("举报成功");
                    mListrReportCode.clear();
                    setReportSelectFalse();
                    if (mDialogReport != null
                            && mDialogReport.isShowing()) {
                        mDialogReport.dismiss();
                    }
                } else {
                    if (!TextUtils.isEmpty(cdc.msg)) {
                        showToast(cdc.msg);
                    } else {
                        showToast("举报失败");
                    }
                }
            } else if (flag == 6) {//判断该篇文章是否被收藏
                CollectedDataClass cdc = new CollectedDataClass();
                cdc.getDataClassFromStr(result);
                // No code is checked here: data alone decides the icon and the type of the next
                // toggle.
                if (cdc.data) {
                    ivcollect.setSelected(true);
                    typecollect = "0";
                } else {
                    ivcollect.setSelected(false);
                    typecollect = "1";
                }
            } else if (flag == 7) {// 提交评论
                CommentDataClass cdc = new CommentDataClass();
                cdc.getDataClassFromStr(result);

                // On success: the points dialog or a message toast, then a first-page reload, then
                // the comments screen opens with the topic summary and columnsId.
                if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")) {
                    if (cdc.data != null && !TextUtils.isEmpty(cdc.data.point)
                            && !"0".equals(cdc.data.point)) {
                        LayoutInflater inflater =
                                (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
                        UserIntegralSystem.getInstance().createCustomDialog(inflater, mContext,
                                "评论成功",
                                cdc.data.point);
                    } else {
                        if (!TextUtils.isEmpty(cdc.msg)) {
                            Toast.makeText(SubjectDetailActivity.this.mContext, cdc.msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SubjectDetailActivity.this.mContext, "评论成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                    isAddCOMMENT = false;
                    showProgressDialog();
                    getDataComments("");//刷新评论
                    Intent intent = new Intent(SubjectDetailActivity.this.mContext, NewCommentActivity.class);
                    intent.putExtra("columnsId", columnsId);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(
                            "newscontent", mNewListInfo);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                } else {
                    if (!TextUtils.isEmpty(cdc.msg)) {
                        showToast(cdc.msg);
                    } else {
                        showToast("评论失败");
                    }
                }
                // Runs on success and failure alike: clears the input and hides the box and the
                // keyboard.
                etinputcommont.setText("");
                // 隐藏评论框view
                rlcommentview.setVisibility(View.GONE);
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                m.hideSoftInputFromWindow(etinputcommont.getWindowToken(), 0);
            }

        }

        @Override
        public void onLoading(long arg0, long arg1, boolean isUploading) {

        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {

        }

    }

    /**
     * 点击评论
     */
    private class ItemOnClick implements View.OnClickListener {
        /**
         * The comment text to copy and the comment whose replyId, userName and userId feed the
         * reply and report actions.
         */
        private String commentStr;
        private GetCommentsDataClass.CommentsInfo info;

        public ItemOnClick(String commentStr, GetCommentsDataClass.CommentsInfo info) {
            this.commentStr = commentStr;
            this.info = info;
        }

        public void onClick(View v) {
            final BottomDiaogThreeButton dialog = new BottomDiaogThreeButton(
                    SubjectDetailActivity.this);
            dialog.btn_cancel_Listener(new View.OnClickListener() {

                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button button1 = (Button) dialog.getButton1();//复制
            Button button2 = (Button) dialog.getButton2();//回复
            Button button3 = (Button) dialog.getButton3();//举报
            Button buttonCancel = (Button) dialog.getButtonCancel();//取消
            button1.setText("复制");
            button2.setText("回复");
            button3.setText("举报");
            button1.setTextColor(Color.parseColor("#00a0e7"));
            button2.setTextColor(Color.parseColor("#00a0e7"));
            button3.setTextColor(Color.parseColor("#00a0e7"));
            buttonCancel.setTextColor(Color.parseColor("#FF4711"));

            dialog.btn_1_Listener(new View.OnClickListener() {
                public void onClick(View v) {
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The value returned by getText is not used; setText replaces the clipboard
                    // text with the comment.
                    clip.getText();
                    clip.setText(commentStr);
                    showToast("成功复制到剪贴板");
                    dialog.dismiss();
                }
            });
            dialog.btn_2_Listener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();

                    etinputcommont.setFocusable(true);
                    etinputcommont.setFocusableInTouchMode(true);
                    etinputcommont.requestFocus();
                    // Sets the reply target from this comment, as the row's reply area does. The
                    // box opens, and the anonymous option shows only when there is a token.
                    replyId = info.replyId;
                    passiveReplyName = info.userName;
                    passiveReplyId = info.userId;

                    // 显示评论框view
                    rlcommentview.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(token)) {
                        cbwhetheranonymous.setVisibility(View.GONE);
                    } else {
                        cbwhetheranonymous.setVisibility(View.VISIBLE);
                    }
                    InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                }

            });
            dialog.btn_3_Listener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Storing the comment's replyId here makes the later report submission target
                    // this comment. The bottom sheet is left open.
                    replyId = info.replyId;
                    setReportSelectFalse();
                    mListrReportCode.clear();
                    mDialogReport.show();
                }
            });
        }

    }

    /**
     * 返回键rlcommentview消失
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back while the comment box is visible only hides the box and returns without calling
        // super.onKeyDown; in every other case the default handling runs. The keyboard is not
        // hidden on this path.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && rlcommentview.isShown()) {
            rlcommentview.setVisibility(View.GONE);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 定位回调
     *
     */
    public class MyLocationListener implements BDLocationListener {
        /**
         * Handles one fix per start() call. For GPS and network fixes it writes the coordinates
         * and address into the shared Configs fields and keeps the address and city. It then
         * gathers POI names, stops the client and opens MyLocationActivity so the user can pick a
         * place.
         */
        private String locationAddress;
        String cityname = "";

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
            // Coordinates are stored as decimal text; e.g. a latitude of 29.5 becomes "29.5" in
            // Configs.lat.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());// 单位：km/h
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());// 单位：米
                sb.append("\ndirection : ");
                sb.append(location.getDirection());// 单位度
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                Configs.lat = location.getLatitude() + "";
                Configs.lng = location.getLongitude() + "";
                locationAddress = location.getAddrStr();
                Configs.location = locationAddress;// 地址
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
                cityname = location.getCity();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                // Coordinates and the shared address are stored for GPS and network fixes; offline
                // and error results leave them unchanged.
                Configs.lat = location.getLatitude() + "";
                Configs.lng = location.getLongitude() + "";
                sb.append("\ndescribe : ");
                locationAddress = location.getAddrStr();
                Configs.location = locationAddress;// 地址
                sb.append("网络定位成功");
                cityname = location.getCity();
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
            // Each POI name joins mListLocation in the order the fix returns them.
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                    mListLocation.add(p.getName());
                }
            }
            // With no POIs, the single entry is the address. After an offline or failed fix,
            // locationAddress keeps its earlier value, or null if no fix has set it yet.
            if (mListLocation.size() == 0) {
                mListLocation.add(locationAddress);
            }
            Intent intent = new Intent(SubjectDetailActivity.this.mContext, MyLocationActivity.class);
            intent.putExtra("listlocation", mListLocation);
            // Stopping before the picker opens ends this request, so the next tap needs a fresh
            // start().
            mLocationClient.stop(); // 停止定位
            startActivityForResult(intent, GETLOCATION);
        }
    }

    /**
     * 初始化定位参数
     */
    private void initLocation() {
        // Options for a single fix (scan span 0) in bd09ll coordinates. Address, location
        // description and POI list are requested, and the listener reads them through getAddrStr,
        // getLocationDescribe and getPoiList.
        option = new LocationClientOption();
        // 可选，默认高精度，设置定位模式 高精度，低功耗，仅设备，
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 可选，默认gcj02，设置返回的定位结果坐标系
        option.setCoorType("bd09ll");
        // 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setScanSpan(0);
        // 可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        // 可选，默认false,设置是否使用gps
        option.setOpenGps(true);
        // 可选，默认false,设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        // 可选，设置是否需要位置语义化信息
        option.setIsNeedLocationDescribe(true);
        // 可选，设置是否需要POI结果
        option.setIsNeedLocationPoiList(true);
        // 可选，默认true，定位SDK内部是一个service，并放到了独立进程。 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);
        // 可选，默认false，设置是否收集CRASH信息，默认收集
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    /**
     * 获取评论数
     */
    private class CallBackBusinessDetail extends MainCallBack {

        /**
         * Callback for getReplyCount.html: only success is handled, by writing the integer data
         * into tvreplyCount, so failures leave the old text.
         */
        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {
        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onLoading(long arg0, long arg1, boolean arg2) {

        }

        @Override
        public void onMySuccess(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("data")) {
                    // E.g. a body of {"data": 7} shows "7". A body without data leaves the count
                    // unchanged, and a data value that is not an integer is caught and logged.
                    tvreplyCount.setText(jsonObject.getInt("data") + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onWaiting() {

        }

    }

    /**
     * Sends only appId and the topic id and type, with no session or token.
     */
    private void getBusinessDetail() {
        RequestParams params = new RequestParams(Net.URL + "getReplyCount.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sourceId", newsid);
        params.addBodyParameter("sourceType", sourceType);

        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBackBusinessDetail());
    }

    /**
     * 获取话题内容
     *
     * @param appId
     * @param sessionId
     * @param token
     * @param id
     */
    private void getTopicInfoDetail(String appId, String sessionId, String token, String id) {

        // Sends the topic id as id; CallBackTopicInfoDetail handles the answer.
        RequestParams params = new RequestParams(Net.URL + "topicInfoDetail.html");
        params.addBodyParameter("appId", appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("id", id);

        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBackTopicInfoDetail());
    }

    /**
     * 获取话题内容
     */
    private class CallBackTopicInfoDetail extends MainCallBack {
        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {
        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onLoading(long arg0, long arg1, boolean arg2) {
        }

        /**
         * On code "0" it fills name and content, rebuilds the tag chips from the comma-separated
         * types, and appends one tile per comma-separated image url. Otherwise it shows the server
         * message or a default no-data text.
         */
        @Override
        public void onMySuccess(String result) {
            TopicInfoDetailDataClass topicInfoDetailDataClass = new TopicInfoDetailDataClass();
            topicInfoDetailDataClass.getDataClassFromStr(result);

            if (!TextUtils.isEmpty(topicInfoDetailDataClass.code) && topicInfoDetailDataClass.code.equals("0")) {
                tvtopicname.setText(topicInfoDetailDataClass.data.name);
                stTextViewContent.setText(topicInfoDetailDataClass.data.content);
                //显示类型
                if (!TextUtils.isEmpty(topicInfoDetailDataClass.data.types)) {
                    final String types[] = topicInfoDetailDataClass.data.types.split(",");
                    if (types != null && types.length > 0) {
                        // Tags are removed before rebuilding so a repeated response does not
                        // double them. One margin object, 5 px on each side, is shared by all
                        // chips.
                        xcSubjectFlowlayout.removeAllViews();//先移除view
                        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        margin.leftMargin = 5;
                        margin.rightMargin = 5;
                        margin.topMargin = 5;
                        margin.bottomMargin = 5;
                        for (int i = 0; i < types.length; i++) {
                            TextView textView = new TextView(mContext);
                            textView.setText(types[i]);
                            textView.setBackground(getResources().getDrawable(R.drawable.bt_subject_border));
                            textView.setTextColor(getResources().getColor(R.color.subject_detail_tv_font));
                            textView.setTextSize(17);
                            textView.setPadding(40, 18, 40, 18);
                            xcSubjectFlowlayout.addView(textView, margin);
                        }
                    }
                }
                //添加图片
                if (!TextUtils.isEmpty(topicInfoDetailDataClass.data.imageUrls)) {
                    final String imageStr = topicInfoDetailDataClass.data.imageUrls;
                    final String[] mListImage = topicInfoDetailDataClass.data.imageUrls.split(",");
                    if (mListImage != null && mListImage.length > 0) {
                        // Each tile is a square a third of the screen wide, e.g. 360 by 360 on a
                        // 1080 px screen. Tiles are appended to scrollview_linnear without
                        // clearing it first.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screeWidth / 3, screeWidth / 3);
                        for (int i = 0; i < mListImage.length; i++) {
                            View itemView = LayoutInflater.from(mContext).inflate(
                                    R.layout.choise_image_view, null);
                            ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
                            ImageLoader.getInstance().displayImage(mListImage[i], imageView, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    // The loaded bitmap is set on the ImageView captured for this
                                    // tile.
                                    imageView.setImageBitmap(loadedImage);
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                }
                            });

                            itemView.setLayoutParams(layoutParams);
                            // finalI keeps this tile's index, so the viewer opens at the tapped
                            // image.
                            final int finalI = i;
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String strImage = "";
                                    if (!TextUtils.isEmpty(imageStr)) {

                                        String[] images = imageStr.split(",");

                                        if (images != null && images.length > 0) {
                                            // 去掉文件名中"_"到扩展名之间的尺寸后缀，得到原图地址
                                            for (int ii = 0; ii < images.length; ii++) {
                                                // Example: "p_200x200.jpg" has "_" at 1 and "." at
                                                // 9, a gap of 8, which is under 10, so it becomes
                                                // "p.jpg". "photo.jpg" has no "_" and is kept as is.
                                                // Every entry gets a trailing comma.
                                                if (!TextUtils.isEmpty(images[ii])
                                                        && -1 != images[ii].lastIndexOf("_")
                                                        && -1 != images[ii].lastIndexOf(".")
                                                        && images[ii].lastIndexOf("_") < images[ii].lastIndexOf(".")
                                                        && (images[ii].lastIndexOf(".") - images[ii].lastIndexOf("_")) < 10) {
                                                    strImage = strImage + images[ii].substring(0, images[ii].lastIndexOf("_")) + images[ii].substring(images[ii].lastIndexOf("."), images[ii].length()) + ",";
                                                } else {
                                                    strImage = strImage + images[ii] + ",";
                                                }
                                            }
                                        }
                                    } else {
                                        strImage = imageStr;
                                    }
                                    Intent intentnew = new Intent(mContext, BigPicActivity2.class);
                                    intentnew.putExtra("strImage", strImage);
                                    intentnew.putExtra("strImagedescs", "");
                                    intentnew.putExtra("indexStart", finalI);
                                    intentnew.putExtra("fromActivtiy", "readilyshoot");
                                    intentnew.putExtra("typeclass", "0");
                                    intentnew.putExtra("savedetail", "00");
                                    mContext.startActivity(intentnew);
                                    mContext.overridePendingTransition(R.anim.my_scale_action,
                                            R.anim.my_alpha_action);
                                }
                            });
                            scrollview_linnear.addView(itemView);
                            mListPicStr.add(mListImage[i]);
                        }
                    }
                }

            } else if (!TextUtils.isEmpty(topicInfoDetailDataClass.msg)) {
                showToast(topicInfoDetailDataClass.msg);
            } else {
                showToast(Configs.noDataInterface);
            }
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }
    }

    /**
     * Clears the selected state of all eleven report rows; each caller also clears
     * mListrReportCode so that the rows and the codes stay in step.
     */
    private void setReportSelectFalse() {
        rladvertisement.setSelected(false);
        rlrepeat.setSelected(false);
        rlTypos.setSelected(false);
        rlObscene.setSelected(false);
        rlTitleexaggeration.setSelected(false);
        rlErropointview.setSelected(false);
        rlopposedfact.setSelected(false);
        rlContentformaterror.setSelected(false);
        rlArticlesuspectedplagiarism.setSelected(false);
        rlArticlequalitydifference.setSelected(false);
        rlobsolete.setSelected(false);
    }

    /**
     * 底部分享
     * 分享以外的代码（举报，删除）
     *
     * @param newsContent
     */
    public void showShare(NewListItemDataClass.NewListInfo newsContent, String topFrom) {
        // topFrom picks the extra menu items: report, or delete and report. The share image is the
        // first url of the comma-separated imgs, or the default share image. isPraised "1" marks
        // the item as praised, and shareListener receives the non-share choices.
        final String[] mShareName;
        if ("随手拍广场".equals(topFrom)) {
            mShareName = new String[]{"举报"};
        } else if ("我的随手拍".equals(topFrom)) {
            mShareName = new String[]{"删除", "举报"};
        } else {
            mShareName = null;
        }

        ShareDialogBean shareDialogBean = new ShareDialogBean();
        String shareImgUrl = null;
        if (!TextUtils.isEmpty(newsContent.imgs)) {
            shareImgUrl = newsContent.imgs.split(",")[0];
        } else {
            shareImgUrl = Configs.shareImageUrl;
        }

        shareDialogBean.shareUrl = newsContent.shareUrl;// 分享页面地址
        shareDialogBean.shareImgUrl = shareImgUrl;//分享图标

        shareDialogBean.shareTitle = newsContent.title;// 分享标题
        shareDialogBean.shareContext = newsContent.synopsis;// 分享内容
        shareDialogBean.newsId = newsContent.id;// 新闻id
        shareDialogBean.informationId = newsContent.informationId;

        if ("1".equals(newsContent.isPraised)) {
            shareDialogBean.setPraised(true);
        }
        shareDialogBean.sourceType = newsContent.sourceType;

        BaseTools.getInstance().openShareDialog(this, null, mShareName, shareDialogBean, shareListener, 0, null, null, null);
    }


    /**
     * 没有网络均需要的提醒
     */
    private void noNetNote() {
        //1.判断网络是否可用
        if (!isNetworkAvailable(mContext)) {
            // Only a toast; the caller still goes on to send its request.
            showToast("网络不可用");
        }
    }


    /**
     * Returns false for every fling, so this screen handles none of them.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

}
