/*
 * Binds a list of GoodsDetail entries to grid cells and opens a goods detail web page when a cell
 * is tapped. Each cell shows a square image, the goods name and its consume-point text. Cells are
 * inflated once and then reused through a ViewHolder kept in the view's tag. On a tap, the item's
 * URL, id, name, image and share fields are copied into a NewListInfo and handed, with display
 * options, to IntentManager.intentToX5WebView. refreshAdapter swaps in a new list and asks the
 * grid to redraw.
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

public class MallGridViewAdapter extends BaseAdapter {
    private List<GoodsDetail> listData;
    private Context mContext;

    private LayoutInflater inflater;



    /**
     * Keeps the caller's list reference as given, so changes the caller makes to that list show up
     * on the next redraw. The list must be non-null because getCount calls size on it.
     */
    public MallGridViewAdapter(Context mContext, List<GoodsDetail> listData) {
        this.listData = listData;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the held list and makes the grid rebind every visible cell. The new list must be
     * non-null for the same reason as in the constructor.
     */
    public void refreshAdapter(List<GoodsDetail> listData){
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell already carries its ViewHolder in the tag, so the findViewById lookups
        // run only when a cell is first inflated.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.mall_grid_goods_list_item, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.item_goods_list_image);
            holder.title = convertView.findViewById(R.id.item_goods_list_title);
            holder.integral = convertView.findViewById(R.id.item_goods_buy_integral);
            holder.layout = convertView.findViewById(R.id.item_goods_list_layout);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsDetail detail = listData.get(position);

        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // Sizes the image as a square 46% of the screen width, so a width of 1080 gives (int)496.8
        // = 496 for both sides. This runs on every bind, including for recycled cells.
        params.width = (int)(ScreenUtils.getScreenWidth(mContext) * 0.46);
        params.height = (int)(ScreenUtils.getScreenWidth(mContext) * 0.46);
        holder.image.setLayoutParams(params);
        GlideImageLoader.getInstance().loadImage(detail.getListImg(),holder.image);
        holder.title.setText(detail.getGoodsName());
        holder.integral.setText(detail.getConsumePoint());

        // A fresh listener is set on every bind, so a recycled cell opens the goods it currently
        // shows, captured through the final detail variable.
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
                bundle.putSerializable("goodsDetail", detail);

                newListInfo.url = detail.getUrl();
                newListInfo.id = detail.getGoodsId();
                newListInfo.title = detail.getGoodsName();
                newListInfo.images = detail.getListImg();
                newListInfo.shareUrl = detail.getShareUrl();
                newListInfo.shareTitle = detail.getShareTitle();
                newListInfo.shareImgUrl = detail.getShareImg();
                newListInfo.synopsis = detail.getShareContent();
                //商品详情页面
                newListInfo.sourceType = "24";

                intent.putExtras(bundle);
                // mContext is cast to Activity here, so the adapter must be built with an Activity
                // context or the tap throws ClassCastException.
                IntentManager.intentToX5WebView((Activity) mContext,param, newListInfo, "MallGridViewAdapter");
            }
        });

        return convertView;
    }

    /**
     * Caches the image, title, points and clickable layout views found in the inflated cell
     * layout.
     */
    private class ViewHolder{
        ImageView image;
        TextView title;
        TextView integral;

        LinearLayout layout;
    }
}
