/*
 * Shows a subscription page with two states: with no subscribed columns it shows a three-column
 * grid of recommended columns, otherwise the subscribed columns plus a paged news list. The nested
 * ViewModel derives visibility, the bottom adapter and its layout manager from whether the
 * subscribed-column adapter holds data. The fragment fills the ViewModel from network requests and
 * EventBus events. Data loads once, on first visibility, and the user token picks the first
 * request. After that, pull-to-refresh, load-more, subscription events and login or logout each
 * pick which request to rerun. News paging sends a three-field cursor copied from the last item of
 * each page, and clearing it starts over.
 */
package com.teltavia.qijiang.fragement

import android.content.Context
import android.databinding.Bindable
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.entity.ObservableBaseEntity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.qijiang.BR
import com.teltavia.qijiang.R
import com.teltavia.qijiang.adapter.CloudQJMySubscribedColumnAdapter
import com.teltavia.qijiang.adapter.CloudQJSubscriptionAdapter
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.databinding.FragmentCloudQijiangSubscriptionBinding
import com.teltavia.qijiang.dataclass.CloudQJColumnDataClass
import com.teltavia.qijiang.dataclass.CloudQJNewsDataClass
import com.teltavia.qijiang.extension.paramMap
import com.teltavia.qijiang.net.CloudQJApi
import com.teltavia.qijiang.rcprovider.cloudQJNewsAdapter
import com.teltavia.qijiang.user.UserEvent
import com.teltavia.qijiang.util.CloudQJSubscriptionManager
import com.teltavia.qijiang.view.itemdecoration.GridItemDecoration
import com.teltavia.qijiang.view.itemdecoration.LinearItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

class CloudQiJiangSubscriptionFragment : Fragment() {

    /**
     * Bindable state for the layout. showEmptyView is the single switch: each derived getter reads
     * it, and passes addBackingPropertyObservable the ids of the properties whose setters can
     * change its result.
     */
    class ViewModel : ObservableBaseEntity() {

        /**
         * Reading falls back to a new empty list when no adapter exists. Writing reuses an
         * existing adapter and flips bottomAdapterDataChange, because setNewData alone sends no
         * binding notification. The first write instead creates the adapter, and that setter
         * notifies.
         */
        var mySubscribedColumnList: List<CloudQJColumnDataClass.Column>
            get() = this.mySubscribedColumnAdapter?.data ?: ArrayList()
            set(value) {
                val adapter = mySubscribedColumnAdapter
                if (adapter != null) {
                    adapter.setNewData(value)
                    bottomAdapterDataChange = !bottomAdapterDataChange
                } else {
                    this.mySubscribedColumnAdapter = CloudQJMySubscribedColumnAdapter(value)
                }
            }

        var mySubscribedColumnAdapter: CloudQJMySubscribedColumnAdapter? = null
            @Bindable get() = field
            set(value) {
                field = value

                notifyPropertyChanged(BR.mySubscribedColumnAdapter)
            }

        /**
         * Used after the adapter's data was changed in place, for example by remove, rather than
         * through the mySubscribedColumnList setter, so the getters tied to the toggle are read
         * again.
         */
        fun refreshPageStructure() {
            bottomAdapterDataChange = !bottomAdapterDataChange
        }

        @Bindable
        fun getEmptyViewVisibility(): Int {
            // Tied to the two properties whose change can alter showEmptyView's result.
            addBackingPropertyObservable(BR.bottomAdapterDataChange, BR.emptyViewVisibility)
            addBackingPropertyObservable(BR.mySubscribedColumnAdapter, BR.emptyViewVisibility)
            return if (showEmptyView) View.VISIBLE else View.GONE
        }

        @Bindable
        fun getSubscriptionRecyclerViewVisibility(): Int {
            addBackingPropertyObservable(BR.bottomAdapterDataChange, BR.subscriptionRecyclerViewVisibility)
            addBackingPropertyObservable(BR.mySubscribedColumnAdapter, BR.subscriptionRecyclerViewVisibility)
            return if (showEmptyView) View.GONE else View.VISIBLE
        }

        var recommendAdapter: CloudQJSubscriptionAdapter? = null
            @Bindable get() = field
            set(value) {
                field = value
                notifyPropertyChanged(BR.recommendAdapter)
            }

        var subscribedNewsAdapter: AllProviderMutiRcAdapter<CloudQJNewsDataClass.CloudQJNewsEntity>? = null
            @Bindable get() = field
            set(value) {
                field = value

                notifyPropertyChanged(BR.subscribedNewsAdapter)
            }

        /**
         * The value itself means nothing; only the flip matters, as a change signal for the
         * derived getters.
         */
        var bottomAdapterDataChange: Boolean = false
            @Bindable get() = field
            set(value) {
                field = value

                notifyPropertyChanged(BR.bottomAdapterDataChange)
            }

