/*
 * A second bound reference to XHLAdView.mRvAd with the same name and signature as
 * RecyclerViewCreatedRvAdReference, so both act on the same field.
 */
package com.teltavia.basecomponet.customview.banner

import android.support.v7.widget.RecyclerView
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to mRvAd; the descriptor must match the support-library RecyclerView type.
 */
internal class SetAdapterRvAdReference(receiver: XHLAdView) : MutablePropertyReference0Impl(receiver, XHLAdView::class.java,"mRvAd","getMRvAd()Landroid/support/v7/widget/RecyclerView;",0){
    /**
     * Casts the receiver and returns mRvAd as it stands.
     */
    override fun get(): Any? {
        return (receiver as XHLAdView).mRvAd
    }
    /**
     * A value that is not a RecyclerView throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as XHLAdView).mRvAd = value as RecyclerView
    }


}
