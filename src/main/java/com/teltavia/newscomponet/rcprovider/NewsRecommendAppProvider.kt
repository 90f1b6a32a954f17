/*
 * Binds a row that shows a nested list of news entries in the menuRc RecyclerView, after the
 * inherited binding in super.convert. The row shrinks to a height of 1 when the list entity has no
 * entries, and wraps its content otherwise.
 */
package com.teltavia.newscomponet.rcprovider

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.ImgTextRcAdapter
import com.teltavia.basecomponet.base.TitleWithRcBaseProvider
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.newscomponet.R

class NewsRecommendAppProvider<T> : TitleWithRcBaseProvider<T>() {

    override fun layoutId(): Int {
        return R.layout.rc_item_recommend_app_provider_layout
    }

    override fun getItemViewType(): Int {
        return ProviderCons.NewsItemCons.ITEM_RECOMMEND_APP
    }

    /**
     * Only NewsListEntity data is handled, and other data gets just the parent binding. The
     * existing layoutParams object is changed in place.
     */
    override fun convert(helper: BaseViewHolder?, data: T) {
        super.convert(helper, data)
        if (data is NewsListEntity<*>) {
            if (data.`object` == null) {
                helper?.itemView?.apply {
                    layoutParams?.apply {
                        this.height = 1
                    }
                }
            } else if (data.`object`?.isNotEmpty()!!) {
                helper?.itemView?.apply {
                    layoutParams?.apply {
                        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
                helper?.getView<RecyclerView>(R.id.menuRc)?.apply {
                    // A new adapter is built on every bind, and the list is cast to
                    // MutableList<NewsEntity> without a check.
                    adapter = ImgTextRcAdapter(
                            data = data.`object` as MutableList<NewsEntity>
                    )
                }
            } else {
                helper?.itemView?.apply {
                    layoutParams?.apply {
                        this.height = 1
                    }
                }
            }

        }


    }
}
