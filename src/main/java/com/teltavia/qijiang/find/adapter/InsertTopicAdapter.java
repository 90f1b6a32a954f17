/*
 * Lists topic names, one text row each, from a list the caller passes in and the adapter keeps by
 * reference. Tapping a name removes that entry from the same list object and redraws, so the
 * caller's list shrinks as well. setDelTopic stores a DelTopic listener in delTopic.
 */
package com.teltavia.qijiang.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.find.dataclass.MomentsTopicDataClass;
import com.teltavia.qijiang.util.ScreenUtils;

import java.util.ArrayList;

public class InsertTopicAdapter extends BaseAdapter {
    private Context mContext;
    private int screenWidth;
    private ArrayList<MomentsTopicDataClass.MomentsTopicDataListInfo> mInsertTopicInfo;
    private DelTopic delTopic ;

    public InsertTopicAdapter(Context mContext, ArrayList<MomentsTopicDataClass.MomentsTopicDataListInfo> mInsertTopicInfo) {
        this.mContext = mContext;
        this.mInsertTopicInfo = mInsertTopicInfo;
        screenWidth = ScreenUtils.getScreenWidth(mContext); // 获取屏幕的宽度
    }


    public interface DelTopic{
        void listViewTypeCallBack(MomentsTopicDataClass.MomentsTopicDataListInfo findListItem, int position);
    }

    public void setDelTopic(DelTopic delTopic) {
        this.delTopic = delTopic;
    }

    @Override
    public int getCount() {
        return mInsertTopicInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mInsertTopicInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)   {

        View view = null;
        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_insert_topic, null);
            view.setTag(viewHolder);
            // initComponents must set tvTopicContent, which is dereferenced right below for both
            // new and recycled rows.
            BaseActivity.initComponents(mContext, view, viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        viewHolder.tvTopicContent.setText(mInsertTopicInfo.get(position).name);
        viewHolder.tvTopicContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time stays current because notifyDataSetChanged
                // rebinds the visible rows. With three names, tapping index 1 removes it, and the
                // former index 2 is rebound as index 1 with a new listener.
                mInsertTopicInfo.remove(position);
                notifyDataSetChanged();

            }
        });
        return view;
    }


    public static class ViewHolder {
        TextView tvTopicContent;

    }
}
