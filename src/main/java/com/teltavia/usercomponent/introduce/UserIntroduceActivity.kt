/*
 * Lets the user edit a profile introduction. The field is prefilled from the stored user info, and
 * a counter shows the current length out of 100. modify sends the text to the remote repository.
 * On success it saves the text into the cached user, persists that user and finishes with
 * RESULT_OK. Otherwise it shows the server's message or a default failure toast.
 */
package com.teltavia.usercomponent.introduce

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.utils.UserUtils
import com.teltavia.basecomponet.utils.isSuccess
import com.teltavia.usercomponent.R
import com.teltavia.usercomponent.repository.UserRemoteRepository
import kotlinx.android.synthetic.main.activity_user_introduce_layout.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserIntroduceActivity : BaseActivity() {
    /**
     * Loaded once on first access. modify later changes this same object before saving it.
     */
    val user by lazy {
        UserUtils.getUserInfo()
    }
    val textLimitCount = 100
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_introduce_layout)
        introduceEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // For example, 12 characters show "12/100", and a null sequence counts as 0.
                leftCountTv.text = "${p0?.length ?: 0}/$textLimitCount"
            }

        })
        // Set after the watcher is attached, so the counter also reflects the prefilled text.
        if (user.describeStr != null) introduceEt.setText(user.describeStr)
    }

    fun modify(view: View) {
        // Empty text is rejected here, before any request or button change.
        if (ObjectUtils.isEmpty(introduceEt.text)) {
            ToastUtils.showLong("简介不能为空")
            return
        }
        // Blocks repeated taps while the request is in flight. It is re-enabled at the end of the
        // coroutine.
        view.isClickable = false
        mainScope.launch(Dispatchers.Main) {
            val nickName = introduceEt.text?.toString() ?: ""
            showLoadingProgress()
            val resp = UserRemoteRepository.modifyIntroduce(nickName)
            // A null response is treated as a failure and gets the default message.
            if (resp != null)
                if (resp.isSuccess()) {
                    // Prefers the server's message and falls back to the default text when that
                    // message is null or blank.
                    ToastUtils.showLong(
                        if (resp.body()?.message.isNullOrBlank()) "修改成功" else resp.body()?.message
                    )
                    // The cache is updated only after the server confirms the change.
                    user.describeStr = nickName
                    UserUtils.saveUserInfo(user)
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showLong(
                        if (resp.body()?.message.isNullOrBlank()) "修改失败" else resp.body()?.message
                    )

                }
            else ToastUtils.showLong("修改失败")

            // Also runs after finish() on success, so the loading indicator is dismissed on every
            // path.
            dismissLoadingProgress()
            view.isClickable = true
        }
    }
}
