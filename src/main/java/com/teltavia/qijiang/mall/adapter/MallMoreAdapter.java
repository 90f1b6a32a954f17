/*
 * Shows exactly one row, which hosts a grid of goods backed by a single MallMoreGridAdapter
 * created on first bind and reused afterwards. refreshAdapter either appends a further page to the
 * held shop list or replaces the whole GoodsListInfo. The next bind then pushes the resulting list
 * into the shared grid adapter.
 */
package com.teltavia.qijiang.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.mall.vo.MoreGoodsInfo;
import com.teltavia.qijiang.mall.widget.MallGridView;

public class MallMoreAdapter extends BaseAdapter {
    private Context mContext;
    private MoreGoodsInfo.GoodsListInfo goodsListInfo;
    private MallMoreGridAdapter moreGridAdapter = null;

    public MallMoreAdapter(Context mContext,MoreGoodsInfo.GoodsListInfo goodsListInfo) {
        this.mContext = mContext;
        this.goodsListInfo = goodsListInfo;
    }

    /**
     * When isLoadMore is true, the new page is added to the existing shop list in place, so 10
     * held plus 10 loaded gives 20. This needs an earlier non-null info with a non-null list.
     * Otherwise the held info is replaced outright.
     */
    public void refreshAdapter(boolean isLoadMore,MoreGoodsInfo.GoodsListInfo goodsListInfo){
        if (isLoadMore){
            this.goodsListInfo.getShopList().addAll(goodsListInfo.getShopList());
        }else {
            this.goodsListInfo = goodsListInfo;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A single row; the grid inside it carries all the goods.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mall_more_list_item, null);
            holder = new ViewHolder();
            holder.gridView = convertView.findViewById(R.id.mall_more_list_item_gridview);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The grid adapter is created only once. Later binds hand it the current list and attach
        // it only when this row's grid holds a different adapter, so one instance stays shared.
        if (moreGridAdapter == null){
            moreGridAdapter = new MallMoreGridAdapter(mContext,goodsListInfo.getShopList());
            holder.gridView.setAdapter(moreGridAdapter);
        }else {
            moreGridAdapter.refreshAdapter(goodsListInfo.getShopList());
            if (holder.gridView.getAdapter() != moreGridAdapter){
                holder.gridView.setAdapter(moreGridAdapter);
            }
        }

        return convertView;
    }

    private class ViewHolder{
        MallGridView gridView;
    }
}
