package com.teltavia.basecomponet.customview

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.teltavia.basecomponet.R

/**
 * Dialog with the R.style.dialog theme whose whole content is the given view.
 */
class DialogView(private val mContext: Context, private val mView: View) : Dialog(mContext, R.style.dialog) {

    private var mTvTitle: TextView? = null
    private var mTvMessage: TextView? = null


    init {
        initView()
    }

    private fun initView() {
        setContentView(mView)
    }

    var title: String? = null
        set(pTitle) {
            field = pTitle
            if (!TextUtils.isEmpty(pTitle)) {
                // mTvTitle is never assigned here, so the title is only shown when a view is set.
                mTvTitle?.text = pTitle
            }
        }

    var message: String? = null
        set(pMessage) {
            field = pMessage
            if (!TextUtils.isEmpty(pMessage)) {
                // Same as title: mTvMessage is never assigned, so the message is only stored here.
                mTvMessage?.text = pMessage
            }
        }

    /**
     * Returns quietly when the host Activity is finishing or the dialog is not showing, so callers
     * may call dismiss at any time.
     */
    override fun dismiss() {
        if (context == null) {
            return
        }
        if (context is Activity && (context as Activity).isFinishing) {
            return
        }
        if (!isShowing) {
            return
        }
        super.dismiss()
    }
}
