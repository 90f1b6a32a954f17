/*
 * Shows the same non-cancelable, full-width accept/reject dialog with login-specific text, but
 * adds it in a way that tolerates a saved activity state. The companion's show builds the fragment
 * via newInstance, which keeps the callbacks on the instance and in companion fields for recreated
 * fragments. It then adds the fragment with showAllowingStateLoss inside a try block. The view is
 * inflated and wired once per instance, and the window is sized in onStart.
 */
package com.teltavia.privacypolicydialog.fragment

import android.app.Dialog
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.teltavia.privacypolicydialog.R
import com.teltavia.privacypolicydialog.databinding.FragmentPrivacyUmengDialogBinding
import com.teltavia.privacypolicydialog.util.DialogFragmentHelper

class PrivacyUMengLoginDialogFragment : DialogFragment() {
    private lateinit var mBinding: FragmentPrivacyUmengDialogBinding
    internal lateinit var mRootView: View

    /**
     * Read from the companion at construction; newInstance replaces both with the lambdas it was
     * given.
     */
    var onAgreeClickCallback: (() -> Unit)? = shownAgreeClick
    var onDisagreeClickCallback: (() -> Unit)? = shownDisagreeClick

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation and listener setup run only the first time, so later calls on this instance
        // reuse the same view.
        if (!::mRootView.isInitialized) {
            mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_privacy_umeng_dialog,
                container,
                false
            )
            mRootView = mBinding.root
            initView()
        }
        // Detaches the reused view from any earlier container, because adding a view that still
        // has a parent throws IllegalStateException.
        mRootView.parent?.let {
            (it as? ViewGroup)?.removeView(mRootView)
        }
        return mRootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must happen before the fragment sets the dialog's content view, which is why it is done
        // right after creation.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }


    override fun onStart() {
        super.onStart()
        // Back and outside touches are ignored, leaving the two buttons as the only way to close
        // the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Runs after super.onStart has shown the dialog: the window fills the screen width, wraps
        // its content's height and gets a transparent background.
        dialog?.window?.run {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initView() {
        // Callback first, then dismiss; if no callback is set, the button only closes the dialog.
        mBinding.btnReject.setOnClickListener {
            onDisagreeClickCallback?.invoke()
            dismiss()
        }

        mBinding.btnAccept.setOnClickListener {
            onAgreeClickCallback?.invoke()
            dismiss()
        }

        // Put the actual app name in place of the default one in the text
        var text = resources.getString(R.string.umeng_toast_login_modify_again)
        // replace changes every occurrence of the literal to the name AppUtils reports.
        mRootView.findViewById<TextView>(R.id.tvContent)?.text =
            text.replace("新重庆", AppUtils.getAppName())
    }

    // Shows the dialog with a state-loss tolerant commit, setting DialogFragment's internal flags by reflection
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // Sets by name the same two fields that DialogFragment.show sets before committing. If a
        // field is not found, NoSuchFieldException reaches the caller.
        DialogFragmentHelper.setFieldValue(this, "mDismissed", false)
        DialogFragmentHelper.setFieldValue(this, "mShownByMe", true)
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Unlike commit, this does not throw once the activity has saved its state, though the
        // added dialog may be lost if that state is later restored.
        ft.commitAllowingStateLoss()
    }

    companion object {
        /**
         * Same tag value as the other dialog fragment, so findFragmentByTag cannot tell the two
         * apart.
         */
        private const val TAG = "com.teltavia.privacy.PrivacyUMengDialogFragment"

        /**
         * The callbacks of the dialog last made by newInstance; a dialog the system makes again
         * (after a rotation, say) takes them, so the caller still learns the choice.
         */
        private var shownAgreeClick: (() -> Unit)? = null
        private var shownDisagreeClick: (() -> Unit)? = null

        @JvmStatic
        fun newInstance(
            onAgreeClick: () -> Unit, onDisagreeClick: () -> Unit
        ) = PrivacyUMengLoginDialogFragment().apply {
            onAgreeClickCallback = onAgreeClick
            onDisagreeClickCallback = onDisagreeClick
            shownAgreeClick = onAgreeClick
            shownDisagreeClick = onDisagreeClick
        }

        @JvmStatic
        fun show(onAgreeClick: () -> Unit, onDisagreeClick: () -> Unit) {
            (ActivityUtils.getTopActivity() as? FragmentActivity)?.run {
                // Any exception from building or adding the fragment, reflection failures
                // included, is caught and dropped, so no dialog appears and no callback runs.
                try {
                    val newInstance = newInstance(onAgreeClick, onDisagreeClick)
                    newInstance.showAllowingStateLoss(supportFragmentManager, TAG)
                } catch (e: Exception) {
                }
            }
        }
    }
}
