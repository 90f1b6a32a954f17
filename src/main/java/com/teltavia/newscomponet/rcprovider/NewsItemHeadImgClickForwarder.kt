/*
 * Reports taps on one child view of a news row to the provider's child click listener. It passes
 * the provider's adapter, the row's position and targetView. Nothing here reads or changes the
 * item data, so the listener decides what the tap does.
 */
package com.teltavia.newscomponet.rcprovider

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Forwards a child view click to the provider's listener; nothing happens when no listener is set.
 */
internal class NewsItemHeadImgClickForwarder(private val targetView: View, private val provider: NewsItemBaseProvider<*>, private val helper: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // layoutPosition is read when the click happens, not when the view is bound, so it follows
        // later moves.
        provider.providerItemClick?.onChildViewClick((provider.adapter as BaseQuickAdapter<*, *>), helper.layoutPosition, targetView)
    }
}
