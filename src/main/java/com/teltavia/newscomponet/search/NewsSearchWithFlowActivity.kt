/*
 * A search screen that shows saved keyword history as chips arranged by a ConstraintLayout Flow,
 * plus a paged list of hot news for one column. On create, the history is read from a JSON string
 * in XHLSPUtils and each entry becomes an inflated view. The stored list is rewritten after each
 * search, deletion or clear. Typing or tapping a chip sets keyword, and the search button returns
 * it as the RESULT_OK extra "keyword". The refresh layout drives getHotNews: a refresh resets
 * lastId to load the first page, and load-more sends the id of the last item shown.
 */
package com.teltavia.newscomponet.search

import android.app.Activity
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.constraint.helper.Flow
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout
import com.teltavia.basecomponet.entity.ColumnsInfo
import com.teltavia.basecomponet.entity.ComponentEntity
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.utils.XHLSPUtils
import com.teltavia.basecomponet.utils.dp
import com.teltavia.basecomponet.utils.toJsonStr
import com.teltavia.newscomponet.R
import com.teltavia.newscomponet.rcprovider.NewsSearchHotNewsRcProvider
import com.teltavia.newscomponet.repository.NewsRemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 使用 Flow 布局展示搜索历史的搜索框
 */
class NewsSearchWithFlowActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {
    //searchView的关键字
    var keyword = ""

    /**
     * Paging cursor sent to the server. It is empty for the first page, and after each response it
     * holds the id of the last adapter item.
     */
    private var lastId: String = ""
    private val mColumnsInfo by lazy { intent.getSerializableExtra("columnInfo") as? ColumnsInfo }
    private val hotNewsRc: RecyclerView by lazy { findViewById<RecyclerView>(R.id.hotNewsRc) }
    private val mainSwp: XHLSmartRefreshLayout by lazy { findViewById<XHLSmartRefreshLayout>(R.id.mainSwp) }
    private val hotNewsGroup by lazy { findViewById<Group?>(R.id.hotNewsGroup) }


    /**
     * Every read returns the intent's "index" extra, or 10 when that extra is absent, so an
     * assigned value lasts only until the next read.
     */
    private var historyShowCount = 10
        get() {
            field = intent.getIntExtra("index", 10)
            return field
        }

    val adapter by lazy {
        AllProviderMutiRcAdapter<NewsEntity>(
            mutableListOf(),
            ComponentEntity().apply { this.NEWS = true }
        ).also {
            it.addItemProvider(NewsSearchHotNewsRcProvider<NewsEntity>())
        }
    }

