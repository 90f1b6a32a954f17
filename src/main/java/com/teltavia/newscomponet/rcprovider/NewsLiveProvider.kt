/*
 * Binds a single live-broadcast news item: its cover image, live status badge and time text, view
 * count, online date, and top marker with its label. baseConvert does the filling after the
 * superclass's own binding and hands status and view count to two private helpers. The class is
 * open for subclassing.
 */
package com.teltavia.newscomponet.rcprovider

import android.support.constraint.Group
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.newscomponet.R

open class NewsLiveProvider<T> : NewsItemBaseProvider<T>() {

    override fun layoutId(): Int {
        return R.layout.rc_item_live
    }

    override fun baseConvert(helper: BaseViewHolder, data: NewsEntity) {
        super.baseConvert(helper, data)

        val imgurl = data.images
        // Only the first of the comma-separated image URLs is used. "a.jpg,b.jpg" gives "a.jpg",
        // and null or empty input gives "".
        val coverUrl = if (imgurl.isNullOrEmpty()) "" else imgurl.split(",")[0]
        helper.getView<ImageView?>(R.id.ivbigpicture)?.loadUrl(coverUrl)

        setLiveStatus(helper, data)
        setViewCount(helper, data)
        helper.getView<TextView?>(R.id.tvbigtime)?.text = data.onlineDate
        // Uses the base helper, passing the top icon view and the label view.
        setIsTop(helper.getView(R.id.iv_top), data, helper.getView(R.id.tvinfoLabel))
    }


    private fun setViewCount(helper: BaseViewHolder, data: NewsEntity) {

        // TextUtils.isEmpty is true for both null and "", and either case shows "0".
        if (!TextUtils.isEmpty(data.viewCount)) {
            helper.itemView.findViewById<TextView>(R.id.tvbigviewCount).text = data.viewCount
        } else {
            helper.itemView.findViewById<TextView>(R.id.tvbigviewCount).text = "0"
        }
    }

    private fun setLiveStatus(helper: BaseViewHolder, newListInfo: NewsEntity) {

        // "1" is a preview and shows the begin time. "2" is live and hides the time group. "3" is
        // a replay and shows the duration.
        when (newListInfo.statusLabel) {
            "1" -> {
                helper.getView<ImageView?>(R.id.liveStatusImg)?.loadUrl(R.drawable.live_news_previous_icon) // 预告
                helper.getView<Group?>(R.id.liveTimeGroup)?.setVisibility(View.VISIBLE)
                helper.getView<TextView?>(R.id.liveTimeTv)?.text = newListInfo.getLiveBeginTime()
            }
            "2" -> {
                helper.getView<ImageView?>(R.id.liveStatusImg)?.loadUrl(R.drawable.live_news_onliving_icon) // onLiving
                helper.getView<Group?>(R.id.liveTimeGroup)?.setVisibility(View.GONE)
            }
            "3" -> {
                helper.getView<ImageView?>(R.id.liveStatusImg)?.loadUrl(R.drawable.live_news_relook_icon) // 回看
                helper.getView<Group?>(R.id.liveTimeGroup)?.setVisibility(View.VISIBLE)
                helper.getView<TextView?>(R.id.liveTimeTv)?.text = newListInfo.getLiveDuration()
            }
            else -> {
                // Any other status value hides both the time group and the time text.
                helper.getView<Group?>(R.id.liveTimeGroup)?.visibility = View.GONE //allOtherTypes
                helper.getView<TextView?>(R.id.liveTimeTv)?.visibility = View.GONE
            }
        }
    }

    override fun getItemViewType(): Int {
        // This view type must be unique among the adapter's providers.
        return ProviderCons.NewsItemCons.ITEM_LIVE
    }
}
