/*
 * Binds each politics area item's name into the politics_area_item_tv_name view; the list and row
 * layout id are passed straight to CommonBaseAdapter.
 */
package com.teltavia.qijiang.adapter;

import android.content.Context;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.conversation.utils.fzbaseadapter.CommonBaseAdapter;
import com.teltavia.qijiang.conversation.utils.fzbaseadapter.CommonViewHolder;
import com.teltavia.qijiang.dataclass.PoliticsAreaVo;

import java.util.List;

public class PoliticsAreaAdapter extends CommonBaseAdapter<PoliticsAreaVo> {
    public PoliticsAreaAdapter(Context context, List<PoliticsAreaVo> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void convert(CommonViewHolder viewHolder, PoliticsAreaVo item) {
        viewHolder.setText(R.id.politics_area_item_tv_name, item.getName());
    }
}
