/*
 * Binds a list of RadioTvClass entries to rows of a BaseQuickAdapter. Each row shows the entry's
 * name and icon, with the name in the theme color when the entry is focused and black otherwise.
 */
package com.teltavia.qijiang.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.RadioTvClass;

import java.util.List;

public class TvRcAdapter extends BaseQuickAdapter<RadioTvClass, BaseViewHolder> {
    public TvRcAdapter(List<RadioTvClass> data) {
        super(R.layout.tv_list_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RadioTvClass item) {
        // Both branches set the color because a recycled row keeps the color of the entry it
        // showed before.
        if (item.isFocus()) {
            helper.setTextColor(R.id.channel_tv, ContextCompat.getColor(mContext, R.color.app_theme_color));
        } else {
            helper.setTextColor(R.id.channel_tv, ContextCompat.getColor(mContext, R.color.black));
        }
        helper.setText(R.id.channel_tv, item.getName());
        // Glide loads the icon asynchronously into the image view and shows the placeholder
        // drawable until the load completes.
        Glide.with(mContext)
                .load(item.getIcon())
                .apply(RequestOptions.placeholderOf(R.drawable.icon_default2x1))
                .into((ImageView) helper.getView(R.id.channel_img));
    }

}
