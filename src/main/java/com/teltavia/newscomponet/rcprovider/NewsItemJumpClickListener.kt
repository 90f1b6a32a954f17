/*
 * On each tap, first calls the provider's jumpEvent with the row's position and its NewsEntity,
 * then passes the click to providerItemClick. Because of that order, the jump runs even when no
 * child listener is set.
 */
package com.teltavia.newscomponet.rcprovider

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.utils.getXHLPosition

/**
 * Runs the provider's jump first, then tells the child click listener about the click.
 */
internal class NewsItemJumpClickListener(private val targetView: View, private val provider: NewsItemBaseProvider<*>, private val helper: BaseViewHolder, private val data: NewsEntity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The position comes from getXHLPosition rather than layoutPosition.
        provider.jumpEvent(helper.getXHLPosition(provider), data)
        // Runs after jumpEvent returns, so the listener sees any changes jumpEvent has already
        // made; it gets layoutPosition and targetView like the other forwarders.
        provider.providerItemClick?.onChildViewClick((provider.adapter as BaseQuickAdapter<*, *>), helper.layoutPosition, targetView)
    }
}
