package com.teltavia.x5webviewcomponent.sharefile

import android.view.Gravity
import com.blankj.utilcode.util.ActivityUtils
import com.timmy.tdialog.TDialog
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.x5webviewcomponent.R
import com.teltavia.x5webviewcomponent.interfacer.FileLoadingDialogListener

object FileLoadingDialog {
    lateinit var dialog: TDialog
    private var fileLoadingDialogListener: FileLoadingDialogListener? = null
    var isShowing = false
    fun showDialog() {
        val tempActivity = ActivityUtils.getTopActivity()
        synchronized(FileLoadingDialog::class.java) {
            // While a dialog is showing, the stored one is kept and no new dialog is built.
            if (isShowing) return
            // The top activity must be a BaseActivity or this cast throws. A new dialog replaces
            // the stored one when none is showing.
            dialog = TDialog.Builder((tempActivity as BaseActivity).supportFragmentManager)
                .setLayoutRes(R.layout.dialog_file_wait_loading)
                .setScreenWidthAspect(tempActivity, 0.96f)
                .setDimAmount(0.5f)
                .setGravity(Gravity.CENTER)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.textView)
                .setOnBindViewListener { viewHolder ->
                    viewHolder.setText(R.id.textToast, "文件下载中")
                    viewHolder.setText(R.id.textView, "取消下载")
                }
                .setOnViewClickListener { _, view, _ ->
                    when (view!!.id) {
                        // The isShowing check stops a second tap from dismissing again or calling
                        // onCancel twice.
                        R.id.textView -> {
                            if (isShowing) {
                                isShowing = false
                                dialog.dismiss()
                                if (null != fileLoadingDialogListener) {
                                    fileLoadingDialogListener!!.onCancel()
                                }
                            }
                        }
                    }
                }
                .create()
            // Only reached when no dialog is showing, so the stored dialog is the one shown.
            if (!isShowing) {
                dialog.show()
            }
            isShowing = true
        }
    }

    /**
     * Only one listener is kept, so each call replaces the last one; passing null clears it.
     */
    fun addfileLoadingDialogListener(fileLoadingDialogListener: FileLoadingDialogListener?) {
        this.fileLoadingDialogListener = fileLoadingDialogListener
    }

    fun disMiss() {
        // The isInitialized check keeps this from throwing when showDialog was never called.
        if (::dialog.isInitialized && isShowing) {
            isShowing = false
            // Allows dismissal after the activity has saved its state without throwing.
            dialog.dismissAllowingStateLoss()
        }
    }
}
