/*
 * Shows one topic's header (image, title, counts, creation time and description) above a paged
 * list of its posts, and lets the user switch the list order, open the post-release screen and
 * share the topic. onCreate binds the views and listeners, then sends two independent POST
 * requests. The detail response fills the header and builds the share info. The list response
 * fills mDiscloseInfo, which the adapter displays. Paging state lives in lastId, newOrHot and
 * isLoadMore, and every refresh, order switch or load-more sets them before calling initListData.
 */
package com.teltavia.qijiang.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.teltavia.basecomponet.http.CustomListResponse
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.qijiang.R
import com.teltavia.qijiang.adapter.TeaClubAdapter
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.dataclass.DataClass
import com.teltavia.qijiang.disclose.bean.TeaClubBean
import com.teltavia.qijiang.find.controller.activity.ReleasePostActivity
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo
import com.teltavia.qijiang.find.dataclass.MomentsTopicDetailDataClass
import com.teltavia.qijiang.http.HttpCallBack
import com.teltavia.qijiang.http.HttpHelper
import com.teltavia.qijiang.http.RequestCallBack
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface
import com.teltavia.qijiang.net.Net
import com.teltavia.qijiang.util.BaseTools
import com.teltavia.qijiang.util.GlideUtils

class TopicDetailsActivity : BaseActivity() {
    private lateinit var tvTopicDetails: TextView
    private lateinit var tvTopicTime: TextView
    private lateinit var tvTopicInfo: TextView
    private lateinit var tvTopicTitle: TextView
    private lateinit var ivTopicImg: ImageView
    private lateinit var smartRefreshLayout: SmartRefreshLayout //刷新加载
    private lateinit var topicListRecyclerView: RecyclerView //帖子列表
    private lateinit var tv_right: TextView
    private lateinit var ivReleasePost: ImageView
    private lateinit var tvChangeShowListWay: TextView
    private lateinit var teaClubAdapter: TeaClubAdapter
    /**
     * Empty asks for the first page; on load-more it holds the id of the last loaded post and is
     * sent as the lastId parameter.
     */
    private var lastId = ""
    /**
     * Only "t-n" and "t-h" are ever assigned here, always together with the toggle button's label,
     * and the value is sent as listType.
     */
    private var newOrHot = "t-n"//t-h代表最热上述lastId是最热的最后一条id，为代表最新上述lastId是最新的最后一条id
    /**
     * Read by the list response handler when the response arrives: false clears mDiscloseInfo
     * before adding, true appends to it.
     */
    private var isLoadMore = false
    /**
     * This same list instance is handed to the adapter and is changed in place by the response
     * handler.
     */
    private var mDiscloseInfo = mutableListOf<TeaClubBean>() //获取数据
    private var mTopicId = "" //话题的id
    /**
     * Passed on to both the adapter and the release-post screen.
     */
    private var mFindType = ""

