/*
 * Handles a tap on a government-affairs item by picking a destination from the bean's columnsType,
 * using the adapter only to reach the host view's context. Type 0 opens the news list for that
 * column, type 2 opens the column URL in the X5 web view with the top bar shown, and any other
 * type does nothing.
 */
package com.teltavia.qijiang.view.home3

import android.view.View
import com.teltavia.qijiang.activity.NewsListActivity
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass
import com.teltavia.qijiang.dataclass.NewListItemDataClass
import com.teltavia.qijiang.view.home3.databean.GovernmentAffairsVBean
import com.teltavia.qijiang.webview.model.IntentManager
import com.teltavia.qijiang.webview.model.WebViewIntentParam

class GovernmentAffairsItemClickListener(
    private val adapter: HomeThingsAroundView.GovernmentAffairsAdapter,
    private val bean: GovernmentAffairsVBean
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (bean.columnsType) {
            0 -> {
                NewsListActivity.start(adapter.homeView.context, GetColumnRequestDataClass.ColumnsInfo().apply {
                    id = bean.id
                    name = bean.name
                    // The column info keeps columnsType as text, so 0 becomes "0".
                    columnsType = bean.columnsType.toString()
                    columnsUrl = bean.columnsUrl
                    templetCode = bean.templetCode
                }, bean.name)
            }
            2 -> {
                // With an empty URL the tap is ignored.
                if (bean.columnsUrl.isNotEmpty()) {
                    IntentManager.intentToX5WebView(adapter.homeView.context, WebViewIntentParam()
                        .apply {
                            hideTop = false
                            hideTopMore = true
                            hideBottom = true
                        }, NewListItemDataClass.NewListInfo()
                        .apply {
                            url = bean.columnsUrl
                        })
                }
            }
        }
    }
}
