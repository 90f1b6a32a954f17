/*
 * A home-page section that shows one of three horizontal lists, picked by the mode passed to
 * setAdapter: news items of a column, recommended government-affairs accounts, or hot posts. The
 * constructor inflates the layout and fixes a horizontal LinearLayoutManager, and setAdapter then
 * styles the header, wires the "more" button and starts a Retrofit request. The success callback
 * of that request builds the matching inner adapter and hides the whole section when the server
 * returns an empty list. In mode 2 the view registers with EventBus and observes the host
 * activity's lifecycle, so subscription events raised elsewhere update the followStatus shown; it
 * unregisters on ON_DESTROY. Each inner adapter exposes the enclosing view as homeView, and
 * initAttention sends follow and unfollow requests for a hot-post icon.
 */
package com.teltavia.qijiang.view.home3

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.qijiang.R
import com.teltavia.qijiang.activity.CloudQiJiangColumnListActivity
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.dataclass.NewListItemDataClass
import com.teltavia.qijiang.dataclass.UserClass
import com.teltavia.qijiang.http.Request
import com.teltavia.qijiang.net.Net
import com.teltavia.qijiang.util.CloudQJSubscriptionManager
import com.teltavia.qijiang.util.GlideUtils
import com.teltavia.qijiang.util.SPreferencesmyy
import com.teltavia.qijiang.view.home3.databean.AttentionBean
import com.teltavia.qijiang.view.home3.databean.GovernmentAffairsVBean
import com.teltavia.qijiang.view.home3.databean.HotPostBean
import com.teltavia.qijiang.view.home3.databean.MutableListResponse
import com.teltavia.videocomponet.responseentity.ListNewsResponse

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Response

/**
 * The view only has the two-argument constructor, so it is built from XML with a non-null
 * AttributeSet. setAdapter must be called before anything is shown, because the RecyclerView gets
 * its adapter only from the request callbacks.
 */
