/*
 * Supplies the rows of an Android news list, choosing one of several row layouts for each item
 * from its listViewType and sourceType, the screen context string and the template code. getView
 * inflates a layout and holder on first use, or reuses the recycled one, then fills titles,
 * images, view counts, labels and live-stream badges. A row click goes through JumpEvent to a
 * column list, a topic detail screen or a video-related screen. When the "isdeleteitem" preference
 * is "1", row checkboxes collect favorite ids for batch removal. Rows with an audio URL get a play
 * button that drives one shared GSY player, tracked by oldPosition and each item's isPlaying flag.
 */
package com.teltavia.qijiang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.NewDetailZhuanTiActivity_AndroidCreate;
import com.teltavia.qijiang.activity.NewsListActivity;
import com.teltavia.qijiang.activity.SatinDetailActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.SatinDataClass;
import com.teltavia.qijiang.famous.dataclass.RecommendDataClass;
import com.teltavia.qijiang.famous.view.RecommendHomeView;
import com.teltavia.qijiang.fragement.NewListFragement;
import com.teltavia.qijiang.util.ControlTextSizeUtil;
import com.teltavia.qijiang.util.GlideUtils;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.util.StartActivityUtil;
import com.teltavia.qijiang.view.home3.HomeThingsAroundView;
import com.teltavia.qijiang.view.home3.HomeTopicView;
import com.teltavia.qijiang.view.video.LandLayoutVideo;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter {

    private Context mContext;


    /**
     * Backing list, stored by reference. getCount, getItem and every bind read it directly. Click
     * handlers and playback write isCheckState, isPlaying and viewCount back into its items, so
     * callers holding the same list see those changes. JumpEvent also publishes this instance to
     * NewListFragement.mListArticleListInfoTemp.
     */
    private ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfo;
    /**
     * Handed whole to RecommendHomeView when a type 20 row binds. It stays null when the
     * Context-only constructor is used.
     */
    private ArrayList<RecommendDataClass.RecommendDataListInfo> mRecommendDataClass;
    /**
     * Compared against "MyCollection", "NewsSearchActivity" and a "源生专题" suffix when picking the
     * row type. The big-image layout also checks for "MyCollection" to hide the label.
     */
    private String columnitem;//判断是否是收藏
    /**
     * Forwarded unchanged as the "columnsId" extra when JumpEvent opens a topic detail screen.
     */
    private String columnsId;//专题详情跳转需要传递的栏目Id
    /**
     * The value 1 hides the view-count block (and, in the big-image layout, the comment block).
     * Any other value shows them. The Context-only constructor leaves it at the default 0.
     */
    private int viewCountType;//是否显示浏览量
    /**
     * Pixel width taken once in the constructor. It sizes row roots, thumbnails and big images,
     * and is handed to RecommendHomeView.
     */
    private int screenWidth;
    /**
     * Each constant equals the numeric listViewType it serves, so a parsed value maps straight to
     * a type. getViewTypeCount returns 101 so that the largest value, 100, is still a legal type
     * index.
     */
    private final int TYPE_ITEM0 = 0;
    private final int TYPE_ITEM1 = 1;
    private final int TYPE_ITEM2 = 2;
    private final int TYPE_ITEM3 = 3;
    private final int TYPE_ITEM4 = 4;
    private final int TYPE_ITEM5 = 5;//歪段子
    private final int TYPE_ITEM20 = 20;
    private final int TYPE_ITEM80 = 80;//栏目列表
    private final int TYPE_ITEM97 = 97;
    private final int TYPE_ITEM98 = 98;
    private final int TYPE_ITEM99 = 99;
    private final int TYPE_ITEM100 = 100;
    /**
     * Passed to startActivityForResult when a topic item opens, so the hosting Activity can
     * recognise that result in onActivityResult.
     */
    public static final int BACKSUCCEED = 0x123;//进入专题详情的请求码

    private boolean onePicFlag = true;

    /**
     * An id is appended when a row's checkbox is ticked. Unticking uses List.remove(Object), which
     * drops only the first equal id. getIdsList hands out this same list.
     */
    private ArrayList<String> mFavoriteIdList; //选中项的收藏id

    /**
     * Row positions appended on each tick. setIdsList walks them to reset isCheckState on those
     * items.
     */
    private ArrayList<Integer> mFavoriteIdRecordList; //选中项的位置，用于清除选中状态


    /**
     * Column entries matched by name against a type 80 row's title in JumpEvent. While this is
     * null, a type 80 row click takes the ordinary detail path instead.
     */
    private ArrayList<GetColumnRequestDataClass.ColumnsInfo> mListColumns;

    /**
     * The value "NEWS_NORMAL_NOTOP_PLF" forces type 4 for every item that has a listViewType. It
     * also lets big-image rows show the image-count badge regardless of contextType.
     */
    private String templetCode;

    /**
     * Takes an Activity because JumpEvent casts mContext to Activity to call
     * startActivityForResult for topic items. Both selection lists start empty and belong to this
     * adapter.
     */
    public NewsListAdapter(Activity context, ArrayList<NewListItemDataClass.NewListInfo> listItem, String columnItem, String columnsId2, int viewCountType2, String templetCode, ArrayList<RecommendDataClass.RecommendDataListInfo> mRecommendDataClass) {
        this.mContext = context;
        this.mListArticleListInfo = listItem;
        this.columnitem = columnItem;
        this.columnsId = columnsId2;
        this.viewCountType = viewCountType2;//是否显示浏览量
        screenWidth = ScreenUtils.getScreenWidth(context);
        this.templetCode = templetCode;
        this.mRecommendDataClass=mRecommendDataClass;
        mFavoriteIdList = new ArrayList<String>();
        mFavoriteIdRecordList = new ArrayList<Integer>();
    }


    /**
     * Converts the string flag. Exactly "1" becomes 1; anything else, including null or "0",
     * becomes 0 and so leaves the view counts shown.
     */
    public NewsListAdapter(Activity context, ArrayList<NewListItemDataClass.NewListInfo> listItem, String columnItem, String columnsId2, String viewCountType2, String templetCode, ArrayList<RecommendDataClass.RecommendDataListInfo> mRecommendDataClass) {
        this(context, listItem, columnItem, columnsId2, "1".equals(viewCountType2) ? 1 : 0, templetCode, mRecommendDataClass);
    }

    /**
     * Leaves viewCountType at 0 and mRecommendDataClass null. Opening a topic item still casts
     * mContext to Activity, so that path needs an Activity passed here.
     */
    public NewsListAdapter(Context context, ArrayList<NewListItemDataClass.NewListInfo> listItem, String columnItem, String columnsId2, String templetCode) {
        this.mContext = context;
        this.mListArticleListInfo = listItem;
        this.columnitem = columnItem;
        this.columnsId = columnsId2;
        screenWidth = ScreenUtils.getScreenWidth(context);
        this.templetCode = templetCode;
        mFavoriteIdList = new ArrayList<String>();
        mFavoriteIdRecordList = new ArrayList<Integer>();
    }


    /**
     * Swaps the list reference only. The caller must call notifyDataSetChanged for the ListView to
     * rebind. oldPosition keeps whatever row index it held before.
     */
    public void setListArticleListInfo(ArrayList<NewListItemDataClass.NewListInfo> listItem){
        this.mListArticleListInfo=listItem;
    }

    /**
     * Read again the next time a type 20 row binds. No redraw is requested here.
     */
    public void setRecommendDataClass(ArrayList<RecommendDataClass.RecommendDataListInfo> mRecommendDataClass){
        this.mRecommendDataClass=mRecommendDataClass;
    }
    @Override
    public int getCount() {
        // The backing list must be non-null; the row count is its size.
        return mListArticleListInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mListArticleListInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids change whenever items are inserted or removed above
        // a row.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter requires getItemViewType to return a value below this count. Returning 101
        // keeps type 100 legal, even though only twelve values are used.
        return 101;
    }

    @Override
    public int getItemViewType(int position) {

        int i = 0;
        // In the collection screen, an item whose sourceType is set and is not "1" ignores
        // listViewType altogether. A sourceType of "5" selects the satin row and any other value
        // selects the three-picture row.
        if (!TextUtils.isEmpty(columnitem) && columnitem.equals("MyCollection") && !TextUtils.isEmpty(mListArticleListInfo.get(position).sourceType) && !mListArticleListInfo.get(position).sourceType.equals("1")) {
            if (mListArticleListInfo.get(position).sourceType.equals("5")) {//收藏歪段子
                i = 5;
            } else {
                i = 3;
            }
        } else if (mListArticleListInfo.get(position) != null && !TextUtils.isEmpty(mListArticleListInfo.get(position).listViewType)) {
            try {
                // This template wins over the item's own listViewType. For example, "80" or "2"
                // still renders as type 4 here.
                if (!TextUtils.isEmpty(templetCode) && templetCode.equals("NEWS_NORMAL_NOTOP_PLF")) {
                    i = 4;
                } else if (!TextUtils.isEmpty(columnitem) && (columnitem.equals("MyCollection") || columnitem.equals("NewsSearchActivity") || columnitem.endsWith("源生专题")) && "4".equals(mListArticleListInfo.get(position).listViewType)) {
                    i = 2;
                } else {
                    // For example, "80" parses to 80 and becomes a column row. A number with no
                    // constant below, such as "7", falls through to the final return 0.
                    i = Integer.parseInt(mListArticleListInfo.get(position).listViewType);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                i = 0;
            }
        }

        // Items with an empty listViewType never enter the branches above, keep i at 0, and get
        // the no-picture layout.
        if (i == 0) {
            return TYPE_ITEM0;
        }
        if (i == 1) {
            return TYPE_ITEM1;
        }
        if (i == 2) {
            return TYPE_ITEM2;
        }
        if (i == 3) {
            return TYPE_ITEM3;
        }
        if (i == 4) {
            return TYPE_ITEM4;
        }
        if (i == 5) {
            return TYPE_ITEM5;
        }
        if (i == 20) {
            return TYPE_ITEM20;
        }
        if (i == 80) {
            return TYPE_ITEM80;
        }
        if (i == 97) {
            return TYPE_ITEM97;
        }
        if (i == 98) {
            return TYPE_ITEM98;
        }
        if (i == 99) {
            return TYPE_ITEM99;
        }
        if (i == 100) {
            return TYPE_ITEM100;
        }
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only the holder matching typeposition is ever assigned. The others stay null and are not
        // touched by the bind switch below.
        ViewHolderNo no = null;
        ViewHolderSatin satin = null;
        ViewHolderBig big = null;
        ViewHolderBigList list = null;
        ViewHolderthree three = null;
        ViewHolderOne one = null;

        FamousIndexShow index = null;
        ViewHolderColumn column = null;
        TopicViewHolder topicViewHolder = null;
        ThingsAroundViewHolder thingsAroundViewHolder = null;

        // The type is computed once and used both to build or fetch the holder and to bind it.
        // ListView only offers a recycled convertView of the same type, which is what makes the
        // getTag casts below hold.
        int typeposition = getItemViewType(position);
        if (convertView == null) {

            // Each layout is inflated without a parent. Its holder is tagged on the view and
            // handed, together with the view, to BaseActivity.initComponents before any holder
            // field is read.
            switch (typeposition) {
                case TYPE_ITEM0:
                    no = new ViewHolderNo();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_nopicture, null);
                    convertView.setTag(no);
                    BaseActivity.initComponents(mContext, convertView, no);
                    break;
                case TYPE_ITEM1:
                    one = new ViewHolderOne();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_onepicture, null);
                    convertView.setTag(one);
                    BaseActivity.initComponents(mContext, convertView, one);
                    break;
                case TYPE_ITEM2:
                    big = new ViewHolderBig();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bigpicture, null);
                    convertView.setTag(big);
                    BaseActivity.initComponents(mContext, convertView, big);
                    break;
                case TYPE_ITEM3:
                    three = new ViewHolderthree();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_threepicture, null);
                    convertView.setTag(three);
                    BaseActivity.initComponents(mContext, convertView, three);
                    break;
                case TYPE_ITEM4:
                    list = new ViewHolderBigList();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bigpicturelist, null);
                    convertView.setTag(list);
                    BaseActivity.initComponents(mContext, convertView, list);
                    break;
                case TYPE_ITEM5:
                    satin = new ViewHolderSatin();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_satin, null);
                    convertView.setTag(satin);
                    BaseActivity.initComponents(mContext, convertView, satin);
                    break;

                case TYPE_ITEM20:
                index = new FamousIndexShow();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.famous_item_indexshow, null);
                convertView.setTag(index);
                BaseActivity.initComponents(mContext, convertView, index);
                break;

                case TYPE_ITEM80:
                    column = new ViewHolderColumn();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_column, null);
                    convertView.setTag(column);
                    BaseActivity.initComponents(mContext, convertView, column);
                    break;
                // Types 97, 98 and 100 share one layout and holder class. They differ only in the
                // arguments used when binding.
                case TYPE_ITEM97:
                case TYPE_ITEM98:
                case TYPE_ITEM100:
                    thingsAroundViewHolder = new ThingsAroundViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.home_top_things_around, null);
                    convertView.setTag(thingsAroundViewHolder);
                    BaseActivity.initComponents(mContext, convertView, thingsAroundViewHolder);
                    break;
                case TYPE_ITEM99:
                    topicViewHolder = new TopicViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.home_top_topic, null);
                    convertView.setTag(topicViewHolder);
                    BaseActivity.initComponents(mContext, convertView, topicViewHolder);
                    break;
            }

        } else {
            // The cast relies on the recycled view having been built for this same type, which the
            // ListView guarantees through getItemViewType.
            switch (typeposition) {
                case TYPE_ITEM0:
                    no = (ViewHolderNo) convertView.getTag();
                    break;
                case TYPE_ITEM1:
                    one = (ViewHolderOne) convertView.getTag();
                    break;
                case TYPE_ITEM2:
                    big = (ViewHolderBig) convertView.getTag();
                    break;
                case TYPE_ITEM3:
                    three = (ViewHolderthree) convertView.getTag();
                    break;
                case TYPE_ITEM4:
                    list = (ViewHolderBigList) convertView.getTag();
                    break;
                case TYPE_ITEM5:
                    satin = (ViewHolderSatin) convertView.getTag();
                    break;
                case TYPE_ITEM20:
                index = (FamousIndexShow) convertView.getTag();
                break;
                case TYPE_ITEM80:
                    column = (ViewHolderColumn) convertView.getTag();
                    break;
                case TYPE_ITEM97:
                case TYPE_ITEM98:
                case TYPE_ITEM100:
                    thingsAroundViewHolder = (ThingsAroundViewHolder) convertView.getTag();
                    break;
                case TYPE_ITEM99:
                    topicViewHolder = (TopicViewHolder) convertView.getTag();
                    break;
            }
        }


        // Binding runs on both fresh and recycled views. Every visibility is therefore set in both
        // directions, so a recycled row does not keep the state of the item it showed before.
        switch (typeposition) {
            case TYPE_ITEM20:
                // A type 20 row ignores its item. It passes the whole recommend list, the screen
                // width and this adapter to the view, with three false flags.
                index.rhvRecommendHome.setRecommendHomeData(mContext, screenWidth, mRecommendDataClass,this,false,false,false);
                break;
            case TYPE_ITEM80:
                // The column row shows only the title. JumpEvent later matches that title against
                // mListColumns.
                column.tv_name.setText(mListArticleListInfo.get(position).title);
                // A new listener is attached on every bind so it captures the current position,
                // not the one from the row's earlier use.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpEvent(position);
                    }
                });
                break;

            case TYPE_ITEM0://没有图片
                no.tvnopicturetitle.setText(mListArticleListInfo.get(position).title);
                ControlTextSizeUtil.INSTANCE.controlSize(no.tvnopicturetitle);
                no.tvnopicturereplyCount.setText(mListArticleListInfo.get(position).replyCount);
                no.tvnopictureonlineDate.setText(mListArticleListInfo.get(position).onlineDate);
                // 根布局宽度与屏幕保持一致
                RelativeLayout.LayoutParams no_picture_root_params = (RelativeLayout.LayoutParams) no.llonepictureview.getLayoutParams();
                no_picture_root_params.width = screenWidth;
                no.llonepictureview.setLayoutParams(no_picture_root_params);
                // With viewCountType 1 the view-count block is hidden. For any other value it is
                // shown.
                if (viewCountType == 1) {
                    no.llViewCount.setVisibility(View.GONE);
                } else {
                    no.llViewCount.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).infoSource) && viewCountType != 1)
                {
                    no.tvinfosource.setText(mListArticleListInfo.get(position).infoSource);
                    no.tvinfosource.setVisibility(View.GONE);
                } else
                {
                    no.tvinfosource.setVisibility(View.GONE);
                }

                // An empty or missing count shows "0" instead of blank text.
                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).viewCount)) {
                    no.tvnoviewCount.setText(mListArticleListInfo.get(position).viewCount);
                } else {
                    no.tvnoviewCount.setText("0");
                }
                // The "isdeleteitem" preference is read on every bind. "1" turns on edit mode and
                // shows the checkbox; otherwise the box is unticked and hidden.
                if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "isdeleteitem", "").toString()) && SPreferencesmyy.getData(mContext, "isdeleteitem", "").equals("1")) {
                    no.cbisdelete.setVisibility(View.VISIBLE);
                } else {
                    no.cbisdelete.setChecked(false);
                    no.cbisdelete.setVisibility(View.GONE);
                }

                // Shows the first non-empty comma segment. For example, ",news,hot" splits to ["",
                // "news", "hot"] and shows "news". "," splits to an empty array, leaving text
                // null, so the label is visible but empty.
                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).infoLabel)) {
                    String[] split = mListArticleListInfo.get(position).infoLabel.split(",");
                    String text = null;
                    for (int i = 0; i < split.length; i++) {
                        if (!"".equals(split[i])) {
                            text = split[i];
                            break;
                        }
                    }
                    no.tvinfoLabel.setText(text);
                    no.tvinfoLabel.setVisibility(View.VISIBLE);
                } else {
                    no.tvinfoLabel.setVisibility(View.GONE);
                }
                // Items of type "4" swap the comment and date area for the live badge area. The
                // size check also keeps get(position) in range.
                if (mListArticleListInfo != null && mListArticleListInfo.size() > position && !TextUtils.isEmpty(mListArticleListInfo.get(position).type) && mListArticleListInfo.get(position).type.equals("4")) {
                    no.llCommentViews.setVisibility(View.GONE);
                    no.tvnopictureonlineDate.setVisibility(View.GONE);
                    no.llDirectSeedingView.setVisibility(View.VISIBLE);
                    no.tvdirectSeedingMsg.setVisibility(View.VISIBLE);
                    // Resetting first means a badge whose liveStatus or liveType matches no branch
                    // below keeps the neutral style, not the icons of a recycled row.
                    resetdirectSeedingStatus(no.tvDirectSeedingStatus);
                    // An empty liveStatus leaves the badge area shown with the neutral style and
                    // no state text set in this pass.
                    if (!TextUtils.isEmpty(mListArticleListInfo.get(position).liveStatus)) {
                        // liveType "1" styles the badge through setdirectSeedingStatus and
                        // liveType "2" through setdirectSeedingStatusVideo. Any other liveType
                        // keeps the reset style.
                        if (!TextUtils.isEmpty(mListArticleListInfo.get(position).liveType) && "1".equals(mListArticleListInfo.get(position).liveType)) {
                            // 直播
                            if (mListArticleListInfo.get(position).liveStatus.equals("0")) {
                                no.tvDirectSeedingStatus.setText("直播未开始");
                                setdirectSeedingStatus(no.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                no.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("1")) {
                                no.tvDirectSeedingStatus.setText("正在直播");
                                setdirectSeedingStatus(no.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                no.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("2")) {
                                no.tvDirectSeedingStatus.setText("直播结束");
                                setdirectSeedingStatus(no.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                no.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("-1")) {
                                no.llCommentViews.setVisibility(View.VISIBLE);
                                no.tvnopictureonlineDate.setVisibility(View.VISIBLE);
                                no.llDirectSeedingView.setVisibility(View.GONE);
                                no.tvdirectSeedingMsg.setVisibility(View.GONE);
                            }
                        } else if (!TextUtils.isEmpty(mListArticleListInfo.get(position).liveType) && "2".equals(mListArticleListInfo.get(position).liveType)) {
                            // 长视频
                            if (mListArticleListInfo.get(position).liveStatus.equals("0")) {
                                no.tvDirectSeedingStatus.setText("预告中  ");
                                setdirectSeedingStatusVideo(no.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                no.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("1")) {
                                no.tvDirectSeedingStatus.setText("正在直播  ");
                                setdirectSeedingStatusVideo(no.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                no.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("2")) {
                                no.tvDirectSeedingStatus.setText("回看  ");
                                setdirectSeedingStatusVideo(no.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                no.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("-1")) {
                                no.llCommentViews.setVisibility(View.VISIBLE);
                                no.tvnopictureonlineDate.setVisibility(View.VISIBLE);
                                no.llDirectSeedingView.setVisibility(View.GONE);
                                no.tvdirectSeedingMsg.setVisibility(View.GONE);
                            }
                        }
                    }


                } else {
                    no.llCommentViews.setVisibility(View.VISIBLE);
                    no.tvnopictureonlineDate.setVisibility(View.VISIBLE);
                    no.llDirectSeedingView.setVisibility(View.GONE);
                    no.tvdirectSeedingMsg.setVisibility(View.GONE);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpEvent(position);
                    }
                });
                // This runs after the edit-mode block, so an item stored as ticked shows ticked
                // even while the box is hidden.
                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).isCheckState) && mListArticleListInfo.get(position).isCheckState.equals("1")) {
                    no.cbisdelete.setChecked(true);
                } else {
                    no.cbisdelete.setChecked(false);
                }

                // A click listener is used instead of a checked-change listener, so the setChecked
                // calls made during binding never fire it. By the time onClick runs, the box has
                // already toggled, so isChecked gives the new state.
                final CheckBox mBoxno = no.cbisdelete;
                no.cbisdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBoxno.isChecked()) {
                            // Ticking records the favorite id and the position and marks the item.
                            // Unticking removes one matching id and clears the mark, so a rebind
                            // draws the box correctly.
                            mFavoriteIdList.add(mListArticleListInfo.get(position).favoriteId);
                            mFavoriteIdRecordList.add(position);
                            mListArticleListInfo.get(position).setIsCheckState("1");
                        } else {
                            mFavoriteIdList.remove(mListArticleListInfo.get(position).favoriteId);
                            mListArticleListInfo.get(position).setIsCheckState("");
                        }
                    }
                });

                // Shows the audio play area only when the item has an audio URL. The final 0 makes
                // the play and pause icon follow playback.
                initBroadCast(no.rlNewsPlay, no.landLayoutVideo, no.ivNewsPlay, position, 0);

                break;
            case TYPE_ITEM1: //1张图片
                // 进行适配
                LinearLayout.LayoutParams one_picture_image_params = (LinearLayout.LayoutParams) one.ivonpictureimages.getLayoutParams();
                // Three 4:3 thumbnails fit across after 40dp of margins. Worked example: with 1080
                // px width and dp2px(40) = 120, (1080-120)/3 = 320 px wide, and 320*3/4 = 240 px
                // high. The operations use integer division from left to right.
                one_picture_image_params.height = (screenWidth - ConvertUtils.dp2px(40)) / 3 * 3 / 4;
                one_picture_image_params.width = (screenWidth - ConvertUtils.dp2px(40)) / 3;
                one.ivonpictureimages.setLayoutParams(one_picture_image_params);

                // 根布局宽度与屏幕保持一致
                RelativeLayout.LayoutParams one_picture_root_params = (RelativeLayout.LayoutParams) one.llonepictureview.getLayoutParams();
                one_picture_root_params.width = screenWidth;
                one.llonepictureview.setLayoutParams(one_picture_root_params);
                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).infoSource) && viewCountType != 1)
                {
                    one.tvinfosource.setText(mListArticleListInfo.get(position).infoSource);
                    one.tvinfosource.setVisibility(View.GONE);
                } else
                {
                    one.tvinfosource.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "isdeleteitem", "").toString()) && SPreferencesmyy.getData(mContext, "isdeleteitem", "").equals("1")) {
                    one.cbisdelete.setVisibility(View.VISIBLE);
                } else {
                    one.cbisdelete.setChecked(false);
                    one.cbisdelete.setVisibility(View.GONE);
                }
                if (mListArticleListInfo != null && mListArticleListInfo.size() > position && !TextUtils.isEmpty(mListArticleListInfo.get(position).type) && mListArticleListInfo.get(position).type.equals("4")) {
                    one.llCommentViews.setVisibility(View.GONE);
                    one.tvonpictureonlineDate.setVisibility(View.GONE);
                    one.llDirectSeedingView.setVisibility(View.VISIBLE);
                    one.tvdirectSeedingMsg.setVisibility(View.VISIBLE);
                    resetdirectSeedingStatus(one.tvDirectSeedingStatus);
                    if (!TextUtils.isEmpty(mListArticleListInfo.get(position).liveStatus)) {
                        if (!TextUtils.isEmpty(mListArticleListInfo.get(position).liveType) && "1".equals(mListArticleListInfo.get(position).liveType)) {
                            // 直播
                            if (mListArticleListInfo.get(position).liveStatus.equals("0")) {
                                one.tvDirectSeedingStatus.setText("直播未开始");
                                setdirectSeedingStatus(one.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                // This layout then overrides the text colour that
                                // setdirectSeedingStatus has just set for status "0".
                                one.tvDirectSeedingStatus.setTextColor(Color.parseColor("#32cdf4"));
                                one.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("1")) {
                                one.tvDirectSeedingStatus.setText("正在直播");
                                setdirectSeedingStatus(one.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                one.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("2")) {
                                one.tvDirectSeedingStatus.setText("直播结束");
                                setdirectSeedingStatus(one.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                one.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("-1")) {
                                one.llCommentViews.setVisibility(View.VISIBLE);
                                one.tvonpictureonlineDate.setVisibility(View.VISIBLE);
                                one.llDirectSeedingView.setVisibility(View.GONE);
                                one.tvdirectSeedingMsg.setVisibility(View.GONE);
                            }
                        } else if (!TextUtils.isEmpty(mListArticleListInfo.get(position).liveType) && "2".equals(mListArticleListInfo.get(position).liveType)) {
                            // 长视频
                            if (mListArticleListInfo.get(position).liveStatus.equals("0")) {
                                one.tvDirectSeedingStatus.setText("预告中  ");
                                setdirectSeedingStatusVideo(one.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                one.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("1")) {
                                one.tvDirectSeedingStatus.setText("正在直播  ");
                                setdirectSeedingStatusVideo(one.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                one.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("2")) {
                                one.tvDirectSeedingStatus.setText("回看  ");
                                setdirectSeedingStatusVideo(one.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                one.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("-1")) {
                                one.llCommentViews.setVisibility(View.VISIBLE);
                                one.tvonpictureonlineDate.setVisibility(View.VISIBLE);
                                one.llDirectSeedingView.setVisibility(View.GONE);
                                one.tvdirectSeedingMsg.setVisibility(View.GONE);
                            }
                        }
                    }


                } else {
                    one.llCommentViews.setVisibility(View.VISIBLE);
                    one.tvonpictureonlineDate.setVisibility(View.VISIBLE);
                    one.llDirectSeedingView.setVisibility(View.GONE);
                    one.tvdirectSeedingMsg.setVisibility(View.GONE);
                }

                // 加载控件
                if (TextUtils.isEmpty(mListArticleListInfo.get(position).images)) {
                    GlideUtils.loadImageView(mContext, "drawable://" + R.drawable.icon_default_4x3, R.drawable.icon_default_4x3, one.ivonpictureimages);
                } else {
                    try {
                        // Settings row 1 decides whether pictures load. getIsNoPic of 0 loads the
                        // item's URL; any other value shows the default picture. Any exception
                        // from the lookup is printed, and no image load is issued on this bind.
                        SettingDao settingDao = new SettingDao(mContext);
                        if (settingDao.queryForId(1).getIsNoPic() == 0) {
                            // In this layout the whole images string is passed as one URL. It is
                            // not split on commas as in the big and three-picture layouts.
                            GlideUtils.loadImageView(mContext, mListArticleListInfo.get(position).images, R.drawable.icon_default_4x3, one.ivonpictureimages);
                        } else {
                            GlideUtils.loadImageView(mContext, "drawable://" + R.drawable.icon_default_4x3, R.drawable.icon_default_4x3, one.ivonpictureimages);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).infoLabel)) {
                    String[] split = mListArticleListInfo.get(position).infoLabel.split(",");
                    String text = null;
                    for (int i = 0; i < split.length; i++) {
                        if (!"".equals(split[i])) {
                            text = split[i];
                            break;
                        }
                    }
                    one.tvinfoLabel.setText(text);
                    one.tvinfoLabel.setVisibility(View.VISIBLE);
                } else {
                    one.tvinfoLabel.setVisibility(View.GONE);
                }
                // viewCountType 1 hides the view-count block. Any other value shows it.
                if (viewCountType == 1) {
                    one.llViewCount.setVisibility(View.GONE);
                } else {
                    one.llViewCount.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).viewCount)) {
                    one.tvoneviewCount.setText(mListArticleListInfo.get(position).viewCount);
                } else {
                    one.tvoneviewCount.setText("0");
                }

                // ControlTextSizeUtil adjusts the title size after the text is set.
                one.tvonpicturetitle.setText(mListArticleListInfo.get(position).title);
                ControlTextSizeUtil.INSTANCE.controlSize(one.tvonpicturetitle);
                one.tvonpicturereplyCount.setText(mListArticleListInfo.get(position).replyCount);
                one.tvonpictureonlineDate.setText(mListArticleListInfo.get(position).onlineDate);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpEvent(position);
                    }
                });
                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).isCheckState) && mListArticleListInfo.get(position).isCheckState.equals("1")) {
                    one.cbisdelete.setChecked(true);
                } else {
                    one.cbisdelete.setChecked(false);
                }

                // Same tick handling as the no-picture row. A click, not a programmatic
                // setChecked, updates the shared id list and the item's isCheckState.
                final CheckBox mBox = one.cbisdelete;
                one.cbisdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBox.isChecked()) {
                            mFavoriteIdList.add(mListArticleListInfo.get(position).favoriteId);
                            mFavoriteIdRecordList.add(position);
                            mListArticleListInfo.get(position).setIsCheckState("1");
                        } else {
                            mFavoriteIdList.remove(mListArticleListInfo.get(position).favoriteId);
                            mListArticleListInfo.get(position).setIsCheckState("");
                        }
                    }
                });
                initBroadCast(one.rlNewsPlay, one.landLayoutVideo, one.ivNewsPlay, position, 0);
                break;
            case TYPE_ITEM2: //大图
                // 进行适配
                FrameLayout.LayoutParams two_picture_image_params = (FrameLayout.LayoutParams) big.ivbigpicture.getLayoutParams();
                // Gives a 7:3 image matching the icon_default_7x3 placeholder. For example,
                // 1080*3/7 = 3240/7 = 462 px after integer division.
                two_picture_image_params.height = screenWidth * 3 / 7;
                big.ivbigpicture.setLayoutParams(two_picture_image_params);

                // 根布局宽度与屏幕保持一致
                RelativeLayout.LayoutParams two_picture_root_params = (RelativeLayout.LayoutParams) big.llonepictureview.getLayoutParams();
                // Forces the root width to the screen width in pixels, as in the other picture
                // layouts.
                two_picture_root_params.width = screenWidth;
                big.llonepictureview.setLayoutParams(two_picture_root_params);
                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).infoSource) && viewCountType != 1)
                {
                    big.tvinfosource.setText(mListArticleListInfo.get(position).infoSource);
                    big.tvinfosource.setVisibility(View.GONE);
                } else
                {
                    big.tvinfosource.setVisibility(View.GONE);
                }
                // Live badge handling is the same as in the no-picture row, except that the date
                // view hidden here is tvbigtime.
                if (mListArticleListInfo != null && mListArticleListInfo.size() > position && !TextUtils.isEmpty(mListArticleListInfo.get(position).type) && mListArticleListInfo.get(position).type.equals("4")) {
                    big.llCommentViews.setVisibility(View.GONE);
                    big.tvbigtime.setVisibility(View.GONE);
                    big.llDirectSeedingView.setVisibility(View.VISIBLE);
                    big.tvdirectSeedingMsg.setVisibility(View.VISIBLE);
                    resetdirectSeedingStatus(big.tvDirectSeedingStatus);
                    if (!TextUtils.isEmpty(mListArticleListInfo.get(position).liveStatus)) {
                        if (!TextUtils.isEmpty(mListArticleListInfo.get(position).liveType) && "1".equals(mListArticleListInfo.get(position).liveType)) {
                            // 直播
                            if (mListArticleListInfo.get(position).liveStatus.equals("0")) {
                                big.tvDirectSeedingStatus.setText("直播未开始  ");
                                setdirectSeedingStatus(big.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                big.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("1")) {
                                big.tvDirectSeedingStatus.setText("正在直播  ");
                                setdirectSeedingStatus(big.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                big.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("2")) {
                                big.tvDirectSeedingStatus.setText("直播结束  ");
                                setdirectSeedingStatus(big.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                big.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("-1")) {
                                big.llCommentViews.setVisibility(View.VISIBLE);
                                big.tvbigtime.setVisibility(View.VISIBLE);
                                big.llDirectSeedingView.setVisibility(View.GONE);
                                big.tvdirectSeedingMsg.setVisibility(View.GONE);
                            }
                        } else if (!TextUtils.isEmpty(mListArticleListInfo.get(position).liveType) && "2".equals(mListArticleListInfo.get(position).liveType)) {
                            // 长视频
                            if (mListArticleListInfo.get(position).liveStatus.equals("0")) {
                                big.tvDirectSeedingStatus.setText("预告中  ");
                                setdirectSeedingStatusVideo(big.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                big.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("1")) {
                                big.tvDirectSeedingStatus.setText("正在直播  ");
                                setdirectSeedingStatusVideo(big.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                big.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("2")) {
                                big.tvDirectSeedingStatus.setText("回看  ");
                                setdirectSeedingStatusVideo(big.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                big.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("-1")) {
                                big.llCommentViews.setVisibility(View.VISIBLE);
                                big.tvbigtime.setVisibility(View.VISIBLE);
                                big.llDirectSeedingView.setVisibility(View.GONE);
                                big.tvdirectSeedingMsg.setVisibility(View.GONE);
                            }
                        }
                    }


                } else {
                    big.llCommentViews.setVisibility(View.VISIBLE);
                    big.tvbigtime.setVisibility(View.VISIBLE);
                    big.llDirectSeedingView.setVisibility(View.GONE);
                    big.tvdirectSeedingMsg.setVisibility(View.GONE);
                }
                // Shows the image-count badge for gallery items (contextType "1") or under the
                // special template, unless the count is "0". For example, a count of "6" shows
                // "6图".
                if (("1".equals(mListArticleListInfo.get(position).contextType) || "NEWS_NORMAL_NOTOP_PLF".equals(templetCode)) && !"0".equals(mListArticleListInfo.get(position).multipleImgCount)) {
                    big.img_num.setText(mListArticleListInfo.get(position).multipleImgCount + "图");
                    big.multpicture.setVisibility(View.VISIBLE);
                    big.img_num.setVisibility(View.VISIBLE);
                } else {
                    big.multpicture.setVisibility(View.GONE);
                    big.img_num.setVisibility(View.GONE);
                }
                // The play overlay is shown only for contextType "5". Every other case hides it
                // with INVISIBLE, so it still takes up its space.
                if ("5".equals(mListArticleListInfo.get(position).contextType)) {
                    big.news_more_play.setVisibility(View.VISIBLE);
                } else if ("2".equals(mListArticleListInfo.get(position).contextType) && mListArticleListInfo.get(position).title.contains("视频")) {
                    big.news_more_play.setVisibility(View.INVISIBLE);
                } else {
                    big.news_more_play.setVisibility(View.INVISIBLE);
                }

                if ("NEWS_NORMAL_NOTOP_PLF".equals(templetCode)) {
                    big.tvinfoLabel.setVisibility(View.INVISIBLE);
                }

                if (TextUtils.isEmpty(mListArticleListInfo.get(position).images)) {
                    GlideUtils.loadImageView(mContext, "drawable://" + R.drawable.icon_default_7x3, R.drawable.icon_default_7x3, big.ivbigpicture);
                } else {
                    try {
                        SettingDao settingDao = new SettingDao(mContext);
                        if (settingDao.queryForId(1).getIsNoPic() == 0)
                        {
                            // A comma-separated list loads only its first URL: "a.jpg,b.jpg" loads
                            // "a.jpg". A string without commas is used whole.
                            if (mListArticleListInfo.get(position).images.indexOf(",") != -1)
                            {
                                String images[] = mListArticleListInfo.get(position).images.split(",");

                                if (images.length>0)
                                {
                                    GlideUtils.loadImageView(mContext, images[0], R.drawable.icon_default_7x3, big.ivbigpicture);
                                }

                            } else
                            {
                                GlideUtils.loadImageView(mContext, mListArticleListInfo.get(position).images, R.drawable.icon_default_7x3, big.ivbigpicture);
                            }
                        } else {
                            GlideUtils.loadImageView(mContext, "drawable://" + R.drawable.icon_default_7x3, R.drawable.icon_default_7x3, big.ivbigpicture);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).infoLabel)) {
                    String[] split = mListArticleListInfo.get(position).infoLabel.split(",");
                    String text = null;
                    for (int i = 0; i < split.length; i++) {
                        if (!"".equals(split[i])) {
                            text = split[i];
                            break;
                        }
                    }
                    // In the collection screen the label stays hidden even when infoLabel has a
                    // value.
                    if(!TextUtils.isEmpty(columnitem)&&columnitem.equals("MyCollection")){
                        big.tvinfoLabel.setVisibility(View.GONE);
                    }else{
                        big.tvinfoLabel.setText(text);
                        big.tvinfoLabel.setVisibility(View.VISIBLE);
                    }


                } else {
                    big.tvinfoLabel.setVisibility(View.GONE);
                }
                // This runs after the live block, so in this layout viewCountType has the last
                // word on llCommentViews. With 1 it hides them even for a live item at status
                // "-1".
                if (viewCountType == 1) {
                    big.llCommentViews.setVisibility(View.GONE);
                } else {
                    big.llCommentViews.setVisibility(View.VISIBLE);
                }

                // An empty count shows "0", as in the other layouts.
                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).viewCount)) {
                    big.tvbigviewCount.setText(mListArticleListInfo.get(position).viewCount);
                } else {
                    big.tvbigviewCount.setText("0");
                }


                big.tvbigtitle.setText(mListArticleListInfo.get(position).title);
                ControlTextSizeUtil.INSTANCE.controlSize(big.tvbigtitle);
                ControlTextSizeUtil.INSTANCE.controlSize(big.tvbigtitle);
                big.tvbigcomment.setText(mListArticleListInfo.get(position).replyCount);
                big.tvbigtime.setText(mListArticleListInfo.get(position).onlineDate);
                // Edit-mode preference check, as in the other rows.
                if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "isdeleteitem", "").toString()) && SPreferencesmyy.getData(mContext, "isdeleteitem", "").equals("1")) {
                    big.cbisdelete.setVisibility(View.VISIBLE);
                } else {
                    big.cbisdelete.setChecked(false);
                    big.cbisdelete.setVisibility(View.GONE);
                }

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpEvent(position);
                    }
                });

                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).isCheckState) && mListArticleListInfo.get(position).isCheckState.equals("1")) {
                    big.cbisdelete.setChecked(true);
                } else {
                    big.cbisdelete.setChecked(false);
                }

                // Same tick logic as the other rows, bound to this holder's checkbox.
                final CheckBox mBoxbig = big.cbisdelete;
                big.cbisdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBoxbig.isChecked()) {
                            mFavoriteIdList.add(mListArticleListInfo.get(position).favoriteId);
                            mFavoriteIdRecordList.add(position);
                            mListArticleListInfo.get(position).setIsCheckState("1");
                        } else {
                            mFavoriteIdList.remove(mListArticleListInfo.get(position).favoriteId);
                            mListArticleListInfo.get(position).setIsCheckState("");
                        }
                    }
                });

                // Big-image rows share the audio player behaviour with the other article layouts.
                initBroadCast(big.rlNewsPlay, big.landLayoutVideo, big.ivNewsPlay, position, 0);
                break;
            case TYPE_ITEM3://3张图片
                // 进行适配
                LinearLayout.LayoutParams three_picture_one_params = (LinearLayout.LayoutParams) three.tvthreepictureone.getLayoutParams();
                // The same 4:3 thumbnail size as the one-picture row: 320 x 240 px at 1080 px
                // width with 120 px of margins.
                three_picture_one_params.height = (screenWidth - ConvertUtils.dp2px(40)) / 3 * 3 / 4;
                three_picture_one_params.width = (screenWidth - ConvertUtils.dp2px(40)) / 3;
                three.tvthreepictureone.setLayoutParams(three_picture_one_params);

                LinearLayout.LayoutParams three_picture_two_params = (LinearLayout.LayoutParams) three.tvthreepicturetwo.getLayoutParams();
                three_picture_two_params.height = (screenWidth - ConvertUtils.dp2px(40)) / 3 * 3 / 4;
                three_picture_two_params.width = (screenWidth - ConvertUtils.dp2px(40)) / 3;
                three.tvthreepicturetwo.setLayoutParams(three_picture_one_params);


                LinearLayout.LayoutParams three_picture_three_params = (LinearLayout.LayoutParams) three.tvthreepicturethree.getLayoutParams();
                three_picture_three_params.height = (screenWidth - ConvertUtils.dp2px(40)) / 3 * 3 / 4;
                three_picture_three_params.width = (screenWidth - ConvertUtils.dp2px(40)) / 3;
                three.tvthreepicturethree.setLayoutParams(three_picture_one_params);


                // 根布局宽度与屏幕保持一致
                RelativeLayout.LayoutParams three_picture_root_params = (RelativeLayout.LayoutParams) three.llonepictureview.getLayoutParams();
                // Forces the root width to the screen width in pixels.
                three_picture_root_params.width = screenWidth;
                three.llonepictureview.setLayoutParams(three_picture_root_params);


                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).infoSource) && viewCountType != 1)
                {
                    three.tvinfosource.setText(mListArticleListInfo.get(position).infoSource);
                    three.tvinfosource.setVisibility(View.GONE);
                } else
                {
                    three.tvinfosource.setVisibility(View.GONE);
                }

                // Title, reply count and date are set before the live block, which may then hide
                // the date for live items.
                three.tvthreepicturetitle.setText(mListArticleListInfo.get(position).title);
                ControlTextSizeUtil.INSTANCE.controlSize(three.tvthreepicturetitle);
                three.tvthreepicturereplyCount.setText(mListArticleListInfo.get(position).replyCount);

                three.tvthreepictureonlineDate.setText(mListArticleListInfo.get(position).onlineDate);

                // Live badge handling is the same as in the other layouts, applied to
                // tvthreepictureonlineDate.
                if (mListArticleListInfo != null && mListArticleListInfo.size() > position && !TextUtils.isEmpty(mListArticleListInfo.get(position).type) && mListArticleListInfo.get(position).type.equals("4")) {
                    three.llCommentViews.setVisibility(View.GONE);
                    three.tvthreepictureonlineDate.setVisibility(View.GONE);
                    three.llDirectSeedingView.setVisibility(View.VISIBLE);
                    three.tvdirectSeedingMsg.setVisibility(View.VISIBLE);
                    resetdirectSeedingStatus(three.tvDirectSeedingStatus);
                    if (!TextUtils.isEmpty(mListArticleListInfo.get(position).liveStatus)) {
                        if (!TextUtils.isEmpty(mListArticleListInfo.get(position).liveType) && "1".equals(mListArticleListInfo.get(position).liveType)) {
                            // 直播
                            if (mListArticleListInfo.get(position).liveStatus.equals("0")) {
                                three.tvDirectSeedingStatus.setText("直播未开始  ");
                                setdirectSeedingStatus(three.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                three.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("1")) {
                                three.tvDirectSeedingStatus.setText("正在直播  ");
                                setdirectSeedingStatus(three.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                three.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("2")) {
                                three.tvDirectSeedingStatus.setText("直播结束  ");
                                setdirectSeedingStatus(three.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                three.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("-1")) {
                                three.llCommentViews.setVisibility(View.VISIBLE);
                                three.tvthreepictureonlineDate.setVisibility(View.VISIBLE);
                                three.llDirectSeedingView.setVisibility(View.GONE);
                                three.tvdirectSeedingMsg.setVisibility(View.GONE);
                            }
                        } else if (!TextUtils.isEmpty(mListArticleListInfo.get(position).liveType) && "2".equals(mListArticleListInfo.get(position).liveType)) {
                            // 长视频
                            if (mListArticleListInfo.get(position).liveStatus.equals("0")) {
                                three.tvDirectSeedingStatus.setText("预告中  ");
                                setdirectSeedingStatusVideo(three.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                three.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("1")) {
                                three.tvDirectSeedingStatus.setText("正在直播  ");
                                setdirectSeedingStatusVideo(three.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                three.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("2")) {
                                three.tvDirectSeedingStatus.setText("回看  ");
                                setdirectSeedingStatusVideo(three.tvDirectSeedingStatus, mListArticleListInfo.get(position).liveStatus);
                                three.tvdirectSeedingMsg.setText("");
                            } else if (mListArticleListInfo.get(position).liveStatus.equals("-1")) {
                                three.llCommentViews.setVisibility(View.VISIBLE);
                                three.tvthreepictureonlineDate.setVisibility(View.VISIBLE);
                                three.llDirectSeedingView.setVisibility(View.GONE);
                                three.tvdirectSeedingMsg.setVisibility(View.GONE);
                            }
                        }
                    }


                } else {
                    three.llCommentViews.setVisibility(View.VISIBLE);
                    three.tvthreepictureonlineDate.setVisibility(View.VISIBLE);
                    three.llDirectSeedingView.setVisibility(View.GONE);
                    three.tvdirectSeedingMsg.setVisibility(View.GONE);
                }
                // Edit-mode preference check, as in the other rows.
                if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "isdeleteitem", "").toString()) && SPreferencesmyy.getData(mContext, "isdeleteitem", "").equals("1")) {
                    three.cbisdelete.setVisibility(View.VISIBLE);
                } else {
                    three.cbisdelete.setChecked(false);
                    three.cbisdelete.setVisibility(View.GONE);
                }

                // viewCountType 1 hides the view-count block. Any other value shows it.
                if (viewCountType == 1) {
                    three.llViewCount.setVisibility(View.GONE);
                } else {
                    three.llViewCount.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).viewCount)) {
                    three.tvthreeviewCount.setText(mListArticleListInfo.get(position).viewCount);
                } else {
                    three.tvthreeviewCount.setText("0");
                }
                // Shows the first non-empty comma segment of infoLabel, as in the no-picture row.
                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).infoLabel)) {
                    String[] split = mListArticleListInfo.get(position).infoLabel.split(",");
                    String text = null;
                    for (int i = 0; i < split.length; i++) {
                        if (!"".equals(split[i])) {
                            text = split[i];
                            break;
                        }
                    }
                    three.tvinfoLabel.setText(text);
                    three.tvinfoLabel.setVisibility(View.VISIBLE);
                } else {
                    three.tvinfoLabel.setVisibility(View.GONE);
                }

                // images stays null when the item has no URLs. That leads to the all-default
                // branch below.
                String imageStr = "";
                String[] images = null;
                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).images)) {
                    imageStr = mListArticleListInfo.get(position).images;
                    images = imageStr.split(",");
                }

                try {
                    SettingDao settingDao = new SettingDao(mContext);
                    if (settingDao.queryForId(1).getIsNoPic() == 0) {
                        // Fills slots left to right and gives unused slots the default picture.
                        // For example, "a,b" gives two URLs: slots one and two load them and slot
                        // three shows the default. More than three URLs loads only the first
                        // three.
                        if (images != null && images.length > 2) {
                            GlideUtils.loadImageView(mContext, images[0], R.drawable.icon_default_4x3, three.tvthreepictureone);
                            GlideUtils.loadImageView(mContext, images[1], R.drawable.icon_default_4x3, three.tvthreepicturetwo);
                            GlideUtils.loadImageView(mContext, images[2], R.drawable.icon_default_4x3, three.tvthreepicturethree);
                        } else if (images != null && images.length > 1) {
                            GlideUtils.loadImageView(mContext, images[0], R.drawable.icon_default_4x3, three.tvthreepictureone);
                            GlideUtils.loadImageView(mContext, images[1], R.drawable.icon_default_4x3, three.tvthreepicturetwo);
                            GlideUtils.loadImageView(mContext, "drawable://" + R.drawable.icon_default_4x3, R.drawable.icon_default_4x3, three.tvthreepicturethree);
                        } else if (images != null && images.length > 0) {
                            GlideUtils.loadImageView(mContext, images[0], R.drawable.icon_default_4x3, three.tvthreepictureone);
                            GlideUtils.loadImageView(mContext, "drawable://" + R.drawable.icon_default_4x3, R.drawable.icon_default_4x3, three.tvthreepicturetwo);
                            GlideUtils.loadImageView(mContext, "drawable://" + R.drawable.icon_default_4x3, R.drawable.icon_default_4x3, three.tvthreepicturethree);
                        } else {
                            GlideUtils.loadImageView(mContext, "drawable://" + R.drawable.icon_default_4x3, R.drawable.icon_default_4x3, three.tvthreepictureone);
                            GlideUtils.loadImageView(mContext, "drawable://" + R.drawable.icon_default_4x3, R.drawable.icon_default_4x3, three.tvthreepicturetwo);
                            GlideUtils.loadImageView(mContext, "drawable://" + R.drawable.icon_default_4x3, R.drawable.icon_default_4x3, three.tvthreepicturethree);
                        }
                    } else {
                        GlideUtils.loadImageView(mContext, "drawable://" + R.drawable.icon_default_4x3, R.drawable.icon_default_4x3, three.tvthreepictureone);
                        GlideUtils.loadImageView(mContext, "drawable://" + R.drawable.icon_default_4x3, R.drawable.icon_default_4x3, three.tvthreepicturetwo);
                        GlideUtils.loadImageView(mContext, "drawable://" + R.drawable.icon_default_4x3, R.drawable.icon_default_4x3, three.tvthreepicturethree);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // The whole row opens the item through JumpEvent.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpEvent(position);
                    }
                });

                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).isCheckState) && mListArticleListInfo.get(position).isCheckState.equals("1")) {
                    three.cbisdelete.setChecked(true);
                } else {
                    three.cbisdelete.setChecked(false);
                }

                // Same tick logic as the other rows. Unticking clears the mark before removing the
                // id, which gives the same end state.
                final CheckBox mBoxthree = three.cbisdelete;
                three.cbisdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBoxthree.isChecked()) {
                            mFavoriteIdList.add(mListArticleListInfo.get(position).favoriteId);
                            mFavoriteIdRecordList.add(position);
                            mListArticleListInfo.get(position).setIsCheckState("1");
                        } else {
                            mListArticleListInfo.get(position).setIsCheckState("");
                            mFavoriteIdList.remove(mListArticleListInfo.get(position).favoriteId);
                        }
                    }
                });
                initBroadCast(three.rlNewsPlay, three.landLayoutVideo, three.ivNewsPlay, position, 0);
                break;
            case TYPE_ITEM4: //大图列表

                // 适配大图的item布局
                FrameLayout.LayoutParams content_image_params = (FrameLayout.LayoutParams) list.ivbigpicture.getLayoutParams();
                // The same 7:3 sizing as the big-image row: 462 px high at 1080 px width.
                content_image_params.height = screenWidth * 3 / 7;
                list.ivbigpicture.setLayoutParams(content_image_params);

                // 根布局宽度与屏幕保持一致
                RelativeLayout.LayoutParams content_image_view_params = (RelativeLayout.LayoutParams) list.llonepictureview.getLayoutParams();
                content_image_view_params.width = screenWidth;
                list.llonepictureview.setLayoutParams(content_image_view_params);

                if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "isdeleteitem", "").toString()) && SPreferencesmyy.getData(mContext, "isdeleteitem", "").equals("1")) {
                    list.cbisdelete.setVisibility(View.VISIBLE);
                } else {
                    list.cbisdelete.setChecked(false);
                    list.cbisdelete.setVisibility(View.GONE);
                }
                // Unlike the big-image row, the image-count badge here depends only on contextType
                // "1" and a count other than "0", not on the template.
                if (("1".equals(mListArticleListInfo.get(position).contextType)) && !"0".equals(mListArticleListInfo.get(position).multipleImgCount)) {
                    list.multpicture.setVisibility(View.VISIBLE);
                    list.img_num.setVisibility(View.VISIBLE);
                    list.img_num.setText(mListArticleListInfo.get(position).multipleImgCount + "图");
                } else {
                    list.multpicture.setVisibility(View.GONE);
                    list.img_num.setVisibility(View.GONE);
                }
                // This layout hides a non-"5" play overlay with GONE, so it takes no space. The
                // big-image row uses INVISIBLE.
                if ("5".equals(mListArticleListInfo.get(position).contextType)) {
                    list.news_more_play.setVisibility(View.VISIBLE);
                } else {
                    list.news_more_play.setVisibility(View.GONE);
                }
                if ("NEWS_NORMAL_NOTOP_PLF".equals(templetCode)) {
                    list.tvinfoLabel.setVisibility(View.INVISIBLE);
                }
                if (TextUtils.isEmpty(mListArticleListInfo.get(position).images)) {
                    GlideUtils.loadImageView(mContext, "drawable://" + R.drawable.icon_default_7x3, R.drawable.icon_default_7x3, list.ivbigpicture);
                } else {
                    try {
                        SettingDao settingDao = new SettingDao(mContext);
                        if (settingDao.queryForId(1).getIsNoPic() == 0)
                        {
                            // Loads the first URL of a comma list, or the whole string when there
                            // is no comma, as in the big-image row.
                            if (mListArticleListInfo.get(position).images.indexOf(",") != -1)
                            {
                                String imageArr[] = mListArticleListInfo.get(position).images.split(",");

                                if (imageArr.length>0)
                                {
                                    GlideUtils.loadImageView(mContext, imageArr[0], R.drawable.icon_default_7x3, list.ivbigpicture);
                                }

                            } else
                            {
                                GlideUtils.loadImageView(mContext, mListArticleListInfo.get(position).images, R.drawable.icon_default_7x3, list.ivbigpicture);
                            }
                        } else {
                            GlideUtils.loadImageView(mContext, "drawable://" + R.drawable.icon_default_7x3, R.drawable.icon_default_7x3, list.ivbigpicture);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // Shows every segment with the commas removed, so "news,hot" becomes "newshot".
                // The other layouts show only the first segment.
                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).infoLabel)) {
                    list.tvinfoLabel.setText(mListArticleListInfo.get(position).infoLabel.replace(",", ""));
                    list.tvinfoLabel.setVisibility(View.VISIBLE);
                } else {
                    list.tvinfoLabel.setVisibility(View.GONE);
                }
                // viewCountType 1 hides the view-count block. Any other value shows it.
                if (viewCountType == 1) {
                    list.llViewCount.setVisibility(View.GONE);
                } else {
                    list.llViewCount.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).viewCount)) {
                    list.tvbigviewCount.setText(mListArticleListInfo.get(position).viewCount);
                } else {
                    list.tvbigviewCount.setText("0");
                }
                list.tvbigtitle.setText(mListArticleListInfo.get(position).title);
                list.tvbigcomment.setText(mListArticleListInfo.get(position).replyCount);
                list.tvbigtime.setText(mListArticleListInfo.get(position).onlineDate);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpEvent(position);
                    }
                });

                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).isCheckState) && mListArticleListInfo.get(position).isCheckState.equals("1")) {
                    list.cbisdelete.setChecked(true);
                } else {
                    list.cbisdelete.setChecked(false);
                }
                // Same tick logic as the other rows, bound to this holder's checkbox.
                final CheckBox mBoxbiglist = list.cbisdelete;
                list.cbisdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBoxbiglist.isChecked()) {
                            mFavoriteIdList.add(mListArticleListInfo.get(position).favoriteId);
                            mFavoriteIdRecordList.add(position);
                            mListArticleListInfo.get(position).setIsCheckState("1");
                        } else {
                            mFavoriteIdList.remove(mListArticleListInfo.get(position).favoriteId);
                            mListArticleListInfo.get(position).setIsCheckState("");
                        }
                    }
                });
                initBroadCast(list.rlNewsPlay, list.landLayoutVideo, list.ivNewsPlay, position, 0);
                break;
            case TYPE_ITEM5://歪段子
                // Satin rows show the synopsis as their body text. The like and dislike bar and
                // the thick divider are hidden, and the thin divider is shown.
                satin.item_satin_content.setText(mListArticleListInfo.get(position).synopsis);
                satin.llZanAndCaiView.setVisibility(View.GONE);
                satin.tvDivLineCrude.setVisibility(View.GONE);
                satin.tvDivLineThin.setVisibility(View.VISIBLE);

                // Edit-mode preference check, as in the other rows.
                if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "isdeleteitem", "").toString()) && SPreferencesmyy.getData(mContext, "isdeleteitem", "").equals("1")) {
                    satin.cbisdelete.setVisibility(View.VISIBLE);
                } else {
                    satin.cbisdelete.setChecked(false);
                    satin.cbisdelete.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).isCheckState) && mListArticleListInfo.get(position).isCheckState.equals("1")) {
                    satin.cbisdelete.setChecked(true);
                } else {
                    satin.cbisdelete.setChecked(false);
                }
                final CheckBox mBoxSatin = satin.cbisdelete;
                satin.cbisdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBoxSatin.isChecked()) {
                            mFavoriteIdList.add(mListArticleListInfo.get(position).favoriteId);
                            mFavoriteIdRecordList.add(position);
                            mListArticleListInfo.get(position).setIsCheckState("1");
                        } else {
                            mFavoriteIdList.remove(mListArticleListInfo.get(position).favoriteId);
                            mListArticleListInfo.get(position).setIsCheckState("");
                        }
                    }
                });

                // Satin rows skip JumpEvent, so opening one neither bumps the view count nor
                // writes the preferences. Their click builds a SatinInfo by copying fields from
                // the item; priseCount goes into praiseCount.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SatinDataClass.SatinInfo satinInfo = new SatinDataClass.SatinInfo();
                        satinInfo.id = mListArticleListInfo.get(position).id;
                        satinInfo.content = mListArticleListInfo.get(position).synopsis;
                        satinInfo.replyCount = mListArticleListInfo.get(position).replyCount;
                        satinInfo.praiseCount = mListArticleListInfo.get(position).priseCount;
                        satinInfo.onlineTime = mListArticleListInfo.get(position).onlineTime;
                        satinInfo.isPraised = mListArticleListInfo.get(position).isPraised;
                        satinInfo.url = mListArticleListInfo.get(position).url;
                        satinInfo.shareUrl = mListArticleListInfo.get(position).shareUrl;
                        satinInfo.detailViewType = mListArticleListInfo.get(position).detailViewType;
                        satinInfo.sourceType = mListArticleListInfo.get(position).sourceType;

                        satinInfo.title = mListArticleListInfo.get(position).title;
                        satinInfo.synopsis = mListArticleListInfo.get(position).synopsis;
                        satinInfo.commentType = mListArticleListInfo.get(position).commentType;

                        Intent intentSatinDetail = new Intent(mContext, SatinDetailActivity.class);//跳转进入歪段子页面
                        // The satin detail screen receives the copied SatinInfo under the key
                        // "SatinInfo" and a fixed "MyCollectionActivity" extra.
                        intentSatinDetail.putExtra("MyCollectionActivity", "MyCollectionActivity");
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("SatinInfo", satinInfo);
                        intentSatinDetail.putExtras(mBundle);
                        mContext.startActivity(intentSatinDetail);
                    }
                });

                break;
            // These rows ignore their item. Each passes the view a fixed string argument and a
            // different int: types 97, 98 and 100 use 1, 2 and 3.
            case TYPE_ITEM97:
                thingsAroundViewHolder.homeThingsAroundView.setAdapter("27033",1);
                break;
            case TYPE_ITEM98:
                thingsAroundViewHolder.homeThingsAroundView.setAdapter("27026",2);
                break;
            case TYPE_ITEM99:
                // The topic row ignores its item and passes a fixed string argument to the view.
                topicViewHolder.viewHomeTopic.setDataTopic("2142");
                break;
            case TYPE_ITEM100:
                thingsAroundViewHolder.homeThingsAroundView.setAdapter("27012",3);
                break;
        }

        // Every value getItemViewType can return has a case in the inflate switch, so convertView
        // is never null here.
        return convertView;
    }

    /**
     * Returns the live list, not a snapshot. Later ticks and unticks show through, and clearing it
     * affects the adapter.
     */
    public ArrayList<String> getIdsList() {
        return this.mFavoriteIdList;
    }

    /**
     * Empties the collected ids and resets isCheckState on each recorded position. It does not
     * request a redraw; the caller must call notifyDataSetChanged for the boxes to appear
     * unticked.
     */
    public void setIdsList() {
        this.mFavoriteIdList.clear();
        if (mFavoriteIdRecordList != null && mFavoriteIdRecordList.size() > 0) {
            for (int i = 0; i < mFavoriteIdRecordList.size(); i++) {
                // Skips recorded positions that are now beyond the end of the list, for example
                // after the list has shrunk.
                if (mFavoriteIdRecordList != null && mFavoriteIdRecordList.size() > i && mFavoriteIdRecordList.get(i) != null && mListArticleListInfo != null && mListArticleListInfo.size() > mFavoriteIdRecordList.get(i)) {
                    mListArticleListInfo.get(mFavoriteIdRecordList.get(i)).setIsCheckState("");
                }
            }
        }
    }

    /**
     * 点击item：点击数+1 -> 跳转进入详情
     *
     * @param position
     */
    private void JumpEvent(int position) {
        // Bumps the in-memory view count so the row shows it on the next bind. For example, "12"
        // becomes "13". A non-numeric count such as "abc" throws, is printed, and is left as it
        // was.
        if (!TextUtils.isEmpty(mListArticleListInfo.get(position).viewCount)) {
            // 浏览量+1
            try {
                mListArticleListInfo.get(position).setViewCount("" + (Integer.parseInt(mListArticleListInfo.get(position).viewCount) + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // A type 80 row with a column list opens that column's news list. Without a list it falls
        // through to the detail path below.
        if (!TextUtils.isEmpty(mListArticleListInfo.get(position).listViewType)
                && mListArticleListInfo.get(position).listViewType.equals("80") && mListColumns != null) {

            int index = -1;
            // The scan has no break, so when several columns share the row's title the last one
            // wins. If none matches, nothing opens.
            for (int i = 0; i < mListColumns.size(); i++) {
                if (mListArticleListInfo.get(position).title.equals(mListColumns.get(i).name)) {
                    index = i;
                }
            }
            if (index != -1) {
                NewsListActivity.start(mContext, mListColumns.get(index), mListColumns.get(index).name);
            }

        } else {
            // Records in preferences that a row was opened and its position, then publishes this
            // same list instance through a static field. The opened screen and its caller can use
            // these to find and update the item.
            SPreferencesmyy.setData(mContext, "ischangereplycount", true);
            SPreferencesmyy.setData(mContext, "listdatatypeindex", position);

            NewListFragement.mListArticleListInfoTemp = mListArticleListInfo;
            // detailViewType 为 3 时进入专题详情
            if (mListArticleListInfo != null && mListArticleListInfo.size() > position && mListArticleListInfo.get(position) != null && !TextUtils.isEmpty(mListArticleListInfo.get(position).detailViewType) && mListArticleListInfo.get(position).detailViewType.equals("3")) {
                // 专题
                Intent intent = new Intent(mContext, NewDetailZhuanTiActivity_AndroidCreate.class);
                // Topic items (detailViewType "3") carry the column id and the whole item,
                // serialized under "newscontent". Items of type "2" also get isHideComment set to
                // true.
                intent.putExtra("columnsId", columnsId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("newscontent", mListArticleListInfo.get(position));

                // type 为 2 时隐藏评论区
                if("2".equals(mListArticleListInfo.get(position).type))
                {
                    bundle.putBoolean("isHideComment",true);
                }

                // mContext is cast to Activity here, so this path needs an Activity-backed
                // adapter. The result comes back tagged with BACKSUCCEED.
                intent.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(intent, BACKSUCCEED);

            } else {
                // Every other item goes to StartActivityUtil with an empty third argument.
                StartActivityUtil.startVideoRelatedActivity(mContext, mListArticleListInfo.get(position), "");
            }
        }

    }

    public void intentToSpecialNewsAct() {

    }


    /**
     * 重置直播状态标签的样式
     *
     * @param direct_seeding_watch_video_status_txt
     */
    private void resetdirectSeedingStatus(TextView direct_seeding_watch_video_status_txt) {
        // Clears both compound drawables and sets the default background and a fixed text colour.
        // Each live bind calls this first so a recycled badge does not keep the icons of an
        // earlier state.
        direct_seeding_watch_video_status_txt.setBackgroundResource(R.drawable.shape_direct_seeding_bg);
        direct_seeding_watch_video_status_txt.setTextColor(Color.parseColor("#b3b3b3"));
        direct_seeding_watch_video_status_txt.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 根据当前直播状态设置标签样式
     *
     * @param textView
     * @param status
     */
    private void setdirectSeedingStatus(TextView textView, String status) {
        // Styles a live-stream badge for status "0", "1" or "2". A null or any other status
        // changes nothing and leaves the reset style. Each state loads its own watch icon (left)
        // and status icon (right), background and text colour.
        if (status != null) {
            if ("0".equals(status)) {
                // 预告中
                Drawable status_image_drawable;
                // On API 21 and later the theme-aware getDrawable(id, theme) is used with a null
                // theme; older releases fall back to the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    status_image_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_trailer, null);
                } else {
                    status_image_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_trailer);
                }
                Drawable watch_drawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    watch_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_play_trailer, null);
                } else {
                    watch_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_play_trailer);
                }
                // setCompoundDrawables draws each drawable within its own bounds, unlike the
                // WithIntrinsicBounds variant. Without these calls the bounds stay empty and the
                // icons are not drawn.
                status_image_drawable.setBounds(0, 0, status_image_drawable.getMinimumWidth(), status_image_drawable.getMinimumHeight());
                watch_drawable.setBounds(0, 0, watch_drawable.getMinimumWidth(), watch_drawable.getMinimumHeight());
                // 设置图片位置
                textView.setCompoundDrawables(watch_drawable, null, status_image_drawable, null);
                // The padding value passed below is in pixels, not dp, so the gap between icon and
                // text varies with screen density.
                textView.setBackgroundResource(R.drawable.shape_direct_seeding_press_video);
                textView.setCompoundDrawablePadding(12);
                textView.setTextColor(Color.parseColor("#01c1f1"));
            } else if ("1".equals(status)) {
                // 直播中
                Drawable status_image_drawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    status_image_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_now, null);
                } else {
                    status_image_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_now);
                }

                Drawable watch_drawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    watch_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_play_now, null);
                } else {
                    watch_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_play_now);
                }
                // 这一步必须要做,否则不会显示.
                status_image_drawable.setBounds(0, 0, status_image_drawable.getMinimumWidth(), status_image_drawable.getMinimumHeight());
                watch_drawable.setBounds(0, 0, watch_drawable.getMinimumWidth(), watch_drawable.getMinimumHeight());
                // 设置图片位置
                textView.setCompoundDrawables(watch_drawable, null, status_image_drawable, null);
                textView.setBackgroundResource(R.drawable.shape_direct_seeding_press_video);
                textView.setCompoundDrawablePadding(12);
                textView.setTextColor(Color.parseColor("#d70908"));

            } else if ("2".equals(status)) {
                // 回顾
                Drawable status_image_drawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    status_image_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_lookback, null);
                } else {
                    status_image_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_lookback);
                }

                Drawable watch_drawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    watch_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_play_lookback, null);
                } else {
                    watch_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_play_lookback);
                }
                status_image_drawable.setBounds(0, 0, status_image_drawable.getMinimumWidth(), status_image_drawable.getMinimumHeight());
                watch_drawable.setBounds(0, 0, watch_drawable.getMinimumWidth(), watch_drawable.getMinimumHeight());
                // 设置图片位置
                textView.setCompoundDrawables(watch_drawable, null, status_image_drawable, null);
                textView.setBackgroundResource(R.drawable.shape_direct_seeding_press_video);
                textView.setCompoundDrawablePadding(12);
                textView.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * 长视频
     *
     * @param textView
     * @param status
     */
    private void setdirectSeedingStatusVideo(TextView textView, String status) {
        // Same structure as setdirectSeedingStatus, but it loads the long-video icon set.
        // Background, padding and text colours for each status match the live-stream version, and
        // unknown or null statuses change nothing.
        if (status != null) {
            if ("0".equals(status)) {
                // 预告中
                Drawable status_image_drawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    status_image_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_trailer, null);
                } else {
                    status_image_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_trailer);
                }
                Drawable watch_drawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    watch_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_play_trailer, null);
                } else {
                    watch_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_play_trailer);
                }
                // Sets the bounds here too; without them setCompoundDrawables shows nothing.
                status_image_drawable.setBounds(0, 0, status_image_drawable.getMinimumWidth(), status_image_drawable.getMinimumHeight());
                watch_drawable.setBounds(0, 0, watch_drawable.getMinimumWidth(), watch_drawable.getMinimumHeight());
                // 设置图片位置
                textView.setCompoundDrawables(watch_drawable, null, status_image_drawable, null);
                textView.setBackgroundResource(R.drawable.shape_direct_seeding_press_video);
                textView.setCompoundDrawablePadding(12);
                textView.setTextColor(Color.parseColor("#01c1f1"));
            } else if ("1".equals(status)) {
                // 直播中
                Drawable status_image_drawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    status_image_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_now, null);
                } else {
                    status_image_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_now);
                }

                Drawable watch_drawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    watch_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_play_now, null);
                } else {
                    watch_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_play_now);
                }
                // 这一步必须要做,否则不会显示.
                status_image_drawable.setBounds(0, 0, status_image_drawable.getMinimumWidth(), status_image_drawable.getMinimumHeight());
                watch_drawable.setBounds(0, 0, watch_drawable.getMinimumWidth(), watch_drawable.getMinimumHeight());
                // 设置图片位置
                textView.setCompoundDrawables(watch_drawable, null, status_image_drawable, null);
                textView.setBackgroundResource(R.drawable.shape_direct_seeding_press_video);
                textView.setCompoundDrawablePadding(12);
                textView.setTextColor(Color.parseColor("#d70908"));

            } else if ("2".equals(status)) {
                // 回顾
                Drawable status_image_drawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    status_image_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_lookback, null);
                } else {
                    status_image_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_lookback);
                }

                Drawable watch_drawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    watch_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_play_lookback, null);
                } else {
                    watch_drawable = mContext.getResources().getDrawable(R.drawable.icon_direct_seeding_video_play_lookback);
                }
                status_image_drawable.setBounds(0, 0, status_image_drawable.getMinimumWidth(), status_image_drawable.getMinimumHeight());
                watch_drawable.setBounds(0, 0, watch_drawable.getMinimumWidth(), watch_drawable.getMinimumHeight());
                // 设置图片位置
                textView.setCompoundDrawables(watch_drawable, null, status_image_drawable, null);
                textView.setBackgroundResource(R.drawable.shape_direct_seeding_press_video);
                textView.setCompoundDrawablePadding(12);
                textView.setTextColor(Color.parseColor("#999999"));
            }
        }
    }


    /**
     * A new builder replaces this one every time a different row starts playing. Only the most
     * recent is kept.
     */
    private GSYVideoOptionBuilder audioBuilder;
    /**
     * Index of the row whose audio was last started, or -1 when none. initAudio reads it to choose
     * between toggling and starting fresh; initNotifyItemChanged sets it back to -1.
     */
    public int oldPosition = -1;

    /**
     * Shows the play area only for an in-range item with an audio URL, and hides it otherwise. The
     * click listener always passes 0 to initAudio, whatever type was given here. audioIsPlay then
     * draws the icon from the item's isPlaying flag.
     */
    private void initBroadCast(RelativeLayout relativeLayout, LandLayoutVideo landLayoutVideo, ImageView initAudio_img, int position, int type) {
        if (mListArticleListInfo != null && mListArticleListInfo.size() > position && position >= 0 && !TextUtils.isEmpty(mListArticleListInfo.get(position).getAudioUrl())) {
            relativeLayout.setVisibility(View.VISIBLE);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initAudio(mListArticleListInfo.get(position).getAudioUrl(), landLayoutVideo, initAudio_img, position, 0);
                }
            });
            audioIsPlay(initAudio_img, position, type);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
    }


    /**
     * A second click on the row that is already playing flips that item's isPlaying between 1 and
     * 0 and pauses or resumes the same player. A click on any other row releases all players and
     * starts that row from scratch.
     */
    private void initAudio(String url, LandLayoutVideo landLayoutVideo, ImageView ivNewsPlay, int position, int type) {
        if (oldPosition == position) {
            //主动暂停播放
            if (mListArticleListInfo.get(position).isPlaying == 1) {
                mListArticleListInfo.get(position).isPlaying = 0;
            } else if (mListArticleListInfo.get(position).isPlaying == 0) {
                mListArticleListInfo.get(position).isPlaying = 1;
            }

            // After the flip, any value other than 1 counts as paused and shows the play icon.
            if (mListArticleListInfo.get(position).isPlaying != 1) {
                landLayoutVideo.onVideoPause();
                if (type == 0) {
                    ivNewsPlay.setBackgroundResource(R.drawable.icon_news_list_play);
                }
            } else {
                landLayoutVideo.onVideoResume(true);
                if (type == 0) {
                    ivNewsPlay.setBackgroundResource(R.drawable.icon_news_list_pause);
                }
            }
        } else {
            // Releasing every player first keeps only one audio stream alive. The previous row is
            // then reset so its icon goes back to play.
            GSYVideoManager.releaseAllVideos();
            if (oldPosition != -1) {
                initNotifyItemChanged(oldPosition);
            }
            oldPosition = position;
            // Worked example: oldPosition 3 and a click on row 5. Row 3 is reset through
            // initNotifyItemChanged, oldPosition becomes 5, and this loop leaves isPlaying 1 only
            // on index 5.
            for (int i = 0; i < mListArticleListInfo.size(); i++) {
                if (position != i) {
                    mListArticleListInfo.get(i).isPlaying = 0;
                } else {
                    mListArticleListInfo.get(i).isPlaying = 1;
                }
            }
            // The player is configured on the row's LandLayoutVideo before start is requested
            // below.
            initPlayer(url, landLayoutVideo, ivNewsPlay, position, type);
            if (mListArticleListInfo.get(position).isPlaying == 1) {
                if (type == 0)
                    ivNewsPlay.setBackgroundResource(R.drawable.icon_news_list_pause);
                landLayoutVideo.startAfterPrepared();
            } else {
                if (type == 0)
                    ivNewsPlay.setBackgroundResource(R.drawable.icon_news_list_play);
            }
        }
    }

    /**
     * Configures the shared player for one row. The play tag appends the position to the URL, for
     * example "a.mp3" at row 4 gives "a.mp34", which keeps the same URL on two rows apart. The
     * callbacks only change the icon when what is 0.
     */
    private void initPlayer(String url, LandLayoutVideo landLayoutVideo, final ImageView ivNewsPlay, final int position, final int what) {
        audioBuilder = new GSYVideoOptionBuilder();
        audioBuilder.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setPlayTag(url + position)
                .setPlayPosition(position)
                .setVideoAllCallBack(new VideoAllCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {

                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Preparation done: the pause icon shows that audio is running.
                        if (what == 0)
                            ivNewsPlay.setBackgroundResource(R.drawable.icon_news_list_pause);
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        if (what == 0)
                            ivNewsPlay.setBackgroundResource(R.drawable.icon_news_list_pause);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        // Failing to start or an explicit stop shows the play icon again.
                        if (what == 0)
                            ivNewsPlay.setBackgroundResource(R.drawable.icon_news_list_play);
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        if (what == 0)
                            ivNewsPlay.setBackgroundResource(R.drawable.icon_news_list_play);
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        if (what == 0)
                            ivNewsPlay.setBackgroundResource(R.drawable.icon_news_list_pause);
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onClickSeekbar(String url, Object... objects) {

                    }

                    @Override
                    public void onClickSeekbarFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        if (what == 0)
                            ivNewsPlay.setBackgroundResource(R.drawable.icon_news_list_play);
                        // On completion the row is reset through initNotifyItemChanged, which also
                        // clears oldPosition. The next click on this row therefore starts a fresh
                        // player instead of toggling.
                        initNotifyItemChanged(position);

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {

                    }

                    @Override
                    public void onEnterSmallWidget(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekVolume(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekPosition(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekLight(String url, Object... objects) {

                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        // A playback error shows the play icon, but does not clear isPlaying or
                        // oldPosition.
                        if (what == 0)
                            ivNewsPlay.setBackgroundResource(R.drawable.icon_news_list_play);
                    }

                    @Override
                    public void onClickStartThumb(String url, Object... objects) {

                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        if (what == 0)
                            ivNewsPlay.setBackgroundResource(R.drawable.icon_news_list_play);
                    }

                    @Override
                    public void onClickBlankFullscreen(String url, Object... objects) {

                    }
                }).build(landLayoutVideo);
    }

    /**
     * Draws pause for an in-range item whose isPlaying is 1 and play otherwise, including
     * out-of-range positions. The icon changes only when type is 0.
     */
    private void audioIsPlay(ImageView ivNewsPlay, int position, int type) {
        if (mListArticleListInfo != null && mListArticleListInfo.size() > position && position >= 0 && mListArticleListInfo.get(position).isPlaying == 1) {
            if (type == 0)
                ivNewsPlay.setBackgroundResource(R.drawable.icon_news_list_pause);
        } else {
            if (type == 0)
                ivNewsPlay.setBackgroundResource(R.drawable.icon_news_list_play);
        }
    }

    /**
     * oldPosition is cleared every time, but the list is repainted only when this row was still
     * marked as playing. Positions outside the list are skipped.
     */
    private void initNotifyItemChanged(int position) {
        oldPosition = -1;
        if (mListArticleListInfo != null && mListArticleListInfo.size() > position && position >= 0 && mListArticleListInfo.get(position) != null && mListArticleListInfo.get(position).isPlaying == 1) {
            mListArticleListInfo.get(position).isPlaying = 0;
            // notifyDataSetChanged rebinds the visible rows, and each rebind redraws its icon from
            // isPlaying through audioIsPlay.
            notifyDataSetChanged();
        }
    }

    /**
     * Clears every isPlaying flag and redraws; an empty list is left alone. oldPosition and the
     * player are not touched, so clicking the last-started row again takes the toggle path in
     * initAudio.
     */
    public void resetBroadCastStatu() {
        if (mListArticleListInfo != null && mListArticleListInfo.size() > 0) {
            for (int i = 0; i < mListArticleListInfo.size(); i++) {
                if (mListArticleListInfo.get(i).isPlaying == 1) {
                    mListArticleListInfo.get(i).isPlaying = 0;
                }
            }
            notifyDataSetChanged();
        }
    }


    private void controlTextSize(TextView textView) {
        if (Configs.TEXT_SIZE == 16) {
            textView.setTextSize(16);
        } else if (Configs.TEXT_SIZE == 32) {
            textView.setTextSize(32);
        } else if (Configs.TEXT_SIZE == 12) {
            textView.setTextSize(12);
        }
    }

    /**
     * Holder for type 0 rows, tagged on the row view. ivNewsPlay, rlNewsPlay and landLayoutVideo
     * feed initBroadCast, and the direct-seeding views carry the live badge.
     */
    public static class ViewHolderNo {
        public CheckBox cbisdelete;
        LinearLayout llViewCount;
        LinearLayout llCommentViews;
        TextView tvnoviewCount;
        TextView tvnopicturetitle;
        TextView tvnopicturereplyCount;
        TextView tvnopictureonlineDate;
        TextView tvinfoLabel;
        TextView tvinfosource;
        LinearLayout nopicture;
        LinearLayout llonepictureview;

        ImageView ivNewsPlay;
        RelativeLayout rlNewsPlay;
        LandLayoutVideo landLayoutVideo;

        LinearLayout llDirectSeedingView;//直播专用显示布局
        TextView tvDirectSeedingStatus;
        TextView tvdirectSeedingMsg;
    }

    /**
     * Holder for type 1 rows. ivonpictureimages is the 4:3 thumbnail sized in getView; the audio
     * and live fields work as in ViewHolderNo.
     */
    public static class ViewHolderOne {
        public CheckBox cbisdelete;
        LinearLayout llViewCount;
        LinearLayout llCommentViews;
        TextView tvoneviewCount;
        TextView tvonpicturetitle;
        TextView tvonpicturereplyCount;
        TextView tvonpictureonlineDate;
        ImageView ivonpictureimages;
        TextView tvinfoLabel;
        TextView tvinfosource;
        LinearLayout onepicture;
        LinearLayout llonepictureview;

        ImageView ivNewsPlay;
        RelativeLayout rlNewsPlay;
        LandLayoutVideo landLayoutVideo;

        LinearLayout llDirectSeedingView;//直播专用显示布局
        TextView tvDirectSeedingStatus;
        TextView tvdirectSeedingMsg;
    }

    /**
     * Holder for type 2 rows. multpicture and img_num form the image-count badge, and
     * news_more_play is the overlay for contextType "5".
     */
    public static class ViewHolderBig {
        public CheckBox cbisdelete;
        LinearLayout llCommentViews;
        TextView tvbigcomment;
        TextView tvbigtime;
        TextView tvbigtitle;
        TextView tvbigviewCount;
        ImageView ivbigpicture;
        TextView tvinfoLabel;
        LinearLayout bigpicture;
        TextView tvinfosource;
        LinearLayout llonepictureview;
        ImageView multpicture;
        TextView img_num;
        ImageView news_more_play;

        ImageView ivNewsPlay;
        RelativeLayout rlNewsPlay;
        LandLayoutVideo landLayoutVideo;

        LinearLayout llDirectSeedingView;//直播专用显示布局
        TextView tvDirectSeedingStatus;
        TextView tvdirectSeedingMsg;
    }

    /**
     * Holder for type 3 rows, also used for collection items whose sourceType is neither "1" nor
     * "5". It has three 4:3 image slots filled from left to right.
     */
    public static class ViewHolderthree {
        public CheckBox cbisdelete;
        LinearLayout llViewCount;
        LinearLayout llCommentViews;
        ImageView tvthreepictureone;
        ImageView tvthreepicturetwo;
        ImageView tvthreepicturethree;
        TextView tvthreepicturetitle;
        TextView tvthreepicturereplyCount;
        TextView tvthreepictureonlineDate;
        TextView tvinfoLabel;
        TextView tvinfosource;
        LinearLayout llonepictureview;
        LinearLayout threepicture;
        TextView tvthreeviewCount;

        ImageView ivNewsPlay;
        RelativeLayout rlNewsPlay;
        LandLayoutVideo landLayoutVideo;

        LinearLayout llDirectSeedingView;//直播专用显示布局
        TextView tvDirectSeedingStatus;
        TextView tvdirectSeedingMsg;
    }

    /**
     * Holder for type 5 satin rows. getView sets only the content text, the checkbox, the like and
     * dislike bar and the two dividers; the count and icon fields are not set here.
     */
    public static class ViewHolderSatin {
        public CheckBox cbisdelete;
        TextView item_satin_content;
        LinearLayout llZanAndCaiView;
        ImageView item_satin_zan;
        TextView item_satin_zan_count;
        ImageView item_satin_cai;
        TextView item_satin_cai_count;
        ImageView item_satin_comment;
        TextView item_satin_comment_count;
        TextView tvDivLineCrude;
        TextView tvDivLineThin;
    }

    /**
     * Holder for type 4 rows, used for the special template and for unchanged listViewType "4"
     * items.
     */
    public static class ViewHolderBigList {
        public CheckBox cbisdelete;
        LinearLayout llCommentViews;
        TextView tvbigcomment;
        TextView tvbigtime;
        TextView tvbigtitle;
        ImageView ivbigpicture;
        TextView tvinfoLabel;
        LinearLayout bigpicture;
        TextView tvinfosource;
        LinearLayout llonepictureview;
        ImageView multpicture;
        LinearLayout llCommentViewsRight;
        TextView tvbigviewCount;
        LinearLayout llViewCount;
        TextView img_num;
        ImageView news_more_play;

        ImageView ivNewsPlay;
        RelativeLayout rlNewsPlay;
        LandLayoutVideo landLayoutVideo;

        LinearLayout llDirectSeedingView;//直播专用显示布局
        TextView tvDirectSeedingStatus;
        TextView tvdirectSeedingMsg;
    }

    /**
     * Inner, non-static holder for type 20 rows. Its private field is still reachable from the
     * enclosing adapter under Java's nesting rules.
     */
    class FamousIndexShow {

        private RecommendHomeView rhvRecommendHome;
    }

    //专栏类型
    public static class ViewHolderColumn {
        /**
         * Shows the column title. The same title is what JumpEvent matches against mListColumns.
         */
        TextView tv_name;

    }



    /**
     * Shared by types 97, 98 and 100. The view is given a different argument pair for each type
     * when bound.
     */
    public static class ThingsAroundViewHolder {
        HomeThingsAroundView homeThingsAroundView;
    }


    /**
     * Holder for the type 99 topic row, bound with a fixed string argument.
     */
    public static class TopicViewHolder {
        HomeTopicView viewHomeTopic;
    }
}
