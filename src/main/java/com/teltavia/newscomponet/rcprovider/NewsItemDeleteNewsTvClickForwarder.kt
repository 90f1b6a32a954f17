/*
 * Passes a tap on the child view it was built for to the provider's providerItemClick listener,
 * along with the adapter and the holder's layoutPosition. The view handed on is always targetView
 * rather than the clicked view v.
 */
package com.teltavia.newscomponet.rcprovider

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Same forwarding as the other all-click listeners, bound to a different child view.
 */
internal class NewsItemDeleteNewsTvClickForwarder(private val targetView: View, private val provider: NewsItemBaseProvider<*>, private val helper: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        provider.providerItemClick?.onChildViewClick((provider.adapter as BaseQuickAdapter<*, *>), helper.layoutPosition, targetView)
    }
}
