/*
 * Narrow-picture news item provider on NewsZhaiTuPicProvider: after the inherited binding it fills
 * the column subscription header, and it supplies its own narrow-picture layout.
 */
package com.teltavia.qijiang.rcprovider

import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.newscomponet.rcprovider.NewsZhaiTuPicProvider
import com.teltavia.qijiang.R

class CloudQJNarrowPicItemProvider<T> : NewsZhaiTuPicProvider<T>() {

    override fun baseConvert(helper: BaseViewHolder, data: NewsEntity) {
        super.baseConvert(helper, data)
        bindCloudQJSubscriptionHeader(helper, data)
    }

    override fun layoutId() = R.layout.rc_item_cloud_qj_narrow_picture
}
