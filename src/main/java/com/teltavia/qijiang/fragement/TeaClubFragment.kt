/*
 * Shows a list of TeaClubBean posts loaded from one of three server endpoints, picked by the
 * whereJoin string the fragment is built with. It can also show a search bar with a topic grid as
 * a list header and, in the "attention" mode, a grid of recommended users. The constructor maps
 * whereJoin to mInterfaceParameter and stores every value in the arguments, which onCreateView
 * reads back when the fields are empty. initView then wires views, adapters and pull-to-refresh
 * before the first fetch. All list requests share mDiscloseInfo, lastId, lastTime and isLoadMore:
 * a refresh resets the cursor and replaces the list, and a load-more takes the cursor from the
 * last loaded item and appends.
 */
package com.teltavia.qijiang.fragement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.teltavia.basecomponet.http.CustomListResponse
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.qijiang.R
import com.teltavia.qijiang.activity.BaseFragement
import com.teltavia.qijiang.activity.firstpage.LoginActivity
import com.teltavia.qijiang.adapter.TeaClubAdapter
import com.teltavia.qijiang.bean.MoreTopicDataClass
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.disclose.bean.TeaClubBean
import com.teltavia.qijiang.http.HttpHelper
import com.teltavia.qijiang.http.RequestCallBack
import com.teltavia.qijiang.net.Net
import com.teltavia.qijiang.util.CustomDataListResponse
import com.teltavia.qijiang.util.GlideUtils
import com.teltavia.qijiang.view.itemdecoration.GridItemDecoration2
import com.teltavia.qijiang.view.recuclerview1.HeaderRecyclerView

/**
 * whereJoin selects the feed and the endpoint. isNeedHead shows the search bar and the topic
 * header. userId is sent to getMoments, and isUserSelf picks listType "u" or "a" there and is also
 * passed to TeaClubAdapter.
 */
class TeaClubFragment(whereJoin: String, isNeedHead: Boolean, userId: String, isUserSelf: Boolean) : BaseFragement() {

    internal lateinit var teaClubAdapter: TeaClubAdapter
    internal lateinit var attentionAdapter: AttentionAdapter
    internal var topicLisAdapter: TopicLisAdapter? = null
    /**
     * The one list all three feeds write into. It is handed to TeaClubAdapter at creation and
     * passed again to setRefresh after every change, so clearing it and refilling it is how a
     * refresh replaces the shown posts.
     */
    internal var mDiscloseInfo: MutableList<TeaClubBean> = mutableListOf()
    private lateinit var smartRefreshLayout: SmartRefreshLayout
    internal lateinit var bodyRecyclerView: HeaderRecyclerView
    private lateinit var recommendAttentionInfoRecyclerView: RecyclerView
    /**
     * Paging cursor. "" asks for the first page. Load-more sets it to the id of the last loaded
     * item, and refresh and resume set it back to "".
     */
    internal var lastId: String = ""
    /**
     * createTime of the last loaded item, set by load-more and sent only by initUserAttention.
     */
    internal var lastTime: String = ""
    private lateinit var layoutHeadSearch: View
    private var mWhereJoin: String = ""
    private lateinit var mHeadView: View
    /**
     * Read by every list response: false clears mDiscloseInfo before adding, true appends to it.
     */
    private var isLoadMore: Boolean = false
    /**
     * Backs the topic header grid and holds at most four entries: up to three topics plus the
     * -9999 entry.
     */
    internal var mTopicListInfo: MutableList<MoreTopicDataClass> = mutableListOf()
    /**
     * Derived from whereJoin in init. It stays "" for any other whereJoin. It is sent as
     * categoryCode or type, and the value "attention" switches on the follow logic.
     */
    internal var mInterfaceParameter: String = ""
    private var mUserId: String = ""
    private var mToken = ""
    internal lateinit var etSearch: EditText
    internal lateinit var ivDelete: ImageView
    /**
     * Size of pageResults from the last getMyFollows response. In attention mode a value of 0
     * makes load-more stop at once.
     */
    private var mUserAttentionNum: Int = 0
    internal lateinit var layoutAttention: View
    /**
     * Replaced by a new list object on each recommend response rather than filled in place, so
     * each response goes to the adapter through setNewData.
     */
    private var attentionList: MutableList<RecommendData> = mutableListOf()
    private var mIsNeedHead: Boolean = false
    private var mIsUserSelf: Boolean = false
    /**
     * Set in initView so that the onResume right after creation does not repeat the fetches
     * initView has just started.
     */
    private var isFirstResume: Boolean = false

