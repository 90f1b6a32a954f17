/*
 * Shows news entities as banner rows with an image and a title. A tap converts the entity into a
 * NewListInfo with parseObjToObj and opens it through StartActivityUtil.startVideoRelatedActivity.
 */
package com.teltavia.qijiang.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.BaseRcAdapter
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.utils.parseObjToObj
import com.teltavia.qijiang.R
import com.teltavia.qijiang.dataclass.NewListItemDataClass
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader
import com.teltavia.qijiang.util.StartActivityUtil

class TopicBannerAdapter(mDataList: List<NewsEntity>) : BaseRcAdapter<NewsEntity, BaseViewHolder>(R.layout.item_home_topic_banner_layout, mDataList) {

    override fun convert(holder: BaseViewHolder, item: NewsEntity) {
        val imageView = holder.getView<ImageView>(R.id.ivBannerImage)
        imageView?.run {
            // images may hold a comma-separated list, and only its first entry is loaded:
            // "a.jpg,b.jpg" loads "a.jpg". A value with no comma is used whole.
            GlideImageLoader.getInstance().loadImage(if (item.images.indexOf(",") != -1) item.images.split(",".toRegex()).toTypedArray()[0] else item.images, this, R.drawable.icon_default7x3)
        }

        holder.setText(R.id.tvBannerTitle, item.title)

        holder.itemView.setOnClickListener { StartActivityUtil.startVideoRelatedActivity(mContext, item.parseObjToObj(NewListItemDataClass.NewListInfo::class.java), "") }
    }

}
