/*
 * Binds a list of moments posts to list rows of two kinds, chosen per item by whether it carries a
 * video URL: picture posts get a grid of up to showPicNum images or one sized image, and video
 * posts get a cover image and a fullscreen tap target. getView fills each row from the item's
 * fields and wires its taps to the detail, profile, topic and big-picture screens. Praise, comment
 * and delete actions go out through OnMomentsInfoCallBack, and a shared popup beside each row's
 * comment icon offers praise or comment. Inline video state lives in adapter fields and a static
 * player reference, set by MyOnclick and MyVideoPlayCallback and read by the network-note dialog's
 * buttons.
 */
package com.teltavia.qijiang.find.adapter;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltavia.basecomponet.config.ConfigsKt;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.FullVideoActivity;
import com.teltavia.qijiang.adapter.CommonAdapter;
import com.teltavia.qijiang.find.controller.activity.FindBigPicActivity;
import com.teltavia.qijiang.find.controller.activity.MomentsDetailActivity;
import com.teltavia.qijiang.find.controller.activity.MyZoneActivity;
import com.teltavia.qijiang.find.controller.activity.TopicDetailActivity;
import com.teltavia.qijiang.find.dataclass.CommentsDatasInfo;
import com.teltavia.qijiang.find.dataclass.FindListPicDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;
import com.teltavia.qijiang.find.dataclass.MomentsTopicDataClass;
import com.teltavia.qijiang.find.dataclass.PraisesAndCommentDatasInfo;
import com.teltavia.qijiang.find.view.FindTopNameAndContentView;
import com.teltavia.qijiang.find.view.PraiseListView;
import com.teltavia.qijiang.find.view.ShapeImageViewHaveV;
import com.teltavia.qijiang.util.AppUtil;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.MediaHelp;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.util.VideoSuperPlayer;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.view.MyGridView;
import com.teltavia.qijiang.view.MyListView;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener for the two buttons of the mobile-network video dialog built in
 * getView; row taps use their own anonymous listeners.
 */
