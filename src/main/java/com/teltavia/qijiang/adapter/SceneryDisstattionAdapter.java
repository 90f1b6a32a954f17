/*
 * Fills each scenery row with an image, name, ticket price and formatted distance through
 * CommonBaseAdapter's convert. The image follows the same stored isNoPic setting as
 * SceneryContentAdaper: 0 loads the item's own image, 1 loads a fixed drawable URI, and any other
 * value or a missing setting leaves the image as it is.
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

public class SceneryDisstattionAdapter extends CommonBaseAdapter<SceneryContentVo> {


    private Context context;

    public SceneryDisstattionAdapter(Context context, List<SceneryContentVo> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(final CommonViewHolder holder, SceneryContentVo item) {

        SettingClass sc = new SettingDao(context).queryForId(1);
        if (sc != null) {
            if (sc.isNoPic == 0) {
                holder.setImageLoaderUrl(R.id.disstation_item_xlistview_item_ivHead, item.getImageUrl());
            } else if (sc.isNoPic == 1) {
                holder.setImageLoaderUrl(R.id.disstation_item_xlistview_item_ivHead, "drawable://2131231373");
            }
        }

        holder.setText(R.id.disstation_item_xlistview_item_tv_name, item.getName());
        // A null or empty price shows 门票:暂无 instead, so the price label is always filled.
        if (!TextUtils.isEmpty(item.getPrice()))
            holder.setText(R.id.disstation_item_xlistview_item_tv_initiator, "门票:" + item.getPrice());
        else
            holder.setText(R.id.disstation_item_xlistview_item_tv_initiator, "门票:暂无");

        // The distance is set exactly as given, with no check for an empty value, unlike in
        // SceneryContentAdaper.
        holder.setText(R.id.disstation_item_xlistview_item_tv_distan, item.getDistanceFormatted());
    }
}
