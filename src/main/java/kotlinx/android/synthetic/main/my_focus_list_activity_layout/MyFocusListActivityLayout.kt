/*
 * Gives any Activity the refresh layout and list of the followed-list screen. Each is looked up
 * again on every read.
 */
package kotlinx.android.synthetic.main.my_focus_list_activity_layout

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout
import com.teltavia.usercomponent.R

val Activity.mainSwp: XHLSmartRefreshLayout get() = findViewById(R.id.mainSwp)
val Activity.mainRc: RecyclerView get() = findViewById(R.id.mainRc)
