/*
 * Binds a list of news items to rows showing title, online date, view count and an optional image.
 * getView inflates a row once, caches its four child views in a ViewHolder stored as the view tag,
 * and refills them from the item at each position. The image is hidden when the item has no images
 * text, and otherwise loaded from the first comma-separated entry.
 */
package com.teltavia.qijiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;

import java.util.List;

public class AssistantNewsAdapter extends BaseAdapter {
    private Context context;
    private List<NewListItemDataClass.NewListInfo> newListInfoList;

    public AssistantNewsAdapter(Context context, List<NewListItemDataClass.NewListInfo> newListInfoList) {
        this.context = context;
        this.newListInfoList = newListInfoList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return newListInfoList == null ? 0 : newListInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return newListInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Recycled rows reuse their tagged holder, which skips the findViewById lookups on every
        // scroll.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_assistant_news_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.item_assistant_news_adapter_img);
            viewHolder.title = (TextView) convertView.findViewById(R.id.item_assistant_news_adapter_title);
            viewHolder.time = (TextView) convertView.findViewById(R.id.item_assistant_news_adapter_time);
            viewHolder.pageViews = (TextView) convertView.findViewById(R.id.item_assistant_news_adapter_page_views);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NewListItemDataClass.NewListInfo newListInfo = newListInfoList.get(position);
        viewHolder.title.setText(newListInfo.getTitle());
        viewHolder.time.setText(newListInfo.getOnlineDate());
        viewHolder.pageViews.setText(String.format("浏览量%s", newListInfo.getViewCount()));

        // Visibility is set in both branches because a recycled row may still carry the state of
        // the item it showed before.
        if (newListInfo.getImages() == null || "".equals(newListInfo.getImages())) {
            viewHolder.image.setVisibility(View.GONE);
        } else {
            viewHolder.image.setVisibility(View.VISIBLE);
            GlideImageLoader.getInstance().loadImage(getImageUrl(newListInfo.images), viewHolder.image, R.drawable.icon_default4x3);
        }

        return convertView;
    }

    /**
     * Returns the first entry of a comma-separated image list, e.g. "a.jpg,b.jpg" gives "a.jpg"; a
     * string without a comma is returned whole.
     */
    private String getImageUrl(String images) {
        if (images.contains(",")) {
            String[] split = images.split(",");
            return split[0];
        } else {
            return images;
        }
    }


    private class ViewHolder {
        ImageView image;
        TextView title;
        TextView time;
        TextView pageViews;
    }
}
