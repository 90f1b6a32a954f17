/*
 * Binds a list of news items into RecyclerView cards whose image heights alternate between taller
 * and shorter, and opens a detail screen when a card is tapped. onCreateViewHolder inflates
 * item_jiaoyan1, and the ViewHolder caches its views. onBindViewHolder fills those views from the
 * shared item list and skips the image when the stored setting turns pictures off. A tap raises
 * the item's view count in that same list, records the tapped position in SPreferencesmyy and
 * publishes the list through a static fragment field. It then launches BigPicActivity or the X5
 * web view, chosen by contextType.
 */
package com.teltavia.qijiang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BigPicActivity;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.fragement.JiaoYanFragment;
import com.teltavia.qijiang.fragement.NewListFragement;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *  * 资讯列表的适配器
 */
public class ItemJiaoyan1Adapter extends RecyclerView.Adapter<ItemJiaoyan1Adapter.ViewHolder> {

    /**
     * The only view type this adapter returns. getItemViewType maps every position to it, so the
     * switch in onBindViewHolder always takes this case.
     */
    private final int TYPE_ITEM10 = 10;
    private Context mContext;
    private ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfo;
    private String columnsid;//栏目ID
    private String columnitem;
    private int screenWidth;

    public ItemJiaoyan1Adapter(Context context, ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfo, String columnsid) {
        this.mContext = context;
        this.mListArticleListInfo = mListArticleListInfo;
        this.columnsid = columnsid;
        // Holds half the screen width. onBindViewHolder derives both image heights from it, so the
        // heights follow the device size and not the parent's size.
        this.screenWidth = ScreenUtils.getScreenWidth(context) / 2;
    }

