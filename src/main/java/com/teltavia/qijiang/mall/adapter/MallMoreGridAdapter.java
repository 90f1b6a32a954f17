/*
 * Binds GoodsDetail entries to grid cells on the "more goods" screen. Each cell shows a square
 * image, the goods name and its consume-point text. Cells are inflated once and reused through a
 * ViewHolder stored in the view tag. Tapping a cell copies the item's URL, id, name, image and
 * share fields into a NewListInfo and passes it, with title-bar and share-icon options, to
 * IntentManager.intentToX5WebView. refreshAdapter swaps the list; MallMoreAdapter calls it on each
 * of its binds.
 */
package com.teltavia.qijiang.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.webview.controller.X5Activity;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.List;

public class MallMoreGridAdapter  extends BaseAdapter {
    private Context mContext;
    private List<GoodsDetail> goodsInfos;

    /**
     * Holds the given list by reference. In MallMoreAdapter this is the same list that load-more
     * appends to, so the appended items appear once the grid is notified.
     */
    public MallMoreGridAdapter(Context mContext, List<GoodsDetail> goodsInfos) {
        this.mContext = mContext;
        this.goodsInfos = goodsInfos;
    }

    /**
     * Replaces the list and notifies the grid. The list must be non-null because getCount reads
     * its size.
     */
    public void refreshAdapter(List<GoodsDetail> goodsInfos){
        this.goodsInfos = goodsInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodsInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only for a newly inflated cell; recycled cells reuse the holder
        // saved in their tag.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mall_grid_goods_list_item, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.item_goods_list_image);
            holder.title = convertView.findViewById(R.id.item_goods_list_title);
            holder.integral = convertView.findViewById(R.id.item_goods_buy_integral);
            holder.layout = convertView.findViewById(R.id.item_goods_list_layout);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsDetail goodsInfo = goodsInfos.get(position);

        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // Makes the image a square of half the screen width minus 30, so a width of 1080 gives
        // 1080/2 - 30 = 510 per side. Integer division drops any remainder, so 1081 also gives
        // 510.
        params.width = ScreenUtils.getScreenWidth(mContext) / 2 - 30;
        params.height = ScreenUtils.getScreenWidth(mContext) / 2 - 30;
        holder.image.setLayoutParams(params);
        GlideImageLoader.getInstance().loadImage(goodsInfo.getListImg(),holder.image);
        holder.title.setText(goodsInfo.getGoodsName());
        holder.integral.setText(goodsInfo.getConsumePoint());

        // The listener is replaced on every bind, so it always refers to the goodsInfo of the
        // cell's current position.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewIntentParam param = new WebViewIntentParam();
                param.setBackMenu(true);
                param.setHideTop(false);
                param.setTitleTop("商品详情");
                param.setHideBottom(true);
                param.setMoreDrawable(R.drawable.ic_mall_goods_info_share_white);
                Intent intent = new Intent(mContext, X5Activity.class);
                intent.putExtra("source", "mall");
                Bundle bundle = new Bundle();
                NewListItemDataClass.NewListInfo newListInfo = new NewListItemDataClass.NewListInfo();
                bundle.putSerializable("goodsDetail", goodsInfo);

                newListInfo.url = goodsInfo.getUrl();
                newListInfo.id = goodsInfo.getGoodsId();
                newListInfo.title = goodsInfo.getGoodsName();
                newListInfo.images = goodsInfo.getListImg();
                newListInfo.shareUrl = goodsInfo.getShareUrl();
                newListInfo.shareTitle = goodsInfo.getShareTitle();
                newListInfo.shareImgUrl = goodsInfo.getShareImg();
                newListInfo.synopsis = goodsInfo.getShareContent();
                //商品详情页面
                newListInfo.sourceType = "24";

                intent.putExtras(bundle);
                // Requires mContext to be an Activity, since it is cast here, and passes the same
                // tag string as the main grid adapter.
                IntentManager.intentToX5WebView((Activity) mContext,param, newListInfo, "MallGridViewAdapter");
            }
        });

        return convertView;
    }

    private class ViewHolder{
        ImageView image;
        TextView title;
        TextView integral;

        LinearLayout layout;
    }
}
