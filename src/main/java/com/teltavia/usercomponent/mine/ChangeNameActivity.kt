/*
 * Same shape as the email editor. The saved nickname fills the field, and commit trims and checks
 * it before asking the server to change it. The saved user is updated only on success, before
 * RESULT_OK closes the screen. Failure keeps the screen open with the server's message.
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
 * 修改昵称 (my/modifyNickname.html); the saved user takes the new name.
 */
class ChangeNameActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_name)
        findViewById<TextView>(R.id.tv_top_title).text = "修改昵称"
        findViewById<android.view.View>(R.id.ll_back).setOnClickListener { finish() }
        val nameEt = findViewById<EditText>(R.id.et_nickname)
        // Prefilled from the saved user, so committing without edits sends the current name again.
        nameEt.setText(UserUtils.getUserInfo().nickName)
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            val name = nameEt.text.toString().trim()
            // Trimming first means a name of only spaces counts as empty and is rejected without a
            // request.
            if (name.isEmpty()) {
                ToastUtils.showShort("昵称不能为空")
                return@setOnClickListener
            }
            RetrofitUtil.post(UserComponentConfigs.getUserRequest().changeNickName(name), object : HttpCallBack<CustomResponse<Any>>() {
                override fun onSuccess(response: Response<CustomResponse<Any>>) {
                    // Rereading the saved user here, not in onCreate, means any change saved while
                    // the request was in flight is written back along with the new nickname.
                    val user = UserUtils.getUserInfo()
                    user.nickName = name
                    UserUtils.saveUserInfo(user)
                    ToastUtils.showShort("修改成功")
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
