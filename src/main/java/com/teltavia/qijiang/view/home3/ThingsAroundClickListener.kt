/*
 * Opens a things-around list item in the X5 web view with top bar, top menu and bottom bar shown
 * and an empty column id, passing the item info on unchanged; the adapter only supplies the host
 * view's context.
 */
package com.teltavia.qijiang.view.home3

import android.view.View
import com.teltavia.qijiang.dataclass.NewListItemDataClass
import com.teltavia.qijiang.webview.model.IntentManager
import com.teltavia.qijiang.webview.model.WebViewIntentParam

class ThingsAroundClickListener(
    private val adapter: HomeThingsAroundView.ThingsAroundAdapter,
    private val info: NewListItemDataClass.NewListInfo?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        IntentManager.intentToX5WebView(
            adapter.homeView.context,
            WebViewIntentParam().apply {
                hideTop = false
                hideBottom = false
                hideTopMore = false
                columnsId = ""
            },
            info
        )
    }
}
