/*
 * Wraps the mOnScrollListener field of a BannerLayoutManager in a bound mutable property
 * reference, so the scroll listener can be read or swapped through generic get and set calls.
 */
package com.teltavia.basecomponet.customview.banner.layout

import com.teltavia.basecomponet.customview.banner.callback.OnScrollListener
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to mOnScrollListener; get returns the current field value, which may be null.
 */
internal class DraggingScrollListenerReference(receiver: BannerLayoutManager) : MutablePropertyReference0Impl(receiver, BannerLayoutManager::class.java,"mOnScrollListener","getMOnScrollListener()Lcom/teltavia/basecomponet/customview/banner/callback/OnScrollListener;",0){
    override fun get(): Any? {
        // Casts the receiver captured at construction back to BannerLayoutManager on each call.
        return (receiver as BannerLayoutManager).mOnScrollListener
    }
    /**
     * Null is accepted and clears the scroll listener on the receiver.
     */
    override fun set(value: Any?) {
        (receiver as BannerLayoutManager).mOnScrollListener = value as OnScrollListener
    }


}
