/*
 * Runs a simplified home screen that embeds a news list for the configured column and offers a
 * settings icon and a search bar. The root view is inflated once, and the StandardNewsListFragment
 * child is added at that same moment. Settings is opened for a result, and a RESULT_OK reply sends
 * the app to the welcome screen through ShellService and finishes the host activity. The search
 * bar first asks ShellService to open its search page and falls back to a Router navigation when
 * that is not possible.
 */
package com.teltavia.privacypolicydialog.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltavia.basecomponet.service.shellcomponent.ShellService
import com.teltavia.privacypolicydialog.R
import com.teltavia.privacypolicydialog.activity.StandardSettingActivity
import com.teltavia.privacypolicydialog.config.StandardListColumnConfig
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * 简单主页
 */
class StandardMainFragment : Fragment() {

    internal lateinit var mRootView: View

    companion object {
        /**
         * 0x901 is 2305, which stays within the lower 16 bits that support-library fragments allow
         * for request codes.
         */
        private const val REQUEST_CODE_SETTING = 0x901

        @JvmStatic
        fun newInstance(): StandardMainFragment {
            return StandardMainFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (!::mRootView.isInitialized) {
            mRootView = inflater.inflate(R.layout.fragment_standard_main, container, false)
            initView()
            // The child list is added only on first inflation, so reusing the cached view does not
            // stack a second list into flListContainer.
            loadNewsListFragment(StandardListColumnConfig.getColumnId())
        }
        (mRootView.parent as? ViewGroup)?.removeView(mRootView)
        return mRootView
    }

    private fun initView() {
        mRootView.findViewById<View>(R.id.ivSetting).setOnClickListener {
            startActivityForResult(
                Intent(requireActivity(), StandardSettingActivity::class.java),
                REQUEST_CODE_SETTING
            )
        }

        mRootView.findViewById<View>(R.id.vSearchBar).setOnClickListener {
            // 跳转到指定的新闻搜索的页面
            if (ServiceManager.get(ShellService::class.java)
                    ?.gotoSpecifiedNewsSearchActivityInPrivacy() != true) {
                Router.with(requireActivity())
                    .host("news")
                    .path("news.searchnewswithighlightactivity")
                    .putBoolean("news.NewsListFragment.StandardEditionEnabled", true)
                    .forward()
            }
        }
    }

    private fun loadNewsListFragment(columnId: String) {
        childFragmentManager.beginTransaction()
            .add(R.id.flListContainer,
                StandardNewsListFragment.newInstance(columnId)
            )
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //设置页面返回 RESULT_OK 时，回到欢迎页面并关闭当前页面
        if (requestCode == REQUEST_CODE_SETTING && resultCode == Activity.RESULT_OK) {
            // Only the settings request code together with RESULT_OK triggers this; a cancel or
            // any other request leaves the screen in place.
            ServiceManager.get(ShellService::class.java)?.gotoWelcomeActivity()
            requireActivity().finish()
        }
    }
}
