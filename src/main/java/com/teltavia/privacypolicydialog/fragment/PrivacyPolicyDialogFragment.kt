/*
 * Shows a non-cancelable privacy consent dialog with tappable links to the privacy policy and user
 * agreement pages. If a stored flag records an earlier refusal, show() instead opens
 * StandardMainActivity and finishes the caller. newInstance() stores the agree and disagree
 * callbacks on the fragment. onCreateView builds the binding and view model once, and initView
 * wires the link spans and the buttons. The checkbox toggles agreementAccepted, and accepting
 * dismisses the dialog only while it is true; rejecting writes the flag, so later show() calls
 * skip the dialog.
 */
package com.teltavia.privacypolicydialog.fragment

import android.app.Dialog
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.extension.clickable
import com.teltavia.basecomponet.extension.spannableString
import com.teltavia.basecomponet.extension.color
import com.teltavia.basecomponet.utils.XHLSPUtils
import com.teltavia.privacypolicydialog.ConstantAddress
import com.teltavia.privacypolicydialog.R
import com.teltavia.privacypolicydialog.activity.StandardMainActivity
import com.teltavia.privacypolicydialog.config.PrivacyConfig
import com.teltavia.privacypolicydialog.databinding.FragmentPrivacyPolicyDialogBinding
import com.teltavia.x5webviewcomponent.activity.X5WebActivity

class PrivacyPolicyDialogFragment : DialogFragment() {

    /**
     * 授权按钮点击回调
     */
    var onAgreeClickCallback: (() -> Unit)? = null
    /**
     * 拒绝按钮点击回调
     */
    var onDisagreeClickCallback: (() -> Unit)? = null

    /**
     * Holds the checkbox state that checkIfAgreed reads; it is created on the first onCreateView
     * and then reused.
     */
    private lateinit var mViewModel: PrivacyPolicyDialogViewModel
    private lateinit var mBinding: FragmentPrivacyPolicyDialogBinding
    /**
     * Once this is initialized, the binding, view model and listeners are already set up.
     */
    private lateinit var mRootView: View

    companion object {
        private const val TAG = "com.teltavia.privacy.PrivacyPolicyDialogFragment"

        @JvmStatic
        fun newInstance(onAgreeClick: () -> Unit, onDisagreeClick: () -> Unit): PrivacyPolicyDialogFragment {
            val fragment = PrivacyPolicyDialogFragment()
            fragment.onAgreeClickCallback = onAgreeClick
            fragment.onDisagreeClickCallback = onDisagreeClick
            return fragment
        }

        @JvmStatic
        fun show(activity: FragmentActivity, onAgreeClick: () -> Unit, onDisagreeClick: () -> Unit) {
            // The reject button sets this same key to true, so a user who refused once is routed
            // to the standard edition and never sees the dialog.
            val localStandardEditionEnabled = XHLSPUtils.getInstance().getBoolean("PrivacyPolicyComp.StandardEditionEnabled", false)
            if (localStandardEditionEnabled) {
                activity.startActivity(Intent(activity, StandardMainActivity::class.java))
                activity.finish()
            } else {
                PrivacyPolicyDialogFragment.newInstance(onAgreeClick, onDisagreeClick)
                        .show(activity.supportFragmentManager, TAG)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Builds everything only on the first call, so a later onCreateView reuses the same view
        // and keeps the checkbox state instead of inflating again.
        if (!::mRootView.isInitialized) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_policy_dialog, container, false)
            mViewModel = PrivacyPolicyDialogViewModel()
            mBinding.model = mViewModel
            mRootView = mBinding.root

            initView()
        }
        // A reused root can still be attached to its old container, and returning a view that
        // already has a parent would fail when it is added again.
        val parent = mRootView.parent
        if (parent is ViewGroup) {
            parent.removeView(mRootView)
        }
        return mRootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature must be requested before content is set, so it is done right after the
        // dialog is created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()

        // Blocks both outside taps and back presses, so the dialog closes only through the accept
        // or reject button.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        dialog?.window?.apply {
            // Fills the width and wraps the height; the transparent window background leaves the
            // visible background to the layout.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initView() {
        //设置分段颜色
        mBinding.tvPrivacyAndAgreement.apply {
            val privacyText = getString(R.string.privacy_policy_h5_privacy_policy)
            val agreementText = getString(R.string.privacy_policy_h5_user_agreement)
            val andText = getString(R.string.privacy_policy_and)

            //SpannableString分段处理
            text = "$privacyText$andText$agreementText".spannableString {
                // Span ranges follow the concatenation order. For example, with lengths privacy 4,
                // and 1 and agreement 4, the first link covers 0..4 and the second covers 5..9.
                it.clickable(0, privacyText.length,
                        color(R.color.privacy_policy_dialog_h5_link_text),
                        false) {
                    X5WebActivity.startSimple(requireActivity(), PrivacyConfig.getPrivacyUrl(), "隐私政策")
                }
                it.clickable(privacyText.length + andText.length,
                        privacyText.length + andText.length + agreementText.length,
                        color(R.color.privacy_policy_dialog_h5_link_text),
                        false) {
                    X5WebActivity.startSimple(requireActivity(), ConstantAddress.USER_PROTOCOL_URL, "用户协议")
                }
            }

            //启用“超链接”
            movementMethod = LinkMovementMethod.getInstance()
            //去除不触发release的颜色
            highlightColor = Color.TRANSPARENT
        }

        //点击同意并勾选
        mBinding.vCheckBoxExpandedTrigger.setOnClickListener { mViewModel.agreementAccepted = !mViewModel.agreementAccepted }

        //点击拒绝
        mBinding.btnReject.setOnClickListener {
            //开启标准
            XHLSPUtils.getInstance().put("PrivacyPolicyComp.StandardEditionEnabled", true)
            // Starts the standard edition and finishes the host activity instead of just
            // dismissing the dialog.
            startActivity(Intent(requireActivity(), StandardMainActivity::class.java))
            //关闭本页面
            requireActivity().finish()
            // Runs after the standard activity is started and the host's finish is requested.
            onDisagreeClickCallback?.invoke()
        }
        //点击同意
        mBinding.btnAccept.setOnClickListener { checkIfAgreed() }
    }

    private fun checkIfAgreed() {
        // An unchecked box only shows a toast and leaves the dialog open.
        if (!mViewModel.agreementAccepted) {
            ToastUtils.showShort("请勾选并同意隐私政策与用户协议")
            return
        }
        // Dismisses the dialog before the callback runs, so the callback executes with the dialog
        // already closed.
        dismiss()
        onAgreeClickCallback?.invoke()
    }
}
