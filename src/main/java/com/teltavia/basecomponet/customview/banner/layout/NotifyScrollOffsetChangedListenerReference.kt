/*
 * Exposes the mViewTransformListener of a BannerLayoutManager as a bound, writable property
 * reference; get and set cast the captured receiver back and read or assign the field directly.
 */
package com.teltavia.basecomponet.customview.banner.layout

import com.teltavia.basecomponet.customview.banner.transform.ViewTransformListener
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to mViewTransformListener; get reads the field on every call, so a listener
 * replaced later is seen.
 */
internal class NotifyScrollOffsetChangedListenerReference(receiver: BannerLayoutManager) : MutablePropertyReference0Impl(receiver, BannerLayoutManager::class.java,"mViewTransformListener","getMViewTransformListener()Lcom/teltavia/basecomponet/customview/banner/transform/ViewTransformListener;",0){
    override fun get(): Any? {
        // The value comes back typed as Any?; its runtime type is whatever the field holds at that
        // moment.
        return (receiver as BannerLayoutManager).mViewTransformListener
    }
    /**
     * Null clears the listener; a value of another type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as BannerLayoutManager).mViewTransformListener = value as ViewTransformListener
    }


}
