/*
 * Gives callers a mutable property object for one PrivacyUMengLoginDialogFragment's mRootView; get
 * and set act on that instance only, and the name and getter signature handed to the parent
 * describe which property it stands for.
 */
package com.teltavia.privacypolicydialog.fragment

import android.view.View

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to PrivacyUMengLoginDialogFragment.mRootView
internal class PrivacyUMengLoginDialogRootViewReference(receiver: PrivacyUMengLoginDialogFragment) :
  MutablePropertyReference0Impl(
    receiver,
    PrivacyUMengLoginDialogFragment::class.java,
    "mRootView",
    "getMRootView()Landroid/view/View;",
    0
  ) {
  /**
   * Both accessors cast the bound receiver and read or write mRootView directly. set throws if the
   * value is null or not a View.
   */
  override fun get(): Any? = (receiver as PrivacyUMengLoginDialogFragment).mRootView
  override fun set(value: Any?) {
    (receiver as PrivacyUMengLoginDialogFragment).mRootView = value as View
  }
}
