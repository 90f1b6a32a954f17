/*
 * Shows one news column as a pull-to-refresh XListView, and the column's template code picks the
 * layout. The choices are a video list, an article list under a carousel, a strip of sub-column
 * tabs read from the local column table, a forum ("shoot") list, or a media grid. getNewsList,
 * getNewsBannerList and getShootInfoList post to the server only while mIsVisibleToUser is true.
 * Their callbacks merge results into shared lists that the adapters hold by reference, then cache
 * them with writeDatabase. On network errors the callbacks read the cache back ten rows at a time.
 * setUserVisibleHint does the first load and stops video when the page is hidden, and onResume
 * applies reply and praise changes passed through shared preferences.
 */
package com.teltavia.qijiang.fragement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.teltavia.basecomponet.customview.CircleImageView;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.utils.KtExtKt;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.NewspaperActvity;
import com.teltavia.qijiang.activity.ReleaseMessageActivity;
import com.teltavia.qijiang.activity.firstpage.F1_firstf;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;
import com.teltavia.qijiang.activity.threepage.F3_threef;
import com.teltavia.qijiang.activity.webview.BottomLifeWebView;
import com.teltavia.qijiang.adapter.CommonAdapter;
import com.teltavia.qijiang.adapter.NewsListAdapter;
import com.teltavia.qijiang.adapter.NewsListAdapterTwoItem;
import com.teltavia.qijiang.adapter.ReadilyShootAdapter;
import com.teltavia.qijiang.adapter.VideoAdapter;
import com.teltavia.qijiang.bean.response.VideoBean;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.AllMediaDataClass;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.famous.dataclass.RecommendDataClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.DataTools;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.GlideUtils;
import com.teltavia.qijiang.util.JavascriptInterfaceUtils;
import com.teltavia.qijiang.util.MediaHelp;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.util.StartActivityUtil;
import com.teltavia.qijiang.view.MyViewPagerScrollble;
import com.teltavia.qijiang.view.XListView;
import com.teltavia.qijiang.view.XListView.IXListViewListener;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 新闻列表fragment
 */
