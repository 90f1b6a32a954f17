package com.teltavia.newscomponet.fragment

import com.teltavia.basecomponet.entity.ProviderLayoutEntity
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Same bound reference to mCustomProviderLayoutList as the other closure; reading it before
 * assignment throws like the lateinit itself.
 */
internal class NewsListFragmentInitViewClosure2x1x1(receiver: NewsListFragment) :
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
