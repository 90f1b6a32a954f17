package com.teltavia.qijiang.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.umeng.socialize.UMShareAPI;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.adapter.CommonAdapter;
import com.teltavia.qijiang.bean.response.VideoBean;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.CollectedDataClass;
import com.teltavia.qijiang.dataclass.CommentDataClass;
import com.teltavia.qijiang.dataclass.DoPraiseDataClass;
import com.teltavia.qijiang.dataclass.GetCommentsDataClass;
import com.teltavia.qijiang.dataclass.InfomationDetailDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass.NewListInfo;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.dataclass.ShareDialogBean;
import com.teltavia.qijiang.dataclass.ShareItemDataClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.IsCollectedInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.AppUtil;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.MediaHelp;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.util.VideoSuperPlayer;
import com.teltavia.qijiang.view.BottomDiaogThreeButton;
import com.teltavia.qijiang.view.CircleImageView;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.view.MyListView;
import com.teltavia.qijiang.view.XListViewScrollview;
import com.teltavia.qijiang.webview.model.IntentManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VideoDetailActivity extends BaseActivity implements OnClickListener, IsCollectedInterface {
	/**
	 * Request code for the place picker started by MyLocationListener; onActivityResult matches on
	 * it to copy the chosen place into tvplaceposition.
	 */
	private static final int GETLOCATION = 1000;
	/**
	 * Deserialized from the "newsinfo" extra in initControl; most requests read its sourceType,
	 * and the share dialog and the comment page take their data from it, so it must be set before
	 * any of them runs.
	 */
	private NewListInfo mNewListInfo;
	/**
	 * Codes of the report reasons currently ticked, as strings "1" to "11", never more than three;
	 * it is cleared when the report dialog opens and after a successful report, and joined with
	 * commas when the report is submitted.
	 */
	private ArrayList<String> mListrReportCode;
	private CommonAdapter mCommonAdapter;
	@ID("icon")
	private ImageView icon;
	@ID("play_btn")
	private ImageView mPlayBtnView;
 
	/**
	 * Holds "0" while the item is collected and "1" while it is not; the detail response (flag 8)
	 * sets it, the collect response (flag 4) flips it, and getDataCollect sends it as the type
	 * parameter. It is null until the first detail response arrives.
	 */
	private String typecollect;
	private String videotitle;
	private TextView tvstartplayvideo;
	private TextView tvstopplayvideo;

	private boolean isPlaying ;


	/**
	 * Request code used when a related item is opened in the big-picture or topic detail page.
	 */
	private static final int ABOUTNEWSJUMPTONEWS = 1006;
	private String columnsId;

	private Context mContext;
	@ID("iv_back")
	private ImageView iv_back;
	@ID("tv_right")
	private TextView tv_right;
	@ID("tv_top_title")
	private TextView tv_top_title;

	private Button btreportsubmit;
	@ID("etinputcommont")
	private EditText etinputcommont;


	/**
	 * Set by a successful comment save (flag 7); the next detail response (flag 8) clears it and
	 * opens the comment page once.
	 */
	private boolean isCommentSuccess=false;
	@ID("btsendcomment")
	private Button btsendcomment;
	@ID("tvplaceposition")
	private TextView tvplaceposition;
 

	private RelativeLayout rlrepeat;
	private RelativeLayout rladvertisement;
	private RelativeLayout rlTypos;
	private RelativeLayout rlObscene;
	private RelativeLayout rlTitleexaggeration;
	private RelativeLayout rlErropointview;
	private RelativeLayout rlopposedfact;
	private RelativeLayout rlContentformaterror;
	private RelativeLayout rlArticlesuspectedplagiarism;
	private RelativeLayout rlArticlequalitydifference;
	private RelativeLayout rlobsolete;


	@ID("ivnewszan")
	private ImageView ivnewszan;
	@ID("tvpraiseCount")
	private TextView tvpraiseCount;
	@ID("ivcollect")
	private ImageView ivcollect;
	/**
	 * Source id for the comment list and the article praise request; newsid is used instead for
	 * the detail, collect, comment-save, view-count and related-reading requests.
	 */
	private String informationId;
	private String title;
	@ID("ivcommentshare")
	private ImageView ivcommentshare;
	@ID("ivlocation")
	private ImageView ivlocation;

	@ID("tvreplyCount")
	private TextView tvreplyCount;
	/**
	 * Place text sent with a new comment; empty when the label still shows the placeholder.
	 */
	private String location;
	@ID("llplaceposition")
	private LinearLayout llplaceposition;


	@ID("svNewDetail")
	private ScrollView svNewDetail;
	@ID("llwritecomment")
	private LinearLayout llwritecomment;
	@ID("llnewdetaillayout")
	private LinearLayout llnewdetaillayout;
	@ID("tvvideotitle")
	private TextView tvvideotitle;
	@ID("llcommentview")
	private LinearLayout llcommentview;
	@ID("lldellocation")
	private LinearLayout lldellocation;


	@ID("rlcommentview")
	private RelativeLayout rlcommentview;
	@ID("tvlistcommont")
	private TextView tvlistcommont;
	@ID("flCommentShow")
	private FrameLayout flCommentShow;

	@ID("lleditcontent")
	private LinearLayout lleditcontent;

	@ID("llaboutread")
	private LinearLayout llaboutread;
 
	@ID("xlvnewsdetailcomments")
	private XListViewScrollview xlvnewsdetailcomments;

	@ID("cbwhetheranonymous")
	private CheckBox cbwhetheranonymous;


	@ID("tvcommentmore")
	private TextView tvcommentmore;

	private ImageView llhas_image_iamge;
	private TextView llhas_image_tv;

	/**
	 * Location client created in initControl; it is started only from the place row and stopped by
	 * the listener after the first result.
	 */
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	private LocationClientOption option;
	private int screenWidth;
	/**
	 * Candidate place names handed to the picker; cleared before each location request and filled
	 * from the result's POI names, or with a single address when there are none.
	 */
	private ArrayList<String> mListLocation;

	/**
	 * Backing list of the comment preview adapter; onLoadMore uses the replyId of its last entry
	 * as the paging cursor.
	 */
	private List<GetCommentsDataClass.CommentsInfo> mListMyComment;
	@ID("tvcommentcancel")
	private TextView tvcommentcancel;
	/**
	 * Target of the next comment or report: empty for a comment on the video itself, a comment's
	 * replyId when replying to or reporting that comment, and newsid when reporting the video.
	 */
	private String replyId;
	/**
	 * When true, the next comments response (flag 1) appends to mListMyComment instead of clearing
	 * it first; only onLoadMore with a non-empty list sets it.
	 */
	private boolean isAddCOMMENT = false;
	private String passiveReplyName;
	private String passiveReplyId;
	private DialogView mDialogReport;
	private DialogView mDialogVideoNoteView;
	private RelativeLayout rlclosedialog;
	private View mReportView;

	@ID("video")
	private VideoSuperPlayer mVideoViewLayout;
	private View mViewVideoNote;

	private String newsid;
	/**
	 * -1 means no inline video is active; MyOnclick sets it to its position (0 here) and the back
	 * key, the back button and closeVideo reset it.
	 */
	private int index = -1;
 
	/**
	 * Reacts only to the day/night share items, compared by their display text; any other item
	 * does nothing here.
	 */
	ShareDialog.MyDialogListener shareListener = new ShareDialog.MyDialogListener() {
		@Override
		public void onClick(ShareItemDataClass mShareItemDataClass, Boolean whether, int hideMenuFlag) {
			if (mShareItemDataClass.getShareName().equals("夜间模式") || mShareItemDataClass.getShareName().equals("日间模式")) {
				// 设置夜间模式
				showNightStyle();
			}

		}
	};

	private ImageView ivpopzan;
 
	/**
	 * Set when the full-screen player returns (request code 1); onResume reads it once to decide
	 * between resuming and staying paused.
	 */
	private boolean isJumpFromFullActivityFlag = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_videdetail);
		initControl();
	}

	/**
	 * Dismissing this popup also restores the window alpha to 1 and drops the reference, both here
	 * and in onKeyDown.
	 */
	private PopupWindow mPopuwindowReport;

	private String videourl;
	private String videoimage;

	/**
	 * Mirrors the collected state from the detail response and from callBackIsCollected.
	 */
	private Boolean isCollected = false;
	VideoBean mVideoBean;
	/**
	 * Player and play button captured by the MyOnclick constructor; the mobile-data dialog's start
	 * button plays through them.
	 */
	private VideoSuperPlayer mSuperVideoPlayerPlay;
	private ImageView mPlayBtnViewPlay;
	/**
	 * Reads the extras, builds the adapters, the report dialog and the data-warning dialog, sizes
	 * the player, and finally fires the first three requests; every view used by onClick is wired
	 * here.
	 */
	private void initControl() {

		mContext = this;

		tv_top_title.setText("");
		// Both getExtras() and the cast are used without checks, so the activity must be started
		// with a serialized "newsinfo" entry.
		mNewListInfo = (NewListItemDataClass.NewListInfo) getIntent().getExtras().getSerializable("newsinfo");
		mListrReportCode = new ArrayList<String>();

		lldellocation.setOnClickListener(this);
		tvcommentmore.setOnClickListener(this);
		Intent intent = getIntent();
		newsid = intent.getStringExtra("id");
		videourl = intent.getStringExtra("videourl");
		videoimage = intent.getStringExtra("videoimage");
		videotitle = intent.getStringExtra("videotitle");
		// The bean wraps the video URL; the play paths and the full-screen intent all use it.
		mVideoBean = new VideoBean(videourl);
		
		
		screenWidth = ScreenUtils.getScreenWidth(mContext);

		tvvideotitle.setText(videotitle);
		

		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);
		initLocation();

		mListLocation = new ArrayList<>();
		mListMyComment = new ArrayList<GetCommentsDataClass.CommentsInfo>();

		mListCorrelation = new ArrayList<NewListItemDataClass.NewListInfo>();

		// The related-reading adapter starts with an empty list; CallBackCorrelation fills it and
		// notifies the adapter.
		mAdapterCorrelation = new CommonAdapter(mContext, mListCorrelation, R.layout.item_correlation, ViewHolderCorrelation.class, mHandleCallBackCorrelation);
		myCorrelation.setAdapter(mAdapterCorrelation);

		informationId = getIntent().getStringExtra("informationId");
		title = getIntent().getStringExtra("title");
		columnsId = getIntent().getStringExtra("columnsId");

		tv_right.setVisibility(View.VISIBLE);

		tv_right.setOnClickListener(this);
		ivcommentshare.setOnClickListener(this);
		ivnewszan.setOnClickListener(this);
		ivcollect.setOnClickListener(this);

		ivcollect.setOnClickListener(this);
		
		llwritecomment.setOnClickListener(this);
		rlcommentview.setOnClickListener(this);
		// Setting even a null listener makes the edit area clickable, so taps inside it are
		// consumed instead of reaching rlcommentview, whose click closes the comment box.
		lleditcontent.setOnClickListener(null);
		btsendcomment.setOnClickListener(this);
		flCommentShow.setOnClickListener(this);
		tvcommentcancel.setOnClickListener(this);
		llplaceposition.setOnClickListener(this);
		 
	 

		etinputcommont.setFocusable(true);
		etinputcommont.setFocusableInTouchMode(true);
		etinputcommont.requestFocus();
 
 
		tv_right.setText("");
		// Replaces the text of the right title button with an icon: the image span covers all four
		// characters of "icon" (0 to 4), so only the bitmap is drawn.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_more_white);
		ImageSpan imgspan = new ImageSpan(this, bitmap);
		SpannableString spannableString = new SpannableString("icon");
		spannableString.setSpan(imgspan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_right.setText(spannableString);
		iv_back.setOnClickListener(this);
 
 
		// The comment preview uses the application context and binds each row through
		// mHandleCallBackListComment.
		mCommonAdapter = new CommonAdapter(getApplicationContext(), mListMyComment, R.layout.item_deliciouscomment, ViewHolderListComment.class, mHandleCallBackListComment);

		// Only load-more is offered; the footer starts hidden and is hidden again by each comments
		// response and in CallBack.onFinished.
		xlvnewsdetailcomments.setPullLoadEnable(true);
		xlvnewsdetailcomments.setPullRefreshEnable(false);
		xlvnewsdetailcomments.mFooterView.hide();

		xlvnewsdetailcomments.setXListViewListener(new XListViewScrollview.IXListViewListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// Pages by cursor: with comments loaded, it asks for those after the last replyId
				// and appends; with none it asks for the first page and replaces.
				if (mListMyComment != null && mListMyComment.size() > 0) {
					isAddCOMMENT = true;
					getDataComments(mListMyComment.get(mListMyComment.size() - 1).replyId);
				} else {
					isAddCOMMENT = false;
					getDataComments("");
				}
			}
		});
		// Sets the list's refresh-time label to the moment the screen was built, e.g. "2000-01-01
		// 12:00:00" in the pattern shown.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateString = formatter.format(new Date());
		xlvnewsdetailcomments.setRefreshTime(dateString);
		xlvnewsdetailcomments.setAdapter(mCommonAdapter);
		// The report dialog is built once and reused; each reason row keeps its tick in the view's
		// selected state, in step with mListrReportCode.
		mReportView = LayoutInflater.from(mContext).inflate(R.layout.item_report_view, null);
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

		if(!TextUtils.isEmpty(videoimage)){
			ImageLoader.getInstance().displayImage(videoimage,icon);
		}else{
			ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_default_4x3,icon);
		}

		// Player and cover get the same height, a 16:9 box minus 20 px: for a 1080 px wide screen,
		// 1080 * 9 / 16 = 607 in integer division, minus 20 gives 587.
		RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) mVideoViewLayout.getLayoutParams();
		layoutParams.height=screenWidth*9/16 -20;
		mVideoViewLayout.setLayoutParams(layoutParams);
		RelativeLayout.LayoutParams layoutParams1= (RelativeLayout.LayoutParams) icon.getLayoutParams();
		layoutParams1.height=screenWidth*9/16-20;
		icon.setLayoutParams(layoutParams1);
		// Besides handling the click, the MyOnclick constructor stores the player and button in
		// mSuperVideoPlayerPlay and mPlayBtnViewPlay.
		mPlayBtnView.setOnClickListener(new MyOnclick(icon,mPlayBtnView, mVideoViewLayout, 0));
		// index is still -1 at this point, so the player always starts hidden and closed, leaving
		// the cover and play button visible.
		if(index!=-1){
			mVideoViewLayout.setVisibility(View.VISIBLE);
		}else{
			mVideoViewLayout.setVisibility(View.GONE);
			mVideoViewLayout.close();
		}

		//网络提示对话框
		mViewVideoNote = LayoutInflater.from(mContext).inflate(R.layout.item_video_netnote, null);
		tvstartplayvideo = (TextView) mViewVideoNote.findViewById(R.id.tvstartplayvideo);

		tvstopplayvideo = (TextView) mViewVideoNote.findViewById(R.id.tvstopplayvideo);
		tvstartplayvideo.setOnClickListener(this);
		tvstopplayvideo.setOnClickListener(this);
		mDialogVideoNoteView = new DialogView(mContext, mViewVideoNote);


		// The three requests run in parallel and their responses may arrive in any order; each
		// updates different views.
		getBusinessDetail();
		getCorrelation(newsid);
		getIncreaseViewCount(newsid);

	}


	@Override
	protected void onResume() {
		super.onResume();

		// Runs only after the full-screen player has returned; the flag is cleared first so later
		// resumes skip this block. A stored pause or screen-off state keeps the video paused,
		// otherwise it resumes.
		if(isJumpFromFullActivityFlag){
			isJumpFromFullActivityFlag = false;
			if (((Boolean) SPreferencesmyy.getData(mContext, "videopause", false)) || ((Boolean) SPreferencesmyy.getData(mContext, "screenOffStopVideo", false))) {// 如果上次是暂停或者熄屏状态，继续播放时不操作视频播放
				setVideoPause();
				SPreferencesmyy.getData(mContext, "videopause", true);
				SPreferencesmyy.setData(mContext, "screenOffStopVideo", false);
			} else {
				SPreferencesmyy.getData(mContext, "videopause", false);
				setVideoPlay();
			}
		}


		// Each resume, the first one included, replaces the comment preview with page one and
		// refreshes counts and praise/collect state; on first display the detail is therefore
		// requested twice.
		isAddCOMMENT = false;
		getDataComments("");
		getBusinessDetail();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the player held in mVideoViewLayouttemp, if any, whenever the screen leaves the
		// foreground.
		setVideoPause();
		SPreferencesmyy.getData(mContext, "videopause", true);
		SPreferencesmyy.setData(mContext, "screenOffStopVideo", false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the shared media player when the screen is destroyed.
		MediaHelp.release();
	}

	private ImageView ivcollectpop;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The user accepted mobile data: any previous playback is released, then the player
			// saved by MyOnclick plays from 0 and gets a fresh play callback.
			case R.id.tvstartplayvideo:
				mDialogVideoNoteView.dismiss();
				MediaHelp.release();
				mSuperVideoPlayerPlay.setVisibility(View.VISIBLE);
				mSuperVideoPlayerPlay.loadAndPlay(MediaHelp.getInstance(), mVideoBean.getUrl(),0,false);
				mSuperVideoPlayerPlay.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnView, mSuperVideoPlayerPlay, mVideoBean));
				break;
			case R.id.tvstopplayvideo:
				mDialogVideoNoteView.dismiss();
				break;
			//数据上报内容
			case R.id.btreportsubmit:
				// At least one reason is required. The codes are joined with a trailing comma,
				// e.g. ["5", "7"] becomes "5,7,".
				if (mListrReportCode.size() == 0) {
					showToast("至少选择一个举报类型才可以提交");
					return;
				}
				String reportcode = "";
				for (int i = 0; i < mListrReportCode.size(); i++) {
					reportcode = reportcode + mListrReportCode.get(i) + ",";
				}

				// replyId is newsid when the video is reported, or the replyId of the comment
				// chosen in ItemOnClick.
				getReportNews(reportcode, replyId);
				break;
			case R.id.btsendcomment:

				// Whitespace-only input is rejected and the field is cleared.
				if (TextUtils.isEmpty(etinputcommont.getText().toString().trim())) {
					showToast("请输入评论内容");
					etinputcommont.setText("");
					return;
				}
				try {
					// The placeholder text means no place was chosen, so an empty place is sent;
					// any other label text is sent as the place.
					if (!TextUtils.isEmpty(tvplaceposition.getText().toString()) && tvplaceposition.getText().toString().equals("点击获取位置")) {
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
					// The send button stays disabled until CallBack.onFinished enables it again,
					// which stops repeat submissions while a save is in flight. Coordinates come
					// from Configs, set by the location listener.
					btsendcomment.setEnabled(false);
					sendCommentSave(newsid, "1", location, Configs.lng, Configs.lat, replyId, passiveReplyName, passiveReplyId, etinputcommont.getText().toString().trim(), isAnonymous);

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.llplaceposition:

				// Location is requested only when the stored authorization flag is true; the video
				// is paused because a picker screen follows the first result.
				Boolean istrue = (Boolean) SPreferencesmyy.getData(mContext, Configs.LOCATION_AUTHORIZE, false);
				if (istrue) {
					setVideoPause();
					mListLocation.clear();
					mLocationClient.start();
				} else {
					Toast.makeText(mContext, R.string.toast_please_open_location, Toast.LENGTH_SHORT).show();
				}
 
				break;

			// Clears the chosen place: restores the placeholder, hides the delete control and
			// resets the location icon.
			case R.id.lldellocation:

				tvplaceposition.setText("点击获取位置");
				lldellocation.setVisibility(View.GONE);
				ivlocation.setBackground(getResources().getDrawable(R.drawable.location_bg));
				break;
			case R.id.flCommentShow:
				// Both this case and tvcommentmore open the full comment page with the same extras
				// after pausing the video.
				setVideoPause();
				//跳转评论页
				Intent intent1 = new Intent(mContext, NewCommentActivity.class);
				Bundle bundle2 = new Bundle();
				bundle2.putSerializable("newscontent", mNewListInfo);
				intent1.putExtras(bundle2);
				intent1.putExtra("columnsId",columnsId);
				mContext.startActivity(intent1);

				break;
			case R.id.tvcommentcancel:
				// Closes the comment box, hides the keyboard and enables the share button again,
				// which llwritecomment disabled.
				tv_right.setEnabled(true);
				rlcommentview.setVisibility(View.GONE);
				InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm2.hideSoftInputFromWindow(etinputcommont.getWindowToken(), 0);
				break;
			case R.id.tvcommentmore:
				setVideoPause();
				//跳转评论页
				Intent intent2 = new Intent(mContext, NewCommentActivity.class);
				Bundle bundle1 = new Bundle();
				bundle1.putSerializable("newscontent", mNewListInfo);
				intent2.putExtras(bundle1);
				intent2.putExtra("columnsId",columnsId);
				mContext.startActivity(intent2);

				break;
			case R.id.iv_back:
				// Resets play state, stops and releases playback, and closes the keyboard before
				// finishing.
				index=-1;
				isPlaying=false;
				mVideoViewLayout.pausePlay();
				mVideoViewLayout.stopPlay();
				MediaHelp.release();

				BaseTools.getInstance().closeKeyBoard(iv_back);
				finish();
				break;
			case R.id.tv_right:// 分享
				// Shares with the extra menu items (ishide false); the comment-bar share icon
				// passes true and gets no extra items.
				setVideoPause();
				showShareDialog(false);
				break;

			case R.id.ivnewszan:
			case R.id.llpopclickzan:
				// Praises the video: the request's type field carries the last argument, "0" here
				// and "1" for a comment, and the source is informationId.
				getDataDoPraise("", title, informationId, "2", ivnewszan, tvpraiseCount, null, "0");
				break;
			case R.id.llcollect:
				// Collecting needs a token; without one the login screen opens with request code
				// 103 and nothing is sent.
				if (TextUtils.isEmpty(Configs.getUserToken())) {
					setVideoPause();
					showToast("请登录后收藏");
					startActivityForResult(new Intent(mContext, LoginActivity.class), 103);
					return;
				}
				// The popup icon may be null, which CallBack checks before updating it; ivcollect
				// is always updated as well.
				getDataCollect(title, newsid, "0", ivcollectpop,columnsId);
				break;
			case R.id.ivcollect:

				if (TextUtils.isEmpty(Configs.getUserToken())) {
					setVideoPause();
					showToast("请登录后收藏");
					startActivityForResult(new Intent(mContext, LoginActivity.class), 103);
					return;
				}

				getDataCollect(title, newsid, "0", ivcollect,columnsId);
				break;
			case R.id.ivcommentshare:
				setVideoPause();
				showShareDialog(true);
				break;

			case R.id.rlObscene:
				// Each reason row follows the same rule: with three reasons already ticked,
				// tapping a fourth unticked row is ignored; tapping a ticked row unticks it and
				// removes its code. Row codes are advertisement 1, obsolete 2, repeat 3, typos 4,
				// obscene 5, exaggerated title 6, wrong view 7, against facts 8, format error 9,
				// suspected plagiarism 10, poor quality 11.
				if (mListrReportCode.size() == 3 && !rlObscene.isSelected()) {
					return;
				}
				if (rlObscene.isSelected()) {
					rlObscene.setSelected(false);

					// remove(Object) drops only the first matching code, and a row's code is added
					// at most once while the row is ticked.
					mListrReportCode.remove("5");
				} else {
					rlObscene.setSelected(true);
					mListrReportCode.add("5");
				}

				break;
			case R.id.rlErropointview:
				if (mListrReportCode.size() == 3 && !rlErropointview.isSelected()) {
					return;
				}
				if (rlErropointview.isSelected()) {
					rlErropointview.setSelected(false);

					mListrReportCode.remove("7");
				} else {
					rlErropointview.setSelected(true);
					mListrReportCode.add("7");
				}
				break;
			case R.id.rlContentformaterror:
				if (mListrReportCode.size() == 3 && !rlContentformaterror.isSelected()) {
					return;
				}
				if (rlContentformaterror.isSelected()) {
					rlContentformaterror.setSelected(false);

					mListrReportCode.remove("9");
				} else {
					rlContentformaterror.setSelected(true);
					mListrReportCode.add("9");
				}
				break;
			case R.id.rlArticlesuspectedplagiarism:
				if (mListrReportCode.size() == 3 && !rlArticlesuspectedplagiarism.isSelected()) {
					return;
				}
				if (rlArticlesuspectedplagiarism.isSelected()) {
					rlArticlesuspectedplagiarism.setSelected(false);

					mListrReportCode.remove("10");
				} else {
					rlArticlesuspectedplagiarism.setSelected(true);
					mListrReportCode.add("10");
				}
				break;
			case R.id.rlArticlequalitydifference:

				if (mListrReportCode.size() == 3 && !rlArticlequalitydifference.isSelected()) {
					return;
				}
				if (rlArticlequalitydifference.isSelected()) {
					rlArticlequalitydifference.setSelected(false);

					mListrReportCode.remove("11");
				} else {
					rlArticlequalitydifference.setSelected(true);
					mListrReportCode.add("11");

				}

				break;
			case R.id.rlTitleexaggeration:
				if (mListrReportCode.size() == 3 && !rlTitleexaggeration.isSelected()) {
					return;
				}
				if (rlTitleexaggeration.isSelected()) {
					rlTitleexaggeration.setSelected(false);
					mListrReportCode.remove("6");
				} else {
					rlTitleexaggeration.setSelected(true);
					mListrReportCode.add("6");
				}
				break;
			case R.id.rlopposedfact:
				if (mListrReportCode.size() == 3 && !rlopposedfact.isSelected()) {
					return;
				}
				if (rlopposedfact.isSelected()) {
					rlopposedfact.setSelected(false);

					mListrReportCode.remove("8");
				} else {
					rlopposedfact.setSelected(true);
					mListrReportCode.add("8");
				}
				break;
			case R.id.rlTypos:
				if (mListrReportCode.size() == 3 && !rlTypos.isSelected()) {
					return;
				}
				if (rlTypos.isSelected()) {
					rlTypos.setSelected(false);

					mListrReportCode.remove("4");
				} else {
					rlTypos.setSelected(true);
					mListrReportCode.add("4");
				}
				break;

			case R.id.rlobsolete:
				if (mListrReportCode.size() == 3 && !rlobsolete.isSelected()) {
					return;
				}
				if (rlobsolete.isSelected()) {
					rlobsolete.setSelected(false);

					mListrReportCode.remove("2");
				} else {
					rlobsolete.setSelected(true);
					mListrReportCode.add("2");

				}
				break;

			case R.id.rlrepeat:
				if (mListrReportCode.size() == 3 && !rlrepeat.isSelected()) {
					return;
				}
				if (rlrepeat.isSelected()) {
					rlrepeat.setSelected(false);

					mListrReportCode.remove("3");
				} else {
					rlrepeat.setSelected(true);
					mListrReportCode.add("3");

				}

				break;
			case R.id.rladvertisement:
				if (mListrReportCode.size() == 3 && !rladvertisement.isSelected()) {
					return;

				}
				if (rladvertisement.isSelected()) {
					rladvertisement.setSelected(false);
					mListrReportCode.remove("1");
				} else {
					rladvertisement.setSelected(true);

					mListrReportCode.add("1");
				}
				break;
			case R.id.rlclosedialog:
				// Closes the report dialog without clearing the ticks; they are reset the next
				// time the dialog is opened.
				if (mDialogReport != null && mDialogReport.isShowing()) {
					mDialogReport.dismiss();
				}
				break;
			case R.id.llwritecomment:

				// Without a login the login screen opens; otherwise the reply target is cleared so
				// the comment goes on the video, the box opens and the keyboard is toggled.
				if (Configs.getUserInfo().is_login == 0) {
					showToast("请登录后评论");
					Intent intent3 = new Intent(VideoDetailActivity.this, LoginActivity.class);
					startActivity(intent3);

				} else {
					replyId = "";
					passiveReplyName = "";
					passiveReplyId = "";

					etinputcommont.setFocusable(true);
					rlcommentview.setVisibility(View.VISIBLE);
					// The anonymous option is offered only when a user token exists.
					if(TextUtils.isEmpty(Configs.getUserToken())){
						cbwhetheranonymous.setVisibility(View.GONE);
					}else{
						cbwhetheranonymous.setVisibility(View.VISIBLE);
					}
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

					// The share button stays disabled while the box is open; cancel, outside tap,
					// and CallBack.onFinished enable it again.
					tv_right.setEnabled(false);
				}
				break;
			case R.id.rlcommentview:
				// A tap on the dimmed area around the edit box closes the box; taps inside the
				// edit area stop at lleditcontent.
				if (rlcommentview.isShown()) {
					InputMethodManager imm3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm3.hideSoftInputFromWindow(etinputcommont.getWindowToken(), 0);
					rlcommentview.setVisibility(View.GONE);

					tv_right.setEnabled(true);
				}
				break;
			case R.id.llrepoetnewsdetail:
				// Reporting the video itself: the video id is the report source, and ticks and
				// codes are reset before the dialog shows.
				replyId = newsid;
				setReportSelectFalse();
				mListrReportCode.clear();
				mDialogReport.show();
				break;
			case R.id.llsharecancel:
				if (mPopuwindowReport != null && mPopuwindowReport.isShowing()) {
					// The window was dimmed while the popup was shown, so alpha is set back to 1
					// before dismissing.
					WindowManager.LayoutParams params = getWindow().getAttributes();
					params.alpha = 1f;
					getWindow().setAttributes(params);
					mPopuwindowReport.dismiss();
					mPopuwindowReport = null;
				}
				break;
			case R.id.llhas_image:
				// Toggles the no-picture setting stored in settings row 1 and updates the row's
				// label and icon to match; a lookup or update failure is only printed.
				try {
					SettingDao mSettingDao = new SettingDao(mContext);
					SettingClass mSettingClass = mSettingDao.queryForId(1);
					if (mSettingClass.getIsNoPic() == 1) {
						llhas_image_tv.setText("有图模式");
						llhas_image_iamge.setImageResource(R.drawable.photo);
						mSettingClass.setIsNoPic(0);
						new SettingDao(mContext).update(mSettingClass);
					} else {
						llhas_image_tv.setText("无图模式");
						llhas_image_iamge.setImageResource(R.drawable.non_photo);
						mSettingClass.setIsNoPic(1);
						new SettingDao(mContext).update(mSettingClass);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;


		}
	}

	/**
	 * Opens the shared share dialog for the current item. With ishide false five extra menu items
	 * are passed; with true the array stays null.
	 */
	private void showShareDialog(Boolean ishide){
		String strarr[]=null;
		if(ishide==false)
			strarr = new String[]{"无图模式","收藏","夜间模式","字体设置","举报"};

		ShareDialogBean mShareDialogBean = new ShareDialogBean();

		String imgurl="";
		// Uses the first comma-separated image, e.g. "a.jpg,b.jpg" gives "a.jpg"; with no images
		// it falls back to the configured share image.
		if (!TextUtils.isEmpty(mNewListInfo.images)) {
			imgurl = mNewListInfo.images.split(",")[0];
		} else {
			imgurl = Configs.shareImageUrl;
		}
		mShareDialogBean.shareUrl = mNewListInfo.shareUrl;
		mShareDialogBean.shareImgUrl = imgurl;
		mShareDialogBean.shareTitle = mNewListInfo.title;
		mShareDialogBean.shareContext = mNewListInfo.synopsis;
		mShareDialogBean.newsId = mNewListInfo.id;
		mShareDialogBean.informationId = mNewListInfo.informationId;
		mShareDialogBean.sourceType = mNewListInfo.sourceType;
		BaseTools.getInstance().openShareDialog(this, null, strarr, mShareDialogBean, shareListener, 0,null,null,this);
	}

	/**
	 * Applies the stored day/night setting to the lldaynighmode overlay: a transparent colour when
	 * the flag is 1, and a black overlay with 0x99 alpha (about 60%) otherwise.
	 */
	private void showNightStyle(){
		try {
			SettingDao mSettingDao = new SettingDao(mContext);
			SettingClass mSettingClass = mSettingDao.queryForId(1);
			if (mSettingClass.getIsNightStyle() == 1) {// 日间模式
				LinearLayout mLinearLayout = (LinearLayout) findViewById(R.id.lldaynighmode);
				mLinearLayout.setBackgroundColor(Color.parseColor("#00000000"));
			} else {// 夜间模式
				LinearLayout mLinearLayout = (LinearLayout) findViewById(R.id.lldaynighmode);
				mLinearLayout.setBackgroundColor(Color.parseColor("#99000000"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		try {
			UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == GETLOCATION) {
				// A RESULT_OK from the place picker is expected to carry an intent with a
				// "location" extra, which is read unchecked.
				String curlocation = data.getStringExtra("location");
				tvplaceposition.setText(curlocation);
				// If the picker returned the placeholder text, the screen is shown as having no
				// place; any other text shows the delete control and the active location icon.
				if (!TextUtils.isEmpty(tvplaceposition.getText().toString()) && tvplaceposition.getText().toString().equals("点击获取位置")) {
					lldellocation.setVisibility(View.GONE);
					ivlocation.setBackground(getResources().getDrawable(R.drawable.location_bg));
				}else{
					lldellocation.setVisibility(View.VISIBLE);
					ivlocation.setBackground(getResources().getDrawable(R.drawable.comment_location));
				}
				// After a 1000 ms delay the input is focused and the keyboard shown again, so the
				// comment box is ready once the picker has closed.
				etinputcommont.postDelayed(new Runnable() {
					@Override
					public void run() {
						etinputcommont.setFocusable(true);
						etinputcommont.setFocusableInTouchMode(true);
						etinputcommont.requestFocus();
						InputMethodManager inputMethodManager = (InputMethodManager) etinputcommont.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						inputMethodManager.showSoftInput(etinputcommont, 0);
					}
				}, 1000);

			}
			else if(requestCode==1){
				// Return from the full-screen player: the shared media player seeks to the
				// returned position (0 if missing), and onResume then decides whether to play.
				isJumpFromFullActivityFlag = true;
				MediaHelp.getInstance().seekTo(data.getIntExtra("position", 0));

			}
		}

	}

	/**
	 * 设置收藏状态的回调接口
	 */
	@Override
	public void callBackIsCollected(Boolean isColletced) {
		// Called by the share dialog code through IsCollectedInterface to report the collected
		// state.
		isCollected = isColletced;
	}
	@Override
	public void callBackIsPraised(Boolean isPraised) {
	}
 


	/**
	 * 获取评论内容
	 */
	private void getDataComments(String lastReplyId) {
		RequestParams params = new RequestParams(Net.URL + "comments.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("sessionId", Configs.getUserSession());
		params.addBodyParameter("token", Configs.getUserToken());
		params.addBodyParameter("sourceId", informationId);
		params.addBodyParameter("sourceType", mNewListInfo.sourceType);
		params.addBodyParameter("lastReplyId", lastReplyId);
		RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params1, new CallBack(1, null,null,null));
	}

	/**
	 * 点赞
	 */
	private void getDataDoPraise(String userId, String title, String sourceId, String type, ImageView ivdoPraise, TextView tvpraise, LinearLayout llclick, String commentlist) {
		RequestParams params = new RequestParams(Net.URL + "/doPraise.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("v", "1");
		params.addBodyParameter("sessionId", Configs.getUserSession());
		params.addBodyParameter("token", Configs.getUserToken());
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("title", title);
		params.addBodyParameter("type", commentlist);
		params.addBodyParameter("sourceId", sourceId);
		params.addBodyParameter("sourceType", mNewListInfo.sourceType);
		RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params1, new CallBack(2, ivdoPraise, tvpraise,llclick));
	}

	/**
	 * 收藏
	 */
	private void getDataCollect(String title, String sourceId, String type, ImageView imageView, String columnsId) {
		RequestParams params = new RequestParams(Net.URL + "collect.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("sessionId", Configs.getUserSession());
		params.addBodyParameter("token", Configs.getUserToken());
		params.addBodyParameter("type", typecollect);
		params.addBodyParameter("columnsId",columnsId);
		params.addBodyParameter("title", title);
		params.addBodyParameter("sourceId", sourceId);
		params.addBodyParameter("sourceType", mNewListInfo.sourceType);

		RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params1, new CallBack(4, imageView,null,null));
	}

	/**
	 * 举报
	 */
	private void getReportNews(String reportcode, String replyId) {
		RequestParams params = new RequestParams(Net.URL + "/commentReport.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("sessionId", Configs.getUserSession());
		params.addBodyParameter("token", Configs.getUserToken());
		params.addBodyParameter("content", "");
		params.addBodyParameter("sourceId", replyId);
		params.addBodyParameter("sourceType", mNewListInfo.sourceType);
		params.addBodyParameter("type", "1");
		params.addBodyParameter("reportCodes", reportcode);
		RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params1, new CallBack(5, null,null,null));
	}

	/**
	 * 评论
	 */
	private void sendCommentSave(String sourceId, String sourceType, String place, String lng, String lat, String replyId, String passivereplyName, String passiveReplyId, String content, String isAnonymous) {
		RequestParams params = new RequestParams(Net.URL + "/commentSave.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("v", "1");
		params.addBodyParameter("sessionId", Configs.getUserSession());
		params.addBodyParameter("token", Configs.getUserToken());
		params.addBodyParameter("sourceId", sourceId);
		params.addBodyParameter("sourceType", sourceType);
		params.addBodyParameter("place", place);
		params.addBodyParameter("lng", lng);
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("replyId", replyId);
		params.addBodyParameter("passiveReplyName", passivereplyName);
		params.addBodyParameter("passiveReplyId", passiveReplyId);
		params.addBodyParameter("content", content);
		params.addBodyParameter("isAnonymous", isAnonymous);
		RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params1, new CallBack(7, null,null,null));
	}

	/**
	 * 获取文章业务详情
	 */
	private void getBusinessDetail() {
		RequestParams params = new RequestParams(Net.URL + "/getBusinessDetail.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("sessionId", Configs.getUserSession());
		params.addBodyParameter("token", Configs.getUserToken());
		params.addBodyParameter("sourceId", newsid);
		params.addBodyParameter("sourceType", mNewListInfo.sourceType);
		RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params1, new CallBack(8, null,null,null));
	}



	/**
	 * One callback class serves the main requests: flag selects how the reply is parsed and which
	 * views change, and the optional views belong to the control that started the request.
	 */
	private class CallBack extends MainCallBack {
		private int flag = -1;
		private ImageView imageView;
		private TextView textView;
		private LinearLayout linearLayout;

		public CallBack(int flag, ImageView imageView,TextView textView,LinearLayout linearLayout) {
			this.flag = flag;
			this.imageView= imageView;
			this.textView = textView;
			this.linearLayout=linearLayout;
		}

		@Override
		public void onMySuccess(String result) {
			// Shows at most five comments: if the page has 8, the first 5 are added and "more" is
			// shown; if it has 3, all are added and "more" is hidden. No data at all hides the
			// comment section.
			if (flag == 1) {
				GetCommentsDataClass gcdc = new GetCommentsDataClass();
				gcdc.getDataClassFromStr(result);
				xlvnewsdetailcomments.mFooterView.hide();
				if (gcdc.data != null && gcdc.data.dataList.size() > 0) {
					xlvnewsdetailcomments.mFooterView.hide();
					if (gcdc.code != null && gcdc.code.equals("0")) {
						if (gcdc.data.dataList != null && gcdc.data.dataList.size() > 0) {
							// On a fresh load the old items are dropped first; on load-more the
							// new ones are appended after them.
							if (!isAddCOMMENT) {
								mListMyComment.clear();
							}
							if (gcdc.data.dataList.size() > 5) {
								tvcommentmore.setVisibility(View.VISIBLE);
								for (int i = 0; i < 5; i++) {
									mListMyComment.add(gcdc.data.dataList.get(i));
								}
							} else {
								tvcommentmore.setVisibility(View.GONE);
								mListMyComment.addAll(gcdc.data.dataList);
							}
							mCommonAdapter.notifyDataSetChanged();
						}
					} else if (!TextUtils.isEmpty(gcdc.msg)) {
						showToast(gcdc.msg);
					} else {
						showToast(Configs.INTENT_ERROR);
					}
					llcommentview.setVisibility(View.VISIBLE);
				} else {
					//暂无评论
					llcommentview.setVisibility(View.GONE);
				}
			} else if (flag == 2) {// 点赞

				DoPraiseDataClass dpdc = new DoPraiseDataClass();
				dpdc.getDataClassFromStr(result);
				if (!TextUtils.isEmpty(dpdc.code) && dpdc.code.equals("0")) {

					// A non-empty points value other than "0" shows the points dialog; otherwise a
					// plain success toast is shown.
					if (dpdc.data != null && !TextUtils.isEmpty(dpdc.data.point) && !"0".equals(dpdc.data.point)) {
						UserIntegralSystem.getInstance().createCustomDialog(((Activity) mContext).getLayoutInflater(), (Activity) mContext, "点赞成功", dpdc.data.point);
					} else {
						BaseTools.getInstance().showToast(mContext, "点赞成功");
					}
					if(linearLayout != null) {
						linearLayout.setEnabled(true);
					}
					// The first comment page is reloaded so praised states and counts in the
					// preview match the server.
					isAddCOMMENT = false;
					getDataComments("");

					if (textView != null) {
						// Adjusts the visible count locally: a value already in 万 is left alone,
						// "9999" becomes "1万", a number is increased by one ("12" becomes "13"),
						// and text that does not parse becomes "1".
						if (textView.getText().toString().contains("万")) {
							// 以“万”显示的数量不再累加
						} else if (textView.getText().toString().equals("9999")) {
							textView.setText("1万");
						} else {
							int pcount = 1;
							try {
								pcount = Integer.parseInt(textView.getText().toString()) + 1;
							} catch (Exception e) {
								// 无法解析时按1计
							}
							textView.setText("" + pcount);
						}
					}

					// Marks the pressed icon as praised, and the popup praise icon too when one
					// exists.
					imageView.setSelected(true);
					if (ivpopzan != null) {
						ivpopzan.setSelected(true);
					}
				} else {
					if(linearLayout != null) {
						linearLayout.setEnabled(true);
					}
					if (!TextUtils.isEmpty(dpdc.msg)) {
						showToast(dpdc.msg);
					} else {
						showToast(Configs.INTENT_ERROR);
					}
				}
			}  else if (flag == 4) {// 收藏
				CollectedDataClass cdc = new CollectedDataClass();
				cdc.getDataClassFromStr(result);
				if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")) {
					// data true means the toggle succeeded: with typecollect "0" the item was
					// collected and is now uncollected, otherwise it is now collected; typecollect
					// flips to the new state each time.
					if (cdc.data) {
						if (!TextUtils.isEmpty(typecollect) && typecollect.equals("0")) {
							if (imageView != null) {
								imageView.setSelected(false);
							}
							ivcollect.setSelected(false);

							typecollect = "1";
							showToast("取消收藏");

						} else {
							if (imageView != null) {
								imageView.setSelected(true);
							}
							ivcollect.setSelected(true);

							typecollect = "0";
							showToast("收藏成功");
						}


					} else { // 取消收藏
						if (imageView != null) {
							imageView.setSelected(false);
						}
						ivcollect.setSelected(false);

						showToast("取消收藏");
						typecollect = "1";
					}
				} else {
					// A non-zero code also shows the item as not collected and then shows the
					// server message if one is present.
					typecollect = "1";
					showToast("取消收藏");

					if (imageView != null) {
						imageView.setSelected(false);
					}
					ivcollect.setSelected(false);
					if (!TextUtils.isEmpty(cdc.msg)) {
						showToast(cdc.msg);
					}
				}
			} else if (flag == 5) {// 举报
				CollectedDataClass cdc = new CollectedDataClass();
				cdc.getDataClassFromStr(result);
				// After a successful report the ticks and codes are reset and the dialog closes;
				// on failure the dialog stays open with its ticks.
				if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")) {
					showToast("举报成功");
					mListrReportCode.clear();
					setReportSelectFalse();
					if (mDialogReport != null && mDialogReport.isShowing()) {
						mDialogReport.dismiss();
					}
				} else if (!TextUtils.isEmpty(cdc.msg)) {
					showToast(cdc.msg);
				} else {
					showToast("举报失败");
				}

			} else if (flag == 7) {// 提交评论
				CommentDataClass cdc = new CommentDataClass();
				cdc.getDataClassFromStr(result);
				if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")) {
					// Success shows a points dialog when points were earned, otherwise the server
					// message or a default text.
					if (cdc.data != null && !TextUtils.isEmpty(cdc.data.point) && !"0".equals(cdc.data.point)) {

						UserIntegralSystem.getInstance().createCustomDialog((LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE),
								(Activity) mContext, "评论成功",
								cdc.data.point);
					} else {
						if (!TextUtils.isEmpty(cdc.msg)) {
							Toast.makeText(mContext, cdc.msg, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(mContext, "评论成功", Toast.LENGTH_SHORT).show();
						}
					}
					// Instead of opening the comment page here, it refetches the detail; that
					// response (flag 8) updates the counts and then opens the page because
					// isCommentSuccess is set.
					isAddCOMMENT = false;
					isCommentSuccess=true;
					getBusinessDetail();
				} else {
					if (!TextUtils.isEmpty(cdc.msg)) {
						showToast(cdc.msg);
					} else {
						showToast("评论失败");
					}
				}
				// Whether the save succeeded or failed, the input is cleared, the box closes and
				// the keyboard hides.
				etinputcommont.setText("");

				rlcommentview.setVisibility(View.GONE);
				InputMethodManager imm4 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm4.hideSoftInputFromWindow(etinputcommont.getWindowToken(), 0);

			}  else if (flag == 8) {// 获取文章业务详情
				InfomationDetailDataClass iddc = new InfomationDetailDataClass();
				iddc.getDataClassFromStr(result);
				// With code "0" the data object is used unchecked. The reply count is also stored
				// under "listdatatypecount" and shown in two places; an empty count shows blank
				// and "评论(0)".
				if (!TextUtils.isEmpty(iddc.code) && iddc.code.equals("0")) {

					if(!TextUtils.isEmpty(iddc.data.replyCount)){
						SPreferencesmyy.setData(mContext,"listdatatypecount",iddc.data.replyCount);

						tvreplyCount.setText(iddc.data.replyCount);
						tvlistcommont.setText(" 评论("+iddc.data.replyCount+")");
					}else{
						tvreplyCount.setText("");
						tvlistcommont.setText("评论(0)");
					}

					if (!TextUtils.isEmpty(iddc.data.praiseCount)) {
						tvpraiseCount.setText(iddc.data.praiseCount);
					} else {
						tvpraiseCount.setText("");
					}

					if (iddc.data.isPraised) {
						ivnewszan.setSelected(true);
					} else {
						ivnewszan.setSelected(false);
					}

					// Collected state sets typecollect to "0" and not collected to "1", the values
					// the collect response expects.
					if (iddc.data.isCollected) {
						typecollect="0";
						isCollected=true;
						ivcollect.setSelected(true);
					} else {
						isCollected=false;
						ivcollect.setSelected(false);
						typecollect = "1";
					}
				} else {
					if (!TextUtils.isEmpty(iddc.msg)) {
						showToast(iddc.msg);
					} else {
						showToast("获取数据失败");
					}
				}
				// Runs after the detail reply whether or not it succeeded, so a successful comment
				// always leads to the comment page once.
				if(isCommentSuccess){
					isCommentSuccess=false;
					setVideoPause();
					Intent intent1 = new Intent(mContext, NewCommentActivity.class);
					Bundle bundle2 = new Bundle();
					bundle2.putSerializable("newscontent", mNewListInfo);
					intent1.putExtras(bundle2);
					intent1.putExtra("columnsId",columnsId);
					mContext.startActivity(intent1);
				}
			}
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			// On error or cancel a comment row's praise control is enabled again before the
			// failure toast.
			if (flag == 2) {
				if(linearLayout != null) {
					linearLayout.setEnabled(true);
				}
			}
			Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancelled(CancelledException cex) {
			if (flag == 2) {
				if(linearLayout != null) {
					linearLayout.setEnabled(true);
				}
			}
			Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onFinished() {
			// Runs after every request of this class, whatever its flag, so the share and send
			// buttons are enabled again and the load-more footer stops even when the request was
			// not a comment request.
			tv_right.setEnabled(true);
			btsendcomment.setEnabled(true);
			xlvnewsdetailcomments.mFooterView.hide();
			xlvnewsdetailcomments.stopLoadMore();

			if (flag == 2) {
				if(linearLayout != null) {
					linearLayout.setEnabled(true);
				}
			}
		}


		@Override
		public void onWaiting() {
		}

		@Override
		public void onStarted() {
		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {
		}
	}

	/**
	 * Row views of a comment item, handed to mHandleCallBackListComment by the adapter.
	 */
	public static class ViewHolderListComment {
		CircleImageView ivheaderImg;
		TextView tvuserName;
		TextView tvcommentTime;
		TextView tvpraise;
		TextView tvreplyCount;
		TextView tvcontent;
		TextView tvcommentlocation;
		TextView tvpassiveReplyContent;
		ImageView ivdoPraise;
		LinearLayout llpassiveReplyview;

		LinearLayout llReplyComment;
		LinearLayout llclickzan;
		LinearLayout llcommentlocation;
	}


	/**
	 * Handles the single location fix: only GPS and network results update the coordinates and
	 * address in Configs; POI names become the picker's choices, then the client stops and the
	 * picker opens.
	 */
	public class MyLocationListener implements BDLocationListener {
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

			if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
				sb.append("\nspeed : ");
				sb.append(location.getSpeed());// 单位：公里每小时
				sb.append("\nsatellite : ");
				sb.append(location.getSatelliteNumber());
				sb.append("\nheight : ");
				sb.append(location.getAltitude());// 单位：米
				sb.append("\ndirection : ");
				sb.append(location.getDirection());
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				// Coordinates are kept as strings because sendCommentSave posts them as form
				// fields.
				Configs.lat = location.getLatitude() + "";//当前维度
				Configs.lng = location.getLongitude() + "";//当前经度
				locationAddress = Configs.location = location.getAddrStr();//当前地址
				sb.append("\ndescribe : ");
				sb.append("gps定位成功");
				cityname = location.getCity();

			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				// 运营商信息
				sb.append("\noperationers : ");
				sb.append(location.getOperators());
				Configs.lat = location.getLatitude() + "";//当前维度
				Configs.lng = location.getLongitude() + "";//当前经度
				sb.append("\ndescribe : ");
				locationAddress = Configs.location = location.getAddrStr();//当前地址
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
			// POI names are appended in the order they are returned; the list was cleared when the
			// request started.
			List<Poi> list = location.getPoiList();// POI信息
			if (list != null) {
				sb.append("\npoilist size = : ");
				sb.append(list.size());
				for (Poi p : list) {
					sb.append("\npoi= : ");
					sb.append(p.getId() + " " + p.getName() + " " + p.getRank());

					mListLocation.add(p.getName());
				}
			}
			// With no POIs the picker gets the address of this or an earlier fix; it can be null
			// when no GPS or network fix has set it.
			if (mListLocation.size() == 0) {
				mListLocation.add(locationAddress);
			}

			Intent intent = new Intent(mContext, MyLocationActivity.class);
			intent.putExtra("listlocation", mListLocation);
			//获取到位置，停止定位
			mLocationClient.stop();
			startActivityForResult(intent, GETLOCATION);

		}

	}

	/**
	 * 实现初始化定位参数
	 */
	private void initLocation() {

		option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位
		option.setCoorType("bd09ll"); // 返回百度经纬度坐标
		option.setScanSpan(0);// 只定位一次
		option.setIsNeedAddress(true);// 设置定位结果包含地址信息
		option.setOpenGps(true); // 打开gps
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);// 设置返回的位置是否包含位置语义化信息
		option.setIsNeedLocationPoiList(true);// 设置是否需要POI结果
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);

		mLocationClient.setLocOption(option);
	}

	//设置所有举报选项为未选中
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with the comment box shown closes the box and returns without calling super, so the
		// screen stays open; back with the popup shown dismisses it the same way.
		if (keyCode == KeyEvent.KEYCODE_BACK && rlcommentview.isShown()) {
			rlcommentview.setVisibility(View.GONE);
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && (mPopuwindowReport != null && mPopuwindowReport.isShowing())) {
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.alpha = 1f;
			getWindow().setAttributes(params);
			mPopuwindowReport.dismiss();
			mPopuwindowReport = null;
			return false;
		} else if(keyCode==KeyEvent.KEYCODE_VOLUME_DOWN||keyCode==KeyEvent.KEYCODE_VOLUME_UP) {
			// Volume keys only record "isVideoPopShow" and return false without calling super.
			SPreferencesmyy.setData(mContext, "isVideoPopShow", true);
			return false;
		}
		else{
			// Any other key, back included, stops and releases playback before the default
			// handling, which may finish the screen.
			index=-1;
			isPlaying = false;
			mVideoViewLayout.pausePlay();
			mVideoViewLayout.stopPlay();
			MediaHelp.release();
			return super.onKeyDown(keyCode, event);
		}

	}



	/**
	 * 增加浏览量
	 * @param id
	 */
	private void getIncreaseViewCount(String id){
		RequestParams params = new RequestParams(Net.URL + "increaseViewCount.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("sessionId", Configs.getUserSession());
		params.addBodyParameter("token", Configs.getUserToken());
		params.addBodyParameter("sourceType", "1");
		params.addBodyParameter("sourceId", id);
		RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params1, new CallBackIncreaseViewCount());
	}
	private class CallBackIncreaseViewCount extends MainCallBack {
		public CallBackIncreaseViewCount() {
		}

		@Override
		public void onMySuccess(String result) {

		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
		}

		@Override
		public void onCancelled(CancelledException cex) {
		}

		@Override
		public void onFinished() {
		}

		@Override
		public void onWaiting() {
		}

		@Override
		public void onStarted() {
		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {
		}
	}

	/**
	 * Play-button handler. The constructor also publishes the player and button to the activity,
	 * so the mobile-data dialog can start the same player later.
	 */
	class MyOnclick implements View.OnClickListener {
		ImageView mPlayBtnView;
		private VideoSuperPlayer mSuperVideoPlayer;
		private int position;
		private ImageView icon;
		public MyOnclick(ImageView iamgebackground,ImageView btn, VideoSuperPlayer videoPlayer, int position) {
			this.position=position;
			this.mSuperVideoPlayer = videoPlayer;
			this.mPlayBtnView = btn;
			this.icon=iamgebackground;
			mSuperVideoPlayerPlay=mSuperVideoPlayer;
			mPlayBtnViewPlay =mPlayBtnView;
		}
		@Override
		public void onClick(View v) {
			// Releases any earlier playback and records the position before checking the network,
			// so index and isPlaying stay set even when it returns early.
			MediaHelp.release();
			index=position;
			isPlaying = true;
			if(!isNetworkAvailable(mContext)){
				Toast.makeText(mContext,"当前网络不可用,请稍后重试",Toast.LENGTH_LONG).show();
				return;
			}
			//非wifi网络下先弹出流量提示
			if(!AppUtil.isWifiConnected(mContext)){
				mDialogVideoNoteView.show();
			}else{
				mPlayBtnView.setVisibility(View.GONE);
				mSuperVideoPlayer.setVisibility(View.VISIBLE);
				// Plays from position 0 and attaches a callback, whose constructor makes this
				// player the one that setVideoPause and setVideoPlay control.
				mSuperVideoPlayer.loadAndPlay(MediaHelp.getInstance(), mVideoBean.getUrl(),0,false);
				mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnView, mSuperVideoPlayer, mVideoBean));
			}
		}
	}

	/**
	 * Play callback for one player; its constructor stores the player in the static
	 * mVideoViewLayouttemp, and closeVideo clears it.
	 */
	class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {
		ImageView mPlayBtnView;
		VideoSuperPlayer mSuperVideoPlayer;
		VideoBean info;
		public MyVideoPlayCallback(ImageView mPlayBtnView, VideoSuperPlayer superVideoPlayer, VideoBean info) {
			this.mPlayBtnView = mPlayBtnView;
			this.info=info;
			this.mSuperVideoPlayer = superVideoPlayer;
			mVideoViewLayouttemp=mSuperVideoPlayer;
		}
		@Override
		public void onCloseVideo() {
			closeVideo();
		}

		@Override
		public void onSwitchPageType() {
			// Full screen opens only from portrait, passing the video bean and current position;
			// request code 1 makes onActivityResult seek to the returned position.
			if (((Activity)mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {

				Intent intent = new Intent(new Intent(mContext, FullVideoActivity.class));
				intent.putExtra("video",info);
				intent.putExtra("position", mSuperVideoPlayer.getCurrentPosition());
				((Activity)mContext).startActivityForResult(intent,1);
			}
		}

		@Override
		public void onPlayFinish() {
			closeVideo();
		}

		/**
		 * Shared by close and finish: resets play state, closes and releases the player, shows the
		 * play button again and clears the static player reference so pause and play become
		 * no-ops.
		 */
		private void closeVideo() {
			isPlaying = false;
			index=-1;
			mSuperVideoPlayer.close();
			MediaHelp.release();
			mPlayBtnView.setVisibility(View.VISIBLE);
			mSuperVideoPlayer.setVisibility(View.GONE);
			mVideoViewLayouttemp=null;
		}
	}

	/**
	 * Static, so it is shared across instances; setVideoPause and setVideoPlay do nothing while it
	 * is null.
	 */
	private static VideoSuperPlayer mVideoViewLayouttemp;
	private void setVideoPause(){
		if(mVideoViewLayouttemp!=null){
			mVideoViewLayouttemp.pausePlay();
		}

	}

	private void setVideoPlay(){
		if(mVideoViewLayouttemp!=null){
			mVideoViewLayouttemp.startPlayVideo();
		}
	}







	/**
	 * Fills the related-reading list; an error code, empty data or a parse exception that leaves
	 * no data hides the section.
	 */
	private class CallBackCorrelation extends MainCallBack {
		public CallBackCorrelation() {
		}

		@Override
		public void onMySuccess(String result) {
			NewListItemDataClass nlidc = new NewListItemDataClass();
			try {
				nlidc.getDataClassFromStr(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// On success the old items are replaced, not appended, so repeated calls do not
			// duplicate rows.
			if (nlidc.data != null && !TextUtils.isEmpty(nlidc.code) && nlidc.code.equals("0")) {
				if (nlidc.data != null && nlidc.data.dataList != null && nlidc.data.dataList.size() > 0) {
					llaboutread.setVisibility(View.VISIBLE);
					mListCorrelation.clear();
					mListCorrelation.addAll(nlidc.data.dataList);
					mAdapterCorrelation.notifyDataSetChanged();
				} else {
					llaboutread.setVisibility(View.GONE);
				}
			} else {
				llaboutread.setVisibility(View.GONE);
			}
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			showToast("获取数据失败");
		}

		@Override
		public void onCancelled(CancelledException cex) {
			showToast("获取数据失败");
		}

		@Override
		public void onFinished() {
		}

		@Override
		public void onWaiting() {
		}

		@Override
		public void onStarted() {
		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {
		}
	}


	/**
	 * 相关阅读
	 */
	private void getCorrelation(String id) {
		RequestParams params = new RequestParams(Net.URL + "getCorrelation.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("id", id);
		RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params1, new CallBackCorrelation());
	}
	private CommonAdapter mAdapterCorrelation;
	private List<NewListItemDataClass.NewListInfo> mListCorrelation;
	@ID("myCorrelation")
	private MyListView myCorrelation;
	/**
	 * Row views of a related-reading item, handed to mHandleCallBackCorrelation by the adapter.
	 */
	public static class ViewHolderCorrelation {
		TextView tvcorrelationtime, tvcorrelationViewNum,tvcorrelationcomment;
		View viewcorrelation;
		TextView tvcorrelationcontent;
		LinearLayout llCommentViews;
		TextView tvDirectSeedingStatus;
		TextView tvinfoLabel;
		TextView tvdirectSeedingMsg;
	}

	/**
	 * Binds a related item: title, view count, date, first label, and for live items (type "4") a
	 * status badge in place of the comment and time area; the click routes by detailViewType.
	 */
	private CommonAdapter.HandleCallBack mHandleCallBackCorrelation = new CommonAdapter.HandleCallBack() {
		@Override
		public void handle(final int position, View convertView, ViewGroup parent, Object holder,Object item ) {
			final ViewHolderCorrelation holderCorrelation = (ViewHolderCorrelation) holder;
			final NewListInfo mNewListInfo = (NewListInfo)item;

			holderCorrelation.tvcorrelationcontent.setText(mNewListInfo.title);
			holderCorrelation.tvcorrelationViewNum.setText("浏览量 " + mNewListInfo.viewCount);


			holderCorrelation.tvcorrelationtime.setText(mNewListInfo.onlineDate);

			if (mNewListInfo != null && !TextUtils.isEmpty(mNewListInfo.infoLabel)) {
				// Takes the first non-empty comma-separated label, e.g. ",local,hot" gives
				// "local"; for "," the split yields nothing and the label is shown empty.
				String[] infoLabelArr = mNewListInfo.infoLabel.split(",");
				String infoLabel = null;
				for (int i = 0; i < infoLabelArr.length; i++) {
					if (!"".equals(infoLabelArr[i])) {
						infoLabel = infoLabelArr[i];
						break;
					}
				}
				holderCorrelation.tvinfoLabel.setVisibility(View.VISIBLE);
				holderCorrelation.tvinfoLabel.setText(infoLabel);
			} else {
				holderCorrelation.tvinfoLabel.setVisibility(View.GONE);
			}

			// 类型
			if (mNewListInfo != null && !TextUtils.isEmpty(mNewListInfo.type) && mNewListInfo.type.equals("4")) {
				holderCorrelation.tvDirectSeedingStatus.setVisibility(View.VISIBLE);
				holderCorrelation.tvdirectSeedingMsg.setVisibility(View.VISIBLE);
				holderCorrelation.llCommentViews.setVisibility(View.GONE);
				holderCorrelation.tvcorrelationtime.setVisibility(View.GONE);

				// Rows are recycled, so the badge's background, colour and icons are reset before
				// the status is applied.
				resetdirectSeedingStatus(holderCorrelation.tvDirectSeedingStatus);
				if (!TextUtils.isEmpty(mNewListInfo.liveStatus)) {
					// liveType 直播类型
					if (!TextUtils.isEmpty(mNewListInfo.liveType) && "1".equals(mNewListInfo.liveType)) {
						// 直播状态 0预告 1正在直播 2回看
						if (mNewListInfo.liveStatus.equals("0")) {
							holderCorrelation.tvDirectSeedingStatus.setText("直播未开始  ");
							setdirectSeedingStatus(holderCorrelation.tvDirectSeedingStatus, mNewListInfo.liveStatus);
							holderCorrelation.tvdirectSeedingMsg.setText("");
						} else if (mNewListInfo.liveStatus.equals("1")) {
							holderCorrelation.tvDirectSeedingStatus.setText("正在直播  ");
							setdirectSeedingStatus(holderCorrelation.tvDirectSeedingStatus, mNewListInfo.liveStatus);
							holderCorrelation.tvdirectSeedingMsg.setText("");
						} else if (mNewListInfo.liveStatus.equals("2")) {
							holderCorrelation.tvDirectSeedingStatus.setText("直播结束  ");
							setdirectSeedingStatus(holderCorrelation.tvDirectSeedingStatus, mNewListInfo.liveStatus);
							holderCorrelation.tvdirectSeedingMsg.setText("");
						} else if (mNewListInfo.liveStatus.equals("-1")) {
							holderCorrelation.llCommentViews.setVisibility(View.VISIBLE);
							holderCorrelation.tvcorrelationtime.setVisibility(View.VISIBLE);
							holderCorrelation.tvDirectSeedingStatus.setVisibility(View.GONE);
							holderCorrelation.tvdirectSeedingMsg.setVisibility(View.GONE);
						}
					} else if (!TextUtils.isEmpty(mNewListInfo.liveType) && "2".equals(mNewListInfo.liveType)) {
						// 直播状态 0预告 1正在直播 2回看
						if (mNewListInfo.liveStatus.equals("0")) {
							holderCorrelation.tvDirectSeedingStatus.setText("预告中  ");
							setdirectSeedingStatusVideo(holderCorrelation.tvDirectSeedingStatus, mNewListInfo.liveStatus);
							holderCorrelation.tvdirectSeedingMsg.setText("");
						} else if (mNewListInfo.liveStatus.equals("1")) {
							holderCorrelation.tvDirectSeedingStatus.setText("正在直播  ");
							setdirectSeedingStatusVideo(holderCorrelation.tvDirectSeedingStatus, mNewListInfo.liveStatus);
							holderCorrelation.tvdirectSeedingMsg.setText("");
						} else if (mNewListInfo.liveStatus.equals("2")) {
							holderCorrelation.tvDirectSeedingStatus.setText("回看  ");
							setdirectSeedingStatusVideo(holderCorrelation.tvDirectSeedingStatus, mNewListInfo.liveStatus);
							holderCorrelation.tvdirectSeedingMsg.setText("");
						} else if (mNewListInfo.liveStatus.equals("-1")) {
							holderCorrelation.llCommentViews.setVisibility(View.VISIBLE);
							holderCorrelation.tvcorrelationtime.setVisibility(View.VISIBLE);
							holderCorrelation.tvDirectSeedingStatus.setVisibility(View.GONE);
							holderCorrelation.tvdirectSeedingMsg.setVisibility(View.GONE);
						}
					}
				}
			} else {
				holderCorrelation.tvDirectSeedingStatus.setVisibility(View.GONE);
				holderCorrelation.tvdirectSeedingMsg.setVisibility(View.GONE);
				holderCorrelation.llCommentViews.setVisibility(View.VISIBLE);
				holderCorrelation.tvcorrelationtime.setVisibility(View.VISIBLE);
			}



			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//浏览量加一
					if (mListCorrelation != null && mListCorrelation.size() > position && !TextUtils.isEmpty(mListCorrelation.get(position).viewCount)) {
						try {
							int count = Integer.parseInt(mListCorrelation.get(position).viewCount) + 1;
							mListCorrelation.get(position).setViewCount(count + "");
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
					// The tapped position is stored under "listdatatypeindex" before the jump.
					SPreferencesmyy.setData(mContext, "listdatatypeindex", position);
					// detailViewType "1" opens the big-picture page and "3" the topic page, both
					// for result; any other value opens the item in the web view.
					if (!TextUtils.isEmpty(mNewListInfo.detailViewType) && mNewListInfo.detailViewType.equals("1")) {// 大图风格
						Intent intent = new Intent(mContext, BigPicActivity.class);
						intent.putExtra("informationId", mNewListInfo.informationId);
						intent.putExtra("columnsId", columnsId);
						Bundle mbBundle = new Bundle();
						mbBundle.putSerializable("newscontent", mNewListInfo);
						intent.putExtras(mbBundle);
						startActivityForResult(intent, ABOUTNEWSJUMPTONEWS);
						overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
					} else if (!TextUtils.isEmpty(mNewListInfo.detailViewType) && mNewListInfo.detailViewType.equals("3")) {// 专题详情
						Intent intent = new Intent(mContext, NewDetailZhuanTiActivity_AndroidCreate.class);
						intent.putExtra("columnsId", columnsId);
						Bundle mbBundle = new Bundle();
						mbBundle.putSerializable("newscontent", mNewListInfo);
						intent.putExtras(mbBundle);
						startActivityForResult(intent, ABOUTNEWSJUMPTONEWS);

					} else {
						IntentManager.intentToX5WebView(mContext, IntentManager.nothideTopAndBottom(mNewListInfo.getTitle()), mNewListInfo);
					}
				}
			});
		}


	};

	/**
	 * Binds a comment row: avatar, name, time, counts, content, optional reply quote and place,
	 * praised state, and the row, praise and reply click handlers.
	 */
	private CommonAdapter.HandleCallBack mHandleCallBackListComment = new CommonAdapter.HandleCallBack() {
		@Override
		public void handle(int position, View convertView, ViewGroup parent, Object holder, Object item) {
			final ViewHolderListComment holderList = (ViewHolderListComment) holder;
			final GetCommentsDataClass.CommentsInfo commentsInfo = (GetCommentsDataClass.CommentsInfo)item;
			ImageLoader.getInstance().displayImage(commentsInfo.headerImg,holderList.ivheaderImg);
			holderList.tvuserName.setText(commentsInfo.userName);
			holderList.tvcommentTime.setText(commentsInfo.commentTime);
			holderList.tvpraise.setText(commentsInfo.praise);
			holderList.tvcontent.setText(commentsInfo.content);
			// praiseCount is set last, so it is what tvpraise shows.
			holderList.tvpraise.setText(commentsInfo.praiseCount);
			holderList.tvreplyCount.setText(commentsInfo.replyCount);
			convertView.setOnClickListener(new ItemOnClick(commentsInfo.content,commentsInfo));

			if (TextUtils.isEmpty(commentsInfo.passiveReplyName)) {
				holderList.llpassiveReplyview.setVisibility(View.GONE);
			} else {
				holderList.llpassiveReplyview.setVisibility(View.VISIBLE);
				// The replied user's name is shown in the highlight colour through an HTML font
				// tag, followed by the quoted content.
				holderList.tvpassiveReplyContent.setText(Html.fromHtml("回复  <font color='#5BCDB3'>" + commentsInfo.passiveReplyName + "</font>  的评论：" + commentsInfo.passiveReplyContent));
			}

			if (TextUtils.isEmpty(commentsInfo.place)) {
				holderList.llcommentlocation.setVisibility(View.GONE);
			} else {
				holderList.llcommentlocation.setVisibility(View.VISIBLE);
				holderList.tvcommentlocation.setText(commentsInfo.place);
			}
			// Only "1" counts as praised; empty or other values show the icon unselected.
			if (!TextUtils.isEmpty(commentsInfo.isPraised) && commentsInfo.isPraised.equals("1")) {
				holderList.ivdoPraise.setSelected(true);
			} else {
				holderList.ivdoPraise.setSelected(false);
			}
			holderList.llclickzan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The praise control is disabled until CallBack re-enables it on success,
					// failure, error, cancel or finish, which blocks double taps.
					holderList.llclickzan.setEnabled(false);
					// Praises a comment: the comment's content is sent as the title, its replyId
					// as the source, and "1" in the type field.
					getDataDoPraise(commentsInfo.userId,commentsInfo.content,commentsInfo.replyId,"0",holderList.ivdoPraise,holderList.tvpraise,holderList.llclickzan,"1");
				}
			});
			holderList.llReplyComment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Configs.getUserInfo().is_login == 0) {
						showToast("请登录后评论");
						Intent intent = new Intent(VideoDetailActivity.this, LoginActivity.class);
						startActivity(intent);

					} else {
						// Makes this comment the reply target so sendCommentSave posts a reply to
						// it.
						replyId =commentsInfo.replyId;
						passiveReplyName =commentsInfo.userName;
						passiveReplyId = commentsInfo.userId;
						rlcommentview.setVisibility(View.VISIBLE);
						if(TextUtils.isEmpty(Configs.getUserToken())){
							cbwhetheranonymous.setVisibility(View.GONE);
						}else{
							cbwhetheranonymous.setVisibility(View.VISIBLE);
						}
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

					}
				}
			});
		}
	};
	/**
	 * Tap on a comment row: a bottom dialog with copy, reply and report for that comment.
	 */
	private class ItemOnClick implements View.OnClickListener {
		private String commentStr;
		private GetCommentsDataClass.CommentsInfo info;

		public ItemOnClick(String commentStr , GetCommentsDataClass.CommentsInfo info) {
			this.commentStr = commentStr;
			this.info = info;
		}
		@Override
		public void onClick(View view) {
			final BottomDiaogThreeButton dialog = new BottomDiaogThreeButton(VideoDetailActivity.this);
			dialog.btn_cancel_Listener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});
			Button btn_1 = (Button) dialog.getButton1();
			Button btn_2 = (Button) dialog.getButton2();
			Button btn_3 = (Button) dialog.getButton3();
			Button btn_cancel = (Button) dialog.getButtonCancel();
			btn_1.setText("复制");
			btn_2.setText("回复");
			btn_3.setText("举报");
			btn_1.setTextColor(Color.parseColor("#00a0e7"));
			btn_2.setTextColor(Color.parseColor("#00a0e7"));
			btn_3.setTextColor(Color.parseColor("#00a0e7"));
			btn_cancel.setTextColor(Color.parseColor("#FF4711"));
			dialog.btn_1_Listener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Copies the comment text to the system clipboard and closes the dialog.
					ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.getText();
					//设置剪切板的内容
					cmb.setText(ItemOnClick.this.commentStr);
					showToast("成功复制到剪贴板");
					dialog.dismiss();
				}
			});
			dialog.btn_2_Listener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Same setup as the row's reply button, and also focuses the input before the
					// keyboard toggles.
					etinputcommont.setFocusable(true);
					etinputcommont.setFocusableInTouchMode(true);
					etinputcommont.requestFocus();
					replyId =info.replyId;
					passiveReplyName =info.userName;
					passiveReplyId = info.userId;
					rlcommentview.setVisibility(View.VISIBLE);
					if(TextUtils.isEmpty(Configs.getUserToken())){
						cbwhetheranonymous.setVisibility(View.GONE);
					}else{
						cbwhetheranonymous.setVisibility(View.VISIBLE);
					}
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			});
			dialog.btn_3_Listener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reports this comment: its replyId becomes the report source, and ticks and
					// codes are reset before the report dialog shows.
					replyId = info.replyId;
					setReportSelectFalse();
					mListrReportCode.clear();
					mDialogReport.show();
				}
			});

		}
	}

	/**
	 * Neutral badge style applied before any status styling, so a recycled row keeps nothing from
	 * its previous status.
	 */
	private void resetdirectSeedingStatus(TextView tvDirectSeedingStatus) {
		tvDirectSeedingStatus.setBackgroundResource(R.drawable.shape_direct_seeding_bg);
		tvDirectSeedingStatus.setTextColor(Color.parseColor("#b3b3b3"));
		tvDirectSeedingStatus.setCompoundDrawables(null, null, null, null);
	}

	/**
	 * 设置正在直播等状态和对应的背景色和图片,颜色,图片显示在文字两侧
	 */
	@SuppressWarnings("deprecation")
	private void setdirectSeedingStatus(TextView tvDirectSeedingStatus, String liveStatus) {
		if (liveStatus != null) {
			// 直播状态 0预告 1正在直播 2回看
			if ("0".equals(liveStatus)) {
				Drawable rightPlayIcon = null;
				Drawable leftPlayIcon = null;
				if (android.os.Build.VERSION.SDK_INT >= 21) {
					rightPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_trailer, null);
					leftPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_play_trailer, null);
				} else {
					rightPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_trailer);
					leftPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_play_trailer);
				}
				rightPlayIcon.setBounds(0, 0, rightPlayIcon.getMinimumWidth(), rightPlayIcon.getMinimumHeight());
				leftPlayIcon.setBounds(0, 0, leftPlayIcon.getMinimumWidth(), leftPlayIcon.getMinimumHeight());
				tvDirectSeedingStatus.setCompoundDrawables(leftPlayIcon, null, rightPlayIcon, null);
				tvDirectSeedingStatus.setBackgroundResource(R.drawable.shape_direct_seeding_press_video);
				tvDirectSeedingStatus.setCompoundDrawablePadding(12);
				tvDirectSeedingStatus.setTextColor(Color.parseColor("#01c1f1"));
			} else if ("1".equals(liveStatus)) {
				Drawable rightPlayIcon = null;
				Drawable leftPlayIcon = null;
				if (android.os.Build.VERSION.SDK_INT >= 21) {
					rightPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_now, null);
					leftPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_play_now, null);
				} else {
					rightPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_now);
					leftPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_play_now);
				}
				rightPlayIcon.setBounds(0, 0, rightPlayIcon.getMinimumWidth(), rightPlayIcon.getMinimumHeight());
				leftPlayIcon.setBounds(0, 0, leftPlayIcon.getMinimumWidth(), leftPlayIcon.getMinimumHeight());
				tvDirectSeedingStatus.setCompoundDrawables(leftPlayIcon, null, rightPlayIcon, null);
				tvDirectSeedingStatus.setBackgroundResource(R.drawable.shape_direct_seeding_press_video);
				tvDirectSeedingStatus.setCompoundDrawablePadding(12);
				tvDirectSeedingStatus.setTextColor(Color.parseColor("#d70908"));
			} else if ("2".equals(liveStatus)) {
				Drawable rightPlayIcon = null;
				Drawable leftPlayIcon = null;
				if (android.os.Build.VERSION.SDK_INT >= 21) {
					rightPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_lookback, null);
					leftPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_play_lookback, null);
				} else {
					rightPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_lookback);
					leftPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_play_lookback);
				}
				rightPlayIcon.setBounds(0, 0, rightPlayIcon.getMinimumWidth(), rightPlayIcon.getMinimumHeight());
				leftPlayIcon.setBounds(0, 0, leftPlayIcon.getMinimumWidth(), leftPlayIcon.getMinimumHeight());
				tvDirectSeedingStatus.setCompoundDrawables(leftPlayIcon, null, rightPlayIcon, null);
				tvDirectSeedingStatus.setBackgroundResource(R.drawable.shape_direct_seeding_press_video);
				tvDirectSeedingStatus.setCompoundDrawablePadding(12);
				tvDirectSeedingStatus.setTextColor(Color.parseColor("#999999"));
			}
		}
	}

	/**
	 * 设置正在直播等状态和对应的背景色和图片,颜色,图片显示在文字两侧
	 * 和普通直播回看区分开
	 */
	@SuppressWarnings("deprecation")
	private void setdirectSeedingStatusVideo(TextView tvDirectSeedingStatus, String liveStatus) {
		if (liveStatus != null) {
			// 直播状态 0预告 1正在直播 2回看
			if ("0".equals(liveStatus)) {
				Drawable rightPlayIcon = null;
				Drawable leftPlayIcon = null;
				if (android.os.Build.VERSION.SDK_INT >= 21) {
					rightPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_trailer, null);
					leftPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_play_trailer, null);
				} else {
					rightPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_trailer);
					leftPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_play_trailer);
				}
				rightPlayIcon.setBounds(0, 0, rightPlayIcon.getMinimumWidth(), rightPlayIcon.getMinimumHeight());
				leftPlayIcon.setBounds(0, 0, leftPlayIcon.getMinimumWidth(), leftPlayIcon.getMinimumHeight());
				tvDirectSeedingStatus.setCompoundDrawables(leftPlayIcon, null, rightPlayIcon, null);
				tvDirectSeedingStatus.setBackgroundResource(R.drawable.shape_direct_seeding_press_video);
				tvDirectSeedingStatus.setCompoundDrawablePadding(12);
				tvDirectSeedingStatus.setTextColor(Color.parseColor("#01c1f1"));
			} else if ("1".equals(liveStatus)) {
				Drawable rightPlayIcon = null;
				Drawable leftPlayIcon = null;
				if (android.os.Build.VERSION.SDK_INT >= 21) {
					rightPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_now, null);
					leftPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_play_now, null);
				} else {
					rightPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_now);
					leftPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_play_now);
				}
				rightPlayIcon.setBounds(0, 0, rightPlayIcon.getMinimumWidth(), rightPlayIcon.getMinimumHeight());
				leftPlayIcon.setBounds(0, 0, leftPlayIcon.getMinimumWidth(), leftPlayIcon.getMinimumHeight());
				tvDirectSeedingStatus.setCompoundDrawables(leftPlayIcon, null, rightPlayIcon, null);
				tvDirectSeedingStatus.setBackgroundResource(R.drawable.shape_direct_seeding_press_video);
				tvDirectSeedingStatus.setCompoundDrawablePadding(12);
				tvDirectSeedingStatus.setTextColor(Color.parseColor("#d70908"));
			} else if ("2".equals(liveStatus)) {
				Drawable rightPlayIcon = null;
				Drawable leftPlayIcon = null;
				if (android.os.Build.VERSION.SDK_INT >= 21) {
					rightPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_lookback, null);
					leftPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_play_lookback, null);
				} else {
					rightPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_lookback);
					leftPlayIcon = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_play_lookback);
				}
				rightPlayIcon.setBounds(0, 0, rightPlayIcon.getMinimumWidth(), rightPlayIcon.getMinimumHeight());
				leftPlayIcon.setBounds(0, 0, leftPlayIcon.getMinimumWidth(), leftPlayIcon.getMinimumHeight());
				tvDirectSeedingStatus.setCompoundDrawables(leftPlayIcon, null, rightPlayIcon, null);
				tvDirectSeedingStatus.setBackgroundResource(R.drawable.shape_direct_seeding_press_video);
				tvDirectSeedingStatus.setCompoundDrawablePadding(12);
				tvDirectSeedingStatus.setTextColor(Color.parseColor("#999999"));
			}
		}
	}

	@Override
	public void settinglldaynighmode() {

	}
}
