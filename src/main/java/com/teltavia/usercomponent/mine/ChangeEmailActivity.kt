/*
 * Opens with the saved email filled in, validates the edited address locally, and sends it. Only
 * after the server accepts does it write the address into the saved user and return RESULT_OK. A
 * failed request changes nothing locally and keeps the screen open for another try.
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
 * 修改邮箱 (my/modifyEmail.html); the saved user takes the new address.
 */
class ChangeEmailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_email)
        findViewById<TextView>(R.id.tv_top_title).text = "修改邮箱"
        findViewById<android.view.View>(R.id.ll_back).setOnClickListener { finish() }
        val emailEt = findViewById<EditText>(R.id.et_email)
        emailEt.setText(UserUtils.getUserInfo().email)
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            val email = emailEt.text.toString().trim()
            // Android's EMAIL_ADDRESS pattern must match the whole trimmed text; an empty field or
            // "name@" fails, and no request is sent.
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                ToastUtils.showShort("请输入正确的邮箱")
                return@setOnClickListener
            }
            RetrofitUtil.post(UserComponentConfigs.getUserRequest().changeEmail(email), object : HttpCallBack<CustomResponse<Any>>() {
                override fun onSuccess(response: Response<CustomResponse<Any>>) {
                    // The user is reread at success time rather than reused from onCreate, then
                    // saved with only email changed.
                    val user = UserUtils.getUserInfo()
                    user.email = email
                    UserUtils.saveUserInfo(user)
                    ToastUtils.showShort("修改成功")
                    // RESULT_OK goes back only after the save above has run, so a caller can
                    // reread the saved user when it sees it.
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
