/*
 * Shows a list of posts with two row layouts: one for a post whose imgs field is empty or holds a
 * single URL, and one with a grid for several comma-separated image URLs. Each row wires its taps
 * to a detail screen, a full-screen image viewer or video player, a praise request, and a
 * more-menu that builds a ShareDialog. The adapter is also the click listener for a report dialog,
 * where up to three report codes are toggled and submitted, and for the share, praise and delete
 * buttons of a popup. Requests read the sessionId and token loaded by getSessionIdAndToken. Praise
 * replies write back into the shared list and call notifyDataSetChanged, so rows redraw from the
 * data.
 */
package com.teltavia.qijiang.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayerStandard;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.teltavia.basecomponet.config.ConfigsKt;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BigPicActivity2;
import com.teltavia.qijiang.activity.ReadilyShootDetailActivity;
import com.teltavia.qijiang.activity.ShareDialog;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.CollectedDataClass;
import com.teltavia.qijiang.dataclass.DeleteShootInfoDataClass;
import com.teltavia.qijiang.dataclass.DoPraiseDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.ShareDialogBean;
import com.teltavia.qijiang.dataclass.ShareItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.fragement.HomePagerReadilyShootFragementSearch;
import com.teltavia.qijiang.fragement.HomePagerReadilyShootFragementSearchSecondColumn;
import com.teltavia.qijiang.fragement.NewListFragement;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.view.CircleImageView;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The adapter registers itself as View.OnClickListener for the report-dialog rows and the popup
 * buttons, so one onClick switches on the view id to tell them apart.
 */
public class ReadilyShootAdapter extends BaseAdapter implements View.OnClickListener{

    /**
     * Cell binder handed to CommonAdapter for the multi-image grid. Each item is one image URL
     * string from the post's comma-split imgs, and the holder it receives is a ViewHolderGridView.
     */
    private CommonAdapter.HandleCallBack mHandleCallBackGridView = new CommonAdapter.HandleCallBack() {
        @Override
        public void handle(int position, View convertView, ViewGroup parent, Object holder, Object item) {
            // The cast holds because the grid's item list is built from String URLs in getView.
            String imageUrl = (String) item;
            ViewHolderGridView viewHolder = (ViewHolderGridView) holder;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.ivshootimage.getLayoutParams();
            // Cells are square, a third of screentWidth minus 10; with screentWidth 1080 each cell
            // is 350 by 350.
            params.width = screentWidth / 3 - 10;
            params.height = screentWidth / 3 - 10;
            viewHolder.ivshootimage.setLayoutParams(params);
            // An image is requested only when the setting row with id 1 has IsNoPic equal to 0;
            // otherwise no load is started for the cell.
            if (new SettingDao(mContext).queryForId(1).getIsNoPic() == 0) {
                ImageLoader.getInstance().displayImage(imageUrl, viewHolder.ivshootimage);
            }
        }
    };
    /**
     * The caller's list, stored by reference. getCount and getView read it, praise callbacks
     * mutate it, and it is handed to NewListFragement.mListArticleListInfoTemp when a detail
     * screen opens.
     */
    private ArrayList<NewListItemDataClass.NewListInfo> mListReadilyShootData;
    private Activity mContext;
    /**
     * View type ids returned by getItemViewType. Both are below getViewTypeCount's 3, which the
     * framework requires of every returned type.
     */
    private final int TYPE_ITEM1 = 1;
    private final int TYPE_ITEM2 = 2;
    /**
     * Popup widgets are assigned only in initPopupWindowView, so they are null until it runs; the
     * reply handlers null-check llpopclickzan and ivpopzan before touching them.
     */
    private LinearLayout llcollect,llpopclickzan, llshare_qqzone,llapp_share_wx_circle, llshare_wxfriend, llshare_qq, llshare_sina;
    private RelativeLayout llsharecancel;
    private LinearLayout llrepoetnewsdetail, llrepoetnewsoccupy;
    private ImageView ivpopzan, ivcollectpop;
    private TextView tvcollectpop;
    /**
     * Collect state sent as the type parameter of the collect request, flipped between "0" and "1"
     * by the flag-2 reply handler.
     */
    private String typecollect = "0";
    /**
     * Rows of the report dialog. Each one toggles its selected state and adds or removes one
     * numeric report-code string in mListrReportCode.
     */
    private RelativeLayout rlobsolete, rladvertisement, rlrepeat, rlTypos, rlObscene
            , rlTitleexaggeration, rlErropointview, rlopposedfact
            , rlContentformaterror, rlArticlesuspectedplagiarism, rlArticlequalitydifference;
    /**
     * A null value means no share popup is open; each dismiss path sets it back to null.
     */
    public PopupWindow mPopuwindowReport;
    private View mReportView;
    /**
     * Selected report codes in tap order, at most three, joined into a comma list on submit.
     */
    private ArrayList<String> mListrReportCode;
    private RelativeLayout rlclosedialog;
    private Button btreportsubmit;
    /**
     * Report dialog built once per adapter around mReportView. It is shown from the
     * llrepoetnewsdetail click and dismissed on close or after a successful report.
     */
    private DialogView mDialogReport;

    /**
     * Owning list screen. Its refreshShootList("2", null) is called after a delete, and it is
     * passed on to ShareDialog together with the two search fragments.
     */
    private NewListFragement mNewListFragement;
    private HomePagerReadilyShootFragementSearch mHomePagerReadilyShootFragementSearch;
    private HomePagerReadilyShootFragementSearchSecondColumn mHomePagerReadilyShootFragementSearchSecondColumn;
    /**
     * Full constructor. It stores the status-label mode in type and captures the screen width for
     * image sizing. It also inflates the report dialog once and registers this adapter as the
     * click listener of each report row, the close button and the submit button.
     */
    public ReadilyShootAdapter(Activity mContext, ArrayList<NewListItemDataClass.NewListInfo> mListReadilyShootData , int type, NewListFragement mNewListFragement, HomePagerReadilyShootFragementSearch mHomePagerReadilyShootFragementSearch, HomePagerReadilyShootFragementSearchSecondColumn mHomePagerReadilyShootFragementSearchSecondColumn) {
        this.mListReadilyShootData = mListReadilyShootData;
        this.mContext = mContext;
        // Any value other than 1 lets setStatus write review-status labels into rows; 1 suppresses
        // them.
        this.type = type;
        this.mNewListFragement=mNewListFragement;
        this.mHomePagerReadilyShootFragementSearch=mHomePagerReadilyShootFragementSearch;
        this.mHomePagerReadilyShootFragementSearchSecondColumn=mHomePagerReadilyShootFragementSearchSecondColumn;
        // Read once here; picture and grid-cell sizes are all derived from this value, so a later
        // change in width does not resize rows.
        screentWidth = ScreenUtils.getScreenWidth(mContext);
        // Inflated without a parent because the view is handed straight to DialogView rather than
        // attached to a layout.
        mReportView = LayoutInflater.from(mContext).inflate(R.layout.item_report_view,null);
        mDialogReport = new DialogView(mContext,mReportView);
        mListrReportCode = new ArrayList<>();
        mListShareData = new ArrayList<>();

        // The report rows, close button and submit button all route to this adapter's onClick,
        // which tells them apart by view id.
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
    }

    /**
     * Shorter constructor used with the list screen alone. Here type keeps its default of 1, so
     * setStatus writes nothing, and the two search fragments stay null when passed to ShareDialog.
     * The report-dialog setup repeats the full constructor.
     */
    public ReadilyShootAdapter(Activity mContext, ArrayList<NewListItemDataClass.NewListInfo> mListReadilyShootData, NewListFragement mNewListFragement) {
        this.mListReadilyShootData = mListReadilyShootData;
        this.mContext = mContext;
        this.mNewListFragement = mNewListFragement;
        screentWidth = ScreenUtils.getScreenWidth(mContext);
        mReportView = LayoutInflater.from(mContext).inflate(R.layout.item_report_view, null);
        mDialogReport = new DialogView(mContext, mReportView);
        mListrReportCode = new ArrayList<>();
        mListShareData = new ArrayList<>();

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
    }

    @Override
    public int getCount() {
        return mListReadilyShootData.size();
    }

