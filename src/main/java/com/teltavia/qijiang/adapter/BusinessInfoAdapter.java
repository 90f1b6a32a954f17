/*
 * Binds shop entries to list rows and opens an entry's detail page in the X5 web view when its row
 * is tapped. getView builds or reuses a ViewHolder and sizes the cover image from the screen width
 * stored at construction. A stored setting decides whether the cover or a placeholder is shown,
 * and the row is filled with name, address, comment count and a shortened description. The click
 * handler copies the entry's fields into a NewListInfo and hands it to IntentManager with a
 * WebViewIntentParam.
 */
package com.teltavia.qijiang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.basecomponet.utils.KtExtKt;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.dataclass.ShopInfoDataclass;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.ArrayList;

public class BusinessInfoAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String columnsId;
    private ArrayList<ShopInfoDataclass.ShopInfoDataInfo> mShopInfoDataInfo;
    /**
     * Screen width from ScreenUtils, read once in the constructor and used to size every row's
     * image.
     */
    private int screenWidth;

    public BusinessInfoAdapter(Context context, ArrayList<ShopInfoDataclass.ShopInfoDataInfo> mShopInfoDataInfo,String columnsId) {
        super();
        this.mShopInfoDataInfo = mShopInfoDataInfo;
        this.context = context;
        this.columnsId = columnsId;
        inflater = LayoutInflater.from(context);
        screenWidth = ScreenUtils.getScreenWidth(context);

    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mShopInfoDataInfo == null ? 0 : mShopInfoDataInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mShopInfoDataInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.small_busniess_listview_item, null);
            holder.buniess_listview_item_image = (ImageView) convertView.findViewById(R.id.buniess_listview_item_image);
            holder.buniess_listview_item_shopname = (TextView) convertView.findViewById(R.id.buniess_listview_item_shopname);
            holder.buniess_listview_item_add = (TextView) convertView.findViewById(R.id.buniess_listview_item_add);
            holder.buniess_listview_item_comments = (TextView) convertView.findViewById(R.id.buniess_listview_item_comments);
            holder.tvSetTop = (TextView) convertView.findViewById(R.id.tvSetTop);
            holder.tvinfoLabel = (TextView) convertView.findViewById(R.id.tvinfoLabel);
            holder.tvRenjunFlage = (TextView) convertView.findViewById(R.id.buniess_listview_item_renjun_renjun);
            holder.tvRenjunMoney = (TextView) convertView.findViewById(R.id.buniess_listview_item_renjun_xiaofei);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The top marker shows only when topType is exactly "1"; empty, null or other values hide
        // it, and hiding it explicitly resets recycled rows.
        if (!TextUtils.isEmpty(mShopInfoDataInfo.get(position).topType) && mShopInfoDataInfo.get(position).topType.equals("1")){
            holder.tvSetTop.setVisibility(View.VISIBLE);
        }else {
            holder.tvSetTop.setVisibility(View.GONE);
        }

        // The image is a quarter of the screen wide with a 4:3 ratio computed in integer steps,
        // e.g. a width of 1080 gives 270 wide and 1080/4*3/4 = 202 high. The cast assumes the
        // image sits in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.buniess_listview_item_image.getLayoutParams();
        layoutParams.width=screenWidth/4;
        layoutParams.height=screenWidth/4*3/4;
        holder.buniess_listview_item_image.setLayoutParams(layoutParams);

        SettingDao settingDao = new SettingDao(context);
        SettingClass settingClass = settingDao.queryForId(1);
        if (settingClass != null) {
            if (settingClass.isNoPic == 0) {
                GlideImageLoader.getInstance().loadImage(KtExtKt.checkImageUrl(mShopInfoDataInfo.get(position).coverImg, mShopInfoDataInfo.get(position).listSuffix),
                        holder.buniess_listview_item_image, R.drawable.icon_default16x9);
            } else {
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_default_4x3, holder.buniess_listview_item_image);
            }
        }

        holder.buniess_listview_item_shopname.setText(mShopInfoDataInfo.get(position).name);
        holder.buniess_listview_item_add.setText(mShopInfoDataInfo.get(position).address);
        holder.buniess_listview_item_comments.setText("评论: "+mShopInfoDataInfo.get(position).replyCount);


        // Descriptions longer than 15 characters are cut to their first 15 plus "...", e.g. a
        // 20-character text shows 15 characters and the ellipsis. Shorter ones are shown whole,
        // and an empty one leaves the text view unchanged.
        if (!TextUtils.isEmpty(mShopInfoDataInfo.get(position).getDescription()) && mShopInfoDataInfo.get(position).getDescription().length() > 15){
            holder.tvRenjunMoney.setText(mShopInfoDataInfo.get(position).getDescription().substring(0,15)+"...");
        }else if(!TextUtils.isEmpty(mShopInfoDataInfo.get(position).getDescription())){
            holder.tvRenjunMoney.setText(mShopInfoDataInfo.get(position).getDescription());
        }


        //储存要点击进入二级页面的传参
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewListItemDataClass.NewListInfo newListInfo = new NewListItemDataClass.NewListInfo();
                newListInfo.id = mShopInfoDataInfo.get(position).id;
                // The shop id is used both as the id and as the informationId of the detail item.
                newListInfo.informationId = mShopInfoDataInfo.get(position).id;
                newListInfo.replyCount = mShopInfoDataInfo.get(position).replyCount;
                newListInfo.url = mShopInfoDataInfo.get(position).url;
                newListInfo.images = mShopInfoDataInfo.get(position).coverImg;
                newListInfo.shareUrl = mShopInfoDataInfo.get(position).shareUrl;
                newListInfo.detailViewType = mShopInfoDataInfo.get(position).detailViewType;
                newListInfo.sourceType = mShopInfoDataInfo.get(position).sourceType;
                newListInfo.title = mShopInfoDataInfo.get(position).title;
                newListInfo.synopsis = mShopInfoDataInfo.get(position).synopsis;
                newListInfo.commentType = mShopInfoDataInfo.get(position).commentType;

                // Top and bottom bars stay visible while the bottom like control is hidden; the
                // source tag and the adapter name are passed along to the web view.
                WebViewIntentParam param = new WebViewIntentParam();
                param.setHideTop(false);
                param.setHideBottom(false);
                param.setHideBottomZan(true);
                param.setFromactivity("商情");
                IntentManager.intentToX5WebView(context, param, newListInfo, "BusinessInfoAdapter");

            }
        });

        return convertView;
    }

    public class ViewHolder {
        ImageView buniess_listview_item_image;
        TextView buniess_listview_item_shopname;
        TextView buniess_listview_item_add;
        TextView buniess_listview_item_comments;
        TextView tvSetTop;
        TextView tvinfoLabel;
        TextView tvRenjunMoney;
        TextView tvRenjunFlage;
    }
}
