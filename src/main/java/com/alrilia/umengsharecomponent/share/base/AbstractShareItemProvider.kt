/*
 * Base for one entry in a share panel: it exposes icon, name and icon layout values as observable
 * fields for data binding, and keeps a weak reference to the host's fragment manager. Subclasses
 * supply the click action and item type, and getHostReference returns a manager only after a
 * setHostReference call.
 */
package com.alrilia.umengsharecomponent.share.base

import android.databinding.ObservableFloat
import android.databinding.ObservableInt
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.annotation.UiThread
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager

import com.teltavia.basecomponet.config.ShareItemType

import java.lang.ref.WeakReference

@UiThread
abstract class AbstractShareItemProvider(
    @DrawableRes icon: Int,
    @StringRes name: Int,
) {

    var dismissDialogCallback: (() -> Unit)? = null

    val iconBind = ObservableInt()
    val nameBind = ObservableInt()

    val iconSizeBind = ObservableFloat()
    val iconSpaceBind = ObservableFloat()

    /**
     * Reads and writes pass straight through iconBind, so setting this updates any bound view.
     */
    var iconResource: Int
        get() = iconBind.get()
        set(value) {
            iconBind.set(value)
        }

    var nameResource: Int
        get() = nameBind.get()
        set(value) {
            nameBind.set(value)
        }

    /**
     * Weak, so the provider does not keep the host's manager alive; it stays uninitialized until a
     * setHostReference call.
     */
    private lateinit var mFragmentManagerRef: WeakReference<FragmentManager>

    init {
        iconResource = icon
        nameResource = name
    }

    /**
     * For a fragment host the child fragment manager is stored, not the activity's.
     */
    fun setHostReference(fragment: Fragment) {
        mFragmentManagerRef = WeakReference(fragment.childFragmentManager)
    }

    fun setHostReference(activity: FragmentActivity) {
        mFragmentManagerRef = WeakReference(activity.supportFragmentManager)
    }

    fun getHostReference(): FragmentManager? {
        // 尚未设置宿主时返回 null
        if (::mFragmentManagerRef.isInitialized) {
            return mFragmentManagerRef.get()
        }
        return null
    }

    abstract fun onItemClick()

    abstract fun getItemType(): ShareItemType

}
