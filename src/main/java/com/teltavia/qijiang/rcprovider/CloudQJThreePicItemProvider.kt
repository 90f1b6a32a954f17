/*
 * Three-picture news item provider: NewsThreePicItemProvider's binding runs first, then the shared
 * subscription header binding, with this module's three-picture layout.
 */
package com.teltavia.qijiang.rcprovider

import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.newscomponet.rcprovider.NewsThreePicItemProvider
import com.teltavia.qijiang.R

class CloudQJThreePicItemProvider<T>(): NewsThreePicItemProvider<T>() {
    override fun baseConvert(helper: BaseViewHolder, data: NewsEntity) {
        super.baseConvert(helper, data)
        bindCloudQJSubscriptionHeader(helper, data)
    }

    override fun layoutId() = R.layout.rc_item_cloud_qj_threepicture
}
