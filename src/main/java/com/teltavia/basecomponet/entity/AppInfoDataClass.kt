/*
 * Models the JSON body of an app-info reply as nested types that Gson fills. The payload holds
 * version details, a loading image and a list of columns, and it travels inside CustomResponse.
 */
package com.teltavia.basecomponet.entity

import com.google.gson.annotations.SerializedName
import com.teltavia.basecomponet.http.CustomResponse

/**
 * Passes Data as CustomResponse's type argument, so a reply parsed as this class carries a Data
 * payload.
 */
class AppInfoDataClass:CustomResponse<AppInfoDataClass.Data>() {

    /**
     * The JSON key isShowAdver is read into isShowAD as an Int, unlike the Boolean isExpired
     * beside it. imgVersion and colVersionNo also appear inside AppInfo.
     */
    data class Data(var sessionId: String = "",
                    var app: AppInfo,
                    var loadingImg: LoadingImage,
                    var imgVersion: Int,
                    var isExpired: Boolean,
                    var colVersionNo: Int,
                    @SerializedName("isShowAdver")
                    var isShowAD: Int,
                    var columns: MutableList<Column>,
                    var isTokenFail: Boolean)

    /**
     * The JSON keys vesionNo and viewVersion fill versionCode and versionName. Here isExpired is
     * an Int, not a Boolean as in Data.
     */
    data class AppInfo(@SerializedName("vesionNo")
                       var versionCode: Int,
                       @SerializedName("viewVersion")
                       var versionName: String = "",
                       var minVersion: Int,
                       var colVersionNo: Int,
                       var imgVersion: Int,
                       var updateContext: String = "",
                       var url: String = "",
                       var name: String = "",
                       var publishTime: String = "",
                       var loadImageUrl: String = "",
                       var loadLinkUrl: String = "",
                       var showTime: String = "",
                       var isExpired: Int)

    /**
     * Holds the loading image's three URLs plus link and display details, all kept as strings.
     */
    data class LoadingImage(var imageUrl: String = "",
                            var halfImageUrl: String = "",
                            var fullImageUrl: String = "",
                            var linkUrl: String = "",
                            var showTime: String = "",
                            var sourceId: String = "",
                            var title: String = "",
                            var sourceType: String = "",
                            var detailViewType: String = "")

    /**
     * One entry of Data.columns. The JSON key sortid fills sortId as an Int, while sortNo stays a
     * string.
     */
    data class Column(var id: String = "",
                      var code: String = "",
                      var name: String = "",
                      var orgId: String = "",
                      var templetCode: String = "",
                      var parentCode: String = "",
                      var parentId: String = "",
                      @SerializedName("sortid")
                      var sortId: Int,
                      var sortNo: String = "",
                      var imageUrl: String = "",
                      var columnsType: String = "",//栏目分类
                      var columnsUrl: String = "",
                      var viewCountType: String = "")
}