@SuppressLint("NewApi")
public class NewListFragement extends BaseFragement implements
        OnClickListener, Serializable {

    /**
     * Request code for ReleaseMessageActivity. When onActivityResult gets RESULT_OK with this
     * code, it re-reads credentials and reloads the first page of the shoot list.
     */
    public static final int RELEASECODE = 1000;
    private static final long serialVersionUID = 1L;
    /**
     * fragment的根view
     */
    private View view;

    /**
     * Header shown above the forum list when the "2" shoot type has no entries. It is inflated
     * once in onCreateView and added or removed by refreshShootList, dealShootInfoData and the
     * shoot callbacks.
     */
    private View viewNoMyShootView;

    /**
     * Button inside viewNoMyShootView. It is routed to onClick, which opens the publish screen or
     * the login screen depending on the token.
     */
    private LinearLayout llclick_send_my_shoot;

    /**
     * 新闻列表
     */
    private XListView xlvinformationitem;

    /**
     * Gates every request builder except getAllMedia: when false, getNewsList, getNewsBannerList,
     * getShootInfoList and getRecommendFromBackstage return without posting. The two plain
     * constructors start it false, the control constructor starts it true, and setUserVisibleHint
     * updates it.
     */
    private boolean mIsVisibleToUser = false;

    /**
     * Set by dealNewsListData: true when any loaded item has listViewType "20", otherwise false.
     */
    private boolean isHaveMingJiaItem = false;

    /**
     * Audio focus listener field; no code in this file assigns it.
     */
    private AudioManager.OnAudioFocusChangeListener listener;

    /**
     * Built in initControl. When run, it re-reads the session and token, then asks for the first
     * page of the shoot list with the current shootType.
     */
    private BaseTools.GetSessionRequestNetInterFace mInterface;

    /**
     * 获取的sessionId
     */
    private String sessionId = "";

    /**
     * 获取的token
     */
    private String token = "";

    /**
     * 轮播图片的链接数据，保存在这个集合中
     */
    private ArrayList<String> infos = new ArrayList<String>();
    /**
     * 轮播图片的标题链接的集合
     */
    private ArrayList<String> infostitle = new ArrayList<String>();
    /**
     * 轮播图是否为广告的标记集合
     */
    private ArrayList<String> infosAdver = new ArrayList<String>();

    /**
     * 轮播图片head布局的view
     */
    private View viewHead = null, viewVideoHead = null;
    /**
     * Inflated only in the NEWS_CHILD_PLF branch of onCreateView; it is the layout whose
     * ll_activity_item holds one tab per sub-column. viewItemVideoLayout plays the same role for
     * addThreeView.
     */
    private View viewItemLayout = null, viewItemVideoLayout = null;
    // 所有新闻列表的数据
    private List<NewListItemDataClass.NewListInfo> mNewListInfoData = new ArrayList<NewListItemDataClass.NewListInfo>();
    /**
     * Scratch list for cached rows tagged "banner" in the error fallbacks. mNewListInfoData holds
     * the cached non-banner rows of the same read.
     */
    private List<NewListItemDataClass.NewListInfo> mNewListInfo = new ArrayList<NewListItemDataClass.NewListInfo>();
    // 第三层的数据集合
    private List<GetColumnRequestDataClass.ColumnsInfo> mListColumnsAllThress = new ArrayList<GetColumnRequestDataClass.ColumnsInfo>();
    /**
     * Sub-columns found under the parent code in addThreeView, in query order. Child i of
     * ll_activity_itemVideo, mListViewVideoLine[i] and mListThreeImageView[i] all belong to entry
     * i.
     */
    private List<GetColumnRequestDataClass.ColumnsInfo> mListColumnsVideoThress = new ArrayList<GetColumnRequestDataClass.ColumnsInfo>();
    /**
     * Index of the selected tab in mListColumnsVideoThress. A tab click in addThreeView updates
     * it, and refresh, load-more and setUserVisibleHint read it to pick the column id and
     * template.
     */
    private int videoThreeIndex = 0;
    /**
     * Index of the selected tab in the NEWS_CHILD_PLF strip built in onCreateView. The click
     * handler sets it together with selectorActivity.
     */
    private int videoMoreThreeIndex = 0;
    /**
     * Also the selected NEWS_CHILD_PLF tab index. The fallback refresh and load-more branches use
     * it as the column to request.
     */
    private int selectorActivity = 0;
    /**
     * Shoot type sent with every shoot-list request. It starts as "1" and is replaced by
     * refreshShootList. When it is "2" and the list is empty, the callbacks show
     * viewNoMyShootView.
     */
    private String shootType = "1";
    /**
     * 自增长去取数据库数据
     */
    private int queryCurrentId = 0;
    /**
     * 是否刷新
     */
    private boolean isRefresh = false;
    /**
     * 返回列表时用于更新评论数和点赞状态的数据
     */
    public static ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfoTemp;
    /**
     * Rows of the JJ_DUOMEITI grid. CallBackAllMedia replaces the contents in place because
     * mCommonAdapterAllMedia keeps this same list.
     */
    private ArrayList<AllMediaDataClass.DataListAllMediaInfo> mArrayListAllMedia;
    /**
     * Adapter for the JJ_DUOMEITI list. Rows are bound by mHandleCallBackAllMedia through
     * ViewHolderAllMedia.
     */
    private CommonAdapter mCommonAdapterAllMedia;
    /**
     * 列表的适配器
     */
    private BaseAdapter mBaseAdapter;
    /**
     * 新闻列表适配器
     */
    private NewsListAdapter mNewsListAdapter;

    /**
     * Last shoot type set by refreshShootList. onResume reloads the FORUM_PLF list when this is
     * "2".
     */
    private String typeForumPlf;
    // 视频列表得适配器
    public VideoAdapter mAdapterVideo;

    // 第三层栏目当前的模板类型
    private String mColumnsMoreThressType;
    /**
     * Template of the tab selected in addThreeView. Only its "NEWS_NOMAR" value matters to
     * dealNewsListData and CallBackNewsList: that value notifies mNewsListAdapter, and any other
     * value feeds the video lists and notifies mAdapterVideo.
     */
    private String mColumnsVideoThressType;

    /**
     * 备用适配器
     */
    private NewsListAdapterTwoItem mNewsListAdapterTwoItem;
    /**
     * 立即拍摄的适配器
     */
    private ReadilyShootAdapter mReadilyShootAdapter;
    /**
     * Recommendation entries shown by NewsListAdapter. CallRecommendCallBack clears and refills
     * this same list, then passes it to the adapter.
     */
    private ArrayList<RecommendDataClass.RecommendDataListInfo> mRecommendDataClass;
    /**
     * Main item list. NewsListAdapter and VideoAdapter are both built with this same list, so it
     * is only ever cleared and refilled, never reassigned, after the adapters exist.
     */
    private ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfo;
    // 列表得左右两列数据，主要是用在onloadmore方法中
    private ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfoleft;
    /**
     * With mListArticleListInfoleft, backs NewsListAdapterTwoItem. onLoadMore takes its paging
     * cursor from these two lists only when the main list is empty.
     */
    private ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInforight;
    /**
     * Forum items behind ReadilyShootAdapter. The id of the last entry is the lastId cursor for
     * the next forum page.
     */
    private ArrayList<NewListItemDataClass.NewListInfo> mListReadilyShootData;
    /**
     * Carousel items of the current column. It is rebuilt by dealNewsBanner and dealNewsListData,
     * and the error fallback passes it back into dealNewsListData.
     */
    private ArrayList<NewListItemDataClass.NewListInfo> mListBannerListInfo;
    /**
     * Video entries, one per video item. dealNewsListData appends them in step with
     * mListDefaultImg and mListArticleListInfo, so index i in all three lists refers to the same
     * item.
     */
    private ArrayList<VideoBean> mListVideo;
    /**
     * Cover image string for each video item, kept aligned with mListVideo.
     */
    private List<String> mListDefaultImg;
    /**
     * 轮播图表
     */
    private XBanner bannerView;
    /**
     * Item rows of the carousel header. The plain fields belong to the header built in
     * onCreateView; the Video ones belong to the header built in addThreeView.
     */
    private LinearLayout ll_item_view, ll_item_viewVideo;
    /**
     * Rows that receive one inflated tab per sub-column; each is wrapped by the matching
     * HorizontalScrollView.
     */
    private LinearLayout ll_activity_item, ll_activity_itemVideo;
    /**
     * Tab strips. Touching them stops the outer pager from swiping, and each holds exactly one
     * child row.
     */
    private HorizontalScrollView hs_activity_item, hs_activity_itemVideo;
    /**
     * Row of four shortcut buttons in the carousel header. It is visible only for INDEX_PLF.
     */
    private LinearLayout llIndexPlx;
    /**
     * Dividers under the tab strips, made visible when a tab strip is shown.
     */
    private View viewheaddivision, viewheaddivisionVideo;
    /**
     * Underline views, one per tab in creation order, so index i matches child i of the tab row.
     * Selecting a tab shows its line and hides the others.
     */
    private List<View> mListViewLine, mListViewVideoLine;
    /**
     * Icons of the addThreeView tabs in order. The selected tab loads imageUrl plus "3.png"; the
     * others load imageUrl plus "30.png".
     */
    private ArrayList<ImageView> mListThreeImageView;
    /**
     * Sub-columns found for the default template. When this list is non-empty, that column is
     * shown through addThreeView, and refresh and load-more use the tab-based branches.
     */
    List<GetColumnRequestDataClass.ColumnsInfo> mListColumnsVideoTemp = null;
    /**
     * Context passed to a constructor. It stays null when the system recreates the fragment
     * through the no-argument constructor.
     */
    private Context context;
    /**
     * Column being shown. It is set by a constructor or restored from the arguments in onCreate,
     * and its templetCode drives getType.
     */
    private GetColumnRequestDataClass.ColumnsInfo columnsInfo;
    /**
     * Self-reference handed to ReadilyShootAdapter.
     */
    private NewListFragement mNewListFragement;

    /**
     * Screen width in pixels, measured from the constructor's context.
     */
    private int screenWidth;
    /**
     * 外层的viewpager
     */
    private MyViewPagerScrollble myViewPagerScrollble;

    /**
     * 能否直接进入网络加载数据
     */
    private boolean isFirstIn = true;
    /**
     * Floating write button, shown and wired only for FORUM_PLF columns.
     */
    private ImageView ivwrite_shoot;

    /**
     * Key listener set on the list for the forum and video layouts. On a key press it closes the
     * shoot adapter's report popup and records "isVideoPopShow" as true.
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acting only on ACTION_DOWN makes each key press handled once, not once for the press
            // and again for the release.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                if (mReadilyShootAdapter != null && mReadilyShootAdapter.mPopuwindowReport != null && mReadilyShootAdapter.mPopuwindowReport.isShowing()) {
                    mReadilyShootAdapter.clostPopWin();
                    SPreferencesmyy.setData(getActivity(), "isVideoPopShow", true);
                }
            } else if (event.getAction() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getAction() == KeyEvent.KEYCODE_VOLUME_UP) {
                SPreferencesmyy.setData(getActivity(), "isVideoPopShow", true);
            }
            // Returning false lets the list and the platform still handle the key, so back
            // navigation keeps working.
            return false;
        }
    };

    /**
     * Root layout handed to VideoAdapter in getAdapterVideo.
     */
    private LinearLayout llhomeview;

    /**
     * 系统重建页面（旋转、进程恢复）时用的无参构造；栏目在onCreate里从arguments取回
     */
    public NewListFragement() {
        // Needed when the platform recreates the fragment after rotation or process death.
        // columnsInfo and control are then read from the arguments in onCreate, and context stays
        // null.
        mNewListFragement = this;
    }

    /**
     * Builds a page that starts hidden; requests wait until setUserVisibleHint(true) marks it
     * visible.
     */
    public NewListFragement(Context context, GetColumnRequestDataClass.ColumnsInfo columnsInfo) {
        this.context = context;
        this.columnsInfo = columnsInfo;
        mNewListFragement = this;
        // Storing the column in the arguments lets onCreate restore it after recreation through
        // the no-argument constructor.
        Bundle args = new Bundle();
        args.putSerializable("columnsInfo", columnsInfo);
        setArguments(args);
        this.screenWidth = ScreenUtils.getScreenWidth(context);
        mIsVisibleToUser = false;
        initControl(context);
    }

    /**
     * Same as the two-argument constructor, and also keeps the outer pager so the tab strips'
     * touch listeners can pause its swiping while a strip is dragged.
     */
    public NewListFragement(Context context, GetColumnRequestDataClass.ColumnsInfo columnsInfo, MyViewPagerScrollble myViewPagerScrollble) {
        this.context = context;
        this.columnsInfo = columnsInfo;
        this.myViewPagerScrollble = myViewPagerScrollble;
        mNewListFragement = this;
        Bundle args = new Bundle();
        args.putSerializable("columnsInfo", columnsInfo);
        setArguments(args);
        this.screenWidth = ScreenUtils.getScreenWidth(context);
        mIsVisibleToUser = false;
        initControl(context);
    }

    /**
     * When true, the page counts as visible whatever setUserVisibleHint is told.
     * NEWS_CHILD_NOTOP_PLF then looks up its sub-columns by columnsInfo.id alone instead of
     * "parentCode.id".
     */
    private boolean control = false;

    /**
     * Builds a page that is visible from the start, so the requests made in onCreateView go out at
     * once. control is saved into the arguments so it survives recreation.
     */
    public NewListFragement(Context context, GetColumnRequestDataClass.ColumnsInfo columnsInfo, boolean control) {
        this.context = context;
        this.columnsInfo = columnsInfo;
        this.control = control;
        mNewListFragement = this;
        Bundle args = new Bundle();
        args.putSerializable("columnsInfo", columnsInfo);
        args.putBoolean("control", control);
        setArguments(args);
        this.screenWidth = ScreenUtils.getScreenWidth(context);
        mIsVisibleToUser = true;
        initControl(context);
    }

    /**
     * Passes restored state straight to the support Fragment.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void setInitialSavedState(Fragment.SavedState state) {
        super.setInitialSavedState(state);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Restores the column and the control flag from the arguments when no constructor supplied
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不保留实例：旋转后页面随新的activity重建，view、轮播图和列表都在新的界面上
        setRetainInstance(false);
        // columnsInfo is non-null only when a constructor with a column ran, so the arguments are
        // read only after system recreation.
        if (columnsInfo == null && getArguments() != null) {
            columnsInfo = (GetColumnRequestDataClass.ColumnsInfo) getArguments().getSerializable("columnsInfo");
            control = getArguments().getBoolean("control");
        }
    }

    /**
     * Resumes or pauses video, re-reads credentials, applies reply and praise changes stored in
     * preferences, and reloads the "2" forum list.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Only the two video templates touch playback: they play unless "videopause" or
        // "screenOffStopVideo" is set, and otherwise pause.
        if (columnsInfo != null && !TextUtils.isEmpty(columnsInfo.getTempletCode()) && (columnsInfo.getTempletCode().equals("NEWS_VIDEO_PLF") || columnsInfo.getTempletCode().equals("NEWS_CHILD_NOTOP_PLF"))) {
            if (!(boolean) SPreferencesmyy.getData(mContext, "videopause", false) && !(boolean) SPreferencesmyy.getData(mContext, "screenOffStopVideo", false)) {
                SPreferencesmyy.getData(mContext, "videopause", false);
                VideoAdapter.setVideoPlay(0);
            } else {
                VideoAdapter.setVideoPause();
                SPreferencesmyy.getData(mContext, "videopause", true);
                // screenOffStopVideo is cleared after it has caused one pause, so the next resume
                // plays again.
                SPreferencesmyy.setData(mContext, "screenOffStopVideo", false);
            }
        }

        SPreferencesmyy.setData(mContext, "isdeleteitem", "");

        // Re-reading the session and token here makes requests after a login elsewhere use the new
        // credentials.
        initControl(context);
        if (null != mBaseAdapter) {
            // Applies a reply count and praise state that another screen stored in preferences,
            // keyed by item index, to the static mListArticleListInfoTemp list, which no code in
            // this file assigns. Example: listdatatypeindex 3 and listdatatypecount "12" set item
            // 3's reply count to "12", provided the list holds more than 3 items.
            if ((boolean) SPreferencesmyy.getData(mContext, "ischangereplycount", false)) {
                if (null != mListArticleListInfoTemp && mListArticleListInfoTemp.size() > 0) {
                    // An index of -1 means nothing was stored, and the index must be below the
                    // list size; both checks come before get().
                    if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "listdatatypecount", "").toString()) && (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1 && (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size()) {
                        mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).setReplyCount(SPreferencesmyy.getData(mContext, "listdatatypecount", "").toString());
                    }

                    // Praise state and praise count are copied only when isPraisedSuccess is
                    // non-empty, using the same index checks.
                    if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "isPraisedSuccess", "").toString()) && (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1 && (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size()) {
                        mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).setIsPraised(SPreferencesmyy.getData(mContext, "isPraisedSuccess", "0").toString());
                        mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).setPriseCount(SPreferencesmyy.getData(mContext, "isPraisedCount", "0").toString());
                    }
                }

            }
            // These keys are reset on every resume that has an adapter, so one stored change is
            // applied only once.
            SPreferencesmyy.setData(mContext, "isPraisedCount", "0");
            SPreferencesmyy.setData(mContext, "isPraisedSuccess", "");
            SPreferencesmyy.setData(mContext, "ischangereplycount", false);
            SPreferencesmyy.setData(mContext, "listdatatypecount", "");
            SPreferencesmyy.setData(mContext, "listdatatypeindex", -1);
            // Redraws the visible rows so the new counts and praise state appear.
            mBaseAdapter.notifyDataSetChanged();
        }
        // A forum column showing shoot type "2" reloads on each resume, so it reflects posts made
        // while it was in the background.
        if (columnsInfo != null && !TextUtils.isEmpty(columnsInfo.getTempletCode()) && !TextUtils.isEmpty(typeForumPlf) && columnsInfo.getTempletCode().equals("FORUM_PLF") && typeForumPlf.equals("2")) {
            refreshShootList(typeForumPlf, null);
        }
        if (mIsVisibleToUser) {
        }
    }

    /**
     * Closes any progress dialog when the fragment is shown or hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dismissProgressDialog();
    }

    /**
     * Pauses MediaHelp playback, releases every JZVideoPlayer and stops the news adapter's
     * broadcasts while the page is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        MediaHelp.pause();
        JZVideoPlayer.releaseAllVideos();
        BaseTools.getInstance().stopBroadCast(mNewsListAdapter);
    }

    /**
     * Releases MediaHelp and all JZVideoPlayers and stops broadcasts before the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaHelp.release();
        JZVideoPlayer.releaseAllVideos();
        BaseTools.getInstance().stopBroadCast(null);
    }

    /**
     * Builds the view only on the first call and keeps it in the view field; later calls reuse it
     * and only detach it from its old parent. The template from getType chooses adapters, headers
     * and the first request, and the refresh and load-more listener is attached once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            try {
                // Inflated without a parent; the container receives the returned view.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.new_fragment, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            xlvinformationitem = (XListView) view.findViewById(R.id.xlvinformationitem);
            xlvinformationitem.setPullRefreshEnable(true);
            xlvinformationitem.setPullLoadEnable(true);
            // The footer stays hidden until a load-more is in progress.
            xlvinformationitem.mFooterView.hide();
            ivwrite_shoot = (ImageView) view.findViewById(R.id.ivwrite_shoot);

            llhomeview = (LinearLayout) view.findViewById(R.id.llhomeview);
            //定义集合
            mListArticleListInfo = new ArrayList<NewListItemDataClass.NewListInfo>();
            mListBannerListInfo = new ArrayList<NewListItemDataClass.NewListInfo>();
            mListArticleListInfoleft = new ArrayList<NewListItemDataClass.NewListInfo>();
            mListArticleListInforight = new ArrayList<NewListItemDataClass.NewListInfo>();
            mListReadilyShootData = new ArrayList<NewListItemDataClass.NewListInfo>();
            mRecommendDataClass = new ArrayList<RecommendDataClass.RecommendDataListInfo>();
            mListVideo = new ArrayList<VideoBean>();
            mListDefaultImg = new ArrayList<String>();

            // Loads the current session and token before the first request is built.
            initControl(context);
            try {
                // The news adapter is created for every template. getNewsListAdapter caches it, so
                // the later branches reuse this instance.
                mNewsListAdapter = getNewsListAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The empty-state header is built only once, so repeated add and remove calls act on
            // the same view.
            if (viewNoMyShootView == null) {
                viewNoMyShootView = LayoutInflater.from(getActivity()).inflate(R.layout.item_no_my_readily_shoot, null);
                llclick_send_my_shoot = (LinearLayout) viewNoMyShootView.findViewById(R.id.llclick_send_my_shoot);

                llclick_send_my_shoot.setOnClickListener(this);
            }

            // Only the forum template shows the write button, and a click goes to onClick.
            if (columnsInfo != null && !TextUtils.isEmpty(columnsInfo.getTempletCode()) && columnsInfo.getTempletCode().equals("FORUM_PLF")) {
                ivwrite_shoot.setVisibility(View.VISIBLE);
                ivwrite_shoot.setOnClickListener(this);
            } else {
                ivwrite_shoot.setVisibility(View.GONE);
            }

            if (getType().equals("NEWS_VIDEO_PLF")) {
                mAdapterVideo = getAdapterVideo();
                mBaseAdapter = mAdapterVideo;
                xlvinformationitem.setAdapter(mAdapterVideo);
                xlvinformationitem.setOnKeyListener(backlistener);
                // Stops the playing video when its row scrolls out of view. The playing index is
                // compared with the visible range shifted by one. Example: playing item 3 with
                // first visible position 6 gives 3 < 5, so playback is released; with first
                // visible 4, 3 < 3 is false and playback continues.
                xlvinformationitem.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        if (mAdapterVideo != null && (mAdapterVideo.getindexPostion() < xlvinformationitem.getFirstVisiblePosition() - 1 || mAdapterVideo.getindexPostion() > xlvinformationitem.getLastVisiblePosition() - 1) && mAdapterVideo.getisPlaying()) {
                            mAdapterVideo.setindexPostion(-1);
                            mAdapterVideo.setisPlaying(false);
                            mAdapterVideo.notifyDataSetChanged();
                            MediaHelp.release();
                        }
                    }
                });
            } else if (getType().equals("NEWS_CHILD_NOTOP_PLF")) {
                // Builds the sub-column tab header. With control the parent code is the column id
                // alone; otherwise it is "parentCode.id".
                addThreeView(control ? columnsInfo.id : columnsInfo.parentCode + "." + columnsInfo.id);
            } else if (getType().equals("NEWS_NORMAL_TOP_PLF") || getType().equals("INDEX_PLF")) {
                try {
                    // Header holding the carousel, the shortcut row and a hidden tab strip.
                    viewHead = LayoutInflater.from(getActivity()).inflate(R.layout.item_carouselfigure, null);
                    llIndexPlx = (LinearLayout) viewHead.findViewById(R.id.llIndexPlx);
                    // Only INDEX_PLF shows the four shortcut buttons, and their clicks go to
                    // onClick.
                    if (getType().equals("INDEX_PLF")) {
                        viewHead.findViewById(R.id.llNetworkpolitics).setOnClickListener(this);
                        viewHead.findViewById(R.id.llRegister).setOnClickListener(this);
                        viewHead.findViewById(R.id.llIllegalquery).setOnClickListener(this);
                        viewHead.findViewById(R.id.llMobilephonecalls).setOnClickListener(this);
                        llIndexPlx.setVisibility(View.VISIBLE);
                    } else {
                        llIndexPlx.setVisibility(View.GONE);
                    }
                    hs_activity_item = (HorizontalScrollView) viewHead.findViewById(R.id.hs_activity_item);
                    viewheaddivision = viewHead.findViewById(R.id.viewheaddivision);
                    ll_item_view = (LinearLayout) viewHead.findViewById(R.id.ll_item_view);
                    ll_item_view.setVisibility(View.GONE);
                    hs_activity_item.setVisibility(View.GONE);
                    viewheaddivision.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placeholder entries keep infos and infostitle non-empty before banner data
                // arrives; dealNewsBanner replaces them.
                infos.add("");
                infostitle.add("");
                bannerView = (XBanner) viewHead.findViewById(R.id.bannerView);
                //设置Banner的长宽
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(getActivity()) / 2);
                bannerView.setLayoutParams(params);
                bannerView.setPageTransformer(Transformer.Scale);
                //设置Banner要显示的内容
                bannerView.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        CircleImageView ivBannerImage = (CircleImageView) view.findViewById(R.id.ivBannerImage);
                        TextView tvBannerTitle = (TextView) view.findViewById(R.id.tvBannerTitle);
                        NewsEntity newsEntity = (NewsEntity) model;
                        String imageUrl = "";
                        if (newsEntity.getImages().contains(",")) {
                            imageUrl = newsEntity.getImages().split(",")[0];
                        } else {
                            imageUrl = newsEntity.getImages();
                        }
                        GlideImageLoader.getInstance().loadImage(imageUrl, ivBannerImage);
                        tvBannerTitle.setText(newsEntity.getTitle());
                    }
                });
                bannerView.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                        // Converts the clicked NewsEntity model back into a NewListInfo, because
                        // the detail launcher takes that type.
                        NewListItemDataClass.NewListInfo newListData = KtExtKt.parseObjToObj(model, NewListItemDataClass.NewListInfo.class);
                        StartActivityUtil.startVideoRelatedActivity(mContext, newListData, "");
                    }
                });

                // The header is added before setAdapter, which older platform versions require for
                // ListView headers.
                xlvinformationitem.addHeaderView(viewHead);


                mBaseAdapter = getNewsListAdapter();
                xlvinformationitem.setAdapter(mNewsListAdapter);
                // getNewsList posts only when mIsVisibleToUser is already true, such as for a page
                // built with the control constructor; other pages load on their first visible
                // hint.
                if (isFirstIn) {
                    getNewsList(Configs.appId, sessionId, token, "true", columnsInfo.id, "", "", 0, false, false, "", "", "", columnsInfo.name, columnsInfo.templetCode);
                }
            } else if (getType().equals("NEWS_CHILD_PLF")) {
                // Sub-columns are stored under the parent's path. Example: parentCode "1" and id
                // "5" give "1.5".
                String parentCode = columnsInfo.parentCode + "." + columnsInfo.id;
                mAdapterVideo = getAdapterVideo();
                try {
                    mListColumnsAllThress = DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class).
                            queryBuilder().where().eq("parentCode", parentCode).query();
                    mListViewLine = new ArrayList<View>();
                    viewHead = LayoutInflater.from(getActivity()).inflate(R.layout.item_carouselfigure, null);
                    viewItemLayout = LayoutInflater.from(getActivity()).inflate(R.layout.item_activity_layout, null);
                    hs_activity_item = (HorizontalScrollView) viewHead.findViewById(R.id.hs_activity_item);
                    viewheaddivision = viewHead.findViewById(R.id.viewheaddivision);
                    ll_activity_item = (LinearLayout) viewItemLayout.findViewById(R.id.ll_activity_item);
                    ll_item_view = (LinearLayout) viewHead.findViewById(R.id.ll_item_view);
                    ll_item_view.setVisibility(View.GONE);
                    hs_activity_item.setVisibility(View.VISIBLE);
                    viewheaddivision.setVisibility(View.VISIBLE);
                    // While a finger is on the tab strip, the outer pager's swiping is turned off,
                    // and it is turned back on at ACTION_UP. Returning false lets the strip still
                    // scroll.
                    hs_activity_item.setOnTouchListener(new OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (myViewPagerScrollble != null)
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    myViewPagerScrollble.setScanScroll(false);
                                } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
                                    myViewPagerScrollble.setScanScroll(false);
                                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                                    myViewPagerScrollble.setScanScroll(true);
                                }
                            return false;
                        }
                    });
                    // One tab per sub-column. The first tab starts selected with its underline
                    // shown.
                    if (mListColumnsAllThress != null && mListColumnsAllThress.size() > 0) {
                        for (int i = 0; i < mListColumnsAllThress.size(); i++) {
                            View avtivity_item = LayoutInflater.from(getActivity()).inflate(R.layout.item_activity, null);
                            View viewindexline = avtivity_item.findViewById(R.id.viewindexline);
                            mListViewLine.add(viewindexline);
                            final ImageView ivactivity = (ImageView) avtivity_item.findViewById(R.id.ivactivity);
                            TextView tvActivity = (TextView) avtivity_item.findViewById(R.id.tvactivity);
                            tvActivity.setText(mListColumnsAllThress.get(i).getName());
                            // The icon URL is the sub-column's imageUrl with "2.png" appended.
                            Glide.with(mContext).load(mListColumnsAllThress.get(i).getImageUrl() + "2.png").into(ivactivity);
                            if (i == 0) {
                                avtivity_item.setSelected(true);
                                viewindexline.setVisibility(View.VISIBLE);
                            }
                            avtivity_item.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Finds the clicked tab among the row's children by identity
                                    // and marks it selected, with the others deselected. It
                                    // switches the adapter to match that sub-column's template and
                                    // requests that sub-column's first page.
                                    if (ll_activity_item != null && ll_activity_item.getChildCount() > 0 && mListColumnsAllThress != null && mListColumnsAllThress.size() >= ll_activity_item.getChildCount()) {
                                        String tempStrType = "";
                                        for (int i = 0; i < ll_activity_item.getChildCount(); i++) {
                                            if (ll_activity_item.getChildAt(i).equals(avtivity_item)) {
                                                mListViewLine.get(i).setVisibility(View.VISIBLE);
                                                ll_activity_item.getChildAt(i).setSelected(true);
                                                // Records the clicked index for the refresh and
                                                // load-more branches. videoMoreThreeIndex is also
                                                // set below.
                                                selectorActivity = i;

                                                if (!TextUtils.isEmpty(mListColumnsAllThress.get(i).getTempletCode()) && mListColumnsAllThress.get(i).getTempletCode().equals("NEWS_NOMAR")) {

                                                    mColumnsMoreThressType = "NEWS_NOMAR";
                                                    mBaseAdapter = getNewsListAdapter();
                                                    xlvinformationitem.setAdapter(mNewsListAdapter);
                                                    tempStrType = "NEWS_NOMAR";
                                                } else if (!TextUtils.isEmpty(mListColumnsAllThress.get(i).getTempletCode()) && mListColumnsAllThress.get(i).getTempletCode().equals("NEWS_VIDEO_PLF")) {

                                                    mColumnsMoreThressType = "NEWS_VIDEO_PLF";
                                                    mBaseAdapter = mAdapterVideo;
                                                    xlvinformationitem.setAdapter(mAdapterVideo);
                                                    tempStrType = "NEWS_VIDEO_PLF";
                                                }
                                                videoMoreThreeIndex = i;
                                                // dataIsAdd is false, so dealNewsListData clears the
                                                // lists before adding the new page.
                                                getNewsList(Configs.appId, sessionId, token, "true", mListColumnsAllThress.get(i).id, "", "", 0, false, false, "", "", "", mListColumnsAllThress.get(i).getName(), tempStrType);

                                            } else {
                                                mListViewLine.get(i).setVisibility(View.GONE);
                                                ll_activity_item.getChildAt(i).setSelected(false);
                                            }
                                        }
                                    }
                                }
                            });
                            ll_activity_item.addView(avtivity_item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // A HorizontalScrollView accepts only one direct child, so any earlier child
                    // is removed before the row is added.
                    hs_activity_item.removeAllViews();
                    hs_activity_item.addView(ll_activity_item);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                infos.add("");
                infostitle.add("");
                xlvinformationitem.addHeaderView(viewHead);

                // The starting adapter follows the first sub-column's template: NEWS_NOMAR selects
                // the news adapter and NEWS_VIDEO_PLF selects the video adapter.
                if (mListColumnsAllThress != null && mListColumnsAllThress.size() > 0) {
                    if (!TextUtils.isEmpty(mListColumnsAllThress.get(0).getTempletCode()) && mListColumnsAllThress.get(0).getTempletCode().equals("NEWS_NOMAR")) {
                        mColumnsMoreThressType = "NEWS_NOMAR";
                        mBaseAdapter = getNewsListAdapter();
                        xlvinformationitem.setAdapter(mNewsListAdapter);
                    } else if (!TextUtils.isEmpty(mListColumnsAllThress.get(0).getTempletCode()) && mListColumnsAllThress.get(0).getTempletCode().equals("NEWS_VIDEO_PLF")) {
                        mColumnsMoreThressType = "NEWS_VIDEO_PLF";
                        mBaseAdapter = mAdapterVideo;
                        xlvinformationitem.setAdapter(mAdapterVideo);
                    }

                    if (mListColumnsAllThress.size() > 0) {
                        // Requests the first page of the first sub-column, labelled with the
                        // parent column's name.
                        getNewsList(Configs.appId, sessionId, token, "true", mListColumnsAllThress.get(0).id, "", "", 0, false, false, "", "", "", columnsInfo.name, mColumnsMoreThressType);
                    }
                }
            } else if (getType().equals("FORUM_PLF")) {
                //观点广场专栏的数据
                mReadilyShootAdapter = getReadilyShootAdapter();
                // No request is made here; the forum list loads when setUserVisibleHint(true)
                // arrives.
                mBaseAdapter = mReadilyShootAdapter;
                xlvinformationitem.setAdapter(mReadilyShootAdapter);
                xlvinformationitem.setOnKeyListener(backlistener);
            } else if (getType().equals("JJ_DUOMEITI")) {
                viewHead = LayoutInflater.from(getActivity()).inflate(R.layout.item_allmedia, null);
                infos.add("");
                infostitle.add("");
                mArrayListAllMedia = new ArrayList<AllMediaDataClass.DataListAllMediaInfo>();
                // CommonAdapter inflates item_allmmedia_layout rows with a ViewHolderAllMedia, and
                // mHandleCallBackAllMedia binds each row.
                mCommonAdapterAllMedia = new CommonAdapter(mContext, mArrayListAllMedia, R.layout.item_allmmedia_layout, ViewHolderAllMedia.class, mHandleCallBackAllMedia);
                xlvinformationitem.addHeaderView(viewHead);
                xlvinformationitem.setAdapter(mCommonAdapterAllMedia);

                // Pulling is turned off here, but the check below turns refresh back on for
                // JJ_DUOMEITI.
                xlvinformationitem.setPullLoadEnable(false);
                xlvinformationitem.setPullRefreshEnable(false);
                // The media list is requested without a visibility check, while the banner request
                // waits for mIsVisibleToUser.
                getAllMedia();
                getNewsBannerList(Configs.appId, sessionId, token, "true", columnsInfo.id, "", "", 0, false, true, "", "", "", columnsInfo);
            } else {
                // Any other template looks for sub-columns under "parentCode.id". If some exist it
                // uses the tab header from addThreeView; if not, it uses the plain news list.
                String parentCode = columnsInfo != null ? (columnsInfo.parentCode + "." + columnsInfo.id) : "";
                try {
                    mListColumnsVideoTemp = DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class).
                            queryBuilder().where().eq("parentCode", parentCode).query();
                } catch (SQLException e) {
                    e.printStackTrace();
                }


                if (mListColumnsVideoTemp != null && mListColumnsVideoTemp.size() > 0) {
                    addThreeView(parentCode);
                } else {
                    mBaseAdapter = getNewsListAdapter();
                    xlvinformationitem.setAdapter(mNewsListAdapter);
                }
            }
            // JJ_DUOMEITI keeps pull-to-refresh but never loads more; every other template allows
            // both.
            if (columnsInfo != null && columnsInfo.templetCode.equals("JJ_DUOMEITI")) {
                xlvinformationitem.setPullLoadEnable(false);
                xlvinformationitem.setPullRefreshEnable(true);
            } else {
                // listview的数据无限加载
                xlvinformationitem.setPullLoadEnable(true);
                xlvinformationitem.setPullRefreshEnable(true);
            }
            // Pull-to-refresh reloads the first page, and load-more continues from the last loaded
            // item, each routed by template.
            xlvinformationitem.setXListViewListener(new IXListViewListener() {

                @Override
                public void onRefresh() {
                    // 停止所有broadcast
                    BaseTools.getInstance().stopBroadCast(mNewsListAdapter);
                    // Without a network it shows a toast and stops the indicators instead of
                    // sending a request.
                    if (!BaseActivity.isNetworkAvailable(mContext)) {
                        Toast.makeText(mContext, "网络不可用", Toast.LENGTH_LONG).show();
                        stopLoadAndRefresh();
                        return;
                    }

                    // Paired with openPullLoadAndRefresh, which the callbacks call in onFinished
                    // once the request ends.
                    BaseTools.getInstance().stopPullLoadAndRefresh(xlvinformationitem);

                    isRefresh = true;
                    // tempStrType keeps this default when the selected tab's template is
                    // NEWS_VIDEO_PLF.
                    String tempStrType = "NEWS_VIDEO_PLF";
                    // Tab-based columns re-apply the adapter for the selected tab in
                    // mListColumnsVideoThress before reloading it.
                    if ((getType().equals("NEWS_CHILD_NOTOP_PLF") && mListColumnsVideoThress != null && mListColumnsVideoThress.size() > videoThreeIndex) || (mListColumnsVideoTemp != null && mListColumnsVideoTemp.size() > 0)) {
                        if (TextUtils.isEmpty(mListColumnsVideoThress.get(videoThreeIndex).getTempletCode()) || !mListColumnsVideoThress.get(videoThreeIndex).getTempletCode().equals("NEWS_NOMAR")) {
                            if (!TextUtils.isEmpty(mListColumnsVideoThress.get(videoThreeIndex).getTempletCode()) && mListColumnsVideoThress.get(videoThreeIndex).getTempletCode().equals("NEWS_VIDEO_PLF")) {
                                pauseVideo();
                                MediaHelp.release();
                                mBaseAdapter = mAdapterVideo;
                                xlvinformationitem.setAdapter(mAdapterVideo);
                                mColumnsVideoThressType = "NEWS_VIDEO_PLF";
                            } else if (TextUtils.isEmpty(mListColumnsVideoThress.get(videoThreeIndex).getTempletCode()) || !mListColumnsVideoThress.get(videoThreeIndex).getTempletCode().equals("NEWS_NORMAL_NOTOP_PLF")) {
                                mBaseAdapter = getNewsListAdapter();
                                xlvinformationitem.setAdapter(mNewsListAdapter);
                                mColumnsVideoThressType = "NEWS_NOMAR";
                                tempStrType = "NEWS_NOMAR";
                            } else {
                                // A new adapter is created because the template is fixed in the
                                // constructor. It replaces the cached mNewsListAdapter, so
                                // getNewsListAdapter returns it from then on.
                                mNewsListAdapter = new NewsListAdapter(getActivity(), mListArticleListInfo, columnsInfo.name, columnsInfo.id, columnsInfo.viewCountType, "NEWS_NORMAL_NOTOP_PLF", mRecommendDataClass);
                                mBaseAdapter = mNewsListAdapter;
                                xlvinformationitem.setAdapter(mNewsListAdapter);
                                mColumnsVideoThressType = "NEWS_NORMAL_NOTOP_PLF";
                                // With an empty template, dealNewsListData takes its generic
                                // branch: it appends the items and notifies mNewsListAdapter,
                                // which is the adapter just built.
                                tempStrType = "";
                            }
                        } else {
                            mBaseAdapter = getNewsListAdapter();
                            xlvinformationitem.setAdapter(mNewsListAdapter);
                            mColumnsVideoThressType = "NEWS_NOMAR";
                            tempStrType = "NEWS_NOMAR";
                        }
                        getNewsList(Configs.appId, sessionId, token, "true", mListColumnsVideoThress.get(videoThreeIndex).id, "", "", 0, false, false, "", "", "", mListColumnsVideoThress.get(videoThreeIndex).getName(), tempStrType);

                    }
                    //论坛专栏
                    else if (getType().equals("FORUM_PLF")) {
                        // The forum refresh asks for the first page: no lastId, and the add flag
                        // false, so the list is replaced.
                        getShootInfoList(false, Configs.appId, token, "", shootType, "", columnsInfo, null);
                    } else if (getType().equals("NEWS_VIDEO_PLF")) {
                        //停止播放
                        pauseVideo();
                        // Video playback is stopped before the list it plays from is replaced.
                        getNewsList(Configs.appId, sessionId, token, "true", columnsInfo.id, "", "", 0, false, true, "", "", "", columnsInfo.getName(), columnsInfo.getTempletCode());
                    } else if ((getType().equals("NEWS_CHILD_PLF")) && mListColumnsAllThress != null && mListColumnsAllThress.size() > videoMoreThreeIndex && !TextUtils.isEmpty(mListColumnsAllThress.get(videoThreeIndex).getTempletCode())) {
                        if (!TextUtils.isEmpty(mListColumnsAllThress.get(videoMoreThreeIndex).getTempletCode()) && mListColumnsAllThress.get(videoMoreThreeIndex).getTempletCode().equals("NEWS_NOMAR")) {
                            mBaseAdapter = getNewsListAdapter();
                            xlvinformationitem.setAdapter(mNewsListAdapter);
                            mColumnsMoreThressType = "NEWS_NOMAR";
                        } else if (!TextUtils.isEmpty(mListColumnsAllThress.get(videoMoreThreeIndex).getTempletCode()) && mListColumnsAllThress.get(videoMoreThreeIndex).getTempletCode().equals("NEWS_VIDEO_PLF")) {
                            pauseVideo();
                            MediaHelp.release();
                            mBaseAdapter = mAdapterVideo;
                            xlvinformationitem.setAdapter(mAdapterVideo);
                            mColumnsMoreThressType = "NEWS_VIDEO_PLF";
                        }
                        if (mListColumnsAllThress != null && mListColumnsAllThress.size() > videoMoreThreeIndex) {
                            getNewsList(Configs.appId, sessionId, token, "true", mListColumnsAllThress.get(videoMoreThreeIndex).id, "", "", 0, false, false, "", "", "", mListColumnsAllThress.get(videoMoreThreeIndex).getName(), mColumnsMoreThressType);
                        } else
                            stopLoadAndRefresh();
                    } else if (getType().equals("NEWS_CHILD_PLF")) {
                        if (mListColumnsAllThress.size() > 0)
                            getNewsList(Configs.appId, sessionId, token, "true", mListColumnsAllThress.get(selectorActivity).id, "", "", 0, false, true, "", "", "", columnsInfo.getName(), columnsInfo.getTempletCode());
                        else
                            stopLoadAndRefresh();
                    } else if (getType().equals("JJ_DUOMEITI")) {
                        //多媒体专栏数据集合
                        getNewsBannerList(Configs.appId, sessionId, token, "true", columnsInfo.id, "", "", 0, false, true, "", "", "", columnsInfo);
                        // The media grid reloads together with its banner.
                        getAllMedia();
                    } else if (getType().equals("NEWS_NORMAL_TOP_PLF") || (getType().equals("INDEX_PLF"))) {
                        // Carousel templates reload the column's own first page.
                        getNewsList(Configs.appId, sessionId, token, "true", columnsInfo.id, "", "", 0, false, false, "", "", "", columnsInfo.getName(), columnsInfo.getTempletCode());
                    } else {
                        getNewsList(Configs.appId, sessionId, token, "true", columnsInfo.id, "", "", 0, false, true, "", "", "", columnsInfo.getName(), columnsInfo.getTempletCode());
                    }
                }

                @Override
                public void onLoadMore() {
                    if (!BaseActivity.isNetworkAvailable(mContext)) {
                        Toast.makeText(mContext, "网络不可用", Toast.LENGTH_LONG).show();
                        stopLoadAndRefresh();
                        return;
                    }
                    BaseTools.getInstance().stopPullLoadAndRefresh(xlvinformationitem);

                    // isRefresh false marks this request as paging.
                    isRefresh = false;
                    //-------------热点专栏第三层以下得数据，或者是二级层
                    if (getType().equals("NEWS_CHILD_NOTOP_PLF") || (mListColumnsVideoTemp != null && mListColumnsVideoTemp.size() > 0)) {

                        // Paging needs a valid selected tab and at least one loaded item for the
                        // cursor; otherwise the indicators are stopped.
                        if (mListColumnsVideoThress != null && mListColumnsVideoThress.size() > videoThreeIndex && mListArticleListInfo != null && mListArticleListInfo.size() > 0) {
                            if (!TextUtils.isEmpty(mListColumnsVideoThress.get(videoThreeIndex).getTempletCode()) && mListColumnsVideoThress.get(videoThreeIndex).getTempletCode().equals("NEWS_NOMAR")) {
                                // Each branch passes an explicit template so the callback's
                                // dealNewsListData appends to the adapter currently shown.
                                getNewsList(Configs.appId, sessionId, token, "true", mListColumnsVideoThress.get(videoThreeIndex).id, "", "", 0, true, false, mListArticleListInfo.get(mListArticleListInfo.size() - 1).id, mListArticleListInfo.get(mListArticleListInfo.size() - 1).getSortNo(), mListArticleListInfo.get(mListArticleListInfo.size() - 1).getOnlineTime(), mListColumnsVideoThress.get(videoThreeIndex).getName(), "NEWS_NOMAR");
                            } else if (!TextUtils.isEmpty(mListColumnsVideoThress.get(videoThreeIndex).getTempletCode()) && mListColumnsVideoThress.get(videoThreeIndex).getTempletCode().equals("NEWS_VIDEO_PLF")) {
                                getNewsList(Configs.appId, sessionId, token, "true", mListColumnsVideoThress.get(videoThreeIndex).id, "", "", 0, true, false, mListArticleListInfo.get(mListArticleListInfo.size() - 1).id, mListArticleListInfo.get(mListArticleListInfo.size() - 1).getSortNo(), mListArticleListInfo.get(mListArticleListInfo.size() - 1).getOnlineTime(), mListColumnsVideoThress.get(videoThreeIndex).getName(), "NEWS_VIDEO_PLF");
                            } else if (!TextUtils.isEmpty(mListColumnsVideoThress.get(videoThreeIndex).getTempletCode()) && mListColumnsVideoThress.get(videoThreeIndex).getTempletCode().equals("NEWS_NORMAL_NOTOP_PLF")) {
                                getNewsList(Configs.appId, sessionId, token, "true", mListColumnsVideoThress.get(videoThreeIndex).id, "", "", 0, true, false, mListArticleListInfo.get(mListArticleListInfo.size() - 1).id, mListArticleListInfo.get(mListArticleListInfo.size() - 1).getSortNo(), mListArticleListInfo.get(mListArticleListInfo.size() - 1).getOnlineTime(), mListColumnsVideoThress.get(videoThreeIndex).getName(), "NEWS_NORMAL_NOTOP_PLF");
                            } else {
                                getNewsList(Configs.appId, sessionId, token, "true", mListColumnsVideoThress.get(videoThreeIndex).id, "", "", 0, true, false, mListArticleListInfo.get(mListArticleListInfo.size() - 1).id, mListArticleListInfo.get(mListArticleListInfo.size() - 1).getSortNo(), mListArticleListInfo.get(mListArticleListInfo.size() - 1).getOnlineTime(), mListColumnsVideoThress.get(videoThreeIndex).getName(), "NEWS_NOMAR");
                            }
                        } else
                            stopLoadAndRefresh();
                    } else if (getType().equals("FORUM_PLF")) {
                        // The forum cursor is the last shoot item's id. An empty list loads the
                        // first page instead.
                        if (mListReadilyShootData.size() > 0)
                            getShootInfoList(true, Configs.appId, token, "", shootType, mListReadilyShootData.get(mListReadilyShootData.size() - 1).id, columnsInfo, null);
                        else
                            getShootInfoList(false, Configs.appId, token, "", shootType, "", columnsInfo, null);
                    } else if (getType().equals("NEWS_CHILD_PLF")) {
                        // When the tab at videoThreeIndex is NEWS_NOMAR, the template sent is
                        // chosen from the tab at videoMoreThreeIndex. Otherwise the column at
                        // selectorActivity is paged, with or without a cursor, under the parent
                        // column's template.
                        if (mListColumnsAllThress != null && mListColumnsAllThress.size() > 0 && !TextUtils.isEmpty(mListColumnsAllThress.get(videoThreeIndex).getTempletCode()) && mListColumnsAllThress.get(videoThreeIndex).getTempletCode().equals("NEWS_NOMAR")) {
                            if (!TextUtils.isEmpty(mListColumnsAllThress.get(videoMoreThreeIndex).getTempletCode()) && mListColumnsAllThress.get(videoMoreThreeIndex).getTempletCode().equals("NEWS_NOMAR")) {
                                mColumnsMoreThressType = "NEWS_NOMAR";
                            } else {
                                pauseVideo();
                                mColumnsMoreThressType = "NEWS_VIDEO_PLF";
                            }

                            if (mListArticleListInfo != null && mListArticleListInfo.size() > 0)
                                getNewsList(Configs.appId, sessionId, token, "true", mListColumnsAllThress.get(videoMoreThreeIndex).id, "", "", 0, true, false, mListArticleListInfo.get(mListArticleListInfo.size() - 1).id, mListArticleListInfo.get(mListArticleListInfo.size() - 1).getSortNo(), mListArticleListInfo.get(mListArticleListInfo.size() - 1).getOnlineTime(), mListColumnsAllThress.get(videoMoreThreeIndex).getName(), mColumnsMoreThressType);
                            else
                                stopLoadAndRefresh();
                        } else if (mListColumnsAllThress != null && mListColumnsAllThress.size() > selectorActivity && mListArticleListInfo != null && mListArticleListInfo.size() > 0) {
                            getNewsList(Configs.appId, sessionId, token, "true", mListColumnsAllThress.get(selectorActivity).id, "", "", 0, true, false, mListArticleListInfo.get(mListArticleListInfo.size() - 1).id, mListArticleListInfo.get(mListArticleListInfo.size() - 1).getSortNo(), mListArticleListInfo.get(mListArticleListInfo.size() - 1).getOnlineTime(), columnsInfo.getName(), columnsInfo.getTempletCode());
                        } else if (mListColumnsAllThress != null && mListColumnsAllThress.size() > selectorActivity) {
                            getNewsList(Configs.appId, sessionId, token, "true", mListColumnsAllThress.get(selectorActivity).id, "", "", 0, true, false, "", "", "", columnsInfo.getName(), columnsInfo.getTempletCode());
                        } else
                            stopLoadAndRefresh();

                    } else {
                        // The cursor comes from the main list, or else from the two-column lists:
                        // the left list's last item when it is longer, otherwise the right list's.
                        // Example: left holds 5 items and right holds 4, so the left list's fifth
                        // item is used.
                        if (mListArticleListInfo != null && mListArticleListInfo.size() > 0)
                            getNewsList(Configs.appId, sessionId, token, "true", columnsInfo.id, "", "", 0, true, false, mListArticleListInfo.get(mListArticleListInfo.size() - 1).id, mListArticleListInfo.get(mListArticleListInfo.size() - 1).getSortNo(), mListArticleListInfo.get(mListArticleListInfo.size() - 1).getOnlineTime(), columnsInfo.getName(), columnsInfo.getTempletCode());
                        else if (mListArticleListInfoleft.size() > 0 && mListArticleListInforight.size() > 0) {
                            if (mListArticleListInfoleft.size() > mListArticleListInforight.size())
                                getNewsList(Configs.appId, sessionId, token, "true", columnsInfo.id, "", "", 0, true, false, mListArticleListInfoleft.get(mListArticleListInfoleft.size() - 1).id, mListArticleListInfoleft.get(mListArticleListInfoleft.size() - 1).getSortNo(), mListArticleListInfoleft.get(mListArticleListInfoleft.size() - 1).getOnlineTime(), columnsInfo.getName(), columnsInfo.getTempletCode());
                            else if (null != mListArticleListInforight && mListArticleListInforight.size() > 0)
                                getNewsList(Configs.appId, sessionId, token, "true", columnsInfo.id, "", "", 0, true, false, mListArticleListInforight.get(mListArticleListInforight.size() - 1).id, mListArticleListInforight.get(mListArticleListInforight.size() - 1).getSortNo(), mListArticleListInforight.get(mListArticleListInforight.size() - 1).getOnlineTime(), columnsInfo.getName(), columnsInfo.getTempletCode());
                            else
                                stopLoadAndRefresh();
                        } else if (null != mListArticleListInforight && mListArticleListInforight.size() > 0)
                            getNewsList(Configs.appId, sessionId, token, "true", columnsInfo.id, "", "", 0, true, false, mListArticleListInforight.get(mListArticleListInforight.size() - 1).id, mListArticleListInforight.get(mListArticleListInforight.size() - 1).getSortNo(), mListArticleListInforight.get(mListArticleListInforight.size() - 1).getOnlineTime(), columnsInfo.getName(), columnsInfo.getTempletCode());
                        else
                            stopLoadAndRefresh();
                    }
                }
            });
        }
        // Runs on every onCreateView, including when the cached view is reused.
        xlvinformationitem.mFooterView.hide();
        // A view cannot be added to a second parent, so the cached view is detached from the
        // container it was in before it is returned.
        final ViewGroup parent = (ViewGroup) view.getParent();
        if (null != parent) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * 到底部或者加载数据结束的时候停止刷新操作
     */
    private void stopLoadAndRefresh() {
        // Stops both indicators and hides the footer. Errors are printed rather than thrown.
        try {
            xlvinformationitem.stopLoadMore();
            xlvinformationitem.stopRefresh();
            xlvinformationitem.mFooterView.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取到sessionId和token的方法
     */
    private void getSessionIdAndToken() {
        // Refreshes sessionId and token from Configs.
        try {
            sessionId = Configs.getUserSession();
            token = Configs.getUserToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds mInterface and reloads the stored session and token. The context parameter is not
     * read.
     */
    private void initControl(Context context) {
        mInterface = new BaseTools.GetSessionRequestNetInterFace() {

            @Override
            public void doMyWork() {
                getSessionIdAndToken();
                getShootInfoList(false, Configs.appId, token, "", shootType, "", columnsInfo, null);
            }
        };
        try {
            sessionId = Configs.getUserSession();
            token = Configs.getUserToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 改变我的分享里面的数据
    public void refreshShootList(String typeDot, TextView mClickShoot) {
        // Switches the forum list to another shoot type. It removes the empty header and clears
        // the old rows so they vanish at once, stores the type for onResume and later paging, and
        // loads the first page. The passed TextView is disabled by the callback until the request
        // ends.
        xlvinformationitem.removeHeaderView(viewNoMyShootView);
        typeForumPlf = typeDot;
        mListReadilyShootData.clear();
        mReadilyShootAdapter.notifyDataSetChanged();
        try {
            sessionId = Configs.getUserSession();
            token = Configs.getUserToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        shootType = typeDot;
        getShootInfoList(false, Configs.appId, token, "", typeDot, "", columnsInfo, mClickShoot);
    }

    /**
     * Called when the page becomes visible or hidden. The first visible call clears isFirstIn and
     * loads data for the template. Hiding releases video players and broadcasts, and for video
     * templates the playing state is reset on every call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        dismissProgressDialog();
        // A control page always counts as visible, so its requests are never dropped.
        if (control) {
            mIsVisibleToUser = true;
        } else
            mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            isFirstIn = false;
            // Re-applies the adapter for the selected sub-column tab and reloads its first page,
            // so returning to the page shows fresh data.
            if (getType().equals("NEWS_CHILD_NOTOP_PLF")) {
                if (mListColumnsVideoThress != null && mListColumnsVideoThress.size() > videoThreeIndex) {
                    if (!TextUtils.isEmpty(mListColumnsVideoThress.get(videoThreeIndex).getTempletCode())) {
                        if (mListColumnsVideoThress.get(videoThreeIndex).getTempletCode().equals("NEWS_NOMAR")) {
                            mBaseAdapter = getNewsListAdapter();
                            xlvinformationitem.setAdapter(mNewsListAdapter);
                            mColumnsVideoThressType = "NEWS_NOMAR";
                        } else if (mListColumnsVideoThress.get(videoThreeIndex).getTempletCode().equals("NEWS_VIDEO_PLF")) {
                            mAdapterVideo = getAdapterVideo();
                            mBaseAdapter = mAdapterVideo;
                            xlvinformationitem.setAdapter(mAdapterVideo);
                            mColumnsVideoThressType = "NEWS_VIDEO_PLF";
                        } else if (!TextUtils.isEmpty(mListColumnsVideoThress.get(videoThreeIndex).getTempletCode()) && mListColumnsVideoThress.get(videoThreeIndex).getTempletCode().equals("NEWS_NORMAL_NOTOP_PLF")) {
                            mNewsListAdapter = new NewsListAdapter(getActivity(), mListArticleListInfo, columnsInfo.name, columnsInfo.id, columnsInfo.viewCountType, "NEWS_NORMAL_NOTOP_PLF", mRecommendDataClass);
                            mBaseAdapter = mNewsListAdapter;
                            xlvinformationitem.setAdapter(mNewsListAdapter);
                            mColumnsVideoThressType = "NEWS_NORMAL_NOTOP_PLF";
                        }
                    }
                    if (mListColumnsVideoThress != null && mListColumnsVideoThress.size() > videoThreeIndex) {
                        getNewsList(Configs.appId, sessionId, token, "true", mListColumnsVideoThress.get(videoThreeIndex).id, "", "", 0, false, false, "", "", "", mListColumnsVideoThress.get(videoThreeIndex).getName(), mColumnsVideoThressType);
                    }
                }
            } else if (getType().equals("FORUM_PLF")) {
                // The forum always reloads its first page when it becomes visible.
                getShootInfoList(false, Configs.appId, token, "", shootType, "", columnsInfo, null);
            } else if (getType().equals("NEWS_CHILD_PLF")) {
                // NEWS_CHILD_PLF takes the tab path only when the tab at videoThreeIndex is
                // NEWS_NOMAR; any other case reloads the parent column directly.
                if (mListColumnsAllThress != null && mListColumnsAllThress.size() > 0 && !TextUtils.isEmpty(mListColumnsAllThress.get(videoThreeIndex).getTempletCode()) && mListColumnsAllThress.get(videoThreeIndex).getTempletCode().equals("NEWS_NOMAR")) {

                    if (mListColumnsAllThress != null && mListColumnsAllThress.size() > videoMoreThreeIndex && !TextUtils.isEmpty(mListColumnsAllThress.get(videoMoreThreeIndex).getTempletCode()) && mListColumnsAllThress.get(videoMoreThreeIndex).getTempletCode().equals("NEWS_NOMAR")) {
                        mBaseAdapter = getNewsListAdapter();
                        xlvinformationitem.setAdapter(mNewsListAdapter);
                        mColumnsMoreThressType = "NEWS_NOMAR";
                    } else {
                        pauseVideo();
                        MediaHelp.release();
                        mBaseAdapter = mAdapterVideo;
                        xlvinformationitem.setAdapter(mAdapterVideo);
                        mColumnsMoreThressType = "NEWS_VIDEO_PLF";
                    }
                    if (mListColumnsAllThress != null && mListColumnsAllThress.size() > videoMoreThreeIndex) {
                        getNewsList(Configs.appId, sessionId, token, "true", mListColumnsAllThress.get(videoMoreThreeIndex).id, "", "", 0, false, false, "", "", "", mListColumnsAllThress.get(videoMoreThreeIndex).getName(), columnsInfo.getTempletCode());
                    } else
                        stopLoadAndRefresh();
                } else if (columnsInfo != null) {
                    getNewsList(Configs.appId, sessionId, token, "true", columnsInfo.id, "", "", 0, false, false, "", "", "", columnsInfo.getName(), columnsInfo.getTempletCode());
                }
            } else if (columnsInfo != null) {
                getNewsList(Configs.appId, sessionId, token, "true", columnsInfo.id, "", "", 0, false, false, "", "", "", columnsInfo.getName(), columnsInfo.getTempletCode());
            }

            if (isHaveMingJiaItem) {
            }
        } else {
            // Leaving the page releases players and stops broadcasts so nothing keeps playing off
            // screen.
            JZVideoPlayer.releaseAllVideos();
            BaseTools.getInstance().stopBroadCast(mNewsListAdapter);
        }
        // For the two video templates, the playing index is reset to -1 and media is released on
        // every visibility change, so no row stays marked as playing.
        if (mAdapterVideo != null && mListArticleListInfo != null && columnsInfo != null && !TextUtils.isEmpty(columnsInfo.getTempletCode()) && (columnsInfo.getTempletCode().equals("NEWS_VIDEO_PLF") || columnsInfo.getTempletCode().equals("NEWS_CHILD_NOTOP_PLF"))) {
            mAdapterVideo.setindexPostion(-1);
            mAdapterVideo.setisPlaying(false);
            mAdapterVideo.notifyDataSetChanged();
            MediaHelp.release();
            JZVideoPlayer.releaseAllVideos();
        }
        // super is called last, after the visibility flags and adapters are updated.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 获取当前栏目的模板类型
     */
    private String getType() {
        // Normalizes the column's template: the seven known codes are returned unchanged, and
        // anything else, including a null column or empty code, becomes "NEWS_NOMAR". Example:
        // "XYZ" returns "NEWS_NOMAR".
        String templateCode = "";
        if (columnsInfo != null && !TextUtils.isEmpty(columnsInfo.getTempletCode())) {
            if (columnsInfo.getTempletCode().equals("NEWS_VIDEO_PLF"))
                templateCode = "NEWS_VIDEO_PLF";
            else if (columnsInfo.getTempletCode().equals("NEWS_CHILD_NOTOP_PLF"))
                templateCode = "NEWS_CHILD_NOTOP_PLF";
            else if (columnsInfo.getTempletCode().equals("NEWS_NORMAL_TOP_PLF"))
                templateCode = "NEWS_NORMAL_TOP_PLF";
            else if (columnsInfo.getTempletCode().equals("NEWS_CHILD_PLF"))
                templateCode = "NEWS_CHILD_PLF";
            else if (columnsInfo.getTempletCode().equals("FORUM_PLF"))
                templateCode = "FORUM_PLF";
            else if (columnsInfo.getTempletCode().equals("JJ_DUOMEITI"))
                templateCode = "JJ_DUOMEITI";
            else if (columnsInfo.getTempletCode().equals("INDEX_PLF"))
                templateCode = "INDEX_PLF";
            else
                templateCode = "NEWS_NOMAR";
        } else
            templateCode = "NEWS_NOMAR";
        return templateCode;
    }

    /**
     * 获取新闻列表
     *
     * @param dataAppId         appId
     * @param dataSession       根据appId生存的session
     * @param dataToken         根据session生存的token
     * @param dataIsBanner      是否轮播图
     * @param dataColumnId      栏目id
     * @param dataBusinessValue 业务key
     * @param dataPage          当前页数
     * @param dataIsAdd         是否上拉加载
     */
    private void getNewsList(String dataAppId, String dataSession, String dataToken,
                             String dataIsBanner, String dataColumnId, String dataBusinessValue,
                             String dataUnionValue, int dataPage, final boolean dataIsAdd, boolean needCache, String lastId, String lastSortNo, String lastOnlineTime, final String columnName, final String templetCode) {
        // Posts the list request only while the page counts as visible; otherwise the call does
        // nothing. Empty lastId, lastSortNo and lastOnlineTime ask for the first page, and a
        // filled cursor asks for the items after it.
        if (mIsVisibleToUser) {
            RequestParams params;
            params = new RequestParams(Net.URL + "info/news.html");
            params.addBodyParameter("appId", Configs.appId);
            params.addBodyParameter("sessionId", dataSession);
            params.addBodyParameter("token", dataToken);
            params.addBodyParameter("isCarousel", dataIsBanner);
            params.addBodyParameter("columnId", dataColumnId);
            params.addBodyParameter("businessValue", dataBusinessValue);
            params.addBodyParameter("unionValue", dataUnionValue);
            params.addBodyParameter("lastId", lastId);
            params.addBodyParameter("lastSortNo", lastSortNo);
            params.addBodyParameter("lastOnlineTime", lastOnlineTime);

            params.addBodyParameter("v", "4");


            // HttpsUtils applies its HTTPS settings to the params before posting.
            params = HttpsUtils.setXtuilsHttps(params);

            // The callback carries the add flag, template, banner flag and column name, because
            // these decide how the result is merged and which cache key it uses.
            CallBackNewsList callBackNewsList = new CallBackNewsList(dataIsAdd, templetCode, dataIsBanner, columnName);
            x.http().post(params, callBackNewsList);
        }
    }

    /**
     * Merges one page into the shared lists. A first page clears them, carousel templates rebuild
     * the banner lists, and the template picks which adapter receives the items. A final scan sets
     * isHaveMingJiaItem.
     */
    private void dealNewsListData(List<NewListItemDataClass.NewListInfo> newsInfos, List<NewListItemDataClass.NewListInfo> mListInfoTemp, boolean dataIsAdd, String templetCode, String dataIsBanner, String columnName) {

        // A first page replaces the list contents; a load-more page appends.
        if (!dataIsAdd) {
            mListVideo.clear();
            mListDefaultImg.clear();
            mListArticleListInfo.clear();
        }
        if (!TextUtils.isEmpty(templetCode) && (templetCode.equals("JJ_DUOMEITI") || templetCode.equals("NEWS_NORMAL_TOP_PLF") || templetCode.equals("NEWS_CHILD_PLF") || templetCode.equals("INDEX_PLF"))) {
            // The banner lists are rebuilt only when isCarousel was "true" and carousel items came
            // back.
            if (!TextUtils.isEmpty(dataIsBanner) && dataIsBanner.equals("true") && mListInfoTemp != null && mListInfoTemp.size() > 0) {
                infos.clear();
                infostitle.clear();
                infosAdver.clear();
                mListBannerListInfo.clear();
                mListBannerListInfo.addAll(mListInfoTemp);

                for (int i = 0; i < mListInfoTemp.size(); i++) {
                    try {
                        // Only the first image of a comma-separated list is kept; for example,
                        // "a.jpg,b.jpg" stores "a.jpg".
                        if (-1 != mListInfoTemp.get(i).images.indexOf(",")) {
                            infos.add(mListInfoTemp.get(i).images.split(",")[0]);
                        } else {
                            infos.add(mListInfoTemp.get(i).images);
                        }
                        // Items whose infoLabel contains "广告" are marked "1" in infosAdver; all
                        // others are marked "0".
                        if (mListInfoTemp.get(i).getInfoLabel() != null && mListInfoTemp.get(i).getInfoLabel().contains("广告")) {
                            infosAdver.add("1");
                        } else {
                            infosAdver.add("0");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The title is added outside the try block, so infostitle gets an entry for
                    // every item even when the image step throws.
                    infostitle.add(mListInfoTemp.get(i).title);
                }
            } else if (!TextUtils.isEmpty(templetCode) && !TextUtils.isEmpty(templetCode) && (templetCode.equals("JJ_DUOMEITI") || templetCode.equals("NEWS_NORMAL_TOP_PLF") || templetCode.equals("NEWS_CHILD_PLF") || templetCode.equals("INDEX_PLF")) && !TextUtils.isEmpty(dataIsBanner) && dataIsBanner.equals("true")) {
                infos.clear();
                infostitle.clear();

                infos.add("");
                infostitle.add("");

                mListBannerListInfo.clear();
                if (mListInfoTemp != null)
                    mListBannerListInfo.addAll(mListInfoTemp);
            }
        }
        // Each video item adds a VideoBean built from its contentUrl and its image, which keeps
        // the three parallel lists aligned.
        if (!TextUtils.isEmpty(templetCode) && templetCode.equals("NEWS_VIDEO_PLF")) {
            if (newsInfos != null && newsInfos.size() > 0) {
                mListArticleListInfo.addAll(newsInfos);
                if (newsInfos != null && newsInfos.size() > 0)
                    for (int i = 0; i < newsInfos.size(); i++) {
                        mListVideo.add(new VideoBean(newsInfos.get(i).getContentUrl()));
                        mListDefaultImg.add(newsInfos.get(i).images);
                    }
                mAdapterVideo.notifyDataSetChanged();
            }

        } else if (!TextUtils.isEmpty(templetCode) && templetCode.equals("NEWS_CHILD_NOTOP_PLF")) {
            // For sub-column tabs, the selected tab's template decides between the news adapter
            // and the video lists.
            if (!TextUtils.isEmpty(mColumnsVideoThressType) && mColumnsVideoThressType.equals("NEWS_NOMAR")) {
                mListArticleListInfo.addAll(newsInfos);
                mNewsListAdapter.notifyDataSetChanged();
            } else {
                mListArticleListInfo.addAll(newsInfos);
                if (newsInfos != null && newsInfos.size() > 0)
                    for (int i = 0; i < newsInfos.size(); i++) {
                        mListVideo.add(new VideoBean(newsInfos.get(i).getContentUrl()));
                        mListDefaultImg.add(newsInfos.get(i).images);
                    }
                mAdapterVideo.notifyDataSetChanged();
            }
        } else if (!TextUtils.isEmpty(templetCode) && templetCode.equals("NEWS_CHILD_PLF")) {
            if (!TextUtils.isEmpty(mColumnsMoreThressType) && mColumnsMoreThressType.equals("NEWS_NOMAR")) {
                mListArticleListInfo.addAll(newsInfos);
                mNewsListAdapter.notifyDataSetChanged();
            } else {
                mListArticleListInfo.addAll(newsInfos);
                if (newsInfos != null && newsInfos.size() > 0)
                    for (int i = 0; i < newsInfos.size(); i++) {
                        mListVideo.add(new VideoBean(newsInfos.get(i).getContentUrl()));
                        mListDefaultImg.add(newsInfos.get(i).images);
                    }
                mAdapterVideo.notifyDataSetChanged();
            }
        } else if (newsInfos != null && newsInfos.size() > 0) {
            mListArticleListInfo.addAll(newsInfos);
            mNewsListAdapter.notifyDataSetChanged();
        }

        // The scan returns at the first item with listViewType "20". If none matches, the last
        // item leaves the flag false, and an empty list leaves it unchanged.
        if (mListArticleListInfo != null && mListArticleListInfo.size() > 0) {
            for (int i = 0; i < mListArticleListInfo.size(); i++) {
                if (!TextUtils.isEmpty(mListArticleListInfo.get(i).listViewType) && mListArticleListInfo.get(i).listViewType.equals("20")) {
                    isHaveMingJiaItem = true;
                    return;
                } else {
                    isHaveMingJiaItem = false;
                }
            }
        }
    }

    /**
     * 网络获取新闻轮播图
     *
     * @param dataAppId         appId
     * @param dataSession       根据appId生存的session
     * @param dataToken         根据session生存的token
     * @param dataIsBanner      是否轮播图
     * @param dataColumnId      栏目id
     * @param dataBusinessValue 业务key
     * @param dataPage          当前页数
     * @param dataIsAdd         是否上拉加载
     */
    private void getNewsBannerList(String dataAppId, String dataSession,
                                   String dataToken, String dataIsBanner,
                                   String dataColumnId, String dataBusinessValue,
                                   String dataUnionValue, int dataPage, final boolean dataIsAdd, boolean needCache, String lastId, String lastSortNo, String lastOnlineTime, GetColumnRequestDataClass.ColumnsInfo mTemColumnsInfo) {
        // Sends the same news endpoint request as getNewsList, but without the "v" field. The
        // result goes to CallBackNewsBannerList, which handles only the carousels.
        if (mIsVisibleToUser) {
            RequestParams params;
            params = new RequestParams(Net.URL + "info/news.html");
            params.addBodyParameter("appId", Configs.appId);
            params.addBodyParameter("sessionId", dataSession);
            params.addBodyParameter("token", dataToken);
            params.addBodyParameter("isCarousel", dataIsBanner);
            params.addBodyParameter("columnId", dataColumnId);
            params.addBodyParameter("businessValue", dataBusinessValue);
            params.addBodyParameter("unionValue", dataUnionValue);

            params.addBodyParameter("lastId", lastId);
            params.addBodyParameter("lastSortNo", lastSortNo);
            params.addBodyParameter("lastOnlineTime", lastOnlineTime);
            params = HttpsUtils.setXtuilsHttps(params);

            CallBackNewsBannerList callBackNewsBannerList = new CallBackNewsBannerList(dataIsAdd, mTemColumnsInfo);
            x.http().post(params, callBackNewsBannerList);
        }
    }

    /**
     * Rebuilds the banner image, title and ad lists from the carousel items. A null column, empty
     * template or empty input instead leaves one blank placeholder entry. Example: items with
     * images "a.jpg,b.jpg" and "c.jpg" give infos of "a.jpg" and "c.jpg".
     */
    private void dealNewsBanner(List<NewListItemDataClass.NewListInfo> mListInfoTemp, boolean dataIsAdd, String columnName) {

        if (columnsInfo != null && !TextUtils.isEmpty(columnsInfo.getTempletCode()) && mListInfoTemp != null && mListInfoTemp.size() > 0) {
            infos.clear();
            infostitle.clear();
            infosAdver.clear();
            mListBannerListInfo.clear();
            mListBannerListInfo.addAll(mListInfoTemp);

            for (int i = 0; i < mListInfoTemp.size(); i++) {
                if (-1 != mListInfoTemp.get(i).images.indexOf(",")) {
                    infos.add(mListInfoTemp.get(i).images.split(",")[0]);
                } else {
                    infos.add(mListInfoTemp.get(i).images);
                }
                if (mListInfoTemp.get(i).getInfoLabel() != null && mListInfoTemp.get(i).getInfoLabel().contains("广告")) {
                    infosAdver.add("1");
                } else {
                    infosAdver.add("0");
                }
                infostitle.add(mListInfoTemp.get(i).title);
            }
        } else {
            // The fallback keeps one space entry in each list so the banner always has something
            // to show.
            infos.clear();
            infostitle.clear();
            mListBannerListInfo.clear();
            infos.add(" ");
            infostitle.add(" ");
        }
    }

    /**
     * Handles the banner-only request. On success it rebuilds the banner and caches the carousels;
     * on error it rebuilds from cached rows tagged "banner".
     */
    private class CallBackNewsBannerList extends MainCallBack {

        private boolean isAdd;

        private GetColumnRequestDataClass.ColumnsInfo mTemColumnsInfo;

        public CallBackNewsBannerList(boolean dataIsAdd, GetColumnRequestDataClass.ColumnsInfo mTemColumnsInfo) {
            this.isAdd = dataIsAdd;
            this.mTemColumnsInfo = mTemColumnsInfo;
        }

        @Override
        public void onMySuccess(String result) {
            NewListItemDataClass mInformationPicsDataClass = new NewListItemDataClass();
            mInformationPicsDataClass.getDataClassFromStr(result);
            if (mInformationPicsDataClass.data != null) {
                dealNewsBanner(mInformationPicsDataClass.data.carousels, isAdd, mTemColumnsInfo.name);
                // With isClearSql equal to !isAdd, a first page deletes the column's old banner
                // rows before inserting the new ones.
                writeDatabase("banner", "", mInformationPicsDataClass.data.carousels, mTemColumnsInfo, mTemColumnsInfo.name, mTemColumnsInfo.templetCode, "", !isAdd);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            try {

                if (!this.isAdd) {
                    mListBannerListInfo.clear();
                }
                mNewListInfo.clear();
                List<NewListItemDataClass.NewListInfo> infos;
                infos = DatabaseHelper.getHelper(getActivity()).getDao(NewListItemDataClass.NewListInfo.class).queryBuilder().where().eq("indexname", mTemColumnsInfo.name).query();
                if (infos.size() > 0) {
                    for (int i = 0; i < infos.size(); i++) {
                        // A row counts only when its listViewType is non-empty and its isDataType
                        // is "banner".
                        if (!TextUtils.isEmpty(infos.get(i).getListViewType()) && infos.get(i).getIsDataType().equals("banner")) {
                            mNewListInfo.add(infos.get(i));
                        }
                    }
                }
                dealNewsBanner(mNewListInfo, isAdd, mTemColumnsInfo.name);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        /**
         * Runs after success and after error alike, so the indicators and dialog are always
         * cleared.
         */
        @Override
        public void onFinished() {
            stopLoadAndRefresh();
            dismissProgressDialog();
            isRefresh = false;
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {

        }

    }

    /**
     * Handles the news list request. The fields captured at request time choose how the page is
     * merged, which adapter is notified and which cache key is used.
     */
    private class CallBackNewsList extends MainCallBack {
        private boolean isAdd;
        private String templetCode;
        private String dataIsBanner;
        private String columnName;

        public CallBackNewsList(boolean dataIsAdd, String templetCode, String isBanner, String columnName) {
            this.isAdd = dataIsAdd;
            this.templetCode = templetCode;
            this.dataIsBanner = isBanner;
            this.columnName = columnName;
        }

        @Override
        public void onMySuccess(String result) {
            NewListItemDataClass mInformationPicsDataClass = new NewListItemDataClass();
            mInformationPicsDataClass.getDataClassFromStr(result);
            if (mInformationPicsDataClass.data != null) {
                if (mInformationPicsDataClass.data.news != null) {
                    // Carousels are handled only for a first page and only when this layout has a
                    // banner view.
                    if (mInformationPicsDataClass.data.carousels != null && !isAdd && bannerView != null) {
                        dealNewsBanner(mInformationPicsDataClass.data.carousels, isAdd, columnsInfo.name);
                        String bannerDataStr = mInformationPicsDataClass.data.carousels != null ? GsonUtils.toJson(mInformationPicsDataClass.data.carousels) : "";
                        if (TextUtils.isEmpty(bannerDataStr)) {
                            return;
                        }
                        // A JSON round trip turns the NewListInfo carousel list into the
                        // NewsEntity list that the banner loader casts to, matching fields by
                        // their JSON names.
                        List<NewsEntity> list = GsonUtils.fromJson(bannerDataStr, new TypeToken<List<NewsEntity>>() {
                        }.getType());
                        // An empty carousel hides the banner instead of showing blank pages.
                        if (list.size() > 0) {
                            bannerView.setVisibility(View.VISIBLE);
                            bannerView.setBannerData(R.layout.banner_layout, list);
                        } else {
                            bannerView.setVisibility(View.GONE);
                        }
                        // Caches the carousels under "banner" for the error fallback.
                        writeDatabase("banner", "", mInformationPicsDataClass.data.carousels, columnsInfo, columnsInfo.name, columnsInfo.templetCode, "", !isAdd);
                    }


                    // A non-empty page is filtered by DataTools, merged, and cached under
                    // "newslist". A first page replaces the cached rows.
                    if (mInformationPicsDataClass.data.news.size() > 0) {
                        mInformationPicsDataClass.data.news = DataTools.filterOnSupportNews(mInformationPicsDataClass.data.news, columnsInfo.name, columnsInfo.templetCode);
                        dealNewsListData(mInformationPicsDataClass.data.news, mInformationPicsDataClass.data.carousels, isAdd, templetCode, dataIsBanner, columnName);
                        writeDatabase("newslist", "", mInformationPicsDataClass.data.news, columnsInfo, columnName, templetCode, "", !isAdd);
                    } else {
                        // An empty page means "no more" on load-more. On a first page the current
                        // list is cleared through the adapter the template uses.
                        if (isAdd)
                            showToast("没有更多数据");
                        else if (mInformationPicsDataClass.data.news.size() == 0) {
                            if (!TextUtils.isEmpty(templetCode) && templetCode.equals("NEWS_VIDEO_PLF")) {
                                // 清除本地数据
                                mListArticleListInfo.clear();
                                mListVideo.clear();
                                mListDefaultImg.clear();
                                mAdapterVideo.notifyDataSetChanged();
                            } else if (!TextUtils.isEmpty(templetCode) && templetCode.equals("NEWS_CHILD_NOTOP_PLF")) {
                                if (!TextUtils.isEmpty(mColumnsVideoThressType) && mColumnsVideoThressType.equals("NEWS_NOMAR")) {
                                    mListArticleListInfo.clear();
                                    mNewsListAdapter.notifyDataSetChanged();
                                } else {
                                    // 清除本地数据
                                    mListArticleListInfo.clear();
                                    mListVideo.clear();
                                    mListDefaultImg.clear();
                                    mAdapterVideo.notifyDataSetChanged();
                                }
                            } else if (!TextUtils.isEmpty(templetCode) && templetCode.equals("NEWS_CHILD_PLF")) {
                                if (!TextUtils.isEmpty(mColumnsMoreThressType) && mColumnsMoreThressType.equals("NEWS_NOMAR")) {
                                    mListArticleListInfo.clear();
                                    mNewsListAdapter.notifyDataSetChanged();
                                } else {
                                    // 清除本地数据
                                    mListArticleListInfo.clear();
                                    mListVideo.clear();
                                    mListDefaultImg.clear();
                                    mAdapterVideo.notifyDataSetChanged();
                                }
                            } else {
                                // The default template with sub-columns keeps its current rows
                                // when the page comes back empty.
                                if (!(null != mListColumnsVideoTemp && mListColumnsVideoTemp.size() > 0)) {
                                    mListArticleListInfo.clear();
                                    mNewsListAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } else if (isAdd) {
                    showToast("没有更多数据");
                }
            }
            // Carousels are also cached when the news list is null, on load-more, or without a
            // banner view. writeDatabase ignores a null or empty list, so this writes nothing when
            // no carousels came back.
            if (mInformationPicsDataClass.data != null && (mInformationPicsDataClass.data.news == null || isAdd || bannerView == null)) {
                writeDatabase("banner", "", mInformationPicsDataClass.data.carousels, columnsInfo, columnName, templetCode, "", !isAdd);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

            try {

                if (!this.isAdd) {
                    queryCurrentId = 0;
                }
                List<NewListItemDataClass.NewListInfo> dbreades;
                // Sub-column templates read by threeindexname, and the others by indexname,
                // matching the key writeDatabase stores for each.
                if (((!TextUtils.isEmpty(templetCode) && templetCode.equals("NEWS_CHILD_NOTOP_PLF")) || (!TextUtils.isEmpty(templetCode) && templetCode.equals("NEWS_CHILD_PLF")))) {
                    dbreades = DatabaseHelper.getHelper(getActivity()).getDao(NewListItemDataClass.NewListInfo.class).queryBuilder().limit(10L).where().gt("index", queryCurrentId).and().eq("threeindexname", this.columnName).query();
                } else {
                    dbreades = DatabaseHelper.getHelper(getActivity()).getDao(NewListItemDataClass.NewListInfo.class).queryBuilder().limit(10L).where().gt("index", queryCurrentId).and().eq("indexname", this.columnName).query();
                }
                mNewListInfoData.clear();
                mNewListInfo.clear();
                if (dbreades.size() > 0) {
                    for (int i = 0; i < dbreades.size(); i++) {
                        // Cached banner rows are set apart, so only news rows reach the list.
                        if (!TextUtils.isEmpty(dbreades.get(i).getListViewType()) && dbreades.get(i).getIsDataType().equals("banner")) {
                            mNewListInfo.add(dbreades.get(i));
                        } else {
                            mNewListInfoData.add(dbreades.get(i));
                        }
                    }
                    if (mNewListInfoData.size() > 0)
                        queryCurrentId = mNewListInfoData.get(mNewListInfoData.size() - 1).getIndex();
                }
                // The current carousel list is passed back in, so the banner keeps its items.
                dealNewsListData(mNewListInfoData, mListBannerListInfo, this.isAdd, templetCode, this.dataIsBanner, this.columnName);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        /**
         * Runs after both success and error: reopens pulling, stops the indicators, closes the
         * dialog and resets isRefresh.
         */
        @Override
        public void onFinished() {
            BaseTools.getInstance().openPullLoadAndRefresh(xlvinformationitem);
            stopLoadAndRefresh();
            dismissProgressDialog();
            isRefresh = false;
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onStarted() {
            if (mListArticleListInfo != null && mListArticleListInfo.size() == 0) {
                if (mIsVisibleToUser) {
                }
            }
        }

        @Override
        public void onWaiting() {
        }

    }

    /**
     * Caches a page in the NewListInfo table. When isClearSql is set, rows with this indexname and
     * isDataType are deleted first. A null or empty list writes nothing.
     */
    private void writeDatabase(String dataIsDataType, String templetCode, List<NewListItemDataClass.NewListInfo> dataList, GetColumnRequestDataClass.ColumnsInfo mColumnsInfo, String threeIndexName, String columnTemplet, String dataMshootType, boolean isClearSql) {

        if (dataList != null && dataList.size() > 0) {
            try {
                Dao<NewListItemDataClass.NewListInfo, Integer> mNewListItemDataClass = DatabaseHelper.getHelper(getActivity()).getDao(NewListItemDataClass.NewListInfo.class);
                if (isClearSql) {
                    DeleteBuilder<NewListItemDataClass.NewListInfo, Integer> deleteBuilder = mNewListItemDataClass.deleteBuilder();
                    deleteBuilder.where().eq("indexname", mColumnsInfo.name).and().eq("isDataType", dataIsDataType);
                    deleteBuilder.delete();
                }

                // One entity object with the Dao attached is reused; it is refilled and create()
                // is called for each item. Example: three items give three inserts.
                NewListItemDataClass.NewListInfo mInformationPicsData2 = new NewListItemDataClass.NewListInfo();
                mInformationPicsData2.setDao(mNewListItemDataClass);
                for (int i = 0; i < dataList.size(); i++) {
                }

                for (int i = 0; i < dataList.size(); i++) {
                    mInformationPicsData2.setId(dataList.get(i).id);
                    // Sub-column templates are keyed by threeindexname, the name the offline read
                    // uses; all others are keyed by the column name in indexname.
                    if (!TextUtils.isEmpty(columnTemplet) && columnTemplet.equals("NEWS_CHILD_NOTOP_PLF") || (!TextUtils.isEmpty(columnTemplet) && columnTemplet.equals("NEWS_CHILD_PLF"))) {
                        mInformationPicsData2.setThreeindexname(threeIndexName);
                    } else
                        mInformationPicsData2.setIndexname(mColumnsInfo.name);
                    mInformationPicsData2.setSortNo(dataList.get(i).getSortNo());
                    mInformationPicsData2.setTitlename(dataList.get(i).titlename);
                    mInformationPicsData2.setListViewType(dataList.get(i).listViewType);
                    mInformationPicsData2.setTitle(dataList.get(i).title);
                    mInformationPicsData2.setInfoSource(dataList.get(i).infoSource);
                    mInformationPicsData2.setOnlineDate(dataList.get(i).onlineDate);
                    mInformationPicsData2.setOnlineTime(dataList.get(i).onlineTime);
                    mInformationPicsData2.setReplyCount(dataList.get(i).replyCount);
                    mInformationPicsData2.setViewCount(dataList.get(i).viewCount);
                    // Forum rows take the requested shoot type, so the offline forum read that
                    // filters on "type" finds them.
                    if (!TextUtils.isEmpty(columnTemplet) && columnTemplet.equals("FORUM_PLF")) {
                        mInformationPicsData2.setType(dataMshootType);
                    } else
                        mInformationPicsData2.setType(dataList.get(i).type);
                    mInformationPicsData2.setInfoLabel(dataList.get(i).infoLabel);
                    mInformationPicsData2.setImages(dataList.get(i).images);
                    mInformationPicsData2.setMultipleImgCount(dataList.get(i).multipleImgCount);
                    mInformationPicsData2.setInformationId(dataList.get(i).informationId);
                    mInformationPicsData2.setContentUrl(dataList.get(i).contentUrl);
                    mInformationPicsData2.setUrl(dataList.get(i).url);
                    mInformationPicsData2.setIsDataType(dataIsDataType);
                    mInformationPicsData2.setDetailViewType(dataList.get(i).detailViewType);
                    mInformationPicsData2.setSourceType(dataList.get(i).sourceType);


                    mInformationPicsData2.setContent(dataList.get(i).content);
                    mInformationPicsData2.setUserId(dataList.get(i).userId);
                    mInformationPicsData2.setPriseCount(dataList.get(i).priseCount);
                    mInformationPicsData2.setShootType(dataList.get(i).shootType);
                    mInformationPicsData2.setCreateTime(dataList.get(i).createTime);
                    mInformationPicsData2.setPlace(dataList.get(i).place);
                    mInformationPicsData2.setUserImg(dataList.get(i).userImg);
                    mInformationPicsData2.setNickname(dataList.get(i).nickname);
                    mInformationPicsData2.setDescs(dataList.get(i).descs);


                    mInformationPicsData2.setIsPraised(dataList.get(i).isPraised);
                    mInformationPicsData2.setStatus(dataList.get(i).status);
                    // create() inserts through the Dao attached by setDao.
                    mInformationPicsData2.create();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转到X5的方法
     *
     * @param url
     */
    private void jumpWebview(String url) {
        // Opens the URL in the X5 web view screen with its top bar shown.
        WebViewIntentParam param = new WebViewIntentParam();
        param.setHideTop(false);
        IntentManager.intentToX5WebView(mContext, param, IntentManager.setInfoUrl(url));
    }

    @Override
    public void onClick(View view) {
        // Both write buttons open the publish screen when a token exists; otherwise they open
        // login with request code 103, and onActivityResult opens publish after a successful
        // login.
        switch (view.getId()) {
            case R.id.ivwrite_shoot:
                if (TextUtils.isEmpty(token)) {
                    this.startActivityForResult(new Intent(mContext, LoginActivity.class), 103);
                } else {
                    Intent intent = new Intent(mContext, ReleaseMessageActivity.class);
                    this.startActivityForResult(intent, RELEASECODE);
                }
                break;
            case R.id.llNetworkpolitics:
                // Switches the bottom menu to item 2 through its static instance.
                MainActicityBottomMenu.instance.setChioceItem(2);
                break;
            // The three shortcut cases each open a fixed web page through jumpWebview. Only the
            // last one builds its URL from Configs.appId.
            case R.id.llRegister:
                jumpWebview("http://static.newsportal.example/tl/yuyue/");
                break;
            case R.id.llIllegalquery:
                jumpWebview("http://www.weiwubao.com/traffic/800066/add_bind/?btype=2&client=YOUR_CLIENT_ID");
                break;
            case R.id.llMobilephonecalls:
                jumpWebview("http://h5.newsportal.example/life/toLife.html?appId=" + Configs.appId + "&type=4");
                break;
            case R.id.llclick_send_my_shoot:
                if (TextUtils.isEmpty(token)) {
                    this.startActivityForResult(new Intent(mContext, LoginActivity.class), 103);
                } else {
                    // 启动发布界面
                    Intent intent = new Intent(mContext, ReleaseMessageActivity.class);
                    this.startActivityForResult(intent, RELEASECODE);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Acts only on RESULT_OK. A returned intent's "position" resumes that video. Code 1003 runs
     * the JS callback on the link web view, 103 opens publish after login, and RELEASECODE reloads
     * the forum list with fresh credentials.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                VideoAdapter.setVideoPlay(intent.getIntExtra("position", 0));
            }
            switch (requestCode) {
                case 1003:
                    new JavascriptInterfaceUtils(getActivity(), nomal_link_web).callBackJsFunction();
                    break;
                case 103:
                    this.startActivityForResult(new Intent(mContext, ReleaseMessageActivity.class), RELEASECODE);
                    break;
                case RELEASECODE:
                    try {
                        sessionId = Configs.getUserSession();
                        token = Configs.getUserToken();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getShootInfoList(false, Configs.appId, token, "", shootType, "", columnsInfo, null);
                    break;
            }
        }
    }

    // 新闻列表的适配器
    private NewsListAdapter getNewsListAdapter() {
        // Creates the news adapter once with the column's template; later calls return the same
        // instance until a NEWS_NORMAL_NOTOP_PLF branch replaces it. If construction throws, for
        // example with a null column, the error is printed and null is returned.
        if (mNewsListAdapter == null) {
            try {
                mNewsListAdapter = new NewsListAdapter(getActivity(), mListArticleListInfo, columnsInfo.name, columnsInfo.id, columnsInfo.viewCountType, columnsInfo.templetCode, mRecommendDataClass);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mNewsListAdapter;
    }

    private ReadilyShootAdapter getReadilyShootAdapter() {
        // Unlike the other getters, this one builds a new adapter on every call.
        mReadilyShootAdapter = new ReadilyShootAdapter(getActivity(), mListReadilyShootData, mNewListFragement);
        return mReadilyShootAdapter;
    }

    private VideoAdapter getAdapterVideo() {
        // Created once and bound to the three parallel video lists plus llhomeview, so later
        // refills of those lists show up in it.
        if (mAdapterVideo == null) {
            mAdapterVideo = new VideoAdapter(getActivity(), mListVideo, mListDefaultImg, mListArticleListInfo, llhomeview);
        }
        return mAdapterVideo;
    }


    private NewsListAdapterTwoItem getNewsListAdapterTwoItem() {
        // Created once with the left and right column lists.
        if (mNewsListAdapterTwoItem == null) {
            mNewsListAdapterTwoItem = new NewsListAdapterTwoItem(getActivity(), mListArticleListInfoleft, mListArticleListInforight, columnsInfo.name, columnsInfo.id);
        }
        return mNewsListAdapterTwoItem;
    }

    /**
     * Clears the playing row and releases MediaHelp and JZVideoPlayer. Does nothing before the
     * video adapter exists.
     */
    private void pauseVideo() {
        if (mAdapterVideo != null) {
            mAdapterVideo.setindexPostion(-1);
            mAdapterVideo.setisPlaying(false);
            mAdapterVideo.notifyDataSetChanged();
            MediaHelp.release();
            JZVideoPlayer.releaseAllVideos();
        }
    }

    private WebView nomal_link_web;
    private WebSettings settings;

    /**
     * Configures the link web view once per fragment; later calls return the same view whatever id
     * is passed. JavaScript is enabled, file access and password saving are off, and a
     * JavascriptInterfaceUtils object is exposed as "AppJsObj".
     */
    @SuppressLint("SetJavaScriptEnabled")
    private WebView getWebview(View view, int webViewId) {
        if (nomal_link_web == null) {
            nomal_link_web = (WebView) view.findViewById(webViewId);

            settings = nomal_link_web.getSettings();
            settings.setSavePassword(false);
            nomal_link_web.setScrollBarStyle(0);// 滚动条风格，为0指滚动条不占用空间，直接覆盖在网页上
            // 设置支持缩放
            settings.setSupportZoom(true);
            // 设置启用内置的缩放控件
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setDomStorageEnabled(true);    // 开启 DOM storage API 功能
            settings.setAppCacheMaxSize(9437184L);// 缓存最多可以有9M
            // 禁止访问文件
            settings.setAllowFileAccess(false);
            settings.setAppCacheEnabled(true);
            settings.setJavaScriptEnabled(true);
            // 设置缓存策略
            nomal_link_web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            //设置自适应屏幕，两者合用
            nomal_link_web.getSettings().setUseWideViewPort(true);
            nomal_link_web.getSettings().setLoadWithOverviewMode(true);
            nomal_link_web.addJavascriptInterface(new JavascriptInterfaceUtils(null, getActivity(), nomal_link_web, null, null, null), "AppJsObj");
            nomal_link_web.setWebViewClient(new WebViewClient() {
                /**
                 * 每次开始加载网页时显示进度框
                 */
                @Override
                public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                    // Network images are blocked from the moment a page starts loading, and the
                    // progress dialog is shown.
                    settings.setBlockNetworkImage(true);
                    super.onPageStarted(view, url, bitmap);
                    showProgressDialog();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                /**
                 * 每次加载网页结束之后关闭进度框
                 */
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    dismissProgressDialog();
                    // A tel: URL that finishes loading opens the dialer with that number.
                    if (url.startsWith("tel:")) {    //判断是否有打电话需求，有拨打给当前号码
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view,
                                                        String url) {
                    // URL handling: "weixin:" links launch the app component named below, "tel:"
                    // links open the dialer, and any other URL loads in this same view.
                    super.shouldOverrideUrlLoading(view, url);
                    BaseTools.getInstance().setWebSecurity(view, url);

                    if (url.startsWith("weixin:")) {//判断是否有打开第三方app需求，有将对应app拉起
                        try {
                            Intent intent = new Intent();
                            // Launches the named launcher activity directly. If that fails, for
                            // example because the package is missing, a toast is shown instead.
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            startActivityForResult(intent, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("打开微信失败，请检查是否安装微信客户端！");
                        }

                        return true;
                    } else if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return true;
                    } else {
                        view.loadUrl(url);
                        return false;
                    }
                }
            });
        }
        return nomal_link_web;
    }

    // 触摸网页时禁止列表拦截触摸事件
    private void noSlidingListView(final XListView xListView, WebView view) {
        // While the web view is touched, the list may not intercept events, so the page scrolls on
        // its own; ACTION_UP hands control back. Returning false lets the web view handle the
        // touch.
        view.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    xListView.requestDisallowInterceptTouchEvent(false);
                } else
                    xListView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

    }

    private void getImageFromNet(ImageView ivactivity, String imageUrl) {
        // An empty URL hides the icon instead of loading nothing into it.
        if (!TextUtils.isEmpty(imageUrl)) {
            ivactivity.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(imageUrl).into(ivactivity);
        } else {
            ivactivity.setVisibility(View.GONE);
        }
    }

    // 热点子专栏
    private void addThreeView(final String parent) {
        // Builds the sub-column tab header under the given parent code, selects the first tab and
        // loads it, and adds a scroll listener that stops off-screen video. A tab whose template
        // is NOMAL_LINK shows a web page in the header instead of a list.
        mListThreeImageView = new ArrayList<ImageView>();
        try {
            mListColumnsVideoThress = DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class).
                    queryBuilder().where().eq("parentCode", parent).query();
            mListViewVideoLine = new ArrayList<View>();
            viewVideoHead = LayoutInflater.from(getActivity()).inflate(R.layout.item_carouselfigure_video, null);
            viewItemVideoLayout = LayoutInflater.from(getActivity()).inflate(R.layout.item_activity_layout_video, null);
            hs_activity_itemVideo = (HorizontalScrollView) viewVideoHead.findViewById(R.id.hs_activity_item);
            viewheaddivisionVideo = viewVideoHead.findViewById(R.id.viewheaddivision);
            ll_activity_itemVideo = (LinearLayout) viewItemVideoLayout.findViewById(R.id.ll_activity_item);
            ll_item_viewVideo = (LinearLayout) viewVideoHead.findViewById(R.id.ll_item_view);
            ll_item_viewVideo.setVisibility(View.GONE);
            hs_activity_itemVideo.setVisibility(View.VISIBLE);
            viewheaddivisionVideo.setVisibility(View.VISIBLE);
            hs_activity_itemVideo.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (myViewPagerScrollble != null)
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            myViewPagerScrollble.setScanScroll(false);
                        } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
                            myViewPagerScrollble.setScanScroll(false);
                        } else if (MotionEvent.ACTION_UP == event.getAction()) {
                            myViewPagerScrollble.setScanScroll(true);
                        }
                    return false;
                }
            });
            if (mListColumnsVideoThress != null && mListColumnsVideoThress.size() > 0) {
                for (int i = 0; i < mListColumnsVideoThress.size(); i++) {
                    View avtivity_itemVideo = LayoutInflater.from(getActivity()).inflate(R.layout.item_activity_video, null);
                    // With exactly two tabs, each is half the screen wide; for example, 1080
                    // pixels gives 540 per tab.
                    if (mListColumnsVideoThress.size() == 2) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()) / 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        avtivity_itemVideo.setLayoutParams(params);

                    }
                    TextView tvactivityvideo = (TextView) avtivity_itemVideo.findViewById(R.id.tvactivity);
                    final ImageView ivactivity = (ImageView) avtivity_itemVideo.findViewById(R.id.ivThreePiC);
                    mListThreeImageView.add(ivactivity);
                    final View viewindexline = avtivity_itemVideo.findViewById(R.id.viewindexlinevideo);
                    tvactivityvideo.setText(mListColumnsVideoThress.get(i).getName());
                    mListViewVideoLine.add(viewindexline);
                    if (i == 0) {
                        // The selected tab loads imageUrl plus "3.png" and the others imageUrl
                        // plus "30.png"; clicks swap the two forms.
                        getImageFromNet(ivactivity, mListColumnsVideoThress.get(i).getImageUrl() + "3.png");

                        if (avtivity_itemVideo != null && viewindexline != null) {
                            avtivity_itemVideo.setSelected(true);
                            viewindexline.setVisibility(View.VISIBLE);
                        }
                    } else {
                        getImageFromNet(ivactivity, mListColumnsVideoThress.get(i).getImageUrl() + "30.png");
                    }
                    avtivity_itemVideo.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Switching tabs hides any shown web page and stops video before the
                            // new tab loads.
                            if (nomal_link_web != null && nomal_link_web.isShown()) {
                                nomal_link_web.setVisibility(View.GONE);
                            }
                            pauseVideo();
                            // Matches the clicked tab by identity among the row's children, so
                            // index i also selects the column, underline and icon.
                            if (ll_activity_itemVideo != null && ll_activity_itemVideo.getChildCount() > 0 && mListColumnsVideoThress != null && mListColumnsVideoThress.size() >= ll_activity_itemVideo.getChildCount()) {
                                String templateCode = "";
                                for (int i = 0; i < ll_activity_itemVideo.getChildCount(); i++) {
                                    if (ll_activity_itemVideo.getChildAt(i).equals(avtivity_itemVideo)) {
                                        if (null != mListThreeImageView && mListThreeImageView.size() > i) {
                                            getImageFromNet(mListThreeImageView.get(i), mListColumnsVideoThress.get(i).getImageUrl() + "3.png");
                                        }

                                        mListViewVideoLine.get(i).setVisibility(View.VISIBLE);
                                        ll_activity_itemVideo.getChildAt(i).setSelected(true);
                                        if (!TextUtils.isEmpty(mListColumnsVideoThress.get(i).getTempletCode()) && mListColumnsVideoThress.get(i).getTempletCode().equals("NEWS_NOMAR")) {
                                            mBaseAdapter = getNewsListAdapter();
                                            xlvinformationitem.setAdapter(mNewsListAdapter);
                                            // --------------------------- 跳转到的时候，清空数据源
                                            mListArticleListInfo.clear();
                                            mNewsListAdapter.notifyDataSetChanged();
                                            mColumnsVideoThressType = "NEWS_NOMAR";
                                            templateCode = "NEWS_NOMAR";
                                        } else if (!TextUtils.isEmpty(mListColumnsVideoThress.get(i).getTempletCode()) && mListColumnsVideoThress.get(i).getTempletCode().equals("NEWS_VIDEO_PLF")) {
                                            if (mAdapterVideo == null)
                                                mAdapterVideo = getAdapterVideo();
                                            mBaseAdapter = mAdapterVideo;
                                            xlvinformationitem.setAdapter(mAdapterVideo);
                                            // --------------------------- 跳转到的时候，清空数据源
                                            mListArticleListInfo.clear();
                                            mListVideo.clear();
                                            mListDefaultImg.clear();
                                            mAdapterVideo.notifyDataSetChanged();
                                            mColumnsVideoThressType = "NEWS_VIDEO_PLF";
                                            templateCode = "NEWS_VIDEO_PLF";
                                        } else if (!TextUtils.isEmpty(mListColumnsVideoThress.get(i).getTempletCode()) && mListColumnsVideoThress.get(i).getTempletCode().equals("NEWS_NORMAL_NOTOP_PLF")) {

                                            mListArticleListInfo.clear();
                                            // A new adapter is built with the
                                            // NEWS_NORMAL_NOTOP_PLF template.
                                            // mColumnsVideoThressType is set to NEWS_NOMAR so that
                                            // later pages notify mNewsListAdapter, which is now
                                            // this adapter.
                                            mNewsListAdapter = new NewsListAdapter(getActivity(), mListArticleListInfo, columnsInfo.name, columnsInfo.id, columnsInfo.viewCountType, "NEWS_NORMAL_NOTOP_PLF", mRecommendDataClass);
                                            mBaseAdapter = mNewsListAdapter;
                                            xlvinformationitem.setAdapter(mNewsListAdapter);
                                            mColumnsVideoThressType = "NEWS_NOMAR";
                                            templateCode = "NEWS_NORMAL_NOTOP_PLF";
                                        } else if (!TextUtils.isEmpty(mListColumnsVideoThress.get(i).getTempletCode()) && mListColumnsVideoThress.get(i).getTempletCode().equals("NOMAL_LINK")) {
                                            // A link tab turns off swiping on the home pager and
                                            // pulling on the list, shows the web page in the
                                            // header and removes the list adapter. No list request
                                            // is sent for it.
                                            F1_firstf.instance.mViewPager.setScanScroll(false);

                                            nomal_link_web = getWebview(viewVideoHead, R.id.nomal_link_web);
                                            nomal_link_web.setVisibility(View.VISIBLE);
                                            xlvinformationitem.setPullLoadEnable(false);
                                            xlvinformationitem.setPullRefreshEnable(false);
                                            noSlidingListView(xlvinformationitem, nomal_link_web);
                                            nomal_link_web.loadUrl(mListColumnsVideoThress.get(i).getColumnsUrl());
                                            xlvinformationitem.setAdapter(null);
                                        } else {
                                            mBaseAdapter = getNewsListAdapter();
                                            xlvinformationitem.setAdapter(mNewsListAdapter);
                                            // --------------------------- 跳转到的时候，清空数据源
                                            mListArticleListInfo.clear();
                                            mNewsListAdapter.notifyDataSetChanged();
                                            mColumnsVideoThressType = "NEWS_NOMAR";
                                            templateCode = "NEWS_NOMAR";
                                        }
                                        // Every non-link tab with a template reloads its first
                                        // page. A tab with an empty template gets the news adapter
                                        // but no request here.
                                        if (!TextUtils.isEmpty(mListColumnsVideoThress.get(i).getTempletCode()) && !mListColumnsVideoThress.get(i).getTempletCode().equals("NOMAL_LINK")) {
                                            // --------------------------- 跳转到的时候，清空数据源
                                            mListArticleListInfo.clear();
                                            mNewsListAdapter.notifyDataSetChanged();
                                            getNewsList(Configs.appId, sessionId, token, "true", mListColumnsVideoThress.get(i).id, "", "", 0, false, true, "", "", "", mListColumnsVideoThress.get(i).getName(), templateCode);
                                        }

                                        // Records the selected tab for refresh, load-more and the
                                        // next visible hint.
                                        videoThreeIndex = i;
                                    } else {
                                        if (null != mListThreeImageView && mListThreeImageView.size() > i) {
                                            getImageFromNet(mListThreeImageView.get(i), mListColumnsVideoThress.get(i).getImageUrl() + "30.png");
                                        }
                                        // INVISIBLE keeps each underline's space in the layout
                                        // while hiding it.
                                        mListViewVideoLine.get(i).setVisibility(View.INVISIBLE);
                                        ll_activity_itemVideo.getChildAt(i).setSelected(false);
                                    }
                                }
                            }
                        }
                    });
                    ll_activity_itemVideo.addView(avtivity_itemVideo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The scroll view takes a single child, so the row replaces any earlier one.
            hs_activity_itemVideo.removeAllViews();
            hs_activity_itemVideo.addView(ll_activity_itemVideo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        xlvinformationitem.setOnKeyListener(backlistener);
        xlvinformationitem.addHeaderView(viewVideoHead);

        // Applies the first tab's template: NEWS_NOMAR or unknown templates use the news adapter,
        // NEWS_VIDEO_PLF the video adapter, and NOMAL_LINK the web view. The first tab's first
        // page is then requested.
        if (mListColumnsVideoThress != null && mListColumnsVideoThress.size() > 0) {
            if (null != nomal_link_web && nomal_link_web.isShown()) {
                nomal_link_web.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mListColumnsVideoThress.get(0).getTempletCode()) && mListColumnsVideoThress.get(0).getTempletCode().equals("NEWS_NOMAR")) {
                mBaseAdapter = getNewsListAdapter();
                xlvinformationitem.setAdapter(mNewsListAdapter);
                mColumnsVideoThressType = "NEWS_NOMAR";
            } else if (!TextUtils.isEmpty(mListColumnsVideoThress.get(0).getTempletCode()) && mListColumnsVideoThress.get(0).getTempletCode().equals("NEWS_VIDEO_PLF")) {
                mAdapterVideo = getAdapterVideo();
                mBaseAdapter = mAdapterVideo;
                xlvinformationitem.setAdapter(mAdapterVideo);
                mColumnsVideoThressType = "NEWS_VIDEO_PLF";
            } else if (!TextUtils.isEmpty(mListColumnsVideoThress.get(0).getTempletCode()) && mListColumnsVideoThress.get(0).getTempletCode().equals("NOMAL_LINK")) {
                F1_firstf.instance.mViewPager.setScanScroll(false);
                nomal_link_web = getWebview(viewVideoHead, R.id.nomal_link_web);
                nomal_link_web.setVisibility(View.VISIBLE);
                nomal_link_web.loadUrl(mListColumnsVideoThress.get(0).columnsUrl);
                noSlidingListView(xlvinformationitem, nomal_link_web);
                xlvinformationitem.setAdapter(null);
            } else {
                mBaseAdapter = getNewsListAdapter();
                xlvinformationitem.setAdapter(mNewsListAdapter);
                mColumnsVideoThressType = "NEWS_NOMAR";
            }

            getNewsList(Configs.appId, sessionId, token, "true", mListColumnsVideoThress.get(0).id, "", "", 0, false, true, "", "", "", mListColumnsVideoThress.get(0).getName(), mColumnsVideoThressType);
        }

        // Stops the playing video once its row leaves the visible range, shifted by two here.
        // Example: playing item 3 with first visible position 6 gives 3 < 4, so playback is
        // released.
        xlvinformationitem.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mAdapterVideo != null && (mAdapterVideo.getindexPostion() < xlvinformationitem.getFirstVisiblePosition() - 2 || mAdapterVideo.getindexPostion() > xlvinformationitem.getLastVisiblePosition() - 2) && mAdapterVideo.getisPlaying()) {
                    mAdapterVideo.setindexPostion(-1);
                    mAdapterVideo.setisPlaying(false);
                    mAdapterVideo.notifyDataSetChanged();
                    MediaHelp.release();
                }
            }
        });
    }


    /**
     * Posts the media list request with only the app id. Unlike the other loaders, it does not
     * check mIsVisibleToUser.
     */
    private void getAllMedia() {
        RequestParams params;
        params = new RequestParams(Net.URL + "getAllMedia.html");
        params.addBodyParameter("appId", Configs.appId);
        params = HttpsUtils.setXtuilsHttps(params);
        CallBackAllMedia callBackAllMedia = new CallBackAllMedia();
        x.http().post(params, callBackAllMedia);
    }


    private void getRecommendFromBackstage(BaseAdapter temAdapter) {
        // Asks for recommendations with empty cursors. The callback refreshes whichever adapter is
        // passed in.
        if (mIsVisibleToUser) {
            RequestParams params;
            params = new RequestParams(Net.URL + "mj/recommend.html");
            params.addBodyParameter("v", "1");
            params.addBodyParameter("appId", Configs.appId);
            params.addBodyParameter("sessionId", sessionId);
            params.addBodyParameter("token", token);
            params.addBodyParameter("place", "nc");
            params.addBodyParameter("lastSortNo", "");
            params.addBodyParameter("lastId", "");
            params = HttpsUtils.setXtuilsHttps(params);
            CallRecommendCallBack callRecommendCallBack = new CallRecommendCallBack(temAdapter);
            x.http().post(params, callRecommendCallBack);
        }
    }

    private class CallRecommendCallBack extends MainCallBack {
        private BaseAdapter mRefreshAdapter;

        public CallRecommendCallBack(BaseAdapter localAdapter) {
            this.mRefreshAdapter = localAdapter;
        }

        @Override
        public void onMySuccess(String result) {
            // The old recommendations are cleared before parsing. An empty result leaves them
            // cleared and does not notify the adapter.
            mRecommendDataClass.clear();
            RecommendDataClass mRecommendDataClass2 = new RecommendDataClass();
            mRecommendDataClass2.getDataClassFromStr(result);
            if (null != mRecommendDataClass2 && null != mRecommendDataClass2.data && null != mRecommendDataClass2.data.dataList && mRecommendDataClass2.data.dataList.size() > 0) {
                mRecommendDataClass.addAll(mRecommendDataClass2.data.dataList);
                mNewsListAdapter.setRecommendDataClass(mRecommendDataClass);
                mRefreshAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException arg0) {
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
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }
    }

    // 获取多媒体的数据列表
    private CommonAdapter.HandleCallBack mHandleCallBackAllMedia = new CommonAdapter.HandleCallBack() {

        // Binds one media row: its name, plus its icon or a default drawable. The click listener
        // is set again on every bind, so a reused row always opens the item at its current
        // position.
        @Override
        public void handle(final int position, View view, ViewGroup parent,
                           Object holder, Object data) {
            ViewHolderAllMedia mViewHolderAllMedia = (ViewHolderAllMedia) holder;
            mViewHolderAllMedia.tvAllMedioText
                    .setText(mArrayListAllMedia.get(position).name);

            if (!TextUtils.isEmpty(mArrayListAllMedia.get(position).minImageUrl))
                GlideUtils.loadImageView(mContext, mArrayListAllMedia.get(position).minImageUrl,
                        R.drawable.mis_default_error, mViewHolderAllMedia.ivAllMedioIcon);
            else
                GlideUtils.loadImageView(mContext, "drawable://" + R.drawable.mis_default_error, R.drawable.mis_default_error,
                        mViewHolderAllMedia.ivAllMedioIcon);
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Type "1" opens the linked page, and type "2" opens the newspaper screen for
                    // the item's column. Any other type switches the bottom tab to topColumnsIndex
                    // plus one and jumps to the column in that page.
                    if (null != mArrayListAllMedia && mArrayListAllMedia.size() > position && !TextUtils.isEmpty(mArrayListAllMedia.get(position).type) && mArrayListAllMedia.get(position).type.equals("1")) {
                        Intent mIntent = new Intent(getActivity(), BottomLifeWebView.class);
                        mIntent.putExtra("qmt", mArrayListAllMedia.get(position).linkUrl);
                        startActivity(mIntent);
                    } else if (null != mArrayListAllMedia && mArrayListAllMedia.size() > position && !TextUtils.isEmpty(mArrayListAllMedia.get(position).type) && mArrayListAllMedia.get(position).type.equals("2")) {

                        Intent mIntentTemp = new Intent(mContext, NewspaperActvity.class);
                        mIntentTemp.putExtra("newsid", mArrayListAllMedia.get(position).columnsId);
                        mIntentTemp.putExtra("newsTitle", mArrayListAllMedia.get(position).name);
                        startActivity(mIntentTemp);
                    } else if (null != mArrayListAllMedia && mArrayListAllMedia.size() > position) {
                        String temp = "";
                        int topColumnsIndex = 0;
                        if (!TextUtils.isEmpty(mArrayListAllMedia.get(position).topColumnsIndex)) {
                            try {
                                // Example: topColumnsIndex "0" becomes 1, which calls F1_firstf;
                                // "1" becomes 2, which calls F3_threef. A non-numeric value is
                                // caught and leaves the index at 0.
                                topColumnsIndex = Integer.parseInt(mArrayListAllMedia.get(position).topColumnsIndex) + 1;
                                if (MainActicityBottomMenu.instance != null)
                                    MainActicityBottomMenu.instance.setChioceItem(topColumnsIndex);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        if (!TextUtils.isEmpty(mArrayListAllMedia.get(position).type) && !(TextUtils.isEmpty(mArrayListAllMedia.get(position).columnsId))) {
                            try {
                                temp = mArrayListAllMedia.get(position).columnsId;
                                // The target column is stored under MEDIALSCROLL and cleared after
                                // a direct jump. It stays stored when the index is neither 1 nor
                                // 2.
                                SPreferencesmyy.setData(mContext, Configs.MEDIALSCROLL, temp);
                                if (topColumnsIndex == 1) {
                                    F1_firstf.instance.jumpToColumn(temp);
                                    SPreferencesmyy.setData(mContext, Configs.MEDIALSCROLL, "");
                                } else if (topColumnsIndex == 2) {
                                    F3_threef.instance.jumpToColumn(temp);
                                    SPreferencesmyy.setData(mContext, Configs.MEDIALSCROLL, "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    };


    /**
     * Row holder type given to CommonAdapter. Its two views are read in mHandleCallBackAllMedia.
     */
    public static class ViewHolderAllMedia {
        ImageView ivAllMedioIcon;
        TextView tvAllMedioText;
    }

    /**
     * 获取全部多媒体数据
     */
    private class CallBackAllMedia extends MainCallBack {


        /**
         * A code of "0" replaces the media rows. Any other code shows the server message, or a
         * no-more-data toast when the message is empty. The adapter is notified either way.
         */
        @Override
        public void onMySuccess(String result) {

            AllMediaDataClass mCarouselAdver = new AllMediaDataClass();
            mCarouselAdver.getDataClassFromStr(result);

            if (!TextUtils.isEmpty(mCarouselAdver.code) && mCarouselAdver.code.equals("0")) {
                mArrayListAllMedia.clear();
                mArrayListAllMedia.addAll(mCarouselAdver.data.dataList);
            } else {
                if (!TextUtils.isEmpty(mCarouselAdver.msg)) {
                    showToast(mCarouselAdver.msg);
                } else {
                    showToast("没有更多数据");
                }
            }
            mCommonAdapterAllMedia.notifyDataSetChanged();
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
        public void onLoading(long total, long current, boolean isDownloading) {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }

    }

    // 论坛的集合
    private class CallBackShootInfoList extends MainCallBack {
        /**
         * True appends the result (load-more); false replaces the list.
         */
        private boolean isAdd;
        /**
         * Column captured at request time. Inside this class it hides the fragment's own
         * columnsInfo field.
         */
        private GetColumnRequestDataClass.ColumnsInfo columnsInfo;
        private String type;
        private TextView mClickShoot;

        public CallBackShootInfoList(boolean dataIsAdd, GetColumnRequestDataClass.ColumnsInfo columnsInfo, String mshootType, TextView clickShoot) {
            this.isAdd = dataIsAdd;
            this.columnsInfo = columnsInfo;
            this.type = mshootType;
            this.mClickShoot = clickShoot;
        }

        /**
         * Offline fallback: reads up to ten cached forum rows for this column and type with index
         * above queryCurrentId, then moves the cursor to the last row read. A first page resets
         * the list and the cursor first.
         */
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

            try {

                if (!this.isAdd) {
                    mListReadilyShootData.clear();
                    queryCurrentId = 0;
                }
                List<NewListItemDataClass.NewListInfo> dbreades;
                dbreades = DatabaseHelper.getHelper(mContext).getDao(NewListItemDataClass.NewListInfo.class).queryBuilder().limit(10L).where().gt("index", queryCurrentId).and().eq("indexname", columnsInfo.getName()).and().eq("type", type).query();
                ArrayList<NewListItemDataClass.NewListInfo> mListReadilyShootDataTemp = new ArrayList<NewListItemDataClass.NewListInfo>();
                if (null != dbreades && dbreades.size() > 0) {
                    mListReadilyShootDataTemp.addAll(dbreades);
                    if (mListReadilyShootDataTemp.size() > 0)
                        queryCurrentId = mListReadilyShootDataTemp.get(mListReadilyShootDataTemp.size() - 1).getIndex();

                    dealShootInfoData(mListReadilyShootDataTemp, isAdd, columnsInfo.getName(), type, Configs.NOTE_MSG);
                }
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        /**
         * Runs after success and after error: it re-enables the clicked control and settles the
         * empty-state header before clearing the indicators.
         */
        @Override
        public void onFinished() {
            if (null != mClickShoot)
                mClickShoot.setClickable(true);
            // The header is removed before it may be added back, so it appears at most once. It is
            // shown only for shoot type "2" with no items.
            xlvinformationitem.removeHeaderView(viewNoMyShootView);
            if (mListReadilyShootData != null && mListReadilyShootData.size() > 0) {
                xlvinformationitem.removeHeaderView(viewNoMyShootView);
            } else if (!TextUtils.isEmpty(type) && type.equals("2")) {
                xlvinformationitem.addHeaderView(viewNoMyShootView);
            } else {
                xlvinformationitem.removeHeaderView(viewNoMyShootView);
            }

            BaseTools.getInstance().openPullLoadAndRefresh(xlvinformationitem);
            stopLoadAndRefresh();
            dismissProgressDialog();
        }

        @Override
        public void onMySuccess(String arg0) {
            // The first step removes the empty header so the header state never lags behind a
            // successful load.
            xlvinformationitem.removeHeaderView(viewNoMyShootView);
            NewListItemDataClass mInformationPicsDataClass = new NewListItemDataClass();
            mInformationPicsDataClass.getDataClassFromStr(arg0);
            if (null != mInformationPicsDataClass && null != mInformationPicsDataClass.data) {
                // A non-empty list is merged and cached under the shoot type, and a first page
                // replaces the cached rows. An empty load-more page only shows a toast.
                if (null != mInformationPicsDataClass.data.dataList && mInformationPicsDataClass.data.dataList.size() > 0) {

                    dealShootInfoData(mInformationPicsDataClass.data.dataList, isAdd, columnsInfo.getName(), type, mInformationPicsDataClass.msg);
                    writeDatabase("", columnsInfo.getTempletCode(), mInformationPicsDataClass.data.dataList, columnsInfo, columnsInfo.getName(), columnsInfo.getTempletCode(), type, !isAdd);
                } else if (isAdd)
                    showToast("没有更多数据");
            }
        }

        @Override
        public void onStarted() {
            // The clicked control is disabled while the request runs, which blocks repeat taps.
            // The dialog appears only for an empty list on a visible page.
            if (null != mClickShoot)
                mClickShoot.setClickable(false);
            xlvinformationitem.removeHeaderView(viewNoMyShootView);
            if (null != mListReadilyShootData && mListReadilyShootData.size() == 0 && mIsVisibleToUser) {
                showProgressDialog();
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onWaiting() {
        }

    }

    /**
     * Merges a forum page. A first page scrolls to the top and replaces the rows; a later page
     * appends. An empty result clears the list on a first page, shows the empty header for type
     * "2" and shows any message.
     */
    private void dealShootInfoData(List<NewListItemDataClass.NewListInfo> list, boolean isAdd, String indexName, String dataTypeShoot, String msg) {
        if (null != list && list.size() > 0) {
            if (!isAdd) {
                xlvinformationitem.setSelection(0);// 刷新到顶部
                mListReadilyShootData.clear();
            }
            for (int i = 0; i < list.size(); i++) {
                // Each item's id is copied into informationId before the items reach the adapter.
                list.get(i).informationId = list.get(i).id;
            }
            mListReadilyShootData.addAll(list);
            mReadilyShootAdapter.notifyDataSetChanged();
        } else {
            // 暂无数据
            if (!isAdd) {
                mListReadilyShootData.clear();
                mReadilyShootAdapter.notifyDataSetChanged();
            }
            if (!TextUtils.isEmpty(dataTypeShoot) && dataTypeShoot.equals("2") && mListReadilyShootData.size() == 0) {
                xlvinformationitem.addHeaderView(viewNoMyShootView);
            }
            if (!TextUtils.isEmpty(msg))
                showToast(msg);
        }
    }

    /**
     * 论坛的集合
     *
     * @param dataAppId         appId
     * @param dataToken         token id
     * @param dataType          分享类型
     * @param dataLastId        上次id
     * @param mTemColumnsInfo   当前的广场栏目
     * @param mClickshootMessge 请求期间禁止点击的控件
     */
    private void getShootInfoList(boolean needRefresh, String dataAppId, String dataToken, String dataShootInfoId,
                                  String dataType, final String dataLastId, GetColumnRequestDataClass.ColumnsInfo mTemColumnsInfo, TextView mClickshootMessge) {
        // Posts the shoot-list request only while the page counts as visible. needRefresh becomes
        // the callback's add flag: true appends after dataLastId, and false loads and replaces the
        // first page.
        if (mIsVisibleToUser) {
            RequestParams params;
            params = new RequestParams(Net.URL + "shootInfo.html");
            params.addBodyParameter("v", "1");
            params.addBodyParameter("appId", Configs.appId);
            params.addBodyParameter("sessionId", sessionId);
            params.addBodyParameter("token", dataToken);
            params.addBodyParameter("shootInfoId", dataShootInfoId);
            params.addBodyParameter("type", dataType);
            params.addBodyParameter("lastId", dataLastId);
            params = HttpsUtils.setXtuilsHttps(params);
            CallBackShootInfoList callBackShootInfoList = new CallBackShootInfoList(needRefresh, mTemColumnsInfo, dataType, mClickshootMessge);
            x.http().post(params, callBackShootInfoList);
        }
    }

}
