/*
 * Gives reflective and delegated access to ReportDialogFragment's mBinding. The name and JVM
 * getter signature passed to the superclass identify the property, and get and set cast the bound
 * receiver back to the fragment before touching the field.
 */
package com.alrilia.umengsharecomponent.share.dialog

import com.alrilia.umengsharecomponent.databinding.FragmentReportDialogBinding
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * A property reference to mBinding, whose get and set read and write that field on the fragment
 * held as receiver.
 */
internal class ReportDialogBindingReference(fragment: ReportDialogFragment) : MutablePropertyReference0Impl(fragment, ReportDialogFragment::class.java, "mBinding", "getMBinding()Lcom/alrilia/umengsharecomponent/databinding/FragmentReportDialogBinding;", 0) {

        /**
         * Returns the field's current value, not a snapshot.
         */
        override fun get(): Any? {
            return (receiver as ReportDialogFragment).mBinding
        }

        /**
         * The cast throws if the value is not a FragmentReportDialogBinding, so only a binding of
         * that type can be stored.
         */
        override fun set(value: Any?) {
            (receiver as ReportDialogFragment).mBinding = value as FragmentReportDialogBinding
        }
    }
