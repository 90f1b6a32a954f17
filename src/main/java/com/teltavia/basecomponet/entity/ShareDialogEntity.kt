/*
 * A serializable share-dialog payload that pairs context flags (OtherParams) with share content
 * (ShareParams), and picks the URL and image to share. shareUrl maps the target ShareItemType to
 * the matching platform-specific field. It then hands that field to alternative, with the generic
 * shareUrl as the fallback. shareImageUrl does the same with Configs.shareImageUrl as the
 * fallback. Both nested objects are nullable and every field is a mutable var, so all reads go
 * through safe calls.
 */
package com.teltavia.basecomponet.entity

import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.extension.alternative
import java.io.Serializable

data class ShareDialogEntity(
    var otherParams: OtherParams? = null,

    var shareParams: ShareParams? = null
) : Serializable {
    data class OtherParams(
        var sourceId: String? = "",
        var sourceType: String? = "",
        var contextType: String? = null,
        var noImageMode: Boolean = false,
        var nightMode: Boolean = false,
        var collected: Boolean = false
    ) : Serializable

    /**
     * Every text field defaults to an empty string rather than null, so a field that is never set
     * reaches alternative as "".
     */
    data class ShareParams(
        var shareUrl: String? = "", //分享链接
        var shareTitle: String? = "", //标题
        var posterImage: String? = "", //分享图
        var posterFilePath: String? = "", //分享图文件路径
        var shareDescription: String? = "", //描述
        var shareImageUrl: String? = "", //分享图片url地址
        var shareUrlQQ: String? = "", //QQ好友专用链接
        var shareUrlQZone: String? = "", //QQ空间专用链接
        var shareUrlWX: String? = "", //微信好友专用链接
        var shareUrlWXMoments: String? = "", //微信朋友圈专用链接
        var shareUrlWeibo: String? = "", //微博专用链接
        var successCallback: String? = "", //分享成功的回调
        var failureCallback: String? = ""
    ) : Serializable

    fun shareUrl(platform: ShareItemType): String {
        // Any type outside these five falls to the else branch and reads shareUrl itself, so the
        // chosen value and the fallback are the same field.
        val platformUrl = when {
            platform == ShareItemType.WXCircle -> shareParams?.shareUrlWXMoments
            platform == ShareItemType.Weixin -> shareParams?.shareUrlWX
            platform == ShareItemType.QZone -> shareParams?.shareUrlQZone
            platform == ShareItemType.QQ -> shareParams?.shareUrlQQ
            platform == ShareItemType.Sina -> shareParams?.shareUrlWeibo
            else -> shareParams?.shareUrl
        }
        // A missing shareParams or a null shareUrl makes the fallback "", never null.
        val defaultUrl = shareParams?.shareUrl ?: ""
        return platformUrl.alternative(defaultUrl)
    }

    /**
     * Falls back to Configs.shareImageUrl when shareParams is absent or shareImageUrl is null or
     * empty (its default), so an unset value returns the config image.
     */
    fun shareImageUrl(): String = shareParams?.shareImageUrl.alternative(Configs.shareImageUrl)

}
