/*
 * Copies the non-empty share values of this entity onto a ShareDialogEntity, one field at a time.
 * Null or empty values leave the target's existing value as it was, so only supplied fields
 * override it.
 */
package com.teltavia.x5webviewcomponent.entity

import com.teltavia.basecomponet.entity.ShareDialogEntity

data class ShareConfigEntity(var id: String? = "",
                             var shareTitle: String? = "",
                             var shareDescription: String? = "",
                             var sourceType: String? = "",
                             var shareImgUrl: String? = "",
                             var shareImageUrl: String? = "",
                             var shareUrl: String? = "",
                             var shareUrlQQ: String? = null,
                             var shareUrlQzone: String? = null,
                             var shareUrlWx: String? = null,
                             var shareUrlWxMoments: String? = null,
                             var shareUrlWeibo: String? = null) {


    /**
     * Calls operation only for a non-empty receiver; with the ?. at each call site, both null and
     * "" skip the write.
     */
    private fun String.ifNotEmpty(operation: (String) -> Unit) {
        if (this.isNotEmpty()) {
            operation(this)
        }
    }

    fun overwriteShareData(shareDialogEntity: ShareDialogEntity) {
        // 区别代码
        val otherParams = shareDialogEntity.otherParams
        if (otherParams != null) {
            this.id?.ifNotEmpty { otherParams.sourceId = it }
            this.sourceType?.ifNotEmpty { otherParams.sourceType = it }
        }
        // 共通代码
        val shareParams = shareDialogEntity.shareParams ?: return
        this.shareTitle?.ifNotEmpty { shareParams.shareTitle = it }
        this.shareDescription?.ifNotEmpty { shareParams.shareDescription = it }
        this.shareImgUrl?.ifNotEmpty { shareParams.shareImageUrl = it }
        // Both image fields write shareImageUrl and this one runs second, so shareImgUrl "a" with
        // shareImageUrl "b" leaves "b".
        this.shareImageUrl?.ifNotEmpty { shareParams.shareImageUrl = it }
        this.shareUrl?.ifNotEmpty { shareParams.shareUrl = it }
        this.shareUrlQQ?.ifNotEmpty { shareParams.shareUrlQQ = it }
        this.shareUrlQzone?.ifNotEmpty { shareParams.shareUrl = it }
        // The setter object is built with shareParams and is invoked with the URL only when that
        // URL is non-empty.
        this.shareUrlWx?.ifNotEmpty(WxShareUrlSetter(shareParams))
        this.shareUrlWxMoments?.ifNotEmpty(WxMomentsShareUrlSetter(shareParams))
        this.shareUrlWeibo?.ifNotEmpty { shareParams.shareUrlWeibo = it }
    }
}
