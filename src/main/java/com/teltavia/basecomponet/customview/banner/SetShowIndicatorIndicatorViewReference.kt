/*
 * Exposes the mIndicatorView field of one XHLAdView as a bound mutable Kotlin property reference,
 * so code that holds it reads or replaces that view's indicator through the standard get and set
 * calls.
 */
package com.teltavia.basecomponet.customview.banner

import com.teltavia.basecomponet.customview.banner.base.XHLBaseIndicatorView
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to mIndicatorView; get returns whatever the field currently holds, possibly
 * null.
 */
internal class SetShowIndicatorIndicatorViewReference(receiver: XHLAdView) : MutablePropertyReference0Impl(receiver, XHLAdView::class.java,"mIndicatorView","getMIndicatorView()Lcom/teltavia/basecomponet/customview/banner/base/XHLBaseIndicatorView;",0){
    override fun get(): Any? {
        // The stored receiver is cast back to XHLAdView on every read.
        return (receiver as XHLAdView).mIndicatorView
    }
    /**
     * Null clears the indicator; other types fail the cast.
     */
    override fun set(value: Any?) {
        (receiver as XHLAdView).mIndicatorView = value as XHLBaseIndicatorView
    }


}
