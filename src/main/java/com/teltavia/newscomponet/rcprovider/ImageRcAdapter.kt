/*
 * Loads each NewsEntity's images value into an ImageView and passes taps to the itemClick lambda
 * given by the caller.
 */
package com.teltavia.newscomponet.rcprovider

import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.BaseRcAdapter
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.newscomponet.R
import android.widget.ImageView

class ImageRcAdapter(data: MutableList<NewsEntity> = mutableListOf(), var itemClick: (pos: Int, NewsEntity) -> Unit) : BaseRcAdapter<NewsEntity, BaseViewHolder>(R.layout.rc_item_img_layout, data) {

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        helper.getView<ImageView>(R.id.img)?.apply {
            loadUrl(item.images)
            // layoutPosition is read when the tap happens, so it reflects any moves since the row
            // was bound.
            setOnClickListener {
                itemClick(helper.layoutPosition, item)
            }
        }
    }
}
