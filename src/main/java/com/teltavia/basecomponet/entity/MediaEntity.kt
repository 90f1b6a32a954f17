package com.teltavia.basecomponet.entity

/**
 *     @describe 频道栏目
 */
data class MediaEntity(
        var appId: String? = "",
        var columnsId: String? = "",
        var linkUrl: String? = "",
        var maxImageUrl: String? = "",
        var minImageUrl: String? = "",
        var name: String? = "",
        var sortNo: String? = "",
        var topColumnsIndex: String? = "",
        var type: String? = ""
) : XHLMultiRcItemEntity() {


}
