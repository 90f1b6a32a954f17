/*
 * Adds the list and refresh-layout lookups to any View, so they work on an inflated root or a
 * holder's item view. The search covers only that view's own subtree.
 */
package kotlinx.android.synthetic.main.fragment_news_normal_top_plf_layout.view

import android.support.v7.widget.RecyclerView
import android.view.View
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout
import com.teltavia.newscomponet.R

val View.mainRc: RecyclerView get() = findViewById(R.id.mainRc)
val View.mainSwp: XHLSmartRefreshLayout get() = findViewById(R.id.mainSwp)
