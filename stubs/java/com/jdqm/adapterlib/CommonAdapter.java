// Stand-in for adapterlib's CommonAdapter: a MultiItemTypeAdapter with one layout for every item,
// bound by convert().
package com.jdqm.adapterlib;

import android.content.Context;

import com.jdqm.adapterlib.base.ItemViewDelegate;
import com.jdqm.adapterlib.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
