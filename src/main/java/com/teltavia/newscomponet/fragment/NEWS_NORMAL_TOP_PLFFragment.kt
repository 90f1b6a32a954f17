/*
 * Shows a column's news as a paged list whose first page may start with a banner row. onRefresh
 * clears the cursor fields and requests with isCarousel "1", and onLoadMore requests "0" with the
 * stored cursor. On success generateTotalData wraps all carousel items into one banner row and
 * each news item into its own row. It clears the adapter when the cursor sent with the request was
 * blank, then appends the rows. The cursor advances only from the last news item of a non-empty
 * response.
 */
package com.teltavia.newscomponet.fragment

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.basecomponet.fragmentgenerator.BaseGenerateFragment
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.newscomponet.R
import com.teltavia.newscomponet.request.NewsRequest
import com.teltavia.videocomponet.responseentity.ListNewsResponse
import kotlinx.android.synthetic.main.fragment_news_normal_top_plf_layout.view.*
import retrofit2.Response

class NEWS_NORMAL_TOP_PLFFragment : BaseGenerateFragment() , OnRefreshListener, OnLoadMoreListener{
    /**
     * getLayoutId returns this overridable value.
     */
    override var mCustomLayoutRes: Int = R.layout.fragment_news_normal_top_plf_layout

    override fun getLayoutId(): Int = mCustomLayoutRes

    override fun initView() {
        view?.apply {
            mainRc?.setAdapter(mAdapter)
            mainSwp?.setOnRefreshListener(this@NEWS_NORMAL_TOP_PLFFragment)
            mainSwp?.setOnLoadMoreListener(this@NEWS_NORMAL_TOP_PLFFragment)
        }
    }
    /**
     * Each row wraps a list of entities in its object field.
     */
    val mAdapter by lazy {
        AllProviderMutiRcAdapter<NewsListEntity<NewsEntity>>(arrayListOf())
    }

    /**
     * lastId is the cursor the request was sent with and only decides clear versus append.
     * Example: on refresh "" clears the data and calls notifyDataSetChanged; on load-more "n5"
     * appends.
     */
    fun generateTotalData(bannerData: MutableList<NewsEntity>? = arrayListOf(), listData: MutableList<NewsEntity>? = arrayListOf(), lastId: String) {
        val total: MutableList<NewsListEntity<NewsEntity>> = mutableListOf()
        if (lastId.isBlank()) {
            mAdapter.data.clear()
        }
        // The banner row is added only for a non-null, non-empty carousel list.
        if (null != bannerData && !bannerData.isEmpty()) {
            total.add(NewsListEntity<NewsEntity>().apply {
                isGetRcItemTypeByListViewType = true
                `object` = bannerData
                this.listViewType = Configs.ListViewTypeCons.TYPE_BANNER_LV
            })
        }
        // Each row keeps its news item's own listViewType.
        if (listData != null && !listData.isEmpty()) {
            listData.forEach { news ->
                total.add(NewsListEntity<NewsEntity>().apply {
                    isGetRcItemTypeByListViewType = true
                    this.listViewType = news.listViewType
                    `object` = mutableListOf(news)
                })
            }

            // An empty page leaves the cursor unchanged. A sortNo of 0 or null is sent as "": for
            // example, 0 gives "" and 12 gives "12".
            mLastId = listData.lastOrNull()?.id ?: ""
            lastSortNo = listData.lastOrNull()?.sortNo?.takeIf { it != 0L }?.toString() ?: ""
            lastOnlineTime = listData.lastOrNull()?.onlineTime ?: ""
        }
        // addData appends; on a first page the data was cleared directly, so a full notify
        // follows.
        mAdapter.addData(total)
        if (lastId.isBlank()) {
            mAdapter.notifyDataSetChanged()
        }
    }


    override fun loadData() {
        // autoRefresh fires onRefresh, which clears the cursor before loading.
        view?.mainSwp?.autoRefresh(Configs.getAutoRefreshDelay())
    }


    var mLastId = ""
    var lastSortNo = ""
    var lastOnlineTime = ""
    /**
     * The default "1" is used by refresh; load-more passes "0".
     */
    private fun getNewsList(isCarousel: String = "1") {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["isCarousel"] = isCarousel
        map["columnId"] = mColumnsInfo?.id ?: ""
        map["v"] = "4"
        map["lastId"] = mLastId
        map["lastSortNo"] = lastSortNo
        map["lastOnlineTime"] = lastOnlineTime

        RetrofitUtil.createRequest(NewsRequest::class.java)
                .getNewsList(map)
                .request(object : HttpCallBack<CustomResponse<ListNewsResponse>>() {
                    override fun onSuccess(response: Response<CustomResponse<ListNewsResponse>>?) {
                        endResponse()
                        response?.body()?.data?.apply {
                            // mLastId still holds the cursor sent with this request here. A
                            // carousels value that is not a MutableList becomes null, which yields
                            // no banner row.
                            generateTotalData(carousels as? MutableList<NewsEntity>, news, mLastId)

                        }

                    }

                    // The rows and the cursor are kept; only the indicators stop.
                    override fun onFailed(failedMsg: String?) {
                        endResponse()
                    }

                }, context)

    }

    private fun endResponse() {
        view?.mainSwp?.finishRefresh()
        view?.mainSwp?.finishLoadMoreRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mLastId = ""
        lastSortNo = ""
        lastOnlineTime = ""
        getNewsList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getNewsList("0")
    }
}
