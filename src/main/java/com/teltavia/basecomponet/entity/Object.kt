/*
 * Holds one news item's listing, display, timing, counter and sharing values, all required at
 * construction because no parameter has a default or allows null.
 */
package com.teltavia.basecomponet.entity

/**
 * A plain class, not a data class, so equality is by identity and no copy or component functions
 * exist; viewCount is a String while the other counts are Int.
 */
class Object(
        val autoPlayTime: Int,
        val columnsId: Int,
        val commentType: Int,
        val contentUrl: String,
        val contextType: Int,
        val detailOnlineTime: Long,
        val detailTitle: String,
        val detailViewType: Int,
        val hexDisplayFormat: String,
        val id: Int,
        val images: String,
        val indexShowType: Int,
        val infoClassifyId: Int,
        val infoSource: String,
        val informationId: Int,
        val isShowVideo: Int,
        val listViewType: Int,
        val multipleImgCount: Int,
        val onlineDate: String,
        val onlineHourAndMinute: String,
        val onlineMonthAndDay: String,
        val onlineTime: String,
        val onlineTimeDate: Long,
        val onlineYear: String,
        val outerLinkOpenType: Int,
        val praiseCount: Int,
        val replyCount: Int,
        val shareImgUrl: String,
        val shareTitle: String,
        val shareUrl: String,
        val showViewCount: Int,
        val sortNo: Long,
        val sourceType: Int,
        val title: String,
        val type: Int,
        val url: String,
        val viewCount: String
)
