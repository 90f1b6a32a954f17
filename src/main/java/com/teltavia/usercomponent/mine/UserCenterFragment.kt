package com.teltavia.usercomponent.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.teltavia.basecomponet.base.BaseFragment
import com.teltavia.basecomponet.utils.UserUtils
import com.teltavia.usercomponent.R
import com.xiaojinzi.component.impl.Router

/**
 * 个人中心: the logged-in user's head and name (or the login entry) and the entries of the user
 * centre, each a user route.
 */
class UserCenterFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): UserCenterFragment {
            val fragment = UserCenterFragment()
            fragment.arguments = bundle
            return fragment
        }

        /** entry view id to route path */
        private val ROUTES = mapOf(
            R.id.ll_userInfo to "user.userinfoactivity",
            R.id.tv_myCollect to "user.mycollectactivity",
            R.id.tv_myComments to "user.mycommentsactivity",
            R.id.tv_myMessage to "user.mymessageactivity",
            R.id.tv_myFocus to "user.myfocuslistactivity",
            R.id.tv_myPraise to "user.getpraisesactivity",
            R.id.tv_myFile to "user.myfileactivity",
            R.id.tv_certification to "user.choosecertificationactivity",
            R.id.tv_invite to "user.invitefriendactivity",
            R.id.tv_feedback to "user.feedbackactivity",
            R.id.tv_setting to "user.settingactivity"
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_user_center

    override fun initView() {
        for (id in ROUTES.keys) setOnClickListeners(id)
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        val view = mView ?: return
        val user = UserUtils.getUserInfo()
        val login = UserUtils.isLogin()
        view.findViewById<TextView>(R.id.tv_name).text = if (login) user.nickName else "登录 / 注册"
        Glide.with(this).load(if (login) user.imgUrl else null).into(view.findViewById<ImageView>(R.id.iv_head))
    }

    override fun onClick(view: View) {
        val path = ROUTES[view.id] ?: return
        Router.with(this).host("user").path(if (path == "user.userinfoactivity" && !UserUtils.isLogin()) "user.loginactivity" else path).forward()
    }
}
