/*
 * Shows a paged news list for column "3420" inside a pull-to-refresh layout, with a header that
 * holds a category row read from the local database and an image carousel. Pull-to-refresh clears
 * the paging cursor before calling requestList, while load-more calls it with the cursor taken
 * from the last item of the previous page. A successful response goes to loadNewsList, and the
 * carousel is filled only on first pages. An empty mLastId is the shared signal for "first page"
 * in requestList, finishRefreshOrLoad and loadNewsList.
 */
package com.teltavia.qijiang.fragement

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.constraint.Constraints
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer
import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.basecomponet.utils.parseObjToObj
import com.teltavia.qijiang.R
import com.teltavia.qijiang.adapter.CloudQJHotCategoryAdapter
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.databinding.FragmentCloudQijiangHotBinding
import com.teltavia.qijiang.dataclass.CloudQJNewsDataClass
import com.teltavia.qijiang.dataclass.CloudQJNewsDataClass.CloudQJNewsEntity
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass.ColumnsInfo
import com.teltavia.qijiang.dataclass.NewListItemDataClass.NewListInfo
import com.teltavia.qijiang.db.DatabaseHelper
import com.teltavia.qijiang.extension.paramMap
import com.teltavia.qijiang.net.CloudQJApi
import com.teltavia.qijiang.rcprovider.cloudQJNewsAdapter
import com.teltavia.qijiang.user.UserEvent
import com.teltavia.qijiang.util.CloudQJSubscriptionManager.CloudQJSubscriptionEvent
import com.teltavia.qijiang.util.CloudQJSubscriptionManager.SubscriptionType
import com.teltavia.qijiang.util.ScreenUtils
import com.teltavia.qijiang.util.StartActivityUtil
import java.sql.SQLException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

class CloudQiJiangHotFragment : Fragment() {

	internal lateinit var mListAdapter: AllProviderMutiRcAdapter<CloudQJNewsEntity>
	internal lateinit var mBinding: FragmentCloudQijiangHotBinding
	internal lateinit var mXHLAdView: XBanner
	internal lateinit var mHeaderView: View

