/*
 * Detail page for one video category: a header with the category's cover, title and counts, above
 * a paged list of short videos. onCreate wires the adapter, header, back button and
 * pull-to-refresh, then starts two independent requests: getDetailData fills the header and
 * getDetailListData loads the first page. Paging uses a cursor: mLastId holds the id of the last
 * item received and is sent with the next request. Tapping a row hands the whole loaded list and
 * the tapped position to the DouYin component service.
 */
package com.teltavia.videocomponet.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ObjectUtils
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.XHLMultiRcItemEntity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.basecomponet.service.dyvideocomponent.DouYinComponentService
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.videocomponet.R
import com.teltavia.videocomponet.adapter.VideoTabDetailAdapter
import com.teltavia.videocomponet.entity.SmallVideoListResponseBean
import com.teltavia.videocomponet.request.VideoRequest
import com.teltavia.videocomponet.responseentity.VideoTabDetailResponse
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.activity_video_tab_detail.*
import retrofit2.Response

class VideoTabDetailActivity: BaseActivity() {

    /**
     * Inflated lazily with no parent so it can be added to the adapter as a header and filled
     * later by getDetailData through findViewById.
     */
    val headerView by lazy {
        LayoutInflater.from(this).inflate(R.layout.video_tab_detail_header, null)
    }

    var mListAdapter: VideoTabDetailAdapter? = null
    val mListData = mutableListOf<NewsEntity>()

    var  typeId= ""
    var xhlMultiRcItemEntity = XHLMultiRcItemEntity()

    /**
     * Cursor for the next page. It is reset to empty on refresh so loading starts from the
     * beginning.
     */
    var mLastId: String = ""

    companion object {
        /**
         * The id extra becomes typeId, which both requests use as the category.
         */
        fun start(mContext : Context,id:String){
            var intent = Intent(mContext,VideoTabDetailActivity::class.java)
            intent.putExtra("id",id)
            mContext.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_tab_detail)

        typeId = intent.getStringExtra("id")

        mListAdapter = VideoTabDetailAdapter(R.layout.item_detail_list,mListData)

        mListAdapter?.addHeaderView(headerView)

        rvTabDetailList.adapter = mListAdapter

        ll_back.setOnClickListener {
            finish()
        }

        mListAdapter?.setOnItemClickListener { adapter, view, position ->
            if(adapter != null && ObjectUtils.isNotEmpty(adapter.data) && adapter.data.size > position){
                val douyinService = ServiceManager.get(DouYinComponentService::class.java)
                douyinService?.gotoDYDetailActivityWithListData(adapter.data as MutableList<NewsEntity>, 1, position, true)
            }
        }

        mainSwp.setOnRefreshListener {
            // Clearing and notifying before the request keeps the adapter in step with the emptied
            // list while the first page loads.
            mListData.clear()
            mListAdapter?.notifyDataSetChanged()
            mLastId = ""
            getDetailListData()
        }
        mainSwp.setOnLoadMoreListener {
            getDetailListData()

        }

        // The next page is fetched only on an explicit load-more gesture, not automatically at the
        // bottom.
        mainSwp.setEnableAutoLoadMore(false)

        getDetailData(typeId)

        getDetailListData()
    }

    private inline fun <reified E> fill(testList: MutableList<E>, testAny: Any?) {
        testList[0]
        if (testAny is E) {
            testList.add(testAny)
        }
    }

    private fun getDetailData(id: String) {
        val params: MutableMap<String, Any> = HashMap()
        params.put("id", id)

        RetrofitUtil.createRequest(VideoRequest::class.java).getVideoTabDetail(params)
            .request(object : HttpCallBack<CustomResponse<VideoTabDetailResponse>>(){
                override fun onSuccess(response: Response<CustomResponse<VideoTabDetailResponse>>) {
                    // Header views are set only when data is present. Failures are only logged,
                    // leaving the header as inflated.
                    if (response.body()!!.data != null) {
                        val detail = response.body()!!.data as VideoTabDetailResponse
                        headerView.findViewById<ImageView>(R.id.ivHeaderCover).loadUrl(detail.iconUrl)
                        headerView.findViewById<TextView>(R.id.tvHeaderTitle).text = detail.name
                        headerView.findViewById<TextView>(R.id.tvPlayCount).text = detail.playCount
                        headerView.findViewById<TextView>(R.id.tvUpdateCount).text = String.format("更新至%s集",detail.updateCount)
                        headerView.findViewById<TextView>(R.id.tvRemark).text = detail.remark

                    }
                }

                override fun onFailed(failedMsg: String) {
                    Log.e("serviceError-----------",failedMsg)
                }
            },this)
    }

    fun getDetailListData() {


        RetrofitUtil.createRequest(VideoRequest::class.java).getSmallVideoList(mLastId, "", Configs.getUserId(), "","1",typeId)
                .request(object : HttpCallBack<CustomResponse<SmallVideoListResponseBean>>() {
                    override fun onSuccess(response: Response<CustomResponse<SmallVideoListResponseBean>>?) {
                        val response = response?.body()!!
                        if (response != null && response.data != null) {
                            val data = response.data as SmallVideoListResponseBean

                            if (data.dataList.size > 0) {
                                val list = data.dataList
                                for (i in list.indices) {
                                    val entity = list[i]
                                    // Each entity's synopsis is overwritten with its title before
                                    // display.
                                    entity.synopsis = entity.title
                                }
                                mListData.addAll(list)
                                // setNewData receives the whole accumulated list, so earlier pages
                                // stay visible: two pages of 10 give 20 rows.
                                mListAdapter?.setNewData(mListData)
                                // The last item's id becomes the cursor. An empty page leaves both
                                // the cursor and the list unchanged.
                                mLastId = list[list.size - 1].id
                            }
                        }
                        // Called after success and after failure, so the refresh or load-more
                        // indicator stops whether or not data arrived.
                        stopRefresh()
                    }

                    override fun onFailed(failedMsg: String?) {
                        stopRefresh()
                    }
                }, this)
    }

    fun stopRefresh() {
        mainSwp.finishRefresh()
        mainSwp.finishLoadMore()
    }


}
