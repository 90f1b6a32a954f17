/*
 * Wraps the mLifeCycleObserver field of one XHLAdView in a bound mutable property reference; get
 * and set cast the stored receiver back to XHLAdView and touch the field directly.
 */
package com.teltavia.basecomponet.customview.banner

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SetupOtherParamsLifeCycleObserverReference(receiver: XHLAdView) : MutablePropertyReference0Impl(receiver, XHLAdView::class.java,"mLifeCycleObserver","getMLifeCycleObserver()Lcom/teltavia/basecomponet/customview/banner/XHLAdView\$XhlLifeCycleObserver;",0){
    override fun get(): Any? {
        return (receiver as XHLAdView).mLifeCycleObserver
    }
    override fun set(value: Any?) {
        (receiver as XHLAdView).mLifeCycleObserver = value as XHLAdView.XhlLifeCycleObserver
    }


}
