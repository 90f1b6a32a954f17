/*
 * Shows a full-width dialog with accept and reject buttons over the top activity; each button runs
 * its callback and then dismisses the dialog. `show` finds the top activity, and `newInstance`
 * stores the two callbacks both on the new fragment and in companion fields. The content view is
 * inflated once per fragment instance and reused. `onCreateDialog` drops the title bar, and
 * `onStart` sizes the window and stops outside touches and the back key from closing it.
 */
package com.teltavia.privacypolicydialog.fragment

import android.app.Dialog
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.teltavia.privacypolicydialog.R
import com.teltavia.privacypolicydialog.databinding.FragmentPrivacyJpushDialogBinding

/**
 * Both callbacks live in fields, not in arguments; a fragment recreated by the system takes those
 * of the dialog last made by newInstance, so its buttons still answer the caller.
 */
class PrivacyJPushDialogFragment: DialogFragment() {

    companion object {

        /**
         * Tag under which show adds the fragment to the activity's support FragmentManager.
         */
        private const val TAG = "com.teltavia.privacy.PrivacyJPushDialogFragment"

        /**
         * Each newInstance call overwrites these, so they always hold the most recent pair.
         */
        private var shownAgreeClick: (() -> Unit)? = null
        private var shownDisagreeClick: (() -> Unit)? = null

        @JvmStatic
        fun newInstance(onAgreeClick: () -> Unit, onDisagreeClick: () -> Unit): PrivacyJPushDialogFragment {
            val frag = PrivacyJPushDialogFragment()
            frag.onAgreeClickCallback = onAgreeClick
            frag.onDisagreeClickCallback = onDisagreeClick
            shownAgreeClick = onAgreeClick
            shownDisagreeClick = onDisagreeClick
            return frag
        }

        @JvmStatic
        fun show(isAgreedAction: () -> Unit, noAgreeAction: () -> Unit) {
            // getTopActivity may return null or an activity that is not a FragmentActivity; the
            // safe cast turns both into an early return, so no dialog appears and neither callback
            // runs.
            val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
            newInstance(isAgreedAction, noAgreeAction)
                .show(activity.supportFragmentManager, TAG)
        }
    }

    /**
     * Assigned only on the first onCreateView, before initView, which relies on it.
     */
    private lateinit var mBinding: FragmentPrivacyJpushDialogBinding
    internal lateinit var mRootView: View
    var onAgreeClickCallback: (() -> Unit)? = shownAgreeClick
    var onDisagreeClickCallback: (() -> Unit)? = shownDisagreeClick

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A later onCreateView on the same instance skips inflation and reuses the cached root and
        // its click listeners.
        if (!::mRootView.isInitialized) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_jpush_dialog, container, false)
            mRootView = mBinding.root
            initView()
        }

        (mRootView.parent as? ViewGroup)?.removeView(mRootView)
        // The cached root was first detached from any earlier parent, because Android throws when
        // a view that still has a parent is added to another.
        return mRootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature is only accepted before the dialog gets content, which this fresh dialog
        // does not yet have.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // With this and the next call, the two buttons are the only way to close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false) //不能按返回键 退出dialog
        dialog?.window?.apply {
            setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            //要想让Dialog充满屏幕的宽度，必须要把父窗口的默认内边距去掉；
            //即：将dialog的背景设为null（或透明色）
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initView() {
        // A null callback still lets the button dismiss the dialog.
        mBinding.btnReject.setOnClickListener {
            onDisagreeClickCallback?.let { it() }
            dismiss()
        }
        mBinding.btnAccept.setOnClickListener {
            onAgreeClickCallback?.let { it() }
            dismiss()
        }

        //设置含有app名称的文本
        resources.getString(R.string.jpush_toast_modify_again).let {
            // A fixed literal in the resource text is swapped for the name AppUtils reports;
            // replace changes every occurrence, and text without the literal shows unchanged.
            mRootView.findViewById<TextView>(R.id.tvContent)?.apply {
                text = it.replace("新重庆", AppUtils.getAppName())
            }
        }
    }

}
