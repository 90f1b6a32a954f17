/*
 * Shows news search results as a paged, pull-to-refresh list. The query title and sort type come
 * first from the fragment arguments and are then replaced by each getSearchList call. lastId is
 * the paging cursor: each request sends it, and each non-empty page replaces it with the id of its
 * last item. Refresh restarts with an empty cursor, while load-more continues from the current
 * one. Success and failure both end in responseEnd, which stops the indicators and hides the
 * keyboard.
 */
package com.teltavia.newscomponet.search

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.base.BaseFragment
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.XHLMultiRcItemEntity
import com.teltavia.basecomponet.http.CustomListResponse
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.newscomponet.NewsComponentConfigs
import com.teltavia.newscomponet.R
import com.teltavia.newscomponet.request.NewsRequest
import retrofit2.Response

class NewsSearchListFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {

    private var mAdapter: AllProviderMutiRcAdapter<XHLMultiRcItemEntity>? = null
    /**
     * When set, results pass through filterSimpleNewsList instead of getting item types from
     * NewsComponentConfigs.
     */
    private var mStandardEditionEnabled = false

    private var title = ""
    private var sortType = "0"
    /**
     * An empty value means the next request fetches the first page; otherwise it holds the id of
     * the last item already shown.
     */
    private var lastId = ""


    override fun getLayoutId(): Int {
        return R.layout.swp_rc_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            title = getString("searchTitle", "")
            // A missing argument keeps the default sort "0".
            sortType = getString("searchSortType", sortType)
            mStandardEditionEnabled = getBoolean("news.NewsListFragment.StandardEditionEnabled", false)
        }
    }


    override fun initView() {
        context?.let {
            requireView().findViewById<RecyclerView>(R.id.mainRc).apply {
                layoutManager = LinearLayoutManager(it)
            }

            // The adapter starts empty, and later calls use it through safe calls, so they do
            // nothing before initView runs.
            mAdapter = AllProviderMutiRcAdapter(ArrayList())
            mAdapter!!.bindToRecyclerView(requireView().findViewById(R.id.mainRc))
            requireView().findViewById<XHLSmartRefreshLayout>(R.id.mainSwp).setOnLoadMoreListener(this)
            requireView().findViewById<XHLSmartRefreshLayout>(R.id.mainSwp).setOnRefreshListener(this)
        }
    }

    override fun loadData() {

    }


    fun clearAll() {
        lastId = ""
        mAdapter?.setNewData(null)
    }


    fun getSearchList(title: String, sortType: String, isClear: Boolean = true) {
        this@NewsSearchListFragment.title = title
        this@NewsSearchListFragment.sortType = sortType

        // Clearing the cursor and the rows makes this request fetch and replace the first page.
        if (isClear) {
            lastId = ""
            mAdapter?.setNewData(null)
        }

        val searchNewsList = RetrofitUtil.createRequest(NewsRequest::class.java).getSearchNewsList(title, lastId, sortType)

        // The loading dialog appears only for a first page, because paging already shows the
        // refresh layout's footer.
        if (lastId.isBlank()) showLoadingProgress()

        searchNewsList.request(object : HttpCallBack<CustomResponse<CustomListResponse<NewsEntity>>>() {
            override fun onSuccess(response: Response<CustomResponse<CustomListResponse<NewsEntity>>>?) {
                responseEnd()
                response?.body()!!.data?.dataList?.let {
                    if (it.isNotEmpty()) {
                        val newId = response.body()!!.data!!.dataList.last().id.toString()

                        // If the page ends on the current cursor, the same page came back, so
                        // nothing is added. For example, with lastId "120" and a last item id of
                        // 120, no rows are appended.
                        if (newId == lastId) return

                        val itemTypeDataList = ArrayList<XHLMultiRcItemEntity>()

                        if (mStandardEditionEnabled) {
                            itemTypeDataList.addAll(filterSimpleNewsList(it))
                        } else {
                            it.forEach { entity ->
                                entity.rcItemType = NewsComponentConfigs.getItemProviderType("", entity, "")
                            }
                            itemTypeDataList.addAll(it)
                        }

                        // An empty cursor means this is the first page, so the list is replaced;
                        // otherwise the page is appended.
                        if (TextUtils.isEmpty(lastId)) {
                            mAdapter?.setNewData(itemTypeDataList)
                        } else {
                            mAdapter?.addData(itemTypeDataList)
                        }

                        lastId = newId
                        return

                    }
                }

                // This is reached when the body has no list or an empty one. Only on a first page
                // does it clear the list and show the "no related news" toast; on later pages the
                // empty result is ignored.
                if (TextUtils.isEmpty(lastId)) {
                    mAdapter?.setNewData(null)
                    ToastUtils.showLong("没有相关新闻")
                }
            }

            override fun onFailed(failedMsg: String?) {
                responseEnd()
            }
        }, context)
    }


    /**
     * 从新闻列表中过滤出简单版新闻
     */
    private fun filterSimpleNewsList(newsList: List<NewsEntity>): List<NewsEntity> {
        val resultList = ArrayList<NewsEntity>()
        val tempList = ArrayList<NewsEntity>()
        newsList.forEach {
            // Keeps list view types 0 to 6 except 4, and drops video format "2". For example, type
            // 3 with format "1" is kept, and type 4 is dropped.
            if (it.listViewType in 0..6 && it.listViewType != 4 && it.videoFormat != "2") {
                tempList.add(it)
            }
        }

        resultList.addAll(tempList)

        // These flags are set on the same entity objects the caller passed in.
        resultList.forEach {
            it.isGetRcItemTypeByListViewType = true
            it.standardEditionEnabled = true
        }

        return resultList
    }


    /**
     * This runs on both success and failure, so the refresh and load-more indicators always stop.
     */
    private fun responseEnd() {
        dismissLoadingProgress()

        requireView().findViewById<XHLSmartRefreshLayout>(R.id.mainSwp).finishLoadMore()
        requireView().findViewById<XHLSmartRefreshLayout>(R.id.mainSwp).finishRefresh()
        KeyboardUtils.hideSoftInput(requireView().findViewById<android.view.View>(R.id.mainSwp))
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With no title and no cursor, there is nothing to continue. The user is asked for input,
        // and the footer is stopped after 1000 ms.
        if (title.isBlank() && lastId.isBlank()) {
            ToastUtils.showLong("请输入搜索内容")
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    responseEnd()
                }
            }, (1000).toLong())
            return
        }

        getSearchList(title, sortType, false)
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh needs a search title; without one it shows the same prompt and delayed stop as
        // load-more.
        if (title.isBlank()) {
            ToastUtils.showLong("请输入搜索内容")
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    responseEnd()
                }
            }, (1000).toLong())
            return
        }

        lastId = ""

        getSearchList(title, sortType, true)
    }

}
