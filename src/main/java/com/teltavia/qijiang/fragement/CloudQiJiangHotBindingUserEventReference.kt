/*
 * A second reference class for the same mBinding field of CloudQiJiangHotFragment. Two instances
 * bound to one fragment read and write that same field.
 */
package com.teltavia.qijiang.fragement

import com.teltavia.qijiang.databinding.FragmentCloudQijiangHotBinding

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound property reference to mBinding on the given fragment; set throws ClassCastException unless
 * given a FragmentCloudQijiangHotBinding.
 */
class CloudQiJiangHotBindingUserEventReference(f: CloudQiJiangHotFragment) : MutablePropertyReference0Impl(f, CloudQiJiangHotFragment::class.java, "mBinding", "getMBinding()Lcom/teltavia/qijiang/databinding/FragmentCloudQijiangHotBinding;", 0) {
    /**
     * Reads the field on each call, so a replaced binding is seen at once.
     */
    override fun get() = (receiver as CloudQiJiangHotFragment).mBinding

    /**
     * Stores into the receiver only after the cast succeeds.
     */
    override fun set(value: Any?) {
        (receiver as CloudQiJiangHotFragment).mBinding = value as FragmentCloudQijiangHotBinding
    }
}
