/*
 * Wraps mIndicatorView of a single XHLAdView as a mutable property reference, with the same field
 * and signature as the other indicator references here.
 */
package com.teltavia.basecomponet.customview.banner

import com.teltavia.basecomponet.customview.banner.base.XHLBaseIndicatorView
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to mIndicatorView on one XHLAdView; the cast in set rejects any non-indicator
 * value.
 */
internal class InitViewIndicatorViewReference(receiver: XHLAdView) : MutablePropertyReference0Impl(receiver, XHLAdView::class.java,"mIndicatorView","getMIndicatorView()Lcom/teltavia/basecomponet/customview/banner/base/XHLBaseIndicatorView;",0){
    /**
     * Reads the live field through the receiver cast to XHLAdView.
     */
    override fun get(): Any? {
        return (receiver as XHLAdView).mIndicatorView
    }
    /**
     * Accepts null, which clears the indicator on the receiver.
     */
    override fun set(value: Any?) {
        (receiver as XHLAdView).mIndicatorView = value as XHLBaseIndicatorView
    }


}
