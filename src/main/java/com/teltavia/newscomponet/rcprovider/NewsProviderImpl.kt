package com.teltavia.newscomponet.rcprovider

import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.newscomponet.R

class NewsProviderImpl : NewsItemBaseProvider<NewsEntity>() {
    override fun layoutId(): Int {
        return R.layout.rc_item_nopicture
    }

    /**
     * This view type identifies the no-picture layout and must stay unique among registered
     * providers.
     */
    override fun getItemViewType(): Int {
        return ProviderCons.NewsItemCons.ITEM_PROVIDER_IMPL
    }
}
