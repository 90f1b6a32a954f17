/*
 * Shows a scrolling news-ticker row. On construction it inflates its layout and requests the news
 * list for column id "27020", then fills an AutoVerticalViewView with the results. The parent row
 * is hidden when the list comes back empty. A RefreshData event from EventBus re-runs the same
 * request. The view registers with EventBus on construction and on attach and unregisters on
 * detach, so refreshes only reach it while it is on screen. Tapping a ticker item converts its
 * NewsEntity into a NewListInfo and opens the related-video screen.
 */
package com.teltavia.qijiang.view.home3

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.basecomponet.utils.parseObjToObj
import com.teltavia.qijiang.R
import com.teltavia.qijiang.bean.RefreshData
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.dataclass.NewListItemDataClass
import com.teltavia.qijiang.dataclass.UserClass
import com.teltavia.qijiang.http.Request
import com.teltavia.qijiang.net.Net
import com.teltavia.qijiang.util.StartActivityUtil
import com.teltavia.qijiang.view.AutoVerticalViewView
import com.teltavia.videocomponet.responseentity.ListNewsResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

/**
 * @projectName QiJiang
 * @description: ${home3 首页 -> 新闻警讯}
 */
class HomeTopAlertsView : LinearLayout {
    private var user: UserClass? = null
    private lateinit var autoVerticalViewView:AutoVerticalViewView
    private lateinit var llParentView: LinearLayout
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    /**
     * Inflation has to come before the findViewById calls, because the children only exist once
     * the layout is attached to this view. The first request starts here, so data loads without
     * waiting for a refresh event.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.item_home_page_top_alerts, this, true)
        // EventBus throws if the same subscriber registers twice, and onAttachedToWindow registers
        // again, so both places check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        llParentView = findViewById(R.id.llParentView)
        autoVerticalViewView = findViewById(R.id.autoVerticalViewView)
        user = Configs.getUserInfo()
        initData("27020")
    }

    /**
     * This re-registers after a detach/attach cycle, since onDetachedFromWindow removed the
     * subscription. On the first attach the check skips it, because init already registered.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering releases the EventBus reference to this view and stops refresh requests for a
     * view that is no longer shown.
     */
    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
    }
    /**
     * MAIN delivery lets initData touch views from inside the callback path. Events with isRefresh
     * false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(refreshData: RefreshData) {
        if (refreshData.isRefresh) {
            initData("27020")
        }
    }
    /**
     * lastId, lastSortNo and lastOnlineTime are always sent empty, so every call, including
     * refreshes, sends an identical request apart from columnId.
     */
    private fun initData(columnId:String) {
        var map: MutableMap<String, String> = HashMap()
        map["isCarousel"] = false.toString()

        map["columnId"] = columnId

        map["lastId"] = ""

        map["lastSortNo"] = ""

        map["lastOnlineTime"] = ""

        map["v"] =4.toString()
        RetrofitUtil.getInstance(Net.URL)
            .create(Request::class.java)
            .infoNews(map)
            .request(object :HttpCallBack<CustomResponse<ListNewsResponse>>(){
                // Every step runs inside one try, so any exception stops the update and is only
                // logged, leaving whatever the ticker last showed.
                override fun onSuccess(t: Response<CustomResponse<ListNewsResponse>>?) {
                    try {
                        var list = t?.body()?.data?.news
                        // a missing list throws here and is only logged
                        if (list?.size!! > 0) {
                            llParentView.visibility = View.VISIBLE
                        } else {
                            llParentView.visibility = View.GONE
                        }
                        // The list is serialized to JSON and parsed back as NewsEntity, which
                        // converts the response element type by matching field names. An empty
                        // serialized string ends onSuccess before setViews.
                        var listStr = GsonUtils.toJson(list)
                        if(TextUtils.isEmpty(listStr)) return
                        var newsList: ArrayList< NewsEntity> = GsonUtils.fromJson(listStr, object : TypeToken<List< NewsEntity>>() {}.type)
                        autoVerticalViewView.setViews(newsList)
                        // A new listener is set on each successful load and replaces the previous
                        // one.
                        autoVerticalViewView.setOnItemClickListener(object :AutoVerticalViewView.OnItemClickListener {
                            override fun onItemClick(newsEntity: NewsEntity?) {
                                try {
                                    // A null item makes the !! throw, and the catch only logs it,
                                    // so nothing opens.
                                    StartActivityUtil.startVideoRelatedActivity(context,newsEntity!!.parseObjToObj(NewListItemDataClass.NewListInfo::class.java),"")
                                }catch (e:Exception){
                                    LogUtils.e("${e}")
                                }
                            }
                        })

                    }catch (e:Exception){
                        LogUtils.e(e.message)
                    }
                }

                // Failures are ignored, so visibility and ticker contents stay as they were.
                override fun onFailed(failedMsg: String?) {

                }

            })

    }
}
