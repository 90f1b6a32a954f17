/*
 * Builds and shows a two-button confirm dialog from the dialog_location_permission layout, filling
 * the tip and both button labels from the caller's strings. Each button first calls the caller's
 * OnAlertViewClickListener and then dismisses the dialog, so results reach the caller only through
 * that listener. The dialog is shown before it is returned, so the caller gets it only to dismiss
 * or inspect it, or gets null when no Context was passed.
 */
package com.teltavia.basecomponet.permission

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.utils.dp

object DialogLocationUtils {

    /**
     * @param mContext：上下文，必传
     * @param cancelStr、confirmStr：取消、确定按钮文字
     * @param tips：提示文字
     * @param positiveListener：回调监听，必传
     */
    fun showConfimDidalog(
        mContext: Context?, cancelStr: String?, confirmStr: String?, tips: String?,
        positiveListener: OnAlertViewClickListener
    ): Dialog? {
        // With no Context nothing is inflated or shown, and the listener is never called.
        if (mContext == null) {
            return null
        }

        val dialog = Dialog(mContext, R.style.DialogStyle)
        val dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_location_permission, null)

        val tvTips = dialogView.findViewById<TextView>(R.id.tv_tips)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = dialogView.findViewById<TextView>(R.id.tv_confirm)

        tvTips.text = tips
        tvCancel.text = cancelStr
        tvConfirm.text = confirmStr

        tvConfirm.setOnClickListener {
            // The result passed is always the literal "confirm", whichever strings were supplied.
            positiveListener.confirm("confirm")
            dialog.dismiss()
        }

        tvCancel.setOnClickListener {
            positiveListener.cancel()
            dialog.dismiss()
        }

        dialogView.minimumWidth = 250.dp()
        // 这里设置点击dialog外围不关闭弹窗
        dialog.setCanceledOnTouchOutside(false)
        // The back key can still cancel the dialog, and that path closes it without calling either
        // listener method.
        dialog.setCancelable(true)
        dialog.setContentView(dialogView)
        // Window sizing runs after setContentView and before show: width 350.dp(), with 30.dp() of
        // decor padding on each side.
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
