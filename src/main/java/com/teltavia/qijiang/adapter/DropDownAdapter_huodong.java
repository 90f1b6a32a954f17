/*
 * Builds each row in code as a centred TextView showing the NameCode name, and colours only the
 * row at checkItemPosition as selected. setCheckItem moves that mark and redraws the list.
 */
package com.teltavia.qijiang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.bean.response.NameCode;

import java.util.List;

/**
 * 活动筛选下拉列表：一行一个选项，选中的一项用主题色标出
 */
public class DropDownAdapter_huodong extends BaseAdapter {
    private Context context;
    private List<NameCode> list;
    /**
     * Starts at 0, so the first option shows as selected before any call to setCheckItem.
     */
    private int checkItemPosition = 0;

    public DropDownAdapter_huodong(Context context, List<NameCode> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are the TextViews made below, since this adapter creates no other kind of
        // view.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            // Converts 12 dp to pixels; at density 3.0 this is 36 px on each side.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad, pad, pad);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(14);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        textView.setText(list.get(position).name);
        // Both branches set the colour and the background, because a recycled row may still carry
        // the other state's colours.
        if (position == checkItemPosition) {
            textView.setTextColor(context.getResources().getColor(R.color.app_theme_color));
            textView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackgroundColor(Color.WHITE);
        }
        return textView;
    }
}
