/*
 * Shows convenience search results as an image-and-text list. loadData is empty, so results load
 * only when getList is called with a non-blank keyword. Each search runs in a main-dispatcher
 * coroutine between showing and dismissing the loading progress. It turns every returned JSON
 * object into a NewsEntity and replaces the adapter's data with the results.
 */
package com.teltavia.newscomponet.fragment

import com.teltavia.basecomponet.base.ImgTextRcAdapter
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.fragmentgenerator.BaseGenerateFragment
import com.teltavia.newscomponet.R
import com.teltavia.newscomponet.repository.NewsRemoteRepository
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConvenienceSearchListFragment : BaseGenerateFragment(), OnRefreshListener, OnLoadMoreListener {
    override var mCustomLayoutRes: Int = R.layout.fragment_convenence_search_list_layout
    val adapter by lazy {
        ImgTextRcAdapter<NewsEntity>(R.layout.base_component_image_text_rc_item_layout, arrayListOf())
    }

    override fun initView() {
        mainSwp?.setOnRefreshListener(this)
        mainSwp?.setOnLoadMoreListener(this)
        // Attaches the adapter to mainRc, so it relies on mainRc already existing when initView
        // runs.
        adapter.bindToRecyclerView(mainRc)
    }

    override fun loadData() {

    }

    fun getList(keyword:String = "") {
        // An empty or whitespace-only keyword returns without showing progress or changing the
        // list.
        if(keyword.isBlank()) return
        mainScope.launch(Dispatchers.Main) {
            showLoadingProgress()
            // If the repository returns null, the previous results stay on screen; an empty result
            // clears them.
            NewsRemoteRepository.getSearchConveniencsList(keyword)?.let {
                adapter.setNewData(arrayListOf<NewsEntity>().apply {
                    it.forEach { jsonObject ->
                        NewsEntity().apply {
                            // When a key is absent, get returns null and the matching field stays
                            // null.
                            images = jsonObject.get("iconMaxUrl")?.asString
                            title = jsonObject.get("name")?.asString
                            url = jsonObject.get("linkUrl")?.asString
                        }.let { add(it) }
                    }
                })
            }
            // Reached after the list update, and also when the search returns null.
            dismissLoadingProgress()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Only ends the indicator after 1000 ms; nothing is reloaded.
        refreshLayout.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Like onRefresh, this stops the load-more indicator after 1000 ms without fetching more
        // results.
        refreshLayout.finishLoadMore(1000)
    }

}
