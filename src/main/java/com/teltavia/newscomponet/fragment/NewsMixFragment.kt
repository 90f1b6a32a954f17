/*
 * Shows one news column as a refreshable, paged list of modules in a RecyclerView. Refresh resets
 * the cursor `lastId` and load-more keeps it, and both go through getList. getList fetches modules
 * after that cursor and gathers every card-video module's items into one shared list. It stamps
 * each item's topDataNum, then replaces the adapter data on a first page or appends on later ones.
 * After the request returns, responseEnd stops both refresh and load-more indicators.
 */
package com.teltavia.newscomponet.fragment

import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.basecomponet.fragmentgenerator.BaseGenerateFragment
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.basecomponet.utils.isSuccess
import com.teltavia.newscomponet.R
import com.teltavia.newscomponet.request.NewsRequestKt
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsMixFragment : BaseGenerateFragment(), OnLoadMoreListener, OnRefreshListener {

    override var mCustomLayoutRes = R.layout.fragment_mix_news_layout

    var refreshDataNum: Int = 0
    private var topDataNum: Int = 0
    /**
     * Holds the items of every card-video module across pages. It is cleared only when a first
     * page returns data.
     */
    private val allDataList: MutableList<NewsEntity> = mutableListOf()

    /**
     * Paging cursor: blank means the next request is a first page.
     */
    var lastId: String = ""
    /**
     * Items are whole modules, not single news entries.
     */
    val mAdapter: AllProviderMutiRcAdapter<NewsListEntity<NewsEntity>> by lazy {
        AllProviderMutiRcAdapter(mutableListOf())
    }

    override fun initView() {
        view?.apply {
            findViewById<XHLSmartRefreshLayout>(R.id.mainSwp)?.apply {
                setOnLoadMoreListener(this@NewsMixFragment)
                setOnRefreshListener(this@NewsMixFragment)
            }

            findViewById<RecyclerView>(R.id.mainRc)?.apply {
                adapter = mAdapter
            }
            // Opens the video card page with a fixed type and column id.
            findViewById<ImageView>(R.id.jumpImg)?.setOnClickListener {
                Router.with(requireContext()).host("dyvideo4B").path("dyvideo4B.videocard")
                    .putInt("type", 0) // 傳0
                    .putString("columnId", "38013") // 传栏目id
                    .forward()
            }
        }
    }

    override fun loadData() {
        // The automatic refresh calls onRefresh, which starts the first request.
        mainSwp?.autoRefresh(Configs.getAutoRefreshDelay())
    }


    private fun getList() {
        mainScope.launch(Dispatchers.Main) {
            // A missing column falls back to an empty id. A null response skips every update, but
            // responseEnd below still runs.
            val response = RetrofitUtil.createRequest(NewsRequestKt::class.java).getOrangeVideList(
                mColumnsInfo?.id ?: "", lastId = lastId
            ).asyncRequest(requireContext())
            response?.apply {
                if (isSuccess()) {
                    // An empty data list changes nothing, so `lastId` is kept and the next
                    // load-more asks for the same page again.
                    response.body()?.data?.takeIf { it.isNotEmpty() }?.let { _ ->
                        if (lastId.isBlank()) {
                            allDataList.clear()
                        }
                        response.body()?.data?.forEachIndexed { index, moduleData ->
                            if (moduleData.listViewType == Configs.ListViewTypeCons.TYPE_CARD_VIDEO_GRID_RC_LV) {
                                // topDataNum changes only when a later card-video module follows a
                                // card-video first module; it then holds that first module's item
                                // count, otherwise the previous value.
                                topDataNum = if (index > 0 && response.body()?.data?.get(0)
                                        ?.listViewType == Configs.ListViewTypeCons.TYPE_CARD_VIDEO_GRID_RC_LV
                                ) {
                                    response.body()?.data?.get(0)?.`object`?.size!!
                                } else {
                                    topDataNum
                                }
                                // Example first page [card(4 items), other, card(3)]: allDataList
                                // holds 7 items, topDataNum becomes 4 at index 2, and
                                // refreshDataNum becomes 7.
                                allDataList.addAll(moduleData.`object`)
                            }
                        }
                        if (lastId.isBlank()) {
                            // refreshDataNum is the card-video item count of the first page and
                            // is kept across load-more pages.
                            refreshDataNum = allDataList.size
                        }
                        response.body()?.data?.forEachIndexed { index, moduleData ->
                            if (moduleData.listViewType == Configs.ListViewTypeCons.TYPE_CARD_VIDEO_GRID_RC_LV) {
                                // Every card-video module shares the same accumulated list
                                // instance, so later pages also extend what earlier modules see.
                                moduleData.allData = allDataList as ArrayList<NewsEntity>
                                // The two assignments run in order, so on load-more pages
                                // refreshDataNum wins. With the example, a first page leaves
                                // index-0 items as they were and gives index-2 items 4. Every card
                                // item on a later page gets 7.
                                moduleData.`object`.forEach {
                                    it.topDataNum = if (index > 0) {
                                        topDataNum
                                    } else it.topDataNum
                                    it.topDataNum = if (lastId.isNotEmpty()) {
                                        refreshDataNum
                                    } else it.topDataNum
                                }
                            }
                        }

                        // Because the cursor is only updated below, blank here still means this
                        // response is a first page.
                        when (lastId.isBlank()) {
                            false -> {
                                mAdapter.addData(response.body()?.data!!.map {
                                    it.isGetRcItemTypeByListViewType = true
                                    it
                                })
                            }
                            true -> {
                                mAdapter.setNewData(response.body()?.data?.map {
                                    it.isGetRcItemTypeByListViewType = true
                                    it
                                })
                            }
                        }
                        // The cursor comes from the last module of any type. If it has none,
                        // `lastId` becomes blank and the next load-more acts as a refresh: it
                        // clears allDataList and replaces the adapter data.
                        lastId = response.body()?.data?.lastOrNull()?.paginationId ?: ""
                    }
                }
            }
            responseEnd()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Continues from the current cursor.
        getList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting first makes getList clear and replace the data.
        lastId = ""
        getList()
    }

    /**
     * Both indicators are finished whichever one started the request.
     */
    fun responseEnd() {
        mainSwp?.finishLoadMore()
        mainSwp?.finishRefresh()
    }
}
