/*
 * Gives any support Fragment typed shortcuts to the live-news layout: four filter texts, the list
 * and its refresh layout. Each property reads the fragment's view and searches it on every access.
 * Callers may therefore use them only while that view exists.
 */
package kotlinx.android.synthetic.main.fragment_live_news_layout

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout
import com.teltavia.newscomponet.R

/**
 * The view!! unwrap throws a NullPointerException when it is read before onCreateView has returned
 * or after the view is destroyed. This holds for every property in this file.
 */
val Fragment.allTv: TextView get() = view!!.findViewById(R.id.allTv)
val Fragment.livingTv: TextView get() = view!!.findViewById(R.id.livingTv)
val Fragment.previousTv: TextView get() = view!!.findViewById(R.id.previousTv)
val Fragment.replayTv: TextView get() = view!!.findViewById(R.id.replayTv)
val Fragment.mainRc: RecyclerView get() = view!!.findViewById(R.id.mainRc)
val Fragment.mainSwp: XHLSmartRefreshLayout get() = view!!.findViewById(R.id.mainSwp)