        /**
         * The empty state shows the recommended columns, otherwise the subscribed news. It is tied
         * to all four properties that can change either the choice or the chosen adapter.
         */
        @Bindable
        fun getBottomAdapter(): RecyclerView.Adapter<*>? {
            addBackingPropertyObservable(BR.recommendAdapter, BR.bottomAdapter)
            addBackingPropertyObservable(BR.subscribedNewsAdapter, BR.bottomAdapter)
            addBackingPropertyObservable(BR.bottomAdapterDataChange, BR.bottomAdapter)
            addBackingPropertyObservable(BR.mySubscribedColumnAdapter, BR.bottomAdapter)

            return if (showEmptyView) recommendAdapter else subscribedNewsAdapter
        }

        /**
         * True both when no adapter exists yet and when it holds zero columns, so a new ViewModel
         * starts in the recommendation state.
         */
        val showEmptyView: Boolean
            get() {
                return mySubscribedColumnAdapter?.data?.isEmpty() ?: true
            }

        /**
         * A new manager is built on every read: a three-column grid in the empty state, linear
         * otherwise, with the top activity as context.
         */
        @Bindable
        fun getBottomLayoutManager(): RecyclerView.LayoutManager {
            addBackingPropertyObservable(BR.bottomAdapterDataChange, BR.bottomLayoutManager)
            addBackingPropertyObservable(BR.mySubscribedColumnAdapter, BR.bottomLayoutManager)
            return if (showEmptyView) GridLayoutManager(ActivityUtils.getTopActivity(), 3) else LinearLayoutManager(ActivityUtils.getTopActivity())
        }

        /**
         * Assigned in onCreateView before the binding receives the model; reading it earlier
         * throws.
         */
        lateinit var recommendLayoutManager: GridLayoutManager
    }

    internal lateinit var mBinding: FragmentCloudQijiangSubscriptionBinding

    internal lateinit var mViewModel: ViewModel

    /**
     * Lets loadData run only once, on the first visible hint after the binding exists.
     */
    private var mFirstLoad = true
    /**
     * Set when a column gets subscribed from the recommendation grid, so the next pull-to-refresh
     * fetches the subscription list instead of recommendations.
     */
    internal var mShouldReloadPageStructure = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation: inflation, ViewModel setup and listeners run
        // only the first time, and later calls return the same root.
        if (!this@CloudQiJiangSubscriptionFragment::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cloud_qijiang_subscription, container, false)

            mViewModel = ViewModel()
            mViewModel.recommendLayoutManager = GridLayoutManager(requireContext(), 3)
            mBinding.model = mViewModel

