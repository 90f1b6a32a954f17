/*
 * Lists goods sections, one row per ShopList. Each row shows the section name, a "more" link and a
 * nested grid of that section's goods, fed by a fresh MallGridViewAdapter. Whether the more link
 * is visible depends on the optional MallIndexInfo category type and on how many sections there
 * are. Taps on the link go to the MallMainMoreClick callback with the section's name and id.
 */
package com.teltavia.qijiang.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.mall.inf.MallMainMoreClick;
import com.teltavia.qijiang.mall.vo.index.MallIndexInfo;
import com.teltavia.qijiang.mall.vo.index.ShopList;
import com.teltavia.qijiang.mall.widget.MallGridView;

import java.util.List;

public class MallMainListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShopList> shopLists;
    private MallMainMoreClick mainMoreClick;

    private MallIndexInfo mallIndexInfo;

    public MallMainListAdapter(Context mContext,List<ShopList> shopLists,MallMainMoreClick mainMoreClick) {
        this.mContext = mContext;
        this.shopLists = shopLists;
        this.mainMoreClick = mainMoreClick;
    }

    public void refrestAdapter(List<ShopList> shopLists){
        this.shopLists = shopLists;
        notifyDataSetChanged();
    }

    /**
     * Does not trigger a redraw by itself. The new value takes effect only when rows are next
     * bound, for example after refrestAdapter.
     */
    public void setMallIndexInfo(MallIndexInfo mallIndexInfo) {
        this.mallIndexInfo = mallIndexInfo;
    }

    @Override
    public int getCount() {
        return shopLists.size();
    }

    @Override
    public Object getItem(int position) {
        return shopLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mall_main_list_item, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.mall_main_list_item_title);
            holder.more = convertView.findViewById(R.id.mall_main_list_item_more);
            holder.mallGridView = convertView.findViewById(R.id.mall_main_list_item_gridview);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(shopLists.get(position).getConfigCommonTypeName());
        // A new grid adapter is built on each bind, so a recycled row always shows the goods of
        // its current position.
        holder.mallGridView.setAdapter(new MallGridViewAdapter(mContext,shopLists.get(position).getGoodsList()));

        //分类类型为"0"时隐藏更多按钮
        if (mallIndexInfo != null && "0".equals(mallIndexInfo.getCategoryType())){
            holder.more.setVisibility(View.GONE);
        }else {
            //只有一个分类时隐藏更多按钮
            if (shopLists.size() == 1){
                holder.more.setVisibility(View.GONE);
            }else {
                holder.more.setVisibility(View.VISIBLE);
            }

        }

        // The listener reads shopLists at click time using the position captured at bind. It calls
        // mainMoreClick, which must therefore be non-null.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainMoreClick.onMoreClick(shopLists.get(position).getConfigCommonTypeName(),shopLists.get(position).getConfigCommonTypeId());
            }
        });

        return convertView;
    }

    private class ViewHolder{
        private TextView title;
        private TextView more;
        private MallGridView mallGridView;
    }
}
