/*
 * Binds each carousel NewsEntity to a banner row: its first image, its title, and a tap that opens
 * the related video screen with the entity converted to NewListInfo by parseObjToObj.
 */
package com.teltavia.qijiang.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.BaseRcAdapter
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.utils.parseObjToObj
import com.teltavia.qijiang.R
import com.teltavia.qijiang.dataclass.NewListItemDataClass
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader
import com.teltavia.qijiang.util.StartActivityUtil

class BannerAdapter(mDataList: List<NewsEntity>) : BaseRcAdapter<NewsEntity, BaseViewHolder>(R.layout.item_home_banner_layout, mDataList) {
    override fun convert(holder: BaseViewHolder, item: NewsEntity) {
        var iv = holder.getView<ImageView>(R.id.ivBannerImage)
        if (iv != null) {
            var url: String
            var index: Int
            // images may hold several comma-separated URLs and only the first is shown, e.g.
            // "a.jpg,b.jpg" loads "a.jpg"; a value without a comma is used whole.
            index = item.images.indexOf(",")
            if (index != -1) {
                url = item.images.split(",".toRegex()).toTypedArray()[0]
            } else {
                url = item.images
            }
            GlideImageLoader.getInstance().loadImage(url, iv, R.drawable.icon_default2x1)
        }
        holder.setText(R.id.tvBannerTitle, item.title)

        // A new listener is set on every bind, so a recycled row opens the item it currently
        // shows.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                StartActivityUtil.startVideoRelatedActivity(mContext, item.parseObjToObj(NewListItemDataClass.NewListInfo::class.java), "")
            }
        })
    }

}
