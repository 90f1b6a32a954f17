/*
 * Shows a paged radio list with a carousel header, loading pages from NewsRemoteRepository through
 * pull-to-refresh and load-more, and keeps row highlighting in step with the shared
 * XHLGlobalRadioController. initView wires the refresh listeners, puts the header into the adapter
 * and registers three playback callbacks, which onDestroy removes again. getData sends the three
 * cursor fields. A refresh clears them so the response replaces the list, while load-more keeps
 * them so the page is appended. Tapping a carousel item or the play-all button hands a list to the
 * controller and starts playback.
 */
package com.teltavia.newscomponet.fragment

import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.stx.xhb.xbanner.XBanner
import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.ColumnsInfo
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.fragmentgenerator.BaseGenerateFragment
import com.teltavia.newscomponet.R
import com.teltavia.newscomponet.repository.NewsRemoteRepository
import com.teltavia.videocomponet.globalradio.XHLGlobalRadioController
import com.xiaojinzi.component.impl.Router
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 电台列表
 */
class NewsFMListFragment : BaseGenerateFragment(), OnRefreshListener, OnLoadMoreListener {
    override var mCustomLayoutRes: Int = R.layout.fragment_news_component_fm_list_layout

    /**
     * Inflated on first access, which happens in initView through initBanner, so a context must
     * already be attached.
     */
    val headView by lazy {
        LayoutInflater.from(requireContext())
            .inflate(R.layout.news_component_fm_header_layout, null)
    }
    val xBanner by lazy { headView?.findViewById<XBanner>(R.id.xBanner) }

    val adapter: AllProviderMutiRcAdapter<NewsEntity> by lazy(NewsFMListAdapterInitializer)

    /** 记录轮播图数据. */
    val xBannerData = mutableListOf<NewsEntity>()

    /**
     * 最后一条数据ID。
     */
    var lastId = ""

    /**
     * 最后一条数据时间。
     */
    var lastOnlineTime = ""

    /**
     * 最后一条sort。
     */
    var lastSortNo = ""

    override fun initView() {
        mainSwp?.setOnRefreshListener(this)
        mainSwp?.setOnLoadMoreListener(this)
        initBanner()
        setOnClickListeners(headView?.findViewById<View>(R.id.playAllLayer))
        adapter.addHeaderView(headView)
        adapter.bindToRecyclerView(mainRc)

        XHLGlobalRadioController.get()?.apply {
            // The !! holds here because the callbacks are only set to null in onDestroy.
            onCompleteList?.add(playOverCallback!!)
            onPlayList?.add(playCallback!!)
            onPauseList?.add(pauseCallback!!)
        }

    }

    private fun initBanner() {
        xBanner?.apply {
            this.setOnItemClickListener { banner, model, view, position ->
                val newsEntity = model as NewsEntity
                val audioUrl = newsEntity.audioUrl
                if (audioUrl.isNullOrBlank()) {
                    ToastUtils.showLong("播放失败, 请刷新试试")
                    return@setOnItemClickListener
                }
                // Uses != (equals), so this is true when the controller holds a different list or
                // none. Example: tapping position 2 while the controller already plays index 2 of
                // xBannerData skips play() and only opens the detail page.
                val playToggle = XHLGlobalRadioController.get()?.radioData != xBannerData
                XHLGlobalRadioController.get()?.radioData = xBannerData
                if (position != XHLGlobalRadioController.get()?.currentIndex || playToggle) {
                    XHLGlobalRadioController.get()?.play(position, true)
                }

                // The detail page opens whether or not playback was restarted.
                Router.with(requireContext()).host("base").path("basefragment_generator_activity")
                    .putSerializable("columnInfo", ColumnsInfo().apply { templetCode = "radiotvradioforplaydetailfragment" } as Serializable)
                    .forward()
            }
            loadImage(NewsFMBannerLoader)
        }
    }

    /**
     * autoRefresh drives the refresh listener, so the first load goes through onRefresh.
     */
    override fun loadData() {
        mainSwp?.autoRefresh(Configs.getAutoRefreshDelay())
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Blank cursors make the next response take the setNewData branch.
        lastId = ""
        lastOnlineTime = ""
        lastSortNo = ""
        getData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getData()
    }

