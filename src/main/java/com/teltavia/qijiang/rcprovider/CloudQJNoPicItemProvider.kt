/*
 * No-picture news item provider: NewsNoPicItemProvider binds the news fields first, then the
 * column subscription header is filled, all inside this module's no-picture layout.
 */
package com.teltavia.qijiang.rcprovider

import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.newscomponet.rcprovider.NewsNoPicItemProvider
import com.teltavia.qijiang.R

/**
 * 无图新闻
 */
class CloudQJNoPicItemProvider<T> : NewsNoPicItemProvider<T>(){

    override fun baseConvert(helper: BaseViewHolder, data: NewsEntity) {
        super.baseConvert(helper, data)
        bindCloudQJSubscriptionHeader(helper, data)
    }

    override fun layoutId() = R.layout.rc_item_cloud_qj_nopicture
}