    /**
     * The system re-creates the fragment (after a rotation or a process restore) through this
     * constructor; onCreateView then takes the values back from the arguments.
     */
    constructor() : this("", false, "", false)

    /**
     * Example: "DISCOVER_ZRT_PLF" gives mInterfaceParameter "0", and "DISCOVER_GZ_PLF" gives
     * "attention". The no-arg constructor passes "", which matches no branch, so the parameter
     * stays "" until onCreateView reads the arguments.
     */
    init {
        mWhereJoin = whereJoin
        mIsNeedHead = isNeedHead
        mUserId = userId
        mIsUserSelf = isUserSelf
        when (whereJoin) {
            "DISCOVER_GZ_PLF" -> mInterfaceParameter = "attention"
            "DISCOVER_ZRT_PLF" -> mInterfaceParameter = "0"
            "DISCOVER_YRT_PLF" -> mInterfaceParameter = "1"
            "DISCOVER_CG_PLF" -> mInterfaceParameter = "FIND_CG_PLF"
            "DISCOVER_YNF_PLF" -> mInterfaceParameter = "FIND_YNF_PLF"
        }
        // Kept in the arguments as well, so a fragment the system restores loads the same list.
        arguments = Bundle().apply {
            putString("whereJoin", whereJoin)
            putString("interfaceParameter", mInterfaceParameter)
            putBoolean("isNeedHead", isNeedHead)
            putString("userId", userId)
            putBoolean("isUserSelf", isUserSelf)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An empty mWhereJoin means the fragment came from the no-arg constructor, so the real
        // values have to come from the arguments bundle; the "" defaults keep the String fields
        // non-null.
        if (mWhereJoin.isEmpty()) {
            arguments?.let {
                mWhereJoin = it.getString("whereJoin", "")
                mInterfaceParameter = it.getString("interfaceParameter", "")
                mIsNeedHead = it.getBoolean("isNeedHead")
                mUserId = it.getString("userId", "")
                mIsUserSelf = it.getBoolean("isUserSelf")
            }
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_tea_club, container, false)
        initView(view, container)
        return view
    }

    private fun initView(view: View, container: ViewGroup?) {
        // Order matters: the flag must be set before the first onResume, and every view and
        // adapter must exist before the fetch calls at the end, because their callbacks touch
        // them.
        isFirstResume = true
        // An empty token is treated as not logged in. initData then leaves the token out, and
        // initFocus sends the user to LoginActivity.
        mToken = Configs.getUserToken()
        layoutHeadSearch = view.findViewById(R.id.layoutHeadSearch)
        etSearch = view.findViewById(R.id.etSearch)
        ivDelete = view.findViewById(R.id.ivDelete)
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The delete icon is hidden only for non-null empty text; any other text, or null,
                // shows it.
                if (s != null && s.isEmpty())
                    ivDelete.visibility = View.GONE
                else
                    ivDelete.visibility = View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // The search key runs initData, which sends the current etSearch text as "search".
        // Returning false for other actions leaves them to the default handling.
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                initData()
                if (activity != null)
                    KeyboardUtils.hideSoftInput(activity as Activity)
                true
            } else {
                false
            }
        }
        // Clearing the text hides the icon through the watcher above but does not reload the list.
        ivDelete.setOnClickListener { etSearch.setText("") }
        layoutAttention = view.findViewById(R.id.layoutAttention)
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout)
        bodyRecyclerView = view.findViewById(R.id.headerRecyclerView)
        recommendAttentionInfoRecyclerView = view.findViewById(R.id.recommendAttentionInfoRecyclerView)
        // Inflated with the container only for layout params and not attached; it enters the list
        // only as a header when mIsNeedHead is true.
        mHeadView = LayoutInflater.from(activity).inflate(R.layout.layout_item_topic_head, container, false)
        (mHeadView.findViewById<View>(R.id.headRecyclerView) as RecyclerView).layoutManager = GridLayoutManager(activity, 2)
        topicLisAdapter = TopicLisAdapter(R.layout.layout_head_topic, mTopicListInfo)
        (mHeadView.findViewById<View>(R.id.headRecyclerView) as RecyclerView).adapter = topicLisAdapter

        val decoration1 = GridItemDecoration2.Builder(activity)
                .setVerticalSpan(R.dimen.dp_1)
                .setColorResource(R.color.e6e6e6)
                .setShowLastLine(false)
                .build()
        (mHeadView.findViewById<View>(R.id.headRecyclerView) as RecyclerView).addItemDecoration(decoration1)

        // Without a header the search bar and the topic grid stay hidden, although
        // initRecommendTopic below still fills mTopicListInfo.
        if (mIsNeedHead) {
            mHeadView.visibility = View.VISIBLE
            layoutHeadSearch.visibility = View.VISIBLE
            bodyRecyclerView.addHeaderView(mHeadView)
        } else {
            layoutHeadSearch.visibility = View.GONE
            mHeadView.visibility = View.GONE
        }
        bodyRecyclerView.layoutManager = LinearLayoutManager(activity)
        teaClubAdapter = TeaClubAdapter(activity!!, mDiscloseInfo, mInterfaceParameter, mIsUserSelf, "0")
        bodyRecyclerView.adapter = teaClubAdapter
        // Only the attention mode asks for the follow count. Its response later sets which view is
        // visible and calls the matching fetch, while chooseInterfaceShow below runs before that
        // response, with the visibility the layout starts with.
        if (mInterfaceParameter == "attention") {
            initRecommendNum()
        }
        initAttention()
        chooseInterfaceShow()
        initRefreshAndLoadMore()
        initRecommendTopic()
    }

    override fun onResume() {
        // The token is read again on each resume, so a login made on another screen is used by the
        // next request.
        super.onResume()
        mToken = Configs.getUserToken()
        if (isFirstResume) {
            isFirstResume = false
            return
        }
        // Every resume after the first reloads from the first page; lastTime is left as it was.
        isLoadMore = false
        lastId = ""
        if (mInterfaceParameter == "attention") {
            initRecommendNum()
        }
        chooseInterfaceShow()
    }

    private fun initRefreshAndLoadMore() {
        smartRefreshLayout.setRefreshHeader(ClassicsHeader(activity).setSpinnerStyle(SpinnerStyle.FixedBehind))
        smartRefreshLayout.setRefreshFooter(ClassicsFooter(activity).setSpinnerStyle(SpinnerStyle.FixedBehind))
        // Refresh resets the cursor, reloads the list for the current mode and refreshes the topic
        // grid.
        smartRefreshLayout.setOnRefreshListener {
            isLoadMore = false
            lastId = ""
            if (mInterfaceParameter == "attention") {
                getRecommendList()
                initUserAttention()
            }
            chooseInterfaceShow()
            initRecommendTopic()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // The flag is set before the empty check. An empty list has no last item to page from,
            // so nothing is requested.
            isLoadMore = true
            if (mDiscloseInfo.size == 0) {
                return@setOnLoadMoreListener
            }
            // Example: if the last loaded post has id "57", the next request sends lastId "57" and
            // the response is appended.
            lastId = mDiscloseInfo[mDiscloseInfo.size - 1].id
            lastTime = mDiscloseInfo[mDiscloseInfo.size - 1].createTime
            if (mInterfaceParameter == "attention") {
                // A user who follows nobody has no follow feed to page, so the spinners are
                // stopped and no request is made.
                if (mUserAttentionNum == 0) {
                    stopRefreshAndLoadMore()
                    return@setOnLoadMoreListener
                }
                initUserAttention()
            }
            chooseInterfaceShow()
        }
    }

    /**
     * 根据传进来的值调用接口
     */
    private fun chooseInterfaceShow() {
        // ZRT and YRT use the hot forum list, YNF and CG use getMoments, GZ loads recommendations
        // and the follow feed, and any other whereJoin loads nothing.
        when (mWhereJoin) {
            "DISCOVER_ZRT_PLF" -> initPostDate()
            "DISCOVER_YRT_PLF" -> initPostDate()
            "DISCOVER_YNF_PLF" -> initData()
            "DISCOVER_GZ_PLF" -> {
                getRecommendList()
                initUserAttention()
            }
            "DISCOVER_CG_PLF" -> initData()
        }
    }

    /**
     * Builds the getMoments request. The token is sent only in the headerless mode and only when
     * it is non-empty. Example: isUserSelf true with userId "8" sends listType "u" and userId "8",
     * plus the current search text and cursor.
     */
    private fun initData() {
        val map = HashMap<String, String>()
        if (!mIsNeedHead && !TextUtils.isEmpty(mToken))
            map["token"] = mToken
        map["appId"] = "17"
        map["categoryCode"] = mInterfaceParameter
        if (mIsUserSelf) map["listType"] = "u" else map["listType"] = "a"
        map["lastId"] = lastId
        map["search"] = etSearch.text.toString()
        map["userId"] = mUserId
        HttpHelper.getInstance().post(null, Net.URL + "moments/getMoments.html", map, object : RequestCallBack() {
            override fun onSuccess(response: String) {
                // The type token gives Gson the full generic type, which a plain class literal
                // cannot carry.
                val type = TeaClubMomentsTypeToken().type
                val customResponse: CustomResponse<CustomListResponse<TeaClubBean>> = GsonUtils.fromJson(response, type)
                // The spinners stop before the code is checked, so a response with a non-zero code
                // still ends the refresh or load-more.
                stopRefreshAndLoadMore()
                if (customResponse != null && customResponse.code == 0
                        && customResponse.data != null) {
                    if (!isLoadMore) mDiscloseInfo.clear()
                    mDiscloseInfo.addAll(customResponse.data.dataList)
                    teaClubAdapter.setRefresh(mDiscloseInfo)
                }
            }

            override fun onFinish() {
            }

            override fun onFailure(e: String) {
            }
        })
    }

    private fun initUserAttention() {
        // Hidden while the user follows nobody; initRecommendNum shows the list and calls this
        // again once the count is positive.
        if (bodyRecyclerView.visibility == View.GONE)
            return
        val map = HashMap<String, String>()
        map["token"] = mToken
        map["appId"] = "17"
        map["lastId"] = lastId
        map["lastTime"] = lastTime
        HttpHelper.getInstance().post(null, Net.URL + "moments/myFollowMoments.html", map, object : RequestCallBack() {
            override fun onSuccess(response: String) {
                val type = FollowMomentsTypeToken().type
                val customResponse: CustomResponse<CustomListResponse<TeaClubBean>> = GsonUtils.fromJson(response, type)
                stopRefreshAndLoadMore()
                if (customResponse != null && customResponse.code == 0
                        && customResponse.data != null) {
                    if (!isLoadMore) mDiscloseInfo.clear()
                    mDiscloseInfo.addAll(customResponse.data.dataList)
                    teaClubAdapter.setRefresh(mDiscloseInfo)
                }
            }
            override fun onFinish() {
            }

            override fun onFailure(e: String) {
            }

        })
    }

    /**
     * Load-more is switched off for the hot forum modes, so only pages with an empty cursor are
     * requested while it stays off; mInterfaceParameter "0" or "1" is sent as type.
     */
    private fun initPostDate() {
        smartRefreshLayout.setEnableLoadMore(false)
        val map = HashMap<String, String>()
        map["token"] = mToken
        map["appId"] = "17"
        map["type"] = mInterfaceParameter
        map["lastId"] = lastId
        HttpHelper.getInstance().post(null, Net.URL + "moments/getHotForum.html", map, object : RequestCallBack() {

            override fun onFinish() {

            }

            override fun onSuccess(response: String) {
                val type = HotForumTypeToken().type
                val customResponse: CustomResponse<CustomListResponse<TeaClubBean>> = GsonUtils.fromJson(response, type)
                stopRefreshAndLoadMore()
                if (customResponse.code == 0 && customResponse.data != null) {
                    if (!isLoadMore) mDiscloseInfo.clear()
                    mDiscloseInfo.addAll(customResponse.data.dataList)
                    // Rank icons are set on the combined list before the adapter gets it.
                    addTopImg(mDiscloseInfo)
                    teaClubAdapter.setRefresh(mDiscloseInfo)
                }
            }

            override fun onFailure(e: String) {

            }
        })
    }

    /**
     * Marks up to the first three posts with rank icons. Example: a list of two posts gets
     * icon_top_one and icon_top_two, and an empty list is left unchanged.
     */
    private fun addTopImg(data: MutableList<TeaClubBean>) {
        if (data.size >= 3) {
            data[0].topImg = R.drawable.icon_top_one
            data[1].topImg = R.drawable.icon_top_two
            data[2].topImg = R.drawable.icon_top_three
        } else if (data.size >= 2) {
            data[0].topImg = R.drawable.icon_top_one
            data[1].topImg = R.drawable.icon_top_two
        } else if (data.isNotEmpty()) {
            data[0].topImg = R.drawable.icon_top_one
        }
    }

    /**
     * Always asks for the first page (lastId "") in order "c", filtered by mInterfaceParameter as
     * categoryCode.
     */
    private fun initRecommendTopic() {
        val map = HashMap<String, String>()
        map["appId"] = "17"
        map["name"] = ""
        map["lastId"] = ""
        map["categoryCode"] = mInterfaceParameter
        map["useType"] = "0"
        map["configCommonTypeId"] = ""
        map["token"] = mToken
        map["order"] = "c"
        map["lastBusinessValue"] = ""
        HttpHelper.getInstance().post(null, Net.URL + "moments/getMomentsTopic.html", map, object : RequestCallBack() {

            override fun onFinish() {

            }

            override fun onSuccess(response: String) {

                val type = RecommendTopicTypeToken().type
                val customResponse: CustomResponse<CustomListResponse<MoreTopicDataClass>>? = GsonUtils.fromJson(response, type)
                if (customResponse == null || customResponse.data == null)
                    return
                if (mTopicListInfo.size > 0)
                    mTopicListInfo.clear()
                val dataList = customResponse.data.dataList
                // Example: five topics give the first three plus the -9999 entry, four cells in
                // two rows of the two-column grid. Two topics give just those two cells and no
                // extra entry.
                if (dataList.size >= 3) {
                    for (i in 0..2) {
                        mTopicListInfo.add(dataList[i])
                    }
                    // id 为 -9999 的是“更多话题”入口
                    mTopicListInfo.add(MoreTopicDataClass(-9999, "#更多话题#", ""))
                } else {
                    for (i in dataList.indices) {
                        mTopicListInfo.add(dataList[i])
                    }
                }

                // An empty result skips setNewData after the list has already been cleared.
                if (mTopicListInfo.size > 0)
                    topicLisAdapter?.setNewData(mTopicListInfo)
            }

            override fun onFailure(e: String) {

            }

        })
    }

    /**
     * Both are finished because any one response may end either a pull-to-refresh or a load-more.
     */
    private fun stopRefreshAndLoadMore() {
        smartRefreshLayout.finishLoadMore()
        smartRefreshLayout.finishRefresh()
    }

    /**
     * Sets up the recommended-users grid: three columns, white spacing built from dp_20, and an
     * adapter that starts on the empty attentionList.
     */
    private fun initAttention() {
        attentionAdapter = AttentionAdapter(R.layout.item_singel_attontion_info, attentionList)
        val decoration2 = GridItemDecoration2.Builder(activity)
                .setHorizontalSpan(R.dimen.dp_20)
                .setColorResource(R.color.white)
                .setShowLastLine(false)
                .build()
        recommendAttentionInfoRecyclerView.addItemDecoration(decoration2)
        recommendAttentionInfoRecyclerView.layoutManager = GridLayoutManager(activity, 3)
        recommendAttentionInfoRecyclerView.adapter = attentionAdapter
    }

    /**
     * Skipped while the recommendation area is hidden, which is the case once the user follows
     * someone.
     */
    private fun getRecommendList() {
        if (layoutAttention.visibility == View.GONE)
            return
        val map = HashMap<String, String>()
        map["appId"] = "17"
        map["token"] = mToken
        HttpHelper.getInstance().post(null, Net.URL + "getRecommendFollow.html", map, object : RequestCallBack() {

            // Stopping the spinners in onFinish covers failures as well as successes.
            override fun onFinish() {
                stopRefreshAndLoadMore()
            }

            override fun onSuccess(response: String) {

                val type = RecommendFollowTypeToken().type
                val customResponse: CustomResponse<CustomListResponse<RecommendData>>? = GsonUtils.fromJson(response, type)
                if (customResponse == null || customResponse.data == null)
                    return

                // The reference is replaced, so the adapter only sees the new list through
                // setNewData.
                attentionList = customResponse.data.dataList as MutableList<RecommendData>
                attentionAdapter.setNewData(attentionList)
            }

            override fun onFailure(e: String) {

            }
        })
    }

    /**
     * Decides what the attention mode shows. A positive follow count shows the post list and loads
     * the follow feed, and zero shows the recommendation grid and loads it. An exception inside
     * the try block also falls back to the recommendation grid.
     */
    private fun initRecommendNum() {
        val map = HashMap<String, String>()
        map["appId"] = "17"
        map["token"] = mToken
        HttpHelper.getInstance().post(null, Net.URL + "getMyFollows.html", map, object : RequestCallBack() {

            override fun onFinish() {
                stopRefreshAndLoadMore()
            }

            override fun onSuccess(response: String) {
                val type = MyFollowsTypeToken().type
                val customResponse: CustomResponse<CustomDataListResponse<RecommendData>> = GsonUtils.fromJson(response, type)
                try {
                    mUserAttentionNum = if (customResponse.data != null && customResponse.data.pageResults != null) {
                        customResponse.data.pageResults.size
                    } else {
                        0
                    }
                    if (mUserAttentionNum > 0) {
                        layoutAttention.visibility = View.GONE
                        bodyRecyclerView.visibility = View.VISIBLE
                        initUserAttention()
                    } else if (mUserAttentionNum == 0) {
                        layoutAttention.visibility = View.VISIBLE
                        bodyRecyclerView.visibility = View.GONE
                        getRecommendList()
                    }
                } catch (e: Exception) {
                    layoutAttention.visibility = View.VISIBLE
                    bodyRecyclerView.visibility = View.GONE
                    return
                }
            }

            override fun onFailure(e: String) {

            }
        })
    }

    /**
     * Holds one recommended user. Each getter turns a null backing field, which Gson can write
     * through reflection, into "". isFollow "1" is read by AttentionAdapter as already followed.
     */
    inner class RecommendData {
        var id: String = ""
            get() = setDefault(field)//推荐用户id
        var followedUserId: String = ""
            get() = setDefault(field)//关注用户id
        var followerUserAvatar: String = ""
            get() = setDefault(field)//头像
        var followedUserNickName: String = ""
            get() = setDefault(field)//昵称
        var isFollow: String = ""
            get() = setDefault(field)//是否已关注

        fun setDefault(field: String?): String {
            return field ?: ""
        }
    }

    /**
     * Binds one topic cell. The -9999 entry shows the local icon_head_more_topic drawable, and
     * every other topic loads item.icon with icon_default4x3 as the fallback. The fragment
     * property exposes the outer fragment from the adapter.
     */
    inner class TopicLisAdapter(layoutResId: Int, data: MutableList<MoreTopicDataClass>)
        : BaseQuickAdapter<MoreTopicDataClass, BaseViewHolder>(layoutResId, data) {
        val fragment get() = this@TeaClubFragment

        override fun convert(helper: BaseViewHolder, item: MoreTopicDataClass) {
            var ivTopicImg: ImageView = helper.getView(R.id.ivTopicImg)
            if (item.id == -9999) {
                Glide.with(activity).load(R.drawable.icon_head_more_topic).into(ivTopicImg)
            } else {
                GlideUtils.loadImageView(activity, item.icon, R.drawable.icon_default4x3, ivTopicImg)
            }
            helper.setText(R.id.tvTopicTitle, item.name)
            helper.itemView.setOnClickListener(TopicItemClickListener(this, item))
        }
    }

    /**
     * Binds one recommended user. isFollow "1" shows ivAttentioned and hides ivAttention, and any
     * other value does the reverse. The follow listener gets the item and both icons so it can
     * switch them.
     */
    inner class AttentionAdapter(layoutResId: Int, data: MutableList<RecommendData>)
        : BaseQuickAdapter<RecommendData, BaseViewHolder>(layoutResId, data) {
        val fragment get() = this@TeaClubFragment
        override fun convert(helper: BaseViewHolder, item: RecommendData) {
            var ivUserHead: ImageView = helper.getView(R.id.ivUserHead)
            val ivAttention = helper.getView<ImageView>(R.id.ivAttention)
            val ivAttentioned = helper.getView<ImageView>(R.id.ivAttentioned)
            Glide.with(activity).load(item.followerUserAvatar).into(ivUserHead)
            helper.setText(R.id.tvUserName, item.followedUserNickName)
            if (item.isFollow == "1") {
                ivAttentioned.visibility = View.VISIBLE
                ivAttention.visibility = View.GONE
            } else {
                ivAttention.visibility = View.VISIBLE
                ivAttentioned.visibility = View.GONE
            }
            ivUserHead.setOnClickListener(UserHeadClickListener)
            helper.getView<ImageView>(R.id.ivAttention)
                    .setOnClickListener(FollowClickListener(this, item, ivAttentioned, ivAttention))
        }
    }

    /**
     * With an empty token it opens LoginActivity and sends nothing. Otherwise it posts
     * doUndoFollow with type "1" for userId, and FollowCallBack receives both icons; the !! makes
     * a null icon throw before the request is sent.
     */
    internal fun initFocus(userId: String, ivAttentioned: ImageView?, ivAttention: ImageView?) {
        val map = HashMap<String, String>()
        map["token"] = mToken
        if (TextUtils.isEmpty(mToken)) {
            startActivity(Intent(activity, LoginActivity::class.java))
            return
        }
        map["appId"] = "17"
        map["userId"] = userId
        map["type"] = "1"
        HttpHelper.getInstance().post(null, Net.URL + "doUndoFollow.html", map, FollowCallBack(ivAttentioned!!, ivAttention!!))
    }
}
