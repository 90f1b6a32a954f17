/*
 * Another bound reference to an XHLAdView's mIndicatorView. The superclass gets the receiver,
 * owner class, field name and getter signature, and the overrides do the actual access.
 */
package com.teltavia.basecomponet.customview.banner

import com.teltavia.basecomponet.customview.banner.base.XHLBaseIndicatorView
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to mIndicatorView; get and set always act on the XHLAdView given at
 * construction.
 */
internal class OnIdleIndicatorViewReference(receiver: XHLAdView) : MutablePropertyReference0Impl(receiver, XHLAdView::class.java,"mIndicatorView","getMIndicatorView()Lcom/teltavia/basecomponet/customview/banner/base/XHLBaseIndicatorView;",0){
    /**
     * The receiver cast cannot fail, because the constructor accepts only an XHLAdView.
     */
    override fun get(): Any? {
        return (receiver as XHLAdView).mIndicatorView
    }
    /**
     * A value of any other type fails the cast with ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as XHLAdView).mIndicatorView = value as XHLBaseIndicatorView
    }


}
