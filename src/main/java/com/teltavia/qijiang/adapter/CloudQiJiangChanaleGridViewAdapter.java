/*
 * Shows the child columns of a CloudQiJiangData as a grid of circular icons, each opening
 * NewsListActivity for its column when tapped. getCount decides how many cells exist from the
 * data's type and show-more flag, and getView loads each cell's icon with Glide.
 */
package com.teltavia.qijiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.NewsListActivity;
import com.teltavia.qijiang.dataclass.CloudQiJiangData;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.view.CircleImageView;

import java.util.List;

public class CloudQiJiangChanaleGridViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private CloudQiJiangData mCloudQiJiangData;

    public CloudQiJiangChanaleGridViewAdapter(Context mContext, CloudQiJiangData mCloudQiJiangData) {
        this.mContext = mContext;
        this.mCloudQiJiangData = mCloudQiJiangData;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Only type 1 has cells. With showMore set the count is capped at 12, e.g. 20 children
        // give 12 cells and 8 give 8; otherwise every child gets a cell. Any other type gives an
        // empty grid.
        if (mCloudQiJiangData.getType() == 1) {
            if (mCloudQiJiangData.isShowMore()) {
                if (mCloudQiJiangData.getChildList().size() > 12) {
                    return 12;
                } else {
                    return mCloudQiJiangData.getChildList().size();
                }
            } else {
                return mCloudQiJiangData.getChildList().size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Other types return null, matching the zero count getCount reports for them.
        if (mCloudQiJiangData.getType() == 1) {
            return mCloudQiJiangData.getChildList().get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ConvenienceHolder holder;
        if (convertView == null) {
            holder = new ConvenienceHolder();
            convertView = inflater.inflate(R.layout.item_chanle, null);
            holder.iconImageView = (CircleImageView) convertView.findViewById(R.id.iv_item_gridview_convenience);
            convertView.setTag(holder);
        } else {
            holder = (ConvenienceHolder) convertView.getTag();
        }

        // The icon URL is the column's imageUrl with "3.png" appended; the size check skips
        // loading for an empty list.
        final List<GetColumnRequestDataClass.ColumnsInfo> list = mCloudQiJiangData.getChildList();
        if (list != null && list.size() > 0) {
            GlideImageLoader.getInstance().loadImage(list.get(position).imageUrl + "3.png", holder.iconImageView, R.drawable.icon_default5x4);
        }

        // The click handler reads the list captured at bind time and passes the column and its
        // name to NewsListActivity.start.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsListActivity.start(mContext, list.get(position), list.get(position).name);
            }
        });
        return convertView;
    }

    public class ConvenienceHolder {
        CircleImageView iconImageView;
    }
}
