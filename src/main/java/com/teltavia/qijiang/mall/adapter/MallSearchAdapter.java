/*
 * Adapter over a list of GoodsDetail. getView recycles rows through a ViewHolder kept in the row's
 * tag and binds picture, name and points. Its click handler builds a WebViewIntentParam and a
 * NewListInfo from the goods entry and hands both to IntentManager.intentToX5WebView.
 * refreshAdapter swaps in a new list reference and redraws. The context must be an Activity,
 * because the click casts it.
 */
package com.teltavia.qijiang.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.mall.vo.index.GoodsDetail;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.List;

/**
 * Rows of the goods search results: picture, name and points; a tap opens the goods detail page,
 * as the mall grids do.
 */
public class MallSearchAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoodsDetail> goodsDetails;

    public MallSearchAdapter(Context mContext, List<GoodsDetail> goodsDetails) {
        this.mContext = mContext;
        this.goodsDetails = goodsDetails;
    }

    public void refreshAdapter(List<GoodsDetail> goodsDetails) {
        // The list is stored by reference, not copied; passing null makes the next getCount fail.
        this.goodsDetails = goodsDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodsDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when the list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and keeps its views in a ViewHolder set as the tag; a
        // recycled row reads them back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mall_grid_goods_list_item, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.item_goods_list_image);
            holder.title = convertView.findViewById(R.id.item_goods_list_title);
            holder.integral = convertView.findViewById(R.id.item_goods_buy_integral);
            holder.layout = convertView.findViewById(R.id.item_goods_list_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // final so the click listener below can capture this row's goods entry.
        final GoodsDetail detail = goodsDetails.get(position);
        GlideImageLoader.getInstance().loadImage(detail.getListImg(), holder.image);
        holder.title.setText(detail.getGoodsName());
        holder.integral.setText(detail.getConsumePoint());
        // The listener is replaced on every bind, so a recycled row opens the goods entry it now
        // shows, not the one it showed before.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewIntentParam param = new WebViewIntentParam();
                // Shows the top bar with a back menu and a share icon, and hides the bottom bar.
                param.setBackMenu(true);
                param.setHideTop(false);
                param.setTitleTop("商品详情");
                param.setHideBottom(true);
                param.setMoreDrawable(R.drawable.ic_mall_goods_info_share_white);
                // The goods fields are copied into the news-item shape the web view launcher
                // takes, including the share URL, title and image, with the share content as
                // synopsis.
                NewListItemDataClass.NewListInfo newListInfo = new NewListItemDataClass.NewListInfo();
                newListInfo.url = detail.getUrl();
                newListInfo.id = detail.getGoodsId();
                newListInfo.title = detail.getGoodsName();
                newListInfo.images = detail.getListImg();
                newListInfo.shareUrl = detail.getShareUrl();
                newListInfo.shareTitle = detail.getShareTitle();
                newListInfo.shareImgUrl = detail.getShareImg();
                newListInfo.synopsis = detail.getShareContent();
                newListInfo.sourceType = "24";
                // The context is cast to Activity, so a non-Activity context throws
                // ClassCastException here.
                IntentManager.intentToX5WebView((Activity) mContext, param, newListInfo, "MallSearchAdapter");
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView image;
        TextView title;
        TextView integral;
        LinearLayout layout;
    }
}
