/*
 * Shows search history strings in a list, each row with the text and a delete icon. Rows reuse a
 * Holder kept in the view tag. Tapping a row's delete icon removes that string from the list and
 * redraws through notifyDataSetChanged.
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

import java.util.List;

/**
 * 新闻搜索基本的适配器
 */
public class NewsSearchListAdapter extends BaseAdapter {
    //数据源
    private List<String> listserach;
    //上下文
    private Context mContext;

    /**
     * The list reference is kept, not copied, so deletions made from the rows also change the
     * caller's list.
     */
    public NewsSearchListAdapter(List<String> listserach, Context mContext) {
        this.listserach = listserach;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return listserach.size();
    }

    @Override
    public Object getItem(int position) {
        return listserach.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_search_list, null);
            holder.nSearchTV = (TextView) convertView.findViewById(R.id.news_search_item_tv);
            holder.nSearchIm = (ImageView) convertView.findViewById(R.id.delete_item_news_search);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // With an empty or null list the row is returned without text or a delete handler.
        if (listserach != null && listserach.size() > 0) {
            holder.nSearchTV.setText(listserach.get(index));
            holder.nSearchIm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the index captured at bind time; notifyDataSetChanged then rebinds the
                    // rows so later taps see shifted indices, e.g. deleting index 0 of three
                    // entries makes the old index 1 entry index 0.
                    listserach.remove(index);
                    NewsSearchListAdapter.this.notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    public class Holder {
        TextView nSearchTV;
        ImageView nSearchIm;
    }
}
