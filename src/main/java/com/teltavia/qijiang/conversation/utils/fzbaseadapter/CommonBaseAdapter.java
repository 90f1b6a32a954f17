/*
 * Builds every row the same way. getView fetches a recycled or new CommonViewHolder for
 * mLayoutResId, passes it with the item to the subclass's convert, and returns the holder's row
 * view. The list is held by reference, so changes to it show after notifyDataSetChanged.
 */
package com.teltavia.qijiang.conversation.utils.fzbaseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over one row layout: the rows' views are kept in a CommonViewHolder, and each
 * subclass fills a row from its item in convert.
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    protected int mLayoutResId;

    public CommonBaseAdapter(Context context, List<T> list, int layoutResId) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem still expects a list and a position in range.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent, mLayoutResId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(CommonViewHolder viewHolder, T item);
}
