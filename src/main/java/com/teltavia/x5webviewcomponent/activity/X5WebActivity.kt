/*
 * Hosts an `X5Fragment` full screen. `onCreate` reads a `NewsEntity` and a `WebViewIntentParam`
 * from the intent extras, optionally makes the status bar transparent, obtains the fragment from
 * `Router` by path with the same extras, and adds it to the container. Back presses and activity
 * results are forwarded to that fragment. The companion helpers build the intent under the same
 * two keys `onCreate` reads. The `startSimple` variants wrap a bare URL in an otherwise empty
 * `NewsEntity` and hide the share button and the bottom bar.
 */
package com.teltavia.x5webviewcomponent.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.teltavia.basecomponet.config.WebViewIntentParam
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.x5webviewcomponent.R
import com.teltavia.x5webviewcomponent.fragment.X5Fragment
import com.xiaojinzi.component.impl.Router

class X5WebActivity : AppCompatActivity() {

    /**
     * Stays uninitialized if the router returns null or something other than an `X5Fragment`,
     * which is why every use checks `isInitialized` first.
     */
    private lateinit var mX5Fragment: X5Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val serializableExtra = intent.getSerializableExtra("webview.NEWS_ENTITY_KEY")
        // The extra is type-checked rather than cast, so a missing or foreign value just skips the
        // immersive status bar.
        val intentParam = intent.getSerializableExtra("webview.INTENT_PARAM_KEY")
        if (intentParam is WebViewIntentParam && intentParam.immersiveStatusBarEnabled) {
            //沉浸式状态栏
            BarUtils.transparentStatusBar(this)
        }
        setContentView(R.layout.activity_x5_web)

        // The fragment receives the activity's two extras under identical keys, so the keys here
        // must match those used by the `start` helpers.
        Router.with("webview.X5Fragment")
            .putSerializable("webview.NEWS_ENTITY_KEY", serializableExtra)
            .putSerializable("webview.INTENT_PARAM_KEY", intentParam)
            .navigate()?.let {
                if (it is X5Fragment) {
                    mX5Fragment = it
                }
            }


        if (this::mX5Fragment.isInitialized) {
            supportFragmentManager.beginTransaction().add(R.id.fl_activity_x5_container, mX5Fragment).commit()
        }
    }

    override fun onBackPressed() {
        if (this::mX5Fragment.isInitialized) {
            // A false result means the fragment did not consume the press, and the activity falls
            // back to default back handling.
            if (!mX5Fragment.onBackProcess()) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (this::mX5Fragment.isInitialized) {
            // Results delivered to the activity are passed on to the fragment explicitly.
            mX5Fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Ignores `context` and delegates to `startSimple(url, title)`, which starts from the top
         * activity.
         */
        @Deprecated("已过期不再建议使用此方法", ReplaceWith("start()"))
        @JvmStatic
        fun gotoX5Activity(context: Context, title: String, url: String) = startSimple(url, title)

        @JvmStatic
        fun start(context: Context, newsEntity: NewsEntity, intentParam: WebViewIntentParam) =
            context.startActivity(Intent(context,X5WebActivity::class.java).apply {
                putExtra("webview.NEWS_ENTITY_KEY", newsEntity)
                putExtra("webview.INTENT_PARAM_KEY", intentParam)
            })

        /**
         * Uses the current top activity as the context for the launch.
         */
        @JvmStatic
        fun start(newsEntity: NewsEntity, intentParam: WebViewIntentParam) = start(ActivityUtils.getTopActivity(), newsEntity,intentParam)

        /**
         * tip: 用来启动从通知栏跳转过来的X5界面，以新任务栈启动
         */
        @JvmStatic
        fun startByPush(newsEntity: NewsEntity, intentParam: WebViewIntentParam){
            ActivityUtils.startActivity(Intent(ActivityUtils.getTopActivity(), X5WebActivity::class.java).apply {
                putExtra("webview.NEWS_ENTITY_KEY", newsEntity)
                putExtra("webview.INTENT_PARAM_KEY", intentParam)
                // This flag makes the screen open in a new task, as the existing comment describes
                // for pushes arriving from the notification bar.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

        /**
         * 简单X5跳转 单url跳转内置新闻
         */
        @JvmStatic
        fun startSimple(context: Context, url: String, title: String = "") = start(context, NewsEntity().apply {
            // Only `url` is set, so all other news fields keep their defaults.
            this.url = url
        }, WebViewIntentParam().apply {
            // Simple launches hide the share button and the bottom bar, and they show `title` in
            // the top bar.
            hideTopShareButton = true
            hideBottomBar = true
            titleTop = title
        })

        @JvmStatic
        fun startSimple(url: String, title: String = "") = start(NewsEntity().apply {
            this.url = url
        }, WebViewIntentParam().apply {
            hideTopShareButton = true
            hideBottomBar = true
            titleTop = title
        })

        /**
         * @param title 网页标题，活动页标题
         * @param backToMain 退出时是否直接返回到app首页，适用于第三方网页
         */
        @JvmStatic
        fun startSimple(url: String, title: String = "", backToMain: Boolean) = start(NewsEntity().apply {
            this.url = url
        }, WebViewIntentParam().apply {
            hideTopShareButton = true
            hideBottomBar = true
            // Passes the caller's choice on to the parameter object, as the doc comment describes
            // for third-party pages.
            this.backToMain = backToMain
            titleTop = title
        })

    }
}
