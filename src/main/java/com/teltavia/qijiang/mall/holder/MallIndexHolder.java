/*
 * Plain RecyclerView holder that keeps only the item view it is given and adds no fields.
 */
package com.teltavia.qijiang.mall.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MallIndexHolder extends RecyclerView.ViewHolder {
    public MallIndexHolder(View itemView) {
        super(itemView);
    }
}
