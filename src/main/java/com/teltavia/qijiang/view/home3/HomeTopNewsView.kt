/*
 * Shows the pinned news list at the top of the home page. On construction, and again on each
 * RefreshData or ChangeTextSizeData event, it requests column 1221 and reads the topNews part of
 * the response. It hides the container when that part is null or empty. Otherwise it converts the
 * items to NewListInfo and binds them through a freshly built NewsListAdapter. EventBus
 * registration follows the window lifecycle: it is added on construction or attach and removed on
 * detach.
 */
package com.teltavia.qijiang.view.home3

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.qijiang.R
import com.teltavia.qijiang.adapter.NewsListAdapter
import com.teltavia.qijiang.bean.ChangeTextSizeData
import com.teltavia.qijiang.bean.RefreshData
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.dataclass.NewListItemDataClass
import com.teltavia.qijiang.dataclass.UserClass
import com.teltavia.qijiang.http.Request
import com.teltavia.qijiang.net.Net
import com.teltavia.qijiang.view.MyListView
import com.teltavia.videocomponet.responseentity.ListNewsResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

/**
 * @projectName QiJiang
 * @description: ${home3 首页 -> 置顶新闻}
 */
class HomeTopNewsView : LinearLayout {
    private var user: UserClass? = null
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    private lateinit var xlvTopNews: MyListView
    private lateinit var topNewsConstraintLayout:ConstraintLayout
    init {
        LayoutInflater.from(context).inflate(R.layout.home_page_top_news, this, true)
        // EventBus rejects duplicate registration, and onAttachedToWindow registers as well, so
        // each call checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        xlvTopNews =findViewById(R.id.xlvTopNews)
        topNewsConstraintLayout = findViewById(R.id.topNewsConstraintLayout)
        user = Configs.getUserInfo()
        initDataNews()
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    /**
     * After unregistering, refresh and text-size events are no longer delivered while the view is
     * off screen.
     */
    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(refreshData: RefreshData) {
        if (refreshData.isRefresh) {
            initDataNews()
        }
    }
    /**
     * A text-size change is handled by fetching again and building a new adapter, not by notifying
     * the existing one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeText(changeTextSizeData: ChangeTextSizeData) {
        if (changeTextSizeData.isChange)
            initDataNews()
    }
    /**
     * Both fields are replaced on each successful load, never updated in place.
     */
    private var mNewsListAdapter: NewsListAdapter? = null
    private var topListData: MutableList<NewListItemDataClass.NewListInfo> = mutableListOf()
    /**
     * Unlike the ticker and topic views, this request sends an empty "v" and a fixed column id
     * rather than a parameter.
     */
    private fun initDataNews() {
        var map: MutableMap<String, String> = HashMap()
        map["isCarousel"] = false.toString()

        map["columnId"] = 1221.toString()

        map["lastId"] = ""

        map["lastSortNo"] = ""

        map["lastOnlineTime"] = ""

        map["v"] = ""
        RetrofitUtil.getInstance(Net.URL)
            .create(Request::class.java)
            .infoNews(map)
            .request(object :HttpCallBack<CustomResponse<ListNewsResponse>>(){
                override fun onSuccess(t: Response<CustomResponse<ListNewsResponse>>?) {
                    try {

                        // Both cases hide the container: the size check catches an empty list, and
                        // the null check catches a missing one, because a null size compares
                        // unequal to 0. For example, topNews of size 3 makes it VISIBLE.
                        if (t?.body()?.data?.topNews?.size == 0 || null==t?.body()?.data?.topNews) {
                            topNewsConstraintLayout.visibility = View.GONE
                        } else {
                            topNewsConstraintLayout.visibility = View.VISIBLE
                        }
                        var topList = t?.body()?.data?.topNews

                        // When topNews is null, the block is skipped, so the list keeps its
                        // previous adapter while the container is already GONE.
                        topList?.let {
                            var listStr = GsonUtils.toJson(topList)
                            // This return leaves onSuccess itself, not just the let block, so the
                            // adapter is not rebuilt.
                            if(TextUtils.isEmpty(listStr)) return

                            // The JSON round trip converts the response items into NewListInfo by
                            // matching field names.
                            topListData = GsonUtils.fromJson(listStr, object : TypeToken<List<NewListItemDataClass.NewListInfo>>() {}.type)
                            mNewsListAdapter = NewsListAdapter(context, topListData as ArrayList<NewListItemDataClass.NewListInfo>,"", "","")
                            xlvTopNews.adapter = mNewsListAdapter

                        }
                    }catch (e:Exception){
                        // Any exception in parsing or binding is only logged, and the visibility
                        // set above stays in effect.
                        LogUtils.e(e.message)
                    }

                }

                // Failures are ignored, so the previous list and visibility remain.
                override fun onFailed(failedMsg: String?) {

                }

            })
    }
}
