/*
 * Binds a mutable property reference to one NewsListFragment's mCustomProviderLayoutList. get and
 * set cast the receiver back to that fragment and use the property directly. set takes Any?, so
 * passing a value that is not an ArrayList makes its cast throw ClassCastException.
 */
package com.teltavia.newscomponet.fragment

import com.teltavia.basecomponet.entity.ProviderLayoutEntity
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable property reference to mCustomProviderLayoutList, bound to one fragment; get on an
 * uninitialized lateinit throws.
 */
internal class CustomProviderLayoutListReference(receiver: NewsListFragment) :
    MutablePropertyReference0Impl(
        receiver,
        NewsListFragment::class.java,
        "mCustomProviderLayoutList",
        "getMCustomProviderLayoutList()Ljava/util/ArrayList;",
        0
    ) {
    override fun get() = (receiver as NewsListFragment).mCustomProviderLayoutList
    override fun set(value: Any?) {
        (receiver as NewsListFragment).mCustomProviderLayoutList = value as ArrayList<ProviderLayoutEntity>
    }
}
