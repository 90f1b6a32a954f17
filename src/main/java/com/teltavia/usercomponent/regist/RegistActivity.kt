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
 * 注册, step 1: the phone and its SMS code; the password is set on the next step.
 */
class RegistActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_regist)
        findViewById<TextView>(R.id.tv_top_title).text = "注册"
        findViewById<android.view.View>(R.id.ll_back).setOnClickListener { finish() }
        val phoneEt = findViewById<EditText>(R.id.et_phoneNum)
        val codeEt = findViewById<EditText>(R.id.et_code)
        findViewById<TextView>(R.id.btn_sendCode).setOnClickListener {
            RetrofitUtil.post(UserComponentConfigs.getUserRequest().getCaptcha(phoneEt.text.toString().trim(), "0", BaseTools.timestamp(System.currentTimeMillis())),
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
            val phone = phoneEt.text.toString().trim()
            val code = codeEt.text.toString().trim()
            if (phone.isEmpty() || code.isEmpty()) {
                ToastUtils.showShort("请输入手机号和验证码")
                return@setOnClickListener
            }
            startActivity(Intent(this, RegistVerifyActivity::class.java).putExtra("phone", phone).putExtra("captcha", code))
            finish()
        }
    }
}
