/*
 * Exposes one RadioChatroomFragment's mBinding field as a Kotlin KMutableProperty0, so code that
 * expects a property reference can read and write the live binding of that fragment.
 */
package com.teltavia.qijiang.fragement

import com.teltavia.qijiang.databinding.FragmentRadioChatroomBinding
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Read-write reference to RadioChatroomFragment.mBinding bound to one fragment; get and set go
 * straight to that field.
 */
internal class RadioChatroomBindingReference(receiver: RadioChatroomFragment) :
    MutablePropertyReference0Impl(
    receiver, RadioChatroomFragment::class.java, "mBinding",
    "getMBinding()Lcom/teltavia/qijiang/databinding/FragmentRadioChatroomBinding;", 0
) {
    /**
     * Returns whatever binding the fragment holds at the time of the call.
     */
    override fun get(): Any? = (receiver as RadioChatroomFragment).mBinding
    /**
     * A null value, or one that is not a binding, fails the cast and throws, and nothing is
     * stored.
     */
    override fun set(value: Any?) {
        (receiver as RadioChatroomFragment).mBinding = value as FragmentRadioChatroomBinding
    }
}