            initView()
        }

        (mBinding.root as? ViewGroup)?.removeView(mBinding.root)

        return mBinding.root
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The hint can arrive before onCreateView. In that case nothing loads until the hint is
        // set to visible again after the binding exists.
        if (!(isVisibleToUser && this@CloudQiJiangSubscriptionFragment::mBinding.isInitialized))
            return

        if (mFirstLoad) {
            mFirstLoad = false
            loadData()
        }
    }

    private fun initView() {
        // A pending structure reload takes priority. Otherwise the empty state refreshes the
        // recommendations and stops the indicator itself, and the subscribed state restarts the
        // news from page one.
        mBinding.srlFragmentCloudQijiangSubscription.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (mShouldReloadPageStructure)
                    requestMySubscriptionList()
                else if (mViewModel.showEmptyView)
                    requestRecommendList(finishRefreshWhenRequestFinished = true)
                else
                    requestFirstPage()
            }
        })

        mBinding.srlFragmentCloudQijiangSubscription.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Asks for the next news page with the cursor left by the last loaded page.
                requestNewsList()
            }
        })

        // Spacing is given in dp and converted to pixels for the device density.
        mBinding.rvFragmentCloudQijiangSubscriptionMySubscription.addItemDecoration(LinearItemDecoration(
            ConvertUtils.dp2px(14f),
            0,
            ConvertUtils.dp2px(13f),
            ConvertUtils.dp2px(13f)
        ))

        mBinding.rvFragmentCloudQijiangSubscriptionNewsList.addItemDecoration(
            GridItemDecoration(
                ConvertUtils.dp2px(12f),
                ConvertUtils.dp2px(10f),
                ConvertUtils.dp2px(18f),
                ConvertUtils.dp2px(18f)
            )
        )

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered from attach until destroy, so events can arrive before onCreateView. For that
        // reason the handlers check the lateinit fields first.
        EventBus.getDefault().register(this@CloudQiJiangSubscriptionFragment)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this@CloudQiJiangSubscriptionFragment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriptionEventReceived(event: CloudQJSubscriptionManager.CloudQJSubscriptionEvent) {

        if (!this@CloudQiJiangSubscriptionFragment::mViewModel.isInitialized) return

        var shouldResetPageStructure = false

        // The column list is edited only in the subscribed state; in the empty state the
        // recommendation grid is updated further down instead.
        if (!mViewModel.showEmptyView) {
            mViewModel.mySubscribedColumnAdapter?.also { myAdapter ->

                if (event.type == CloudQJSubscriptionManager.SubscriptionType.Subscribe) {

                    // Subscribing to a column already in the list changes nothing. Otherwise the
                    // column is put first, for example [A, B] plus C gives [C, A, B], and
                    // assigning through mySubscribedColumnList notifies the bindings.
                    myAdapter.data.firstOrNull { it.id == event.columnInfo.id } ?: let {
                        val myColumnList = ArrayList<CloudQJColumnDataClass.Column>()
                        myColumnList.add(event.columnInfo)
                        myColumnList.addAll(myAdapter.data)

                        mViewModel.mySubscribedColumnList = myColumnList
                    }
                } else if (event.type == CloudQJSubscriptionManager.SubscriptionType.Unsubscribe) {

                    myAdapter.data.firstOrNull { it.id == event.columnInfo.id }?.let {
                        // Removing in place sends no notification. If the list becomes empty, the
                        // page must switch to the empty state, which happens below.
                        myAdapter.remove(myAdapter.data.indexOf(it))

                        if (myAdapter.data.isEmpty())
                            shouldResetPageStructure = true
                    }
                }
            }
        }

        // After the last column is unsubscribed, the toggle makes showEmptyView's dependents read
        // again, swapping in the recommendation grid, which is then fetched.
        if (shouldResetPageStructure) {
            mViewModel.refreshPageStructure()

            requestRecommendList()
        } else if (mViewModel.showEmptyView) {
            mViewModel.recommendAdapter?.let { recommendAdapter ->
                val previousSubscriptionEmpty = recommendAdapter.data.none { it.subscribed == true }

                recommendAdapter.data.forEach { if (it.id == event.columnInfo.id) it.subscribed = event.type == CloudQJSubscriptionManager.SubscriptionType.Subscribe }

                val nowSubscriptionEmpty = recommendAdapter.data.none { it.subscribed == true }

                if (previousSubscriptionEmpty && nowSubscriptionEmpty.not()) {
                    mShouldReloadPageStructure = true
                }
            }
        } else {
            // Any other event in the subscribed state reloads the news from the first page. This
            // covers a new subscription, a duplicate subscribe and an unsubscribe that leaves
            // columns.
            requestFirstPage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEventReceived(event: UserEvent) {
        if (!this@CloudQiJiangSubscriptionFragment::mBinding.isInitialized) return
        if (!this@CloudQiJiangSubscriptionFragment::mViewModel.isInitialized) return

        if (event.eventType == UserEvent.EventType.Login) {

            requestMySubscriptionList()
        } else if (event.eventType == UserEvent.EventType.Logout) {

            // Assigning an empty list puts the ViewModel in the empty state, whether or not an
            // adapter existed, before the recommendations load.
            mViewModel.mySubscribedColumnList = ArrayList()

            requestRecommendList()
        }
    }

    private fun loadData() {

        val userToken = Configs.getUserToken()

        if (userToken.isEmpty()) {

            requestRecommendList()
        } else {

            requestMySubscriptionList()
        }
    }

    /**
     * 推荐订阅
     */
    internal fun requestRecommendList(finishRefreshWhenRequestFinished: Boolean = false) {

        // Load-more is switched off because this request carries no paging cursor.
        mBinding.srlFragmentCloudQijiangSubscription.setEnableLoadMore(false)

        RetrofitUtil.createRequest(CloudQJApi::class.java)
            .getColumnsList(
                paramMap(
                    "appId" to Configs.appId,
                    "token" to Configs.getUserToken(),
                    "recommendType" to "2"
                )
            ).request(object : HttpCallBack<CustomResponse<CloudQJColumnDataClass>>() {
                override fun onSuccess(response: Response<CustomResponse<CloudQJColumnDataClass>>?) {

                    // A missing body or data keeps the previous adapter. On success the whole
                    // adapter is replaced, not just its data, and its setter notifies
                    // bottomAdapter.
                    response?.body()?.data?.let {
                        mViewModel.recommendAdapter = CloudQJSubscriptionAdapter(it.dataList).apply {
                            disableLogoClick = true
                        }
                    }

                    // The pull-to-refresh path passes true, so its indicator stops on both success
                    // and failure.
                    if (finishRefreshWhenRequestFinished)
                        mBinding.srlFragmentCloudQijiangSubscription.finishRefresh()
                }

                override fun onFailed(failedMsg: String?) {

                    if (finishRefreshWhenRequestFinished)
                        mBinding.srlFragmentCloudQijiangSubscription.finishRefresh()

                    LogUtils.e(failedMsg)
                }

            }, context = requireContext())
    }

    /**
     * 我的订阅
     */
    private fun requestMySubscriptionList() {

        // Handling of the result is passed to MySubscriptionListCallBack, which receives this
        // fragment.
        RetrofitUtil.createRequest(CloudQJApi::class.java)
            .getColumnsList(
                paramMap(
                    "appId" to Configs.appId,
                    "token" to Configs.getUserToken(),
                    "isFollow" to 1
                )
            )
            .request(MySubscriptionListCallBack(this), context = requireContext())
    }

    /**
     * Cursor copied from the last item of the latest non-empty page. When all three are empty, the
     * next request is a first page, and finishRefreshOrLoad and loadNewsList both depend on that.
     */
    private var mLastId = ""
    private var mLastSortNo = ""
    private var mLastOnlineTime = ""

    /**
     * Clearing the cursor makes the next response replace the list and finish the refresh
     * indicator instead of load-more.
     */
    fun requestFirstPage() {
        mLastId = ""
        mLastSortNo = ""
        mLastOnlineTime = ""

        requestNewsList()
    }

    /**
     * 获取订阅新闻列表
     */
    private fun requestNewsList() {

        // Sends the current cursor; every other parameter is the same for each page.
        RetrofitUtil.createRequest(CloudQJApi::class.java)
            .getNewsList(
                paramMap(
                    "appId" to Configs.appId,
                    "sessionId" to Configs.getUserSession(),
                    "token" to Configs.getUserToken(),
                    "columnId" to "3420",
                    "v" to 4,
                    "lastId" to mLastId,
                    "lastOnlineTime" to mLastOnlineTime,
                    "lastSortNo" to mLastSortNo,
                    "isCarousel" to false,
                    "isPC" to 3
                )
            ).request(object : HttpCallBack<CustomResponse<CloudQJNewsDataClass>>() {
                override fun onSuccess(response: Response<CustomResponse<CloudQJNewsDataClass>>?) {
                    // A response with no news list is treated as the end of the data.
                    response?.body()?.data?.let { data ->
                        data.news?.let { newsList ->

                            loadNewsList(newsList)
                        } ?: let {

                            finishRefreshOrLoad(true)
                        }
                    }

                }

                // A failed request ends the running refresh or load-more indicator.
                override fun onFailed(failedMsg: String?) {

                    finishRefreshOrLoad()
                    LogUtils.e(failedMsg)
                }

            }, context = requireContext())
    }

    /**
     * Whether the request was a first page is read from mLastId, so this must run before the
     * cursor moves. A first page always just finishes the refresh, and noMoreData applies only to
     * load-more.
     */
    private fun finishRefreshOrLoad(noMoreData: Boolean = false) {
        if (mLastId.isEmpty())
            mBinding.srlFragmentCloudQijiangSubscription.finishRefresh()
        else {
            if (noMoreData)
                mBinding.srlFragmentCloudQijiangSubscription.finishLoadMoreWithNoMoreData()
            else
                mBinding.srlFragmentCloudQijiangSubscription.finishLoadMore()
        }
    }

    private fun loadNewsList(list: ArrayList<CloudQJNewsDataClass.CloudQJNewsEntity>) {

        list.forEach {
            // Flag set on each entity before it reaches the adapter.
            it.isGetRcItemTypeByListViewType = true
        }

        // A first page replaces the data and later pages are appended. The very first response
        // creates the adapter through the cloudQJNewsAdapter extension, and the setter notifies
        // bottomAdapter.
        mViewModel.subscribedNewsAdapter?.let { adapter ->

            if (mLastId.isEmpty()) {

                adapter.setNewData(list)
            } else {

                adapter.addData(list)
            }
        } ?: let {

            mViewModel.subscribedNewsAdapter = AllProviderMutiRcAdapter(list).cloudQJNewsAdapter()
        }

        // For example, on a first page of 20 items mLastId is empty, so this finishes the refresh,
        // and then mLastId becomes the 20th item's id. A later empty page finds it set and calls
        // finishLoadMoreWithNoMoreData.
        finishRefreshOrLoad(list.isEmpty())

        // An empty page leaves the cursor as it was, so another load-more repeats the same
        // request.
        if (list.isNotEmpty()) {

            list.last().let {

                mLastId = it.id
                mLastSortNo = "${it.sortNo}"
                // A null onlineTime is sent as an empty string.
                mLastOnlineTime = it.onlineTime ?: ""
            }
        }

    }

}
