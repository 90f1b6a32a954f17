/*
 * Serializable holder of nullable picture strings (URLs, suffix, description), so it can be put
 * into an Intent or Bundle.
 */
package com.teltavia.basecomponet.picturebrowsing

import java.io.Serializable

class PicDataClass : Serializable {
    //原图
    var picUrl: String? = null

    //原图后缀
    var detailSuffix: String? = null

    //原图详情
    var picDetailUrl: String? = null

    //原图列表
    var picListUrl: String? = null

    //描述
    var descs: String? = null

}
