/*
 * Wraps mRvAd of one XHLAdView so the field can be read and written through the property-reference
 * API.
 */
package com.teltavia.basecomponet.customview.banner

import android.support.v7.widget.RecyclerView
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to XHLAdView.mRvAd; the descriptor names the support-library RecyclerView type.
 */
internal class RecyclerViewCreatedRvAdReference(receiver: XHLAdView) : MutablePropertyReference0Impl(receiver, XHLAdView::class.java,"mRvAd","getMRvAd()Landroid/support/v7/widget/RecyclerView;",0){
    /**
     * Returns the receiver's current RecyclerView field.
     */
    override fun get(): Any? {
        return (receiver as XHLAdView).mRvAd
    }
    /**
     * Writing null clears the RecyclerView field.
     */
    override fun set(value: Any?) {
        (receiver as XHLAdView).mRvAd = value as RecyclerView
    }


}
