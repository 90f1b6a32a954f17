/*
 * Gives any support Fragment the list and refresh layout of the shared swipe-list layout. Both go
 * through view!! and so are valid only between view creation and destruction.
 */
package kotlinx.android.synthetic.main.swp_rc_layout

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout
import com.teltavia.newscomponet.R

val Fragment.mainRc: RecyclerView get() = view!!.findViewById(R.id.mainRc)
val Fragment.mainSwp: XHLSmartRefreshLayout get() = view!!.findViewById(R.id.mainSwp)
