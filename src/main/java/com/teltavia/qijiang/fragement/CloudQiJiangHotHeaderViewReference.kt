/*
 * A bound reference to mHeaderView of one CloudQiJiangHotFragment. The superclass gets the
 * property name and getter signature, and the overrides do the access.
 */
package com.teltavia.qijiang.fragement

import android.view.View

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Property reference bound to one fragment instance; get and set go straight through its
 * mHeaderView, and set throws ClassCastException on a non-View value.
 */
class CloudQiJiangHotHeaderViewReference(f: CloudQiJiangHotFragment) : MutablePropertyReference0Impl(f, CloudQiJiangHotFragment::class.java, "mHeaderView", "getMHeaderView()Landroid/view/View;", 0) {
    /**
     * The receiver is always the fragment given to the constructor.
     */
    override fun get() = (receiver as CloudQiJiangHotFragment).mHeaderView

    override fun set(value: Any?) {
        (receiver as CloudQiJiangHotFragment).mHeaderView = value as View
    }
}
