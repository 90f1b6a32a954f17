/*
 * Exposes XHLAdView's mLifeCycleObserver, whose type is the nested XhlLifeCycleObserver class, as
 * a property reference bound to one ad view.
 */
package com.teltavia.basecomponet.customview.banner

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to mLifeCycleObserver; the signature string escapes the nested-class dollar sign
 * so Kotlin does not read it as a template.
 */
internal class OnDestroyLifeCycleObserverReference(receiver: XHLAdView) : MutablePropertyReference0Impl(receiver, XHLAdView::class.java,"mLifeCycleObserver","getMLifeCycleObserver()Lcom/teltavia/basecomponet/customview/banner/XHLAdView\$XhlLifeCycleObserver;",0){
    /**
     * Returns whatever observer the receiver holds now.
     */
    override fun get(): Any? {
        return (receiver as XHLAdView).mLifeCycleObserver
    }
    /**
     * Null is accepted and clears the stored observer.
     */
    override fun set(value: Any?) {
        (receiver as XHLAdView).mLifeCycleObserver = value as XHLAdView.XhlLifeCycleObserver
    }


}
