/*
 * Handles the subscribed-column answer for CloudQiJiangSubscriptionFragment and decides what loads
 * next. It works directly on the fragment's binding and view model. It sets the refresh layout's
 * load-more switch and stores the column list in the view model. It then queues either the
 * recommendation request or the first-page request on the root view. Each non-empty body starts
 * exactly one follow-up request; a missing body or onFailed starts none.
 */
package com.teltavia.qijiang.fragement

import com.blankj.utilcode.util.LogUtils
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.qijiang.dataclass.CloudQJColumnDataClass

import retrofit2.Response

class MySubscriptionListCallBack(private val fragment: CloudQiJiangSubscriptionFragment) :
    HttpCallBack<CustomResponse<CloudQJColumnDataClass>>() {
    /**
     * Load-more is enabled only when the user has at least one subscribed column; otherwise the
     * recommendation list is requested instead of the first page.
     */
    override fun onSuccess(response: Response<CustomResponse<CloudQJColumnDataClass>>?) {
        // A null response, a null body or null data all become null through the safe calls.
        val newsEntity: CloudQJColumnDataClass? = response?.body()?.data
        // A missing body or data disables load-more and stops here, leaving the view model's
        // column list untouched.
        if (newsEntity == null) {
            fragment.mBinding.srlFragmentCloudQijiangSubscription.setEnableLoadMore(false)
            return
        }
        val dataList = newsEntity.dataList
        if (dataList.isEmpty()) {
            // 没有订阅时请求推荐列表
            fragment.mBinding.srlFragmentCloudQijiangSubscription.setEnableLoadMore(false)
            // The list is reset to empty so earlier subscriptions are not kept after all are
            // removed.
            fragment.mViewModel.mySubscribedColumnList = ArrayList()
            // Posting 20 ms later lets the view model update land before the follow-up request
            // starts.
            fragment.mBinding.root.postDelayed({
                fragment.requestRecommendList()
            }, 20)
        } else {
            fragment.mBinding.srlFragmentCloudQijiangSubscription.setEnableLoadMore(true)
            // The received list replaces the previous one outright; nothing is merged.
            fragment.mViewModel.mySubscribedColumnList = dataList
            fragment.mBinding.root.postDelayed({
                fragment.requestFirstPage()
            }, 20)
        }
    }

    /**
     * Failures are only logged; load-more state and the column list stay as they were.
     */
    override fun onFailed(failedMsg: String?) {
        LogUtils.e(failedMsg)
    }
}
