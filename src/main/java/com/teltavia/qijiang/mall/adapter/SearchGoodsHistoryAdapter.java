/*
 * Shows saved goods search records, one line of text per record with a delete icon. Tapping delete
 * removes the record through SearchGoodsDao, drops it from the held list and redraws, so the store
 * and the screen change together. refreshAdapter replaces the list wholesale.
 */
package com.teltavia.qijiang.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dao.SearchGoodsDao;
import com.teltavia.qijiang.dataclass.SearchGoodsDataClass;

import java.util.List;

/**
 * 商品搜索历史记录适配器
 */
public class SearchGoodsHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchGoodsDataClass> searchGoodsDataClasses;

    /**
     * The list is kept by reference, so deletes made by this adapter also shrink the caller's list
     * object.
     */
    public SearchGoodsHistoryAdapter(Context mContext, List<SearchGoodsDataClass> searchGoodsDataClasses) {
        this.mContext = mContext;
        this.searchGoodsDataClasses = searchGoodsDataClasses;
    }

    public void refreshAdapter(List<SearchGoodsDataClass> searchGoodsDataClasses){
        this.searchGoodsDataClasses = searchGoodsDataClasses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return searchGoodsDataClasses.size();
    }

    @Override
    public Object getItem(int position) {
        return searchGoodsDataClasses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_search_list,null);
            vh = new ViewHolder();
            vh.content = convertView.findViewById(R.id.news_search_item_tv);
            vh.delete = (ImageView) convertView.findViewById(R.id.delete_item_news_search);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }

        // The record is captured as final so the delete listener below acts on the entry shown at
        // bind time.
        final SearchGoodsDataClass searchDBInfo = searchGoodsDataClasses.get(position);
        vh.content.setText(searchDBInfo.getRecord());
        // The listener is reset on each bind so a recycled row deletes the record it now shows.
        // Storage is updated before the in-memory list.
        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SearchGoodsDao(mContext).delete(searchDBInfo);
                // Removal by index uses the position captured when the row was bound, and
                // notifyDataSetChanged then rebinds rows with their new positions.
                searchGoodsDataClasses.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private class ViewHolder{
        TextView content;
        ImageView delete;
    }
}
