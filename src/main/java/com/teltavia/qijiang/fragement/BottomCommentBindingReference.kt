/*
 * Exposes the mBinding property of one BottomCommentDialogFragment as a bound reference object.
 * The name and JVM getter signature passed to the superclass describe the property, while get and
 * set do the actual access through the receiver.
 */
package com.teltavia.qijiang.fragement

/**
 * Mutable reference to the fragment's mBinding; set accepts null or a
 * FragmentBottomCommentDialogBinding, and any other type throws.
 */
internal class BottomCommentBindingReference(fragment: BottomCommentDialogFragment) : kotlin.jvm.internal.MutablePropertyReference0Impl(
        fragment,
        BottomCommentDialogFragment::class.java,
        "mBinding",
        "getMBinding()Lcom/teltavia/qijiang/databinding/FragmentBottomCommentDialogBinding;",
        0
) {
    /**
     * Reads the field on every call, so it reflects later assignments on the fragment.
     */
    override fun get(): Any? {
        return (receiver as BottomCommentDialogFragment).mBinding
    }

    /**
     * The receiver is the fragment passed to the constructor, so the cast holds for every instance
     * of this class.
     */
    override fun set(value: Any?) {
        (receiver as BottomCommentDialogFragment).mBinding = value as com.teltavia.qijiang.databinding.FragmentBottomCommentDialogBinding
    }
}
