/*
 * Binds one big-picture news row. After the base binding, it toggles overlay badges for
 * multi-image and video content. It then shows either a live-broadcast status panel or the
 * ordinary time and view-count line, depending on the item type. Last, it loads the cover image
 * with Glide and applies the label and top markers. Rows are recycled, so most visibilities are
 * set in both branches of each condition; a view hidden for one item is shown again for the next.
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
 * Generic only to fit the base provider; all binding here reads a NewsEntity.
 */
class NewsBigPicListItemProvider<T> : NewsItemBaseProvider<T>() {
    override fun layoutId(): Int {
        return R.layout.rc_item_bigpicturelist
    }


    /**
     * Base binding runs first and this method then overrides row views; later steps can undo
     * earlier ones, so the order of steps decides the final visibility.
     */
    override fun baseConvert(helper: BaseViewHolder, data: NewsEntity) {
        super.baseConvert(helper, data)
            // The count badge needs contextType "1" and a count other than "0". For example, a
            // count of 3 shows "3" followed by the suffix, and a count of 0 hides both the icon
            // and the number.
            if ("1" == data.contextType.toString()&& "0" != data.multipleImgCount.toString()) {
                helper.itemView.findViewById<ImageView>(R.id.multpicture).visibility=View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.img_num).visibility=View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.img_num).text =data.multipleImgCount.toString()+"图"
            } else {
                helper.itemView.findViewById<ImageView>(R.id.multpicture).visibility=View.GONE
                helper.itemView.findViewById<TextView>(R.id.img_num).visibility=View.GONE
            }
            // The play overlay needs contextType "5" while the count badge needs "1", so the two
            // never show on the same row.
            if ("5" == data.contextType.toString()) {//视频播放
                helper.itemView.findViewById<ImageView>(R.id.news_more_play).visibility=View.VISIBLE
            } else {
                helper.itemView.findViewById<ImageView>(R.id.news_more_play).visibility=View.GONE
            }
        // Live items hide the time and view-count line and show the live panel. The status view is
        // reset before any branch writes its text and styling.
        if("4" == data.type.toString()){//type  直播
            helper.getView<View>(R.id.tvbigtime)?.visibility = View.GONE
            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.GONE
            helper.itemView.findViewById<LinearLayout>(R.id.llDirectSeedingView).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).visibility = View.VISIBLE
            resetdirectSeedingStatus(helper.itemView.findViewById(R.id.tvDirectSeedingStatus))
            // If liveStatus is empty, or liveType is neither "1" nor "2", no status or message
            // text is written and the panel stays visible with only the reset applied.
            if(!TextUtils.isEmpty(data.liveStatus)) {//liveStatus 直播状态
                if (!TextUtils.isEmpty(data.liveType) && "1" == data.liveType) {//liveType直播类型，1为音频直播，2为视频直播
                    // Status "-1" brings back the time and view-count line and hides the panel;
                    // codes not listed leave the panel as reset.
                    when (data.liveStatus) {//0:未开始，1：直播中 2：已结束，-1：取消
                        "0" -> {
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text = "直播未开始  "
                            setdirectSeedingStatus(helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus), data.liveStatus)
                            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text = ""
                        }
                        "1" -> {
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text = "正在直播  "
                            setdirectSeedingStatus(helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus), data.liveStatus)
                            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text = ""
                        }
                        "2" -> {
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text = "直播结束  "
                            setdirectSeedingStatus(helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus), data.liveStatus)
                            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text = ""
                        }
                        "-1" -> {
                            helper.getView<View>(R.id.tvbigtime)?.visibility = View.VISIBLE
                            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.VISIBLE
                            helper.itemView.findViewById<LinearLayout>(R.id.llDirectSeedingView).visibility = View.GONE
                            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).visibility = View.GONE
                        }
                        else -> {}
                    }
                }else if (!TextUtils.isEmpty(data.liveType) && "2" == data.liveType) {//liveType直播类型，1为音频直播，2为视频直播
                    // Video uses the same status codes as audio; only the labels for "0" and "2"
                    // and the styling helper differ.
                    when (data.liveStatus) {//0:未开始，1：直播中 2：已结束，-1：取消
                        "0" -> {
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text = "预告中  "
                            setdirectSeedingStatusVideo(helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus), data.liveStatus)
                            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text = ""
                        }
                        "1" -> {
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text = "正在直播  "
                            setdirectSeedingStatusVideo(helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus), data.liveStatus)
                            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text = ""
                        }
                        "2" -> {
                            helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus).text = "回看  "
                            setdirectSeedingStatusVideo(helper.itemView.findViewById<TextView>(R.id.tvDirectSeedingStatus), data.liveStatus)
                            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).text = ""
                        }
                        "-1" -> {
                            helper.getView<View>(R.id.tvbigtime)?.visibility = View.VISIBLE
                            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.VISIBLE
                            helper.itemView.findViewById<LinearLayout>(R.id.llDirectSeedingView).visibility = View.GONE
                            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).visibility = View.GONE
                        }
                        else -> {}
                    }
                }
            }
            // Runs after every branch above, so a live item never ends with its view-count group
            // visible, even for status "-1"; only the time line comes back.
            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.GONE
        }else{
            // Non-live rows restore all four views that a previous live item may have hidden, then
            // setIsShowViewCountGroup decides the count group's final state.
            helper.getView<View>(R.id.tvbigtime)?.visibility = View.VISIBLE
            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.VISIBLE
            helper.itemView.findViewById<LinearLayout>(R.id.llDirectSeedingView).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tvdirectSeedingMsg).visibility = View.GONE
            setIsShowViewCountGroup(helper, data)
        }
        // An empty or null count shows "0" instead of keeping the previous row's number.
        if(!TextUtils.isEmpty(data.viewCount)){
            helper.itemView.findViewById<TextView>(R.id.tvbigviewCount).text = data.viewCount
        }else{
            helper.itemView.findViewById<TextView>(R.id.tvbigviewCount).text = "0"
        }
        // INVISIBLE hides the label but keeps its space; setInfoLabel and setIsTop below still
        // receive the same label view.
        if ("NEWS_NORMAL_NOTOP_PLF" == templetCode) {
            //不显示标签，保留占位
            helper.getView<View>(R.id.tvinfoLabel)?.visibility = View.INVISIBLE
        }
        if(TextUtils.isEmpty(data.images)){
            Glide.with(helper.itemView.findViewById<ImageView>(R.id.ivbigpicture)).load(R.drawable.news_defalut_4x3).into(helper.itemView.findViewById<ImageView>(R.id.ivbigpicture))
        }else{
            // Exceptions from splitting or load setup are printed and swallowed, so binding still
            // reaches the label and time steps.
            try {
                // Only the first entry of a comma-separated list is used, e.g. "a.jpg,b.jpg" loads
                // "a.jpg". A single URL is loaded with the default picture as a placeholder.
                if(data.images.indexOf(",")!=-1){
                    var imgs: List<String> = data.images.split(",")
                    if(imgs.isNotEmpty()){
                        Glide.with(helper.itemView.findViewById<ImageView>(R.id.ivbigpicture)).load(imgs[0]).into(helper.itemView.findViewById<ImageView>(R.id.ivbigpicture))
                    }else{
                        Glide.with(helper.itemView.findViewById<ImageView>(R.id.ivbigpicture)).load(R.drawable.news_defalut_4x3).into(helper.itemView.findViewById<ImageView>(R.id.ivbigpicture))
                    }
                }else{
                    Glide.with(helper.itemView.findViewById<ImageView>(R.id.ivbigpicture)).load(data.images).apply(RequestOptions.placeholderOf(R.drawable.news_defalut_4x3)).into(helper.itemView.findViewById<ImageView>(R.id.ivbigpicture))
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        setInfoLabel(helper, data)
        setIsTop(helper.getView<View>(R.id.iv_top), data,  helper.getView<View>(R.id.tvinfoLabel))
        // The time text is written on every row, even when the live branch hid its view.
        helper.itemView.findViewById<TextView>(R.id.tvbigtime).text = data.onlineDate
    }

    /**
     * This view type must differ from every other provider registered on the same adapter.
     */
    override fun getItemViewType(): Int {
        return ProviderCons.NewsItemCons.ITEM_BIG_PIC_LIST
    }
}
