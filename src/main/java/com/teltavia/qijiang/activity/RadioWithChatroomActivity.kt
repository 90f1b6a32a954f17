/*
 * Hosts the radio fragment with its chatroom below a top bar. The activity passes itself to the
 * bar as its TopBarShareInf, and showBarShareDialog builds a share bean with a fixed title, text
 * and image plus a URL that depends on Net.NET_ENVIRONMENT before opening the shared share dialog.
 */
package com.teltavia.qijiang.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.teltavia.qijiang.R
import com.teltavia.qijiang.control.ThemeSkin
import com.teltavia.qijiang.dataclass.ShareDialogBean
import com.teltavia.qijiang.fragement.RadioWithChatroomFragment
import com.teltavia.qijiang.interfacer.TopBarShareInf
import com.teltavia.qijiang.net.Net
import com.teltavia.qijiang.util.BaseTools
import com.teltavia.qijiang.view.TopBarView

/**
 *@Describe 电台，带聊天室
 */
class RadioWithChatroomActivity : AppCompatActivity(), TopBarShareInf {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_radio_with_chatroom)

        val topBarView = findViewById<TopBarView>(R.id.topBarView)
        topBarView.addMainTopBarView(this, ThemeSkin.listen_audio)
        // The activity implements TopBarShareInf, so the bar can route its share action to
        // showBarShareDialog.
        topBarView.setShareInf(this)


        // Added only on a fresh start; on recreation the fragment manager restores the existing
        // fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_activity_radio_with_chatroom_content, RadioWithChatroomFragment()).commit()
        }
    }


    override fun showBarShareDialog() {
        val shareBean = ShareDialogBean()
        shareBean.shareTitle = "直播 | 城市之声 FM98.4"
        shareBean.shareContext = "爱上我的綦江生活 爱上984"
        initShareData(shareBean)
        shareBean.shareImgUrl = "https://images.portal.example/images2/17/img/icon/cszs.png"

        BaseTools.getInstance().openShareDialog(this, null, null, shareBean, null, 0, null, null, null)
    }

    private fun initShareData(shareBean: ShareDialogBean) {
        // Values 1, 2, and 3 or 4 select different broadcast URLs; any other environment leaves
        // shareUrl unset while the other fields are still filled.
        when (Net.NET_ENVIRONMENT) {
            1 -> shareBean.shareUrl = "http://h5.portal.example/zwytest/qjforum/#/broadcast"
            2 -> shareBean.shareUrl = "https://h5.portal.example/zwyready/qjforum/#/broadcast"
            3, 4 -> shareBean.shareUrl = "https://h5.portal.example/zwy/qjforum/#/broadcast"
        }

    }

}
