/*
 * Shows one news column in a pull-to-refresh list, loading a first page of column packs and then
 * appending later pages by cursor. initView reads the column id from the arguments, wires refresh
 * to requestFirstPage and load-more to requestSecondPage, and fetches the first page at once. A
 * non-empty first page sets mSecondPageColumnId and the three cursor fields from its last pack,
 * and each later page moves the cursor to its own last item. Both paths pass items through
 * filterSimpleNewsList and feed one shared adapter, which is created lazily and given custom item
 * layouts by setupCustomLayout.
 */
package com.teltavia.privacypolicydialog.fragment

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.basecomponet.entity.XHLMultiRcItemEntity
import com.teltavia.basecomponet.extension.paramMap
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.basecomponet.service.newscomponent.NewsComponentService
import com.teltavia.privacypolicydialog.R
import com.teltavia.privacypolicydialog.databinding.FragmentStandardNewsListBinding
import com.teltavia.privacypolicydialog.entity.StandardNewsPackEntity
import com.teltavia.privacypolicydialog.request.PrivacyRequest
import com.teltavia.videocomponet.responseentity.ListNewsResponse
import com.xiaojinzi.component.impl.service.ServiceManager
import retrofit2.Response

class StandardNewsListFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(columnId: String): StandardNewsListFragment {
            // The column id goes into the arguments Bundle so that it survives the system
            // recreating the fragment; initView reads it back under the same key.
            val newFragment = StandardNewsListFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_COLUMN_ID, columnId)
            newFragment.arguments = bundle
            return newFragment
        }

        private const val EXTRA_COLUMN_ID: String = "StandardNewsListFragment.EXTRA_COLUMN_ID"
    }

    private lateinit var mBinding: FragmentStandardNewsListBinding
    private var mColumnId: String = ""//栏目id
    /**
     * Set only by processFirstPage from a non-empty response; while it is empty, load-more sends
     * no request.
     */
    private var mSecondPageColumnId: String = ""//从第一页数据拿到用于加载第二页的栏目id

    /**
     * Paging cursor sent with each load-more request. Empty strings mean there is no cursor yet;
     * refresh resets all three.
     */
    private var mLastId: String = ""
    private var mLastSortNo: String = ""
    private var mLastOnlineTime: String = ""

    /**
     * Created by whichever page first yields displayable items, then reused; every use is guarded
     * with isInitialized.
     */
    private lateinit var mAdapter: AllProviderMutiRcAdapter<XHLMultiRcItemEntity>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives view recreation, so rows already loaded stay when the view is
        // rebuilt, and initView with its first request runs once per fragment instance.
        if (!::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_standard_news_list, container, false
            )
            initView()
        }
        // A retained root may still be attached to the old container, and Android rejects adding a
        // view that already has a parent, so it is detached first.
        if (mBinding.root.parent != null) {
            (mBinding.root.parent as? ViewGroup)?.removeView(mBinding.root)
        }
        return mBinding.root
    }

    private fun initView() {
        // A missing argument falls back to an empty id, which is still sent as columnId.
        mColumnId = arguments?.getString(EXTRA_COLUMN_ID) ?: ""

        mBinding.srlFragmentStandardNewsListRefresher.apply {
            setOnRefreshListener { requestFirstPage() }
            setOnLoadMoreListener { requestSecondPage() }
        }
        requestFirstPage()
    }

    private fun requestFirstPage() {
        //清除在加载第二页数据时需要用到的数据
        mLastId = ""
        // mSecondPageColumnId is not reset here; it keeps its old value unless the new first page
        // is non-empty.
        mLastSortNo = ""
        mLastOnlineTime = ""

        //加载第一页数据
        RetrofitUtil
            .createRequest(PrivacyRequest::class.java)
            .getStandardNewsListFirstPage(
                paramMap(
                    "columnId" to mColumnId,
                    "appId" to Configs.getAppId(),
                    "sessionId" to Configs.getSessionId(),
                    "token" to Configs.getToken()
                )
            )
            .request(object : HttpCallBack<CustomResponse<List<StandardNewsPackEntity>>>() {
                override fun onSuccess(response: Response<CustomResponse<List<StandardNewsPackEntity>>>) {
                    LogUtils.i(response.body()?.data)
                    val dataList = response.body()?.data
                    // A null body or null data stops the indicator and shows the no-data toast; an
                    // empty list gets the same handling in processFirstPage.
                    if (dataList == null) {
                        finishRefresh()
                        ToastUtils.showShort("暂无数据")
                        return
                    }
                    processFirstPage(dataList)
                }

                override fun onFailed(failedMsg: String) {
                    LogUtils.e(failedMsg)
                    // Only the indicator stops; rows already shown stay in place.
                    finishRefresh()
                }
            }, requireContext())
    }

    private fun requestSecondPage() {
        if (mSecondPageColumnId.isEmpty()) {
            LogUtils.e("从第一页数据获取到的用于请求第二页的栏目id为空，无法请求第二页数据")
            // The indicator must still be finished, or the load-more footer would keep spinning.
            finishLoadMore()
            return
        }
        //加载更多数据
        RetrofitUtil
            .createRequest(PrivacyRequest::class.java)
            .getStandardNewsListSecondPage(
                paramMap(
                    "isCarousel" to true,
                    "columnId" to mSecondPageColumnId,
                    "businessValue" to "",
                    "unionValue" to "",
                    "lastId" to mLastId,
                    "lastSortNo" to mLastSortNo,
                    "lastOnlineTime" to mLastOnlineTime,
                    "v" to 4
                )
            )
            .request(object : HttpCallBack<CustomResponse<ListNewsResponse>>() {
                override fun onSuccess(response: Response<CustomResponse<ListNewsResponse>>) {
                    val dataList = response.body()?.data?.news
                    // The cursor is left unchanged, so the next load-more repeats the same
                    // request.
                    if (dataList == null) {
                        finishLoadMore()
                        return
                    }
                    processSecondPage(dataList)
                }

                override fun onFailed(failedMsg: String) {
                    // The cursor is kept, so a retry asks for the same page again.
                    finishLoadMore()
                }
            }, requireContext())
    }

    private fun processFirstPage(dataList: List<StandardNewsPackEntity>) {
        // Stopping first ensures the indicator ends even when the list turns out empty.
        finishRefresh()
        if (dataList.isEmpty()) {
            ToastUtils.showShort("暂无数据")
            return
        }

        // The cursor comes from the last pack in response order. For packs [A, B] where B's
        // newList ends with item X, the next request uses B.columnsId with X's id, sortNo and
        // onlineTime. If B has no news, the cursor stays empty after the reset in
        // requestFirstPage.
        val lastColumnPackInfo = dataList.last()
        mSecondPageColumnId = lastColumnPackInfo.columnsId ?: ""

        //获取用于请求第二页数据的lastId数据
        val lastEntityInNewList = lastColumnPackInfo.newList?.lastOrNull()
        if (lastEntityInNewList != null) {
            mLastId = lastEntityInNewList.id
            mLastSortNo = lastEntityInNewList.sortNo.toString()
            mLastOnlineTime = lastEntityInNewList.onlineTime
        }

        //遍历新闻列表，直接取出根据条件处理后的NewsEntity放入adapter数据源
        val concatDataList = ArrayList<XHLMultiRcItemEntity>()
        dataList.forEach {
            val newsList = it.newList
            // Packs with a null or empty newList add nothing, carousel packs included.
            if (newsList.isNullOrEmpty()) return@forEach

            it.matchDataType { columnDataType ->
                when (columnDataType) {
                    // A carousel pack becomes a single wrapping entry that holds its filtered
                    // items. The other types add their filtered items flat, in pack order.
                    StandardNewsPackEntity.ColumnType.CAROUSEL -> {
                        //banner
                        val newsListEntity = NewsListEntity<NewsEntity>().also { newsListEntityItem ->
                            newsListEntityItem.`object` = newsList.filterSimpleNewsList()
                            newsListEntityItem.listViewType = 4
                            newsListEntityItem.standardEditionEnabled = true
                            newsListEntityItem.isGetRcItemTypeByListViewType = true
                        }
                        concatDataList.add(newsListEntity)
                    }
                    StandardNewsPackEntity.ColumnType.TOP -> {
                        concatDataList.addAll(newsList.filterSimpleNewsList())
                    }
                    else -> {
                        //item
                        concatDataList.addAll(newsList.filterSimpleNewsList())
                    }
                }
            }
        }
        // If nothing survives filtering, the adapter keeps its previous rows, so a refresh like
        // this leaves the old list on screen.
        if (concatDataList.isNotEmpty()) {
            if (!::mAdapter.isInitialized) {
                mAdapter = AllProviderMutiRcAdapter<XHLMultiRcItemEntity>(concatDataList).setupCustomLayout()
                mBinding.rvFragmentStandardNewsList.adapter = mAdapter
            } else {
                // A refresh hands the whole list over through setNewData, whereas later pages go
                // through addData in processSecondPage.
                mAdapter.setNewData(concatDataList)
            }
        }
    }

    private fun processSecondPage(dataList: List<NewsEntity>) {
        if (dataList.isEmpty()) {
            finishLoadMore()
            return
        }
        finishLoadMore()

        // The cursor is taken from the last raw item before filtering. If that item is filtered
        // out, the next request still starts after it rather than repeating this page.
        val lastEntity = dataList.last()
        mLastId = lastEntity.id
        mLastSortNo = lastEntity.sortNo.toString()
        mLastOnlineTime = lastEntity.onlineTime.toString()

        val filterSimpleNewsList = dataList.filterSimpleNewsList()
        if (filterSimpleNewsList.isNotEmpty()) {
            // The adapter is created here if the first page left nothing to display.
            if (!::mAdapter.isInitialized) {
                mAdapter = AllProviderMutiRcAdapter<XHLMultiRcItemEntity>(ArrayList<XHLMultiRcItemEntity>(filterSimpleNewsList)).setupCustomLayout()
                mBinding.rvFragmentStandardNewsList.adapter = mAdapter
            } else {
                mAdapter.addData(filterSimpleNewsList)
            }
        }
    }

    /**
     * Each provider in NEWS_ITEM_PROVIDER_ARR gets a layout chosen by its itemViewType, and
     * unmatched types fall back to the no-picture layout. Provider 25 then gets the banner layout.
     * The receiver is returned so this can be chained onto the constructor call.
     */
    private fun AllProviderMutiRcAdapter<XHLMultiRcItemEntity>.setupCustomLayout(): AllProviderMutiRcAdapter<XHLMultiRcItemEntity> {
        getItemProviderListByTypeArr(ProviderCons.NewsItemCons.NEWS_ITEM_PROVIDER_ARR)
            ?.forEach {
                val itemViewLayoutRes = when (it.itemViewType) {
                    11 -> R.layout.rc_item_news_video_privacy
                    1 -> R.layout.rc_item_nopicture_privacy
                    2 -> R.layout.rc_item_onepicture_privacy
                    4 -> R.layout.rc_item_threepicture_privacy
                    3 -> R.layout.rc_item_bigpicture_privacy
                    32 -> R.layout.rc_item_zhaitu_pic_privacy
                    else -> R.layout.rc_item_nopicture_privacy
                }
                it.setItemLayoutRes(itemViewLayoutRes)
            }

        getItemProvider(25)?.also {
            it.setItemLayoutRes(R.layout.rc_item_banner_privacy)
            //获取新闻组件的业务实现类
            val newsComponentService: NewsComponentService? = ServiceManager.get(NewsComponentService::class.java)
            newsComponentService?.setCustomBannerProviderItemLayout(it, R.layout.banner_item_view_privacy)
        }
        return this
    }

    /**
     * 过滤新闻列表
     */
    internal fun List<NewsEntity>.filterSimpleNewsList(): List<NewsEntity> {
        val concatList: ArrayList<NewsEntity> = ArrayList()
        val needAddList: ArrayList<NewsEntity> = ArrayList()
        forEach {
            val listViewType: Int = it.listViewType
            if (listViewType in 0..6 && it.videoFormat != "2") {
                needAddList.add(it)
            }
        }
        concatList.addAll(needAddList)
        concatList.forEach {
            it.isGetRcItemTypeByListViewType = true
            it.standardEditionEnabled = true
        }
        return concatList
    }

    private fun finishRefresh() {
        mBinding.srlFragmentStandardNewsListRefresher.finishRefresh()
    }

    private fun finishLoadMore() {
        mBinding.srlFragmentStandardNewsListRefresher.finishLoadMore()
    }
}
