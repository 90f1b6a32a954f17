/*
 * Shows the child columns of one parent column in a grid and keeps their follow flags in step with
 * subscription events. The column id arrives through the fragment arguments and drives a single
 * list request, whose successful result creates the list adapter. The binding is inflated once and
 * reused whenever the view is created again. The fragment is registered on the default EventBus
 * from onAttach until onDestroy, so events reach it even while it has no view.
 */
package com.teltavia.qijiang.fragement

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.qijiang.R
import com.teltavia.qijiang.adapter.CloudQJSubscriptionAdapter
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.databinding.FragmentCloudQijiangColumnListBinding
import com.teltavia.qijiang.dataclass.CloudQJColumnDataClass
import com.teltavia.qijiang.extension.paramMap
import com.teltavia.qijiang.net.CloudQJApi
import com.teltavia.qijiang.util.CloudQJSubscriptionManager.CloudQJSubscriptionEvent
import com.teltavia.qijiang.util.CloudQJSubscriptionManager.SubscriptionType
import com.teltavia.qijiang.view.itemdecoration.GridItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

class CloudQiJiangColumnListFragment : Fragment() {
    companion object {
        const val EXTRA_COLUMN_ID = "EXTRA_COLUMN_ID"
        /**
         * Putting the id in the arguments bundle lets it be read again if the system recreates the
         * fragment.
         */
        fun newInstance(columnId: String): CloudQiJiangColumnListFragment {
            val fragment = CloudQiJiangColumnListFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_COLUMN_ID, columnId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mBinding: FragmentCloudQijiangColumnListBinding
    /**
     * Stays uninitialized until the first successful response, so readers must check isInitialized
     * first.
     */
    private lateinit var mListAdapter: CloudQJSubscriptionAdapter
    private var mColumnId = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing argument becomes an empty id, which makes requestColumnList return without
        // sending anything.
        mColumnId = arguments?.getString(EXTRA_COLUMN_ID)?:""
        // Only the first call inflates the layout, adds the decoration and sends the request, so a
        // view recreated later reuses the same binding and data.
        if (!::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_cloud_qijiang_column_list,
                container,
                false
            )
            initView()
            requestColumnList()
        }
        (mBinding.root as? ViewGroup)?.removeView(mBinding.root)
        return mBinding.root
    }

    private fun initView() {
        mBinding.apply {
            // Both spacings are given in dp and converted to pixels for the decoration.
            rvFragmentCloudQijiangColumnList.addItemDecoration(
                GridItemDecoration(
                    ConvertUtils.dp2px(12f),
                    ConvertUtils.dp2px(10f)
                )
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Updates the follow status of the columns matching the event's column
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriptionEventReceived(event: CloudQJSubscriptionEvent) {
        // An event that arrives before the list has loaded changes nothing, because there is no
        // adapter yet.
        if (::mListAdapter.isInitialized) {
            mListAdapter.data.filter {
                it.id == event.columnInfo.id
            }.forEach {
                it.followStatus = when (event.type) {
                    SubscriptionType.Subscribe -> 1
                    SubscriptionType.Unsubscribe -> 0
                }
            }
        }
    }

    private fun requestColumnList() {
        if (mColumnId.isEmpty()) {
            return
        }

        // The request sends the app id, the current user token and the column id as the parent.
        RetrofitUtil.createRequest(CloudQJApi::class.java).getColumnsList(
            paramMap(
                "appId" to Configs.appId,
                "token" to Configs.getUserToken(),
                "parentId" to mColumnId
            )
        ).request(object : HttpCallBack<CustomResponse<CloudQJColumnDataClass>?>() {
            override fun onSuccess(response: Response<CustomResponse<CloudQJColumnDataClass>?>?) {
                // A null response, body or data leaves the list without an adapter.
                response?.body()?.data?.let {
                    // Each success builds a new adapter, replacing any earlier one.
                    mListAdapter = CloudQJSubscriptionAdapter(it.dataList)
                    mBinding.rvFragmentCloudQijiangColumnList.adapter = mListAdapter
                }
            }

            override fun onFailed(failedMsg: String?) {
                // A failure is only logged, so the list stays empty.
                LogUtils.e(failedMsg)
            }

        }, requireContext())
    }
}
