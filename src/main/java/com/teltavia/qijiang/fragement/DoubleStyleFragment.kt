/*
 * Shows one column's news items in a two-column grid with pull-to-refresh and load-more.
 * onCreateView takes the column back from the arguments when needed, builds the views and adapter,
 * runs the first load and then attaches the listeners. Each listener sets mLastId and isLoadMore
 * before calling initData. Its callback ends both spinners, then either replaces or appends to
 * listData and passes that list to the adapter. The inner adapter binds the cover, title and view
 * count, and a tap raises the shown count and opens the video page.
 */
package com.teltavia.qijiang.fragement

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.qijiang.R
import com.teltavia.qijiang.activity.BaseFragement
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass
import com.teltavia.qijiang.dataclass.NewListItemDataClass
import com.teltavia.qijiang.dataclass.UserClass
import com.teltavia.qijiang.http.Request
import com.teltavia.qijiang.net.Net
import com.teltavia.qijiang.util.GlideUtils
import com.teltavia.qijiang.util.StartActivityUtil
import com.teltavia.videocomponet.responseentity.ListNewsResponse
import retrofit2.Response

/**
 * description: 双列样式的fragment
 */
class DoubleStyleFragment(var columnInfo: GetColumnRequestDataClass.ColumnsInfo) : BaseFragement() {

    /**
     * The system re-creates the fragment (after a rotation or a process restore) through this
     * constructor; onCreateView then takes the column back from the arguments.
     */
    constructor() : this(GetColumnRequestDataClass.ColumnsInfo())

    init {
        // Kept in the arguments as well, so a fragment the system restores loads its own column.
        arguments = Bundle().apply { putSerializable("columnInfo", columnInfo) }
    }

    private val mListArticleListInfo: ArrayList<NewsEntity> = ArrayList()// 内容数据集合

    private lateinit var recyclerView: RecyclerView              // 内容列表
    private lateinit var smartRefreshLayout: SmartRefreshLayout              // 刷新
    private var mLastId: String = ""                            //最后一个id，（用于加载更多参数）
    private var isLoadMore: Boolean = false                         //是否加载更多，或下拉刷新
    private lateinit var mView: View
    private var user: UserClass? = null                      //用戶信息
    /**
     * Items on screen in server order: refresh and the first load replace them, load-more appends
     * to them, and the id of the last one is the next load-more cursor.
     */
    private var listData: MutableList<NewsEntity> = ArrayList()
    private lateinit var  doubleRecyclerViewAdapter:DoubleRecyclerViewAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A null id means the column was not passed in, so it is read back from the "columnInfo"
        // argument that the init block stored.
        if (columnInfo.id == null) {
            arguments?.let { columnInfo = it.getSerializable("columnInfo") as GetColumnRequestDataClass.ColumnsInfo }
        }
        mView = LayoutInflater.from(activity).inflate(R.layout.fragment_double_style, container, false)
        user = Configs.getUserInfo()
        recyclerView = mView.findViewById(R.id.recyclerView)
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout)

        //头部和底部动画效果相关
        smartRefreshLayout.setRefreshHeader(ClassicsHeader(activity).setSpinnerStyle(SpinnerStyle.FixedBehind))
        smartRefreshLayout.setRefreshFooter(ClassicsFooter(activity).setSpinnerStyle(SpinnerStyle.FixedBehind))

        //视频内容相关设置
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        // The adapter starts on mListArticleListInfo, which stays empty; the first successful load
        // calls setNewData(listData), and from then on the adapter shows listData.
        doubleRecyclerViewAdapter = DoubleRecyclerViewAdapter(R.layout.item_single_video, mListArticleListInfo)
        recyclerView.adapter = doubleRecyclerViewAdapter
        initData(columnInfo)
        initRefreshAndLoadMore()
        return mView
    }

    /**
     * 下拉刷新和加载更多
     */
    private fun initRefreshAndLoadMore() {
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            /**
             * 刷新
             */
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clearing the cursor asks the server for the first page again, and isLoadMore set
                // to false makes the success callback drop the old items.
                mLastId = ""
                isLoadMore = false
                initData(columnInfo)
            }
        })
        smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            /**
             * 加载更多
             */
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isLoadMore = true
                // With 20 items loaded, the cursor becomes the id of item 19. With none, mLastId
                // keeps its current value, which is "" after a refresh.
                if (listData.size > 0) {
                    mLastId = listData.get(listData.size - 1).id
                }
                initData(columnInfo)
            }
        })
    }


    private fun initData(columnInfo: GetColumnRequestDataClass.ColumnsInfo) {
        var map: HashMap<String, String> = HashMap()
        //添加公共参数
        map["appId"] = Configs.appId
        map["sessionId"] = user?.sessionId ?: ""
        map["token"] = user?.token ?: ""
        //添加不同参数
        map["isCarousel"] = "true"
        map["columnId"] = columnInfo.id
        map["lastId"] = mLastId
        map["lastSortNo"] = ""
        map["lastOnlineTime"] = ""
        map["v"] = "4"
        // Both success and failure come back through this callback, and each path calls
        // stopRefresh so neither spinner is left running.
        RetrofitUtil.getInstance(Net.URL).create(Request::class.java).infoNews(map).request(object : HttpCallBack<CustomResponse<ListNewsResponse>>() {
            override fun onSuccess(response: Response<CustomResponse<ListNewsResponse>>?) {
                stopRefresh()
                //先清除内容
                if (!isLoadMore) {
                    // Only refresh and the first load clear the list; a load-more keeps the
                    // earlier pages and adds the new page after them.
                    listData.clear()
                }
                listData.addAll(response?.body()?.data?.news!!)
                // The adapter is handed the listData object itself, so the next clear or addAll on
                // listData changes the adapter's data too, and this call then redraws it.
                doubleRecyclerViewAdapter.setNewData(listData)
            }

            override fun onFailed(failedMsg: String?) {
                stopRefresh()
            }

        })
    }

    /**
     * 取消加载和刷新状态
     */
    private fun stopRefresh() {
        // Both are ended because a single request may have come from either gesture, and the code
        // does not record which one.
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    /**
     * Binds each NewsEntity to item_single_video: the cover goes through GlideUtils with a default
     * drawable, then the title and the view-count text.
     */
    inner class DoubleRecyclerViewAdapter(layoutResId: Int, data: List<NewsEntity>) : BaseQuickAdapter<NewsEntity, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: NewsEntity?) {
            //封面
            var ivVideoView:ImageView =  helper.getView(R.id.ivVideoView)
            GlideUtils.loadImageView(activity, item?.images, R.drawable.icon_default4x3,ivVideoView)

            //标题
            helper.setText(R.id.tvVideoTitle, item?.title)
            //浏览量
            helper.setText(R.id.tvVideoWatchNum, item?.viewCount)
            //跳转到视频播放详情页
            var newListInfo = GsonUtils.fromJson(GsonUtils.toJson(item!!), NewListItemDataClass.NewListInfo::class.java)
            helper.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    try {
                        // The count is kept as text, so "12" becomes "13". Text that is not a
                        // number throws, the error is printed and the count is left as it was.
                        // Only the in-memory item and its label change here.
                        item.viewCount = (item.viewCount.toInt() + 1).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    helper.setText(R.id.tvVideoWatchNum, item.viewCount)
                    // newListInfo is a JSON copy made when the row was bound, so it carries the
                    // view count from that time, not the raised one.
                    StartActivityUtil.startVideoRelatedActivity(activity, newListInfo, columnInfo.id)
                }

            })
        }



    }
}
