/*
 * Binds a list-type news row to a RecyclerView of topic video cards, using the item_zhuanti_video
 * layout. Unlike the plain topic provider, it casts the payload safely and can cut the list down
 * to limitDataCount entries before building the adapter. The class is open, so subclasses can set
 * the limit or reuse the view type.
 */
package com.teltavia.newscomponet.rcprovider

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
 * 水平滚动专题视频
 */
open class NewsHorizontalZhuantiVideoItemProvider<T> : TitleWithRcBaseProvider<T>() {

    /**
     * A value of zero or below means no limit. With a limit of 4, a list of 6 shows its first 4
     * entries, and a list of 3 shows all 3.
     */
    var limitDataCount = -1


    override fun layoutId(): Int {
        return R.layout.rc_item_horizontal_zhuanti
    }

    override fun convert(helper: BaseViewHolder?, data: T) {
        super.convert(helper, data)
        if (helper != null) {
            if (data is NewsListEntity<*>) {
                val rc: RecyclerView = helper.getView(R.id.recyclerView)
                // Recycled rows reach convert repeatedly, so the 11dp decoration is added only
                // when none exists yet.
                if (rc.itemDecorationCount == 0) {
                    val decoration = SpacesItemDecoration(context, 0)
                    decoration.setParam(R.color.transparent, SizeUtils.dp2px(11f))
                    rc.addItemDecoration(decoration)
                }
                // The safe cast yields null when the payload is not a List, and the adapter is
                // then built with null.
                val topicListDataList = data.`object` as? MutableList<NewsEntity>
                val filterList = topicListDataList?.let {
                    if (limitDataCount > 0 && it.size > limitDataCount) {
                        // subList returns a view backed by the payload list, not a copy.
                        it.subList(0, limitDataCount)
                    } else
                        topicListDataList
                }
                rc.adapter = ZhuanTiItemAdapter(R.layout.item_zhuanti_video, filterList)
            }
        }
    }

    override fun getItemViewType(): Int {
        // This view type, shared by any subclass that does not override it.
        return ProviderCons.NewsItemCons.ITEM_SCROLL_HORIZONTAL_ZHUANTI_VIDEO
    }
}
