/*
 * First step of changing the bound phone. It shows the saved user's phone, sends it with the typed
 * password to the server, and on success forwards to the next step through the router. The phone
 * is taken once in onCreate, so the displayed value and the sent value are always the same.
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
 * 更换绑定手机号, step 1 (changePhone1.html): the current phone and the password are checked, then
 * the new phone is entered on the next step (user.changebindphonecodeactivity).
 */
class ChangPhoneNumActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone_num)
        findViewById<TextView>(R.id.tv_top_title).text = "更换手机号"
        findViewById<android.view.View>(R.id.ll_back).setOnClickListener { finish() }
        val phone = UserUtils.getUserInfo().telephone
        findViewById<TextView>(R.id.tv_phoneNum).text = phone
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            val pwd = findViewById<EditText>(R.id.et_pwd).text.toString().trim()
            // Only emptiness is checked here, so an empty password never reaches the request.
            if (pwd.isEmpty()) {
                ToastUtils.showShort("请输入密码")
                return@setOnClickListener
            }
            RetrofitUtil.post(UserComponentConfigs.getUserRequest().changeBindPhone(phone, BaseTools.getMD5(pwd)), object : HttpCallBack<CustomResponse<Any>>() {
                override fun onSuccess(response: Response<CustomResponse<Any>>) {
                    // The next step is started before this one finishes. Finishing removes this
                    // step, so pressing back on the next screen skips it. RESULT_OK tells a caller
                    // waiting for a result that the check passed.
                    Router.with(this@ChangPhoneNumActivity).host("user").path("user.changebindphonecodeactivity").forward()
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
