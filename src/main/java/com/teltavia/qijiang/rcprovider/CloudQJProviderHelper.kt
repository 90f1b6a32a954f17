/*
 * Sets up this module's news list: one extension registers the five picture-style providers on an
 * adapter, and the other, called by each provider after its base binding, fills the column
 * header's avatar, name and follow icon and sends icon taps to CloudQJSubscriptionManager.
 */
package com.teltavia.qijiang.rcprovider

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.base.XHLBaseItemProvider
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.qijiang.R
import com.teltavia.qijiang.dataclass.CloudQJColumnDataClass
import com.teltavia.qijiang.dataclass.CloudQJNewsDataClass
import com.teltavia.qijiang.util.CloudQJSubscriptionManager

/**
 * Registers every provider on this adapter and returns the same adapter, so the call can be
 * chained where the adapter is built.
 */
fun AllProviderMutiRcAdapter<CloudQJNewsDataClass.CloudQJNewsEntity>.cloudQJNewsAdapter():
                AllProviderMutiRcAdapter<CloudQJNewsDataClass.CloudQJNewsEntity> {
    setItemProvider(CloudQJNoPicItemProvider<CloudQJNewsDataClass.CloudQJNewsEntity>())
    setItemProvider(CloudQJOnePicItemProvider<CloudQJNewsDataClass.CloudQJNewsEntity>())
    setItemProvider(CloudQJThreePicItemProvider<CloudQJNewsDataClass.CloudQJNewsEntity>())
    setItemProvider(CloudQJBigPicItemProvider<CloudQJNewsDataClass.CloudQJNewsEntity>())
    setItemProvider(CloudQJNarrowPicItemProvider<CloudQJNewsDataClass.CloudQJNewsEntity>())

    return this
}

/**
 * Does nothing for items that are not CloudQJNewsEntity; each header view is read through ?. so a
 * layout without that id skips that part.
 */
fun <T> XHLBaseItemProvider<T>.bindCloudQJSubscriptionHeader(helper: BaseViewHolder, data: NewsEntity) {
    if (data is CloudQJNewsDataClass.CloudQJNewsEntity) {
        //头像图标
        val ivImage = helper.getView<ImageView>(R.id.iv_item_cloud_qj_news_subscription_header_image)
        ivImage?.let {
            // Appends the suffix to the column image URL; when columnsImageUrl is null, the string
            // loaded is only "3.png".
            val url = (data.columnsImageUrl ?: "") + "3.png"
            Glide.with(it).load(url).into(ivImage)
        }

        //账号名
        val tvSubsName = helper.getView<TextView>(R.id.tv_item_cloud_qj_subscription_header_name)
        tvSubsName?.let { tv ->
            tv.text = data.columnsName ?: ""
        }

        //订阅状态
        val imgStatus = helper.getView<ImageView>(R.id.iv_item_cloud_qj_subscription_header_status)
        imgStatus?.let { img ->
            val status = data.columnsFollowStatus
            // Only status 1 shows the subscribed icon; any other value shows the subscribe icon.
            img.setImageResource(if(status == 1) R.drawable.icon_home_subscribed else R.drawable.icon_home_subscription)
            img.setOnClickListener {
                // On tap, builds a Column from the item bound here and passes it with the
                // provider's context to the subscription manager.
                val providerContext = context
                val column = CloudQJColumnDataClass.Column().apply {
                    this.id = "${data.columnsId}"
                    this.name = data.columnsName ?: ""
                    this.imageUrl = data.columnsImageUrl ?: ""
                    this.followStatus = data.columnsFollowStatus
                }

                CloudQJSubscriptionManager.subscribeColumn(providerContext, column)
            }
        }
    }
}
