/*
 * Binds governance items to rows with a title, creation time, colored status label and optional
 * image. Each row's views are cached in a ViewHolder kept as the view tag, then refilled per
 * position in getView. The status text picks one of six color resources. The image URL is the
 * first comma-separated image entry passed with the item's listSuffix through
 * KtExtKt.checkImageUrl, and Glide then loads it.
 */
package com.teltavia.qijiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.basecomponet.utils.KtExtKt;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.governance.model.Back_WzList;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;

import java.util.List;

public class AssistantWzAdapter extends BaseAdapter {
    private List<Back_WzList.WzListItem> wzListItems;
    private Context context;


    public AssistantWzAdapter(Context context, List<Back_WzList.WzListItem> wzListItems) {
        this.context = context;
        this.wzListItems = wzListItems;
    }

    @Override
    public int getCount() {
        // The list is used without a null check, so callers must pass a non-null list.
        return wzListItems.size();
    }

    @Override
    public Object getItem(int position) {
        return wzListItems.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type from BaseAdapter, so all rows share one layout and one
        // recycling pool.
        return super.getItemViewType(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;

        // A new row is inflated and its four views are looked up once; later binds read them back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_assistant_wz_adapter, null);
            viewholder = new ViewHolder();
            viewholder.img = (ImageView) convertView.findViewById(R.id.item_assistant_wz_adapter_img);
            viewholder.title = (TextView) convertView.findViewById(R.id.item_assistant_wz_adapter_title);
            viewholder.time = (TextView) convertView.findViewById(R.id.item_assistant_wz_adapter_time);
            viewholder.status = (TextView) convertView.findViewById(R.id.item_assistant_wz_adapter_status);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        //赋值
        Back_WzList.WzListItem wzListItem = wzListItems.get(position);
        viewholder.title.setText(wzListItem.title);
        viewholder.time.setText(wzListItem.createTime);
        String status = wzListItem.status;
        viewholder.status.setText(status);
        //状态去判断颜色
        if ("已回复".equals(status)) {
            viewholder.status.setTextColor(context.getResources().getColor(R.color.governance_status_yihuifu));
        } else if ("待审核".equals(status)) {
            viewholder.status.setTextColor(context.getResources().getColor(R.color.governance_status_daishenhe));
        } else if ("已转交".equals(status)) {
            viewholder.status.setTextColor(context.getResources().getColor(R.color.governance_status_yizhuanjiao));
        } else if ("已受理".equals(status)) {
            viewholder.status.setTextColor(context.getResources().getColor(R.color.governance_status_yishouli));
        } else if ("已拒绝".equals(status)) {
            viewholder.status.setTextColor(context.getResources().getColor(R.color.governance_status_yijujue));
        } else if ("已解决".equals(status)) {
            viewholder.status.setTextColor(context.getResources().getColor(R.color.governance_status_yijiejue));
        }


        // Visibility is set on both paths because recycled rows keep the visibility of their
        // previous item.
        if (wzListItem.images == null || "".equals(wzListItem.images)) {
            viewholder.img.setVisibility(View.GONE);
        } else {
            final String suffix = wzListItem.listSuffix;
            final String url = KtExtKt.checkImageUrl(getImageUrl(wzListItem.images), suffix);

            viewholder.img.setVisibility(View.VISIBLE);
            GlideImageLoader.getInstance().loadImage(url, viewholder.img, R.drawable.icon_default4x3);
        }

        return convertView;
    }

    /**
     * Takes the text before the first comma, e.g. "x.png,y.png" gives "x.png"; without a comma the
     * whole string is used.
     */
    private String getImageUrl(String images) {
        if (images.contains(",")) {
            String[] split = images.split(",");
            return split[0];
        } else {
            return images;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        ImageView img;
        TextView title;
        TextView time;
        TextView status;
    }
}
