/*
 * An open, empty subclass of FragmentManager.FragmentLifecycleCallbacks that other classes can
 * extend.
 */
package com.teltavia.basecomponet.extension

import android.support.v4.app.FragmentManager

open class SimpleFragmentLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks()
