/*
 * A reference object for mBinding on the subscription fragment passed in, giving read and write
 * access through get and set.
 */
package com.teltavia.qijiang.fragement

import com.teltavia.qijiang.databinding.FragmentCloudQijiangSubscriptionBinding

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound property reference to the subscription fragment's mBinding; set rejects null and other
 * binding types with ClassCastException at runtime.
 */
class CloudQiJiangSubscriptionBindingVisibleHintReference(f: CloudQiJiangSubscriptionFragment) : MutablePropertyReference0Impl(f, CloudQiJiangSubscriptionFragment::class.java, "mBinding", "getMBinding()Lcom/teltavia/qijiang/databinding/FragmentCloudQijiangSubscriptionBinding;", 0) {
    /**
     * Reads the current binding through the receiver on each call, so a binding replaced on the
     * fragment is seen at once.
     */
    override fun get() = (receiver as CloudQiJiangSubscriptionFragment).mBinding

    /**
     * The assignment comes after the cast, so a rejected value leaves the old binding in place.
     */
    override fun set(value: Any?) {
        (receiver as CloudQiJiangSubscriptionFragment).mBinding = value as FragmentCloudQijiangSubscriptionBinding
    }
}
