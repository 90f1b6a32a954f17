/*
 * Shows the current user's followed accounts in a pull-to-refresh list paged by cursor. onCreate
 * binds the adapter and asks for the first page; pull-down resets the cursor and reloads, and
 * pull-up requests the next page with the current cursor. Each response either replaces the list
 * (first page) or appends to it, then moves lastId to the last loaded row's followedUserId. Every
 * reply, success or failure, ends the progress dialog and both refresh indicators through
 * responseEnd.
 */
package com.teltavia.usercomponent.myfocus

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.usercomponent.R
import com.teltavia.usercomponent.UserComponentConfigs
import com.teltavia.usercomponent.bean.SubscribeListResponseBean
import kotlinx.android.synthetic.main.my_focus_list_activity_layout.*
import retrofit2.Response

class MyFocusListActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener{
    private val mAdapter = MyFocusRcAdapter()

    // paging cursor: id of the last loaded user, empty for the first page
    private var lastId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_focus_list_activity_layout)
        initView()
        getData()
    }

    private fun initView() {
        mainSwp.setOnRefreshListener(this)
        mainSwp.setOnLoadMoreListener(this)
        mainRc.layoutManager = LinearLayoutManager(this)
        // Binding before setNewData starts the list with an empty, non-null data set.
        mAdapter.bindToRecyclerView(mainRc)
        val data = java.util.ArrayList<SubscribeListResponseBean.UperBean>()
        mAdapter.setNewData(data)
    }

    private fun getData() {
        // The blocking progress dialog appears only for first-page loads, including a
        // pull-to-refresh, since onRefresh clears lastId first.
        if (ObjectUtils.isEmpty(lastId)) {
            showLoadingProgress()
        }
        RetrofitUtil.post(
            UserComponentConfigs.getUserRequest().getMySubscribList(
                lastId
            ),
            object : HttpCallBack<CustomResponse<SubscribeListResponseBean>?>() {
                override fun onSuccess(response: Response<CustomResponse<SubscribeListResponseBean>?>?) {
                    responseEnd()
                    // Throws if the response or its body is null.
                    val result = response!!.body()!!.data
                    val size = result?.pageResults?.size ?: 0
                    if (size > 0) {
                        if (ObjectUtils.isEmpty(lastId)) {
                            mAdapter.setNewData(result?.pageResults)
                        } else {
                            mAdapter.addData(result?.pageResults!!)
                        }
                        // Example: a first page of 20 rows sets lastId to row 20's followedUserId,
                        // which the next pull-up sends to fetch the page after it.
                        lastId = mAdapter.data.last()?.followedUserId ?: ""
                    } else {
                        // An empty first page clears the list; an empty later page leaves the
                        // loaded rows untouched.
                        if (ObjectUtils.isEmpty(lastId)) {
                            mAdapter.setNewData(null)
                        }
                    }

                }

                override fun onFailed(failedMsg: String?) {
                    ToastUtils.showLong(failedMsg);responseEnd()
                }
            })
    }

    private fun responseEnd() {
        dismissLoadingProgress()
        mainSwp.finishLoadMoreRefresh()
        mainSwp.finishRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        lastId = ""
        getData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getData()
    }
}