    /**
     * Stays null until renewUI runs, so share clicks before the detail response do nothing.
     */
    private var mMomentsParamsDataLisInfo: MomentsParamsDataLisInfo? = null //用于分享的信息

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_special_topic_details)

        // initView must run first, because both request callbacks use views and the adapter it
        // creates, and initTopDetails sends the mTopicId that it reads.
        initView()
        initTopDetails()

        initListData()
    }

    /**
     * 页面初始化
     */
    private fun initView() {
        mTopicId = intent.getStringExtra("topicId")
        mFindType = BaseTools.getInstance().getfindType(intent)

        //返回键
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_top_title).text = "话题"

        ivTopicImg = findViewById(R.id.ivTopicImg)
        tvTopicTitle = findViewById(R.id.tvTopicTitle)
        tv_right = findViewById(R.id.tv_right)
        tv_right.text = ""
        tv_right.visibility = View.VISIBLE
        // The button text is replaced by an ImageSpan over all four characters of "icon" (0 to 4),
        // so the button shows the drawable instead of text.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_more_white)
        val span = ImageSpan(this, bitmap)
        val string = SpannableString("icon")
        string.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_right.text = string
        tv_right.setOnClickListener {
            //右上角分享按钮的点击监听
            mMomentsParamsDataLisInfo?.let {
                BaseTools.getInstance().showShareDialog(mContext, it)
            }
        }
        tvTopicInfo = findViewById(R.id.tvTopicInfo)
        tvTopicTime = findViewById(R.id.tvTopicTime)

        //详情
        tvTopicDetails = findViewById(R.id.tvTopicDetails)

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout)
        tvChangeShowListWay = findViewById(R.id.tvChangeShowListWay)
        topicListRecyclerView = findViewById(R.id.topicListRecyclerView)

        ivReleasePost = findViewById(R.id.ivReleasePost)
        //发布一条属于自己的话题
        ivReleasePost.setOnClickListener {
            //intent跳转页面
            val intent = Intent(this@TopicDetailsActivity, ReleasePostActivity::class.java)
            //添加携带数据
            intent.putExtra("topicId", mTopicId)
            intent.putExtra("find_type", mFindType)
            // Uses whatever the title view holds now, so the name is only the server's value once
            // renewUI has run.
            intent.putExtra("topicName", tvTopicTitle.text.toString())
            //启动跳转
            startActivity(intent)
        }

        //切换显示最新最后热门
        tvChangeShowListWay.setOnClickListener {
            isLoadMore = false
            lastId = ""
            // The current label picks the next order: "最新" switches to hot ("t-h", label "最热") and
            // any other label switches back to newest, so the label always names the order in use.
            if (tvChangeShowListWay.text.equals("最新")) {
                tvChangeShowListWay.text = "最热"
                newOrHot = "t-h"
                // isLoadMore and lastId are reset above, so the switched list is requested from its
                // first page and replaces the list.
                initListData()
            } else {
                tvChangeShowListWay.text = "最新"
                newOrHot = "t-n"
                initListData()
            }

        }

        //帖子列表的显示
        teaClubAdapter = TeaClubAdapter(this, mDiscloseInfo, mFindType, false, "1")
        topicListRecyclerView.layoutManager = LinearLayoutManager(this)
        topicListRecyclerView.adapter = teaClubAdapter
        initRefreshAndLoadMore()
    }

    /**
     * 获取话题详情数据
     */
    private fun initTopDetails() {
        //向服务器发送请求
        val params = HashMap<String, String>()
        params["appId"] = "17"
        params["token"] = Configs.getUserToken()

        params["id"] = mTopicId
        // Only onSuccess is overridden, so a failed request leaves the header and the share info
        // unset.
        HttpHelper.getInstance().post(null, Net.URL + "moments/getMomentsTopicDetail.html", params, object : HttpCallBack<MomentsTopicDetailDataClass>() {
            override fun onSuccess(result: MomentsTopicDetailDataClass?) {
                renewUI(result)
            }
        })
    }

    /**
     * Rebuilds the share info from scratch on every call, so sharing always uses the latest detail
     * response.
     */
    private fun renewUI(data: MomentsTopicDetailDataClass?) {
        GlideUtils.loadImageView(this, data!!.data.icon, R.drawable.icon_default4x3, ivTopicImg)
        tvTopicTitle.text = data.data.name
        // For example, momentsInfoCount 12 and imgCount 30 give "已有12条动态，30张图片".
        tvTopicInfo.text = "已有" + data.data.momentsInfoCount + "条动态，" + data.data.imgCount + "张图片"
        tvTopicTime.text = data.data.createTime
        tvTopicDetails.text = data.data.description
        //分享信息设置
        mMomentsParamsDataLisInfo = MomentsParamsDataLisInfo()
        mMomentsParamsDataLisInfo?.shareUrlQQ = data.data.shareUrlQQ
        mMomentsParamsDataLisInfo?.shareUrlQzone = data.data.shareUrlQzone
        mMomentsParamsDataLisInfo?.shareUrlWx = data.data.shareUrlWx
        mMomentsParamsDataLisInfo?.shareUrlWxMoments = data.data.shareUrlWxMoments
        mMomentsParamsDataLisInfo?.shareUrlWeibo = data.data.shareUrlWeibo

        mMomentsParamsDataLisInfo?.shareImgUrl = data.data.shareImgUrl
        mMomentsParamsDataLisInfo?.shareTitle = data.data.shareTitle
        mMomentsParamsDataLisInfo?.id = data.data.id
        // For example, an empty shareDescription with the description "茶话会" shares "茶话会".
        mMomentsParamsDataLisInfo?.shareDescription = if (TextUtils.isEmpty(data.data.shareDescription)) data.data.description else data.data.shareDescription   //如果分享描述是空，就用详情描述(话题描述)
    }

    /**
     * Each call builds a fresh parameter map from the current lastId, mTopicId and newOrHot, so
     * callers must set those fields before calling.
     */
    private fun initListData() {
        //向服务器发送请求
        val params = HashMap<String, String>()
        params["token"] = Configs.getUserToken()
        params["appId"] = "17"
        //第一次区最新后续区次新
        params["lastId"] = lastId
        //增加话题的参数传参
        params["topicId"] = mTopicId
        //最新还是最热的参数传参
        params["listType"] = newOrHot
        HttpHelper.getInstance().post(null, Net.URL + "moments/getMoments.html", params, object : RequestCallBack() {

            override fun onSuccess(response: String) {
                // The JSON is parsed with the type from TopicMomentsTypeToken, and this local
                // value shadows the raw string parameter.
                val response: CustomResponse<CustomListResponse<TeaClubBean>> = GsonUtils.fromJson(response, TopicMomentsTypeToken().type)

                // Both spinners are stopped before the code is checked, so a failed code or empty
                // data still ends the refresh or load-more; a network failure goes to onFailure,
                // which stops both as well.
                stopRefreshAndLoadMore()
                response?.let {
                    // Only code 0 with non-null data changes the list; any other response leaves
                    // the shown posts as they are.
                    if (response.code == 0 && response.data != null) {
                        if (!isLoadMore) {
                            mDiscloseInfo.clear()
                        }
                        // Each response's dataList is added after any existing items, and the list
                        // was already cleared above on a refresh or order switch.
                        mDiscloseInfo.addAll(response.data.dataList as MutableList<TeaClubBean>)
                        teaClubAdapter.setRefresh(mDiscloseInfo)
                    }
                }
            }

            override fun onFailure(e: String) {
                stopRefreshAndLoadMore()
            }

            // Stopping the spinners happens in onSuccess and onFailure, so nothing is left to do
            // here.
            override fun onFinish() {
            }
        })
    }

    /**
     * 刷新与加载更多
     */
    private fun initRefreshAndLoadMore() {
        //添加上下拉监听
        smartRefreshLayout.setRefreshHeader(ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.FixedBehind))
        smartRefreshLayout.setRefreshFooter(ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.FixedBehind))
        //添加刷新
        smartRefreshLayout.setOnRefreshListener {
            // A pull-to-refresh starts over from the first page in the current order and replaces
            // the list.
            isLoadMore = false
            lastId = ""
            initListData()
        }
        //添加加载更多
        smartRefreshLayout.setOnLoadMoreListener {
            // With no posts loaded there is no last id to page from, so the request is skipped
            // and the footer is finished here.
            if (mDiscloseInfo.size == 0) {
                smartRefreshLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            isLoadMore = true
            // For example, with loaded posts whose ids are a, b and c, lastId becomes "c" and the
            // next page is appended after c.
            lastId = mDiscloseInfo[mDiscloseInfo.size - 1].id
            initListData()
        }
    }

    /**
     * Both indicators are finished because the response handler does not track whether a refresh
     * or a load-more started the request.
     */
    private fun stopRefreshAndLoadMore() {
        //设置结束加载更多
        smartRefreshLayout.finishLoadMore()
        //设置结束刷新
        smartRefreshLayout.finishRefresh()
    }

    /**
     * Casts dc to MomentsTopicDetailDataClass and passes it to renewUI. Any other DataClass
     * subtype throws ClassCastException at the cast, and error and finish do nothing.
     */
    inner class MomentsTopicDetailCallBack : GetDataFromServerCallBackInterface {
        override fun success(s: String?, dc: DataClass?) {
            val mtddc = dc as MomentsTopicDetailDataClass
            renewUI(mtddc)
        }

        override fun error(errorMsg: String?) {
        }

        override fun finish() {
        }
    }
}
