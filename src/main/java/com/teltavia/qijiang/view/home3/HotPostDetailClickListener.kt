/*
 * Opens a hot post's detail page in the X5 web view with the bottom like control hidden. The bean
 * is serialized to JSON and read back as a NewListInfo, so fields with matching names carry over,
 * and then url and informationId are set from detailsUrl and id.
 */
package com.teltavia.qijiang.view.home3

import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.teltavia.qijiang.dataclass.NewListItemDataClass
import com.teltavia.qijiang.view.home3.databean.HotPostBean
import com.teltavia.qijiang.webview.model.IntentManager
import com.teltavia.qijiang.webview.model.WebViewIntentParam

class HotPostDetailClickListener(
    private val adapter: HomeThingsAroundView.HotPostAdapter,
    private val bean: HotPostBean?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        IntentManager.intentToX5WebView(adapter.homeView.context, WebViewIntentParam().apply {
            hideTop = false
            hideBottom = false
            hideTopMore = false
            hideBottomZan = true
            columnsId = ""
        }, GsonUtils.fromJson(GsonUtils.toJson(bean!!), NewListItemDataClass.NewListInfo::class.java).apply {
            url = bean.detailsUrl
            informationId = bean.id
        })
    }
}
