/*
 * Same pattern for ShareDialogFragment.mRootView: the fragment is the bound receiver, and get and
 * set reach the field through a cast of it.
 */
package com.alrilia.umengsharecomponent.share.dialog

import android.view.View

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable property reference to mRootView, as used by the isInitialized check; get throws if the
 * view is not yet set.
 */
private class ShareDialogRootViewReference(fragment: ShareDialogFragment) : MutablePropertyReference0Impl(fragment, ShareDialogFragment::class.java, "mRootView", "getMRootView()Landroid/view/View;", 0) {
    override fun get(): Any? {
        return (receiver as ShareDialogFragment).mRootView
    }

    /**
     * A value that is not a View fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as ShareDialogFragment).mRootView = value as View
    }
}
