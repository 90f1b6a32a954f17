/*
 * Shows a centered two-button prompt as soon as it is constructed, with an optional title, a
 * message and button labels chosen by the caller. Both constructors fill the text fields and then
 * call initDialogView, which inflates the layout, binds the views and shows the dialog. Each
 * button tap reports to the ButtonClick callback and then dismisses the dialog.
 */
package com.teltavia.privacypolicydialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

class PromptDialog : Dialog, View.OnClickListener {
    private lateinit var view: View
    private lateinit var mContext: Context
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private var mTitle: String
    private var mContent: String
    private var mLeftClickContent: String
    private var mRightClickContent: String
    private lateinit var tvOk: TextView
    private lateinit var tvCancel: TextView
    private var mButtonClick: ButtonClick? = null

    /**
     * Short form: it has no title and uses fixed default labels for the left and right buttons.
     */
    constructor(context: Context, content: String, buttonClick: ButtonClick) : super(
        context,
        R.style.dialog_gallery
    ) {
        mContext = context
        mTitle = ""
        mContent = content
        mLeftClickContent = "不允许"
        mRightClickContent = "允许"
        mButtonClick = buttonClick
        initDialogView()
    }

    constructor(
        context: Context,
        title: String,
        content: String,
        leftClickContent: String,
        rightClickContent: String,
        buttonClick: ButtonClick
    ) : super(context, R.style.dialog_gallery) {
        mContext = context
        mTitle = title
        mContent = content
        mLeftClickContent = leftClickContent
        mRightClickContent = rightClickContent
        mButtonClick = buttonClick
        initDialogView()
    }

    /**
     * Every text field must be assigned before this runs, because initView copies them into the
     * views.
     */
    private fun initDialogView() {
        view = layoutInflater.inflate(R.layout.dialog_content_double_click, null)
        view.isClickable = true
        initView()
        setContentView(view)
        val dialogWindow = window
        dialogWindow!!.setGravity(Gravity.CENTER)
        onWindowAttributesChanged(dialogWindow.attributes)
        setCanceledOnTouchOutside(false)
        show()
    }

    private fun initView() {
        tvTitle = view.findViewById<View>(R.id.tvTitle) as TextView
        tvContent = view.findViewById<View>(R.id.tvContent) as TextView
        // isBlank hides the title for an empty or whitespace-only string, for example the
        // three-argument constructor's empty title or "  ".
        if (mTitle.isBlank()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = mTitle
        }
        tvOk = view.findViewById<View>(R.id.tvOk) as TextView
        tvCancel = view.findViewById<View>(R.id.tvCancel) as TextView
        tvOk.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        // The right button, tvOk, shows rightClickContent and reports agree; the left one,
        // tvCancel, shows leftClickContent and reports disagree.
        tvOk.text = mRightClickContent
        tvCancel.text = mLeftClickContent
        tvContent.text = mContent
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tvOk) {
            // The callback runs before dismiss here, the reverse of PrivacyPolicyDialog's agree
            // path.
            mButtonClick?.onAgreeClick(view)
            dismiss()
        } else if (id == R.id.tvCancel) {
            mButtonClick?.onDisAgreeClick(view)
            dismiss()
        }
    }

    // The dialog can only be closed through its buttons
    override fun onBackPressed() {}
}
