/*
 * Declares a separate reference class with the same receiver type, property name and getter
 * signature as CustomProviderLayoutListReference. Instances of either class bound to one fragment
 * therefore read and write the same list. A set value that is not an ArrayList makes the cast
 * throw.
 */
package com.teltavia.newscomponet.fragment

import com.teltavia.basecomponet.entity.ProviderLayoutEntity
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Same bound reference to mCustomProviderLayoutList as CustomProviderLayoutListReference; reading it before
 * assignment throws like the lateinit itself.
 */
internal class CustomProviderLayoutListReferenceCopy(receiver: NewsListFragment) :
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
