/*
 * Binds a list of governance objects to single-text rows and opens a detail screen when a row's
 * name is tapped. The list comes in through the constructor and can be swapped later with reFresh.
 * getView recycles rows through a ViewHolder kept in each row's tag. initializeViews fills the row
 * and wires its click, which checks the network before launching
 * GovernanceFaceToFaceDetailActivity with the tapped object as an extra.
 */
package com.teltavia.qijiang.governance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.governance.controller.activity.GovernanceFaceToFaceDetailActivity;
import com.teltavia.qijiang.governance.model.GovernanceObjects;

import java.util.ArrayList;
import java.util.List;

public class GovernanceObjectItemListviewAdapter extends BaseAdapter {
    private List<GovernanceObjects.DataEntity.ObjListEntity> nations = new ArrayList<GovernanceObjects.DataEntity.ObjListEntity>();
    private Context context;
    private LayoutInflater layoutInflater;

    public GovernanceObjectItemListviewAdapter(Context context, List<GovernanceObjects.DataEntity.ObjListEntity> nations) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The caller's list reference is kept, not a copy, and getCount and getItem read it
        // directly, so it must not be null.
        this.nations = nations;
    }

    public void reFresh(List<GovernanceObjects.DataEntity.ObjListEntity> nations1) {
        // The new list replaces the old reference outright; notifyDataSetChanged then makes the
        // list view re-query getCount and rebind the visible rows.
        this.nations = nations1;
        //数据源改变后才刷新
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return nations.size();
    }

    @Override
    public GovernanceObjects.DataEntity.ObjListEntity getItem(int position) {
        return nations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; its ViewHolder is cached in the
        // tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.govnerance_item_objectlistview, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(final GovernanceObjects.DataEntity.ObjListEntity object, ViewHolder holder) {
        holder.textviewName.setText(object.getValue().toString());
        // The listener is set again on every bind and captures this call's object, so a recycled
        // row always opens the item it currently shows.
        holder.textviewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseActivity.isNetworkAvailable(context)) {
                    Toast.makeText(context, "当前网络不佳", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(context, GovernanceFaceToFaceDetailActivity.class);
                // putExtra accepts the object only if ObjListEntity is Serializable or Parcelable;
                // the key "politcsObject" must match the one the detail screen reads.
                intent.putExtra("politcsObject", object);
                context.startActivity(intent);
            }
        });
    }

    protected class ViewHolder {

        private TextView textviewName;

        public ViewHolder(View view) {
            textviewName = (TextView) view.findViewById(R.id.textview_name_nation);
        }

    }


}