class HomeThingsAroundView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context,attrs) {
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // which is why the findViewById calls right after it find them.
        LayoutInflater.from(context).inflate(R.layout.layout_home_things_around, this, true)
        // The user read here is refreshed again in initDataGovernmentAffairs before that request.
        user = Configs.getUserInfo()
        ivLeftIcon = findViewById(R.id.ivLeftIcon)
        tvRightMore = findViewById(R.id.tvRightMore)
        itemRecyclerView = findViewById(R.id.itemRecyclerView)
        relativeLayout = findViewById(R.id.relativeLayout)
        viewLine = findViewById(R.id.viewLine)
        // All three modes share this one horizontal manager, so every list scrolls sideways.
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        itemRecyclerView.layoutManager = linearLayoutManager
    }


    private lateinit var ivLeftIcon: ImageView
    private lateinit var tvRightMore: TextView
    private lateinit var itemRecyclerView: RecyclerView
    private lateinit var relativeLayout: RelativeLayout
    private lateinit var viewLine: View
    /**
     * Assigned only when the parsed news list is non-empty, so it stays uninitialized for an empty
     * or null response.
     */
    private lateinit var thingsAroundAdapter: ThingsAroundAdapter
    /**
     * Public and lateinit, so the EventBus handler checks isInitialized before touching it: an
     * event can arrive before the government-affairs request returns.
     */
    lateinit var governmentAffairsAdapter: GovernmentAffairsAdapter
    private lateinit var hotPostAdapter: HotPostAdapter
    /**
     * Holds the full parsed list, while the adapter receives only its first five entries.
     */
    private var listDataInfo = listOf<NewListItemDataClass.NewListInfo>()
    var user: UserClass? = null
    /**
     * Records the mode from setAdapter. In this file it is written but never read.
     */
    private var isWhatColumn = 0

    /**
     * isWhat is 1 (things around), 2 (government affairs) or 3 (hot posts). Any other value only
     * stores isWhatColumn and changes nothing else. columnId is used only by mode 1.
     */
    fun setAdapter(columnId: String, isWhat: Int) {
        isWhatColumn = isWhat
        when (isWhat) {
            1 -> {
                GlideUtils.loadImageView(
                    context,
                    "",
                    R.drawable.icon_home_around_things,
                    ivLeftIcon
                )
                relativeLayout.setBackgroundColor(resources.getColor(R.color.white))
                viewLine.visibility = View.VISIBLE
                viewLine.setBackgroundColor(resources.getColor(R.color.color_f9f9f9))
                initDataThingsAround(columnId)
                tvRightMore.setOnClickListener(ThingsAroundMoreClickListener)
            }
            2 -> {
                GlideUtils.loadImageView(
                    context,
                    "",
                    R.drawable.icon_home_government_affairs,
                    ivLeftIcon
                )
                relativeLayout.setBackgroundColor(resources.getColor(R.color.white))
                viewLine.visibility = View.VISIBLE
                viewLine.setBackgroundColor(resources.getColor(R.color.color_f9f9f9))
                // EventBus throws when an object that is already registered is registered again,
                // so this guard lets setAdapter(…, 2) run more than once.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                // The lifecycle observer is what unregisters from EventBus on ON_DESTROY, so it is
                // attached together with the registration. This only happens when the context is a
                // FragmentActivity.
                if (context is FragmentActivity) {
                    (context as FragmentActivity).lifecycle.addObserver(mCloudQJSubscriptionLifecycleCallback)
                }
                initDataGovernmentAffairs()
                tvRightMore.setOnClickListener {
                    CloudQiJiangColumnListActivity.start(context, "3421", "政务号")
                }
            }
            3 -> {
                GlideUtils.loadImageView(
                    context,
                    "",
                    R.drawable.icon_home_hot_post,
                    ivLeftIcon
                )
                relativeLayout.setBackgroundColor(resources.getColor(R.color.color_f9f9f9))
                viewLine.visibility = View.GONE
                initDataHotPost()
                tvRightMore.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The preference is stored before setChioceItem(5) switches the bottom
                        // menu, so the value is already saved when the switch happens.
                        SPreferencesmyy.setData(
                            context,
                            Configs.MEDIALSCROLL, "27012"
                        )
                        MainActicityBottomMenu.instance.setChioceItem(5)
                    }
                })
            }
        }
    }

    /**
     * Each call fetches the list anew with the paging fields sent empty. Nothing in this view asks
     * for a further page.
     */
    private fun initDataThingsAround(columnId: String) {
        val map = hashMapOf<String, String>()
        map["isCarousel"] = "false"
        map["columnId"] = columnId
        map["lastId"] = ""
        map["lastSortNo"] = ""
        map["lastOnlineTime"] = ""
        map["v"] = "4"
        RetrofitUtil.getInstance(Net.URL).create(Request::class.java).infoNews(map)
            .request(object : HttpCallBack<CustomResponse<ListNewsResponse>>() {
                override fun onSuccess(response: Response<CustomResponse<ListNewsResponse>>?) {
                    val newsList = response?.body()?.data?.news
                    // Only a non-null empty list hides the section. A null list, for example from
                    // a missing body, leaves it visible, and onFailed leaves the visibility
                    // unchanged.
                    if (newsList != null && newsList.size == 0) {
                        relativeLayout.visibility = View.GONE
                    } else {
                        relativeLayout.visibility = View.VISIBLE
                    }
                    if (newsList != null) {
                        // The Gson round trip turns the response's news elements into NewListInfo
                        // by matching JSON field names. ThingsAroundListTypeToken supplies the
                        // generic list type. Example: 8 items parsed gives an adapter with items
                        // 0–4; 3 items gives all 3.
                        val newsTemp = GsonUtils.toJson(newsList)
                        listDataInfo = GsonUtils.fromJson<List<NewListItemDataClass.NewListInfo>>(
                            newsTemp,
                            ThingsAroundListTypeToken().type
                        )
                        // With an empty parsed list, no adapter is set and any earlier adapter
                        // stays on the RecyclerView.
                        if (listDataInfo.isNotEmpty()) {
                            thingsAroundAdapter = ThingsAroundAdapter(
                                R.layout.item_home_things_around,
                                listDataInfo.take(5)
                            )
                            itemRecyclerView.adapter = thingsAroundAdapter
                        }
                    }
                }

                override fun onFailed(failedMsg: String?) {

                }
            })
    }

    /**
     * Binds one news card per item: the first image from the comma-separated images field and the
     * title. A click is handed to ThingsAroundClickListener together with the adapter and the
     * item.
     */
    inner class ThingsAroundAdapter(layoutResId: Int, data: List<NewListItemDataClass.NewListInfo>) :
        BaseQuickAdapter<NewListItemDataClass.NewListInfo, BaseViewHolder>(layoutResId, data) {
        val homeView: HomeThingsAroundView get() = this@HomeThingsAroundView
        override fun convert(helper: BaseViewHolder, item: NewListItemDataClass.NewListInfo?) {
            try {
                // Splitting "a.jpg,b.jpg" yields "a.jpg" as the cover. An empty string splits to
                // [""], so get(0) still succeeds. A null images field gives a null url through the
                // safe calls.
                val split =
                    item?.images?.split(",")
                GlideUtils.loadImageView(
                    context,
                    split?.get(0),
                    R.drawable.icon_default2x1,
                    helper.getView(R.id.ivImage)
                )
            } catch (e: Exception) {
                // A failure while loading the image is only logged, so the title and the click
                // listener below are still bound.
                LogUtils.e(e.toString())
            }

            helper.setText(R.id.tvText, item?.title)
            helper.itemView.setOnClickListener(ThingsAroundClickListener(this, item))

        }

    }

    // Unregisters from EventBus when the hosting activity is destroyed
    private val mCloudQJSubscriptionLifecycleCallback: LifecycleObserver =
        object : LifecycleObserver {
            // The observer removes itself after unregistering, so the activity's lifecycle no
            // longer holds this view once it is destroyed.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                EventBus.getDefault().unregister(this@HomeThingsAroundView)
                removeCloudQJSubscriptionLifecycleCallback()
            }
        }

    private fun removeCloudQJSubscriptionLifecycleCallback() {
        // Mirrors the FragmentActivity check used when the observer was added.
        if (context is FragmentActivity) {
            (context as FragmentActivity).lifecycle.removeObserver(mCloudQJSubscriptionLifecycleCallback)
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the adapter can be updated directly.
     * Example: a Subscribe event for column id 7 sets followStatus to 1 on every item with id 7,
     * and the convert function then shows the subscribed icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriptionEventReceived(event: CloudQJSubscriptionManager.CloudQJSubscriptionEvent) {
        if (this::governmentAffairsAdapter.isInitialized) {
            // The copy holds the same item objects, so the followStatus changes also reach the old
            // list. setNewData then replaces the data and refreshes the rows.
            val dataList = mutableListOf<GovernmentAffairsVBean>()
            dataList.addAll(governmentAffairsAdapter.data)
            for (i in 0 until dataList.size) {
                if (dataList[i].id == event.columnInfo.id) {
                    dataList[i].followStatus = when (event.type) {
                        CloudQJSubscriptionManager.SubscriptionType.Subscribe -> 1
                        CloudQJSubscriptionManager.SubscriptionType.Unsubscribe -> 0
                    }
                }
            }
            governmentAffairsAdapter.setNewData(dataList)
        }
    }

    private fun initDataGovernmentAffairs() {
        // The user is re-read from Configs on every load, so a login after construction is picked
        // up here.
        user = Configs.getUserInfo()
        val map = hashMapOf<String, String>()
        map["parentId"] = ""
        map["isFollow"] = ""
        map["recommendType"] = "1"
        RetrofitUtil.getInstance(Net.URL).create(Request::class.java)
            .governmentAffairs(map)
            .request(object : HttpCallBack<CustomResponse<MutableListResponse<GovernmentAffairsVBean>>>() {
                override fun onSuccess(response: Response<CustomResponse<MutableListResponse<GovernmentAffairsVBean>>>?) {
                    val dataList =
                        response?.body()?.data?.dataList
                    // Same visibility rule as mode 1. Unlike mode 1, an adapter is created even
                    // for a null list, which BaseQuickAdapter treats as an empty list.
                    if (dataList != null && dataList.size == 0) {
                        relativeLayout.visibility = View.GONE
                    } else {
                        relativeLayout.visibility = View.VISIBLE
                    }
                    // Assigning the lateinit here is what lets onSubscriptionEventReceived start
                    // applying events.
                    governmentAffairsAdapter = GovernmentAffairsAdapter(
                        R.layout.item_home_government_affairs,
                        dataList
                    )
                    itemRecyclerView.adapter = governmentAffairsAdapter

                }

                override fun onFailed(failedMsg: String?) {

                }
            })
    }

    inner class GovernmentAffairsAdapter(
        layoutResId: Int,
        data: List<GovernmentAffairsVBean>?
    ) :
        BaseQuickAdapter<GovernmentAffairsVBean, BaseViewHolder>(layoutResId, data) {
        val homeView: HomeThingsAroundView get() = this@HomeThingsAroundView
        /**
         * Only followStatus 1 shows the subscribed icon. Any other value, 0 included, shows the
         * subscribe icon.
         */
        override fun convert(helper: BaseViewHolder, item: GovernmentAffairsVBean) {
            val ivAffairsImg = helper.getView<ImageView>(R.id.ivAffairsImg)
            val ivSubscriptionStatus = helper.getView<ImageView>(R.id.ivSubscriptionStatus)
            GlideUtils.loadImageView(
                context,
                item.imageUrl + "3.png",
                R.drawable.icon_head,
                ivAffairsImg
            )
            helper.setText(R.id.tvAffairsName, item.name)
            if (item.followStatus == 1) {
                GlideUtils.loadImageView(
                    context,
                    "",
                    R.drawable.icon_home_subscribed,
                    ivSubscriptionStatus
                )
            } else {
                GlideUtils.loadImageView(
                    context,
                    "",
                    R.drawable.icon_home_subscription,
                    ivSubscriptionStatus
                )

            }
            // The avatar and the subscription icon are separate click targets, each with its own
            // listener that receives the adapter and the item.
            ivAffairsImg.setOnClickListener(
                GovernmentAffairsItemClickListener(
                    this,
                    item
                )
            )
            ivSubscriptionStatus.setOnClickListener(
                GovernmentAffairsSubscribeClickListener(
                    this,
                    item
                )
            )
        }

    }


    /**
     * No parameters are sent. Visibility and adapter handling follow the same rules as in
     * initDataGovernmentAffairs.
     */
    private fun initDataHotPost() {
        val map = hashMapOf<String, String>()
        RetrofitUtil.getInstance(Net.URL).create(Request::class.java).hotPost(map)
            .request(object :
                HttpCallBack<CustomResponse<MutableListResponse<HotPostBean>>>() {
                override fun onSuccess(response: Response<CustomResponse<MutableListResponse<HotPostBean>>>?) {
                    val dataList =
                        response?.body()?.data?.dataList
                    if (dataList != null && dataList.size == 0) {
                        relativeLayout.visibility = View.GONE
                    } else {
                        relativeLayout.visibility = View.VISIBLE
                    }
                    hotPostAdapter = HotPostAdapter(R.layout.item_home_hot_post, dataList)
                    itemRecyclerView.adapter = hotPostAdapter
                }

                override fun onFailed(failedMsg: String?) {

                }
            })
    }

    inner class HotPostAdapter(layoutResId: Int, data: List<HotPostBean>?) :
        BaseQuickAdapter<HotPostBean, BaseViewHolder>(layoutResId, data) {
        val homeView: HomeThingsAroundView get() = this@HomeThingsAroundView

        /**
         * Every field is read through item?, so a null item binds null texts and a null avatar
         * url.
         */
        override fun convert(helper: BaseViewHolder, item: HotPostBean?) {
            val ivHeaderImg = helper.getView<ImageView>(R.id.ivHeaderImg)
            val ivHotPostAttention = helper.getView<ImageView>(R.id.ivHotPostAttention)
            GlideUtils.loadImageView(
                context,
                item?.userAvatar,
                R.drawable.icon_home_user_hot,
                ivHeaderImg
            )
            helper.setText(R.id.tvHotPostUserName, item?.userNickname)
            helper.setText(R.id.tvHotPostTime, item?.createTime)
            helper.setText(R.id.tvHotPostTitle, item?.title)
            helper.setText(R.id.tvHotPostContent, item?.content)
            // The follow status is a string. "1" shows the followed icon and "0" shows the follow
            // icon. Any other value, including null, loads nothing, so the icon keeps whatever it
            // showed before.
            if (item?.userFollowStatus == "1") {
                GlideUtils.loadImageView(
                    context,
                    "",
                    R.drawable.icon_home_hot_post_followed,
                    ivHotPostAttention
                )

            } else if (item?.userFollowStatus == "0") {
                GlideUtils.loadImageView(
                    context,
                    "",
                    R.drawable.icon_home_hot_post_attention,
                    ivHotPostAttention
                )
            }
            // The icon view itself is passed on, which matches the ImageView parameter that
            // initAttention updates.
            ivHotPostAttention.setOnClickListener(
                HotPostAttentionClickListener(
                    this,
                    item,
                    ivHotPostAttention
                )
            )
            helper.itemView.setOnClickListener(
                HotPostDetailClickListener(
                    this, item
                )
            )
        }

    }

    /**
     * type and subscription_id are passed to the server unchanged; the result is handled by
     * SubscriptionCallback.
     */
    private fun initSubscription(subscription_id: String, type: String) {
        val map = hashMapOf<String, String>()
        map["type"] = type
        map["columnsId"] = subscription_id
        RetrofitUtil.getInstance(Net.URL).create(Request::class.java).subscription(map)
            .request(SubscriptionCallback())
    }

    /**
     * On success the icon is set from the requested type, not from the response body. A type other
     * than "1" or "2" changes nothing. Retrofit's Response.message() is the HTTP reason phrase, so
     * the fixed text is shown whenever that phrase is null or empty.
     */
    fun initAttention(userId: String, type: String, ivHotPostAttention: ImageView) {
        val map = hashMapOf<String, String>()
        map["type"] = type //1-关注 2-取关
        map["userId"] = userId
        RetrofitUtil.getInstance(Net.URL).create(Request::class.java).attention(map)
            .request(object : HttpCallBack<CustomResponse<AttentionBean>>() {
                override fun onSuccess(response: Response<CustomResponse<AttentionBean>>?) {
                    if (type == "1") {
                        GlideUtils.loadImageView(
                            context,
                            "",
                            R.drawable.icon_home_hot_post_followed,
                            ivHotPostAttention
                        )
                        if (response?.message().isNullOrEmpty()) {
                            ToastUtils.showShort("关注成功")
                        } else {
                            ToastUtils.showShort(response?.message())
                        }
                    } else if (type == "2") {
                        GlideUtils.loadImageView(
                            context,
                            "",
                            R.drawable.icon_home_hot_post_attention,
                            ivHotPostAttention
                        )
                        if (response?.message().isNullOrEmpty()) {
                            ToastUtils.showShort("取消关注")
                        } else {
                            ToastUtils.showShort(response?.message())
                        }
                    }
                }

                // A failure only shows failedMsg as a toast. The icon keeps its current image.
                override fun onFailed(failedMsg: String?) {
                    ToastUtils.showShort(failedMsg)
                }

            })
    }

}
