/*
 * Toggle-style share item: by default a click flips the boolean state and persists it, and
 * onSwitch then receives the state in every case.
 */
package com.alrilia.umengsharecomponent.share.base

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes

import com.teltavia.basecomponet.entity.ShareDialogEntity

abstract class SwitchShareItemProvider(
    protected val shareData: ShareDialogEntity,
    protected var state: Boolean = false,
    @DrawableRes icon: Int,
    @StringRes name: Int,
) : AbstractShareItemProvider(icon, name) {

    /**
     * Plain pass-through to state, giving outside code read and write access to the protected
     * field.
     */
    var stateStored: Boolean
        get() = state
        set(value) {
            state = value
        }

    override fun onItemClick() {

        // When a subclass returns false from switchInstantly, state is left unchanged and onSwitch
        // receives the old value.
        if (switchInstantly()) {
            state = state.not()
            changeSourceState(state)
        }
        onSwitch(state)
    }

    /**
     * 点击是否马上生效, 是则立即切换状态并调用 [changeSourceState], 否则由 [onSwitch] 的实现方去处理
     */
    protected open fun switchInstantly() = true

    /**
     * 状态转换回调
     */
    abstract fun onSwitch(state: Boolean)

    /**
     * 状态变化后, 持久化状态改变
     */
    abstract fun changeSourceState(state: Boolean)

}
