/*
 * Renders an ITEM_ALL_MEDIA entry as a nested RecyclerView. convert casts the entity's `object`
 * field to a list of MediaEntity and hands it to a new MediaRcItemAdapter.
 */
package com.teltavia.newscomponet.rcprovider

import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.XHLBaseItemProvider
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.MediaEntity
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.newscomponet.R

class AllMediaProvider<T> : XHLBaseItemProvider<T>() {
    override fun layoutId(): Int {
        return R.layout.rc_item_all_media_layout
    }
    override fun convert(helper: BaseViewHolder?, data: T) {
        super.convert(helper, data)
        if (helper != null) {
            // Items that aren't a NewsListEntity get only the base binding. If `object` isn't a
            // list, as? yields null and that null goes to the adapter.
            if (data is NewsListEntity<*>) {
                helper.getView<RecyclerView>(R.id.recyclerView)?.run {
                    // A new adapter is made on each bind, so a recycled row never keeps the
                    // previous item's media.
                    adapter = MediaRcItemAdapter(data.`object` as? MutableList<MediaEntity>)
                    isFocusableInTouchMode = false
                }
            }
        }
    }

    override fun getItemViewType(): Int {
        // This view type must match the type set on the items meant for this provider.
        return ProviderCons.NewsItemCons.ITEM_ALL_MEDIA
    }
}
