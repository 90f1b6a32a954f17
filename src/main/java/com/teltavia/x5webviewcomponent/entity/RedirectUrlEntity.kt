/*
 * Holds one record of a page to open, with its share and display settings; every field is a
 * nullable String defaulting to empty, including the show flags.
 */
package com.teltavia.x5webviewcomponent.entity

/**
 * Equality and hashCode cover all fields, and since each is a var, changing one alters the hash of
 * any copy already stored in a hash set.
 */
data class RedirectUrlEntity(
    var id: String? = "",
    var sourceId: String? = "",
    var sourceType: String? = "",
    var contextType: String? = "",
    var commentType: String? = "",
    var url: String? = "",
    var title: String? = "",
    var shareUrl: String? = "",
    var shareTitle: String? = "",
    var synopsis: String? = "",
    var shareImgUrl: String? = "",
    var isShowTop: String? = "",
    var isShowBottom: String? = "",
    var isShowMore: String? = "",
    var detailViewType: String? = ""
)
