/*
 * Share item that saves shareParams.posterImage to the album through BaseTools.saveToAlbum and
 * then closes the dialog.
 */
package com.alrilia.umengsharecomponent.share.provider

import com.alrilia.umengsharecomponent.R
import com.alrilia.umengsharecomponent.share.base.SimpleShareItemProvider
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.entity.ShareDialogEntity
import com.teltavia.basecomponet.extension.ifNotEmpty
import com.teltavia.basecomponet.utils.BaseTools

class SaveToAlbumShareItemProvider(
    shareData: ShareDialogEntity,
) : SimpleShareItemProvider(
    shareData,
    R.drawable.inco_downlaod_photo_album,
    R.string.save_to_album
) {
    override fun getItemType(): ShareItemType {
        return ShareItemType.SaveToAlbum
    }

    override fun onItemClick() {
        //保存海报图片到相册
        shareData.shareParams?.apply {
            // Saving and dismissing both sit inside the ifNotEmpty block, so with null shareParams
            // neither happens and the dialog stays open.
            posterImage.ifNotEmpty {
                BaseTools.saveToAlbum(true, it)
                dismissDialogCallback?.invoke()
            }
        }
    }

}
