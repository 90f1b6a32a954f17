package com.teltavia.newscomponet.rcprovider

import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.newscomponet.R

/**
 * Same binding as the parent big-picture provider, with only the layout changed.
 */
open class NewsBigPicNoTitleItemProvider<T> : NewsBigPicItemProvider<T>() {
    override fun layoutId(): Int {
        return R.layout.rc_item_bigpicture_no_title
    }

    /**
     * This view type keeps this layout apart from the parent provider's rows.
     */
    override fun getItemViewType(): Int {
        return ProviderCons.NewsItemCons.ITEM_BIG_PIC_WITH_NO_TITLE
    }

}
