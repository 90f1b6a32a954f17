/*
 * Holds the detail and share fields of a business item. Every getter replaces null so callers
 * never read null. Count getters also turn blank text into "0": for example, replyCount set to ""
 * or null reads "0", while "12" reads unchanged.
 */
package com.teltavia.basecomponet.entity

class BusinessDetailEntity : BaseEntity() {
    var detailTitle: String? = ""
        get() = field ?: ""
    var shareUrl: String? = ""
        get() = field ?: ""
    /**
     * This is a String, not a Boolean; a null value reads as "".
     */
    var isCollected: String? = ""
        get() = field ?: ""
    /**
     * A null value reads as false.
     */
    var isPraised: Boolean? = false
        get() = field ?: false
    var onlineTime: String? = ""
        get() = field ?: ""
    var infoLabel: String? = ""
        get() = field ?: ""
    var replyCount: String? = "0"
        get() = if (field.isNullOrBlank()) "0" else field
    var praiseCount: String? = "0"
        get() = if (field.isNullOrBlank()) "0" else field
    var commentType: String? = ""
        get() = field ?: ""

    var videoFormat: String? = ""
        get() = field ?: ""
    var allowShare: String? = ""
        get() = field ?: ""
    /**
     * It starts as "", but the getter still returns "0" until a non-blank value is set.
     */
    var viewCount: String? = ""
        get() = if (field.isNullOrBlank()) "0" else field

    //分享信息
    var shareTitle: String? = ""
        get() = field ?: ""
    var shareDescription: String? = ""
        get() = field ?: ""
    var shareImgUrl: String? = ""
        get() = field ?: ""
    var shareUrlWx: String? = ""
        get() = field ?: ""
    var shareUrlWxMoments: String? = ""
        get() = field ?: ""
    var shareUrlWeibo: String? = ""
        get() = field ?: ""
    var shareUrlQzone: String? = ""
        get() = field ?: ""
    var shareUrlQQ: String? = ""
        get() = field ?: ""

}
