/*
 * Shows a non-cancelable dialog telling the user the privacy policy was rejected, where they can
 * either switch to the reduced standard edition or go back and accept. The companion's show
 * functions create an instance and attach it under one fixed tag, either to a given
 * FragmentManager or to a fragment's child manager. The root view is inflated and wired once, then
 * reused on later onCreateView calls. Clicking reject stores a persisted flag and swaps the top
 * activity for StandardMainActivity, while clicking accept only dismisses the dialog.
 */
package com.teltavia.privacypolicydialog.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.teltavia.basecomponet.extension.color
import com.teltavia.basecomponet.extension.findSubStringIndexes
import com.teltavia.basecomponet.extension.spannableString
import com.teltavia.basecomponet.utils.XHLSPUtils
import com.teltavia.privacypolicydialog.R
import com.teltavia.privacypolicydialog.activity.StandardMainActivity

/**
 * 拒绝隐私政策提示 dialog
 */
class RejectionDialogFragment : DialogFragment() {

    internal lateinit var mRootView: View
    private lateinit var mTvContent: TextView
    private lateinit var mBtnReject: View
    private lateinit var mBtnAccept: View

    companion object {
        private const val TAG = "com.teltavia.privacy_policy.RejectionDialog"

        @JvmStatic
        fun newInstance(): RejectionDialogFragment {
            return RejectionDialogFragment()
        }

        @JvmStatic
        fun show(fragmentManager: FragmentManager): RejectionDialogFragment {
            val dialog = newInstance()
            dialog.show(fragmentManager, TAG)
            return dialog
        }

        @JvmStatic
        fun show(fragment: Fragment): RejectionDialogFragment {
            return show(fragment.childFragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and listener setup run only once per fragment instance, so a recreated view
        // keeps the same widgets and listeners.
        if (!::mRootView.isInitialized) {
            mRootView = inflater.inflate(R.layout.fragment_rejection_dialog, container, false)
            initView()
        }
        (mRootView.parent as? ViewGroup)?.removeView(mRootView)
        return mRootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Asks for no title bar, which must be done before the dialog's content is set.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onStart() {
        super.onStart()
        // Neither an outside touch nor the back key closes the dialog, so the user has to press
        // one of the two buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog?.window?.apply {
            // Sizing happens after super.onStart so it applies to the dialog window that now
            // exists: full screen width, height fitted to content.
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initView() {
        mTvContent = mRootView.findViewById(R.id.tvContent)
        mBtnReject = mRootView.findViewById(R.id.btnReject)
        mBtnAccept = mRootView.findViewById(R.id.btnAccept)

        val formatText = getString(R.string.privacy_policy_reject_content, AppUtils.getAppName())
        val tag = getString(R.string.text_indent_for_chinese)
        mTvContent.text = formatText.spannableString { span ->
            // 为每处缩进占位文字着色
            formatText.findSubStringIndexes(tag).forEach {
                // Each index from findSubStringIndexes is turned into a span start; for example, a
                // two-character tag found at 0 is styled over 0 until 2.
                val start = it.toInt()
                span.color(start, start + tag.length, 0)
            }
        }

        // 缩减模式被点击
        mBtnReject.setOnClickListener {
            // This flag is written before the activity switch so that the standard edition choice
            // is already stored when the new screen starts.
            XHLSPUtils.getInstance().put("PrivacyPolicyComp.StandardEditionEnabled", true)
            // The top activity is finished first and then StandardMainActivity is started, so the
            // rejected flow is not left on the back stack.
            ActivityUtils.getTopActivity().finish()
            ActivityUtils.startActivity(StandardMainActivity::class.java)
        }

        // 重新回同意按钮被点击
        mBtnAccept.setOnClickListener {
            dismiss()
        }
    }

}
