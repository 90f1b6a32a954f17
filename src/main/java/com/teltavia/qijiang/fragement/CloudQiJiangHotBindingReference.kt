/*
 * A bound reference to mBinding on one CloudQiJiangHotFragment. get reads the field through the
 * receiver, and set casts the value to FragmentCloudQijiangHotBinding before storing it.
 */
package com.teltavia.qijiang.fragement

import com.teltavia.qijiang.databinding.FragmentCloudQijiangHotBinding

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound property reference to the fragment's mBinding; the JVM signature string must match the
 * getter name for reflection to resolve it.
 */
class CloudQiJiangHotBindingReference(f: CloudQiJiangHotFragment) : MutablePropertyReference0Impl(f, CloudQiJiangHotFragment::class.java, "mBinding", "getMBinding()Lcom/teltavia/qijiang/databinding/FragmentCloudQijiangHotBinding;", 0) {
    /**
     * An expression body; the return type is taken from the fragment's property.
     */
    override fun get() = (receiver as CloudQiJiangHotFragment).mBinding

    override fun set(value: Any?) {
        (receiver as CloudQiJiangHotFragment).mBinding = value as FragmentCloudQijiangHotBinding
    }
}