    private fun getData() {
        mainScope.launch(Dispatchers.Main) {
            showLoadingProgress()
            val map = mutableMapOf<String, Any>()
            map["lastId"] = lastId
            map["isCarousel"] = true
            map["columnId"] = mColumnsInfo?.id ?: "38014"
            map["v"] = "4"
            map["lastSortNo"] = lastSortNo
            map["lastOnlineTime"] = lastOnlineTime

            val response = NewsRemoteRepository.getNewsList(map)
            response?.apply {
                // A page without carousels keeps the existing banner. It is hidden only if no
                // banner data was ever stored.
                if (carousels.isNullOrEmpty()) {
                    if (xBannerData.isEmpty()) {
                        xBanner?.visibility = View.GONE
                    }
                } else {
                    xBanner?.visibility = View.VISIBLE

                    // resetAudioUrl mutates the same entries in place, so the entries in
                    // xBannerData also get the copied audioUrl.
                    xBannerData.clear()
                    xBannerData.addAll(carousels)
                    xBanner?.setBannerData(R.layout.base_component_xbanner_style1_layout, resetAudioUrl(carousels))
                }
                val newsList = resetAudioUrl(news)
                // Every row of the page gets the same item type.
                newsList.forEach { item -> item._rcItemType = ProviderCons.NewsItemCons.ITEM_AUTO_PLAY_NEXT_AUDIO }

                if (lastId.isBlank()) {
                    adapter.setNewData(newsList)
                } else {
                    adapter.addData(newsList)
                }

                XHLGlobalRadioController.get()?.apply {
                    // Re-marks the playing item after new data arrives. The match is by id, so
                    // every row sharing that id is marked.
                    if (currentIndex != -1 && isPlayingNow()) {
                        val selectedData =
                            adapter.data.filter { item -> item.id == curentItem?.id }
                        selectedData.forEach { it.isSelected = true }
                    }
                }

                // An empty page leaves the cursors unchanged, so the next load-more repeats the
                // same request.
                newsList.lastOrNull()?.apply {
                    lastId = id
                    lastOnlineTime = onlineTime
                    lastSortNo = sortNo.toString()
                }
            } ?: ToastUtils.showLong(R.string.xhl_net_failed)

            // Runs for both a null and a non-null response, ending the loading indicator and both
            // refresh states.
            responseEnd()
        }
    }

    /**
     * Drops null entries and, for contextTypeOld 4, copies contentUrl into audioUrl. Example:
     * [A(type 4), null, B] gives [A with audioUrl = contentUrl, B].
     */
    private fun resetAudioUrl(news: List<NewsEntity?>): List<NewsEntity> {
        val newList = mutableListOf<NewsEntity>()
        if (news.isNotEmpty()) {
            news.forEach {
                if (it != null) {
                    if (4 == it.contextTypeOld) {
                        it.audioUrl = it.contentUrl
                    }
                    newList.add(it)
                }
            }
        }
        return newList
    }

    private fun responseEnd() {
        dismissLoadingProgress()
        mainSwp?.finishLoadMore()
        mainSwp?.finishRefresh()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.playAllLayer -> {
                XHLGlobalRadioController.get()?.apply {
                    radioData = adapter.data
                    // Playback is restarted unless index 0 is already playing. Either way, the
                    // first row is then marked.
                    if (currentIndex != 0 || !isPlayingNow()) {
                        play(0, true)
                    }
                }
                notifyItem(0, true)
            }
        }
    }


    /**
     * 设置Item选中状态
     * @param index Int
     * @param isSelected Boolean
     */
    fun notifyItem(index: Int, isSelected: Boolean) {
        // -1 means the controller has no current item. The adapter position is shifted past the
        // headers, so index 0 with one header notifies position 1.
        if (index != -1) {
            val item = adapter.data.getOrNull(index)
            item?.isSelected = isSelected
            adapter.notifyItemChanged(index + adapter.headerLayoutCount)
        }
    }

    var playCallback: (() -> Unit)? = {
        XHLGlobalRadioController.get()?.apply {
            // Highlights the row only when the controller's list looks like this one, meaning it
            // has the same size and the same first id. Otherwise another list is playing and
            // currentIndex does not refer to these rows.
            if (radioData?.size == adapter.data.size && radioData?.firstOrNull()?.id == adapter.data.firstOrNull()?.id) {
                notifyItem(currentIndex, true)
            }
        }
    }

    /**
     * Pause and completion both clear the highlight at the controller's current index.
     */
    var pauseCallback: (() -> Unit)? = {
        XHLGlobalRadioController.get()?.apply {
            notifyItem(currentIndex, false)
        }
    }
    var playOverCallback: (() -> Unit)? = {
        XHLGlobalRadioController.get()?.apply {
            notifyItem(currentIndex, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        XHLGlobalRadioController.get()?.apply {
            // Each callback is passed to removeListener before its field is nulled, so the lambda
            // removed is the one registered in initView.
            removeListener(0, pauseCallback)
            pauseCallback = null
            removeListener(1, playCallback)
            playCallback = null
            removeListener(2, playOverCallback)
            playOverCallback = null
        }
    }
}
