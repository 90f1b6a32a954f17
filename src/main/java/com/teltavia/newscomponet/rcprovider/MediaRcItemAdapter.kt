/*
 * Lists MediaEntity entries by name and maxImageUrl image, and opens an entry's linkUrl in the web
 * component when its row is tapped.
 */
package com.teltavia.newscomponet.rcprovider

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.BaseRcAdapter
import com.teltavia.basecomponet.entity.MediaEntity
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.basecomponet.utils.setTextSafe
import com.teltavia.newscomponet.R
import com.xiaojinzi.component.impl.service.ServiceManager

class MediaRcItemAdapter(data: MutableList<MediaEntity>? = mutableListOf()) : BaseRcAdapter<MediaEntity, BaseViewHolder>(R.layout.item_all_media_rc_item_layout, data) {

    override fun convert(helper: BaseViewHolder, item: MediaEntity?) {
        // A null item skips binding, so the recycled row keeps its previous text, image and click
        // listener.
        item?.run {
            helper.setTextSafe(R.id.mediaTv, name)
            helper.getView<ImageView>(R.id.mediaImg)?.loadUrl(maxImageUrl)
            helper.itemView.setOnClickListener {
                // If the service lookup gives null the tap does nothing, and a missing link or
                // name is passed as an empty string.
                ServiceManager.get(WebComponentService::class.java)
                        ?.openWebActivity(url = linkUrl ?: "", title = name ?: "")
            }
        }
    }
}
