/*
 * Shows hotline entries as "name：phone" rows in a ListView and opens HotLineCallPhone with the
 * entry's phone string when a row is tapped. getView reuses row views through a HotlineHolder tag
 * and attaches a fresh click listener on each bind, so a recycled row always carries its current
 * position.
 */
package com.teltavia.qijiang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.HotLineCallPhone;
import com.teltavia.qijiang.dataclass.HotlineDataClass;

import java.util.ArrayList;
import java.util.List;

public class HotlineListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<HotlineDataClass.HotlineInfo> list;

    private List<String> phones = new ArrayList<String>();
    private LinearLayout layout;
    private LinearLayout layoutSingle;
    private TextView tv_phone_num1, tv_phone_num2, tv_phone_num3, tv_phone_num4, tv_phone_num5, tv_phone_num6;

    /**
     * The layouts and the six phone TextViews passed in are only kept in fields; none of the
     * methods here reads them.
     */
    public HotlineListAdapter(Context context, List<HotlineDataClass.HotlineInfo> list, LinearLayout layout, LinearLayout layoutSingle, TextView tv_phone_num1, TextView tv_phone_num2, TextView tv_phone_num3, TextView tv_phone_num4, TextView tv_phone_num5,
                              TextView tv_phone_num6) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.layout = layout;
        this.tv_phone_num1 = tv_phone_num1;
        this.tv_phone_num2 = tv_phone_num2;
        this.tv_phone_num3 = tv_phone_num3;
        this.tv_phone_num4 = tv_phone_num4;
        this.tv_phone_num5 = tv_phone_num5;
        this.tv_phone_num6 = tv_phone_num6;
        this.layoutSingle = layoutSingle;
    }

    /**
     * The list must not be null here, because size() is called on it directly.
     */
    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int index) {
        // An empty or null list returns null instead of indexing into it.
        if (list != null && list.size() > 0) {
            return list.get(index);
        } else {
            return null;
        }

    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        HotlineHolder holder = null;
        if (contentView == null) {
            holder = new HotlineHolder();
            contentView = inflater.inflate(R.layout.item_hotline, null);
            holder.itemHotlineContent = (TextView) contentView.findViewById(R.id.item_hotline_content);
            contentView.setTag(holder);
        } else {
            holder = (HotlineHolder) contentView.getTag();
        }

        // The text is set only when the list has entries, and a full-width colon separates name
        // and number.
        if (list != null && list.size() > 0) {
            holder.itemHotlineContent.setText(list.get(position).name + "：" + list.get(position).phone);
        }

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bounds are checked again at tap time because the list may have shrunk after the
                // row was bound.
                if (list.size() > position) {
                    Intent intent = new Intent(context, HotLineCallPhone.class);
                    // The whole phone field is passed under "phonesString", and HotLineCallPhone
                    // interprets it.
                    intent.putExtra("phonesString", list.get(position).phone);
                    context.startActivity(intent);
                }
            }

        });
        return contentView;
    }

    /**
     * Caches the single text view of a hotline row so it is not looked up again on each bind.
     */
    public class HotlineHolder {
        TextView itemHotlineContent;
    }

}
