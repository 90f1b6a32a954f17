/*
 * Turns topic entries into tiles. An entry flagged isLastTopic becomes a fixed "#更多活动#" tile that
 * opens TopicListActivity; any other entry shows its icon, name and imgUrlMin tag image and opens
 * TopicDetailActivity with the entry serialized under "gototopicdetail". Both screens receive
 * mFindType under "find_type", so the type given to the constructor carries through to whichever
 * screen a tile opens.
 */
package com.teltavia.qijiang.find.adapter;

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

import com.bumptech.glide.request.RequestOptions;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.find.controller.activity.TopicDetailActivity;
import com.teltavia.qijiang.find.controller.activity.TopicListActivity;
import com.teltavia.qijiang.find.dataclass.MomentsTopicDataClass;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;

import java.util.ArrayList;

public class FindTitleAdapter extends BaseAdapter{

    private Context mContext;
    private ArrayList<MomentsTopicDataClass.MomentsTopicDataListInfo> mFindTitleInfo;

    private String mFindType;

    public FindTitleAdapter(Context mContext, ArrayList<MomentsTopicDataClass.MomentsTopicDataListInfo> mFindTitleInfo, String mFindType) {
        this.mContext = mContext;
        this.mFindTitleInfo = mFindTitleInfo;
        this.mFindType = mFindType;
    }

    @Override
    public int getCount() {
        // Reads the list by reference on each call, so it must be a non-null list.
        return mFindTitleInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mFindTitleInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View mView;
        ViewHolderNo mViewHolder;
        if (convertView == null){
            mViewHolder = new ViewHolderNo();
            mView = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_topic, null);
            mView.setTag(mViewHolder);
            // The holder's fields get no other assignment in this adapter, so
            // BaseActivity.initComponents, given the view and the holder, is what must fill them
            // before they are read below.
            BaseActivity.initComponents(mContext, mView, mViewHolder);
        }else {
            mViewHolder = (ViewHolderNo) convertView.getTag();
            mView = convertView;
        }

        // Both branches set the click listener again, because a recycled view keeps the listener
        // of the entry it showed last.
        if (mFindTitleInfo.get(position).isLastTopic){
            mViewHolder.sivTopicLogo.setImageResource(R.mipmap.more_topic);
            // Caps the more tile's logo at 70 converted by BaseTools dip2px, for both width and
            // height.
            mViewHolder.sivTopicLogo.setMaxWidth(BaseTools.getInstance().dip2px(mContext,70.0F));
            mViewHolder.sivTopicLogo.setMaxHeight(BaseTools.getInstance().dip2px(mContext,70.0F));
            mViewHolder.tvTopicName.setText("#更多活动#");
            mViewHolder.ivTopicTag.setVisibility(View.GONE);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,TopicListActivity.class);
                    intent.putExtra("find_type",mFindType);
                    mContext.startActivity(intent);
                }
            });
        }else {
            // With no icon, an empty source is passed with more_topic as the error image, so that
            // image shows if the loader treats the empty source as a failed load.
            if (!TextUtils.isEmpty(mFindTitleInfo.get(position).icon)) {
                RequestOptions mOptions = new RequestOptions();
                mOptions.error(R.drawable.icon_default4x3);
                GlideImageLoader.getInstance().loadImage(mFindTitleInfo.get(position).icon,mViewHolder.sivTopicLogo,mOptions);
            } else {
                RequestOptions mOptions = new RequestOptions();
                mOptions.error(R.mipmap.more_topic);
                GlideImageLoader.getInstance().loadImage("",mViewHolder.sivTopicLogo,mOptions);
            }

            mViewHolder.tvTopicName.setText(mFindTitleInfo.get(position).name);
            GlideImageLoader.getInstance().loadImage(mFindTitleInfo.get(position).imgUrlMin,mViewHolder.ivTopicTag,R.drawable.icon_default4x3);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so a tap opens the detail screen for the
                    // entry at that index.
                    gotoTopicDetail(position);
                }
            });
        }

        return mView;
    }


    public static class ViewHolderNo{
        ImageView ivTopicTag;
        ImageView sivTopicLogo;
        TextView tvTopicName;
    }

    /**
     * Sends the list entry itself as the serializable extra, together with find_type; BaseDelegate
     * sends a reduced entry under the same key.
     */
    private void gotoTopicDetail(int position){
        Intent intent = new Intent();
        intent.setClass(mContext, TopicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("gototopicdetail",mFindTitleInfo.get(position));
        intent.putExtra("find_type",mFindType);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
