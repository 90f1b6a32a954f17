/*
 * One of several references in this package over XHLAdView.mIndicatorView; each is built around
 * one view and reads or writes that view's field through a cast of the receiver.
 */
package com.teltavia.basecomponet.customview.banner

import com.teltavia.basecomponet.customview.banner.base.XHLBaseIndicatorView
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to XHLAdView.mIndicatorView; the name and JVM signature strings must match the
 * real property, or reflection on this reference will not resolve it.
 */
internal class IndicatorCreatedIndicatorViewReference(receiver: XHLAdView) : MutablePropertyReference0Impl(receiver, XHLAdView::class.java,"mIndicatorView","getMIndicatorView()Lcom/teltavia/basecomponet/customview/banner/base/XHLBaseIndicatorView;",0){
    override fun get(): Any? {
        // Reads the field on every call, never a cached value, so it may return null.
        return (receiver as XHLAdView).mIndicatorView
    }
    /**
     * The cast rejects a value of another type with ClassCastException before the field is
     * written.
     */
    override fun set(value: Any?) {
        (receiver as XHLAdView).mIndicatorView = value as com.teltavia.basecomponet.customview.banner.base.XHLBaseIndicatorView
    }


}
