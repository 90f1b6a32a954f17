/*
 * Shows a paged message list in a pull-to-refresh layout, with a search field and a two-option
 * type filter. Pull-to-refresh, the keyboard search action and picking a filter each clear pageNo
 * before calling getData. Load-more calls getData and keeps the current pageNo. getData reads the
 * keyword and type from the views when it runs, then replaces or appends adapter data depending on
 * pageNo. It then stores the last item's id as the cursor for the next load.
 */
package com.teltavia.usercomponent.messagebox

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.base.BaseRcAdapter
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.entity.ComponentEntity
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.fragmentgenerator.BaseGenerateFragment
import com.teltavia.basecomponet.utils.isSuccess
import com.teltavia.basecomponet.utils.setTextSafe
import com.teltavia.usercomponent.R
import com.teltavia.usercomponent.repository.UserRemoteRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
* description：消息盒子
*/
class MessageBoxFragment : BaseGenerateFragment(), OnRefreshListener, OnLoadMoreListener {

    //类型View
    private val typeTv by lazy {
        view?.findViewById<TextView>(R.id.notificationTypeTv)
    }

    //搜索View
    private val searchEt by lazy {
        view?.findViewById<EditText>(R.id.searchEt)
    }

    //搜索词
    private var keyword = ""
    /**
     * Reads the search field every time it is called and caches the result in keyword; a missing
     * view or null text gives "".
     */
    private fun getKeyword(): String {
        keyword = searchEt?.text?.toString() ?: ""
        return keyword
    }

    //类型
    private var type = ""
    private fun getType(): String {
        // The label is compared with sortData: the first entry maps to "1", the second to "2", and
        // any other text, such as an initial label, sends "" as the type.
        type = when {
            typeTv?.text == sortData[0] -> "1"
            typeTv?.text == sortData[1] -> "2"
            else -> ""
        }
        return type
    }

    //分页
    private var pageNo = ""

    //点击筛选
    private var sortData: ArrayList<String> = arrayListOf(
        "系统通知",
        "互动消息"
    )

    /**
     * 适配器
     */
    private val rcAdapter by lazy {
        // The adapter starts with an empty list, and USER is set on its ComponentEntity before
        // construction.
        AllProviderMutiRcAdapter(ArrayList<NewsEntity>(), ComponentEntity().also {
            it.USER = true
        })
    }


    //展示类型选择pop
    private val typePop: PopupWindow by lazy {
        // The popup and its list use typeTv's measured width so the dropdown lines up under the
        // label; lazy creation defers this until the first showPopView.
        val width = SizeUtils.getMeasuredWidth(typeTv)
        PopupWindow(width, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            //设置参数
            val view = RecyclerView(requireContext()).also {
                val params = ViewGroup.LayoutParams(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                it.layoutParams = params
                it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                it.adapter =
                    object : BaseRcAdapter<String, BaseViewHolder>(R.layout.rc_item_only_text_layout, sortData) {
                        override fun convert(helper: BaseViewHolder, item: String?) {
                            helper.setTextSafe(R.id.textTv, item ?: "")
                            helper.getView<TextView>(R.id.textTv)?.setOnClickListener {
                                // Picking an option updates the label that getType reads, and
                                // clearing pageNo makes getData replace the list instead of
                                // appending.
                                typeTv?.text = item ?: ""
                                typePop.dismiss()
                                pageNo = ""
                                getData()
                            }
                        }
                    }
            }
            view.background = DrawableCreator.Builder()
                .setStrokeWidth(1f)
                .setStrokeColor(Color.parseColor("#E4E4E4"))
                .build()
            it.contentView = view
            it.setBackgroundDrawable(ColorDrawable(Color.parseColor("#ffffff")))
            it.isOutsideTouchable = true //点击外面消失
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_user_component_message_box_layout

    override fun initView() {
        C(R.id.notificationTypeTv)
        // Only the IME search action reloads from the first page and consumes the event; other
        // actions return false.
        searchEt?.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = ""
                getData()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        rcAdapter.bindToRecyclerView(mainRc)
        mainSwp?.setOnRefreshListener(this)
        mainSwp?.setOnLoadMoreListener(this)
    }

    override fun loadData() {
        // Data is not fetched here directly; autoRefresh fires onRefresh, which clears pageNo and
        // calls getData.
        mainSwp?.autoRefresh(Configs.getAutoRefreshDelay())
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.notificationTypeTv -> {
                showPopView()
            }
        }
    }

    //筛选弹出
    private fun showPopView() {
        typePop.showAsDropDown(typeTv)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        //下拉刷新
        pageNo = ""
        getData()
    }


    //获取数据
    private fun getData() {
        KeyboardUtils.hideSoftInput(requireActivity())
        mainScope.launch(Dispatchers.Main) {
            showLoadingProgress()
            val response = UserRemoteRepository.getMessageBox(pageNo, getKeyword(), getType())
            // Both a successful response and non-empty data are needed. An empty or failed but
            // non-null response clears the list only on the first page. A null response changes
            // nothing.
            if (response?.isSuccess() == true && !response.body()?.data.isNullOrEmpty()) {
                val data = response.body()?.data
                data?.forEach {
                    // Every item gets the same _rcItemType before it reaches the adapter.
                    it?._rcItemType = 45057
                }
                // A blank pageNo marks a first-page load, so data replaces the list; otherwise it
                // is appended.
                if (pageNo.isNullOrBlank()) {
                    rcAdapter.setNewData(data)
                } else {
                    rcAdapter.addData(data)
                }
                // For example, if the last item's id is "87", the next load-more sends "87"; a
                // null id resets the cursor to "", so the next load replaces the list.
                pageNo = data?.last()?.id ?: ""
            } else if (response != null) {
                if (pageNo.isNullOrBlank()) {
                    rcAdapter.setNewData(null)
                }
            }
            // Runs on every branch, so the refresh and load-more indicators and the progress
            // dialog stop even after an empty or failed load.
            finishRemote()
        }
    }

    /**
     * pageNo is not cleared here, so paging continues from the cursor stored by the previous
     * getData.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        //加载更多
        getData()
    }

    //关闭刷新和加载更多
    private fun finishRemote() {
        mainSwp?.finishRefresh()
        mainSwp?.finishLoadMore()
        dismissLoadingProgress()
    }
}