    /**
     * 创建ViewHolder
     * viewType是哪种类型的列表
     */
    @Override
    public ItemJiaoyan1Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取列表的View
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jiaoyan1, parent, false);
        //把他加载到布局中
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * 绑定数据 position哪条数据
     */
    @Override
    public void onBindViewHolder(ItemJiaoyan1Adapter.ViewHolder holder, final int position) {
        int dataType = getItemViewType(position);
        // The existing layout params are changed in place and assigned back below, so only the
        // height is altered and the width stays as the layout defines it.
        ViewGroup.LayoutParams layoutParms = holder.mLljiaoyanimage.getLayoutParams();
        switch (dataType) {
            case TYPE_ITEM10:
                if (mListArticleListInfo.size() != 0) {
                    try {
                        // Reads the picture setting from the settings row with id 1. An isNoPic of
                        // 0 loads the image; any other value leaves the ImageView untouched. If
                        // the lookup throws, the exception is logged and the text fields are still
                        // filled.
                        SettingDao setsDao = new SettingDao(mContext);
                        int isNoPic = setsDao.queryForId(1).getIsNoPic();
                        if (isNoPic == 0) {
                            ImageLoader.getInstance().displayImage(mListArticleListInfo.get(position).images, holder.mLljiaoyanimage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder.mLljiaoyanmsg.setText(mListArticleListInfo.get(position).title);
                    holder.mLljiaoyantime.setText(mListArticleListInfo.get(position).onlineDate);
                }
                // Sets the height by position parity. On a 1080-pixel screen, screenWidth is 540,
                // so even rows get 540*38/35 = 586 (integer division drops the .28) and odd rows
                // get 540*4/5 = 432.
                int index = position % 2;
                if (index == 0) {
                    layoutParms.height = screenWidth * 38 / 35;
                    holder.mLljiaoyanimage.setLayoutParams(layoutParms);
                } else if (index == 1) {
                    layoutParms.height = screenWidth * 4 / 5;
                    holder.mLljiaoyanimage.setLayoutParams(layoutParms);
                }
                // A null or empty count is shown as 0, so a recycled row never keeps the previous
                // item's number.
                if(!TextUtils.isEmpty(mListArticleListInfo.get(position).viewCount)){
                    holder.mTvviewCount.setText(mListArticleListInfo.get(position).viewCount);
                } else {
                    holder.mTvviewCount.setText("0");
                }
                // The label is shown with every comma removed, so "a,b" becomes "ab". Without a
                // label the view is GONE and takes no space.
                if(!TextUtils.isEmpty(mListArticleListInfo.get(position).infoLabel)){
                    holder.mTvinfoLabel.setVisibility(View.VISIBLE);
                    holder.mTvinfoLabel.setText(mListArticleListInfo.get(position).infoLabel.replace(",",""));
                } else {
                    holder.mTvinfoLabel.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(mListArticleListInfo.get(position).replyCount)){
                    holder.mLljiaoyancomount.setText(mListArticleListInfo.get(position).replyCount);
                } else {
                    holder.mLljiaoyancomount.setText("0");
                }
                // position is the value at bind time, captured by the final parameter. The
                // listener reads that index from mListArticleListInfo when the card is clicked.
                holder.mLlitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(mListArticleListInfo.get(position).viewCount)) {
                            try{
                                // Increments the stored count, so "12" becomes "13". A non-numeric
                                // count throws inside the try and is left unchanged. Only the list
                                // entry changes; the TextView shows the new value the next time
                                // the row is bound.
                                int readcount = Integer.parseInt(mListArticleListInfo.get(position).viewCount) + 1;
                                mListArticleListInfo.get(position).setViewCount(readcount + "");
                            }catch(Exception e){

                            }
                        }
                        // A contextType of "1" opens the picture viewer. Any other value,
                        // including null or empty, goes to the web view.
                        if (!TextUtils.isEmpty(mListArticleListInfo.get(position).contextType) && mListArticleListInfo.get(position).contextType.equals("1")) {
                            // Both branches set ischangereplycount to true and store the tapped
                            // position under listdatatypeindex before navigating.
                            SPreferencesmyy.setData(mContext, "ischangereplycount", true);
                            SPreferencesmyy.setData(mContext, "listdatatypeindex", position);

                            Intent intent = new Intent(mContext,BigPicActivity.class);
                            // The whole list is handed over through a static field on
                            // JiaoYanFragment, while the single item travels in the bundle.
                            JiaoYanFragment.mListArticleListInfoTemp = mListArticleListInfo;
                            intent.putExtra("informationId", mListArticleListInfo.get(position).informationId);
                            intent.putExtra("columnsId", columnsid);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("newscontent", (Serializable) mListArticleListInfo.get(position));
                            intent.putExtras(bundle);
                            // mContext must be an Activity here, because the transition override
                            // that follows casts it.
                            mContext.startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
                        } else {
                            SPreferencesmyy.setData(mContext, "ischangereplycount", true);
                            SPreferencesmyy.setData(mContext, "listdatatypeindex", position);

                            // The web-view branch publishes the list through NewListFragement
                            // instead. The item, the column ID and visible top and bottom bars are
                            // passed to IntentManager.
                            NewListFragement.mListArticleListInfoTemp = mListArticleListInfo;
                            WebViewIntentParam intentParam = new WebViewIntentParam();
                            intentParam.setHideTop(false);
                            intentParam.setHideBottom(false);
                            intentParam.setColumnsId(columnsid);
                            IntentManager.intentToX5WebView(mContext, intentParam, mListArticleListInfo.get(position));
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mListArticleListInfo.size();
    }

    /**
     * ViewHolder继承RecyclerView.ViewHolder这个类
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLlitem;
        private ImageView mLljiaoyanimage;
        private TextView mLljiaoyanmsg;
        private TextView mTvinfoLabel;
        private TextView mLljiaoyancomount;
        private TextView mLljiaoyantime;
        private TextView mTvviewCount;

        public ViewHolder(View itemView) {
            super(itemView);
            mLlitem = (LinearLayout) itemView.findViewById(R.id.llitem);
            mLljiaoyanimage = (ImageView) itemView.findViewById(R.id.lljiaoyanimage);
            mLljiaoyanmsg = (TextView) itemView.findViewById(R.id.lljiaoyanmsg);
            mTvinfoLabel = (TextView) itemView.findViewById(R.id.tvinfoLabel);
            mTvviewCount = (TextView) itemView.findViewById(R.id.tvviewCount);
            mLljiaoyancomount = (TextView) itemView.findViewById(R.id.lljiaoyancomount);
            mLljiaoyantime = (TextView) itemView.findViewById(R.id.lljiaoyantime);
        }
    }

    /**
     * Every position maps to TYPE_ITEM10, so onCreateViewHolder ignores viewType and always
     * inflates the same layout.
     */
    public int getItemViewType(int position) {
        return TYPE_ITEM10;
    }
}
