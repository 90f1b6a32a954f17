/*
 * Wraps a BannerLayoutManager's mOnScrollListener as a bound, writable property reference, so the
 * listener can be fetched or replaced through plain get and set calls that touch the field
 * directly.
 */
package com.teltavia.basecomponet.customview.banner.layout

import com.teltavia.basecomponet.customview.banner.callback.OnScrollListener
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to mOnScrollListener; reads and writes always act on the BannerLayoutManager
 * given at construction.
 */
internal class SettlingScrollListenerReference(receiver: BannerLayoutManager) : MutablePropertyReference0Impl(receiver, BannerLayoutManager::class.java,"mOnScrollListener","getMOnScrollListener()Lcom/teltavia/basecomponet/customview/banner/callback/OnScrollListener;",0){
    override fun get(): Any? {
        // The value is not cached; each read sees the listener currently assigned on the manager.
        return (receiver as BannerLayoutManager).mOnScrollListener
    }
    /**
     * A value that is not an OnScrollListener fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as BannerLayoutManager).mOnScrollListener = value as OnScrollListener
    }


}
