/*
 * Holds mutable, nullable data for sharing a page: a general share URL sits alongside separate
 * URLs for individual channels, together with pages to open after success or failure.
 */
package com.teltavia.basecomponet.entity

/**
 * id, sourceType, icon, url, content, success and error have no default, so every caller must pass
 * them, even as null.
 */
class ShareDataEntity(
    var id: String?,
    var sourceType //当前页面类型param
            : String?,
    var title: String? = null,
    var icon: String?,
    var url //跳转链接
            : String?,
    var content: String?,
    var shareUrl: String? = null,
    var shareTitle: String? = null,
    var shareContext //分享内容
            : String? = null,
    var shareImageUrl: String? = null,
    var shareImgUrl //分享图片
            : String? = null,
    var shareDescription //分享描述
            : String? = null,
    var shareUrlQQ: String? = null,
    var shareUrlQzone: String? = null,
    var shareUrlWx: String? = null,
    var shareUrlWxMoments: String? = null,
    var shareUrlWeibo: String? = null,
    var shareCallback //回调接口地址
            : String? = "",
    var shareChannel //分享渠道
            : String? = null,
    var success //成功后跳转页面
            : String?,
    var error //失败后跳转页面
            : String?
)
