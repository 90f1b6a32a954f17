/*
 * Bound mutable property reference over XHLUploadUtil.mLifecycleObserver for one instance. get
 * returns the field, and set writes it after a cast, so any value other than an
 * XhlLifeCycleObserver, null included, throws.
 */
package com.teltavia.basecomponet.utils

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Reads and writes mLifecycleObserver on the given XHLUploadUtil.
 */
internal class UploadUtilLifecycleObserverReference(util: XHLUploadUtil) : MutablePropertyReference0Impl(
    util,
    XHLUploadUtil::class.java,
    "mLifecycleObserver",
    "getMLifecycleObserver()Lcom/teltavia/basecomponet/utils/XHLUploadUtil\$XhlLifeCycleObserver;",
    0
) {
    override fun get(): Any? = (receiver as XHLUploadUtil).mLifecycleObserver

    override fun set(value: Any?) {
        (receiver as XHLUploadUtil).mLifecycleObserver = value as XHLUploadUtil.XhlLifeCycleObserver
    }
}
