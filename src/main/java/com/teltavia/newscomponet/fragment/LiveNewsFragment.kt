/*
 * Shows a paged list of live news for the fragment's column, filtered by a status tab, with
 * pull-to-refresh and load-more on mainSwp. onRefresh clears the three cursor fields before
 * calling getList, and onLoadMore calls getList with the cursor left by the previous page. On
 * success getList replaces the adapter data when lastId is blank and appends otherwise, then reads
 * the next cursor from the adapter's last item. Tab clicks set mType and the selected tab, then
 * force a refresh. Both success and failure call endResponse to stop the indicators.
 */
package com.teltavia.newscomponet.fragment

import android.view.View
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.fragmentgenerator.BaseGenerateFragment
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.newscomponet.R
import com.teltavia.newscomponet.request.NewsRequest
import com.teltavia.videocomponet.responseentity.ListNewsResponse
import kotlinx.android.synthetic.main.fragment_live_news_layout.*
import retrofit2.Response

class LiveNewsFragment : BaseGenerateFragment(), OnLoadMoreListener, OnRefreshListener {


    override fun getLayoutId(): Int = R.layout.fragment_live_news_layout

    override fun initView() {
        // Inside apply the receiver is the root View, so the listeners and the adapter are
        // qualified with this@LiveNewsFragment; when the view is null, nothing is wired.
        view?.apply {
            mainSwp?.setOnLoadMoreListener(this@LiveNewsFragment)
            mainSwp?.setOnRefreshListener(this@LiveNewsFragment)
            mainRc?.adapter = this@LiveNewsFragment.mAdapter
            setOnClickListeners(allTv, livingTv, previousTv, replayTv)
            // Starts on the "all" tab, which matches the initial empty mType.
            setSelecedTv(0)
        }
    }

    /**
     * Clears all four tabs before selecting one, so exactly one is selected for 0..3 and none for
     * any other index.
     */
    private fun setSelecedTv(i: Int) {
        allTv?.isSelected = false
        livingTv?.isSelected = false
        previousTv?.isSelected = false
        replayTv?.isSelected = false
        when (i) {
            0 -> allTv?.isSelected = true
            1 -> livingTv?.isSelected = true

            2 -> previousTv?.isSelected = true
            3 -> replayTv?.isSelected = true
        }
    }

    override fun loadData() {
        // autoRefresh fires the onRefresh listener set in initView, so the first page loads with
        // cleared cursors.
        mainSwp?.autoRefresh(Configs.getAutoRefreshDelay())
    }

    /**
     * One adapter is created on first use and shared by initView and getList; it starts empty.
     */
    val mAdapter by lazy {
        AllProviderMutiRcAdapter<NewsEntity>(arrayListOf())
    }

    //  空：全部 1：未开始 2：直播中  3：回放
    var mType = ""
    /**
     * mType must be set before the requests, because getList reads it. The tab index differs from
     * the mType value: livingTv is index 1 but sends "2". mainSwp must be non-null here, or
     * the !! throws.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            allTv -> {

                mType = ""
                setSelecedTv(0)
                onRefresh(mainSwp!!)


            }
            livingTv -> {
                mType = "2"
                setSelecedTv(1)
                onRefresh(mainSwp!!)


            }
            previousTv -> {
                mType = "1"
                setSelecedTv(2)
                onRefresh(mainSwp!!)

            }
            replayTv -> {
                mType = "3"
                setSelecedTv(3)
                onRefresh(mainSwp!!)
            }
        }

    }


    /**
     * Paging cursor sent with each request; a blank lastId tells the success path to replace
     * rather than append.
     */
    var lastId = ""
    var lastSortNo = ""
    var lastOnlineTime = ""
    private fun getList() {
        val map: MutableMap<String, Any> = mutableMapOf()
        // Non-carousel items only; statusLabel carries the tab filter from mType.
        map["isCarousel"] = "0"
        map["columnId"] = mColumnsInfo?.id ?: ""
        map["v"] = "4"
        map["statusLabel"] = mType
        map["lastId"] = lastId
        map["lastSortNo"] = lastSortNo
        map["lastOnlineTime"] = lastOnlineTime

        RetrofitUtil.createRequest(NewsRequest::class.java)
                .getLiveNewsList(map)
                .request(object : HttpCallBack<CustomResponse<ListNewsResponse>>() {
                    override fun onSuccess(response: Response<CustomResponse<ListNewsResponse>>?) {
                        endResponse()
                        response?.body()?.data?.apply {
                            // map is used only for its side effect: every item is tagged so the
                            // adapter takes its row type from listViewType, and all items get the
                            // same value.
                            news.map {
                                it.isGetRcItemTypeByListViewType = true
                                it.listViewType =
                                        41217
                            }


                            // Example: after onRefresh lastId is "", so the list is replaced; if
                            // that page ends with id "a9", the next onLoadMore sends "a9" and the
                            // response is appended.
                            if (lastId.isNullOrBlank()) {
                                mAdapter.data.clear()
                                mAdapter.setNewData(news)
                            } else {
                                mAdapter.addData(news)

                            }

                            // The cursor comes from the adapter, not the response, so an empty
                            // appended page leaves it unchanged, while an empty first page resets
                            // it to "".
                            this@LiveNewsFragment.lastId = mAdapter.data.lastOrNull()?.id ?: ""
                            lastOnlineTime = mAdapter.data.lastOrNull()?.onlineTime ?: ""
                            lastSortNo = mAdapter.data.lastOrNull()?.sortNo?.toString() ?: ""

                        }

                    }

                    // The rows and the cursor stay as they were; only the indicators stop.
                    override fun onFailed(failedMsg: String?) {
                        endResponse()
                    }

                }, context)

    }

    /**
     * Both finish calls are made because this one path ends either a refresh or a load-more.
     */
    private fun endResponse() {
        mainSwp?.finishRefresh()
        mainSwp?.finishLoadMoreRefresh()
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        lastId = ""
        lastSortNo = ""
        lastOnlineTime = ""
        getList()
    }
}
