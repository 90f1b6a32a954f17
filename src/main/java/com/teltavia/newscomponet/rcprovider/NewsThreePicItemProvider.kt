/*
 * Binds one three-picture news row in a recycled list. After the base provider's binding, it fills
 * the online date, the info label and the top marker, loads three pictures through Glide, and then
 * switches the row between a plain mode and a live/video mode. baseConvert is the only data path,
 * and layoutId and getItemViewType only declare the row. Rows are reused, so both type branches
 * set the visibility of the date, the view count and the live views themselves rather than relying
 * on the layout defaults.
 */
package com.teltavia.newscomponet.rcprovider

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.newscomponet.R

/**
 * Provider for three-picture news rows, registered under ITEM_THREE_PIC.
 */
open class NewsThreePicItemProvider<T> : NewsItemBaseProvider<T>() {
    override fun getItemViewType(): Int {
        return ProviderCons.NewsItemCons.ITEM_THREE_PIC
    }

    override fun layoutId(): Int {
        return R.layout.rc_item_threepicture
    }

    /**
     * Runs the base binding first and then overwrites this layout's own views. Later steps
     * deliberately override earlier ones, such as the view-count visibility at the end of the
     * type-4 branch, so moving a block changes what the row shows.
     */
    override fun baseConvert(helper: BaseViewHolder, data: NewsEntity) {
        super.baseConvert(helper, data)
        val tvthreepictureonlineDate = helper.itemView.findViewById<TextView>(R.id.tvthreepictureonlineDate)
        tvthreepictureonlineDate.text = data.onlineDate
        setInfoLabel(helper,data)
        setIsTop(helper.getView(R.id.iv_top),data,helper.getView(R.id.tvinfoLabel))
        // A null or empty image string takes the else branch, so all three slots get a fresh
        // request either way.
        if (!data.images.isNullOrEmpty()) {
            // Commas split the string into URLs, so "a.jpg,b.jpg" gives two entries, and a
            // trailing comma adds an empty last entry.
            val imagesStrings = data.images.split(",")
            var images = imagesStrings.toMutableList()
            if (images != null) {
                //补足空图片地址，保证至少有三张
                for (x in 0..3 - images.size) {
                    // The range 0..(3 - size) is inclusive. One URL gives x = 0, 1, 2, which
                    // appends three empty strings for four entries. Three URLs still append one,
                    // and four or more make the range empty. In every case indexes 0 to 2 exist
                    // for the loads below.
                    LogUtils.i("x : $x")
                    images.add("")
                }
                // Each slot loads its own index with the same placeholder. Slots beyond the real
                // URLs receive the padded empty entries.
                Glide.with(helper.itemView)
                        .load(images?.get(0))
                        .apply(RequestOptions.placeholderOf(R.drawable.news_defalut_4x3))
                        .into(helper.itemView.findViewById<ImageView>(R.id.tvthreepictureone))
                Glide.with(helper.itemView)
                        .load(images?.get(1))
                        .apply(RequestOptions.placeholderOf(R.drawable.news_defalut_4x3))
                        .into(helper.itemView.findViewById<ImageView>(R.id.tvthreepicturetwo))
                Glide.with(helper.itemView)
                        .load(images?.get(2))
                        .apply(RequestOptions.placeholderOf(R.drawable.news_defalut_4x3))
                        .into(helper.itemView.findViewById<ImageView>(R.id.tvthreepicturethree))
            }
        } else {
            // The three ImageViews still each get a new load call with the placeholder, so a
            // recycled row does not keep the pictures of the item it showed before.
            Glide.with(helper.itemView)
                    .load("")
                    .apply(RequestOptions.placeholderOf(R.drawable.news_defalut_4x3))
                    .into(helper.itemView.findViewById<ImageView>(R.id.tvthreepictureone))
            Glide.with(helper.itemView)
                    .load("")
                    .apply(RequestOptions.placeholderOf(R.drawable.news_defalut_4x3))
                    .into(helper.itemView.findViewById<ImageView>(R.id.tvthreepicturetwo))
            Glide.with(helper.itemView)
                    .load("")
                    .apply(RequestOptions.placeholderOf(R.drawable.news_defalut_4x3))
                    .into(helper.itemView.findViewById<ImageView>(R.id.tvthreepicturethree))
        }

        // A type 4 row first gets a reset live state: the date and view count are hidden, the live
        // label and message are shown, and the status view is reset. The liveType and liveStatus
        // checks below then refine that state.
        if(data.type.toString() == "4"){
            //隐藏阅读数和直播时间
            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tvthreepictureonlineDate).visibility = View.GONE
            //显示标签
           helper.itemView.findViewById<LinearLayout>(R.id.llDirectSeedingView).visibility = View.VISIBLE
            //使用已经存在的位置，显示提示文案,文案跟布局是隐藏的需要显示
           helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).visibility = View.VISIBLE
            //重置状态
            resetdirectSeedingStatus(helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus))
            // Only liveType 1 (live) or 2 (video), combined with a liveStatus of -1, 0, 1 or 2,
            // changes anything further. An empty status, any other liveType or any other status
            // value keeps the reset state set above.
            if(!data.liveStatus.isNullOrEmpty()) {
                if (!data.liveType.isNullOrEmpty() && "1" == data.liveType){
                //直播
                when (data.liveStatus) {
                    "-1" -> {
                        //隐藏标签，显示时间
                        helper.getView<View>(R.id.viewCountGroup)?.visibility = View.VISIBLE
                        // Status -1 undoes the reset: the date is shown again, and the live label
                        // and message are hidden.
                        helper.itemView.findViewById<TextView>(R.id.tvthreepictureonlineDate).visibility =
                            View.VISIBLE
                        helper.itemView.findViewById<LinearLayout>(R.id.llDirectSeedingView).visibility =
                            View.GONE
                        helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).visibility = View.GONE
                    }
                    "0" -> {
                        // Statuses 0, 1 and 2 differ only in the label: not started, live now and
                        // ended. Each sets the label, passes the raw status to
                        // setdirectSeedingStatus on the same TextView and clears the message text.
                        helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text =
                            "直播未开始  "
                        setdirectSeedingStatus(
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus),
                            data.liveStatus
                        )
                        //使用已经存在的位置，显示提示文案
                        helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text = ""
                    }
                    "1" -> {
                        helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text =
                            "正在直播  "
                        setdirectSeedingStatus(
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus),
                            data.liveStatus
                        )
                        //使用已经存在的位置，显示提示文案
                        helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text = ""
                    }
                    "2" -> {
                        helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text =
                            "直播结束  "
                        setdirectSeedingStatus(
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus),
                            data.liveStatus
                        )
                        //使用已经存在的位置，显示提示文案
                        helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text = ""
                    }
                }
            }else if(!data.liveType.isNullOrEmpty() && "2" == data.liveType){
                //视频
                when (data.liveStatus) {
                    "-1" -> {
                        //隐藏标签，显示时间
                        helper.getView<View>(R.id.viewCountGroup)?.visibility = View.VISIBLE
                        helper.itemView.findViewById<TextView>(R.id.tvthreepictureonlineDate).visibility =
                            View.VISIBLE
                        helper.itemView.findViewById<LinearLayout>(R.id.llDirectSeedingView).visibility =
                            View.GONE
                        helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).visibility = View.GONE
                    }
                    "0" -> {
                        // Video rows use their own labels for 0, 1 and 2 (upcoming, live now,
                        // replay) and style them through setdirectSeedingStatusVideo instead.
                        helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text =
                            "预告中  "
                        setdirectSeedingStatusVideo(
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus),
                            data.liveStatus
                        )
                        //使用已经存在的位置，显示提示文案
                        helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text = ""
                    }
                    "1" -> {
                        helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text =
                            "正在直播  "
                        setdirectSeedingStatusVideo(
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus),
                            data.liveStatus
                        )
                        //使用已经存在的位置，显示提示文案
                        helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text = ""
                    }
                    "2" -> {
                        helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text =
                            "回看  "
                        setdirectSeedingStatusVideo(
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus),
                            data.liveStatus
                        )
                        //使用已经存在的位置，显示提示文案
                        helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text = ""
                    }
                }
            }
         }
            // This runs after every status branch, so each type 4 row ends with the view-count
            // group hidden. That includes status -1, where only the date stays visible.
            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.GONE
        }else{
            //阅读数和直播时间显示
            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.VISIBLE
            // Non-type-4 rows explicitly restore the date and view count and hide the live label
            // and message, because a recycled row may have been a type 4 row before.
            helper.itemView.findViewById<TextView>(R.id.tvthreepictureonlineDate).visibility = View.VISIBLE
            helper.itemView.findViewById<LinearLayout>(R.id.llDirectSeedingView).visibility =View.GONE
           helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).visibility = View.GONE
            // This is called after the group was made visible, so whatever it sets is what the row
            // ends with.
            setIsShowViewCountGroup(helper,data)
        }
        // The count is always written, and null or empty shows "0", so a reused row never keeps
        // the previous item's number.
        if(!data.viewCount.isNullOrEmpty()){
            helper.itemView.findViewById<TextView>(R.id.tvthreeviewCount).text =  data.viewCount
        }else{
            helper.itemView.findViewById<TextView>(R.id.tvthreeviewCount).text =
                    "0"
        }
    }
}
