/*
 * Shows a TV-watching screen. onCreate inflates the layout, connects the top bar's share action to
 * this activity, reads the stored user and then calls initFragment. initFragment places a
 * DoubleStyleFragment for one fixed column and requests carousel news for the same column through
 * the shared Retrofit Request service. The returned carousels are round-tripped through Gson into
 * NewsEntity objects and given to a BannerAdapter on the banner view, which is hidden when nothing
 * comes back. A share tap in the top bar calls showBarShareDialog, which picks the share URL by
 * network environment.
 */
package com.teltavia.qijiang.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.teltavia.basecomponet.customview.banner.XHLAdView
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.qijiang.R
import com.teltavia.qijiang.adapter.BannerAdapter
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.control.ThemeSkin
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass
import com.teltavia.qijiang.dataclass.ShareDialogBean
import com.teltavia.qijiang.dataclass.UserClass
import com.teltavia.qijiang.fragement.DoubleStyleFragment
import com.teltavia.qijiang.http.Request
import com.teltavia.qijiang.interfacer.TopBarShareInf
import com.teltavia.qijiang.net.Net
import com.teltavia.qijiang.util.BaseTools
import com.teltavia.qijiang.view.TopBarView
import com.teltavia.videocomponet.responseentity.ListNewsResponse
import retrofit2.Response
import java.util.ArrayList
import java.util.HashMap

/**
 * 看电视
 */
class WatchTVActivity : BaseActivity(), TopBarShareInf {

    /**
     * Assigned in onCreate before initFragment starts the request whose callback shows or hides
     * it.
     */
    private lateinit var bannerView: XHLAdView

    /**
     * Starts empty and is replaced wholesale on each successful carousel response.
     */
    private var bannerDataList: List<NewsEntity> = ArrayList()

    private var user: UserClass? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watch_tv)
        val topBarView = findViewById<TopBarView>(R.id.topBarView)
        topBarView.addMainTopBarView(this, ThemeSkin.watch_tv)
        topBarView.setShareInf(this)

        bannerView = findViewById(R.id.bannerView)

        // Read before initFragment because initDataNews takes the session id and token from it; a
        // null user makes both sent as empty strings.
        user = Configs.getUserInfo()

        initFragment()
    }

    fun initFragment(){
        val columnsInfo = GetColumnRequestDataClass.ColumnsInfo()
        columnsInfo.id = "27022"
        columnsInfo.templetCode = "NEWS_NOMAR"
        columnsInfo.parentCode = "1220.1221"
        columnsInfo.code = "1220.1221.27022"

        // The fragment and the banner request use the same column id, so both describe one column.
        supportFragmentManager.beginTransaction().add(R.id.watchTVContainer,
                DoubleStyleFragment(columnsInfo)).commit()

        initDataNews(columnsInfo.id)
    }

    private fun initDataNews(columnsId: String) {
        val param = HashMap<String, String>()
        param.put("appId", Configs.appId)
        param.put("sessionId", user?.sessionId ?: "")
        param.put("token", user?.token ?: "")
        // Asks the endpoint for carousel items as well; the last* cursor fields below are sent
        // empty.
        param.put("isCarousel", "true")

        param.put("columnId", columnsId)
        param.put("lastId", "")
        param.put("lastSortNo", "")
        param.put("lastOnlineTime", "")
        param.put("v", "4")


        val retrofit = RetrofitUtil.getInstance(Net.URL).create(Request::class.java)

        retrofit.infoNews(param).request(object : HttpCallBack<CustomResponse<ListNewsResponse>>() {
            override fun onSuccess(resp: Response<CustomResponse<ListNewsResponse>>?) {
                // A missing response, body, data or carousel list, or an empty list, hides the
                // banner and returns, so the !! dereferences below cannot hit null.
                if (resp == null || resp.body() == null || resp.body()!!.data == null ||
                        resp.body()!!.data!!.carousels == null || resp.body()!!.data!!.carousels.isEmpty()) {
                    bannerView.visibility = View.GONE
                    return
                }

                bannerView.visibility = View.VISIBLE

                val bannerList = resp.body()!!.data!!.carousels

                // Serialising and reparsing converts the response's carousel items into
                // NewsEntity, the type BannerAdapter takes; fields are matched by their JSON
                // names.
                val bannerJson = GsonUtils.toJson(bannerList)
                // If serialisation yields an empty string the banner stays visible and keeps any
                // adapter it already had.
                if (TextUtils.isEmpty(bannerJson)) {
                    return
                }

                val type = object : TypeToken<List<NewsEntity>>() {

                }.type
                bannerDataList = GsonUtils.fromJson<List<NewsEntity>>(bannerJson, type)

                bannerView.setAdapter(BannerAdapter(bannerDataList))


            }

            override fun onFailed(msg: String?) {
            }
        })
    }


    /**
     * 分享
     */
    override fun showBarShareDialog() {
        val shareBean = ShareDialogBean()
        shareBean.shareTitle = "綦江新闻"
        shareBean.shareContext = "发布权威资讯 传递百姓心声"
        // Only shareUrl is touched here, so setting the image URL afterwards does not depend on
        // this call.
        initShareData(shareBean)

        shareBean.shareImgUrl = "https://imagecdn.newsportal.example/images2/17/img/icon/qjzh.png"
        BaseTools.getInstance().openShareDialog(this, null, null as String?, shareBean, null, 0, null, null, null)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        // Returning false leaves fling gestures unhandled by this screen.
        return false
    }

    /**
     * 获取分享信息
     */
    private fun initShareData(shareBean: ShareDialogBean?) {
        // Environments 1 and 2 each get their own address and 3 and 4 share one; any other value
        // leaves shareUrl as the new bean had it.
        when (Net.NET_ENVIRONMENT) {
            1 -> {
                shareBean!!.shareUrl = "http://h5cloud.newsportal.example/zwytest/qjforum/#/television"
            }
            2 -> {
                shareBean!!.shareUrl = "https://h5cloud.newsportal.example/zwyready/qjforum/#/television"
            }
            3, 4 -> shareBean!!.shareUrl = "https://h5cloud.newsportal.example/zwy/qjforum/#/television"
        }
    }

}
