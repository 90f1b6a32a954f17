/*
 * Hosts the paged search results and feeds them keywords chosen in NewsSearchWithFlowActivity. A
 * fresh start opens that keyword page at once. A RESULT_OK carrying a non-blank keyword updates
 * the header and calls getSearchList on the fragment, while any other result closes the page if no
 * keyword was ever chosen. The keyword is kept in the saved state and the fragment is taken back
 * from the container on recreation, so a restore neither adds a second fragment nor reopens the
 * keyword page.
 */
package com.teltavia.newscomponet.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.newscomponet.R

/**
 * 新闻搜索高亮页面：关键字在带搜索历史和热点新闻的输入页里选定，结果由 NewsSearchListFragment 分页展示
 */
class NewsSearchActivity : BaseActivity() {

    /**
     * Lazy, so the intent is read only when a new list fragment's arguments are built.
     */
    private val standardEditionEnabled by lazy {
        intent.getBooleanExtra("news.NewsListFragment.StandardEditionEnabled", false)
    }
    private var keyword = ""
    private val sortType = "0"
    private lateinit var listFragment: NewsSearchListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.news_component_activity_search_highlight_layout)
        setClickListeners(R.id.backImg, R.id.searchContentTv)
        keyword = savedInstanceState?.getString("keyword") ?: ""
        if (keyword.isNotBlank()) findViewById<TextView>(R.id.searchContentTv).text = keyword
        listFragment = supportFragmentManager.findFragmentById(R.id.fl_content) as? NewsSearchListFragment
            ?: NewsSearchListFragment().apply {
            arguments = Bundle().apply {
                putString("searchTitle", keyword)
                putString("searchSortType", sortType)
                putBoolean("news.NewsListFragment.StandardEditionEnabled", standardEditionEnabled)
            }
        }
        // commitNow attaches the fragment before onCreate returns, so a later result finds it
        // ready.
        if (!listFragment.isAdded) supportFragmentManager.beginTransaction().add(R.id.fl_content, listFragment).commitNow()
        if (savedInstanceState == null) openKeywordPage()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("keyword", keyword)
    }

    private fun openKeywordPage() {
        startActivityForResult(
            Intent(this, NewsSearchWithFlowActivity::class.java).putExtra("title", keyword),
            REQUEST_CODE_KEYWORD
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_KEYWORD) return
        val newKeyword = data?.getStringExtra("keyword")
        // A blank keyword counts like a cancel: RESULT_OK with only spaces keeps the current list.
        if (resultCode == Activity.RESULT_OK && !newKeyword.isNullOrBlank()) {
            keyword = newKeyword
            findViewById<TextView>(R.id.searchContentTv).text = keyword
            listFragment.getSearchList(keyword, sortType)
        } else if (keyword.isBlank()) {
            // 没有选定过关键字就返回，结束搜索页
            finish()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.backImg -> finish()
            R.id.searchContentTv -> openKeywordPage()
        }
    }

    companion object {
        const val REQUEST_CODE_KEYWORD = 1001
    }
}
