/*
 * Feeds a ListView of topics, picking one of four row layouts for each item from its listViewType
 * string. Each row gets the topic name, a tag icon, two counts, an expiry marker and up to three
 * pictures loaded through GlideImageLoader. Rows are recycled through view holders kept in each
 * view's tag, so getItemViewType must stay within 0..3 to match getViewTypeCount. A click either
 * opens TopicDetailsActivity, or in choose mode returns the tapped topic as the hosting Activity's
 * result and finishes that Activity, so the context must then be an Activity.
 */
package com.teltavia.qijiang.find.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.TopicDetailsActivity;
import com.teltavia.qijiang.find.dataclass.MomentsTopicDataClass;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.ScreenUtils;

import java.util.ArrayList;

/**
 * Description: 话题列表适配器
 */
public class TopicListAdapter extends BaseAdapter {
    /**
     * The caller's list object itself, read by getCount, getItem, getView and the click handler; a
     * null list makes getCount throw.
     */
    private ArrayList<MomentsTopicDataClass.MomentsTopicDataListInfo> mTopicListInfo;
    private Context mContext;
    private String mFindType;
    private int screenWidth;
    /**
     * Row type codes shared by getItemViewType and both switches in getView; each must stay below
     * the value returned by getViewTypeCount.
     */
    private final int TYPE_ITEM0 = 0;
    private final int TYPE_ITEM1 = 1;
    private final int TYPE_ITEM2 = 2;
    private final int TYPE_ITEM3 = 3;

    //标识点击列表的话题是"点击浏览"(为0)还是"使用话题"(为1)
    private int isInsertTopic=0;
    private String mOnlyChooseTopic = "";

