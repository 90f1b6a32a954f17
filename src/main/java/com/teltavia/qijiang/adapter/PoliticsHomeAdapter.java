/*
 * Fills a politics home row with the item's title, status, view count, reply count and creation
 * time, passing the list and layout id to CommonBaseAdapter. The status text is colored by value:
 * "已回复", "已转交" and "已受理" each get their own color resource.
 */
package com.teltavia.qijiang.adapter;

import android.content.Context;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.conversation.utils.fzbaseadapter.CommonBaseAdapter;
import com.teltavia.qijiang.conversation.utils.fzbaseadapter.CommonViewHolder;
import com.teltavia.qijiang.dataclass.PoliticsHomeVo;

import java.util.List;

public class PoliticsHomeAdapter extends CommonBaseAdapter<PoliticsHomeVo> {
    public PoliticsHomeAdapter(Context context, List<PoliticsHomeVo> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void convert(CommonViewHolder viewHolder, PoliticsHomeVo item) {
        viewHolder.setText(R.id.politics_home_title, item.getTitle());


        // Status values other than these three skip the status view entirely.
        if (item.getStatus().equals("已回复")) {
            viewHolder.setText(R.id.plitics_home_status, item.getStatus(), R.color.plitics_status_replied);
        } else if (item.getStatus().equals("已转交")) {
            viewHolder.setText(R.id.plitics_home_status, item.getStatus(), R.color.plitics_status_forwarded);
        } else if (item.getStatus().equals("已受理")) {
            viewHolder.setText(R.id.plitics_home_status, item.getStatus(), R.color.plitics_status_accepted);
        }

        // The chained calls rely on setText returning the view holder.
        viewHolder.setText(R.id.plitics_home_read_count, item.getViewCount())
                .setText(R.id.plitics_home_coment_count, item.getReplyCount())
                .setText(R.id.pliticts_home_times, item.getCreateTime());
    }
}
