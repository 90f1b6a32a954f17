/*
 * Builds and shows the bottom sheet that lets a user share a piece of content to five social
 * platforms and run extra actions on it (praise, collect, report, block, delete, font size,
 * picture mode, night mode). The constructors inflate the grid and a separate report dialog, build
 * the item list from the fixed share targets plus the caller's extra labels, and show the dialog
 * at once. Each tile tap first notifies MyDialogListener, then either launches a share through the
 * Umeng ShareAction or posts an xUtils request. The CallBack class then updates the tile icons,
 * the caller's callbacks and the CommonWebView's JavaScript bridge. The platform fields are
 * written just before a share starts, because the share listener and the share log read them
 * later.
 */
package com.teltavia.qijiang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.activity.firstpage.MyPostActivity;
import com.teltavia.qijiang.adapter.CommonAdapter;
import com.teltavia.qijiang.application.XinhualongApplication;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.CollectedDataClass;
import com.teltavia.qijiang.dataclass.DeleteShootInfoDataClass;
import com.teltavia.qijiang.dataclass.DoPraiseDataClass;
import com.teltavia.qijiang.dataclass.InfomationDetailDataClass;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.dataclass.ShareDialogBean;
import com.teltavia.qijiang.dataclass.ShareItemDataClass;
import com.teltavia.qijiang.dataclass.ShareLogDataClass;
import com.teltavia.qijiang.fragement.HomePagerReadilyShootFragementSearch;
import com.teltavia.qijiang.fragement.HomePagerReadilyShootFragementSearchSecondColumn;
import com.teltavia.qijiang.fragement.NewListFragement;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.IsCollectedInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.PingBiTool;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.UMengShareUtil;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.webview.view.CommonWebView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Both constructors end in setDialogView(), which calls show(), so creating an instance puts it on
 * screen; there is no separate show step for callers.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
	public interface MyDialogListener {
		/**
		 * Called with isFirst false as soon as any tile is tapped, and again with isFirst true and
		 * a synthetic item named "赞" or "收藏" after a praise or collect request succeeds, carrying
		 * the constructor's backPosition rather than the tile index.
		 */
		void onClick(ShareItemDataClass data, Boolean isFirst, int backPosition);
	}

	public interface OnBottomItemCallBcak{
		void bottomitem(boolean isdaynightmode);
	}
	/**
	 * Receives collected-state changes and the night-mode switch; the collect and praise callbacks
	 * null-check it, but the night-mode tile calls it without a check.
	 */
	private final IsCollectedInterface isCollectedInterface;

	/**
	 * Row holder class handed to CommonAdapter; handle() casts each holder back to this type to
	 * reach the icon, label and clickable container of an item_share row.
	 */
	public static class ViewHolder {
		ImageView ivshare_picture;
		TextView tvshare_name;
		LinearLayout llshare_item;
	}

	private View view;
	private GridView gvshareview;
	private RelativeLayout llshareview;
	private RelativeLayout rlsharecancel;
	private CommonAdapter mCommonAdapter;
	/**
	 * Scratch reference reused while building the list in initData(); after that it only points at
	 * the last item added.
	 */
	private ShareItemDataClass mShareData;
	/**
	 * Extra tile labels requested by the caller; only the labels matched in initData() produce
	 * tiles, others are ignored.
	 */
	private String[] shareItem;
	private Activity mContext;
	private MyDialogListener listener;
	/**
	 * Tile data in grid order; the adapter position passed to the request callbacks indexes this
	 * list to swap an icon after a server reply.
	 */
	private ArrayList<ShareItemDataClass> mListShareData;
	private ShareDialogBean shareDialogBean;
	private NewListFragement mNewListFragement;
	private WebView webView;

	private HomePagerReadilyShootFragementSearch mHomePagerReadilyShootFragementSearch;
	private HomePagerReadilyShootFragementSearchSecondColumn mHomePagerReadilyShootFragementSearchSecondColumn;

    /**
     * Values handed to commonWebView.callBackJs after praise and collect replies; they keep their
     * last values between taps because they are fields.
     */
    private String valuepraise;
    private String typepraise;
    private String valuecollect;
    private String typecollect;
    private String valuecomment;
    private String platform; //平台号 0 朋友圈，1 微信好友，2 QQ空间，3 QQ好友，4 新浪微博
    /**
     * Always set to the same code as platform; platform goes into the share log request and
     * platformNum into the JavaScript callback after the share result.
     */
    private String platformNum;
	/**
	 * Position supplied by the caller, echoed back through MyDialogListener on successful praise
	 * and collect instead of the tapped tile's index.
	 */
	private int backPosition = 0;

	private DialogView mDialogReport;
	/**
	 * Codes of the currently selected report reasons, in tap order; onClick keeps it at three
	 * entries at most and never adds the same code twice.
	 */
	private ArrayList<String> mListrReportCode;
	private RelativeLayout rladvertisement;
	private LinearLayout lldaynighmode;
	private RelativeLayout rlobsolete;
	private RelativeLayout rlrepeat;
	private RelativeLayout rlTypos;
	private RelativeLayout rlObscene;
	private RelativeLayout rlTitleexaggeration;
	private RelativeLayout rlErropointview;
	private RelativeLayout rlopposedfact;
	private RelativeLayout rlContentformaterror;
	private RelativeLayout rlArticlesuspectedplagiarism;
	private RelativeLayout rlArticlequalitydifference;
	private RelativeLayout rlclosedialog;
	private Button btreportsubmit;
	private View mReportView;

	/**
	 * Comma-joined report codes from the last submit, e.g. "1,4," for the advertisement and typo
	 * rows.
	 */
	private String reportCodeTemp = "";
	private CommonWebView commonWebView;
	/**
	 * Gates the collection-status lookup in the adapter callback; the status reply flips it, so
	 * the rebind triggered by that reply does not start another lookup.
	 */
	private boolean isfirstOpen = false;

	/**
	 * Constructor for callers without the search fragments; those stay null, so a successful
	 * delete skips them when picking which list to refresh.
	 */
	public ShareDialog(Activity context, WebView webView, String[] shareItem, ShareDialogBean shareDialogBean,
					   MyDialogListener listener, int backPosition, NewListFragement mNewListFragement,CommonWebView commonWebView,IsCollectedInterface isCollectedInterface) {
		super(context, R.style.transparentFrameWindowStyle);

		this.mContext = context;
		this.isCollectedInterface=isCollectedInterface;
		this.webView = webView;
		this.commonWebView= commonWebView;
		this.shareItem = shareItem;
		this.shareDialogBean = shareDialogBean;
		this.listener = listener;
		this.backPosition = backPosition;
		this.mNewListFragement = mNewListFragement;
		setDialogView();
	}

	/**
	 * Constructor that also takes the two search fragments, which the delete callback refreshes
	 * first if they are set.
	 */
	public ShareDialog(Activity context, WebView webView, String[] shareItem, ShareDialogBean shareDialogBean,
					   MyDialogListener listener, int backPosition, NewListFragement mNewListFragement,CommonWebView commonWebView,
					   IsCollectedInterface isCollectedInterface,
					   HomePagerReadilyShootFragementSearch mHomePagerReadilyShootFragementSearch,
					   HomePagerReadilyShootFragementSearchSecondColumn mHomePagerReadilyShootFragementSearchSecondColumn) {
		super(context, R.style.transparentFrameWindowStyle);

		this.mContext = context;
		this.isCollectedInterface=isCollectedInterface;
		this.webView = webView;
		this.commonWebView= commonWebView;
		this.shareItem = shareItem;
		this.shareDialogBean = shareDialogBean;
		this.listener = listener;
		this.backPosition = backPosition;
		this.mNewListFragement = mNewListFragement;
		this.mHomePagerReadilyShootFragementSearch = mHomePagerReadilyShootFragementSearch;
		this.mHomePagerReadilyShootFragementSearchSecondColumn = mHomePagerReadilyShootFragementSearchSecondColumn;
		setDialogView();
	}

	/**
	 * Order matters: views are found and the adapter is attached before setContentView, and the
	 * window attributes are changed only after the content is set and before show().
	 */
	private void setDialogView() {
		view = getLayoutInflater().inflate(R.layout.share_dialog, null);

		initView();

		initData();

		// 配置视图
		super.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// 配置布局参数
		Window dialogWindow = super.getWindow();
		// Applies the enter and exit animation style to the dialog window.
		dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		// The vertical offset is set to the full display height, pushing the full-width,
		// content-high window toward the bottom of the screen.
		lp.y = mContext.getWindowManager().getDefaultDisplay()
				.getHeight();// 默认距顶部的位置
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		super.onWindowAttributesChanged(lp);
		// 配置窗体触屏以外的区域是否取消
		super.setCanceledOnTouchOutside(true);
		// Showing from inside the constructor path means the dialog is visible as soon as new
		// ShareDialog(...) returns.
		super.show();
	}

	/**
	 * Settings row 1 drives the tint; a failed query or a missing row is caught and leaves the
	 * layout's own background.
	 */
	private void initView() {
		try {
			SettingDao sd=new SettingDao(this.getContext());
			// isNightStyle 0 means day: the sheet's lldaynighmode gets fully transparent black,
			// any other value gets "#99000000", a semi-transparent black overlay.
			if(sd.queryForId(1).isNightStyle==0){//日间模式
				LinearLayout layout =  (LinearLayout) view.findViewById(R.id.lldaynighmode);
				if(layout!=null)layout.setBackgroundColor(Color.parseColor("#00000000"));
			}else{
				LinearLayout layout =  (LinearLayout) view.findViewById(R.id.lldaynighmode);
				if(layout!=null)layout.setBackgroundColor(Color.parseColor("#99000000"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// These three views come from the share layout; the report rows below come from
		// mReportView, a separate layout shown in its own DialogView.
		gvshareview = (GridView) view.findViewById(R.id.gvshareview);
		llshareview = (RelativeLayout) view.findViewById(R.id.llshareview);
		rlsharecancel = (RelativeLayout) view.findViewById(R.id.rlsharecancel);

		//举报界面
		mListrReportCode = new ArrayList<>();
		// The report dialog is built once here and reused; its selections persist between openings
		// until a submit succeeds.
		mReportView = LayoutInflater.from(mContext).inflate(R.layout.item_report_view, null);
		mDialogReport = new DialogView(mContext, mReportView);

		rlsharecancel.setOnClickListener(this);
		llshareview.setOnClickListener(this);

		// Every report row and both report buttons route to this class's onClick, which tells them
		// apart by view id.
		rladvertisement = (RelativeLayout) mReportView.findViewById(R.id.rladvertisement);
		lldaynighmode =  (LinearLayout) mReportView.findViewById(R.id.lldaynighmode);
		// Same day/night tint as above, applied to the report layout's own lldaynighmode view.
		try{
			SettingDao sd=new SettingDao(mContext);
			if(sd.queryForId(1).isNightStyle==0){
				if(lldaynighmode!=null)lldaynighmode.setBackgroundColor(Color.parseColor("#00000000"));
			}else{
				if(lldaynighmode!=null)lldaynighmode.setBackgroundColor(Color.parseColor("#99000000"));
			}
		}catch (Exception e){e.printStackTrace();}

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
	}

	private void initData() {
		// The five share targets are always added first, so they occupy positions 0 to 4 and the
		// caller's extras follow in the order given.
		mListShareData = new ArrayList<ShareItemDataClass>();
		mShareData = new ShareItemDataClass();
		mShareData.setShareName("QQ好友");
		mShareData.setSharePicture(R.drawable.share_qq);
		mListShareData.add(mShareData);
		mShareData = new ShareItemDataClass();
		mShareData.setShareName("QQ空间");
		mShareData.setSharePicture(R.drawable.share_zone);
		mListShareData.add(mShareData);
		mShareData = new ShareItemDataClass();
		mShareData.setShareName("微信好友");
		mShareData.setSharePicture(R.drawable.share_weixin);
		mListShareData.add(mShareData);
		mShareData = new ShareItemDataClass();
		mShareData.setShareName("朋友圈");
		mShareData.setSharePicture(R.drawable.share_pengyouquan);
		mListShareData.add(mShareData);
		mShareData = new ShareItemDataClass();
		mShareData.setShareName("新浪微博");
		mShareData.setSharePicture(R.drawable.share_weibo);
		mListShareData.add(mShareData);

		// A null or empty shareItem gives only the five share tiles; a label listed twice produces
		// two tiles.
		if (shareItem != null && shareItem.length > 0)
			for (int i = 0; i < shareItem.length; i++) {
				if ("无图模式".equals(shareItem[i])) {
					mShareData = new ShareItemDataClass();
					mShareData.setShareName("无图模式");
					mShareData.setSharePicture(R.drawable.photo);
					mListShareData.add(mShareData);
				} else if ("夜间模式".equals(shareItem[i])) {
					mShareData = new ShareItemDataClass();
					mShareData.setShareName("夜间模式");
					mShareData.setSharePicture(R.drawable.light);
					mListShareData.add(mShareData);
				} else if ("字体设置".equals(shareItem[i])) {
					mShareData = new ShareItemDataClass();
					mShareData.setShareName("字体设置");
					mShareData.setSharePicture(R.drawable.size_setting);
					mListShareData.add(mShareData);
				} else if ("举报".equals(shareItem[i])) {
					mShareData = new ShareItemDataClass();
					mShareData.setShareName("举报");
					mShareData.setSharePicture(R.drawable.share_jubao);
					mListShareData.add(mShareData);
				} else if ("屏蔽".equals(shareItem[i])) {
					mShareData = new ShareItemDataClass();
					mShareData.setShareName("屏蔽");
					mShareData.setSharePicture(R.drawable.share_pingbi);
					mListShareData.add(mShareData);
				} else if ("加入收藏".equals(shareItem[i])||"收藏".equals(shareItem[i])) {
					mShareData = new ShareItemDataClass();
					mShareData.setShareName("加入收藏");
					// Reading isCollected or isPraised here requires a non-null shareDialogBean
					// whenever the caller asks for the collect or praise tile.
					if(shareDialogBean.isCollected){
						mShareData.setSharePicture(R.drawable.share_soucang_yes);
					}else{
						mShareData.setSharePicture(R.drawable.share_soucang_no);
					}
					mListShareData.add(mShareData);
				} else if ("删除".equals(shareItem[i])) {
					mShareData = new ShareItemDataClass();
					mShareData.setShareName("删除");
					mShareData.setSharePicture(R.drawable.shoot_delete_btn);
					mListShareData.add(mShareData);
				} else if ("赞".equals(shareItem[i])) {
					mShareData = new ShareItemDataClass();
					mShareData.setShareName("赞");
					if(shareDialogBean.isPraised){
						mShareData.setSharePicture(R.drawable.icon_new_zan_press);
					}else {
						mShareData.setSharePicture(R.drawable.icon_new_zan_bg);
					}
					mListShareData.add(mShareData);
				}
			}

		// CommonAdapter calls mHandleCallBack for each row, so all binding and click wiring lives
		// in handle().
		mCommonAdapter = new CommonAdapter(mContext, mListShareData, R.layout.item_share, ViewHolder.class,
				mHandleCallBack);
		gvshareview.setAdapter(mCommonAdapter);
	}

	/**
	 * Runs on every bind, including each rebind after notifyDataSetChanged, so it rereads settings
	 * and re-attaches the click listener each time.
	 */
	private CommonAdapter.HandleCallBack mHandleCallBack = new CommonAdapter.HandleCallBack() {
		@Override
		public void handle(final int position, View rootView, ViewGroup parent, Object holder, Object data) {
			ViewHolder mHolder = (ViewHolder) holder;
			final ShareItemDataClass info = (ShareItemDataClass) data;
			// The stored label and icon are shown first; the picture-mode and night-mode tiles
			// then overwrite them from the saved settings.
			mHolder.ivshare_picture.setBackgroundResource(info.getSharePicture());
			mHolder.tvshare_name.setText(info.getShareName());
			try{
				// The settings row is read on every bind so the mode tiles reflect the current
				// value even after they were toggled.
				SettingClass sc=new SettingDao(mContext).queryForId(1);
				if (!TextUtils.isEmpty(info.getShareName())&&info.getShareName().equals("有图模式")
						||!TextUtils.isEmpty(info.getShareName())&&info.getShareName().equals("无图模式")) {
					// isNoPic 1 shows the "无图模式" label with the non_photo icon; any other value
					// shows "有图模式" with the photo icon.
					if(sc.getIsNoPic()==1){
						mHolder.tvshare_name.setText("无图模式");
						mHolder.ivshare_picture.setImageResource(R.drawable.non_photo);
					}else{
						mHolder.tvshare_name.setText("有图模式");
						mHolder.ivshare_picture.setImageResource(R.drawable.photo);
					}
				}
				if (!TextUtils.isEmpty(info.getShareName())&&info.getShareName().equals("夜间模式")
						||!TextUtils.isEmpty(info.getShareName())&&info.getShareName().equals("日间模式")) {
					// isNightStyle 1 shows the "夜间模式" label with the night icon, otherwise "日间模式"
					// with the light icon.
					if(sc.getIsNightStyle()==1){
						mHolder.tvshare_name.setText("夜间模式");
						mHolder.ivshare_picture.setImageResource(R.drawable.night);
					}else{
						mHolder.tvshare_name.setText("日间模式");
						mHolder.ivshare_picture.setImageResource(R.drawable.light);
					}
				}

				// Only a tile whose name is exactly "收藏" triggers the status lookup, and only
				// while isfirstOpen is false.
				if (!TextUtils.isEmpty(info.getShareName())&&info.getShareName().equals("收藏")&&!isfirstOpen) {
					getBusinessDetail(position);
                }
			}catch (Exception e){
				e.printStackTrace();
			}
			// info and position are captured per bind, so a tap always acts on the item this row
			// currently shows.
			mHolder.llshare_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener hears about every tap before any action runs, including taps
					// that later stop for missing authorization.
					if (listener != null) {
						listener.onClick(info, false, position);
					}
					// Both title branches copy a non-empty shareTitle, so the title is the bean's
					// title or "" when it is empty.
					String sharedescription = "";
					String shareTitle = "";
					if (shareDialogBean != null && !TextUtils.isEmpty(shareDialogBean.shareTitle)
							&& shareDialogBean.shareTitle.length() > 14) {
						shareTitle = shareDialogBean.shareTitle;
					} else if (!TextUtils.isEmpty(shareDialogBean.shareTitle)) {
						shareTitle = shareDialogBean.shareTitle;
					}

					// Description falls back from shareContext to shareDescription, and to four
					// spaces if both are empty, so a blank description is never passed to the
					// share call.
					if (!TextUtils.isEmpty(shareDialogBean.shareContext)) {
						sharedescription = shareDialogBean.shareContext;
					} else {
						sharedescription = shareDialogBean.shareDescription;
					}

					if (sharedescription == null || "".equals(sharedescription)) {
						sharedescription = "    ";
					}
					UMImage image = null;
					// A missing shareImgUrl falls back to the app-wide Configs.shareImageUrl
					// thumbnail.
					if (!TextUtils.isEmpty(shareDialogBean.shareImgUrl)) {
						image = new UMImage(mContext, shareDialogBean.shareImgUrl);
					} else {
						image = new UMImage(mContext, Configs.shareImageUrl);
					}

					// Each share target repeats the same pattern: require the SHARE_AUTHORIZE
					// preference, record the platform code, then hand off to shareUMeng.
					if (!TextUtils.isEmpty(info.getShareName()) && info.getShareName().equals("QQ好友")) {
						boolean isShareAuthorize = (boolean) SPreferencesmyy.getData(mContext,
								Configs.SHARE_AUTHORIZE, false);
						// The preference defaults to false; returning here skips the dismiss() at
						// the end, so the sheet stays open after the toast.
						if (!isShareAuthorize) {
							Toast.makeText(mContext, R.string.toast_please_open_um, Toast.LENGTH_SHORT).show();
							return;
						}
						// Both platform fields must be set before shareUMeng, because
						// umShareListener and shareLog read them when the share result arrives.
						platform = "3";
						platformNum = "3";
						shareUMeng(SHARE_MEDIA.QQ, shareTitle, image, sharedescription);

					} else if (!TextUtils.isEmpty(info.getShareName()) && info.getShareName().equals("QQ空间")) {
						boolean isShareAuthorize = (boolean) SPreferencesmyy.getData(mContext,
								Configs.SHARE_AUTHORIZE, false);
						if (!isShareAuthorize) {
							Toast.makeText(mContext, R.string.toast_please_open_um, Toast.LENGTH_SHORT).show();
							return;
						}
						platform = "2";
						platformNum = "2";
						shareUMeng(SHARE_MEDIA.QZONE, shareTitle, image, sharedescription);

					} else if (!TextUtils.isEmpty(info.getShareName()) && info.getShareName().equals("微信好友")) {
						boolean isShareAuthorize = (boolean) SPreferencesmyy.getData(mContext,
								Configs.SHARE_AUTHORIZE, false);
						if (!isShareAuthorize) {
							Toast.makeText(mContext, R.string.toast_please_open_um, Toast.LENGTH_SHORT).show();
							return;
						}
						platform = "1";
						platformNum = "1";
						shareUMeng(SHARE_MEDIA.WEIXIN, shareTitle, image, sharedescription);

					} else if (!TextUtils.isEmpty(info.getShareName()) && info.getShareName().equals("朋友圈")) {
						boolean isShareAuthorize = (boolean) SPreferencesmyy.getData(mContext,
								Configs.SHARE_AUTHORIZE, false);
						if (!isShareAuthorize) {
							Toast.makeText(mContext, R.string.toast_please_open_um, Toast.LENGTH_SHORT).show();
							return;
						}
						platform = "0";
						platformNum = "0";
						shareUMeng(SHARE_MEDIA.WEIXIN_CIRCLE, shareTitle, image, sharedescription);

					} else if (!TextUtils.isEmpty(info.getShareName()) && info.getShareName().equals("新浪微博")) {
						boolean isShareAuthorize = (boolean) SPreferencesmyy.getData(mContext,
								Configs.SHARE_AUTHORIZE, false);
						if (!isShareAuthorize) {
							Toast.makeText(mContext, R.string.toast_please_open_um, Toast.LENGTH_SHORT).show();
							return;
						}
						platform = "4";
						platformNum = "4";
						shareUMeng(SHARE_MEDIA.SINA, shareTitle, image, sharedescription);

					} else if (!TextUtils.isEmpty(info.getShareName()) && info.getShareName().equals("赞")) {
                        // The tile index is passed so the praise reply can switch this tile's
                        // icon.
                        doPraise(position);
					} else if (!TextUtils.isEmpty(info.getShareName()) && info.getShareName().equals("举报")) {//举报

						// The report DialogView is separate from this sheet, so it stays visible
						// after the dismiss() at the end of this handler closes the sheet.
						mDialogReport.show();

					} else if (!TextUtils.isEmpty(info.getShareName()) && info.getShareName().equals("屏蔽")) {//屏蔽

						// Blocking adds the newsId to PingBiTool's list; with no newsId nothing is
						// added and no toast appears, but the sheet still closes.
						if (!TextUtils.isEmpty(shareDialogBean.newsId)) {
							BaseTools.getInstance().showToast(mContext, "屏蔽成功");

							PingBiTool.getList().add(shareDialogBean.newsId);

							dismiss();
						}
					} else if (!TextUtils.isEmpty(info.getShareName()) && (info.getShareName().equals("收藏") || info
							.getShareName().equals("加入收藏"))) {//收藏

						// Whether this collects or uncollects is decided inside collect() from
						// shareDialogBean.isCollected.
						collect(position);

					} else if (!TextUtils.isEmpty(info.getShareName()) && info.getShareName().equals("删除")) {//删除照片

						deleteShootInfo(shareDialogBean.newsId);

					} else if (!TextUtils.isEmpty(info.getShareName()) && info.getShareName().equals("字体设置")) {
						// Font size needs the WebView passed to the constructor; without one only
						// a toast is shown.
						if (null != webView) {
							Configs.showFontSizeAlert(mContext, webView);
						} else {
							BaseTools.getInstance().showToast(mContext, "当前页非新闻页,不支持改变字体大小");
						}
					} else if (!TextUtils.isEmpty(info.getShareName()) && info.getShareName().equals("有图模式")
							||  !TextUtils.isEmpty(info.getShareName()) && info.getShareName().equals("无图模式")) {//无图模式
						// Toggles isNoPic in settings row 1 and relabels this tile in place; e.g.
						// a stored 1 becomes 0 and the tile reads "有图模式".
						try{
							SettingClass sc=new SettingDao(mContext).queryForId(1);
							if(sc.getIsNoPic()==1){
								mHolder.tvshare_name.setText("有图模式");
								mHolder.ivshare_picture.setImageResource(R.drawable.photo);
								sc.setIsNoPic(0);
								new SettingDao(mContext).update(sc);
							}else{
								mHolder.tvshare_name.setText("无图模式");
								mHolder.ivshare_picture.setImageResource(R.drawable.non_photo);
								sc.setIsNoPic(1);
								new SettingDao(mContext).update(sc);
							}
						}catch (Exception e){e.printStackTrace();}
					} else if (!TextUtils.isEmpty(info.getShareName()) && info.getShareName().equals("夜间模式")||
							!TextUtils.isEmpty(info.getShareName()) && info.getShareName().equals("日间模式")) {//夜间模式
						// Flips isNightStyle in settings row 1, retints this sheet's overlay, then
						// lets isCollectedInterface apply the mode elsewhere.
						try{
							SettingClass sc=new SettingDao(mContext).queryForId(1);
							if(sc.getIsNightStyle()==1){//夜间变日间
								sc.setId(1);sc.setIsNightStyle(0);
								new SettingDao(mContext).update(sc);
								mHolder.tvshare_name.setText("日间模式");
								mHolder.ivshare_picture.setImageResource(R.drawable.light);
								((LinearLayout) findViewById(R.id.lldaynighmode)).setBackgroundColor(Color.parseColor("#00000000"));
							}else{//日间变夜间
								sc.setId(1);sc.setIsNightStyle(1);
								new SettingDao(mContext).update(sc);
								mHolder.tvshare_name.setText("夜间模式");
								mHolder.ivshare_picture.setImageResource(R.drawable.night);
								((LinearLayout) findViewById(R.id.lldaynighmode)).setBackgroundColor(Color.parseColor("#99000000"));
							}
							isCollectedInterface.settinglldaynighmode();
						}catch (Exception e){e.printStackTrace();}
					}
					// Every tap that gets this far closes the sheet, even when a request is still
					// in flight; the callbacks still update mListShareData and the adapter
					// afterwards.
					dismiss();
				}
			});
		}
	};

	/**
	 * Handles the sheet's own cancel areas and every control in the report dialog.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.llshareview:
			super.dismiss();
			break;
		case R.id.rlsharecancel://取消分享
			super.dismiss();
			break;
		case R.id.rladvertisement://广告
			// Each report row toggles its code in mListrReportCode, but once three codes are
			// chosen an unselected row ignores taps; selected rows can always be cleared, which
			// frees a slot.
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
		case R.id.rlobsolete://过时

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
		case R.id.rlrepeat://重复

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
		case R.id.rlTypos://错别字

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
		case R.id.rlObscene: //淫秽色情

			if (mListrReportCode.size() == 3 && !rlObscene.isSelected()) {
				return;
			}
			if (rlObscene.isSelected()) {
				rlObscene.setSelected(false);
				mListrReportCode.remove("5");
			} else {
				rlObscene.setSelected(true);
				mListrReportCode.add("5");
			}
			break;
		case R.id.rlTitleexaggeration: //标题夸张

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
		case R.id.rlErropointview: //错误观点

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
		case R.id.rlopposedfact://与事实相违背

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
		case R.id.rlContentformaterror://内容格式错误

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
		case R.id.rlArticlesuspectedplagiarism: //文章涉嫌抄袭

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
		case R.id.rlArticlequalitydifference://文章质量差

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
		case R.id.rlclosedialog: //关闭dialog
			if (mDialogReport != null && mDialogReport.isShowing())
				mDialogReport.dismiss();
			break;
		case R.id.btreportsubmit: //提交事件
			// Submitting with nothing selected only shows a toast and leaves the report dialog
			// open.
			if (mListrReportCode.size() == 0) {
				Toast.makeText(mContext, "至少选择一个举报类型才可以提交", Toast.LENGTH_SHORT).show();
				return;
			}
			// Codes are joined with a trailing comma; e.g. selecting advertisement then typos
			// gives "1,4,".
			String reportCode = "";
			for (int i = 0; i < mListrReportCode.size(); i++) {
				reportCode += mListrReportCode.get(i) + ",";
			}
			// The joined codes are kept in reportCodeTemp as well as passed to getReportNews.
			reportCodeTemp = reportCode;
			getReportNews(reportCodeTemp);

			break;

		default:
			break;
		}
	}


	/**
	 * Posts the report for shareDialogBean.newsId with an empty content field and report type "0";
	 * the reply is handled by CallBack flag 3.
	 */
	private void getReportNews(String reportCodeTemp) {
		RequestParams params = new RequestParams(Net.URL + "/commentReport.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("sessionId", Configs.getUserSession());
		params.addBodyParameter("token", Configs.getUserToken());
		params.addBodyParameter("content", "");
		params.addBodyParameter("sourceId", shareDialogBean.newsId);
		params.addBodyParameter("type", "0");
		params.addBodyParameter("sourceType", shareDialogBean.sourceType);
		params.addBodyParameter("reportCodes", reportCodeTemp);

		// The request is built first but only sent when sourceType is non-empty; otherwise nothing
		// is posted and no message appears.
		if (shareDialogBean.sourceType == null || TextUtils.isEmpty(shareDialogBean.sourceType))
			return;
		params = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params, new CallBack(3, -1));
	}

    //点赞
    private void doPraise(final int position) {
		// Praise uses informationId as sourceId, unlike collect and report, which use newsId; the
		// reply is handled by CallBack flag 1 with the tile position.
		RequestParams params = new RequestParams(Net.URL + "/doPraise.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("v", "1");
		params.addBodyParameter("sessionId", Configs.getUserSession());
		params.addBodyParameter("token", Configs.getUserToken());
		params.addBodyParameter("userId", shareDialogBean.userId);
		params.addBodyParameter("title", shareDialogBean.shareTitle);
		params.addBodyParameter("type", "0");
		params.addBodyParameter("sourceId", shareDialogBean.informationId);
		params.addBodyParameter("sourceType", shareDialogBean.sourceType);

		// With an empty sourceType no request is sent and the tile keeps its icon.
		if(shareDialogBean.sourceType == null || TextUtils.isEmpty(shareDialogBean.sourceType)) return;
		params = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params, new CallBack(1, position));
    }

    /*收藏*/
    private void collect(final int position) {
        // Sends type "0" when the bean says the item is already collected and "1" otherwise, so
        // the same tile both collects and uncollects; the reply goes to CallBack flag 2.
        RequestParams params = new RequestParams(Net.URL + "collect.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", Configs.getUserSession());
        params.addBodyParameter("token", Configs.getUserToken());
		// The choice depends on shareDialogBean.isCollected, which only the status lookup (flag 8)
		// updates in this class.
		if(shareDialogBean.isCollected){
			params.addBodyParameter("type", "0");
		}else{
			params.addBodyParameter("type", "1");
		}

		params.addBodyParameter("title", shareDialogBean.shareTitle);
        params.addBodyParameter("sourceId", shareDialogBean.newsId);
        params.addBodyParameter("sourceType", shareDialogBean.sourceType);

		if(shareDialogBean.sourceType == null || TextUtils.isEmpty(shareDialogBean.sourceType)) return;
		params = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params, new CallBack(2, position));
    }

	//获取收藏状态
	private void getBusinessDetail(final int position){
		// Asks the server whether the item is collected; CallBack flag 8 stores the answer in
		// shareDialogBean.isCollected and sets the tile icon.
		RequestParams params = new RequestParams(Net.URL + "/getBusinessDetail.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("sessionId", Configs.getUserSession());
		params.addBodyParameter("token", Configs.getUserToken());
		params.addBodyParameter("sourceId", shareDialogBean.newsId);
		params.addBodyParameter("sourceType", shareDialogBean.sourceType);

		if(shareDialogBean.sourceType == null || TextUtils.isEmpty(shareDialogBean.sourceType)) return;
		params = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params, new CallBack(8, position));
	}

	/**
	 * Deletes by id without a sourceType check and uses its own callback, which refreshes
	 * whichever list screen is available.
	 */
	private void deleteShootInfo(String id) {
		RequestParams params = new RequestParams(Net.URL + "/shootInfoRemove.html");
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("sessionId", Configs.getUserSession());
		params.addBodyParameter("token", Configs.getUserToken());
		params.addBodyParameter("id", id);
		params = HttpsUtils.setXtuilsHttps(params);
		x.http().post(params, new CallBackDeleteShootInfo());
	}

	 /**
	  * Records a completed share; called from umShareListener.onResult after the platform reports
	  * success, using the platform code set on the tap.
	  */
	 private void shareLog() {
	        RequestParams params = new RequestParams(Net.URL + "/shareLog.html");
	        params.addBodyParameter("appId", Configs.appId);
            params.addBodyParameter("v", "1");
	        params.addBodyParameter("sessionId", Configs.getUserSession());
	        params.addBodyParameter("token", Configs.getUserToken());
	        params.addBodyParameter("platform", platform);
	        // Prefers the bean's id and falls back to newsId when id is null.
	        params.addBodyParameter("sourceId", shareDialogBean.id != null ? shareDialogBean.id : shareDialogBean.newsId);
	        params.addBodyParameter("sourceType", shareDialogBean.sourceType);
	        params.addBodyParameter("place", Configs.place);
	        params.addBodyParameter("lat", Configs.lat);
	        params.addBodyParameter("lng", Configs.lng);

			// With an empty sourceType the log request is skipped, so no point reward dialog can
			// appear for that share.
			if(shareDialogBean.sourceType == null || TextUtils.isEmpty(shareDialogBean.sourceType)) return;
			params = HttpsUtils.setXtuilsHttps(params);
			x.http().post(params, new CallBack(4, -1));
	    }

	/**
	 * One callback type for the POST requests above; flag picks how the reply is parsed (1 praise,
	 * 2 collect, 3 report, 4 share log, 8 collection status), and position is the tile index, -1
	 * where no tile is updated.
	 */
	private class CallBack extends MainCallBack {

		private int flag;
		private int position;

		public CallBack(int flag,int position) {
			this.flag = flag;
			this.position = position;
		}

		/**
		 * Cancel and error both show the same generic failure toast, whatever the flag.
		 */
		@Override
		public void onCancelled(Callback.CancelledException arg0) {
			Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(Throwable arg0, boolean arg1) {
			Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onMySuccess(String result) {
			// A code of "0" means success throughout these branches; anything else falls to each
			// branch's failure path.
			if (flag == 1) {
				DoPraiseDataClass dpdc = new DoPraiseDataClass();
				dpdc.getDataClassFromStr(result);
				if (!TextUtils.isEmpty(dpdc.code) && dpdc.code.equals("0")) {
					// A missing, empty or "0" point value shows a plain toast; any other value
					// opens the reward dialog showing the points earned.
					if(dpdc.data == null || TextUtils.isEmpty(dpdc.data.point) || "0".equals(dpdc.data.point)){
						BaseTools.getInstance().showToast(mContext, "点赞成功");
					}else{
						UserIntegralSystem.getInstance().createCustomDialog(mContext.getLayoutInflater(), mContext, "点赞成功", dpdc.data.point);
					}
					// These values are sent to the web page through callBackJs below.
					valuepraise = "1";
					typepraise = "1";

					// position is the index captured when the tile was bound, so the pressed icon
					// replaces the icon of that praise tile.
					mListShareData.get(position).setSharePicture(R.drawable.icon_new_zan_press);
					mCommonAdapter.notifyDataSetChanged();

				    // The caller's collected-state callback is reached only when a
				    // MyDialogListener is also set.
				    if(listener!=null){
                        ShareItemDataClass sidc=new ShareItemDataClass();
                        sidc.setShareName("赞");
                        listener.onClick(sidc, true, backPosition);
                        if(null!=isCollectedInterface)isCollectedInterface.callBackIsCollected(true);
                    }
				} else {
					// A failure message of "已点赞" (already praised) sets typepraise to "9"; other
					// failures leave typepraise as it was.
					if (!TextUtils.isEmpty(dpdc.msg) && dpdc.msg.equals("已点赞"))
						typepraise = "9";
					valuepraise = "0";

					if (!TextUtils.isEmpty(dpdc.msg)) {
						Toast.makeText(mContext, dpdc.msg, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mContext, Configs.INTENT_ERROR, Toast.LENGTH_SHORT).show();
					}
				}
				// The praise result is reported to the page with action 3 on every successful
				// reply, success or failure code alike.
				if (commonWebView != null)
					commonWebView.callBackJs(3, valuepraise, typepraise+"");
			}else if (flag == 2) {
				// cdc.data true means the server applied the change; false is treated as already
				// collected.
				CollectedDataClass cdc = new CollectedDataClass();
				cdc.getDataClassFromStr(result);
				if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")) {
					if (cdc.data) {
						valuecollect = "1";

						// The toast and icon follow the bean's state before the request: collected
						// becomes uncollected and the reverse.
						if(shareDialogBean.isCollected){
							mListShareData.get(position).setSharePicture(R.drawable.share_soucang_no);
							Toast.makeText(mContext, "取消收藏", Toast.LENGTH_SHORT).show();
							if(null!=isCollectedInterface)isCollectedInterface.callBackIsCollected(false);
							typecollect = "0";
                        }else{
                            typecollect = "1";
                            mListShareData.get(position).setSharePicture(R.drawable.share_soucang_yes);
							if(null!=isCollectedInterface)isCollectedInterface.callBackIsCollected(true);
							Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                        }
						mCommonAdapter.notifyDataSetChanged();

						if(listener!=null){
							ShareItemDataClass sidc=new ShareItemDataClass();
							sidc.setShareName("收藏");
							listener.onClick(sidc, true, backPosition);
						}
					} else {
						// data false is reported to the caller as collected.
						Toast.makeText(mContext, "已收藏", Toast.LENGTH_SHORT).show();
						if(null!=isCollectedInterface)isCollectedInterface.callBackIsCollected(true);
					}
				} else if ((Configs.WANT_LOGIN_CODE + "").equals(cdc.code)) {
					// The login-required code closes this sheet and opens LoginActivity instead of
					// showing an error.
					ShareDialog.this.dismiss();
					Intent intent = new Intent(mContext, LoginActivity.class);
					mContext.startActivity(intent);
				} else {
					// On other failures the server message decides the reported state: "已收藏"
					// (already collected) counts as collected, anything else as not.
					BaseTools.getInstance().showToast(mContext, cdc.msg);
					valuecollect = "0";
					if("已收藏".equals(cdc.msg)){
						if(null!=isCollectedInterface)isCollectedInterface.callBackIsCollected(true);
					}else{
						if(null!=isCollectedInterface)isCollectedInterface.callBackIsCollected(false);
					}
				}
				if (commonWebView != null)
					commonWebView.callBackJs(4, valuecollect, typecollect);
			}else if (flag == 3) {
				// Report replies share CollectedDataClass only for its code and msg fields.
				CollectedDataClass cdc = new CollectedDataClass();
				cdc.getDataClassFromStr(result);
				if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")) {

					// Clearing the codes and the row selections together keeps mListrReportCode
					// and the highlighted rows in step for the next report.
					mListrReportCode.clear();
					setReportSelectFalse();

					Toast.makeText(mContext, "举报成功", Toast.LENGTH_SHORT).show();
					if (mDialogReport != null && mDialogReport.isShowing())
						mDialogReport.dismiss();

				} else {
					// On failure the selections are kept so the user can submit again without
					// re-picking.
					if (!TextUtils.isEmpty(cdc.msg)) {
						Toast.makeText(mContext, cdc.msg, Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(mContext, "举报失败" , Toast.LENGTH_SHORT).show();
					}
				}
			}else if (flag == 4) {

				// Share-log reply; the share itself already succeeded at the platform when this
				// runs.
				ShareLogDataClass sldc = new ShareLogDataClass();
				sldc.getDataClassFromStr(result);
				if (!TextUtils.isEmpty(sldc.code) && sldc.code.equals("0")) {
					// A missing, empty or "0" point value gives a plain toast; other values open
					// the reward dialog.
					if(sldc.data == null || sldc.data.point == null || TextUtils.isEmpty(sldc.data.point) || "0".equals(sldc.data.point)){
						Toast.makeText(mContext, " 分享成功", Toast.LENGTH_SHORT).show();
					}else{
						UserIntegralSystem.getInstance().createCustomDialog(mContext.getLayoutInflater(), mContext, "分享成功", sldc.data.point);
					}

					// The page is reloaded only when the CommonWebView asks for it through
					// isWebviewReload().
					if (commonWebView != null && commonWebView.isWebviewReload()) {
						commonWebView.reload();
					}

				} else {
					// A failed log still shows the same success toast, so the user sees the share
					// as done whatever the log result.
					Toast.makeText(mContext, " 分享成功", Toast.LENGTH_SHORT).show();
				}
			}else if (flag == 8) {
				// The collection status reply updates the bean, the tile icon and the gate flag,
				// then rebinds the grid.
				InfomationDetailDataClass iddc=new InfomationDetailDataClass();
				iddc.getDataClassFromStr(result);
				if (!TextUtils.isEmpty(iddc.code) && iddc.code.equals("0")) {
					// iddc.data is read without a null check once the code is "0".
					if(iddc.data.isCollected){
						shareDialogBean.isCollected = true;
						mListShareData.get(position).setSharePicture(R.drawable.share_soucang_yes);
					}else{
						shareDialogBean.isCollected = false;
						mListShareData.get(position).setSharePicture(R.drawable.share_soucang_no);
					}
					// notifyDataSetChanged reruns handle(), so isfirstOpen is flipped here to keep
					// that rebind from starting another lookup.
					isfirstOpen=!isfirstOpen;
					mCommonAdapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		public void onFinished() {

		}

		@Override
		public void onLoading(long arg0, long arg1, boolean arg2) {

		}

		@Override
		public void onStarted() {

		}

		@Override
		public void onWaiting() {

		}
	}

	/**
	 * Delete callback; failures and cancellation are silent and leave the sheet as is.
	 */
	private class CallBackDeleteShootInfo extends MainCallBack {
		@Override
		public void onCancelled(Callback.CancelledException arg0) {

		}

		@Override
		public void onError(Throwable arg0, boolean arg1) {

		}

		/**
		 * After a successful delete the sheet closes and exactly one list is refreshed, in order
		 * of preference.
		 */
		@Override
		public void onMySuccess(String result) {
			DeleteShootInfoDataClass dsidc = new DeleteShootInfoDataClass();
			dsidc.getDataClassFromStr(result);
			if (!TextUtils.isEmpty(dsidc.code) && dsidc.code.equals("0")) {
				Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
				dismiss();
				// The first non-null holder wins: the search fragment, then its second column,
				// then NewListFragement, then MyPostActivity.instance if it exists.
				if (mHomePagerReadilyShootFragementSearch != null) {
					mHomePagerReadilyShootFragementSearch.refreshShootList();
				} else if (mHomePagerReadilyShootFragementSearchSecondColumn != null) {
					mHomePagerReadilyShootFragementSearchSecondColumn.refreshShootList();
				} else if (mNewListFragement != null) {
					mNewListFragement.refreshShootList("2", null);
				} else if (MyPostActivity.instance != null) {
					MyPostActivity.instance.getShootInfoListRequest(false, "", "", "");
				}
			}
		}

		@Override
		public void onFinished() {

		}

		@Override
		public void onLoading(long arg0, long arg1, boolean arg2) {

		}

		@Override
		public void onStarted() {

		}

		@Override
		public void onWaiting() {

		}
	}

	/**
	 * Clears the highlight on all eleven report rows; the codes list is cleared separately by the
	 * caller.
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
	 * Receives the outcome of every share started by shareUMeng and forwards it to the share log
	 * and the web page.
	 */
	private UMShareListener umShareListener = new UMShareListener() {

		@Override
		public void onStart(SHARE_MEDIA arg0) {

		}

		@Override
		public void onResult(final SHARE_MEDIA share_media) {
			// Only a successful share is logged, so points are requested only on success.
			shareLog();
			// Compares the enum's name text, so this toast appears only for the WEIXIN_FAVORITE
			// target.
			if (share_media.name().equals("WEIXIN_FAVORITE")) {
				Toast.makeText(mContext," 收藏成功啦",Toast.LENGTH_SHORT).show();
			}
			// Action 5 carries "1" for success here and "0" from onError and onCancel, with the
			// platform code recorded on the tap.
			if (commonWebView != null)
				commonWebView.callBackJs(5, 1+"", platformNum + "");
        }

		@Override
		public void onError(SHARE_MEDIA arg0, Throwable arg1) {
			// Errors and cancellation report failure to the page but log nothing.
			Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
			if (commonWebView != null)
				commonWebView.callBackJs(5, 0+"", platformNum + "");
		}

		@Override
		public void onCancel(SHARE_MEDIA arg0) {
			Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
			if (commonWebView != null)
				commonWebView.callBackJs(5, 0+"", platformNum + "");
		}
	};

	/**
	 * Picks the link for the chosen platform: the bean's per-platform URL when it is non-empty,
	 * otherwise the generic shareUrl.
	 */
	private String getShareUrl(SHARE_MEDIA share_media){
		String shareUrl;
		// For example WEIXIN with an empty getShareUrlWx() falls through to
		// shareDialogBean.shareUrl.
		switch (share_media){
			case WEIXIN:
				if(shareDialogBean != null) {
					if (!TextUtils.isEmpty(shareDialogBean.getShareUrlWx())) {
						shareUrl = shareDialogBean.getShareUrlWx();
						break;
					}
				}
				shareUrl = shareDialogBean.shareUrl;
				break;

			case WEIXIN_CIRCLE:
				if(shareDialogBean != null) {
					if (!TextUtils.isEmpty(shareDialogBean.getShareUrlWxMoments())) {
						shareUrl = shareDialogBean.getShareUrlWxMoments();
						break;
					}
				}
				shareUrl = shareDialogBean.shareUrl;
				break;

			case QQ:
				if(shareDialogBean != null) {
					if (!TextUtils.isEmpty(shareDialogBean.getShareUrlQQ())) {
						shareUrl = shareDialogBean.getShareUrlQQ();
						break;
					}
				}
				shareUrl = shareDialogBean.shareUrl;
				break;

			case QZONE:
				if(shareDialogBean != null) {
					if (!TextUtils.isEmpty(shareDialogBean.getShareUrlQzone())) {
						shareUrl = shareDialogBean.getShareUrlQzone();
						break;
					}
				}
				shareUrl = shareDialogBean.shareUrl;
				break;

			case SINA:
				if(shareDialogBean != null) {
					if (!TextUtils.isEmpty(shareDialogBean.getShareUrlWeibo())) {
						shareUrl = shareDialogBean.getShareUrlWeibo();
						break;
					}
				}
				shareUrl = shareDialogBean.shareUrl;
				break;

			// Any other target uses the generic shareUrl.
			default:
				shareUrl = shareDialogBean.shareUrl;
				break;
		}
		return shareUrl;
	}

	/**
	 * Wraps the share in UMengShareUtil.goToUmengShare; the lambda re-initialises the Umeng
	 * settings and then builds a web share with the per-platform URL, title, description and
	 * thumbnail.
	 */
	private void shareUMeng(final SHARE_MEDIA share_media, final String title, final UMImage image, final String content){
		UMengShareUtil.INSTANCE.goToUmengShare(() -> {
			// Settings are initialised inside the lambda, so they are in place before ShareAction
			// is built.
			XinhualongApplication.getInstance().initUmengSetting();
			new ShareAction(mContext)
					.setPlatform(share_media)
					.setCallback(umShareListener)
					.withMedia(new UMWeb(getShareUrl(share_media), title, content,image))
					.share();
			return null;
		});
	}
}