    /**
     * isInsertTopic 0 means browse and 1 means choose; any other value makes a row click do
     * nothing. findType is passed unchanged to the details screen as "find_type".
     */
    public TopicListAdapter(Context context, int isInsertTopic, ArrayList<MomentsTopicDataClass.MomentsTopicDataListInfo> incomingTopicListInfo, String findType) {
        this.mContext = context;
        this.mTopicListInfo = incomingTopicListInfo;
        this.isInsertTopic = isInsertTopic;
        this.mFindType = findType;
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public int getCount() {
        return mTopicListInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mTopicListInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids describe places in the list, not particular
        // topics.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Any failure while reading listViewType falls back to row type 0. That covers a null
        // item, a null string and non-numeric text. For example "2" gives TYPE_ITEM2, while "abc"
        // and "7" both give TYPE_ITEM0, the last because no case matches and type keeps its
        // initial 0.
        int type = 0;
        int listViewType;
        try {
            listViewType = Integer.parseInt(mTopicListInfo.get(position).listViewType);
        } catch (Exception e) {
            listViewType = 0;
            e.printStackTrace();
        }
        switch (listViewType) {
            case 0:
                type = TYPE_ITEM0;
                break;
            case 1:
                type = TYPE_ITEM1;
                break;
            case 2:
                type = TYPE_ITEM2;
                break;
            case 3:
                type = TYPE_ITEM3;
                break;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per type, so this count must cover every value
        // getItemViewType can return.
        return 4;
    }

    /**
     * 按 listViewType 选择列表项布局并填充数据；
     * isExpire字段为"1"时显示过期图标
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type is worked out once so that creating or reusing the holder and binding the data
        // take the same branch; a recycled convertView comes from the same type's pool, so the
        // getTag casts below match.
        int type = getItemViewType(position);
        ViewHolderOne viewHolderOne = null;
        ViewHolderBig viewHolderBig = null;
        ViewHolderthree viewHolderthree = null;
        ViewHolderNo viewHolderNo = null;
        if (convertView == null) {
            switch (type) {
                case 0:
                    viewHolderNo = new ViewHolderNo();
                    // Inflating with a null parent ignores the layout_* attributes of the row's
                    // root view, which is why InflateParams is suppressed on this method.
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.item_nopic_topiclist, null);
                    BaseActivity.initComponents(mContext, convertView, viewHolderNo);
                    // Keeping the holder as the tag lets a recycled row skip both inflation and
                    // view lookup on later binds.
                    convertView.setTag(viewHolderNo);
                    break;
                case 1:
                    viewHolderOne = new ViewHolderOne();
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.item_onepic_topiclist, null);
                    BaseActivity.initComponents(mContext, convertView, viewHolderOne);
                    convertView.setTag(viewHolderOne);
                    break;
                case 2:
                    viewHolderBig = new ViewHolderBig();
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.item_bigpic_topiclist, null);
                    BaseActivity.initComponents(mContext, convertView, viewHolderBig);
                    convertView.setTag(viewHolderBig);
                    break;
                case 3:
                    viewHolderthree = new ViewHolderthree();
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.item_threepic_topiclist, null);
                    BaseActivity.initComponents(mContext, convertView, viewHolderthree);
                    convertView.setTag(viewHolderthree);
                    break;
            }

        } else {
            switch (type) {
                case 0:
                    viewHolderNo = (ViewHolderNo) convertView.getTag();
                    break;
                case 1:
                    viewHolderOne = (ViewHolderOne) convertView.getTag();
                    break;
                case 2:
                    viewHolderBig = (ViewHolderBig) convertView.getTag();
                    break;
                case 3:
                    viewHolderthree = (ViewHolderthree) convertView.getTag();
                    break;
            }
        }

        // A fresh options object is built on each call and used only for the content pictures:
        // fitCenter scaling, with icon_default16x9 shown on load error. The tag icon is loaded
        // without it.
        RequestOptions options = new RequestOptions();
        options.fitCenter();
        options.error(R.drawable.icon_default16x9);
        switch (type) {
            case 0:
                // ControlName gathers the four views every holder has, so setTopItemData can bind
                // the shared fields whatever the row type.
                ControlName name0 = new ControlName();
                name0.tvTopicName = viewHolderNo.tvTopicName;
                name0.ivTopicTag = viewHolderNo.ivTopicTag;
                name0.tvTopicMomentsInfoCount = viewHolderNo.tvTopicMomentsInfoCount;
                name0.tvTopicImgCount = viewHolderNo.tvTopicImgCount;
                setTopItemData(mTopicListInfo.get(position), name0);
                // The listener is set again on every bind so the captured position matches the
                // row's current item after recycling.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToTopicDetail(position);
                    }
                });
                // The marker shows only when isExpire is exactly "1". It is set to GONE in every
                // other case so a recycled row does not keep the last item's marker.
                if (!TextUtils.isEmpty(mTopicListInfo.get(position).isExpire) && mTopicListInfo.get(position).isExpire.equals("1")) {
                    viewHolderNo.ivTopicExpire.setVisibility(View.VISIBLE);
                } else {
                    viewHolderNo.ivTopicExpire.setVisibility(View.GONE);
                }
                break;
            case 1:
                ControlName name1 = new ControlName();
                name1.tvTopicName = viewHolderOne.tvTopicName;
                name1.ivTopicTag = viewHolderOne.ivTopicTag;
                name1.tvTopicMomentsInfoCount = viewHolderOne.tvTopicMomentsInfoCount;
                name1.tvTopicImgCount = viewHolderOne.tvTopicImgCount;
                setTopItemData(mTopicListInfo.get(position), name1);
                // listImgUrl is a comma-separated list of which only the first URL is shown. When
                // there is none, an empty string is still passed, so each bind issues a load for
                // this view.
                String[] strings1 = getImageArray(mTopicListInfo.get(position).listImgUrl);
                if (strings1 != null && strings1.length > 0) {
                    GlideImageLoader.getInstance().loadImage(strings1[0], viewHolderOne.ivonpictureimages, options);
                } else {
                    GlideImageLoader.getInstance().loadImage("", viewHolderOne.ivonpictureimages, options);
                }
                if (!TextUtils.isEmpty(mTopicListInfo.get(position).isExpire) && mTopicListInfo.get(position).isExpire.equals("1")) {
                    viewHolderOne.ivTopicExpire.setVisibility(View.VISIBLE);
                } else {
                    viewHolderOne.ivTopicExpire.setVisibility(View.GONE);
                }

                // Unlike the other types, type 1 loads imgUrlMin into the tag view here whatever
                // lableName holds, after setTopItemData may already have loaded it or hidden the
                // view.
                GlideImageLoader.getInstance().loadImage(mTopicListInfo.get(position).imgUrlMin, name1.ivTopicTag);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToTopicDetail(position);
                    }
                });
                break;
            case 2:
                ControlName name2 = new ControlName();
                name2.tvTopicName = viewHolderBig.tvTopicName;
                name2.ivTopicTag = viewHolderBig.ivTopicTag;
                name2.tvTopicMomentsInfoCount = viewHolderBig.tvTopicMomentsInfoCount;
                name2.tvTopicImgCount = viewHolderBig.tvTopicImgCount;
                setTopItemData(mTopicListInfo.get(position), name2);
                // The big-picture row likewise uses only the first URL and falls back to an empty
                // one.
                String[] strings2 = getImageArray(mTopicListInfo.get(position).listImgUrl);
                if (strings2 != null && strings2.length > 0) {
                    GlideImageLoader.getInstance().loadImage(strings2[0], viewHolderBig.ivbigpicture, options);
                } else {
                    GlideImageLoader.getInstance().loadImage("", viewHolderBig.ivbigpicture, options);
                }
                if (!TextUtils.isEmpty(mTopicListInfo.get(position).isExpire) && mTopicListInfo.get(position).isExpire.equals("1")) {
                    viewHolderBig.ivTopicExpire.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.ivTopicExpire.setVisibility(View.GONE);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToTopicDetail(position);
                    }
                });
                break;
            case 3:
                ControlName name3 = new ControlName();
                name3.tvTopicName = viewHolderthree.tvTopicName;
                name3.ivTopicTag = viewHolderthree.ivTopicTag;
                name3.tvTopicMomentsInfoCount = viewHolderthree.tvTopicMomentsInfoCount;
                name3.tvTopicImgCount = viewHolderthree.tvTopicImgCount;
                setTopItemData(mTopicListInfo.get(position), name3);
                String[] strings3 = getImageArray(mTopicListInfo.get(position).listImgUrl);
                if (!TextUtils.isEmpty(mTopicListInfo.get(position).isExpire) && mTopicListInfo.get(position).isExpire.equals("1")) {
                    viewHolderthree.ivTopicExpire.setVisibility(View.VISIBLE);
                } else {
                    viewHolderthree.ivTopicExpire.setVisibility(View.GONE);
                }
                // All three slots are always given a load. For "a,b" the slots get "a", "b" and
                // "". For "a,b,c,d" the slots get "a", "b" and "c", and "d" is ignored.
                if (strings3 != null && strings3.length > 0) {
                    if (strings3.length > 2) {
                        GlideImageLoader.getInstance().loadImage(strings3[0], viewHolderthree.tvthreepictureone, options);
                        GlideImageLoader.getInstance().loadImage(strings3[1], viewHolderthree.tvthreepicturetwo, options);
                        GlideImageLoader.getInstance().loadImage(strings3[2], viewHolderthree.tvthreepicturethree, options);
                    } else if (strings3.length > 1) {
                        GlideImageLoader.getInstance().loadImage(strings3[0], viewHolderthree.tvthreepictureone, options);
                        GlideImageLoader.getInstance().loadImage(strings3[1], viewHolderthree.tvthreepicturetwo, options);
                        GlideImageLoader.getInstance().loadImage("", viewHolderthree.tvthreepicturethree, options);
                    } else {
                        GlideImageLoader.getInstance().loadImage(strings3[0], viewHolderthree.tvthreepictureone, options);
                        GlideImageLoader.getInstance().loadImage("", viewHolderthree.tvthreepicturetwo, options);
                        GlideImageLoader.getInstance().loadImage("", viewHolderthree.tvthreepicturethree, options);
                    }
                } else {
                    GlideImageLoader.getInstance().loadImage("", viewHolderthree.tvthreepictureone, options);
                    GlideImageLoader.getInstance().loadImage("", viewHolderthree.tvthreepicturetwo, options);
                    GlideImageLoader.getInstance().loadImage("", viewHolderthree.tvthreepicturethree, options);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToTopicDetail(position);
                    }
                });
                break;
        }

        return convertView;
    }

    /**
     * Handles a null item or null holder views. Empty text fields are set to "" rather than
     * skipped, so a reused row never shows the previous topic's text. The tag view is shown and
     * given imgUrlMin only when lableName is non-empty, and hidden otherwise.
     */
    private void setTopItemData(MomentsTopicDataClass.MomentsTopicDataListInfo infoData, ControlName conClass) {
        if (infoData != null) {
            if (conClass != null) {
                if (conClass.tvTopicName != null) {
                    if (!TextUtils.isEmpty(infoData.name)) {
                        conClass.tvTopicName.setText(infoData.name);
                    } else {
                        conClass.tvTopicName.setText("");
                    }
                }
                if (conClass.ivTopicTag != null) {
                    if (!TextUtils.isEmpty(infoData.lableName)) {
                        conClass.ivTopicTag.setVisibility(View.VISIBLE);
                        GlideImageLoader.getInstance().loadImage(infoData.imgUrlMin, conClass.ivTopicTag);
                    } else {
                        conClass.ivTopicTag.setVisibility(View.GONE);
                    }
                }
                if (conClass.tvTopicMomentsInfoCount != null) {
                    if (!TextUtils.isEmpty(infoData.momentsInfoCount)) {
                        conClass.tvTopicMomentsInfoCount.setText(infoData.momentsInfoCount);
                    } else {
                        conClass.tvTopicMomentsInfoCount.setText("");
                    }
                }
                if (conClass.tvTopicImgCount != null) {
                    if (!TextUtils.isEmpty(infoData.imgCount)) {
                        conClass.tvTopicImgCount.setText(infoData.imgCount);
                    } else {
                        conClass.tvTopicImgCount.setText("");
                    }
                }
            }
        } else {
            // With no item, every shared view is cleared and the tag hidden, leaving no stale data
            // in a recycled row.
            if (conClass != null) {
                if (conClass.tvTopicName != null) conClass.tvTopicName.setText("");
                if (conClass.tvTopicMomentsInfoCount != null)
                    conClass.tvTopicMomentsInfoCount.setText("");
                if (conClass.tvTopicImgCount != null) conClass.tvTopicImgCount.setText("");
                if (conClass.ivTopicTag != null) conClass.ivTopicTag.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns null for null or empty input, and callers check both null and length. String.split
     * drops trailing empty pieces: "a,b," gives two entries, "," gives a zero-length array, and
     * "a,,b" keeps an empty middle entry that is passed on as a URL.
     */
    private String[] getImageArray(String imgStr) {
        String[] img = null;
        if (!TextUtils.isEmpty(imgStr)) {
            img = imgStr.split(",");
        }
        return img;
    }

    /**
     * Short-lived bundle of the shared views, built on each bind and handed to setTopItemData.
     */
    private class ControlName {
        TextView tvTopicName, tvTopicMomentsInfoCount, tvTopicImgCount;
        ImageView ivTopicTag;
    }

    /**
     * 点击话题：浏览模式跳转到话题详情界面，使用模式返回所选话题
     */
    private void jumpToTopicDetail(int position) {
        // Browse mode: opens the details screen with the topic id as a string. The toString call
        // means an item whose id is null throws at this point.
        if (isInsertTopic==0){
            Intent clickintent = new Intent(mContext, TopicDetailsActivity.class);
            clickintent.putExtra("topicId", mTopicListInfo.get(position).id.toString());
            clickintent.putExtra("find_type", mFindType);
            mContext.startActivity(clickintent);

        }else if (isInsertTopic==1){
            //判断话题是否过期==>点击事件
            if(mTopicListInfo.get(position)!=null&&!TextUtils.isEmpty(mTopicListInfo.get(position).isExpire)&&mTopicListInfo.get(position).isExpire.equals("0")){
                // Choose mode accepts a topic only when isExpire is exactly "0"; null, empty, "1"
                // or any other text shows the toast instead. The item goes into the result under
                // "gototopicdetail" through putSerializable, and the context is cast to Activity
                // to set RESULT_OK and finish.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("gototopicdetail", mTopicListInfo.get(position));
                intent.putExtras(bundle);
                ((Activity)mContext).setResult(Activity.RESULT_OK, intent);
                //finish activity
                ((Activity)mContext).finish();
            }else{
                // A short on-screen notice shown instead of returning a result for a topic that is
                // not open.
                Toast.makeText(mContext, "该活动已经过期", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Holder for the no-picture layout, with the shared text views, the tag icon and the expiry
     * marker.
     */
    public static class ViewHolderNo {
        TextView tvTopicName, tvTopicMomentsInfoCount, tvTopicImgCount;
        ImageView ivTopicTag, ivTopicExpire;
    }

    /**
     * Holder for the single-picture layout, adding one content image.
     */
    public static class ViewHolderOne {
        TextView tvTopicName, tvTopicMomentsInfoCount, tvTopicImgCount;
        ImageView ivTopicTag, ivonpictureimages, ivTopicExpire;
    }

    /**
     * Holder for the big-picture layout, whose one content image is filled the same way as the
     * single-picture row.
     */
    public static class ViewHolderBig {
        TextView tvTopicName, tvTopicMomentsInfoCount, tvTopicImgCount;
        ImageView ivTopicTag, ivbigpicture, ivTopicExpire;
    }

    /**
     * Holder for the three-picture layout; despite their tv prefix, the three picture fields are
     * ImageViews filled in order from the URL list.
     */
    public static class ViewHolderthree {
        TextView tvTopicName, tvTopicMomentsInfoCount, tvTopicImgCount;
        ImageView ivTopicTag, tvthreepictureone, tvthreepicturetwo, tvthreepicturethree, ivTopicExpire;
    }
}
