/*
 * Turns one NewsListEntity row into a swipeable grid menu. convert splits the row's NewsEntity
 * items into pages, builds a RecyclerView for each page into views, and installs a pager adapter
 * that reads views back through this provider.
 */
package com.teltavia.basecomponet.base

import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.NewsListEntity

/**
 * 可左右翻页的九宫格菜单：NewsListEntity 的 object 每 PAGE_SIZE 个一页，每页一个 RecyclerView
 */
class BaseMenuVPProvider : XHLBaseItemProvider<Any>() {

    /**
     * 当前的分页视图，由 MenuPagerAdapterFactory 生成的适配器读取
     */
    var views: MutableList<View>? = null

    override fun getItemViewType(): Int = ProviderCons.BaseItemCons.ITEM_VP_MENU_PROVIDER

    override fun layoutId(): Int = R.layout.base_component_menu_vp_provider_layout

    override fun convert(helper: BaseViewHolder?, data: Any) {
        super.convert(helper, data)
        // Any other data type leaves the previous views and pager untouched.
        if (helper == null || data !is NewsListEntity<*>) return
        // Non-NewsEntity items are dropped before paging. For example, 23 items give pages of 10,
        // 10 and 3, each a grid of 5 columns, so a full page is two rows.
        views = data.`object`.filterIsInstance<NewsEntity>().chunked(PAGE_SIZE).map { page ->
            RecyclerView(context).apply {
                layoutManager = GridLayoutManager(context, SPAN_COUNT)
                adapter = ImgTextRcAdapter(data = page.toMutableList())
            }
        }.toMutableList()
        helper.getView<ViewPager>(R.id.menuVp)?.adapter = MenuPagerAdapterFactory(this).invoke()
    }

    companion object {
        const val SPAN_COUNT = 5
        const val PAGE_SIZE = 10
    }
}
