/*
 * Lists the user's subscribed columns through data binding and makes each row's avatar tappable. A
 * tap goes to processLogoClick, which routes by columnsType. Type 0 opens the native news list
 * with a ColumnsInfo built from the column. Type 2 opens the column's URL in the X5 web view. Only
 * the avatar reacts to taps, not the whole row.
 */
package com.teltavia.qijiang.adapter

import android.databinding.DataBindingUtil
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.BaseRcAdapter
import com.teltavia.qijiang.R
import com.teltavia.qijiang.activity.NewsListActivity
import com.teltavia.qijiang.databinding.ItemCloudQjMySubscribedColumnBinding
import com.teltavia.qijiang.dataclass.CloudQJColumnDataClass
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass
import com.teltavia.qijiang.dataclass.NewListItemDataClass
import com.teltavia.qijiang.webview.model.IntentManager
import com.teltavia.qijiang.webview.model.WebViewIntentParam

/**
 * @Description:    首页 - 综合广场 - 我的栏目列表适配器
 */
class CloudQJMySubscribedColumnAdapter(
    dataList: List<CloudQJColumnDataClass.Column>
) : BaseRcAdapter<CloudQJColumnDataClass.Column, BaseViewHolder>(R.layout.item_cloud_qj_my_subscribed_column, dataList) {

    override fun convert(holder: BaseViewHolder, item: CloudQJColumnDataClass.Column) {
        // bind returns null for a view without a binding layout, and then no model or listener is
        // set.
        val binding = DataBindingUtil.bind<ItemCloudQjMySubscribedColumnBinding>(holder.itemView)
        binding?.let { b ->
            b.model = item

            b.ivItemCloudQjMySubscribedColumnAvatar.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // 头像点击事件
                    processLogoClick(item)
                }
            })
        }
    }


    private fun processLogoClick(column: CloudQJColumnDataClass.Column) {
        // A null columnsType is treated as type 2; any value other than 0 or 2 makes the tap do
        // nothing.
        when (column.columnsType ?: 2) {
            0 -> {
                val columnsInfo = GetColumnRequestDataClass.ColumnsInfo()
                columnsInfo.id = column.id
                columnsInfo.name = column.name
                // columnsType is copied as text, e.g. 0 becomes "0"; a null templetCode falls back
                // to an empty string.
                columnsInfo.columnsType = column.columnsType?.toString()
                columnsInfo.columnsUrl = column.columnsUrl
                columnsInfo.templetCode = column.templetCode ?: ""
                NewsListActivity.start(mContext, columnsInfo, column.name)
            }

            2 -> {
                // A null or empty URL makes the tap a no-op, so no empty page is opened.
                if (!column.columnsUrl.isNullOrEmpty()) {
                    val webViewIntentParam = WebViewIntentParam()
                    webViewIntentParam.isHideTop = false
                    webViewIntentParam.isHideTopMore = true
                    webViewIntentParam.isHideBottom = true
                    // Only url is filled on this NewListInfo; it carries the address for the web
                    // view to load.
                    val newListInfo = NewListItemDataClass.NewListInfo()
                    newListInfo.url = column.columnsUrl ?: ""
                    IntentManager.intentToX5WebView(mContext, webViewIntentParam, newListInfo)
                }
            }
        }
    }
}
