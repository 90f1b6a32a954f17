/*
 * Single-picture news item provider that keeps the parent's binding and then fills the column
 * subscription header; header views missing from its layout are skipped.
 */
package com.teltavia.qijiang.rcprovider

import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.newscomponet.rcprovider.NewsOnePicItemProvider
import com.teltavia.qijiang.R

/**
 * 单图新闻
 */
class CloudQJOnePicItemProvider<T> : NewsOnePicItemProvider<T>(){

    override fun baseConvert(helper: BaseViewHolder, data: NewsEntity) {
        super.baseConvert(helper, data)
        bindCloudQJSubscriptionHeader(helper, data)
    }

    override fun layoutId() = R.layout.rc_item_cloud_qj_onepicture
}
