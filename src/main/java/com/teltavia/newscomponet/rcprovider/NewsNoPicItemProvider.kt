/*
 * Binds a news row that has no picture. It applies the base fields, date, info label and top
 * marker, then switches between a normal layout and a live layout depending on whether the item's
 * type is "4". In live mode, liveType and liveStatus pick the status text and styling. The view
 * count is filled last. Every branch sets visibility on the same group of views, so a recycled
 * holder is reset from whatever state its previous item left it in.
 */
package com.teltavia.newscomponet.rcprovider

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.newscomponet.R

/**
 *
 * describe: 无图
 *
 */
open class NewsNoPicItemProvider<T> : NewsItemBaseProvider<T>() {
    /**
     * 布局ID
     */
    override fun layoutId() = R.layout.rc_item_nopicture
    /**
     * ItemType
     */
    override fun getItemViewType() = ProviderCons.NewsItemCons.ITEM_NO_PIC

    /**
     * Calls super first so the shared fields are bound before the specific views below are
     * adjusted.
     */
    override fun baseConvert(helper: BaseViewHolder, data: NewsEntity) {
        super.baseConvert(helper, data)
        helper.itemView.findViewById<TextView>(R.id.tvnopictureonlineDate)?.run {
            text = data.onlineDate
        }
        setInfoLabel(helper, data)
        setIsTop(helper.getView(R.id.iv_top), data, helper.getView(R.id.tvinfoLabel))
        //数据类型 4：直播
        val fourType = data.type.toString() == "4"
        if (fourType) {
            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.GONE // 阅读量、评论、onlineDate 隐藏
            helper.itemView.findViewById<TextView>(R.id.tvnopictureonlineDate)?.visibility = View.GONE
            helper.itemView.findViewById<LinearLayout>(R.id.llDirectSeedingView)?.visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg)?.visibility = View.VISIBLE
            // The status view is reset before any status is applied, so styling from a previously
            // bound live item does not carry over.
            resetdirectSeedingStatus(helper.itemView.findViewById(R.id.tvDirectSeedingStatus))
            // An empty liveStatus leaves the status view in its reset state with no text set here.
            if (TextUtils.isEmpty(data.liveStatus)) {
                // 无直播状态，不处理
            } else if (!TextUtils.isEmpty(data.liveType) && "1" == data.liveType) {
                //1：现场图文直播
                when (data.liveStatus) {//直播状态   0:未开始 1：正在直播 2：结束直播  -1：直播放弃，转为普通文章
                    "1" -> {
                        // For liveType "1", statuses "1", "0" and "2" each set their own label and
                        // pass liveStatus to setdirectSeedingStatus; any other status value
                        // matches no branch and changes nothing.
                        helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus)?.text = "正在直播"
                        setdirectSeedingStatus(helper.itemView.findViewById(R.id.tvDirectSeedingStatus), data.liveStatus)
                        helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg)?.text = ""
                    }
                    "0" -> {
                        helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus)?.text = "直播未开始"
                        setdirectSeedingStatus(helper.itemView.findViewById(R.id.tvDirectSeedingStatus), data.liveStatus)
                        helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg)?.text = ""
                    }
                    "2" -> {
                        helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus)?.text = "直播结束"
                        setdirectSeedingStatus(helper.itemView.findViewById(R.id.tvDirectSeedingStatus), data.liveStatus)
                        helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg)?.text = ""
                    }
                    "-1" -> {
                        // 视图转换为正常视图
                        helper.getView<View>(R.id.viewCountGroup)?.visibility = View.VISIBLE // 阅读量、评论、onlineDate 显示
                        // Status "-1" switches the row back to the normal layout: the date is
                        // shown and the live views are hidden.
                        helper.itemView.findViewById<TextView>(R.id.tvnopictureonlineDate)?.visibility = View.VISIBLE
                        helper.itemView.findViewById<LinearLayout>(R.id.llDirectSeedingView)?.visibility = View.GONE
                        helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg)?.visibility = View.GONE
                    }
                }
            } else if (!TextUtils.isEmpty(data.liveType) && "2" == data.liveType) {
                //  2：现场视频直播
                when (data.liveStatus) {//直播状态   0:未开始 1：正在直播 2：结束直播  -1：直播放弃，转为普通文章
                    "1" -> {
                        // For liveType "2", the labels carry trailing spaces and styling goes
                        // through setdirectSeedingStatusVideo instead. A liveType other than "1"
                        // or "2" skips status handling entirely.
                        helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus)?.text = "正在直播  "
                        setdirectSeedingStatusVideo(helper.itemView.findViewById(R.id.tvDirectSeedingStatus), data.liveStatus)
                        helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg)?.text = ""
                    }
                    "0" -> {
                        helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus)?.text = "预告中  "
                        setdirectSeedingStatusVideo(helper.itemView.findViewById(R.id.tvDirectSeedingStatus), data.liveStatus)
                        helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg)?.text = ""
                    }
                    "2" -> {
                        helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus)?.text = "回看  "
                        setdirectSeedingStatusVideo(helper.itemView.findViewById(R.id.tvDirectSeedingStatus), data.liveStatus)
                        helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg)?.text = ""
                    }
                    "-1" -> {
                        // 视图转换为正常视图
                        helper.getView<View>(R.id.viewCountGroup)?.visibility = View.VISIBLE // 阅读量、评论、onlineDate 显示
                        helper.itemView.findViewById<TextView>(R.id.tvnopictureonlineDate)?.visibility = View.VISIBLE
                        helper.itemView.findViewById<LinearLayout>(R.id.llDirectSeedingView)?.visibility = View.GONE
                        helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg)?.visibility = View.GONE
                    }
                }
            }
            // This runs after the status branches, so the count group ends hidden for every type
            // "4" item, including the "-1" case that made it visible just above.
            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.GONE // 直接隐藏
        } else {
            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.VISIBLE // 阅读量、评论、onlineDate 显示
            helper.itemView.findViewById<TextView>(R.id.tvnopictureonlineDate)?.visibility = View.VISIBLE
            helper.itemView.findViewById<LinearLayout>(R.id.llDirectSeedingView)?.visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg)?.visibility = View.GONE
            // This is called after the count group is made visible, so its decision about showing
            // the group is the one that remains for non-live items.
            setIsShowViewCountGroup(helper, data)
        }
        // A null or blank viewCount shows "0". This runs for live items too, even when the count
        // group is hidden.
        if (data.viewCount.isNullOrBlank()) {
            helper.itemView.findViewById<TextView>(R.id.tvnoviewCount)?.text = "0"
        } else {
            helper.itemView.findViewById<TextView>(R.id.tvnoviewCount)?.text = data.viewCount
        }

    }


}
