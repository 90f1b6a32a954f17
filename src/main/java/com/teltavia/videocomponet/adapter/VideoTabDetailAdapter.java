/*
 * Binds news items into a list whose item layout is given by the caller: the cover image is loaded
 * with Glide only if the layout has one, showing a placeholder while it loads and an error image
 * if loading fails. The title, formatted duration and praise count are then set as text.
 */
package com.teltavia.videocomponet.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltavia.basecomponet.base.BaseRcAdapter;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.videocomponet.R;

import java.util.List;

public class VideoTabDetailAdapter extends BaseRcAdapter<NewsEntity, BaseViewHolder> {

    public VideoTabDetailAdapter(int layoutResId, List<NewsEntity> data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, NewsEntity item) {

        // Skipping the load when the layout has no cover view lets one adapter serve item layouts
        // both with and without an image.
        if (viewHolder.getView(R.id.ivCover) != null) {
            Glide.with(viewHolder.itemView.getContext())
                    .load(item.getImages())
                    .apply(RequestOptions.placeholderOf(R.drawable.loading_place_holder_img))
                    .apply(RequestOptions.errorOf(R.drawable.load_failed_img))
                    .into((ImageView) viewHolder.getView(R.id.ivCover));
        }

        viewHolder.setText(R.id.tvTitle, item.getTitle());
        viewHolder.setText(R.id.tvTime, item.getVideoDurationFormat());
        viewHolder.setText(R.id.tvPraiseCount, item.getPraiseCountStr());
    }
}
