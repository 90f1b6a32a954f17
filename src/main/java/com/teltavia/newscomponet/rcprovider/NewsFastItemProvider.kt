/*
 * Shows a list-type news row as a flipping gallery. When the bound item is a NewsListEntity, its
 * object payload is read as a list of NewsEntity, handed to GalleryInformationView, and flipping
 * starts. Tapping a gallery entry opens it through WebComponentService, with web view flags worked
 * out from the entry's type and source type.
 */
package com.teltavia.newscomponet.rcprovider

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.config.WebViewIntentParam
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService
import com.teltavia.newscomponet.R
import com.teltavia.newscomponet.view.GalleryInformationView
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * Fast栏目
 */
class NewsFastItemProvider<T> : NewsItemBaseProvider<T>() {

    override fun layoutId(): Int {
        return R.layout.rc_item_fast_news

    }

    /**
     * The base binding runs first, so data that is not a NewsListEntity gets only that binding.
     */
    override fun convert(helper: BaseViewHolder?, data: T) {
        super.convert(helper, data)
        if (helper != null) {
            if (data is NewsListEntity<*>) {
                val gallery = helper.getView<GalleryInformationView>(R.id.fragment_information_view)
                // The more row is made visible on every bind, because recycled views may carry any
                // earlier state.
                helper.getView<LinearLayout>(R.id.linear_hot_more)?.visibility = View.VISIBLE
                helper.getView<LinearLayout>(R.id.linear_hot_more)?.setOnClickListener {

                }
                // The unchecked cast throws ClassCastException if the payload is not a List, and
                // the element type is not checked.
                val list: MutableList<NewsEntity> = data.`object` as MutableList<NewsEntity>
                gallery.addInformation(list)
                gallery.startFlipping()
                // A null entry falls back to an empty NewsEntity, so openWebActivity always gets a
                // non-null entity.
                gallery.setonGalleryInformationItemClick { entity ->
                    ServiceManager.get(WebComponentService::class.java)?.openWebActivity(entity
                            ?: NewsEntity(),
                            WebViewIntentParam.of {
                                val type = entity?.type.toString()
                                // The top more control is shown only for type "4" or "2". Type
                                // "1", or a null entry (which gives "null"), sets isHideTopMore to
                                // true.
                                isHideTopMore = !((type == "4") or (type == "2"));
                                // The bottom is hidden only when sourceType reads "27", and a null
                                // entry gives "null", so the bottom stays shown.
                                isHideBottom = entity?.sourceType.toString() == "27";
                            }
                    )
                }

            }
        }
    }


    override fun getItemViewType(): Int {
        // This view type must be unique among the providers registered on the same adapter.
        return ProviderCons.NewsItemCons.ITEM_FAST_NEWS
    }
}
