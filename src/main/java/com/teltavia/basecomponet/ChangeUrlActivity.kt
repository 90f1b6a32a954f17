/*
 * Provides a hidden screen for switching the app's server environment when the release URL is not
 * active. The static start gate opens it only on every second call. onCreate restores the saved
 * radio choice and tracks new choices in a local variable. Its buttons write or reset stored
 * settings, then close the app one second later.
 */
package com.teltavia.basecomponet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.service.shellcomponent.ShellService
import com.teltavia.basecomponet.utils.XHLSPUtils
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.activity_change_url.*

/**
 * 切换环境页面
 */
class ChangeUrlActivity : BaseActivity() {

    companion object {
        const val CLICK_COUNT = 1
        var num = 0

        /**
         * Example: with num at 0, the first call raises it to 1 and shows a toast; the next call
         * opens the screen and resets num to 0.
         */
        fun start(context: Context) {
            val indent = Intent(context, ChangeUrlActivity::class.java)
            if (Configs.getURL() == Configs.RELEASE_URL) {  //正式环境不展示
                return
            }
            if (num < 1) {
                num++
                ToastUtils.showShort("还有${1 - num}次进入地址设置页面")
            } else {
                context.startActivity(indent)
                num = 0
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_url)
        // Starts from the saved choice, or 1 when nothing valid is saved. The listener below updates it.
        val savedEnvironment = XHLSPUtils.getInstance().getInt("net_environment_test", -1)
        var environment = if (savedEnvironment in 1..5) savedEnvironment else 1

        // The group is checked before its listener is attached below, so this initial selection
        // leaves environment as set above; a stored -1 leaves every button unchecked.
        when (savedEnvironment) {
            1 -> environmentGroup.check(R.id.debugBtn)
            2 -> environmentGroup.check(R.id.readyBtn)
            3 -> environmentGroup.check(R.id.releaseCandidateBtn)
            4 -> environmentGroup.check(R.id.releaseBtn)
            5 -> environmentGroup.check(R.id.debugOutBtn)
        }

        button.setOnClickListener {
            // Stored preferences are wiped first and the chosen environment is written afterwards,
            // so it survives the wipe; if ShellService is not available, the ?. skips the database
            // clear.
            XHLSPUtils.getInstance().clear()
            ServiceManager.get(ShellService::class.java)?.clearShellDB()
            // A blank field leaves the matching URL as it was.
            if (h5UrlEt.text.toString().isNotBlank()) {
                Configs.setH5Url(h5UrlEt.text.toString().trim())
            }

            if (urlEt.text.toString().isNotBlank()) {
                Configs.setURL(urlEt.text.toString().trim())
            }

            XHLSPUtils.getInstance().put("net_environment_test", environment)
            LogUtils.i("setNetState: $environment")
            ToastUtils.showShort("change Url to ------------${Configs.getURL()}           change H5Url to -----------${Configs.getH5Url()}")
            // The app exits one second later, after the toast has been posted.
            Handler().postDelayed({
                AppUtils.exitApp()
            }, 1000)

        }

        environmentGroup.setOnCheckedChangeListener { _, checkedId ->
            when {
                checkedId == R.id.debugBtn -> environment = 1
                checkedId == R.id.readyBtn -> environment = 2
                checkedId == R.id.releaseCandidateBtn -> environment = 3
                checkedId == R.id.releaseBtn -> environment = 4
                // This choice leaves environment at its previous value and only fills the URL
                // field, which the main button then saves.
                checkedId == R.id.debugOutBtn -> urlEt.setText("http://203.0.113.10:18088/")
            }
        }

        button2.setOnClickListener {
            XHLSPUtils.getInstance().put("url_for_test", "")
            // Storing -1 makes the next onCreate check no button and fall back to environment 1.
            XHLSPUtils.getInstance().put("net_environment_test", -1)
            Handler().postDelayed({
                AppUtils.exitApp()
            }, 1000)
        }
    }
}
