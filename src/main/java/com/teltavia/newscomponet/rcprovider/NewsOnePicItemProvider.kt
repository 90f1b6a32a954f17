/*
 * Binds a single-picture news row. It runs the base binding, loads the first image from the images
 * field, then switches the row between the normal date and view-count layout and a live-broadcast
 * block, based on type, liveType and liveStatus. The adapter reuses row views, so each visibility
 * changed for one case must be set back in the other. The view count is written last, for every
 * row.
 */
package com.teltavia.newscomponet.rcprovider

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.newscomponet.R
import kotlinx.android.synthetic.main.rc_item_onepicture.view.*

/**
 * 单图资讯布局
 */
open class NewsOnePicItemProvider<T> : NewsItemBaseProvider<T>() {

    override fun layoutId(): Int = R.layout.rc_item_onepicture

    // This view type must differ from every other provider registered with the same adapter, or
    // rows would be bound with the wrong layout.
    override fun getItemViewType(): Int {
        return ProviderCons.NewsItemCons.ITEM_ONE_PIC
    }

    @SuppressLint("CheckResult")
    override fun baseConvert(helper: BaseViewHolder, data: NewsEntity) {
        // Runs the parent binding first, so this method only adds the picture, live-status and
        // count fields on top of it.
        super.baseConvert(helper, data)
        // An empty or null images string shows the default drawable and starts no network load.
        if (TextUtils.isEmpty(data.images)) {
            Glide.with(helper.itemView.context).load(R.drawable.news_defalut_4x3).into(helper.itemView.ivonpictureimages)
        } else {
            try {
                // images may hold a comma-separated list, and only the first entry is shown:
                // "a.jpg,b.jpg" loads "a.jpg". A single URL is loaded with the default drawable as
                // its placeholder.
                if (data.images.indexOf(",") != -1) {
                    val split = data.images.split(",")
                    if (split.isNotEmpty()) {
                        Glide.with(helper.itemView.ivonpictureimages).load(split[0]).into(helper.itemView.ivonpictureimages)
                    } else {
                        Glide.with(helper.itemView.ivonpictureimages).load(R.drawable.news_defalut_4x3).into(helper.itemView.ivonpictureimages)
                    }
                } else {
                    Glide.with(helper.itemView.ivonpictureimages).load(data.images).apply(RequestOptions.placeholderOf(R.drawable.news_defalut_4x3)).into(helper.itemView.ivonpictureimages)
                }
            } catch (e: Exception) {
                // A failure while building the image request is only logged, and the rest of the
                // row still binds.
                e.printStackTrace()
            }
        }

        setInfoLabel(helper, data)
        setIsTop(helper.getView(R.id.iv_top), data, helper.getView(R.id.tvinfoLabel))
        helper.itemView.tvonpictureonlineDate.text = data.onlineDate
        // Type 4 rows swap the date and view-count area for the live block. The field is compared
        // through toString, so the check does not depend on its declared type.
        if (data.type.toString() == "4") {
            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.GONE
            helper.itemView.tvonpictureonlineDate.visibility = View.GONE
            helper.itemView.llDirectSeedingView?.visibility = View.VISIBLE
            helper.itemView.tvdirectSeedingMsg?.visibility = View.VISIBLE
            // Called before any status is applied, so a liveType or liveStatus that matches
            // nothing below leaves the label as this call leaves it.
            resetdirectSeedingStatus(helper.itemView.tvDirectSeedingStatus)
            if (!TextUtils.isEmpty(data.liveStatus)) {
                // liveType "1" styles the label with setdirectSeedingStatus and liveType "2" with
                // setdirectSeedingStatusVideo. Each maps liveStatus 0, 1 and 2 to its own label
                // text.
                if (!TextUtils.isEmpty(data.liveType) && "1" == data.liveType) {
                    when (data.liveStatus) {
                        "0" -> {
                            helper.itemView.tvDirectSeedingStatus.text = "直播未开始"
                            setdirectSeedingStatus(helper.itemView.tvDirectSeedingStatus, data.liveStatus)
                            // Only this case sets the text color directly in this method.
                            helper.itemView.tvDirectSeedingStatus.setTextColor(0xff32cdf4.toInt())
                            helper.itemView.tvdirectSeedingMsg?.text = ""

                        }
                        "1" -> {
                            helper.itemView.tvDirectSeedingStatus.text = "正在直播"
                            setdirectSeedingStatus(helper.itemView.tvDirectSeedingStatus, data.liveStatus)
                            helper.itemView.tvdirectSeedingMsg?.text = ""

                        }
                        "2" -> {
                            helper.itemView.tvDirectSeedingStatus.text = "直播结束"
                            setdirectSeedingStatus(helper.itemView.tvDirectSeedingStatus, data.liveStatus)
                            helper.itemView.tvdirectSeedingMsg?.text = ""

                        }
                        "-1" -> {
                            // Status -1 switches the row back to the ordinary date and view-count
                            // views.
                            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.VISIBLE
                            helper.itemView.tvonpictureonlineDate.visibility = View.VISIBLE
                            helper.itemView.llDirectSeedingView?.visibility = View.GONE
                            helper.itemView.tvdirectSeedingMsg?.visibility = View.GONE
                        }
                    }
                } else if (!TextUtils.isEmpty(data.liveType) && "2" == data.liveType) {
                    when (data.liveStatus) {
                        "0" -> {
                            helper.itemView.tvDirectSeedingStatus.text = "预告中  "
                            setdirectSeedingStatusVideo(helper.itemView.tvDirectSeedingStatus, data.liveStatus)
                            helper.itemView.tvdirectSeedingMsg?.text = ""

                        }
                        "1" -> {
                            helper.itemView.tvDirectSeedingStatus.text = "正在直播  "
                            setdirectSeedingStatusVideo(helper.itemView.tvDirectSeedingStatus, data.liveStatus)
                            helper.itemView.tvdirectSeedingMsg?.text = ""

                        }
                        "2" -> {
                            helper.itemView.tvDirectSeedingStatus.text = "回看  "
                            setdirectSeedingStatusVideo(helper.itemView.tvDirectSeedingStatus, data.liveStatus)
                            helper.itemView.tvdirectSeedingMsg?.text = ""
                        }
                        "-1" -> {
                            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.VISIBLE
                            helper.itemView.tvonpictureonlineDate.visibility = View.VISIBLE
                            helper.itemView.llDirectSeedingView?.visibility = View.GONE
                            helper.itemView.tvdirectSeedingMsg?.visibility = View.GONE

                        }
                    }
                }
            }
            // Runs after every status branch, so it sets the final visibility of viewCountGroup
            // for each type-4 row.
            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.GONE
        } else {
            // A recycled row may still show the live block from a type-4 item, so every view
            // toggled above is set back here.
            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.VISIBLE
            helper.itemView.tvonpictureonlineDate.visibility = View.VISIBLE
            helper.itemView.llDirectSeedingView?.visibility = View.GONE
            helper.itemView.tvdirectSeedingMsg?.visibility = View.GONE
            // Called after the visibility resets, so its own choice for the view-count area is the
            // one that stays.
            setIsShowViewCountGroup(helper, data)
        }

        // A null or empty viewCount is shown as "0".
        if (!TextUtils.isEmpty(data.viewCount)) {
            helper.itemView.tvoneviewCount.text = data.viewCount
        } else {
            helper.itemView.tvoneviewCount.text = "0"
        }

    }
}