public class FindListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Cast to Activity for login checks, orientation reads and startActivityForResult, so the
     * adapter must be built with an Activity context rather than an application context.
     */
    private Context mContext;
    /**
     * Held by reference and read on every bind and click; setData swaps it. getCount reads its
     * size directly, so it must not be null. Listeners look items up by index at click time, so
     * they see whatever item sits at that index in the current list.
     */
    private ArrayList<MomentsParamsDataLisInfo> mMomentsParamsDataInfo;
    /**
     * May be null; every call through it is guarded, so with no callback the delete, praise and
     * comment taps skip the host call.
     */
    private OnMomentsInfoCallBack onMomentsInfoCallBack;
    /**
     * Returned by getItemViewType and used by the framework as type slots, so both values must
     * stay below getViewTypeCount.
     */
    private final int TYPE_ITEM5 = 0x05;
    private final int TYPE_VIDEO = 0x06;
    private int screenWidth;//屏幕宽度
    private int mShowMorePopupWindowWidth;//PopupWindow对应的view的宽度
    private int mShowMorePopupWindowHeight;//PopupWindow对应的view的高度
    private PopupWindow mMorePopupWindow = null;
    /**
     * The constructor always overwrites this default, so the grid shows the smaller of the image
     * count and the constructor argument.
     */
    private int showPicNum = 9;//九宫格默认显示9张图片 除非外部单独设置显示张数
    private TextView tvZanPop = null, tvCommentPop = null;
    /**
     * A new note view and dialog are built for each video row bound in getView, so these fields
     * refer to the most recently bound row's dialog; MyOnclick shows it and the adapter's onClick
     * dismisses it.
     */
    private View mViewVideoNote;
    private DialogView mDialogVideoNoteView;
    /**
     * Index of the item whose video MyOnclick last requested, and -1 once playback closes. The
     * dialog's play button reads the item at this index, so it must be set before that button is
     * tapped.
     */
    private int indexPostion = -1;
    /**
     * Static, so it is shared by every adapter instance; it points at the player of the latest
     * MyVideoPlayCallback and is cleared in closeVideo, letting setVideoPause and setVideoPlay
     * reach it without an adapter reference.
     */
    private static VideoSuperPlayer mVideoViewLayouttemp;
    private TextView tvstartplayvideo;
    private TextView tvstopplayvideo;
    private String mFindType;

    private final int MAX_WIDTH = 1000;
    private final int MAX_HEIGHT = 500;
    /**
     * Player and play button recorded by the latest MyOnclick, used when playback starts from the
     * dialog's play button instead of directly on Wi-Fi.
     */
    private VideoSuperPlayer mSuperVideoPlayerPlay;
    private ImageView mPlayBtnViewPlay;
    /**
     * Reads the screen width once at construction; the showPicNum passed here caps how many images
     * each grid shows.
     */
    public FindListAdapter(Context context, ArrayList<MomentsParamsDataLisInfo> mMomentsParamsDataInfo, OnMomentsInfoCallBack onMomentsInfoCallBack, int showPicNum, String mFindType) {
        this.mContext = context;
        this.onMomentsInfoCallBack = onMomentsInfoCallBack;
        this.mMomentsParamsDataInfo = mMomentsParamsDataInfo;
        this.showPicNum = showPicNum;
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        this.mFindType = mFindType;
    }

    /**
     * Implemented by the host to carry out row actions; each call gets the row index and its item,
     * and commentSave also gets the tapped comment, or null when the row's own comment action was
     * used.
     */
    public interface OnMomentsInfoCallBack {
        void doPraise(int position, MomentsParamsDataLisInfo momentsParamsDataLisInfo);

        void cancelPraise(int position, MomentsParamsDataLisInfo momentsParamsDataLisInfo);

        void delMomentsInfo(int position, MomentsParamsDataLisInfo momentsParamsDataLisInfo);

        void commentSave(int position, MomentsParamsDataLisInfo momentsParamsDataLisInfo, CommentsDatasInfo commentsDatasInfo);
    }

    @Override
    public int getCount() {
        return mMomentsParamsDataInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mMomentsParamsDataInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type values 5 and 6 are used directly as slots, so the framework needs this count to be
        // greater than 6 to accept them.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        int typePost = 0;
        // A null or empty videoUrl makes a picture row (5); any other value makes a video row (6),
        // so an item that has both images and a video is shown with the video layout, which draws
        // no pictures.
        if (TextUtils.isEmpty(mMomentsParamsDataInfo.get(position).videoUrl)) {
            typePost = 0x05;
        } else {
            typePost = 0x06;
        }
        return typePost;
    }

    /**
     * @param mMomentsParamsDataInfo 更新数据刷新界面
     */
    public void setData(ArrayList<MomentsParamsDataLisInfo> mMomentsParamsDataInfo) {
        // Replaces the list reference and refreshes; listeners already attached look items up by
        // index, so after this they resolve against the new list.
        this.mMomentsParamsDataInfo = mMomentsParamsDataInfo;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderMoreList viewHolderMoreList = null;
        VideoViewHolder videoViewHolder = null;
        int type = getItemViewType(position);
        // New rows inflate the layout for their type and store a fresh holder as the tag; recycled
        // rows get that holder back, which works because the framework only hands back a view made
        // for the same type.
        if (convertView == null) {
            switch (type) {
                case TYPE_ITEM5:
                    viewHolderMoreList = new ViewHolderMoreList();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_morelistpic_findlist, null);
                    BaseActivity.initComponents(mContext, convertView, viewHolderMoreList);
                    convertView.setTag(viewHolderMoreList);
                    break;
                case TYPE_VIDEO:
                    videoViewHolder = new VideoViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_findlist_video, parent, false);
                    convertView.setTag(videoViewHolder);
                    BaseActivity.initComponents(mContext, convertView, videoViewHolder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_ITEM5:
                    viewHolderMoreList = (ViewHolderMoreList) convertView.getTag();
                    break;
                case TYPE_VIDEO:
                    videoViewHolder = (VideoViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case TYPE_ITEM5://图片
                // Built fresh on every bind: the first list feeds the comment list, the second the
                // grid with list-size URLs, and the third every image with detail-size URLs for
                // the full-screen viewer.
                ArrayList<CommentsDatasInfo> mFindListOneData = new ArrayList<>();
                final ArrayList<FindListPicDataClass> mFindListData = new ArrayList<>();
                final ArrayList<FindListPicDataClass> mFindListBigPicData = new ArrayList<>();
                final MomentsParamsDataLisInfo momentsParamsDataListnfoFinal;
                // An out-of-range index leaves the row's header text as it was and passes a null
                // item to the action helpers below.
                if (mMomentsParamsDataInfo != null && mMomentsParamsDataInfo.size() > position) {
                    final MomentsParamsDataLisInfo momentsParamsDataLisInfo = mMomentsParamsDataInfo.get(position);
                    momentsParamsDataListnfoFinal = momentsParamsDataLisInfo;
                    ConfigsKt.INSTANCE.isShowIpView(viewHolderMoreList.ipTv, momentsParamsDataLisInfo.ipLocal);
                    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.userAvatar)) {
                        viewHolderMoreList.iv_headPic.setHeadPic(momentsParamsDataLisInfo.userAvatar);
                    } else {
                        viewHolderMoreList.iv_headPic.setHeadPic("");
                    }
                    // The listener re-reads the item at click time instead of using the captured
                    // one, then opens the author's zone screen with that item and the feed type.
                    viewHolderMoreList.iv_headPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mIntent = new Intent(mContext, MyZoneActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("zoneparams", mMomentsParamsDataInfo.get(position));
                            mIntent.putExtras(bundle);
                            mIntent.putExtra("find_type", mFindType);
                            mContext.startActivity(mIntent);
                        }
                    });
                    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.userNickname)) {
                        viewHolderMoreList.tvuserName.setText(momentsParamsDataLisInfo.userNickname);
                    }
                    // A status of "1" marks the post as under review: the review tag shows here,
                    // and the comment icon further down refuses actions.
                    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.status) && momentsParamsDataLisInfo.status.equals("1")) {
                        viewHolderMoreList.tvReview.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderMoreList.tvReview.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.timestamp)) {
                        viewHolderMoreList.tvTopicTime.setText(momentsParamsDataLisInfo.timestamp);
                    }
                    // The delete button appears only for posts whose isMine flag is "1".
                    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.isMine) && momentsParamsDataLisInfo.isMine.equals("1")) {
                        viewHolderMoreList.tvTopicDel.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderMoreList.tvTopicDel.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.place)) {
                        viewHolderMoreList.tvTopicLocation.setText(momentsParamsDataLisInfo.place);
                        viewHolderMoreList.tvTopicLocation.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderMoreList.tvTopicLocation.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.content)) {
                        viewHolderMoreList.tvTopicContent.setText(momentsParamsDataLisInfo.content);
                        viewHolderMoreList.tvTopicContent.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderMoreList.tvTopicContent.setText("");
                        viewHolderMoreList.tvTopicContent.setVisibility(View.GONE);
                    }

                    String[] picUrls = null;
                    String[] picUrlDescs = null;
                    // Image URLs are comma separated; descriptions are split on the separator
                    // below and matched to images by index.
                    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.imgs)) {
                        picUrls = momentsParamsDataLisInfo.imgs.split(",");
                    }
                    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.descs)) {
                        picUrlDescs = momentsParamsDataLisInfo.descs.split("\u0444\u0438");
                    }
                    if (picUrls != null && picUrls.length > 0) {
                        // Example: 12 URLs with showPicNum 9 give minPicNum 9, so the grid gets 9
                        // entries while the big-picture list gets all 12; with 4 URLs both lists
                        // get 4.
                        int minPicNum = picUrls.length > showPicNum ? showPicNum : picUrls.length;
                        // Appends detailSuffix to every URL; a description missing at that index
                        // becomes an empty string rather than null.
                        for (int i = 0; i < picUrls.length; i++) {
                            FindListPicDataClass mFindListPicDataClass = new FindListPicDataClass();
                            mFindListPicDataClass.picUrl = picUrls[i] + momentsParamsDataLisInfo.detailSuffix;
                            if (picUrlDescs != null && picUrlDescs.length > i) {
                                mFindListPicDataClass.descs = picUrlDescs[i];
                            } else {
                                mFindListPicDataClass.descs = "";
                            }
                            mFindListBigPicData.add(mFindListPicDataClass);
                        }

                        // The grid list is a prefix of the big list, so a grid cell's index is
                        // also that image's index in the big-picture viewer.
                        for (int i = 0; i < minPicNum; i++) {
                            FindListPicDataClass mFindListPicDataClass = new FindListPicDataClass();
                            mFindListPicDataClass.picUrl = picUrls[i] + momentsParamsDataLisInfo.listSuffix;
                            if (picUrlDescs != null && picUrlDescs.length > i) {
                                mFindListPicDataClass.descs = picUrlDescs[i];
                            } else {
                                mFindListPicDataClass.descs = "";
                            }
                            mFindListData.add(mFindListPicDataClass);
                        }
                    }
                    // Copies the item's comments into the new list, so the trimming further down
                    // removes entries from this copy and leaves the item's own list intact.
                    if (mMomentsParamsDataInfo != null && mMomentsParamsDataInfo.get(position).commentsDatas != null && mMomentsParamsDataInfo.get(position).commentsDatas.size() > 0) {
                        mFindListOneData.addAll(mMomentsParamsDataInfo.get(position).commentsDatas);
                        viewHolderMoreList.llShowFindComment.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderMoreList.llShowFindComment.setVisibility(View.GONE);
                    }
                    // Whether the praise/comment bar is open is stored on the item, so it survives
                    // row recycling; commentSave clears it.
                    if (mMomentsParamsDataInfo.get(position).isShowCommentAndPraise) {
                        viewHolderMoreList.llShowZanAndComment.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderMoreList.llShowZanAndComment.setVisibility(View.GONE);
                    }
                } else {
                    momentsParamsDataListnfoFinal = null;
                }
                // These run even when the item is null; each captures the position and item for
                // its own click.
                delTopic(viewHolderMoreList.tvTopicDel, position, momentsParamsDataListnfoFinal);
                doPraise(viewHolderMoreList.tvZan, position, momentsParamsDataListnfoFinal);
                commentSave(viewHolderMoreList.tvComment, viewHolderMoreList.llShowZanAndComment, position, momentsParamsDataListnfoFinal);
                // Only an isPraise of "1" selects the filled icon; null, empty or any other value
                // selects the plain one.
                if (TextUtils.isEmpty(mMomentsParamsDataInfo.get(position).isPraise)) {//未点赞
                    setDianZanData(viewHolderMoreList.fdzvDianZan, R.drawable.icon_iszan, momentsParamsDataListnfoFinal);
                } else {
                    if (mMomentsParamsDataInfo.get(position).isPraise.equals("1")) {//已点赞
                        setDianZanData(viewHolderMoreList.fdzvDianZan, R.drawable.icon_iszanay, momentsParamsDataListnfoFinal);
                    } else {
                        setDianZanData(viewHolderMoreList.fdzvDianZan, R.drawable.icon_iszan, momentsParamsDataListnfoFinal);
                    }
                }
                setTopicNameData(viewHolderMoreList.fdzvTopicContent, momentsParamsDataListnfoFinal);
                // More than one image shows the grid, exactly one shows a single image sized from
                // its URL, and none hides both.
                if (mFindListData.size() > 0) {
                    if (mFindListData.size() > 1) {//多张图片
                        viewHolderMoreList.gvFindmoreimage.setVisibility(View.VISIBLE);
                        viewHolderMoreList.ivFindListOnePic.setVisibility(View.GONE);
                    } else {//一张图片
                        viewHolderMoreList.ivFindListOnePic.setVisibility(View.VISIBLE);
                        viewHolderMoreList.gvFindmoreimage.setVisibility(View.GONE);
                        // getImageSize parses the list URL with listSuffix already appended, and
                        // its parts go to Integer.parseInt, so the text between that URL's last
                        // underscore and last dot must be WxH; for example "..._700x300.jpg" gives
                        // an override of 700 by 300.
                        String size[] = getImageSize(mFindListData.get(0).picUrl);
                        RequestOptions options7x3 = new RequestOptions();
                        options7x3.override(Integer.parseInt(size[0]), Integer.parseInt(size[1])); // 宽高
                        options7x3.placeholder(R.drawable.icon_default7x3); // 设置占位图
                        Glide.with(mContext).load(mFindListData.get(0).picUrl)
                                .apply(options7x3)
                                .into(viewHolderMoreList.ivFindListOnePic);
                    }
                } else {
                    viewHolderMoreList.gvFindmoreimage.setVisibility(View.GONE);
                    viewHolderMoreList.ivFindListOnePic.setVisibility(View.GONE);
                }
                // CommonAdapter gets the cell layout, the holder class and handleCallBack;
                // handleCallBack casts its holder and item arguments to ViewHolderGridView and
                // FindListPicDataClass.
                CommonAdapter findListPicAdapter = new CommonAdapter(mContext, mFindListData, R.layout.item_find_more_image, ViewHolderGridView.class, handleCallBack);
                // Tapping a comment forwards it through commentSave only when BaseTools reports a
                // login and a callback exists; tapping a commenter's name opens that user's zone.
                FindListCommentAdapter findListOneAdapterOne = new FindListCommentAdapter(mContext, mFindListOneData, new FindListCommentAdapter.OnFindCommentCallBack() {
                    @Override
                    public void OnGoToCommentCallBack(CommentsDatasInfo commentsDatasInfo) {
                        if (BaseTools.getInstance().isLogin((Activity) mContext) && onMomentsInfoCallBack != null) {
                            onMomentsInfoCallBack.commentSave(position, mMomentsParamsDataInfo.get(position), commentsDatasInfo);
                        }
                    }

                    @Override
                    public void OnGoToZone(MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
                        goToZone(momentsParamsDataLisInfo);
                    }
                });
                setShowCommentAdapter(viewHolderMoreList.mlvShowFindComment, findListOneAdapterOne);
                // At ten or more comments the more-comments link shows and opens the detail
                // screen; above ten, the single entry at index 10 is removed from this row's
                // comment list.
                if (mFindListOneData.size() >= 10) {
                    if (mFindListOneData.size() > 10) {
                        mFindListOneData.remove(10);
                    }
                    viewHolderMoreList.llShowFindComment.setVisibility(View.VISIBLE);
                    viewHolderMoreList.llgoToMoreFindComment.setVisibility(View.VISIBLE);
                    viewHolderMoreList.llgoToMoreFindComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            JumpEvent(position);
                        }
                    });
                } else {
                    viewHolderMoreList.llgoToMoreFindComment.setVisibility(View.GONE);
                }
                setPicAdapter(viewHolderMoreList.gvFindmoreimage, findListPicAdapter);
                // The whole row opens the detail screen; child views with their own listeners take
                // their own taps.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpEvent(position);
                    }
                });
                // The callback's position parameter shadows the row index and is the tapped cell,
                // used as the viewer's start index in the full image list.
                viewHolderMoreList.gvFindmoreimage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent mFindBigPicActivity = new Intent(mContext, FindBigPicActivity.class);
                        Bundle bundle = new Bundle();
                        mFindBigPicActivity.putExtra("fromActivtiy", "findlistadapter");
                        mFindBigPicActivity.putExtra("indexStart", position);
                        mFindBigPicActivity.putExtra("savedetail", "00");
                        bundle.putSerializable("findbigpicture", mFindListBigPicData);
                        mFindBigPicActivity.putExtras(bundle);
                        mContext.startActivity(mFindBigPicActivity);
                    }
                });
                // The single-image view starts the viewer at index 0, its only image.
                viewHolderMoreList.ivFindListOnePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent mFindBigPicActivity = new Intent(mContext, FindBigPicActivity.class);
                        Bundle bundle = new Bundle();
                        mFindBigPicActivity.putExtra("fromActivtiy", "findlistadapter");
                        mFindBigPicActivity.putExtra("indexStart", 0);
                        mFindBigPicActivity.putExtra("savedetail", "00");
                        bundle.putSerializable("findbigpicture", mFindListBigPicData);
                        mFindBigPicActivity.putExtras(bundle);
                        mContext.startActivity(mFindBigPicActivity);
                    }
                });
                // viewHolderMoreList is assigned more than once above, so it is not effectively
                // final and needs this final copy to be captured by the listener.
                final MomentsParamsDataLisInfo momentsParamsDataListnfoFinalTemp = momentsParamsDataListnfoFinal;
                final ViewHolderMoreList finalViewHolderMoreList = viewHolderMoreList;
                viewHolderMoreList.ivTopicComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requires login; a missing item or any status other than "1" opens the
                        // praise/comment popup, while "1" (under review) shows a toast instead.
                        if (BaseTools.getInstance().isLogin((Activity) mContext)) {
                            if (mMomentsParamsDataInfo == null || mMomentsParamsDataInfo.get(position) == null
                                    || TextUtils.isEmpty(mMomentsParamsDataInfo.get(position).status) || !mMomentsParamsDataInfo.get(position).status.equals("1")) {
                                showCommentMore(finalViewHolderMoreList.ivTopicComment, position, momentsParamsDataListnfoFinalTemp);
                            } else {
                                BaseTools.getInstance().showToast(mContext, "审核中，暂不能进行评论和点赞操作");
                            }
                        }
                    }
                });
                break;
            case TYPE_VIDEO:
                // Video rows repeat the picture rows' header, comment and praise bindings, with a
                // cover image in place of the pictures.
                final MomentsParamsDataLisInfo mFindVideoListDataFinal = mMomentsParamsDataInfo.get(position);
                final ArrayList<CommentsDatasInfo> mFindListOneDataTemp = new ArrayList<>();
                ConfigsKt.INSTANCE.isShowIpView(videoViewHolder.ipTv, mFindVideoListDataFinal.ipLocal);
                // A new note dialog is inflated on every video bind and stored in the adapter
                // fields, so MyOnclick shows the last bound row's dialog; its two buttons route to
                // this adapter's onClick.
                mViewVideoNote = LayoutInflater.from(mContext).inflate(R.layout.item_video_netnote, null);

                mDialogVideoNoteView = new DialogView(mContext, mViewVideoNote);
                tvstartplayvideo = (TextView) mViewVideoNote.findViewById(R.id.tvstartplayvideo);
                tvstopplayvideo = (TextView) mViewVideoNote.findViewById(R.id.tvstopplayvideo);
                tvstartplayvideo.setOnClickListener(this);
                tvstopplayvideo.setOnClickListener(this);
                if (!TextUtils.isEmpty(mFindVideoListDataFinal.content)) {
                    videoViewHolder.tvTopicContent.setText(mFindVideoListDataFinal.content);
                    videoViewHolder.tvTopicContent.setVisibility(View.VISIBLE);
                } else {
                    videoViewHolder.tvTopicContent.setText("");
                    videoViewHolder.tvTopicContent.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mFindVideoListDataFinal.userAvatar)) {
                    videoViewHolder.iv_headPic.setHeadPic(mFindVideoListDataFinal.userAvatar);
                } else {
                    videoViewHolder.iv_headPic.setHeadPic("");
                }
                videoViewHolder.iv_headPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(mContext, MyZoneActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("zoneparams", mMomentsParamsDataInfo.get(position));
                        mIntent.putExtras(bundle);
                        mIntent.putExtra("find_type", mFindType);
                        mContext.startActivity(mIntent);
                    }
                });
                if (!TextUtils.isEmpty(mFindVideoListDataFinal.userNickname)) {
                    videoViewHolder.tvuserName.setText(mFindVideoListDataFinal.userNickname);
                }

                if (!TextUtils.isEmpty(mFindVideoListDataFinal.status) && mFindVideoListDataFinal.status.equals("1")) {
                    videoViewHolder.tvReview.setVisibility(View.VISIBLE);
                } else {
                    videoViewHolder.tvReview.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mFindVideoListDataFinal.timestamp)) {
                    videoViewHolder.tvTopicTime.setText(mFindVideoListDataFinal.timestamp);
                }
                if (!TextUtils.isEmpty(mFindVideoListDataFinal.isMine) && mFindVideoListDataFinal.isMine.equals("1")) {
                    videoViewHolder.tvTopicDel.setVisibility(View.VISIBLE);
                } else {
                    videoViewHolder.tvTopicDel.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mFindVideoListDataFinal.place)) {
                    videoViewHolder.tvTopicLocation.setText(mFindVideoListDataFinal.place);
                    videoViewHolder.tvTopicLocation.setVisibility(View.VISIBLE);
                } else {
                    videoViewHolder.tvTopicLocation.setVisibility(View.GONE);
                }
                // A videoImgDirection of 1 loads the cover into the horizontal view; any other
                // value uses the vertical view, and the other view is hidden.
                if (mFindVideoListDataFinal.videoImgDirection == 1) {
                    GlideImageLoader.getInstance().loadImage(mFindVideoListDataFinal.videoImg, videoViewHolder.ivBgPicHorizontal, R.drawable.icon_default_4x3);
                    videoViewHolder.ivBgPicHorizontal.setVisibility(View.VISIBLE);
                    videoViewHolder.ivBgPicVertical.setVisibility(View.GONE);
                } else {
                    GlideImageLoader.getInstance().loadImage(mFindVideoListDataFinal.videoImg, videoViewHolder.ivBgPicVertical, R.drawable.icon_default_4x3);
                    videoViewHolder.ivBgPicHorizontal.setVisibility(View.GONE);
                    videoViewHolder.ivBgPicVertical.setVisibility(View.VISIBLE);
                }
                setTopicNameData(videoViewHolder.fdzvTopicContent, mFindVideoListDataFinal);
                if (mMomentsParamsDataInfo != null && mMomentsParamsDataInfo.get(position).commentsDatas != null && mMomentsParamsDataInfo.get(position).commentsDatas.size() > 0) {
                    mFindListOneDataTemp.addAll(mMomentsParamsDataInfo.get(position).commentsDatas);
                    videoViewHolder.llShowFindComment.setVisibility(View.VISIBLE);
                } else {
                    videoViewHolder.llShowFindComment.setVisibility(View.GONE);
                }
                if (mMomentsParamsDataInfo.get(position).isShowCommentAndPraise) {
                    videoViewHolder.llShowZanAndComment.setVisibility(View.VISIBLE);
                } else {
                    videoViewHolder.llShowZanAndComment.setVisibility(View.GONE);
                }
                delTopic(videoViewHolder.tvTopicDel, position, mFindVideoListDataFinal);
                doPraise(videoViewHolder.tvZan, position, mFindVideoListDataFinal);
                commentSave(videoViewHolder.tvComment, videoViewHolder.llShowZanAndComment, position, mFindVideoListDataFinal);
                if (TextUtils.isEmpty(mMomentsParamsDataInfo.get(position).isPraise)) {
                    setDianZanData(videoViewHolder.fdzvDianZan, R.drawable.icon_iszan, mFindVideoListDataFinal);
                } else {
                    if (mMomentsParamsDataInfo.get(position).isPraise.equals("1")) {
                        setDianZanData(videoViewHolder.fdzvDianZan, R.drawable.icon_iszanay, mFindVideoListDataFinal);
                    } else {
                        setDianZanData(videoViewHolder.fdzvDianZan, R.drawable.icon_iszan, mFindVideoListDataFinal);
                    }
                }
                setTopicNameData(videoViewHolder.fdzvTopicContent, mFindVideoListDataFinal);
                FindListCommentAdapter findVideoListOneAdapterOne = new FindListCommentAdapter(mContext, mFindListOneDataTemp, new FindListCommentAdapter.OnFindCommentCallBack() {
                    @Override
                    public void OnGoToCommentCallBack(CommentsDatasInfo commentsDatasInfo) {
                        if (BaseTools.getInstance().isLogin((Activity) mContext) && onMomentsInfoCallBack != null) {
                            onMomentsInfoCallBack.commentSave(position, mMomentsParamsDataInfo.get(position), commentsDatasInfo);
                        }
                    }

                    @Override
                    public void OnGoToZone(MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
                        goToZone(momentsParamsDataLisInfo);
                    }
                });
                setShowCommentAdapter(videoViewHolder.mlvShowFindComment, findVideoListOneAdapterOne);
                // Same ten-comment cap and more-comments link as picture rows.
                if (mFindListOneDataTemp.size() >= 10) {
                    if (mFindListOneDataTemp.size() > 10) {
                        mFindListOneDataTemp.remove(10);
                    }
                    videoViewHolder.llShowFindComment.setVisibility(View.VISIBLE);
                    videoViewHolder.llgoToMoreFindComment.setVisibility(View.VISIBLE);
                    videoViewHolder.llgoToMoreFindComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            JumpEvent(position);
                        }
                    });
                } else {
                    videoViewHolder.llgoToMoreFindComment.setVisibility(View.GONE);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpEvent(position);
                    }
                });
                // Plays the current item's video in the JZVideo fullscreen player, passing the
                // item's content as the extra argument.
                videoViewHolder.icon_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JZVideoPlayerStandard.startFullscreen(mContext, JZVideoPlayerStandard.class, mMomentsParamsDataInfo.get(position).videoUrl, mMomentsParamsDataInfo.get(position).content);
                    }
                });
                final VideoViewHolder finalVideoViewHolder = videoViewHolder;
                videoViewHolder.ivTopicComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (BaseTools.getInstance().isLogin((Activity) mContext)) {
                            if (mMomentsParamsDataInfo == null || mMomentsParamsDataInfo.get(position) == null
                                    || TextUtils.isEmpty(mMomentsParamsDataInfo.get(position).status) || !mMomentsParamsDataInfo.get(position).status.equals("1")) {
                                showCommentMore(finalVideoViewHolder.ivTopicComment, position, mFindVideoListDataFinal);
                            } else {
                                BaseTools.getInstance().showToast(mContext, "审核中，暂不能进行评论和点赞操作");
                            }
                        }
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Called by CommonAdapter for each grid cell; it loads the cell's picture with the 4x3
     * placeholder and skips cells whose item or URL is empty.
     */
    private CommonAdapter.HandleCallBack handleCallBack = new CommonAdapter.HandleCallBack() {
        @Override
        public void handle(int i, View view, ViewGroup viewGroup, Object o, Object object) {
            ViewHolderGridView viewHolderGridView = (ViewHolderGridView) o;
            FindListPicDataClass mFindListOnePicDataClass = (FindListPicDataClass) object;
            if (mFindListOnePicDataClass != null && !TextUtils.isEmpty(mFindListOnePicDataClass.picUrl)) {
                GlideImageLoader.getInstance().loadImage(mFindListOnePicDataClass.picUrl, viewHolderGridView.ivFindImage, R.drawable.icon_default_4x3);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Play releases the shared media player, reveals the player recorded by MyOnclick, loads
        // the item at indexPostion and attaches a new callback, then refreshes; stop only closes
        // the dialog. Play relies on MyOnclick having set both fields first.
        switch (v.getId()) {
            case R.id.tvstartplayvideo:
                mDialogVideoNoteView.dismiss();
                MediaHelp.release();
                mSuperVideoPlayerPlay.setVisibility(View.VISIBLE);
                mSuperVideoPlayerPlay.loadAndPlay(MediaHelp.getInstance(), mMomentsParamsDataInfo.get(indexPostion).videoUrl, 0, false);
                mSuperVideoPlayerPlay.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnViewPlay, mSuperVideoPlayerPlay, mMomentsParamsDataInfo.get(indexPostion)));
                notifyDataSetChanged();
                break;
            case R.id.tvstopplayvideo:
                mDialogVideoNoteView.dismiss();
                break;
        }
    }


    public static class ViewHolderGridView {
        ImageView ivFindImage;
    }

    /**
     * Picture-row views, stored as the row tag by getView and recovered when the row view is
     * reused.
     */
    public static class ViewHolderMoreList {
        ShapeImageViewHaveV iv_headPic;
        TextView tvuserName;
        TextView tvReview;
        TextView tvTopicTime;
        TextView tvTopicDel;
        TextView tvTopicLocation;
        TextView tvTopicContent;
        FindTopNameAndContentView fdzvTopicContent;
        PraiseListView fdzvDianZan;
        TextView tvZan, tvCommentNum, tvComment;
        ImageView ivTopicComment;
        LinearLayout llShowZanAndComment;
        MyListView mlvShowFindComment;
        LinearLayout llgoToMoreFindComment, llShowFindComment;
        MyGridView gvFindmoreimage;
        ImageView ivFindListOnePic;
        TextView ipTv;
    }


    /**
     * Video-row views, stored as the row tag by getView and recovered when the row view is reused.
     */
    public static class VideoViewHolder {
        ShapeImageViewHaveV iv_headPic;
        TextView tvuserName;
        TextView tvReview;
        TextView tvTopicTime;
        TextView tvTopicDel;
        TextView tvTopicLocation;
        TextView tvTopicContent;
        FindTopNameAndContentView fdzvTopicContent;
        PraiseListView fdzvDianZan;
        TextView tvZan, tvCommentNum, tvComment;
        ImageView ivTopicComment;
        LinearLayout llShowZanAndComment;
        MyListView mlvShowFindComment;
        LinearLayout llgoToMoreFindComment, llShowFindComment;
        ImageView ivBgPicHorizontal, ivBgPicVertical;
        TextView ipTv;
        VideoSuperPlayer video;
        RelativeLayout icon_layout;
        ImageView play_btn;
    }

    //根据url获取图片大小
    private String[] getImageSize(String url) {
        // Cuts the text between the last underscore and the last dot and splits it on x:
        // "pic_640x480.jpg" yields {"640","480"}. Null or empty URLs return null; a URL lacking
        // either mark, or with them in the wrong order, throws from substring.
        if (TextUtils.isEmpty(url))
            return null;
        String size = url.substring(url.lastIndexOf("_") + 1, url.lastIndexOf("."));
        String[] split = size.split("x");
        return split;
    }

    /**
     * Static so the host can pause the current inline video without an adapter reference; does
     * nothing when no player is active.
     */
    public static void setVideoPause() {
        if (mVideoViewLayouttemp != null) {
            mVideoViewLayouttemp.pausePlay();
        }
    }

    public static void setVideoPlay() {
        if (mVideoViewLayouttemp != null) {
            mVideoViewLayouttemp.startPlayVideo();
        }
    }

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onPlayFinish();

        void onSwitchPageType();
    }

    /**
     * Ties one player to the adapter: constructing it publishes the player through the static
     * field, and both close and finish tear playback down and refresh the list.
     */
    class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {
        /**
         * 播放按钮
         */
        ImageView mPlayBtnView;
        MomentsParamsDataLisInfo info;
        /**
         * 视频播放器
         */
        VideoSuperPlayer mSuperVideoPlayer;

        public MyVideoPlayCallback(ImageView mPlayBtnView, VideoSuperPlayer mSuperVideoPlayer, MomentsParamsDataLisInfo info1) {
            this.mPlayBtnView = mPlayBtnView;
            this.info = info1;
            this.mSuperVideoPlayer = mSuperVideoPlayer;
            // From here on, setVideoPause and setVideoPlay act on this player until closeVideo
            // clears it or another callback replaces it.
            mVideoViewLayouttemp = mSuperVideoPlayer;
        }

        @Override
        public void onCloseVideo() {
            closeVideo();
        }

        @Override
        public void onSwitchPageType() {
            // Switches to fullscreen only from portrait, passing the item and the player's current
            // position with request code 1017, then pauses inline playback.
            if (((Activity) mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                Intent intent = new Intent (new Intent(mContext, FullVideoActivity.class));
                intent.putExtra("videoFind", info);
                intent.putExtra("position", mSuperVideoPlayer.getCurrentPosition());
                ((Activity) mContext).startActivityForResult(intent, 1017);
                MediaHelp.pause();
            }
        }

        @Override
        public void onPlayFinish() {
            closeVideo();
        }

        /**
         * Resets the playback state: clears indexPostion and the static player, releases the
         * media, shows the play button again and hides the player before refreshing rows.
         */
        private void closeVideo() {
            indexPostion = -1;
            mSuperVideoPlayer.close();
            MediaHelp.release();
            mVideoViewLayouttemp = null;
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            notifyDataSetChanged();
        }
    }

    /**
     * Play-button listener whose constructor already records its player and button in the adapter
     * fields, so the dialog's play button uses the last constructed instance's player even before
     * any tap.
     */
    class MyOnclick implements View.OnClickListener {
        int position;
        VideoSuperPlayer mSuperVideoPlayer;

        public MyOnclick(ImageView mPlayBtnView, VideoSuperPlayer mSuperVideoPlayer, int position) {
            this.position = position;
            this.mSuperVideoPlayer = mSuperVideoPlayer;
            mSuperVideoPlayerPlay = mSuperVideoPlayer;
            mPlayBtnViewPlay = mPlayBtnView;
        }

        @Override
        public void onClick(View v) {
            MediaHelp.release();
            indexPostion = position;
            mSuperVideoPlayerPlay = mSuperVideoPlayer;
            // With no network a toast appears; on a non-Wi-Fi network the confirmation dialog
            // defers playback to the adapter's onClick; on Wi-Fi playback starts at once with a
            // new callback and the rows refresh.
            if (BaseActivity.isNetworkAvailable(mContext)) {
                if (!AppUtil.isWifiConnected(mContext)) {
                    mDialogVideoNoteView.show();
                } else {
                    mSuperVideoPlayer.loadAndPlay(MediaHelp.getInstance(), mMomentsParamsDataInfo.get(position).videoUrl, 0, false);
                    mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnViewPlay, mSuperVideoPlayer, mMomentsParamsDataInfo.get(position)));
                    notifyDataSetChanged();
                }
            } else {
                Toast.makeText(mContext, "当前网络不可用,请稍后重试", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void showZan(View zanClick, final View showZan) {
        zanClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showZan.isShown()) {
                    showZan.setVisibility(View.GONE);
                } else {
                    showZan.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Delete taps pass the row index and the item captured at bind time to the host.
     */
    private void delTopic(View zanClick, final int position, final MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
        zanClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMomentsInfoCallBack != null) {
                    onMomentsInfoCallBack.delMomentsInfo(position, momentsParamsDataLisInfo);
                }
            }
        });
    }

    /**
     * An isPraise of "0" gives a cancel-praise label and action; anything else, including a null
     * item or empty flag, gives the praise action. The label is rewritten on every bind because
     * the button is reused across rows.
     */
    private void doPraise(TextView zanClick, final int position, final MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
        if (momentsParamsDataLisInfo != null && !TextUtils.isEmpty(momentsParamsDataLisInfo.isPraise) && momentsParamsDataLisInfo.isPraise.equals("0")) {
            zanClick.setText("取消赞");
            zanClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onMomentsInfoCallBack != null) {
                        onMomentsInfoCallBack.cancelPraise(position, momentsParamsDataLisInfo);
                    }
                }
            });
        } else {
            zanClick.setText("赞");
            zanClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onMomentsInfoCallBack != null) {
                        onMomentsInfoCallBack.doPraise(position, momentsParamsDataLisInfo);
                    }
                }
            });
        }

    }

    /**
     * After handing the host a comment request with no target comment, clears the item's open flag
     * and hides the bar directly without a refresh; with no callback nothing happens.
     */
    private void commentSave(View zanClick, LinearLayout llShowZanAndComment, final int position, final MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
        zanClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMomentsInfoCallBack != null) {
                    onMomentsInfoCallBack.commentSave(position, momentsParamsDataLisInfo, null);
                    mMomentsParamsDataInfo.get(position).isShowCommentAndPraise = false;
                    llShowZanAndComment.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the praiser list only when the item has praises; tapping a praiser builds a minimal
     * zone item from that praiser's id, nickname and image and opens their zone.
     */
    private void setDianZanData(PraiseListView praiseListView, int resId, final MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
        if (momentsParamsDataLisInfo != null && momentsParamsDataLisInfo.praisesDatas != null && momentsParamsDataLisInfo.praisesDatas.size() > 0) {
            praiseListView.setVisibility(View.VISIBLE);
            // The flag is true unless isPraise is exactly "1"; a null isPraise also yields true.
            praiseListView.setDatas(momentsParamsDataLisInfo.praisesDatas, !"1".equals(momentsParamsDataLisInfo.isPraise));
            praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    MomentsParamsDataLisInfo zoneParams = new MomentsParamsDataLisInfo();
                    PraisesAndCommentDatasInfo praisesAndCommentDatasInfo = momentsParamsDataLisInfo.praisesDatas.get(position);
                    zoneParams.userId = praisesAndCommentDatasInfo.userId;
                    zoneParams.userNickname = praisesAndCommentDatasInfo.nickName;
                    zoneParams.userAvatar = praisesAndCommentDatasInfo.sourceUserImage;
                    Intent mIntent = new Intent(mContext, MyZoneActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zoneparams", zoneParams);
                    mIntent.putExtras(bundle);
                    mIntent.putExtra("find_type", mFindType);
                    mContext.startActivity(mIntent);
                }
            });
        } else {
            praiseListView.setVisibility(View.GONE);
        }

    }

    /**
     * Pairs topic names with topic ids and shows them as tappable topics limited to three lines; a
     * tap opens the topic detail screen with that id and name.
     */
    private void setTopicNameData(FindTopNameAndContentView findTopNameAndContentView, final MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
        ArrayList<PraisesAndCommentDatasInfo> mTopNameData = new ArrayList<>();
        if (momentsParamsDataLisInfo == null || TextUtils.isEmpty(momentsParamsDataLisInfo.momentsTopicNames) || TextUtils.isEmpty(momentsParamsDataLisInfo.momentsTopicIds)) {
            findTopNameAndContentView.setVisibility(View.GONE);
            return;
        }
        findTopNameAndContentView.setVisibility(View.VISIBLE);
        // Names use the same separator as image descriptions, while ids are comma separated.
        String[] nameList = momentsParamsDataLisInfo.momentsTopicNames.split("\u0444\u0438");
        String topIds = "";

        // When both ends are commas, both are dropped: ",12,34," becomes "12,34". Otherwise only
        // the first character is dropped: ",12,34" also becomes "12,34".
        if (momentsParamsDataLisInfo.momentsTopicIds.indexOf(",") == 0 && momentsParamsDataLisInfo.momentsTopicIds.lastIndexOf(",") == momentsParamsDataLisInfo.momentsTopicIds.length() - 1) {
            topIds = momentsParamsDataLisInfo.momentsTopicIds.substring(1);
            if (!TextUtils.isEmpty(topIds)) {
                topIds = topIds.substring(0, topIds.length() - 1);
            }
        } else {
            topIds = momentsParamsDataLisInfo.momentsTopicIds.substring(1);
        }
        findTopNameAndContentView.setShowMaxLines(3);
        String[] idList = topIds.split(",");
        // Pairs are built only when the counts match; on a mismatch an empty list goes to the
        // view, which stays visible.
        if (nameList != null && idList != null && idList.length > 0 && nameList.length > 0 && idList.length == nameList.length) {
            for (int i = 0; i < nameList.length; i++) {
                PraisesAndCommentDatasInfo praisesAndCommentDatasInfo = new PraisesAndCommentDatasInfo();
                praisesAndCommentDatasInfo.nickName = nameList[i];
                praisesAndCommentDatasInfo.id = idList[i];
                mTopNameData.add(praisesAndCommentDatasInfo);
            }
        }
        findTopNameAndContentView.setTopNameAndContentData(mTopNameData, new FindTopNameAndContentView.OnDianZanCallBack() {
            @Override
            public void dianZanCallBack(PraisesAndCommentDatasInfo praisesAndCommentDatasInfo) {
                MomentsTopicDataClass.MomentsTopicDataListInfo momentsTopicDataListInfo = new MomentsTopicDataClass.MomentsTopicDataListInfo();
                momentsTopicDataListInfo.id = praisesAndCommentDatasInfo.id;
                momentsTopicDataListInfo.name = praisesAndCommentDatasInfo.nickName;
                Intent mTopicDetailActivity = new Intent(mContext, TopicDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("gototopicdetail", momentsTopicDataListInfo);
                mTopicDetailActivity.putExtra("find_type", mFindType);
                mTopicDetailActivity.putExtras(bundle);
                mContext.startActivity(mTopicDetailActivity);
            }
        });

    }

    /**
     * Attaches the comment adapter and shows the list only when it has rows.
     */
    private void setShowCommentAdapter(MyListView mlvShowFindComment, FindListCommentAdapter findListOneAdapterOne) {
        mlvShowFindComment.setAdapter(findListOneAdapterOne);
        if (findListOneAdapterOne.getCount() > 0) {
            mlvShowFindComment.setVisibility(View.VISIBLE);
        } else {
            mlvShowFindComment.setVisibility(View.GONE);
        }
    }

    private void setPicAdapter(MyGridView myGridView, CommonAdapter findListPicAdapter) {
        myGridView.setAdapter(findListPicAdapter);
    }

    /**
     * @param posItem 点击的Item位置
     */
    private void showCommentAndPraise(int posItem) {
        if (mMomentsParamsDataInfo != null && mMomentsParamsDataInfo.size() > 0) {
            for (int pos = 0; pos < mMomentsParamsDataInfo.size(); pos++) {
                if (pos == posItem) {
                    mMomentsParamsDataInfo.get(pos).isShowCommentAndPraise = !mMomentsParamsDataInfo.get(pos).isShowCommentAndPraise;
                } else {
                    mMomentsParamsDataInfo.get(pos).isShowCommentAndPraise = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 跳转详情界面
     */
    private void JumpEvent(int position) {
        // Opens the detail screen with the current item, its index, the feed type and its status
        // as separate extras.
        Intent intentMomentsDetail = new Intent(mContext, MomentsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("gotomomentsdetail", mMomentsParamsDataInfo.get(position));
        intentMomentsDetail.putExtra("gotomomentsdetailposition", position);
        intentMomentsDetail.putExtra("find_type", mFindType);
        intentMomentsDetail.putExtra("status", mMomentsParamsDataInfo.get(position).status);
        intentMomentsDetail.putExtras(bundle);
        mContext.startActivity(intentMomentsDetail);
    }

    /**
     * 跳转个人空间
     */
    private void goToZone(MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
        // Opens the zone of the given item's user; used when a commenter's name is tapped.
        Intent mIntent = new Intent(mContext, MyZoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("zoneparams", momentsParamsDataLisInfo);
        mIntent.putExtra("find_type", mFindType);
        mIntent.putExtras(bundle);
        mContext.startActivity(mIntent);
    }

    /**
     * 评论或者点赞
     */
    private void showCommentMore(View view, final int position, final MomentsParamsDataLisInfo momentsParamsDataListnfo) {
        // The popup is built once, on first use, and reused by every row; only its labels and
        // listeners change per show.
        if (mMorePopupWindow == null) {
            LayoutInflater mLayoutInflater =
                    (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = mLayoutInflater.inflate(R.layout.layout_more, null, false);
            mMorePopupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            // A background drawable is set together with outside touch so taps outside the popup
            // close it.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);
            // Measuring with zero specs (unspecified) gives the popup's natural size, which the
            // offsets below need before it has ever been shown.
            popupView.measure(0, 0);
            mShowMorePopupWindowWidth = popupView.getMeasuredWidth();
            mShowMorePopupWindowHeight = popupView.getMeasuredHeight();

            View contentView = mMorePopupWindow.getContentView();
            tvZanPop = (TextView) contentView.findViewById(R.id.tvZanPop);
            tvCommentPop = (TextView) contentView.findViewById(R.id.tvCommentPop);
        }
        // Tapping an icon while the popup is open only closes it; the next tap reopens it for the
        // tapped row.
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            int xPos = view.getWidth();
            int yPos = view.getHeight();
            // Places the popup left of the anchor and centred on it vertically: a 200x80 popup on
            // a 40x40 icon gives x = -(200 + 20) = -220 and y = -(80 + 40) / 2 = -60, so it ends
            // 20 px left of the icon and reaches 20 px above and below it.
            mMorePopupWindow.showAsDropDown(view, -(mShowMorePopupWindowWidth + xPos / 2), -(mShowMorePopupWindowHeight + yPos) / 2);
            // Listeners are rebound on every show because the popup is shared, so they capture
            // this row's position and item; the comment option also clears the item's open flag
            // without a refresh.
            tvCommentPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMorePopupWindow.dismiss();
                    if (onMomentsInfoCallBack != null) {
                        onMomentsInfoCallBack.commentSave(position, momentsParamsDataListnfo, null);
                        mMomentsParamsDataInfo.get(position).isShowCommentAndPraise = false;
                    }
                }
            });
            // Same rule as doPraise: an isPraise of "0" offers cancel, anything else offers
            // praise, and either choice closes the popup first.
            if (momentsParamsDataListnfo != null && !TextUtils.isEmpty(momentsParamsDataListnfo.isPraise) && momentsParamsDataListnfo.isPraise.equals("0")) {
                tvZanPop.setText("取消赞");
                tvZanPop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMorePopupWindow.dismiss();
                        if (onMomentsInfoCallBack != null) {
                            onMomentsInfoCallBack.cancelPraise(position, momentsParamsDataListnfo);
                        }
                    }
                });
            } else {
                tvZanPop.setText("赞");
                tvZanPop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMorePopupWindow.dismiss();
                        if (onMomentsInfoCallBack != null) {
                            onMomentsInfoCallBack.doPraise(position, momentsParamsDataListnfo);
                        }
                    }
                });
            }
        }
    }

}
