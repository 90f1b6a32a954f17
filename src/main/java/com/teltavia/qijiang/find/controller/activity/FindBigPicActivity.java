/*
 * Shows the pictures passed in the launching Intent as a swipeable full-screen gallery with a
 * caption per page, plus a bottom bar for commenting, collecting, sharing and reporting the same
 * item. onCreate normalises each picture URL into mPicUrls and each caption into mPicDescriptions,
 * which are parallel lists indexed by page. getIntentParams then builds one page per URL, and
 * initControls wires the listeners and the report dialog. Requests are posted with xUtils and
 * their answers come back to the inner CallBack, which branches on an integer flag to update the
 * collect icon, reply count, report dialog or comment panel. mIndexStart holds the visible page
 * and is read by the save, QR-scan and caption code. Camera, gallery and location-picker results
 * arrive in onActivityResult and fill mCamerPath and the place text, which the comment upload
 * reads.
 */
package com.teltavia.qijiang.find.controller.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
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
import android.text.SpannableString;
import android.text.Spanned;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.longclickvertifyqrcomponent.VertifyQrCodeTools;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.MyLocationActivity;
import com.teltavia.qijiang.activity.NewCommentActivity;
import com.teltavia.qijiang.activity.ShareDialog;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.adapter.ViewPagerAdapter;
import com.teltavia.qijiang.common.VisitRecord;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.CollectedDataClass;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.dataclass.InfomationDetailDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.ShareDialogBean;
import com.teltavia.qijiang.dataclass.ShareLogDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.find.dataclass.FindListPicDataClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.RequestDataAndGetNoteMsg;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.ScannerUtils;
import com.teltavia.qijiang.util.UploadAliYunForCommentUtil;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.view.MyViewPager;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FindBigPicActivity extends BaseActivity implements View.OnClickListener {
	private MyViewPager mVpBigPic;
	/**
	 * mAdvPics, mPicUrls and mPicDescriptions are parallel lists: index i in each belongs to
	 * ViewPager page i, so every page must add to all three.
	 */
	private List<View> mAdvPics = new ArrayList<View>();
	private List<String> mPicUrls = new ArrayList<String>();
	private List<String> mPicDescriptions = new ArrayList<String>();
	private ViewPagerAdapter mBigPicAdpter;
	/**
	 * Index of the page on screen. It starts from the indexStart extra and is updated by
	 * GuidePageChangeListener; saving, QR scanning and the caption all read it.
	 */
	private int mIndexStart = 0;
	private int decesLength = 0;
	private  @ID("tvTitle_titlelayout") TextView mTvTitle;
	private Button btreportsubmit ;
	private String platform;
	
	private  @ID("tv_right") TextView tv_right;
	private  @ID("icon_messagecoumnet1") ImageView icon_messagecoumnet1;
	private  @ID("ivcollect") ImageView ivcollect;
	private ImageView ivcollectpop;
	private ImageView ivpopzan;
	private  @ID("ivcommentshare") ImageView ivcommentshare;
	private  @ID("rlcomments") RelativeLayout rlcomments;
	private  @ID("tvplaceposition") TextView tvplaceposition;
	private  @ID("tvlistcommont") TextView tvlistcommont;
	private  @ID("llplaceposition") LinearLayout llplaceposition;
	private @ID("lldellocation") LinearLayout lldellocation;
	private DialogView mDialogReport;
	private RelativeLayout rlclosedialog;
	private RelativeLayout rladvertisement;
	private RelativeLayout rlrepeat;
	private RelativeLayout rlobsolete;
	private RelativeLayout rlTypos;
	private RelativeLayout rlObscene;
	private RelativeLayout rlTitleexaggeration;
	private RelativeLayout rlErropointview;
	private RelativeLayout rlopposedfact;
	private @ID("comments_parent") LinearLayout comments_parent;
	private @ID("tvreplyCount") TextView tvreplyCount;
	private @ID("ivlocation") ImageView ivlocation;
	private @ID("rlbigpicturebar") RelativeLayout rlbigpicturebar;
	private @ID("llnewdetaillayout") LinearLayout llnewdetaillayout;
	private @ID("flnewdetaillayout") FrameLayout flnewdetaillayout;
	private @ID("flCommentShow") FrameLayout flCommentShow;
	private @ID("svNewDetail") ScrollView svNewDetail;
	private @ID("lleditcontent") LinearLayout lleditcontent;
	private @ID("btsendcomment") Button btsendcomment;
	private @ID("etinputcommont") EditText etinputcommont;
	private @ID("cbwhetheranonymous") CheckBox cbwhetheranonymous;

	private @ID("llParentView") LinearLayout llParentView;
	private @ID("llwritecomment") LinearLayout llwritecomment;
	private @ID("rlcommentview") RelativeLayout rlcommentview;
	private @ID("tvcommentcancel") TextView tvcommentcancel;

	private @ID("ivCommentCamera") ImageView ivCommentCamera;
	private @ID("ivCommentGallery") ImageView ivCommentGallery;
	private @ID("llAddCommentShowPic") LinearLayout llAddCommentShowPic;
	private @ID("ivAddCommentPic") ImageView ivAddCommentPic;
	private @ID("tvDeleteCommentPic") TextView tvDeleteCommentPic;
	private @ID("llAddCommentPic") LinearLayout llAddCommentPic;
	private @ID("tvSavePicture") TextView tvSavePicture;
	private NewListItemDataClass.NewListInfo mNewListInfo;
	private ArrayList<FindListPicDataClass> findListPicDataInfo;
	private View mReportView;
	private String title;
	private @ID("tvDescriptions") TextView tvDescriptions;
	private @ID("llDescriptions") LinearLayout llDescriptions;

	private String newsid;
	
	private @ID("lldescrible") LinearLayout lldescrible;
	/**
	 * 举报类型代码
	 * 01广告02过期；03重复04错别字符05令人不悦06标题夸张07错误点评08考虑不周全
	 */
	private ArrayList<String> mListrReportCode;
	
	
	/**
	 * Request code for the login screen opened from the collect button. onActivityResult has no
	 * case for it, so it falls through to default there.
	 */
	private static final int CAMER_REQUEST_CODE = 103;
	private  @ID("comment_bg") RelativeLayout comment_bg;
	private @ID("comment_line") View comment_line;
	private String columnsId;
	private ArrayList<String> mListLocation;
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	private LocationClientOption option;
	private UserClass user;
	private String sessionId = "";
	private String token = "";
	/**
	 * Local collect state, "0" when collected and "1" when not. It is sent as the type of the next
	 * collect request and is rewritten by the flag 4 and flag 8 responses.
	 */
	private String typecollect;

	/**
	 * Set by a successful comment post and cleared by the next detail response, which then opens
	 * the comment list.
	 */
	private boolean isCommentSuccess = false;

	/**
	 * 拍照或选择的评论图片路径
	 */
	private String mCamerPath;
	/**
	 * Paths returned by the gallery picker. Only the first entry is used, copied into mCamerPath.
	 */
	private ArrayList<String> mListPictureAdd;
	private String uploadPictureStr;
	private static final int CHOOSEPICTURE= 1008;
	
	private int position;
	
	private static final int TAKE_PICTURE = 0;
	private static final int GETLOCATION = 1000;
	private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 100;
	private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE_SAVE = 101;
	private static final int ACCESS_COARSE_LOCATION_CODE = 104;
	private  @ID("tvpraiseCount") TextView tvpraiseCount;
	private String savedetail;
	private String fromActivtiy;
	private String informationId;
	private String[] strImageDecesArray;
	private String strImage;
	private String strImagedescs;
	private Date intoDate;

	/**
	 * Share callbacks: a finished share logs it with shareLog(mNewListInfo.id), so mNewListInfo
	 * must be non-null by then. Every outcome shows a toast.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA media) {
		}

		@Override
		public void onResult(SHARE_MEDIA media) {
			shareLog(mNewListInfo.id);
			// The favourite target is reported as "collected" and every other platform as
			// "shared".
			if (media.name().equals("WEIXIN_FAVORITE")) {
				Toast.makeText(FindBigPicActivity.this, media + " 收藏成功啦", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(FindBigPicActivity.this, media + " 分享成功啦", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onError(SHARE_MEDIA media, Throwable t) {
			Toast.makeText(FindBigPicActivity.this, media + " 分享失败啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA media) {
			Toast.makeText(FindBigPicActivity.this, media + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big_pic1);
		comment_bg.setBackgroundColor(999999);
		comment_line.setBackgroundColor(999999);
		icon_messagecoumnet1.setImageResource(R.drawable.icon_messagecoumnet1);
		ivcollect.setImageResource(R.drawable.ico_collection1);
		llParentView.setOnClickListener(this);
		ivcommentshare.setImageResource(R.drawable.iconc_sharecomunent1);
		// The informationId extra is only a fallback: initControls overwrites it when the
		// newscontent extra is present.
		informationId = getIntent().getStringExtra("informationId");
		mIndexStart = getIntent().getIntExtra("indexStart", 0);
		strImage = getIntent().getStringExtra("strImage");
		fromActivtiy = getIntent().getStringExtra("fromActivtiy");
		strImagedescs = getIntent().getStringExtra("strImagedescs");
		// List of picture records (picUrl, descs) behind the gallery. When it is null or empty, no
		// pages are built and the ViewPager stays unset.
		findListPicDataInfo = (ArrayList<FindListPicDataClass>) getIntent().getSerializableExtra("findbigpicture");
		tvDescriptions.setMovementMethod(new ScrollingMovementMethod());
		mListrReportCode = new ArrayList<String>();
		String type = getIntent().getStringExtra("fromActivtiy");
		if (findListPicDataInfo != null&&findListPicDataInfo.size()>0) {
			for (int i=0;i<findListPicDataInfo.size();i++) {
				// Pictures from the topic list keep their URL unchanged. Every other source has a
				// trailing "_suffix" removed from the file name to reach the full-size image.
				if("topiclistadapter".equals(type)){
					mPicUrls.add(findListPicDataInfo.get(i).picUrl);
				}else {
					String s = "";
					// The URL is kept as is when it is empty, has no "_" or ".", or has its last
					// "_" after its last ".". For example "a/b.c_d" has nothing between "_" and an
					// extension to strip.
					if (TextUtils.isEmpty(findListPicDataInfo.get(i).picUrl)||findListPicDataInfo.get(i).picUrl.lastIndexOf("_")==-1||findListPicDataInfo.get(i).picUrl.lastIndexOf(".")==-1||findListPicDataInfo.get(i).picUrl.lastIndexOf("_")>=findListPicDataInfo.get(i).picUrl.lastIndexOf(".")) {
						s=findListPicDataInfo.get(i).picUrl;
					}else {
						// Only the first comma-separated entry is used. For "p/x_1.jpg,p/y_2.jpg"
						// the first entry is "p/x_1.jpg".
						String[] strArray = findListPicDataInfo.get(i).picUrl.split(",");
						if (strArray==null||strArray.length<=0) {
							s="";
						}else if (strArray[0].lastIndexOf("_")==-1||strArray[0].lastIndexOf(".")==-1||strArray[0].lastIndexOf("_")>=strArray[0].lastIndexOf(".")) {
							s=strArray[0];
						}else {
							// Cuts from the last "_" up to, but not including, the last ".".
							// "p/x_200.jpg" gives "p/x" + ".jpg" = "p/x.jpg".
							String one = strArray[0].substring(0,strArray[0].lastIndexOf("_"));
							String two = strArray[0].substring(strArray[0].lastIndexOf("."),strArray[0].length());
							s=one+two ;
						}

					}
					mPicUrls.add(s);
				}
				// Captions are added for every entry, so a caption index always matches its page
				// index.
				mPicDescriptions.add(findListPicDataInfo.get(i).descs);
			}
			// Runs before initControls, so title has not yet been read from the newscontent extra.
			// The first caption therefore takes the description-only branch in getIntentParams.
			getIntentParams();
		}
		initControls();
		// Loads the stored session and token before any request below sends them.
		getSessionIdAndToken();
		// Readily-shot pictures get a translucent caption background and no detail request here.
		// onResume still calls getBusinessDetail, so other sources send that request twice on
		// first start.
		if (!TextUtils.isEmpty(fromActivtiy)&&fromActivtiy.equals("readilyshoot")) {
			lldescrible.setBackgroundColor(Color.parseColor("#88000000"));
		}else {
			getBusinessDetail();
		}


		//点击图集查看详情记录
		intoDate = new Date();
		// Opens the visit record with a null end time. onDestroy sends the same intoDate together
		// with the leaving time.
		VisitRecord.visitIntoDetailRecord(FindBigPicActivity.this, mNewListInfo, intoDate, null);

	}
	@Override
	protected void onResume() {
		super.onResume();

		// Re-enables sending in case the activity was left while an upload had disabled the
		// button, then refreshes the reply count and collect state.
		btsendcomment.setEnabled(true);
		getBusinessDetail();
	}


	/**
	 * Reads the user row with id 1. If the lookup throws, including a null row being dereferenced,
	 * the catch leaves sessionId and token at their initial empty strings.
	 */
	private void getSessionIdAndToken() {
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
	 * Wires the comment panel, the bottom bar and the report dialog, and reads the item record and
	 * display options from the Intent. It expects getIntent().getExtras() to be non-null.
	 */
	protected void initControls() {
		mListPictureAdd = new ArrayList<String>();
		position= getIntent().getIntExtra("position",0);
		ivCommentCamera.setOnClickListener(this);
		ivCommentGallery.setOnClickListener(this);
		tvDeleteCommentPic.setOnClickListener(this);
		llAddCommentPic.setVisibility(View.VISIBLE);
		tvSavePicture.setOnClickListener(this);
		
		comments_parent.setVisibility(View.GONE);
		findViewById(R.id.btnLeft_titlelayout).setVisibility(View.GONE);
		// Source of newsid, title and informationId. getBusinessDetail tolerates a null record,
		// but the share, collect, report and comment paths read its fields directly and need it
		// set.
		mNewListInfo = (NewListItemDataClass.NewListInfo) getIntent().getExtras().getSerializable("newscontent");
		if (mNewListInfo != null) {
			newsid = mNewListInfo.id;
			title = mNewListInfo.title;
			informationId = mNewListInfo.informationId;
		}

		columnsId = getIntent().getStringExtra("columnsId");
		mListLocation = new ArrayList<String>();
		// The client is created and configured here but only started when the place row is tapped.
		// Its fixes go to myListener.
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);
		initLocation();
		typeclass = getIntent().getStringExtra("typeclass");
		savedetail = getIntent().getStringExtra("savedetail");
		// Any typeclass other than "0", including a missing one, hides tv_right and puts an
		// ellipse image in its text through an ImageSpan over the four characters of "icon". "0"
		// makes the comment bar INVISIBLE, so it keeps its space.
		if(!"0".equals(typeclass)){
			tv_right.setVisibility(View.GONE);
			tv_right.setText("");
			String content = "icon";
			// 创建背景图片
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_ellipse);
			ImageSpan imageSpan = new ImageSpan(this, bitmap);
			SpannableString spannableString = new SpannableString(content);
			spannableString.setSpan(imageSpan, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_right.setText(spannableString);
		}else {
			comments_parent.setVisibility(View.INVISIBLE);
		}

		// Only a savedetail of "00" shows the save-picture action.
		if ("00".equals(savedetail)) {
			tvSavePicture.setVisibility(View.VISIBLE);
		}else {
			tvSavePicture.setVisibility(View.INVISIBLE);
		}

		tv_right.setOnClickListener(this);
		tvcommentcancel.setOnClickListener(this);
		ivcommentshare.setOnClickListener(this);
		ivcollect.setOnClickListener(this);
		llwritecomment.setOnClickListener(this);
		rlcommentview.setOnClickListener(this);
		// Setting even a null listener makes the view clickable, so taps inside the edit area are
		// consumed there instead of reaching rlcommentview, whose handler closes the panel.
		lleditcontent.setOnClickListener(null);
		btsendcomment.setOnClickListener(this);
		flCommentShow.setOnClickListener(this);
		lldellocation.setOnClickListener(this);
		llplaceposition.setOnClickListener(this);
		etinputcommont.setFocusable(true);
		etinputcommont.setFocusableInTouchMode(true);
		etinputcommont.requestFocus();
		
		// The report view is inflated once and kept. Its eight reason rows toggle codes in
		// mListrReportCode, and btreportsubmit sends them.
		mReportView = LayoutInflater.from(mContext).inflate(R.layout.item_report_view, null);   
		mDialogReport = new DialogView(mContext, mReportView);
		rlclosedialog = (RelativeLayout) mReportView.findViewById(R.id.rlclosedialog);
		rlclosedialog.setOnClickListener(this);
		
		/**
		 * 举报的事件处理
		 */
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
		
		btreportsubmit= (Button) mReportView.findViewById(R.id.btreportsubmit);
		btreportsubmit.setOnClickListener(this);
		// Pictures opened from readily-shot or news-detail screens hide the whole bottom action
		// bar.
		if ((!TextUtils.isEmpty(fromActivtiy)&&fromActivtiy.equals("readilyshoot"))||(!TextUtils.isEmpty(fromActivtiy)&&fromActivtiy.equals("newdetail"))) {
			rlbigpicturebar.setVisibility(View.GONE);
		}

	}

	/**
	 * Sets the page counter and first caption, then builds one page per URL and shows page
	 * mIndexStart. mIndexStart must be a valid index into both lists, because only
	 * Resources.NotFoundException is caught here.
	 */
	private void getIntentParams() {
		try {
			if (mPicUrls != null) {
				// Counter is one-based: indexStart 2 with five pictures shows "3/5".
				mTvTitle.setText((mIndexStart + 1) + "/" + mPicUrls.size());
				if ("".equals(title)) {
					title = "";
				}

				// With a title, and a source other than the find list, the caption is the title in
				// large text followed by a line break and the description.
				if ((!TextUtils.isEmpty(title)) && (TextUtils.isEmpty(fromActivtiy) || !fromActivtiy.equals("findlistadapter"))) {
					tvDescriptions.setText(Html.fromHtml("<font size='40'>" + " <big>" +
							title + "</big>" + "<br/>" + "</font>" +
							"<font size='15'>"+ BaseTools.getInstance().getStringWrap(mPicDescriptions.get(mIndexStart)) + "</font>"));
				} else {
					// A description equal to the literal string "null" is treated as no caption.
					if(mPicDescriptions.get(mIndexStart).equals("null")){
						tvDescriptions.setText("");
					}else {

						tvDescriptions.setText(Html.fromHtml("<font size='15'>"+ BaseTools.getInstance().getStringWrap(mPicDescriptions.get(mIndexStart)) + "</font>"));
					}
				}
				// The caption block is hidden only when both the title and this page's description
				// are empty.
				if (TextUtils.isEmpty(title)&&TextUtils.isEmpty(mPicDescriptions.get(mIndexStart))) {
					llDescriptions.setVisibility(View.GONE);
				}
			}

			mVpBigPic = (MyViewPager) findViewById(R.id.viewpagerCompanyIntroduce);
			mVpBigPic.setOnClickListener(this);
			mVpBigPic.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.describeviewpager));

			// A page is inflated for every URL, even an empty one, so page indices stay aligned
			// with the URL and caption lists. Empty URLs get no image and no listeners.
			for (int i = 0; i < mPicUrls.size(); i++) {
				View convertView = View.inflate(this, R.layout.big_pic_loading, null);
				final ImageView ivBigPic = (ImageView) convertView.findViewById(R.id.iv_big_pic_loading);
				ProgressBar pb = (ProgressBar) convertView.findViewById(R.id.probar_big_pic_loading);

				pb.setVisibility(View.GONE);

				mAdvPics.add(convertView);
				String url = mPicUrls.get(i);
				url = url.replace("\\", "");
				if (!TextUtils.isEmpty(url)) {
					ivBigPic.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							// Scans the picture of the page on screen, not the loop's url, for a
							// QR code. A result of type 2 is a link and opens in the in-app web
							// view.
							VertifyQrCodeTools.getInstance().setClickListener(new VertifyQrCodeTools.QrVerfityDialogClickListener() {
								@Override
								public void confirmClick(int DialogClickType, String clickStr) {
									// 识别结果为链接时打开网页
									if (DialogClickType == 2){
										WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
										webViewIntentParam.setHideBottom(true);
										webViewIntentParam.setHideTopMore(true);
										webViewIntentParam.setHideTop(false);
										webViewIntentParam.setTitleTop("二维码跳转页面");
										IntentManager.intentToX5WebView(mContext,webViewIntentParam, IntentManager.setInfoUrl(clickStr));
									}
								}
								@Override
								public void cancelClick() {
								}
							}).vertifyQrCode(mContext,mPicUrls.get(mIndexStart));
							// Returning false leaves the long press unconsumed, so the release can
							// still deliver a click to the close handler below unless
							// isRespondClick is false.
							return false;
						}
					});
					// Images load only when the stored no-picture setting is 0. Otherwise, or if
					// reading the setting throws, the page stays blank.
					int isNoPic = 0;
					try {
						isNoPic = new SettingDao(mContext).queryForId(1).getIsNoPic();

						if (isNoPic==0){
							GlideImageLoader.getInstance().loadImage(url,ivBigPic);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					ivBigPic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A stored isRespondClick of false swallows exactly one tap: it is
							// reset to true and the activity stays open. Otherwise the tap closes
							// the gallery with a scale-and-fade animation.
							if ((Boolean) SPreferencesmyy.getData(mContext, "isRespondClick", true)) {
							} else {
								SPreferencesmyy.setData(mContext, "isRespondClick", true);
								return;
							}
							overridePendingTransition(R.anim.my_scale_action_close, R.anim.my_alpha_action_close);

							FindBigPicActivity.this.finish();
						}
					});
				}
			}
			// The adapter gets the finished page list, and the listener is attached before the
			// jump to the starting page.
			mBigPicAdpter = new ViewPagerAdapter(mAdvPics);
			mVpBigPic.setAdapter(mBigPicAdpter);
			mVpBigPic.setOnPageChangeListener(new GuidePageChangeListener());
			mVpBigPic.setCurrentItem(mIndexStart);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
	
	private String typeclass;
	/**
	 * Starts the system camera to write a JPEG at external storage "/myimage/<current
	 * millis>.jpg". The path is kept in mCamerPath so onActivityResult can preview it and the
	 * comment upload can send it.
	 */
	public void takePhoto() {
		//利用系统自带的相机应用:拍照
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		mCamerPath= Environment.getExternalStorageDirectory()
				+ "/myimage/"
				+ System.currentTimeMillis()
				+ ".jpg";
		File file=new File(mCamerPath);
		Uri uri;
		// A missing file gets its parent folders created. An existing file at that name is deleted
		// so the camera writes a new one.
		if(!file.exists()){
			file.getParentFile().mkdirs();
		}else{
			if(file.exists()){
				file.delete();
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			ContentValues contentValues = new ContentValues(1);
			contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
			uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
		// The result comes back with TAKE_PICTURE. A cancelled shot clears mCamerPath there.
		mContext.startActivityForResult(intent, TAKE_PICTURE);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// A tap on the root layout closes the gallery.
			case R.id.llParentView:
				mContext.finish();
				break;
			case R.id.tvSavePicture:
				// After confirmation and storage permission, the picture on the current page is
				// saved. Denying permission does nothing, because both failure callbacks are
				// empty.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage("是否保存图片到相册");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
							@Override
							public void callBackSuccess() {
								// Target folder is "<external
								// storage>/<Configs.APPSAVEADDRESS>/image".
								String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
										Configs.APPSAVEADDRESS + "/image";
								RequestDataAndGetNoteMsg.getInstance().saveImageToGallery(FindBigPicActivity.this, mPicUrls.get(mIndexStart), savePath,new GetDataFromServerCallBackInterface() {
									@Override
									public void success(String result, DataClass dataClass) {
										showToast("保存图片成功");
									}

									@Override
									public void error(String result) {
										showToast("保存图片失败");
									}

									@Override
									public void finish() {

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
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				});
				builder.create().show();
				break;
			// Drops the attached comment picture, so the next upload sends no image.
			case R.id.tvDeleteCommentPic:
				uploadPictureStr = "";
				mCamerPath="";
				ivAddCommentPic.setImageResource(0);
				llAddCommentShowPic.setVisibility(View.GONE);
				break;
			case R.id.ivCommentGallery:
				BaseTools.getInstance().closeKeyBoard(v);
				// Opens the local picker limited to one picture. The result returns with
				// CHOOSEPICTURE.
				PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
					@Override
					public void callBackSuccess() {
						Intent intent = new Intent(FindBigPicActivity.this, ReadLocalFindImageActivity.class);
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
			case R.id.ivCommentCamera:
				BaseTools.getInstance().closeKeyBoard(v);
				// Camera permission is asked first and storage second. takePhoto runs only when
				// both are granted.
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
			case R.id.lldellocation:
				// Restores the placeholder text, which the send handler and onActivityResult treat
				// as no location.
				tvplaceposition.setText("点击获取位置");
				lldellocation.setVisibility(View.GONE);
				ivlocation.setBackground(getResources().getDrawable(R.drawable.location_bg));
				break;
			case R.id.ivcommentshare:

				ShareDialogBean shareDialogBean = new ShareDialogBean();
				String shareImageUrl = Configs.shareImageUrl;
				// Shares the first comma-separated image of the item, so "a.jpg,b.jpg" shares
				// "a.jpg". Without images, the default Configs.shareImageUrl is used.
				if (!TextUtils.isEmpty(mNewListInfo.images)){
					String[] split = mNewListInfo.images.split(",");
					shareImageUrl = split[0];
				}

				shareDialogBean.shareUrl = mNewListInfo.shareUrl;
				shareDialogBean.shareImgUrl = shareImageUrl;
				shareDialogBean.shareTitle = mNewListInfo.title;
				shareDialogBean.shareContext = mNewListInfo.synopsis;
				shareDialogBean.newsId = mNewListInfo.id;
				shareDialogBean.informationId = mNewListInfo.informationId;
				BaseTools.getInstance().openShareDialog(FindBigPicActivity.this,null
						,null,shareDialogBean,null,0,null
						, new ShareDialog.OnBottomItemCallBcak() {
							@Override
							public void bottomitem(boolean isChecnk) {

							}
						});






				break;
			case R.id.ivcollect:
				// Collecting needs a token. Without one the login screen opens and nothing is
				// sent.
				if (TextUtils.isEmpty(token)) {
					showToast("请登录后收藏");
					Intent intent = new Intent(mContext,LoginActivity.class);
					startActivityForResult(intent,CAMER_REQUEST_CODE);
					return;
				}
				// Sends the current typecollect. The flag 4 response then updates ivcollect and
				// typecollect.
				getDataCollect(title, newsid, ivcollect,columnsId);
				break;
			case R.id.llcollect:
				if (TextUtils.isEmpty(token)) {
					showToast("请登录后收藏");
					Intent loginIntent = new Intent(mContext,LoginActivity.class);
					startActivityForResult(loginIntent,CAMER_REQUEST_CODE);
					return;
				}
				getDataCollect(title, newsid, ivcollectpop,columnsId);
				break;
			case R.id.tv_right:
				// The more-menu opens the share dialog with four extra labelled options besides
				// the share targets.
				String[] strings = {"无图模式","夜间模式","字体设置","举报"};
				ShareDialogBean shareDialogBean1 = new ShareDialogBean();
				String shareImageUrl1 = Configs.shareImageUrl;
				if (!TextUtils.isEmpty(mNewListInfo.images)){
					String[] split = mNewListInfo.images.split(",");
					shareImageUrl1 = split[0];
				}
				shareDialogBean1.shareUrl = mNewListInfo.shareUrl;
				shareDialogBean1.shareImgUrl = shareImageUrl1;
				shareDialogBean1.shareTitle = mNewListInfo.title;
				shareDialogBean1.shareContext = mNewListInfo.synopsis;
				shareDialogBean1.newsId = mNewListInfo.id;
				shareDialogBean1.informationId = mNewListInfo.informationId;

				BaseTools.getInstance().openShareDialog(FindBigPicActivity.this,null
						,strings,shareDialogBean1,null,0,null
						, new ShareDialog.OnBottomItemCallBcak() {
							@Override
							public void bottomitem(boolean isChecnk) {

							}
						});
				break;
			// Opens the comment list for this item, passing the record and column id.
			case R.id.flCommentShow:
				Intent intent3 = new Intent(mContext, NewCommentActivity.class);
				Bundle bundle3 = new Bundle();
				bundle3.putSerializable("newscontent", mNewListInfo);
				intent3.putExtras(bundle3);
				intent3.putExtra("columnsId", columnsId);
				mContext.startActivity(intent3);
				break;
			case R.id.llplaceposition:
				// Locating starts only if the user has authorised location in preferences. The old
				// POI list is cleared first so names from a previous fix do not pile up.
				if ((Boolean) SPreferencesmyy.getData(mContext, Configs.LOCATION_AUTHORIZE, false)) {
					mListLocation.clear();
					mLocationClient.start();
				}else {
					Toast.makeText(mContext, R.string.toast_please_open_location,Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tvcommentcancel:
				// Cancelling discards any attached picture and typed state, hides the panel and
				// keyboard, and re-enables the more button.
				BaseTools.getInstance().clearCommentData(uploadPictureStr, mCamerPath, ivAddCommentPic, llAddCommentShowPic);
				uploadPictureStr = "";
				mCamerPath = "";
				rlcommentview.setVisibility(View.GONE);
				Animation animbottomout = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.push_up_out);
				rlcommentview.setAnimation(animbottomout);
				InputMethodManager imm0 = (InputMethodManager) FindBigPicActivity.this.getSystemService(INPUT_METHOD_SERVICE);// 显示或者隐藏输入法
				imm0.hideSoftInputFromWindow(etinputcommont.getWindowToken(), 0);
				tv_right.setEnabled(true);
				tv_right.setClickable(true);
				break;
			case R.id.llwritecomment:
				//未登录时先去登录
				UserDao userDao = new UserDao(mContext);
				UserClass uc = userDao.queryForId(1);
				if (uc!=null&&TextUtils.isEmpty(uc.getToken())){
					BaseTools.getInstance().showToast(mContext,"请登录后评论");
					Configs.gotoLogin(mContext);
					return;
				}

				// Empty reply targets make the comment a top-level comment, not a reply.
				replyId = "";
				passiveReplyName = "";
				passiveReplyId = "";
				rlcommentview.setVisibility(View.VISIBLE);
				// The anonymous option is hidden when no token was loaded at start.
				if (TextUtils.isEmpty(token)) {
					cbwhetheranonymous.setVisibility(View.GONE);
				}else {
					cbwhetheranonymous.setVisibility(View.VISIBLE);
				}
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				Animation animbottomIn = AnimationUtils.loadAnimation(this,
						R.anim.push_up_in);
				rlcommentview.setAnimation(animbottomIn);
				// The more button stays disabled while the panel is open. It is re-enabled on
				// cancel, on tapping outside, and in CallBack.onFinished.
				tv_right.setEnabled(false);
				break;
			case R.id.btsendcomment:
				// Content that is blank after trimming is rejected and the field is cleared.
				if (TextUtils.isEmpty(etinputcommont.getText().toString().trim())) {
					showToast("请输入评论内容");
					etinputcommont.setText("");
					return;
				}

				try {
					// The placeholder text means no location was chosen, so an empty place is
					// sent.
					if (!TextUtils.isEmpty(tvplaceposition.getText().toString()) && tvplaceposition.getText().toString().equals("点击获取位置")) {
						location = "";
					}else {
						location = tvplaceposition.getText().toString();
					}

					String anonymousStr = "false";
					if (cbwhetheranonymous.isChecked()) {
						anonymousStr = "true";
					}else {
						anonymousStr = "false";
					}

					// Disabled to stop double submission. CallBack.onFinished and onResume turn it
					// back on.
					btsendcomment.setEnabled(false);
					// Uploads the optional picture at mCamerPath together with the comment fields.
					// The server answer goes to CallBack flag 7.
					UploadAliYunForCommentUtil.INSTANCE.uploadAliYunSingle(FindBigPicActivity.this, mCamerPath,
							mNewListInfo, location,
							replyId, passiveReplyName,passiveReplyId,
							etinputcommont.getText().toString().trim(), anonymousStr,columnsId,
							new CallBack(7, null, null, null));

				} catch (Exception e) {

					e.printStackTrace();
				}
				break;
			case R.id.rlcommentview:
				// A tap on the dimmed area around the editor closes it like cancel and discards
				// the attached picture.
				if (rlcommentview.isShown()) {
					BaseTools.getInstance().clearCommentData(uploadPictureStr, mCamerPath, ivAddCommentPic, llAddCommentShowPic);
					uploadPictureStr = "";
					mCamerPath = "";
					InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm1.hideSoftInputFromWindow(etinputcommont.getWindowToken(), 0);
					rlcommentview.setVisibility(View.GONE);
					Animation animbottomout1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out);
					rlcommentview.setAnimation(animbottomout1);
					tv_right.setEnabled(true);
				}

				break;
			case R.id.rlclosedialog:
				if (mDialogReport!=null&&mDialogReport.isShowing()) {
					mDialogReport.dismiss();
				}
				
				break;
			case R.id.rladvertisement:
				// At most three reasons can be picked: a fourth unselected row is ignored, while
				// selected rows can always be unselected. This row maps to code "1", and the later
				// rows map to "2" through "8".
				if (mListrReportCode.size()==3&&!rladvertisement.isSelected()) {
					return;
				}
				
				if (rladvertisement.isSelected()) {
					rladvertisement.setSelected(false);
					mListrReportCode.remove("1");
				}else {
					rladvertisement.setSelected(true);
					mListrReportCode.add("1");
				}
				break;
			case R.id.rlobsolete:
				if (mListrReportCode.size()==3&&!rlobsolete.isSelected()) {
					return;
				}
				
				if (rlobsolete.isSelected()) {
					rlobsolete.setSelected(false);

					mListrReportCode.remove("2");
				}else {
					
					rlobsolete.setSelected(true);
					mListrReportCode.add("2");
				}
				break;
				
			case R.id.rlrepeat:
				if (mListrReportCode.size()==3&&!rlrepeat.isSelected()) {
					return;
				}
				
				if (rlrepeat.isSelected()) {
					rlrepeat.setSelected(false);

					
					mListrReportCode.remove("3");
				}else {
					rlrepeat.setSelected(true);
					mListrReportCode.add("3");
				}
				break;
			case R.id.rlTypos:
				if (mListrReportCode.size()==3&&!rlTypos.isSelected()) {
					return;
				}
				
				if (rlTypos.isSelected()) {
					rlTypos.setSelected(false);

					
					mListrReportCode.remove("4");
				}else {
					rlTypos.setSelected(true);
					mListrReportCode.add("4");
				}
				break;
				
			case R.id.rlObscene:
				if (mListrReportCode.size()==3&&!rlObscene.isSelected()) {
					return;
				}
				
				if (rlObscene.isSelected()) {
					rlObscene.setSelected(false);

					mListrReportCode.remove("5");
				}else {
					rlObscene.setSelected(true);
					mListrReportCode.add("5");
				}
				
				
				break;
			case R.id.rlTitleexaggeration:
				if (mListrReportCode.size()==3&&!rlTitleexaggeration.isSelected()) {
					return;
				}
				
				if (rlTitleexaggeration.isSelected()) {
					rlTitleexaggeration.setSelected(false);

					
					mListrReportCode.remove("6");
				}else {
					rlTitleexaggeration.setSelected(true);
					mListrReportCode.add("6");
				}
				
				
				
				break;
			case R.id.rlErropointview:
				
				if (mListrReportCode.size()==3&&!rlErropointview.isSelected()) {
					return;
				}
				
				if (rlErropointview.isSelected()) {
					rlErropointview.setSelected(false);

					mListrReportCode.remove("7");
				}else {
					rlErropointview.setSelected(true);
					mListrReportCode.add("7");
				}
				
				
				break;
			case R.id.rlopposedfact:
				
				if (mListrReportCode.size()==3&&!rlopposedfact.isSelected()) {
					return;
				}
				
				if (rlopposedfact.isSelected()) {
					rlopposedfact.setSelected(false);

					mListrReportCode.remove("8");
				}else {
					rlopposedfact.setSelected(true);
					mListrReportCode.add("8");
				}
				
				
				break;
			case R.id.btreportsubmit:
				
				// Submitting with no reason selected only shows a hint.
				if (mListrReportCode.size()==0) {
					showToast("至少选择一个举报类型才可以提交");
					return;
				}
				
				String reportcodes  = "";
				// Joins the codes with a trailing comma: picks "1" and "3" give "1,3,".
				for (int i = 0; i < mListrReportCode.size(); i++) {
					reportcodes = reportcodes+mListrReportCode.get(i)+",";
				}
				String stringone = "1";
				getReportNews(reportcodes,stringone);
				break;
			default:
				break;
		}
	}

	/**
	 * Shared response handler for every request in this activity. flag picks the branch in
	 * onMySuccess, and the view fields are optional targets used only by some flags. The requests
	 * here use flags 1, 4, 5, 7, 8 and 9.
	 */
	private  class CallBack extends MainCallBack {
		private ImageView imageView;
		private LinearLayout linearLayout;
		private TextView textView;
		private int flag;

		public CallBack(int flag, ImageView imageView, TextView textView, LinearLayout linearLayout) {
			this.flag = flag;
			this.imageView = imageView;
			this.textView = textView;
			this.linearLayout = linearLayout;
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

		/**
		 * Runs after any request, not only comment posts, and re-enables the more and send
		 * buttons.
		 */
		@Override
		public void onFinished() {
			tv_right.setEnabled(true);
			btsendcomment.setEnabled(true);
		}

		/**
		 * Only a cancelled flag 2 request gets its row re-enabled. Every cancellation shows a
		 * load-failure toast.
		 */
		@Override
		public void onCancelled(Callback.CancelledException ce) {
			if (flag == 2) {
				if (linearLayout != null) {
					linearLayout.setEnabled(true);
				}
			}
			Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_LONG)
					.show();
		}

		/**
		 * Errors only close the progress dialog, with no message to the user.
		 */
		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			dismissProgressDialog();
		}

		/**
		 * Each branch parses result into its own data class. The code "0" means success for every
		 * flag handled here.
		 */
		@Override
		public void onMySuccess(String result) {
			// Flag 3 sets the given icon and typecollect from the server's collected flag. A
			// failure code clears both collect icons.
			if (flag == 3) {
				CollectedDataClass collectedDataClass = new CollectedDataClass();
				collectedDataClass.getDataClassFromStr(result);

				if (!TextUtils.isEmpty(collectedDataClass.code)&&collectedDataClass.code.equals("0")) {
					if (collectedDataClass.data) {
						typecollect = "0";
						imageView.setSelected(true);
					}else {
						imageView.setSelected(false);
						typecollect = "1";
					}
				}else {
					ivcollectpop.setSelected(false);
					ivcollect.setSelected(false);
					typecollect = "1";
					if (!TextUtils.isEmpty(collectedDataClass.msg)) {
						showToast(collectedDataClass.msg);
					}
				}




			}else if (flag == 4) {
				// Flag 4 answers a collect toggle. The meaning of data true depends on the
				// previous typecollect, so ivcollect stays in step with it.
				CollectedDataClass collectedDataClass = new CollectedDataClass();
				collectedDataClass.getDataClassFromStr(result);
				if (!TextUtils.isEmpty(collectedDataClass.code)&&collectedDataClass.code.equals("0")) {
					if (collectedDataClass.data) {
						// A previous state other than "0", including none yet, makes data true
						// mean "now collected". From "0", data true means "now removed". For
						// example, "1" followed by data true gives a selected icon and "0".
						if (TextUtils.isEmpty(typecollect)||!typecollect.equals("0")) {
							if (imageView!=null) {
								imageView.setSelected(true);
							}
							ivcollect.setSelected(true);
							typecollect = "0";
							showToast("收藏成功");
						}else {
							if (imageView!=null) {
								imageView.setSelected(false);
							}
							ivcollect.setSelected(false);
							showToast("取消收藏");
							typecollect = "1";
						}
					}else {
						if (imageView!=null) {
							imageView.setSelected(false);
						}
						ivcollect.setSelected(false);
						showToast("取消收藏");
						typecollect = "1";
					}
				}else {
					// A failure code also resets to "not collected" and shows the server message
					// when there is one.
					typecollect = "1";
					showToast("取消收藏");
					if (imageView!=null) {
						imageView.setSelected(false);
					}
					ivcollect.setSelected(false);
					if (!TextUtils.isEmpty(collectedDataClass.msg)) {
						showToast(collectedDataClass.msg);
					}
				}
			}else if (flag == 5) {
				// Flag 5 answers a report. On success the codes and row selections are cleared and
				// the dialog closes, so the next report starts empty.
				CollectedDataClass collectedDataClass = new CollectedDataClass();
				collectedDataClass.getDataClassFromStr(result);
				if (!TextUtils.isEmpty(collectedDataClass.code)&&collectedDataClass.code.equals("0")) {
					showToast("举报成功");
					mListrReportCode.clear();
					setReportSelectFalse();
					if (mDialogReport!=null&&mDialogReport.isShowing()) {
						mDialogReport.dismiss();
					}
				}else {
					if (!TextUtils.isEmpty(collectedDataClass.msg)) {
						showToast(collectedDataClass.msg);
					}else {
						showToast("举报失败");
					}
				}
			} else if (flag == 7) {
				// Flag 7 answers a comment post. Success discards the picture and requests the
				// detail again, whose response then opens the comment list.
				CollectedDataClass collectDataClass = new CollectedDataClass();
				collectDataClass.getDataClassFromStr(result);
				
				if (!TextUtils.isEmpty(collectDataClass.code)&&collectDataClass.code.equals("0")) {
					if (!TextUtils.isEmpty(collectDataClass.msg)) {
						showToast(collectDataClass.msg);
					}else {
						showToast("评论成功");
					}
					BaseTools.getInstance().clearCommentData(uploadPictureStr, mCamerPath, ivAddCommentPic, llAddCommentShowPic);
					uploadPictureStr = "";
					mCamerPath = "";
					// Read and cleared by the flag 8 branch after the reply count has refreshed.
					isCommentSuccess = true;
					getBusinessDetail();
				}else {
					if (!TextUtils.isEmpty(collectDataClass.msg)) {
						showToast(collectDataClass.msg);
					}else {
						showToast("评论失败");
					}
				}
				// The panel is closed and the text cleared on failure as well as on success.
				etinputcommont.setText("");
				rlcommentview.setVisibility(View.GONE);
				Animation animbottomout = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.push_up_out);
				rlcommentview.setAnimation(animbottomout);
				InputMethodManager imm0 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);// 显示或者隐藏输入法
				imm0.hideSoftInputFromWindow(etinputcommont.getWindowToken(), 0);

			} else if (flag == 8) {
				// Flag 8 answers the detail request. On code "0" it expects data to be non-null.
				InfomationDetailDataClass newsInfoDataClass = new InfomationDetailDataClass();
				newsInfoDataClass.getDataClassFromStr(result);
				if (!TextUtils.isEmpty(newsInfoDataClass.code)
						&& newsInfoDataClass.code.equals("0")) {

					if (!TextUtils.isEmpty(newsInfoDataClass.data.replyCount)) {
						tvreplyCount.setText(newsInfoDataClass.data.replyCount);
						// The reply count is also kept in preferences under "listdatatypecount".
						SPreferencesmyy.setData(mContext,"listdatatypecount",newsInfoDataClass.data.replyCount);
					} else {
						tvreplyCount.setText("");
					}

					// The server's collected flag seeds typecollect, which the next collect
					// request sends.
					if (newsInfoDataClass.data.isCollected) {
						typecollect = "0";
						ivcollect.setSelected(true);
					}else {
						ivcollect.setSelected(false);
						typecollect = "1";
					}
				} else if (!TextUtils.isEmpty(newsInfoDataClass.msg)) {

				} else {
					// A failure with a server message stays silent. Only a failure without one
					// shows this toast.
					showToast("获取数据失败");
				}

				// After a successful comment, the refreshed detail is followed by opening the
				// comment list.
				if (isCommentSuccess) {
					isCommentSuccess = false;
					Intent intent3 = new Intent(mContext, NewCommentActivity.class);
					Bundle bundle3 = new Bundle();
					bundle3.putSerializable("newscontent", mNewListInfo);
					intent3.putExtras(bundle3);
					intent3.putExtra("columnsId" ,columnsId);
					mContext.startActivity(intent3);
				}
			} else if (flag == 9) {
				// Flag 9 is the share log. Its answer is parsed but changes nothing on screen.
				ShareLogDataClass shareLogDataClass = new ShareLogDataClass();
				shareLogDataClass.getDataClassFromStr(result);
				if (!TextUtils.isEmpty(shareLogDataClass.code)) {
					if (shareLogDataClass.code.equals("0")) {

					}
				}
			}



			// Every success, whatever its flag, closes the progress dialog.
			dismissProgressDialog();
		}
	}

	/**
	 * 获取评论评论数据
	 */
	private void getDataComments(String lastReplyId) {
		// Requests comments for informationId after lastReplyId. Flag 1 has no branch in
		// onMySuccess, so the answer only closes the dialog.
		RequestParams requestParams = new RequestParams(Net.URL + "comments.html");
		requestParams.addBodyParameter("appId", Configs.appId);
		requestParams.addBodyParameter("sessionId", sessionId);
		requestParams.addBodyParameter("token", token);
		requestParams.addBodyParameter("sourceId", informationId);
		requestParams.addBodyParameter("sourceType", mNewListInfo.sourceType);
		requestParams.addBodyParameter("lastReplyId", lastReplyId);
		requestParams = HttpsUtils.setXtuilsHttps(requestParams);
		x.http().post(requestParams, new CallBack(1, null, null, null));
	}
	/**
	 * 获取 收藏 数据
	 */
	
	private void getDataCollect(String informationName,String hrefId,ImageView imageView,String columnsId) {
		// Posts a collect toggle for the item. typecollect is sent as type, so the server sees the
		// state before the tap.
		RequestParams requestParams = new RequestParams(Net.URL + "collect.html");
		requestParams.addBodyParameter("appId", Configs.appId);
		requestParams.addBodyParameter("sessionId", sessionId);
		requestParams.addBodyParameter("token", token);
		requestParams.addBodyParameter("type", typecollect);
		requestParams.addBodyParameter("columnsId", columnsId);
		requestParams.addBodyParameter("title", informationName);
		requestParams.addBodyParameter("sourceId", hrefId);
		requestParams.addBodyParameter("sourceType", mNewListInfo.sourceType);
		requestParams = HttpsUtils.setXtuilsHttps(requestParams);
		x.http().post(requestParams, new CallBack(4, imageView, null, null));
	}

	private String replyId;
	private String passiveReplyName;
	private String passiveReplyId;
	private String location;

	/**
	 * 提交评论
	 */
	private void sendCommentSave(String sourceId, String place,
								 String lng, String lat,

								 String replyId, String passiveReplyName,String passiveReplyId, String content,
								 String isAnonymous, String img
								 ) {
		// Posts a comment with place, coordinates, reply targets and an image reference. The
		// answer is handled by flag 7 like the upload path.
		RequestParams requestParams = new RequestParams(Net.URL + "/commentSave.html");
		requestParams.addBodyParameter("appId", Configs.appId);
		requestParams.addBodyParameter("v", "1");
		requestParams.addBodyParameter("sessionId", sessionId);
		requestParams.addBodyParameter("token", token);
		requestParams.addBodyParameter("sourceId", sourceId);
		requestParams.addBodyParameter("sourceType", mNewListInfo.sourceType);
		requestParams.addBodyParameter("place", place);
		requestParams.addBodyParameter("lng", lng);
		requestParams.addBodyParameter("lat", lat);
		requestParams.addBodyParameter("replyId", replyId);
		requestParams.addBodyParameter("passiveReplyName", passiveReplyName);
		requestParams.addBodyParameter("passiveReplyId", passiveReplyId);
		requestParams.addBodyParameter("content", content);
		requestParams.addBodyParameter("isAnonymous", isAnonymous);
		requestParams.addBodyParameter("img", img);
		requestParams = HttpsUtils.setXtuilsHttps(requestParams);
		x.http().post(requestParams, new CallBack(7, null, null, null));
	}

	/**
	 * 获取新版详情
	 */
	private void getBusinessDetail() {
		// Asks for the reply count and collect state of newsid. sourceType is added only when the
		// item record exists.
		RequestParams requestParams = new RequestParams(Net.URL + "/getBusinessDetail.html");
		requestParams.addBodyParameter("appId", Configs.appId);
		requestParams.addBodyParameter("sessionId", sessionId);
		requestParams.addBodyParameter("token", token);
		requestParams.addBodyParameter("sourceId", newsid);
		if (mNewListInfo != null) {
			requestParams.addBodyParameter("sourceType", mNewListInfo.sourceType);
		}
		requestParams = HttpsUtils.setXtuilsHttps(requestParams);
		x.http().post(requestParams, new CallBack(8, null, null, null));
	}

	/**
	 * 分享日志
	 */
	private void shareLog(String sourceId) {
		// Logs a completed share.
		RequestParams requestParams = new RequestParams(Net.URL + "/shareLog.html");
		requestParams.addBodyParameter("appId", Configs.appId);
		requestParams.addBodyParameter("sessionId", sessionId);
		requestParams.addBodyParameter("token", token);
		requestParams.addBodyParameter("platform", platform);
		requestParams.addBodyParameter("sourceId", sourceId);
		requestParams.addBodyParameter("sourceType", mNewListInfo.sourceType);
		// Place and coordinates come from Configs, which MyLocationListener updates on GPS and
		// network fixes.
		requestParams.addBodyParameter("place", Configs.place);
		requestParams.addBodyParameter("lat", Configs.lat);
		requestParams.addBodyParameter("lng", Configs.lng);
		requestParams = HttpsUtils.setXtuilsHttps(requestParams);
		x.http().post(requestParams, new CallBack(9, null, null, null));
	}

	/**
	 * Turns one location fix into a list of nearby place names and opens the picker. It stops the
	 * client each time so a tap gives one picker.
	 */
	public class MyLocationListener implements BDLocationListener {
		String cityname = "";
		/**
		 * Kept across fixes because the listener instance lives as long as the activity, so a fix
		 * without an address falls back to the last known one.
		 */
		private String locationAddress;
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Receive Location
			StringBuffer sb = new StringBuffer(256);
			// The diagnostic text is only built up in sb, not shown or stored.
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
				sb.append(location.getDirection());// 单位度
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				// Only GPS and network fixes update the shared Configs coordinates, address and
				// locationAddress. Offline and error results leave them unchanged.
				Configs.lat = location.getLatitude() + "";
				Configs.lng = location.getLongitude() + "";
				Configs.location = locationAddress = location.getAddrStr();
				sb.append("\ndescribe : ");
				sb.append("gps定位成功");
				cityname = location.getCity();
			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				// 运营商信息
				sb.append("\noperationers : ");
				sb.append(location.getOperators());

				Configs.lat = location.getLatitude() + "";
				Configs.lng = location.getLongitude() + "";

				sb.append("\ndescribe : ");

				Configs.location = locationAddress = location.getAddrStr();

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
			sb.append("\nlocationdescribe : ");// 位置语义化信息
			sb.append(location.getLocationDescribe());
			// Each POI name becomes a choice in the picker.
			List<Poi> list = location.getPoiList();// POI数据
			if (list != null) {
				sb.append("\npoilist size = : ");
				sb.append(list.size());
				for (Poi p : list) {
					sb.append("\npoi= : ");
					sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
					mListLocation.add(p.getName());
				}
			}
			//获取定位地址集合
			if (mListLocation.size()==0) {
				// Without POIs the single choice is the address, which may be null if no GPS or
				// network fix has arrived yet.
				mListLocation.add(locationAddress);

			}
			Intent intent = new Intent(mContext, MyLocationActivity.class);
			intent.putExtra("listlocation", mListLocation);
			// The client is stopped before the picker opens. The choice returns through
			// onActivityResult with GETLOCATION.
			mLocationClient.stop();
			startActivityForResult(intent, GETLOCATION);
		}

	}
	
	/**
	 * 设置定位参数
	 */
	private void initLocation() {
		// Configures the client created in initControls. It must run before
		// mLocationClient.start().
		option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，设置定位模式，默认高精度
		option.setCoorType("bd09ll");// 可选，设置返回经纬度坐标类型，默认gcj02
		option.setScanSpan(0);// 可选，设置发起定位请求的间隔，int类型，单位ms
		option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
		option.setOpenGps(true);// 可选，默认false,设置是否使用gps
		option.setLocationNotify(true);// 可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
		option.setIsNeedLocationDescribe(true);// 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
		option.setIsNeedLocationPoiList(true);// 可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoi里得到
		option.setIgnoreKillProcess(false);// 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
		option.SetIgnoreCacheException(false);// 可选，默认false，设置是否收集CRASH信息，默认收集
		option.setEnableSimulateGps(false);// 可选，默认false，设置是否需要过滤gps仿真结果，默认需要
		mLocationClient.setLocOption(option);
	}

	/**
	 * Draws view into a new ARGB_8888 bitmap of its current size. The view must already be laid
	 * out, since Bitmap.createBitmap rejects a zero width or height.
	 */
	private Bitmap createBitmap(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}
	
	/**
	 * Unselects all eight report rows. Called with mListrReportCode.clear() so the rows and the
	 * list agree.
	 */
	private void setReportSelectFalse(){
		rladvertisement.setSelected(false);
		rlrepeat.setSelected(false);
		rlTypos.setSelected(false);
		rlObscene.setSelected(false);
		rlTitleexaggeration.setSelected(false);
		rlErropointview.setSelected(false);
		rlopposedfact.setSelected(false);
		rlobsolete.setSelected(false);
	}
	/**
	 * Keeps mIndexStart, the counter and the caption in step with the page on screen.
	 */
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * index is zero-based, so page 0 of 4 shows "1/4".
		 */
		public void onPageSelected(int index) {
			if (mPicUrls != null) {

				// Saving and QR scanning read this, so they act on the page on screen.
				mIndexStart = index;
				mTvTitle.setText((index + 1) + "/" + mPicUrls.size());
				tvDescriptions.setText("");
				tvDescriptions.scrollTo(0, 0);
				// This branch excludes readily-shot sources, unlike getIntentParams, which
				// excludes the find list. With title "T" and description "D" the caption is a
				// large "T", a line break, then "D".
				if ((!TextUtils.isEmpty(title))&& (TextUtils.isEmpty(fromActivtiy)||!fromActivtiy.equals("readilyshoot"))) {
					tvDescriptions.setText(Html.fromHtml("<font size='40'>" + " <big>" +
							title + "</big>" + "<br/>" + "</font>" +
							"<font size='15'>"+ BaseTools.getInstance().getStringWrap(mPicDescriptions.get(index)) + "</font>"));

				} else {
					if (mPicDescriptions.get(index).equals("null")) {
						tvDescriptions.setText("");
					} else {
						tvDescriptions.setText(Html.fromHtml("<font size='15'>" +BaseTools.getInstance().getStringWrap( mPicDescriptions.get(index)) + "</font>"));
						// Shows the block again because an earlier page may have hidden it.
						llDescriptions.setVisibility(View.VISIBLE);
					}
				}



				// Hides the block only when the title is empty and this page's description is
				// blank after trimming.
				if (TextUtils.isEmpty(title)&&TextUtils.isEmpty(mPicDescriptions.get(mIndexStart).trim())) {
					llDescriptions.setVisibility(View.GONE);
				}

			}
		}
	}
	/**
	 * Closes the visit record and clears the pager's views.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		//点击图集查看详情记录结束
		try {
			Date outDate = new Date();
			// Sends the matching end record with the same intoDate from onCreate. Exceptions are
			// only printed so destruction continues.
			VisitRecord.visitIntoDetailRecord(FindBigPicActivity.this, mNewListInfo, intoDate, outDate);
		}catch (Exception e){
			e.printStackTrace();
		}

		// The pager stays null when the Intent had no pictures.
		if (mVpBigPic != null) {
			mVpBigPic.removeAllViews();
		}
	}
	
	/**
	 * 举报提交
	 * @param reportCodes 举报类型代码
	 * @param type是新闻类型
	 */
	private void getReportNews(String reportCodes,String type){
		// Posts the chosen reason codes for newsid with empty free text. The answer goes to
		// CallBack flag 5.
		RequestParams requestParams = new RequestParams(Net.URL + "/commentReport.html");
		requestParams.addBodyParameter("appId",Configs.appId);
		requestParams.addBodyParameter("sessionId", sessionId);
		requestParams.addBodyParameter("token",token);
		requestParams.addBodyParameter("content","");
		requestParams.addBodyParameter("type",type);
		requestParams.addBodyParameter("sourceId", newsid);
		requestParams.addBodyParameter("sourceType", mNewListInfo.sourceType);
		requestParams.addBodyParameter("reportCodes",reportCodes);
		requestParams = HttpsUtils.setXtuilsHttps(requestParams);
		x.http().post(requestParams, new CallBack(5, null, null, null));
	}
	
	/**
	 * Handles the place picker, camera and gallery results that feed the comment panel.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Every result goes to the share SDK first, before this activity's own request codes are
		// checked.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case GETLOCATION:
				// 接收选择地点返回值

				String listlostion = intent.getStringExtra("location");
				// The picker returns the chosen place text, which the send handler later reads
				// back from tvplaceposition.
				tvplaceposition.setText(listlostion);
				// The placeholder text means no place, so the delete control is hidden and the
				// neutral icon restored.
				if (!TextUtils.isEmpty(tvplaceposition.getText().toString()) && tvplaceposition.getText().toString().equals("点击获取位置")) {
					lldellocation.setVisibility(View.GONE);
					ivlocation.setBackground(getResources().getDrawable(R.drawable.location_bg));
				}else {
					lldellocation.setVisibility(View.VISIBLE);
					ivlocation.setBackground(getResources().getDrawable(R.drawable.comment_location));
				}
				break;

			case TAKE_PICTURE:
				llAddCommentShowPic.setVisibility(View.VISIBLE);
				ivAddCommentPic.setImageResource(0);
				ImageLoader.getInstance().displayImage("file://" + mCamerPath,ivAddCommentPic);
				break;

			case CHOOSEPICTURE:
				// Gallery and camera share mCamerPath, so whichever picture was chosen last is the
				// one uploaded.
				mListPictureAdd = intent.getStringArrayListExtra("selectorpicture");

				if (mListPictureAdd != null && mListPictureAdd.size() > 0) {
					// Only the first selected path is used.
					mCamerPath = mListPictureAdd.get(0);
					llAddCommentShowPic.setVisibility(View.VISIBLE);
					ivAddCommentPic.setImageResource(0);
					ImageLoader.getInstance().displayImage("file://" + mCamerPath,ivAddCommentPic);
				}

				break;

			default:
				break;
			}
		}else if (resultCode ==Activity.RESULT_CANCELED && requestCode == TAKE_PICTURE){
			// A cancelled shot drops the pending picture path, so it is not uploaded.
			mCamerPath="";
		}
	}
	
	/**
	 * Two storage request codes, each checking only the first grant result. 100 saves the current
	 * picture through the media scanner, and 101 downloads it asynchronously.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				showToast("授权成功");
				ScannerUtils.saveImageToGallery(FindBigPicActivity.this, ImageLoader.getInstance().loadImageSync(mPicUrls.get(mIndexStart)), ScannerUtils.ScannerType.MEDIA);
			} else {
				showToast("授权失败");
			}
		}else if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE_SAVE) {
			// Downloads the picture on the current page, chosen by mIndexStart.
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				showToast("授权成功");
				RequestDataAndGetNoteMsg.getInstance().downloadFileAsyn( FindBigPicActivity.this,mPicUrls.get(mIndexStart));
			} else {
				showToast("授权失败");
			}
		}
	}
	
	/**
	 * Overrides a hook inherited through BaseActivity. Returning false leaves fling gestures
	 * unconsumed so the pager can still swipe.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}
}
