/*
 * Bound, mutable property reference to mViewTransformListener of a single BannerLayoutManager,
 * letting code read or replace the transform listener through generic get and set.
 */
package com.teltavia.basecomponet.customview.banner.layout

import com.teltavia.basecomponet.customview.banner.transform.ViewTransformListener
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to mViewTransformListener; get and set go straight to the field of the given
 * receiver.
 */
internal class RecalibrateScaleListenerReference(receiver: BannerLayoutManager) : MutablePropertyReference0Impl(receiver, BannerLayoutManager::class.java,"mViewTransformListener","getMViewTransformListener()Lcom/teltavia/basecomponet/customview/banner/transform/ViewTransformListener;",0){
    override fun get(): Any? {
        // Each call casts the stored receiver and returns the listener as an untyped Any?.
        return (receiver as BannerLayoutManager).mViewTransformListener
    }
    /**
     * Null is accepted and removes the transform listener.
     */
    override fun set(value: Any?) {
        (receiver as BannerLayoutManager).mViewTransformListener = value as ViewTransformListener
    }


}
