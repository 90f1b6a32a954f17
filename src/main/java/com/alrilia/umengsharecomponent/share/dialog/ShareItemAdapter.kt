/*
 * Binds each share provider to the item_share_dialog row through data binding. On each bind, the
 * provider receives the dialog's dismiss callback and becomes the row model, and row clicks go to
 * its onItemClick.
 */
package com.alrilia.umengsharecomponent.share.dialog

import android.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseViewHolder
import com.alrilia.umengsharecomponent.R
import com.alrilia.umengsharecomponent.databinding.ItemShareDialogBinding
import com.alrilia.umengsharecomponent.share.base.AbstractShareItemProvider
import com.teltavia.basecomponet.base.BaseRcAdapter

class ShareItemAdapter(data: MutableList<AbstractShareItemProvider>, private val dismissCallback: () -> Unit) : BaseRcAdapter<AbstractShareItemProvider, BaseViewHolder>(R.layout.item_share_dialog, data) {
    override fun convert(helper: BaseViewHolder, item: AbstractShareItemProvider) {
        DataBindingUtil.bind<ItemShareDialogBinding>(helper.itemView)?.let {
            // The provider decides when to call this to close the dialog.
            item.dismissDialogCallback = dismissCallback
            it.model = item
            it.root.setOnClickListener { item.onItemClick() }
        }
    }
}
