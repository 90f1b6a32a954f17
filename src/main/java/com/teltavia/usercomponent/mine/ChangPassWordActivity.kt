/*
 * One commit handler reads all three password fields and checks them locally in a fixed order.
 * Only then does it ask the server to change the password. Success closes the screen, and failure
 * shows the server's message.
 */
package com.teltavia.usercomponent.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.basecomponet.utils.BaseTools
import com.teltavia.basecomponet.utils.UserUtils
import com.teltavia.usercomponent.R
import com.teltavia.usercomponent.UserComponentConfigs
import com.xiaojinzi.component.impl.Router
import retrofit2.Response

/**
 * 修改密码 (updatePwd.html): the old and the new password go as MD5, as at login.
 */
class ChangPassWordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        findViewById<TextView>(R.id.tv_top_title).text = "修改密码"
        findViewById<android.view.View>(R.id.ll_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            val old = findViewById<EditText>(R.id.et_oldPwd).text.toString().trim()
            val new = findViewById<EditText>(R.id.et_newPwd).text.toString().trim()
            // Values are trimmed, so surrounding spaces count toward neither the six-character
            // minimum nor the match.
            val again = findViewById<EditText>(R.id.et_newPwdAgain).text.toString().trim()
            // The first matching branch wins, so only one message shows: empty fields first, then
            // a new password under six characters, then a mismatch. For example, new "abc12" with
            // again "abc12" stops at length 5, before the match check.
            when {
                old.isEmpty() || new.isEmpty() -> ToastUtils.showShort("请输入密码")
                new.length < 6 -> ToastUtils.showShort("密码不能少于6位")
                new != again -> ToastUtils.showShort("两次输入的密码不一致")
                else -> RetrofitUtil.post(UserComponentConfigs.getUserRequest().changePwd(BaseTools.getMD5(old), BaseTools.getMD5(new)),
                        object : HttpCallBack<CustomResponse<Any>>() {
                            override fun onSuccess(response: Response<CustomResponse<Any>>) {
                                ToastUtils.showShort("密码修改成功")
                                // Success only closes the screen; unlike the phone, email and name
                                // editors, it writes nothing to the saved user.
                                finish()
                            }

                            override fun onFailed(failedMsg: String?) {
                                ToastUtils.showShort(failedMsg)
                            }
                        })
            }
        }
    }
}
