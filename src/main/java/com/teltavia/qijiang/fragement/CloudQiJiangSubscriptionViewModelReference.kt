/*
 * A bound reference to mViewModel of one CloudQiJiangSubscriptionFragment. The superclass gets the
 * name and getter signature, and the two overrides do the field access.
 */
package com.teltavia.qijiang.fragement

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound property reference to mViewModel; the signature names the nested ViewModel class, so
 * renaming it must update this string too.
 */
class CloudQiJiangSubscriptionViewModelReference(f: CloudQiJiangSubscriptionFragment) : MutablePropertyReference0Impl(f, CloudQiJiangSubscriptionFragment::class.java, "mViewModel", "getMViewModel()Lcom/teltavia/qijiang/fragement/CloudQiJiangSubscriptionFragment\$ViewModel;", 0) {
    /**
     * Returns the view model the fragment currently holds.
     */
    override fun get() = (receiver as CloudQiJiangSubscriptionFragment).mViewModel

    /**
     * Casts to the nested CloudQiJiangSubscriptionFragment.ViewModel before storing.
     */
    override fun set(value: Any?) {
        (receiver as CloudQiJiangSubscriptionFragment).mViewModel = value as CloudQiJiangSubscriptionFragment.ViewModel
    }
}
