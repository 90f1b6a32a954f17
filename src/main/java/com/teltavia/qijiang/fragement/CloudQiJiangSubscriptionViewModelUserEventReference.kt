/*
 * A second reference class over mViewModel of CloudQiJiangSubscriptionFragment. get and set act on
 * the field of the fragment given at construction.
 */
package com.teltavia.qijiang.fragement

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound property reference to the nested ViewModel held in mViewModel; set throws on null or any
 * other type.
 */
class CloudQiJiangSubscriptionViewModelUserEventReference(f: CloudQiJiangSubscriptionFragment) : MutablePropertyReference0Impl(f, CloudQiJiangSubscriptionFragment::class.java, "mViewModel", "getMViewModel()Lcom/teltavia/qijiang/fragement/CloudQiJiangSubscriptionFragment\$ViewModel;", 0) {
    /**
     * Each call reads the field afresh.
     */
    override fun get() = (receiver as CloudQiJiangSubscriptionFragment).mViewModel

    /**
     * The assignment follows the cast, so a failed cast leaves mViewModel unchanged.
     */
    override fun set(value: Any?) {
        (receiver as CloudQiJiangSubscriptionFragment).mViewModel = value as CloudQiJiangSubscriptionFragment.ViewModel
    }
}
