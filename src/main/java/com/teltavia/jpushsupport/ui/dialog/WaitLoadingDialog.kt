/*
 * Shows one centered, undimmed loading dialog over the top activity and hides it again. A single
 * shared instance comes from get(). showDialog builds and shows a TDialog only while isShowing is
 * false, then sets the flag to true. disMiss clears the flag and dismisses. Calling disMiss before
 * any showDialog throws, because dialog is lateinit and has not been assigned yet.
 */
package com.teltavia.jpushsupport.ui.dialog

import android.view.Gravity
import com.blankj.utilcode.util.ActivityUtils
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnBindViewListener
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.jpushsupport.R

class WaitLoadingDialog private constructor() {
    lateinit var dialog: TDialog
    var isShowing = false

    fun showDialog() {
        // The cast throws ClassCastException if the top activity is not a BaseActivity, and it
        // runs before the lock is taken.
        val activity: BaseActivity = ActivityUtils.getTopActivity() as BaseActivity
        synchronized(WaitLoadingDialog::class.java) {
            if (isShowing) return@synchronized
            dialog = TDialog.Builder(activity.supportFragmentManager)
                .setLayoutRes(R.layout.dialog_wait_loading)
                .setScreenWidthAspect(activity, 0.96f)
                .setDimAmount(0f)
                .setGravity(Gravity.CENTER)
                .setCancelableOutside(false)
                .setOnBindViewListener(object : OnBindViewListener {
                    override fun bindView(viewHolder: BindViewHolder) {
                        viewHolder.setText(R.id.textView, "推送权限设置中")
                    }
                })
                .create()
            // A new dialog is built, assigned and shown only when none is marked as showing,
            // so a later disMiss dismisses the visible instance.
            if (!isShowing) {
                dialog.show()
            }
            isShowing = true
        }
    }

    fun disMiss() {
        isShowing = false
        dialog.dismissAllowingStateLoss()
    }


    companion object {
        private var instance: WaitLoadingDialog? = null

        private fun setInstance(smsCodeDialog: WaitLoadingDialog) {
            instance = smsCodeDialog
        }

        private val innerInstance: WaitLoadingDialog
            get() {
                if (instance == null) {
                    instance = WaitLoadingDialog()
                }
                return instance!!
            }

        /**
         * Synchronized on the companion, so concurrent first calls still create only one instance.
         */
        @Synchronized
        fun get(): WaitLoadingDialog {
            return innerInstance
        }
    }
}
