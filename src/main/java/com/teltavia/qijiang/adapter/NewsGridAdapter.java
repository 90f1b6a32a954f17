/*
 * Feeds a grid of news items, one cell per list entry, showing the entry's image, title, reply
 * count and online time. A cell view is inflated only when no recycled view is passed in, and its
 * ViewHolderJiaoyan travels in the view's tag. Every call rebinds all four fields from the entry
 * at the position.
 */
package com.teltavia.qijiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;

import java.util.List;

public class NewsGridAdapter extends BaseAdapter {
    private Context mContext;

    private List<NewListItemDataClass.NewListInfo> mListArticleListInfo;

    private String columnitem;

    /**
     * The list is stored by reference, so getCount and getView reflect any change the caller makes
     * before the next redraw.
     */
    public NewsGridAdapter(Context mContext, List<NewListItemDataClass.NewListInfo> mListArticleListInfo, String columnitem) {
        this.mContext = mContext;
        this.mListArticleListInfo = mListArticleListInfo;
        this.columnitem = columnitem;

    }

    @Override
    public int getCount() {
        return mListArticleListInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mListArticleListInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderJiaoyan viewHolderJiaoyan = null;
        if (convertView == null) {
            viewHolderJiaoyan = new ViewHolderJiaoyan();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jiaoyan, null);
            convertView.setTag(viewHolderJiaoyan);
            // The holder's fields are never assigned in this class; they are expected to be filled
            // here by BaseActivity.initComponents from the inflated view.
            BaseActivity.initComponents(mContext, convertView, viewHolderJiaoyan);
        } else {
            viewHolderJiaoyan = (ViewHolderJiaoyan) convertView.getTag();
        }
        //新闻图片
        ImageLoader.getInstance().displayImage(mListArticleListInfo.get(position).images, viewHolderJiaoyan.lljiaoyanimage);
        //新闻标题
        viewHolderJiaoyan.lljiaoyanmsg.setText(mListArticleListInfo.get(position).titlename);
        //新闻评论数
        viewHolderJiaoyan.lljiaoyancomount.setText(mListArticleListInfo.get(position).replyCount);
        //新闻播出时间
        viewHolderJiaoyan.lljiaoyantime.setText(mListArticleListInfo.get(position).onlineTime);

        return convertView;
    }

    /**
     * Holds the four views of one cell so a recycled view skips repeated lookups.
     */
    public static class ViewHolderJiaoyan {
        ImageView lljiaoyanimage;
        TextView lljiaoyanmsg;
        TextView lljiaoyantime;
        TextView lljiaoyancomount;
    }
}
