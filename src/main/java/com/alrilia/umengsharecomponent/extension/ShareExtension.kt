/*
 * Converts the base component's share types into the Umeng SDK's platform enum, and turns a share
 * dialog bean into a ShareDialogEntity. That entity splits the source identity (id, sourceType)
 * from the share content: title, description, image and one URL per platform.
 */
package com.alrilia.umengsharecomponent.extension

import com.alrilia.umengsharecomponent.entity.ShareDialogBean
import com.umeng.socialize.bean.SHARE_MEDIA
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.entity.ShareDialogEntity

fun ShareItemType.toUmengShareMedia(): SHARE_MEDIA {
    return when (this) {
        // Five types map one-to-one; any other type reaches the else branch and becomes QQ.
        ShareItemType.WXCircle -> SHARE_MEDIA.WEIXIN_CIRCLE
        ShareItemType.Weixin -> SHARE_MEDIA.WEIXIN
        ShareItemType.QZone -> SHARE_MEDIA.QZONE
        ShareItemType.QQ -> SHARE_MEDIA.QQ
        ShareItemType.Sina -> SHARE_MEDIA.SINA
        else -> SHARE_MEDIA.QQ
    }
}

fun ShareDialogBean.toShareDataEntity(): ShareDialogEntity {
    return ShareDialogEntity(
        ShareDialogEntity.OtherParams(
            sourceId = this.id,
            sourceType = this.sourceType
        ),
        ShareDialogEntity.ShareParams(
            shareUrl = this.shareUrl,
            shareTitle = this.shareTitle,
            shareDescription = this.shareDescription,
            shareImageUrl = this.shareImageUrl,
            shareUrlQQ = this.shareUrlQQ,
            shareUrlQZone = this.shareUrlQzone,
            shareUrlWX = this.shareUrlWx,
            shareUrlWXMoments = this.shareUrlWxMoments,
            shareUrlWeibo = this.shareUrlWeibo
        )
    )
}
