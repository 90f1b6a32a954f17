/*
 * Shows programme columns as rows with an image and a name. A tap routes to the news list screen
 * through the component router, passing the column's name as TITLE and its id as DATA.
 */
package com.teltavia.qijiang.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.BaseRcAdapter
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.qijiang.R
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass
import com.xiaojinzi.component.impl.Router

class RadioProgrammeAdapter(dataList: ArrayList<GetColumnRequestDataClass.ColumnsInfo>) : BaseRcAdapter<GetColumnRequestDataClass.ColumnsInfo, BaseViewHolder>(R.layout.item_radio_programme, dataList) {

    override fun convert(holder: BaseViewHolder, item: GetColumnRequestDataClass.ColumnsInfo) {
        val imageView = holder.getView<ImageView>(R.id.iv_item_radio_programme_column_image)
        imageView?.run {
            // Appends "3.png" to imageUrl, so "a/b_" loads "a/b_3.png". The drawable is used as
            // the placeholder.
            loadUrl("${item.imageUrl}3.png", R.drawable.icon_radio_with_chatroom_programme_column_image)
        }

        // A null name shows as empty text.
        holder.setText(R.id.tv_item_radio_programme_column_name, item.name ?: "")

        holder.itemView.setOnClickListener {
            Router.with(mContext).host("news").path("news.newslistactivity").putString("TITLE", item.name).putString("DATA", item.id).forward()
        }
    }

}
