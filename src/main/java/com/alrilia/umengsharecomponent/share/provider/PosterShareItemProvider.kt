/*
 * Share item that asks the web page to build a poster by calling the JS function generateImg, then
 * closes the dialog; it reads nothing from shareData.
 */
package com.alrilia.umengsharecomponent.share.provider

import com.alrilia.umengsharecomponent.R
import com.alrilia.umengsharecomponent.share.base.SimpleShareItemProvider
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.entity.ShareDialogEntity
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService
import com.xiaojinzi.component.impl.service.ServiceManager

class PosterShareItemProvider(
    shareData: ShareDialogEntity,
) : SimpleShareItemProvider(
    shareData,
    R.drawable.share_poster,
    R.string.share_poster
) {
    override fun getItemType(): ShareItemType {
        return ShareItemType.Poster
    }

    /**
     * The JS call is skipped if WebComponentService is not found, but the dialog is still
     * dismissed when a callback is set.
     */
    override fun onItemClick() {
        //通知js生成海报
        ServiceManager.get(WebComponentService::class.java)
            ?.callJSFunction(functionName = "generateImg")
        //关闭弹框
        dismissDialogCallback?.invoke()
    }

}
