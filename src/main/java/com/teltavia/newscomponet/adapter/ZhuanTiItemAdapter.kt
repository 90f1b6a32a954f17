/*
 * Binds topic cards with a cover image, which falls back to a 5x4 default, plus a title and a view
 * count. A click reuses NewsItemBaseProvider's navigation: a throwaway anonymous provider is given
 * the adapter's context and then calls jumpEvent with the row position and item.
 */
package com.teltavia.newscomponet.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.basecomponet.utils.setTextSafe
import com.teltavia.newscomponet.R
import com.teltavia.newscomponet.rcprovider.NewsItemBaseProvider

/**
 * 首页模块-专题
 */
class ZhuanTiItemAdapter(layoutResId: Int, data: List<NewsEntity?>?) :
    BaseQuickAdapter<NewsEntity, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        helper.getView<ImageView>(R.id.ivZhuantiCover)?.run {
            loadUrl(item.images, R.drawable.icon_default5x4)
        }
        helper.setTextSafe(R.id.tvZhuantiTitle, item.title)
        helper.setTextSafe(R.id.viewCountTv, item.viewCount)

        helper.itemView.setOnClickListener {
            // 借用 provider 的跳转逻辑
            (object: NewsItemBaseProvider<NewsEntity>() {
                // These two overrides only fill the provider's abstract members. This instance is
                // never attached to an adapter, so their values do not affect anything here.
                override fun layoutId(): Int {
                    return R.layout.empty_view_layout
                }

                override fun getItemViewType(): Int {
                    return 0
                }
            }).apply {
                context = mContext
            }.jumpEvent(helper.layoutPosition, item)
        }
    }
}
