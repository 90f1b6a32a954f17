/*
 * Shows a modal, centered consent dialog as soon as it is constructed, with agree and disagree
 * buttons, a consent checkbox and two tappable links. Construction inflates the layout, binds the
 * views and registers the dialog itself as the click listener, so every tap goes through onClick.
 * Agreeing requires the checkbox to be ticked. The links either open X5WebActivity pages or go to
 * a caller's TermsClick, depending on independentClick.
 */
package com.teltavia.privacypolicydialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import com.teltavia.privacypolicydialog.config.PrivacyConfig
import com.teltavia.x5webviewcomponent.activity.X5WebActivity

@Deprecated("已过期，请使用PrivacyPolicyDialogFragment")
open class PrivacyPolicyDialog : Dialog, View.OnClickListener {
    private lateinit var view: View
    private lateinit var mContext: Context
    private lateinit var tvPrivacyCheck: TextView
    private lateinit var tvUserProtocol: TextView
    private lateinit var tvContent: TextView
    private var mButtonClick: ButtonClick? = null
    private lateinit var btConfirm: Button
    private lateinit var btDisAgree: Button
    /**
     * When true, link taps go to mTermsClick instead of opening web pages, and only the
     * four-argument constructor can set it true.
     */
    private var independentClick = false
    /**
     * The two-argument constructor never assigns this, which works only because onClick reads it
     * only when independentClick is true.
     */
    private lateinit var mTermsClick: TermsClick

    @Deprecated(
        "已过期，请使用PrivacyPolicyDialogFragment.show()",
        replaceWith = ReplaceWith("PrivacyPolicyDialogFragment.show()", "com.teltavia.privacypolicydialog.fragment.PrivacyPolicyDialogFragment")
    )
    constructor(context: Context, buttonClick: ButtonClick) : super(context, R.style.dialog_gallery) {
        mContext = context
        mButtonClick = buttonClick
        independentClick = false
        initDialogView()
    }

    @Deprecated(
        "已过期，请使用PrivacyPolicyDialogFragment.show()",
        replaceWith = ReplaceWith("PrivacyPolicyDialogFragment.show()", "com.teltavia.privacypolicydialog.fragment.PrivacyPolicyDialogFragment")
    )
    constructor(
        context: Context,
        buttonClick: ButtonClick,
        independentClick: Boolean,
        termsClick: TermsClick
    ) : super(context, R.style.dialog_gallery) {
        mContext = context
        mButtonClick = buttonClick
        this.independentClick = independentClick
        mTermsClick = termsClick
        initDialogView()
    }

    /**
     * Both constructors run this, so creating the dialog immediately shows it; show() comes last,
     * after the content, gravity and outside-touch setting are applied.
     */
    private fun initDialogView() {
        view = layoutInflater.inflate(R.layout.dialog_privacy, null)
        view.isClickable = true
        initView()
        setContentView(view)
        val dialogWindow = window
        // The non-null assertion throws if the dialog has no window.
        dialogWindow!!.setGravity(Gravity.CENTER)
        // Re-applies the window attributes so the centered gravity takes effect.
        onWindowAttributesChanged(dialogWindow.attributes)
        setCanceledOnTouchOutside(false)
        show()
    }

    private fun initView() {
        btConfirm = view.findViewById<View>(R.id.btConfirm) as Button
        btDisAgree = view.findViewById<View>(R.id.btDisAgree) as Button
        tvPrivacyCheck = view.findViewById<View>(R.id.tvPrivacyCheck) as TextView
        tvUserProtocol = view.findViewById<View>(R.id.tvUserProtocol) as TextView
        tvContent = view.findViewById<View>(R.id.tvContent) as TextView
        btConfirm.setOnClickListener(this)
        btDisAgree.setOnClickListener(this)
        tvPrivacyCheck.setOnClickListener(this)
        tvUserProtocol.setOnClickListener(this)
        tvContent.text = mContext.getString(R.string.privacy_toast_modify_again)
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btConfirm) {
            // The checkbox is looked up at tap time rather than kept in a field.
            val checkBox = findViewById<View>(R.id.cbPrivacyPolicy) as CheckBox
            if (!checkBox.isChecked) {
                Toast.makeText(
                    mContext,
                    "请勾选并同意隐私政策与用户协议", Toast.LENGTH_SHORT
                ).show()
                return
            }
            // The dialog is dismissed before onAgreeClick runs, so the callback sees it already
            // closed.
            dismiss()
            if (mButtonClick != null) {
                mButtonClick!!.onAgreeClick(view)
            }
        } else if (id == R.id.btDisAgree) {
            // Unlike agree, disagree neither checks the checkbox nor dismisses the dialog.
            if (mButtonClick != null) {
                mButtonClick!!.onDisAgreeClick(view)
            }
        } else if (id == R.id.tvPrivacyCheck) {
            if (independentClick) {
                mTermsClick.onPolicyClick(view)
            } else {
                // In the default mode the privacy link opens X5WebActivity with a fixed title and
                // the URL from PrivacyConfig.
                X5WebActivity.gotoX5Activity(mContext, "隐私政策", PrivacyConfig.getPrivacyUrl())
            }
        } else if (id == R.id.tvUserProtocol) {
            if (independentClick) {
                mTermsClick.onProtocolClick(view)
            } else {
                X5WebActivity.gotoX5Activity(mContext, "用户协议", ConstantAddress.USER_PROTOCOL_URL)
            }
        }
    }

    // The dialog can only be closed through its buttons
    override fun onBackPressed() {}
}
