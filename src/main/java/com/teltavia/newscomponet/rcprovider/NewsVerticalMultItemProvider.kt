/*
 * Binds a row that holds a nested vertical RecyclerView. When the entity is a NewsListEntity with
 * a non-empty object list, every item is flagged with isGetRcItemTypeByListViewType and the list
 * is handed to a new AllProviderMutiRcAdapter. Any other data leaves the nested list untouched.
 */
package com.teltavia.newscomponet.rcprovider

import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.base.TitleWithRcBaseProvider
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.basecomponet.entity.XHLMultiRcItemEntity
import com.teltavia.newscomponet.R

class NewsVerticalMultItemProvider<T> : TitleWithRcBaseProvider<T>() {
    override fun convert(helper: BaseViewHolder?, data: T) {
        super.convert(helper, data)
        if (data is NewsListEntity<*>) {
            // A null or empty object list skips the binding, so the nested view keeps any adapter
            // from its previous use.
            if ((data.`object` as Collection<*>?).isNullOrEmpty().not()) {
                if (helper != null) {
                    val v: RecyclerView? = helper.getView(R.id.recyclerView)
                    if (v != null) {
                        // The map is used only to set the flag on every item. These same item
                        // objects then go to the adapter, and they are flagged before it is
                        // created.
                        val list: List<*> = (data.`object` as MutableList<XHLMultiRcItemEntity>).map { item ->
                            item.isGetRcItemTypeByListViewType = true

                        }
                        val adapter = AllProviderMutiRcAdapter(data.`object` as MutableList<XHLMultiRcItemEntity>)
                        v.adapter = adapter
                        v.isFocusableInTouchMode = false
                    }
                }
            }
        }
    }

    override fun getItemViewType(): Int {
        // This view type must not clash with other providers in the same adapter.
        return ProviderCons.NewsItemCons.ITEM_SCROLL_VERTICAL_NEWS
    }

    override fun layoutId(): Int {
        return R.layout.rc_news_vertical_item_news_layout
    }
}
