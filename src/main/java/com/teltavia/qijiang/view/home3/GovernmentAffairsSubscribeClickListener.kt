/*
 * Subscribes the tapped government-affairs column by copying the bean's id, name, image, URL, type
 * and follow status into a Column and handing it, with the host view's context, to the
 * subscription manager.
 */
package com.teltavia.qijiang.view.home3

import android.view.View
import com.teltavia.qijiang.dataclass.CloudQJColumnDataClass
import com.teltavia.qijiang.util.CloudQJSubscriptionManager
import com.teltavia.qijiang.view.home3.databean.GovernmentAffairsVBean

class GovernmentAffairsSubscribeClickListener(
    private val adapter: HomeThingsAroundView.GovernmentAffairsAdapter,
    private val bean: GovernmentAffairsVBean
) : View.OnClickListener {

    override fun onClick(view: View?) {
        CloudQJSubscriptionManager.subscribeColumn(adapter.homeView.context, CloudQJColumnDataClass.Column().apply {
            id = bean.id
            name = bean.name
            imageUrl = bean.imageUrl
            columnsUrl = bean.columnsUrl
            columnsType = bean.columnsType
            followStatus = bean.followStatus
        })
    }
}
