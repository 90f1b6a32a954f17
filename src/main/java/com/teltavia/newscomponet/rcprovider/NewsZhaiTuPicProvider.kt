/*
 * Reuses the big-picture row binding with its own layout and view type, then decides whether the
 * title shows. Rows of the TYPE_ZHAITU_LV list view type get a blank title, and any null or blank
 * title hides the title view.
 */
package com.teltavia.newscomponet.rcprovider

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.utils.setVisibleSafe
import com.teltavia.newscomponet.R

/**
 * 摘图图集
 */
open class NewsZhaiTuPicProvider<T>: NewsBigPicItemProvider<T>() {
    override fun layoutId(): Int = R.layout.rc_item_zhaitu_pic_layout

    override fun baseConvert(helper: BaseViewHolder, data: NewsEntity) {
        super.baseConvert(helper, data)
        data.apply {
            // For TYPE_ZHAITU_LV the title is cleared, so its view is hidden by the blank check
            // below.
            if (listViewType == Configs.ListViewTypeCons.TYPE_ZHAITU_LV) {
                // This writes to the NewsEntity itself, so the cleared title stays on that object
                // after binding.
                title = ""
            }
            helper.setVisibleSafe(R.id.tvNewsTitle, if (title.isNullOrBlank()) View.GONE else View.VISIBLE)
        }
    }

    override fun getItemViewType(): Int = ProviderCons.NewsItemCons.ITEM_ZHAITU_PIC
}
