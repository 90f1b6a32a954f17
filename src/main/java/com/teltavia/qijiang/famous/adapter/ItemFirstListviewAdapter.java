/*
 * Drives the left-hand ListView of the "all followed" screen, with one row for each DataBean in a
 * MyFamousListData. Each row shows the item's value as text and marks its TextView selected when
 * the row's position equals selectedIndex. Row clicks only report the position to the registered
 * onItemClickListenr; the adapter does not change the selection itself. setSelectedIndex does not
 * refresh the list, so the caller must then call setDatas or notifyDataSetChanged for the
 * highlight to move.
 */
package com.teltavia.qijiang.famous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.famous.dataclass.MyFamousListData;

/**
 * 全部关注
 * 滑动列表
 */
public class ItemFirstListviewAdapter extends BaseAdapter {

    private Context         context;
    private LayoutInflater  layoutInflater;
    private MyFamousListData myFamousListData = new MyFamousListData();
    public int selectPosition = 0;
    private int selectedIndex = 0;
    private onItemClickListenr onItemClickListenr;

    public ItemFirstListviewAdapter(Context context, MyFamousListData myFamousListData) {
        this.context = context;
        this.myFamousListData = myFamousListData;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemClickListenr(ItemFirstListviewAdapter.onItemClickListenr onItemClickListenr) {
        this.onItemClickListenr = onItemClickListenr;
    }

    public interface onItemClickListenr {
        void onclick(int position);

    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, so a ListView given empty data never calls getView.
        if (myFamousListData.getData() != null && myFamousListData.getData().size() > 0) {
            return myFamousListData.getData().size();
        } else {
            return 0;
        }
    }

    @Override
    public MyFamousListData.DataBean getItem(int position) {
        // Returns null when the list is empty. getView calls getValue on the result, which is only
        // reached for positions below getCount.
        if (myFamousListData != null && myFamousListData.getData().size() > 0) {
            return myFamousListData.getData().get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDatas(MyFamousListData myFamousListData) {
        this.myFamousListData = myFamousListData;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView firstTextView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and stores its holder as the tag. A recycled row reads the
        // holder back from the tag.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.famous_item_listview_first, null);
            holder.firstTextView = (TextView) convertView.findViewById(R.id.left_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The selected state is set both ways on every bind, because a recycled row keeps the
        // state of the row it last showed.
        if (selectedIndex == position) {
            holder.firstTextView.setSelected(true);
        } else {
            holder.firstTextView.setSelected(false);
        }
        // String concatenation turns the value into text whatever its type; a null value shows as
        // "null".
        initializeViews("" + getItem(position).getValue(), (ViewHolder) convertView.getTag());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be registered through setOnItemClickListenr before any row is
                // clicked; otherwise this call throws NullPointerException.
                onItemClickListenr.onclick(position);
            }
        });
        return convertView;
    }

    private void initializeViews(String object, final ViewHolder holder) {
        holder.firstTextView.setText(object);
    }
}
