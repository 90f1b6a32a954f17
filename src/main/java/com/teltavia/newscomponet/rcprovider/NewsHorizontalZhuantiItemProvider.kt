/*
 * Binds a list-type news row to a horizontal RecyclerView of topic cards. Each bind installs a new
 * horizontal LinearLayoutManager and a new ZhuanTiItemAdapter over the item's payload list, using
 * the item_zhuanti card layout. The spacing decoration is added only once per RecyclerView
 * instance.
 */
package com.teltavia.newscomponet.rcprovider

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.TitleWithRcBaseProvider
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.customview.recycleview.itemdecoration.SpacesItemDecoration
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.newscomponet.R
import com.teltavia.newscomponet.adapter.ZhuanTiItemAdapter

/**
 * 水平滚动专题（小）
 */
class NewsHorizontalZhuantiItemProvider<T> : TitleWithRcBaseProvider<T>() {


    override fun layoutId(): Int {
        return R.layout.rc_item_horizontal_zhuanti
    }

    override fun convert(helper: BaseViewHolder?, data: T) {
        super.convert(helper, data)
        if (helper != null) {
            if (data is NewsListEntity<*>) {
                val rc: RecyclerView = helper.getView(R.id.recyclerView)
                // The layout manager is replaced on every bind, so a recycled row never keeps the
                // scroll state of a previous item's list.
                val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                rc.layoutManager = linearLayoutManager
                // Rows are recycled, so convert runs many times on the same RecyclerView. Without
                // this check, every bind would stack another 11dp gap.
                if (rc.itemDecorationCount == 0) {
                    val decoration = SpacesItemDecoration(context, 0)
                    // Leaves a transparent 11dp gap between neighbouring cards.
                    decoration.setParam(R.color.transparent, SizeUtils.dp2px(11f))
                    rc.addItemDecoration(decoration)
                }


                // The unchecked cast throws if the payload is not a List, and the element type is
                // not checked.
                val topicListDataList = data.`object` as MutableList<NewsEntity>
                rc.adapter = ZhuanTiItemAdapter(R.layout.item_zhuanti, topicListDataList)

            }

        }
    }

    override fun getItemViewType(): Int {
        // This view type must not clash with other providers on the same adapter.
        return ProviderCons.NewsItemCons.ITEM_SCROLL_HORIZONTAL_ZHUANTI
    }
}
