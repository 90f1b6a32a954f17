/*
 * Bound mutable property reference over a BannerLayoutManager's mOnScrollListener; each get and
 * set acts directly on the field of the receiver passed to the constructor.
 */
package com.teltavia.basecomponet.customview.banner.layout

import com.teltavia.basecomponet.customview.banner.callback.OnScrollListener
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to BannerLayoutManager.mOnScrollListener; the signature string names the
 * callback OnScrollListener type.
 */
internal class IdleScrollListenerReference(receiver: BannerLayoutManager) : MutablePropertyReference0Impl(receiver, BannerLayoutManager::class.java,"mOnScrollListener","getMOnScrollListener()Lcom/teltavia/basecomponet/customview/banner/callback/OnScrollListener;",0){
    override fun get(): Any? {
        // Nothing is cached here, so a listener replaced on the manager after construction is what
        // this returns.
        return (receiver as BannerLayoutManager).mOnScrollListener
    }
    /**
     * Null removes the listener; a value of another type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as BannerLayoutManager).mOnScrollListener = value as OnScrollListener
    }


}
