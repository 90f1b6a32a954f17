/*
 * Wraps one fragment's mRootView as a mutable property object, so code holding only the reference
 * can read or replace that fragment's root view; the property name and getter signature passed up
 * identify it.
 */
package com.teltavia.privacypolicydialog.fragment

import android.view.View

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to PrivacyUMengDialogFragment.mRootView
internal class PrivacyUMengDialogRootViewReference(receiver: PrivacyUMengDialogFragment) :
  MutablePropertyReference0Impl(
    receiver,
    PrivacyUMengDialogFragment::class.java,
    "mRootView",
    "getMRootView()Landroid/view/View;",
    0
  ) {
  /**
   * Both accessors cast the bound receiver and read or write mRootView directly. set throws if the
   * value is null or not a View.
   */
  override fun get(): Any? = (receiver as PrivacyUMengDialogFragment).mRootView
  override fun set(value: Any?) {
    (receiver as PrivacyUMengDialogFragment).mRootView = value as View
  }
}
