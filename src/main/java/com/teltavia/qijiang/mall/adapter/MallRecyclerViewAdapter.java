/*
 * A RecyclerView adapter typed to MallIndexHolder that reports zero items, so RecyclerView has no
 * positions to create or bind holders for.
 */
package com.teltavia.qijiang.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teltavia.qijiang.mall.holder.MallIndexHolder;

public class MallRecyclerViewAdapter extends RecyclerView.Adapter<MallIndexHolder> {
    @Override
    public MallIndexHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(MallIndexHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }


}
