/*
 * Gives any Activity the list, back control and refresh layout of the video tab detail screen.
 * Each read runs findViewById. Names shared with other layouts, such as ll_back and mainSwp, are
 * told apart only by which package is imported.
 */
package kotlinx.android.synthetic.main.activity_video_tab_detail

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout
import com.teltavia.videocomponet.R

val Activity.rvTabDetailList: RecyclerView get() = findViewById(R.id.rvTabDetailList)
val Activity.ll_back: View get() = findViewById(R.id.ll_back)
val Activity.mainSwp: XHLSmartRefreshLayout get() = findViewById(R.id.mainSwp)
