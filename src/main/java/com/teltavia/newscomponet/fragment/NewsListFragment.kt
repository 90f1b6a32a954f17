/*
 * Shows a paged news list for one column in a RecyclerView inside a pull-to-refresh layout, with
 * an optional banner row at the top. onCreate reads the arguments that choose the layout, layout
 * manager, grid spacing and item layouts, and initView applies them to the adapter and its item
 * providers. Each refresh or load-more runs initNewsData. lastId and lastSortNo form the paging
 * cursor: refresh clears them so the response replaces the list, and load-more sends them so the
 * response is appended. Carousel items from each response are wrapped in one banner entity kept at
 * position 0.
 */
package com.teltavia.newscomponet.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import com.blankj.utilcode.util.SizeUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.base.BaseFragment
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.customview.recycleview.itemdecoration.GridSpaceItemDecoration
import com.teltavia.basecomponet.entity.ColumnsInfo
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.basecomponet.entity.ProviderLayoutEntity
import com.teltavia.basecomponet.entity.XHLMultiRcItemEntity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.newscomponet.R
import com.teltavia.newscomponet.rcprovider.NewsBannerItemProvider
import com.teltavia.newscomponet.rcprovider.NewsItemBaseProvider
import com.teltavia.newscomponet.rcprovider.NewsVideoItemProvider
import com.teltavia.newscomponet.request.NewsRequestKt
import com.teltavia.videocomponet.request.VideoRequest
import com.teltavia.videocomponet.responseentity.ListNewsResponse
import kotlinx.android.synthetic.main.swp_rc_layout.*
import retrofit2.Response

/**
 * description：news列表fragment
 *
 */
class NewsListFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Optional pairs of item view type and replacement layout. It stays uninitialized when the
     * argument is absent, so every read first checks isInitialized.
     */
    internal lateinit var mCustomProviderLayoutList: ArrayList<ProviderLayoutEntity>
    /**
     * Sent as columnId with each request. In onCreate a ColumnsInfo argument overrides the plain
     * string argument.
     */
    private var columnId = ""
    private var columnItem = ""
    private var templateCode = ""
    /**
     * One adapter holds every row. After a carousel is loaded, position 0 holds the banner entity.
     */
    private val mNewsAdapter = AllProviderMutiRcAdapter<XHLMultiRcItemEntity>(ArrayList())
    private var columnsInfo: ColumnsInfo? = null
    /**
     * Id of the last item of the newest page. Empty means the next successful response is treated
     * as a first page.
     */
    private var lastId = ""
    /**
     * sortNo of that same last item, sent together with lastId as the cursor.
     */
    internal var lastSortNo = ""

    private var customLayoutRes = R.layout.swp_rc_layout
    //banner的itemLayout
    private var mCustomBannerItemLayout = -1
    /**
     * 0 selects a vertical linear list and 1 a two-column grid. Any other value sets no layout
     * manager in initView.
     */
    private var layoutType = 0
    /**
     * Default spacing of 16dp, converted to pixels. An argument can override it.
     */
    private var gridSpace: Int = SizeUtils.dp2px(16f)
    private var newsVideoItemRes = R.layout.rc_item_news_video
    /**
     * When true and Configs.getAppId() is "1", requests go to getCQNewsList instead of
     * getVideoList. The flag is also copied onto every loaded item.
     */
    internal var mStandardEditionEnabled = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, every field keeps its default.
        arguments?.let { bundle ->
            columnId = bundle.getString("radiotv.tvfragment.colunm.id") ?: ""
            columnsInfo = bundle.getSerializable("news.newslistfragment.column.obj") as? ColumnsInfo
            columnsInfo?.let {  columnId = it.id }
            customLayoutRes = bundle.getInt("news.newslistfragment.res.layout", customLayoutRes)
            gridSpace = bundle.getInt("news.newslistfragment.gridspace", gridSpace)
            layoutType = bundle.getInt("news.newslistfragment.layoutmanagertype", layoutType)
            newsVideoItemRes = bundle.getInt("news.newsvideo.item.res.layout", newsVideoItemRes)
            //banner的item
            mCustomBannerItemLayout = bundle.getInt("news.NewsBannerItemLayout", -1)

            (bundle.getSerializable("news.ProviderLayoutReplaceList") as? ArrayList<ProviderLayoutEntity>)?.let {
                mCustomProviderLayoutList = it
            }
            mStandardEditionEnabled = bundle.getBoolean("news.NewsListFragment.StandardEditionEnabled", false)
        }
    }

    override fun loadData() {
        // Starts a refresh after the configured delay. The refresh listener set in initView then
        // calls onRefresh, which loads the first page.
        mainSwp?.autoRefresh(Configs.getAutoRefreshDelay())
    }

    override fun getLayoutId(): Int {
        return customLayoutRes
    }


    override fun initView() {
        context?.let {
            when (layoutType) {
                0 -> mainRc.layoutManager = LinearLayoutManager(it)
                1 -> {
                    mainRc.layoutManager = GridLayoutManager(it, 2)
                    // Spacing is added only for the grid. endFromSize is set to 0 on the
                    // decoration.
                    mainRc.addItemDecoration(GridSpaceItemDecoration(gridSpace).apply { endFromSize = 0 })
                }
            }

            mNewsAdapter.bindToRecyclerView(mainRc)
            // This fragment handles both gestures, and both end up in initNewsData.
            mainSwp.setOnRefreshListener(this)
            mainSwp.setOnLoadMoreListener(this)

            (mNewsAdapter.getItemProvider(11) as? NewsVideoItemProvider)
                ?.setItemLayoutRes(newsVideoItemRes)
            (mNewsAdapter.getItemProvider(25) as? NewsBannerItemProvider)?.let { provider ->
                if (this::mCustomProviderLayoutList.isInitialized) {
                    // find takes the first entry whose itemType matches the provider's view type,
                    // so later duplicates are ignored. setCustomItemLayoutId below runs whether or
                    // not a match was found, with -1 when no argument was given.
                    mCustomProviderLayoutList.find {
                        provider.itemViewType == it.itemType
                    }?.let {
                        provider.setItemLayoutRes(it.itemLayout)
                    }
                }
                provider.setCustomItemLayoutId(mCustomBannerItemLayout)

            }

        }

        // Each provider in the array shows view counts when viewCountType is 0 or no column info
        // was passed. It then gets the same first-match layout replacement as the banner provider.
        mNewsAdapter.getItemProviderListByTypeArr(ProviderCons.NewsItemCons.NEWS_ITEM_PROVIDER_ARR)?.forEach {
            (it as NewsItemBaseProvider<Any>).let { provider ->
                //viewCountType为0时显示观看人数
                provider.isShowViewCount = (columnsInfo?.viewCountType ?: 0) == 0

                if (this::mCustomProviderLayoutList.isInitialized) {
                    mCustomProviderLayoutList.find {
                        provider.itemViewType == it.itemType
                    }?.let {
                        provider.setItemLayoutRes(it.itemLayout)
                    }
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // An empty cursor makes the success handler replace the list instead of appending.
        lastId = ""
        lastSortNo = ""
        initNewsData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        initNewsData()
    }


    private fun initNewsData() {
        showLoadingProgress()

        val params: MutableMap<String, Any> = HashMap()

        params["isCarousel"] = true
        params["columnId"] = columnId
        params["businessValue"] = ""
        params["unionValue"] = ""
        // Empty lastId and lastSortNo request the first page.
        params["lastId"] = lastId
        params["lastSortNo"] = lastSortNo
        params["v"] = "4"
        params["lastOnlineTime"] = ""

        (if (mStandardEditionEnabled && "1" == Configs.getAppId())
            RetrofitUtil.createRequest(NewsRequestKt::class.java).getCQNewsList(params)
        else
            RetrofitUtil.createRequest(VideoRequest::class.java).getVideoList(params)).request(object :
            HttpCallBack<CustomResponse<ListNewsResponse>>() {
            // Both finish calls run because either gesture may have started the request.
            override fun onSuccess(response: Response<CustomResponse<ListNewsResponse>>) {
                dismissLoadingProgress()
                mainSwp.finishLoadMore()
                mainSwp.finishRefresh()
                val data = response.body()!!.data
                if (!data?.news.isNullOrEmpty()) {

                    // The map changes each entity in place and returns it unchanged, so the list
                    // holds the same objects with their flags set.
                    var list = response.body()!!.data!!.news?.map {
                        it.isGetRcItemTypeByListViewType = true
                        it.standardEditionEnabled = mStandardEditionEnabled
                        it
                    }?.toList() as List<NewsEntity>

                    // If the new page ends on the stored lastId, it repeats the last page. For
                    // example, with lastId "42" and a page ending at "42", onSuccess returns
                    // without adding rows or touching the carousel.
                    val tempLastId = list.last().id.toString()
                    if (tempLastId == lastId)
                        return
                    // An empty lastId means this is a first page, so it replaces the data. Any
                    // other value means it is appended.
                    if (TextUtils.isEmpty(lastId)){
                        mNewsAdapter.setNewData(list)
                    }else{
                        mNewsAdapter.addData(list)
                    }
                    // The cursor is advanced only after the rows are applied.
                    lastSortNo = ""+list.get(list.size.minus(1)).sortNo
                    lastId = tempLastId

                } else if (TextUtils.isEmpty(lastId)){
                    // An empty first page clears the list. An empty later page leaves the existing
                    // rows as they are.
                    mNewsAdapter.setNewData(null)
                }

                // Carousels are handled on every successful page, load-more included, so the
                // banner can be refreshed each time.
                response.body()?.data?.carousels?.run {
                    if (isNotEmpty()){
                        loadAndCreateBannerData(this)
                    }
                }
            }

            // On failure the cursor is unchanged, so the next load-more asks for the same page
            // again.
            override fun onFailed(failedMsg: String) {
                mainSwp.finishLoadMore()
                mainSwp.finishRefresh()
                dismissLoadingProgress()
            }
        }, context)

    }


    /**
     * Copies the edition flag onto each carousel item and wraps them in one NewsListEntity that
     * the adapter renders as a banner.
     */
    private fun loadAndCreateBannerData(bannerDataList: List<NewsEntity>) {
        bannerDataList.forEach {
            it.standardEditionEnabled = mStandardEditionEnabled
        }

        val newsListEntity = NewsListEntity<NewsEntity>().apply {
            `object` = bannerDataList
            // TYPE_BANNER_LV, with getRcItemTypeByListViewType true, makes the adapter pick the
            // item type from this value.
            listViewType = Configs.ListViewTypeCons.TYPE_BANNER_LV
            standardEditionEnabled = mStandardEditionEnabled
            isGetRcItemTypeByListViewType = true
        }

        // If item 0 is already a NewsListEntity with a non-null object, it is replaced. Otherwise
        // the banner is inserted at 0 and the news rows shift down by one.
        if (((mNewsAdapter.getItem(0) as? NewsListEntity<NewsEntity>)?.`object`) != null){
            mNewsAdapter.setData(0,newsListEntity)
        }else{
            mNewsAdapter.addData(0,newsListEntity)
        }

    }
}
