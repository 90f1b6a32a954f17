package com.teltavia.newscomponet.rcprovider

import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.newscomponet.R

class NewsProviderImpl : NewsItemBaseProvider<NewsEntity>() {
    override fun layoutId(): Int {
        return R.layout.rc_item_nopicture
    }

    /**
     * View type 40 identifies the no-picture layout and must stay unique among registered
     * providers.
     */
    override fun getItemViewType(): Int {
        return 40
    }
}
