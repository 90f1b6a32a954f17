/*
 * Shows a two-page pager screen whose tab labels restyle themselves to mark the current page.
 * Tapping a label or swiping changes the ViewPager page, whose listener writes the page index into
 * the ViewModel's selection. Data-bound getters then derive each tab's text color, text size and
 * the indicator's target view id from that one value. The binding is inflated once and reused, so
 * initView runs only on the first onCreateView.
 */
package com.teltavia.qijiang.fragement

import android.databinding.Bindable
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.teltavia.basecomponet.entity.ObservableBaseEntity
import com.teltavia.qijiang.BR
import com.teltavia.qijiang.R
import com.teltavia.qijiang.adapter.TabFragmentPagerAdapter
import com.teltavia.qijiang.databinding.FragmentCloudQijiangV2Binding

/**
 * 奇匠云上
 */
class CloudQiJiangV2Fragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance() = CloudQiJiangV2Fragment()
    }

    private lateinit var mViewModel: ViewModel

    private lateinit var mBinding: FragmentCloudQijiangV2Binding

    class ViewModel : ObservableBaseEntity() {
        // The tab properties below are registered as depending on selection
        @get:Bindable
        var selection = 0
            set(value) {
                field = value
                // Every set sends this notification, even if the position is unchanged.
                notifyPropertyChanged(BR.selection)
            }

        @get:Bindable
        val tab1TextColor: Int
            get() {
                // Registers this property as derived from selection, so
                // notifyPropertyChanged(BR.selection) also refreshes the tab 1 color; each getter
                // below does the same with its own id.
                addBackingPropertyObservable(BR.selection, BR.tab1TextColor)
                // Returns a color resource id, not a resolved color; selection 0 styles tab 1 as
                // selected and any other value as unselected.
                return if (selection == 0) R.color.radio_with_chatroom_tab_text_color_selected
                else R.color.radio_with_chatroom_tab_text_color_unselected
            }

        @get:Bindable
        val tab1TextSize: Int
            get() {
                addBackingPropertyObservable(BR.selection, BR.tab1TextSize)
                return if (selection == 0) R.dimen.radio_with_chatroom_tab_text_size_selected
                else R.dimen.radio_with_chatroom_tab_text_size_unselected
            }

        @get:Bindable
        val tab2TextColor: Int
            get() {
                addBackingPropertyObservable(BR.selection, BR.tab2TextColor)
                return if (selection == 1) R.color.radio_with_chatroom_tab_text_color_selected
                else R.color.radio_with_chatroom_tab_text_color_unselected
            }

        @get:Bindable
        val tab2TextSize: Int
            get() {
                addBackingPropertyObservable(BR.selection, BR.tab2TextSize)
                return if (selection == 1) R.dimen.radio_with_chatroom_tab_text_size_selected
                else R.dimen.radio_with_chatroom_tab_text_size_unselected
            }

        @get:Bindable
        val tabIndicatorTargetId: Int
            get() {
                addBackingPropertyObservable(BR.selection, BR.tabIndicatorTargetId)
                // Only selection 1 moves the indicator to tab 2; 0 or any other value leaves it on
                // tab 1.
                return if (selection == 1) R.id.tv_fragment_cloud_qijiang_v2_tab_2
                else R.id.tv_fragment_cloud_qijiang_v2_tab_1
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fragment instance can outlive its view, so the cached binding is reused and the
        // pager and its child fragments are not rebuilt.
        if (!::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cloud_qijiang_v2, container, false)
            mViewModel = ViewModel()
            mBinding.model = mViewModel

            initView()
        }
        (mBinding.root.parent as? ViewGroup)?.removeView(mBinding.root)
        return mBinding.root
    }

    private fun initView() {
        val titleList = mutableListOf<String>()
        val titleArray = resources.getStringArray(R.array.cloud_qijiang_v2_tab)
        titleList.addAll(titleArray)
        // List order fixes the page indices: 0 is the hot page and 1 the subscription page,
        // matching the click handlers and the ViewModel's selection checks.
        val fragList = arrayListOf<Fragment>(
            CloudQiJiangHotFragment(), CloudQiJiangSubscriptionFragment()
        )

        mBinding.apply {
            tvFragmentCloudQijiangV2Tab1.setOnClickListener {
                vpFragmentCloudQijiangV2Content.currentItem = 0
            }
            tvFragmentCloudQijiangV2Tab2.setOnClickListener {
                vpFragmentCloudQijiangV2Content.currentItem = 1
            }
            // The pages live inside this fragment, so they go through the child fragment manager.
            vpFragmentCloudQijiangV2Content.adapter = TabFragmentPagerAdapter(childFragmentManager, fragList)
            vpFragmentCloudQijiangV2Content.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The page index is the selection. For example, moving to page 1 sets
                    // selection 1, which switches tab 2 to the selected color and size and points
                    // the indicator at tab 2.
                    mViewModel.selection = position
                }
            })
        }

    }
}
