/*
 * Shows a NewsEntity as a single image. A tap asks ShellService to focus the columns page for the
 * item's informationId. The bound item is stored on the item view under the R.id.pic tag key, so
 * the listener, which is attached only once, always acts on the item the recycled holder currently
 * shows.
 */
package com.teltavia.basecomponet.base

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.service.shellcomponent.ShellService
import com.teltavia.basecomponet.utils.loadUrl
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * 使用Provider显示的图片 itemProvider
 */
public class JumpToColumnFragmentProvider<T> : XHLBaseItemProvider<T>() {

    override fun getItemViewType(): Int {
        // This view type key ties rows to this provider, so no other provider on the same adapter
        // may return it.
        return 45
    }

    override fun layoutId(): Int {
        return R.layout.base_news_component_jump_to_columns_fragment_provider_layout

    }

    override fun convert(helper: BaseViewHolder?, data: T) {
        super.convert(helper, data)
        if (helper != null && data is NewsEntity) {
            helper!!.getView<ImageView>(R.id.pic)?.loadUrl(picUrl = data.images)
            // This tag is set on every bind; otherwise the shared listener would act on whatever
            // item was bound when it was created.
            helper.itemView.setTag(R.id.pic, data)
            // Holders are recycled, so the listener is set only once; it reads the currently
            // bound item from the view's tag.
            if (!helper.itemView.hasOnClickListeners()) {
                helper.itemView.setOnClickListener { view ->
                    val item = view.getTag(R.id.pic) as? NewsEntity ?: return@setOnClickListener
                    // Null or blank ids do nothing, and a missing service skips the call.
                    if (!item.informationId.isNullOrBlank()) {
                        ServiceManager.get<ShellService>(
                            ShellService::class.java
                        )?.focusColumnsPage(item.informationId)
                    }


                }
            }
        }
    }

}
