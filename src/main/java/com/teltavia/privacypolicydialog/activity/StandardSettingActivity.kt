/*
 * Shows a settings screen with a standard-mode switch and three link rows, and saves the switch
 * value when the user leaves. onCreate inflates the data-binding layout, then initView fills the
 * bound item list, turns the switch on and makes each link row open a web page. Both the top-bar
 * back button and the system back key go through backToAgreementPage. That method stores the
 * switch value and, only when the switch is off, finishes with RESULT_OK.
 */
package com.teltavia.privacypolicydialog.activity

import android.app.Activity
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.app.AppCompatActivity
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.utils.XHLSPUtils
import com.teltavia.privacypolicydialog.ConstantAddress
import com.teltavia.privacypolicydialog.R
import com.teltavia.privacypolicydialog.config.PrivacyConfig
import com.teltavia.privacypolicydialog.databinding.ActivityStandardSettingBinding
import com.teltavia.privacypolicydialog.entity.SettingItemViewModel
import com.teltavia.x5webviewcomponent.activity.X5WebActivity

class StandardSettingActivity : AppCompatActivity() {
    private lateinit var mBinding: ActivityStandardSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
                this, R.layout.activity_standard_setting)
        initView()
    }

    private fun initView() {
        // Four rows in display order: a switch row with a description, then three plain rows; only
        // the last row hides its divider.
        val itemList = arrayListOf(
                item(R.string.privacy_policy_standard_setting_standard_mode,
                        R.string.privacy_policy_standard_setting_standard_edition_description,
                        SettingItemViewModel.ItemType.Switch),
                item(R.string.privacy_policy_standard_setting_user_agreement),
                item(R.string.privacy_policy_standard_setting_privacy_policy),
                item(R.string.privacy_policy_standard_setting_contact_us, showDivider = false))
        mBinding.itemList = itemList
        // The Boolean result is ignored here, so with the switch on, tapping back only saves the
        // state and the page stays open.
        mBinding.topBar.backClickCallback = { backToAgreementPage() }
        // The switch starts on each time the view is built; the saved preference is not read here.
        mBinding.itemStandardSwitch.sSwitch.state = true
        // 用户协议
        mBinding.itemUserAgreement.root.setOnClickListener {
            X5WebActivity.startSimple(this, ConstantAddress.USER_PROTOCOL_URL,
                    "用户协议")
        }
        // 隐私政策
        mBinding.itemPrivacyPolicy.root.setOnClickListener {
            X5WebActivity.startSimple(this, PrivacyConfig.getPrivacyUrl(),
                    "隐私政策")
        }
        mBinding.itemContactUs.root.setOnClickListener {
            // The URL is read on each click, not cached when the view is built.
            val contactUsUrl = Configs.getContactUsUrl()
            X5WebActivity.startSimple(this, contactUsUrl,
                    "联系我们")
        }
    }

    override fun onBackPressed() {
        // True means the page has already called finish(), so default back handling is skipped.
        if (!backToAgreementPage()) {
            super.onBackPressed()
        }
    }

    // 标准模式关闭时结束页面并返回 RESULT_OK；保存开关状态，返回是否已处理返回操作
    private fun backToAgreementPage(): Boolean {
        val checked = mBinding.itemStandardSwitch.sSwitch.state
        if (!checked) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // Written on every call, whether or not the page closes.
        XHLSPUtils.getInstance().put("PrivacyPolicyComp.StandardEditionEnabled", checked)
        return !checked
    }

    private fun item(@StringRes nameStringResId: Int,
                     @StringRes descriptionStringResId: Int = -1,
                     itemType: SettingItemViewModel.ItemType = SettingItemViewModel.ItemType.Standard,
                     showDivider: Boolean = true): SettingItemViewModel {
        val name = getString(nameStringResId)
        // -1 means no description, e.g. the user-agreement row gets "" as its description.
        val description = if (descriptionStringResId != -1) getString(descriptionStringResId) else ""
        return SettingItemViewModel.of(name, description, itemType, showDivider)
    }
}
