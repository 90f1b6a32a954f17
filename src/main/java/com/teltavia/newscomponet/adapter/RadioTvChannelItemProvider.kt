/*
 * Binds a radio or TV channel row in a news list. It runs the base provider's shared binding first
 * and then loads the channel logo from the item's images. Its own item view type lets a multi-type
 * adapter route channel items to this layout.
 */
package com.teltavia.newscomponet.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.newscomponet.R
import com.teltavia.newscomponet.rcprovider.NewsItemBaseProvider

/**
 * 广播电视台-频道列表
 */
class RadioTvChannelItemProvider<T>: NewsItemBaseProvider<T>() {
    override fun layoutId(): Int = R.layout.item_channel_item_layout

    override fun getItemViewType(): Int = ProviderCons.NewsItemCons.ITEM_RADIO_TV_CHANNEL

    override fun convert(helper: BaseViewHolder?, data: T) {
        super.convert(helper, data)
        helper?.run {
            getView<ImageView>(R.id.ivLogo)?.apply {
                // Only NewsEntity items get a logo. The images string is split on commas and the
                // first entry is used, so "a.png,b.png" loads "a.png".
                if (data is NewsEntity) {
                    // 取第一张图片作为频道 logo
                    loadUrl(data.images.split(",")[0])
                }
            }
        }
    }
}
