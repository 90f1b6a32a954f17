/*
 * Shows a centred, full-screen, untitled dialog whose title, message and single button text are
 * read from the shared ForceLoginSingletonDialog state when the view is built, so that state must
 * be filled before showing. The cancel button is hidden, leaving the confirm button as the only
 * action. mType chooses what the button does. Type 1 saves ForceLoginSingletonDialog.userClass
 * through UserUtils, then opens either the login activity or the one-key login service depending
 * on Configs. Type 2 opens the password reset screen, and any other type makes the button do
 * nothing.
 */
package com.teltavia.basecomponet.dialogfragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.interfacer.CommonInterface
import com.teltavia.basecomponet.service.onekeylogincomponentservice.OneKeyLoginComponentService
import com.teltavia.basecomponet.utils.ForceLoginSingletonDialog
import com.teltavia.basecomponet.utils.UserUtils
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager

/*
   强制退出重新登录弹窗实现
 */
class ForceLoginDialogFragment(var mType: Int) : DialogFragment() {
    /**
     * The framework re-creates a shown dialog (after a rotation, say) through this constructor; the
     * type comes from the shared state its texts come from, and the shared holder takes the new
     * instance so that dismissing still reaches the dialog on screen.
     */
    constructor() : this(ForceLoginSingletonDialog.mType) {
        ForceLoginSingletonDialog.dialog = this
    }

    /**
     * These views are bound in initview and stay null until the view is created.
     */
    var tvNewsNoteTitle // 标题
            : TextView? = null
    var tvRedHint // 提示内容
            : TextView? = null
    var tvNewsNoteCancel // 取消
            : TextView? = null
    var tvNewsNoteOk // 确定
            : TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // getDialog can be null when the fragment is not shown as a dialog, hence the check before
        // requesting the no-title feature.
        val dialog = getDialog()
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val view = inflater.inflate(R.layout.basecomponent_dialog_layout, container, false)
        initview(view)
        return view
    }

    private fun initview(view: View) {
        tvNewsNoteTitle = view.findViewById(R.id.tvNewsNoteTitle)
        tvRedHint = view.findViewById(R.id.tvRedHint)
        tvNewsNoteOk = view.findViewById(R.id.tvNewsNoteOk)
        tvNewsNoteCancel = view.findViewById(R.id.tvNewsNoteCancel)
        tvRedHint?.text = ForceLoginSingletonDialog.infoContent
        tvRedHint?.setTextColor(ColorUtils.getColor(R.color.c3))
        tvNewsNoteTitle?.text = ForceLoginSingletonDialog.infoTitle
        tvNewsNoteOk?.text = ForceLoginSingletonDialog.infoClick
        tvNewsNoteCancel?.visibility = View.GONE
        tvNewsNoteOk?.setOnClickListener { when(mType){
            1->{
                // The user info is saved before either login path starts.
                UserUtils.saveUserInfo(ForceLoginSingletonDialog.userClass)
                // Without one-key login, the login activity is opened for a result with request
                // code 1003, passing whether third-party login is needed; otherwise the one-key
                // service is asked, and if ServiceManager returns no service, nothing further
                // happens.
                if(!Configs.isIsToOneLoginActivity())Router.with(this@ForceLoginDialogFragment)
                    .host("user").path("user.loginactivity")
                        .putBoolean("loginactivity_is_need_third_login_params",Configs.isIsNeedThirdLogin())
                        .requestCode(1003).forward()
                else ServiceManager.get(OneKeyLoginComponentService::class.java)?.toOneKeyLoginWithCallBack(null,null,object : CommonInterface<Any>{
                    override fun callback(params: Any?) {
                        // Only this one-key callback dismisses the shared dialog; the
                        // login-activity path and type 2 leave it on screen.
                        ForceLoginSingletonDialog.disMiss()
                    }

                })
            }
            2->{
                // Opens the forget-password route, passing the reset-password text under "str".
                Router.with(this@ForceLoginDialogFragment)
                        .host("user").path("user.forgetpwdactivity")
                        .putString("str", "重设密码")
                        .forward()
            }
        } }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started, so the transparent background and
        // the full-screen, centred size are applied here, and only when both the dialog and the
        // activity's window manager are present.
        if (getDialog() != null) {
            val dialog = getDialog()
            val window = dialog.getWindow()
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))
                val dm = DisplayMetrics()
                if (getActivity() != null) {
                    val activity = getActivity()
                    val windowManager = activity!!.getWindowManager()
                    if (windowManager != null) {
                        windowManager.getDefaultDisplay().getMetrics(dm)
                        val params = window.attributes
                        params.gravity = Gravity.CENTER
                        val width: Int = ViewGroup.LayoutParams.MATCH_PARENT
                        val height: Int = ViewGroup.LayoutParams.MATCH_PARENT
                        params.width = width
                        params.height = height
                        window.attributes = params
                    }
                }
            }
        }
    }

}
