/*
 * Binds one NewsEntity into the big-picture news row, after the parent provider's own binding has
 * run. The flow picks the multi-image badge and play icon from contextType and templetCode, then
 * swaps between a live-status block and the normal time and view-count block based on type. It
 * then fills the view count, loads the cover image with Glide, and ends with the inherited
 * setInfoLabel and setIsTop helpers. Most checks set visibility in both branches because the
 * adapter recycles item views, so each bind must undo what the previous item showed.
 */
package com.teltavia.newscomponet.rcprovider

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.newscomponet.R

/**
 * Open so subclasses can reuse this binding; T is only passed on to NewsItemBaseProvider and is
 * not used by this class's own code.
 */
open class NewsBigPicItemProvider<T> : NewsItemBaseProvider<T>() {
    /**大图**/
    override fun layoutId(): Int {
        // The layout must contain every id looked up in baseConvert; the findViewById calls there
        // are used without null checks, so a missing id fails at bind time.
        return R.layout.rc_item_bigpicture
    }

    override fun getItemViewType(): Int {
        // This view type must stay unique among the providers registered on the same adapter.
        return ProviderCons.NewsItemCons.ITEM_BIG_PIC
    }

    /**
     * Calls the parent binding first, then adjusts the views for this layout, so anything set
     * below wins over what the parent set for the same view.
     */
    override fun baseConvert(helper: BaseViewHolder, data: NewsEntity) {
        super.baseConvert(helper, data)
        //多图
        if ((("1") == data.contextType.toString() || (("NEWS_NORMAL_NOTOP_PLF") == templetCode)) && ("0" != data.multipleImgCount.toString())) {
            helper.getView<TextView>(R.id.img_num)?.text = data.multipleImgCount.toString() + "图"
            helper.getView<View>(R.id.multpicture)?.visibility = View.VISIBLE
            helper.getView<View>(R.id.img_num)?.visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.multpicture)?.visibility = View.GONE
            helper.getView<View>(R.id.img_num)?.visibility = View.GONE
        }


