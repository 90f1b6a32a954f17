/*
 * Profile screen whose rows open the per-field editors through the router, except gender, which is
 * picked in a dialog and saved here. All shown values are read from the saved user in onResume,
 * not onCreate. Returning from an editor that saved a change therefore shows it without passing
 * results back. Gender is the one value written to its view directly, right after the saved user
 * is updated.
 */
package com.teltavia.usercomponent.mine

import android.app.AlertDialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.basecomponet.utils.UserUtils
import com.teltavia.usercomponent.R
import com.teltavia.usercomponent.UserComponentConfigs
import com.xiaojinzi.component.impl.Router
import retrofit2.Response

/**
 * 我的资料: the saved user's head, nickname, gender, email, phone and introduction; each row opens
 * its editor, the gender is chosen here (my/modifyGender.html).
 */
class MyInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_info)
        findViewById<TextView>(R.id.tv_top_title).text = "我的资料"
        findViewById<android.view.View>(R.id.ll_back).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.liner_name).setOnClickListener { go("user.changenicknameactivity") }
        findViewById<android.view.View>(R.id.liner_email).setOnClickListener { go("user.changeemailactivity") }
        findViewById<android.view.View>(R.id.liner_introduce).setOnClickListener { go("useruser_introduce_activity") }
        findViewById<android.view.View>(R.id.liner_phone).setOnClickListener {
            // The phone row opens the bind screen when no phone is bound and the change-phone flow
            // otherwise, decided at each tap.
            go(if (UserUtils.isBindPhone()) "user.changebindphoneaccountactivity" else "user.bindphoneaccountactivity")
        }
        findViewById<android.view.View>(R.id.liner_sex).setOnClickListener {
            // Dialog indices start at 0, so adding 1 maps them to the sent values: tapping 女 at
            // index 1 sends 2.
            AlertDialog.Builder(this).setItems(arrayOf("男", "女")) { _, which -> changeSex(which + 1) }.show()
        }
    }

    override fun onResume() {
        super.onResume()
        val user = UserUtils.getUserInfo()
        Glide.with(this).load(user.imgUrl).into(findViewById<ImageView>(R.id.iv_head))
        findViewById<TextView>(R.id.tv_name).text = user.nickName
        // Any gender other than 1 or 2, such as 0, shows as empty text.
        findViewById<TextView>(R.id.tv_sex).text = when (user.gender) { 1 -> "男"; 2 -> "女"; else -> "" }
        findViewById<TextView>(R.id.tv_email).text = user.email
        findViewById<TextView>(R.id.tv_phone).text = user.telephone
        findViewById<TextView>(R.id.tv_introduce).text = user.describeStr
    }

    /**
     * All editors share the "user" host; only the path differs per row.
     */
    private fun go(path: String) {
        Router.with(this).host("user").path(path).forward()
    }

    /** 1 male, 2 female */
    private fun changeSex(gender: Int) {
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().changeSex(gender), object : HttpCallBack<CustomResponse<Any>>() {
            override fun onSuccess(response: Response<CustomResponse<Any>>) {
                val user = UserUtils.getUserInfo()
                user.gender = gender
                UserUtils.saveUserInfo(user)
                // Written here because onResume is what normally fills this text, and the dialog
                // choice is saved without leaving the screen.
                findViewById<TextView>(R.id.tv_sex).text = if (gender == 1) "男" else "女"
            }

            override fun onFailed(failedMsg: String?) {
                ToastUtils.showShort(failedMsg)
            }
        })
    }
}
