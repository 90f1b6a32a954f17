/*
 * Shows a refreshable list of recommended news for the column held by the base fragment. initView
 * binds the adapter to mainRc and registers this fragment for refresh and load-more on mainSwp,
 * and loadData starts an auto-refresh. Both callbacks go through getList. A refresh requests with
 * an empty lastId and replaces the adapter's data. Load-more passes the paginationId of the last
 * loaded item and appends the returned page. endResponse closes both indicators after every
 * response, whether it succeeds or fails.
 */
package com.teltavia.basecomponet.fragmentgenerator

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.base.TitleWithRcBaseProvider
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.basecomponet.http.CommonRequest
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.basecomponet.interfacer.CommonInterface
import retrofit2.Response

class HomeFragment: BaseGenerateFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * The adapter is created with this initial empty list. After each response it is replaced by
     * the latest page only, which then goes to the adapter through setNewData or addData.
     */
    var mData: MutableList<NewsListEntity<NewsEntity>> = mutableListOf()

    /**
     * Built on first use in initView. The HomeFragmentItemCustomClick handlers are read at that
     * moment, so providers 27, 26 and 33 keep whatever those vars held then.
     */
    val mAdapter by lazy {
        AllProviderMutiRcAdapter(mData)
            .apply {

                setProviderOnClick(this, 27,
                    HomeFragmentItemCustomClick.rmstCustomClick)

                setProviderOnClick(this, 26,
                    HomeFragmentItemCustomClick.zhuanquCustomClick)

                setProviderOnClick(this, 33,
                    HomeFragmentItemCustomClick.kandianCustomClick)

            }
    }

    override fun getLayoutId(): Int = R.layout.fragment_aggregation_home_layout

    override fun initView() {
        if (context != null) {
            mAdapter.bindToRecyclerView(mainRc)
            mainSwp?.setOnRefreshListener(this)
            mainSwp?.setOnLoadMoreListener(this)
        }
    }

    override fun loadData() {
        mainSwp?.autoRefresh(Configs.getAutoRefreshDelay())
    }

    /**
     * The default lastId is the last adapter item's paginationId, or "" when the list is empty, so
     * load-more on an empty list fetches the first page. Example: last paginationId "120", so the
     * request carries "120" and the result is appended.
     */
    private fun getList(
        lastId: String = mAdapter.data?.lastOrNull()?.paginationId
            ?: "") {
        RetrofitUtil.createRequest(CommonRequest::class.java)
            .getRecommandList(mColumnsInfo?.id ?: "", lastId)
            .request(object : HttpCallBack<Any>() {

                override fun onSuccess(response: Response<Any>?) {
                    endResponse()
                    // A null response or body throws at !! after the indicators have closed. A
                    // null data list leaves the adapter unchanged.
                    val rs = (response!!.body()!! as CustomResponse<*>)
                        .data as List<NewsListEntity<NewsEntity>>?

                    rs?.run {
                        forEach {
                            it.isGetRcItemTypeByListViewType = true
                        }

                        mData = toMutableList()

                        // An empty lastId (a refresh or an empty list) replaces all items, and any
                        // other value appends the page.
                        if (lastId.isBlank()) {
                            mAdapter.setNewData(mData)
                        } else {
                            mAdapter.addData(mData)
                        }
                    }
                }

                override fun onFailed(failedMsg: String?) {
                    endResponse()
                }

            }, context)
    }

    private fun endResponse(){
        mainSwp?.finishRefresh()
        mainSwp?.finishLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Passing "" explicitly fetches the first page even when items are already loaded.
        getList("")
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getList()
    }

    /**
     * 设置provider的点击事件
     */
    fun setProviderOnClick(adapter: AllProviderMutiRcAdapter<NewsListEntity<NewsEntity>>,
        providerCons: Int,
        onclick: CommonInterface<NewsListEntity<NewsEntity>>?) {
        // A null handler, a missing provider for that constant, or a provider that is not a
        // TitleWithRcBaseProvider leaves that provider unchanged.
        onclick?.let {
            adapter.getItemProvider(providerCons)
                ?.run {
                    (this as? TitleWithRcBaseProvider)?.run {
                        onClick = it
                    }
                }
        }
    }
}
