/*
 * Shows a confirm and cancel dialog from the dialog_permission layout and writes the message
 * itself rather than taking it from the caller. The message says the user has refused to grant the
 * app, named by its app_name string, the permission that tips describes, and points to settings.
 * Each button calls the listener and then dismisses the dialog.
 */
package com.teltavia.basecomponet.permission

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.utils.dp

object DialogUtils {
    fun showConfimDidalog(
        mContext: Context?,
        tips: String?,
        positiveListener: OnAlertViewClickListener
    ): Dialog? {
        if (mContext == null) {
            return null
        }
        val dialog = Dialog(mContext, R.style.DialogStyle)
        val dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_permission, null)
        val tvTips = dialogView.findViewById<TextView>(R.id.tv_tips)
        // tips is joined straight after the app name with no separator, and a null tips is printed
        // as the text null.
        tvTips.text =
            "你已禁止授予" + mContext.getString(R.string.app_name) + tips + ",可能会造成功能不可用，如需使用请到设置里授予权限"

        dialogView.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            positiveListener.confirm("confirm")
            dialog.dismiss()
        }

        dialogView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            positiveListener.cancel()
            dialog.dismiss()
        }



        dialogView.minimumWidth = 250.dp()
        // 这里设置点击dialog外围不关闭弹窗
        dialog.setCanceledOnTouchOutside(false)
        // The dialog closes on the back key but not on an outside touch, and a back-key close
        // calls neither listener method.
        dialog.setCancelable(true)
        dialog.setContentView(dialogView)
        dialog.window!!.let {
            it.decorView.setPadding(30.dp(), 0, 30.dp(), 0)
            val params = it.attributes
            params.width = 350.dp()
            it.attributes = params
        }

        dialog.show()
        return dialog
    }

    interface OnAlertViewClickListener {
        fun cancel()

        fun confirm(result: String?)
    }
}
