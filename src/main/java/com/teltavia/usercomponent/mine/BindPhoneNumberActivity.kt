/*
 * Follows the phone-and-code flow: the send-code button requests an SMS code for the typed phone,
 * and commit sends the phone and code to bind them. Only after the server accepts does the saved
 * user get the new phone, so a failed bind leaves local data untouched. MyInfoActivity rereads the
 * saved user in onResume, so the new number shows there on return.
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
 * 绑定手机号 (bindmp.html): phone and SMS code; the saved user takes the phone and the caller gets
 * RESULT_OK.
 */
class BindPhoneNumberActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_phone_number)
        findViewById<TextView>(R.id.tv_top_title).text = "绑定手机号"
        findViewById<android.view.View>(R.id.ll_back).setOnClickListener { finish() }
        val phoneEt = findViewById<EditText>(R.id.et_phoneNum)
        findViewById<TextView>(R.id.btn_sendCode).setOnClickListener {
            // Captcha type "1" here differs from the "2" that ForgetPwdActivity sends with the
            // same request.
            RetrofitUtil.post(UserComponentConfigs.getUserRequest().getCaptcha(phoneEt.text.toString().trim(), "1", BaseTools.timestamp(System.currentTimeMillis())),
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
            // Both values are read and trimmed at commit time, and no local check runs before the
            // request.
            val phone = phoneEt.text.toString().trim()
            val code = findViewById<EditText>(R.id.et_code).text.toString().trim()
            RetrofitUtil.post(UserComponentConfigs.getUserRequest().bindPhone(phone, code), object : HttpCallBack<CustomResponse<Any>>() {
                override fun onSuccess(response: Response<CustomResponse<Any>>) {
                    // Read, change, save: the whole saved user is fetched and written back with
                    // only telephone changed, so its other fields keep their saved values.
                    val user = UserUtils.getUserInfo()
                    user.telephone = phone
                    UserUtils.saveUserInfo(user)
                    ToastUtils.showShort("绑定成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onFailed(failedMsg: String?) {
                    ToastUtils.showShort(failedMsg)
                }
            })
        }
    }
}
