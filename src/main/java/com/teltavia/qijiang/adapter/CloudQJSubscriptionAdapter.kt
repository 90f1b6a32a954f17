/*
 * Binds each column to a row and routes its two taps. A logo tap opens the column's content: a
 * native news list for type 0, a web page for type 2. A tap on the status icon hands the column to
 * CloudQJSubscriptionManager.subscribeColumn with the adapter's context.
 */
package com.teltavia.qijiang.adapter

import android.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.BaseRcAdapter
import com.teltavia.qijiang.R
import com.teltavia.qijiang.activity.NewsListActivity
import com.teltavia.qijiang.databinding.ItemCloudQjSubscriptionBinding
import com.teltavia.qijiang.dataclass.CloudQJColumnDataClass
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass
import com.teltavia.qijiang.dataclass.NewListItemDataClass
import com.teltavia.qijiang.util.CloudQJSubscriptionManager
import com.teltavia.qijiang.webview.model.IntentManager
import com.teltavia.qijiang.webview.model.WebViewIntentParam

class CloudQJSubscriptionAdapter(dataList: List<CloudQJColumnDataClass.Column>) : BaseRcAdapter<CloudQJColumnDataClass.Column, BaseViewHolder>(R.layout.item_cloud_qj_subscription, dataList) {

    /**
     * When true, logo taps do nothing. The flag is read at tap time, so changing it also affects
     * rows already bound.
     */
    var disableLogoClick: Boolean = false

    override fun convert(holder: BaseViewHolder, item: CloudQJColumnDataClass.Column) {
        // A row whose view yields no binding is left unbound and gets no click listeners.
        val binding = DataBindingUtil.bind<ItemCloudQjSubscriptionBinding>(holder.itemView) ?: return
        binding.model = item

        binding.ivItemCloudQjSubscriptionImage.setOnClickListener {
            if (!disableLogoClick) {
                processLogoClick(item)
            }
        }

        binding.ivItemCloudQjSubscriptionStatus.setOnClickListener { processSubscriptionButtonClick(item) }
    }

    private fun processLogoClick(item: CloudQJColumnDataClass.Column) {
        // A null type is treated as 2, so an untyped column with a URL opens as a web page. Any
        // value other than 0 or 2 makes the tap do nothing.
        when (item.columnsType ?: 2) {
            0 -> {
                // Copies the column into a ColumnsInfo, turning the numeric type into text (0
                // becomes "0") and a null templetCode into an empty string. The name is passed
                // again as the screen title.
                NewsListActivity.start(mContext, GetColumnRequestDataClass.ColumnsInfo().apply {
                    id = item.id
                    name = item.name
                    columnsType = item.columnsType?.toString()
                    columnsUrl = item.columnsUrl
                    templetCode = item.templetCode ?: ""
                }, item.name)
            }
            2 -> {
                // Without a URL the tap is ignored rather than opening an empty page.
                if (!item.columnsUrl.isNullOrEmpty()) {
                    IntentManager.intentToX5WebView(mContext, WebViewIntentParam().apply {
                        hideTop = false
                        hideTopMore = true
                        hideBottom = true
                    }, NewListItemDataClass.NewListInfo().apply {
                        url = item.columnsUrl ?: ""
                    })
                }
            }
        }
    }

    private fun processSubscriptionButtonClick(item: CloudQJColumnDataClass.Column) {
        CloudQJSubscriptionManager.subscribeColumn(mContext, item)
    }

}
