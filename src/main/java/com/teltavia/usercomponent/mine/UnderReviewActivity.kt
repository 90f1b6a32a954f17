/*
 * Static screen: it sets the title bar text and closes when the back row is tapped, with no
 * request or state. Everything else it shows comes from its layout.
 */
package com.teltavia.usercomponent.mine

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.usercomponent.R

/**
 * desc   :认证资料已提交，审核中
 */
class UnderReviewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_under_review)
        findViewById<TextView>(R.id.tv_top_title).text = "认证申请"
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener { finish() }
    }
}
