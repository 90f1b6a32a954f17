/*
 * Holds the icon and name views of one column entry, found once at construction. It registers
 * itself as the click listener of the whole row so taps reach the OnItemClickListener.
 */
package com.teltavia.qijiang.holder;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.interfacer.OnItemClickListener;

/**
 * One entry of the home page's column row: its icon and name; a tap goes to the listener with the
 * entry's position.
 */
public class HomePageColumn extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView mImg;
    public TextView mTxt;
    private final OnItemClickListener mListener;

    public HomePageColumn(View itemView, FragmentActivity context, OnItemClickListener listener) {
        super(itemView);
        mListener = listener;
        mImg = (ImageView) itemView.findViewById(R.id.item_recycler_horizontal_img);
        mTxt = (TextView) itemView.findViewById(R.id.item_recycler_horizontal_txt);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A holder built with a null listener ignores taps.
        if (mListener != null) {
            // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the row's position is
            // pending after a data change, and that value is passed on as is.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }
}
