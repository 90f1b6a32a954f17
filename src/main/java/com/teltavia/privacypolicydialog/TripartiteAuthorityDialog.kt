/*
 * Builds and immediately shows a centered, non-dismissable dialog asking the user to allow several
 * third-party services to receive their personal information. Construction inflates the layout,
 * binds and styles its views, then calls show(), so callers only construct it. Tapping either
 * button dismisses the dialog first and then reports the choice to the supplied ButtonClick,
 * passing the inflated root view.
 */
package com.teltavia.privacypolicydialog

import android.app.Dialog
import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils

//第三方服务授权弹窗，创建后即显示
class TripartiteAuthorityDialog(context: Context, buttonClick: ButtonClick) : Dialog(context, R.style.dialog_gallery), View.OnClickListener {

    /**
     * Used for the color lookups in initView; the title and button strings come from the Dialog's
     * own context instead.
     */
    private val mContext: Context = context
    /**
     * Receives the user's choice; within this class it is only called from onClick.
     */
    private val mButtonClick: ButtonClick = buttonClick

    /**
     * Root of the inflated layout; it is both the dialog's content and the view passed to the
     * ButtonClick callbacks.
     */
    private lateinit var view: View

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var textView1: TextView
    private lateinit var tvTextView2: TextView
    private lateinit var tvTextView3: TextView
    private lateinit var tvTextView4: TextView
    private lateinit var tvPrivacyCheck: TextView
    private lateinit var cbPrivacyPolicy: CheckBox
    private lateinit var textView2: TextView
    private lateinit var tvUserProtocol: TextView
    private lateinit var btConfirm: Button
    private lateinit var btDisAgree: Button

    /**
     * mContext and mButtonClick are declared above this block, so they are already set when
     * initDialogView reads them.
     */
    init {
        initDialogView()
    }

    /**
     * Views must be bound and filled in before setContentView and show, so the dialog appears with
     * its final text.
     */
    private fun initDialogView() {
        view = layoutInflater.inflate(R.layout.dialog_privacy, null)
        view.isClickable = true
        initView()
        super.setContentView(view)
        val window = window!!
        window.setGravity(Gravity.CENTER)
        super.onWindowAttributesChanged(window.attributes)
        // Together with the empty onBackPressed, this leaves the two buttons as the dialog's only
        // close path in this class.
        super.setCanceledOnTouchOutside(false)
        super.show()
    }

    private fun initView() {
        tvTitle = view.findViewById(R.id.tvTitle)
        tvContent = view.findViewById(R.id.tvContent)
        textView1 = view.findViewById(R.id.textView1)
        tvTextView2 = view.findViewById(R.id.tvTextView2)
        tvTextView3 = view.findViewById(R.id.tvTextView3)
        tvTextView4 = view.findViewById(R.id.tvTextView4)
        tvPrivacyCheck = view.findViewById(R.id.tvPrivacyCheck)
        cbPrivacyPolicy = view.findViewById(R.id.cbPrivacyPolicy)
        textView2 = view.findViewById(R.id.textView2)
        tvUserProtocol = view.findViewById(R.id.tvUserProtocol)
        btConfirm = view.findViewById(R.id.btConfirm)
        btDisAgree = view.findViewById(R.id.btDisAgree)

        btConfirm.setOnClickListener(this)
        btDisAgree.setOnClickListener(this)

        // The shared layout also carries a privacy-checkbox and user-protocol row; this dialog
        // hides it and shows the three extra item lines instead.
        textView1.visibility = View.GONE
        cbPrivacyPolicy.visibility = View.GONE
        tvPrivacyCheck.visibility = View.GONE
        textView2.visibility = View.GONE
        tvUserProtocol.visibility = View.GONE

        tvTextView2.visibility = View.VISIBLE
        tvTextView3.visibility = View.VISIBLE
        tvTextView4.visibility = View.VISIBLE

        tvTitle.text = context.getText(R.string.apply_for_permission)
        btDisAgree.text = context.getText(R.string.permission_is_disagree)
        btConfirm.text = context.getText(R.string.permission_is_agree)

        // Each style setter applies to the segment appended just before it; every segment is 16sp
        // in the same color, and only the quoted service name in the middle is bold.
        val sb1 = SpanUtils()
                .append("1、是否同意客户端获取并分享您的个人信息到")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333))
                .setFontSize(16, true)
                .append("“百度地图”")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333))
                .setFontSize(16, true)
                .setBold()
                .append("用于开启定位服务?")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333))
                .setFontSize(16, true)
                .create()
        tvContent.text = sb1

        val sb2 = SpanUtils()
                .append("2、是否同意客户端获取并分享您的个人信息到")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333))
                .setFontSize(16, true)
                .append("“友盟+”")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333))
                .setFontSize(16, true)
                .setBold()
                .append("用于开启信息分享和推送服务?")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333))
                .setFontSize(16, true)
                .create()
        tvTextView2.text = sb2

        val sb3 = SpanUtils()
                .append("3、是否同意客户端获取并分享您的个人信息到")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333))
                .setFontSize(16, true)
                .append("“极光推送（JPush）”")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333))
                .setFontSize(16, true)
                .setBold()
                .append("用于开启消息推送服务?")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333))
                .setFontSize(16, true)
                .create()
        tvTextView3.text = sb3

        // The closing note is a single plain segment with no bold part.
        val sb4 = SpanUtils()
                .append("4、若以上不同意，后续也可进入“个人中心”设置手动开启")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333))
                .setFontSize(16, true)
                .create()
        tvTextView4.text = sb4
    }

    //屏蔽返回键关闭弹窗
    override fun onBackPressed() {}

    /**
     * Clicks from any other view fall through the when and are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btConfirm -> {
                // The dialog is dismissed before the callback runs, so the callback may show
                // another dialog or screen without this one still on top.
                super.dismiss()
                if (mButtonClick != null) {
                    mButtonClick.onAgreeClick(view)
                }
            }
            R.id.btDisAgree -> {
                super.dismiss()
                if (mButtonClick != null) {
                    mButtonClick.onDisAgreeClick(view)
                }
            }
        }
    }

}
