/*
 * Toggles following of a hot post's author when the follow icon is tapped. It refreshes the host
 * view's cached user, sends users without a token to the login screen, and otherwise flips
 * userFollowStatus between "1" and "2" before asking the host view to apply that status to the
 * icon.
 */
package com.teltavia.qijiang.view.home3

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.teltavia.qijiang.activity.firstpage.LoginActivity
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.view.home3.databean.HotPostBean

class HotPostAttentionClickListener(
    private val adapter: HomeThingsAroundView.HotPostAdapter,
    private val bean: HotPostBean?,
    private val ivHotPostAttention: ImageView
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Read again on each tap, so a login made after the list was shown is picked up.
        adapter.homeView.user = Configs.getUserInfo()
        if (adapter.homeView.user?.token.isNullOrEmpty()) {
            adapter.homeView.context.startActivity(
                Intent(
                    adapter.homeView.context,
                    LoginActivity::class.java
                )
            )
        } else {
            // Any value other than "1", null included, counts as not following and becomes "1";
            // the bean changes first, and a null userId skips the request.
            if (bean?.userFollowStatus.equals("1")) {
                bean?.userFollowStatus = "2"
                bean?.userId?.let {
                    adapter.homeView.initAttention(it, "2", ivHotPostAttention)
                }
            } else {
                bean?.userFollowStatus = "1"
                bean?.userId?.let {
                    adapter.homeView.initAttention(it, "1", ivHotPostAttention)
                }
            }
        }
    }
}
