/*
 * Shows a paged grid of news items for one column, with pull-to-refresh and load-more. onCreate
 * turns the "columnInfo" string argument into mColumnsInfo with toObject. initView binds the view
 * to a lazily built adapter and registers the fragment as both refresh listeners. loadData starts
 * an automatic refresh, and both gestures end in getList. getList sends the column id and a cursor
 * taken from the last adapter item to NewsComponentService, then replaces or appends the results
 * and stops the indicators.
 */
package com.teltavia.newscomponet.fragment

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import com.blankj.utilcode.util.SizeUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.base.BaseFragment
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.customview.recycleview.itemdecoration.GridSpaceItemDecoration
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout
import com.teltavia.basecomponet.entity.ColumnsInfo
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.service.newscomponent.NewsComponentService
import com.teltavia.basecomponet.utils.toObject
import com.teltavia.newscomponet.BR
import com.teltavia.newscomponet.R
import com.teltavia.videocomponet.responseentity.ListNewsResponse
import com.xiaojinzi.component.impl.service.ServiceManager
import retrofit2.Response

class RadioTvChannelGridFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the "columnInfo" key are missing, mColumnsInfo stays null and
        // getList sends an empty columnId.
        arguments?.apply {
            getString("columnInfo")?.run {
                mColumnsInfo = toObject(ColumnsInfo::class.java)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_radio_tv_channel_grid_layout
    }

    var dataBinding: ViewDataBinding? = null

    var mColumnsInfo: ColumnsInfo? = null

    override fun initView() {
        view?.run {
            dataBinding = DataBindingUtil.bind(this)
            dataBinding?.setVariable(BR.adapter, adapter)
            // The 12 dp spacing is converted to pixels before it reaches the decoration.
            dataBinding?.setVariable(BR.itemDecoration,GridSpaceItemDecoration(SizeUtils.dp2px(12f)).apply {
                setEndFromSize(0)
            })
            // The fragment takes both callbacks itself, so a pull-down and a scroll to the end
            // both go through getList.
            requireView().findViewById<XHLSmartRefreshLayout>(R.id.mainSwp)?.setOnRefreshListener(this@RadioTvChannelGridFragment)
            requireView().findViewById<XHLSmartRefreshLayout>(R.id.mainSwp)?.setOnLoadMoreListener(this@RadioTvChannelGridFragment)
        }

    }

    override fun loadData() {
        // autoRefresh fires onRefresh after the configured delay, so the first page loads by the
        // same path as a manual pull-to-refresh.
        requireView().findViewById<XHLSmartRefreshLayout>(R.id.mainSwp)?.autoRefresh(Configs.getAutoRefreshDelay())
    }
    /**
     * Being lazy, this one instance is bound in initView and filled by getList. It starts empty,
     * so a load-more before any data arrives sends an empty cursor.
     */
    val adapter by lazy {
        AllProviderMutiRcAdapter<NewsEntity>(mutableListOf())
    }

    // Paging cursor defaults to the last loaded item; an empty lastId means a fresh first page
    private fun getList(lastId: String = adapter.data.lastOrNull()?.id ?: "", lastSortNo: String = adapter.data.lastOrNull()?.let { "${it.sortNo}" } ?: "", lastOnlineTime: String = adapter.data.lastOrNull()?.onlineTime ?: "") {
        val params = mutableMapOf<String, String>()
        params["isCarousel"] = "false"
        params["columnId"] = mColumnsInfo?.id ?: ""
        params["v"] = "4"
        // With three items loaded, load-more sends the third item's id, sortNo and onlineTime,
        // while a refresh sends three empty strings.
        params["lastId"] = lastId
        params["lastSortNo"] = lastSortNo
        params["lastOnlineTime"] = lastOnlineTime
        ServiceManager.get(NewsComponentService::class.java)
                ?.getNewsInfoList(params, object : HttpCallBack<CustomResponse<ListNewsResponse>>() {

                    override fun onSuccess(response: Response<CustomResponse<ListNewsResponse>>?) {
                        // A null response, body, data or news list skips the adapter update, but
                        // the indicators below are still stopped.
                        response?.body()?.data?.news?.run {
                            for (i in this) {
                                // Every item is forced to ITEM_RADIO_TV_CHANNEL so the
                                // multi-provider adapter renders them all with the same grid cell.
                                i.rcItemType = ProviderCons.NewsItemCons.ITEM_RADIO_TV_CHANNEL
                            }
                            // A blank lastId marks a first page, whose results replace the list.
                            // Any other cursor appends, so a refresh is never mixed with stale
                            // items.
                            if (lastId.isBlank()) {
                                adapter.setNewData(this)
                            } else {
                                adapter.addData(this)
                            }
                        }
                        // view? is used because the fragment may have lost its view by the time
                        // the response arrives. Both indicators are finished, because the callback
                        // can't tell which gesture started the call.
                        view?.findViewById<XHLSmartRefreshLayout>(R.id.mainSwp)?.finishRefresh()
                        view?.findViewById<XHLSmartRefreshLayout>(R.id.mainSwp)?.finishLoadMore()

                    }

                    // On failure the list is left as it was, and only the indicators are stopped.
                    override fun onFailed(failedMsg: String?) {
                        view?.findViewById<XHLSmartRefreshLayout>(R.id.mainSwp)?.finishRefresh()
                        view?.findViewById<XHLSmartRefreshLayout>(R.id.mainSwp)?.finishLoadMore()

                    }
                })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The explicit empty strings override the cursor defaults, so a refresh always asks for
        // the first page.
        getList("", "", "")
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The defaults take the cursor from the last item currently shown.
        getList()
    }
}
