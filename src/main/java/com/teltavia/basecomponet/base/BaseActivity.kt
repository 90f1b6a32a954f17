/*
 * Base FragmentActivity that reapplies status bar styling after every setContentView overload and
 * ties a MainScope to the activity's lifetime, cancelling it in onDestroy. Views or view ids
 * passed to setClickListeners all report to this activity's onClick, which subclasses override. A
 * single loading dialog is built lazily and shared by the show and dismiss methods. finish can
 * first ask the user to confirm.
 */
package com.teltavia.basecomponet.base

import android.app.AlertDialog
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnViewClickListener
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.utils.showConfirmDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

open class BaseActivity: FragmentActivity() ,View.OnClickListener{

    //协程环境关联
    val mainScope by lazy { MainScope() }

    /**
     * Read once from the launching intent, defaulting to false; subclasses may override
     * isFullScreen instead.
     */
    private val fullScreen: Boolean by lazy { intent.getBooleanExtra("isFullScreen", false) }

    //加载中dialog
    var mProgressDialog :AlertDialog? = null;
    private var mBuilder:AlertDialog.Builder? = null;
    private var tvLoading:TextView? = null;

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)

        // Runs after super so the bar styling follows the new content; all three overloads do
        // this.
        initBarSetting()
    }
    override fun setContentView(view: View) {
        super.setContentView(view)

        initBarSetting()
    }
    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)

        initBarSetting()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        //初始化样式设置
        initTransformView()

        super.onCreate(savedInstanceState)


    }

    override fun onDestroy() {

        mainScope.cancel()

        super.onDestroy()


    }

    private fun initBarSetting(){
        if (isFullScreen()){

            BarUtils.transparentStatusBar(this)

            BarUtils.setStatusBarLightMode(this,true)

        }
    }


    /**
     * Empty by default; subclasses override it to handle views registered through
     * setClickListeners.
     */
    override fun onClick(v: View) {

    }

    /**
     * Ints are looked up as view ids, and ids with no view are skipped, as are nulls and other
     * types; setClickListeners(R.id.btn, someView, null) registers two views.
     */
    fun setClickListeners(vararg views:Any?){
        if (views.isNotEmpty()){
            views.forEach {
                if (it != null) {
                    if (it is Int){
                        if (findViewById<View>(it) != null) {
                            findViewById<View>(it)?.setOnClickListener(this)
                        }
                    } else if (it is View){
                        it.setOnClickListener(this);
                    }
                }
            }
        }
    }

    /**
     * Short form of setClickListeners.
     */
    fun bindClick(vararg views: Any?) = setClickListeners(*views)

    /**
     * 加载中弹窗
     * **/
    private fun getMBuilder():AlertDialog.Builder?{

        // The builder is built once, and the inflated tip TextView is cached so later calls can
        // change its text.
        if (mBuilder == null){
            val rootView = View.inflate(this, R.layout.loading_progress_layout, null)
            tvLoading = rootView.findViewById(R.id.progress_tv)
            mBuilder = AlertDialog.Builder(this, R.style.MyAlerDialogTheme);
            mBuilder?.setView(rootView);
            mBuilder?.setCancelable(true);
        }
        return mBuilder
    }
    fun showLoadingProgress(){
        if (mProgressDialog == null){
            mProgressDialog = getMBuilder()?.create()
        }
        // The check runs on the caller's thread, but show is posted to the UI thread, so this may
        // be called from background threads.
        if (mProgressDialog != null && !isFinishing && !mProgressDialog!!.isShowing) {
            runOnUiThread {
                mProgressDialog!!.show();
            }
        }
    }
    fun showLoadingProgressNoCancel(tips:String?) {
        if (mProgressDialog == null){
            // Only when this call creates the dialog is the shared builder made non-cancelable
            // first.
            mProgressDialog = getMBuilder()?.setCancelable(false)?.create()
        }
        if (mProgressDialog != null && !isFinishing && !mProgressDialog!!.isShowing) {
            runOnUiThread {
                mProgressDialog!!.show();
            }
        }
        // The tip is set even if the dialog was already showing, so repeated calls update the
        // text.
        runOnUiThread {
            tvLoading?.text = tips
        }
    }
    /**
     * 带提示文字的加载中弹窗，注意是Main线程不是协程
     * **/
    fun showLoadingProgress(tips:String?) {
        showLoadingProgress()
        runOnUiThread {
            tvLoading?.text = tips
        }
    }
    fun dismissLoadingProgress(){
        // Skipped while the activity is finishing; the dismiss itself runs on the UI thread.
        if (mProgressDialog != null && !isFinishing ) {
            runOnUiThread {
                mProgressDialog!!.dismiss();
            }
        }
    }

    open fun isFullScreen(): Boolean = fullScreen

    /**
     * 可以配置出现是否需要弹窗提示用户
     * **/
    fun finish(isShowBackDialog:Boolean = false) {
        // With the flag, the confirm dialog's OK button finishes and closes it, and Cancel only
        // closes it; without the flag, the activity finishes at once.
        if (isShowBackDialog){
            showConfirmDialog(
                "是否退出当前页面?"
                ,viewOnclick = object : OnViewClickListener {
                    override fun onViewClick(viewHolder: BindViewHolder?, view: View, tDialog: TDialog?) {
                        when(view.id){
                            R.id.tvNewsNoteOk ->{
                                // A call with no arguments resolves to the platform finish, not
                                // this overload with its default.
                                this@BaseActivity.finish()
                                tDialog!!.dismiss();
                            }
                            R.id.tvNewsNoteCancel ->{
                                tDialog!!.dismiss();
                            }
                        }
                    }
                }
            )
        }else{
            super.finish()
        }


    }

    private fun initTransformView() {


    }
}
