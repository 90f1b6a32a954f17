/*
 * Shows one row of the message box list. The provider supplies the row layout and view type.
 * convert fills the row from a NewsEntity: the detail is rendered as HTML, the creation time is
 * shown as given, and an icon is picked by message type.
 */
package com.teltavia.usercomponent.rcprovider

import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.XHLBaseItemProvider
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.usercomponent.R

class MessageBoxRcProvider<T : Any?>: XHLBaseItemProvider<T>() {

    override fun layoutId() = R.layout.user_component_message_box_provider_layout

    override fun convert(helper: BaseViewHolder?, data: T?) {
        super.convert(helper, data)
        // If the item is not a NewsEntity or there is no holder, the row keeps whatever the base
        // class rendered.
        if (data !is NewsEntity || helper == null) {
            return
        }

        helper.getView<TextView>(R.id.nameTv)?.text = Html.fromHtml(data.detail ?: "")
        helper.getView<TextView>(R.id.dateTv)?.text = data.createTime
        // Type 2 gets icon1. Type 1 and every other value, including null, get icon2.
        helper.getView<ImageView>(R.id.notificationTypeImg)?.loadUrl(when(data.type) {
                                                                        1 -> R.drawable.user_component_message_box_notification_type_icon2
                                                                        2 -> R.drawable.user_component_message_box_notification_type_icon1
                                                                        else -> R.drawable.user_component_message_box_notification_type_icon2
                                                                    })
    }

    override fun getItemViewType() = ProviderCons.UserCons.ITEM_MESSAGE_BOX_PROVIDER

}
