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
 * 注册成功: names the registered phone; the button goes back to log in.
 */
class RegisterSuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_success)
        findViewById<TextView>(R.id.tv_top_title).text = "注册成功"
        findViewById<android.view.View>(R.id.ll_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_phoneNum).text = "${intent.getStringExtra("phone") ?: ""} 注册成功"
        findViewById<TextView>(R.id.tv_commit).setOnClickListener { finish() }
    }
}
