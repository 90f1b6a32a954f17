package com.teltavia.usercomponent.regist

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
 * 注册, step 2 (register.html): the password twice and an optional invite code.
 */
class RegistVerifyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_regist_verify)
        findViewById<TextView>(R.id.tv_top_title).text = "设置密码"
        findViewById<android.view.View>(R.id.ll_back).setOnClickListener { finish() }
        val phone = intent.getStringExtra("phone") ?: ""
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            val pwd = findViewById<EditText>(R.id.et_pwd).text.toString().trim()
            val again = findViewById<EditText>(R.id.et_pwdAgain).text.toString().trim()
            when {
                pwd.length < 6 -> ToastUtils.showShort("密码不能少于6位")
                pwd != again -> ToastUtils.showShort("两次输入的密码不一致")
                else -> {
                    val map = HashMap<String, Any>()
                    map["loginName"] = phone
                    map["pwd"] = BaseTools.getMD5(pwd)
                    map["captcha"] = intent.getStringExtra("captcha") ?: ""
                    map["ic"] = findViewById<EditText>(R.id.et_inviteCode).text.toString().trim()
                    RetrofitUtil.post(UserComponentConfigs.getUserRequest().regist(map), object : HttpCallBack<CustomResponse<Any>>() {
                        override fun onSuccess(response: Response<CustomResponse<Any>>) {
                            startActivity(Intent(this@RegistVerifyActivity, RegisterSuccessActivity::class.java).putExtra("phone", phone))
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
}
