/*
 * Shows one column as a pull-to-refresh list made of a carousel row followed by an all-media row.
 * loadData starts an automatic refresh, and the refresh callback calls getList. getList fetches
 * carousel news and then the all-media list inside one main-dispatcher coroutine. It then rebuilds
 * the adapter's rows from scratch. Each row is a NewsListEntity whose view type comes from its
 * listViewType.
 */
package com.teltavia.newscomponet.fragment

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.basecomponet.entity.XHLMultiRcItemEntity
import com.teltavia.basecomponet.fragmentgenerator.BaseGenerateFragment
import com.teltavia.basecomponet.fragmentgenerator.FragmentLayoutResConfig
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.newscomponet.R
import com.teltavia.newscomponet.request.NewsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AllMediaFragment : BaseGenerateFragment(), OnRefreshListener {
    /**
     * Built once, on first access in initView. The column's entry in providerLayoutMap, if there
     * is one, replaces the layout of item provider 31. The lookup uses whatever mColumnsInfo holds
     * at that moment and is not repeated afterwards.
     */
    val mAdapter by lazy {
        val adapter = AllProviderMutiRcAdapter<NewsListEntity<XHLMultiRcItemEntity>>(arrayListOf())
        val integer =
            FragmentLayoutResConfig.providerLayoutMap[mColumnsInfo?.id]
        integer?.let {
            adapter.getItemProvider(31)?.setItemLayoutRes(it)
        }
        adapter
    }
    override var mCustomLayoutRes: Int = R.layout.fragment_all_media_layout
    /**
     * MainScope runs on the main dispatcher, and every refresh launches a new job in this scope.
     */
    val mScope by lazy {
        MainScope()
    }
    override fun initView() {
        // Skips the wiring when the fragment's view has not been created yet.
        view ?: return
        mainRc?.adapter = mAdapter
        mainSwp?.setOnRefreshListener(this)
    }

    override fun loadData() {
        // The refresh is started through the layout, so onRefresh, and with it getList, runs after
        // the configured delay.
        mainSwp?.autoRefresh(Configs.getAutoRefreshDelay())
    }

    val request by lazy {
        RetrofitUtil.createRequest(NewsRequest::class.java)
    }

    private fun getList() {
        // Both requests run in order inside one coroutine, and the list is only rebuilt after both
        // have returned.
        mScope.launch(Dispatchers.Main) {
            // The last* cursor fields are sent empty, and columnId falls back to an empty string
            // when there is no column info.
            val newsReq = request.getNewsList(mutableMapOf<String, Any>().apply{
                put("isCarousel", true)
                put("columnId", mColumnsInfo?.id ?: "")
                put("v", "4")
                put("lastId", "")
                put("lastSortNo", "")
                put("lastOnlineTime", "")
            }).asyncRequest()
            // A failed request, a missing body or missing data each leave newsCarouse null, so no
            // banner row is built.
            val newsCarouse = newsReq?.body()?.data?.carousels
            val allReq = request.getAllMediaList(mColumnsInfo?.templetCode ?: "").asyncRequest()
            val allList = allReq?.body()?.data?.dataList
            // The refresh indicator stops before the rows are rebuilt, whether or not either
            // request succeeded.
            mainSwp?.finishRefresh()
            //构造数据
            val list =
                mutableListOf<NewsListEntity<XHLMultiRcItemEntity>>()
            // The old rows are cleared and redrawn right away, so a refresh that returns nothing
            // leaves the list empty.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            // The banner row is added to list first, so when both rows exist the order is banner,
            // then all-media.
            newsCarouse?.let {
                if (newsCarouse.isNotEmpty()) {
                    NewsListEntity<XHLMultiRcItemEntity>().let { newsListEntity ->
                        newsListEntity.isGetRcItemTypeByListViewType = true
                        newsListEntity.`object` = newsCarouse
                        newsListEntity.listViewType = Configs.ListViewTypeCons.TYPE_BANNER_LV
                        list.add(newsListEntity)
                    }
                }
            }
            allList?.let {
                if(allList.isNotEmpty()) {
                    NewsListEntity<XHLMultiRcItemEntity>().let{ newsListEntity ->
                        newsListEntity.isGetRcItemTypeByListViewType = true
                        newsListEntity.listViewType = Configs.ListViewTypeCons.TYPE_ALL_MEDIA_LV
                        newsListEntity.`object` = allList
                        list.add(newsListEntity)
                        mAdapter.addData(list)
                    }
                }
            }


        }

    }

    /**
     * Called for both a manual pull and the automatic refresh from loadData.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getList()
    }
}