    var keywords: MutableList<String> = mutableListOf()
    val SEARCH_HISTORY = "news_search_history_key"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.news_component_activity_search_keyword_with_flow_layout)
        setClickListeners(R.id.searchView, R.id.clearLayer, R.id.backImg)
        // When nothing is stored, the empty string is parsed; if parsing gives null, the initial
        // empty list is kept.
        keywords = GsonUtils.fromJson<List<String>>(
            XHLSPUtils.getInstance().getString(
                SEARCH_HISTORY
            ) ?: "", object : TypeToken<List<String>>() {}.type
        )?.toMutableList() ?: keywords
        initHistoryFlow()

        // The watcher is attached before the setText call on the title extra, so the prefilled
        // title also reaches keyword.
        findViewById<EditText?>(R.id.searchContentTv)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                keyword = s.toString()
            }
        })
        findViewById<EditText>(R.id.searchContentTv).setText(intent?.getStringExtra("title") ?: "")
        adapter.bindToRecyclerView(hotNewsRc)
        mainSwp.setOnLoadMoreListener(this)
        mainSwp.setOnRefreshListener(this)
        // autoRefresh calls onRefresh, which makes the first getHotNews request after the
        // configured delay.
        mainSwp.autoRefresh(Configs.getAutoRefreshDelay())
    }


    /**
     * Fetches one page of news for the column and shows or hides the hot-news group. Both the
     * success path and the null path end in responseEnd, so the spinner and the refresh state
     * never stay open.
     */
    private fun getHotNews() {
        mainScope.launch(Dispatchers.Main) {
            showLoadingProgress()

            val resp = NewsRemoteRepository.getNewsList(
                mutableMapOf<String, Any>(
                    "lastId" to (lastId),
                    "isCarousel" to true,
                    "columnId" to (mColumnsInfo?.id ?: ""),
                    "v" to "4",
                    "lastSortNo" to "",
                    "lastOnlineTime" to ""
                )
            )
            if (resp != null) {

                resp.news?.forEach {
                    // Each fetched item is tagged with item type 1 before it reaches the adapter.
                    it._rcItemType = 1
                }

                // A blank lastId in the response replaces the list, and any other value appends.
                // For example, a page whose last item has id "42" sets lastId to "42" for the next
                // load-more.
                if (resp.lastId.isNullOrBlank()) {
                    adapter.setNewData(resp.news)
                } else {
                    adapter.addData(resp.news)
                }
                val lastOnScreen = adapter.data.lastOrNull()?.id ?: ""
                lastId = lastOnScreen

                hotNewsGroup?.visibility = if (resp.news.isNullOrEmpty()) View.GONE else View.VISIBLE
                responseEnd()
            } else {
                hotNewsGroup?.visibility = View.GONE
                responseEnd()
            }


        }
    }

    private fun responseEnd() {
        dismissLoadingProgress()
        mainSwp.finishRefresh()
        mainSwp.finishLoadMore()
    }

    private fun initHistoryFlow() {
        val referencedIds = arrayListOf<Int>()
        // The Flow's tag, when present, is parsed as the history limit, and a non-numeric tag
        // throws.
        historyShowCount = findViewById<Flow?>(R.id.historyFlow)?.tag?.toString()?.toInt()
            ?: historyShowCount
        // With 15 stored keywords and a limit of 10, only the first 10 are kept and rendered.
        keywords = if (keywords.size > historyShowCount) keywords.subList(
            0, historyShowCount
        ) else keywords
        // Blank entries are skipped, so they get no view and no Flow reference.
        keywords.filterNot { it.isBlank() }.forEach { tv ->

            findViewById<ConstraintLayout>(R.id.mainContainer)
                .addView(generateKeywordItemView(tv).also {
                    referencedIds.add(it.id)
                }, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, 30.dp()))

        }

        // The history group and the Flow are updated only when at least one chip was added.
        if (referencedIds.isNotEmpty()) {
            findViewById<Group?>(R.id.historyGroup)?.visibility = View.VISIBLE
            findViewById<Flow?>(R.id.historyFlow)?.referencedIds = referencedIds.toIntArray()
            findViewById<Flow>(R.id.historyFlow).requestLayout()
        }
    }

    /**
     * Builds one history chip. Tapping it runs a search for that text, and its delete button
     * removes the entry from both the list and the layout.
     */
    private fun generateKeywordItemView(tv: String) =
        LayoutInflater.from(this)
            .inflate(R.layout.news_search_history_item_layout, null).apply {
                findViewById<TextView>(R.id.historyTv).text = tv
                setOnClickListener {
                    keyword = tv
                    val indexOf = keywords.indexOf(keyword)
                    // Only an entry found past the front is moved to index 0. An entry that is
                    // already first (0) or absent (-1) stays where it is.
                    if (keywords.indexOf(keyword) > 0) {
                        keywords.removeAt(indexOf)
                        keywords.add(0, keyword)
                    }

                    // Reuses the search button's handler, so history saving and the result path
                    // are the same as for a typed search.
                    this@NewsSearchWithFlowActivity.findViewById<View>(R.id.searchView)?.callOnClick()
                }
                // 新条目的 id 取容器中最后一个子 View 的 id 加 1
                id = this@NewsSearchWithFlowActivity.findViewById<ConstraintLayout>(R.id.mainContainer).getChildAt(
                    this@NewsSearchWithFlowActivity.findViewById<ConstraintLayout>(R.id.mainContainer).childCount - 1
                ).id + 1

                findViewById<View>(R.id.deleteView).setOnClickListener {
                    // The list is saved before the view is removed, so the deletion persists even
                    // if the screen closes right away.
                    keywords.remove(tv)
                    this@NewsSearchWithFlowActivity.saveSp(keywords)
                    this@NewsSearchWithFlowActivity.findViewById<ConstraintLayout?>(R.id.mainContainer)?.removeView(this)
                    this@NewsSearchWithFlowActivity.findViewById<Flow>(R.id.historyFlow).requestLayout()
                }
            }


    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.searchView -> {

                // A blank keyword shows a toast and keeps the screen open.
                if (keyword.isBlank()) {
                    ToastUtils.showLong("请输入搜索关键字")
                    return
                }

                // A new keyword goes to the front, while an existing one keeps its position. The
                // whole list is then saved.
                if (!keywords.contains(keyword))
                    keywords.add(0, keyword)
                saveSp(keywords)


                setResult(
                    Activity.RESULT_OK, intent.putExtra(
                        "keyword", keyword
                    )
                )
                finish()
            }

            R.id.clearLayer -> {
                // The Flow is hidden and the stored list is emptied, but the chip views stay in
                // the container.
                findViewById<Flow>(R.id.historyFlow).visibility = View.GONE
                keywords.clear()
                saveSp(keywords)
            }

            R.id.backImg -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // The system back action goes through the back button, so it finishes with
        // RESULT_CANCELED.
        findViewById<View>(R.id.backImg)?.callOnClick()
    }

    private fun saveSp(keywordList: MutableList<String>) {
        // The list is stored as one JSON string under SEARCH_HISTORY, which is the format onCreate
        // parses.
        XHLSPUtils.getInstance().put(SEARCH_HISTORY, keywordList.toJsonStr())
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getHotNews()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clearing lastId makes the request start from the first page.
        lastId = ""
        getHotNews()
    }
}