        //视频
        if (("5") == data.contextType.toString()) {//视频
            helper.getView<View>(R.id.news_more_play)?.visibility = View.VISIBLE
        } else if (("2") == data.contextType.toString() && data.title.contains("视频")) {
            helper.getView<View>(R.id.news_more_play)?.visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.news_more_play)?.visibility = View.INVISIBLE
        }

        // Items with type "4" hide the view count and time and show the live-status block instead.
        if (data.type.toString() == "4") {
            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.GONE
            helper.getView<View>(R.id.tvbigtime)?.visibility = View.GONE
            helper.getView<View>(R.id.llDirectSeedingView)?.visibility = View.VISIBLE
            helper.getView<View>(R.id.tvdirectSeedingMsg)?.visibility = View.VISIBLE
            val directSeedingtime =
                helper.getView<TextView>(R.id.tvDirectSeedingStatus)
            // 设置直播状态标签 样式
            resetdirectSeedingStatus(directSeedingtime)
            // Statuses are matched as the strings "0", "1", "2" and "-1". For liveType "1" the
            // label is styled by setdirectSeedingStatus, and for "2" by
            // setdirectSeedingStatusVideo. The same status gives different text per type, e.g.
            // status "2" reads "直播结束" for type "1" but "回看" for type "2".
            if (!data.liveStatus.isNullOrBlank()) {
                if (!data.liveType.isNullOrBlank() && "1" == data.liveType) {//普通直播
                    when (data.liveStatus) {
                        "0" -> {
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text = "直播未开始  "
                            setdirectSeedingStatus(
                                helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus),
                                data.liveStatus
                            )
                            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text=""
                        }
                        "1" -> {
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text = "正在直播  "
                            setdirectSeedingStatus(
                                helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus),
                                data.liveStatus
                            )
                            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text=""
                        }
                        "2" -> {
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text = "直播结束  "
                            setdirectSeedingStatus(
                                helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus),
                                data.liveStatus
                            )
                            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text=""
                        }
                        "-1"->{
                            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.VISIBLE
                            helper.itemView.findViewById<TextView>(R.id.tvbigtime).visibility = View.VISIBLE
                            helper.itemView.findViewById<LinearLayout>(R.id.llDirectSeedingView).visibility = View.GONE
                            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).visibility = View.GONE
                        }
                    }
                } else if (!TextUtils.isEmpty(data.liveType) && "2" == data.liveType) {//点播
                    when (data.liveStatus) {
                        "0" -> {
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text = "预告中  "
                            setdirectSeedingStatusVideo(
                                helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus),
                                data.liveStatus
                            )
                            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text=""
                        }
                        "1" -> {
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text = "正在直播  "
                            setdirectSeedingStatusVideo(
                                helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus),
                                data.liveStatus
                            )
                            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text=""
                        }
                        "2" -> {
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text = "回看  "
                            setdirectSeedingStatusVideo(
                                helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus),
                                data.liveStatus
                            )
                            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text=""
                        }
                        "-1"->{
                            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.VISIBLE
                            helper.itemView.findViewById<TextView>(R.id.tvbigtime).visibility = View.VISIBLE
                            helper.itemView.findViewById<LinearLayout>(R.id.llDirectSeedingView).visibility = View.GONE
                            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).visibility = View.GONE
                        }
                    }
                }
            }
            // This runs after the status switch, so viewCountGroup ends up GONE for every type "4"
            // item, including status "-1".
            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.GONE

        } else {
            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tvbigtime).visibility = View.VISIBLE
            helper.itemView.findViewById<LinearLayout>(R.id.llDirectSeedingView).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).visibility = View.GONE

            // Called after the defaults above, so it gets the last say over the view-count group
            // for non-live items.
            setIsShowViewCountGroup(helper, data)
        }

        //阅读量
        if (!TextUtils.isEmpty(data.viewCount)) {
            val viewCount = helper.itemView.findViewById<TextView>(R.id.tvbigviewCount)
            viewCount.text = data.viewCount
        } else {
            val viewCount = helper.itemView.findViewById<TextView>(R.id.tvbigviewCount)
            viewCount.text = "0"
        }

        //此模板下隐藏信息标签
        if (("NEWS_NORMAL_NOTOP_PLF") == templetCode) {
            // Only this template touches the label's visibility here; INVISIBLE keeps the row
            // layout from shifting.
            helper.getView<View>(R.id.tvinfoLabel)?.visibility = View.INVISIBLE
        }
        // No image string loads the local default drawable directly.
        if (TextUtils.isEmpty(data.images)) {
            Glide.with(helper.itemView.findViewById<ImageView>(R.id.ivbigpicture))
                .load(R.drawable.news_defalut_4x3)
                .into(
                    helper.itemView.findViewById<ImageView>(R.id.ivbigpicture)
                )
        } else {
            //多张图片时只显示第一张
            try {
                // A comma-separated value loads only its first entry, e.g. "a.jpg,b.jpg" loads
                // "a.jpg"; only the single-URL path below adds a placeholder while loading.
                if (data.images.indexOf(",") != -1) {
                    val list = data.images.split(",")
                    if (list.isNotEmpty()) {
                        Glide.with(helper.itemView.findViewById<ImageView>(R.id.ivbigpicture))
                            .load(list[0])
                            .into(
                                helper.itemView.findViewById<ImageView>(R.id.ivbigpicture)
                            )
                    } else {
                        Glide.with(helper.itemView.findViewById<ImageView>(R.id.ivbigpicture))
                            .load(R.drawable.news_defalut_4x3).into(
                                helper.itemView.findViewById<ImageView>(R.id.ivbigpicture)
                            )
                    }
                } else {
                    Glide.with(helper.itemView.findViewById<ImageView>(R.id.ivbigpicture))
                        .load(data.images)
                        .apply(RequestOptions.placeholderOf(R.drawable.news_defalut_4x3))
                        .into(
                            helper.itemView.findViewById<ImageView>(R.id.ivbigpicture)
                        )
                }
            } catch (e: Exception) {
                // Any exception while building the image request is printed, and binding continues
                // with the label, time and top marker below.
                e.printStackTrace()
            }
        }


        // Runs after the template check above, so both act on the same tvinfoLabel view.
        setInfoLabel(helper, data)

        //时间
        helper.itemView.findViewById<TextView>(R.id.tvbigtime).text = data.onlineDate
        //置顶
        setIsTop(helper.getView<View>(R.id.iv_top), data, helper.getView(R.id.tvinfoLabel))


    }


}
