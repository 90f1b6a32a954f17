/*
 * Reference to mIndicatorView bound to one XHLAdView, and identical in behaviour to the other
 * indicator references; get and set touch the field directly.
 */
package com.teltavia.basecomponet.customview.banner

import com.teltavia.basecomponet.customview.banner.base.XHLBaseIndicatorView
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to mIndicatorView; reads and writes pass straight through, so a null field stays
 * null.
 */
internal class OnScrollingIndicatorViewReference(receiver: XHLAdView) : MutablePropertyReference0Impl(receiver, XHLAdView::class.java,"mIndicatorView","getMIndicatorView()Lcom/teltavia/basecomponet/customview/banner/base/XHLBaseIndicatorView;",0){
    /**
     * Nothing is cached: each get reads the receiver's field again.
     */
    override fun get(): Any? {
        return (receiver as XHLAdView).mIndicatorView
    }
    /**
     * Null is allowed; a non-indicator value throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as XHLAdView).mIndicatorView = value as XHLBaseIndicatorView
    }


}
