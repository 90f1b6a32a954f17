/*
 * Big-picture news item provider: it keeps the inherited news binding, then adds the column
 * subscription header from CloudQJProviderHelper, inside this module's big-picture layout.
 */
package com.teltavia.qijiang.rcprovider

import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.newscomponet.rcprovider.NewsBigPicItemProvider
import com.teltavia.qijiang.R

class CloudQJBigPicItemProvider<T> : NewsBigPicItemProvider<T>(){
    override fun baseConvert(helper: BaseViewHolder, data: NewsEntity) {
        super.baseConvert(helper, data)
        bindCloudQJSubscriptionHeader(helper, data)
    }

    override fun layoutId() = R.layout.rc_item_cloud_qj_bigpicture
}
