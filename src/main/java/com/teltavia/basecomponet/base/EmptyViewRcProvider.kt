/*
 * Empty-state row provider that loads the item's data, which can be any model Glide accepts, into
 * emptyViewImg.
 */
package com.teltavia.basecomponet.base

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.R

/**
 * Rc 默认为空的显示
 * **/
class EmptyViewRcProvider : XHLBaseItemProvider<Any?>() {

    override fun layoutId(): Int = R.layout.empty_view_layout

    override fun convert(helper: BaseViewHolder?, data: Any?) {
        super.convert(helper, data)
        // A null item or holder leaves the layout's own image as it is.
        if (data != null && helper != null) {
            Glide.with(helper.itemView).load(data)
                    .apply(RequestOptions.placeholderOf(R.drawable.empty_img))
                    .into (helper.itemView.findViewById<ImageView>(R.id.emptyViewImg))
        }
    }

    override fun getItemViewType(): Int {
        // The adapter picks this provider by this type, separate from BlankRcProvider's 0.
        return 1365
    }

}
