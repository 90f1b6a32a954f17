/*
 * Lets the user pick personal or organization certification and opens the matching form screen for
 * a result. Both forms are started under request code 1999. When either returns RESULT_OK, this
 * chooser finishes as well, so the user does not come back to it after a successful submission.
 * The title bar's back area finishes the chooser directly.
 */
package com.teltavia.usercomponent.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.usercomponent.R

/**
 * desc   :选择认证类型
 */
class ChooseCertificationActivity : BaseActivity(),View.OnClickListener {

    /**
     * Both image views are bound in initView and use this activity as their click listener.
     */
    private lateinit var ivPersonalCertification:ImageView
    private lateinit var ivMechanismCertification:ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_certification)
        initView()
    }

    private fun initView(){
        findViewById<TextView>(R.id.tv_top_title).text="认证申请"
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener { finish() }
        ivPersonalCertification = findViewById(R.id.ivPersonalCertification)
        ivPersonalCertification.setOnClickListener(this)
        ivMechanismCertification = findViewById(R.id.ivMechanismCertification)
        ivMechanismCertification.setOnClickListener(this)
    }

    /**
     * Both branches use the same request code, so onActivityResult cannot tell which form
     * finished, and it does not need to.
     */
    override fun onClick(v: View){
        when(v.id){
            R.id.ivPersonalCertification-> startActivityForResult(Intent(this,AuthenticatedActivity::class.java),1999)
            R.id.ivMechanismCertification-> startActivityForResult(Intent(this,MechanismCertificationActivity::class.java),1999)
        }
    }

    /**
     * Both conditions must hold. A form closed without RESULT_OK, such as by a back press
     * (RESULT_CANCELED), leaves the chooser open for another pick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode== Activity.RESULT_OK && requestCode==1999){
            finish()
        }
    }



}
