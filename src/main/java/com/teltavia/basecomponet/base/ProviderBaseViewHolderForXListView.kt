/*
 * Creates a provider and a holder around that provider's inflated layout, so provider binding can
 * be used in a list that has no RecyclerView. Subclasses supply the provider through
 * createProvider, which runs during construction.
 */
package com.teltavia.basecomponet.base

import android.content.Context
import android.view.LayoutInflater
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 为 XListView 提供基于 Provider 的 ViewHolder
 */
abstract class ProviderBaseViewHolderForXListView<T>(context: Context?) {

    var provider: XHLBaseItemProvider<T>? = null

    var vm: BaseViewHolder? = null

    init {
        provider = createProvider()
        provider?.context = context
        // Inflating with a null parent ignores the layout_* attributes on the layout's root
        // element.
        vm = BaseViewHolder(
            LayoutInflater.from(context).inflate(provider!!.layoutId(), null)
        )
    }

    abstract fun createProvider(): XHLBaseItemProvider<T>
}