	/**
	 * Together with the two fields below, this holds the paging cursor that is sent with every
	 * request.
	 */
	internal var mLastId = ""
	private var mLastSortNo = ""
	private var mLastOnlineTime = ""

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// The binding is kept across view recreation, so the layout is inflated, listeners are set
		// and the first refresh is started only once per fragment instance.
		if (!::mBinding.isInitialized) {
			mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cloud_qijiang_hot, container, false)
			initView()
			mBinding.srlFragmentCloudQijiangHot.autoRefresh()
		}

		(mBinding.root.parent as? ViewGroup)?.removeView(mBinding.root)
		// The cached root may still be attached to an earlier parent, so it is detached first; a
		// view cannot have two parents.
		return mBinding.root
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Events can arrive before the view or adapter exist, so both handlers check isInitialized
		// first.
		EventBus.getDefault().register(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		EventBus.getDefault().unregister(this)
	}

	@Suppress("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onSubscriptionEventReceived(event: CloudQJSubscriptionEvent) {
		if (!::mListAdapter.isInitialized) return
		val list = mListAdapter.data
		// Items whose columnsId matches the event's column id get 1 for Subscribe or 0 for
		// Unsubscribe. The modified copy then becomes the adapter's data.
		val listCopy = ArrayList<CloudQJNewsEntity>().apply { addAll(list) }
		listCopy.forEach {
			if (it.columnsId.toString() == event.columnInfo.id) {
				it.columnsFollowStatus = when (event.type) {
					SubscriptionType.Subscribe -> 1
					SubscriptionType.Unsubscribe -> 0
				}
			}
		}
		mListAdapter.setNewData(listCopy)
	}

	@Suppress("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onUserEventReceived(event: UserEvent) {
		if (!::mBinding.isInitialized || !::mListAdapter.isInitialized) return
		LogUtils.i(event.eventType)
		// Any user event reloads from the first page, because each request carries the current
		// session and token.
		requestFirstPage()
	}

	private fun initView() {
		val s = mBinding.srlFragmentCloudQijiangHot
		s.setEnableLoadMore(true)
		s.setOnRefreshListener { requestFirstPage() }
		s.setOnLoadMoreListener { requestList() }
	}

	private fun getColumnsDataFromDb(): ArrayList<ColumnsInfo> {
		return try {
			// Reads the columns whose parentCode is "3420", ascending by sortid. On SQLException
			// it returns an empty list, so the category row has no items.
			DatabaseHelper.getHelper(activity).getDao(ColumnsInfo::class.java)
					.queryBuilder().orderBy("sortid", true)
					.where().eq("parentCode", "3420").query() as ArrayList<ColumnsInfo>
		} catch (e: SQLException) {
			e.printStackTrace()
			ArrayList()
		}
	}

	private fun loadHeaderView(firstLoad: Boolean = false) {
		if (!::mListAdapter.isInitialized) return
		// The header is inflated and added to the adapter only once.
		if (!::mHeaderView.isInitialized) {
			mHeaderView = LayoutInflater.from(requireContext())
					.inflate(R.layout.layout_cloud_qijiang_hot_header, mBinding.rvFragmentCloudQijiangHot, false)
			mListAdapter.addHeaderView(mHeaderView)
		}
		// The category adapter and the banner are set up only on the adapter's first load. Later
		// refreshes keep the header as it is.
		if (firstLoad) {
			// 分类
			mHeaderView.findViewById<RecyclerView>(R.id.rv_layout_cloud_qijiang_hot_header_category)?.let {
				it.adapter = CloudQJHotCategoryAdapter.fromColumnsList(getColumnsDataFromDb())
			}
			// Banner图片
			mXHLAdView = mHeaderView.findViewById(R.id.adv_layout_cloud_qijiang_hot_header)
			// The banner height is half the screen width, for example 540 for a width of 1080.
			val adLp = Constraints.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(context) / 2)
			mXHLAdView.layoutParams = adLp
			mXHLAdView.setPageTransformer(Transformer.Scale)
			mXHLAdView.loadImage(HotNewsBannerAdapter)
			mXHLAdView.setOnItemClickListener { _, model, _, _ ->
				StartActivityUtil.startVideoRelatedActivity(context, model.parseObjToObj(NewListInfo::class.java), "")
			}
		}
	}

	private fun requestFirstPage() {
		mLastId = ""
		mLastSortNo = ""
		mLastOnlineTime = ""
		requestList()
	}

	private fun requestList() {
		RetrofitUtil.createRequest(CloudQJApi::class.java)
				.getNewsList(paramMap("appId" to Configs.appId, "sessionId" to Configs.getUserSession(),
						"token" to Configs.getUserToken(), "columnId" to "3420", "v" to 4, "lastId" to mLastId,
						"lastOnlineTime" to mLastOnlineTime, "lastSortNo" to mLastSortNo, "isCarousel" to true))
				.request(object : HttpCallBack<CustomResponse<CloudQJNewsDataClass>>() {
					override fun onSuccess(response: Response<CustomResponse<CloudQJNewsDataClass>>?) {
						// This must be read before loadNewsList runs, because that method moves
						// mLastId to the last received item.
						val firstPage = mLastId.isEmpty()
						response?.body()?.data?.let { dataClass ->
							dataClass.news?.let { loadNewsList(it) } ?: finishRefreshOrLoad(true)
							if (firstPage) loadBannerData(dataClass.carousels)
						} ?: finishRefreshOrLoad()
					}

					override fun onFailed(failedMsg: String?) {
						finishRefreshOrLoad()
						LogUtils.e(failedMsg)
					}
				}, requireContext())
	}

	private fun finishRefreshOrLoad(noMoreData: Boolean = false) {
		// While a refresh is running, noMoreData is ignored and only the refresh is finished.
		if (mLastId.isEmpty()) {
			mBinding.srlFragmentCloudQijiangHot.finishRefresh()
		} else {
			if (noMoreData) {
				mBinding.srlFragmentCloudQijiangHot.finishLoadMoreWithNoMoreData()
			} else {
				mBinding.srlFragmentCloudQijiangHot.finishLoadMore()
			}
		}
	}

	private fun loadNewsList(list: ArrayList<CloudQJNewsEntity>) {
		// An empty page keeps the existing list and ends paging. On a first page it only ends the
		// refresh, and no adapter or header is created.
		if (list.isEmpty()) {
			finishRefreshOrLoad(true)
			return
		}
		finishRefreshOrLoad()
		list.forEach { it.isGetRcItemTypeByListViewType = true }
		if (!::mListAdapter.isInitialized) {
			mListAdapter = AllProviderMutiRcAdapter(list).cloudQJNewsAdapter()
			mBinding.rvFragmentCloudQijiangHot.adapter = mListAdapter
			loadHeaderView(true)
		} else {
			// A first page replaces the data, and later pages are appended.
			if (mLastId.isEmpty()) {
				mListAdapter.setNewData(list)
				loadHeaderView()
			} else {
				mListAdapter.addData(list)
			}
		}
		// The next request continues after this item. A null onlineTime is sent as an empty
		// string.
		list.last().let {
			mLastId = it.id
			mLastSortNo = it.sortNo.toString()
			mLastOnlineTime = it.onlineTime ?: ""
		}
	}

	private fun loadBannerData(carouselList: ArrayList<NewsEntity>?) {
		// The banner exists only after loadHeaderView(true) has run, so carousel data that arrives
		// with an empty first page is dropped.
		if (!bannerCreated()) return
		// The banner is hidden when the carousel list is null or empty.
		carouselList?.let {
			if (it.isEmpty()) {
				mXHLAdView.visibility = View.GONE
			} else {
				mXHLAdView.visibility = View.VISIBLE
				mXHLAdView.setBannerData(R.layout.banner_layout, it)
			}
		} ?: let {
			mXHLAdView.visibility = View.GONE
		}
	}

	private fun bannerCreated(): Boolean = ::mXHLAdView.isInitialized

}
