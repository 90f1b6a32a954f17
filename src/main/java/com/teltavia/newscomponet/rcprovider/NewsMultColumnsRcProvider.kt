/*
 * Binds a news item whose payload is a list of NewsEntity into a nested RecyclerView inside the
 * row. On each bind it adds a grid spacing decoration if none is present yet, then installs a
 * fresh ImageRcAdapter over the list. Each click inside the nested list is passed back to
 * jumpEvent with the clicked view id and entity.
 */
package com.teltavia.newscomponet.rcprovider

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.customview.recycleview.itemdecoration.GridSpaceItemDecoration
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.newscomponet.R

/**
 *
 * describe: 多列
 *
 */
class NewsMultColumnsRcProvider<T> : NewsItemBaseProvider<T>() {

    /**
     * 布局ID
     */
    override fun layoutId() = R.layout.news_mult_columns_layout

    override fun convert(helper: BaseViewHolder?, data: T) {
        // The base binding runs first, and the nested list is filled only when the item is a
        // NewsListEntity and a holder exists.
        super.convert(helper, data)
        if (data is NewsListEntity<*> && helper != null) {
            val rc = helper.getView<RecyclerView>(R.id.contentRc)
            if (rc != null) {
                // Holders are recycled, so checking itemDecorationCount == 0 adds the spacing
                // decoration once per RecyclerView instead of stacking another one on every
                // rebind; only grid layouts get it.
                if (rc.layoutManager is GridLayoutManager && rc.itemDecorationCount == 0) {
                    val width = SizeUtils.dp2px(context.resources.getDimension(R.dimen.rc_columns_item_decoration_size))
                    val decoration = GridSpaceItemDecoration(width, true)
                    decoration.endFromSize = 0
                    rc.addItemDecoration(decoration)
                }
                // The payload is only checked to be a List; the cast to MutableList<NewsEntity> is
                // unchecked, so element types are not verified here.
                if (data.`object` is List<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val list = data.`object` as MutableList<NewsEntity>
                    // A new adapter is created on each bind, so the nested list always shows the
                    // current item's entries.
                    rc.adapter = ImageRcAdapter(list) { viewId: Int, entity: NewsEntity ->
                        jumpEvent(viewId, entity)
                    }
                }
            }
        }


    }

    /**
     *  ItemType
     */
    override fun getItemViewType() = ProviderCons.NewsItemCons.ITEM_COLUMNS
}