    @Override
    public Object getItem(int i) {
        return mListReadilyShootData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Three view types are declared, though getItemViewType returns only 1 or 2. The count must
     * exceed the largest type, and 3 is the smallest value that fits type 2.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Chooses the row layout. It returns TYPE_ITEM2 when imgs is non-empty and contains a comma,
     * and TYPE_ITEM1 otherwise. For example, "a.jpg,b.jpg" gives 2, while "a.jpg", "" or null give
     * 1.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Positions past the end of the list fall back to TYPE_ITEM1 instead of throwing.
        if (mListReadilyShootData.size() > position) {
            if (TextUtils.isEmpty(mListReadilyShootData.get(position).imgs) || -1 == mListReadilyShootData.get(position).imgs.indexOf(",")) {
                type = TYPE_ITEM1;
            } else {
                type = TYPE_ITEM2;
            }
        } else {
            type = TYPE_ITEM1;
        }
        return type;
    }
    /**
     * Status-label mode set by the full constructor and read only by setStatus.
     */
    private int type = 1;
    /**
     * Decides whether initPopupWindowView preselects the popup's praise icon.
     */
    private boolean isClickZanFlag = false;
    /**
     * Uses convertView recycling. A new holder and layout are made only when convertView is null;
     * otherwise the holder tagged on the view is reused. With view types declared, the framework
     * passes back only a convertView of the same type, so the cast in each branch matches the
     * layout.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderOne viewHolder1 = null;
        ViewHoldermore viewHolder2 = null;
        // Local layout type for this row, separate from the type field that setStatus reads.
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_ITEM1:
                    viewHolder1 = new ViewHolderOne();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_readily_shootonepicture, null);
                    convertView.setTag(viewHolder1);
                    // The inflated row and its holder go to BaseActivity.initComponents before any
                    // holder field is read below.
                    BaseActivity.initComponents(mContext, convertView, viewHolder1);
                    break;
                case TYPE_ITEM2:
                    viewHolder2 = new ViewHoldermore();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_readily_shootmorepicture, null);
                    convertView.setTag(viewHolder2);
                    BaseActivity.initComponents(mContext, convertView, viewHolder2);
                    break;
            }
        } else {
            // Reuses the holder stored with setTag when the view was first inflated.
            switch (type) {
                case TYPE_ITEM1:
                    viewHolder1 = (ViewHolderOne) convertView.getTag();
                    break;
                case TYPE_ITEM2:
                    viewHolder2 = (ViewHoldermore) convertView.getTag();
                    break;
            }
        }

        // These hold the praise icon and count view of whichever layout is being bound, so the
        // praise click handler can pass them into the request callback.
        ImageView ivpricetemp = null;
        TextView tvpricetemp = null;

        switch (type) {
            case TYPE_ITEM1:
                // Forwards the post's ipLocal and the row's ipTv view to ConfigsKt.isShowIpView.
                ConfigsKt.INSTANCE.isShowIpView(viewHolder1.ipTv, mListReadilyShootData.get(position).ipLocal);
                ivpricetemp = viewHolder1.ivshootpriseCount;
                tvpricetemp = viewHolder1.tvshootpriseCount;
                // The praise icon shows as unselected only when isPraised is exactly "0". A null
                // or empty isPraised renders as praised.
                if (mListReadilyShootData != null && mListReadilyShootData.size() > 0 && !TextUtils.isEmpty(mListReadilyShootData.get(position).isPraised) && mListReadilyShootData.get(position).isPraised.equals("0")) {
                    viewHolder1.ivshootpriseCount.setSelected(false);
                } else {
                    viewHolder1.ivshootpriseCount.setSelected(true);
                }

                // The video overlay icon is visible only when the post has a non-empty video URL.
                if(!TextUtils.isEmpty(mListReadilyShootData.get(position).getVideoUrl())){
                    viewHolder1.ivonpicture_video.setVisibility(View.VISIBLE);
                }else {
                    viewHolder1.ivonpicture_video.setVisibility(View.GONE);
                }
                // The avatar falls back to the bundled icon_head drawable both when userImg is
                // empty and when loading it fails.
                if (!TextUtils.isEmpty(mListReadilyShootData.get(position).userImg)) {
                    final ViewHolderOne finalViewHolderOne = viewHolder1;
                    ImageLoader.getInstance().displayImage(mListReadilyShootData.get(position).userImg, viewHolder1.ivshootuserImg, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_head, finalViewHolderOne.ivshootuserImg);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            finalViewHolderOne.ivshootuserImg.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
                } else {
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_head, viewHolder1.ivshootuserImg);
                }
                // The image url may carry its size as "_<width>x<height>" before the extension
                int indexOf_ = 0, indexOf_Point = 0;
                // When imgs is null, lastIndexOf throws, the trace is printed and the index stays
                // 0. The size check below tests imgs for emptiness first, so those zeros are never
                // used.
                try {
                    indexOf_ = mListReadilyShootData.get(position).imgs.lastIndexOf("_");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    indexOf_Point =  mListReadilyShootData.get(position).imgs.lastIndexOf(".");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The picture view is hidden only when the post has neither images nor a video
                // cover.
                if (TextUtils.isEmpty(mListReadilyShootData.get(position).imgs)&&TextUtils.isEmpty(mListReadilyShootData.get(position).videoImg)) {
                    viewHolder1.ivonpicture.setVisibility(View.GONE);
                } else {
                    viewHolder1.ivonpicture.setVisibility(View.VISIBLE);
                }
                // Sizing edits the LayoutParams object the view already holds. Each branch writes
                // it back with setLayoutParams so the change takes effect.
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) viewHolder1.ivonpicture.getLayoutParams();
                // The suffix is parsed only when an underscore comes before the last dot with a
                // gap of fewer than 10 characters. For "pic_400x300.jpg" the underscore is at 3
                // and the dot at 11, so the gap of 8 passes. For "pic_1920x1080.jpg" the gap is
                // 10, so it falls to WRAP_CONTENT.
                if (!TextUtils.isEmpty(mListReadilyShootData.get(position).imgs) && -1 != indexOf_ && -1 != indexOf_Point && (indexOf_ < indexOf_Point) && (indexOf_Point - indexOf_ < 10)) {
                    // temp is the text between the underscore and the dot, for example "400x300".
                    String temp = mListReadilyShootData.get(position).imgs.substring(indexOf_ + 1, indexOf_Point);
                    if (!TextUtils.isEmpty(temp)) {
                        if (-1 != temp.indexOf("x")) {
                            String[] split = temp.split("x");
                            if (split.length > 1) {
                                int size1 = 0;
                                int size2 = 0;
                                try {
                                    // A part that is not a number leaves its size at 0, which
                                    // routes to the WRAP_CONTENT branch below.
                                    size1 = Integer.parseInt(split[0]);
                                } catch (Exception e) {
                                }
                                try {
                                    size2 = Integer.parseInt(split[1]);
                                } catch (Exception e) {
                                }
                                // A zero in either dimension means the suffix gave no usable
                                // ratio, so the view sizes to its content.
                                if (size2 == 0 || size1 == 0) {
                                    params1.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                    params1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                    viewHolder1.ivonpicture.setLayoutParams(params1);
                                } else {
                                    // Width below height is treated as portrait: half the screen
                                    // wide and four thirds of that tall. With screentWidth 1080
                                    // the integer steps are 1080/2=540, 540*4=2160 and 2160/3=720,
                                    // so the view is 540 by 720.
                                    if (size1 < size2) {
                                        params1.width = screentWidth / 2;
                                        params1.height = screentWidth / 2 * 4 / 3;
                                        viewHolder1.ivonpicture.setLayoutParams(params1);
                                    } else {
                                        // Landscape or square images are two thirds of the screen
                                        // wide and three quarters of that tall. With screentWidth
                                        // 1080 this gives 720 by 540.
                                        params1.width = screentWidth * 2 / 3;
                                        params1.height = screentWidth * 2 / 3 * 3 / 4;
                                        viewHolder1.ivonpicture.setLayoutParams(params1);
                                    }
                                }
                            }
                        }
                    } else {
                        params1.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        params1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        viewHolder1.ivonpicture.setLayoutParams(params1);
                    }
                } else {
                    params1.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    params1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    viewHolder1.ivonpicture.setLayoutParams(params1);
                }

                // Loads the cover of a single-picture row. A lone image URL is shown as it is;
                // otherwise the first comma-separated entry is shown, or videoImg when imgs is
                // empty.
                if (!TextUtils.isEmpty(mListReadilyShootData.get(position).imgs) || !TextUtils.isEmpty(mListReadilyShootData.get(position).getVideoImg())) {
                    if ((!TextUtils.isEmpty(mListReadilyShootData.get(position).imgs))&&-1 == mListReadilyShootData.get(position).imgs.indexOf(",")) {
                        try {
                            // Uses the same no-picture setting gate as the grid cells. A failed
                            // load shows the icon_default_4x3 placeholder.
                            if (new SettingDao(mContext).queryForId(1).getIsNoPic() == 0) {
                                final ViewHolderOne finalViewHolderOne = viewHolder1;
                                ImageLoader.getInstance().displayImage(mListReadilyShootData.get(position).imgs, viewHolder1.ivonpicture, new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {
                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_default_4x3, finalViewHolderOne.ivonpicture);
                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        finalViewHolderOne.ivonpicture.setImageBitmap(loadedImage);
                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri, View view) {
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (new SettingDao(mContext).queryForId(1).getIsNoPic() == 0) {
                            String imageUrl = "";
                            // imgs takes precedence over videoImg when both are set.
                            if (!TextUtils.isEmpty(mListReadilyShootData.get(position).imgs)){
                                String[] split = mListReadilyShootData.get(position).imgs.split(",");
                                imageUrl = split[0];
                            }else if (!TextUtils.isEmpty(mListReadilyShootData.get(position).videoImg)){
                                imageUrl = mListReadilyShootData.get(position).videoImg;
                            }
                            final ViewHolderOne finalViewHolderOne = viewHolder1;
                            ImageLoader.getInstance().displayImage(imageUrl, viewHolder1.ivonpicture, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_default_4x3, finalViewHolderOne.ivonpicture);
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    finalViewHolderOne.ivonpicture.setImageBitmap(loadedImage);
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {
                                }
                            });
                        }
                    }
                }
                // Empty fields are reset to "" so a recycled row does not keep the previous post's
                // text in these views.
                if (!TextUtils.isEmpty(mListReadilyShootData.get(position).nickname)) {
                    viewHolder1.tvshootnickname.setText(mListReadilyShootData.get(position).nickname);
                } else {
                    viewHolder1.tvshootnickname.setText("");
                }
                // setStatus runs only for a non-empty status.
                if(!TextUtils.isEmpty(mListReadilyShootData.get(position).status)){
                    setStatus(mListReadilyShootData.get(position).status,viewHolder1.tv_status);
                }

                if (!TextUtils.isEmpty(mListReadilyShootData.get(position).content)) {
                    viewHolder1.tvshootcontent.setText(mListReadilyShootData.get(position).content);
                } else {
                    viewHolder1.tvshootcontent.setText("");
                }
                if (!TextUtils.isEmpty(mListReadilyShootData.get(position).createTime)) {
                    viewHolder1.tvshootcreateTime.setText(mListReadilyShootData.get(position).createTime);
                } else {
                    viewHolder1.tvshootcreateTime.setText("");
                }
                if (!TextUtils.isEmpty(mListReadilyShootData.get(position).priseCount)) {
                    viewHolder1.tvshootpriseCount.setText(mListReadilyShootData.get(position).priseCount);
                } else {
                    viewHolder1.tvshootpriseCount.setText("");
                }
                if (!TextUtils.isEmpty(mListReadilyShootData.get(position).replyCount)) {
                    viewHolder1.tvshootreplyCount.setText(mListReadilyShootData.get(position).replyCount);
                } else {
                    viewHolder1.tvshootreplyCount.setText("");
                }
                if (!TextUtils.isEmpty(mListReadilyShootData.get(position).createTime)) {
                    viewHolder1.tvshootprisetime.setText(mListReadilyShootData.get(position).createTime);
                } else {
                    viewHolder1.tvshootprisetime.setText("");
                }
                // Listeners are set again on every bind because the captured position changes when
                // a view is recycled for another row.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A status of "2" blocks the detail screen and only shows a toast; any
                        // other status, or none, opens it.
                        if (!TextUtils.isEmpty(mListReadilyShootData.get(position).status)
                                && mListReadilyShootData.get(position).status.equals("2")) {
                            BaseTools.getInstance().showToast(mContext, "等待审核");
                        } else {
                            // Before the detail screen starts, the preference keys
                            // ischangereplycount and listdatatypeindex are set to true and to this
                            // row's position. The static NewListFragement.mListArticleListInfoTemp
                            // is pointed at this same list.
                            SPreferencesmyy.setData(mContext, "ischangereplycount", true);
                            SPreferencesmyy.setData(mContext, "listdatatypeindex", position);
                            NewListFragement.mListArticleListInfoTemp = mListReadilyShootData;
                            Intent intent = new Intent(mContext, ReadilyShootDetailActivity.class);
                            // The post id goes out under three extras (informationId, id and
                            // columnsId). The post object goes out under two Serializable keys, so
                            // NewListInfo must stay Serializable.
                            intent.putExtra("informationId", mListReadilyShootData.get(position).id);
                            intent.putExtra("title", mListReadilyShootData.get(position).content);
                            intent.putExtra("id", mListReadilyShootData.get(position).id);
                            intent.putExtra("columnsId", mListReadilyShootData.get(position).id);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("readilyshoot", mListReadilyShootData.get(position));
                            bundle.putSerializable("newsinfo", mListReadilyShootData.get(position));
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }
                });
                // A tap on the picture plays the video full screen when videoUrl is set; otherwise
                // it opens BigPicActivity2 on the image.
                viewHolder1.ivonpicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!TextUtils.isEmpty(mListReadilyShootData.get(position).getVideoUrl())){
                            JZVideoPlayerStandard.startFullscreen(mContext, JZVideoPlayerStandard.class, mListReadilyShootData.get(position).videoUrl, mListReadilyShootData.get(position).getTitle());
                        }else {
                            String strTemp = "";
                            // Strips the "_WxH" size suffix to reach the full-size image. For
                            // example, "a/pic_400x300.jpg" becomes "a/pic" plus ".jpg", which is
                            // "a/pic.jpg". When the suffix test fails, imgs is passed unchanged.
                            if (!TextUtils.isEmpty(mListReadilyShootData.get(position).imgs) && -1 != mListReadilyShootData.get(position).imgs.lastIndexOf("_") && -1 != mListReadilyShootData.get(position).imgs.lastIndexOf(".")
                                    && mListReadilyShootData.get(position).imgs.lastIndexOf("_") < mListReadilyShootData.get(position).imgs.lastIndexOf(".") && (mListReadilyShootData.get(position).imgs.lastIndexOf(".") - mListReadilyShootData.get(position).imgs.lastIndexOf("_"))< 10) {
                                String[] split  = mListReadilyShootData.get(position).imgs.split(",");
                                if(split!=null&&split.length>0){
                                    strTemp = split[0].substring(0,split[0].lastIndexOf("_")) + split[0].substring(split[0].lastIndexOf("."),split[0].length());
                                }
                            } else {
                                strTemp = mListReadilyShootData.get(position).imgs;
                            }
                            Intent intent1 = new Intent(mContext, BigPicActivity2.class);
                            intent1.putExtra("strImage", strTemp);
                            intent1.putExtra("strImagedescs", mListReadilyShootData.get(position).descs);
                            // The viewer starts at the first image.
                            intent1.putExtra("indexStart", 0 + "");
                            intent1.putExtra("typeclass", "0");
                            intent1.putExtra("fromActivtiy", "readilyshoot");
                            intent1.putExtra("savedetail", "00");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("newscontent", mListReadilyShootData.get(position));
                            intent1.putExtras(bundle);
                            mContext.startActivity(intent1);
                            mContext.overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
                        }
                    }
                });

                // Builds the more menu. The two-entry mListShareData list is cleared and rebuilt
                // on each tap. When the isMyShoot preference is true it holds praise plus delete,
                // otherwise praise plus report, and the matching flag string is passed to
                // showShare.
                viewHolder1.llmoreone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListShareData.clear();
                        // The preference defaults to false, so without a stored value the row gets
                        // the praise-and-report menu.
                        if((Boolean)SPreferencesmyy.getData(mContext,"isMyShoot",false)){
                            mShareItemInfo = new ShareItemDataClass();
                            mShareItemInfo.setShareName("赞");
                            mShareItemInfo.setSharePicture(R.drawable.icon_new_zan_bg);
                            mListShareData.add(mShareItemInfo);

                            mShareItemInfo = new ShareItemDataClass();
                            mShareItemInfo.setShareName("删除");
                            mShareItemInfo.setSharePicture(R.drawable.shoot_delete_btn);
                            mListShareData.add(mShareItemInfo);
                            showShare(mListReadilyShootData.get(position),"我的随手拍",position);
                        }else{
                            mShareItemInfo = new ShareItemDataClass();
                            mShareItemInfo.setShareName("赞");
                            mShareItemInfo.setSharePicture(R.drawable.icon_new_zan_bg);
                            mListShareData.add(mShareItemInfo);
                            mShareItemInfo = new ShareItemDataClass();
                            mShareItemInfo.setShareName("举报");
                            mShareItemInfo.setSharePicture(R.drawable.share_jubao);
                            mListShareData.add(mShareItemInfo);
                            showShare(mListReadilyShootData.get(position),"随手拍广场",position);
                        }
                    }
                });
                // Final copies let the anonymous praise listener capture this row's views.
                final ImageView finalIvpricetemp2 = ivpricetemp;
                final TextView finalTvpricetemp2 = tvpricetemp;
                viewHolder1.llclickzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // clickZanIndex must be set before the request, because the flag-4 reply
                        // uses it to find which post to mark as praised. Credentials are reloaded
                        // first so the request carries the current sessionId and token.
                        clickZanIndex = position;
                        getSessionIdAndToken();
                        getDataClickZan(mListReadilyShootData.get(position).userId
                                , mListReadilyShootData.get(position).content, mListReadilyShootData.get(position).id
                                , mListReadilyShootData.get(position).sourceType, finalIvpricetemp2, finalTvpricetemp2, "0");
                    }
                });
                break;

            // Multi-image rows bind the same header fields. Everything from the grid down to the
            // counts is set only inside the comma check, which getItemViewType already guarantees
            // for this type.
            case TYPE_ITEM2:
                ConfigsKt.INSTANCE.isShowIpView(viewHolder2.ipTv, mListReadilyShootData.get(position).ipLocal);
                ivpricetemp = viewHolder2.ivshootpriseCount;
                tvpricetemp = viewHolder2.tvshootpriseCount;

                // Same pending-review check and detail launch as the single-picture row.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(mListReadilyShootData.get(position).status)
                                && mListReadilyShootData.get(position).status.equals("2")) {
                            BaseTools.getInstance().showToast(mContext, "等待审核");
                        } else {
                            SPreferencesmyy.setData(mContext, "ischangereplycount", true);
                            SPreferencesmyy.setData(mContext, "listdatatypeindex", position);
                            NewListFragement.mListArticleListInfoTemp = mListReadilyShootData;
                            Intent intent1 = new Intent(mContext, ReadilyShootDetailActivity.class);
                            intent1.putExtra("informationId", mListReadilyShootData.get(position).id);
                            intent1.putExtra("title", mListReadilyShootData.get(position).content);
                            intent1.putExtra("id", mListReadilyShootData.get(position).id);
                            intent1.putExtra("columnsId", mListReadilyShootData.get(position).id);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("readilyshoot", mListReadilyShootData.get(position));
                            bundle.putSerializable("newsinfo", mListReadilyShootData.get(position));
                            intent1.putExtras(bundle);
                            mContext.startActivity(intent1);
                        }
                    }
                });
                if (mListReadilyShootData.size() > position && -1 != mListReadilyShootData.get(position).imgs.indexOf(",")) {
                    List<String> list = new ArrayList<String>();
                    // Each comma-separated URL becomes one grid item.
                    for (int i = 0; i < mListReadilyShootData.get(position).imgs.split(",").length; i++) {
                        list.add(mListReadilyShootData.get(position).imgs.split(",")[i]);
                    }
                    // A fresh CommonAdapter is built on every bind, and mHandleCallBackGridView
                    // sizes and loads each cell.
                    CommonAdapter commonAdapter = new CommonAdapter(mContext, list, R.layout.item_shoot_more_image, ViewHolderGridView.class,
                            mHandleCallBackGridView);
                    viewHolder2.gvshootmoreimage.setAdapter(commonAdapter);
                    commonAdapter.notifyDataSetChanged();
                    // Tapping a grid cell opens BigPicActivity2 with every image of the post plus
                    // the tapped index. Each image is stripped of its size suffix and the list is
                    // joined by commas with a trailing comma. For example, "a_1x2.jpg,b.png"
                    // becomes "a.jpg,b.png,".
                    viewHolder2.gvshootmoreimage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                            String strTemp = "";
                            if (!TextUtils.isEmpty(mListReadilyShootData.get(position).imgs)) {
                                String[] split = null;
                                split = mListReadilyShootData.get(position).imgs.split(",");
                                if (split != null && split.length > 0) {
                                    for (int i = 0; i < split.length; i++) {
                                        if (!TextUtils.isEmpty(split[i]) && -1 != split[i].lastIndexOf("_") && -1 != split[i].lastIndexOf(".")
                                                && split[i].lastIndexOf("_") < split[i].lastIndexOf(".") && ((split[i].lastIndexOf(".") - split[i].lastIndexOf("_")) < 10)) {
                                            // For "a_1x2.jpg" the underscore is at 1 and the dot
                                            // at 5, so "a" and ".jpg" are joined; an entry with no
                                            // underscore is appended as it is.
                                            strTemp += split[i].substring(0, split[i].lastIndexOf("_")) + split[i].substring(split[i].lastIndexOf("."), split[i].length()) + ",";
                                        } else {
                                            strTemp += split[i] + ",";
                                        }
                                    }
                                }
                            } else {
                                strTemp = mListReadilyShootData.get(position).imgs;
                            }
                            Intent intent1 = new Intent(mContext, BigPicActivity2.class);
                            intent1.putExtra("strImage", strTemp);
                            intent1.putExtra("strImagedescs", mListReadilyShootData.get(position).descs);
                            // The tapped cell index lets the viewer open on that image.
                            intent1.putExtra("indexStart", index);
                            intent1.putExtra("typeclass", "0");
                            intent1.putExtra("fromActivtiy", "readilyshoot");
                            intent1.putExtra("savedetail", "00");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("newscontent", mListReadilyShootData.get(position));
                            intent1.putExtras(bundle);
                            mContext.startActivity(intent1);
                            mContext.overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
                        }
                    });
                    // MyGridView calls this listener with an int that is not read here. The
                    // listener opens the same detail screen as a row tap, but without the
                    // pending-review check.
                    viewHolder2.gvshootmoreimage.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
                        @Override
                        public boolean onTouchInvalidPosition(int motionEvent) {
                            SPreferencesmyy.setData(mContext, "ischangereplycount", true);
                            SPreferencesmyy.setData(mContext, "listdatatypeindex", position);
                            NewListFragement.mListArticleListInfoTemp = mListReadilyShootData;
                            Intent intent1 = new Intent(mContext, ReadilyShootDetailActivity.class);
                            intent1.putExtra("informationId", mListReadilyShootData.get(position).id);
                            intent1.putExtra("title", mListReadilyShootData.get(position).content);
                            intent1.putExtra("id", mListReadilyShootData.get(position).id);
                            intent1.putExtra("columnsId", mListReadilyShootData.get(position).id);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("readilyshoot", mListReadilyShootData.get(position));
                            bundle.putSerializable("newsinfo", mListReadilyShootData.get(position));
                            intent1.putExtras(bundle);
                            mContext.startActivity(intent1);
                            // Returns false after starting the detail screen.
                            return false;
                        }
                    });
                    // Uses the same praised rule as the single-picture row: the icon is unselected
                    // only for isPraised "0".
                    if (!TextUtils.isEmpty(mListReadilyShootData.get(position).isPraised) && mListReadilyShootData.get(position).isPraised.equals("0")) {
                        viewHolder2.ivshootpriseCount.setSelected(false);
                    } else {
                        viewHolder2.ivshootpriseCount.setSelected(true);
                    }
                    if(!TextUtils.isEmpty(mListReadilyShootData.get(position).status)){
                        setStatus(mListReadilyShootData.get(position).status,viewHolder2.tv_status);
                    }
                    // Avatar handling matches the single-picture row, including the icon_head
                    // fallback on empty or failed loads.
                    if (!TextUtils.isEmpty(mListReadilyShootData.get(position).userImg)) {
                        final ViewHoldermore finalViewHolder1 = viewHolder2;
                        ImageLoader.getInstance().displayImage(mListReadilyShootData.get(position).userImg, viewHolder2.ivshootuserImg, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_head, finalViewHolder1.ivshootuserImg);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                finalViewHolder1.ivshootuserImg.setImageBitmap(loadedImage);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });
                    } else {
                        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_head, viewHolder2.ivshootuserImg);
                    }
                    // These texts are set directly without the empty checks used in the
                    // single-picture row, so a null field shows as empty text.
                    viewHolder2.tvshootnickname.setText(mListReadilyShootData.get(position).nickname);
                    viewHolder2.tvshootcreateTime.setText(mListReadilyShootData.get(position).createTime);
                    viewHolder2.tvshootcontent.setText(mListReadilyShootData.get(position).content);
                    viewHolder2.tvshootpriseCount.setText(mListReadilyShootData.get(position).priseCount);
                    viewHolder2.tvshootreplyCount.setText(mListReadilyShootData.get(position).replyCount);
                    if (!TextUtils.isEmpty(mListReadilyShootData.get(position).createTime)) {
                        viewHolder2.tvshootprisetime.setText(mListReadilyShootData.get(position).createTime);
                    } else {
                        viewHolder2.tvshootprisetime.setText("");
                    }
                }

                // Builds the menu the same way as the single-picture row.
                viewHolder2.llmoreone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListShareData.clear();
                        if((Boolean)SPreferencesmyy.getData(mContext,"isMyShoot",false)){
                            mShareItemInfo = new ShareItemDataClass();
                            mShareItemInfo.setShareName("赞");
                            mShareItemInfo.setSharePicture(R.drawable.icon_new_zan_bg);
                            mListShareData.add(mShareItemInfo);

                            mShareItemInfo = new ShareItemDataClass();
                            mShareItemInfo.setShareName("删除");
                            mShareItemInfo.setSharePicture(R.drawable.shoot_delete_btn);
                            mListShareData.add(mShareItemInfo);
                            showShare(mListReadilyShootData.get(position),"我的随手拍",position);

                        }else{
                            mShareItemInfo = new ShareItemDataClass();
                            mShareItemInfo.setShareName("赞");
                            mShareItemInfo.setSharePicture(R.drawable.icon_new_zan_bg);
                            mListShareData.add(mShareItemInfo);

                            mShareItemInfo = new ShareItemDataClass();
                            mShareItemInfo.setShareName("举报");
                            mShareItemInfo.setSharePicture(R.drawable.share_jubao);
                            mListShareData.add(mShareItemInfo);
                            showShare(mListReadilyShootData.get(position),"随手拍广场",position);
                        }

                    }
                });
                // Final copies of this layout's praise icon and count view for the listener below.
                final ImageView finalIvpricetemp = ivpricetemp;
                final TextView finalTvpricetemp = tvpricetemp;
                viewHolder2.llclickzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the same praise request as the single-picture row, using this
                        // layout's views.
                        clickZanIndex = position;
                        getSessionIdAndToken();
                        getDataClickZan(mListReadilyShootData.get(position).userId
                                , mListReadilyShootData.get(position).content, mListReadilyShootData.get(position).id
                                , mListReadilyShootData.get(position).sourceType, finalIvpricetemp, finalTvpricetemp, "0");
                    }
                });
                break;
        }
        return convertView;
    }


    /**
     * Session credentials for requests. They are empty strings until getSessionIdAndToken runs and
     * are reloaded before praise and share calls.
     */
    private UserClass user;
    private String sessionId = "", token = "";
    /**
     * Copies sessionId and token from the stored user with id 1 and turns empty values into "". If
     * the lookup or a getter throws, the trace is printed and the previous values stay.
     */
    private void getSessionIdAndToken() {
        try {
            user = new UserDao(mContext).queryForId(1);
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Screen width captured in the constructor; picture and grid-cell sizes are derived from it.
     */
    private int screentWidth;
    /**
     * Holder for one grid cell; mHandleCallBackGridView casts the holder it receives to this type.
     */
    public static class ViewHolderGridView {
        ImageView ivshootimage;
    }

    /**
     * Maps a status code to a coloured label: "2" in orange, "3" in green, and "88" and "99" in
     * red. Other codes leave the view untouched. The parameter named type is the status string,
     * while this.type is the adapter mode.
     */
    private void setStatus(String type,TextView view){
        // Mode 1, the default and the value the three-argument constructor keeps, writes no
        // labels.
        if(this.type == 1){
            return;
        }
        String txt  =  "";
        if(type.equals("2")){
            txt = "审核中";
            view.setText(txt);
            view.setTextColor(Color.parseColor("#FBA500"));
        }else if (type.equals("3")){
            txt = "已上线";
            view.setText(txt);
            view.setTextColor(Color.parseColor("#16B301"));
        }else if (type.equals("88")){
            txt = "已下线";
            view.setText(txt);
            view.setTextColor(Color.parseColor("#DC0101"));
        }else if (type.equals("99")){
            txt = "已删除";
            view.setText(txt);
            view.setTextColor(Color.parseColor("#DC0101"));
        }

    }

    /**
     * Menu entries for a row's more button. mShareItemInfo is the entry being filled before it is
     * added.
     */
    private ShareItemDataClass mShareItemInfo;
    private ArrayList<ShareItemDataClass> mListShareData;
    /**
     * Builds a full-screen share popup and wires its buttons to this adapter's onClick. The
     * collect slot is relabeled as delete with the shoot_delete_btn icon. For the user's own posts
     * that slot is visible and the report entry is gone; for others the slot is gone. The praise
     * icon's selected state follows isClickZanFlag.
     */
    private void initPopupWindowView(boolean isPraised) {

        View popupWindow_view = mContext.getLayoutInflater().inflate(R.layout.popview_share, null);
        mPopuwindowReport = new PopupWindow(popupWindow_view, ScreenUtils.getScreenWidth(mContext)
                , ScreenUtils.getScreenHeight(mContext));

        llshare_qq = (LinearLayout) popupWindow_view.findViewById(R.id.llshare_qq);
        llshare_qq.setOnClickListener(this);
        llsharecancel = (RelativeLayout) popupWindow_view.findViewById(R.id.llsharecancel);
        llsharecancel.setOnClickListener(this);
        llshare_qqzone = (LinearLayout) popupWindow_view.findViewById(R.id.llshare_qqzone);
        llshare_qqzone.setOnClickListener(this);
        llshare_wxfriend = (LinearLayout) popupWindow_view.findViewById(R.id.llshare_wxfriend);
        llshare_wxfriend.setOnClickListener(this);
        llapp_share_wx_circle = (LinearLayout) popupWindow_view.findViewById(R.id.llapp_share_wx_circle);
        llapp_share_wx_circle.setOnClickListener(this);
        llshare_sina = (LinearLayout) popupWindow_view.findViewById(R.id.llshare_sina);
        llshare_sina.setOnClickListener(this);
        llpopclickzan = (LinearLayout) popupWindow_view.findViewById(R.id.llpopclickzan);
        llpopclickzan.setOnClickListener(this);
        llcollect = (LinearLayout) popupWindow_view.findViewById(R.id.llcollect);
        llcollect.setOnClickListener(this);
        llrepoetnewsdetail = (LinearLayout) popupWindow_view.findViewById(R.id.llrepoetnewsdetail);
        llrepoetnewsdetail.setOnClickListener(this);
        ivpopzan = (ImageView) popupWindow_view.findViewById(R.id.ivpopzan);
        ivcollectpop = (ImageView) popupWindow_view.findViewById(R.id.ivcollectpop);
        tvcollectpop = (TextView) popupWindow_view.findViewById(R.id.tvcollectpop);
        tvcollectpop.setText("删除");
        ivcollectpop.setBackground(mContext.getResources().getDrawable(R.drawable.shoot_delete_btn));
        llrepoetnewsoccupy = (LinearLayout) popupWindow_view.findViewById(R.id.llrepoetnewsoccupy);

        if((Boolean)SPreferencesmyy.getData(mContext,"isMyShoot",false)){
            llrepoetnewsoccupy.setVisibility(View.INVISIBLE);
            llcollect.setVisibility(View.VISIBLE);
            llrepoetnewsdetail.setVisibility(View.GONE);
        }else {
            llcollect.setVisibility(View.GONE);
            llrepoetnewsoccupy.setVisibility(View.INVISIBLE);
        }

        if (isClickZanFlag) {
            ivpopzan.setSelected(true);
        } else {
            ivpopzan.setSelected(false);
        }

        mPopuwindowReport.setOutsideTouchable(true);
        mPopuwindowReport.setFocusable(true);
        // Dims the activity window to alpha 0.7; the dismiss paths restore it to 1.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
        // Any touch that reaches the popup's root view dismisses the popup and restores the alpha.
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (mPopuwindowReport != null && mPopuwindowReport.isShowing()) {
                    WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                    lp.alpha = 1f;
                    mContext.getWindow().setAttributes(lp);
                    mPopuwindowReport.dismiss();
                    mPopuwindowReport = null;
                }

                // Returns false, so this listener does not consume the touch event.
                return false;
            }
        });

    }

    /**
     * Id of the post that the llcollect button passes to deleteShootInfo.
     */
    private String shootinfoId;
    /**
     * Row index that onClick uses for share text, popup praise and report requests.
     */
    private int indexClick = 0;
    /**
     * Row chosen by the last praise tap; -1 until the first one.
     */
    private int clickZanIndex = -1;

    /**
     * Shared click handler for the report dialog and the share popup. Before switching on the id
     * it builds share inputs from the post at indexClick, so that row must exist even for report
     * toggles. A missing first image falls back to Configs.shareImageUrl, and empty content
     * becomes four spaces so the shared text is never empty.
     */
    @Override
    public void onClick(View view) {

        NewListItemDataClass.NewListInfo newListInfo = mListReadilyShootData.get(indexClick);
        // Only the first of several comma-separated images is shared.
        String imageUrl = BaseTools.isEmpty(newListInfo.imgs) ? "" : newListInfo.imgs.split(",")[0];
        if ("".equals(imageUrl) || imageUrl == null) {
            imageUrl = Configs.shareImageUrl;
        }
        UMImage image1 = new UMImage(mContext, imageUrl);
        String strUrl = newListInfo.shareUrl;
        // The share title is Configs.appName followed by a fixed suffix.
        String strTitle = Configs.appName + "APP随手拍";
        String content = newListInfo.content;
        if (BaseTools.isEmpty(content)) {
            content = "    ";
        }
        String strTemp = "";
        switch (view.getId()) {
            case R.id.llcollect:
                // Deletes the post whose id is in shootinfoId; the reply handler refreshes the
                // list and closes the popup.
                deleteShootInfo(shootinfoId);
                break;
            case R.id.llrepoetnewsdetail:
                // Opening the report dialog first unselects every row and clears the chosen codes,
                // so each report starts empty.
                setReportSelectFalse();
                mListrReportCode.clear();
                mDialogReport.show();
                break;
            // Submit needs at least one code. Codes are joined with a trailing comma, so ["1","5"]
            // becomes "1,5,".
            case R.id.btreportsubmit:
                if (mListrReportCode.size() == 0) {
                    Toast.makeText(mContext, "至少选择一个举报类型才可以提交", Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < mListrReportCode.size(); i++) {
                        strTemp += mListrReportCode.get(i) + ",";
                    }
                    getReportNews(strTemp);
                }
                break;
            case R.id.llsharecancel:
                // Cancel closes the popup and restores the window alpha, as the other dismiss
                // paths do.
                if (mPopuwindowReport != null && mPopuwindowReport.isShowing()) {
                    WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                    lp.alpha = 1f;
                    mContext.getWindow().setAttributes(lp);
                    mPopuwindowReport.dismiss();
                    mPopuwindowReport = null;
                }
                break;
            case R.id.llshare_sina:
                // Each platform case builds a UMWeb from the same url, title, text and image and
                // shares it through ShareAction, with umShareListener reporting the outcome.
                try {
                    UMWeb mWeb = new UMWeb(strUrl, strTitle, content, image1);
                    new ShareAction(mContext).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener)
                            .withMedia(mWeb).share();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.llshare_qq:
                UMWeb mWeb = new UMWeb(strUrl, strTitle, content, image1);
                new ShareAction(mContext).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
                        .withMedia(mWeb).share();
                break;
            case R.id.llshare_qqzone:
                UMWeb mWeb1 = new UMWeb(strUrl, strTitle, content, image1);
                new ShareAction(mContext).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener)
                        .withMedia(mWeb1).share();
                break;
            case R.id.llshare_wxfriend:
                UMWeb mWeb2 = new UMWeb(strUrl, strTitle, content, image1);
                new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                        .withMedia(mWeb2).share();
                break;
            case R.id.llapp_share_wx_circle:
                UMWeb mWeb3 = new UMWeb(strUrl, strTitle, content, image1);
                new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                        .withMedia(mWeb3).share();
                break;
            // Disables the popup praise button, then sends a flag-1 praise for the post at
            // indexClick. The CallBack handlers decide whether the button becomes clickable again.
            case R.id.llpopclickzan:
                BaseTools.getInstance().setClickable(llpopclickzan, false);
                getData("", 1, "", mListReadilyShootData.get(indexClick).content, mListReadilyShootData.get(indexClick).id, "1", "", "0");
                break;
            // Closes the report dialog without clearing the chosen codes; the next open clears
            // them.
            case R.id.rlclosedialog:
                if (mDialogReport != null && mDialogReport.isShowing()) {
                    mDialogReport.dismiss();
                }
                break;
            // Report toggles. A new selection is ignored when three codes are already chosen, but
            // deselecting is still allowed. rladvertisement uses code "1", and the rows below use
            // "2" through "11" the same way.
            case R.id.rladvertisement:
                if (mListrReportCode.size() == 3 && (!rladvertisement.isSelected())) {
                    return;
                } else {
                    if (rladvertisement.isSelected()) {
                        rladvertisement.setSelected(false);
                        // remove with a String argument drops the matching string, not an index.
                        mListrReportCode.remove("1");
                    } else {
                        rladvertisement.setSelected(true);
                        mListrReportCode.add("1");
                    }
                }
                break;
            case R.id.rlobsolete:
                if (mListrReportCode.size() == 3 && (!rlobsolete.isSelected())) {
                    return;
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
            case R.id.rlrepeat:
                if (mListrReportCode.size() == 3 && (!rlrepeat.isSelected())) {
                    return;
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
            case R.id.rlTypos:
                if (mListrReportCode.size() == 3 && (!rlTypos.isSelected())) {
                    return;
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
            case R.id.rlObscene:
                if (mListrReportCode.size() == 3 && (!rlObscene.isSelected())) {
                    return;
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
            case R.id.rlTitleexaggeration:
                if (mListrReportCode.size() == 3 && (!rlTitleexaggeration.isSelected())) {
                    return;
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
                if (mListrReportCode.size() == 3 && (!rlErropointview.isSelected())) {
                    return;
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
                if (mListrReportCode.size() == 3 && (!rlopposedfact.isSelected())) {
                    return;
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
            case R.id.rlContentformaterror:
                if (mListrReportCode.size() == 3 && (!rlContentformaterror.isSelected())) {
                    return;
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
            case R.id.rlArticlesuspectedplagiarism:
                if (mListrReportCode.size() == 3 && (!rlArticlesuspectedplagiarism.isSelected())) {
                    return;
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
            case R.id.rlArticlequalitydifference:
                if (mListrReportCode.size() == 3 && (!rlArticlequalitydifference.isSelected())) {
                    return;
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
     * Posts the delete request with the stored credentials; CallBackDeleteShootInfo handles the
     * reply.
     */
    private void deleteShootInfo(String infoId) {
        RequestParams params = new RequestParams(Net.URL + "/shootInfoRemove.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("id", infoId);

        // setXtuilsHttps returns the params to post, so its result is reassigned before
        // x.http().post.
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBackDeleteShootInfo());
    }

    /**
     * Reply handler for the delete request. A code of "0" shows a success toast, asks the list
     * screen to refresh with "2" and closes the share popup if it is open. Other codes show
     * nothing, and a transport error shows a failure toast.
     */
    private class CallBackDeleteShootInfo extends MainCallBack {
        @Override
        public void onError(Throwable throwable, boolean b) {
            Toast.makeText(mContext, "删除我的随手拍失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onMySuccess(String json) {
            DeleteShootInfoDataClass deleteShootInfoDataClass = new DeleteShootInfoDataClass();
            deleteShootInfoDataClass.getDataClassFromStr(json);
            if (!TextUtils.isEmpty(deleteShootInfoDataClass.code) && deleteShootInfoDataClass.code.equals("0")) {
                Toast.makeText(mContext, "删除我的随手拍成功", Toast.LENGTH_LONG).show();
                // Only the three-argument and full constructors set mNewListFragement; the refresh
                // goes through that screen.
                mNewListFragement.refreshShootList("2", null);
                if (mPopuwindowReport != null && mPopuwindowReport.isShowing()) {
                    WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                    lp.alpha = 1f;
                    mContext.getWindow().setAttributes(lp);
                    mPopuwindowReport.dismiss();
                    mPopuwindowReport = null;
                }
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onLoading(long l, long l1, boolean b) {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }
    }


    /**
     * Shared reply handler for the other requests, told apart by flag: 1 for popup praise, 2 for
     * collect, 3 for report and 4 for row praise. Only flag 4 reads the count view passed in.
     */
    private class CallBack extends MainCallBack {

        private TextView textView;
        private ImageView imageView;
        private int flag;
        /**
         * The type argument is stored as flag; the imageView is kept alongside the count view.
         */
        public CallBack(int type, ImageView imageView, TextView textView) {
            this.flag = type;
            this.imageView=imageView;
            this.textView=textView;
        }

        /**
         * An error leaves the popup praise button unclickable and disabled, and shows a failure
         * toast.
         */
        @Override
        public void onError(Throwable throwable, boolean b) {
            if (llpopclickzan != null) {
                llpopclickzan.setClickable(false);
                llpopclickzan.setEnabled(false);
            }
            Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_LONG).show();
        }


        /**
         * A cancel makes the popup praise button clickable again through BaseTools.setClickable.
         */
        @Override
        public void onCancelled(Callback.CancelledException e) {
            BaseTools.getInstance().setClickable(llpopclickzan, true);
            Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_LONG).show();
        }

        /**
         * Runs after success or error; it leaves the popup praise button unclickable and disabled
         * when the button exists.
         */
        @Override
        public void onFinished() {
            if (llpopclickzan != null) {
                llpopclickzan.setClickable(false);
                llpopclickzan.setEnabled(false);
            }
        }

        @Override
        public void onMySuccess(String str) {

            // Popup praise reply. A non-zero point value in data opens the UserIntegralSystem
            // dialog; otherwise a plain toast appears.
            if (flag == 1) {
                DoPraiseDataClass myDataClass = new DoPraiseDataClass();
                myDataClass.getDataClassFromStr(str);
                if (!TextUtils.isEmpty(myDataClass.code) && myDataClass.code.equals("0")) {
                    // A null data, empty point or "0" point counts as no points awarded.
                    if (myDataClass.data != null && !TextUtils.isEmpty(myDataClass.data.point)
                            && !"0".equals(myDataClass.data.point)) {
                        UserIntegralSystem.getInstance().createCustomDialog(mContext.getLayoutInflater()
                                , mContext, "点赞成功", myDataClass.data.point);
                    } else {
                        BaseTools.getInstance().showToast(mContext, "点赞成功");
                    }
                    // Selects the popup praise icon when the popup has been built.
                    if (ivpopzan != null) {
                        ivpopzan.setSelected(true);
                    }
                } else {
                    if (!TextUtils.isEmpty(myDataClass.msg)) {
                        Toast.makeText(mContext, myDataClass.msg, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, "获取数据异常", Toast.LENGTH_LONG).show();
                    }
                }
            } else if (flag == 2) {
                // Collect reply. With a true data flag, the icon and typecollect flip between
                // states. A false flag or a failing code leaves the item shown as not collected
                // with typecollect "1", so the next request sends "1".
                CollectedDataClass collectedDataClass = new CollectedDataClass();
                collectedDataClass.getDataClassFromStr(str);
                if (!TextUtils.isEmpty(collectedDataClass.code) && collectedDataClass.code.equals("0")) {
                    if (collectedDataClass.data) {
                        // When typecollect is "0", the reply unselects the icon and moves
                        // typecollect to "1"; when it is "1", the reply selects the icon and moves
                        // it back to "0".
                        if (!TextUtils.isEmpty(typecollect) && typecollect.equals("0")) {
                            ivcollectpop.setSelected(false);
                            typecollect = "1";
                            Toast.makeText(mContext, "取消收藏", Toast.LENGTH_LONG).show();
                        } else {
                            ivcollectpop.setSelected(true);
                            typecollect = "0";
                            Toast.makeText(mContext, "收藏成功", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // A false data flag always ends uncollected, whatever typecollect held.
                        ivcollectpop.setSelected(false);

                        Toast.makeText(mContext, "取消收藏", Toast.LENGTH_LONG).show();
                        typecollect = "1";
                    }
                } else {
                    // On a failing code the generic toast appears first, followed by the server
                    // msg when one is present.
                    typecollect = "1";
                    Toast.makeText(mContext, "取消收藏", Toast.LENGTH_LONG).show();
                    ivcollectpop.setSelected(false);
                    if (!TextUtils.isEmpty(collectedDataClass.msg)) {
                        Toast.makeText(mContext, collectedDataClass.msg, Toast.LENGTH_LONG).show();
                    }
                }
            } else if (flag == 3) {
                // Report reply. Success clears the chosen codes, unselects all rows and closes the
                // dialog. Failure keeps them, so the same selection can be resubmitted, and shows
                // msg or a default text.
                CollectedDataClass collectedDataClass = new CollectedDataClass();
                collectedDataClass.getDataClassFromStr(str);
                if (!TextUtils.isEmpty(collectedDataClass.code) && collectedDataClass.code.equals("0")) {
                    Toast.makeText(mContext, "举报成功", Toast.LENGTH_LONG).show();
                    mListrReportCode.clear();
                    setReportSelectFalse();
                    if (mDialogReport != null && mDialogReport.isShowing()) {
                        mDialogReport.dismiss();
                    }
                } else {
                    if (!TextUtils.isEmpty(collectedDataClass.msg)) {
                        Toast.makeText(mContext, collectedDataClass.msg, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, "举报失败", Toast.LENGTH_LONG).show();
                    }
                }
            }  else if (flag == 4) {
                // Row praise reply. Success marks the post at clickZanIndex as praised and sets
                // its count to the shown count plus one, so "12" becomes "13". A non-numeric count
                // is left as it is. notifyDataSetChanged then redraws rows from the updated list
                // rather than editing the captured views.
                DoPraiseDataClass tempDataClass = new DoPraiseDataClass();
                tempDataClass.getDataClassFromStr(str);
                if (!TextUtils.isEmpty(tempDataClass.code) && tempDataClass.code.equals("0")) {
                    Toast.makeText(mContext, "点赞成功", Toast.LENGTH_LONG).show();

                    mListReadilyShootData.get(clickZanIndex).setIsPraised("1");
                    // The new count is read from the captured TextView, not from the list.
                    if(!TextUtils.isEmpty(textView.getText().toString())){
                        try {
                            mListReadilyShootData.get(clickZanIndex).setPriseCount((Integer.parseInt(textView.getText().toString())+1)+"");
                        }catch (Exception e){

                        }
                    }

                    if (tempDataClass.data != null && !TextUtils.isEmpty(tempDataClass.data.point)
                            && !"0".equals(tempDataClass.data.point)) {
                        UserIntegralSystem.getInstance().createCustomDialog(mContext.getLayoutInflater()
                                , mContext, "点赞成功", tempDataClass.data.point);
                    } else {
                        if (!TextUtils.isEmpty(tempDataClass.msg)) {
                            Toast.makeText(mContext, tempDataClass.msg, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mContext, "点赞成功", Toast.LENGTH_LONG).show();
                        }
                    }

                    // Redraws every row, so the icon and count come from the list fields set just
                    // above.
                    notifyDataSetChanged();

                } else {
                    if (TextUtils.isEmpty(tempDataClass.msg)) {
                        Toast.makeText(mContext, "点赞失败", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, tempDataClass.msg, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        @Override
        public void onLoading(long l, long l1, boolean b) {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }
    }


    /**
     * Sends a flag-1 praise to doPraise.html or a flag-2 collect to collect.html with the current
     * credentials. Any other flag sends nothing.
     */
    private void getData(final String shootinfoId, int flag, final String userId, final String title, final String sourceId, final String sourceType, final String columnsId, final String type) {
        if (flag == 1) {
            RequestParams params = new RequestParams(Net.URL + "/doPraise.html");
            params.addBodyParameter("v", "1");
            params.addBodyParameter("appId", Configs.appId);
            params.addBodyParameter("sessionId", sessionId);
            params.addBodyParameter("token", token);
            params.addBodyParameter("userId", userId);
            params.addBodyParameter("title", title);
            params.addBodyParameter("type", type);
            params.addBodyParameter("sourceId", sourceId);
            params.addBodyParameter("sourceType", sourceType);

            params = HttpsUtils.setXtuilsHttps(params);
            x.http().post(params, new CallBack(1, null, null));
        } else if (flag == 2) {
            RequestParams params = new RequestParams(Net.URL + "collect.html");
            params.addBodyParameter("appId", Configs.appId);
            params.addBodyParameter("sessionId", sessionId);
            params.addBodyParameter("token", token);
            params.addBodyParameter("type", typecollect);
            params.addBodyParameter("columnsId", columnsId);
            params.addBodyParameter("title", title);
            params.addBodyParameter("sourceId", sourceId);
            params.addBodyParameter("sourceType", sourceType);

            params = HttpsUtils.setXtuilsHttps(params);
            x.http().post(params, new CallBack(2, null, null));

        }

    }
    /**
     * Row praise request. It posts the same doPraise fields as flag 1 in getData, but CallBack
     * flag 4 handles the reply, using the row's count view to update the list.
     */
    private void getDataClickZan(final String userId, final String content, final String sourceId
            , final String sourceType, final ImageView imageView,final TextView textView,final String type) {

        RequestParams params = new RequestParams(Net.URL + "/doPraise.html");
        params.addBodyParameter("v", "1");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("title", content);
        params.addBodyParameter("type", type);
        params.addBodyParameter("sourceId", sourceId);
        params.addBodyParameter("sourceType", sourceType);

        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(4, imageView,textView));

    }

    /**
     * Report request for the post at indexClick. It sends type "1", empty content and the
     * comma-joined codes, and CallBack flag 3 handles the reply.
     */
    private void getReportNews(String codes) {
        RequestParams params = new RequestParams(Net.URL + "/commentReport.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", "1");
        params.addBodyParameter("content", "");
        params.addBodyParameter("sourceId",
                mListReadilyShootData.get(indexClick).id);
        params.addBodyParameter("sourceType",
                mListReadilyShootData.get(indexClick).sourceType);
        // codes keeps the trailing comma built in onClick, for example "1,5,".
        params.addBodyParameter("reportCodes", codes);

        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(3, null, null));

    }

    /**
     * Clears the selected state of all eleven report rows. Callers clear mListrReportCode
     * separately.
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
     * Public way for the host to close the share popup. It restores the window alpha and nulls the
     * reference, and does nothing when no popup is showing.
     */
    public void clostPopWin() {
        if (mPopuwindowReport != null && mPopuwindowReport.isShowing()) {
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 1f;
            mContext.getWindow().setAttributes(lp);
            mPopuwindowReport.dismiss();
            mPopuwindowReport = null;
        }
    }


    /**
     * Views of the single-picture row layout, kept on the row through setTag.
     */
    public static class ViewHolderOne {
        CircleImageView ivshootuserImg;
        ImageView ivonpicture_video;
        ImageView ivshootpriseCount;
        ImageView ivonpicture;
        TextView tvshootpriseCount, tvshootcontent, tvshootcreateTime, tvshootnickname, tvshootprisetime, tvshootreplyCount;
        LinearLayout llmoreone, llclickzan;
        TextView tv_status;
        TextView ipTv;
    }

    /**
     * Views of the multi-picture row layout; the grid takes the place of the single picture and
     * the video overlay.
     */
    public static class ViewHoldermore {
        CircleImageView ivshootuserImg;
        ImageView ivshootpriseCount;
        TextView tvshootpriseCount, tvshootcontent, tvshootcreateTime, tvshootnickname, tvshootprisetime, tvshootreplyCount;
        MyGridView gvshootmoreimage;
        LinearLayout llmoreone,llclickzan;
        TextView tv_status;
        TextView ipTv;
    }

    /**
     * Reports share results with a short toast prefixed by the platform name.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // The WEIXIN_FAVORITE platform gets a collect message instead of a share message.
            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(mContext, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(mContext, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    ShareDialog shareDialog;

    /**
     * Prepares a ShareDialog for a post. The bean carries the share url, the first image or
     * Configs.shareImageUrl, the title, synopsis, ids, praised state and sourceType.
     */
    public void showShare(NewListItemDataClass.NewListInfo info,String flag,final int position){
        String[] strings = null;
        // "随手拍广场" gives praise and report labels, "我的随手拍" gives delete and report, and any other
        // flag leaves strings null.
        if("随手拍广场".equals(flag)){
            strings = new String[]{"赞","举报"};
        }else if("我的随手拍".equals(flag)){
            strings = new String[]{"删除","举报"};
        }
        final ShareDialogBean bean = new ShareDialogBean();

        // Only the first of the comma-separated images is used; an empty imgs uses the configured
        // share image.
        String imageUrl = !TextUtils.isEmpty(info.imgs) ? info.imgs.split(",")[0]:Configs.shareImageUrl;
        bean.shareUrl = info.shareUrl;
        bean.shareImgUrl = imageUrl;
        bean.shareTitle = info.title;
        bean.shareContext = info.synopsis;
        bean.newsId = info.id;
        bean.informationId = info.informationId;
        // getSessionIdAndToken refreshes the adapter's credentials before the dialog is created.
        getSessionIdAndToken();
        // Here only isPraised "1" counts as praised, while the rows treat anything other than "0"
        // as praised.
        if("1".equals(info.isPraised)){
            bean.setPraised(true);
        }else {
            bean.setPraised(false);
        }
        bean.sourceType = info.sourceType;
        // The position is passed along with shareListener, whose onClick indexes the list with the
        // position it receives.
        shareDialog = new ShareDialog(mContext, null, strings, bean, shareListener,position,mNewListFragement,null,null, mHomePagerReadilyShootFragementSearch,mHomePagerReadilyShootFragementSearchSecondColumn);

    }

    /**
     * Applies dialog actions to the list. A confirmed delete asks the list screen to refresh with
     * "2". A confirmed praise sets isPraised to "1", adds one to priseCount so "7" becomes "8",
     * and then redraws.
     */
    ShareDialog.MyDialogListener shareListener = new ShareDialog.MyDialogListener() {
        @Override
        public void onClick(ShareItemDataClass shareName, Boolean click, int position) {
            if("删除".equals(shareName.getShareName())){
                if(click){
                    mNewListFragement.refreshShootList("2",null);
                }
            }else if("赞".equals(shareName.getShareName())){
                if(click){
                    mListReadilyShootData.get(position).isPraised = "1";
                    try {
                        // A null or non-numeric count throws NumberFormatException, which is
                        // printed and leaves the count as it was.
                        mListReadilyShootData.get(position).priseCount = "" + (Integer.parseInt(mListReadilyShootData.get(position).priseCount) + 1);
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    upDataReadilShoot();

                }
            }
        }
    };

    /**
     * Redraws all rows from the current list.
     */
    private  void upDataReadilShoot(){

        notifyDataSetChanged();
    }
}
