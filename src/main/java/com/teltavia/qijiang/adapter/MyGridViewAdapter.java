/*
 * Fills a grid of convenience services. Each cell shows an icon and a name, and a tap opens that
 * service's link in the web container with the service name as title. Cells are recycled through
 * ConvenienceHolder, and the click handler is set again on every bind.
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
import com.teltavia.qijiang.dataclass.ConvenienceDataClass;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.List;

/**
 * 便民服务一个分类下的宫格：图标和名称，点击在网页里打开该服务
 */
public class MyGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<ConvenienceDataClass.ConvenienceInfo> list;

    public MyGridViewAdapter(Context mContext, List<ConvenienceDataClass.ConvenienceInfo> list) {
        this.mContext = mContext;
        this.list = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of an exception.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        ConvenienceHolder holder;
        if (contentView == null) {
            holder = new ConvenienceHolder();
            // Inflated without a parent, so the root's layout params from the XML are not applied.
            contentView = inflater.inflate(R.layout.item_convenience, null);
            holder.desTextView = (TextView) contentView.findViewById(R.id.tv_item_gridview_convenience);
            holder.iconImageView = (ImageView) contentView.findViewById(R.id.iv_item_gridview_convenience);
            contentView.setTag(holder);
        } else {
            holder = (ConvenienceHolder) contentView.getTag();
        }
        // Final so the click handler keeps the item from this bind.
        final ConvenienceDataClass.ConvenienceInfo info = list.get(position);
        ImageLoader.getInstance().displayImage(info.iconMaxUrl, holder.iconImageView);
        holder.desTextView.setText(info.name);
        // Replaced on every bind, so a recycled cell opens the link of the item it now shows, not
        // the one it showed before.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
                webViewIntentParam.setHideTop(false);
                webViewIntentParam.setTitleTop(info.name);
                // Set through the field, unlike the setters above; the top bar's more button stays
                // hidden.
                webViewIntentParam.isHideTopMore = true;
                IntentManager.intentToX5WebView(mContext, webViewIntentParam,
                        IntentManager.setInfoUrl(info.linkUrl));
            }
        });
        return contentView;
    }

    /**
     * Holds the cell's views, so recycled cells skip findViewById.
     */
    private static class ConvenienceHolder {
        TextView desTextView;
        ImageView iconImageView;
    }
}
