/*
 * Placeholder fragment that carries a template code in its arguments. In debug builds, initView
 * shows a message naming that code when it is not blank.
 */
package com.teltavia.basecomponet.fragmentgenerator

import android.os.Bundle
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.base.BaseFragment

class BlankFragment : BaseFragment() {

    /**
     * template code
     ****/
    var templateCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing code is stored as an empty string, which initView treats as blank, so it
            // shows no message.
            templateCode = it.getString("code") ?: ""
        }

    }

    override fun getLayoutId(): Int = R.layout.fragment_blank_template_code_layout

    override fun initView() {
        if (AppUtils.isAppDebug()) {
            if (!templateCode.isNullOrBlank()) {
                // view!! throws if initView runs before the view is created.
                view!!.findViewById<TextView>(R.id.textView3).text = "没有templatecode = $templateCode 的fragment"
            }
        }
    }

    override fun loadData() {

    }

    companion object {
        /**
         * 填充templatecode
         ****/
        fun newInstance(code: String = "") = BlankFragment().also { fragment ->
            fragment.arguments = Bundle().apply {
                putString("code", code)
            }
        }
    }

}
