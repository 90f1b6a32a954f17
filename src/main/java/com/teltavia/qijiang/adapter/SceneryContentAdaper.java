/*
 * Binds scenery list rows through the shared CommonBaseAdapter, whose convert is called once per
 * item with a view holder. The image depends on the stored setting row with id 1. An isNoPic of 0
 * loads the item's own image, 1 loads a fixed drawable URI, and any other value or a missing
 * setting leaves the image as it is. The distance text and location icon get a true flag only for
 * items whose type name is "景点" and that have a formatted distance.
 */
package com.teltavia.qijiang.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.conversation.utils.fzbaseadapter.CommonBaseAdapter;
import com.teltavia.qijiang.conversation.utils.fzbaseadapter.CommonViewHolder;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.SceneryContentVo;
import com.teltavia.qijiang.dataclass.SettingClass;

import java.util.List;

/**
 * 景点适配器
 */
public class SceneryContentAdaper extends CommonBaseAdapter<SceneryContentVo> {


    private Context context;

    public SceneryContentAdaper(Context context, List<SceneryContentVo> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(final CommonViewHolder holder, SceneryContentVo item) {

        // The setting is queried from the database on every bind of every row.
        SettingClass sc = new SettingDao(context).queryForId(1);
        if (sc != null) {
            if (sc.isNoPic == 0) {
                holder.setImageLoaderUrl(R.id.scenery_listview_item_image, item.getImageUrl());
            } else if (sc.isNoPic == 1) {
                holder.setImageLoaderUrl(R.id.scenery_listview_item_image, "drawable://2131231373");
            }
        }
        holder.setText(R.id.scenery_tv_special, item.getTypeName());
        holder.setText(R.id.scenery_listview_item_name, item.getName());
        // equals is called directly on the type name, so an item must never have a null type name.
        if (item.getTypeName().equals("景点")) {
            if (!TextUtils.isEmpty(item.getDistanceFormatted())) {
                holder.setText(R.id.scenery_listview_item_distance, item.getDistanceFormatted());
                holder.setText(R.id.scenery_listview_item_distance, true);
                holder.setImageStatus(R.id.location_icon_imageview, true);
            } else {
                holder.setText(R.id.scenery_listview_item_distance, false);
                holder.setImageStatus(R.id.location_icon_imageview, false);
            }
        } else {
            // Each branch sets both flags, so a recycled row never keeps the distance state of its
            // previous item.
            holder.setText(R.id.scenery_listview_item_distance, false);
            holder.setImageStatus(R.id.location_icon_imageview, false);
        }
    }
}
