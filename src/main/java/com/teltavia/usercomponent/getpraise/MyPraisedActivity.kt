/*
 * Shows a pull-to-refresh list of received praises, loaded page by page through one request
 * method. The lastId cursor is the only shared state. onRefresh clears it, onLoadMore keeps it,
 * and getData both sends it and advances it from the response, so the two gestures differ only in
 * that reset. The adapter is created with the activity and bound to the RecyclerView before the
 * first load in onCreate.
 */
package com.teltavia.usercomponent.getpraise

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.base.BaseRcAdapter
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.qijiang.bean.response.PraisesItem
import com.teltavia.usercomponent.R
import com.teltavia.usercomponent.UserComponentConfigs
import com.teltavia.usercomponent.bean.PraisesResponseBean
import retrofit2.Response

/**
 * 收到的赞 (praises.html), paged by the id of the last row.
 */
class MyPraisedActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Empty means the first page; otherwise it holds, as text, the id of the last row shown.
     */
    private var lastId = ""
    private lateinit var mainSwp: XHLSmartRefreshLayout
    private val adapter = object : BaseRcAdapter<PraisesItem, BaseViewHolder>(R.layout.my_praised_rc_item_layout, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: PraisesItem) {
            helper.setText(R.id.tv_name, item.nickName)
            helper.setText(R.id.tv_time, item.praiseTime)
            // A null content shows the prefix alone rather than the text "null" that plain string
            // concatenation would add.
            helper.setText(R.id.tv_content, "赞了你：" + (item.content ?: ""))
            Glide.with(helper.itemView).load(item.sourceUserImage).into(helper.getView(R.id.iv_head))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_praised)
        findViewById<TextView>(R.id.tv_top_title).text = "收到的赞"
        findViewById<android.view.View>(R.id.ll_back).setOnClickListener { finish() }
        mainSwp = findViewById(R.id.mainSwp)
        mainSwp.setOnRefreshListener(this)
        mainSwp.setOnLoadMoreListener(this)
        val mainRc = findViewById<RecyclerView>(R.id.mainRc)
        mainRc.layoutManager = LinearLayoutManager(this)
        adapter.bindToRecyclerView(mainRc)
        getData()
    }

    private fun getData() {
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().getPraises(lastId), object : HttpCallBack<CustomResponse<PraisesResponseBean>>() {
            override fun onSuccess(response: Response<CustomResponse<PraisesResponseBean>>) {
                // Both finish calls run because the same callback serves refresh and load-more and
                // does not know which gesture started it.
                mainSwp.finishRefresh()
                mainSwp.finishLoadMore()
                val list = response.body()?.data?.dataList ?: emptyList()
                // Example: the first load with lastId "" returns ids 30, 29 and 28 and replaces
                // the list. lastId then becomes "28", and the next load-more sends it and appends
                // whatever comes back.
                if (lastId.isEmpty()) adapter.setNewData(list) else adapter.addData(list)
                // An empty page leaves lastId unchanged, so a later load-more asks with the same
                // cursor again.
                if (list.isNotEmpty()) lastId = list.last().id.toString()
            }

            override fun onFailed(failedMsg: String?) {
                mainSwp.finishRefresh()
                mainSwp.finishLoadMore()
                ToastUtils.showShort(failedMsg)
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        lastId = ""
        getData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getData()
    }
}
