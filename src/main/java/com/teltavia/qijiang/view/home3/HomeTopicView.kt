/*
 * Shows the topic carousel section. Unlike the other home views it does not load on its own. The
 * owner must call setDataTopic with a column id, which sets the left icon, requests that column's
 * news and wires the "more" link. A successful response builds a TopicBannerAdapter for the
 * XHLAdView carousel. The view does not subscribe to EventBus, so it reloads only when
 * setDataTopic is called again.
 */
package com.teltavia.qijiang.view.home3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltavia.basecomponet.customview.banner.XHLAdView
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.qijiang.R
import com.teltavia.qijiang.activity.firstpage.F1_firstf
import com.teltavia.qijiang.adapter.TopicBannerAdapter
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.dataclass.UserClass
import com.teltavia.qijiang.http.Request
import com.teltavia.qijiang.net.Net
import com.teltavia.qijiang.util.GlideUtils
import com.teltavia.videocomponet.responseentity.ListNewsResponse
import retrofit2.Response

/**
 * @projectName QiJiang
 * @description: ${home3 首页 -> 专题}
 */
class HomeTopicView : LinearLayout {
    private var user: UserClass? = null
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    private lateinit var ivLeftIcon:ImageView
    private lateinit var tvRightMore: TextView
    private lateinit var XHLAdView:XHLAdView
    init {
        LayoutInflater.from(context).inflate(R.layout.item_home_topic, this, true)
        ivLeftIcon = findViewById(R.id.ivLeftIcon)
        tvRightMore =findViewById(R.id.tvRightMore)
        XHLAdView = findViewById(R.id.XHLAdView)
        // The carousel is set up without a page indicator.
        XHLAdView.setShowIndicator(false)
        user = Configs.getUserInfo()
    }

    /**
     * Each call starts a new request and replaces the "more" click listener. The listener captures
     * this columnId, so it always jumps to the column most recently passed in.
     */
    fun setDataTopic(columnId: String){
        GlideUtils.loadImageView(context,"", R.drawable.icon_home_topic,ivLeftIcon)
        initDataTopic(columnId)
        tvRightMore.setOnClickListener {
            // The jump goes through the shared F1_firstf.instance rather than through this view's
            // context.
            F1_firstf.instance.jumpToColumn(columnId)
        }
    }
    private fun initDataTopic(columnId: String){
        var map: MutableMap<String, String> = HashMap()
        map["isCarousel"] = false.toString()

        map["columnId"] = columnId

        map["lastId"] = ""

        map["lastSortNo"] = ""

        map["lastOnlineTime"] = ""

        map["v"] = 4.toString()
        RetrofitUtil.getInstance(Net.URL)
            .create(Request::class.java)
            .infoNews(map)
            .request(object :HttpCallBack<CustomResponse<ListNewsResponse>>(){
                override fun onSuccess(t: Response<CustomResponse<ListNewsResponse>>?) {
                    // When news is null, the carousel keeps its current adapter. This callback has
                    // no try/catch and no visibility toggle.
                    var mNewsList = t?.body()?.data?.news
                    mNewsList?.let {
                        var adapterTopic = TopicBannerAdapter(mNewsList)
                        XHLAdView.setAdapter(adapterTopic)
                    }
                }

                // Failures are ignored, and the carousel keeps what it showed before.
                override fun onFailed(failedMsg: String?) {

                }

            })
    }
}
