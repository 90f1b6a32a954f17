/*
 * Binds a row that holds a nested RecyclerView, which lists a list entity's news items as a
 * two-column grid of video cards.
 */
package com.teltavia.newscomponet.rcprovider

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.TitleWithRcBaseProvider
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.newscomponet.R
import com.teltavia.videocomponet.adapter.CardVideoRcAdater

class NewsCardVideoRcProvider<T> : TitleWithRcBaseProvider<T>() {
    override fun layoutId(): Int {
        return R.layout.provider_card_video_layout
    }

    /**
     * The grid is built only when the row data is a NewsListEntity and a holder exists; other data
     * keeps just the base title binding.
     */
    override fun convert(helper: BaseViewHolder?, data: T) {
        super.convert(helper, data)
        if (data is NewsListEntity<*> && helper != null) {
            helper.getView<RecyclerView>(R.id.contentRc)?.let {
                it.layoutManager = GridLayoutManager(helper.itemView.context, 2)
                // A new layout manager and adapter are created on every bind. The adapter gets the
                // entity's allData plus its object, cast to a NewsEntity list.
                it.adapter =
                    CardVideoRcAdater(data.allData, data.`object` as List<com.teltavia.basecomponet.entity.NewsEntity>, com.teltavia.videocomponet.R.layout.card_list_video_item_layout)
                        .apply {
                            mType = 0
                        }

            }
        }
    }

    override fun getItemViewType(): Int {
        return ProviderCons.NewsItemCons.ITEM_CARD_VIDEO_GRID_RC
    }
}
