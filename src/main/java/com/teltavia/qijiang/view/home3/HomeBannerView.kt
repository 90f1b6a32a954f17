/*
 * A frame that inflates a banner layout, fetches carousel news from the server and hands the
 * result to an XHLAdView through a BannerAdapter. A request is sent once during construction and
 * again whenever a RefreshData event with isRefresh set arrives on the main thread through
 * EventBus. The view registers with the default EventBus in initView and in onAttachedToWindow,
 * guarded by isRegistered, and unregisters on detach. Each successful response replaces
 * bannerDataList and rebuilds the adapter; an empty carousel or a failed request leaves the
 * current banner as it was.
 */
package com.teltavia.qijiang.view.home3

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.teltavia.basecomponet.customview.banner.XHLAdView
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.LifeCall
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.qijiang.R
import com.teltavia.qijiang.adapter.BannerAdapter
import com.teltavia.qijiang.bean.RefreshData
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.dataclass.UserClass
import com.teltavia.qijiang.http.Request
import com.teltavia.qijiang.net.Net
import com.teltavia.videocomponet.responseentity.ListNewsResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

class HomeBannerView : FrameLayout {
    private lateinit var bannerView: XHLAdView
    private var user: UserClass? = null
    /**
     * Sent as the lastId query parameter; it starts empty and nothing in this class changes it, so
     * every request carries the same value.
     */
    private var lastId: String = ""
    /**
     * Replaced, not appended to, on each successful response; initBanner reads it.
     */
    private var bannerDataList: List<NewsEntity> = ArrayList()

    /**
     * The one- and two-argument constructors chain into the three-argument one, so initView runs
     * once per instance; the four-argument constructor calls it directly.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.home_page_banner, this, true)
        // Registering here as well as on attach lets refresh events reach the view before it is
        // attached; the isRegistered check matters because EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        bannerView = findViewById(R.id.bannerView)
        user = Configs.getUserInfo()
        initDataNews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * Unregistering on detach stops events reaching a view that has left the window;
     * onAttachedToWindow registers it again if it is reattached.
     */
    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(refreshData: RefreshData) {
        if (refreshData.isRefresh) {
            //刷新新闻列表
            initDataNews()
        }
    }

    private fun initBanner() {
        // A new adapter is built from the current list on each call instead of updating the
        // existing one.
        bannerView.setAdapter(BannerAdapter(bannerDataList))
    }

    private fun initDataNews() {
        // Query parameters for the news request; lastSortNo and lastOnlineTime are always sent
        // empty.
        val map: MutableMap<String, String> = HashMap()
        map["isCarousel"] = "true"
        map["columnId"] = "1221"//首页栏目id
        map["lastId"] = lastId
        map["lastSortNo"] = ""
        map["lastOnlineTime"] = ""
        map["v"] = "4"
        RetrofitUtil.getInstance(Net.URL).create(Request::class.java).infoNews(map)
            .request(object : HttpCallBack<CustomResponse<ListNewsResponse>>() {

                public override fun onSuccess(response: Response<CustomResponse<ListNewsResponse>>?) {
                    val carousels = response?.body()?.data?.carousels
                    // The carousels value is serialized to JSON and parsed back as
                    // List<NewsEntity>, so it becomes the element type BannerAdapter takes; a null
                    // value gives an empty string and the method returns early.
                    val bannerDatas = if (carousels != null) GsonUtils.toJson(carousels) else ""
                    if (TextUtils.isEmpty(bannerDatas)) return
                    bannerDataList = GsonUtils.fromJson(
                        bannerDatas,
                        object : TypeToken<List<NewsEntity>>() {}.type
                    )
                    initBanner()
                }

                // Failures are ignored, so the banner keeps the list it last showed.
                public override fun onFailed(failedMsg: String) {

                }
            })
    }
}
