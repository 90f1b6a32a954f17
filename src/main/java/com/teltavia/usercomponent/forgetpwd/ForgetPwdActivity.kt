/*
 * Two independent actions share the phone field, which is looked up once in onCreate. The
 * send-code button asks the server for an SMS code. The commit button sends the phone, the new
 * password and the code. Neither action waits on the other in code, so the user must request a
 * code first for the commit to have one to send. Both show the server's failure message as the
 * callback passes it.
 */
package com.teltavia.usercomponent.forgetpwd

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
 * 忘记密码 (findPwd.html): a registered phone, its SMS code and a new password (sent as MD5).
 */
class ForgetPwdActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_pwd)
        findViewById<TextView>(R.id.tv_top_title).text = "找回密码"
        findViewById<android.view.View>(R.id.ll_back).setOnClickListener { finish() }
        val phoneEt = findViewById<EditText>(R.id.et_phoneNum)
        findViewById<TextView>(R.id.btn_sendCode).setOnClickListener {
            // The phone is trimmed at click time, so edits made after opening are picked up. Type
            // "2" here is the same value findPwd sends below.
            RetrofitUtil.post(UserComponentConfigs.getUserRequest().getCaptcha(phoneEt.text.toString().trim(), "2", BaseTools.timestamp(System.currentTimeMillis())),
                    object : HttpCallBack<CustomResponse<Any>>() {
                        override fun onSuccess(response: Response<CustomResponse<Any>>) {
                            ToastUtils.showShort(R.string.captcha_sended)
                        }

                        override fun onFailed(failedMsg: String?) {
                            ToastUtils.showShort(failedMsg)
                        }
                    })
        }
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            val pwd = findViewById<EditText>(R.id.et_pwd).text.toString().trim()
            // Only the password is checked locally, after trimming. For example, "12345 " becomes
            // "12345", length 5, and is rejected without a request. The phone and code go to the
            // server as typed.
            if (pwd.length < 6) {
                ToastUtils.showShort("密码不能少于6位")
                return@setOnClickListener
            }
            RetrofitUtil.post(UserComponentConfigs.getUserRequest().findPwd(phoneEt.text.toString().trim(), BaseTools.getMD5(pwd),
                    findViewById<EditText>(R.id.et_code).text.toString().trim(), "2"), object : HttpCallBack<CustomResponse<Any>>() {
                override fun onSuccess(response: Response<CustomResponse<Any>>) {
                    ToastUtils.showShort("密码已重置，请重新登录")
                    // Closing on success returns to whatever screen launched this one; nothing is
                    // saved locally.
                    finish()
                }

                override fun onFailed(failedMsg: String?) {
                    ToastUtils.showShort(failedMsg)
                }
            })
        }
    }
}
