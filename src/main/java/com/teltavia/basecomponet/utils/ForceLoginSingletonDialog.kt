/*
 * Shows one app-wide blocking dialog, chosen by an integer type, that makes the user log in again
 * or change a password. showDialog takes the top activity, fills the shared title, content and
 * button texts for that type and runs its side effects. It shows a ForceLoginDialogFragment only
 * when isShowing is false. disMiss clears that flag and dismisses the fragment, so it must run
 * before a later showDialog can display a new dialog.
 */
package com.teltavia.basecomponet.utils

import android.app.Activity
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.dbclass.UserClass
import com.teltavia.basecomponet.dialogfragment.ForceLoginDialogFragment

object ForceLoginSingletonDialog {
    /**
     * Assigned only by a showDialog call that finds isShowing false, so it may still be
     * uninitialized when disMiss runs.
     */
    lateinit var dialog: DialogFragment
    lateinit var userClass: UserClass
    var isShowing = false
    var mType = -1;
    var infoTitle = ""
    var infoContent = ""
    var infoClick = ""
    var isNeedThirdLogin = true;
    /**
     * Precondition: the top activity must be a FragmentActivity, or the cast below throws. A type
     * other than 1 or 2 leaves the fields unchanged and still shows a dialog: showDialog(3) after
     * showDialog(1) keeps the login texts in infoTitle, infoContent and infoClick.
     */
    fun showDialog(type: Int) {
        // Serializes concurrent callers, so the isShowing check and its set happen as one step.
        synchronized(ForceLoginSingletonDialog::class.java) {
            var activity = ActivityUtils.getTopActivity()
            userClass = UserUtils.getUserInfo()
            this.mType = type
            when (this.mType) {
                1 -> {
                    // toString keeps only the characters, so the color and size spans do not reach
                    // infoTitle.
                    infoTitle = SpanUtils()
                        .append("温馨提示")
                        .setForegroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.c3
                            )
                        )
                        .setFontSize(16, true)
                        .create()
                        .toString()
                    infoContent = SpanUtils()
                        .append("您的账号登录已过期或已在其他地方登录，请重新登录")
                        .setForegroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.c3
                            )
                        )
                        .setFontSize(16, true)
                        .create()
                        .toString()
                    infoClick = "立即登录"
                    // Clear the stored login state
                    userClass.token = ""
                    userClass.nickname = ""
                    userClass.telephone = ""
                    userClass.unionId = ""
                    userClass.is_login = 0
                    // Persists the cleared fields; without this call only this in-memory UserClass
                    // is logged out.
                    UserUtils.saveUserInfo(userClass)
                }
                2 -> {
                    infoTitle = SpanUtils()
                        .append("温馨提示")
                        .setForegroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.c3
                            )
                        )
                        .setFontSize(16, true)
                        .create()
                        .toString()
                    infoContent = SpanUtils()
                        .append("检测到您的密码强度过低，为了保证您的账户安全，您需要重新设置6-20位包含字母和数字的密码。")
                        .setForegroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.c3
                            )
                        )
                        .setFontSize(16, true)
                        .create()
                        .toString()
                    infoClick = "立即修改"
                    KeyboardUtils.hideSoftInput(activity)
                }
            }
            // A call while a dialog is showing still rewrites mType and the texts, and for type 1
            // clears the user, but adds no second fragment.
            if (!isShowing) {
                dialog = ForceLoginDialogFragment(mType)
                if (!dialog.isVisible) {
                    (dialog as ForceLoginDialogFragment).show(
                        (activity as FragmentActivity).supportFragmentManager,
                        "TAG_RELEASE_DIALOG"
                    )
                }
                isShowing = true;
            }
        }
    }

    fun disMiss() {
        isShowing = false
        // Prevents the throw from reading the lateinit field when disMiss runs before any
        // showDialog.
        if (this::dialog.isInitialized) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
